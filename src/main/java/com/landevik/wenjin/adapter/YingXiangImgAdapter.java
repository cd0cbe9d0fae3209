/*
 * Binds NewsListItemBean items to image rows that show a large cover picture, a title colored by
 * read state and a formatted update time, with the source line hidden. Each row's share button
 * loads that row's title, image URL and link into the one share pop-up created in the constructor,
 * and shows it at the bottom of the screen. The adapter registers itself as that pop-up's share
 * listener, so each share's outcome comes back to onResult, onError or onCancel and appears as a
 * toast.
 */
package com.landevik.wenjin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.base.BaseActivity;
import com.landevik.wenjin.bean.NewsListItemBean;
import com.landevik.wenjin.exploreexpress.UmengSharePopupwindow;
import com.landevik.wenjin.utils.TimeUtil;
import com.landevik.wenjin.utils.ToastFactory;
import com.landevik.wenjin.utils.UniversalImageLoadTool;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public class YingXiangImgAdapter extends BaseAdapter implements UMShareListener {
	LayoutInflater inflater;
	List<NewsListItemBean> list;
	Context mContext;
	private UmengSharePopupwindow uShare;
	public YingXiangImgAdapter(List<NewsListItemBean> mList, Context mContext) {
		list = mList;
		this.mContext = mContext;

		inflater = LayoutInflater.from(mContext);
		uShare=new UmengSharePopupwindow(mContext);
		uShare.setUMShareListener(this);

	}

	@Override
	public int getCount() {
		// The list given to the constructor must be non-null, since its size is read directly.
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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.xinwen_image_list_item,
					null);
			holder = new ViewHolder();
			// ViewUtils.inject fills each @ViewInject field of the holder with the child view of
			// that id.
			ViewUtils.inject(holder, convertView);
			/**调整图片大小样式*/
			LayoutParams image_param=holder.iv_wk_corver.getLayoutParams();
			image_param.width=BaseActivity.large_image_width;
			image_param.height=BaseActivity.large_image_height;
			holder.iv_wk_corver.setLayoutParams(image_param);
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}

		final NewsListItemBean bean = list.get(position);
		holder.yingxiang_list_title.setText(bean.getTitle());
		// The listener is replaced on every bind so a recycled row shares the item now at this
		// position, not the one it showed before.
		holder.xinwen_list_img_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Concatenating with "" turns each value into a String before it reaches the share
				// parameters.
				uShare.initShareParam("问津客户端", "" + bean.getTitle(), "" + bean.getImgUrl(), "" + bean.getShareLink());
				uShare.showPopupwindow();
				uShare.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
		// Read titles get the muted time color; all others are black.
		if (bean.isReading()) {//已读
			holder.yingxiang_list_title.setTextColor(mContext.getResources().getColor(R.color.zxs_fragment_item_time));
		}else{
			holder.yingxiang_list_title.setTextColor(Color.BLACK);
		}
		
		holder.yingxiang_list_source.setVisibility(View.GONE);
		String time_str=TimeUtil.getTime(bean.getUpdateDate());
		holder.yingxiang_list_time.setText(time_str);
		
 		// A null or empty URL skips the loader. The image is cleared so a recycled row drops its
 		// old picture, and the placeholder is set as the background instead.
 		if(bean.getImgUrl()!=null&&!"".equals(bean.getImgUrl())){
 			UniversalImageLoadTool.disPlay(bean.getImgUrl(), holder.iv_wk_corver, mContext, R.drawable.placehold16_9);
 		}else{
 			holder.iv_wk_corver.setImageDrawable(null);
 			holder.iv_wk_corver.setBackgroundResource(R.drawable.placehold16_9);
 		}
		
		return convertView;
	}

	class ViewHolder {

		@ViewInject(value = R.id.iv_wk_cover)
		ImageView iv_wk_corver;
		@ViewInject(value = R.id.picCount)
		TextView picCount;
		@ViewInject(value = R.id.xinwen_list_img_share)
		ImageView xinwen_list_img_share;
		@ViewInject(value=R.id.yingxiang_list_title)
		TextView yingxiang_list_title;
		@ViewInject(value=R.id.yingxiang_list_source)
		TextView yingxiang_list_source;
		@ViewInject(value=R.id.yingxiang_list_time)
		TextView yingxiang_list_time;
			
	}
	/**
	 * onStart does nothing, while success, failure and cancel each show a short toast through
	 * ToastFactory.
	 */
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
