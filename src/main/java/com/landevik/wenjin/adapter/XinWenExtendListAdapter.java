/*
 * Feeds a list of DataExtend news records into a ListView, one recycled row per record, and also
 * acts as that list's scroll listener and section indexer. getView inflates a single row layout
 * that holds five alternative blocks (text only, left image, large image, two images, three
 * images), caches their views in a ViewHolder, then picks one block from the record's classify and
 * showType values and hides the other four. The adapter also owns one PopupWindow, built in the
 * constructor, which popAction opens at a tapped view's screen position. onScroll forwards the
 * first visible position to a HeadListView, shifted by one when setCityChannel has been turned on.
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
import com.landevik.wenjin.bean.DataExtend;
import com.landevik.wenjin.utils.Optionsutil;
import com.landevik.wenjin.utils.TimeUtil;
import com.landevik.wenjin.utils.UniversalImageLoadTool;
import com.landevik.wenjin.view.HeadListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The ListView drives this class through getCount, getItem and getView; onScroll only runs if the
 * host registers this adapter as the list's scroll listener, since nothing in the class registers
 * itself.
 */
public class XinWenExtendListAdapter extends BaseAdapter implements SectionIndexer, AbsListView.OnScrollListener {
	/**
	 * Created from the constructor's Activity and reused for every row inflation and for the popup
	 * layout.
	 */
	LayoutInflater inflater = null;
	/**
	 * Public and also set through setCityChannel; when true, onScroll passes firstVisibleItem
	 * minus one to the header and keeps isfirst up to date.
	 */
	public boolean isCityChannel = false;

	/**
	 * Context handed to every image load in getView.
	 */
	Activity activity;
	/**
	 * The caller's own list, held by reference, so getCount and getItem always read its current
	 * contents; it must be non-null before the ListView first asks for the count.
	 */
	ArrayList<DataExtend> myNewsList;
	DisplayImageOptions options;
	/**
	 * Built once by initPopWindow in the constructor and reused by every showPop call, so all rows
	 * share this one window.
	 */
	private PopupWindow popupWindow;
	/**
	 * Close button found inside the popup layout; showPop attaches the listener that dismisses the
	 * popup.
	 */
	private ImageView btn_pop_close;
	/**
	 * Ascending row positions at which sections begin, read by both section lookups; the binary
	 * search in getSectionForPosition gives meaningful answers only while it stays sorted, and
	 * while it is empty every section lookup returns -1.
	 */
	private List<Integer> mPositions = new ArrayList<Integer>();
	/**
	 * Starts true and is rewritten only by onScroll for a city channel: true while row 0 is the
	 * first visible row, false otherwise.
	 */
	public boolean isfirst = true;
	private String type;

	/**
	 * Stores the Activity and the list (an assignment, not a copy), then prepares the inflater,
	 * the list image options and the popup window.
	 */
	public XinWenExtendListAdapter(Activity mactivity, ArrayList<DataExtend> myNewsList) {
		this.activity = mactivity;
		this.myNewsList = myNewsList;
		inflater = LayoutInflater.from(mactivity);
		options = Optionsutil.getListOptions();
		// Order matters: inflater must already be assigned, because initPopWindow inflates the
		// popup layout with it.
		initPopWindow();
	}

	/**
	 * Reads the size straight from the list, so a list the caller has emptied yields zero rows and
	 * getView is not called at all.
	 */
	public int getCount() {
		return myNewsList.size();// listSize
	}

	/**
	 * Returns null for a null or empty list; otherwise ArrayList.get, which throws
	 * IndexOutOfBoundsException for a position outside 0 to size-1, so callers must stay below
	 * getCount.
	 */
	public DataExtend getItem(int arg0) {

		if (myNewsList != null && myNewsList.size() != 0) {
			return myNewsList.get(arg0);
		}
		return null;
	}

	/**
	 * The position doubles as the id, so ids move with the rows when the list is reordered or
	 * items are inserted ahead of them.
	 */
	public long getItemId(int position) {

		return position;
	}

	/**
	 * Works in two phases: for a fresh row it inflates, looks up and sizes every view once and
	 * stores them in the tag; on every call it chooses a block from classify and showType and
	 * fills it. A recycled row may still show whatever block its last record used, so every branch
	 * below sets the visibility of all five blocks and of toupiao_lin, and sets the overlay views
	 * of the block it shows, instead of relying on the XML defaults.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder mHolder;
		// Runs only when the ListView has no row to recycle, so the resizing below happens once
		// per row object; later changes to the BaseActivity size fields reach only rows inflated
		// afterwards.
		if (convertView == null) {
			// Inflated with a null parent, so the XML root's layout_ attributes are not resolved
			// against the list; the ListView supplies the row's layout params when it adds the
			// row.
			convertView = inflater.inflate(R.layout.xinwen_item_list_sh, null);

			mHolder = new ViewHolder();

			/******************** 左图单文 ************************/
			mHolder.item_left_layout = (LinearLayout) convertView.findViewById(R.id.item_left_image_layout);
			// Left-image block: the block every family's fallback branch uses, so records with an
			// unrecognised showType end up here.
			mHolder.left_title = (TextView) convertView.findViewById(R.id.left_title);
			mHolder.left_source = (TextView) convertView.findViewById(R.id.left_source);
			mHolder.left_comment_count = (TextView) convertView.findViewById(R.id.left_comment_count);
			mHolder.left_image = (ImageView) convertView.findViewById(R.id.left_image);
			mHolder.left_time = (TextView) convertView.findViewById(R.id.left_time);
			mHolder.left_titleStyle = (ImageView) convertView.findViewById(R.id.left_titleStyle);
			mHolder.left_videoplay = (ImageView) convertView.findViewById(R.id.button_play);
			mHolder.left_zhibo = (ImageView) convertView.findViewById(R.id.left_zhibo);
			mHolder.left_picCount = (TextView) convertView.findViewById(R.id.left_picCount);
			// Each resized view follows the same read, modify, set pattern; calling
			// setLayoutParams is what makes the view lay itself out again with the width and
			// height taken from the BaseActivity static fields.
			ViewGroup.LayoutParams left_param = mHolder.left_image.getLayoutParams();
			left_param.width = BaseActivity.left_image_width;
			left_param.height = BaseActivity.left_image_height;
			mHolder.left_image.setLayoutParams(left_param);

			/***************** 3图 ***************/
			mHolder.item_images_layout = (LinearLayout) convertView.findViewById(R.id.item_images_layout);
			// Three-image block: title, source, count and time texts, plus item_image_0 to
			// item_image_2, which are filled in order from getAppPic1 to getAppPic3.
			mHolder.images_title = (TextView) convertView.findViewById(R.id.images_title);
			mHolder.images_source = (TextView) convertView.findViewById(R.id.images_source);
			mHolder.images_comment_count = (TextView) convertView.findViewById(R.id.images_comment_count);

			mHolder.item_image_0 = (ImageView) convertView.findViewById(R.id.item_image_0);
			mHolder.item_image_1 = (ImageView) convertView.findViewById(R.id.item_image_1);
			mHolder.item_image_2 = (ImageView) convertView.findViewById(R.id.item_image_2);

			mHolder.images_time = (TextView) convertView.findViewById(R.id.images_time);
			mHolder.images_picCount = (TextView) convertView.findViewById(R.id.imgs_picCount);
			mHolder.images_titleStyle = (ImageView) convertView.findViewById(R.id.images_titleStylr);
			mHolder.imgs_jg0 = (View) convertView.findViewById(R.id.imgs_jg0);
			mHolder.imgs_jg1 = (View) convertView.findViewById(R.id.imgs_jg1);
			// imgs_jg0 and imgs_jg1 take their own size from images_jg_image_width and
			// images_jg_image_height, separate from the three images, which all share
			// images_image_width and images_image_height.
			ViewGroup.LayoutParams image_jg0_param = mHolder.imgs_jg0.getLayoutParams();
			image_jg0_param.width = BaseActivity.images_jg_image_width;
			image_jg0_param.height = BaseActivity.images_jg_image_height;
			mHolder.imgs_jg0.setLayoutParams(image_jg0_param);
			ViewGroup.LayoutParams image_jg1_param = mHolder.imgs_jg1.getLayoutParams();
			image_jg1_param.width = BaseActivity.images_jg_image_width;
			image_jg1_param.height = BaseActivity.images_jg_image_height;
			mHolder.imgs_jg1.setLayoutParams(image_jg1_param);

