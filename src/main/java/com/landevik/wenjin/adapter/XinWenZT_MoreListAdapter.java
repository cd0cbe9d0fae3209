/*
 * Binds a list of news items to list rows and tracks which section header to show while the list
 * scrolls. Each row inflates one layout that holds several alternative sections (text, left image,
 * two images, three images, large image, live large image, vote). getView turns on at most one
 * section, chosen by the item's classify and showType values. It also highlights the search word
 * in the title, colors the title by read state and night mode, and loads pictures through
 * UniversalImageLoadTool. The same object is an OnScrollListener that passes the first visible
 * position to a HeadListView, shifted by one in city mode, and a SectionIndexer over mPositions.
 * One PopupWindow is built in the constructor and shown at a clicked view's screen position
 * through popAction.
 */
package com.landevik.wenjin.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.app.AppApplication;
import com.landevik.wenjin.base.BaseActivity;
import com.landevik.wenjin.bean.XinWenZhuanTiListItemBean;
import com.landevik.wenjin.utils.Optionsutil;
import com.landevik.wenjin.utils.TimeUtil;
import com.landevik.wenjin.utils.UniversalImageLoadTool;
import com.landevik.wenjin.view.HeadListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This one object acts as the row adapter, the section indexer and the scroll listener, so all
 * three share myNewsList, mPositions and isCityChannel. onScroll only has an effect if the caller
 * also registers this adapter as the list's scroll listener.
 */
public class XinWenZT_MoreListAdapter extends BaseAdapter implements SectionIndexer, AbsListView.OnScrollListener {

	/**
	 * Assigned in the constructor from the activity. It inflates both the row layout and the popup
	 * layout, so it must be set before initPopWindow runs.
	 */
	LayoutInflater inflater = null;

	/**
	 * Supplies resources for the read-title color, and is the context passed to every
	 * UniversalImageLoadTool.disPlay call.
	 */
	Activity activity;
	/**
	 * The constructor stores the caller's list reference as given. A null list is allowed:
	 * getCount then reports zero rows.
	 */
	ArrayList<XinWenZhuanTiListItemBean> myNewsList;
	DisplayImageOptions options;
	/**
	 * Matched case-sensitively against each title with String.indexOf. getView calls indexOf and
	 * length on it, so it must not be null.
	 */
	private String searchWord;
	private String type;
	/**
	 * Caches every child view of one inflated row, so a recycled row skips findViewById. getView
	 * stores it as the row's tag. The groups match the sections of the row layout, and each bind
	 * makes one section visible.
	 */
	static class ViewHolder {
		// 布局显示字段
		LinearLayout item_left_layout;
		TextView left_title;
		TextView left_source;
		TextView left_comment_count;
		ImageView left_image;
		TextView left_time;
		ImageView left_videoplay;
		LinearLayout item_images_layout;
		TextView images_title;
		TextView images_source;
		TextView images_comment_count;
		TextView images_picCount;
		ImageView item_image_0;
		ImageView item_image_1;
		ImageView item_image_2;
		LinearLayout item_two_images_layout;
		TextView two_images_title;
		TextView two_images_source;
		TextView two_images_comment_count;
		ImageView two_item_image_0;
		ImageView two_item_image_1;
		LinearLayout item_large_layout;
		TextView large_title;
		TextView large_source;
		TextView large_comment_count;
		ImageView large_image;
		ImageView left_zhibo;
		TextView left_picCount;
		ImageView left_titleStyle;
		ImageView images_titleStyle;
		/**
		 * Resized in getView from BaseActivity.images_jg_image_width and images_jg_image_height,
		 * like the three image views in the same section.
		 */
		View imgs_jg0;
		View imgs_jg1;
		TextView two_images_time;
		TextView images_time;
		ImageView large_button_play;
		TextView large_picCount;
		ImageView two_images_titleStyle;
		TextView two_img_picCount;
		View two_image_jg;
		TextView large_time;
		ImageView large_zhibo;
		ImageView large_titleStyle;

		// 直播 标题字段
		LinearLayout item_large_zb_layout;
		TextView large_zb_title;
		TextView large_zb_source;
		ImageView large_zb_image;
		ImageView large_zb_titleStyle;
		/**
		 * These two markers and the three status texts below are switched together by the live
		 * item's status in the zb/m1 branch of getView.
		 */
		ImageView zb_biaoshi_now;
		ImageView zb_biaoshi_history;
		TextView zb_wait;
		TextView zb_now;
		TextView zb_history;
		TextView large_zb_time;
		// 文章 标题 图标字段
		LinearLayout item_text_layout;
		TextView text_title;
		TextView text_source;
		TextView text_comment_count;
		TextView text_desc;
		TextView text_time;
		ImageView text_titleStyle;
        /**
         * Hidden in every branch of getView, so no row currently shows this section.
         */
        LinearLayout toupiao_lin;
	}

	/**
	 * Stores the list and search word, creates the inflater, loads the list image options, and
	 * builds the shared popup once for the adapter's lifetime.
	 */
	public XinWenZT_MoreListAdapter(Activity activity, ArrayList<XinWenZhuanTiListItemBean> myNewsList,String searchWord) {
		this.activity = activity; 
		this.myNewsList = myNewsList;
		this.inflater = LayoutInflater.from(activity);
		this.options = Optionsutil.getListOptions();
		this.searchWord = searchWord;
		// Must come after the inflater assignment, because initPopWindow inflates the popup layout
		// through it.
		initPopWindow();

	}
	/**
	 * A single popup is shared by all rows. Showing it for another row reuses the same window and
	 * close button.
	 */
	private PopupWindow popupWindow;
	/**
	 * Found once in initPopWindow. Its click listener is attached again on each showPop call.
	 */
	private ImageView btn_pop_close;
	/**
	 * Click listener bound to one row position. It opens the shared popup with its top-left corner
	 * at the clicked view's top-left corner on screen.
	 */
	public class popAction implements View.OnClickListener {
		int position;

		public popAction(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// getLocationOnScreen fills index 0 with x and index 1 with y in absolute screen
			// pixels. This matches the coordinate space showAtLocation expects with
			// Gravity.NO_GRAVITY.
			int[] location = new int[2];
			v.getLocationOnScreen(location);
			int x = location[0];
			int y = location[1];
			// Example: a button whose top-left corner is at screen point (600, 420) shows the
			// popup with its own top-left corner at (600, 420).
			showPop(v, x, y, position);
		}
	}

	/**
	 * Returns zero for a null list, so the list view asks for no rows instead of dereferencing
	 * null.
	 */
	@Override
	public int getCount() {
		return myNewsList == null ? 0 : myNewsList.size();
	}

	/**
	 * Returns null for a null or empty list. For a non-empty list, List.get throws for a position
	 * outside 0..size-1.
	 */
	@Override
	public XinWenZhuanTiListItemBean getItem(int position) {
		return myNewsList == null || myNewsList.size() == 0 ? null : myNewsList.get(position);
	}

