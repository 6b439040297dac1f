/*
 * Checks article search on the main screen and in a category's article list: the requests sent,
 * the results shown, the articles opened and the shared search history. Both screens send the same
 * article list request. In it, categoryType is 0 from the main screen and the category's dictCode
 * from the list, userId is 0 when logged out, and language is 1 for CN and 2 for EN. The history
 * is one stored string of terms, each followed by a comma, and it is shown as labels under the
 * search field.
 */
package com.bradalio.ste;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bradalio.ste.activity.ArticleDetilActivity;
import com.bradalio.ste.activity.ArticleListActivity;
import com.bradalio.ste.activity.MainActivity;
import com.bradalio.ste.adapter.ArticleAdapter;
import com.bradalio.ste.adapter.CategoryAdapter;
import com.bradalio.ste.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockResponse;

import static org.junit.Assert.assertEquals;

public class SearchTest extends AppTestSupport {
    /**
     * One article under letter S with id 11; most searches are answered with it.
     */
    private static final String ARTICLE = "[{\"id\":11,\"title\":\"Stroke care\",\"letter\":\"S\"}]";

    /**
     * Opens the main screen in a language with one category answered, drains that request and
     * waits until the category list is filled. Later request() calls therefore see only search
     * requests.
     */
    private MainActivity literature(String language) throws Exception {
        language(language);
        answer(ok("[{\"dictCode\":\"201\",\"dictName\":\"Cardiology\"}]"));
        MainActivity main = start(MainActivity.class);
        request();
        await(() -> ((RecyclerView) main.findViewById(R.id.rl_category)).getAdapter() != null);
        return main;
    }

    /**
     * Opens the article list of category 201. A null result means the caller has already queued
     * the answer, such as a raw 500.
     */
    private ArticleListActivity articles(String language, String result) throws Exception {
        language(language);
        if (result != null) {
            answer(result);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleListActivity.class);
        return start(ArticleListActivity.class, intent.putExtra("dictCode", "201").putExtra("dictName", "Cardiology"));
    }

    /**
     * On the main screen the same list first holds categories, so the wait is for an
     * ArticleAdapter. A 480x200 layout then creates the rows.
     */
    private static RecyclerView awaitArticles(Activity activity, int id) throws Exception {
        RecyclerView list = activity.findViewById(id);
        await(() -> list.getAdapter() instanceof ArticleAdapter);
        list.measure(0, 0);
        list.layout(0, 0, 480, 200);
        return list;
    }

