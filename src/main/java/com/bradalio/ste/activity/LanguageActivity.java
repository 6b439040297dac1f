/*
 * Lets the user pick Chinese or English, storing "CN" or "EN" under SP_LANGUAGE in shared
 * preferences. onResume shows a checkmark beside the current choice, treating an empty value as
 * Chinese, and onClick saves a new choice and updates the title and checkmarks at once. The
 * user-information form rereads SP_LANGUAGE in its own onResume for its titles and messages.
 */
package com.bradalio.ste.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bradalio.ste.R;
import com.bradalio.ste.base.BaseActivity;
import com.bradalio.ste.utils.ActivityManagerUtils;
import com.bradalio.ste.utils.MyUtils;
import com.bradalio.ste.utils.SPUtils;
import com.zhy.autolayout.AutoLinearLayout;

public class LanguageActivity extends BaseActivity {

	@InjectView(R.id.iv_back)
	ImageView	ivBack;
	@InjectView(R.id.tv_title)
	TextView	tvTitle;
	@InjectView(R.id.ll_cn)
	AutoLinearLayout	llCn;
	@InjectView(R.id.ll_en)
	AutoLinearLayout	llEn;
	@InjectView(R.id.iv_cn)
	ImageView	ivCn;
	@InjectView(R.id.iv_en)
	ImageView	ivEn;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_language);
		ButterKnife.inject(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		String language = (String) SPUtils.get(this, "SP_LANGUAGE", "");
		// Any stored value other than "CN", not only "EN", selects English here, matching the
		// check in CompleteDataActivity.
		if(MyUtils.isStringEmpty(language) || language.equals("CN")) {
			ivCn.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE keeps the hidden checkmark's space, so the rows do not
			// shift when the choice changes.
			ivEn.setVisibility(View.INVISIBLE);
			tvTitle.setText("语言");
		} else {
			ivCn.setVisibility(View.INVISIBLE);
			ivEn.setVisibility(View.VISIBLE);
			tvTitle.setText("Language");
		}
	}
	
	@OnClick({R.id.iv_back, R.id.ll_cn, R.id.ll_en}) public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				ActivityManagerUtils.getInstance().finishActivity(LanguageActivity.this);
				break;
			case R.id.ll_cn:
				// Only this screen's title and checkmarks change here; other screens read the new
				// value when they next resume.
				SPUtils.put(LanguageActivity.this, "SP_LANGUAGE", "CN");
				tvTitle.setText("语言");
				ivCn.setVisibility(View.VISIBLE);
				ivEn.setVisibility(View.INVISIBLE);
				break;
			case R.id.ll_en:
				SPUtils.put(LanguageActivity.this, "SP_LANGUAGE", "EN");
				tvTitle.setText("Language");
				ivCn.setVisibility(View.INVISIBLE);
				ivEn.setVisibility(View.VISIBLE);
				break;
		}
	}
}
