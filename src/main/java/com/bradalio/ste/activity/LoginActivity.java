/*
 * Login screen: it checks the entered email and password, posts them to the login URL, and on a
 * successful reply saves the returned user profile through SPUtils and finishes itself. onResume
 * picks English or Chinese texts from SP_LANGUAGE and stores the toast messages in fields that
 * onClick and the HTTP callbacks show later, so those fields are null until onResume has run. One
 * onClick routes the five clickable views by id, and every completed login request writes
 * SP_USER_ISLOGIN as "1" or "0".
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
import com.bradalio.ste.model.UserInfo;
import com.bradalio.ste.utils.ActivityManagerUtils;
import com.bradalio.ste.utils.MyUtils;
import com.bradalio.ste.utils.ProgressDialogUtils;
import com.bradalio.ste.utils.SPUtils;
import com.bradalio.ste.utils.UrlUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/*
 * 登录页面
 */
public class LoginActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.iv_eye)
    ImageView ivEye;
    @InjectView(R.id.btn_login)
    Button btnLogin;
    @InjectView(R.id.tv_register)
    TextView tvRegister;
    @InjectView(R.id.tv_retrieve)
    TextView tvRetrieve;
    @InjectView(R.id.et_email)
    EditText etEmail;
    @InjectView(R.id.et_psw)
    EditText etPsw;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Created once in onCreate and shown for each login request; both HTTP callbacks dismiss it.
     */
    private KProgressHUD kProgressHUD;
    /**
     * Whether the password is currently shown as plain text; it starts hidden.
     */
    private Boolean isShowPsw = false;
    /**
     * Localized messages for failed input checks and failed requests, all assigned in onResume.
     */
    private String toastEmail;
    private String toastEmail01;
    private String toastPsw;
    private String toastError;
    private String toastLoginFaile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, which looks up the annotated fields'
        // views in it.
        setContentView(R.layout.activity_login);
        ButterKnife.inject(this);
        kProgressHUD = ProgressDialogUtils.create(this, "加载中...");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Pre-fills the email saved by the last successful login; an empty saved value leaves the
        // field untouched.
        String spemail = (String) SPUtils.get(this, "SP_USER_EMAIL", "");
        if (!MyUtils.isStringEmpty(spemail)) {
            etEmail.setText(spemail);
        }

        String spLanguage = (String) SPUtils.get(this, "SP_LANGUAGE", "");
        // Any non-empty value other than "CN" selects English, while an empty value or "CN" gives
        // Chinese. So "EN" yields English and "" yields Chinese.
        if (!MyUtils.isStringEmpty(spLanguage) && !spLanguage.equals("CN")) {//English
            tvTitle.setText("Login");
            etEmail.setHint("Email address");
            etPsw.setHint("Password");
            tvRegister.setText("Registered account");
            tvRetrieve.setText("Forget the password");
            btnLogin.setText("Login");

            toastEmail = "Mailbox cannot be empty";
            toastEmail01 = "Please enter the correct mailbox address";
            toastPsw = "The password can not be empty";
            toastError = " The server is busy, please try again";
            toastLoginFaile = "Login failure ";
        } else {//中文
            tvTitle.setText("登录");
            etEmail.setHint("请输入邮箱");
            etPsw.setHint("请输入密码");
            tvRegister.setText("注册账号");
            tvRetrieve.setText("忘记密码");
            btnLogin.setText("登 录");

            toastEmail = "邮箱不能为空";
            toastEmail01 = "请输入正确的邮箱地址";
            toastPsw = "密码不能为空";
            toastError = "服务器忙，请重试";
            toastLoginFaile = "登录失败";
        }
    }

    @OnClick({R.id.iv_eye, R.id.btn_login, R.id.tv_register, R.id.tv_retrieve, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Both inputs are trimmed, so input of only spaces counts as empty. The checks run
                // in order: empty email, email format, then empty password. The first failure
                // shows its toast and returns before any request.
                String email = etEmail.getText().toString().trim();
                String psw = etPsw.getText().toString().trim();
                if (MyUtils.isStringEmpty(email)) {
                    Toast.makeText(this, toastEmail, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!MyUtils.isEmail(email)) {
                    Toast.makeText(this, toastEmail01, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (MyUtils.isStringEmpty(psw)) {
                    Toast.makeText(this, toastPsw, Toast.LENGTH_SHORT).show();
                    return;
                }
                login(email, psw);
                break;
            case R.id.tv_register:
                //注册页面
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            case R.id.tv_retrieve:
                //忘记密码页面
                startActivity(new Intent(LoginActivity.this, RetrieveActivity.class));
                break;
            case R.id.iv_eye:
                // The first tap (isShowPsw false) shows the password as plain text via
                // HideReturnsTransformationMethod with the showpsw icon. The next tap restores
                // masking with PasswordTransformationMethod.
                if (isShowPsw) {
                    isShowPsw = false;
                    ivEye.setImageResource(R.mipmap.hidepsw);
                    etPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isShowPsw = true;
                    ivEye.setImageResource(R.mipmap.showpsw);
                    etPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.iv_back:
                ActivityManagerUtils.getInstance().finishActivity(this);
                break;
        }
    }

    /**
     * 登录
     *
     * @param email
     * @param psw
     */
    private void login(String email, String psw) {
        // The HUD is shown before the call and dismissed first in each callback, so it is taken
        // down on both the error and the response path.
        ProgressDialogUtils.show(kProgressHUD);
        // Sends email and password as form parameters in a POST to UrlUtils.LOGIN; the outcome
        // arrives in the StringCallback below.
        OkHttpUtils.post()
                .addParams("email", email)
                .addParams("password", psw)
                .url(UrlUtils.LOGIN)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ProgressDialogUtils.dismiss(kProgressHUD);
                        // A request error counts as logged out. String.valueOf turns a null
                        // exception message into "null" for the log instead of passing null.
                        SPUtils.put(LoginActivity.this, "SP_USER_ISLOGIN", "0");
                        Log.e("error", String.valueOf(e.getMessage()));
                        Toast.makeText(LoginActivity.this, toastError, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ProgressDialogUtils.dismiss(kProgressHUD);
                        // Success needs a parsed object, isIsSuccess true and code exactly 10000.
                        // A reply with code 10001, or one that parses to null, takes the failure
                        // branch.
                        UserInfo userInfo = MyUtils.fromJson(response, UserInfo.class);
                        if (userInfo != null && userInfo.isIsSuccess() && userInfo.getCode() == 10000) {//登录成功
                            int userId = userInfo.getResult().getId();
                            String userEmail = userInfo.getResult().getEmail();
                            String password = userInfo.getResult().getPassword();
                            String name = userInfo.getResult().getName();
                            String hospital = userInfo.getResult().getHospital();
                            String profession = userInfo.getResult().getProfession();
                            String deparment = userInfo.getResult().getDeparment();

                            SPUtils.put(LoginActivity.this, "SP_USER_ID", userId);
                            SPUtils.put(LoginActivity.this, "SP_USER_EMAIL", userEmail);
                            // The result's password is stored as MyUtils.sha256 of its value, not
                            // as given.
                            SPUtils.put(LoginActivity.this, "SP_USER_PSW", MyUtils.sha256(password));
                            SPUtils.put(LoginActivity.this, "SP_USER_NAME", name);
                            SPUtils.put(LoginActivity.this, "SP_USER_HOSPITAL", hospital);
                            SPUtils.put(LoginActivity.this, "SP_USER_PROFESSION", profession);
                            SPUtils.put(LoginActivity.this, "SP_USER_DEPARMENT", deparment);
                            SPUtils.put(LoginActivity.this, "SP_USER_ISLOGIN", "1");

                            // The screen closes only after all profile keys and the "1" flag have
                            // been stored.
                            ActivityManagerUtils.getInstance().finishActivity(LoginActivity.this);
                        } else {
                            SPUtils.put(LoginActivity.this, "SP_USER_ISLOGIN", "0");
                            // The server's message is appended when the reply parsed; for a null
                            // parse only the local failure text is shown.
                            Toast.makeText(LoginActivity.this, toastLoginFaile + (userInfo == null ? "" : userInfo.getMsg()), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
