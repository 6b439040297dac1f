/*
 * Lets a user set a new password for a registered email: it reads the email and a password typed
 * twice, checks that they are present and match, and posts them to the password-update endpoint.
 * onCreate binds the views and builds the progress HUD, and onResume sets Chinese or English texts
 * from the saved SP_LANGUAGE value. onClick closes the screen, toggles password visibility, or
 * validates the form and calls submit. When the response reports success with code 10000, the
 * MyUtils.sha256 value of the new password is stored under SP_USER_PSW and the screen closes.
 */
package com.bradalio.ste.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bradalio.ste.R;
import com.bradalio.ste.base.BaseActivity;
import com.bradalio.ste.model.UpdatePswInfo;
import com.bradalio.ste.utils.ActivityManagerUtils;
import com.bradalio.ste.utils.MyUtils;
import com.bradalio.ste.utils.ProgressDialogUtils;
import com.bradalio.ste.utils.SPUtils;
import com.bradalio.ste.utils.UrlUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 找回密码
 */
public class RetrieveActivity extends BaseActivity {

    /**
     * Package-private so the injector in the same package can assign them; set by
     * ButterKnife.inject in onCreate and null before that.
     */
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_tip)
    TextView tvTip;
    @InjectView(R.id.et_email)
    EditText etEmail;
    @InjectView(R.id.et_psw)
    EditText etPsw;
    @InjectView(R.id.iv_eye)
    ImageView ivEye;
    @InjectView(R.id.et_pswcheck)
    EditText etPswcheck;
    @InjectView(R.id.iv_eyecheck)
    ImageView ivEyecheck;
    @InjectView(R.id.btn_retrieve)
    Button btnRetrieve;
    /**
     * Created in onCreate with the submitting text, shown by submit and dismissed by both of its
     * callbacks.
     */
    private KProgressHUD kProgressHUD;

    /**
     * Null until the first onResume, then reassigned on every resume from the saved language.
     */
    private String toastEmail; //邮箱不能为空
    private String toastPsw; //密码不能为空
    private String toastPswCheck; //确认密码不能为空
    private String toastPswCheck01; //密码与确认密码不一致
    private String toastError; //服务器忙，请重试
    private String toastSuccess; //找回密码成功
    private String toastFaile; //失败，请重试

    /**
     * false means the matching field was last set to masked text; each eye click flips the flag
     * and the field's transformation together.
     */
    private Boolean isShowPsw = false;
    private Boolean isShowPswCheck = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve);
        //绑定控件
        ButterKnife.inject(this);
        kProgressHUD = ProgressDialogUtils.create(this, "提交中...");
    }


    @Override
    protected void onResume() {
        super.onResume();

        // An empty default makes a missing language key behave like CN; any other non-empty value
        // selects English.
        String language = (String) SPUtils.get(this, "SP_LANGUAGE", "");
        if(MyUtils.isStringEmpty(language) || language.equals("CN")) {
            tvTitle.setText("找回密码");
            tvTip.setText("输入要找回密码的注册邮箱");
            etEmail.setHint("请输入邮箱");
            etPsw.setHint("请输入密码");
            etPswcheck.setHint("请再次确认密码");
            btnRetrieve.setText("确 定");

            toastEmail = "邮箱不能为空";
            toastPsw = "密码不能为空";
            toastPswCheck = "确认密码不能为空";
            toastPswCheck01 = "密码与确认密码不一致";
            toastError = "服务器忙，请重试";
            toastSuccess = "找回密码成功";
            toastFaile = "失败，请重试";

        } else {

            tvTitle.setText("Retrieve the password");
            tvTip.setText("Please enter the correct mailbox address");
            etEmail.setHint("Email address");
            etPsw.setHint("Password");
            etPswcheck.setHint("Confirm the password");
            btnRetrieve.setText("Retrieve");

            toastEmail = "Mailbox cannot be empty";
            toastPsw = "The password can not be empty";
            toastPswCheck = "The confirmed password cannot be empty";
            toastPswCheck01 = "The password is not consistent with the confirmed password";
            toastError = "The server is busy, please try again";
            toastSuccess = "Retrieve the password successfully";
            toastFaile = "Fail, try again";
        }
    }

    /**
     * 按钮点击事件
     */
    @OnClick({R.id.iv_back, R.id.iv_eye, R.id.iv_eyecheck, R.id.btn_retrieve})
    public void onClick(View view) {
        // Handles exactly the four ids in @OnClick; anything else hits the empty default.
        switch (view.getId()) {
            case R.id.iv_back: //返回
                ActivityManagerUtils.getInstance().finishActivity(this);
                break;
            case R.id.iv_eye: //显示隐藏密码
                // Trace: the first click sees false, sets true and shows the characters through
                // HideReturnsTransformationMethod; the next click masks them again with
                // PasswordTransformationMethod.
                if (isShowPsw) {
                    isShowPsw = false;
                    //隐藏密码
                    ivEye.setImageResource(R.mipmap.hidepsw);
                    etPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isShowPsw = true;
                    //显示密码
                    ivEye.setImageResource(R.mipmap.showpsw);
                    etPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.iv_eyecheck: //显示隐藏确认密码
                // Same toggle for the confirmation field, with its own flag so each field shows or
                // hides on its own.
                if (isShowPswCheck) {
                    isShowPswCheck = false;
                    //隐藏密码
                    ivEyecheck.setImageResource(R.mipmap.hidepsw);
                    etPswcheck.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isShowPswCheck = true;
                    //显示密码
                    ivEyecheck.setImageResource(R.mipmap.showpsw);
                    etPswcheck.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.btn_retrieve://确定
                final String email = etEmail.getText().toString().trim();
                // psw is final because the response callback hashes it after the request returns;
                // the trimmed value is what gets hashed and sent.
                final String psw = etPsw.getText().toString().trim();
                String pswCheck = etPswcheck.getText().toString().trim();
                // Only emptiness is checked for the email here, so any non-empty text is posted;
                // checks stop at the first failure, so one toast shows at a time.
                if (MyUtils.isStringEmpty(email)) {
                    Toast.makeText(RetrieveActivity.this, toastEmail, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (MyUtils.isStringEmpty(psw)) {
                    Toast.makeText(RetrieveActivity.this, toastPsw, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (MyUtils.isStringEmpty(pswCheck)) {
                    Toast.makeText(RetrieveActivity.this, toastPswCheck, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Exact, case-sensitive match of the trimmed passwords, so "abc" and "ABC" are
                // rejected.
                if (!psw.equals(pswCheck)) {
                    Toast.makeText(RetrieveActivity.this, toastPswCheck01, Toast.LENGTH_SHORT).show();
                    return;
                }

                submit(email, psw);
                break;
            default:
        }
    }

    /**
     * 提交
     */
    private void submit(final String email, final String psw) {
        // The HUD is shown before the post and dismissed first in each callback, so it never stays
        // up after a reply or failure.
        ProgressDialogUtils.show(kProgressHUD);
        //修改密码
        OkHttpUtils.post()
                .addParams("email", email)
                .addParams("password", psw)
                .url(UrlUtils.UPDATE_PSW)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ProgressDialogUtils.dismiss(kProgressHUD);
                        // Any transport failure shows the busy-server text and logs the message;
                        // String.valueOf keeps a null message from reaching the log call as null.
                        Toast.makeText(RetrieveActivity.this, toastError, Toast.LENGTH_SHORT).show();
                        Log.e("error", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ProgressDialogUtils.dismiss(kProgressHUD);
                        // A null parse result counts as failure through the null test below.
                        UpdatePswInfo pswInfo = MyUtils.fromJson(response, UpdatePswInfo.class);
                        // Success needs a parsed object, its success flag and code 10000; any
                        // other combination shows the fixed failure text.
                        if (pswInfo != null && pswInfo.isIsSuccess() && pswInfo.getCode() == 10000) {
                            Toast.makeText(RetrieveActivity.this, toastSuccess, Toast.LENGTH_SHORT).show();
                            //保存新密码
                            SPUtils.put(RetrieveActivity.this, "SP_USER_PSW", MyUtils.sha256(psw));
                            //结束页面
                            ActivityManagerUtils.getInstance().finishActivity(RetrieveActivity.this);
                        } else {
                            // The same fixed text shows for a null parse or any other code; the
                            // server's message is not added to it here.
                            Toast.makeText(RetrieveActivity.this, toastFaile, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


}
