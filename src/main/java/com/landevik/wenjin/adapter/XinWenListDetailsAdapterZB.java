/*
 * Binds a list of ZBListBean items to rows that show a title, a formatted publish time, a picture
 * and status markers chosen from each item's status code. The adapter is also the list's scroll
 * listener. On each scroll it tells a HeadListView which item index is at the top, subtracting one
 * when setCityChannel(true) says a header row comes first. One pop-up with a close button is built
 * in the constructor, and showPop opens it at the screen point of a clicked view, which popAction
 * supplies. Section lookups search a sorted list of section start positions.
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
import com.landevik.wenjin.bean.ZBListBean;
import com.landevik.wenjin.utils.Optionsutil;
import com.landevik.wenjin.utils.TimeUtil;
import com.landevik.wenjin.utils.UniversalImageLoadTool;
import com.landevik.wenjin.view.HeadListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//新闻列表：播报
public class XinWenListDetailsAdapterZB extends BaseAdapter implements SectionIndexer,OnScrollListener {
	Context activity;
	LayoutInflater inflater = null;
	
	private PopupWindow popupWindow;
	private ImageView  btn_pop_close;
	ArrayList<ZBListBean> myNewsList;
	private String type;
	/**
	 * Set through setCityChannel; when true, onScroll treats position 0 as a header row and shifts
	 * item indices down by one.
	 */
	public boolean isCityChannel=false;
	/**
	 * Written only in onScroll for the city channel: true while the header at position 0 is the
	 * first visible row.
	 */
	public boolean isfirst=true;
	
	/**
	 * Start position of each section in ascending order, which Arrays.binarySearch in
	 * getSectionForPosition relies on.
	 */
	private List<Integer> mPositions = new ArrayList<Integer>();
	DisplayImageOptions options;
	/**
	 * The inflater, and with it the pop-up, is created only for a non-null context, and getView
	 * and showPop use both without checks.
	 */
	public XinWenListDetailsAdapterZB(Context activity,ArrayList<ZBListBean> myNewsList) {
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
	public ZBListBean getItem(int position) {
		// Null comes back only for a null or empty list; any other position goes straight to
		// List.get.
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
		// Inflation, lookups and image sizing happen once per new row. Recycled rows come back
		// with their ViewHolder tag and keep the size already set.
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
			zb_image_param.width=BaseActivity.zb_image_width;
			zb_image_param.height=BaseActivity.zb_image_height;
			mHolder.zb_image.setLayoutParams(zb_image_param);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		ZBListBean news = getItem(position);
		mHolder.zb_title.setText(news.getTitle());
		// A read item gets the muted time color whatever the mode. Unread titles are white in
		// night mode and black otherwise.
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
		String time=TimeUtil.getTime(news.getPubtime());
		mHolder.zb_time.setText(time);
		
		UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.zb_image, activity, R.drawable.placehold16_5);
		
		// Matching ignores case, so "YG" also picks the preview layout, where only the waiting
		// text shows. "qukan" shows the live icon and text, "js" shows the history icon and text,
		// and any other value, null included, hides all five. Every branch sets all five views
		// because a recycled row keeps its previous item's visibility.
		String status=news.getStatus();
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
		// With no context at construction, this leaves popupWindow and btn_pop_close null.
		if (inflater!=null) {
			View popView = inflater.inflate(R.layout.xinwen_item_list_pop, null);
			popupWindow = new PopupWindow(popView,
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);		
		
			// Color 0 gives the pop-up a fully transparent background.
			popupWindow.setBackgroundDrawable(new ColorDrawable(0));
			// 动画效果
			popupWindow.setAnimationStyle(R.style.PopMenuAnimation);
			
			btn_pop_close = (ImageView) popView.findViewById(R.id.btn_pop_close);
		}
		
	}

	/**
	 * Stores a row position and, on click, opens the shared pop-up at the top-left screen corner
	 * of the clicked view.
	 */
	public class popAction implements OnClickListener {

		int position =0;

		public popAction(int position) {
			this.position = position;

		}

		@Override
		public void onClick(View v) {
			
			int[] arrayOfInt = new int[2];
			// The array receives x at index 0 and y at index 1 in screen pixels, which NO_GRAVITY
			// placement in showPop uses as absolute offsets.
			v.getLocationOnScreen(arrayOfInt);
			int x = arrayOfInt[0];
			int y = arrayOfInt[1];
			showPop(v, x, y, this.position);

		}

	}

	/**
	 * Needs initPopWindow to have built the pop-up, which requires a non-null context in the
	 * constructor.
	 */
	public void showPop(View parent, int x, int y, int postion) {
		popupWindow.showAtLocation(parent,Gravity.NO_GRAVITY, x, y);
		// Focus and outside-touch flags change after the window is already showing, so update() is
		// what applies them.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// 刷新状态
		popupWindow.update();
		if (popupWindow.isShowing()) {
			//do nothing
		}
		// Each call attaches a fresh listener to the same button, and every one of them dismisses
		// the single pop-up.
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
		if (section < 0 || section >= mPositions.size()) {
			return -1;
		}
		return mPositions.get(section);
	}

	@Override
	public int getSectionForPosition(int position) {
		if (position < 0 || position >= getCount()) {
			return -1;
		}

		// On a miss, binarySearch returns -(insertion point) - 1, and -index - 2 turns that into
		// the section before the insertion point. With starts [0, 5, 9] and position 7, the search
		// gives -3 and the result is 1, the section starting at 5.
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
		// Only a HeadListView is told the top item; other list types are left alone.
		if (view instanceof HeadListView) {
			Log.d("first", "first:"+view.getFirstVisiblePosition());
			// With the header at position 0, firstVisibleItem 3 means item index 2, so 2 is
			// passed. While the header itself is on top, -1 is passed.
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
	 * Keeps a row's child views on its tag so rebinding skips findViewById.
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
