/*
 * Shows the user's saved news items in a list. Every row uses only the left-image layout, and a
 * delete button shows or hides according to the static isShow flag. The constructor builds a
 * single popup window up front. popAction later opens it at the tapped view's screen position.
 * cancle_collect sends an "un-collect" request and refreshes the rows when the server answers with
 * msgcode "0". When the list is a HeadListView, the adapter also acts as its scroll listener and
 * passes the first visible row on so the pinned header can be redrawn.
 */
package com.landevik.wenjin.adapter;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.bean.MyCollectionBean;
import com.landevik.wenjin.utils.CallBackResponseContent;
import com.landevik.wenjin.utils.Optionsutil;
import com.landevik.wenjin.utils.SharePreferences;
import com.landevik.wenjin.utils.ToastFactory;
import com.landevik.wenjin.utils.UniversalImageLoadTool;
import com.landevik.wenjin.utils.XutilsRequestUtil;
import com.landevik.wenjin.view.HeadListView;
import com.lidroid.xutils.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class MyCollectionAdapter extends BaseAdapter implements
        SectionIndexer, AbsListView.OnScrollListener {

    /**
     * Backing list handed in by the caller. It is held by reference, so changes the caller makes
     * show after notifyDataSetChanged.
     */
    ArrayList<MyCollectionBean> myNewsList;
    Activity activity;
    /**
     * Start positions of sections in ascending order, as getSectionForPosition's binary search
     * needs. While it stays empty, getPositionForSection returns -1 for every index.
     */
    private List<Integer> mPositions = new ArrayList<Integer>();

    DisplayImageOptions options;
    LayoutInflater inflater = null;

    /**
     * When true, onScroll shifts the header index back by one row. It is set through
     * setCityChannel.
     */
    public boolean isCityChannel = false;
    /**
     * True only while row 0 is the first visible row of a city-channel list. It is updated in
     * onScroll.
     */
    public boolean isfirst = true;

    private PopupWindow popupWindow;
    private ImageView btn_pop_close;
    private String type;

    /**
     * initPopWindow needs the inflater, so the inflater must be created before it is called here.
     */
    public MyCollectionAdapter(Activity activity,
                               ArrayList<MyCollectionBean> newsList) {
        this.activity = activity;
        this.myNewsList = newsList;
        inflater = LayoutInflater.from(activity);
        this.options = Optionsutil.getListOptions();
        initPopWindow();
    }

    public int getCount() {
        // A null list counts as zero rows, so the list view asks for no views and getItem is never
        // reached.
        return myNewsList == null ? 0 : myNewsList.size();
    }

    public MyCollectionBean getItem(int position) {
        // Returns null for an empty list rather than throwing. A non-empty list still throws for
        // an out-of-range position.
        return (null != myNewsList && myNewsList.size() != 0) ? myNewsList
                .get(position) : null;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * A row is inflated once and its child views are cached in a ViewHolder tag. Recycled rows
     * skip the findViewById lookups, and every bind resets visibilities before filling in the
     * left-image fields.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        final View view;
        if (convertView == null) {
            view = inflater.inflate(R.layout.xinwen_item_list_sh,null);
            mHolder = new ViewHolder();
            // 左侧图新闻
            mHolder.item_left_layout = (RelativeLayout) view
                    .findViewById(R.id.item_left_image_layout);
            mHolder.left_title = (TextView) view.findViewById(R.id.left_title);
            mHolder.left_source = (TextView) view
                    .findViewById(R.id.left_source);
            mHolder.left_comment_count = (TextView) view
                    .findViewById(R.id.left_comment_count);
            mHolder.left_image = (ImageView) view.findViewById(R.id.left_image);
            mHolder.left_time = (TextView) view.findViewById(R.id.left_time);
            mHolder.left_titleStyle = (ImageView) view
                    .findViewById(R.id.left_titleStyle);
            mHolder.left_videoplay = (ImageView) view
                    .findViewById(R.id.button_play);
            mHolder.left_zhibo = (ImageView) view.findViewById(R.id.left_zhibo);

            mHolder.collection_delete = (Button) view.findViewById(R.id.collect_delete);

            // 图集新闻
            mHolder.item_images_layout = (LinearLayout) view
                    .findViewById(R.id.item_images_layout);
            mHolder.images_title = (TextView) view
                    .findViewById(R.id.images_title);
            mHolder.images_source = (TextView) view
                    .findViewById(R.id.images_source);
            mHolder.images_comment_count = (TextView) view
                    .findViewById(R.id.images_comment_count);
            mHolder.item_image_0 = (ImageView) view
                    .findViewById(R.id.item_image_0);
            mHolder.item_image_1 = (ImageView) view
                    .findViewById(R.id.item_image_1);
            mHolder.item_image_2 = (ImageView) view
                    .findViewById(R.id.item_image_2);
            mHolder.images_time = (TextView) view
                    .findViewById(R.id.images_time);
            mHolder.images_titleStyle = (ImageView) view
                    .findViewById(R.id.images_titleStylr);
            // 两张图
            mHolder.item_two_images_layout = (LinearLayout) view
                    .findViewById(R.id.item_two_images_layout);
            mHolder.two_images_title = (TextView) view
                    .findViewById(R.id.two_images_title);
            mHolder.two_images_source = (TextView) view
                    .findViewById(R.id.two_images_source);
            mHolder.two_images_comment_count = (TextView) view
                    .findViewById(R.id.two_images_comment_count);
            mHolder.two_item_image_0 = (ImageView) view
                    .findViewById(R.id.two_item_image_0);
            mHolder.two_item_image_1 = (ImageView) view
                    .findViewById(R.id.two_item_image_1);
            mHolder.two_images_time = (TextView) view
                    .findViewById(R.id.two_images_time);
            mHolder.two_images_titleStyle = (ImageView) view
                    .findViewById(R.id.two_images_titlestyle);
            // 大图
            mHolder.item_large_layout = (LinearLayout) view
                    .findViewById(R.id.item_large_image_layout);
            mHolder.large_title = (TextView) view
                    .findViewById(R.id.large_title);
            mHolder.large_source = (TextView) view
                    .findViewById(R.id.large_source);
            mHolder.large_comment_count = (TextView) view
                    .findViewById(R.id.large_comment_count);
            mHolder.large_image = (ImageView) view
                    .findViewById(R.id.large_image);
            mHolder.large_time = (TextView) view.findViewById(R.id.large_time);
            mHolder.large_titleStyle = (ImageView) view
                    .findViewById(R.id.large_titleStylr);
            mHolder.large_picCount = (TextView) view
                    .findViewById(R.id.picCount);
            mHolder.large_zhibo = (ImageView) view
                    .findViewById(R.id.large_zhibo);
            mHolder.large_button_play = (ImageView) view
                    .findViewById(R.id.large_button_play);

            // 广播新闻
            mHolder.item_text_layout = (LinearLayout) view
                    .findViewById(R.id.item_text_layout);
            mHolder.text_title = (TextView) view.findViewById(R.id.text_title);
            mHolder.text_source = (TextView) view
                    .findViewById(R.id.text_source);
            mHolder.text_comment_count = (TextView) view
                    .findViewById(R.id.text_comment_count);
            mHolder.text_desc = (TextView) view.findViewById(R.id.text_desc);
            mHolder.text_time = (TextView) view.findViewById(R.id.text_time);
            mHolder.text_titleStyle = (ImageView) view
                    .findViewById(R.id.text_source_titlestyle);
            mHolder.toupiao_lin = (LinearLayout) view.findViewById(R.id.toupiao_lin);

            view.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        final MyCollectionBean news = getItem(position);
        news.getNid();
        // isShow is static, so one edit-mode switch applies to every instance. A change shows only
        // when rows are rebound.
        if(isShow){
            mHolder.collection_delete.setVisibility(View.VISIBLE);
        }else {
            mHolder.collection_delete.setVisibility(View.GONE);
        }

        // Each visibility is set explicitly on every bind. A recycled row may still hold another
        // row's state, and this resets it to the left-image layout alone.
        mHolder.item_text_layout.setVisibility(View.GONE);
        // 广播新闻
        mHolder.item_text_layout.setVisibility(View.GONE);

        // 左侧大图的布局
        mHolder.item_left_layout.setVisibility(View.VISIBLE);
        // 三个图的布局
        mHolder.item_images_layout.setVisibility(View.GONE);
        // 两张图的布局
        mHolder.item_two_images_layout.setVisibility(View.GONE);
        // 大图的布局
        mHolder.item_large_layout.setVisibility(View.GONE);

        mHolder.left_videoplay.setVisibility(View.GONE);
        mHolder.left_zhibo.setVisibility(View.GONE);
        mHolder.toupiao_lin.setVisibility(View.GONE);

        /*** 左侧 **/
        mHolder.left_title.setText(news.getTitle());
        mHolder.left_source.setVisibility(View.GONE);
        // The comment count is cleared to an empty string while the source and time views are
        // hidden. The left layout then shows only the title and picture.
        mHolder.left_comment_count.setText("");
        mHolder.left_time.setVisibility(View.GONE);

        String leftPath = news.getPicture();
        // Loads the item's picture into the left image. The placeholder stands in while it loads
        // or when no image can be shown.
        UniversalImageLoadTool.disPlay(leftPath, mHolder.left_image, activity,R.drawable.placehold3_2);

        mHolder.left_titleStyle.setVisibility(View.GONE);

        return view;

    }

    /*** popwindow ***/
    private void initPopWindow() {
        // Inflated without a parent because the view becomes the popup's content, not part of the
        // list.
        View popView = (View)inflater.inflate(R.layout.xinwen_item_list_pop,
                null);

        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable, fully transparent here, is what lets the popup respond to outside
        // touches and the back key on older platform versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 设置动画
        popupWindow.setAnimationStyle(R.style.PopMenuAnimation);

        btn_pop_close = (ImageView) popView.findViewById(R.id.btn_pop_close);

    }

    public void showPop(View parent, int x, int y, final int postion) {
        // NO_GRAVITY makes x and y absolute screen coordinates for the popup's top-left corner.
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
        // Focusable and outside-touchable are set after showing. The update() call below applies
        // them to the window that is already on screen.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        if (popupWindow.isShowing()) {

        }
        // The close listener is set again on each show. It only dismisses the one shared popup.
        btn_pop_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                popupWindow.dismiss();
            }
        });

    }

    /**
     * Click handler that opens the shared popup at the clicked view's position. The popup appears
     * with its top-left corner on the view's top-left corner.
     */
    public class popAction implements View.OnClickListener {
        int position;

        public popAction(int position) {
            this.position = position;
        }

        public void onClick(View v) {
            int[] location = new int[2];
            // getLocationOnScreen fills a two-element array, with x at index 0 and y at index 1,
            // in screen coordinates. This matches what showAtLocation expects with NO_GRAVITY.
            v.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            showPop(v, x, y, position);
        }
    }

    /**
     * Posts the user id, the item id, classify and isCollect "N" as body parameters. The user id
     * comes from shared preferences and falls back to "" when none is stored.
     */
    private void cancle_collect(String id, String classify){
        String userid = SharePreferences.getUserId(activity, "");
        RequestParams params = new RequestParams();
        params.addBodyParameter("user", userid);
        params.addBodyParameter("id", id);
        params.addBodyParameter("isCollect", "N");
        params.addBodyParameter("classify", classify);

        XutilsRequestUtil.requestParamsData(params,
                "http://www.newsapp.example/TrsAppServer/ownNewsCol/getOwnCollectNews.action",
                new CallBackResponseContent() {
            @Override
            public void getResponseContent(String result) throws Exception {
                // A missing msgcode makes getString throw JSONException. That exception leaves
                // getResponseContent through its throws clause.
                JSONObject jo = new JSONObject(result);
                String msgcode = jo.getString("msgcode");
                if ("0".equals(msgcode)) {
                    // Only rebinds the rows. myNewsList is not changed here, so the item stays
                    // listed unless the list is edited elsewhere.
                    notifyDataSetChanged();
                    ToastFactory.getToast(activity, "取消收藏成功").show();
                }else{
                    ToastFactory.getToast(activity, "取消收藏失败").show();
                }
            }

            @Override
            public void getFailContent(String result) {
                // A failed request shows the same failure toast as a non-"0" msgcode.
                ToastFactory.getToast(activity, "取消收藏失败").show();
            }
        });
    }

    /**
     * Selects the header offset that onScroll uses. It should be set before scrolling starts.
     */
    public void setCityChannel(boolean iscity) {
        isCityChannel = iscity;
    }


    /**
     * Holds child views for five row layouts: left image, three images, two images, large image
     * and text. getView only fills the left-image views and sets the containers' visibility.
     */
    static class ViewHolder {
        RelativeLayout item_left_layout;
        TextView left_title;
        TextView left_source;
        TextView left_comment_count;
        ImageView left_image;
        TextView left_time;
        TextView images_time;
        TextView two_images_time;
        TextView large_time;
        TextView text_time;
        ImageView left_titleStyle;
        ImageView images_titleStyle;
        ImageView two_images_titleStyle;
        ImageView two_item_image_0;
        ImageView two_item_image_1;
        ImageView large_titleStyle;
        ImageView left_zhibo;
        ImageView left_videoplay;
        ImageView large_zhibo;
        ImageView large_button_play;
        ImageView text_titleStyle;

        LinearLayout item_images_layout;
        TextView images_title;
        TextView images_source;
        TextView images_comment_count;
        ImageView item_image_0;
        ImageView item_image_1;
        ImageView item_image_2;

        LinearLayout item_two_images_layout;
        TextView two_images_title;
        TextView two_images_source;
        TextView two_images_comment_count;

        LinearLayout item_large_layout;
        TextView large_title;
        TextView large_source;
        TextView large_comment_count;
        ImageView large_image;
        TextView large_picCount;

        LinearLayout item_text_layout;
        TextView text_title;
        TextView text_source;
        TextView text_comment_count;
        TextView text_desc;
        LinearLayout toupiao_lin;

        Button collection_delete;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Scroll events from any other list type are ignored.
        if (view instanceof HeadListView) {
            Log.d("first", "first:" + view.getFirstVisiblePosition());

            if (isCityChannel) {
                // isfirst is recomputed on every scroll callback, so it always reflects the
                // current top row.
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
        // Out-of-range section indexes return -1 instead of throwing.
        if (sectionIndex < 0 || sectionIndex >= mPositions.size()) {
            return -1;
        }
        return mPositions.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        if (position < 0 || position >= getCount()) {
            return -1;
        }

        // Arrays.binarySearch on the Integer array returns the match index, or -(insertion point)
        // - 1 when there is no exact match.
        int index = Arrays.binarySearch(mPositions.toArray(), position);
        // A miss maps to the section whose start lies just below the position. With starts [0,5,9]
        // and position 7, the insertion point is 2, binarySearch gives -3, and -(-3) - 2 = 1. A
        // position before the first start returns -1.
        return index >= 0 ? index : -index - 2;
    }

    @Override
    public Object[] getSections() {
        // No section labels are provided, so a fast-scroll thumb shows no section text.
        return null;
    }

    /**
     * Static edit-mode flag shared by every instance and read on each bind. Set it, then call
     * notifyDataSetChanged to show or hide the delete buttons.
     */
    public static boolean isShow = false;

}
