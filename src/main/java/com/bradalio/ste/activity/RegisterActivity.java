/*
 * Shows a sign-up form for an email address and a password typed twice, checks the input on the
 * device and posts the email and password to the register endpoint. onCreate binds the views and
 * builds the progress HUD. onResume picks Chinese or English labels, hints and toast texts from
 * the saved SP_LANGUAGE value. onClick closes the screen, toggles password visibility, or
 * validates the form and calls register. On a response with its success flag set and code 10000,
 * the email and returned id are stored through SPUtils and CompleteDataActivity opens in place of
 * this screen.
 */
package com.bradalio.ste.activity;

import android.content.Intent;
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
import com.bradalio.ste.model.RegisterInfo;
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
 * 注册页面
 */
public class RegisterActivity extends BaseActivity {

    /**
     * These widget fields are package-private so the injector in the same package can assign them;
     * they are set in onCreate by ButterKnife.inject and are null before that.
     */
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_welcome)
    TextView tvWelcome;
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
    @InjectView(R.id.btn_register)
    Button btnRegister;
    /**
     * Built once in onCreate and shown only while a register request is in flight; both request
     * callbacks dismiss it.
     */
    private KProgressHUD kProgressHUD;

    /**
     * All toast texts start as null and are assigned on every onResume, so they follow the
     * language saved at the most recent resume.
     */
    private String toastEmail; //邮箱不能为空
    private String toastEmailError; //请输入正确的邮箱地址
    private String toastPsw; //密码不能为空
    private String toastPswCheck; //确认密码不能为空
    private String toastPsw01; //密码与确认密码不一致
    private String toastError; //服务器忙，请重试
    private String toastSuccess; //注册成功，请完善信息
    private String toastFaile; //注册失败


    /**
     * Boxed flags for the two eye toggles; false means the matching field was last set to masked
     * text, and each click flips the flag and the field's transformation together.
     */
    private Boolean isShowPsw = false;
    private Boolean isShowPswCheck = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        //绑定控件
        ButterKnife.inject(this);
        // The HUD is only created here; register is what shows it.
        kProgressHUD = ProgressDialogUtils.create(this, "注册中...");
    }


    @Override
    protected void onResume() {
        super.onResume();

        // The empty default means a missing language key is treated like an explicit CN; any other
        // non-empty value selects the English texts.
        String language = (String) SPUtils.get(this, "SP_LANGUAGE", "");
        if(MyUtils.isStringEmpty(language) || language.equals("CN")) {
            tvTitle.setText("注册");
            tvWelcome.setText("欢迎注册卒中学会账号");
            etEmail.setHint("请输入邮箱");
            etPsw.setHint("请输入密码");
            etPswcheck.setHint("请再次确认密码");
            btnRegister.setText("注 册");

            toastEmail = "邮箱不能为空";
            toastEmailError = "请输入正确的邮箱地址";
            toastPsw = "密码不能为空";
            toastPswCheck = "确认密码不能为空";
            toastPsw01 = "密码与确认密码不一致";
            toastError = "服务器忙，请重试";
            toastSuccess = "注册成功，请完善信息";
            toastFaile = "注册失败";
        } else {
            tvTitle.setText("Registered");
            tvWelcome.setText("Welcome to Register Stroke Society");
            etEmail.setHint("Email address");
            etPsw.setHint("Password");
            etPswcheck.setHint("Confirm password");
            btnRegister.setText("Registered");

            toastEmail = "Mailbox cannot be empty";
            toastEmailError = "Please enter the correct mailbox address";
            toastPsw = "The password can not be empty";
            toastPswCheck = "The confirmed password cannot be empty";
            toastPsw01 = "The password is not consistent with the confirmed password";
            toastError = "The server is busy, please try again";
            toastSuccess = "Registration success, please improve the information";
            toastFaile = "Failed ";
        }


    }

    /**
     * 按钮点击事件
     */
    @OnClick({R.id.iv_back, R.id.iv_eye, R.id.iv_eyecheck, R.id.btn_register})
    public void onClick(View view) {
        // Each case matches one of the four ids listed in @OnClick, which the injector wires to
        // this method; any other id falls to the empty default and does nothing.
        switch (view.getId()) {
            case R.id.iv_back: //返回
                ActivityManagerUtils.getInstance().finishActivity(this);
                break;
            case R.id.iv_eye: //显示隐藏密码
                // Trace: the first click sees false, sets true and switches to
                // HideReturnsTransformationMethod so the typed characters show; a second click
                // restores PasswordTransformationMethod, which masks them again.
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
            // Same toggle as the password field but with its own flag and icon, so the two fields
            // can be shown or masked independently.
            case R.id.iv_eyecheck: //显示隐藏确认密码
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
            case R.id.btn_register: //注册
                // The trimmed values are what get validated and sent, so spaces at either end of a
                // field never reach the server.
                final String email = etEmail.getText().toString().trim();
                String psw = etPsw.getText().toString().trim();
                String pswCheck = etPswcheck.getText().toString().trim();
                // Checks run in a fixed order and return at the first failure, so only one toast
                // shows; for example an empty email with mismatched passwords reports only the
                // empty email.
                if (MyUtils.isStringEmpty(email)) {
                    Toast.makeText(RegisterActivity.this, toastEmail, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!MyUtils.isEmail(email)) {
                    Toast.makeText(RegisterActivity.this, toastEmailError, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (MyUtils.isStringEmpty(psw)) {
                    Toast.makeText(RegisterActivity.this, toastPsw, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (MyUtils.isStringEmpty(pswCheck)) {
                    Toast.makeText(RegisterActivity.this, toastPswCheck, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The comparison is exact and case-sensitive on the trimmed strings, so "abc" and
                // "ABC" are rejected as different.
                if (!psw.equals(pswCheck)) {
                    Toast.makeText(RegisterActivity.this, toastPsw01, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Reached only when all five checks have passed.
                register(email, psw, pswCheck);
                break;
            default:
        }
    }

    /**
     * 注册
     */
    private void register(final String email, final String psw, String pswCheck) {
        // The HUD is shown before the request and dismissed first thing in both callbacks, so
        // every finished request hides it; only email and password are posted, as form parameters,
        // to UrlUtils.REGISTER.
        ProgressDialogUtils.show(kProgressHUD);
        //注册
        OkHttpUtils.post()
                .addParams("email", email)
                .addParams("password", psw)
                .url(UrlUtils.REGISTER)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network or transport failures end here; String.valueOf turns a null
                        // exception message into the text "null" so the log call still gets a
                        // string.
                        ProgressDialogUtils.dismiss(kProgressHUD);
                        Log.e("error", String.valueOf(e.getMessage()));
                        Toast.makeText(RegisterActivity.this, toastError, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ProgressDialogUtils.dismiss(kProgressHUD);
                        Log.e("response", response);
                        // A null result from fromJson is allowed for, which is why the null test
                        // comes first in the success condition below.
                        RegisterInfo registerInfo = MyUtils.fromJson(response, RegisterInfo.class);
                        // All three must hold: a parsed object, its success flag, and code 10000;
                        // any other code goes to the failure branch even if the flag is set.
                        if (registerInfo != null && registerInfo.isIsSuccess() && registerInfo.getCode() == 10000) {
                            Toast.makeText(RegisterActivity.this, toastSuccess, Toast.LENGTH_SHORT).show();
                            //保存邮箱和id
                            SPUtils.put(RegisterActivity.this, "SP_USER_EMAIL", email);
                            // The id is read from the result object, so a success reply is
                            // expected to carry a non-null result.
                            SPUtils.put(RegisterActivity.this, "SP_USER_ID", registerInfo.getResult().getId());

                            //进入完善信息页面
                            Intent intent = new Intent(RegisterActivity.this, CompleteDataActivity.class);
                            // The next screen is started before this one is finished, so it takes
                            // this screen's place.
                            startActivity(intent);
                            ActivityManagerUtils.getInstance().finishActivity(RegisterActivity.this);
                        } else {
                            // On a null parse only the failure text shows; otherwise the server's
                            // msg is appended with no separator, e.g. "Failed " plus the msg in
                            // English, or "注册失败" directly followed by the msg in Chinese.
                            Toast.makeText(RegisterActivity.this, toastFaile + (registerInfo == null ? "" : registerInfo.getMsg()), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


}
