/*
 * Loads the host-posted entries of one live event and shows them through ZhiBoZBJAdapter.
 * onCreateView binds the adapter to the list field, then starts initData with the id extra from
 * the hosting activity's intent. The response callback parses the JSON into ZhiboZBJListBean
 * items, refreshes the adapter and toggles the empty notice. The share address from the reply is
 * kept in a static field for the live page.
 */
package com.landevik.wenjin.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.adapter.ZhiBoZBJAdapter;
import com.landevik.wenjin.bean.ZhiboZBJListBean;
import com.landevik.wenjin.utils.CallBackResponseContent;
import com.landevik.wenjin.utils.XutilsRequestUtil;
import com.lidroid.xutils.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播页的“直播间”：主持人发布的图文直播列表。直播id取自宿主页面的intent。
 */
public class ZhiBoZBJFragment extends Fragment {
	/** 直播的分享地址，直播间内容加载后设置，直播页分享时读取 */
	public static String ZBShareUrl;
	private TextView zbj_empty;
	/**
	 * The adapter holds this same list object, so the list is cleared and refilled in place rather
	 * than replaced.
	 */
	private List<ZhiboZBJListBean> list = new ArrayList<ZhiboZBJListBean>();
	private ZhiBoZBJAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.zhibo_fragment_zbj, container, false);
		ListView zbj_list = (ListView) view.findViewById(R.id.zbj_list);
		zbj_empty = (TextView) view.findViewById(R.id.zbj_empty);
		adapter = new ZhiBoZBJAdapter(list, getActivity());
		zbj_list.setAdapter(adapter);
		initData(getActivity().getIntent().getStringExtra("id"));
		return view;
	}

	private void initData(String id) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", id);
		XutilsRequestUtil.requestParamsData(params, "http://live.example/api/newsLiveContent?", new CallBackResponseContent() {
			@Override
			public void getResponseContent(String result) throws Exception {
				if (getActivity() == null) {
					return;
				}
				JSONObject obj = new JSONObject(result);
				// Cleared before the msgcode check, so a reply with any msgcode other than "0"
				// leaves the list empty and the empty notice visible.
				list.clear();
				if ("0".equals(obj.getString("msgcode"))) {
					ZBShareUrl = obj.getString("shareUrl");
					JSONArray array = obj.getJSONArray("data");
					// Each field is read with getString or getJSONArray, which throw when a key is
					// missing, so one entry without, for example, cimgs stops the parsing of that
					// entry and the ones after it.
					for (int i = 0; i < array.length(); i++) {
						JSONObject item = array.getJSONObject(i);
						ZhiboZBJListBean bean = new ZhiboZBJListBean();
						bean.setName(item.getString("name"));
						bean.setImg(item.getString("img"));
						bean.setPubtime(item.getString("pubtime"));
						bean.setSummary(item.getString("summary"));
						bean.setIsTop(item.getString("isTop"));
						bean.setPicCount(item.getString("picCount"));
						bean.setBigPic(item.getString("bigPic"));
						bean.setLink(item.getString("link"));
						List<String> cimgs = new ArrayList<String>();
						JSONArray imgs = item.getJSONArray("cimgs");
						for (int j = 0; j < imgs.length(); j++) {
							cimgs.add(imgs.getString(j));
						}
						bean.setCimgslist(cimgs);
						list.add(bean);
					}
				}
				adapter.notifyDataSetChanged();
				zbj_empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
			}

			@Override
			public void getFailContent(String result) {
				// On failure the list keeps what an earlier load put in it, and the notice shows
				// only when nothing has been loaded.
				if (getActivity() != null) {
					zbj_empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
				}
			}
		});
	}
}