			ViewGroup.LayoutParams image0_param = mHolder.item_image_0.getLayoutParams();
			image0_param.width = BaseActivity.images_image_width;
			image0_param.height = BaseActivity.images_image_height;
			mHolder.item_image_0.setLayoutParams(image0_param);

			ViewGroup.LayoutParams image1_param = mHolder.item_image_1.getLayoutParams();
			image1_param.width = BaseActivity.images_image_width;
			image1_param.height = BaseActivity.images_image_height;
			mHolder.item_image_1.setLayoutParams(image1_param);

			ViewGroup.LayoutParams image2_param = mHolder.item_image_2.getLayoutParams();
			image2_param.width = BaseActivity.images_image_width;
			image2_param.height = BaseActivity.images_image_height;
			mHolder.item_image_2.setLayoutParams(image2_param);

			/********************** 两图文章 *************************/
			mHolder.item_two_images_layout = (LinearLayout) convertView.findViewById(R.id.item_two_images_layout);
			// Two-image block, looked up the same way; its two images are later filled from
			// getAppPic1 and getAppPic2.
			mHolder.two_images_title = (TextView) convertView.findViewById(R.id.two_images_title);
			mHolder.two_images_source = (TextView) convertView.findViewById(R.id.two_images_source);
			mHolder.two_images_comment_count = (TextView) convertView.findViewById(R.id.two_images_comment_count);

			mHolder.two_item_image_0 = (ImageView) convertView.findViewById(R.id.two_item_image_0);
			mHolder.two_item_image_1 = (ImageView) convertView.findViewById(R.id.two_item_image_1);
			mHolder.two_images_time = (TextView) convertView.findViewById(R.id.two_images_time);
			mHolder.two_images_titleStyle = (ImageView) convertView.findViewById(R.id.two_images_titlestyle);
			mHolder.two_img_picCount = (TextView) convertView.findViewById(R.id.two_img_picCount);
			mHolder.two_image_jg = (View) convertView.findViewById(R.id.two_image_jg);
			// two_image_jg and the two images are sized the same way, from the two_image fields of
			// BaseActivity.
			ViewGroup.LayoutParams two_image_jg_param = mHolder.two_image_jg.getLayoutParams();
			two_image_jg_param.width = BaseActivity.two_image_jg_image_width;
			two_image_jg_param.height = BaseActivity.two_image_jg_image_height;
			mHolder.two_image_jg.setLayoutParams(two_image_jg_param);

			ViewGroup.LayoutParams two_image1_param = mHolder.two_item_image_0.getLayoutParams();
			two_image1_param.width = BaseActivity.two_image_width;
			two_image1_param.height = BaseActivity.two_image_height;
			mHolder.two_item_image_0.setLayoutParams(two_image1_param);

			ViewGroup.LayoutParams two_image2_param = mHolder.two_item_image_1.getLayoutParams();
			two_image2_param.width = BaseActivity.two_image_width;
			two_image2_param.height = BaseActivity.two_image_height;
			mHolder.two_item_image_1.setLayoutParams(two_image2_param);

			/********************** 大图标题文章 *************************/
			mHolder.item_large_layout = (LinearLayout) convertView.findViewById(R.id.item_large_image_layout);
			// Large-image block; its three overlay views (picture count, play button, large_zhibo)
			// are set together by every branch that shows it.
			mHolder.large_title = (TextView) convertView.findViewById(R.id.large_title);
			mHolder.large_source = (TextView) convertView.findViewById(R.id.large_source);
			mHolder.large_comment_count = (TextView) convertView.findViewById(R.id.large_comment_count);
			mHolder.large_image = (ImageView) convertView.findViewById(R.id.large_image);
			mHolder.large_time = (TextView) convertView.findViewById(R.id.large_time);
			mHolder.large_titleStyle = (ImageView) convertView.findViewById(R.id.large_titleStylr);
			mHolder.large_picCount = (TextView) convertView.findViewById(R.id.picCount);
			mHolder.large_zhibo = (ImageView) convertView.findViewById(R.id.large_zhibo);
			mHolder.large_button_play = (ImageView) convertView.findViewById(R.id.large_button_play);
			// The large image takes large_image_width and large_image_height; the text-only block
			// below has no image slot and needs no sizing.
			ViewGroup.LayoutParams large_image_param = mHolder.large_image.getLayoutParams();
			large_image_param.width = BaseActivity.large_image_width;
			large_image_param.height = BaseActivity.large_image_height;
			mHolder.large_image.setLayoutParams(large_image_param);

			/********************** 纯文 *************************/
			mHolder.item_text_layout = (LinearLayout) convertView.findViewById(R.id.item_text_layout);
			// Text-only block: texts plus the titleStyle icon, with no picture slot.
			mHolder.text_title = (TextView) convertView.findViewById(R.id.text_title);
			mHolder.text_source = (TextView) convertView.findViewById(R.id.text_source);
			mHolder.text_comment_count = (TextView) convertView.findViewById(R.id.text_comment_count);
			mHolder.text_desc = (TextView) convertView.findViewById(R.id.text_desc);
			mHolder.text_time = (TextView) convertView.findViewById(R.id.text_time);
			mHolder.text_titleStyle = (ImageView) convertView.findViewById(R.id.text_source_titlestyle);

