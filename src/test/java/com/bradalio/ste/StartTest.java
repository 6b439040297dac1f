/*
 * Checks where the splash screen leads after its delay, and what the first language choice does.
 * The delay lies between 500 and 1100 ms: nothing starts after 500 ms, and after 600 ms more the
 * next screen opens and the splash finishes. With a language stored the splash goes to the main
 * screen; without one it goes to the language choice.
 */
package com.bradalio.ste;

import com.bradalio.ste.activity.MainActivity;
import com.bradalio.ste.activity.SelectLanguageActivity;
import com.bradalio.ste.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestSupport {

    @Test
    public void splashOpensLanguageChoiceWhenNoLanguageIsStored() {
        SplashActivity splash = start(SplashActivity.class);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertNull(nextStarted());
        assertFalse(splash.isFinishing());
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertStarted(SelectLanguageActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOpensMainScreenWhenALanguageIsStored() {
        language("EN");
        start(SplashActivity.class);
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertStarted(MainActivity.class);
    }

    @Test
    public void languageChoiceStoresItAndOpensMainScreen() {
        SelectLanguageActivity activity = start(SelectLanguageActivity.class);
        click(activity, R.id.iv_cn);
        // Tapping the CN flag stores CN, opens the main screen and closes the choice.
        assertTrue("CN".equals(stored("SP_LANGUAGE", "")));
        assertStarted(MainActivity.class);
        assertTrue(activity.isFinishing());
    }
}
