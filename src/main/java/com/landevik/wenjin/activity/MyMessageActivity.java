/*
 * Requests up to 20 messages from the news list service with searchType 12 and the saved token,
 * turns each returned item into a Message, and shows them in a ListView through MyMessageAdapter.
 * The messages list is shared by reference with the adapter, so every change to it is followed by
 * notifyDataSetChanged. Deletions reported by the adapter only remove the row on this device.
 */
package com.landevik.wenjin.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.adapter.MyMessageAdapter;
import com.landevik.wenjin.base.BaseActivity;
import com.landevik.wenjin.bean.Message;
import com.landevik.wenjin.utils.CallBackResponseContent;
import com.landevik.wenjin.utils.SharePreferences;
import com.landevik.wenjin.utils.ToastFactory;
import com.landevik.wenjin.utils.XutilsRequestUtil;
import com.lidroid.xutils.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 消息中心（推送消息通知的落点）：列出消息，长按可删除，点击看详情
 */
public class MyMessageActivity extends BaseActivity {
	/**
	 * The adapter reads this list directly. It is refilled in place (cleared, then added to) and
	 * never reassigned, so the adapter keeps seeing the current rows.
	 */
	private final List<Message> messages = new ArrayList<Message>();
	private MyMessageAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_activity_my_message);
		((TextView) findViewById(R.id.tv_usual_activity_head)).setText("消息中心");
		adapter = new MyMessageAdapter(messages, this);
		adapter.setDeleteListener(new MyMessageAdapter.MsgDeleteListener() {
			@Override
			public void delete(int position) {
				messages.remove(position);
				adapter.notifyDataSetChanged();
			}
		});
		((ListView) findViewById(R.id.lv_my_message)).setAdapter(adapter);
		initData();
	}

	private void initData() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("searchType", "12");
		params.addBodyParameter("pageSize", "20");
		params.addBodyParameter("token", SharePreferences.getToken(this, "token", ""));
		XutilsRequestUtil.requestParamsData(params, "http://news.example/news/getNewsList", new CallBackResponseContent() {
			@Override
			public void getResponseContent(String result) throws Exception {
				JSONObject object = new JSONObject(result);
				// Any msgcode other than the string "0" is treated as no messages, and the rows
				// already on screen stay as they are.
				if (!"0".equals(object.getString("msgcode"))) {
					ToastFactory.getToast(MyMessageActivity.this, "暂无消息").show();
					return;
				}
				// pubtime is parsed with this pattern into epoch milliseconds for the detail
				// page's formatter. A value whose start does not match makes parse throw, which
				// ends the loop early.
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
				JSONArray data = object.getJSONArray("data");
				// The list is cleared only after the success check, so a failed reload keeps the
				// old rows.
				messages.clear();
				for (int i = 0; i < data.length(); i++) {
					JSONObject item = data.getJSONObject(i);
					Message message = new Message();
					message.setTitle(item.getString("title"));
					// content is optional and becomes an empty string when absent, while title and
					// pubtime are required by getString.
					message.setContent(item.optString("content"));
					message.setCreateTime(format.parse(item.getString("pubtime")).getTime());
					messages.add(message);
				}
				adapter.notifyDataSetChanged();
			}

			@Override
			public void getFailContent(String result) {
				ToastFactory.getToast(MyMessageActivity.this, "暂无消息").show();
			}
		});
	}
}
