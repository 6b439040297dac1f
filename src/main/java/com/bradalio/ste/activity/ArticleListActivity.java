/*
 * Shows the articles of one category named by the launching intent, with a search box, a row of
 * saved search keywords and a letter side bar for jumping. Each onResume reads the user id and
 * language through SPUtils, sets the labels and toast texts in Chinese or English, and calls
 * initData with the current searchKey. initData posts the request and hands a non-empty successful
 * result to initView; otherwise it rebuilds the history chips through initFlowLayout. initView
 * installs the adapter and the search-box listeners, which start new searches through initData and
 * record keywords with addHistoryKey. The search history is one comma-joined string under
 * SEARCH_HISTORY, shared by initFlowLayout, addHistoryKey and the clear button.
 */
package com.bradalio.ste.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.bradalio.ste.R;
import com.bradalio.ste.adapter.ArticleAdapter;
import com.bradalio.ste.base.BaseActivity;
import com.bradalio.ste.custom.FlowLayout;
import com.bradalio.ste.model.ArticleInfo;
import com.bradalio.ste.utils.ActivityManagerUtils;
import com.bradalio.ste.utils.MyUtils;
import com.bradalio.ste.utils.ProgressDialogUtils;
import com.bradalio.ste.utils.SPUtils;
import com.bradalio.ste.utils.UrlUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * Description：文章列表
 */
public class ArticleListActivity extends BaseActivity {

