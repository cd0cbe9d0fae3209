/*
 * Pages a full-screen image viewer: each URL in the list becomes one zoomable page, created when
 * the pager asks for it and removed when the pager drops it. The page view itself is the key
 * object returned by instantiateItem, which is why isViewFromObject compares by identity.
 * setPrimaryItem hands the page now in front to the pager.
 */
package com.landevik.wenjin.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landevik.wenjin.R;
import com.landevik.wenjin.utils.UniversalImageLoadTool;
import com.landevik.wenjin.view.imageshow.ImageShowViewPager;
import com.landevik.wenjin.view.imageshow.TouchImageView;

import java.util.ArrayList;

/**
 * 大图浏览的适配器：每个图片地址一页，可缩放
 */
public class XinWenDetailImageAdapter extends PagerAdapter {
	private Context context;
	private ArrayList<String> imgsUrl;

	public XinWenDetailImageAdapter(Context context, ArrayList<String> imgsUrl) {
		this.context = context;
		this.imgsUrl = imgsUrl;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, giving zero pages.
		return imgsUrl == null ? 0 : imgsUrl.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Inflated with attachToRoot false and then added explicitly; the layout's root must be a
		// TouchImageView or this cast throws.
		TouchImageView image = (TouchImageView) LayoutInflater.from(context).inflate(R.layout.item_imageshow_page, container, false);
		UniversalImageLoadTool.disPlay(imgsUrl.get(position), image, context);
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// The cast below requires the container to be an ImageShowViewPager and the page object to
		// be the TouchImageView made in instantiateItem.
		super.setPrimaryItem(container, position, object);
		// 让ViewPager知道当前页的图片，放大时先拖动图片
		((ImageShowViewPager) container).mCurrentView = (TouchImageView) object;
	}
}
