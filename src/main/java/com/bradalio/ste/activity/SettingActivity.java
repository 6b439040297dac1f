/*
 * Shows the settings screen, with labels in Chinese or English chosen from the SP_LANGUAGE
 * preference each time it resumes. Taps go back, open the password change screen for a logged-in
 * user, or open the language screen. The exit row logs out by closing the tracked activities,
 * clearing preferences and starting at the language picker.
 */
package com.bradalio.ste.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bradalio.ste.R;
import com.bradalio.ste.base.BaseActivity;
import com.bradalio.ste.utils.ActivityManagerUtils;
import com.bradalio.ste.utils.MyUtils;
import com.bradalio.ste.utils.SPUtils;
import com.zhy.autolayout.AutoLinearLayout;

public class SettingActivity extends BaseActivity {
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.ll_updatePsw)
    AutoLinearLayout llUpdatePsw;
    @InjectView(R.id.ll_language)
    AutoLinearLayout llLanguage;
    @InjectView(R.id.ll_exit)
    AutoLinearLayout llExit;
    @InjectView(R.id.tv_updatePswTitle)
    TextView tvUpdatePswTitle;
    @InjectView(R.id.tv_languageTitle)
    TextView tvLanguageTitle;
    @InjectView(R.id.tv_exitTitle)
    TextView tvExitTitle;
    /**
     * Holds the localized "please log in" text. It is set in onResume, which runs before any click
     * can arrive, so it is filled whenever the toast shows it.
     */
    private String toastLogin;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        ButterKnife.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //显示语言
        String language = (String) SPUtils.get(SettingActivity.this, "SP_LANGUAGE", "CN");
        // A missing value falls back to "CN", and an empty one also counts as Chinese; any other
        // value, such as "EN", gives English.
        if (MyUtils.isStringEmpty(language) || language.equals("CN")) {
            tvTitle.setText("设置");

            tvUpdatePswTitle.setText("修改密码");
            tvLanguageTitle.setText("语言");
            tvExitTitle.setText("退出当前账号");
            toastLogin = "请登录";
        } else {
            tvTitle.setText("Setting");

            tvUpdatePswTitle.setText("Modify the password");
            tvLanguageTitle.setText("Language");
            tvExitTitle.setText("Exit the current account");
            toastLogin = "Please log in";
        }

    }

    @OnClick({R.id.iv_back, R.id.ll_updatePsw, R.id.ll_language, R.id.ll_exit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                ActivityManagerUtils.getInstance().finishActivity(SettingActivity.this);
                break;
            case R.id.ll_updatePsw:
                String login= (String) SPUtils.get(SettingActivity.this,"SP_USER_ISLOGIN","");
                // Only the exact string "1" under SP_USER_ISLOGIN counts as logged in. An absent
                // key reads as "" and shows the login toast instead.
                if (MyUtils.isStringEmpty(login)|| !login.equals("1")){
                    Toast.makeText(SettingActivity.this,toastLogin,Toast.LENGTH_SHORT).show();

                }else {
                    startActivity(new Intent(SettingActivity.this, UpdatePswActivity.class));

                }
                break;
            case R.id.ll_language:
                //更改语言
                startActivity(new Intent(SettingActivity.this, LanguageActivity.class));
                break;
            case R.id.ll_exit:
                //退出所有的activity
                ActivityManagerUtils.clearActivity();
                // Preferences are cleared after the activity list, and only then is the language
                // picker started.
                SPUtils.clear(SettingActivity.this);
                startActivity(new Intent(SettingActivity.this, SelectLanguageActivity.class));

                break;
        }
    }
}
