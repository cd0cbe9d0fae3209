package com.landevik.wenjin.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.base.BaseActivity;

/**
 * 版权声明
 */
public class UserCopyRightActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before the header lookup below, which finds nothing until a layout is
		// set.
		setContentView(R.layout.user_activity_copyright);
		((TextView) findViewById(R.id.tv_usual_activity_head)).setText("版权声明");
	}
}
