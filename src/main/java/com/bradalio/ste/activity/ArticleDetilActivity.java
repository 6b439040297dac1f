/*
 * Shows one article, passed as the ArticleId extra, and lets a logged-in user collect and like it.
 * onCreate reads the id and the stored user id, then getUrl posts them to ARTICLE_GET_URL behind a
 * progress HUD. A valid reply goes to initView, which loads the view URL in an AgentWeb view
 * inside rlWebView and sets the star and like rows from the returned flags. Taps on those rows
 * flip isCollect or isLike locally and send the change through operate; logged-out users are sent
 * to LoginActivity instead. onResume refreshes the login state, the user id and all
 * language-dependent texts.
 */
package com.bradalio.ste.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bradalio.ste.R;
import com.bradalio.ste.base.BaseActivity;
import com.bradalio.ste.model.ArticleDetilInfo;
import com.bradalio.ste.utils.ActivityManagerUtils;
import com.bradalio.ste.utils.MyUtils;
import com.bradalio.ste.utils.ProgressDialogUtils;
import com.bradalio.ste.utils.SPUtils;
import com.bradalio.ste.utils.UrlUtils;
import com.just.agentweb.AgentWeb;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 文章详情
 */
public class ArticleDetilActivity extends BaseActivity {

    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.rl_webView)
    RelativeLayout rlWebView;
    @InjectView(R.id.iv_star)
    ImageView ivStar;
    @InjectView(R.id.tv_star)
    TextView tvStar;
    @InjectView(R.id.ll_star)
    AutoLinearLayout llStar;
    @InjectView(R.id.iv_like)
    ImageView ivLike;
    @InjectView(R.id.tv_like)
    TextView tvLike;
    @InjectView(R.id.ll_like)
    AutoLinearLayout llLike;

    private String articleId;    //文章id
    private String uId;    //用户id
    /**
     * An empty value or "0" counts as logged out in onClick; any other value allows the star and
     * like actions.
     */
    private String isLogin;

    private AgentWeb mAgentWeb;
    private KProgressHUD kProgressHUD;
    /**
     * isCollect and isLike hold 1 for set and any other value for unset; they start from the
     * server reply and then follow each tap.
     */
    private int isCollect;  //是否收藏
    private int isLike;  //是否点赞
    /**
     * The three toast texts stay null until onResume sets them for the current language.
     */
    private String toastLogin;
    private String toastError;
    private String toastError01;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_articledetil);

        ButterKnife.inject(this);

        // The HUD is created once here, then shown and dismissed by getUrl and its callbacks.
        kProgressHUD = ProgressDialogUtils.create(this, "加载中...");

        Intent intent = getIntent();
        articleId = intent.getStringExtra("ArticleId");
        // The stored user id becomes a String by concatenation; with nothing stored, the default 1
        // gives "1".
        uId = SPUtils.get(this, "SP_USER_ID", 1) + "";
        isLogin = (String) SPUtils.get(this, "SP_USER_ISLOGIN", "0");

        Log.e("uId", uId);
        // Only the detail request starts here; the web view is built later, once the reply
        // arrives.
        getUrl(articleId, uId);
    }

    //获取文章详情
    private void getUrl(String articleId, String uId) {
        // Both callbacks dismiss the HUD, so it is hidden whether the request fails or succeeds.
        ProgressDialogUtils.show(kProgressHUD);

        OkHttpUtils
                .post()
                .addParams("id", articleId)
                .addParams("userId", uId)
                .url(UrlUtils.ARTICLE_GET_URL)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ProgressDialogUtils.dismiss(kProgressHUD);
                        Toast.makeText(ArticleDetilActivity.this, toastError, Toast.LENGTH_SHORT).show();
                        Log.e("error", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("response", response);
                        ProgressDialogUtils.dismiss(kProgressHUD);

                        ArticleDetilInfo articleDetilInfo = MyUtils.fromJson(response, ArticleDetilInfo.class);
                        // The reply is accepted only when it parses, isSuccess is true, the code
                        // equals 10000 and the result has a non-empty view URL. For example, a
                        // code of 10001 or an empty viewUrl shows toastError01 and leaves the web
                        // view unbuilt.
                        if (articleDetilInfo == null || !articleDetilInfo.isIsSuccess() || articleDetilInfo.getCode() != 10000 || MyUtils.isStringEmpty(articleDetilInfo.getResult().getViewUrl())) {
                            Toast.makeText(ArticleDetilActivity.this, toastError01, Toast.LENGTH_SHORT).show();
                            return;
                        }

                        initView(articleDetilInfo);
                    }
                });
    }

    //设置View
    private void initView(ArticleDetilInfo articleDetilInfo) {
        // The view URL is appended to UrlUtils.BASE, so the reply carries only the part after the
        // base.
        String url = UrlUtils.BASE + articleDetilInfo.getResult().getViewUrl();

        // Built only on a good reply, so mAgentWeb stays null before that, which the lifecycle
        // methods and onKeyDown check for.
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(rlWebView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
                .useDefaultIndicator()// 使用默认进度条
                .createAgentWeb()
                .ready()
                .go(url);

        isCollect = articleDetilInfo.getResult().getIsCollect();
        isLike = articleDetilInfo.getResult().getIsLike();

        // Only the value 1 counts as collected; 0 or any other value shows the unselected icon and
        // #3b3939 text.
        if (isCollect == 1) {
            ivStar.setSelected(true);
            tvStar.setTextColor(Color.parseColor("#007AF5"));
        } else {
            ivStar.setSelected(false);
            tvStar.setTextColor(Color.parseColor("#3b3939"));
        }

        if (isLike == 1) {
            ivLike.setSelected(true);
            tvLike.setTextColor(Color.parseColor("#007AF5"));
        } else {
            ivLike.setSelected(false);
            tvLike.setTextColor(Color.parseColor("#3b3939"));
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_like, R.id.ll_star})
    public void onClick(View view) {
        // One handler serves the three views wired with @OnClick, dispatching on the clicked
        // view's id.
        switch (view.getId()) {
            case R.id.iv_back:
                ActivityManagerUtils.getInstance().finishActivity(this);
                break;

            case R.id.ll_star:
                // The check uses the isLogin reread in onResume, so returning from LoginActivity
                // after logging in enables these actions.
                if (MyUtils.isStringEmpty(isLogin) || isLogin.equals("0")) {
                    Toast.makeText(ArticleDetilActivity.this, toastLogin, Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    // The icon, text colour and field change at once, before the request.
                    // operate's second argument is "1" when removing and "0" when adding, so
                    // tapping a collected article sends operate("1", "1").
                    if (isCollect == 1) {
                        isCollect = 0;
                        ivStar.setSelected(false);
                        tvStar.setTextColor(Color.parseColor("#3b3939"));
                        operate("1", "1");
                    } else {
                        isCollect = 1;
                        ivStar.setSelected(true);
                        tvStar.setTextColor(Color.parseColor("#007AF5"));
                        operate("1", "0");
                    }
                }
                break;

            case R.id.ll_like:
                if (MyUtils.isStringEmpty(isLogin) || isLogin.equals("0")) {
                    Toast.makeText(ArticleDetilActivity.this, toastLogin, Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    // Same toggle as the star row, with operate type "2"; tapping a liked article
                    // sets isLike to 0 and sends operate("2", "1").
                    if (isLike == 1) {
                        isLike = 0;
                        ivLike.setSelected(false);
                        tvLike.setTextColor(Color.parseColor("#3b3939"));
                        operate("2", "1");
                    } else {
                        isLike = 1;
                        ivLike.setSelected(true);
                        tvLike.setTextColor(Color.parseColor("#007AF5"));
                        operate("2", "0");
                    }
                }
                break;
        }
    }

    //操作收藏和点赞
    private void operate(String operateType, String isCancel) {
        // Posts the user id, article id, type and cancel flag to ARTICLE_OPERATE; both callbacks
        // only log, so a failed request leaves the local toggle as it is.
        OkHttpUtils
                .post()
                .addParams("userId", uId)
                .addParams("articleId", articleId)
                .addParams("operateType", operateType)  //1为收藏，2为点赞
                .addParams("isCancel", isCancel)
                .url(UrlUtils.ARTICLE_OPERATE)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("response", response);
                    }
                });
    }

    @Override
    protected void onPause() {
        // mAgentWeb may still be null if the article reply has not arrived or was rejected.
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

        // Reread on every resume so a login made in LoginActivity, and its user id, take effect
        // here. The empty default counts as logged out, as "0" does.
        isLogin = (String) SPUtils.get(this, "SP_USER_ISLOGIN", "");
        uId = SPUtils.get(this, "SP_USER_ID", 1) + "";
        String language = (String) SPUtils.get(this, "SP_LANGUAGE", "");
        // An empty value or "CN" picks Chinese. The toast texts are set here too, before any
        // request completes.
        if (MyUtils.isStringEmpty(language) || language.equals("CN")) {
            tvTitle.setText("文章详情");
            tvStar.setText("收藏");
            tvLike.setText("赞一个");
            toastError = "服务器忙，请重试";
            toastError01 = "加载失败，请重试";
            toastLogin = "请登录";
        } else {
            tvTitle.setText("Document Detail");
            tvStar.setText("Collection");
            tvLike.setText("Like");
            toastError = "The server is busy, please try again";
            toastError01 = "Load failed, please try again";
            toastLogin = "Please log in";
        }
    }

    @Override
    protected void onDestroy() {
        // Forwards destruction to the web view before super.onDestroy; skipped when the web view
        // was never built.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // mAgentWeb is only created once the article URL has loaded
        return (mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event)) || super.onKeyDown(keyCode, event);
    }
}
