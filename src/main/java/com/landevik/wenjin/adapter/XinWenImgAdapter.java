/*
 * Fills a list of image-news rows from XinWenImgListBean items. Each inflated
 * xinwen_image_list_item row is reused through a ViewHolder, and xUtils injects the holder's
 * fields from their annotations. getView sets the title colour from read state and night mode, the
 * picture count, an optional source, a formatted time and a cover sized from BaseActivity's large
 * image dimensions. One share popup, built in the constructor with this adapter as its
 * UMShareListener, serves every row's share button, and share outcomes come back to the toast
 * callbacks at the end.
 */
package com.landevik.wenjin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.app.AppApplication;
import com.landevik.wenjin.base.BaseActivity;
import com.landevik.wenjin.bean.XinWenImgListBean;
import com.landevik.wenjin.exploreexpress.UmengSharePopupwindow;
import com.landevik.wenjin.utils.TimeUtil;
import com.landevik.wenjin.utils.ToastFactory;
import com.landevik.wenjin.utils.UniversalImageLoadTool;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public class XinWenImgAdapter extends BaseAdapter implements UMShareListener {

	/**
	 * Held by reference, so getCount and getView read the caller's own list and see its edits
	 * after notifyDataSetChanged.
	 */
	List<XinWenImgListBean> list;
	LayoutInflater inflater;
	Context mContext;
	private UmengSharePopupwindow uShare;

	// 传递一个list, 实现通用化
	public XinWenImgAdapter(List<XinWenImgListBean> mList, Context mContext) {
		list = mList;
		this.mContext = mContext;
		inflater = LayoutInflater.from(mContext);
		uShare = new UmengSharePopupwindow(mContext);
		// Registered once here, so a share started from any row reports to onResult, onError or
		// onCancel below.
		uShare.setUMShareListener(this);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	// 内部类
	class ViewHolder {
		/**
		 * Each field is looked up by the id in its annotation when ViewUtils.inject runs on a
		 * newly inflated row.
		 */
		@ViewInject(R.id.yingxiang_list_title)
		TextView yingxiang_list_title;
		@ViewInject(R.id.yingxiang_list_source)
		TextView yingxiang_list_source;
		@ViewInject(R.id.yingxiang_list_time)
		TextView yingxiang_list_time;
		@ViewInject(R.id.picCount)
		TextView picCount;
		@ViewInject(R.id.xinwen_list_img_share)
		ImageView xinwen_list_img_share;
		@ViewInject(R.id.iv_wk_cover)
		ImageView iv_wk_corver;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.xinwen_image_list_item,
					null);
			holder = new ViewHolder();
			ViewUtils.inject(holder, convertView);
			// Sizing happens only on first inflation and recycled rows keep it, so BaseActivity's
			// large image width and height must already be set when the first row is built.
			LayoutParams image_param = holder.iv_wk_corver.getLayoutParams();
			image_param.width = BaseActivity.large_image_width;
			image_param.height = BaseActivity.large_image_height;
			holder.iv_wk_corver.setLayoutParams(image_param);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final XinWenImgListBean bean = list.get(position);
		// 为当前的list对象赋值
        holder.yingxiang_list_title.setText(bean.getTitle());
		// A read item gets the time colour even in night mode, because this check comes first.
		if (bean.isReading()) {
			holder.yingxiang_list_title.setTextColor(mContext.getResources().getColor(R.color.zxs_fragment_item_time));
		} else if (AppApplication.getApp().isNightMode()) {
			holder.yingxiang_list_title.setTextColor(Color.WHITE);
		} else {
			holder.yingxiang_list_title.setTextColor(Color.BLACK);
		}
		// Integer.parseInt needs a numeric count string. For example, "7" shows as " 7" with one
		// leading space, while "12" shows unchanged.
		if (Integer.parseInt(bean.getPicCount()) >= 10) {
			holder.picCount.setText(bean.getPicCount());
		} else {
			holder.picCount.setText(" " + bean.getPicCount());
		}
		// Both branches set visibility because a recycled row may still carry the previous item's
		// state. The literal text "null" counts as no source.
		if (bean.getSource()==null||"".equals(bean.getSource())||"null".equals(bean.getSource())) {
			holder.yingxiang_list_source.setVisibility(View.GONE);
		}else {
			holder.yingxiang_list_source.setVisibility(0);
			holder.yingxiang_list_source.setText(bean.getSource() + " | ");
		}

		String time_str = TimeUtil.getTime(bean.getPubtime());
		holder.yingxiang_list_time.setText(time_str);

		// A row reused after an item with a picture must be hidden again when this item has none.
		if (bean.getPicture() == null || "".equals(bean.getPicture())) {
			holder.iv_wk_corver.setVisibility(View.GONE);
		} else {
			UniversalImageLoadTool.disPlay(bean.getPicture(), holder.iv_wk_corver,mContext, R.drawable.placehold16_9);
			holder.iv_wk_corver.setVisibility(0);
		}
		// A new listener on each bind captures this position's bean, so a recycled row shares its
		// current item rather than the one it first showed.
		holder.xinwen_list_img_share.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				uShare.initShareParam("问津客户端", bean.getTitle(), bean.getPicture(),bean.getShareUrl());
				uShare.showPopupwindow();
				View textEntryView = LayoutInflater.from(mContext).inflate(R.layout.xinwen_activity_news_detailes, null);
				uShare.showAtLocation((View) textEntryView.findViewById(R.id.relate_news_detail_layout),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
		return convertView;

	}

	@Override
	public void onStart(SHARE_MEDIA share_media) {

	}

	@Override
	public void onResult(SHARE_MEDIA share_media) {
		ToastFactory.getToast(mContext, "分享成功").show();
	}

	@Override
	public void onError(SHARE_MEDIA share_media, Throwable throwable) {
		ToastFactory.getToast(mContext, "分享失败").show();
	}

	@Override
	public void onCancel(SHARE_MEDIA share_media) {
		ToastFactory.getToast(mContext, "分享取消").show();
	}
}