	/**
	 * The row index is the id, so ids are only stable while the list is not reordered.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}



	/**
	 * First inflates a row or reuses a recycled one with its cached holder. Then it builds the
	 * highlighted title and branches on classify and showType. Each branch sets the visibility of
	 * every section it relies on, along with the text, color and images. This matters because a
	 * recycled row still carries whatever the previous item left visible.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;

		if (convertView == null) {
			// With a null root, the inflated root's own layout_width and layout_height are not
			// applied against a parent. The list view supplies default row layout parameters
			// instead.
			convertView = inflater.inflate(R.layout.xinwen_item_list_sh, null);
			mHolder = new ViewHolder();
			// 左图
			mHolder.item_left_layout = (LinearLayout) convertView.findViewById(R.id.item_left_image_layout);
			mHolder.left_title = (TextView) convertView.findViewById(R.id.left_title);
			mHolder.left_source = (TextView) convertView.findViewById(R.id.left_source);
			mHolder.left_comment_count = (TextView) convertView.findViewById(R.id.left_comment_count);
			mHolder.left_image = (ImageView) convertView.findViewById(R.id.left_image);
			mHolder.left_time = (TextView) convertView.findViewById(R.id.left_time);
			mHolder.left_titleStyle = (ImageView) convertView.findViewById(R.id.left_titleStyle);
			mHolder.left_videoplay = (ImageView) convertView.findViewById(R.id.button_play);
			mHolder.left_zhibo = (ImageView) convertView.findViewById(R.id.left_zhibo);
			mHolder.left_picCount = (TextView) convertView.findViewById(R.id.left_picCount);

			// The image sizes come from static BaseActivity fields, which must already hold their
			// values before the first row is inflated. Sizing happens only at inflation, and
			// recycled rows keep these sizes.
			ViewGroup.LayoutParams l1 = mHolder.left_image.getLayoutParams();
			l1.width = BaseActivity.left_image_width;
			l1.height = BaseActivity.left_image_height;
			mHolder.left_image.setLayoutParams(l1);

			// 三图
			mHolder.item_images_layout = (LinearLayout) convertView.findViewById(R.id.item_images_layout);
			mHolder.images_title = (TextView) convertView.findViewById(R.id.images_title);
			mHolder.images_source = (TextView) convertView.findViewById(R.id.images_source);
			mHolder.images_comment_count = (TextView) convertView.findViewById(R.id.images_comment_count);
			mHolder.item_image_0 = (ImageView) convertView.findViewById(R.id.item_image_0);
			mHolder.item_image_1 = (ImageView) convertView.findViewById(R.id.item_image_1);
			mHolder.item_image_2 = (ImageView) convertView.findViewById(R.id.item_image_2);
			mHolder.images_time = (TextView) convertView.findViewById(R.id.images_time);
			mHolder.images_picCount = (TextView) convertView.findViewById(R.id.imgs_picCount);
			mHolder.images_titleStyle = (ImageView) convertView.findViewById(R.id.images_titleStylr);
			mHolder.imgs_jg0 = convertView.findViewById(R.id.imgs_jg0);
			mHolder.imgs_jg1 = convertView.findViewById(R.id.imgs_jg1);
			// The two views in the three-image section take the images_jg size pair, while the
			// three image views below take images_image_width and images_image_height.
			ViewGroup.LayoutParams img_jg = mHolder.imgs_jg0.getLayoutParams();
			img_jg.width = BaseActivity.images_jg_image_width;
			img_jg.height = BaseActivity.images_jg_image_height;
			mHolder.imgs_jg0.setLayoutParams(img_jg);
			ViewGroup.LayoutParams img_jg_1 = mHolder.imgs_jg1.getLayoutParams();
			img_jg_1.width = BaseActivity.images_jg_image_width;
			img_jg_1.height = BaseActivity.images_jg_image_height;
			mHolder.imgs_jg1.setLayoutParams(img_jg_1);

			// All three images in the three-image section get the same width and height, so the
			// row lays them out evenly whatever the bitmaps' own sizes are.
			ViewGroup.LayoutParams t1 = mHolder.item_image_0.getLayoutParams();
			t1.width = BaseActivity.images_image_width;
			t1.height = BaseActivity.images_image_height;
			mHolder.item_image_0.setLayoutParams(t1);
			ViewGroup.LayoutParams t2 = mHolder.item_image_1.getLayoutParams();
			t2.width = BaseActivity.images_image_width;
			t2.height = BaseActivity.images_image_height;
			mHolder.item_image_1.setLayoutParams(t2);
			ViewGroup.LayoutParams t3 = mHolder.item_image_2.getLayoutParams();
			t3.width = BaseActivity.images_image_width;
			t3.height = BaseActivity.images_image_height;
			mHolder.item_image_2.setLayoutParams(t3);

			// 两图
			mHolder.item_two_images_layout = (LinearLayout) convertView.findViewById(R.id.item_two_images_layout);
			mHolder.two_images_title = (TextView) convertView.findViewById(R.id.two_images_title);
			mHolder.two_images_source = (TextView) convertView.findViewById(R.id.two_images_source);
			mHolder.two_images_comment_count = (TextView) convertView.findViewById(R.id.two_images_comment_count);
			mHolder.two_item_image_0 = (ImageView) convertView.findViewById(R.id.two_item_image_0);
			mHolder.two_item_image_1 = (ImageView) convertView.findViewById(R.id.two_item_image_1);
			mHolder.two_images_time = (TextView) convertView.findViewById(R.id.two_images_time);
			mHolder.two_images_titleStyle = (ImageView) convertView.findViewById(R.id.two_images_titlestyle);
			mHolder.two_img_picCount = (TextView) convertView.findViewById(R.id.two_img_picCount);
			mHolder.two_image_jg = (View) convertView.findViewById(R.id.two_image_jg);

			// The two-image section sizes its single two_image_jg view and its two pictures from
			// separate BaseActivity pairs, two_image_jg_image_* and two_image_*.
			ViewGroup.LayoutParams two_img1 = mHolder.two_image_jg.getLayoutParams();
			two_img1.width = BaseActivity.two_image_jg_image_width;
			two_img1.height = BaseActivity.two_image_jg_image_height;
			mHolder.two_image_jg.setLayoutParams(two_img1);

			ViewGroup.LayoutParams two_img2 = mHolder.two_item_image_0.getLayoutParams();
			two_img2.width = BaseActivity.two_image_width;
			two_img2.height = BaseActivity.two_image_height;
			mHolder.two_item_image_0.setLayoutParams(two_img2);
			ViewGroup.LayoutParams two_img3 = mHolder.two_item_image_1.getLayoutParams();
			two_img3.width = BaseActivity.two_image_width;
			two_img3.height = BaseActivity.two_image_height;
			mHolder.two_item_image_1.setLayoutParams(two_img3);

			// 大图
			mHolder.item_large_layout = (LinearLayout) convertView.findViewById(R.id.item_large_image_layout);
			mHolder.large_title = (TextView) convertView.findViewById(R.id.large_title);
			mHolder.large_source = (TextView) convertView.findViewById(R.id.large_source);
			mHolder.large_comment_count = (TextView) convertView.findViewById(R.id.large_comment_count);
			mHolder.large_image = (ImageView) convertView.findViewById(R.id.large_image);
			mHolder.large_time = (TextView) convertView.findViewById(R.id.large_time);
			mHolder.large_titleStyle = (ImageView) convertView.findViewById(R.id.large_titleStylr);
			mHolder.large_picCount = (TextView) convertView.findViewById(R.id.picCount);
			mHolder.large_zhibo = (ImageView) convertView.findViewById(R.id.large_zhibo);
			mHolder.large_button_play = (ImageView) convertView.findViewById(R.id.large_button_play);

			// The large section's picture takes the large_image_* size pair. The live section
			// below uses its own zb_image_* pair.
			ViewGroup.LayoutParams l2 = mHolder.large_image.getLayoutParams();
			l2.width = BaseActivity.large_image_width;
			l2.height = BaseActivity.large_image_height;
			mHolder.large_image.setLayoutParams(l2);

			// 文章
			mHolder.item_text_layout = (LinearLayout) convertView.findViewById(R.id.item_text_layout);
			mHolder.text_title = (TextView) convertView.findViewById(R.id.text_title);
			mHolder.text_source = (TextView) convertView.findViewById(R.id.text_source);
			mHolder.text_comment_count = (TextView) convertView.findViewById(R.id.text_comment_count);
			mHolder.text_desc = (TextView) convertView.findViewById(R.id.text_desc);
			mHolder.text_time = (TextView) convertView.findViewById(R.id.text_time);
			mHolder.text_titleStyle = (ImageView) convertView.findViewById(R.id.text_source_titlestyle);

			// 直播标题
			mHolder.item_large_zb_layout = (LinearLayout) convertView.findViewById(R.id.item_large_zb_layout);
			mHolder.large_zb_title = (TextView) convertView.findViewById(R.id.large_zb_title);
			mHolder.large_zb_source = (TextView) convertView.findViewById(R.id.large_zb_source);
			mHolder.large_zb_image = (ImageView) convertView.findViewById(R.id.large_zb_image);
			mHolder.large_zb_time = (TextView) convertView.findViewById(R.id.large_zb_time);
			mHolder.large_zb_titleStyle = (ImageView) convertView.findViewById(R.id.large_zb_titlestyle);
			// 直播状态标识
			mHolder.zb_biaoshi_now = (ImageView) convertView.findViewById(R.id.zb_biaoshi_now);
			mHolder.zb_biaoshi_history = (ImageView) convertView.findViewById(R.id.zb_biaoshi_history);
			mHolder.zb_history = (TextView) convertView.findViewById(R.id.zb_history);
			mHolder.zb_now = (TextView) convertView.findViewById(R.id.zb_now);
			mHolder.zb_wait = (TextView) convertView.findViewById(R.id.zb_wait);

			// Sizes the live section's picture. That section is only made visible in the zb/m1
			// branch.
			ViewGroup.LayoutParams l5 = mHolder.large_zb_image.getLayoutParams();
			l5.width = BaseActivity.zb_image_width;
			l5.height = BaseActivity.zb_image_height;
			mHolder.large_zb_image.setLayoutParams(l5);

            // 投票
            mHolder.toupiao_lin = (LinearLayout)convertView.findViewById(R.id.toupiao_lin);

			// The holder is stored on the row view, so the else branch can recover it when the
			// list passes this view back as convertView.
			convertView.setTag(mHolder);
		} else {
			// A recycled row keeps the sizes, visibilities and texts from its last bind. Every
			// branch below therefore sets those explicitly.
			mHolder = (ViewHolder) convertView.getTag();
		}

		// The item must be non-null and have a non-null title, because getTitle and indexOf are
		// called without checks.
		XinWenZhuanTiListItemBean news = getItem(position);
		String title = news.getTitle();

		// 搜索词高亮
		int fstart=title.indexOf(searchWord);
		// fstart is the first match of the search word, and fend is the index just past it.
		// Example: title "city news today" and word "news" give fstart 5 and fend 9. With no
		// match, fstart is -1 and fend is length-1.
		int fend = fstart+searchWord.length();
		SpannableStringBuilder style=new SpannableStringBuilder(title);
		// Colors only when a match was found, since fstart stays -1 otherwise. Only the first
		// occurrence is colored red; later repeats of the word stay plain.
		if (fend>=fstart&&fstart>=0){
			style.setSpan(new ForegroundColorSpan(Color.RED),fstart,fend,Spannable.SPAN_EXCLUSIVE_INCLUSIVE );
		}
		// Rows are chosen by two keys. classify (zw, pic, sp, zwsp, zb, zt, zy) selects the
		// branch, and showType (-1, m0, m1, m2, m3) selects the section inside it. Unknown
		// showType values fall back to the left-image section, and unknown classify values hide
		// every section.
		String showType = news.getShowType();
		String newsType = news.getClassify();
		// Reset first because only the zb/m1 branch turns this section on, and no other branch
		// hides it. Without this line, a recycled live row would keep showing the live section
		// under another item's content.
		mHolder.item_large_zb_layout.setVisibility(View.GONE);


		// 纯文字
		if ("zw".equals(newsType)) {
			// For zw items, -1 selects the text-only section, m0 the left image, m1 the large
			// image, m2 two images and m3 three images. Any other showType also uses the left
			// image.
			if ("-1".equals(showType)) {

				// Text-only section: it shows the title, source, time, title badge and read count,
				// with no picture.
				mHolder.item_text_layout.setVisibility(View.VISIBLE);
				mHolder.item_left_layout.setVisibility(View.GONE);
				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);
				mHolder.item_large_layout.setVisibility(View.GONE);
                mHolder.toupiao_lin.setVisibility(View.GONE);
				// 标题 source
				mHolder.text_title.setText(style);
				// Already-read titles take the zxs_fragment_item_time color. Unread ones are white
				// in night mode and black otherwise. The color is set on every bind so recycling
				// cannot carry it over.
				if (news.isReading()) {

					mHolder.text_title.setTextColor(activity.getResources().getColor(R.color.zxs_fragment_item_time));
				} else {
					if (AppApplication.getApp().isNightMode()) {
						mHolder.text_title.setTextColor(Color.WHITE);
					} else {
						mHolder.text_title.setTextColor(Color.BLACK);
					}
				}

				// source
				if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
					// The source is shown only when it is not null, not empty and not the literal
					// text "null". A source of ABC is shown as "ABC | " to separate it from the
					// time.
					mHolder.text_source.setVisibility(View.VISIBLE);
					mHolder.text_source.setText(news.getSource() + " | ");
				} else {
					mHolder.text_source.setVisibility(View.GONE);
				}
				// The publish time is formatted by TimeUtil.getTime before display.
				String time_str = TimeUtil.getTime(news.getPubtime());
				mHolder.text_time.setText(time_str);
				// 文字新闻标题 标识
				if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
					// The title badge is an image loaded from the URL held in titleStyle. It is
					// hidden when that value is null, empty or the text "null".
					UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.text_titleStyle, activity);
					mHolder.text_titleStyle.setVisibility(View.VISIBLE);
				} else {
					mHolder.text_titleStyle.setVisibility(View.GONE);
				}

				// readcount
				String readCount_str = TimeUtil.getReadCount(news.getReadCount());
				// The formatted read count is prefixed with six spaces, which offsets it from the
				// time beside it.
				mHolder.text_comment_count.setText("      " + readCount_str);

			} else if ("m0".equals(showType)) {

				// Left-image section for zw items. Its play, live and picture-count indicators are
				// all turned off below.
				mHolder.item_text_layout.setVisibility(View.GONE);

				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_left_layout.setVisibility(View.VISIBLE);
				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);
				mHolder.item_large_layout.setVisibility(View.GONE);
				mHolder.left_videoplay.setVisibility(View.GONE);
				mHolder.left_zhibo.setVisibility(View.GONE);
                mHolder.toupiao_lin.setVisibility(View.GONE);

				// title
				mHolder.left_title.setText(style);
				// Inside the left-image section, the indicator shown depends on classify. zb shows
				// the live icon, sp shows the play icon, and pic/m0 shows the picture count. Here
				// none of the three is shown.
				mHolder.left_zhibo.setVisibility(View.GONE);
				mHolder.left_videoplay.setVisibility(View.GONE);
				mHolder.left_picCount.setVisibility(View.GONE);


				// Same read and night-mode coloring as the text section, applied to the left
				// title.
				if (news.isReading()) {
					mHolder.left_title.setTextColor(activity.getResources().getColor(R.color.zxs_fragment_item_time));

				} else {
					if (AppApplication.getApp().isNightMode()) {
						mHolder.left_title.setTextColor(Color.WHITE);
					} else {
						mHolder.left_title.setTextColor(Color.BLACK);
					}
				}
				// 阅读量
				String readCount_str = TimeUtil.getReadCount(news.getReadCount());
				// Same six-space prefix as in the other sections, so read counts line up across
				// row types.
				mHolder.left_comment_count.setText("      " + readCount_str);
				// time
				String time_str = TimeUtil.getTime(news.getPubtime());
				mHolder.left_time.setText(time_str);
				// image
				UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.left_image, activity, R.drawable.placehold3_2);

				// A placeholder drawable is passed for the main picture on the line above, while
				// badges are loaded without one and are hidden outright when the URL is missing.
				if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.left_titleStyle, activity);
					mHolder.left_titleStyle.setVisibility(View.VISIBLE);

				} else {
					mHolder.left_titleStyle.setVisibility(View.GONE);
				}
				// sourse
				if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
					mHolder.left_source.setVisibility(View.VISIBLE);
					mHolder.left_source.setText(news.getSource() + " | ");
				} else {
					mHolder.left_source.setVisibility(View.GONE);
				}
			} else if ("m1".equals(showType)) {
				// Large-image section for zw items. Picture count, play button and live icon are
				// all off.
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_left_layout.setVisibility(View.GONE);
				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);
				mHolder.item_large_layout.setVisibility(View.VISIBLE);
				// These three overlays belong to the large section and are turned on only by the
				// pic, sp and zwsp branches. So each large branch must set all three.
				mHolder.large_picCount.setVisibility(View.GONE);
				mHolder.large_button_play.setVisibility(View.GONE);
				mHolder.large_zhibo.setVisibility(View.GONE);
                mHolder.toupiao_lin.setVisibility(View.GONE);

				// title
				mHolder.large_title.setText(style);

				if (news.isReading()) {
					mHolder.large_title.setTextColor(activity.getResources().getColor(R.color.zxs_fragment_item_time));
				} else {
					if (AppApplication.getApp().isNightMode()) {
						mHolder.large_title.setTextColor(Color.WHITE);
					} else {
						mHolder.large_title.setTextColor(Color.BLACK);
					}
				}

				// 阅读量
				String readCount_str = TimeUtil.getReadCount(news.getReadCount());
				mHolder.large_comment_count.setText("      " + readCount_str);
				// time
				String time_str = TimeUtil.getTime(news.getPubtime());
				mHolder.large_time.setText(time_str);
				// image
				UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.large_image, activity, R.drawable.placehold2_1);

				// The large picture uses the placehold2_1 placeholder, unlike the placehold3_2
				// used by the smaller pictures.
				if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.large_titleStyle, activity);
					mHolder.large_titleStyle.setVisibility(View.VISIBLE);
				} else {
					// Any animation attached to the badge is cleared before the badge is hidden.
					mHolder.large_titleStyle.clearAnimation();
					mHolder.large_titleStyle.setVisibility(View.GONE);
				}
				// source
				if (news.getSource() != null && !"".equals(news.getSource())) {
					// This check filters only null and empty sources before appending " | ".
					mHolder.large_source.setVisibility(View.VISIBLE);
					mHolder.large_source.setText(news.getSource() + " | ");
				} else {
					mHolder.large_source.setVisibility(View.GONE);
				}
			} else if ("m2".equals(showType)) {
				// Two-image section for zw items. It uses appPic1 and appPic2 rather than picture.
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_left_layout.setVisibility(View.GONE);
				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.VISIBLE);
				mHolder.item_large_layout.setVisibility(View.GONE);
				// The picture-count label is hidden for zw and shown only in the pic/m2 branch.
				mHolder.two_img_picCount.setVisibility(View.GONE);
                mHolder.toupiao_lin.setVisibility(View.GONE);
				// 标题
				mHolder.two_images_title.setText(style);

				if (news.isReading()) {
					mHolder.two_images_title.setTextColor(activity.getResources().getColor(R.color.zxs_fragment_item_time));
				} else {
					if (AppApplication.getApp().isNightMode()) {
						mHolder.two_images_title.setTextColor(Color.WHITE);
					} else {
						mHolder.two_images_title.setTextColor(Color.BLACK);
					}
				}
				// 阅读量
				String readCount_str = TimeUtil.getReadCount(news.getReadCount());
				mHolder.two_images_comment_count.setText("      " + readCount_str);
				// time
				String time_str = TimeUtil.getTime(news.getPubtime());
				mHolder.two_images_time.setText(time_str);
				// 图片
				UniversalImageLoadTool.disPlay(news.getAppPic1(), mHolder.two_item_image_0, activity,
						R.drawable.placehold3_2);
				// The second picture comes from appPic2. Both pictures use the same placeholder.
				UniversalImageLoadTool.disPlay(news.getAppPic2(), mHolder.two_item_image_1, activity,
						R.drawable.placehold3_2);
				if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.two_images_titleStyle,activity);
					mHolder.two_images_titleStyle.setVisibility(View.VISIBLE);

				} else {
					// Same animation clearing before hiding as in the large section.
					mHolder.two_images_titleStyle.clearAnimation();
					mHolder.two_images_titleStyle.setVisibility(View.GONE);
				}
				// source
				if (news.getSource() != null && !"".equals(news.getSource())) {
					mHolder.two_images_source.setVisibility(View.VISIBLE);
					mHolder.two_images_source.setText(news.getSource() + " | ");
				} else {
					mHolder.two_images_source.setVisibility(View.GONE);
				}
			} else if ("m3".equals(showType)) {
				// Three-image section for zw items. It uses appPic1, appPic2 and appPic3.
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_left_layout.setVisibility(View.GONE);
				mHolder.item_images_layout.setVisibility(View.VISIBLE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);
				mHolder.item_large_layout.setVisibility(View.GONE);
				// The picture-count label in this section is shown only for pic/m3.
				mHolder.images_picCount.setVisibility(View.GONE);
                mHolder.toupiao_lin.setVisibility(View.GONE);
				// 标题
				mHolder.images_title.setText(style);

				if (news.isReading()) {
					mHolder.images_title.setTextColor(activity.getResources().getColor(R.color.zxs_fragment_item_time));
				} else {
					if (AppApplication.getApp().isNightMode()) {
						mHolder.images_title.setTextColor(Color.WHITE);
					} else {
						mHolder.images_title.setTextColor(Color.BLACK);
					}
				}
				// 阅读量
				String readCount_str = TimeUtil.getReadCount(news.getReadCount());
				mHolder.images_comment_count.setText("      " + readCount_str);
				// time
				String time_str = TimeUtil.getTime(news.getPubtime());
				mHolder.images_time.setText(time_str);
				// 图片
				UniversalImageLoadTool.disPlay(news.getAppPic1(), mHolder.item_image_0, activity,
						R.drawable.placehold3_2);
				UniversalImageLoadTool.disPlay(news.getAppPic2(), mHolder.item_image_1, activity,
						R.drawable.placehold3_2);
				// The third picture comes from appPic3.
				UniversalImageLoadTool.disPlay(news.getAppPic3(), mHolder.item_image_2, activity,
						R.drawable.placehold3_2);

				if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.images_titleStyle,activity);
					mHolder.images_titleStyle.setVisibility(View.VISIBLE);
				} else {
					mHolder.images_titleStyle.clearAnimation();
					mHolder.images_titleStyle.setVisibility(View.GONE);
				}
				// source
				if (news.getSource() != null && !"".equals(news.getSource())) {
					mHolder.images_source.setVisibility(View.VISIBLE);
					mHolder.images_source.setText(news.getSource() + " | ");
				} else {
					mHolder.images_source.setVisibility(View.GONE);
				}
			} else {
				// Fallback for any other zw showType: the left-image section, with the same
				// content as m0.
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_left_layout.setVisibility(View.VISIBLE);
				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);
				mHolder.item_large_layout.setVisibility(View.GONE);
				mHolder.left_videoplay.setVisibility(View.GONE);
				mHolder.left_zhibo.setVisibility(View.GONE);
                mHolder.toupiao_lin.setVisibility(View.GONE);
				// title
				mHolder.left_title.setText(style);
				mHolder.left_zhibo.setVisibility(View.GONE);
				mHolder.left_videoplay.setVisibility(View.GONE);
				mHolder.left_picCount.setVisibility(View.GONE);
				if (news.isReading()) {
					mHolder.left_title.setTextColor(activity.getResources().getColor(R.color.zxs_fragment_item_time));
				} else {
					if (AppApplication.getApp().isNightMode()) {
						mHolder.left_title.setTextColor(Color.WHITE);
					} else {
						mHolder.left_title.setTextColor(Color.BLACK);
					}
				}
				// 阅读量
				String readCount_str = TimeUtil.getReadCount(news.getReadCount());
				mHolder.left_comment_count.setText("      " + readCount_str);
				// time
				String time_str = TimeUtil.getTime(news.getPubtime());
				mHolder.left_time.setText(time_str);
				// image
				UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.left_image, activity, R.drawable.placehold3_2);

				if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.left_titleStyle, activity);
					mHolder.left_titleStyle.setVisibility(View.VISIBLE);

				} else {
					mHolder.left_titleStyle.setVisibility(View.GONE);
				}
				// source
				if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
					mHolder.left_source.setVisibility(View.VISIBLE);
					mHolder.left_source.setText(news.getSource() + " | ");
				} else {
					mHolder.left_source.setVisibility(View.GONE);
				}
			}
			// 图片新闻 图片个数
		} else if ("pic".equals(newsType)) {
			// For pic items, m0 to m3 select the same sections as for zw, but show the
			// picture-count label. The fallback left section does not show it.
			if ("m0".equals(showType)) {
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_left_layout.setVisibility(View.VISIBLE);
				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);
				mHolder.item_large_layout.setVisibility(View.GONE);
				mHolder.left_videoplay.setVisibility(View.GONE);
				mHolder.left_zhibo.setVisibility(View.GONE);
                mHolder.toupiao_lin.setVisibility(View.GONE);

				// title
				mHolder.left_title.setText(style);
				mHolder.left_zhibo.setVisibility(View.GONE);
				mHolder.left_videoplay.setVisibility(View.GONE);
				// Only this pic/m0 branch turns on the left section's picture-count label.
				mHolder.left_picCount.setVisibility(View.VISIBLE);
				if (news.isReading()) {
					mHolder.left_title.setTextColor(activity.getResources().getColor(R.color.zxs_fragment_item_time));

				} else {
					if (AppApplication.getApp().isNightMode()) {
						mHolder.left_title.setTextColor(Color.WHITE);
					} else {
						mHolder.left_title.setTextColor(Color.BLACK);
					}
				}
				// 阅读量
				String readCount_str = TimeUtil.getReadCount(news.getReadCount());
				mHolder.left_comment_count.setText("      " + readCount_str);
				// time
				String time_str = TimeUtil.getTime(news.getPubtime());
				mHolder.left_time.setText(time_str);
				// When picCount is null or empty, the label is made visible but its text is left
				// as it was.
				if (news.getPicCount() != null && !"".equals(news.getPicCount())) {
					// A non-empty picCount must be an integer string, or Integer.parseInt throws
					// NumberFormatException. Counts under 10 get one leading space: "7" becomes "
					// 7", while "12" stays "12".
					if (Integer.parseInt(news.getPicCount()) >= 10) {
						mHolder.left_picCount.setText(news.getPicCount());
					} else {
						mHolder.left_picCount.setText(" " + news.getPicCount());
					}
				}
				// image
				UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.left_image, activity, R.drawable.placehold3_2);

				if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.left_titleStyle, activity);
					mHolder.left_titleStyle.setVisibility(View.VISIBLE);

				} else {
					mHolder.left_titleStyle.setVisibility(View.GONE);
				}
				// sourse
				if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
					mHolder.left_source.setVisibility(View.VISIBLE);
					mHolder.left_source.setText(news.getSource() + " | ");
				} else {
					mHolder.left_source.setVisibility(View.GONE);
				}
			} else if ("m1".equals(showType)) {
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_left_layout.setVisibility(View.GONE);
				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);
				mHolder.item_large_layout.setVisibility(View.VISIBLE);
				// The large section's picture-count overlay is shown for pic/m1, filled by the
				// same padding rule.
				mHolder.large_picCount.setVisibility(View.VISIBLE);
				mHolder.large_button_play.setVisibility(View.GONE);
				mHolder.large_zhibo.setVisibility(View.GONE);
                mHolder.toupiao_lin.setVisibility(View.GONE);

				// title
				mHolder.large_title.setText(style);

				if (news.isReading()) {
					mHolder.large_title.setTextColor(activity.getResources().getColor(R.color.zxs_fragment_item_time));
				} else {
					if (AppApplication.getApp().isNightMode()) {
						mHolder.large_title.setTextColor(Color.WHITE);
					} else {
						mHolder.large_title.setTextColor(Color.BLACK);
					}
				}
				// 阅读量
				String readCount_str = TimeUtil.getReadCount(news.getReadCount());
				mHolder.large_comment_count.setText("      " + readCount_str);
				// time
				String time_str = TimeUtil.getTime(news.getPubtime());
				mHolder.large_time.setText(time_str);
				// 图片个数
				if (news.getPicCount() != null && !"".equals(news.getPicCount())) {
					// Same padding rule as the left section: a count of 3 reads " 3" and 25 reads
					// "25".
					if (Integer.parseInt(news.getPicCount()) >= 10) {
						mHolder.large_picCount.setText(news.getPicCount());
					} else {
						mHolder.large_picCount.setText(" " + news.getPicCount());
					}
				}
				// image
				UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.large_image, activity, R.drawable.placehold2_1);

				if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.large_titleStyle, activity);
					mHolder.large_titleStyle.setVisibility(View.VISIBLE);
				} else {
					mHolder.large_titleStyle.clearAnimation();
					mHolder.large_titleStyle.setVisibility(View.GONE);
				}
				// source
				if (news.getSource() != null && !"".equals(news.getSource())) {
					mHolder.large_source.setVisibility(View.VISIBLE);
					mHolder.large_source.setText(news.getSource() + " | ");
				} else {
					mHolder.large_source.setVisibility(View.GONE);
				}
			} else if ("m2".equals(showType)) {
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_left_layout.setVisibility(View.GONE);
				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.VISIBLE);
				mHolder.item_large_layout.setVisibility(View.GONE);
				// Shows the two-image section's count label, filled by the padding rule below.
				mHolder.two_img_picCount.setVisibility(View.VISIBLE);
                mHolder.toupiao_lin.setVisibility(View.GONE);

				// 标题
				mHolder.two_images_title.setText(style);

				if (news.isReading()) {
					mHolder.two_images_title.setTextColor(activity.getResources().getColor(R.color.zxs_fragment_item_time));
				} else {
					if (AppApplication.getApp().isNightMode()) {
						mHolder.two_images_title.setTextColor(Color.WHITE);
					} else {
						mHolder.two_images_title.setTextColor(Color.BLACK);
					}
				}
				// 阅读量
				String readCount_str = TimeUtil.getReadCount(news.getReadCount());
				mHolder.two_images_comment_count.setText("      " + readCount_str);
				// time
				String time_str = TimeUtil.getTime(news.getPubtime());
				mHolder.two_images_time.setText(time_str);
				// 图片个数
				if (news.getPicCount() != null && !"".equals(news.getPicCount())) {
					if (Integer.parseInt(news.getPicCount()) >= 10) {
						mHolder.two_img_picCount.setText(news.getPicCount());
					} else {
						mHolder.two_img_picCount.setText(" " + news.getPicCount());
					}
				}
				// 图片
				UniversalImageLoadTool.disPlay(news.getAppPic1(), mHolder.two_item_image_0, activity,
						R.drawable.placehold3_2);
				UniversalImageLoadTool.disPlay(news.getAppPic2(), mHolder.two_item_image_1, activity,
						R.drawable.placehold3_2);

				if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.two_images_titleStyle,activity);
					mHolder.two_images_titleStyle.setVisibility(View.VISIBLE);

				} else {
					mHolder.two_images_titleStyle.clearAnimation();
					mHolder.two_images_titleStyle.setVisibility(View.GONE);
				}

				// source
				if (news.getSource() != null && !"".equals(news.getSource())) {
					mHolder.two_images_source.setVisibility(View.VISIBLE);
					mHolder.two_images_source.setText(news.getSource() + " | ");
				} else {
					mHolder.two_images_source.setVisibility(View.GONE);
				}
			} else if ("m3".equals(showType)) {
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_left_layout.setVisibility(View.GONE);
				mHolder.item_images_layout.setVisibility(View.VISIBLE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);
				mHolder.item_large_layout.setVisibility(View.GONE);
				// Shows the three-image section's count label, filled by the padding rule below.
				mHolder.images_picCount.setVisibility(View.VISIBLE);
                mHolder.toupiao_lin.setVisibility(View.GONE);
				// 标题
				mHolder.images_title.setText(style);

				if (news.isReading()) {
					mHolder.images_title.setTextColor(activity.getResources().getColor(R.color.zxs_fragment_item_time));
				} else {
					if (AppApplication.getApp().isNightMode()) {
						mHolder.images_title.setTextColor(Color.WHITE);
					} else {
						mHolder.images_title.setTextColor(Color.BLACK);
					}
				}
				// 阅读量
				String readCount_str = TimeUtil.getReadCount(news.getReadCount());
				mHolder.images_comment_count.setText("      " + readCount_str);
				// time
				String time_str = TimeUtil.getTime(news.getPubtime());
				mHolder.images_time.setText(time_str);

				// 图片个数
				if (news.getPicCount() != null && !"".equals(news.getPicCount())) {
					if (Integer.parseInt(news.getPicCount()) >= 10) {
						mHolder.images_picCount.setText(news.getPicCount());
					} else {
						mHolder.images_picCount.setText(" " + news.getPicCount());
					}
				}

				// 图片
				UniversalImageLoadTool.disPlay(news.getAppPic1(), mHolder.item_image_0, activity,
						R.drawable.placehold3_2);
				UniversalImageLoadTool.disPlay(news.getAppPic2(), mHolder.item_image_1, activity,
						R.drawable.placehold3_2);
				UniversalImageLoadTool.disPlay(news.getAppPic3(), mHolder.item_image_2, activity,
						R.drawable.placehold3_2);

				if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.images_titleStyle,activity);
					mHolder.images_titleStyle.setVisibility(View.VISIBLE);

				} else {
					mHolder.images_titleStyle.clearAnimation();
					mHolder.images_titleStyle.setVisibility(View.GONE);
				}
				if (news.getSource() != null && !"".equals(news.getSource())) {
					mHolder.images_source.setVisibility(View.VISIBLE);
					mHolder.images_source.setText(news.getSource() + " | ");
				} else {
					mHolder.images_source.setVisibility(View.GONE);
				}
			} else {
				// Fallback for any other pic showType, including -1. It uses the left section with
				// no picture count.
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_left_layout.setVisibility(View.VISIBLE);
				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);
				mHolder.item_large_layout.setVisibility(View.GONE);
				mHolder.left_videoplay.setVisibility(View.GONE);
				mHolder.left_zhibo.setVisibility(View.GONE);
                mHolder.toupiao_lin.setVisibility(View.GONE);
				// title
				mHolder.left_title.setText(style);
				mHolder.left_zhibo.setVisibility(View.GONE);
				mHolder.left_videoplay.setVisibility(View.GONE);
				// The count label is hidden here even though the item is a picture item.
				mHolder.left_picCount.setVisibility(View.GONE);
				if (news.isReading()) {
					mHolder.left_title.setTextColor(activity.getResources().getColor(R.color.zxs_fragment_item_time));
				} else {
					if (AppApplication.getApp().isNightMode()) {
						mHolder.left_title.setTextColor(Color.WHITE);
					} else {
						mHolder.left_title.setTextColor(Color.BLACK);
					}
				}
				// 阅读量
				String readCount_str = TimeUtil.getReadCount(news.getReadCount());
				mHolder.left_comment_count.setText("      " + readCount_str);
				// time
				String time_str = TimeUtil.getTime(news.getPubtime());
				mHolder.left_time.setText(time_str);
				// image
				UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.left_image, activity, R.drawable.placehold3_2);

				if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.left_titleStyle, activity);
					mHolder.left_titleStyle.setVisibility(View.VISIBLE);

				} else {
					mHolder.left_titleStyle.setVisibility(View.GONE);
				}
				// source
				if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
					mHolder.left_source.setVisibility(View.VISIBLE);
					mHolder.left_source.setText(news.getSource() + " | ");
				} else {
					mHolder.left_source.setVisibility(View.GONE);
				}
			}
			// videoplay
		} else if ("sp".equals(newsType)) {
			// For sp items, m0 and the fallback use the left section with the play icon, and m1
			// uses the large section with the play button. sp has no two-image, three-image or
			// text branch.
			if ("m0".equals(showType)) {
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_left_layout.setVisibility(View.VISIBLE);
				mHolder.item_images_layout.setVisibility(View.GONE);

				mHolder.item_two_images_layout.setVisibility(View.GONE);
				mHolder.item_large_layout.setVisibility(View.GONE);
				mHolder.left_videoplay.setVisibility(View.GONE);
				mHolder.left_zhibo.setVisibility(View.GONE);
                mHolder.toupiao_lin.setVisibility(View.GONE);

				// title
				mHolder.left_title.setText(style);
				mHolder.left_zhibo.setVisibility(View.GONE);
				// left_videoplay was hidden a few lines above and is made visible here. The later
				// call decides the final state.
				mHolder.left_videoplay.setVisibility(View.VISIBLE);
				mHolder.left_picCount.setVisibility(View.GONE);
				if (news.isReading()) {
					mHolder.left_title.setTextColor(activity.getResources().getColor(R.color.zxs_fragment_item_time));

				} else {
					if (AppApplication.getApp().isNightMode()) {
						mHolder.left_title.setTextColor(Color.WHITE);
					} else {
						mHolder.left_title.setTextColor(Color.BLACK);
					}
				}
				// 阅读量
				String readCount_str = TimeUtil.getReadCount(news.getReadCount());
				mHolder.left_comment_count.setText("      " + readCount_str);
				// time
				String time_str = TimeUtil.getTime(news.getPubtime());
				mHolder.left_time.setText(time_str);
				// image
				UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.left_image, activity, R.drawable.placehold3_2);

				if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.left_titleStyle, activity);
					mHolder.left_titleStyle.setVisibility(View.VISIBLE);

				} else {
					mHolder.left_titleStyle.setVisibility(View.GONE);
				}
				// sourse
				if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
					mHolder.left_source.setVisibility(View.VISIBLE);
					mHolder.left_source.setText(news.getSource() + " | ");
				} else {
					mHolder.left_source.setVisibility(View.GONE);
				}

			} else if ("m1".equals(showType)) {
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_left_layout.setVisibility(View.GONE);
				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);
				mHolder.item_large_layout.setVisibility(View.VISIBLE);
				mHolder.large_picCount.setVisibility(View.GONE);
				// Only the sp, zwsp and zb-free large branches set large_button_play visible. pic
				// and zw keep it hidden.
				mHolder.large_button_play.setVisibility(View.VISIBLE);
				mHolder.large_zhibo.setVisibility(View.GONE);
                mHolder.toupiao_lin.setVisibility(View.GONE);

				// title
				mHolder.large_title.setText(style);

				if (news.isReading()) {
					mHolder.large_title.setTextColor(activity.getResources().getColor(R.color.zxs_fragment_item_time));
				} else {
					if (AppApplication.getApp().isNightMode()) {
						mHolder.large_title.setTextColor(Color.WHITE);
					} else {
						mHolder.large_title.setTextColor(Color.BLACK);
					}
				}
				// 阅读量
				String readCount_str = TimeUtil.getReadCount(news.getReadCount());
				mHolder.large_comment_count.setText("      " + readCount_str);
				// time
				String time_str = TimeUtil.getTime(news.getPubtime());
				mHolder.large_time.setText(time_str);
				// image
				UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.large_image, activity, R.drawable.placehold2_1);
				if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.large_titleStyle, activity);
					mHolder.large_titleStyle.setVisibility(View.VISIBLE);
				} else {
					mHolder.large_titleStyle.clearAnimation();
					mHolder.large_titleStyle.setVisibility(View.GONE);
				}
				// source
				if (news.getSource() != null && !"".equals(news.getSource())) {
					mHolder.large_source.setVisibility(View.VISIBLE);
					mHolder.large_source.setText(news.getSource() + " | ");
				} else {
					mHolder.large_source.setVisibility(View.GONE);
				}

			} else {
				// Any sp showType other than m0 and m1, including -1, m2 and m3, lands here and
				// shows the left section with the play icon.
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_left_layout.setVisibility(View.VISIBLE);
				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);
				mHolder.item_large_layout.setVisibility(View.GONE);
				mHolder.left_videoplay.setVisibility(View.GONE);
				mHolder.left_zhibo.setVisibility(View.GONE);
                mHolder.toupiao_lin.setVisibility(View.GONE);

				// title
				mHolder.left_title.setText(style);
				mHolder.left_zhibo.setVisibility(View.GONE);
				// The play icon is on in this fallback, matching sp/m0.
				mHolder.left_videoplay.setVisibility(View.VISIBLE);
				mHolder.left_picCount.setVisibility(View.GONE);
				if (news.isReading()) {
					mHolder.left_title.setTextColor(activity.getResources().getColor(R.color.zxs_fragment_item_time));

				} else {
					if (AppApplication.getApp().isNightMode()) {
						mHolder.left_title.setTextColor(Color.WHITE);
					} else {
						mHolder.left_title.setTextColor(Color.BLACK);
					}
				}
				// 阅读量
				String readCount_str = TimeUtil.getReadCount(news.getReadCount());
				mHolder.left_comment_count.setText("      " + readCount_str);
				// time
				String time_str = TimeUtil.getTime(news.getPubtime());
				mHolder.left_time.setText(time_str);
				// image
				UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.left_image, activity, R.drawable.placehold3_2);

				if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.left_titleStyle, activity);
					mHolder.left_titleStyle.setVisibility(View.VISIBLE);

				} else {
					mHolder.left_titleStyle.setVisibility(View.GONE);
				}
				// sourse
				if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
					mHolder.left_source.setVisibility(View.VISIBLE);
					mHolder.left_source.setText(news.getSource() + " | ");
				} else {
					mHolder.left_source.setVisibility(View.GONE);
				}
			}
		} else if("zwsp".equals(newsType)){
            // For zwsp items, m0 shows the left section without the play icon, m1 shows the large
            // section with the play button, and every other showType shows the left section with
            // the play icon.
            if ("m0".equals(showType)) {
                mHolder.item_text_layout.setVisibility(View.GONE);
                mHolder.item_text_layout.setVisibility(View.GONE);
                mHolder.item_left_layout.setVisibility(View.VISIBLE);
                mHolder.item_images_layout.setVisibility(View.GONE);

                mHolder.item_two_images_layout.setVisibility(View.GONE);
                mHolder.item_large_layout.setVisibility(View.GONE);
                mHolder.left_videoplay.setVisibility(View.GONE);
                mHolder.left_zhibo.setVisibility(View.GONE);
                mHolder.toupiao_lin.setVisibility(View.GONE);

                // title
                mHolder.left_title.setText(style);
                mHolder.left_zhibo.setVisibility(View.GONE);
                // Unlike sp/m0, zwsp/m0 keeps the play icon off.
                mHolder.left_videoplay.setVisibility(View.GONE);
                mHolder.left_picCount.setVisibility(View.GONE);
                if (news.isReading()) {
                    mHolder.left_title.setTextColor(activity.getResources().getColor(R.color.zxs_fragment_item_time));

                } else {
                    if (AppApplication.getApp().isNightMode()) {
                        mHolder.left_title.setTextColor(Color.WHITE);
                    } else {
                        mHolder.left_title.setTextColor(Color.BLACK);
                    }
                }
                // 阅读量
                String readCount_str = TimeUtil.getReadCount(news.getReadCount());
                mHolder.left_comment_count.setText("      " + readCount_str);
                // time
                String time_str = TimeUtil.getTime(news.getPubtime());
                mHolder.left_time.setText(time_str);
                // image
                UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.left_image, activity, R.drawable.placehold3_2);

                if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                    UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.left_titleStyle, activity);
                    mHolder.left_titleStyle.setVisibility(View.VISIBLE);

                } else {
                    mHolder.left_titleStyle.setVisibility(View.GONE);
                }
                // sourse
                if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                    mHolder.left_source.setVisibility(View.VISIBLE);
                    mHolder.left_source.setText(news.getSource() + " | ");
                } else {
                    mHolder.left_source.setVisibility(View.GONE);
                }

            } else if ("m1".equals(showType)) {
                mHolder.item_text_layout.setVisibility(View.GONE);
                mHolder.item_text_layout.setVisibility(View.GONE);
                mHolder.item_left_layout.setVisibility(View.GONE);
                mHolder.item_images_layout.setVisibility(View.GONE);
                mHolder.item_two_images_layout.setVisibility(View.GONE);
                mHolder.item_large_layout.setVisibility(View.VISIBLE);
                mHolder.large_picCount.setVisibility(View.GONE);
                // The large play button is on for zwsp/m1, the same as for sp/m1.
                mHolder.large_button_play.setVisibility(View.VISIBLE);
                mHolder.large_zhibo.setVisibility(View.GONE);
                mHolder.toupiao_lin.setVisibility(View.GONE);

                // title
                mHolder.large_title.setText(style);

                if (news.isReading()) {
                    mHolder.large_title.setTextColor(activity.getResources().getColor(R.color.zxs_fragment_item_time));
                } else {
                    if (AppApplication.getApp().isNightMode()) {
                        mHolder.large_title.setTextColor(Color.WHITE);
                    } else {
                        mHolder.large_title.setTextColor(Color.BLACK);
                    }
                }
                // 阅读量
                String readCount_str = TimeUtil.getReadCount(news.getReadCount());
                mHolder.large_comment_count.setText("      " + readCount_str);
                // time
                String time_str = TimeUtil.getTime(news.getPubtime());
                mHolder.large_time.setText(time_str);
                // image
                UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.large_image, activity, R.drawable.placehold2_1);
                if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                    UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.large_titleStyle, activity);
                    mHolder.large_titleStyle.setVisibility(View.VISIBLE);
                } else {
                    mHolder.large_titleStyle.clearAnimation();
                    mHolder.large_titleStyle.setVisibility(View.GONE);
                }
                // source
                if (news.getSource() != null && !"".equals(news.getSource())) {
                    mHolder.large_source.setVisibility(View.VISIBLE);
                    mHolder.large_source.setText(news.getSource() + " | ");
                } else {
                    mHolder.large_source.setVisibility(View.GONE);
                }

            } else {
                mHolder.item_text_layout.setVisibility(View.GONE);
                mHolder.item_left_layout.setVisibility(View.VISIBLE);
                mHolder.item_images_layout.setVisibility(View.GONE);
                mHolder.item_two_images_layout.setVisibility(View.GONE);
                mHolder.item_large_layout.setVisibility(View.GONE);
                mHolder.left_videoplay.setVisibility(View.GONE);
                mHolder.left_zhibo.setVisibility(View.GONE);
                mHolder.toupiao_lin.setVisibility(View.GONE);

                // title
                mHolder.left_title.setText(style);
                mHolder.left_zhibo.setVisibility(View.GONE);
                // The zwsp fallback turns the play icon on, so m0 is the only zwsp layout without
                // it.
                mHolder.left_videoplay.setVisibility(View.VISIBLE);
                mHolder.left_picCount.setVisibility(View.GONE);
                if (news.isReading()) {
                    mHolder.left_title.setTextColor(activity.getResources().getColor(R.color.zxs_fragment_item_time));

                } else {
                    if (AppApplication.getApp().isNightMode()) {
                        mHolder.left_title.setTextColor(Color.WHITE);
                    } else {
                        mHolder.left_title.setTextColor(Color.BLACK);
                    }
                }
                // 阅读量
                String readCount_str = TimeUtil.getReadCount(news.getReadCount());
                mHolder.left_comment_count.setText("      " + readCount_str);
                // time
                String time_str = TimeUtil.getTime(news.getPubtime());
                mHolder.left_time.setText(time_str);
                // image
                UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.left_image, activity, R.drawable.placehold3_2);

                if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                    UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.left_titleStyle, activity);
                    mHolder.left_titleStyle.setVisibility(View.VISIBLE);

                } else {
                    mHolder.left_titleStyle.setVisibility(View.GONE);
                }
                // sourse
                if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                    mHolder.left_source.setVisibility(View.VISIBLE);
                    mHolder.left_source.setText(news.getSource() + " | ");
                } else {
                    mHolder.left_source.setVisibility(View.GONE);
                }
            }
			// 直播
		} else if ("zb".equals(newsType)) {
			// For zb items, m0 and the fallback use the left section with the live icon, and m1
			// switches to the dedicated live section.
			if ("m0".equals(showType)) {
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_left_layout.setVisibility(View.VISIBLE);
				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);
				mHolder.item_large_layout.setVisibility(View.GONE);
				mHolder.left_videoplay.setVisibility(View.GONE);
				mHolder.left_zhibo.setVisibility(View.GONE);
                mHolder.toupiao_lin.setVisibility(View.GONE);

				// title
				mHolder.left_title.setText(style);
				// The live icon replaces the play and picture-count indicators in the left
				// section.
				mHolder.left_zhibo.setVisibility(View.VISIBLE);
				mHolder.left_videoplay.setVisibility(View.GONE);
				mHolder.left_picCount.setVisibility(View.GONE);

				if (news.isReading()) {
					mHolder.left_title.setTextColor(
							activity.getResources().getColor(R.color.zxs_fragment_item_time));

				} else {
					if (AppApplication.getApp().isNightMode()) {
						mHolder.left_title.setTextColor(Color.WHITE);
					} else {
						mHolder.left_title.setTextColor(Color.BLACK);
					}
				}

				// 阅读量
				String readCount_str = TimeUtil.getReadCount(news.getReadCount());
				mHolder.left_comment_count.setText("      " + readCount_str);
				// time
				String time_str = TimeUtil.getTime(news.getPubtime());
				mHolder.left_time.setText(time_str);
				// image
				UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.left_image, activity, R.drawable.placehold3_2);

				if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.left_titleStyle, activity);
					mHolder.left_titleStyle.setVisibility(View.VISIBLE);

				} else {
					mHolder.left_titleStyle.setVisibility(View.GONE);
				}
				// sourse
				if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
					mHolder.left_source.setVisibility(View.VISIBLE);
					mHolder.left_source.setText(news.getSource() + " | ");
				} else {
					mHolder.left_source.setVisibility(View.GONE);
				}
			} else if ("m1".equals(showType)) {
				// Hides every regular section, including the large one, because the live section
				// takes its place.
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_left_layout.setVisibility(View.GONE);
				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);
				mHolder.item_large_layout.setVisibility(View.GONE);
				mHolder.large_picCount.setVisibility(View.GONE);
				mHolder.large_button_play.setVisibility(View.GONE);
				mHolder.large_zhibo.setVisibility(View.GONE);
                mHolder.toupiao_lin.setVisibility(View.GONE);
				// The only place the live section is shown. Every other bind relies on the reset
				// made before the classify dispatch.
				mHolder.item_large_zb_layout.setVisibility(View.VISIBLE);
				// title
				mHolder.large_zb_title.setText(news.getTitle());
				// The live title is set from the raw title above, so the search word is not
				// highlighted in this layout. The coloring rule is the same as elsewhere.
				if (news.isReading()) {
					mHolder.large_zb_title.setTextColor(activity.getResources().getColor(R.color.zxs_fragment_item_time));
				} else {
					if (AppApplication.getApp().isNightMode()) {
						mHolder.large_zb_title.setTextColor(Color.WHITE);
					} else {
						mHolder.large_zb_title.setTextColor(Color.BLACK);
					}
				}
				// In this branch the badge is made visible before its image is requested. The
				// outcome matches the other sections.
				if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
					mHolder.large_zb_titleStyle.setVisibility(View.VISIBLE);
					UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.large_zb_titleStyle,
							activity);
				} else {
					mHolder.large_zb_titleStyle.setVisibility(View.GONE);
				}

				// 时间
				String readCount_str = TimeUtil.getTime(news.getPubtime());
				// readCount_str holds the formatted publish time in this branch. No read count is
				// shown for live items.
				mHolder.large_zb_time.setText(readCount_str);
				// 来源
				String time_str;
				// time_str holds the source here. When the source is null or empty, the fixed
				// label on the next branch is used.
				if (news.getSource() != null && !"".equals(news.getSource())) {
					time_str = news.getSource();
				} else {
					// Fallback source label shown when the item has none.
					time_str = "中国新闻网";
				}
				// The source always ends with " | ", including the fallback label.
				mHolder.large_zb_source.setText(time_str + " | ");
				// The live picture uses the placehold3_2 placeholder and the size set on
				// large_zb_image at inflation.
				UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.large_zb_image, activity,
						R.drawable.placehold3_2);
				// show 标识
				if ("yg".equalsIgnoreCase(news.getStatus())) {
					// Status matching ignores case. "yg" shows only the waiting text, with no
					// marker.
					mHolder.zb_biaoshi_now.setVisibility(View.GONE);
					mHolder.zb_biaoshi_history.setVisibility(View.GONE);
					mHolder.zb_wait.setVisibility(View.VISIBLE);
					mHolder.zb_now.setVisibility(View.GONE);
					mHolder.zb_history.setVisibility(View.GONE);
				} else if ("qukan".equalsIgnoreCase(news.getStatus())) {
					// "qukan" shows the now marker together with the now text.
					mHolder.zb_biaoshi_now.setVisibility(View.VISIBLE);
					mHolder.zb_biaoshi_history.setVisibility(View.GONE);
					mHolder.zb_wait.setVisibility(View.GONE);
					mHolder.zb_now.setVisibility(View.VISIBLE);
					mHolder.zb_history.setVisibility(View.GONE);
				} else if ("js".equalsIgnoreCase(news.getStatus())) {
					// "js" shows the history marker together with the history text.
					mHolder.zb_biaoshi_now.setVisibility(View.GONE);
					mHolder.zb_biaoshi_history.setVisibility(View.VISIBLE);
					mHolder.zb_wait.setVisibility(View.GONE);
					mHolder.zb_now.setVisibility(View.GONE);
					mHolder.zb_history.setVisibility(View.VISIBLE);
				} else {
					// Any other status, including null (equalsIgnoreCase(null) is false), hides
					// all five status views, so a recycled row shows no stale status.
					mHolder.zb_biaoshi_now.setVisibility(View.GONE);
					mHolder.zb_biaoshi_history.setVisibility(View.GONE);
					mHolder.zb_wait.setVisibility(View.GONE);
					mHolder.zb_now.setVisibility(View.GONE);
					mHolder.zb_history.setVisibility(View.GONE);
				}
			} else {
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_left_layout.setVisibility(View.VISIBLE);
				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);
				mHolder.item_large_layout.setVisibility(View.GONE);
				mHolder.left_videoplay.setVisibility(View.GONE);
				mHolder.left_zhibo.setVisibility(View.GONE);
                mHolder.toupiao_lin.setVisibility(View.GONE);
				// title
				mHolder.left_title.setText(style);
				// The zb fallback also shows the live icon, so every zb showType except m1 looks
				// like zb/m0.
				mHolder.left_zhibo.setVisibility(View.VISIBLE);
				mHolder.left_videoplay.setVisibility(View.GONE);
				mHolder.left_picCount.setVisibility(View.GONE);
				if (news.isReading()) {
					mHolder.left_title.setTextColor(activity.getResources().getColor(R.color.zxs_fragment_item_time));

				} else {
					if (AppApplication.getApp().isNightMode()) {
						mHolder.left_title.setTextColor(Color.WHITE);
					} else {
						mHolder.left_title.setTextColor(Color.BLACK);
					}
				}
				// 阅读量
				String readCount_str = TimeUtil.getReadCount(news.getReadCount());

				mHolder.left_comment_count.setText("      " + readCount_str);
				// time
				String time_str = TimeUtil.getTime(news.getPubtime());
				mHolder.left_time.setText(time_str);
				// image
				UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.left_image, activity, R.drawable.placehold3_2);

				if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.left_titleStyle, activity);
					mHolder.left_titleStyle.setVisibility(View.VISIBLE);

				} else {
					mHolder.left_titleStyle.setVisibility(View.GONE);
				}
				// sourse
				if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
					mHolder.left_source.setVisibility(View.VISIBLE);
					mHolder.left_source.setText(news.getSource() + " | ");
				} else {
					mHolder.left_source.setVisibility(View.GONE);
				}
			}
			// 专题、专辑 标题 图标
		} else if ("zt".equals(newsType) || "zy".equals(newsType)) {
			// zt and zy share one branch. -1 selects the text section, m0 the left section, m1 the
			// large section, and any other showType the left section. There are no two-image or
			// three-image layouts for them.
			if ("-1".equals(showType)) {

				mHolder.item_text_layout.setVisibility(View.VISIBLE);
				mHolder.item_left_layout.setVisibility(View.GONE);
				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);
				mHolder.item_large_layout.setVisibility(View.GONE);
                mHolder.toupiao_lin.setVisibility(View.GONE);
				// title
				mHolder.text_title.setText(style);
				if (news.isReading()) {

					mHolder.text_title.setTextColor(activity.getResources().getColor(R.color.zxs_fragment_item_time));
				} else {
					if (AppApplication.getApp().isNightMode()) {
						mHolder.text_title.setTextColor(Color.WHITE);
					} else {
						mHolder.text_title.setTextColor(Color.BLACK);
					}
				}

				// time
				String time_str = TimeUtil.getTime(news.getPubtime());
				mHolder.text_time.setText(time_str);
				// 标题标识
				if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.text_titleStyle, activity);
					mHolder.text_titleStyle.setVisibility(View.VISIBLE);
				} else {
					mHolder.text_titleStyle.setVisibility(View.GONE);
				}

				// sourse
				if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
					mHolder.text_source.setVisibility(View.VISIBLE);
					mHolder.text_source.setText(news.getSource() + " | ");
				} else {
					mHolder.text_source.setVisibility(View.GONE);
				}
				// readcount
				String readCount_str = TimeUtil.getReadCount(news.getReadCount());
				// Read count is filled last in this branch, with the same six-space prefix.
				mHolder.text_comment_count.setText("      " + readCount_str);

			} else if ("m0".equals(showType)) {
				String newsclassify = news.getClassify();
				mHolder.item_text_layout.setVisibility(View.GONE);

				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_left_layout.setVisibility(View.VISIBLE);
				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);
				mHolder.item_large_layout.setVisibility(View.GONE);
				mHolder.left_videoplay.setVisibility(View.GONE);
				mHolder.left_zhibo.setVisibility(View.GONE);
                mHolder.toupiao_lin.setVisibility(View.GONE);

				// title
				mHolder.left_title.setText(style);
				mHolder.left_zhibo.setVisibility(View.GONE);
				mHolder.left_videoplay.setVisibility(View.GONE);
				mHolder.left_picCount.setVisibility(View.GONE);
				if (news.isReading()) {
					mHolder.left_title.setTextColor(activity.getResources().getColor(R.color.zxs_fragment_item_time));

				} else {
					if (AppApplication.getApp().isNightMode()) {
						mHolder.left_title.setTextColor(Color.WHITE);
					} else {
						mHolder.left_title.setTextColor(Color.BLACK);
					}
				}
				// 阅读量
				String readCount_str = TimeUtil.getReadCount(news.getReadCount());
				mHolder.left_comment_count.setText("      " + readCount_str);
				// time
				String time_str = TimeUtil.getTime(news.getPubtime());
				mHolder.left_time.setText(time_str);
				// image
				UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.left_image, activity, R.drawable.placehold3_2);

				if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.left_titleStyle, activity);
					mHolder.left_titleStyle.setVisibility(View.VISIBLE);

				} else {
					mHolder.left_titleStyle.setVisibility(View.GONE);
				}
				// sourse
				if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
					mHolder.left_source.setVisibility(View.VISIBLE);
					mHolder.left_source.setText(news.getSource() + " | ");
				} else {
					mHolder.left_source.setVisibility(View.GONE);
				}
			} else if ("m1".equals(showType)) {
				// Large section for zt and zy, with all three overlays hidden.
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_left_layout.setVisibility(View.GONE);
				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);
				mHolder.item_large_layout.setVisibility(View.VISIBLE);
				mHolder.large_picCount.setVisibility(View.GONE);
				mHolder.large_button_play.setVisibility(View.GONE);
				mHolder.large_zhibo.setVisibility(View.GONE);
                mHolder.toupiao_lin.setVisibility(View.GONE);
				// title
				mHolder.large_title.setText(style);

				if (news.isReading()) {
					mHolder.large_title.setTextColor(activity.getResources().getColor(R.color.zxs_fragment_item_time));
				} else {
					if (AppApplication.getApp().isNightMode()) {
						mHolder.large_title.setTextColor(Color.WHITE);
					} else {
						mHolder.large_title.setTextColor(Color.BLACK);
					}
				}
				// 阅读量
				String readCount_str = TimeUtil.getReadCount(news.getReadCount());
				mHolder.large_comment_count.setText("      " + readCount_str);
				// time
				String time_str = TimeUtil.getTime(news.getPubtime());
				mHolder.large_time.setText(time_str);
				// image
				UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.large_image, activity, R.drawable.placehold2_1);

				if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.large_titleStyle, activity);
					mHolder.large_titleStyle.setVisibility(View.VISIBLE);
				} else {
					mHolder.large_titleStyle.clearAnimation();
					mHolder.large_titleStyle.setVisibility(View.GONE);
				}
				// source
				if (news.getSource() != null && !"".equals(news.getSource())) {
					mHolder.large_source.setVisibility(View.VISIBLE);
					mHolder.large_source.setText(news.getSource() + " | ");
				} else {
					mHolder.large_source.setVisibility(View.GONE);
				}
			} else {
				// Fallback for any other zt or zy showType, including m2 and m3: the plain left
				// section.
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_left_layout.setVisibility(View.VISIBLE);
				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);
				mHolder.item_large_layout.setVisibility(View.GONE);
				mHolder.left_videoplay.setVisibility(View.GONE);
				mHolder.left_zhibo.setVisibility(View.GONE);
                mHolder.toupiao_lin.setVisibility(View.GONE);
				// title
				mHolder.left_title.setText(style);
				mHolder.left_zhibo.setVisibility(View.GONE);
				mHolder.left_videoplay.setVisibility(View.GONE);
				mHolder.left_picCount.setVisibility(View.GONE);
				if (news.isReading()) {
					mHolder.left_title.setTextColor(activity.getResources().getColor(R.color.zxs_fragment_item_time));
				} else {
					if (AppApplication.getApp().isNightMode()) {
						mHolder.left_title.setTextColor(Color.WHITE);
					} else {
						mHolder.left_title.setTextColor(Color.BLACK);
					}
				}
				// 阅读量
				String readCount_str = TimeUtil.getReadCount(news.getReadCount());
				mHolder.left_comment_count.setText("      " + readCount_str);
				// time
				String time_str = TimeUtil.getTime(news.getPubtime());
				mHolder.left_time.setText(time_str);
				// image
				UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.left_image, activity, R.drawable.placehold3_2);

				if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.left_titleStyle, activity);
					mHolder.left_titleStyle.setVisibility(View.VISIBLE);

				} else {
					mHolder.left_titleStyle.setVisibility(View.GONE);
				}
				// source
				if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
					mHolder.left_source.setVisibility(View.VISIBLE);
					mHolder.left_source.setText(news.getSource() + " | ");
				} else {
					mHolder.left_source.setVisibility(View.GONE);
				}
			}
			// 其他类型：全部隐藏
		} else {

			// Unknown or null classify values hide every section and the vote block. Together with
			// the reset of the live section before the dispatch, the row renders with no visible
			// content.
			mHolder.item_text_layout.setVisibility(View.GONE);

			mHolder.item_text_layout.setVisibility(View.GONE);
			mHolder.item_left_layout.setVisibility(View.GONE);
			mHolder.item_images_layout.setVisibility(View.GONE);
			mHolder.item_two_images_layout.setVisibility(View.GONE);
			mHolder.item_large_layout.setVisibility(View.GONE);
			mHolder.left_videoplay.setVisibility(View.GONE);
			mHolder.left_zhibo.setVisibility(View.GONE);
            mHolder.toupiao_lin.setVisibility(View.GONE);
		}
		// The same view object passed in as convertView is returned when one was given, so the
		// list keeps recycling it.
		return convertView;
	}

	/**
	 * Built once from the constructor. The popup wraps its content size, uses
	 * R.style.PopMenuAnimation for show and dismiss, and keeps a reference to its close button for
	 * showPop.
	 */
	private void initPopWindow() {
		// 加载布局
		View popView = inflater.inflate(R.layout.xinwen_item_list_pop, null);
		// 实例化popupWindow
		popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// A transparent ColorDrawable gives the popup a non-null background. PopupWindow needs one
		// to react to outside touches and the back key on older platform versions.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));

		// 动画效果
		popupWindow.setAnimationStyle(R.style.PopMenuAnimation);
		// Only the close button is looked up. Its listener is attached when the popup is shown.
		btn_pop_close = (ImageView) popView.findViewById(R.id.btn_pop_close);
	}

