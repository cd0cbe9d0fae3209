/*
 * Supplies the rows of a list of items, each with a title, a source, a publish time, a read count
 * and optional pictures, by choosing one of five sub-layouts inside one inflated row view: text
 * only, a left thumbnail, one large image, two images or three images. getView inflates a row
 * once, caches its child views in a ViewHolder and sizes the image views from static dimensions on
 * BaseActivity. Each later call picks a sub-layout from the item's classify value and then its
 * showType, fills it, and hides the other sub-layouts so a recycled row keeps nothing from the
 * item it showed before. The same object also acts as the list's scroll listener, passing the
 * first visible position to a HeadListView, and as a SectionIndexer over mPositions. One
 * PopupWindow is built in the constructor and shown at a clicked view's screen position through
 * popAction and showPop.
 */
package com.landevik.wenjin.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.landevik.wenjin.bean.DataRlvc;
import com.landevik.wenjin.utils.Optionsutil;
import com.landevik.wenjin.utils.TimeUtil;
import com.landevik.wenjin.utils.UniversalImageLoadTool;
import com.landevik.wenjin.view.HeadListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * onScroll only runs if this object is also registered as the list's OnScrollListener; setting it
 * as the adapter alone does not wire up the header updates.
 */
public class XinWenRlvcListAdapter extends BaseAdapter implements
		SectionIndexer, OnScrollListener {

	/**
	 * Created from the activity in the constructor and used both for row views and for the popup
	 * content, so it must be set before initPopWindow runs.
	 */
	LayoutInflater inflater = null;
	Activity activity;
	/**
	 * Held by reference, not copied: getCount and getItem read the caller's list directly, so the
	 * caller's edits show up the next time the list asks this adapter for data.
	 */
	ArrayList<DataRlvc> myNewsList;
	DisplayImageOptions options;
	/**
	 * Row positions at which each section starts. They must be in ascending order because
	 * getSectionForPosition binary-searches them; while the list is empty, both section lookups
	 * return -1.
	 */
	private List<Integer> mPositions = new ArrayList<Integer>();
	/**
	 * When true, onScroll shifts the index it hands to the header down by one and keeps isfirst up
	 * to date.
	 */
	public boolean isCityChannel = false;
	/**
	 * Updated only in city-channel mode: true while row 0 is the first visible row, false once the
	 * list has scrolled past it.
	 */
	public boolean isfirst = true;
	/**
	 * A single window created once in the constructor; every showPop call reuses it rather than
	 * building a new one.
	 */
	private PopupWindow popupWindow;
	private ImageView btn_pop_close;
	private String type;

	/**
	 * The activity is kept both as the inflation context and as the context handed to every image
	 * display call in getView.
	 */
	public XinWenRlvcListAdapter(Activity activity, ArrayList<DataRlvc> myNewsList) {
		super();
		this.activity = activity;
		this.myNewsList = myNewsList;
		inflater = LayoutInflater.from(activity);
		options = Optionsutil.getListOptions();
		// Must come after the inflater is assigned, because initPopWindow inflates the popup
		// layout through that field.
		initPopWindow();
	}

	@Override
	public int getCount() {
		// The row count is exactly the list size, so every position the list view asks for is a
		// valid index into myNewsList.
		return myNewsList.size();
	}

	@Override
	public DataRlvc getItem(int position) {
		// Returns null for a null or empty list; otherwise this is a plain ArrayList.get, which
		// throws IndexOutOfBoundsException for a position outside the list.
		return (myNewsList != null && myNewsList.size() != 0) ? myNewsList
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable: inserting or removing an item
		// shifts the id of every item after it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		// A null convertView means the list has no recycled row to offer, so every child view is
		// looked up once here and kept in the holder, which saves a findViewById for each field on
		// every later bind.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.xinwen_item_list_sh, null);
			mHolder = new ViewHolder();
			// Views of the left-thumbnail sub-layout: title, source, read count, time, thumbnail,
			// title-style badge, plus the play, zhibo and picture-count badges that getView turns
			// on or off per classify.
			mHolder.item_left_layout = (LinearLayout) convertView
					.findViewById(R.id.item_left_image_layout);

			mHolder.left_title = (TextView) convertView
					.findViewById(R.id.left_title);
			mHolder.left_source = (TextView) convertView
					.findViewById(R.id.left_source);
			mHolder.left_comment_count = (TextView) convertView
					.findViewById(R.id.left_comment_count);
			mHolder.left_image = (ImageView) convertView
					.findViewById(R.id.left_image);
			mHolder.left_time = (TextView) convertView
					.findViewById(R.id.left_time);
			mHolder.left_titleStyle = (ImageView) convertView
					.findViewById(R.id.left_titleStyle);
			mHolder.left_videoplay = (ImageView) convertView.findViewById(R.id.button_play);
			mHolder.left_zhibo = (ImageView) convertView
					.findViewById(R.id.left_zhibo);
			mHolder.left_picCount = (TextView) convertView.findViewById(R.id.left_picCount);

			// Image sizes come from static fields on BaseActivity and are applied only here, at
			// inflation; a recycled row keeps the sizes it got when it was first created.
			LayoutParams left_param = mHolder.left_image.getLayoutParams();
			left_param.width = BaseActivity.left_image_width;
			left_param.height = BaseActivity.left_image_height;
			mHolder.left_image.setLayoutParams(left_param);

			// Views of the three-image sub-layout, used when showType is "m3".
			mHolder.item_images_layout = (LinearLayout) convertView
					.findViewById(R.id.item_images_layout);

			mHolder.images_title = (TextView) convertView
					.findViewById(R.id.images_title);
			mHolder.images_source = (TextView) convertView
					.findViewById(R.id.images_source);
			mHolder.images_comment_count = (TextView) convertView
					.findViewById(R.id.images_comment_count);
			mHolder.item_image_0 = (ImageView) convertView
					.findViewById(R.id.item_image_0);
			mHolder.item_image_1 = (ImageView) convertView
					.findViewById(R.id.item_image_1);
			mHolder.item_image_2 = (ImageView) convertView
					.findViewById(R.id.item_image_2);
			mHolder.images_time = (TextView) convertView
					.findViewById(R.id.images_time);
			mHolder.images_picCount = (TextView) convertView
					.findViewById(R.id.imgs_picCount);
			mHolder.images_titleStyle = (ImageView) convertView
					.findViewById(R.id.images_titleStylr);
			// imgs_jg0 and imgs_jg1 are the two spacer views between the three images; they are
			// plain Views, so they are not cast.
			mHolder.imgs_jg0 = convertView.findViewById(R.id.imgs_jg0);
			mHolder.imgs_jg1 = convertView.findViewById(R.id.imgs_jg1);

			// Both spacers get the same width and height, so the gaps between image 0 and 1 and
			// between image 1 and 2 are equal.
			LayoutParams image_jg0_param = mHolder.imgs_jg0
					.getLayoutParams();
			image_jg0_param.width = BaseActivity.images_jg_image_width;
			image_jg0_param.height = BaseActivity.images_jg_image_height;
			mHolder.imgs_jg0.setLayoutParams(image_jg0_param);

			LayoutParams image_jg1_param = mHolder.imgs_jg1
					.getLayoutParams();
			image_jg1_param.width = BaseActivity.images_jg_image_width;
			image_jg1_param.height = BaseActivity.images_jg_image_height;
			mHolder.imgs_jg1.setLayoutParams(image_jg1_param);

			// All three images share one size, images_image_width by images_image_height, which
			// keeps the row symmetric.
			LayoutParams image0_param = mHolder.item_image_0.getLayoutParams();
			image0_param.width = BaseActivity.images_image_width;
			image0_param.height = BaseActivity.images_image_height;
			mHolder.item_image_0.setLayoutParams(image0_param);

			LayoutParams image1_param = mHolder.item_image_1.getLayoutParams();
			image1_param.width = BaseActivity.images_image_width;
			image1_param.height = BaseActivity.images_image_height;
			mHolder.item_image_1.setLayoutParams(image1_param);

			LayoutParams image2_param = mHolder.item_image_2.getLayoutParams();
			image2_param.width = BaseActivity.images_image_width;
			image2_param.height = BaseActivity.images_image_height;
			mHolder.item_image_2.setLayoutParams(image2_param);

			// Views of the two-image sub-layout, used when showType is "m2".
			mHolder.item_two_images_layout = (LinearLayout) convertView
					.findViewById(R.id.item_two_images_layout);

			mHolder.two_images_title = (TextView) convertView
					.findViewById(R.id.two_images_title);
			mHolder.two_images_source = (TextView) convertView
					.findViewById(R.id.two_images_source);
			mHolder.two_images_comment_count = (TextView) convertView
					.findViewById(R.id.two_images_comment_count);
			mHolder.two_item_image_0 = (ImageView) convertView
					.findViewById(R.id.two_item_image_0);
			mHolder.two_item_image_1 = (ImageView) convertView
					.findViewById(R.id.two_item_image_1);
			mHolder.two_images_time = (TextView) convertView
					.findViewById(R.id.two_images_time);
			mHolder.two_images_titleStyle = (ImageView) convertView
					.findViewById(R.id.two_images_titlestyle);
			mHolder.two_img_picCount = (TextView) convertView.findViewById(R.id.two_img_picCount);
			// two_image_jg is the single spacer between the two images, sized from its own pair of
			// BaseActivity fields.
			mHolder.two_image_jg = convertView.findViewById(R.id.two_image_jg);

			LayoutParams two_image_jg_param = mHolder.two_image_jg
					.getLayoutParams();
			two_image_jg_param.width = BaseActivity.two_image_jg_image_width;
			two_image_jg_param.height = BaseActivity.two_image_jg_image_height;
			mHolder.two_image_jg.setLayoutParams(two_image_jg_param);

			// Both images in the two-image row get the same two_image_width by two_image_height.
			LayoutParams two_image1_param = mHolder.two_item_image_0
					.getLayoutParams();
			two_image1_param.width = BaseActivity.two_image_width;
			two_image1_param.height = BaseActivity.two_image_height;
			mHolder.two_item_image_0.setLayoutParams(two_image1_param);

			LayoutParams two_image2_param = mHolder.two_item_image_1
					.getLayoutParams();
			two_image2_param.width = BaseActivity.two_image_width;
			two_image2_param.height = BaseActivity.two_image_height;
			mHolder.two_item_image_1.setLayoutParams(two_image2_param);

			// Views of the large-image sub-layout, used when showType is "m1"; it carries its own
			// play, zhibo and picture-count badges.
			mHolder.item_large_layout = (LinearLayout) convertView
					.findViewById(R.id.item_large_image_layout);

			mHolder.large_title = (TextView) convertView
					.findViewById(R.id.large_title);
			mHolder.large_source = (TextView) convertView
					.findViewById(R.id.large_source);
			mHolder.large_comment_count = (TextView) convertView
					.findViewById(R.id.large_comment_count);
			mHolder.large_image = (ImageView) convertView
					.findViewById(R.id.large_image);
			mHolder.large_time = (TextView) convertView
					.findViewById(R.id.large_time);
			mHolder.large_titleStyle = (ImageView) convertView
					.findViewById(R.id.large_titleStylr);
			mHolder.large_picCount = (TextView) convertView
					.findViewById(R.id.picCount);
			mHolder.large_zhibo = (ImageView) convertView
					.findViewById(R.id.large_zhibo);
			mHolder.large_button_play  = (ImageView) convertView.findViewById(R.id.large_button_play);
			// The large image is sized once from large_image_width and large_image_height, like
			// the other images.
			LayoutParams large_image_param = mHolder.large_image
					.getLayoutParams();
			large_image_param.width = BaseActivity.large_image_width;
			large_image_param.height = BaseActivity.large_image_height;
			mHolder.large_image.setLayoutParams(large_image_param);

			// Views of the text-only sub-layout, used when showType is "-1" for the classify
			// values zw, zwsp, zt and zy.
			mHolder.item_text_layout = (LinearLayout) convertView
					.findViewById(R.id.item_text_layout);

			mHolder.text_title = (TextView) convertView
					.findViewById(R.id.text_title);
			mHolder.text_source = (TextView) convertView
					.findViewById(R.id.text_source);
			mHolder.text_comment_count = (TextView) convertView
					.findViewById(R.id.text_comment_count);
			mHolder.text_desc = (TextView) convertView
					.findViewById(R.id.text_desc);
			mHolder.text_time = (TextView) convertView
					.findViewById(R.id.text_time);
			mHolder.text_titleStyle = (ImageView) convertView
					.findViewById(R.id.text_source_titlestyle);

			// Hidden in every branch of getView, so its content is never shown by this adapter.
			mHolder.toupiao_lin = (LinearLayout) convertView.findViewById(R.id.toupiao_lin);
			// Storing the holder as the tag lets the else branch below get all child views back
			// without searching the view tree again.
			convertView.setTag(mHolder);
		} else {
			// A recycled row: the holder still points at child views whose visibility and text
			// come from the last item bound to them, which is why every branch below sets the
			// visibility of each sub-layout explicitly.
			mHolder = (ViewHolder) convertView.getTag();
		}

		// getItem returns null only for an empty list, and the list view never asks for a row
		// while getCount is zero, so news is set whenever rows exist.
		DataRlvc news = getItem(position);

		news.getTitle();
		// showType picks the sub-layout: "-1" text only, "m0" left thumbnail, "m1" large image,
		// "m2" two images, "m3" three images; any other value falls through to the left-thumbnail
		// layout.
		String showType = news.getShowType();
		String newsType=news.getClassify();
		// Calling equals on the constant keeps this test false rather than throwing when classify
		// is null; a null classify ends in the last else, which hides everything.
		if(("zw").equals(newsType)||("zwsp").equals(newsType)) {
			// Text-only row: the only branch in this group that needs no picture, so no image is
			// loaded.
			if ("-1".equals(showType)) {
				mHolder.item_text_layout.setVisibility(View.VISIBLE);
				mHolder.item_left_layout.setVisibility(View.GONE);
				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);
				mHolder.item_large_layout.setVisibility(View.GONE);
				mHolder.toupiao_lin.setVisibility(View.GONE);

				mHolder.text_title.setText(news.getTitle());
				// Title colour follows the application's night-mode flag: white text in night
				// mode, black otherwise. Each branch sets it again because a recycled title keeps
				// its previous colour.
				if (AppApplication.getApp().isNightMode()) {
					mHolder.text_title.setTextColor(Color.WHITE);
				} else {
					mHolder.text_title.setTextColor(Color.BLACK);
				}
				// The source is shown only when it is non-null, non-empty and not the literal text
				// "null"; otherwise its view is hidden, so the row does not show a stray
				// separator.
				if (news.getSource() != null
						&& !"".equals(news.getSource())
						&& !"null".equals(news.getSource())) {
					mHolder.text_source.setVisibility(View.VISIBLE);
					// The " | " suffix separates the source from the read count and time that
					// follow in the same line.
					mHolder.text_source.setText(news.getSource() + " | ");
				} else {
					mHolder.text_source.setVisibility(View.GONE);
				}
				// The raw publish time is turned into display text by TimeUtil.getTime before it
				// is set.
				String time_str = TimeUtil.getTime(news.getPubtime());
				mHolder.text_time.setText(time_str);
				// The title-style image uses the same three-way check as the source: only a real
				// value is passed to the image loader and made visible, otherwise the badge is
				// hidden.
				if (news.getTitleStyle() != null
						&& !"".equals(news.getTitleStyle())
						&& !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(),
							mHolder.text_titleStyle, activity);
					mHolder.text_titleStyle.setVisibility(View.VISIBLE);
				} else {
					mHolder.text_titleStyle.setVisibility(View.GONE);
				}
				// The read count string goes through TimeUtil.getReadCount and is then padded on
				// the left by the format string, which pushes it away from the source text.
				String readcount = news.getReadCount();
				String readCount_str = TimeUtil.getReadCount(readcount);
				mHolder.text_comment_count.setText(String.format("      %s",
						readCount_str));
			} else if ("m0".equals(showType)) {
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_left_layout.setVisibility(View.VISIBLE);
				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);
				mHolder.item_large_layout.setVisibility(View.GONE);
				mHolder.left_videoplay.setVisibility(View.GONE);
				mHolder.left_zhibo.setVisibility(View.GONE);
				mHolder.toupiao_lin.setVisibility(View.GONE);

				mHolder.left_title.setText(news.getTitle());
				mHolder.left_zhibo.setVisibility(View.GONE);
				mHolder.left_videoplay.setVisibility(View.GONE);
				mHolder.left_picCount.setVisibility(View.GONE);
				if (AppApplication.getApp().isNightMode()) {
					mHolder.left_title.setTextColor(Color.WHITE);
				} else {
					mHolder.left_title.setTextColor(Color.BLACK);
				}
				if (news.getSource() != null
						&& !"".equals(news.getSource())
						&& !"null".equals(news.getSource())) {
					mHolder.left_source.setVisibility(View.VISIBLE);
					mHolder.left_source.setText(news.getSource() + " | ");
				} else {
					mHolder.left_source.setVisibility(View.GONE);
				}
				String readcount = news.getReadCount();
				String readCount_str = TimeUtil.getReadCount(readcount);
				mHolder.left_comment_count.setText(String.format("      %s",
						readCount_str));
				String time_str = TimeUtil.getTime(news.getPubtime());
				mHolder.left_time.setText(time_str);
				// The thumbnail comes from getPicture, with placehold3_2 as the placeholder
				// drawable; the large layout uses placehold2_1 instead.
				UniversalImageLoadTool.disPlay(news.getPicture(),
						mHolder.left_image, activity, R.drawable.placehold3_2);

				if (news.getTitleStyle() != null
						&& !"".equals(news.getTitleStyle())
						&& !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(),
							mHolder.left_titleStyle, activity);
					mHolder.left_titleStyle.setVisibility(View.VISIBLE);
				} else {
					mHolder.left_titleStyle.setVisibility(View.GONE);
				}

			} else if ("m1".equals(showType)) {
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_left_layout.setVisibility(View.GONE);
				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);
				mHolder.item_large_layout.setVisibility(View.VISIBLE);
				mHolder.large_picCount.setVisibility(View.GONE);
				mHolder.large_button_play.setVisibility(View.GONE);
				mHolder.large_zhibo.setVisibility(View.GONE);
				mHolder.toupiao_lin.setVisibility(View.GONE);

				mHolder.large_title.setText(news.getTitle());
				if (AppApplication.getApp().isNightMode()) {
					mHolder.large_title.setTextColor(Color.WHITE);
				} else {
					mHolder.large_title.setTextColor(Color.BLACK);
				}
				// In this branch only null and empty sources are hidden; a source equal to the
				// text "null" is still shown with its " | " suffix.
				if (news.getSource() != null && !"".equals(news.getSource())) {
					mHolder.large_source.setVisibility(View.VISIBLE);
					mHolder.large_source.setText(news.getSource() + " | ");
				} else {
					mHolder.large_source.setVisibility(View.GONE);
				}
				String readcount = news.getReadCount();
				String readCount_str = TimeUtil.getReadCount(readcount);

				mHolder.large_comment_count.setText(String.format("      %s",
						readCount_str));
				String time_str = TimeUtil.getTime(news.getPubtime());
				mHolder.large_time.setText(time_str);
				// The large image also comes from getPicture, but with the placehold2_1
				// placeholder.
				UniversalImageLoadTool.disPlay(news.getPicture(),
						mHolder.large_image, activity,
						R.drawable.placehold2_1);

				if (news.getTitleStyle() != null
						&& !"".equals(news.getTitleStyle())
						&& !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(),
							mHolder.large_titleStyle, activity);
					mHolder.large_titleStyle.setVisibility(View.VISIBLE);
				} else {
					// Any animation still attached to the recycled badge is cleared before it is
					// hidden; the large, two-image and three-image badges all do this, while the
					// left and text badges are only hidden.
					mHolder.large_titleStyle.clearAnimation();
					mHolder.large_titleStyle.setVisibility(View.GONE);
				}

			} else if ("m2".equals(showType)) {
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_left_layout.setVisibility(View.GONE);
				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.VISIBLE);
				mHolder.item_large_layout.setVisibility(View.GONE);
				mHolder.two_img_picCount.setVisibility(View.GONE);
				mHolder.toupiao_lin.setVisibility(View.GONE);

				mHolder.two_images_title.setText(news.getTitle());
				if (AppApplication.getApp().isNightMode()) {
					mHolder.two_images_title.setTextColor(Color.WHITE);
				} else {
					mHolder.two_images_title.setTextColor(Color.BLACK);
				}
				if (news.getSource() != null && !"".equals(news.getSource())) {
					mHolder.two_images_source.setVisibility(View.VISIBLE);
					mHolder.two_images_source.setText(news.getSource() + " | ");
				} else {
					mHolder.two_images_source.setVisibility(View.GONE);
				}
				String readcount = news.getReadCount();
				String readCount_str = TimeUtil.getReadCount(readcount);

				mHolder.two_images_comment_count
						.setText(String.format("      %s", readCount_str));
				String time_str = TimeUtil.getTime(news.getPubtime());
				mHolder.two_images_time.setText(time_str);

				UniversalImageLoadTool.disPlay(news.getAppPic1(),
						mHolder.two_item_image_0, activity,
						R.drawable.placehold3_2);
				UniversalImageLoadTool.disPlay(news.getAppPic2(),
						mHolder.two_item_image_1, activity,
						R.drawable.placehold3_2);

				if (news.getTitleStyle() != null
						&& !"".equals(news.getTitleStyle())
						&& !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(),
							mHolder.two_images_titleStyle, activity);
					mHolder.two_images_titleStyle.setVisibility(View.VISIBLE);
				} else {
					mHolder.two_images_titleStyle.clearAnimation();
					mHolder.two_images_titleStyle.setVisibility(View.GONE);
				}

			} else if ("m3".equals(showType)) {
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_left_layout.setVisibility(View.GONE);
				mHolder.item_images_layout.setVisibility(View.VISIBLE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);
				mHolder.item_large_layout.setVisibility(View.GONE);
				mHolder.images_picCount.setVisibility(View.GONE);
				mHolder.toupiao_lin.setVisibility(View.GONE);

				mHolder.images_title.setText(news.getTitle());
				if (AppApplication.getApp().isNightMode()) {
					mHolder.images_title.setTextColor(Color.WHITE);
				} else {
					mHolder.images_title.setTextColor(Color.BLACK);
				}
				if (news.getSource() != null && !"".equals(news.getSource())) {
					mHolder.images_source.setVisibility(View.VISIBLE);
					mHolder.images_source.setText(news.getSource() + " | ");
				} else {
					mHolder.images_source.setVisibility(View.GONE);
				}
				String readcount = news.getReadCount();
				String readCount_str = TimeUtil.getReadCount(readcount);

				mHolder.images_comment_count
						.setText(String.format("      %s", readCount_str));
				String time_str = TimeUtil.getTime(news.getPubtime());
				mHolder.images_time.setText(time_str);
				UniversalImageLoadTool.disPlay(news.getAppPic1(),
						mHolder.item_image_0, activity,
						R.drawable.placehold3_2);
				UniversalImageLoadTool.disPlay(news.getAppPic2(),
						mHolder.item_image_1, activity,
						R.drawable.placehold3_2);
				UniversalImageLoadTool.disPlay(news.getAppPic3(),
						mHolder.item_image_2, activity,
						R.drawable.placehold3_2);

				if (news.getTitleStyle() != null
						&& !"".equals(news.getTitleStyle())
						&& !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(),
							mHolder.images_titleStyle, activity);
					mHolder.images_titleStyle.setVisibility(View.VISIBLE);
				} else {
					mHolder.images_titleStyle.clearAnimation();
					mHolder.images_titleStyle.setVisibility(View.GONE);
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

				mHolder.left_title.setText(news.getTitle());
				mHolder.left_zhibo.setVisibility(View.GONE);
				mHolder.left_videoplay.setVisibility(View.GONE);
				mHolder.left_picCount.setVisibility(View.GONE);
				if (AppApplication.getApp().isNightMode()) {
					mHolder.left_title.setTextColor(Color.WHITE);
				} else {
					mHolder.left_title.setTextColor(Color.BLACK);
				}
				if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
					mHolder.left_source.setVisibility(View.VISIBLE);
					mHolder.left_source.setText(news.getSource() + " | ");
				} else {
					mHolder.left_source.setVisibility(View.GONE);
				}
				String readcount = news.getReadCount();
				String readCount_str = TimeUtil.getReadCount(readcount);
				mHolder.left_comment_count.setText(String.format("      %s", readCount_str));
				String time_str = TimeUtil.getTime(news.getPubtime());
				mHolder.left_time.setText(time_str);
				UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.left_image, activity, R.drawable.placehold3_2);

				if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.left_titleStyle, activity);
					mHolder.left_titleStyle.setVisibility(View.VISIBLE);
				} else {
					mHolder.left_titleStyle.setVisibility(View.GONE);
				}
			}
		} else if ("pic".equals(newsType)) {// 图集
			if ("m0".equals(showType)) {
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_left_layout.setVisibility(View.VISIBLE);
				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);
				mHolder.item_large_layout.setVisibility(View.GONE);
				mHolder.left_videoplay.setVisibility(View.GONE);
				mHolder.left_zhibo.setVisibility(View.GONE);
				mHolder.toupiao_lin.setVisibility(View.GONE);

				mHolder.left_title.setText(news.getTitle());
				mHolder.left_zhibo.setVisibility(View.GONE);
				mHolder.left_videoplay.setVisibility(View.GONE);
				// Unlike zw, the picture count is made visible here; that is the only field that
				// differs from the zw m0 row.
				mHolder.left_picCount.setVisibility(View.VISIBLE);
				if (AppApplication.getApp().isNightMode()) {
					mHolder.left_title.setTextColor(Color.WHITE);
				} else {
					mHolder.left_title.setTextColor(Color.BLACK);
				}
				if (news.getSource() != null
						&& !"".equals(news.getSource())
						&& !"null".equals(news.getSource())) {
					mHolder.left_source.setVisibility(View.VISIBLE);
					mHolder.left_source.setText(news.getSource() + " | ");
				} else {
					mHolder.left_source.setVisibility(View.GONE);
				}
				String readcount = news.getReadCount();
				String readCount_str = TimeUtil.getReadCount(readcount);
				mHolder.left_comment_count.setText(String.format("      %s",
						readCount_str));
				String time_str = TimeUtil.getTime(news.getPubtime());
				mHolder.left_time.setText(time_str);
				// The thumbnail still comes from getPicture, not from the AppPic fields that the
				// multi-image layouts use.
				UniversalImageLoadTool.disPlay(news.getPicture(),
						mHolder.left_image, activity, R.drawable.placehold3_2);

				if (news.getTitleStyle() != null
						&& !"".equals(news.getTitleStyle())
						&& !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(),
							mHolder.left_titleStyle, activity);
					mHolder.left_titleStyle.setVisibility(View.VISIBLE);
				} else {
					mHolder.left_titleStyle.setVisibility(View.GONE);
				}

			} else if ("m1".equals(showType)) {
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_left_layout.setVisibility(View.GONE);
				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);
				mHolder.item_large_layout.setVisibility(View.VISIBLE);
				// The large layout's picture count is turned on while its play and zhibo badges
				// stay hidden.
				mHolder.large_picCount.setVisibility(View.VISIBLE);
				mHolder.large_button_play.setVisibility(View.GONE);
				mHolder.large_zhibo.setVisibility(View.GONE);
				mHolder.toupiao_lin.setVisibility(View.GONE);

				mHolder.large_title.setText(news.getTitle());
				if (AppApplication.getApp().isNightMode()) {
					mHolder.large_title.setTextColor(Color.WHITE);
				} else {
					mHolder.large_title.setTextColor(Color.BLACK);
				}
				if (news.getSource() != null && !"".equals(news.getSource())) {
					mHolder.large_source.setVisibility(View.VISIBLE);
					mHolder.large_source.setText(news.getSource() + " | ");
				} else {
					mHolder.large_source.setVisibility(View.GONE);
				}
				String readcount = news.getReadCount();
				String readCount_str = TimeUtil.getReadCount(readcount);

				mHolder.large_comment_count.setText(String.format("      %s",
						readCount_str));
				String time_str = TimeUtil.getTime(news.getPubtime());
				mHolder.large_time.setText(time_str);
				UniversalImageLoadTool.disPlay(news.getPicture(),
						mHolder.large_image, activity,
						R.drawable.placehold2_1);

				if (news.getTitleStyle() != null
						&& !"".equals(news.getTitleStyle())
						&& !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(),
							mHolder.large_titleStyle, activity);
					mHolder.large_titleStyle.setVisibility(View.VISIBLE);
				} else {
					mHolder.large_titleStyle.clearAnimation();
					mHolder.large_titleStyle.setVisibility(View.GONE);
				}

			} else if ("m2".equals(showType)) {
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_left_layout.setVisibility(View.GONE);
				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.VISIBLE);
				mHolder.item_large_layout.setVisibility(View.GONE);
				// The two-image layout's picture count is made visible for this classify, while zw
				// keeps it hidden.
				mHolder.two_img_picCount.setVisibility(View.VISIBLE);
				mHolder.toupiao_lin.setVisibility(View.GONE);

				mHolder.two_images_title.setText(news.getTitle());
				if (AppApplication.getApp().isNightMode()) {
					mHolder.two_images_title.setTextColor(Color.WHITE);
				} else {
					mHolder.two_images_title.setTextColor(Color.BLACK);
				}
				if (news.getSource() != null && !"".equals(news.getSource())) {
					mHolder.two_images_source.setVisibility(View.VISIBLE);
					mHolder.two_images_source.setText(news.getSource() + " | ");
				} else {
					mHolder.two_images_source.setVisibility(View.GONE);
				}
				String readcount = news.getReadCount();
				String readCount_str = TimeUtil.getReadCount(readcount);

				mHolder.two_images_comment_count
						.setText(String.format("      %s", readCount_str));
				String time_str = TimeUtil.getTime(news.getPubtime());
				mHolder.two_images_time.setText(time_str);

				UniversalImageLoadTool.disPlay(news.getAppPic1(),
						mHolder.two_item_image_0, activity,
						R.drawable.placehold3_2);
				UniversalImageLoadTool.disPlay(news.getAppPic2(),
						mHolder.two_item_image_1, activity,
						R.drawable.placehold3_2);

				if (news.getTitleStyle() != null
						&& !"".equals(news.getTitleStyle())
						&& !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(),
							mHolder.two_images_titleStyle, activity);
					mHolder.two_images_titleStyle.setVisibility(View.VISIBLE);
				} else {
					mHolder.two_images_titleStyle.clearAnimation();
					mHolder.two_images_titleStyle.setVisibility(View.GONE);
				}

			} else if ("m3".equals(showType)) {
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_left_layout.setVisibility(View.GONE);
				mHolder.item_images_layout.setVisibility(View.VISIBLE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);
				mHolder.item_large_layout.setVisibility(View.GONE);
				// The same rule holds for the three-image layout: its picture count is visible
				// only under pic.
				mHolder.images_picCount.setVisibility(View.VISIBLE);
				mHolder.toupiao_lin.setVisibility(View.GONE);

				mHolder.images_title.setText(news.getTitle());
				if (AppApplication.getApp().isNightMode()) {
					mHolder.images_title.setTextColor(Color.WHITE);
				} else {
					mHolder.images_title.setTextColor(Color.BLACK);
				}
				if (news.getSource() != null && !"".equals(news.getSource())) {
					mHolder.images_source.setVisibility(View.VISIBLE);
					mHolder.images_source.setText(news.getSource() + " | ");
				} else {
					mHolder.images_source.setVisibility(View.GONE);
				}
				String readcount = news.getReadCount();
				String readCount_str = TimeUtil.getReadCount(readcount);

				mHolder.images_comment_count
						.setText(String.format("      %s", readCount_str));
				String time_str = TimeUtil.getTime(news.getPubtime());
				mHolder.images_time.setText(time_str);
				UniversalImageLoadTool.disPlay(news.getAppPic1(),
						mHolder.item_image_0, activity,
						R.drawable.placehold3_2);
				UniversalImageLoadTool.disPlay(news.getAppPic2(),
						mHolder.item_image_1, activity,
						R.drawable.placehold3_2);
				UniversalImageLoadTool.disPlay(news.getAppPic3(),
						mHolder.item_image_2, activity,
						R.drawable.placehold3_2);

				if (news.getTitleStyle() != null
						&& !"".equals(news.getTitleStyle())
						&& !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(),
							mHolder.images_titleStyle, activity);
					mHolder.images_titleStyle.setVisibility(View.VISIBLE);
				} else {
					mHolder.images_titleStyle.clearAnimation();
					mHolder.images_titleStyle.setVisibility(View.GONE);
				}

			}else {
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_left_layout.setVisibility(View.VISIBLE);
				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);
				mHolder.item_large_layout.setVisibility(View.GONE);
				mHolder.left_videoplay.setVisibility(View.GONE);
				mHolder.left_zhibo.setVisibility(View.GONE);
				mHolder.toupiao_lin.setVisibility(View.GONE);

				mHolder.left_title.setText(news.getTitle());
				mHolder.left_zhibo.setVisibility(View.GONE);
				mHolder.left_videoplay.setVisibility(View.GONE);
				mHolder.left_picCount.setVisibility(View.VISIBLE);
				if (AppApplication.getApp().isNightMode()) {
					mHolder.left_title.setTextColor(Color.WHITE);
				} else {
					mHolder.left_title.setTextColor(Color.BLACK);
				}
				if (news.getSource() != null
						&& !"".equals(news.getSource())
						&& !"null".equals(news.getSource())) {
					mHolder.left_source.setVisibility(View.VISIBLE);
					mHolder.left_source.setText(news.getSource() + " | ");
				} else {
					mHolder.left_source.setVisibility(View.GONE);
				}
				String readcount = news.getReadCount();
				String readCount_str = TimeUtil.getReadCount(readcount);
				mHolder.left_comment_count.setText(String.format("      %s",
						readCount_str));
				String time_str = TimeUtil.getTime(news.getPubtime());
				mHolder.left_time.setText(time_str);
				UniversalImageLoadTool.disPlay(news.getPicture(),
						mHolder.left_image, activity, R.drawable.placehold3_2);

				if (news.getTitleStyle() != null
						&& !"".equals(news.getTitleStyle())
						&& !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(),
							mHolder.left_titleStyle, activity);
					mHolder.left_titleStyle.setVisibility(View.VISIBLE);
				} else {
					mHolder.left_titleStyle.setVisibility(View.GONE);
				}

			}
		} else if("sp".equals(newsType)) {

			// Classify sp handles only "m0" and "m1"; "m2", "m3" and "-1" fall to the else branch
			// and get the left-thumbnail layout with the play badge.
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

				mHolder.left_title.setText(news.getTitle());
				mHolder.left_zhibo.setVisibility(View.GONE);
				// The play badge is turned on after the reset above, so the last call wins and the
				// row shows it.
				mHolder.left_videoplay.setVisibility(View.VISIBLE);
				mHolder.left_picCount.setVisibility(View.GONE);
				if (AppApplication.getApp().isNightMode()) {
					mHolder.left_title.setTextColor(Color.WHITE);
				} else {
					mHolder.left_title.setTextColor(Color.BLACK);
				}
				if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
					mHolder.left_source.setVisibility(View.VISIBLE);
					mHolder.left_source.setText(news.getSource() + " | ");
				} else {
					mHolder.left_source.setVisibility(View.GONE);
				}
				String readcount = news.getReadCount();
				String readCount_str = TimeUtil.getReadCount(readcount);
				mHolder.left_comment_count.setText(String.format("      %s", readCount_str));
				String time_str = TimeUtil.getTime(news.getPubtime());
				mHolder.left_time.setText(time_str);
				UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.left_image, activity, R.drawable.placehold3_2);

				if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.left_titleStyle, activity);
					mHolder.left_titleStyle.setVisibility(View.VISIBLE);
				} else {
					mHolder.left_titleStyle.setVisibility(View.GONE);
				}

			}
			else if("m1".equals(showType)) {
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_left_layout.setVisibility(View.GONE);
				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);
				mHolder.item_large_layout.setVisibility(View.VISIBLE);
				mHolder.large_picCount.setVisibility(View.GONE);
				// In the large layout the play button is shown and the picture count and zhibo
				// badge are hidden.
				mHolder.large_button_play.setVisibility(View.VISIBLE);
				mHolder.large_zhibo.setVisibility(View.GONE);
				mHolder.toupiao_lin.setVisibility(View.GONE);

				mHolder.large_title.setText(news.getTitle());
				if (AppApplication.getApp().isNightMode()) {
					mHolder.large_title.setTextColor(Color.WHITE);
				} else {
					mHolder.large_title.setTextColor(Color.BLACK);
				}
				if (news.getSource() != null && !"".equals(news.getSource())) {
					mHolder.large_source.setVisibility(View.VISIBLE);
					mHolder.large_source.setText(news.getSource() + " | ");
				} else {
					mHolder.large_source.setVisibility(View.GONE);
				}
				String readcount = news.getReadCount();
				String readCount_str = TimeUtil.getReadCount(readcount);
				mHolder.large_comment_count.setText(String.format("      %s", readCount_str));
				String time_str = TimeUtil.getTime(news.getPubtime());
				mHolder.large_time.setText(time_str);
				UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.large_image, activity, R.drawable.placehold2_1);

				if (news.getTitleStyle() != null
						&& !"".equals(news.getTitleStyle())
						&& !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(),
							mHolder.large_titleStyle, activity);
					mHolder.large_titleStyle.setVisibility(View.VISIBLE);
				} else {
					mHolder.large_titleStyle.clearAnimation();
					mHolder.large_titleStyle.setVisibility(View.GONE);
				}

			}
			else {
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_left_layout.setVisibility(View.VISIBLE);
				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);
				mHolder.item_large_layout.setVisibility(View.GONE);
				mHolder.left_videoplay.setVisibility(View.GONE);
				mHolder.left_zhibo.setVisibility(View.GONE);
				mHolder.toupiao_lin.setVisibility(View.GONE);

				mHolder.left_title.setText(news.getTitle());
				mHolder.left_zhibo.setVisibility(View.GONE);
				mHolder.left_videoplay.setVisibility(View.VISIBLE);
				mHolder.left_picCount.setVisibility(View.GONE);
				if (AppApplication.getApp().isNightMode()) {
					mHolder.left_title.setTextColor(Color.WHITE);
				} else {
					mHolder.left_title.setTextColor(Color.BLACK);
				}
				if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
					mHolder.left_source.setVisibility(View.VISIBLE);
					mHolder.left_source.setText(news.getSource() + " | ");
				} else {
					mHolder.left_source.setVisibility(View.GONE);
				}
				String readcount = news.getReadCount();
				String readCount_str = TimeUtil.getReadCount(readcount);
				mHolder.left_comment_count.setText(String.format("      %s", readCount_str));
				String time_str = TimeUtil.getTime(news.getPubtime());
				mHolder.left_time.setText(time_str);
				UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.left_image, activity, R.drawable.placehold3_2);

				if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.left_titleStyle, activity);
					mHolder.left_titleStyle.setVisibility(View.VISIBLE);
				} else {
					mHolder.left_titleStyle.setVisibility(View.GONE);
				}


			}
		}else if("zb".equals(newsType)){
			// Classify zb follows the same pattern as sp, but turns on the zhibo badge instead of
			// the play badge; "m2", "m3" and "-1" again fall to the left layout.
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

				mHolder.left_title.setText(news.getTitle());
				// As in the sp branch, the zhibo badge is hidden during the reset and then shown
				// here, after the title is set.
				mHolder.left_zhibo.setVisibility(View.VISIBLE);
				mHolder.left_videoplay.setVisibility(View.GONE);
				mHolder.left_picCount.setVisibility(View.GONE);
				if (AppApplication.getApp().isNightMode()) {
					mHolder.left_title.setTextColor(Color.WHITE);
				} else {
					mHolder.left_title.setTextColor(Color.BLACK);
				}
				if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
					mHolder.left_source.setVisibility(View.VISIBLE);
					mHolder.left_source.setText(news.getSource() + " | ");
				} else {
					mHolder.left_source.setVisibility(View.GONE);
				}
				String readcount = news.getReadCount();
				String readCount_str = TimeUtil.getReadCount(readcount);
				mHolder.left_comment_count.setText(String.format("      %s", readCount_str));
				String time_str = TimeUtil.getTime(news.getPubtime());
				mHolder.left_time.setText(time_str);
				UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.left_image, activity, R.drawable.placehold3_2);

				if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.left_titleStyle, activity);
					mHolder.left_titleStyle.setVisibility(View.VISIBLE);
				} else {
					mHolder.left_titleStyle.setVisibility(View.GONE);
				}
			}
			else if("m1".equals(showType)) {
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_left_layout.setVisibility(View.GONE);
				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);
				mHolder.item_large_layout.setVisibility(View.VISIBLE);
				mHolder.large_picCount.setVisibility(View.GONE);
				mHolder.large_button_play.setVisibility(View.GONE);
				// The large layout shows its zhibo badge while its play button and picture count
				// stay hidden.
				mHolder.large_zhibo.setVisibility(View.VISIBLE);
				mHolder.toupiao_lin.setVisibility(View.GONE);

				mHolder.large_title.setText(news.getTitle());
				if (AppApplication.getApp().isNightMode()) {
					mHolder.large_title.setTextColor(Color.WHITE);
				} else {
					mHolder.large_title.setTextColor(Color.BLACK);
				}
				if (news.getSource() != null && !"".equals(news.getSource())) {
					mHolder.large_source.setVisibility(View.VISIBLE);
					mHolder.large_source.setText(news.getSource() + " | ");
				} else {
					mHolder.large_source.setVisibility(View.GONE);
				}
				String readcount = news.getReadCount();
				String readCount_str = TimeUtil.getReadCount(readcount);
				mHolder.large_comment_count.setText(String.format("      %s", readCount_str));
				String time_str = TimeUtil.getTime(news.getPubtime());
				mHolder.large_time.setText(time_str);
				UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.large_image, activity, R.drawable.placehold2_1);

				if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.large_titleStyle, activity);
					mHolder.large_titleStyle.setVisibility(View.VISIBLE);
				} else {
					mHolder.large_titleStyle.clearAnimation();
					mHolder.large_titleStyle.setVisibility(View.GONE);
				}
			}
			else {
				// The fallback for zb keeps the zhibo badge visible on the left layout, so any
				// showType under this classify shows it.
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_left_layout.setVisibility(View.VISIBLE);
				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);
				mHolder.item_large_layout.setVisibility(View.GONE);
				mHolder.left_videoplay.setVisibility(View.GONE);
				mHolder.left_zhibo.setVisibility(View.GONE);
				mHolder.toupiao_lin.setVisibility(View.GONE);

				mHolder.left_title.setText(news.getTitle());
				mHolder.left_zhibo.setVisibility(View.VISIBLE);
				mHolder.left_videoplay.setVisibility(View.GONE);
				mHolder.left_picCount.setVisibility(View.GONE);
				if (AppApplication.getApp().isNightMode()) {
					mHolder.left_title.setTextColor(Color.WHITE);
				} else {
					mHolder.left_title.setTextColor(Color.BLACK);
				}
				if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
					mHolder.left_source.setVisibility(View.VISIBLE);
					mHolder.left_source.setText(news.getSource() + " | ");
				} else {
					mHolder.left_source.setVisibility(View.GONE);
				}
				String readcount = news.getReadCount();
				String readCount_str = TimeUtil.getReadCount(readcount);
				mHolder.left_comment_count.setText(String.format("      %s", readCount_str));
				String time_str = TimeUtil.getTime(news.getPubtime());
				mHolder.left_time.setText(time_str);
				UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.left_image, activity, R.drawable.placehold3_2);

				if (news.getTitleStyle() != null
						&& !"".equals(news.getTitleStyle())
						&& !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(),
							mHolder.left_titleStyle, activity);
					mHolder.left_titleStyle.setVisibility(View.VISIBLE);
				} else {
					mHolder.left_titleStyle.setVisibility(View.GONE);
				}
			}
		}
		else if(("zt").equals(newsType)||("zy").equals(newsType)) {
			// Same text-only row as for zw: title, source, time, optional title-style badge and
			// read count, with no picture.
			if ("-1".equals(showType)) {
				mHolder.item_text_layout.setVisibility(View.VISIBLE);
				mHolder.item_left_layout.setVisibility(View.GONE);
				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);
				mHolder.item_large_layout.setVisibility(View.GONE);
				mHolder.toupiao_lin.setVisibility(View.GONE);

				mHolder.text_title.setText(news.getTitle());
				if (AppApplication.getApp().isNightMode()) {
					mHolder.text_title.setTextColor(Color.WHITE);
				} else {
					mHolder.text_title.setTextColor(Color.BLACK);
				}
				if (news.getSource() != null
						&& !"".equals(news.getSource())
						&& !"null".equals(news.getSource())) {
					mHolder.text_source.setVisibility(View.VISIBLE);
					mHolder.text_source.setText(news.getSource() + " | ");
				} else {
					mHolder.text_source.setVisibility(View.GONE);
				}
				String time_str = TimeUtil.getTime(news.getPubtime());
				mHolder.text_time.setText(time_str);
				if (news.getTitleStyle() != null
						&& !"".equals(news.getTitleStyle())
						&& !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(),
							mHolder.text_titleStyle, activity);
					mHolder.text_titleStyle.setVisibility(View.VISIBLE);
				} else {
					mHolder.text_titleStyle.setVisibility(View.GONE);
				}
				String readcount = news.getReadCount();
				String readCount_str = TimeUtil.getReadCount(readcount);
				mHolder.text_comment_count.setText(String.format("      %s",
						readCount_str));
			} else if ("m0".equals(showType)) {
				// For m0 all three left badges, including the picture count, are hidden during the
				// reset, so the row shows none of them.
				news.getClassify();
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_left_layout.setVisibility(View.VISIBLE);
				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);
				mHolder.item_large_layout.setVisibility(View.GONE);
				mHolder.left_videoplay.setVisibility(View.GONE);
				mHolder.left_zhibo.setVisibility(View.GONE);
				mHolder.left_picCount.setVisibility(View.GONE);
				mHolder.toupiao_lin.setVisibility(View.GONE);

				mHolder.left_title.setText(news.getTitle());
				mHolder.left_zhibo.setVisibility(View.GONE);
				mHolder.left_videoplay.setVisibility(View.GONE);
				if (AppApplication.getApp().isNightMode()) {
					mHolder.left_title.setTextColor(Color.WHITE);
				} else {
					mHolder.left_title.setTextColor(Color.BLACK);
				}
				if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
					mHolder.left_source.setVisibility(View.VISIBLE);
					mHolder.left_source.setText(news.getSource() + " | ");
				} else {
					mHolder.left_source.setVisibility(View.GONE);
				}
				String readcount = news.getReadCount();
				String readCount_str = TimeUtil.getReadCount(readcount);
				mHolder.left_comment_count.setText(String.format("      %s", readCount_str));
				String time_str = TimeUtil.getTime(news.getPubtime());
				mHolder.left_time.setText(time_str);
				UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.left_image, activity, R.drawable.placehold3_2);

				if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.left_titleStyle, activity);
					mHolder.left_titleStyle.setVisibility(View.VISIBLE);
				} else {
					mHolder.left_titleStyle.setVisibility(View.GONE);
				}

			} else if ("m1".equals(showType)) {
				// Large-image row with all three of its badges hidden, the same as the zw m1 row.
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_left_layout.setVisibility(View.GONE);
				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);
				mHolder.item_large_layout.setVisibility(View.VISIBLE);
				mHolder.large_picCount.setVisibility(View.GONE);
				mHolder.large_button_play.setVisibility(View.GONE);
				mHolder.large_zhibo.setVisibility(View.GONE);
				mHolder.toupiao_lin.setVisibility(View.GONE);

				mHolder.large_title.setText(news.getTitle());
				if (AppApplication.getApp().isNightMode()) {
					mHolder.large_title.setTextColor(Color.WHITE);
				} else {
					mHolder.large_title.setTextColor(Color.BLACK);
				}
				if (news.getSource() != null && !"".equals(news.getSource())) {
					mHolder.large_source.setVisibility(View.VISIBLE);
					mHolder.large_source.setText(news.getSource() + " | ");
				} else {
					mHolder.large_source.setVisibility(View.GONE);
				}
				String readcount = news.getReadCount();
				String readCount_str = TimeUtil.getReadCount(readcount);
				mHolder.large_comment_count.setText(String.format("      %s", readCount_str));
				String time_str = TimeUtil.getTime(news.getPubtime());
				mHolder.large_time.setText(time_str);
				UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.large_image, activity, R.drawable.placehold2_1);

				if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.large_titleStyle, activity);
					mHolder.large_titleStyle.setVisibility(View.VISIBLE);
				} else {
					mHolder.large_titleStyle.clearAnimation();
					mHolder.large_titleStyle.setVisibility(View.GONE);
				}

			} else {
				// The fallback hides all three left badges and fills the row the same way as m0.
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_left_layout.setVisibility(View.VISIBLE);
				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);
				mHolder.item_large_layout.setVisibility(View.GONE);
				mHolder.left_videoplay.setVisibility(View.GONE);
				mHolder.left_zhibo.setVisibility(View.GONE);
				mHolder.toupiao_lin.setVisibility(View.GONE);

				mHolder.left_title.setText(news.getTitle());
				mHolder.left_zhibo.setVisibility(View.GONE);
				mHolder.left_videoplay.setVisibility(View.GONE);
				mHolder.left_picCount.setVisibility(View.GONE);
				if (AppApplication.getApp().isNightMode()) {
					mHolder.left_title.setTextColor(Color.WHITE);
				} else {
					mHolder.left_title.setTextColor(Color.BLACK);
				}
				if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
					mHolder.left_source.setVisibility(View.VISIBLE);
					mHolder.left_source.setText(news.getSource() + " | ");
				} else {
					mHolder.left_source.setVisibility(View.GONE);
				}
				String readcount = news.getReadCount();
				String readCount_str = TimeUtil.getReadCount(readcount);
				mHolder.left_comment_count.setText(String.format("      %s", readCount_str));
				String time_str = TimeUtil.getTime(news.getPubtime());
				mHolder.left_time.setText(time_str);
				UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.left_image, activity, R.drawable.placehold3_2);

				if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.left_titleStyle, activity);
					mHolder.left_titleStyle.setVisibility(View.VISIBLE);
				} else {
					mHolder.left_titleStyle.setVisibility(View.GONE);
				}
			}
		} else {
			// Unknown classify: hide every layout
			mHolder.item_text_layout.setVisibility(View.GONE);
			// The row view is still returned, so an item with an unknown or null classify takes up
			// a blank row slot; any text left in its hidden child views from a previous item stays
			// but is not visible.
			mHolder.item_text_layout.setVisibility(View.GONE);
			mHolder.item_left_layout.setVisibility(View.GONE);
			mHolder.item_images_layout.setVisibility(View.GONE);
			mHolder.item_two_images_layout.setVisibility(View.GONE);
			mHolder.item_large_layout.setVisibility(View.GONE);
			mHolder.left_videoplay.setVisibility(View.GONE);
			mHolder.left_zhibo.setVisibility(View.GONE);
			mHolder.toupiao_lin.setVisibility(View.GONE);
		}
		// The same view object comes back whether it was inflated or recycled; its tag still holds
		// the holder for the next bind.
		return convertView;
	}

	/**
	 * Static so that holders keep no reference to the adapter. Fields are grouped by sub-layout,
	 * and getView fills all of them once per inflated row.
	 */
	static class ViewHolder {
		/**
		 * Text-only group: the layout, its title, source, read count, time and title-style badge.
		 */
		LinearLayout item_text_layout;
		TextView text_title;
		TextView text_desc,text_source,text_comment_count,text_time;

		ImageView text_titleStyle;

		/**
		 * Left-thumbnail group; toupiao_lin sits among these fields but is hidden for every item.
		 */
		LinearLayout item_left_layout;
		TextView left_title, left_source, left_comment_count, left_time;
		LinearLayout toupiao_lin;
		ImageView left_image;
		ImageView left_titleStyle;

		/**
		 * Left badges that getView switches per classify: videoplay for sp, zhibo for zb, and
		 * picCount for pic.
		 */
		ImageView left_videoplay, left_zhibo ;
		TextView left_picCount;

		/**
		 * Three-image group: the layout, its text fields, three images and two spacers.
		 */
		LinearLayout item_images_layout;
		TextView images_title;
		TextView images_source;
		TextView images_comment_count;
		ImageView item_image_0; // 第一张图片
		ImageView item_image_1;
		ImageView item_image_2;
		// 时间
		TextView images_time;
		// 3张图间隔
		View imgs_jg0, imgs_jg1;

		ImageView images_titleStyle;
		TextView images_picCount;

		/**
		 * Two-image group: the layout, its text fields, two images and one spacer.
		 */
		LinearLayout item_two_images_layout;
		TextView two_images_title;
		TextView two_images_source;
		TextView two_images_comment_count;
		ImageView two_item_image_0;
		ImageView two_item_image_1;
		TextView two_images_time;

		// 两张图间隔
		View two_image_jg;

		ImageView two_images_titleStyle;
		TextView two_img_picCount;

		/**
		 * Large-image group; large_button_play, large_zhibo and large_picCount are its badges for
		 * sp, zb and pic.
		 */
		LinearLayout item_large_layout;
		TextView large_source;
		TextView large_title, large_comment_count, large_time;
		ImageView large_image, large_button_play;
		ImageView large_titleStyle;

		ImageView large_zhibo;
		TextView large_picCount;
	}


	/**
	 * Builds the one shared popup: wrap-content size, transparent background and a custom
	 * animation style. Only the close button is looked up, because the shown code wires up nothing
	 * else in the popup.
	 */
	private void initPopWindow() {
		View popView = inflater.inflate(R.layout.xinwen_item_list_pop, null);
		popupWindow = new PopupWindow(popView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// A background drawable is set, even though it is transparent, because PopupWindow only
		// handles outside touches and back presses for dismissal when it has one.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// R.style.PopMenuAnimation supplies the enter and exit animations for every show and
		// dismiss of this window.
		popupWindow.setAnimationStyle(R.style.PopMenuAnimation);

		btn_pop_close = (ImageView) popView.findViewById(R.id.btn_pop_close);
	}

	/**
	 * Shows the popup with its top-left corner at screen coordinates x and y; NO_GRAVITY makes
	 * those the absolute offsets, and parent only supplies the window token. The postion argument
	 * is not read.
	 */
	public void showPop(View parent, int x, int y, final int postion) {
		popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
		// Focus and outside-touch are set after the window is already showing, so the update()
		// call that follows is what applies them to the visible window.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
		if (popupWindow.isShowing()) {
		}
		// A new listener is set on every call, each dismissing the same shared window, so the
		// latest one replaces the earlier one.
		btn_pop_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				popupWindow.dismiss();
			}
		});

	}

	/**
	 * Call this before the list scrolls; onScroll reads the flag on every scroll event.
	 */
	public void setCityChannel(boolean iscity) {
		this.isCityChannel = iscity;
	}

	/**
	 * Scroll-state changes need no handling; header updates come only from onScroll.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (view instanceof HeadListView) {
			// Logs the first visible position under the tag "first" on every scroll event.
			Log.d("first", "first:" + view.getFirstVisiblePosition());
			// In city-channel mode the index is shifted down by one before it goes to
			// configureHeaderView, so when row 0 is at the top the header gets -1, and isfirst
			// records whether row 0 is at the top. Otherwise firstVisibleItem is passed unchanged.
			if (isCityChannel) {
				if (view.getFirstVisiblePosition() == 0)
					isfirst = true;
				else
					isfirst = false;
				((HeadListView) view).configureHeaderView(firstVisibleItem - 1);
			} else {
				((HeadListView) view).configureHeaderView(firstVisibleItem);
			}
		}
	}

	@Override
	public int getPositionForSection(int section) {
		// Maps a section index to its starting row; for an index outside 0 to mPositions.size() -
		// 1 the result is -1.
		return section >= 0 && section < mPositions.size() ? mPositions
				.get(section) : -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		int section = -1;
		if (position >= 0 && position < getCount()) {
			// The positions are boxed into an Object array and compared by their natural Integer
			// order, which gives correct results only while mPositions is sorted ascending.
			section = Arrays.binarySearch(mPositions.toArray(), position);
			if (section < 0) {
				// A miss returns -(insertion point) - 1, so this becomes insertion point - 1, the
				// last section that starts before the row. For starts [0, 5, 9] and row 7 the
				// search returns -3 and the section is 1; for starts [2, 5] and row 0 it gives -1,
				// since no section has begun yet.
				section = -(section) - 2;
			}
		}
		return section;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	/**
	 * Click listener that remembers a row position and opens the shared popup at the clicked
	 * view's on-screen position.
	 */
	public class popAction implements View.OnClickListener {
		int position;

		public popAction(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// 获取点击控件在屏幕上的位置
			int[] data = new int[2];
			// getLocationOnScreen writes the view's top-left corner, in screen pixels, into the
			// two slots: x first, then y.
			v.getLocationOnScreen(data);
			int shareX = data[0];
			int shareY = data[1];

			// The popup's top-left corner lands on the clicked view's top-left corner; the stored
			// position is passed on but showPop does not read it.
			showPop(v, shareX, shareY, position);
		}
	}
}
