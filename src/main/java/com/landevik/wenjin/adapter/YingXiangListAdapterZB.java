/*
 * Fills the broadcast row layout with NewsListItemBean items: a title colored by read state and
 * night mode, a formatted update time, and an image sized to the large-image dimensions from
 * BaseActivity. The adapter is also the list's scroll listener. It passes the top item's index to
 * a HeadListView, shifted by one when setCityChannel(true) marks a leading header row. One pop-up
 * with a close button is built at construction, and popAction reads a clicked view's screen
 * position so showPop can open the pop-up there. Section lookups map between positions and section
 * starts kept in ascending order.
 */
package com.landevik.wenjin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.app.AppApplication;
import com.landevik.wenjin.base.BaseActivity;
import com.landevik.wenjin.bean.NewsListItemBean;
import com.landevik.wenjin.utils.Optionsutil;
import com.landevik.wenjin.utils.TimeUtil;
import com.landevik.wenjin.utils.UniversalImageLoadTool;
import com.landevik.wenjin.view.HeadListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//影像：图文列表播报
public class YingXiangListAdapterZB extends BaseAdapter implements SectionIndexer,OnScrollListener {
	Context activity;
	LayoutInflater inflater = null;
	
	private PopupWindow popupWindow;
	private ImageView  btn_pop_close;
	List<NewsListItemBean> myNewsList;
	private String type;
	/**
	 * When true, onScroll treats list position 0 as a header and passes item indices reduced by
	 * one.
	 */
	public boolean isCityChannel=false;
	/**
	 * Written only by onScroll in the city channel; true while position 0 is the first visible
	 * row.
	 */
	public boolean isfirst=true;
	
	/**
	 * Ascending section start positions; both section lookups read this list, and the binary
	 * search needs its order.
	 */
	private List<Integer> mPositions = new ArrayList<Integer>();
	DisplayImageOptions options;
	/**
	 * Without a context, neither the inflater nor the pop-up is created, yet getView and showPop
	 * use both.
	 */
	public YingXiangListAdapterZB(Context activity,List<NewsListItemBean> myNewsList) {
		this.activity = activity;
		this.myNewsList = myNewsList;
		if (activity!=null) {
			inflater=LayoutInflater.from(activity);
		}
		
		options=Optionsutil.getListOptions();
		initPopWindow();
	}

	@Override
	public int getCount() {
		return myNewsList == null ? 0 : myNewsList.size();
	}

