/*
 * Shows XinWenListViewBean items as large-image rows of xinwen_item_list_img, with views cached in
 * a ViewHolder found by id. getView collects the item's three app picture addresses into a list
 * and fills the row by the size of that list. The scroll listener forwards the first visible
 * position to a HeadListView's header, shifted by one in the city channel. The SectionIndexer
 * methods work from ascending section starts in mPositions. One popup made in the constructor is
 * opened at a tapped view by popAction and closed by its button.
 */
package com.landevik.wenjin.adapter;

import android.app.Activity;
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
import android.widget.Toast;

import com.landevik.wenjin.R;
import com.landevik.wenjin.bean.XinWenListViewBean;
import com.landevik.wenjin.utils.Optionsutil;
import com.landevik.wenjin.utils.UniversalImageLoadTool;
import com.landevik.wenjin.view.HeadListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XinWenListDetailsAdapterImg extends BaseAdapter implements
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
     * Set through setCityChannel and read by onScroll to choose the header offset and whether
     * isfirst is tracked.
     */
    public boolean isCityChannel = false;
    /**
     * Must be kept ascending, since getSectionForPosition runs a binary search over it.
     */
    private List<Integer> mPositions = new ArrayList<Integer>();
    private String type;
    /**
     * Updated only in city-channel mode; it is true while the first visible row is position 0.
     */
    public boolean isfirst = true;

    public XinWenListDetailsAdapterImg(final Activity activity, ArrayList<XinWenListViewBean> mList) {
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
        // Null for a null or empty list; otherwise the position must be below size() or ArrayList
        // throws IndexOutOfBoundsException.
        return myNewsList == null || myNewsList.size() == 0 ? null : myNewsList.get(position);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    public View getView(int position, View convertView, final ViewGroup parent) {
        View view = convertView;
        ViewHolder mHolder;

        if (null == view) {
            view = inflater.inflate(R.layout.xinwen_item_list_img, null);
            mHolder = new ViewHolder();
            // Lookups run once per inflated row; recycled rows take the same holder back from the
            // tag.
            mHolder.item_large_layout = (LinearLayout) view.findViewById(R.id.item_large_image_layout);
            mHolder.large_title = (TextView) view.findViewById(R.id.large_title);
            mHolder.large_source = (TextView) view.findViewById(R.id.large_source);
            mHolder.large_comment_count = (TextView) view.findViewById(R.id.large_comment_count);
            mHolder.large_image = (ImageView) view.findViewById(R.id.large_image);
            mHolder.large_share = (ImageView) view.findViewById(R.id.xinwen_list_img_share);
            mHolder.large_img_count = (TextView) view.findViewById(R.id.list_piccount);

            view.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) view.getTag();
        }
        final XinWenListViewBean news = getItem(position);
        List<String> imgUrlList = new ArrayList<String>();
        imgUrlList.add(news.getAppPic1());
        imgUrlList.add(news.getAppPic2());
        imgUrlList.add(news.getAppPic3());
        if(imgUrlList != null){
            // One-entry case: the first address is loaded with a 2:1 placeholder, and the image
            // and share clicks each show a toast.
            if(imgUrlList.size() == 1  ){
                mHolder.large_title.setText(news.getTitle());
                mHolder.large_source.setText(news.getSource());
                mHolder.large_comment_count.setText(news.getReadCount());
                UniversalImageLoadTool.disPlay(imgUrlList.get(0), mHolder.large_image,   activity, R.drawable.placehold2_1);
                // A fresh listener is set on every bind, replacing whatever a recycled row
                // carried.
                mHolder.large_image.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Toast.makeText(activity, "进入图片轮播", Toast.LENGTH_LONG).show();
                    }
                });
                mHolder.large_share.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Toast.makeText(activity, "分享", Toast.LENGTH_LONG).show();
                    }
                });
                mHolder.large_img_count.setText("01");
            }else if (imgUrlList.size() == 0) {
                mHolder.large_title.setText(news.getTitle());
                mHolder.large_source.setText(news.getSource());
                mHolder.large_comment_count.setText(news.getReadCount());
                mHolder.large_share.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Toast.makeText(activity, "分享", Toast.LENGTH_LONG).show();
                    }
                });
                mHolder.large_img_count.setText("00");
            }
        }
        return view;
    }

    static class ViewHolder {
        LinearLayout item_large_layout;
        TextView large_title;
        TextView large_source;
        TextView large_comment_count;
        ImageView large_image;
        ImageView large_share;
        TextView large_img_count;
    }

    /**
     * Opens the shared popup at the clicked view's screen position; the stored position is handed
     * to showPop.
     */
    public class popAction implements OnClickListener {

        int position;

        public popAction(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Index 0 receives the view's left edge and index 1 its top edge, both in screen
            // pixels.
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
        // Both -2 values mean WRAP_CONTENT. The popup gets a fully transparent background and
        // PopMenuAnimation for showing and hiding.
        this.popupWindow = new PopupWindow(popView, -2, -2);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(R.style.PopMenuAnimation);
        btn_pop_close = (ImageView) popView.findViewById(R.id.btn_pop_close);
    }

    public void showPop(View parent, int x, int y, int postion) {
        // With gravity 0 the popup's top-left corner lands at x, y. The focus and outside-touch
        // flags are set after showing, so update() is called to apply them.
        popupWindow.showAtLocation(parent, 0, x, y);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        if (popupWindow.isShowing()) {
        }

        // Re-attached on every show and only dismisses the popup.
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
        // Non-HeadListView lists are ignored. In the city channel, firstVisibleItem 4 sends 3 and
        // 0 sends -1; otherwise it passes unchanged.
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
        // Indexes outside mPositions give -1.
        return sectionIndex >= 0 && sectionIndex < mPositions.size() ? (int) mPositions
                .get(sectionIndex) : -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        if (position < 0 || position >= getCount()) {
            return -1;
        }
        // A miss returns -(insertion point)-1, and -index-2 turns that into the section whose
        // start precedes the position. With starts [0, 4], position 6 gives -3 and then 1, and
        // position 0 matches section 0.
        int index = Arrays.binarySearch(mPositions.toArray(), position);
        return index >= 0 ? index : -index - 2;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
