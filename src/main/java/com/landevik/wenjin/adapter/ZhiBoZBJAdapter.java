/*
 * Binds a list of ZhiboZBJListBean entries to list rows. It inflates R.layout.zhibo_item_ls_zbj
 * only when no view is handed in for reuse, and caches the row's child views in a ViewHolder that
 * xUtils fills by field injection. For each position, getView writes the summary, time, author
 * name and author icon, and shows or hides the set_top marker. It then switches on the bean's
 * picture-count string to show one of four image groups (single, two, four, or a nine-slot grid)
 * and hide the others. Every picture loads through UniversalImageLoadTool with the same
 * placeholder, and a tap on a picture in the multi-image groups starts XinWenImageShowActivity
 * with that row's URL list and the tapped index. The adapter keeps the caller's list by reference
 * and keeps the bean being bound in a field that every getView call overwrites.
 */
package com.landevik.wenjin.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.activity.XinWenImageShowActivity;
import com.landevik.wenjin.bean.ZhiboZBJListBean;
import com.landevik.wenjin.utils.UniversalImageLoadTool;
import com.landevik.wenjin.view.CircularImage;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * The row count comes from the backing list, while getItem and getItemId return null and 0 for
 * every position, so row data is read only inside getView, straight from list.
 */
public class ZhiBoZBJAdapter extends BaseAdapter {
	/**
	 * Held by reference rather than copied, so entries the caller adds or removes are seen by the
	 * next getCount and getView calls.
	 */
	List<ZhiboZBJListBean> list;
	/**
	 * Built once from the constructor's context and reused for every row inflation.
	 */
	LayoutInflater inflater;
	/**
	 * Used both for image loading and as the context that starts the viewer activity from taps on
	 * row pictures.
	 */
	Context mContext;
	/**
	 * Scratch slot for the entry being bound, overwritten on each getView call. Click handlers
	 * never read it; they capture their own final URL lists, so binding a later row cannot change
	 * what an earlier row's tap opens.
	 */
	private ZhiboZBJListBean bean = null;

	/**
	 * Stores the list and context as given, then builds the inflater from that context.
	 */
	public ZhiBoZBJAdapter(List<ZhiboZBJListBean> mList,Context mContext) {
		list = mList;
		this.mContext = mContext;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// One row per list entry, null entries included; an empty list gives zero rows.
		return list.size();
	}

	/**
	 * Returns null for every position, so AdapterView.getItemAtPosition yields null for rows of
	 * this adapter.
	 */
	@Override
	public Object getItem(int arg0) {
		return null;
	}

