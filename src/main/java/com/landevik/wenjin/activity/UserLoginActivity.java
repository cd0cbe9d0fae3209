/*
 * Handles sign-in by phone number and password, and links to registration, password recovery and
 * third-party sign-in through Umeng's UMShareAPI. A phone login checks the input locally, then
 * posts the number with an MD5 of the password. On a success code it writes the session to
 * SharePreferences: login flag, token, user id, expiry, phone, nickname, avatar, and the
 * third-party flag set off. It then closes itself together with the registration and recovery
 * screens. Third-party sign-in passes a ZxsUmUserinfoListener to getPlatformInfo, and
 * onActivityResult forwards results to the SDK so that flow can complete.
 */
package com.landevik.wenjin.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.app.AppManager;
import com.landevik.wenjin.base.BaseActivity;
import com.landevik.wenjin.listener.ZxsUmUserinfoListener;
import com.landevik.wenjin.utils.CallBackResponseContent;
import com.landevik.wenjin.utils.SharePreferences;
import com.landevik.wenjin.utils.ToastFactory;
import com.landevik.wenjin.utils.Utils;
import com.landevik.wenjin.utils.XutilsRequestUtil;
import com.landevik.wenjin.wigdet.ClearEditText;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import org.json.JSONObject;

/**
 * 登录页：手机号+密码登录，入口到注册、找回密码和第三方（微信/QQ/微博）登录
 */
public class UserLoginActivity extends BaseActivity implements View.OnClickListener {
	private ClearEditText etPhone;
	private ClearEditText etPassword;
	/**
	 * Umeng entry point bound to this activity. It starts platform authorization and also receives
	 * the results through onActivityResult.
	 */
	private UMShareAPI mShareAPI;
	/**
	 * One listener, created with this activity as context, is shared by the WeChat, QQ and Weibo
	 * buttons.
	 */
	private ZxsUmUserinfoListener infoListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_activity_login);
		((TextView) findViewById(R.id.tv_usual_activity_head)).setText("登录");
		etPhone = (ClearEditText) findViewById(R.id.et_login_phone);
		etPassword = (ClearEditText) findViewById(R.id.et_login_psw);
		findViewById(R.id.btn_login).setOnClickListener(this);
		findViewById(R.id.tv_login_register).setOnClickListener(this);
		findViewById(R.id.tv_login_forget).setOnClickListener(this);
		findViewById(R.id.iv_login_weixin).setOnClickListener(this);
		findViewById(R.id.iv_login_qq).setOnClickListener(this);
		findViewById(R.id.iv_login_weibo).setOnClickListener(this);
		mShareAPI = UMShareAPI.get(this);
		infoListener = new ZxsUmUserinfoListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_login:
				login();
				break;
			case R.id.tv_login_register:
				startActivity(new Intent(this, UserRegActivity.class));
				break;
			case R.id.tv_login_forget:
				startActivity(new Intent(this, UserFindPasswordOneActivity.class));
				break;
			case R.id.iv_login_weixin:
				// WeChat sign-in is tried only when the WeChat client is installed. QQ and Weibo
				// go straight to the SDK with no such check.
				if (isWeixinAvilible(this)) {
					mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, infoListener);
				} else {
					ToastFactory.getToast(this, "你还没有未安装微信应用或者你的微信版本过低，请安装最新正式版微信！").show();
				}
				break;
			case R.id.iv_login_qq:
				mShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, infoListener);
				break;
			case R.id.iv_login_weibo:
				mShareAPI.getPlatformInfo(this, SHARE_MEDIA.SINA, infoListener);
				break;
			default:
				break;
		}
	}

	/**
	 * 手机号登录：密码以 md5 发送，成功后保存登录状态并关闭登录页
	 */
	private void login() {
		// Only the phone number is trimmed; the password is sent exactly as typed, spaces
		// included.
		final String phone = etPhone.getText().toString().trim();
		String password = etPassword.getText().toString();
		// Checks run in order and stop at the first failure: empty phone, then phone format by
		// Utils.isMobileNO, then empty password. A request is sent only when all three pass.
		if (TextUtils.isEmpty(phone)) {
			ToastFactory.getToast(this, "手机号不能为空").show();
		} else if (!Utils.isMobileNO(phone)) {
			ToastFactory.getToast(this, "输入号码格式不正确").show();
		} else if (TextUtils.isEmpty(password)) {
			ToastFactory.getToast(this, "密码不能为空").show();
		} else {
			RequestParams params = new RequestParams();
			params.addBodyParameter("phone", phone);
			// The server receives Utils.md5 of the password rather than the typed text.
			params.addBodyParameter("passwd", Utils.md5(password));
			XutilsRequestUtil.requestParamsData(params,
					"http://app.example/TrsAppServer/userLoginAndRegister/userPhoneLogin.action",
					new CallBackResponseContent() {
						@Override
						public void getResponseContent(String result) throws Exception {
							JSONObject object = new JSONObject(result);
							// Success is the literal code "success". token and userid are
							// required, since getString throws when they are missing. expire,
							// nickName and headImg fall back to empty strings.
							if ("success".equals(object.getString("code"))) {
								SharePreferences.setIsLoginApp(UserLoginActivity.this, "isLogin", true);
								SharePreferences.setToken(UserLoginActivity.this, object.getString("token"));
								SharePreferences.setUserId(UserLoginActivity.this, object.getString("userid"));
								SharePreferences.setExpire(UserLoginActivity.this, "expire", object.optString("expire"));
								SharePreferences.setUserPhone(UserLoginActivity.this, phone);
								SharePreferences.setNickName(UserLoginActivity.this, object.optString("nickName"));
								SharePreferences.setHeadimg(UserLoginActivity.this, object.optString("headImg"));
								// Clears any third-party flag left over from an earlier session.
								SharePreferences.setIsThirdLogin(UserLoginActivity.this, false);
								ToastFactory.getToast(UserLoginActivity.this, "登录成功").show();
								// 注册、找回密码流程最后打开的也是登录页，登录后一并关闭
								AppManager.getAppManager().finishActivity(UserRegActivity.class);
								AppManager.getAppManager().finishActivity(UserFindPasswordOneActivity.class);
								AppManager.getAppManager().finishActivity(UserLoginActivity.class);
							} else {
								// Shows the server's msg when there is one, otherwise a generic
								// login-failure text.
								ToastFactory.getToast(UserLoginActivity.this, object.optString("msg", "登录失败")).show();
							}
						}

						@Override
						public void getFailContent(String result) {
							ToastFactory.getToast(UserLoginActivity.this, "网络异常,登录失败").show();
						}
					});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is passed on to the Umeng SDK so that authorization started in
		// onClick can deliver its callback.
		mShareAPI.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 判断是否安装了微信客户端
	 */
	public static boolean isWeixinAvilible(Context context) {
		// Fetches every installed package and compares each name with the WeChat client's package,
		// com.tencent.mm. A null package list counts as not installed.
		PackageManager packageManager = context.getPackageManager();
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				if ("com.tencent.mm".equals(pinfo.get(i).packageName)) {
					return true;
				}
			}
		}
		return false;
	}
}
