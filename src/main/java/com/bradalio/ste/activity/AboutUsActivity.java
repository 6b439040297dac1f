/*
 * Shows an about page in an AgentWeb view inside rl_webView, loading UrlUtils.ARTICLE_DETIL plus a
 * suffix chosen by the stored SP_LANGUAGE value, and sets a matching Chinese or English title.
 * onCreate injects the views and then builds the web view. onPause, onResume and onDestroy forward
 * to the web view's lifecycle before calling super. Key presses go to the web view first, and the
 * back icon finishes the activity through ActivityManagerUtils.
 */
package com.bradalio.ste.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bradalio.ste.R;
import com.bradalio.ste.base.BaseActivity;
import com.bradalio.ste.utils.ActivityManagerUtils;
import com.bradalio.ste.utils.MyUtils;
import com.bradalio.ste.utils.SPUtils;
import com.bradalio.ste.utils.UrlUtils;
import com.just.agentweb.AgentWeb;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    private AgentWeb mAgentWeb;
    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);

        // Must run after setContentView, since injection looks the views up in the inflated
        // layout.
        ButterKnife.inject(this);

        // Only a non-empty value other than "CN" picks the suffix 10001; an empty or "CN" value
        // gives 10000, so "EN" loads ARTICLE_DETIL + "10001".
        String language = (String) SPUtils.get(this, "SP_LANGUAGE", "");
        if (!MyUtils.isStringEmpty(language) && !language.equals("CN")) {
            url = UrlUtils.ARTICLE_DETIL + "10001";
        } else {
            url = UrlUtils.ARTICLE_DETIL + "10000";
        }

        RelativeLayout rlWebView = findViewById(R.id.rl_webView);
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(rlWebView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
                .useDefaultIndicator()// 使用默认进度条
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    protected void onPause() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();

        // The title is reread on every resume, so a language saved while this screen was in the
        // background shows on return, though the loaded page stays the one chosen in onCreate.
        String language = (String) SPUtils.get(this, "SP_LANGUAGE", "");
        // As in onCreate, an empty or "CN" language gives the Chinese title.
        if (MyUtils.isStringEmpty(language) || language.equals("CN")) {
            tvTitle.setText("关于");
        } else {
            tvTitle.setText("About");
        }
    }

    @Override
    protected void onDestroy() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the web view consumes the key, the default handling, such as finishing on back, is
        // skipped; mAgentWeb is set in onCreate, so it is non-null here.
        return mAgentWeb.handleKeyEvent(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        ActivityManagerUtils.getInstance().finishActivity(this);
    }
}
