/*
 * Lists the comments of the CySDKUtil.TOPIC_ID topic from the Cyan SDK in a plain text list. The
 * request starts in onCreateView, and its callback either fills the list or shows the empty
 * notice.
 */
package com.landevik.wenjin.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.utils.CySDKUtil;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.TopicCommentsResp;

/**
 * 直播页的“聊天室”：这场直播的评论（畅言话题CySDKUtil.TOPIC_ID），新的在前。
 * 发表评论后直播页会重新创建本页面以刷新。
 */
public class ZhiBoLTSFragment extends Fragment {
	private ListView lts_list;
	private TextView lts_empty;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.zhibo_fragment_lts, container, false);
		lts_list = (ListView) view.findViewById(R.id.lts_list);
		lts_empty = (TextView) view.findViewById(R.id.lts_empty);
		CyanSdk.getInstance(getActivity()).getTopicComments(CySDKUtil.TOPIC_ID, new CyanRequestListener<TopicCommentsResp>() {
			@Override
			public void onRequestSucceeded(TopicCommentsResp resp) {
				// The reply can arrive after the fragment has left its activity; without this
				// check the adapter would be built with a null context.
				if (getActivity() == null) {
					return;
				}
				lts_list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, resp.comments));
				// The empty notice shows both for an empty comment list and, below, for a failed
				// request.
				lts_empty.setVisibility(resp.comments.isEmpty() ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onRequestFailed(CyanException e) {
				if (getActivity() != null) {
					lts_empty.setVisibility(View.VISIBLE);
				}
			}
		});
		return view;
	}
}
