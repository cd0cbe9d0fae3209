/*
 * Finishes phone registration: it takes the phone number and verification code handed over by the
 * previous screen, reads the password typed here, and posts all three to the registration
 * endpoint. The password is sent as its Utils.md5 hash, while the text as typed is kept in a field
 * so the asynchronous success callback can save it. A response whose "success" field is "true"
 * stores the phone number and password in preferences, closes this screen and opens
 * UserLoginActivity. Any other response shows the server's "message", and a network failure shows
 * a generic toast.
 */
package com.landevik.wenjin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.landevik.wenjin.R;
import com.landevik.wenjin.base.BaseActivity;
import com.landevik.wenjin.utils.CallBackResponseContent;
import com.landevik.wenjin.utils.SharePreferences;
import com.landevik.wenjin.utils.StatusBarUtil;
import com.landevik.wenjin.utils.ToastFactory;
import com.landevik.wenjin.utils.Utils;
import com.landevik.wenjin.utils.XutilsRequestUtil;
import com.landevik.wenjin.wigdet.ClearEditText;
import com.lidroid.xutils.http.RequestParams;

import org.json.JSONObject;

public class UserSettingPswActivity extends BaseActivity {

	private ClearEditText et_psw_setting;
	private Button btn_psw_register;
	private String phonenumber; // 得到手机号
	private String identify; // 得到验证码
	/**
	 * Password text from the last submit, read later by the response callback when it saves
	 * credentials.
	 */
	private String password;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.user_activity_setting_psw);
		StatusBarUtil.setWindowStatusBarColor(this, R.color.zxs_xw_top_bg);
		initView();
		initData();
	}

	private void initView() {
		et_psw_setting = (ClearEditText) findViewById(R.id.et_psw_setting);
		btn_psw_register = (Button) findViewById(R.id.btn_psw_register);
	}

	/**
	 * Both extras are null if the previous screen did not put them under these exact keys.
	 */
	private void initData() {
		Intent intent = getIntent();
		phonenumber = intent.getStringExtra("userName");
		identify = intent.getStringExtra("yanzhengma");
	}

	public void onRegsterClick(View v) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userName", phonenumber);
		// Read at tap time, so an empty field is still hashed and submitted.
		password = et_psw_setting.getText().toString();
		String md5_password = Utils.md5(password);
		params.addBodyParameter("password", md5_password);
		params.addBodyParameter("source", "chinanews");
		params.addBodyParameter("checkCode", identify);

		XutilsRequestUtil
				.requestParamsData(
						params,
						"http://www.app-server.example/TrsAppServer/userLoginAndRegister/userPhoneRegister.action",
						new CallBackResponseContent() {
							@Override
							public void getResponseContent(String result)
									throws Exception {
								JSONObject object = new JSONObject(result);
								// Only the exact string "true" counts as success; for example
								// {"success":"false","message":"..."} takes the else branch and
								// shows that message.
								if (object.getString("success") != null
										&& object.getString("success").equals(
												"true")) {
									SharePreferences.setUserName(
											UserSettingPswActivity.this,
											"user_name", phonenumber);
									SharePreferences.setPassword(
											UserSettingPswActivity.this,
											password);
									ToastFactory.getToast(
											UserSettingPswActivity.this, "注册成功")
											.show();
									Intent intent = new Intent(
											UserSettingPswActivity.this,
											UserLoginActivity.class);
									// Finishing first takes this screen off the back stack, so
									// pressing back on the login screen does not return here.
									finish();
									startActivity(intent);
								} else {
									Log.e("注册失败", object.getString("message"));
									ToastFactory.getToast(
											UserSettingPswActivity.this,
											"注册失败" + object.getString("message"))
											.show();
								}
							}

							@Override
							public void getFailContent(String result) {
								ToastFactory.getToast(
										UserSettingPswActivity.this,
										"网络异常,注册失败,请稍后再试试").show();
							}
						});

	}

	/**
	 * 返回
	 * 
	 * @param view
	 */
	public void backClick(View view) {
		super.onBackPressed();
	}

}
