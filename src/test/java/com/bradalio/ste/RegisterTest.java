/*
 * Checks registration and password retrieval: the order of their field checks, the request sent
 * once all pass, and how server answers are handled. Field values persist between steps, so each
 * table row adds one fix or one fault to what earlier rows typed.
 */
package com.bradalio.ste;

import com.bradalio.ste.activity.CompleteDataActivity;
import com.bradalio.ste.activity.RegisterActivity;
import com.bradalio.ste.activity.RetrieveActivity;

import org.junit.Test;

import okhttp3.mockwebserver.MockResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class RegisterTest extends AppTestSupport {

    @Test
    public void registerChecksInOrderThenStoresEmailAndIdAndOpensProfile() throws Exception {
        language("EN");
        RegisterActivity register = start(RegisterActivity.class);
        // Each row pairs the text typed into the field at the same index of fields with the toast
        // it must produce. "ann" fails the address check, and "px" fails the equality check
        // against "pw".
        String[][] steps = {{"", "Mailbox cannot be empty"}, {"ann", "Please enter the correct mailbox address"},
                {"ann@x.org", "The password can not be empty"}, {"pw", "The confirmed password cannot be empty"},
                {"px", "The password is not consistent with the confirmed password"}};
        int[] fields = {R.id.et_email, R.id.et_email, R.id.et_email, R.id.et_psw, R.id.et_pswcheck};
        for (int i = 0; i < steps.length; i++) {
            type(register, fields[i], steps[i][0]);
            click(register, R.id.btn_register);
            assertEquals(steps[i][1], toast());
        }
        type(register, R.id.et_pswcheck, "pw");
        answer(ok("{\"id\":9}"));
        click(register, R.id.btn_register);
        // The answer's id 9 is stored with the address, and the profile screen opens as
        // registration closes.
        assertEquals("/api/v1/user/register email=ann%40x.org&password=pw", request());
        await(register::isFinishing);
        assertEquals("ann@x.org", stored("SP_USER_EMAIL", ""));
        assertEquals(9, stored("SP_USER_ID", 0));
        assertStarted(CompleteDataActivity.class);
    }

    @Test
    public void registerFailureShowsTheServerMessage() throws Exception {
        language("EN");
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.et_email, "ann@x.org");
        type(register, R.id.et_psw, "pw");
        type(register, R.id.et_pswcheck, "pw");
        answer(failed("taken"));
        click(register, R.id.btn_register);
        // A failed answer shows its message after "Failed ", and the screen stays open.
        awaitToast("Failed taken");
        assertFalse(register.isFinishing());
    }

    @Test
    public void retrieveChecksInOrderThenStoresTheNewPasswordAndCloses() throws Exception {
        language("CN");
        RetrieveActivity retrieve = start(RetrieveActivity.class);
        String[] toasts = {"邮箱不能为空", "密码不能为空", "确认密码不能为空", "密码与确认密码不一致"};
        int[] fields = {R.id.et_email, R.id.et_email, R.id.et_psw, R.id.et_pswcheck};
        String[] values = {"", "ann@x.org", "new", "nex"};
        for (int i = 0; i < toasts.length; i++) {
            type(retrieve, fields[i], values[i]);
            click(retrieve, R.id.btn_retrieve);
            assertEquals(toasts[i], toast());
        }
        type(retrieve, R.id.et_pswcheck, "new");
        // A bare 500, an HTML body and then a success are answered in turn. The first two of the
        // three request() calls drain the failed attempts, so the third is the successful post.
        server.enqueue(new MockResponse().setResponseCode(500));
        click(retrieve, R.id.btn_retrieve);
        awaitToast("服务器忙，请重试");
        answer("<html>busy</html>");
        click(retrieve, R.id.btn_retrieve);
        awaitToast("失败，请重试");
        answer(ok("null"));
        click(retrieve, R.id.btn_retrieve);
        request();
        request();
        assertEquals("/api/v1/user/password email=ann%40x.org&password=new", request());
        await(retrieve::isFinishing);
        // The stored password is a 64-digit hex string, not "new".
        assertEquals("11507a0e2f5e69d5dfa40a62a1bd7b6ee57e6bcd85c67c9b8431b36fff21c437", stored("SP_USER_PSW", ""));
    }
}
