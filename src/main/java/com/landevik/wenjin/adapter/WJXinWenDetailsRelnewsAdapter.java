/*
 * Adapts a list of related-news items into rows that each show a title, an optional source, a
 * formatted update time and at most one thumbnail. getView recycles row views through a static
 * ViewHolder. It picks the thumbnail from the item's main image URL or, failing that, from the
 * first of its extra image URLs. The SectionIndexer methods map between positions and the section
 * starts in mPositions. Nothing in this class adds to mPositions, so while it stays empty both
 * lookups answer -1.
 */
package com.landevik.wenjin.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.base.BaseActivity;
import com.landevik.wenjin.bean.NewsListItemBean;
import com.landevik.wenjin.utils.TimeUtil;
import com.landevik.wenjin.utils.UniversalImageLoadTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WJXinWenDetailsRelnewsAdapter extends BaseAdapter implements
		SectionIndexer {

	LayoutInflater inflater = null;
	Activity activity;
	ArrayList<NewsListItemBean> myNewsList;

	/**
	 * Section start positions, which must be sorted ascending because getSectionForPosition
	 * binary-searches them.
	 */
	private List<Integer> mPositions = new ArrayList<Integer>();

	public WJXinWenDetailsRelnewsAdapter(Activity ct,
			ArrayList<NewsListItemBean> cr) {
		activity = ct;
		myNewsList = cr;
		inflater = LayoutInflater.from(activity);
		// Calls cr.size(), so a null list throws here even though getCount and getItem both allow
		// null.
		Log.e("BBBBBB", cr.size() + "");
	}

	@Override
	public int getCount() {
		return myNewsList == null ? 0 : myNewsList.size();
	}

	@Override
	public NewsListItemBean getItem(int position) {
		// A null or empty list gives null; otherwise an out-of-range position throws from get.
		return (myNewsList == null || myNewsList.size() == 0) ? null
				: myNewsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		ViewHolder mHolder;
		if (view == null) {
			view = inflater.inflate(R.layout.wj_xinwen_item_list, null);
			mHolder = new ViewHolder();

			//右边小图采用的 相同的布局的方式
			mHolder.item_right_layout = (LinearLayout) view
					.findViewById(R.id.item_right_image_layout);
			mHolder.right_title = (TextView) view.findViewById(R.id.right_title);
			mHolder.right_source = (TextView) view
					.findViewById(R.id.right_source);
			mHolder.right_comment_count = (TextView) view
					.findViewById(R.id.right_comment_count);
			mHolder.right_image = (ImageView) view.findViewById(R.id.right_image);
			mHolder.right_mhb_news_icon = (ImageView) view
					.findViewById(R.id.right_mhb_news_icon);
			
			// The thumbnail size is set only when the row is inflated, from the static width and
			// height on BaseActivity. Later changes to those values reach only newly inflated
			// rows.
			ViewGroup.LayoutParams right_param = mHolder.right_image
					.getLayoutParams();
			right_param.width = BaseActivity.left_image_width;
			right_param.height = BaseActivity.left_image_height;
			mHolder.right_image.setLayoutParams(right_param);
			view.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) view.getTag();
		}
		NewsListItemBean news = myNewsList.get(position);

		mHolder.item_right_layout.setVisibility(View.VISIBLE);
		List<String> imgUrlList = news.getcImgs();
		// Rejects null, the empty string and the literal text "null". When rejected, the first
		// entry of getcImgs is tried, and that entry is also rejected when it is empty or "[]".
		// With neither, the image is hidden. Example: imgUrl "null" with cImgs ["a.jpg"] loads
		// a.jpg.
		if (news.getImgUrl() != null && !"".equals(news.getImgUrl())
				&& !"null".equals(news.getImgUrl())) {
			mHolder.right_image.setVisibility(View.VISIBLE);
			UniversalImageLoadTool.disPlay(news.getImgUrl(),
					mHolder.right_image, activity, R.drawable.placehold3_2);

		} else if (imgUrlList != null && !imgUrlList.isEmpty() && imgUrlList.get(0) != null && !imgUrlList.get(0).isEmpty() && !imgUrlList.get(0).equals("[]")) {
			mHolder.right_image.setVisibility(View.VISIBLE);
			UniversalImageLoadTool.disPlay(imgUrlList.get(0),
					mHolder.right_image, activity, R.drawable.placehold3_2);
		} else {
			mHolder.right_image.setVisibility(View.GONE);
		}


		mHolder.right_title.setText(news.getTitle());

		if (news.getSource() != null && !"".equals(news.getSource())
				&& !"null".equals(news.getSource())) {
			// The separator is appended to the source text so that it sits between the source and
			// the time.
			mHolder.right_source.setText(news.getSource() + "  |  ");
			mHolder.right_source.setVisibility(View.VISIBLE);
		} else {
			mHolder.right_source.setVisibility(View.GONE);
		}

		// With no update date the time text is blanked, so a recycled row doesn't keep the
		// previous item's time.
		if (news.getUpdateDate()!=null) {

			String time_str = TimeUtil.getTime(news.getUpdateDate());
			mHolder.right_comment_count.setText(time_str);

		} else {
			mHolder.right_comment_count.setText("");
		}

		return view;
	}

	static class ViewHolder {
		LinearLayout item_right_layout;
		TextView right_title;
		TextView right_source;
		TextView right_comment_count;
		ImageView right_image;
		ImageView right_mhb_news_icon;

	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		return (sectionIndex >= 0 && sectionIndex < mPositions.size()) ? mPositions
				.get(sectionIndex) : -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		int index = -1;
		if (position >= 0 && position < getCount()) {
			// toArray yields Integer objects, which are compared by natural order. A miss returns
			// -(insertion point)-1, and -index-2 turns that into the section that starts before
			// the position. With starts [0,5,9], position 7 gives -3, then 1, the section starting
			// at 5. With mPositions empty the search gives -1, and the result is -1 too.
			index = Arrays.binarySearch(mPositions.toArray(), position);
			if (index < 0) {
				index = -index - 2;
			}
		}
		return index;
	}

	@Override
	public Object[] getSections() {
		return null;
	}
}