	/**
	 * Every row reports id 0 whatever its position.
	 */
	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	/**
	 * Binds one row using the view-holder pattern. A recycled view keeps whatever visibility and
	 * images the previous row left, which is why the summary, the top marker and most image groups
	 * set visibility explicitly on every path.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means no row is available for reuse, so the layout is inflated and a
		// new holder is built; otherwise the holder stored in the view's tag is reused and no view
		// lookup is repeated.
		if (convertView == null) {
			// Inflated without a parent; the returned view is handed back to the list, which
			// attaches it.
			convertView = inflater.inflate(R.layout.zhibo_item_ls_zbj, null);
			holder = new ViewHolder();

			// xUtils fills each @ViewInject field of the holder by looking up its id inside
			// convertView. Injection has to happen before the holder is stored, so the reuse path
			// gets a filled holder.
			ViewUtils.inject(holder, convertView);
			// The tag links the row view to its holder, and the else branch below reads it back on
			// reuse.
			convertView.setTag(holder);
		} else {
			// The cast holds because every view this adapter returns was tagged with a ViewHolder
			// in the branch above.
			holder =(ViewHolder) convertView.getTag();
		}
		// Reads the entry for this position on each call; position is expected to lie in
		// 0..getCount()-1.
		bean = list.get(position);
		// The summary, author icon, time and author name are bound only when the entry itself is
		// not null.
		if (bean != null) {
			//摘要可能为null
			if (bean.getSummary()!=null&&!bean.getSummary().equals("null")) {
				// Both a Java null and the literal text "null" count as no summary, so the text
				// view collapses with GONE instead of showing that word.
				holder.zhibo_list_summary.setVisibility(View.VISIBLE);
				holder.zhibo_list_summary.setText(bean.getSummary());
			}else{
				holder.zhibo_list_summary.setVisibility(View.GONE);
			}
			// The author icon loads from getImg with placehold3_2 as placeholder, the same
			// drawable used for every picture in the row.
			UniversalImageLoadTool.disPlay(bean.getImg(), holder.zbj_author_icon, mContext,R.drawable.placehold3_2);
			holder.zhibo_list_time.setText(bean.getPubtime());
			holder.zbj_author_name.setText(bean.getName());
		}
		// Only the exact string "1" shows the top marker; null, "0" or any other value hides it.
		// Calling equals on the literal avoids a call on a null field.
		if ("1".equals(bean.getIsTop())) {
			holder.set_top.setVisibility(View.VISIBLE);
		} else {
			holder.set_top.setVisibility(View.GONE);
		}

		
		// The picture count arrives as a string and picks the image group: "0" is the single image
		// with a play button, "1" the single image, "2" the two-image row, "4" the four-image
		// grid, and "3" or "5" to "9" the nine-slot grid with that many slots visible. A null
		// count makes the string switch throw NullPointerException, and getCimgslist must hold at
		// least as many URLs as the count, or get throws IndexOutOfBoundsException.
		switch (bean.getPicCount()) {
		case "0":
			// With a count of "0", any link other than the text "null" shows the single-image
			// group with the play button over getBigPic; the text "null" hides both. getLink is
			// called with equals here, so it must not be a Java null.
			if (!bean.getLink().equals("null")) {
				holder.bt_play.setVisibility(View.VISIBLE);
				holder.zbj_ls_image_one.setVisibility(View.VISIBLE);
				UniversalImageLoadTool.disPlay(bean.getBigPic(), holder.image_one, mContext,R.drawable.placehold3_2);
			}else{
				holder.zbj_ls_image_one.setVisibility(View.GONE);
				holder.bt_play.setVisibility(View.GONE);
			}
			// The other three groups are hidden on both branches, so a recycled row shows at most
			// the single-image group.
			holder.zbj_ls_image_two.setVisibility(View.GONE);
			holder.zbj_ls_image_more.setVisibility(View.GONE);
			holder.zbj_ls_image_four.setVisibility(View.GONE);
			break;
		// One picture: the single-image slot is shown and the play button hidden, so only count
		// "0" rows carry the play button.
		case "1":
			holder.zbj_ls_image_one.setVisibility(View.VISIBLE);
			holder.bt_play.setVisibility(View.GONE);
			holder.zbj_ls_image_two.setVisibility(View.GONE);
			holder.zbj_ls_image_more.setVisibility(View.GONE);
			holder.zbj_ls_image_four.setVisibility(View.GONE);
			// Only the first list entry is read for this count; any further entries are ignored.
			UniversalImageLoadTool.disPlay(bean.getCimgslist().get(0), holder.image_one, mContext,R.drawable.placehold3_2);
			break;
		// Two pictures: the two-image row is shown and the single, grid and four-image groups are
		// hidden.
		case "2":
			holder.zbj_ls_image_two.setVisibility(View.VISIBLE);
			holder.zbj_ls_image_one.setVisibility(View.GONE);
			holder.zbj_ls_image_more.setVisibility(View.GONE);
			holder.zbj_ls_image_four.setVisibility(View.GONE);
			UniversalImageLoadTool.disPlay(bean.getCimgslist().get(0), holder.image_two_1, mContext,R.drawable.placehold3_2);
			UniversalImageLoadTool.disPlay(bean.getCimgslist().get(1), holder.image_two_2, mContext,R.drawable.placehold3_2);
			// A fresh final list is built on each bind and holds the two URLs. The click handlers
			// capture it, so a tap still opens this row's pictures after the shared bean field has
			// moved on to another row.
			final ArrayList<String> piclist_two = new ArrayList<>();
			piclist_two.add(bean.getCimgslist().get(0));
			piclist_two.add(bean.getCimgslist().get(1));
			// Each tap starts the image viewer with the whole list under "infos" and the tapped
			// slot's index under "pagerPosition", here 0. FLAG_ACTIVITY_NEW_TASK lets
			// startActivity run from a context that is not an Activity.
			holder.image_two_1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each tap builds a new explicit Intent aimed straight at
					// XinWenImageShowActivity.
					Intent intent = new Intent(mContext, XinWenImageShowActivity.class);
					intent.putStringArrayListExtra("infos", piclist_two);
					intent.putExtra("pagerPosition", 0);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			// The same viewer launch with pagerPosition 1, so the viewer opens on the second
			// picture.
			holder.image_two_2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, XinWenImageShowActivity.class);
					intent.putStringArrayListExtra("infos", piclist_two);
					intent.putExtra("pagerPosition", 1);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			break;
		// Three pictures use the nine-slot grid: slots 4 to 9 are hidden first, then slots 1 to 3
		// are shown and loaded.
		case "3":
			holder.zbj_ls_image_two.setVisibility(View.GONE);
			holder.image_4.setVisibility(View.GONE);
			holder.image_5.setVisibility(View.GONE);
			holder.image_6.setVisibility(View.GONE);
			holder.image_7.setVisibility(View.GONE);
			holder.image_8.setVisibility(View.GONE);
			holder.image_9.setVisibility(View.GONE);
			holder.zbj_ls_image_one.setVisibility(View.GONE);
			// The grid container is shown while the single, two-image and four-image groups are
			// hidden, so exactly one picture group is visible.
			holder.zbj_ls_image_more.setVisibility(View.VISIBLE);
			holder.zbj_ls_image_four.setVisibility(View.GONE);
			holder.image_1.setVisibility(View.VISIBLE);
			UniversalImageLoadTool.disPlay(bean.getCimgslist().get(0), holder.image_1, mContext,R.drawable.placehold3_2);
			holder.image_2.setVisibility(View.VISIBLE);
			UniversalImageLoadTool.disPlay(bean.getCimgslist().get(1), holder.image_2, mContext,R.drawable.placehold3_2);
			holder.image_3.setVisibility(View.VISIBLE);
			UniversalImageLoadTool.disPlay(bean.getCimgslist().get(2), holder.image_3, mContext,R.drawable.placehold3_2);
			
			// URLs are copied in list order, so index i in the viewer matches slot image_(i+1) in
			// the grid.
			final ArrayList<String> piclist_more = new ArrayList<>();
			piclist_more.add(bean.getCimgslist().get(0));
			piclist_more.add(bean.getCimgslist().get(1));
			piclist_more.add(bean.getCimgslist().get(2));
			
			// setOnClickListener replaces any listener the slot kept from a previous row, so a
			// recycled grid slot opens this row's list.
			holder.image_1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, XinWenImageShowActivity.class);
					intent.putStringArrayListExtra("infos", piclist_more);
					intent.putExtra("pagerPosition", 0);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			holder.image_2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, XinWenImageShowActivity.class);
					intent.putStringArrayListExtra("infos", piclist_more);
					intent.putExtra("pagerPosition", 1);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			// Slot 3 opens the viewer at index 2, the last picture for this count.
			holder.image_3.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, XinWenImageShowActivity.class);
					intent.putStringArrayListExtra("infos", piclist_more);
					intent.putExtra("pagerPosition", 2);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			
			break;
		// Four pictures go into the separate four-image grid, not the nine-slot grid, which is
		// hidden here along with the other groups.
		case "4":
			holder.zbj_ls_image_two.setVisibility(View.GONE);
			holder.zbj_ls_image_one.setVisibility(View.GONE);
			holder.zbj_ls_image_more.setVisibility(View.GONE);
			holder.zbj_ls_image_four.setVisibility(View.VISIBLE);
			// Tiles 1 to 4 take list entries 0 to 3 in order.
			UniversalImageLoadTool.disPlay(bean.getCimgslist().get(0), holder.image_four_1, mContext,R.drawable.placehold3_2);
			UniversalImageLoadTool.disPlay(bean.getCimgslist().get(1), holder.image_four_2, mContext,R.drawable.placehold3_2);
			UniversalImageLoadTool.disPlay(bean.getCimgslist().get(2), holder.image_four_3, mContext,R.drawable.placehold3_2);
			UniversalImageLoadTool.disPlay(bean.getCimgslist().get(3), holder.image_four_4, mContext,R.drawable.placehold3_2);
			
			// Holds the four URLs in tile order for the taps below, indices 0 to 3.
			final ArrayList<String> piclist_four = new ArrayList<>();
			piclist_four.add(bean.getCimgslist().get(0));
			piclist_four.add(bean.getCimgslist().get(1));
			piclist_four.add(bean.getCimgslist().get(2));
			piclist_four.add(bean.getCimgslist().get(3));
			holder.image_four_1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, XinWenImageShowActivity.class);
					intent.putStringArrayListExtra("infos", piclist_four);
					intent.putExtra("pagerPosition", 0);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			holder.image_four_2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, XinWenImageShowActivity.class);
					intent.putStringArrayListExtra("infos", piclist_four);
					intent.putExtra("pagerPosition", 1);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			holder.image_four_3.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, XinWenImageShowActivity.class);
					intent.putStringArrayListExtra("infos", piclist_four);
					intent.putExtra("pagerPosition", 2);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			// The last tile opens the viewer at index 3.
			holder.image_four_4.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, XinWenImageShowActivity.class);
					intent.putStringArrayListExtra("infos", piclist_four);
					intent.putExtra("pagerPosition", 3);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			break;
		// Five pictures: grid slots 1 to 5 are shown and loaded, and 6 to 9 are hidden. For
		// example, a bean with five URLs shows them in slots 1 to 5, and a tap on slot 4 opens the
		// viewer at pagerPosition 3 on the fourth URL.
		case "5":
			holder.zbj_ls_image_two.setVisibility(View.GONE);
			holder.zbj_ls_image_four.setVisibility(View.GONE);
			holder.zbj_ls_image_one.setVisibility(View.GONE);
			holder.zbj_ls_image_more.setVisibility(View.VISIBLE);
			holder.image_1.setVisibility(View.VISIBLE);
			UniversalImageLoadTool.disPlay(bean.getCimgslist().get(0), holder.image_1, mContext,R.drawable.placehold3_2);
			holder.image_2.setVisibility(View.VISIBLE);
			UniversalImageLoadTool.disPlay(bean.getCimgslist().get(1), holder.image_2, mContext,R.drawable.placehold3_2);
			holder.image_3.setVisibility(View.VISIBLE);
			UniversalImageLoadTool.disPlay(bean.getCimgslist().get(2), holder.image_3, mContext,R.drawable.placehold3_2);
			holder.image_4.setVisibility(View.VISIBLE);
			UniversalImageLoadTool.disPlay(bean.getCimgslist().get(3), holder.image_4, mContext,R.drawable.placehold3_2);
			holder.image_5.setVisibility(View.VISIBLE);
			// Slots past the count are hidden, so a recycled grid that showed more pictures does
			// not keep old images in view.
			holder.image_6.setVisibility(View.GONE);
			holder.image_7.setVisibility(View.GONE);
			holder.image_8.setVisibility(View.GONE);
			holder.image_9.setVisibility(View.GONE);
			// Slot 5 is loaded after slots 6 to 9 are hidden; the order of steps within this block
			// does not change what appears.
			UniversalImageLoadTool.disPlay(bean.getCimgslist().get(4), holder.image_5, mContext,R.drawable.placehold3_2);
			// A five-entry list shared by all five slot listeners below.
			final ArrayList<String> piclist_five = new ArrayList<>();
			piclist_five.add(bean.getCimgslist().get(0));
			piclist_five.add(bean.getCimgslist().get(1));
			piclist_five.add(bean.getCimgslist().get(2));
			piclist_five.add(bean.getCimgslist().get(3));
			piclist_five.add(bean.getCimgslist().get(4));
			holder.image_1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, XinWenImageShowActivity.class);
					intent.putStringArrayListExtra("infos", piclist_five);
					intent.putExtra("pagerPosition", 0);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			holder.image_2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, XinWenImageShowActivity.class);
					intent.putStringArrayListExtra("infos", piclist_five);
					intent.putExtra("pagerPosition", 1);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			holder.image_3.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, XinWenImageShowActivity.class);
					intent.putStringArrayListExtra("infos", piclist_five);
					intent.putExtra("pagerPosition", 2);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			holder.image_4.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, XinWenImageShowActivity.class);
					intent.putStringArrayListExtra("infos", piclist_five);
					intent.putExtra("pagerPosition", 3);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			// Slot 5 opens the viewer at index 4.
			holder.image_5.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, XinWenImageShowActivity.class);
					intent.putStringArrayListExtra("infos", piclist_five);
					intent.putExtra("pagerPosition", 4);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			break;
		// Six pictures: slots 7 to 9 are hidden, and 1 to 6 are shown and loaded in list order.
		case "6":
			holder.zbj_ls_image_two.setVisibility(View.GONE);
			holder.zbj_ls_image_four.setVisibility(View.GONE);
			holder.image_7.setVisibility(View.GONE);
			holder.image_8.setVisibility(View.GONE);
			holder.image_9.setVisibility(View.GONE);
			holder.zbj_ls_image_one.setVisibility(View.GONE);
			holder.zbj_ls_image_more.setVisibility(View.VISIBLE);
			holder.image_1.setVisibility(View.VISIBLE);
			UniversalImageLoadTool.disPlay(bean.getCimgslist().get(0), holder.image_1, mContext,R.drawable.placehold3_2);
			holder.image_2.setVisibility(View.VISIBLE);
			UniversalImageLoadTool.disPlay(bean.getCimgslist().get(1), holder.image_2, mContext,R.drawable.placehold3_2);
			holder.image_3.setVisibility(View.VISIBLE);
			UniversalImageLoadTool.disPlay(bean.getCimgslist().get(2), holder.image_3, mContext,R.drawable.placehold3_2);
			holder.image_4.setVisibility(View.VISIBLE);
			UniversalImageLoadTool.disPlay(bean.getCimgslist().get(3), holder.image_4, mContext,R.drawable.placehold3_2);
			holder.image_5.setVisibility(View.VISIBLE);
			UniversalImageLoadTool.disPlay(bean.getCimgslist().get(4), holder.image_5, mContext,R.drawable.placehold3_2);
			holder.image_6.setVisibility(View.VISIBLE);
			UniversalImageLoadTool.disPlay(bean.getCimgslist().get(5), holder.image_6, mContext,R.drawable.placehold3_2);
			// Six URLs in slot order, so slot k opens the viewer at index k-1.
			final ArrayList<String> piclist_six = new ArrayList<>();
			piclist_six.add(bean.getCimgslist().get(0));
			piclist_six.add(bean.getCimgslist().get(1));
			piclist_six.add(bean.getCimgslist().get(2));
			piclist_six.add(bean.getCimgslist().get(3));
			piclist_six.add(bean.getCimgslist().get(4));
			piclist_six.add(bean.getCimgslist().get(5));
			holder.image_1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, XinWenImageShowActivity.class);
					intent.putStringArrayListExtra("infos", piclist_six);
					intent.putExtra("pagerPosition", 0);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			holder.image_2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, XinWenImageShowActivity.class);
					intent.putStringArrayListExtra("infos", piclist_six);
					intent.putExtra("pagerPosition", 1);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			holder.image_3.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, XinWenImageShowActivity.class);
					intent.putStringArrayListExtra("infos", piclist_six);
					intent.putExtra("pagerPosition", 2);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			holder.image_4.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, XinWenImageShowActivity.class);
					intent.putStringArrayListExtra("infos", piclist_six);
					intent.putExtra("pagerPosition", 3);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			holder.image_5.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, XinWenImageShowActivity.class);
					intent.putStringArrayListExtra("infos", piclist_six);
					intent.putExtra("pagerPosition", 4);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			// Slot 6 opens the viewer at index 5, the last picture for this count.
			holder.image_6.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, XinWenImageShowActivity.class);
					intent.putStringArrayListExtra("infos", piclist_six);
					intent.putExtra("pagerPosition", 5);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			break;
		// Seven pictures: slots 1 to 7 are shown, and slots 8 and 9 are hidden.
		case "7":
			holder.zbj_ls_image_two.setVisibility(View.GONE);
			holder.zbj_ls_image_four.setVisibility(View.GONE);
			holder.zbj_ls_image_one.setVisibility(View.GONE);
			holder.zbj_ls_image_more.setVisibility(View.VISIBLE);
			holder.image_1.setVisibility(View.VISIBLE);
			UniversalImageLoadTool.disPlay(bean.getCimgslist().get(0), holder.image_1, mContext,R.drawable.placehold3_2);
			holder.image_2.setVisibility(View.VISIBLE);
			UniversalImageLoadTool.disPlay(bean.getCimgslist().get(1), holder.image_2, mContext,R.drawable.placehold3_2);
			holder.image_3.setVisibility(View.VISIBLE);
			UniversalImageLoadTool.disPlay(bean.getCimgslist().get(2), holder.image_3, mContext,R.drawable.placehold3_2);
			holder.image_4.setVisibility(View.VISIBLE);
			UniversalImageLoadTool.disPlay(bean.getCimgslist().get(3), holder.image_4, mContext,R.drawable.placehold3_2);
			holder.image_5.setVisibility(View.VISIBLE);
			UniversalImageLoadTool.disPlay(bean.getCimgslist().get(4), holder.image_5, mContext,R.drawable.placehold3_2);
			holder.image_6.setVisibility(View.VISIBLE);
			UniversalImageLoadTool.disPlay(bean.getCimgslist().get(5), holder.image_6, mContext,R.drawable.placehold3_2);
			holder.image_7.setVisibility(View.VISIBLE);
			// Slot 8 is hidden between the slot 7 steps; the order within this block does not
			// change the result.
			holder.image_8.setVisibility(View.GONE);
			UniversalImageLoadTool.disPlay(bean.getCimgslist().get(6), holder.image_7, mContext,R.drawable.placehold3_2);
			holder.image_9.setVisibility(View.GONE);
			// Seven URLs in slot order for the seven listeners below.
			final ArrayList<String> piclist_seven = new ArrayList<>();
			piclist_seven.add(bean.getCimgslist().get(0));
			piclist_seven.add(bean.getCimgslist().get(1));
			piclist_seven.add(bean.getCimgslist().get(2));
			piclist_seven.add(bean.getCimgslist().get(3));
			piclist_seven.add(bean.getCimgslist().get(4));
			piclist_seven.add(bean.getCimgslist().get(5));
			piclist_seven.add(bean.getCimgslist().get(6));
			holder.image_1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, XinWenImageShowActivity.class);
					intent.putStringArrayListExtra("infos", piclist_seven);
					intent.putExtra("pagerPosition", 0);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			holder.image_2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, XinWenImageShowActivity.class);
					intent.putStringArrayListExtra("infos", piclist_seven);
					intent.putExtra("pagerPosition", 1);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			holder.image_3.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, XinWenImageShowActivity.class);
					intent.putStringArrayListExtra("infos", piclist_seven);
					intent.putExtra("pagerPosition", 2);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			holder.image_4.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, XinWenImageShowActivity.class);
					intent.putStringArrayListExtra("infos", piclist_seven);
					intent.putExtra("pagerPosition", 3);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			holder.image_5.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, XinWenImageShowActivity.class);
					intent.putStringArrayListExtra("infos", piclist_seven);
					intent.putExtra("pagerPosition", 4);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			holder.image_6.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, XinWenImageShowActivity.class);
					intent.putStringArrayListExtra("infos", piclist_seven);
					intent.putExtra("pagerPosition", 5);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			// Slot 7 opens the viewer at index 6.
			holder.image_7.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, XinWenImageShowActivity.class);
					intent.putStringArrayListExtra("infos", piclist_seven);
					intent.putExtra("pagerPosition", 6);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			break;
		// Eight pictures: slots 1 to 8 are shown and loaded, and slot 9 is hidden.
		case "8":
			holder.zbj_ls_image_two.setVisibility(View.GONE);
			holder.zbj_ls_image_four.setVisibility(View.GONE);
			holder.zbj_ls_image_one.setVisibility(View.GONE);
			holder.zbj_ls_image_more.setVisibility(View.VISIBLE);
			holder.image_1.setVisibility(View.VISIBLE);
			UniversalImageLoadTool.disPlay(bean.getCimgslist().get(0), holder.image_1, mContext,R.drawable.placehold3_2);
			holder.image_2.setVisibility(View.VISIBLE);
			UniversalImageLoadTool.disPlay(bean.getCimgslist().get(1), holder.image_2, mContext,R.drawable.placehold3_2);
			holder.image_3.setVisibility(View.VISIBLE);
			UniversalImageLoadTool.disPlay(bean.getCimgslist().get(2), holder.image_3, mContext,R.drawable.placehold3_2);
			holder.image_4.setVisibility(View.VISIBLE);
			UniversalImageLoadTool.disPlay(bean.getCimgslist().get(3), holder.image_4, mContext,R.drawable.placehold3_2);
			holder.image_5.setVisibility(View.VISIBLE);
			UniversalImageLoadTool.disPlay(bean.getCimgslist().get(4), holder.image_5, mContext,R.drawable.placehold3_2);
			holder.image_6.setVisibility(View.VISIBLE);
			UniversalImageLoadTool.disPlay(bean.getCimgslist().get(5), holder.image_6, mContext,R.drawable.placehold3_2);
			holder.image_7.setVisibility(View.VISIBLE);
			UniversalImageLoadTool.disPlay(bean.getCimgslist().get(6), holder.image_7, mContext,R.drawable.placehold3_2);
			holder.image_8.setVisibility(View.VISIBLE);
			UniversalImageLoadTool.disPlay(bean.getCimgslist().get(7), holder.image_8, mContext,R.drawable.placehold3_2);
			// Only slot 9 lies past eight pictures, so it alone is hidden.
			holder.image_9.setVisibility(View.GONE);
			// Eight URLs, indices 0 to 7, one for each shown slot.
			final ArrayList<String> piclist_eight = new ArrayList<>();
			piclist_eight.add(bean.getCimgslist().get(0));
			piclist_eight.add(bean.getCimgslist().get(1));
			piclist_eight.add(bean.getCimgslist().get(2));
			piclist_eight.add(bean.getCimgslist().get(3));
			piclist_eight.add(bean.getCimgslist().get(4));
			piclist_eight.add(bean.getCimgslist().get(5));
			piclist_eight.add(bean.getCimgslist().get(6));
			piclist_eight.add(bean.getCimgslist().get(7));
			holder.image_1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, XinWenImageShowActivity.class);
					intent.putStringArrayListExtra("infos", piclist_eight);
					intent.putExtra("pagerPosition", 0);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			holder.image_2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, XinWenImageShowActivity.class);
					intent.putStringArrayListExtra("infos", piclist_eight);
					intent.putExtra("pagerPosition", 1);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			holder.image_3.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, XinWenImageShowActivity.class);
					intent.putStringArrayListExtra("infos", piclist_eight);
					intent.putExtra("pagerPosition", 2);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			holder.image_4.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, XinWenImageShowActivity.class);
					intent.putStringArrayListExtra("infos", piclist_eight);
					intent.putExtra("pagerPosition", 3);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			holder.image_5.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, XinWenImageShowActivity.class);
					intent.putStringArrayListExtra("infos", piclist_eight);
					intent.putExtra("pagerPosition", 4);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			holder.image_6.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, XinWenImageShowActivity.class);
					intent.putStringArrayListExtra("infos", piclist_eight);
					intent.putExtra("pagerPosition", 5);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			holder.image_7.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, XinWenImageShowActivity.class);
					intent.putStringArrayListExtra("infos", piclist_eight);
					intent.putExtra("pagerPosition", 6);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			// Slot 8 opens the viewer at index 7.
			holder.image_8.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, XinWenImageShowActivity.class);
					intent.putStringArrayListExtra("infos", piclist_eight);
					intent.putExtra("pagerPosition", 7);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			break;
		// Nine pictures fill every grid slot, so no slot is hidden for this count.
		case "9":
			holder.zbj_ls_image_two.setVisibility(View.GONE);
			holder.zbj_ls_image_four.setVisibility(View.GONE);
			holder.zbj_ls_image_one.setVisibility(View.GONE);
			holder.zbj_ls_image_more.setVisibility(View.VISIBLE);
			holder.image_1.setVisibility(View.VISIBLE);
			UniversalImageLoadTool.disPlay(bean.getCimgslist().get(0), holder.image_1, mContext,R.drawable.placehold3_2);
			holder.image_2.setVisibility(View.VISIBLE);
			UniversalImageLoadTool.disPlay(bean.getCimgslist().get(1), holder.image_2, mContext,R.drawable.placehold3_2);
			holder.image_3.setVisibility(View.VISIBLE);
			UniversalImageLoadTool.disPlay(bean.getCimgslist().get(2), holder.image_3, mContext,R.drawable.placehold3_2);
			holder.image_4.setVisibility(View.VISIBLE);
			UniversalImageLoadTool.disPlay(bean.getCimgslist().get(3), holder.image_4, mContext,R.drawable.placehold3_2);
			holder.image_5.setVisibility(View.VISIBLE);
			UniversalImageLoadTool.disPlay(bean.getCimgslist().get(4), holder.image_5, mContext,R.drawable.placehold3_2);
			holder.image_6.setVisibility(View.VISIBLE);
			UniversalImageLoadTool.disPlay(bean.getCimgslist().get(5), holder.image_6, mContext,R.drawable.placehold3_2);
			holder.image_7.setVisibility(View.VISIBLE);
			UniversalImageLoadTool.disPlay(bean.getCimgslist().get(6), holder.image_7, mContext,R.drawable.placehold3_2);
			holder.image_8.setVisibility(View.VISIBLE);
			UniversalImageLoadTool.disPlay(bean.getCimgslist().get(7), holder.image_8, mContext,R.drawable.placehold3_2);
			holder.image_9.setVisibility(View.VISIBLE);
			UniversalImageLoadTool.disPlay(bean.getCimgslist().get(8), holder.image_9, mContext,R.drawable.placehold3_2);
			// All nine URLs in slot order, shared by the nine listeners below.
			final ArrayList<String> piclist_night = new ArrayList<>();
			piclist_night.add(bean.getCimgslist().get(0));
			piclist_night.add(bean.getCimgslist().get(1));
			piclist_night.add(bean.getCimgslist().get(2));
			piclist_night.add(bean.getCimgslist().get(3));
			piclist_night.add(bean.getCimgslist().get(4));
			piclist_night.add(bean.getCimgslist().get(5));
			piclist_night.add(bean.getCimgslist().get(6));
			piclist_night.add(bean.getCimgslist().get(7));
			piclist_night.add(bean.getCimgslist().get(8));
			holder.image_1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, XinWenImageShowActivity.class);
					intent.putStringArrayListExtra("infos", piclist_night);
					intent.putExtra("pagerPosition", 0);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			holder.image_2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, XinWenImageShowActivity.class);
					intent.putStringArrayListExtra("infos", piclist_night);
					intent.putExtra("pagerPosition", 1);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			holder.image_3.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, XinWenImageShowActivity.class);
					intent.putStringArrayListExtra("infos", piclist_night);
					intent.putExtra("pagerPosition", 2);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			holder.image_4.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, XinWenImageShowActivity.class);
					intent.putStringArrayListExtra("infos", piclist_night);
					intent.putExtra("pagerPosition", 3);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			holder.image_5.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, XinWenImageShowActivity.class);
					intent.putStringArrayListExtra("infos", piclist_night);
					intent.putExtra("pagerPosition", 4);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			holder.image_6.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, XinWenImageShowActivity.class);
					intent.putStringArrayListExtra("infos", piclist_night);
					intent.putExtra("pagerPosition", 5);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			holder.image_7.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, XinWenImageShowActivity.class);
					intent.putStringArrayListExtra("infos", piclist_night);
					intent.putExtra("pagerPosition", 6);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			holder.image_8.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, XinWenImageShowActivity.class);
					intent.putStringArrayListExtra("infos", piclist_night);
					intent.putExtra("pagerPosition", 7);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			// Slot 9 opens the viewer at index 8, the highest index this adapter passes to the
			// viewer.
			holder.image_9.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, XinWenImageShowActivity.class);
					intent.putStringArrayListExtra("infos", piclist_night);
					intent.putExtra("pagerPosition", 8);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			break;
		// Any other count, such as "10" or an empty string, changes no image group.
		default:
			break;
		}
		// Returns the reused or newly inflated row, with its tag still pointing to the same
		// holder.
		return convertView;
	}

	/**
	 * Caches the row's child views so each bind skips view lookups; ViewUtils.inject fills it once
	 * per inflation, and each field's id names a view in zhibo_item_ls_zbj.
	 */
	class ViewHolder {
		@ViewInject(R.id.item_lts_bg)
		LinearLayout item_lts_bg;
		// 置顶
		@ViewInject(R.id.set_top)
		ImageView set_top;
		/**
		 * Set from getPubtime for each non-null entry.
		 */
		@ViewInject(R.id.zhibo_list_time)
		TextView zhibo_list_time;
		@ViewInject(R.id.zhibo_list_summary)
		TextView zhibo_list_summary;
		// 单图新闻
		@ViewInject(R.id.zbj_ls_image_one)
		LinearLayout zbj_ls_image_one;
		/**
		 * Target for the single picture: count "0" loads getBigPic into it, and count "1" loads
		 * the first list entry.
		 */
		@ViewInject(R.id.image_one)
		ImageView image_one;
		// 播放按钮
		@ViewInject(R.id.bt_play)
		ImageView bt_play;
		// 两图新闻
		@ViewInject(R.id.zbj_ls_image_two)
		LinearLayout zbj_ls_image_two;
		/**
		 * Two-image row, where a tap on either image opens the viewer at index 0 or 1.
		 */
		@ViewInject(R.id.image_two_1)
		ImageView image_two_1;
		@ViewInject(R.id.image_two_2)
		ImageView image_two_2;
		// 多图新闻
		@ViewInject(R.id.zbj_ls_image_more)
		LinearLayout zbj_ls_image_more;
		/**
		 * Grid slots 1 to 9 sit in the zbj_ls_image_more container; counts "3" and "5" to "9" show
		 * the first count slots and hide the rest.
		 */
		@ViewInject(R.id.image_1)
		ImageView image_1;
		@ViewInject(R.id.image_2)
		ImageView image_2;
		@ViewInject(R.id.image_3)
		ImageView image_3;
		@ViewInject(R.id.image_4)
		ImageView image_4;
		@ViewInject(R.id.image_5)
		ImageView image_5;
		@ViewInject(R.id.image_6)
		ImageView image_6;
		@ViewInject(R.id.image_7)
		ImageView image_7;
		@ViewInject(R.id.image_8)
		ImageView image_8;
		@ViewInject(R.id.image_9)
		ImageView image_9;
		// 四图新闻
		@ViewInject(R.id.zbj_ls_image_four)
		LinearLayout zbj_ls_image_four;
		/**
		 * Four-image grid used only for count "4", with tiles 1 to 4 mapping to viewer indices 0
		 * to 3.
		 */
		@ViewInject(R.id.image_four_1)
		ImageView image_four_1;
		@ViewInject(R.id.image_four_2)
		ImageView image_four_2;
		@ViewInject(R.id.image_four_3)
		ImageView image_four_3;
		@ViewInject(R.id.image_four_4)
		ImageView image_four_4;
		
		//新闻作者
		@ViewInject(R.id.zbj_author_icon)
		CircularImage zbj_author_icon;
		/**
		 * Set from getName, while the icon above loads from getImg.
		 */
		@ViewInject(R.id.zbj_author_name)
		TextView zbj_author_name;
	}

}
