/*
 * Shows the saved nickname and avatar, and signs the user out. Sign-out resets the same eight
 * session values UserLoginActivity writes on success: login flag, token, user id, expiry, phone,
 * nickname, avatar and the third-party flag. It then closes this screen.
 */
package com.landevik.wenjin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.base.BaseActivity;
import com.landevik.wenjin.utils.SharePreferences;
import com.landevik.wenjin.utils.ToastFactory;
import com.landevik.wenjin.utils.UniversalImageLoadTool;

/**
 * 账号设置：显示昵称和头像，退出登录
 */
public class UserSettingActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_activity_setting);
		((TextView) findViewById(R.id.tv_usual_activity_head)).setText("账号设置");
		// An empty saved nickname also falls back to the default name, not only a missing one.
		String nickname = SharePreferences.getNickName(this, "新朋友");
		((TextView) findViewById(R.id.tv_setting_name)).setText(TextUtils.isEmpty(nickname) ? "新朋友" : nickname);
		String headPic = SharePreferences.getHeadimg(this, "");
		// With no saved avatar URL, the layout's own image stays. Otherwise the avatar is loaded
		// as a circle, with minehead as the placeholder.
		if (!TextUtils.isEmpty(headPic)) {
			UniversalImageLoadTool.disCirclePlay(headPic, (ImageView) findViewById(R.id.iv_setting_head),
					R.drawable.minehead, this);
		}
		findViewById(R.id.btn_logout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				logout();
			}
		});
	}

	/**
	 * 清除登录状态（我的页面据此显示登录框），回到我的页面
	 */
	private void logout() {
		// No request is sent to the server; sign-out only clears values stored on the device.
		SharePreferences.setIsLoginApp(this, "isLogin", false);
		SharePreferences.setToken(this, "token", "");
		SharePreferences.setUserId(this, "");
		SharePreferences.setExpire(this, "expire", "");
		SharePreferences.setUserPhone(this, "");
		SharePreferences.setNickName(this, "");
		SharePreferences.setHeadimg(this, "");
		SharePreferences.setIsThirdLogin(this, false);
		ToastFactory.getToast(this, "已退出登录").show();
		finish();
	}
}
