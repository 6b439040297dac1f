/*
 * Shows a list of article categories and a search over articles, using one RecyclerView for both.
 * onResume reads the user id and language from SPUtils and picks the category code, the server
 * language code and all UI text. It then loads categories through initData, or reruns initSearch
 * if the search box still holds text. Both requests post through OkHttpUtils, dismiss the shared
 * progress HUD on reply, and stop if onDestroyView has nulled the views. Searched keys go into the
 * comma-separated "SEARCH_HISTORY" preference, and initFlowLayout shows them as tappable labels
 * while the search box has focus.
 */
package com.bradalio.ste.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bradalio.ste.R;
import com.bradalio.ste.activity.ArticleDetilActivity;
import com.bradalio.ste.activity.ArticleListActivity;
import com.bradalio.ste.adapter.ArticleAdapter;
import com.bradalio.ste.adapter.CategoryAdapter;
import com.bradalio.ste.custom.FlowLayout;
import com.bradalio.ste.model.ArticleInfo;
import com.bradalio.ste.model.CategoryInfo;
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
 * 文章界面
 */
public class DocumentFragment extends Fragment {

    @InjectView(R.id.rl_category)
    RecyclerView rlCategory;
    @InjectView(R.id.et_searchkey)
    EditText etSearchkey;
    @InjectView(R.id.tv_search)
    TextView tvSearch;
    @InjectView(R.id.view_line)
    View viewLine;
    @InjectView(R.id.tv_cancle)
    TextView tvCancle;
    @InjectView(R.id.tv_history)
    TextView tvHistory;
    @InjectView(R.id.tv_clear)
    TextView tvClear;
    @InjectView(R.id.flowlayout)
    FlowLayout flowlayout;
    @InjectView(R.id.rl_history)
    AutoLinearLayout rlHistory;
    @InjectView(R.id.rl_list)
    AutoRelativeLayout rlList;
    /**
     * Trimmed text last taken from the search box. addHistoryKey reads this field rather than a
     * parameter, so it must be set before that call.
     */
    private String searchKey = "";
    /**
     * After onResume, language holds the server code "1" or "2", not the stored setting. dictType
     * selects which category set initData requests.
     */
    private String uId, language, dictType;
    /**
     * A single HUD is created in onCreateView. It is shown at the start of every request and
     * dismissed in both callbacks.
     */
    private KProgressHUD kProgressHUD;
    private LayoutInflater mInflater;
    private String toastError;           //Toast内容
    /**
     * toastListEmpty is used when a reply fails to parse or reports failure; toastEmpty is used
     * when a search succeeds with no results.
     */
    private String toastListEmpty;
    private String toastEmpty;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_document, null);
        // Fills the @InjectView fields and click bindings. The listeners set up below use these
        // fields, so this must run first.
        ButterKnife.inject(this, view);
        // Used by initFlowLayout to inflate the history labels.
        mInflater = LayoutInflater.from(getActivity());
        kProgressHUD = ProgressDialogUtils.create(getContext(), "加载中...");
        //设置搜索框焦点切换事件
        etSearchkey.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // On focus, the history panel replaces the list and is rebuilt from the stored
                // history, so keys added since the last focus appear. tvCancle is made visible in
                // both branches; only the Cancel click hides it.
                if (hasFocus) {
                    rlHistory.setVisibility(View.VISIBLE);
                    rlList.setVisibility(View.INVISIBLE);
                    tvCancle.setVisibility(View.VISIBLE);
                    initFlowLayout();
                } else {
                    rlHistory.setVisibility(View.INVISIBLE);
                    rlList.setVisibility(View.VISIBLE);
                    tvCancle.setVisibility(View.VISIBLE);
                }
            }
        });
        //设置搜索框内容改变事件
        etSearchkey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // tvSearch, and so its click, is shown only while the box is non-empty. Text such
                // as "  " still shows it, but searchKey then trims to "" and addHistoryKey skips
                // it.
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
        //设置搜索框回车键事件
        etSearchkey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returning false leaves the action unconsumed in every case, so the system's
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {       //判断是否为软键盘的搜索键
                    // searchKey is set before addHistoryKey, which reads the field.
                    searchKey = etSearchkey.getText().toString().trim();
                    initSearch(searchKey);
                    addHistoryKey();
                }
                return false;
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Concatenating "" turns the value returned by SPUtils into text; for example, 0 becomes
        // "0".
        uId = SPUtils.get(getActivity(), "SP_USER_ID", 0) + "";
        language = (String) SPUtils.get(getContext(), "SP_LANGUAGE", "");
        //根据选中语言来选择不同的Code
        if (MyUtils.isStringEmpty(language) || language.equals("CN")) {
            dictType = "2705";
            language = "1";
            etSearchkey.setHint("搜索文章");
            tvSearch.setText("搜索");
            tvCancle.setText("取消");
            tvClear.setText("清空");
            tvHistory.setText("历史搜索");
            toastError = "服务器忙，请重试";
            toastListEmpty = "文章列表为空，请重试";
            toastEmpty = "暂无内容";
        } else {
            dictType = "2777";
            language = "2";
            etSearchkey.setHint("Search");
            tvSearch.setText("Search");
            tvCancle.setText("Cancel");
            tvClear.setText("Clear");
            tvHistory.setText("History");
            toastError = "The server is busy, please try again";
            toastListEmpty = "Failed to get the list of articles, please try again";
            toastEmpty = "No content";
        }
        // Rereading the box on resume means that coming back with a key still typed reruns that
        // search instead of showing categories.
        searchKey = etSearchkey.getText().toString().trim();
        if (MyUtils.isStringEmpty(searchKey)) {
            initData();
        } else {
            initSearch(searchKey);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {

        // Puts the list back in view and hides the history panel before the request, whatever was
        // shown last.
        rlCategory.setVisibility(View.VISIBLE);
        rlHistory.setVisibility(View.INVISIBLE);
        //展示加载框
        ProgressDialogUtils.show(kProgressHUD);
        OkHttpUtils
                .post()
                .addParams("dictType", dictType)
                .url(UrlUtils.CATEGORY)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //去掉加载框
                        ProgressDialogUtils.dismiss(kProgressHUD);
                        // onDestroyView nulls rlCategory, so a reply that arrives after the view
                        // is gone stops here. The HUD is dismissed first so it never stays on
                        // screen.
                        if (rlCategory == null) {   //界面已销毁
                            return;
                        }
                        Toast.makeText(getActivity(), toastError, Toast.LENGTH_SHORT).show();
                        Log.e("error", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        //去掉加载框
                        ProgressDialogUtils.dismiss(kProgressHUD);
                        if (rlCategory == null) {   //界面已销毁
                            return;
                        }
                        CategoryInfo categoryInfo = MyUtils.fromJson(response, CategoryInfo.class);
                        // A reply counts as success only if it parses, isIsSuccess() is true and
                        // the code is exactly 10000.
                        if (categoryInfo == null || !categoryInfo.isIsSuccess() || categoryInfo.getCode() != 10000) {
                            Toast.makeText(getActivity(), toastListEmpty, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        final List<CategoryInfo.ResultBean> result = categoryInfo.getResult();
                        // An empty category list is reported with the same toast as a failed
                        // reply.
                        if (result == null || result.size() <= 0) {
                            Toast.makeText(getActivity(), toastListEmpty, Toast.LENGTH_SHORT).show();
                            return;
                        }

                        initView(result);
                    }
                });
    }

    /**
     * 初始化界面
     */
    private void initView(final List<CategoryInfo.ResultBean> result) {
        // A new adapter replaces whatever rlCategory held before, whether categories or search
        // results.
        CategoryAdapter categoryAdapter = new CategoryAdapter(getContext(), result);
        rlCategory.setLayoutManager(new LinearLayoutManager(getContext()));
        rlCategory.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new CategoryAdapter.OnItemClickListener() {
            @Override
            public void OnClick(int position) {
                // result is the list captured from the reply, and position indexes into it.
                String dictCode = result.get(position).getDictCode();
                String dictName = result.get(position).getDictName();
                // Clicking a category with an empty dictCode does nothing.
                if (!MyUtils.isStringEmpty(dictCode)) {
                    Intent intent = new Intent(getActivity(), ArticleListActivity.class);
                    intent.putExtra("dictCode", dictCode);
                    intent.putExtra("dictName", dictName);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected fields, which the network callbacks rely on to detect a destroyed
        // view.
        ButterKnife.reset(this);
    }

    /**
     * A single handler serves three views, dispatched by id.
     */
    @OnClick({R.id.tv_search, R.id.tv_cancle, R.id.tv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:     //搜索
                searchKey = etSearchkey.getText().toString().trim();
                initSearch(searchKey);
                addHistoryKey();
                break;
            case R.id.tv_cancle:     //取消
                // clearFocus fires the focus listener, which hides history and shows tvCancle
                // again, and setText("") fires the text watcher. tvCancle is hidden only after
                // these calls, so the order matters; categories are then reloaded.
                etSearchkey.clearFocus();
                etSearchkey.setText("");
                tvSearch.setVisibility(View.INVISIBLE);
                viewLine.setVisibility(View.INVISIBLE);
                tvCancle.setVisibility(View.INVISIBLE);
                searchKey = "";
                initData();
                break;
            case R.id.tv_clear:      //清空
                // Storing "" makes the next initFlowLayout show no labels, and removeAllViews
                // clears the labels shown now.
                SPUtils.put(getActivity(), "SEARCH_HISTORY", "");
                flowlayout.removeAllViews();
                break;
        }
    }

    /**
     * 网络请求-获取搜索结果
     */
    private void initSearch(String key) {
        // categoryType is always "0" and title carries the key. An empty key is sent as-is.
        ProgressDialogUtils.show(kProgressHUD);
        OkHttpUtils
                .post()
                .addParams("categoryType", "0")
                .addParams("userId", uId)
                .addParams("language", language)
                .addParams("title", key)
                .url(UrlUtils.ARTICLE_LIST)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //去掉加载对话框
                        ProgressDialogUtils.dismiss(kProgressHUD);
                        if (rlCategory == null) {   //界面已销毁
                            return;
                        }
                        Toast.makeText(getContext(), toastError, Toast.LENGTH_SHORT).show();
                        Log.e("ERROR", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("response", response);
                        //去掉加载对话框
                        ProgressDialogUtils.dismiss(kProgressHUD);
                        if (rlCategory == null) {   //界面已销毁
                            return;
                        }
                        //解析数据
                        ArticleInfo articleInfo = MyUtils.fromJson(response, ArticleInfo.class);
                        // On a failed reply, the history labels are rebuilt before the toast is
                        // shown.
                        if (articleInfo == null || !articleInfo.isIsSuccess() || articleInfo.getCode() != 10000) {
                            initFlowLayout();
                            Toast.makeText(getContext(), toastListEmpty, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Only a non-empty result replaces the list; an empty one leaves the
                        // current list and shows toastEmpty.
                        if (articleInfo.getResult() != null && articleInfo.getResult().size() > 0) {
                            final List<ArticleInfo.ResultBean> result = articleInfo.getResult();
                            initSearchView(result);
                        } else {
                            initFlowLayout();
                            Toast.makeText(getContext(), toastEmpty, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * 初始化搜索历史记录
     */
    private void initFlowLayout() {
        // Clearing first keeps repeated calls, on every focus or failed search, from duplicating
        // labels.
        flowlayout.removeAllViews();
        String searchHistory = (String) SPUtils.get(getActivity(), "SEARCH_HISTORY", "");
        if (!MyUtils.isStringEmpty(searchHistory)) {
            // History is stored as "key," entries, e.g. "java,android,". split drops the trailing
            // empty piece, giving ["java", "android"]. A key that contains a comma is never stored.
            String[] keys = searchHistory.split(",");
            for (final String key : keys) {
                // Inflating with flowlayout as parent but not attaching it gives the label
                // flowlayout's layout params. It is then added explicitly below.
                TextView label = (TextView) mInflater.inflate(R.layout.search_label_tv, flowlayout, false);
                label.setText(key);
                // Tapping a label fills the box and searches, but does not call addHistoryKey,
                // since the key is already stored.
                label.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        etSearchkey.setText(key);
                        initSearch(key);
                    }
                });
                flowlayout.addView(label);
            }
        }
    }

    /**
     * 初始化界面
     */
    private void initSearchView(final List<ArticleInfo.ResultBean> result) {
        // Search results take the place of the categories in the same RecyclerView.
        ArticleAdapter articleAdapter = new ArticleAdapter(getContext(), result);
        rlCategory.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlCategory.setAdapter(articleAdapter);
        // Clearing focus fires the focus listener, which shows rlList and hides the history panel.
        etSearchkey.clearFocus();
        rlCategory.setVisibility(View.VISIBLE);
        rlHistory.setVisibility(View.INVISIBLE);
        articleAdapter.setOnItemClickListener(new ArticleAdapter.OnItemClickListener() {
            @Override
            public void OnClick(int position) {
                Intent intent = new Intent(getActivity(), ArticleDetilActivity.class);
                // The id is passed as a string made by concatenation.
                intent.putExtra("ArticleId", result.get(position).getId() + "");
                startActivity(intent);
            }
        });
    }

    /**
     * 保存搜索历史记录
     */
    private void addHistoryKey() {
        // A "1" is appended for every stored entry equal to searchKey, so the key is added only
        // when it is not already present. An empty key, or one with the separating comma, is not
        // kept. History keeps the order in which keys were first entered.
        if (MyUtils.isStringEmpty(searchKey) || searchKey.contains(",")) {
            return;
        }
        // Example: with history "java,android," and key "android", split gives ["java",
        // "android"], flag becomes "01", and nothing is added. With key "kotlin", flag stays "0"
        // and the history becomes "java,android,kotlin,".
        String flag = "0";
        String searchHistory = (String) SPUtils.get(getActivity(), "SEARCH_HISTORY", "");
        if (!MyUtils.isStringEmpty(searchHistory)) {
            String history[] = searchHistory.split(",");
            for (int i = 0; i < history.length; i++) {
                if (history[i].equals(searchKey)) {
                    flag += "1";
                }
            }
            if (!flag.contains("1")) {
                searchHistory = searchHistory + searchKey + ",";
            }
        } else {
            // With empty history, key "kotlin" is stored as "kotlin,".
            searchHistory = searchHistory + searchKey + ",";
        }
        // The history is written back even when it is unchanged.
        SPUtils.put(getActivity(), "SEARCH_HISTORY", searchHistory);
    }
}
