/*
 * Drives the article detail screen for article 5 against queued answers: loading the page from the
 * detail result, toggling star and like, the login prompt when logged out, and the failure toast.
 * The detail answer marks the article as collected and not liked, which sets the starting icon
 * states.
 */
package com.bradalio.ste;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bradalio.ste.activity.ArticleDetilActivity;
import com.bradalio.ste.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ArticleTest extends AppTestSupport {
    private static final String DETAIL = ok("{\"viewUrl\":\"/api/v1/article/view/5\",\"isCollect\":1,\"isLike\":0}");

    /**
     * Passes the id as the string extra "5", which the expected request bodies show as id=5 and
     * articleId=5.
     */
    private static ActivityController<ArticleDetilActivity> article() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetilActivity.class);
        return Robolectric.buildActivity(ArticleDetilActivity.class, intent.putExtra("ArticleId", "5")).setup();
    }

    private static ViewGroup web(ArticleDetilActivity activity) {
        return activity.findViewById(R.id.rl_webView);
    }

    @Test
    public void articleLoadsAndStarAndLikeToggleTellingTheServer() throws Exception {
        logIn(7, "a@b.c");
        // One answer for the detail request and one each for the star and like taps, served in
        // that order.
        answer(DETAIL, ok("null"), ok("null"));
        ArticleDetilActivity activity = article().get();
        assertEquals("/api/v1/article/detail id=5&userId=7", request());
        // The web view is added to rl_webView only once the detail answer has come back through
        // OkHttp's threads, so the test waits for a child.
        await(() -> web(activity).getChildCount() > 0);
        assertEquals("http://api.example/api/v1/article/view/5", shadowOf((WebView) web(activity).getChildAt(0)).getLastLoadedUrl());
        assertTrue(activity.findViewById(R.id.iv_star).isSelected());
        assertFalse(activity.findViewById(R.id.iv_like).isSelected());
        click(activity, R.id.ll_star);
        // Star was set, so tapping it sends operateType=1 with isCancel=1; like was unset, so its
        // tap sends operateType=2 with isCancel=0.
        assertFalse(activity.findViewById(R.id.iv_star).isSelected());
        assertEquals("/api/v1/article/operate userId=7&articleId=5&operateType=1&isCancel=1", request());
        click(activity, R.id.ll_like);
        assertTrue(activity.findViewById(R.id.iv_like).isSelected());
        assertEquals("/api/v1/article/operate userId=7&articleId=5&operateType=2&isCancel=0", request());
    }

    @Test
    public void loggedOutStarAndLikeAskForALogin() throws Exception {
        language("EN");
        answer(DETAIL);
        ActivityController<ArticleDetilActivity> controller = article();
        ArticleDetilActivity activity = controller.get();
        await(() -> web(activity).getChildCount() > 0);
        click(activity, R.id.ll_star);
        assertEquals("Please log in", toast());
        assertStarted(LoginActivity.class);
        assertTrue(activity.findViewById(R.id.iv_star).isSelected());
        click(activity, R.id.ll_like);
        assertStarted(LoginActivity.class);
        assertFalse(activity.findViewById(R.id.iv_like).isSelected());
        // Only the detail request reached the server; the logged-out taps sent nothing.
        assertEquals(1, server.getRequestCount());
        controller.pause();
        // The login stored between pause and resume is expected to be seen by the next tap, which
        // now sends the request as user 7.
        logIn(7, "a@b.c");
        controller.resume();
        answer(ok("null"));
        click(activity, R.id.ll_star);
        // The first request() takes the detail request, which this test has not read yet.
        request();
        assertEquals("/api/v1/article/operate userId=7&articleId=5&operateType=1&isCancel=1", request());
    }

    @Test
    public void failedDetailShowsLoadFailed() throws Exception {
        language("CN");
        answer(failed("no such article"));
        ArticleDetilActivity activity = article().get();
        awaitToast("加载失败，请重试");
        // A failed detail adds no web view.
        assertEquals(0, web(activity).getChildCount());
    }
}
