/*
 * Shows XinWenListViewBean items as rows of xinwen_item_list_other, caching their views in a
 * ViewHolder found by id. Each row has a title, time, optional source, optional title-style image,
 * read count and optional thumbnail. As a scroll listener it tells a HeadListView which position
 * its pinned header should reflect, and shifts that position by one in the city channel. As a
 * SectionIndexer it maps between positions and sections through the ascending section start
 * positions kept in mPositions. A single popup built in the constructor is shown at a tapped
 * view's screen position by popAction and closed by its own button.
 */
package com.landevik.wenjin.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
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
import com.landevik.wenjin.bean.XinWenListViewBean;
import com.landevik.wenjin.utils.Optionsutil;
import com.landevik.wenjin.utils.TimeUtil;
import com.landevik.wenjin.utils.UniversalImageLoadTool;
import com.landevik.wenjin.view.HeadListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XinWenListDetailsAdapter extends BaseAdapter implements
        SectionIndexer, OnScrollListener {

    /**
     * May be null; getCount then reports 0 and getItem returns null.
     */
    ArrayList<XinWenListViewBean> myNewsList;
    LayoutInflater inflater = null;
    Activity activity;
    DisplayImageOptions options;

    private ImageView btn_pop_close;
    private PopupWindow popupWindow;

    /**
     * Set through setCityChannel. In onScroll it decides whether the header index is shifted by
     * one and whether isfirst is updated.
     */
    public boolean isCityChannel = false;
    /**
     * Section start positions, which must stay in ascending order because getSectionForPosition
     * binary-searches them.
     */
    private List<Integer> mPositions = new ArrayList<Integer>();
    private String type;
    /**
     * Changed only in city-channel mode, where it is true exactly while the first visible row is
     * position 0.
     */
    public boolean isfirst = true;

    public XinWenListDetailsAdapter(final Activity activity,
                                    ArrayList<XinWenListViewBean> mList) {
        this.activity = activity;
        this.myNewsList = mList;
        inflater = LayoutInflater.from(activity);
        options = Optionsutil.getListOptions();
        initPopWindow();
    }

    @Override
    public int getCount() {
        return myNewsList == null ? 0 : myNewsList.size();
    }

    @Override
    public XinWenListViewBean getItem(int position) {
        // A null or empty list yields null. Otherwise the position must lie in 0 to size-1, or
        // ArrayList throws IndexOutOfBoundsException.
        return myNewsList == null || myNewsList.size() == 0 ? null : myNewsList
                .get(position);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    public View getView(int position, View convertView, final ViewGroup parent) {
        View view = convertView;
        ViewHolder mHolder;

        if (null == view) {
            view = inflater.inflate(R.layout.xinwen_item_list_other, null);
            mHolder = new ViewHolder();

            mHolder.item_left_layout = (LinearLayout) view
                    .findViewById(R.id.item_left_image_layout);

            mHolder.left_title = (TextView) view.findViewById(R.id.left_title);
            mHolder.left_source = (TextView) view
                    .findViewById(R.id.left_source);
            mHolder.left_comment_count = (TextView) view
                    .findViewById(R.id.left_comment_count);
            mHolder.left_image = (ImageView) view.findViewById(R.id.left_image);
            mHolder.left_time = (TextView) view.findViewById(R.id.left_time);
            mHolder.left_titleStyle = (ImageView) view.findViewById(R.id.left_titleStyle);

            view.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) view.getTag();
        }
        final XinWenListViewBean news = getItem(position);

        List<String> imgUrlList = new ArrayList<String>();
        imgUrlList.add(news.getAppPic1());
        imgUrlList.add(news.getAppPic2());
        imgUrlList.add(news.getAppPic3());
        mHolder.left_title.setText(news.getTitle());
        // Read state wins over theme, so a read item keeps the time colour in both day and night
        // mode.
        if (news.isReading()) {
            mHolder.left_title.setTextColor(activity.getResources().getColor(R.color.zxs_fragment_item_time));
        } else if (AppApplication.getApp().isNightMode()) {
            mHolder.left_title.setTextColor(Color.WHITE);
        } else {
            mHolder.left_title.setTextColor(Color.BLACK);
        }
        String time_str = TimeUtil.getTime(news.getPubtime());
        mHolder.left_time.setText(time_str);

        // Visibility is set in both branches because the row may be recycled from an item that
        // showed a source. The text "null" counts as absent.
        if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
            mHolder.left_source.setText(news.getSource() + " | ");
            mHolder.left_source.setVisibility(View.VISIBLE);
        } else {
            mHolder.left_source.setVisibility(View.GONE);
        }
        // The title style is treated as an image address and loaded into left_titleStyle. It is
        // hidden under the same null, empty or "null" rule as the source.
        if(news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())){
            UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.left_titleStyle, activity);
            mHolder.left_titleStyle.setVisibility(View.VISIBLE);
        } else {
            mHolder.left_titleStyle.setVisibility(View.GONE);
        }

        String readCount_str = TimeUtil.getReadCount(news.getReadCount());
        // The count is formatted by TimeUtil.getReadCount and prefixed with six spaces.
        mHolder.left_comment_count.setText("      " + readCount_str);
        if (news.getPicture() == null || "".equals(news.getPicture()) || "null".equals(news.getPicture())) {
            mHolder.left_image.setVisibility(View.GONE);
        } else {
            UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.left_image, activity, R.drawable.placehold3_2);
            mHolder.left_image.setVisibility(View.VISIBLE);
        }
        return view;
    }

    static class ViewHolder {
        LinearLayout item_left_layout;
        TextView left_title;
        TextView left_time;
        TextView left_source;
        TextView left_comment_count;
        ImageView left_image;
        ImageView left_titleStyle;
    }

    /**
     * Click handler that opens the shared popup at the clicked view's on-screen position, passing
     * along the position it was built with.
     */
    public class popAction implements OnClickListener {

        int position;

        public popAction(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // getLocationOnScreen fills index 0 with the view's left edge and index 1 with its top
            // edge, in screen pixels.
            int[] arrayOfInt = new int[2];
            v.getLocationOnScreen(arrayOfInt);
            int x = arrayOfInt[0];
            int y = arrayOfInt[1];
            showPop(v, x, y, position);
        }
    }

    private void initPopWindow() {
        View popView = inflater
                .inflate(R.layout.xinwen_item_list_pop, null);
        // -2 is LayoutParams.WRAP_CONTENT for both sides, so the popup takes its content's size.
        // ColorDrawable(0) gives it a fully transparent background.
        this.popupWindow = new PopupWindow(popView, -2, -2);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(R.style.PopMenuAnimation);
        btn_pop_close = (ImageView) popView.findViewById(R.id.btn_pop_close);
    }

    public void showPop(View parent, int x, int y, int postion) {
        // Gravity 0 applies no gravity, so x and y place the popup's top-left corner at those
        // screen coordinates. Focusable and outside-touchable are set after showing, and update()
        // follows to apply them to the shown window.
        popupWindow.showAtLocation(parent, 0, x, y);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        if (popupWindow.isShowing()) {
        }

        // Attached again on every show, replacing the previous listener; it only dismisses the
        // popup.
        btn_pop_close.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View paramView) {
                popupWindow.dismiss();
            }
        });
    }

    public void setCityChannel(boolean iscity){
        isCityChannel=iscity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Only a HeadListView gets header updates. In the city channel, firstVisibleItem 3 sends 2
        // and firstVisibleItem 0 sends -1; otherwise the index passes unchanged.
        if (view instanceof HeadListView) {
            Log.d("first", "first:" + view.getFirstVisiblePosition());
            if(isCityChannel){
                if (view.getFirstVisiblePosition() == 0) {
                    isfirst = true;
                } else {
                    isfirst = false;
                }
                ((HeadListView) view).configureHeaderView(firstVisibleItem-1);
            }
            else {
                ((HeadListView) view).configureHeaderView(firstVisibleItem);
            }
        }
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Any section index outside mPositions gives -1.
        return sectionIndex >= 0 && sectionIndex < mPositions.size() ? (int) mPositions
                .get(sectionIndex) : -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        if (position < 0 || position >= getCount()) {
            return -1;
        }
        // On a miss, binarySearch returns -(insertion point)-1, so -index-2 is the section that
        // starts before the position. With starts [0, 5, 9], position 7 gives -3 and then 1, while
        // position 5 matches directly and also gives 1.
        int index = Arrays.binarySearch(mPositions.toArray(), position);
        return index >= 0 ? index : -index - 2;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
