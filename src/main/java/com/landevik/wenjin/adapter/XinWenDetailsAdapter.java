/*
 * Adapts news beans into list rows built from one layout that holds three alternative sub-layouts:
 * left thumbnail, three-image strip and large image. getView picks a sub-layout by counting the
 * picture URLs it collects, then fills that sub-layout's title, source, fixed comment text and
 * images. The adapter also listens to scrolling so that a HeadListView can configure its pinned
 * header, shifting the index by one in city-channel mode. A popup with a close button is built
 * once in the constructor; popAction shows it through showPop at a tapped view's screen position.
 * Section lookups treat mPositions as a sorted list of section start positions.
 */
package com.landevik.wenjin.adapter;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.bean.XinWenListViewBean;
import com.landevik.wenjin.utils.UniversalImageLoadTool;
import com.landevik.wenjin.view.HeadListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XinWenDetailsAdapter extends BaseAdapter implements SectionIndexer, AbsListView.OnScrollListener {

    LayoutInflater inflater = null;
    /**
     * Set through setCityChannel; onScroll reads it to decide whether to shift the header index.
     */
    public boolean isCityChannel = false;
    /**
     * Updated only in city-channel mode, where it is true exactly when position 0 is the first
     * visible row.
     */
    public boolean isfirst = true;
    Activity activity;
    ArrayList<XinWenListViewBean> myNewsList;
    /**
     * Section start positions in ascending order. Nothing in this class adds to it, so section
     * lookups return -1 while it is empty.
     */
    private List<Integer> mPositions = new ArrayList<Integer>();
    private ImageView btn_pop_close;
    private PopupWindow popupWindow;
    private String type;

    public XinWenDetailsAdapter(Activity ct, ArrayList<XinWenListViewBean> cr) {
        activity = ct;
        myNewsList = cr;
        inflater = LayoutInflater.from(activity);
        // The popup is created once here, and every showPop call reuses it.
        initPopWindow();
    }

    @Override
    public int getCount() {
        return myNewsList == null ? 0 : myNewsList.size();
    }

    @Override
    public XinWenListViewBean getItem(int position) {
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
            view = inflater.inflate(R.layout.xinwen_item_list, null);
            mHolder = new ViewHolder();

            /** 左边小图的item的布局*/
            mHolder.item_left_layout = (RelativeLayout) view
                    .findViewById(R.id.item_left_image_layout);
            mHolder.left_title = (TextView) view.findViewById(R.id.left_title);
            mHolder.left_source = (TextView) view
                    .findViewById(R.id.left_source);
            mHolder.left_comment_count = (TextView) view
                    .findViewById(R.id.left_comment_count);
            mHolder.left_image = (ImageView) view.findViewById(R.id.left_image);

            /** 多图布局*/
            mHolder.item_images_layout = (LinearLayout) view
                    .findViewById(R.id.item_images_layout);
            mHolder.images_title = (TextView) view.findViewById(R.id.images_title);
            mHolder.images_source = (TextView) view
                    .findViewById(R.id.images_source);
            mHolder.images_comment_count = (TextView) view
                    .findViewById(R.id.images_comment_count);
            mHolder.item_image_0 = (ImageView) view.findViewById(R.id.item_image_0);
            mHolder.item_image_1 = (ImageView) view.findViewById(R.id.item_image_1);
            mHolder.item_image_2 = (ImageView) view.findViewById(R.id.item_image_2);


            /** 大图布局方式 */
            mHolder.item_large_layout = (LinearLayout) view
                    .findViewById(R.id.item_large_image_layout);
            mHolder.large_title = (TextView) view.findViewById(R.id.large_title);
            mHolder.large_source = (TextView) view
                    .findViewById(R.id.large_source);
            mHolder.large_comment_count = (TextView) view
                    .findViewById(R.id.large_comment_count);
            mHolder.large_image = (ImageView) view.findViewById(R.id.large_image);


            view.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) view.getTag();
        }
        // getItem returns null only for an empty list, and a list does not request views when
        // getCount is 0.
        final XinWenListViewBean news = getItem(position);

        // The list always gets three entries, one per picture getter, even when some are null. For
        // example, pictures "a", null, null still give size 3, so the checks below take the
        // three-image branch.
        List<String> imgUrlList = new ArrayList<String>();
        imgUrlList.add(news.getAppPic1());
        imgUrlList.add(news.getAppPic2());
        imgUrlList.add(news.getAppPic3());


        //判断布局方式的时候，区分了newsItem的布局方式
        if (imgUrlList != null && imgUrlList.size() != 0) {
            // One URL selects the left-thumbnail layout, three select the image strip, and any
            // other count selects the large-image layout.
            if (imgUrlList.size() == 1) {//根据其数量进行布局，1-->左边小图
                mHolder.left_title.setText(news.getTitle());
                mHolder.left_source.setText(news.getSource());
                mHolder.left_comment_count.setText("11111 评论");
                UniversalImageLoadTool.disPlay(imgUrlList.get(0),
                        mHolder.left_image, activity);
                mHolder.item_left_layout.setVisibility(View.VISIBLE);

            } else if (imgUrlList.size() == 3) {//3--->多图形式
                mHolder.item_images_layout.setVisibility(View.VISIBLE);
                mHolder.images_title.setText(news.getTitle());
                mHolder.images_source.setText(news.getSource());
                mHolder.images_comment_count.setText("22222 评论");


                // Each of the three URLs goes to its own ImageView in order, and a null URL is
                // passed to the loader as it is.
                UniversalImageLoadTool.disPlay(imgUrlList.get(0),
                        mHolder.item_image_0, activity);
                UniversalImageLoadTool.disPlay(imgUrlList.get(1),
                        mHolder.item_image_1, activity);
                UniversalImageLoadTool.disPlay(imgUrlList.get(2),
                        mHolder.item_image_2, activity);

            } else {//大图
                mHolder.item_large_layout.setVisibility(View.VISIBLE);
                mHolder.large_title.setText(news.getTitle());
                mHolder.large_source.setText(news.getSource());
                mHolder.large_comment_count.setText("3333 评论");
            }
        } else {//大图
            {
                mHolder.item_large_layout.setVisibility(View.VISIBLE);
                mHolder.large_title.setText(news.getTitle());
                mHolder.large_source.setText(news.getSource());
                mHolder.large_comment_count.setText("3333 评论");
            }
        }


        return view;
    }


    /**
     * Holds the views of all three sub-layouts, so one recycled row can be bound in any of them
     * without new lookups.
     */
    static class ViewHolder {
        //左边小图
        RelativeLayout item_left_layout;
        TextView left_title;
        TextView left_source;
        TextView left_comment_count;
        ImageView left_image;


        //多图
        LinearLayout item_images_layout;
        TextView images_title;
        TextView images_source;
        TextView images_comment_count;

        ImageView item_image_0;
        ImageView item_image_1;
        ImageView item_image_2;


        //大图
        LinearLayout item_large_layout;
        TextView large_title;
        TextView large_source;
        TextView large_comment_count;
        ImageView large_image;

    }

    private void initPopWindow() {
        View popView = inflater.inflate(
                R.layout.xinwen_item_list_pop, null);
        // The popup takes its size from the WRAP_CONTENT width and height given here, because its
        // view is inflated without a parent.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A ColorDrawable with value 0 is fully transparent, so only the popup layout's own
        // drawing shows.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));//这个就是透明的
        popupWindow.setAnimationStyle(R.style.PopMenuAnimation);

        btn_pop_close = (ImageView) popView
                .findViewById(R.id.btn_pop_close);

    }

    /**
     * Created with a row position. On click it reads the clicked view's screen coordinates and
     * shows the popup with its top-left corner at that point.
     */
    public class popAction implements View.OnClickListener {
        int position;

        public popAction(int position) {
            super();
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // getLocationOnScreen writes the x coordinate to index 0 and the y coordinate to index
            // 1, in pixels.
            int[] arrayOfInt = new int[2];
            v.getLocationOnScreen(arrayOfInt);
            int x = arrayOfInt[0];
            int y = arrayOfInt[1];
            showPop(v, x, y, position);
        }
    }

    public void showPop(View parent, int x, int y, final int position) {

        // Gravity 0 places the popup at the given x and y with no alignment. Focusable and
        // outside-touchable are applied after showing, and update() pushes them to the window
        // already on screen.
        popupWindow.showAtLocation(parent, 0, x, y);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        if (popupWindow.isShowing()) {
        }

        // The close listener is attached again on each show; it only dismisses the popup and does
        // not use position.
        btn_pop_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    public void setCityChannel(boolean iscity) {
        isCityChannel = iscity;
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Header configuration happens only for a HeadListView; other list types are ignored.
        if (view instanceof HeadListView) {
            Log.d("first", "first:" + view.getFirstVisiblePosition());

            // In city-channel mode the header index is the first visible item minus one, so 0
            // gives -1 and 3 gives 2; otherwise firstVisibleItem is passed unchanged.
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

    @Override
    public int getPositionForSection(int sectionIndex) {
        // An out-of-range sectionIndex returns -1, and while mPositions is empty every index is
        // out of range.
        return (sectionIndex >= 0 && sectionIndex < mPositions.size()) ? mPositions
                .get(sectionIndex) : -1;
    }


    @Override
    public int getSectionForPosition(int position) {
        int index = -1;
        if (position >= 0 && position < getCount()) {
            // A hit returns the section index directly. A miss turns -(insertion point)-1 into
            // insertion point minus one, the section that started before the position. With starts
            // [0,4,8], position 6 searches to -3 and the result is 1.
            index = Arrays.binarySearch(mPositions.toArray(), position);
            if (index < 0) {
                index = -index - 2;
            }
        }
        return index;
    }

    @Override
    public Object[] getSections() {
        // No section objects are supplied; only the position mappings above are implemented.
        return null;
    }

}
