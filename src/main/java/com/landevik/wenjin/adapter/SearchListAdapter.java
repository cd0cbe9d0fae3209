/*
 * Shows search results as rows holding a news title and its update date. The date is converted to
 * display text by TimeUtil.getTime. Each row inflates search_list_item once, and recycled rows
 * reuse the two cached text views.
 */
package com.landevik.wenjin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.bean.NewsListItemBean;
import com.landevik.wenjin.utils.TimeUtil;

import java.util.ArrayList;

public class SearchListAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<NewsListItemBean> myNewsList;

	public SearchListAdapter(Context mContext,ArrayList<NewsListItemBean> myNewsList) {
		this.mContext = mContext;
		this.myNewsList = myNewsList;
	}

	public int getCount() {
		// A null list is treated as zero rows.
		return myNewsList == null ? 0: myNewsList.size();
	}

	public NewsListItemBean getItem(int position) {
		// Returns null for an empty list. getView is only asked for positions below getCount, so
		// it never sees that null.
		return (null != myNewsList && myNewsList.size() != 0) ? myNewsList.get(position)
				: null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.search_list_item, null);
			mHolder.search_title = (TextView)convertView.findViewById(R.id.search_title);
			mHolder.search_time = (TextView)convertView.findViewById(R.id.search_time);

			convertView.setTag(mHolder);
		}else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		// A recycled row gets both fields overwritten here, so no stale title or time remains.
		NewsListItemBean news = getItem(position);

		mHolder.search_title.setText(news.getTitle());

		// The raw updateDate is passed unchanged to TimeUtil.getTime, and its result is shown as
		// is.
		String time_str = TimeUtil.getTime(news.getUpdateDate());
		mHolder.search_time.setText(time_str);


		return convertView;

	}
	
	class ViewHolder {
		TextView search_title;
		TextView search_time;
	}

}