	@Override
	public NewsListItemBean getItem(int position) {
		// Null only for a null or empty list; any other position is handed directly to List.get.
		return myNewsList == null || myNewsList.size() == 0 ? null : myNewsList
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		// New rows are inflated, looked up and sized once. Recycled rows return with their
		// ViewHolder tag and keep those sizes.
		if (convertView == null) {
			convertView=inflater.inflate(R.layout.xinwen_item_list_zb, null);
			mHolder = new ViewHolder();
			mHolder.item_large_layout=(LinearLayout)convertView.findViewById(R.id.item_large_image_layout);
			mHolder.zb_biaoshi_now=(ImageView)convertView.findViewById(R.id.zb_biaoshi_now);
			mHolder.zb_biaoshi_history=(ImageView)convertView.findViewById(R.id.zb_biaoshi_history);
			mHolder.zb_history=(TextView)convertView.findViewById(R.id.zb_history);
			mHolder.zb_image=(ImageView)convertView.findViewById(R.id.zb_image);
			mHolder.zb_now=(TextView)convertView.findViewById(R.id.zb_now);
			mHolder.zb_wait=(TextView)convertView.findViewById(R.id.zb_wait);
			mHolder.zb_title=(TextView)convertView.findViewById(R.id.zb_title);
			mHolder.zb_time=(TextView)convertView.findViewById(R.id.zb_time);
			LayoutParams zb_image_param=mHolder.zb_image.getLayoutParams();
			// The image takes the large-image width and height held statically in BaseActivity.
			zb_image_param.width=BaseActivity.large_image_width;
			zb_image_param.height=BaseActivity.large_image_height;
			mHolder.zb_image.setLayoutParams(zb_image_param);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		NewsListItemBean news = getItem(position);
		mHolder.zb_title.setText(news.getTitle());
		// Read items get the muted color in either mode. Unread titles are white at night and
		// black by day.
		if (news.isReading()) {//已读
			mHolder.zb_title.setTextColor(activity.getResources().getColor(R.color.zxs_fragment_item_time));
		} else {
			//判断夜间模式和日间模式
			if (AppApplication.getApp().isNightMode()) {
				mHolder.zb_title.setTextColor(Color.WHITE);
			} else {
				mHolder.zb_title.setTextColor(Color.BLACK);
			}
		}
		String time_str=TimeUtil.getTime(news.getUpdateDate());
		mHolder.zb_time.setText(time_str);
		// The image URL goes to the shared loader, with placehold16_5 shown until the image loads.
		UniversalImageLoadTool.disPlay(news.getImgUrl(), mHolder.zb_image, activity, R.drawable.placehold16_5);
		
		String status="";
		// Codes are compared ignoring case. Every branch sets all five marker views, since a
		// recycled row still carries the previous item's visibility.
		if("yg".equalsIgnoreCase(status)){//预告
			mHolder.zb_biaoshi_now.setVisibility(View.GONE);
			mHolder.zb_biaoshi_history.setVisibility(View.GONE);
			mHolder.zb_wait.setVisibility(View.VISIBLE);
			mHolder.zb_now.setVisibility(View.GONE);
			mHolder.zb_history.setVisibility(View.GONE);
		}else if("qukan".equalsIgnoreCase(status)){//直播中
			mHolder.zb_biaoshi_now.setVisibility(View.VISIBLE);
			mHolder.zb_biaoshi_history.setVisibility(View.GONE);
			mHolder.zb_wait.setVisibility(View.GONE);
			mHolder.zb_now.setVisibility(View.VISIBLE);
			mHolder.zb_history.setVisibility(View.GONE);
		}else if("js".equalsIgnoreCase(status)){//结束
			mHolder.zb_biaoshi_now.setVisibility(View.GONE);
			mHolder.zb_biaoshi_history.setVisibility(View.VISIBLE);
			mHolder.zb_wait.setVisibility(View.GONE);
			mHolder.zb_now.setVisibility(View.GONE);
			mHolder.zb_history.setVisibility(View.VISIBLE);
		}else{//其他
			mHolder.zb_biaoshi_now.setVisibility(View.GONE);
			mHolder.zb_biaoshi_history.setVisibility(View.GONE);
			mHolder.zb_wait.setVisibility(View.GONE);
			mHolder.zb_now.setVisibility(View.GONE);
			mHolder.zb_history.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	private void initPopWindow() {
		// Without an inflater, this leaves popupWindow and btn_pop_close null.
		if (inflater!=null) {
			View popView = inflater.inflate(R.layout.xinwen_item_list_pop, null);
			popupWindow = new PopupWindow(popView,
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);		
		
			// Color 0 is fully transparent, so only the pop-up's own layout is visible.
			popupWindow.setBackgroundDrawable(new ColorDrawable(0));
			// 动画效果
			popupWindow.setAnimationStyle(R.style.PopMenuAnimation);
			
			btn_pop_close = (ImageView) popView.findViewById(R.id.btn_pop_close);
		}
		
	}

	/**
	 * Stores a row position and, on click, opens the pop-up at the clicked view's top-left screen
	 * corner.
	 */
	public class popAction implements OnClickListener {

		int position =0;

		public popAction(int position) {
			this.position = position;

		}

		@Override
		public void onClick(View v) {
			
			int[] arrayOfInt = new int[2];
			// The two-element array receives x at index 0 and y at index 1 in screen pixels, which
			// NO_GRAVITY placement takes as absolute offsets.
			v.getLocationOnScreen(arrayOfInt);
			int x = arrayOfInt[0];
			int y = arrayOfInt[1];
			showPop(v, x, y, this.position);

		}

	}

	public void showPop(View parent, int x, int y, int postion) {
		popupWindow.showAtLocation(parent,Gravity.NO_GRAVITY, x, y);
		// These flags change after the window is already showing, so the update() call that
		// follows applies them.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// 刷新状态
		popupWindow.update();
		if (popupWindow.isShowing()) {
			//do nothing
		}
		// Each call attaches a new listener to the same button, and all of them dismiss the one
		// pop-up.
		btn_pop_close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View paramView) {
				popupWindow.dismiss();

			}
		});
		
		
	}
	/**
	 * 
	 * @param iscity true 当地频道；false 新闻频道
	 */
	public void setCityChannel(boolean iscity){
		isCityChannel=iscity;
	}

	@Override
	public int getPositionForSection(int section) {
		// Sections outside the list give -1.
		if (section < 0 || section >= mPositions.size()) {
			return -1;
		}
		return mPositions.get(section);
	}

	@Override
	public int getSectionForPosition(int position) {
		// Positions outside 0 to getCount() - 1 give -1.
		if (position < 0 || position >= getCount()) {
			return -1;
		}

		// A miss returns -(insertion point) - 1, and -index - 2 then picks the section before the
		// insertion point. With starts [0, 4] and position 6, the search returns -3, giving
		// section 1, which starts at 4.
		int index = Arrays.binarySearch(mPositions.toArray(), position);

		return index >= 0 ? index : -index - 2;
	}

	@Override
	public Object[] getSections() {
		return null;
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (view instanceof HeadListView) {
			Log.d("first", "first:"+view.getFirstVisiblePosition());
			// In the city channel the header takes position 0, so firstVisibleItem 1 becomes item
			// 0 and the header itself maps to -1.
			if (isCityChannel) {// 当地频道的列表前有头部，位置需减一
				if (view.getFirstVisiblePosition() == 0) {
					isfirst = true;
				} else {
					isfirst = false;
				}
				((HeadListView) view).configureHeaderView(firstVisibleItem - 1);
			}else{
				((HeadListView) view).configureHeaderView(firstVisibleItem);
			}
		}
		
	}
     
	/**
	 * Caches a row's child views on its tag so rebinding skips findViewById.
	 */
	static class ViewHolder {
		LinearLayout item_large_layout;//大图显示布局
		ImageView zb_image;//图片
		ImageView zb_biaoshi_now;//正在直播标识
		ImageView zb_biaoshi_history;//往期直播
		TextView zb_title;//标题
		TextView zb_time;//时间
		TextView zb_wait;//等待
		TextView zb_now;//直播中
		TextView zb_history;//历史
	}

}
