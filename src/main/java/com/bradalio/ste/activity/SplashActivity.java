/*
 * Shows the splash layout for a countdown driven by delayed Handler messages. It then opens the
 * language picker if no language is stored, or MainActivity if one is, and finishes itself.
 */
package com.bradalio.ste.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.bradalio.ste.R;
import com.bradalio.ste.base.BaseActivity;
import com.bradalio.ste.utils.ActivityManagerUtils;
import com.bradalio.ste.utils.MyUtils;
import com.bradalio.ste.utils.SPUtils;

public class SplashActivity extends BaseActivity {
    /**
     * Seconds left on the countdown. Each what=1 message lowers it by one: with 1, the first
     * message after 1000 ms reaches 0 and navigates; with 3, it would take three messages, about 3
     * s.
     */
    private int startTime = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Message msg = handler.obtainMessage(1);
        handler.sendMessageDelayed(msg, 1000);


    }

    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    startTime--;
                    if (startTime > 0) {
                        Message msg1 = handler.obtainMessage(1);
                        handler.sendMessageDelayed(msg1, 1000);
                    } else {
                        //跳转页面
                        toNextActivity();

                    }

                    break;
            }

        }

    };

    private void toNextActivity() {
        // The default here is "", unlike SettingActivity, so only a stored non-empty value skips
        // the picker.
        String language = (String) SPUtils.get(SplashActivity.this, "SP_LANGUAGE", "");
        if (MyUtils.isStringEmpty(language)) {
            startActivity(new Intent(SplashActivity.this, SelectLanguageActivity.class));

        } else {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));

        }
        ActivityManagerUtils.getInstance().finishActivity(SplashActivity.this);

    }

    @Override
    protected void onDestroy() {
        //离开启动页时取消待跳转的消息
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
