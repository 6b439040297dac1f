/*
 * Lets a user set a new password using two fields, each with an eye toggle that switches between
 * masked and plain text. The OK button checks that both are non-empty and equal after trimming. On
 * a match it posts the stored SP_USER_EMAIL and the new password to UrlUtils.UPDATE_PSW, showing a
 * progress HUD until the reply. Texts and toast messages follow the SP_LANGUAGE preference and are
 * refreshed in onResume, before any tap can use them.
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

public class UpdatePswActivity extends BaseActivity {
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.et_newPsw)
    EditText etNewPsw;
    @InjectView(R.id.iv_eye)
    ImageView ivEye;
    @InjectView(R.id.et_newPswCheck)
    EditText etNewPswCheck;
    @InjectView(R.id.iv_eyecheck)
    ImageView ivEyecheck;
    @InjectView(R.id.btn_ok)
    Button btnOk;

    /**
     * Visibility flags for the two fields. Each starts false and flips on every tap of its eye
     * icon, so the first tap shows the text.
     */
    private Boolean isShowPsw = false;
    private Boolean isShowPswCheck = false;
    private KProgressHUD kProgressHUD;
    /**
     * Toast texts for an empty password, an empty confirmation, a mismatch, a network error,
     * success and failure, in the chosen language.
     */
    private String toastPsw;
    private String toastPswCheck;
    private String toastPswCheck01;
    private String toastError;
    private String toastSuccess;
    private String toastFaile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updatepsw);
        ButterKnife.inject(this);
        // Created once here and reused for each submit. commit shows it, and each of its exit
        // paths dismisses it.
        kProgressHUD = ProgressDialogUtils.create(UpdatePswActivity.this, "提交中...");

    }

    @Override
    protected void onResume() {
        super.onResume();
        //显示语言
        String language = (String) SPUtils.get(UpdatePswActivity.this, "SP_LANGUAGE", "");
        // Unlike SettingActivity, the default is "", so a missing key and "CN" both give Chinese,
        // and anything else gives English.
        if (MyUtils.isStringEmpty(language) || language.equals("CN")) {
            tvTitle.setText("更改密码");
            etNewPsw.setHint("请输入新密码");
            etNewPswCheck.setHint("请确认新密码");
            btnOk.setText("确 定");
            toastPsw = "密码不能为空";
            toastPswCheck = "确认密码不能为空";
            toastPswCheck01 = "密码与确认密码不一致";
            toastError = "服务器忙，请重试";
            toastSuccess = "找回密码成功";
            toastFaile = "失败，请重试";
        } else {
            tvTitle.setText("Change the password");
            etNewPsw.setHint("New password");
            etNewPswCheck.setHint("Confirm the new password ");
            btnOk.setText("Change");
            toastPsw = "The password can not be empty";
            toastPswCheck = "The confirmed password cannot be empty";
            toastPswCheck01 = "The password is not consistent with the confirmed password";
            toastError = "The server is busy, please try again";
            toastSuccess = "Retrieve the password successfully";
            toastFaile = "Fail, try again";
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_eye, R.id.iv_eyecheck, R.id.btn_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                ActivityManagerUtils.getInstance().finishActivity(UpdatePswActivity.this);
                break;
            case R.id.iv_eye:
                if (isShowPsw) {
                    //隐藏密码
                    isShowPsw = false;
                    ivEye.setImageResource(R.mipmap.hidepsw);
                    etNewPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    //密码可见
                    isShowPsw = true;
                    ivEye.setImageResource(R.mipmap.showpsw);
                    etNewPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.iv_eyecheck:
                if (isShowPswCheck) {
                    //隐藏密码
                    isShowPswCheck = false;
                    ivEyecheck.setImageResource(R.mipmap.hidepsw);
                    etNewPswCheck.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    //密码可见
                    isShowPswCheck = true;
                    ivEyecheck.setImageResource(R.mipmap.showpsw);
                    etNewPswCheck.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.btn_ok:
                // Both inputs are trimmed before the checks, so "abc " and "abc" count as equal,
                // and a value made only of spaces counts as empty.
                String psw = etNewPsw.getText().toString().trim();
                String pswCheck = etNewPswCheck.getText().toString().trim();
                // Checks run in order and stop at the first failure: empty password, then empty
                // confirmation, then mismatch. Only when all pass is commit called.
                if (MyUtils.isStringEmpty(psw)) {
                    Toast.makeText(UpdatePswActivity.this, toastPsw, Toast.LENGTH_SHORT).show();
                } else if (MyUtils.isStringEmpty(pswCheck)) {
                    Toast.makeText(UpdatePswActivity.this, toastPswCheck, Toast.LENGTH_SHORT).show();
                } else if (!psw.equals(pswCheck)) {
                    Toast.makeText(UpdatePswActivity.this, toastPswCheck01, Toast.LENGTH_SHORT).show();
                } else {
                    commit(psw);

                }

                break;
        }
    }

    /**
     * psw is final so the anonymous callback can still use it when the reply arrives.
     */
    private void commit(final String psw) {
        ProgressDialogUtils.show(kProgressHUD);
        // The email comes from preferences, not from the form. If none is stored, the HUD is
        // closed at once and the failure toast is shown without a request.
        String email = (String) SPUtils.get(UpdatePswActivity.this, "SP_USER_EMAIL", "");
        if (MyUtils.isStringEmpty(email)) {
            ProgressDialogUtils.dismiss(kProgressHUD);
            Toast.makeText(UpdatePswActivity.this, toastFaile, Toast.LENGTH_SHORT).show();

        } else {
            // Sends the stored email and the trimmed new password as POST parameters.
            OkHttpUtils.post().
                    addParams("email", email).
                    addParams("password", psw).
                    url(UrlUtils.UPDATE_PSW).
                    build().
                    execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ProgressDialogUtils.dismiss(kProgressHUD);
                            Toast.makeText(UpdatePswActivity.this, toastError, Toast.LENGTH_SHORT).show();
                            // String.valueOf turns a null exception message into "null", so Log.e
                            // always receives a string.
                            Log.e("error", String.valueOf(e.getMessage()));

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("response", response);
                            ProgressDialogUtils.dismiss(kProgressHUD);
                            UpdatePswInfo updatePswInfo = MyUtils.fromJson(response, UpdatePswInfo.class);
                            // Success needs all three: a non-null result from MyUtils.fromJson,
                            // isIsSuccess() true and code 10000. Anything else shows the failure
                            // toast and keeps the screen open.
                            if (updatePswInfo != null && updatePswInfo.isIsSuccess() && updatePswInfo.getCode() == 10000) {
                                Toast.makeText(UpdatePswActivity.this, toastSuccess, Toast.LENGTH_SHORT).show();
                                // Stores the value MyUtils.sha256 returns for the new password
                                // under SP_USER_PSW, not the typed text, before the screen is
                                // finished.
                                SPUtils.put(UpdatePswActivity.this, "SP_USER_PSW", MyUtils.sha256(psw));
                                ActivityManagerUtils.getInstance().finishActivity(UpdatePswActivity.this);
                            } else {
                                Toast.makeText(UpdatePswActivity.this, toastFaile, Toast.LENGTH_SHORT).show();

                            }


                        }
                    });

        }
    }
}
