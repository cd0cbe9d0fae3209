package com.landevik.wenjin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.base.BaseActivity;

/**
 * 关于我们
 */
public class UserAboutActivity extends BaseActivity {
	private ImageView m_back;
	private TextView m_title;
	private Button btn_copyright;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_activity_about);
		m_title = (TextView) findViewById(R.id.tv_usual_activity_head);
		m_title.setText("关于我们");

		m_back = (ImageView) findViewById(R.id.main_title_back);
		m_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackClick();
			}
		});
		
		btn_copyright = (Button) findViewById(R.id.btn_copyright);
		btn_copyright.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(UserAboutActivity.this,UserCopyRightActivity.class);
				UserAboutActivity.this.startActivity(intent);
			}
		});
	}

	/**
	 * Delegates to the inherited back handling, so the arrow behaves like the system back key.
	 */
	private void onBackClick() {
		super.onBackPressed();
	}
}
