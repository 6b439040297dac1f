/*
 * Checks the settings screen: the login gate on the password row, the exit that clears the
 * account, and the language switch, which the settings screen picks up only when it resumes.
 */
package com.bradalio.ste;

import android.view.View;

import com.bradalio.ste.activity.LanguageActivity;
import com.bradalio.ste.activity.SelectLanguageActivity;
import com.bradalio.ste.activity.SettingActivity;
import com.bradalio.ste.activity.UpdatePswActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SettingsTest extends AppTestSupport {

    @Test
    public void changingThePasswordNeedsALoginAndLanguageOpens() {
        SettingActivity settings = start(SettingActivity.class);
        // Logged out, the password row shows the login prompt and launches nothing; logged in, it
        // opens the password form.
        click(settings, R.id.ll_updatePsw);
        assertEquals("请登录", toast());
        assertNull(nextStarted());
        logIn(7, "a@b.c");
        click(settings, R.id.ll_updatePsw);
        assertStarted(UpdatePswActivity.class);
        click(settings, R.id.ll_language);
        assertStarted(LanguageActivity.class);
    }

    @Test
    public void exitClearsTheAccountAndReturnsToTheLanguageChoice() {
        logIn(7, "a@b.c");
        language("EN");
        LanguageActivity language = start(LanguageActivity.class);
        SettingActivity settings = start(SettingActivity.class);
        // Exit resets the user id, the login flag and the language, opens the language choice, and
        // finishes the earlier LanguageActivity as well as settings.
        click(settings, R.id.ll_exit);
        assertEquals(0, stored("SP_USER_ID", 0));
        assertEquals("", stored("SP_USER_ISLOGIN", ""));
        assertEquals("", stored("SP_LANGUAGE", ""));
        assertStarted(SelectLanguageActivity.class);
        assertTrue(settings.isFinishing() && language.isFinishing());
    }

    @Test
    public void languageSwitchIsStoredAndScreensFollowOnResume() {
        // The activity is built by hand so it can be paused; with no stored language it comes up
        // in Chinese.
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        assertEquals("设置", text(settings.get(), R.id.tv_title));
        settings.pause();
        LanguageActivity language = start(LanguageActivity.class);
        assertEquals(View.VISIBLE, language.findViewById(R.id.iv_cn).getVisibility());
        // Choosing EN stores it, renames this screen at once and moves the check mark. The paused
        // settings screen changes its texts only on resume.
        click(language, R.id.ll_en);
        assertEquals("EN", stored("SP_LANGUAGE", ""));
        assertEquals("Language", text(language, R.id.tv_title));
        assertEquals(View.VISIBLE, language.findViewById(R.id.iv_en).getVisibility());
        assertEquals(View.INVISIBLE, language.findViewById(R.id.iv_cn).getVisibility());
        settings.resume();
        assertEquals("Setting", text(settings.get(), R.id.tv_title));
        assertEquals("Exit the current account", text(settings.get(), R.id.tv_exitTitle));
        // Choosing CN reverses each of these steps.
        click(language, R.id.ll_cn);
        assertEquals("CN", stored("SP_LANGUAGE", ""));
        assertEquals("语言", text(language, R.id.tv_title));
        assertEquals(View.INVISIBLE, language.findViewById(R.id.iv_en).getVisibility());
    }
}
