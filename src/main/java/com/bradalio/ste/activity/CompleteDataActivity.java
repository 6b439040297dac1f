/*
 * Shows a form where a user enters a name, picks an occupation from a spinner, and enters a
 * hospital or school and a department or specialty, then posts it to the server and, on success,
 * saves it to shared preferences and closes. The SP_LANGUAGE preference picks Chinese when empty
 * or "CN" and English otherwise. onCreate reads it once so initView can build the spinner entries
 * and hints, while onResume reads it again to set the titles and the toast texts that onClick and
 * the request callbacks use later. The spinner listener keeps the chosen entry in zhiye, which
 * validation and commit read.
 */
package com.bradalio.ste.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bradalio.ste.R;
import com.bradalio.ste.base.BaseActivity;
import com.bradalio.ste.model.CompleteInfo;
import com.bradalio.ste.utils.ActivityManagerUtils;
import com.bradalio.ste.utils.MyUtils;
import com.bradalio.ste.utils.ProgressDialogUtils;
import com.bradalio.ste.utils.SPUtils;
import com.bradalio.ste.utils.UrlUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CompleteDataActivity extends BaseActivity {

	@InjectView(R.id.iv_back)
	ImageView ivBack;
	@InjectView(R.id.tv_title)
	TextView tvTitle;
	@InjectView(R.id.et_name)
	EditText etName;
	@InjectView(R.id.spinner)
	Spinner spinner;
	@InjectView(R.id.et_hospital)
	EditText etHospital;
	@InjectView(R.id.et_keshi)
	EditText etKeshi;
	@InjectView(R.id.btn_register)
	Button btnRegister;

	/**
	 * Created once in onCreate; commit shows it and each request callback dismisses it.
	 */
	private KProgressHUD kProgressHUD;

	// 根据用户选择保存的职业
	private String zhiye;
	// 语言
	private String language;
	/**
	 * These toast texts are only assigned in onResume, which runs before the user can tap, so
	 * onClick and the callbacks use the wording of the language read at the last resume.
	 */
	private String toastName;
	private String toastZhiye;
	private String toastEmpty;
	private String toastError;
	private String toastSuccess;
	private String toastFaile;
	@InjectView(R.id.tv_hostitle)
	TextView tvHostitle;
	@InjectView(R.id.tv_keshititle)
	TextView tvKeshititle;
	@InjectView(R.id.tv_nameTitle)
	TextView tvNameTitle;
	@InjectView(R.id.tv_zhiyeTitle)
	TextView tvZhiyeTitle;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_completedata);
		ButterKnife.inject(this);
		kProgressHUD = ProgressDialogUtils.create(CompleteDataActivity.this,
				"提交中...");
		// initView depends on this value, since the spinner entries and hints are chosen from it.
		language = (String) SPUtils.get(this, "SP_LANGUAGE", "");
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();

		language = (String) SPUtils.get(this, "SP_LANGUAGE", "");
		// An empty value counts as Chinese, so when no language is stored and the default "" comes
		// back, Chinese text is shown.
		if (MyUtils.isStringEmpty(language) || language.equals("CN")) {
			// 中文
			tvTitle.setText("用户信息");
			tvNameTitle.setText("姓名");
			tvZhiyeTitle.setText("职业");
			btnRegister.setText("提 交");
			toastName = "姓名不能为空";
			toastZhiye = "请选择职业";
			toastEmpty = "不能为空";
			toastError = "服务器忙，请重试";
			toastSuccess = "提交成功";
			toastFaile = "提交失败，请重试";
		} else {
			// 英文
			tvTitle.setText("User information");
			tvNameTitle.setText("Full name");
			tvZhiyeTitle.setText("Profession");
			btnRegister.setText("Submit");
			toastName = "The name cannot be empty";
			toastZhiye = "Please choose the occupation";
			// The leading space matters because onClick prefixes this with a field label, giving
			// for example "School cannot be empty"; the Chinese form gives "学校不能为空".
			toastEmpty = " cannot be empty";
			toastError = "The server is busy, please try again";
			toastSuccess = "Submission of success";
			toastFaile = "Failure to submit, please try again";
		}
	}

	private void initView() {
		final List<String> list = new ArrayList<String>();
		if (MyUtils.isStringEmpty(language) || language.equals("CN")) {
			// 中文
			list.add("请选择");
			list.add("医生");
			list.add("医学生");
			list.add("护士");
			list.add("临床技师");
			list.add("药剂师");
			list.add("研究员");
			list.add("其他");
			etName.setHint("请输入");
			etKeshi.setHint("请输入");
			etHospital.setHint("请输入");
		} else {
			// 英文
			list.add("Please choose");
			list.add("Doctor");
			list.add("Medical students");
			list.add("Nurse");
			list.add("Clinical technician");
			list.add("Pharmacist");
			list.add("Researcher");
			list.add("Other");
			etName.setHint("Please enter");
			etKeshi.setHint("Please enter");
			etHospital.setHint("Please enter");
		}
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_item, list);
		dataAdapter.setDropDownViewResource(R.layout.spinner_list_item);
		spinner.setAdapter(dataAdapter);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View itemView, int position,
					long rowId) {
				// zhiye holds the display text itself, so the server receives the occupation in
				// whichever language the list was built in.
				zhiye = list.get(position);
				if (MyUtils.isStringEmpty(language) || language.equals("CN")) {
					// 中文
					if (zhiye.equals("医学生")) {
						tvHostitle.setText("学校");
						tvKeshititle.setText("专业");
					} else {
						tvHostitle.setText("医院");
						tvKeshititle.setText("科室");
					}
				} else {
					// 英文
					if (zhiye.equals("Medical students")) {
						tvHostitle.setText("School");
						tvKeshititle.setText("Speciality");
					} else {
						tvHostitle.setText("Hospital");
						tvKeshititle.setText("Department");
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// Values saved by an earlier successful commit prefill the form; empty ones leave the hint
		// showing.
		String name = (String) SPUtils.get(this, "SP_USER_NAME", "");
		String hospital = (String) SPUtils.get(this,
				"SP_USER_HOSPITAL", "");
		String profession = (String) SPUtils.get(this,
				"SP_USER_PROFESSION", "");
		String deparment = (String) SPUtils.get(this,
				"SP_USER_DEPARMENT", "");

		if (!MyUtils.isStringEmpty(name)) {
			etName.setText(name);
		}
		if (!MyUtils.isStringEmpty(hospital)) {
			etHospital.setText(hospital);
		}
		if (!MyUtils.isStringEmpty(deparment)) {
			etKeshi.setText(deparment);
		}

		// Finds the stored profession in the list; the last match wins, and if nothing matches,
		// for example an occupation saved in the other language, the placeholder at 0 stays
		// selected. With the Chinese list a stored "护士" gives position 3.
		int spinnerPosition = 0;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).equals(profession)) {
				spinnerPosition = i;
			}
		}
		spinner.setSelection(spinnerPosition, true);
	}

	@OnClick({ R.id.iv_back, R.id.btn_register })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			ActivityManagerUtils.getInstance().finishActivity(
					CompleteDataActivity.this);
			break;
		case R.id.btn_register:
			// Checks run in the order name, occupation, hospital, department; the first failure
			// shows its toast and returns without sending anything.
			final String name = etName.getText().toString().trim();
			final String hospital = etHospital.getText().toString().trim();
			final String keshi = etKeshi.getText().toString().trim();
			if (MyUtils.isStringEmpty(name)) {
				Toast.makeText(this, toastName, Toast.LENGTH_SHORT).show();
				return;
			}
			if (MyUtils.isStringEmpty(zhiye) || zhiye.equals("请选择")
					|| zhiye.equals("Please choose")) {
				Toast.makeText(this, toastZhiye, Toast.LENGTH_SHORT).show();
				return;
			}
			if (MyUtils.isStringEmpty(hospital)) {
				// The label is read from the view, so the message follows the school or hospital
				// wording set by the spinner listener.
				Toast.makeText(this, tvHostitle.getText() + toastEmpty,
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (MyUtils.isStringEmpty(keshi)) {
				Toast.makeText(this, tvKeshititle.getText() + toastEmpty,
						Toast.LENGTH_SHORT).show();
				return;
			}
			commit(name, hospital, keshi);
			break;
		}
	}

	private void commit(final String name, final String hospital,
			final String keshi) {

		// The cast needs SP_USER_ID to have been stored as an int; when it is absent, the default
		// 0 is sent as "0".
		int userId = (Integer) SPUtils.get(this, "SP_USER_ID", 0);
		ProgressDialogUtils.show(kProgressHUD);
		// The form keys, including "deparment", must match what the endpoint expects; profession
		// comes from zhiye at call time rather than from the method's arguments.
		OkHttpUtils.post().addParams("id", "" + userId).addParams("name", name)
				.addParams("hospital", hospital).addParams("profession", zhiye)
				.addParams("deparment", keshi).url(UrlUtils.COMPLETE_DATA)
				.build().execute(new StringCallback() {

			@Override
			public void onError(Call call, Exception e, int id) {
				ProgressDialogUtils.dismiss(kProgressHUD);
				Toast.makeText(CompleteDataActivity.this, toastError,
						Toast.LENGTH_SHORT).show();
				// String.valueOf logs the text "null" when the exception has no message.
				Log.e("error", String.valueOf(e.getMessage()));
			}

			@Override
			public void onResponse(String response, int id) {
				Log.e("response", response);
				ProgressDialogUtils.dismiss(kProgressHUD);

				// An empty body, or one that is not JSON, gives null, which is handled below as a failure.
				CompleteInfo completeInfo = MyUtils.fromJson(response,
						CompleteInfo.class);
				if (completeInfo == null) {
					Toast.makeText(CompleteDataActivity.this, toastFaile,
							Toast.LENGTH_SHORT).show();
				} else {
					// Success needs both the flag and code 10000; any other combination, such as a
					// true flag with a different code, is reported as a failure and nothing is
					// saved.
					if (completeInfo.isIsSuccess()
							&& completeInfo.getCode() == 10000) {
						// 提交成功，保存用户信息
						SPUtils.put(CompleteDataActivity.this,
								"SP_USER_NAME", name);
						SPUtils.put(CompleteDataActivity.this,
								"SP_USER_HOSPITAL", hospital);
						SPUtils.put(CompleteDataActivity.this,
								"SP_USER_PROFESSION", zhiye);
						SPUtils.put(CompleteDataActivity.this,
								"SP_USER_DEPARMENT", keshi);
						Toast.makeText(CompleteDataActivity.this,
								toastSuccess, Toast.LENGTH_SHORT).show();
						// The preferences are written before finishing, so the next opening of
						// this screen prefills the submitted values.
						ActivityManagerUtils.getInstance().finishActivity(
								CompleteDataActivity.this);
					} else {
						Toast.makeText(CompleteDataActivity.this, toastFaile,
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

	}
}
