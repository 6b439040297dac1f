/*
 * Checks the profile and password forms: the order of their field checks, the request each sends
 * once valid, what is stored on success and what stays in place on failure. The profession entries
 * and the field labels follow the stored language and the chosen profession. A saved profile
 * refills the form on the next visit.
 */
package com.bradalio.ste;

import android.widget.Spinner;

import com.bradalio.ste.activity.CompleteDataActivity;
import com.bradalio.ste.activity.UpdatePswActivity;
import com.bradalio.ste.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ProfileTest extends AppTestSupport {

    /**
     * Joins the labels above the hospital and department fields; for students they read as school
     * and speciality instead.
     */
    private static String labels(CompleteDataActivity profile) {
        return text(profile, R.id.tv_hostitle) + " "
                + text(profile, R.id.tv_keshititle);
    }

    @Test
    public void professionsFollowTheLanguageAndStudentsGetSchoolAndSpeciality() {
        language("EN");
        CompleteDataActivity profile = start(CompleteDataActivity.class);
        Spinner spinner = profile.findViewById(R.id.spinner);
        // EN gives eight professions, with a prompt at position 0. Position 2, the students entry,
        // renames both labels, and position 1 renames them back. idle() follows each selection so
        // that its handling has run before the labels are read.
        assertEquals(8, spinner.getAdapter().getCount());
        assertEquals("Please choose Medical students Other", spinner.getAdapter().getItem(0) + " "
                + spinner.getAdapter().getItem(2) + " " + spinner.getAdapter().getItem(7));
        assertEquals("Hospital Department", labels(profile));
        spinner.setSelection(2);
        idle();
        assertEquals("School Speciality", labels(profile));
        spinner.setSelection(1);
        idle();
        assertEquals("Hospital Department", labels(profile));
        language("CN");
        profile = start(CompleteDataActivity.class);
        spinner = profile.findViewById(R.id.spinner);
        assertEquals("请选择 医学生", spinner.getAdapter().getItem(0) + " " + spinner.getAdapter().getItem(2));
        spinner.setSelection(2);
        idle();
        assertEquals("学校 专业", labels(profile));
    }

    @Test
    public void checksInFormOrderThenPostsStoresAndPrefillsTheNextVisit() throws Exception {
        language("EN");
        logIn(7, "ann@x.org");
        CompleteDataActivity profile = start(CompleteDataActivity.class);
        // Each click shows the first failing check in form order: name, then profession, then
        // school and speciality, which are the hospital and department fields relabelled.
        click(profile, R.id.btn_register);
        assertEquals("The name cannot be empty", toast());
        type(profile, R.id.et_name, "Ann");
        click(profile, R.id.btn_register);
        assertEquals("Please choose the occupation", toast());
        Spinner spinner = profile.findViewById(R.id.spinner);
        spinner.setSelection(2);
        idle();
        click(profile, R.id.btn_register);
        assertEquals("School cannot be empty", toast());
        type(profile, R.id.et_hospital, "Uni");
        click(profile, R.id.btn_register);
        assertEquals("Speciality cannot be empty", toast());
        type(profile, R.id.et_keshi, "Neuro");
        answer(ok("null"));
        click(profile, R.id.btn_register);
        // The profession goes out as its displayed text, so its space becomes %20. On success the
        // screen finishes and all four values are stored.
        assertEquals("/api/v1/user/basicmsg id=7&name=Ann&hospital=Uni&profession=Medical%20students&deparment=Neuro",
                request());
        await(profile::isFinishing);
        assertEquals("Ann Uni Medical students Neuro", stored("SP_USER_NAME", "") + " " + stored("SP_USER_HOSPITAL", "")
                + " " + stored("SP_USER_PROFESSION", "") + " " + stored("SP_USER_DEPARMENT", ""));
        // A new visit refills the text fields from storage and puts the spinner back on position
        // 2, matching the stored text, with the student labels.
        profile = start(CompleteDataActivity.class);
        assertEquals("Ann Uni Neuro", text(profile, R.id.et_name) + " "
                + text(profile, R.id.et_hospital) + " "
                + text(profile, R.id.et_keshi));
        assertEquals(2, ((Spinner) profile.findViewById(R.id.spinner)).getSelectedItemPosition());
        assertEquals("School Speciality", labels(profile));
    }

    @Test
    public void profileFailureAndServerErrorKeepTheScreen() throws Exception {
        language("EN");
        logIn(7, "ann@x.org");
        String[] prefs = {"SP_USER_NAME", "Ann", "SP_USER_HOSPITAL", "H1", "SP_USER_PROFESSION", "Nurse", "SP_USER_DEPARMENT", "D1"};
        for (int i = 0; i < prefs.length; i += 2) {
            SPUtils.put(RuntimeEnvironment.getApplication(), prefs[i], prefs[i + 1]);
        }
        CompleteDataActivity profile = start(CompleteDataActivity.class);
        // With the form prefilled from storage, each click reaches the server. A failed answer and
        // an HTML body both give the submit-failure toast, and a bare HTTP 500 gives the busy
        // toast. None of them closes the screen or changes the stored Nurse.
        answer(failed("no"));
        click(profile, R.id.btn_register);
        awaitToast("Failure to submit, please try again");
        server.enqueue(new MockResponse().setResponseCode(500));
        click(profile, R.id.btn_register);
        awaitToast("The server is busy, please try again");
        answer("<html>busy</html>");
        click(profile, R.id.btn_register);
        awaitToast("Failure to submit, please try again");
        assertFalse(profile.isFinishing());
        assertEquals("Nurse", stored("SP_USER_PROFESSION", ""));
    }

    @Test
    public void changePasswordChecksThenPostsTheStoredEmailAndStoresIt() throws Exception {
        language("EN");
        UpdatePswActivity update = start(UpdatePswActivity.class);
        // The checks run in this order: new password, confirmation, then equality. Once they pass
        // but no login is stored, the click gives the failure toast.
        click(update, R.id.btn_ok);
        assertEquals("The password can not be empty", toast());
        type(update, R.id.et_newPsw, "np");
        click(update, R.id.btn_ok);
        assertEquals("The confirmed password cannot be empty", toast());
        type(update, R.id.et_newPswCheck, "nq");
        click(update, R.id.btn_ok);
        assertEquals("The password is not consistent with the confirmed password", toast());
        type(update, R.id.et_newPswCheck, "np");
        click(update, R.id.btn_ok);
        assertEquals("Fail, try again", toast());
        logIn(3, "ann@x.org");
        answer(ok("null"));
        click(update, R.id.btn_ok);
        // With a login, the stored address is posted with @ encoded as %40, alongside the plain
        // password. After success the stored value is a 64-digit hex string, not np.
        assertEquals("/api/v1/user/password email=ann%40x.org&password=np", request());
        await(update::isFinishing);
        assertEquals("0a2f133eb9f7ca028a20aa3fcd7f6cb8a05a0e89c166e69e2fbd480a00be447d", stored("SP_USER_PSW", ""));
    }
}
