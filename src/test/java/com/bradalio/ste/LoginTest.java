/*
 * Covers the login screen: the order of its input checks, a good login that stores the account and
 * closes the screen, the messages for a refused login, a server error and a non-JSON body, and the
 * password eye and the register and retrieve links.
 */
package com.bradalio.ste;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.bradalio.ste.activity.LoginActivity;
import com.bradalio.ste.activity.RegisterActivity;
import com.bradalio.ste.activity.RetrieveActivity;

import org.junit.Test;

import okhttp3.mockwebserver.MockResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTestSupport {

    @Test
    public void checksInOrderThenGoodCredentialsStoreTheAccountAndClose() throws Exception {
        language("EN");
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.btn_login);
        assertEquals("Mailbox cannot be empty", toast());
        type(login, R.id.et_email, "ann@x");
        click(login, R.id.btn_login);
        // An address with no dot after the @ passes the empty check but fails the format check.
        assertEquals("Please enter the correct mailbox address", toast());
        type(login, R.id.et_email, "ann@x.org");
        click(login, R.id.btn_login);
        assertEquals("The password can not be empty", toast());
        type(login, R.id.et_psw, "pw");
        answer(ok("{\"id\":7,\"email\":\"ann@x.org\",\"password\":\"pw\",\"name\":\"Ann\",\"hospital\":\"H1\","
                + "\"profession\":\"Doctor\",\"deparment\":\"D1\"}"));
        click(login, R.id.btn_login);
        // The @ in the email is URL-encoded in the form body.
        assertEquals("/api/v1/user/login email=ann%40x.org&password=pw", request());
        await(login::isFinishing);
        // Read with an Integer default, so SPUtils uses getInt; the id was stored as an int.
        assertEquals(7, stored("SP_USER_ID", 0));
        // The password is stored as a fixed hex string rather than the typed text, and the login
        // flag as "1".
        assertEquals("ann@x.org 30c952fab122c3f9759f02a6d95c3758b246b4fee239957b2d4fee46e26170c4 Ann H1 Doctor D1 1", stored("SP_USER_EMAIL", "") + " " + stored("SP_USER_PSW", "")
                + " " + stored("SP_USER_NAME", "") + " " + stored("SP_USER_HOSPITAL", "") + " "
                + stored("SP_USER_PROFESSION", "") + " " + stored("SP_USER_DEPARMENT", "") + " " + stored("SP_USER_ISLOGIN", ""));
    }

    @Test
    public void badCredentialsShowTheServerMessageAndAnErrorSaysServerBusy() throws Exception {
        language("CN");
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_email, "ann@x.org");
        type(login, R.id.et_psw, "pw");
        answer(failed("wrong"));
        click(login, R.id.btn_login);
        awaitToast("登录失败wrong");
        // A 500 status gets the server-busy toast instead of a login-failed one.
        server.enqueue(new MockResponse().setResponseCode(500));
        click(login, R.id.btn_login);
        awaitToast("服务器忙，请重试");
        // A body that isn't JSON gets the login-failed toast with no server message appended.
        answer("<html>busy</html>");
        click(login, R.id.btn_login);
        awaitToast("登录失败");
        // The flag must read "0", not be missing, and the screen stays open after all three
        // failures.
        assertEquals("0", stored("SP_USER_ISLOGIN", ""));
        assertFalse(login.isFinishing());
    }

    @Test
    public void eyeShowsAndHidesThePasswordAndLinksOpenRegisterAndRetrieve() {
        LoginActivity login = start(LoginActivity.class);
        EditText psw = login.findViewById(R.id.et_psw);
        // The first tap shows the password as plain text; the second masks it again.
        click(login, R.id.iv_eye);
        assertSame(HideReturnsTransformationMethod.getInstance(), psw.getTransformationMethod());
        click(login, R.id.iv_eye);
        assertTrue(psw.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login, R.id.tv_register);
        assertStarted(RegisterActivity.class);
        click(login, R.id.tv_retrieve);
        assertStarted(RetrieveActivity.class);
    }
}
