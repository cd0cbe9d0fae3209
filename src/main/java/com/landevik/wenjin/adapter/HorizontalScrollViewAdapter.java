/*
 * Turns a list of image URLs into item_zhibo_camera views. Each URL is loaded into the view's
 * ImageView through UniversalImageLoadTool, with placehold16_9 as the placeholder.
 */
package com.landevik.wenjin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.utils.UniversalImageLoadTool;

import java.util.List;

/**
 * 直播页横排机位的适配器：每项一张机位画面的图片
 */
public class HorizontalScrollViewAdapter extends BaseAdapter {
	/**
	 * Kept because the image loader takes a Context on every call.
	 */
	private Context mContext;
	private LayoutInflater mInflater;
	private List<String> mDatas;

	public HorizontalScrollViewAdapter(Context context, List<String> mDatas) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		this.mDatas = mDatas;
	}

	@Override
	public int getCount() {
		// A null list counts as zero items.
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled item is reused when one is given. The image loader is called on every bind,
		// so a reused view always gets the image for its new position.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_zhibo_camera, parent, false);
		}
		UniversalImageLoadTool.disPlay(mDatas.get(position), (ImageView) convertView.findViewById(R.id.zhibo_camera_image), mContext, R.drawable.placehold16_9);
		return convertView;
	}
}
