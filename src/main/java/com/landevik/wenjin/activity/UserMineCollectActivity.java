/*
 * Fetches the signed-in user's favorites with the saved token and shows them in a pull-to-refresh
 * MyListView through MineCollectAdapter. onRefresh and onLoadMore both rerun the same full
 * request, since no page parameter is sent, and each response rebuilds the whole list. Every
 * response, success or failure, first calls onLoad to stop the refresh and load-more indicators
 * and to stamp the refresh time.
 */
package com.landevik.wenjin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.adapter.MineCollectAdapter;
import com.landevik.wenjin.bean.MineColletBean;
import com.landevik.wenjin.utils.CallBackResponseContent;
import com.landevik.wenjin.utils.SharePreferences;
import com.landevik.wenjin.utils.ToastFactory;
import com.landevik.wenjin.utils.XutilsRequestUtil;
import com.landevik.wenjin.view.MyListView;
import com.lidroid.xutils.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的收藏（第二入口）：下拉刷新，点击打开文章，长按删除
 */
public class UserMineCollectActivity extends Activity implements MyListView.IXListViewListener {
	private MyListView lvCollect;
	private MineCollectAdapter collectAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_activity_mine_collect);
		((TextView) findViewById(R.id.tv_usual_activity_head)).setText("我的收藏");
		// The clear-all button in this layout is hidden on this screen.
		findViewById(R.id.btn_clear).setVisibility(View.GONE);
		lvCollect = (MyListView) findViewById(R.id.mlv_collect);
		lvCollect.setPullRefreshEnable(true);
		lvCollect.setXListViewListener(this);
		initData();
	}

	public void initData() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", SharePreferences.getToken(this, "token", ""));
		XutilsRequestUtil.requestParamsData(params,
				"http://news.example/TrsAppServer/ownNewsCol/getOwnCollectNews.action", new CallBackResponseContent() {
					@Override
					public void getResponseContent(String result) throws Exception {
						onLoad();
						JSONObject object = new JSONObject(result);
						// Any code other than "success" shows the server's msg, or a default text,
						// and leaves the current list untouched.
						if (!"success".equals(object.getString("code"))) {
							ToastFactory.getToast(UserMineCollectActivity.this, object.optString("msg", "获取收藏失败")).show();
							return;
						}
						JSONArray data = object.getJSONArray("data");
						List<MineColletBean.CollectBean> list = new ArrayList<MineColletBean.CollectBean>();
						for (int i = 0; i < data.length(); i++) {
							JSONObject item = data.getJSONObject(i);
							MineColletBean.CollectBean bean = new MineColletBean.CollectBean();
							// Server fields map onto the bean: nid to docid and picture to imgurl.
							// Missing fields become empty strings.
							bean.docid = item.optString("nid");
							bean.title = item.optString("title");
							bean.imgurl = item.optString("picture");
							bean.url = item.optString("url");
							// 收藏的都是有详情地址的文章，按文章打开
							bean.type = "1";
							list.add(bean);
						}
						// An empty result still goes on to the adapter below, so the toast is
						// shown and the list is refreshed with no entries.
						if (list.isEmpty()) {
							ToastFactory.getToast(UserMineCollectActivity.this, "暂无收藏").show();
						}
						// The adapter is created on the first successful load and reused
						// afterwards; later loads only hand it the new list.
						if (collectAdapter == null) {
							collectAdapter = new MineCollectAdapter(list, UserMineCollectActivity.this);
							lvCollect.setAdapter(collectAdapter);
						} else {
							collectAdapter.updateData(list);
						}
					}

					@Override
					public void getFailContent(String result) {
						onLoad();
						ToastFactory.getToast(UserMineCollectActivity.this, "网络异常,获取收藏失败").show();
					}
				});
	}

	/**
	 * Behaves the same as the system back button.
	 */
	public void backClick(View v) {
		super.onBackPressed();
	}

	@Override
	public void onRefresh() {
		initData();
	}

	@Override
	public void onLoadMore() {
		initData();
	}

	private void onLoad() {
		lvCollect.stopRefresh();
		lvCollect.stopLoadMore();
		// Stamps the current time as hour:minute:second on the list as the last refresh time.
		lvCollect.setRefreshTime(new SimpleDateFormat("HH:mm:ss").format(new Date()));
	}
}