    /**
     * These view fields are filled by ButterKnife.inject in onCreate and cannot be used before
     * that call.
     */
    @InjectView(R.id.rl_article)
    RecyclerView rlArticle;
    @InjectView(R.id.side_bar)
    WaveSideBar sideBar;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.et_searchkey)
    EditText etSearchkey;
    @InjectView(R.id.tv_search)
    TextView tvSearch;
    @InjectView(R.id.tv_clear)
    TextView tvClear;
    @InjectView(R.id.rl_history)
    AutoLinearLayout rlHistory;
    @InjectView(R.id.rl_list)
    AutoRelativeLayout rlList;
    @InjectView(R.id.view_line)
    View viewLine;
    @InjectView(R.id.tv_cancle)
    TextView tvCancle;
    @InjectView(R.id.flowlayout)
    FlowLayout flowlayout;
    @InjectView(R.id.tv_history)
    TextView tvHistory;
    /**
     * Created once in onCreate and shown or dismissed around each request that initData sends.
     */
    private KProgressHUD kProgressHUD;
    /**
     * Used by initFlowLayout to inflate one chip per stored keyword.
     */
    private LayoutInflater mInflater;
    /**
     * The toast texts are set in onResume in the chosen language and stay null until then, so a
     * request must not finish before onResume has run.
     */
    private String toastEmpty;
    private String toastError;
    private String toastListEmpty;
    /**
     * The user id as text: concatenating with "" never yields an empty string, so the default 0 is
     * sent as "0".
     */
    private String uId;
    /**
     * Holds the stored setting only until onResume replaces it with the request code "1" or "2".
     */
    private String dictCode;
    private String language;
    private String dictName;
    /**
     * The last keyword committed through the search button or the keyboard search action. It
     * starts empty, so the first load lists the whole category, and onResume reloads with it, so a
     * search survives a return to this screen.
     */
    private String searchKey = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_articlelist);
        // Must follow setContentView so that the ids resolve inside the inflated layout.
        ButterKnife.inject(this);
        mInflater = LayoutInflater.from(this);
        kProgressHUD = ProgressDialogUtils.create(this, "加载中...");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // These values are read on every resume, so a change made on another screen takes effect
        // when the user comes back.
        uId = SPUtils.get(this, "SP_USER_ID", 0) + "";
        language = (String) SPUtils.get(this, "SP_LANGUAGE", "");
        // dictCode is sent to the server as categoryType, and dictName becomes the title.
        dictCode = getIntent().getStringExtra("dictCode");
        dictName = getIntent().getStringExtra("dictName");
        tvTitle.setText(dictName);
        // An empty value or "CN" selects Chinese labels and language code "1"; any other stored value
        // selects English labels and code "2". The server receives the code, not the stored value.
        if (MyUtils.isStringEmpty(language) || language.equals("CN")) {
            language = "1";
            etSearchkey.setHint("搜索文章");
            tvSearch.setText("搜索");
            tvCancle.setText("取消");
            tvClear.setText("清空");
            tvHistory.setText("历史搜索");
            toastError = "服务器忙，请重试";
            toastEmpty = "暂无内容";
            toastListEmpty = "获取文章列表失败，请重试";

        } else {
            language = "2";
            etSearchkey.setHint("Search");
            tvSearch.setText("Search");
            tvCancle.setText("Cancel");
            tvClear.setText("Clear");
            tvHistory.setText("History");
            toastError = "The server is busy, please try again";
            toastEmpty = "No content";
            toastListEmpty = "Failed to get the list of articles, please try again";
        }
        // Runs on every resume with the current searchKey, so coming back from the detail screen
        // repeats the last search.
        initData(searchKey);
    }

    /**
     * 获取文章列表
     */
    private void initData(String title) {
        // The HUD is shown before the request and dismissed first in both callbacks, so it closes
        // whatever the outcome.
        ProgressDialogUtils.show(kProgressHUD);
        // Posts four form fields. title carries the search text and is empty when the whole
        // category is wanted.
        OkHttpUtils.post()
                .addParams("categoryType", dictCode)
                .addParams("userId", uId)
                .addParams("language", language)
                .addParams("title", title)
                .url(UrlUtils.ARTICLE_LIST)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ProgressDialogUtils.dismiss(kProgressHUD);
                        Toast.makeText(ArticleListActivity.this, toastError, Toast.LENGTH_SHORT).show();
                        Log.e("ERROR", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("response", response);
                        ProgressDialogUtils.dismiss(kProgressHUD);
                        // A null result here is handled below in the same way as a reply that
                        // reports failure.
                        ArticleInfo articleInfo = MyUtils.fromJson(response, ArticleInfo.class);
                        if (articleInfo != null) {
                            // Success needs both the flag and code 10000. For example, a true flag
                            // with any other code falls to the else branch and shows
                            // toastListEmpty.
                            if (articleInfo.isIsSuccess() && articleInfo.getCode() == 10000) {
                                // No articles means no new adapter, so a search that matches
                                // nothing leaves the previous articles in the RecyclerView and
                                // only refreshes the chips.
                                if (articleInfo.getResult() != null && articleInfo.getResult().size() > 0) {
                                    List<ArticleInfo.ResultBean> result = articleInfo.getResult();
                                    initView(result);
                                } else {
                                    initFlowLayout();
                                    Toast.makeText(ArticleListActivity.this, toastEmpty, Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                initFlowLayout();
                                Toast.makeText(ArticleListActivity.this, toastListEmpty, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            initFlowLayout();
                            Toast.makeText(ArticleListActivity.this, toastListEmpty, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Runs after each successful load. It sets a new adapter and sets the search-box listeners
     * again, replacing the previous focus, editor and side-bar listeners. addTextChangedListener
     * adds one more watcher on each call, and every one of them performs the same visibility
     * update.
     */
    private void initView(final List<ArticleInfo.ResultBean> result) {
        ArticleAdapter adapter = new ArticleAdapter(getBaseContext(), result);
        rlArticle.setLayoutManager(new LinearLayoutManager(this));
        rlArticle.setAdapter(adapter);
        // If an earlier initView registered the focus listener, losing focus here runs its hiding
        // branch as well.
        etSearchkey.clearFocus();
        rlArticle.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE, so the history panel keeps its space in the layout.
        rlHistory.setVisibility(View.INVISIBLE);
        adapter.setOnItemClickListener(new ArticleAdapter.OnItemClickListener() {
            @Override
            public void OnClick(int position) {
                Intent pointIntent = new Intent(ArticleListActivity.this, ArticleDetilActivity.class);
                // The id is sent as a String extra named ArticleId.
                pointIntent.putExtra("ArticleId", result.get(position).getId() + "");
                startActivity(pointIntent);
            }
        });

        //按首字母定位
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // Scans for the first article whose letter equals the tapped index. With letters
                // A,B,C,C, tapping "C" scrolls to position 2; with no match the list stays where
                // it is.
                for (int i = 0; i < result.size(); i++) {
                    if (result.get(i).getLetter().equals(index)) {
                        ((LinearLayoutManager) rlArticle.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }
        });
        etSearchkey.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the box swaps the list for the history panel and rebuilds the chips
                // from storage, so newly saved keywords appear.
                if (hasFocus) {
                    rlHistory.setVisibility(View.VISIBLE);
                    rlList.setVisibility(View.INVISIBLE);
                    tvCancle.setVisibility(View.VISIBLE);
                    initFlowLayout();
                } else {
                    // Losing focus brings the list back. The cancel text stays visible until the
                    // tv_cancle branch of onClick hides it.
                    rlHistory.setVisibility(View.INVISIBLE);
                    rlList.setVisibility(View.VISIBLE);
                    tvCancle.setVisibility(View.VISIBLE);
                }
            }
        });

        etSearchkey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The search button and its divider show only while the box has text, so deleting
                // the last character hides both.
                if (s.length() > 0) {
                    tvSearch.setVisibility(View.VISIBLE);
                    viewLine.setVisibility(View.VISIBLE);
                } else {
                    tvSearch.setVisibility(View.INVISIBLE);
                    viewLine.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etSearchkey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the default editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // trim turns "  abc " into "abc", and whitespace-only input becomes an empty
                    // search that lists the whole category.
                    searchKey = etSearchkey.getText().toString().trim();
                    initData(searchKey);
                    // This reads only searchKey, so the keyword is saved whether or not the
                    // request started just before it succeeds.
                    addHistoryKey();
                }
                return false;
            }
        });
    }

    /**
     * 搜索历史
     */
    private void initFlowLayout() {
        // Chips are rebuilt from scratch, so calling this repeatedly never duplicates them.
        flowlayout.removeAllViews();
        String keyHistory = (String) SPUtils.get(ArticleListActivity.this, "SEARCH_HISTORY", "");
        if (!MyUtils.isStringEmpty(keyHistory)) {
            // The stored string ends with a comma. For example, "java,kotlin," splits into two
            // keys, because split drops trailing empty strings.
            String[] history = keyHistory.split(",");
            for (final String key : history) {
                // With attachToRoot false, the call returns the inflated TextView itself, which
                // can be cast and then added below.
                TextView flowTextView = (TextView) mInflater.inflate(R.layout.search_label_tv,
                        flowlayout, false);
                flowTextView.setText(key);
                // A chip tap searches with the chip text but leaves the field searchKey and the
                // stored history unchanged.
                flowTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // setText triggers the TextWatcher, so the search button appears for the
                        // chip's text.
                        etSearchkey.setText(key);
                        initData(key);
                    }
                });
                flowlayout.addView(flowTextView);
            }
        }
    }

    /**
     * One handler for the four buttons wired by the injector, branching on the clicked view's id.
     */
    @OnClick({R.id.iv_back, R.id.tv_clear, R.id.tv_search, R.id.tv_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                ActivityManagerUtils.getInstance().finishActivity(this);
                break;
            case R.id.tv_search:
                // Takes the same steps as the keyboard search action set up in initView.
                searchKey = etSearchkey.getText().toString().trim();
                initData(searchKey);
                addHistoryKey();
                break;
            case R.id.tv_clear:
                // An empty stored value is treated as having no history by both initFlowLayout and
                // addHistoryKey.
                SPUtils.put(ArticleListActivity.this, "SEARCH_HISTORY", "");
                flowlayout.removeAllViews();
                break;
            case R.id.tv_cancle:
                // Resets the search: with searchKey empty again, this request and later resumes
                // list the whole category.
                etSearchkey.clearFocus();
                etSearchkey.setText("");
                tvSearch.setVisibility(View.INVISIBLE);
                viewLine.setVisibility(View.INVISIBLE);
                tvCancle.setVisibility(View.INVISIBLE);
                searchKey = "";
                initData(searchKey);
                break;
        }
    }

    /**
     * 将新关键字添加到本地存储的搜索历史记录中
     */
    private void addHistoryKey() {
        // An empty key, or one with the comma that separates the stored keys, is not kept.
        if (MyUtils.isStringEmpty(searchKey) || searchKey.contains(",")) {
            return;
        }
        // s gains a "1" for each stored key equal to searchKey and is used only to tell whether
        // any match exists. For example, "0" means the key is new and "01" means it is already
        // stored.
        String s = "0";
        String keyHistory = (String) SPUtils.get(this, "SEARCH_HISTORY", "");
        if (!MyUtils.isStringEmpty(keyHistory)) {
            String[] history = keyHistory.split(",");
            for (int i = 0; i < history.length; i++) {
                if (history[i].equals(searchKey)) {
                    s += "1";
                }
            }
            if (!s.contains("1")) {
                // New keys are appended with a trailing comma, so "java," plus "kotlin" gives
                // "java,kotlin,". A key already present is not added again, and the order stays
                // the order of first entry.
                keyHistory += (searchKey + ",");
            }
        } else {
            // With no stored history, the first keyword starts the list, for example "java,".
            keyHistory += (searchKey + ",");
        }
        // The history is written back even when it is unchanged.
        SPUtils.put(this, "SEARCH_HISTORY", keyHistory);
    }
}