			// Every branch below sets toupiao_lin to GONE, whatever block it shows.
			mHolder.toupiao_lin = (LinearLayout) convertView.findViewById(R.id.toupiao_lin);
			// Storing the holder in the tag is what lets a recycled row skip all the findViewById
			// calls and resizing above on later calls.
			convertView.setTag(mHolder);
		} else {
			// The cast holds as long as the ListView hands back only rows that this adapter
			// inflated in the branch above.
			mHolder = (ViewHolder) convertView.getTag();
		}

		// news is dereferenced right away, so every element of the list must be non-null.
		final DataExtend news = getItem(position);
		news.getTitle();
		// showType picks the block and classify picks the branch family and which overlay marks
		// appear. Both are compared as constant.equals(value), so a null value matches nothing: a
		// null classify falls to the final branch that hides everything, and a null showType falls
		// to the left-image fallback of its family.
		String showType = news.getShowType();
		String newsType = news.getClassify();
		// Family zw or zwsp: showType -1 gives the text-only block, m0 the left image, m1 the
		// large image, m2 two images, m3 three images, and anything else the left image. For
		// example, showType m5 lands on the fallback, which is drawn exactly like m0 with no
		// overlay marks.
		if ("zw".equals(newsType) || "zwsp".equals(newsType)) {
			/**************************** 纯文 ****************************/
			if ("-1".equals(showType)) {
				// Text-only row: only text_title, text_source, text_time, text_titleStyle and
				// text_comment_count are filled for it.
				mHolder.item_text_layout.setVisibility(View.VISIBLE);
				mHolder.item_left_layout.setVisibility(View.GONE);
				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);
				mHolder.item_large_layout.setVisibility(View.GONE);
				mHolder.toupiao_lin.setVisibility(View.GONE);
				mHolder.text_title.setText(news.getTitle());// 设置标题
				// 设置显示标题颜色
				if (AppApplication.getApp().isNightMode()) {
					// The title color is set on every bind, not only at inflation, so a recycled
					// row follows the current night-mode setting: white text in night mode, black
					// otherwise.
					mHolder.text_title.setTextColor(Color.WHITE);

				} else {
					mHolder.text_title.setTextColor(Color.BLACK);
				}
				// 设置来源
				if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
					// Source is shown only when it is non-null, non-empty and not the literal text
					// "null"; a trailing " | " is appended, so source abc is displayed as "abc |
					// ".
					mHolder.text_source.setVisibility(View.VISIBLE);
					mHolder.text_source.setText(news.getSource() + " | ");
				} else {
					// Hiding the view, rather than clearing its text, is what keeps a previous
					// record's source from showing on a recycled row.
					mHolder.text_source.setVisibility(View.GONE);
				}
				// The publish time is passed through TimeUtil.getTime before display; the text
				// format is decided there.
				String time_str = TimeUtil.getTime(news.getPubtime());// 获取发布时间
				mHolder.text_time.setText(time_str);

				// 设置标题下图片（有直播，视频，专题等）
				if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle())
						&& !"null".equals(news.getTitleStyle())) {
					// The titleStyle value is handed to UniversalImageLoadTool.disPlay as the
					// image for the small icon view; the same three-way test as the source (null,
					// empty, literal "null") decides between loading it and hiding the view, and
					// the hide keeps a recycled row from keeping the previous record's icon.
					UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.text_titleStyle, activity);
					mHolder.text_titleStyle.setVisibility(View.VISIBLE);
				} else {
					mHolder.text_titleStyle.setVisibility(View.GONE);
				}
				// 设置阅读数
				String readCount_str = TimeUtil.getReadCount(news.getReadCount());
				// The read count text from TimeUtil.getReadCount is prefixed with six spaces as
				// padding; every branch that shows a block writes that block's count view this
				// way.
				mHolder.text_comment_count.setText("      " + readCount_str);
			} else {
				if ("m0".equals(showType)) {
					// m0: left-image block with the video mark, left_zhibo and left_picCount all
					// hidden, so this family shows no overlay mark on the picture.
					mHolder.item_text_layout.setVisibility(View.GONE);
					mHolder.item_text_layout.setVisibility(View.GONE);
					mHolder.item_left_layout.setVisibility(View.VISIBLE);
					mHolder.item_images_layout.setVisibility(View.GONE);
					mHolder.item_two_images_layout.setVisibility(View.GONE);
					mHolder.item_large_layout.setVisibility(View.GONE);
					mHolder.left_videoplay.setVisibility(View.GONE);
					mHolder.left_zhibo.setVisibility(View.GONE);
					mHolder.toupiao_lin.setVisibility(View.GONE);

					mHolder.left_title.setText(news.getTitle());// 设置标题
					mHolder.left_zhibo.setVisibility(View.GONE);
					mHolder.left_videoplay.setVisibility(View.GONE);
					mHolder.left_picCount.setVisibility(View.GONE);
					// 设置显示标题颜色
					if (AppApplication.getApp().isNightMode()) {
						mHolder.left_title.setTextColor(Color.WHITE);

					} else {
						mHolder.left_title.setTextColor(Color.BLACK);
					}
					// 设置来源
					if (news.getSource() != null && !"".equals(news.getSource())
							&& !"null".equals(news.getSource())) {
						mHolder.left_source.setVisibility(View.VISIBLE);
						mHolder.left_source.setText(news.getSource() + " | ");
					} else {
						mHolder.left_source.setVisibility(View.GONE);
					}
					// 设置阅读数
					String readCount_str = TimeUtil.getReadCount(news.getReadCount());
					mHolder.left_comment_count.setText("      " + readCount_str);

					String time_str = TimeUtil.getTime(news.getPubtime());// 获取发布时间

					mHolder.left_time.setText(time_str);
					// Left-image and multi-image slots load with the placehold3_2 drawable as
					// placeholder and the large slot with placehold2_1; getPicture feeds the
					// single-picture blocks and getAppPic1 to getAppPic3 feed the two- and
					// three-image ones.
					UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.left_image, activity,
							R.drawable.placehold3_2);

					// 设置标题下图片（有直播，视频，专题等）
					if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle())
							&& !"null".equals(news.getTitleStyle())) {
						UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.left_titleStyle, activity);
						mHolder.left_titleStyle.setVisibility(View.VISIBLE);
					} else {
						mHolder.left_titleStyle.setVisibility(View.GONE);
					}
				} else if ("m1".equals(showType)) {
					// m1: large-image block with its picture count, play button and large_zhibo
					// overlays all hidden.
					mHolder.item_text_layout.setVisibility(View.GONE);
					mHolder.item_left_layout.setVisibility(View.GONE);
					mHolder.item_images_layout.setVisibility(View.GONE);
					mHolder.item_two_images_layout.setVisibility(View.GONE);
					mHolder.item_large_layout.setVisibility(View.VISIBLE);
					mHolder.large_picCount.setVisibility(View.GONE);
					mHolder.large_button_play.setVisibility(View.GONE);
					mHolder.large_zhibo.setVisibility(View.GONE);
					mHolder.toupiao_lin.setVisibility(View.GONE);
					mHolder.large_title.setText(news.getTitle());// 设置标题
					// 设置显示标题颜色
					if (AppApplication.getApp().isNightMode()) {
						mHolder.large_title.setTextColor(Color.WHITE);

					} else {
						mHolder.large_title.setTextColor(Color.BLACK);
					}
					// 设置来源
					if (news.getSource() != null && !"".equals(news.getSource())) {
						mHolder.large_source.setVisibility(View.VISIBLE);
						mHolder.large_source.setText(news.getSource() + " | ");
					} else {
						mHolder.large_source.setVisibility(View.GONE);
					}
					// 设置阅读数
					String readCount_str = TimeUtil.getReadCount(news.getReadCount());
					mHolder.large_comment_count.setText("      " + readCount_str);

					String time_str = TimeUtil.getTime(news.getPubtime());// 获取发布时间

					mHolder.large_time.setText(time_str);
					UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.large_image, activity,
							R.drawable.placehold2_1);

					// 设置标题下图片（有直播，视频，专题等）
					if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle())
							&& !"null".equals(news.getTitleStyle())) {
						UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.large_titleStyle, activity);
						mHolder.large_titleStyle.setVisibility(View.VISIBLE);
					} else {
						// clearAnimation stops any animation still attached to the recycled icon
						// view before it is hidden.
						mHolder.large_titleStyle.clearAnimation();

						mHolder.large_titleStyle.setVisibility(View.GONE);
					}
				} else if ("m2".equals(showType)) {
					// m2: two-image block with two_img_picCount hidden; getAppPic1 and getAppPic2
					// fill the two slots.
					mHolder.item_text_layout.setVisibility(View.GONE);
					mHolder.item_left_layout.setVisibility(View.GONE);
					mHolder.item_images_layout.setVisibility(View.GONE);
					mHolder.item_two_images_layout.setVisibility(View.VISIBLE);
					mHolder.item_large_layout.setVisibility(View.GONE);
					mHolder.two_img_picCount.setVisibility(View.GONE);

					mHolder.toupiao_lin.setVisibility(View.GONE);
					mHolder.two_images_title.setText(news.getTitle());// 设置标题
					// 设置显示标题颜色
					if (AppApplication.getApp().isNightMode()) {
						mHolder.two_images_title.setTextColor(Color.WHITE);

					} else {
						mHolder.two_images_title.setTextColor(Color.BLACK);
					}
					// 设置来源
					if (news.getSource() != null && !"".equals(news.getSource())) {
						mHolder.two_images_source.setVisibility(View.VISIBLE);
						mHolder.two_images_source.setText(news.getSource() + " | ");
					} else {
						mHolder.two_images_source.setVisibility(View.GONE);
					}
					// 设置阅读数
					String readCount_str = TimeUtil.getReadCount(news.getReadCount());
					mHolder.two_images_comment_count.setText("      " + readCount_str);

					String time_str = TimeUtil.getTime(news.getPubtime());// 获取发布时间

					mHolder.two_images_time.setText(time_str);
					UniversalImageLoadTool.disPlay(news.getAppPic1(), mHolder.two_item_image_0, activity,
							R.drawable.placehold3_2);
					UniversalImageLoadTool.disPlay(news.getAppPic2(), mHolder.two_item_image_1, activity,
							R.drawable.placehold3_2);

					// 设置标题下图片（有直播，视频，专题等）
					if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle())
							&& !"null".equals(news.getTitleStyle())) {
						UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.two_images_titleStyle, activity);
						mHolder.two_images_titleStyle.setVisibility(View.VISIBLE);
					} else {
						mHolder.two_images_titleStyle.clearAnimation();

						mHolder.two_images_titleStyle.setVisibility(View.GONE);
					}
				} else if ("m3".equals(showType)) {
					// m3: three-image block with images_picCount hidden; three separate image
					// loads fill the three slots.
					mHolder.item_text_layout.setVisibility(View.GONE);
					mHolder.item_left_layout.setVisibility(View.GONE);
					mHolder.item_images_layout.setVisibility(View.VISIBLE);
					mHolder.item_two_images_layout.setVisibility(View.GONE);
					mHolder.item_large_layout.setVisibility(View.GONE);
					mHolder.images_picCount.setVisibility(View.GONE);

					mHolder.toupiao_lin.setVisibility(View.GONE);
					mHolder.images_title.setText(news.getTitle());// 设置标题
					// 设置显示标题颜色
					if (AppApplication.getApp().isNightMode()) {
						mHolder.images_title.setTextColor(Color.WHITE);

					} else {
						mHolder.images_title.setTextColor(Color.BLACK);
					}
					// 设置来源
					if (news.getSource() != null && !"".equals(news.getSource())) {
						mHolder.images_source.setVisibility(View.VISIBLE);
						mHolder.images_source.setText(news.getSource() + " | ");
					} else {
						mHolder.images_source.setVisibility(View.GONE);
					}
					// 设置阅读数
					String readCount_str = TimeUtil.getReadCount(news.getReadCount());
					mHolder.images_comment_count.setText("      " + readCount_str);

					String time_str = TimeUtil.getTime(news.getPubtime());// 获取发布时间

					mHolder.images_time.setText(time_str);
					UniversalImageLoadTool.disPlay(news.getAppPic1(), mHolder.item_image_0, activity,
							R.drawable.placehold3_2);
					UniversalImageLoadTool.disPlay(news.getAppPic2(), mHolder.item_image_1, activity,
							R.drawable.placehold3_2);
					UniversalImageLoadTool.disPlay(news.getAppPic3(), mHolder.item_image_2, activity,
							R.drawable.placehold3_2);

					// 设置标题下图片（有直播，视频，专题等）
					if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle())
							&& !"null".equals(news.getTitleStyle())) {
						UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.images_titleStyle, activity);
						mHolder.images_titleStyle.setVisibility(View.VISIBLE);
					} else {
						mHolder.images_titleStyle.clearAnimation();

						mHolder.images_titleStyle.setVisibility(View.GONE);
					}

				}else {
					// Fallback for any other showType that is not -1, including null: the same
					// left-image block as m0.
					mHolder.item_text_layout.setVisibility(View.GONE);
					mHolder.item_left_layout.setVisibility(View.VISIBLE);
					mHolder.item_images_layout.setVisibility(View.GONE);
					mHolder.item_two_images_layout.setVisibility(View.GONE);
					mHolder.item_large_layout.setVisibility(View.GONE);
					mHolder.left_videoplay.setVisibility(View.GONE);
					mHolder.left_zhibo.setVisibility(View.GONE);
					mHolder.toupiao_lin.setVisibility(View.GONE);
					mHolder.left_title.setText(news.getTitle());// 设置标题
					mHolder.left_zhibo.setVisibility(View.GONE);
					mHolder.left_videoplay.setVisibility(View.GONE);
					mHolder.left_picCount.setVisibility(View.GONE);
					// 设置显示标题颜色
					if (AppApplication.getApp().isNightMode()) {
						mHolder.left_title.setTextColor(Color.WHITE);

					} else {
						mHolder.left_title.setTextColor(Color.BLACK);
					}
					// 设置来源
					if (news.getSource() != null && !"".equals(news.getSource())
							&& !"null".equals(news.getSource())) {
						mHolder.left_source.setVisibility(View.VISIBLE);
						mHolder.left_source.setText(news.getSource() + " | ");
					} else {
						mHolder.left_source.setVisibility(View.GONE);
					}
					// 设置阅读数
					String readCount_str = TimeUtil.getReadCount(news.getReadCount());
					mHolder.left_comment_count.setText("      " + readCount_str);

					String time_str = TimeUtil.getTime(news.getPubtime());// 获取发布时间

					mHolder.left_time.setText(time_str);
					UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.left_image, activity,
							R.drawable.placehold3_2);

					// 设置标题下图片（有直播，视频，专题等）
					if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle())
							&& !"null".equals(news.getTitleStyle())) {
						UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.left_titleStyle, activity);
						mHolder.left_titleStyle.setVisibility(View.VISIBLE);
					} else {
						mHolder.left_titleStyle.setVisibility(View.GONE);
					}
				}
			}

		} else if ("sp".equals(newsType)) {
			/************ 视频文章 ***********/
			if ("m0".equals(showType)) {
				// Family sp has no text-only, two-image or three-image form: m1 uses the large
				// block with large_button_play shown, and m0 and every other showType use the
				// left-image block with left_videoplay shown. For example, showType -1 or m3 here
				// gives a left-image row with the play mark.
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_left_layout.setVisibility(View.VISIBLE);
				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);
				mHolder.item_large_layout.setVisibility(View.GONE);
				// left_videoplay is hidden here with the other overlays and made visible a few
				// steps below; the later call decides, so the row ends with the play mark on.
				mHolder.left_videoplay.setVisibility(View.GONE);
				mHolder.left_zhibo.setVisibility(View.GONE);
				mHolder.toupiao_lin.setVisibility(View.GONE);

				mHolder.left_title.setText(news.getTitle());// 设置标题
				mHolder.left_zhibo.setVisibility(View.GONE);
				mHolder.left_videoplay.setVisibility(View.VISIBLE);
				mHolder.left_picCount.setVisibility(View.GONE);
				// 设置显示标题颜色
				if (AppApplication.getApp().isNightMode()) {
					mHolder.left_title.setTextColor(Color.WHITE);

				} else {
					mHolder.left_title.setTextColor(Color.BLACK);
				}
				// 设置来源
				if (news.getSource() != null && !"".equals(news.getSource())
						&& !"null".equals(news.getSource())) {
					mHolder.left_source.setVisibility(View.VISIBLE);
					mHolder.left_source.setText(news.getSource() + " | ");
				} else {
					mHolder.left_source.setVisibility(View.GONE);
				}
				// 设置阅读数
				String readCount_str = TimeUtil.getReadCount(news.getReadCount());
				mHolder.left_comment_count.setText("      " + readCount_str);

				String time_str = TimeUtil.getTime(news.getPubtime());// 获取发布时间

				mHolder.left_time.setText(time_str);
				UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.left_image, activity,
						R.drawable.placehold3_2);

				// 设置标题下图片（有直播，视频，专题等）
				if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle())
						&& !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.left_titleStyle, activity);
					mHolder.left_titleStyle.setVisibility(View.VISIBLE);
				} else {
					mHolder.left_titleStyle.setVisibility(View.GONE);
				}
			} else if ("m1".equals(showType)) {
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_left_layout.setVisibility(View.GONE);
				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);
				mHolder.item_large_layout.setVisibility(View.VISIBLE);
				mHolder.large_picCount.setVisibility(View.GONE);
				// In the large block only large_button_play is shown; large_picCount and
				// large_zhibo stay hidden.
				mHolder.large_button_play.setVisibility(View.VISIBLE);
				mHolder.large_zhibo.setVisibility(View.GONE);
				mHolder.toupiao_lin.setVisibility(View.GONE);
				mHolder.large_title.setText(news.getTitle());// 设置标题
				// 设置显示标题颜色
				if (AppApplication.getApp().isNightMode()) {
					mHolder.large_title.setTextColor(Color.WHITE);

				} else {
					mHolder.large_title.setTextColor(Color.BLACK);
				}
				// 设置来源
				if (news.getSource() != null && !"".equals(news.getSource())) {
					mHolder.large_source.setVisibility(View.VISIBLE);
					mHolder.large_source.setText(news.getSource() + " | ");
				} else {
					mHolder.large_source.setVisibility(View.GONE);
				}
				// 设置阅读数
				String readCount_str = TimeUtil.getReadCount(news.getReadCount());
				mHolder.large_comment_count.setText("      " + readCount_str);

				String time_str = TimeUtil.getTime(news.getPubtime());// 获取发布时间

				mHolder.large_time.setText(time_str);
				UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.large_image, activity,
						R.drawable.placehold2_1);

				// 设置标题下图片（有直播，视频，专题等）
				if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle())
						&& !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.large_titleStyle, activity);
					mHolder.large_titleStyle.setVisibility(View.VISIBLE);
				} else {
					mHolder.large_titleStyle.clearAnimation();

					mHolder.large_titleStyle.setVisibility(View.GONE);
				}
			} else {
				// Fallback for sp: identical to m0, left-image block with the play mark visible.
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_left_layout.setVisibility(View.VISIBLE);
				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);
				mHolder.item_large_layout.setVisibility(View.GONE);
				mHolder.left_videoplay.setVisibility(View.GONE);
				mHolder.left_zhibo.setVisibility(View.GONE);
				mHolder.toupiao_lin.setVisibility(View.GONE);

				mHolder.left_title.setText(news.getTitle());// 设置标题
				mHolder.left_zhibo.setVisibility(View.GONE);
				mHolder.left_videoplay.setVisibility(View.VISIBLE);
				mHolder.left_picCount.setVisibility(View.GONE);
				// 设置显示标题颜色
				if (AppApplication.getApp().isNightMode()) {
					mHolder.left_title.setTextColor(Color.WHITE);

				} else {
					mHolder.left_title.setTextColor(Color.BLACK);
				}
				// 设置来源
				if (news.getSource() != null && !"".equals(news.getSource())
						&& !"null".equals(news.getSource())) {
					mHolder.left_source.setVisibility(View.VISIBLE);
					mHolder.left_source.setText(news.getSource() + " | ");
				} else {
					mHolder.left_source.setVisibility(View.GONE);
				}
				// 设置阅读数
				String readCount_str = TimeUtil.getReadCount(news.getReadCount());
				mHolder.left_comment_count.setText("      " + readCount_str);

				String time_str = TimeUtil.getTime(news.getPubtime());// 获取发布时间

				mHolder.left_time.setText(time_str);
				UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.left_image, activity,
						R.drawable.placehold3_2);

				// 设置标题下图片（有直播，视频，专题等）
				if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle())
						&& !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.left_titleStyle, activity);
					mHolder.left_titleStyle.setVisibility(View.VISIBLE);
				} else {
					mHolder.left_titleStyle.setVisibility(View.GONE);
				}
			}

		} else if ("zb".equals(newsType)) {
			/************ 直播文章 ***********/
			if ("m0".equals(showType)) {
				// Family zb mirrors sp, but the mark shown is left_zhibo in the left-image block
				// and large_zhibo in the large block, with the play views hidden; any showType
				// other than m1, including -1, ends in the left-image block.
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_left_layout.setVisibility(View.VISIBLE);
				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);
				mHolder.item_large_layout.setVisibility(View.GONE);
				mHolder.left_videoplay.setVisibility(View.GONE);
				mHolder.left_zhibo.setVisibility(View.GONE);
				mHolder.toupiao_lin.setVisibility(View.GONE);

				mHolder.left_title.setText(news.getTitle());// 设置标题
				// As in sp, the overlays are hidden above and this later call turns left_zhibo
				// back on.
				mHolder.left_zhibo.setVisibility(View.VISIBLE);
				mHolder.left_videoplay.setVisibility(View.GONE);
				mHolder.left_picCount.setVisibility(View.GONE);

				// 设置显示标题颜色
				if (AppApplication.getApp().isNightMode()) {
					mHolder.left_title.setTextColor(Color.WHITE);

				} else {
					mHolder.left_title.setTextColor(Color.BLACK);
				}
				// 设置来源
				if (news.getSource() != null && !"".equals(news.getSource())
						&& !"null".equals(news.getSource())) {
					mHolder.left_source.setVisibility(View.VISIBLE);
					mHolder.left_source.setText(news.getSource() + " | ");
				} else {
					mHolder.left_source.setVisibility(View.GONE);
				}
				// 设置阅读数
				String readCount_str = TimeUtil.getReadCount(news.getReadCount());
				mHolder.left_comment_count.setText("      " + readCount_str);

				String time_str = TimeUtil.getTime(news.getPubtime());// 获取发布时间

				mHolder.left_time.setText(time_str);
				UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.left_image, activity,
						R.drawable.placehold3_2);

				// 设置标题下图片（有直播，视频，专题等）
				if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle())
						&& !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.left_titleStyle, activity);
					mHolder.left_titleStyle.setVisibility(View.VISIBLE);
				} else {
					mHolder.left_titleStyle.setVisibility(View.GONE);
				}
			} else if ("m1".equals(showType)) {
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_left_layout.setVisibility(View.GONE);
				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);
				mHolder.item_large_layout.setVisibility(View.VISIBLE);
				mHolder.large_picCount.setVisibility(View.GONE);
				mHolder.large_button_play.setVisibility(View.GONE);
				// large_zhibo is the only overlay shown in this large-image row.
				mHolder.large_zhibo.setVisibility(View.VISIBLE);
				mHolder.toupiao_lin.setVisibility(View.GONE);
				mHolder.large_title.setText(news.getTitle());// 设置标题
				// 设置显示标题颜色
				if (AppApplication.getApp().isNightMode()) {
					mHolder.large_title.setTextColor(Color.WHITE);

				} else {
					mHolder.large_title.setTextColor(Color.BLACK);
				}
				// 设置来源
				if (news.getSource() != null && !"".equals(news.getSource())) {
					mHolder.large_source.setVisibility(View.VISIBLE);
					mHolder.large_source.setText(news.getSource() + " | ");
				} else {
					mHolder.large_source.setVisibility(View.GONE);
				}
				// 设置阅读数
				String readCount_str = TimeUtil.getReadCount(news.getReadCount());
				mHolder.large_comment_count.setText("      " + readCount_str);

				String time_str = TimeUtil.getTime(news.getPubtime());// 获取发布时间

				mHolder.large_time.setText(time_str);
				UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.large_image, activity,
						R.drawable.placehold2_1);

				// 设置标题下图片（有直播，视频，专题等）
				if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle())
						&& !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.large_titleStyle, activity);
					mHolder.large_titleStyle.setVisibility(View.VISIBLE);
				} else {
					mHolder.large_titleStyle.clearAnimation();

					mHolder.large_titleStyle.setVisibility(View.GONE);
				}

			} else {
				// Fallback for zb: identical to m0, left-image block with left_zhibo visible.
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_left_layout.setVisibility(View.VISIBLE);
				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);
				mHolder.item_large_layout.setVisibility(View.GONE);
				mHolder.left_videoplay.setVisibility(View.GONE);
				mHolder.left_zhibo.setVisibility(View.GONE);
				mHolder.toupiao_lin.setVisibility(View.GONE);

				mHolder.left_title.setText(news.getTitle());// 设置标题
				mHolder.left_zhibo.setVisibility(View.VISIBLE);
				mHolder.left_videoplay.setVisibility(View.GONE);
				mHolder.left_picCount.setVisibility(View.GONE);
				// 设置显示标题颜色
				if (AppApplication.getApp().isNightMode()) {
					mHolder.left_title.setTextColor(Color.WHITE);

				} else {
					mHolder.left_title.setTextColor(Color.BLACK);
				}
				// 设置来源
				if (news.getSource() != null && !"".equals(news.getSource())
						&& !"null".equals(news.getSource())) {
					mHolder.left_source.setVisibility(View.VISIBLE);
					mHolder.left_source.setText(news.getSource() + " | ");
				} else {
					mHolder.left_source.setVisibility(View.GONE);
				}
				// 设置阅读数
				String readCount_str = TimeUtil.getReadCount(news.getReadCount());
				mHolder.left_comment_count.setText("      " + readCount_str);

				String time_str = TimeUtil.getTime(news.getPubtime());// 获取发布时间

				mHolder.left_time.setText(time_str);
				UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.left_image, activity,
						R.drawable.placehold3_2);

				// 设置标题下图片（有直播，视频，专题等）
				if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle())
						&& !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.left_titleStyle, activity);
					mHolder.left_titleStyle.setVisibility(View.VISIBLE);
				} else {
					mHolder.left_titleStyle.setVisibility(View.GONE);
				}
			}

		} else if ("zt".equals(newsType) || "zy".equals(newsType)) {
			// Families zt and zy follow the zw choices except that m2 and m3 are not handled: only
			// -1 (text only), m0 and m1 are distinct, and m2 or m3 fall to the left-image
			// fallback. No overlay mark is shown for these families.
			if ("-1".equals(showType)) {
				mHolder.item_text_layout.setVisibility(View.VISIBLE);
				mHolder.item_left_layout.setVisibility(View.GONE);
				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);
				mHolder.item_large_layout.setVisibility(View.GONE);
				mHolder.toupiao_lin.setVisibility(View.GONE);
				mHolder.text_title.setText(news.getTitle());// 设置标题
				// 设置显示标题颜色
				if (AppApplication.getApp().isNightMode()) {
					mHolder.text_title.setTextColor(Color.WHITE);

				} else {
					mHolder.text_title.setTextColor(Color.BLACK);
				}
				// 设置来源
				if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
					mHolder.text_source.setVisibility(View.VISIBLE);
					mHolder.text_source.setText(news.getSource() + " | ");
				} else {
					mHolder.text_source.setVisibility(View.GONE);
				}
				String time_str = TimeUtil.getTime(news.getPubtime());// 获取发布时间
				mHolder.text_time.setText(time_str);

				// 设置标题下图片（有直播，视频，专题等）
				if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle())
						&& !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.text_titleStyle, activity);
					mHolder.text_titleStyle.setVisibility(View.VISIBLE);
				} else {
					mHolder.text_titleStyle.setVisibility(View.GONE);
				}
				// 设置阅读数
				String readCount_str = TimeUtil.getReadCount(news.getReadCount());
				mHolder.text_comment_count.setText("      " + readCount_str);
			} else {
				if ("m0".equals(showType)) {
					news.getClassify();
					// m0 for zt or zy: plain left-image block with every overlay hidden.
					mHolder.item_text_layout.setVisibility(View.GONE);
					mHolder.item_text_layout.setVisibility(View.GONE);
					mHolder.item_left_layout.setVisibility(View.VISIBLE);
					mHolder.item_images_layout.setVisibility(View.GONE);
					mHolder.item_two_images_layout.setVisibility(View.GONE);
					mHolder.item_large_layout.setVisibility(View.GONE);
					mHolder.left_videoplay.setVisibility(View.GONE);
					mHolder.left_zhibo.setVisibility(View.GONE);
					mHolder.toupiao_lin.setVisibility(View.GONE);

					mHolder.left_title.setText(news.getTitle());// 设置标题
					mHolder.left_zhibo.setVisibility(View.GONE);
					mHolder.left_videoplay.setVisibility(View.GONE);
					mHolder.left_picCount.setVisibility(View.GONE);
					// 设置显示标题颜色
					if (AppApplication.getApp().isNightMode()) {
						mHolder.left_title.setTextColor(Color.WHITE);

					} else {
						mHolder.left_title.setTextColor(Color.BLACK);
					}
					// 设置来源
					if (news.getSource() != null && !"".equals(news.getSource())
							&& !"null".equals(news.getSource())) {
						mHolder.left_source.setVisibility(View.VISIBLE);
						mHolder.left_source.setText(news.getSource() + " | ");
					} else {
						mHolder.left_source.setVisibility(View.GONE);
					}
					// 设置阅读数
					String readCount_str = TimeUtil.getReadCount(news.getReadCount());
					mHolder.left_comment_count.setText("      " + readCount_str);

					String time_str = TimeUtil.getTime(news.getPubtime());// 获取发布时间

					mHolder.left_time.setText(time_str);
					UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.left_image, activity,
							R.drawable.placehold3_2);

					// 设置标题下图片（有直播，视频，专题等）
					if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle())
							&& !"null".equals(news.getTitleStyle())) {
						UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.left_titleStyle, activity);
						mHolder.left_titleStyle.setVisibility(View.VISIBLE);
					} else {
						mHolder.left_titleStyle.setVisibility(View.GONE);
					}
				} else if ("m1".equals(showType)) {
					// m1 for zt or zy: large block with all three large overlays hidden.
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
					mHolder.large_title.setText(news.getTitle());// 设置标题
					// 设置显示标题颜色
					if (AppApplication.getApp().isNightMode()) {
						mHolder.large_title.setTextColor(Color.WHITE);

					} else {
						mHolder.large_title.setTextColor(Color.BLACK);
					}
					// 设置来源
					if (news.getSource() != null && !"".equals(news.getSource())) {
						mHolder.large_source.setVisibility(View.VISIBLE);
						mHolder.large_source.setText(news.getSource() + " | ");
					} else {
						mHolder.large_source.setVisibility(View.GONE);
					}
					// 设置阅读数
					String readCount_str = TimeUtil.getReadCount(news.getReadCount());
					mHolder.large_comment_count.setText("      " + readCount_str);

					String time_str = TimeUtil.getTime(news.getPubtime());// 获取发布时间

					mHolder.large_time.setText(time_str);
					UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.large_image, activity,
							R.drawable.placehold2_1);

					// 设置标题下图片（有直播，视频，专题等）
					if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle())
							&& !"null".equals(news.getTitleStyle())) {
						UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.large_titleStyle, activity);
						mHolder.large_titleStyle.setVisibility(View.VISIBLE);
					} else {
						mHolder.large_titleStyle.clearAnimation();

						mHolder.large_titleStyle.setVisibility(View.GONE);
					}

				} else {
					// Fallback for zt or zy, identical to m0; for example showType m3 is drawn
					// here as a single left image.
					mHolder.item_text_layout.setVisibility(View.GONE);
					mHolder.item_left_layout.setVisibility(View.VISIBLE);
					mHolder.item_images_layout.setVisibility(View.GONE);
					mHolder.item_two_images_layout.setVisibility(View.GONE);
					mHolder.item_large_layout.setVisibility(View.GONE);
					mHolder.left_videoplay.setVisibility(View.GONE);
					mHolder.left_zhibo.setVisibility(View.GONE);
					mHolder.toupiao_lin.setVisibility(View.GONE);

					mHolder.left_title.setText(news.getTitle());// 设置标题
					mHolder.left_zhibo.setVisibility(View.GONE);
					mHolder.left_videoplay.setVisibility(View.GONE);
					mHolder.left_picCount.setVisibility(View.GONE);
					// 设置显示标题颜色
					if (AppApplication.getApp().isNightMode()) {
						mHolder.left_title.setTextColor(Color.WHITE);

					} else {
						mHolder.left_title.setTextColor(Color.BLACK);
					}
					// 设置来源
					if (news.getSource() != null && !"".equals(news.getSource())
							&& !"null".equals(news.getSource())) {
						mHolder.left_source.setVisibility(View.VISIBLE);
						mHolder.left_source.setText(news.getSource() + " | ");
					} else {
						mHolder.left_source.setVisibility(View.GONE);
					}
					// 设置阅读数
					String readCount_str = TimeUtil.getReadCount(news.getReadCount());
					mHolder.left_comment_count.setText("      " + readCount_str);

					String time_str = TimeUtil.getTime(news.getPubtime());// 获取发布时间

					mHolder.left_time.setText(time_str);
					UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.left_image, activity,
							R.drawable.placehold3_2);

					// 设置标题下图片（有直播，视频，专题等）
					if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle())
							&& !"null".equals(news.getTitleStyle())) {
						UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.left_titleStyle, activity);
						mHolder.left_titleStyle.setVisibility(View.VISIBLE);
					} else {
						mHolder.left_titleStyle.setVisibility(View.GONE);
					}
				}
			}

		} else if ("pic".equals(newsType)) {

			// Family pic: m0 to m3 pick the left, large, two-image and three-image blocks, and any
			// other showType, including -1, uses the left-image block; in each, that block's
			// picture-count view is made visible while any play and zhibo views stay hidden.
			if ("m0".equals(showType)) {
				/**************************** 左图 ****************************/

				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_left_layout.setVisibility(View.VISIBLE);

				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);

				mHolder.item_large_layout.setVisibility(View.GONE);
				mHolder.left_videoplay.setVisibility(View.GONE);
				mHolder.left_zhibo.setVisibility(View.GONE);
				mHolder.toupiao_lin.setVisibility(View.GONE);

				mHolder.left_title.setText(news.getTitle());// 设置标题
				mHolder.left_zhibo.setVisibility(View.GONE);
				mHolder.left_videoplay.setVisibility(View.GONE);
				mHolder.left_picCount.setVisibility(View.VISIBLE);
				// 设置显示标题颜色
				if (AppApplication.getApp().isNightMode()) {
					mHolder.left_title.setTextColor(Color.WHITE);

				} else {
					mHolder.left_title.setTextColor(Color.BLACK);
				}
				// 设置来源
				if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
					mHolder.left_source.setVisibility(View.VISIBLE);
					mHolder.left_source.setText(news.getSource() + " | ");
				} else {
					mHolder.left_source.setVisibility(View.GONE);
				}
				// 设置阅读数
				String readCount_str = TimeUtil.getReadCount(news.getReadCount());
				mHolder.left_comment_count.setText("      " + readCount_str);

				String time_str = TimeUtil.getTime(news.getPubtime());// 获取发布时间

				mHolder.left_time.setText(time_str);
				UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.left_image, activity,
						R.drawable.placehold3_2);

				// 设置标题下图片（有直播，视频，专题等）
				if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle())
						&& !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.left_titleStyle, activity);
					mHolder.left_titleStyle.setVisibility(View.VISIBLE);
				} else {
					mHolder.left_titleStyle.setVisibility(View.GONE);
				}

			} else if ("m1".equals(showType)) {
				/**************************** 大图 ****************************/
				// 设置显示条目布局，其他布局隐藏
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_left_layout.setVisibility(View.GONE);
				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);
				mHolder.item_large_layout.setVisibility(View.VISIBLE);
				// large_picCount is shown only in this branch; every other branch that shows the
				// large block hides it.
				mHolder.large_picCount.setVisibility(View.VISIBLE);
				mHolder.large_button_play.setVisibility(View.GONE);
				mHolder.large_zhibo.setVisibility(View.GONE);
				mHolder.toupiao_lin.setVisibility(View.GONE);
				mHolder.large_title.setText(news.getTitle());// 设置标题
				// 设置显示标题颜色
				if (AppApplication.getApp().isNightMode()) {
					mHolder.large_title.setTextColor(Color.WHITE);

				} else {
					mHolder.large_title.setTextColor(Color.BLACK);
				}
				// 设置来源
				if (news.getSource() != null && !"".equals(news.getSource())) {
					mHolder.large_source.setVisibility(View.VISIBLE);
					mHolder.large_source.setText(news.getSource() + " | ");
				} else {
					mHolder.large_source.setVisibility(View.GONE);
				}
				// 设置阅读数
				String readCount_str = TimeUtil.getReadCount(news.getReadCount());
				mHolder.large_comment_count.setText("      " + readCount_str);

				String time_str = TimeUtil.getTime(news.getPubtime());// 获取发布时间

				mHolder.large_time.setText(time_str);
				UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.large_image, activity,
						R.drawable.placehold2_1);

				// 设置标题下图片（有直播，视频，专题等）
				if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle())
						&& !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.large_titleStyle, activity);
					mHolder.large_titleStyle.setVisibility(View.VISIBLE);
				} else {
					mHolder.large_titleStyle.clearAnimation();

					mHolder.large_titleStyle.setVisibility(View.GONE);
				}
			} else if ("m2".equals(showType)) {

				/**************************** 二图 ****************************/
				// 设置显示条目布局，其他布局隐藏
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_left_layout.setVisibility(View.GONE);
				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.VISIBLE);
				mHolder.item_large_layout.setVisibility(View.GONE);
				// two_img_picCount is visible only here; the zw m2 branch hides it.
				mHolder.two_img_picCount.setVisibility(View.VISIBLE);

				mHolder.toupiao_lin.setVisibility(View.GONE);
				mHolder.two_images_title.setText(news.getTitle());// 设置标题

				// 设置显示标题颜色
				if (AppApplication.getApp().isNightMode()) {
					mHolder.two_images_title.setTextColor(Color.WHITE);

				} else {
					mHolder.two_images_title.setTextColor(Color.BLACK);
				}
				// 设置来源
				if (news.getSource() != null && !"".equals(news.getSource())) {
					mHolder.two_images_source.setVisibility(View.VISIBLE);
					mHolder.two_images_source.setText(news.getSource() + " | ");
				} else {
					mHolder.two_images_source.setVisibility(View.GONE);
				}
				// 设置阅读数
				String readCount_str = TimeUtil.getReadCount(news.getReadCount());
				mHolder.two_images_comment_count.setText("      " + readCount_str);

				String time_str = TimeUtil.getTime(news.getPubtime());// 获取发布时间

				mHolder.two_images_time.setText(time_str);
				UniversalImageLoadTool.disPlay(news.getAppPic1(), mHolder.two_item_image_0, activity,
						R.drawable.placehold3_2);
				UniversalImageLoadTool.disPlay(news.getAppPic2(), mHolder.two_item_image_1, activity,
						R.drawable.placehold3_2);

				// 设置标题下图片（有直播，视频，专题等）
				if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle())
						&& !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.two_images_titleStyle, activity);
					mHolder.two_images_titleStyle.setVisibility(View.VISIBLE);
				} else {
					mHolder.two_images_titleStyle.clearAnimation();

					mHolder.two_images_titleStyle.setVisibility(View.GONE);
				}
			} else if ("m3".equals(showType)) {
				/**************************** 三图 ****************************/
				// 设置显示条目布局，其他布局隐藏
				mHolder.item_text_layout.setVisibility(View.GONE);
				mHolder.item_left_layout.setVisibility(View.GONE);
				mHolder.item_images_layout.setVisibility(View.VISIBLE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);
				mHolder.item_large_layout.setVisibility(View.GONE);
				// images_picCount is visible only here; the zw m3 branch hides it.
				mHolder.images_picCount.setVisibility(View.VISIBLE);

				mHolder.toupiao_lin.setVisibility(View.GONE);
				mHolder.images_title.setText(news.getTitle());// 设置标题

				// 设置显示标题颜色
				if (AppApplication.getApp().isNightMode()) {
					mHolder.images_title.setTextColor(Color.WHITE);

				} else {
					mHolder.images_title.setTextColor(Color.BLACK);
				}
				// 设置来源
				if (news.getSource() != null && !"".equals(news.getSource())) {
					mHolder.images_source.setVisibility(View.VISIBLE);
					mHolder.images_source.setText(news.getSource() + " | ");
				} else {
					mHolder.images_source.setVisibility(View.GONE);
				}
				// 设置阅读数
				String readCount_str = TimeUtil.getReadCount(news.getReadCount());
				mHolder.images_comment_count.setText("      " + readCount_str);

				String time_str = TimeUtil.getTime(news.getPubtime());// 获取发布时间

				mHolder.images_time.setText(time_str);
				UniversalImageLoadTool.disPlay(news.getAppPic1(), mHolder.item_image_0, activity,
						R.drawable.placehold3_2);
				UniversalImageLoadTool.disPlay(news.getAppPic2(), mHolder.item_image_1, activity,
						R.drawable.placehold3_2);
				UniversalImageLoadTool.disPlay(news.getAppPic3(), mHolder.item_image_2, activity,
						R.drawable.placehold3_2);

				// 设置标题下图片（有直播，视频，专题等）
				if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle())
						&& !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.images_titleStyle, activity);
					mHolder.images_titleStyle.setVisibility(View.VISIBLE);
				} else {
					mHolder.images_titleStyle.clearAnimation();

					mHolder.images_titleStyle.setVisibility(View.GONE);
				}
			}else {

				/**************************** 左图 ****************************/

				mHolder.item_text_layout.setVisibility(View.GONE);
				// Fallback for pic, identical to m0 with left_picCount visible; showType -1 lands
				// here too.
				mHolder.item_left_layout.setVisibility(View.VISIBLE);

				mHolder.item_images_layout.setVisibility(View.GONE);
				mHolder.item_two_images_layout.setVisibility(View.GONE);

				mHolder.item_large_layout.setVisibility(View.GONE);
				mHolder.left_videoplay.setVisibility(View.GONE);
				mHolder.left_zhibo.setVisibility(View.GONE);
				mHolder.toupiao_lin.setVisibility(View.GONE);

				mHolder.left_title.setText(news.getTitle());// 设置标题
				mHolder.left_zhibo.setVisibility(View.GONE);
				mHolder.left_videoplay.setVisibility(View.GONE);
				mHolder.left_picCount.setVisibility(View.VISIBLE);
				// 设置显示标题颜色
				if (AppApplication.getApp().isNightMode()) {
					mHolder.left_title.setTextColor(Color.WHITE);

				} else {
					mHolder.left_title.setTextColor(Color.BLACK);
				}
				// 设置来源
				if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
					mHolder.left_source.setVisibility(View.VISIBLE);
					mHolder.left_source.setText(news.getSource() + " | ");
				} else {
					mHolder.left_source.setVisibility(View.GONE);
				}
				// 设置阅读数
				String readCount_str = TimeUtil.getReadCount(news.getReadCount());
				mHolder.left_comment_count.setText("      " + readCount_str);

				String time_str = TimeUtil.getTime(news.getPubtime());// 获取发布时间

				mHolder.left_time.setText(time_str);
				UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.left_image, activity,
						R.drawable.placehold3_2);

				// 设置标题下图片（有直播，视频，专题等）
				if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle())
						&& !"null".equals(news.getTitleStyle())) {
					UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.left_titleStyle, activity);
					mHolder.left_titleStyle.setVisibility(View.VISIBLE);
				} else {
					mHolder.left_titleStyle.setVisibility(View.GONE);
				}
			}

		} else {
			// 未知类型：隐藏全部布局
			mHolder.item_text_layout.setVisibility(View.GONE);
			// Reached for a null classify or one not listed above; the row is still returned, so
			// the list keeps one row per record, but with every block gone it shows no content.
			mHolder.item_text_layout.setVisibility(View.GONE);
			mHolder.item_left_layout.setVisibility(View.GONE);
			mHolder.item_images_layout.setVisibility(View.GONE);
			mHolder.item_two_images_layout.setVisibility(View.GONE);
			mHolder.item_large_layout.setVisibility(View.GONE);
			mHolder.left_videoplay.setVisibility(View.GONE);
			mHolder.left_zhibo.setVisibility(View.GONE);
			mHolder.toupiao_lin.setVisibility(View.GONE);
		}

		// Returns the recycled or newly inflated row; the ListView may hand it back as convertView
		// for any later position, which is why every branch resets visibility.
		return convertView;
	}

	/**
	 * One per inflated row, stored in its tag; it holds the views of all five blocks at once
	 * because they live in one row layout, which is why getView switches blocks purely by
	 * visibility.
	 */
	static class ViewHolder {
		LinearLayout item_text_layout;
		TextView text_comment_count;
		TextView text_desc;
		TextView text_source;
		TextView text_title;
		LinearLayout item_images_layout;
		LinearLayout item_two_images_layout;
		LinearLayout item_left_layout;
		LinearLayout item_large_layout;
		ImageView large_image;

		ImageView left_image;
		TextView left_title;
		TextView left_source;
		TextView left_comment_count;
		ImageView item_image_0;
		ImageView item_image_1;
		ImageView item_image_2;
		ImageView two_item_image_0;
		ImageView two_item_image_1;
		TextView images_title;
		TextView images_source;
		TextView images_comment_count;
		TextView two_images_title;
		TextView two_images_source;
		TextView two_images_comment_count;
		TextView two_images_time;
		TextView images_time;
		TextView text_time;
		TextView left_time;
		TextView large_title;
		TextView large_source;
		TextView large_comment_count;
		TextView large_time;
		/**
		 * Small icon views for the titleStyle image, one per block, each loaded or hidden on every
		 * bind of its block.
		 */
		ImageView text_titleStyle;
		ImageView two_images_titleStyle;
		ImageView images_titleStyle;
		ImageView left_titleStyle;
		ImageView large_titleStyle;
		LinearLayout toupiao_lin;
		/**
		 * Overlay marks of the left-image block; every branch that shows that block sets
		 * left_videoplay, left_zhibo and left_picCount together.
		 */
		ImageView left_videoplay;
		ImageView left_zhibo;
		TextView left_picCount;
		TextView two_img_picCount;
		// 大图标题文章
		ImageView large_button_play;
		/**
		 * Overlay marks of the large-image block; every branch that shows it sets
		 * large_button_play, large_zhibo and large_picCount together.
		 */
		ImageView large_zhibo;
		TextView large_picCount;
		TextView images_picCount;

		/**
		 * imgs_jg0, imgs_jg1 and two_image_jg are sized once at inflation and not touched again by
		 * getView.
		 */
		View imgs_jg0;

		View imgs_jg1;

		View two_image_jg;
	}

	/*
	 * 定义Popwindow并加上动画效果
	 */
	private void initPopWindow() {
		// 定义popwindow的布局
		View popView = inflater.inflate(R.layout.xinwen_item_list_pop, null);
		// 定义PopupWindow,如果不定义宽高则会出现2中尴尬状态(平铺整个屏幕或者内容大小)
		// PopupWindow有三个参数，第一个是popwindow的布局，
		// 第二个是d窗口的宽度，第三个是窗口的高度
		popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// 透明背景
		popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		// 设置动画效果
		popupWindow.setAnimationStyle(R.style.PopMenuAnimation);
		// 获取窗体中的关闭按钮
		btn_pop_close = (ImageView) popView.findViewById(R.id.btn_pop_close);

	}

	/*
	 * 设置popupwindow显示的位置
	 */

	public void showPop(View the_current_item_view, int x, int y, final int postion) {

		// Shows the shared popup at absolute coordinates: with Gravity.NO_GRAVITY, x and y are
		// taken as an offset of the popup's top-left corner, matching what popAction reads from
		// getLocationOnScreen. Focusable and outside-touchable are set after showing, and update()
		// applies them to the window already on screen; without it they would only take effect on
		// the next show.
		popupWindow.showAtLocation(the_current_item_view, Gravity.NO_GRAVITY, x, y);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
		if (popupWindow.isShowing()) {

		}
		// Each show installs a fresh close listener in place of the previous one; tapping the
		// close button dismisses the shared popup, and the transparent background set in
		// initPopWindow lets an outside touch dismiss it as well.
		btn_pop_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				popupWindow.dismiss();

			}
		});
	}


	/**
	 * Takes effect on the next onScroll call; it changes only the index passed to HeadListView and
	 * whether isfirst is tracked.
	 */
	public void setCityChannel(boolean iscity) {
		isCityChannel = iscity;
	}

	/**
	 * Maps a row position to the index of the last section that starts at or before it, or -1 for
	 * a position outside 0 to getCount-1. An exact hit returns its index; otherwise
	 * Arrays.binarySearch returns -(insertionPoint)-1 and -index-2 turns that into
	 * insertionPoint-1. Example with starts [0, 5, 9]: position 7 gives -3, then 3-2 = 1, the
	 * section starting at 5; position 9 gives 2.
	 */
	public int getSectionForPosition(int arg0) {
		if (arg0 >= 0 && arg0 < getCount()) {
			// The Integer list is copied into an Object[] and searched by Integer ordering, with
			// arg0 boxed for the comparison.
			int index = Arrays.binarySearch(mPositions.toArray(), arg0);
			return index >= 0 ? index : -index - 2;
		}
		return -1;
	}

	/**
	 * Returns null: the adapter maps positions to sections but offers no label objects for them.
	 */
	@Override
	public Object[] getSections() {
		return null;
	}

	/**
	 * Reverse lookup from section index to its first row, or -1 for an index outside mPositions;
	 * with starts [0, 5, 9], section 1 gives 5 and section 3 gives -1.
	 */
	public int getPositionForSection(int section) {
		if (section >= 0 && section < mPositions.size()) {
			return mPositions.get(section);
		}
		return -1;
	}

	/*
	 * 定义popmenu 内部类
	 */
	public class popAction implements View.OnClickListener {

		/**
		 * Row position captured when the listener is created and forwarded to showPop.
		 */
		int position;

		public popAction(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// getLocationOnScreen fills the array with the view's left and top in screen pixels,
			// which showPop then uses as the popup's top-left corner, so the popup opens at the
			// tapped view's corner.
			int[] array = new int[2];
			v.getLocationOnScreen(array);
			int x = array[0];
			int y = array[1];

			// 调用方法pop并传值

			showPop(v, x, y, position);

		}
	}

	/**
	 * Scroll state changes are ignored; only onScroll does work.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Only a HeadListView gets header updates; any other AbsListView that uses this adapter as
		// its listener is left alone.
		if (view instanceof HeadListView) {

			// Debug log of the first visible position on every scroll callback.
			Log.d("first", "first:" + view.getFirstVisiblePosition());
			// For a city channel the index handed to configureHeaderView is firstVisibleItem minus
			// one, so with row 0 at the top it passes -1, and isfirst records whether row 0 is the
			// first visible row. Example: firstVisibleItem 4 gives 3 for a city channel and 4
			// otherwise.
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
}
