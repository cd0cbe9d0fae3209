/*
 * Sends user feedback together with a contact number and app and device details. The back arrow
 * and the submit button both go through onClick. call validates in order: the yijian text must be
 * non-empty, then shouji must be non-empty and pass Utils.isMobileNO. The first failing check
 * shows its toast and nothing is sent. When all checks pass, the form is posted to
 * AppConstant.ZXS_YJ_FEEDBACK.
 */
package com.landevik.wenjin.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.landevik.wenjin.R;
import com.landevik.wenjin.app.AppConstant;
import com.landevik.wenjin.base.BaseActivity;
import com.landevik.wenjin.utils.CallBackResponseContent;
import com.landevik.wenjin.utils.Utils;
import com.landevik.wenjin.utils.XutilsRequestUtil;
import com.lidroid.xutils.http.RequestParams;

public class UserYiJianActivity extends BaseActivity implements View.OnClickListener {
	
	private TextView m_title;
	private ImageView m_back;
	private Button back;
	private EditText yijian,shouji;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.user_activity_yi_jian);
		m_title = (TextView) findViewById(R.id.tv_usual_activity_head);
		m_title.setText("意见反馈");
		yijian=(EditText) findViewById(R.id.et_yijian);
		shouji=(EditText) findViewById(R.id.et_shouji);
		
		m_back = (ImageView) findViewById(R.id.main_title_back);
		m_back.setOnClickListener(this);
		
		back = (Button) findViewById(R.id.btn_call_back);
		back.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_title_back:
			onBackClick();
			break;
		case R.id.btn_call_back:
			call();
			break;
		default:
			break;
		}
	}

	private void onBackClick() {
		super.onBackPressed();
	}

	private void call() {
		// Checks run in this order and stop at the first failure, so only one message shows per
		// tap.
		if(TextUtils.isEmpty(yijian.getText().toString())){
			Toast.makeText(this, "请输入反馈意见", Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(shouji.getText().toString())){
			Toast.makeText(this, "请输入联系方式", Toast.LENGTH_SHORT).show();
		}else if(!Utils.isMobileNO(shouji.getText().toString())){
			Toast.makeText(this, "请输入正确的联系方式", Toast.LENGTH_SHORT).show();
		}else{

			String feedBack=yijian.getText().toString();
			String contactName=shouji.getText().toString();
			// These extra fields describe the sender's setup: the app version name from Utils, the
			// package name, the device model and the Android release string.
			String version=Utils.getAppVersionName(this);
			String appName=getPackageName();
			String sysModel=Build.MODEL;
			String sysVersion=Build.VERSION.RELEASE;
			RequestParams yijianParams= new RequestParams();
			yijianParams.addBodyParameter("version",version);
			yijianParams.addBodyParameter("appName", appName);
			yijianParams.addBodyParameter("sysModel", sysModel);
			yijianParams.addBodyParameter("sysVersion", sysVersion);
			yijianParams.addBodyParameter("message", feedBack);
			yijianParams.addBodyParameter("contactName", contactName);
			yijianParams.addBodyParameter("sysVersion", sysVersion);
			XutilsRequestUtil.requestParamsData(yijianParams, AppConstant.ZXS_YJ_FEEDBACK, new CallBackResponseContent() {
				@Override
				public void getResponseContent(String result) throws Exception {
					// A reply body of exactly "1" is success and closes the screen; any other
					// body, such as "0" or "1" with trailing whitespace, keeps the form open so
					// the user can retry.
					if (result.equals("1")) {
						finish();
						Toast.makeText(UserYiJianActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(UserYiJianActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void getFailContent(String result) {
					// A network failure also leaves the entered text in place, the same as a
					// rejected reply.
					Toast.makeText(UserYiJianActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
				}
			});
			
		}
		
	}
}