    private static void assertOpened(String articleId) {
        Intent intent = nextStarted();
        assertEquals(ArticleDetilActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(articleId, intent.getStringExtra("ArticleId"));
    }

    /**
     * Types the key and presses the search button; a null answer leaves the queue as the caller
     * set it.
     */
    private void search(Activity activity, String key, String answer) {
        if (answer != null) {
            answer(answer);
        }
        type(activity, R.id.et_searchkey, key);
        click(activity, R.id.tv_search);
    }

    /** Searches with an answer of one article, by keyboard or button, and waits for the new list. */
    private void found(Activity activity, String key, boolean keyboard) throws Exception {
        // Results replace the adapter of either the main screen's category list or the article
        // list. The test waits for an adapter object other than the one held before.
        RecyclerView list = activity.findViewById(activity instanceof MainActivity ? R.id.rl_category : R.id.rl_article);
        Object before = list.getAdapter();
        answer(ok(ARTICLE));
        type(activity, R.id.et_searchkey, key);
        if (keyboard) {
            ((EditText) activity.findViewById(R.id.et_searchkey)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        } else {
            click(activity, R.id.tv_search);
        }
        await(() -> list.getAdapter() != before);
    }

    private static String labels(Activity activity) {
        ViewGroup flow = activity.findViewById(R.id.flowlayout);
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < flow.getChildCount(); i++) {
            labels.append(((TextView) flow.getChildAt(i)).getText()).append(',');
        }
        return labels.toString();
    }

    @Test
    public void literatureSearchListsMatchesAndOpensThem() throws Exception {
        logIn(7, "a@b.c");
        MainActivity main = literature("CN");
        found(main, "stroke", false);
        // Logged in as 7 with CN, the search carries userId=7 and language=1, and the term joins
        // the history.
        assertEquals("/api/v1/article/list categoryType=0&userId=7&language=1&title=stroke", request());
        RecyclerView list = awaitArticles(main, R.id.rl_category);
        assertEquals("Stroke care", text(list.getChildAt(0), R.id.tv_title));
        list.getChildAt(0).performClick();
        assertOpened("11");
        assertEquals("stroke,", stored("SEARCH_HISTORY", ""));
    }

    @Test
    public void keyboardSearchesJoinTheHistoryOnce() throws Exception {
        MainActivity main = literature("CN");
        // The padded term is trimmed before the request and before the history. Repeating stroke
        // adds nothing, and the list screen appends only tpa to the same history.
        found(main, " stroke ", true);
        assertEquals("/api/v1/article/list categoryType=0&userId=0&language=1&title=stroke", request());
        found(main, "aspirin", true);
        found(main, "stroke", true);
        assertEquals("stroke,aspirin,", stored("SEARCH_HISTORY", ""));
        ArticleListActivity list = articles("EN", ok(ARTICLE));
        awaitArticles(list, R.id.rl_article);
        found(list, "aspirin", true);
        found(list, "tpa", true);
        assertEquals("stroke,aspirin,tpa,", stored("SEARCH_HISTORY", ""));
    }

    @Test
    public void literatureHistoryLabelsSearchAgainClearAndCancel() throws Exception {
        SPUtils.put(RuntimeEnvironment.getApplication(), "SEARCH_HISTORY", "stroke,aspirin,");
        MainActivity main = literature("CN");
        main.findViewById(R.id.et_searchkey).requestFocus();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_history).getVisibility());
        assertEquals("stroke,aspirin,", labels(main));
        // Focus shows the history. The second label runs its term again and copies it into the
        // field.
        answer(ok(ARTICLE));
        ((ViewGroup) main.findViewById(R.id.flowlayout)).getChildAt(1).performClick();
        assertEquals("/api/v1/article/list categoryType=0&userId=0&language=1&title=aspirin", request());
        assertEquals("aspirin", text(main, R.id.et_searchkey));
        // Clear leaves an empty string stored, as the "x" default shows, and removes the labels.
        // Cancel empties the field and reloads the categories.
        click(main, R.id.tv_clear);
        assertEquals("", stored("SEARCH_HISTORY", "x"));
        assertEquals("", labels(main));
        answer(ok("[{\"dictCode\":\"201\",\"dictName\":\"Cardiology\"}]"));
        click(main, R.id.tv_cancle);
        assertEquals("", text(main, R.id.et_searchkey));
        assertEquals("/api/v1/dict/list dictType=2705", request());
        RecyclerView list = main.findViewById(R.id.rl_category);
        await(() -> list.getAdapter() instanceof CategoryAdapter);
    }

    @Test
    public void literatureFailuresShowTheirToastsAndTheHistory() throws Exception {
        language("CN");
        // A failed category load at startup and a failed search give the same toast, while a 500
        // and a null body each give another. Stroke is recorded only once over three searches,
        // whatever their answers.
        answer(failed("no"));
        MainActivity main = start(MainActivity.class);
        awaitToast("文章列表为空，请重试");
        server.enqueue(new MockResponse().setResponseCode(500));
        search(main, "stroke", null);
        awaitToast("服务器忙，请重试");
        search(main, "stroke", ok("null"));
        awaitToast("暂无内容");
        search(main, "stroke", failed("no"));
        awaitToast("文章列表为空，请重试");
        assertEquals("stroke,", labels(main));
        click(main, R.id.tv_clear);
        // After clear, a search with an empty result still records its term.
        search(main, "aspirin", ok("[]"));
        awaitToast("暂无内容");
        assertEquals("aspirin,", labels(main));
    }

    @Test
    public void articleListSideBarJumpsToTheLetterAndOpensTheArticle() throws Exception {
        StringBuilder result = new StringBuilder("[");
        // Forty articles, ids 100 to 139, take two letters each: i/2 gives A for 0 and 1, and M
        // for 24 and 25.
        for (int i = 0; i < 40; i++) {
            result.append(i > 0 ? "," : "").append("{\"id\":").append(100 + i)
                    .append(",\"title\":\"T").append(i).append("\",\"letter\":\"").append((char) ('A' + i / 2)).append("\"}");
        }
        ArticleListActivity activity = articles("EN", ok(result + "]"));
        assertEquals("/api/v1/article/list categoryType=201&userId=0&language=2&title=", request());
        assertEquals("Cardiology", text(activity, R.id.tv_title));
        RecyclerView list = awaitArticles(activity, R.id.rl_article);
        View bar = activity.findViewById(R.id.side_bar);
        // With the bar 260 high, each of the 26 letters gets 10 pixels. A touch at 125 gives slot
        // (int)(125*26/260) = 12, which is M, so the list scrolls to position 24, the first M
        // article, id 124. The list is laid out again so the scroll takes effect before it is
        // read.
        bar.layout(0, 0, 24, 260);
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 260 * 12.5f / 26, 0));
        list.measure(0, 0);
        list.layout(0, 0, 480, 200);
        assertEquals(24, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        list.getChildAt(0).performClick();
        assertOpened("124");
    }

    @Test
    public void articleListSearchHistoryClearAndCancel() throws Exception {
        ArticleListActivity activity = articles("EN", ok(ARTICLE));
        request();
        awaitArticles(activity, R.id.rl_article);
        found(activity, "stroke", false);
        assertEquals("/api/v1/article/list categoryType=201&userId=0&language=2&title=stroke", request());
        awaitArticles(activity, R.id.rl_article).getChildAt(0).performClick();
        assertOpened("11");
        // The keyboard search for aspirin adds the second label. Its request is drained so that
        // the label search below is the next one read.
        found(activity, "aspirin", true);
        request();
        activity.findViewById(R.id.et_searchkey).requestFocus();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_history).getVisibility());
        assertEquals("stroke,aspirin,", labels(activity));
        answer(ok(ARTICLE));
        ((ViewGroup) activity.findViewById(R.id.flowlayout)).getChildAt(0).performClick();
        assertEquals("/api/v1/article/list categoryType=201&userId=0&language=2&title=stroke", request());
        click(activity, R.id.tv_clear);
        // Cancel reloads the category with an empty title, whereas the main screen reloads its
        // categories.
        assertEquals("", stored("SEARCH_HISTORY", "x") + labels(activity));
        answer(ok(ARTICLE));
        click(activity, R.id.tv_cancle);
        assertEquals("", text(activity, R.id.et_searchkey));
        assertEquals("/api/v1/article/list categoryType=201&userId=0&language=2&title=", request());
    }

    @Test
    public void articleListFailuresShowTheirToastsAndTheHistory() throws Exception {
        // History starts as stroke, and both the failed search and the empty search append their
        // terms.
        SPUtils.put(RuntimeEnvironment.getApplication(), "SEARCH_HISTORY", "stroke,");
        server.enqueue(new MockResponse().setResponseCode(500));
        ArticleListActivity activity = articles("CN", null);
        request();
        awaitToast("服务器忙，请重试");
        search(activity, "aspirin", failed("no"));
        assertEquals("/api/v1/article/list categoryType=201&userId=0&language=1&title=aspirin", request());
        awaitToast("获取文章列表失败，请重试");
        assertEquals("stroke,aspirin,", labels(activity));
        search(activity, "tpa", ok("[]"));
        awaitToast("暂无内容");
        assertEquals("stroke,aspirin,tpa,", labels(activity));
        search(activity, "tpa", "<html>busy</html>");
        awaitToast("获取文章列表失败，请重试");
    }
}
