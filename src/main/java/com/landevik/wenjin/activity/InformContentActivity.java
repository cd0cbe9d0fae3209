/*
 * Shows one Message passed in the "message" extra: its title, its content and its creation time
 * formatted as year-month-day hour:minute.
 */
package com.landevik.wenjin.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.base.BaseActivity;
import com.landevik.wenjin.bean.Message;
import com.landevik.wenjin.utils.TimeUtil;

/**
 * 消息详情：显示消息列表传来的一条消息（extra "message"）
 */
public class InformContentActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_activity_inform_content);
		((TextView) findViewById(R.id.tv_usual_activity_head)).setText("消息详情");
		Message message = (Message) getIntent().getSerializableExtra("message");
		// Without the extra, only the header text is set and the three fields keep their layout
		// defaults.
		if (message != null) {
			((TextView) findViewById(R.id.tv_inform_title)).setText(message.getTitle());
			((TextView) findViewById(R.id.tv_inform_time)).setText(TimeUtil.formatMS(message.getCreateTime(), "yyyy-MM-dd HH:mm"));
			((TextView) findViewById(R.id.tv_inform_content)).setText(message.getContent());
		}
	}
}
