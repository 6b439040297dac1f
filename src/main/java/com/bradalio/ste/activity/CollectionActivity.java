/*
 * Lists either the user's saved articles or liked articles, chosen by the intent's type extra, and
 * opens the detail screen for a tapped article. onResume picks the endpoint and title from the
 * type and the stored language, then calls initData. initData posts the user id and language code
 * and passes a non-empty successful result to initView. The chosen endpoint waits in the url field
 * between onResume and initData, and the toast texts are set before each request.
 */
package com.bradalio.ste.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bradalio.ste.R;
import com.bradalio.ste.adapter.MyCollectionAdapter;
import com.bradalio.ste.base.BaseActivity;
import com.bradalio.ste.model.CollectionInfo;
import com.bradalio.ste.utils.ActivityManagerUtils;
import com.bradalio.ste.utils.MyUtils;
import com.bradalio.ste.utils.ProgressDialogUtils;
import com.bradalio.ste.utils.SPUtils;
import com.bradalio.ste.utils.UrlUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * Description：我的收藏/我的点赞
 */
public class CollectionActivity extends BaseActivity {

    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.rl_collection)
    RecyclerView rlCollection;
    private KProgressHUD kProgressHUD;
    /**
     * Set in onResume and read by initData, so onResume must choose it before the request is
     * built.
     */
    private String url = "";
    private String toastError;
    private String toastEmpty;
    /**
     * Shown when the reply parses to null or reports failure, unlike toastError, which covers
     * transport errors.
     */
    private String toastError01;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        ButterKnife.inject(this);
        kProgressHUD = ProgressDialogUtils.create(this, "加载中...");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The type extra must be present, because type.equals is called on it. "collection"
        // selects the collection list, and any other value selects the like list.
        String type = getIntent().getStringExtra("type");
        String language = (String) SPUtils.get(this, "SP_LANGUAGE", "");
        // With no id stored (default 0) uId is empty and no request is sent.
        int userId = (Integer) SPUtils.get(this, "SP_USER_ID", 0);
        // The Integer cast requires the id to be stored as an int. For example, 42 becomes "42".
        String uId = userId == 0 ? "" : userId + "";
        // An empty value or "CN" means Chinese texts with request code "1"; any other value means
        // English with code "2". The two branches differ only in those texts and that code.
        if (MyUtils.isStringEmpty(language) || language.equals("CN")) {
            toastError = "服务器忙，请重试";
            toastEmpty = "暂无内容";
            toastError01 = "加载失败，请重试";
            if (type.equals("collection")) {
                url = UrlUtils.COLLECTION;
                tvTitle.setText("我的收藏");
            } else {
                url = UrlUtils.LIKE;
                tvTitle.setText("我的点赞");
            }
            if (!MyUtils.isStringEmpty(uId)) {
                initData(uId, "1");
            } else {
                Toast.makeText(CollectionActivity.this, "加载失败，请重试", Toast.LENGTH_SHORT).show();
            }
        } else {
            toastError = "The server is busy, please try again";
            toastEmpty = "No content";
            toastError01 = "Load failed, please try again";
            if (type.equals("collection")) {
                url = UrlUtils.COLLECTION;
                tvTitle.setText("My collection");
            } else {
                url = UrlUtils.LIKE;
                tvTitle.setText("I like");
            }
            if (!MyUtils.isStringEmpty(uId)) {
                initData(uId, "2");
            } else {
                Toast.makeText(CollectionActivity.this, "Load failed, please try again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 获取收藏或点赞列表
     */
    private void initData(String uId, String language) {
        // Shown here and dismissed first in both callbacks, so it closes on success and on failure
        // alike.
        ProgressDialogUtils.show(kProgressHUD);
        OkHttpUtils.post()
                .addParams("userId", uId)
                .addParams("language", language)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ProgressDialogUtils.dismiss(kProgressHUD);
                        Toast.makeText(CollectionActivity.this, toastError, Toast.LENGTH_SHORT).show();
                        Log.e("error", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("response", response);
                        ProgressDialogUtils.dismiss(kProgressHUD);
                        CollectionInfo collectionInfo = MyUtils.fromJson(response, CollectionInfo.class);
                        if (collectionInfo != null) {
                            // Success needs both the flag and code 10000. An empty list shows
                            // toastEmpty and leaves any earlier list in place.
                            if (collectionInfo.isIsSuccess() && collectionInfo.getCode() == 10000) {
                                List<CollectionInfo.ResultBean> result = collectionInfo.getResult();
                                if (result != null && result.size() > 0) {
                                    initView(result);
                                } else {
                                    Toast.makeText(CollectionActivity.this, toastEmpty, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(CollectionActivity.this, toastError01, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(CollectionActivity.this, toastError01, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void initView(final List<CollectionInfo.ResultBean> result) {
        // A new adapter and layout manager are set after each successful load, replacing the
        // previous list.
        MyCollectionAdapter adapter = new MyCollectionAdapter(getBaseContext(), result);
        rlCollection.setLayoutManager(new LinearLayoutManager(this));
        rlCollection.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyCollectionAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // The id is read from the same list the adapter shows, so the positions line up.
                // It is sent as the String extra ArticleId, as in ArticleListActivity.
                int id = result.get(position).getId();
                Intent pointIntent = new Intent(CollectionActivity.this, ArticleDetilActivity.class);
                pointIntent.putExtra("ArticleId", id + "");
                startActivity(pointIntent);
            }
        });
    }

    /**
     * The injector's back-button listener calls this method without passing the view.
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        ActivityManagerUtils.getInstance().finishActivity(this);
    }
}
