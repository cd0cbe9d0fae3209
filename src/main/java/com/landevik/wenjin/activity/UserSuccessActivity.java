/*
 * Only shows the user_activity_success layout; it has no listeners or logic of its own.
 */
package com.landevik.wenjin.activity;

import android.app.Activity;
import android.os.Bundle;

import com.landevik.wenjin.R;

public class UserSuccessActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_activity_success);
	}

}