	// 展示popupWindow的方法
	public void showPop(View parent, int x, int y, final int postion) {
		// 显示在指定位置
		popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
		// 设置可以获得焦点
		popupWindow.setFocusable(true);
		// 设置弹窗外可点击
		popupWindow.setOutsideTouchable(true);
		// 更新状态
		popupWindow.update();
		if (popupWindow.isShowing()) {

		}

		// showPop first places the popup at absolute screen coordinates with Gravity.NO_GRAVITY,
		// then sets focusable and outside-touchable and calls update so those flags take effect on
		// the window already shown. This listener is replaced on each call and dismisses the
		// shared popup.
		btn_pop_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

	}

	// 是否是所在城市
	public boolean isCityChannel = false;
	// 是否是第一个item==城市item
	public boolean isfirst = true;

	/**
	 * Scroll state changes are ignored. Only the position reported by onScroll matters.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * Runs on every scroll callback. It acts only when the list is a HeadListView, and passes the
	 * first visible row index so the header can be configured for that row.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (view instanceof HeadListView) {
			Log.d("first", "first:" + view.getFirstVisiblePosition());
			// In city mode the index passed is firstVisibleItem - 1, offsetting the extra city row
			// at position 0. Example: with row 3 first visible, index 2 is passed. isfirst is true
			// only while row 0 is first visible, and it is updated only in city mode.
			if (isCityChannel) {
				if (view.getFirstVisiblePosition() == 0) {
					isfirst = true;
				} else {
					isfirst = false;
				}
				((HeadListView) view).configureHeaderView(firstVisibleItem - 1);
			} else {
				((HeadListView) view).configureHeaderView(firstVisibleItem);
			}
		}
	}
	/**
	 * Start positions of each section in ascending order. Index i holds the first row of section
	 * i. It starts empty.
	 */
	private List<Integer> mPositions = new ArrayList<Integer>();
	/**
	 * Returns the first row of the given section, or -1 when the index is outside
	 * 0..mPositions.size()-1.
	 */
	@Override
	public int getPositionForSection(int sectionIndex) {
		if (sectionIndex >= 0 && sectionIndex < mPositions.size()) {
			return mPositions.get(sectionIndex);
		}
		return -1;
	}

	/**
	 * Maps a row to the last section starting at or before it. Rows outside 0..getCount()-1 give
	 * -1.
	 */
	@Override
	public int getSectionForPosition(int position) {
		if (position >= 0 && position < getCount()) {
			// Arrays.binarySearch compares the boxed Integers by natural order, so mPositions must
			// be ascending for the result to be meaningful.
			int index = Arrays.binarySearch(mPositions.toArray(), position);
			// A miss returns -(insertionPoint)-1, so -index-2 equals insertionPoint-1. Example:
			// with positions [0,5,9] and row 7, the search returns -3 and the section is 1. With
			// an empty list, the search returns -1 and the result is -1.
			return index >= 0 ? index : -index - 2;
		}
		return -1;
	}

	/**
	 * Returns null, so there are no section labels for a fast-scroll overlay to show.
	 */
	@Override
	public Object[] getSections() {
		return null;
	}

	/**
	 * Sets city mode, which makes onScroll shift the header index by one and start tracking
	 * isfirst.
	 */
	public void setCityChannel(boolean iscity) {
		this.isCityChannel = iscity;
	}
}
