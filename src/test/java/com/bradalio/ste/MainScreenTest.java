/*
 * Exercises the main screen: the category list requested for the stored language and its rows
 * opening article lists, the two tabs switched by tap or by setting the pager page, leaving before
 * the category answer arrives, and exiting with two back presses.
 */
package com.bradalio.ste;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import com.bradalio.ste.activity.ArticleListActivity;
import com.bradalio.ste.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainScreenTest extends AppTestSupport {

    @Test
    public void categoriesOfTheLanguageAreListedAndOpenTheirArticles() throws Exception {
        language("EN");
        answer(ok("[{\"dictCode\":\"201\",\"dictName\":\"Cardiology\"},{\"dictCode\":\"202\",\"dictName\":\"Respiratory\"}]"));
        MainActivity main = start(MainActivity.class);
        // The language is set to EN before start, and this is the request the test expects for it.
        assertEquals("/api/v1/dict/list dictType=2777", request());
        RecyclerView list = main.findViewById(R.id.rl_category);
        await(() -> list.getAdapter() != null);
        // Measuring with unspecified specs and laying out at 480 by 800 makes the RecyclerView
        // create its row views, which the test then reads.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Respiratory", text(list.getChildAt(1), R.id.tv_name));
        // Tapping the second row must pass that category's code and name as extras.
        list.getChildAt(1).performClick();
        android.content.Intent intent = nextStarted();
        assertEquals(ArticleListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("202", intent.getStringExtra("dictCode"));
        assertEquals("Respiratory", intent.getStringExtra("dictName"));
    }

    @Test
    public void tabsSwitchByTapAndSwipeWithTitlesInTheStoredLanguage() {
        language("EN");
        answer(ok("[]"));
        MainActivity main = start(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.viewpager);
        assertEquals("Literature Me", text(main, R.id.tv_document) + " " + text(main, R.id.tv_me));
        assertTab(main, "red ring", true);
        click(main, R.id.ll_me);
        assertEquals(1, pager.getCurrentItem());
        assertTab(main, "Personal Center", false);
        // Changing the page directly, as a swipe would, must update the title and icons just as a
        // tab tap does.
        pager.setCurrentItem(0);
        assertTab(main, "red ring", true);
        pager.setCurrentItem(1);
        assertTab(main, "Personal Center", false);
        click(main, R.id.ll_document);
        assertEquals(0, pager.getCurrentItem());
        assertTab(main, "red ring", true);
    }

    @Test
    public void leavingWhileTheCategoriesLoadIsSafe() throws Exception {
        // Both answers are delayed 500 ms, one a success and one a 500 status, so each arrives
        // after its activity is destroyed.
        server.enqueue(new MockResponse().setBody(ok("[{\"dictCode\":\"101\",\"dictName\":\"A\"}]")).setBodyDelay(500, TimeUnit.MILLISECONDS));
        server.enqueue(new MockResponse().setResponseCode(500).setBodyDelay(500, TimeUnit.MILLISECONDS));
        for (int i = 0; i < 2; i++) {
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
            request();
            // Sleeping 1 s outlasts the delay, and idle() then runs the late callback on the main
            // looper; the test passes if nothing throws.
            Thread.sleep(1000);
            idle();
        }
    }

    /**
     * Exactly one tab icon is selected: the document icon on page 0, the me icon on page 1.
     */
    private static void assertTab(MainActivity main, String title, boolean document) {
        assertEquals(title, text(main, R.id.tv_title));
        assertEquals(document, main.findViewById(R.id.iv_document).isSelected());
        assertEquals(!document, main.findViewById(R.id.iv_me).isSelected());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        language("CN");
        answer(ok("[]"));
        MainActivity main = start(MainActivity.class);
        assertEquals("红手环", text(main, R.id.tv_title));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed and only shows the exit hint.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        // A second press straight after finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
