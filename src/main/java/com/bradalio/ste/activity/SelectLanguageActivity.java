/*
 * Asks the user for a display language. Tapping the English or Chinese image stores "EN" or "CN"
 * under the SP_LANGUAGE key, then opens MainActivity and closes this screen.
 */
package com.bradalio.ste.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bradalio.ste.R;
import com.bradalio.ste.base.BaseActivity;
import com.bradalio.ste.utils.ActivityManagerUtils;
import com.bradalio.ste.utils.SPUtils;

public class SelectLanguageActivity extends BaseActivity {
    @InjectView(R.id.iv_en)
    ImageView ivEn;
    @InjectView(R.id.iv_cn)
    ImageView ivCn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectlanguage);
        // Must follow setContentView, since the bound views are looked up in the layout it
        // inflates.
        ButterKnife.inject(this);

    }


    @OnClick({R.id.iv_en, R.id.iv_cn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_en:
                SPUtils.put(SelectLanguageActivity.this, "SP_LANGUAGE", "EN");

                break;
            case R.id.iv_cn:
                SPUtils.put(SelectLanguageActivity.this, "SP_LANGUAGE", "CN");

                break;
        }
        // Runs after either case, so the choice is already stored before MainActivity starts.
        startActivity(new Intent(SelectLanguageActivity.this, MainActivity.class));
        ActivityManagerUtils.getInstance().finishActivity(SelectLanguageActivity.this);

    }
}
