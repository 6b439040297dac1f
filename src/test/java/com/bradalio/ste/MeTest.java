/*
 * Checks the account tab and the screens it opens, under Robolectric. Each test stores the login,
 * language or profile first and only then starts an activity, because the screens show that state
 * as they come up. Network answers are queued before the action that sends the request. request()
 * gives back the path, a space and the encoded parameters.
 */
package com.bradalio.ste;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bradalio.ste.activity.AboutUsActivity;
import com.bradalio.ste.activity.ArticleDetilActivity;
import com.bradalio.ste.activity.CollectionActivity;
import com.bradalio.ste.activity.CompleteDataActivity;
import com.bradalio.ste.activity.LoginActivity;
import com.bradalio.ste.activity.MainActivity;
import com.bradalio.ste.activity.SettingActivity;
import com.bradalio.ste.fragment.MeFragment;
import com.bradalio.ste.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MeTest extends AppTestSupport {

    /**
     * Returns the root view of the MeFragment in a freshly started main screen, and fails the test
     * outright when no such fragment is attached.
     */
    private static View me() {
        MainActivity main = start(MainActivity.class);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Me tab");
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /**
     * Reads the next launch and checks its target class and its "type" extra, which is what
     * separates the two CollectionActivity rows.
     */
    private static void assertOpened(Class<?> type, String kind) {
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertEquals(kind, intent.getStringExtra("type"));
    }

    private static Intent collection(String type) {
        return new Intent(RuntimeEnvironment.getApplication(), CollectionActivity.class).putExtra("type", type);
    }

    @Test
    public void meTabShowsTheAccountAndOpensItsScreens() {
        // The tab shows the stored address as the name, and joins the stored name and hospital
        // with a space: "Li Ruijin".
        logIn(7, "a@b.c");
        SPUtils.put(RuntimeEnvironment.getApplication(), "SP_USER_NAME", "Li");
        SPUtils.put(RuntimeEnvironment.getApplication(), "SP_USER_HOSPITAL", "Ruijin");
        View me = me();
        assertEquals("a@b.c", text(me, R.id.tv_name));
        assertEquals("Li Ruijin", text(me, R.id.tv_hospital));
        tap(me, R.id.ll_data);
        assertStarted(CompleteDataActivity.class);
        tap(me, R.id.ll_star);
        assertOpened(CollectionActivity.class, "collection");
        tap(me, R.id.ll_good);
        assertOpened(CollectionActivity.class, "like");
        tap(me, R.id.ll_about);
        assertStarted(AboutUsActivity.class);
        tap(me, R.id.ll_set);
        assertStarted(SettingActivity.class);
    }

    @Test
    public void loggedOutMeTabAsksForALogin() {
        language("EN");
        View me = me();
        assertEquals("Account login", text(me, R.id.tv_name));
        tap(me, R.id.ll_data);
        assertStarted(LoginActivity.class);
        tap(me, R.id.ll_star);
        assertEquals("Please log in", toast());
        // After the like row, nextStarted() still gives null, so while logged out this row opens
        // no screen.
        tap(me, R.id.ll_good);
        assertNull(nextStarted());
    }

    @Test
    public void collectionsAreListedAndOpenTheirArticle() throws Exception {
        logIn(7, "a@b.c");
        language("EN");
        // The answer is queued before start because the list is requested as the activity comes
        // up; EN gives language=2 in the request.
        answer(ok("[{\"id\":5,\"title\":\"Thrombolysis\"},{\"id\":6,\"title\":\"Rehabilitation\"}]"));
        CollectionActivity activity = start(CollectionActivity.class, collection("collection"));
        assertEquals("/api/v1/article/collect userId=7&language=2", request());
        RecyclerView list = activity.findViewById(R.id.rl_collection);
        // The adapter appears only after the answer arrives. A 480x800 layout then creates the
        // rows, so getChildAt(1) is the second article, id 6, which is passed on as the string
        // "6".
        await(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("My collection", text(activity, R.id.tv_title));
        assertEquals("Rehabilitation", text(list.getChildAt(1), R.id.tv_title));
        list.getChildAt(1).performClick();
        Intent intent = nextStarted();
        assertEquals(ArticleDetilActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("6", intent.getStringExtra("ArticleId"));
    }

    @Test
    public void noLikesSaySoAndAFailedAnswerSaysLoadFailed() throws Exception {
        logIn(7, "a@b.c");
        // Two answers are queued: the empty list serves the load at setup, and the failure serves
        // the reload that pause and resume cause. With no stored language the request carries
        // language=1 and the texts are Chinese.
        answer(ok("[]"), failed("busy"));
        ActivityController<CollectionActivity> likes = Robolectric.buildActivity(CollectionActivity.class, collection("like")).setup();
        assertEquals("/api/v1/article/like userId=7&language=1", request());
        awaitToast("暂无内容");
        assertEquals("我的点赞", text(likes.get(), R.id.tv_title));
        likes.pause().resume();
        awaitToast("加载失败，请重试");
    }

    @Test
    public void aboutLoadsThePageOfTheLanguage() {
        language("CN");
        AboutUsActivity cn = start(AboutUsActivity.class);
        assertEquals("关于", text(cn, R.id.tv_title));
        // The about page is article 10000 in CN and 10001 in EN, on the same host.
        assertEquals("http://api.example/api/v1/article/view/10000", url(cn));
        language("EN");
        AboutUsActivity en = start(AboutUsActivity.class);
        assertEquals("About", text(en, R.id.tv_title));
        assertEquals("http://api.example/api/v1/article/view/10001", url(en));
    }

    /**
     * The WebView is the first child of rl_webView, and its Robolectric shadow reports the last
     * URL it loaded.
     */
    private static String url(AboutUsActivity activity) {
        ViewGroup web = activity.findViewById(R.id.rl_webView);
        return shadowOf((WebView) web.getChildAt(0)).getLastLoadedUrl();
    }
}
