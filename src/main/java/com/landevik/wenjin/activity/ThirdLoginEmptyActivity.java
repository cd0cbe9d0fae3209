/*
 * Completes a third-party login without a screen of its own. onCreate copies the token, nickname,
 * head image and platform from the extras. getUserMsg then marks the user as logged in through a
 * third party, clears the stored phone and posts the token to the user endpoint. Profile values
 * from the server win when present; otherwise the values from the extras are stored. Both outcomes
 * show a success toast, close the login screen and finish this activity.
 */
package com.landevik.wenjin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.landevik.wenjin.app.AppConstant;
import com.landevik.wenjin.app.AppManager;
import com.landevik.wenjin.utils.CallBackResponseContent;
import com.landevik.wenjin.utils.SharePreferences;
import com.landevik.wenjin.utils.ToastFactory;
import com.landevik.wenjin.utils.XutilsRequestUtil;
import com.lidroid.xutils.http.RequestParams;

import org.json.JSONObject;

public class ThirdLoginEmptyActivity extends Activity {
	private String token;
	private String headImg;
	private String nickName;
	private String platform;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		token = intent.getStringExtra("token");
		nickName = intent.getStringExtra("nickName");
		headImg = intent.getStringExtra("headImg");
		platform = intent.getStringExtra("platform");
        getUserMsg();
	}
    
	private void getUserMsg(){
    	// The login flags are written before the request, so they stay set even if it fails.
    	SharePreferences.setUserPhone(this, "");
    	SharePreferences.setIsLoginApp(this, "isLogin", true);
    	SharePreferences.setIsThirdLogin(this, true);
		String getUserUrl = AppConstant.GETUSER;
	    RequestParams params = new RequestParams();
	    params.addBodyParameter("token", token);
		XutilsRequestUtil.requestParamsData(params,getUserUrl,new CallBackResponseContent() {
			public void getResponseContent(String json) throws Exception {
				JSONObject object = new JSONObject(json);
				// success is compared as the string "true"; any other value falls back to the
				// extras.
				if(object.getString("success") != null && object.getString("success").equals("true")){
					JSONObject data = object.getJSONObject("data");
					// A JSON null or an empty nickname from the server means the one from the
					// extras is stored; the head image below follows the same rule.
					String remoteNickName = data.isNull("nickName") ? null : data.getString("nickName");
					if(remoteNickName != null && !TextUtils.isEmpty(remoteNickName)){
						SharePreferences.setNickName(ThirdLoginEmptyActivity.this, remoteNickName);
					}else{
						SharePreferences.setNickName(ThirdLoginEmptyActivity.this, nickName);
					}
					String head = data.isNull("headImg") ? null : data.getString("headImg");
					if(head != null && !TextUtils.isEmpty(head)){
						SharePreferences.setHeadimg(ThirdLoginEmptyActivity.this, head);
					}else{
						SharePreferences.setHeadimg(ThirdLoginEmptyActivity.this, headImg);
					}
				}else{
					SharePreferences.setNickName(ThirdLoginEmptyActivity.this, nickName);
					SharePreferences.setHeadimg(ThirdLoginEmptyActivity.this, headImg);
				}
				// Platform is matched without regard to case; an unknown value leaves the label
				// empty, so the toast shows only the success text.
				String plat = "";
				if("qq".equalsIgnoreCase(platform)){
					plat = "QQ";
				}else if("wechat".equalsIgnoreCase(platform)){
					plat = "微信";
				}else if("weibo".equalsIgnoreCase(platform)){
					plat = "微博";
				}
				ToastFactory.getToast(ThirdLoginEmptyActivity.this,plat+"登录成功").show();
				// Closes the login screen through AppManager before this activity finishes.
				AppManager.getAppManager().finishActivity(UserLoginActivity.class);
		    	ThirdLoginEmptyActivity.this.finish();
			}
			// A failed request still counts as a successful login and stores the values from the
			// extras.
			public void getFailContent(String ex) {
				SharePreferences.setNickName(ThirdLoginEmptyActivity.this, nickName);
				SharePreferences.setHeadimg(ThirdLoginEmptyActivity.this, headImg);
				String plat = "";
				if("qq".equalsIgnoreCase(platform)){
					plat = "QQ";
				}else if("wechat".equalsIgnoreCase(platform)){
					plat = "微信";
				}else if("weibo".equalsIgnoreCase(platform)){
					plat = "微博";
				}
				ToastFactory.getToast(ThirdLoginEmptyActivity.this,plat+"登录成功").show();
				AppManager.getAppManager().finishActivity(UserLoginActivity.class);
		    	ThirdLoginEmptyActivity.this.finish();
			}		
		});
	}
}
