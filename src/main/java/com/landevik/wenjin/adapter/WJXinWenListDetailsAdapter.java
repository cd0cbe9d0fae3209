/*
 * Turns a list of NewsListItemBean entries into ListView rows. Every row inflates one layout that
 * holds seven sections (live, video, large image, three images, two images, single right image and
 * ad), and getView shows exactly one of them per item. The section is chosen first by the item's
 * type string and then, for ordinary news, by its list picture type. Rows are reused through a
 * ViewHolder kept in the row's tag, so each bind sets the visibility of every section. The adapter
 * also serves as the list's scroll listener, which drives HeadListView's header, answers
 * SectionIndexer queries from sorted section start positions, and owns one PopupWindow shown at a
 * tapped view's screen location.
 */
package com.landevik.wenjin.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.activity.VideoXinWenDetailsActivity;
import com.landevik.wenjin.app.AppApplication;
import com.landevik.wenjin.base.BaseActivity;
import com.landevik.wenjin.bean.NewsListItemBean;
import com.landevik.wenjin.utils.Optionsutil;
import com.landevik.wenjin.utils.StringUtil;
import com.landevik.wenjin.utils.TimeUtil;
import com.landevik.wenjin.utils.UniversalImageLoadTool;
import com.landevik.wenjin.utils.UniversalImageLoadTool1;
import com.landevik.wenjin.view.HeadListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Implementing SectionIndexer and OnScrollListener lets one instance be given to the ListView both
 * as adapter and as scroll listener; onScroll acts only when that list is a HeadListView.
 */
public class WJXinWenListDetailsAdapter extends BaseAdapter implements SectionIndexer,
        AbsListView.OnScrollListener {
    /**
     * The activity supplies the inflater, the resources for colors, the context for the image
     * loaders, and the starting point for detail screens opened from video rows.
     */
    Activity activity;
    LayoutInflater inflater = null;
    /**
     * When true, onScroll records in isfirst whether the list is at its top and passes the header
     * the first visible item minus one. It is set through setCityChannel or directly, since the
     * field is public.
     */
    public boolean isCityChannel = false;
    /**
     * Written only by onScroll while isCityChannel is true: true while position 0 is the first
     * visible row, false otherwise; it starts as true.
     */
    public boolean isfirst = true;
    /**
     * The list is kept by reference from the constructor, so the caller's later changes to it show
     * after notifyDataSetChanged; a null list counts as empty.
     */
    ArrayList<NewsListItemBean> myNewsList;

    /**
     * Start position of each section, indexed by section number; getSectionForPosition
     * binary-searches it, so it must stay in ascending order.
     */
    private List<Integer> mPositions = new ArrayList<Integer>();    // 存储索引相应的选项位置

    /**
     * One popup reused for every showPop call; it is built once in the constructor by
     * initPopWindow.
     */
    private PopupWindow popupWindow;
    /**
     * Kept from the popup's view so showPop can attach the dismiss listener to it.
     */
    private ImageView btn_pop_close;

    DisplayImageOptions options;

    public WJXinWenListDetailsAdapter(Activity activity, ArrayList<NewsListItemBean> myNewsList) {
        this.activity = activity;
        this.myNewsList = myNewsList;
        inflater = LayoutInflater.from(activity);
        options = Optionsutil.getListOptions();
        // initPopWindow inflates through the inflater, so it has to run after the inflater is
        // assigned above.
        initPopWindow();
    }

    public int getCount() {

        // A null list gives zero rows, so the ListView asks for none instead of failing.
        return myNewsList == null ? 0 : myNewsList.size();

    }

    public NewsListItemBean getItem(int position) {
        // Returns null only when the list is null or empty; for a non-empty list an out-of-range
        // position throws from ArrayList.get.
        return myNewsList != null && myNewsList.size() != 0 ? myNewsList.get(position)
                : null;
    }

    public long getItemId(int position) {

        // The position doubles as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    /**
     * Caches the child views of all seven sections of one inflated row, so findViewById runs once
     * per row rather than on every bind, whichever section the row ends up showing.
     */
    static class ViewHolder {

        //右面图
        LinearLayout item_right_layout;
        TextView right_title;
        TextView right_source;
        TextView right_comment_count;
        ImageView right_image;
        ImageView right_mhb_news_icon;


        //大图
        LinearLayout item_large_layout;
        TextView large_title;
        TextView large_source;
        TextView large_comment_count;
        ImageView large_image;
        ImageView large_mhb_news_icon;

        //三联图
        LinearLayout item_images_layout;
        TextView images_title;
        TextView images_source;
        TextView images_comment_count;
        ImageView item_image_0;
        ImageView item_image_1;
        ImageView item_image_2;
        ImageView images_mhb_news_icon;
        View imgs_jg0;
        View imgs_jg1;


        //二联图
        LinearLayout item_two_images_layout;
        TextView two_images_title;
        TextView two_images_source;
        TextView two_images_comment_count;
        ImageView two_images_news_icon;
        ImageView item_two_images_0;
        ImageView item_two_images_1;
        View two_image_jg;


        //直播
        LinearLayout item_zb_layout;
        TextView zb_title;
        TextView zb_time;
        ImageView zb_image;
        //直播的未开播
        ImageView zb_wait_img;
        TextView zb_wait;
        //直播的正在直播
        ImageView zb_now_img;
        TextView zb_now;
        //直播 ，已结束
        ImageView zb_history_img;
        TextView zb_history;
        //资讯来源
        TextView large_zb_source;

        //广告
        LinearLayout item_ad_layout;
        TextView ad_title;
        TextView ad_source;
        TextView ad_comment_count;
        ImageView ad_image;
        ImageView ad_mhb_news_icon;


        //视频
        LinearLayout item_large_video;
        //播放器
        JCVideoPlayerStandard jcVideoPlayer;
        TextView yxVideoTitle;
        ImageView video_image;
        TextView yxPubTime;
        TextView yingxiang_video_source;
        ImageView yxVideoShare;
        FrameLayout large_video_image;

        /**
         * zb_biaoshi_now and zb_now_img are both looked up from R.id.zb_biaoshi_now, and
         * zb_biaoshi_history and zb_history_img from R.id.zb_biaoshi_history, so each pair refers
         * to the same ImageView.
         */
        ImageView zb_biaoshi_now;
        ImageView zb_biaoshi_history;
    }

    /**
     * Binds the item at position into a new or recycled row. A new row is inflated, its children
     * are gathered into a ViewHolder, and its image views are sized from static dimensions in
     * BaseActivity; a reused row gets its holder back from the tag. Then one section is shown and
     * filled: live, gallery and video are chosen by type, and the rest by list picture type, with
     * the single right image layout as the fallback.
     */
    public View getView(final int position, View convertView, ViewGroup paramViewGroup) {

        ViewHolder mHolder = null;
        // A null convertView means the ListView has no row to recycle. Sizing happens only on this
        // path, so a row built earlier keeps the BaseActivity dimensions it read when it was
        // created.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.wj_xinwen_item_list, null);
            mHolder = new ViewHolder();

            //右面图
            mHolder.item_right_layout = (LinearLayout) convertView.findViewById(R.id.item_right_image_layout);
            mHolder.right_title = (TextView) convertView.findViewById(R.id.right_title);
            mHolder.right_source = (TextView) convertView.findViewById(R.id.right_source);
            mHolder.right_comment_count = (TextView) convertView.findViewById(R.id.right_comment_count);
            mHolder.right_image = (ImageView) convertView.findViewById(R.id.right_image);
            mHolder.right_mhb_news_icon = (ImageView) convertView.findViewById(R.id.right_mhb_news_icon);

            // Each layout params object is changed in place and set back, so the view takes the
            // fixed size from BaseActivity instead of the size the XML declares.
            ViewGroup.LayoutParams right_param = mHolder.right_image.getLayoutParams();
            right_param.width = BaseActivity.left_image_width;
            right_param.height = BaseActivity.left_image_height;
            mHolder.right_image.setLayoutParams(right_param);

            //三联图
            mHolder.item_images_layout = (LinearLayout) convertView.findViewById(R.id.item_images_layout);
            mHolder.images_title = (TextView) convertView.findViewById(R.id.images_title);
            mHolder.images_source = (TextView) convertView.findViewById(R.id.images_source);
            mHolder.images_comment_count = (TextView) convertView.findViewById(R.id.images_comment_count);
            mHolder.item_image_0 = (ImageView) convertView.findViewById(R.id.item_image_0);
            mHolder.item_image_1 = (ImageView) convertView.findViewById(R.id.item_image_1);
            mHolder.item_image_2 = (ImageView) convertView.findViewById(R.id.item_image_2);
            mHolder.images_mhb_news_icon = (ImageView) convertView.findViewById(R.id.images_mhb_news_icon);
            mHolder.imgs_jg0 = convertView.findViewById(R.id.imgs_jg0);
            mHolder.imgs_jg1 = convertView.findViewById(R.id.imgs_jg1);


            // imgs_jg0 and imgs_jg1 get their own width and height from BaseActivity, separate
            // from the three image views sized below.
            ViewGroup.LayoutParams image_jg0_param = mHolder.imgs_jg0.getLayoutParams();
            image_jg0_param.width = BaseActivity.images_jg_image_width;
            image_jg0_param.height = BaseActivity.images_jg_image_height;
            mHolder.imgs_jg0.setLayoutParams(image_jg0_param);

            ViewGroup.LayoutParams image_jg1_param = mHolder.imgs_jg1.getLayoutParams();
            image_jg1_param.width = BaseActivity.images_jg_image_width;
            image_jg1_param.height = BaseActivity.images_jg_image_height;
            mHolder.imgs_jg1.setLayoutParams(image_jg1_param);

            // The three image views share one width and height, so the three slots come out the
            // same size.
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

            //二联图
            mHolder.item_two_images_layout = (LinearLayout) convertView.findViewById(R.id.item_two_images_layout);
            mHolder.two_images_title = (TextView) convertView.findViewById(R.id.two_images_title);
            mHolder.two_images_source = (TextView) convertView.findViewById(R.id.two_images_source);


            mHolder.two_images_comment_count = (TextView) convertView.findViewById(R.id.two_images_comment_count);
            mHolder.item_two_images_0 = (ImageView) convertView.findViewById(R.id.item_two_images_0);
            mHolder.item_two_images_1 = (ImageView) convertView.findViewById(R.id.item_two_images_1);
            mHolder.two_images_news_icon = (ImageView) convertView.findViewById(R.id.two_images_news_icon);
            mHolder.two_image_jg = convertView.findViewById(R.id.two_image_jg);

            ViewGroup.LayoutParams two_image_jg_param = mHolder.two_image_jg.getLayoutParams();
            two_image_jg_param.width = BaseActivity.two_image_jg_image_width;
            two_image_jg_param.height = BaseActivity.two_image_jg_image_height;
            mHolder.two_image_jg.setLayoutParams(two_image_jg_param);

            // Both two-image views get two_image_width by two_image_height, with the jg view
            // between them sized separately above.
            ViewGroup.LayoutParams two_image1_param = mHolder.item_two_images_0.getLayoutParams();
            two_image1_param.width = BaseActivity.two_image_width;
            two_image1_param.height = BaseActivity.two_image_height;
            mHolder.item_two_images_0.setLayoutParams(two_image1_param);

            ViewGroup.LayoutParams two_image2_param = mHolder.item_two_images_1.getLayoutParams();
            two_image2_param.width = BaseActivity.two_image_width;
            two_image2_param.height = BaseActivity.two_image_height;
            mHolder.item_two_images_1.setLayoutParams(two_image2_param);

            //大图
            mHolder.item_large_layout = (LinearLayout) convertView.findViewById(R.id.item_large_image_layout);
            mHolder.large_title = (TextView) convertView.findViewById(R.id.large_title);
            mHolder.large_source = (TextView) convertView.findViewById(R.id.large_source);
            mHolder.large_comment_count = (TextView) convertView.findViewById(R.id.large_comment_count);
            mHolder.large_image = (ImageView) convertView.findViewById(R.id.large_image);
            mHolder.large_mhb_news_icon = (ImageView) convertView.findViewById(R.id.large_mhb_news_icon);

            ViewGroup.LayoutParams large_image_param = mHolder.large_image.getLayoutParams();
            large_image_param.width = BaseActivity.large_image_width;
            large_image_param.height = BaseActivity.large_image_height;
            mHolder.large_image.setLayoutParams(large_image_param);

            //广告图
            mHolder.item_ad_layout = (LinearLayout) convertView.findViewById(R.id.item_ad_image_layout);
            mHolder.ad_title = (TextView) convertView.findViewById(R.id.ad_title);
            mHolder.ad_source = (TextView) convertView.findViewById(R.id.ad_source);
            mHolder.ad_comment_count = (TextView) convertView.findViewById(R.id.ad_comment_count);
            mHolder.ad_image = (ImageView) convertView.findViewById(R.id.ad_image);
            mHolder.ad_mhb_news_icon = (ImageView) convertView.findViewById(R.id.ad_mhb_news_icon);

            // The ad image takes its own width but shares large_image_height with the large image,
            // and the live image below does the same.
            ViewGroup.LayoutParams ad_image_param = mHolder.ad_image.getLayoutParams();
            ad_image_param.width = BaseActivity.ad_image_width;
            ad_image_param.height = BaseActivity.large_image_height;
            mHolder.ad_image.setLayoutParams(ad_image_param);


            // Of the live section's views only zb_image is resized; the badges and status texts
            // keep their XML sizes.
            mHolder.item_zb_layout = (LinearLayout) convertView.findViewById(R.id.item_large_zb_layout);
            mHolder.zb_biaoshi_now = (ImageView) convertView.findViewById(R.id.zb_biaoshi_now);
            mHolder.zb_biaoshi_history = (ImageView) convertView.findViewById(R.id.zb_biaoshi_history);
            mHolder.zb_history = (TextView) convertView.findViewById(R.id.zb_history);
            mHolder.zb_history_img = (ImageView) convertView.findViewById(R.id.zb_biaoshi_history);
            mHolder.zb_image = (ImageView) convertView.findViewById(R.id.large_zb_image);
            mHolder.zb_now = (TextView) convertView.findViewById(R.id.zb_now);
            mHolder.zb_now_img = (ImageView) convertView.findViewById(R.id.zb_biaoshi_now);
            mHolder.zb_wait = (TextView) convertView.findViewById(R.id.zb_wait);
            mHolder.zb_title = (TextView) convertView.findViewById(R.id.large_zb_title);
            mHolder.zb_time = (TextView) convertView.findViewById(R.id.large_zb_time);
            mHolder.large_zb_source = (TextView) convertView.findViewById(R.id.large_zb_source);

            ViewGroup.LayoutParams zb_image_param = mHolder.zb_image.getLayoutParams();
            zb_image_param.width = BaseActivity.zb_image_width;
            zb_image_param.height = BaseActivity.large_image_height;
            mHolder.zb_image.setLayoutParams(zb_image_param);


            //视频
            mHolder.item_large_video = (LinearLayout) convertView.findViewById(R.id.item_large_video);
            // jcVideoPlayer is a JCVideoPlayerStandard; its thumbImageView is used later as the
            // thumbnail target and click target.
            mHolder.jcVideoPlayer = (JCVideoPlayerStandard) convertView.findViewById(R.id.jc_video);
            mHolder.yxVideoTitle = (TextView) convertView.findViewById(R.id.yingxiang_video_title);
            mHolder.yxPubTime = (TextView) convertView.findViewById(R.id.yingxiang_video_time);
            mHolder.yingxiang_video_source = (TextView) convertView.findViewById(R.id.yingxiang_video_source);
            mHolder.yxVideoShare = (ImageView) convertView.findViewById(R.id.yingxiang_video_share);
            mHolder.video_image = (ImageView) convertView.findViewById(R.id.video_image);
            mHolder.large_video_image = (FrameLayout) convertView.findViewById(R.id.large_video_image);

            // The cast needs the player's parent in the row layout to be a LinearLayout; another
            // parent type throws ClassCastException here.
            LinearLayout.LayoutParams large_video_param = (LinearLayout.LayoutParams) mHolder.jcVideoPlayer.getLayoutParams();
            large_video_param.width = BaseActivity.large_image_width;
            large_video_param.height = BaseActivity.large_image_height;
            mHolder.jcVideoPlayer.setLayoutParams(large_video_param);

            // In the same way, video_image must sit directly inside a FrameLayout for this cast to
            // hold.
            FrameLayout.LayoutParams large_video_image_param = (FrameLayout.LayoutParams) mHolder.video_image.getLayoutParams();
            large_video_image_param.width = BaseActivity.large_image_width;
            large_video_image_param.height = BaseActivity.large_image_height;
            mHolder.video_image.setLayoutParams(large_video_image_param);
            // The holder is stored in the tag only on this path; the else branch relies on every
            // reused row having been built here.
            convertView.setTag(mHolder);

        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // news is final so that the click listeners created below capture the item bound now. The
        // listeners are set again on each bind, so a reused row opens its current item's url, not
        // that of the item it showed before.
        final NewsListItemBean news = getItem(position);
        // Each type test puts the literal first, so a null type matches none of them and falls
        // through to the list picture type branch.
        if ("直播".equals(news.getType())) {

            // Every branch sets the visibility of all seven sections, because a reused row may
            // still be showing the section of the item it held before.
            mHolder.item_zb_layout.setVisibility(View.VISIBLE);
            mHolder.item_large_video.setVisibility(View.GONE);
            mHolder.item_ad_layout.setVisibility(View.GONE);
            mHolder.item_right_layout.setVisibility(View.GONE);
            mHolder.item_large_layout.setVisibility(View.GONE);
            mHolder.item_images_layout.setVisibility(View.GONE);
            mHolder.item_two_images_layout.setVisibility(View.GONE);

            mHolder.zb_title.setText(news.getTitle());

            // A read item's title takes the zxs_fragment_item_time color; an unread one is white
            // in night mode and black otherwise.
            if (news.isReading()) {
                mHolder.zb_title.setTextColor(activity.getResources().getColor(R.color.zxs_fragment_item_time));
            } else {
                if (AppApplication.getApp().isNightMode()) {
                    mHolder.zb_title.setTextColor(Color.WHITE);
                } else {
                    mHolder.zb_title.setTextColor(Color.BLACK);
                }
            }
            // A source that is null, empty or the text "null" hides the source view; any other
            // source is shown followed by a "  |  " separator ahead of the time. The same test
            // repeats in each branch.
            if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                mHolder.large_zb_source.setText(news.getSource() + "  |  ");
                mHolder.large_zb_source.setVisibility(View.VISIBLE);
            } else {
                mHolder.large_zb_source.setVisibility(View.GONE);
            }

            // The live row shows getUpdateDate unchanged, while the other branches format it
            // through TimeUtil.getTime.
            mHolder.zb_time.setText(news.getUpdateDate());
            List<String> imgUrlList = news.getcImgs();
            // The first getcImgs entry is read without a size check, so a live item must carry at
            // least one image URL or get(0) throws.
            UniversalImageLoadTool.disPlay(imgUrlList.get(0), mHolder.zb_image, activity, R.drawable.placehold16_5);
            String status = "";
            if ("yg".equalsIgnoreCase(status)) {
                mHolder.zb_biaoshi_now.setVisibility(View.GONE);
                mHolder.zb_biaoshi_history.setVisibility(View.GONE);
                mHolder.zb_wait.setVisibility(View.VISIBLE);
                mHolder.zb_now.setVisibility(View.GONE);
                mHolder.zb_history.setVisibility(View.GONE);
            } else if ("qukan".equalsIgnoreCase(status)) {
                mHolder.zb_biaoshi_now.setVisibility(View.VISIBLE);
                mHolder.zb_biaoshi_history.setVisibility(View.GONE);
                mHolder.zb_wait.setVisibility(View.GONE);
                mHolder.zb_now.setVisibility(View.VISIBLE);
                mHolder.zb_history.setVisibility(View.GONE);
            } else if ("js".equalsIgnoreCase(status)) {
                mHolder.zb_biaoshi_now.setVisibility(View.GONE);
                mHolder.zb_biaoshi_history.setVisibility(View.VISIBLE);
                mHolder.zb_wait.setVisibility(View.GONE);
                mHolder.zb_now.setVisibility(View.GONE);
                mHolder.zb_history.setVisibility(View.VISIBLE);
            } else {
                mHolder.zb_biaoshi_now.setVisibility(View.GONE);
                mHolder.zb_biaoshi_history.setVisibility(View.GONE);
                mHolder.zb_wait.setVisibility(View.GONE);
                mHolder.zb_now.setVisibility(View.GONE);
                mHolder.zb_history.setVisibility(View.GONE);
            }
        } else if ("图集".equals(news.getType())) {
            mHolder.item_zb_layout.setVisibility(View.GONE);
            mHolder.item_large_video.setVisibility(View.GONE);
            mHolder.item_right_layout.setVisibility(View.GONE);
            mHolder.item_ad_layout.setVisibility(View.GONE);
            mHolder.item_large_layout.setVisibility(View.VISIBLE);
            mHolder.item_images_layout.setVisibility(View.GONE);
            mHolder.item_two_images_layout.setVisibility(View.GONE);

            mHolder.large_title.setText(news.getTitle());

            List<String> imgUrlList = news.getcImgs();
            // Setting VISIBLE here matters because a large-image item bound to this row earlier
            // may have hidden large_image for lack of a picture.
            mHolder.large_image.setVisibility(View.VISIBLE);
            UniversalImageLoadTool.disPlay(imgUrlList.get(0), mHolder.large_image, activity, R.drawable.placehold16_9);

            if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                mHolder.large_source.setText(news.getSource() + "  |  ");
                mHolder.large_source.setVisibility(View.VISIBLE);
            } else {
                mHolder.large_source.setVisibility(View.GONE);
            }


            // large_comment_count shows the formatted update time. A null date clears the text so
            // a reused row does not keep the previous item's time. Its text color is set only in
            // the large-image branch below, so here it keeps whatever color the row last had.
            if (news.getUpdateDate() != null) {
                String time_str = TimeUtil.getTime(news.getUpdateDate());
                mHolder.large_comment_count.setText(time_str);
            } else {
                mHolder.large_comment_count.setText("");
            }
        } else if ("视频".equals(news.getType())) {
            mHolder.item_zb_layout.setVisibility(View.GONE);
            mHolder.item_large_video.setVisibility(View.VISIBLE);
            mHolder.item_right_layout.setVisibility(View.GONE);
            mHolder.item_ad_layout.setVisibility(View.GONE);
            mHolder.item_large_layout.setVisibility(View.GONE);
            mHolder.item_images_layout.setVisibility(View.GONE);
            mHolder.item_two_images_layout.setVisibility(View.GONE);
            // Unlike the live branch, a read video title takes the time color and an unread one is
            // black in both day and night mode.
            mHolder.yxVideoTitle.setText(StringUtil.replace(news.getTitle()));
            if (news.isReading()) {
                mHolder.yxVideoTitle.setTextColor(activity.getResources().getColor(R.color.zxs_fragment_item_time));
            } else {
                mHolder.yxVideoTitle.setTextColor(Color.BLACK);
            }
            mHolder.yxVideoTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, VideoXinWenDetailsActivity.class);
                    intent.putExtra("url", news.getUrl());
                    activity.startActivity(intent);
                }
            });

            List<String> imgUrlList = news.getcImgs();
            // The first image becomes either the player's thumbnail or the static image, so at
            // least one getcImgs entry is needed here.
            String picture = imgUrlList.get(0);
            // A video URL that is not null, empty or "null" shows the player and hides the static
            // image frame.
            if (news.getVideoUrl() != null && !"".equals(news.getVideoUrl()) && !"null".equals(news.getVideoUrl())) {
                mHolder.jcVideoPlayer.setVisibility(View.VISIBLE);
                mHolder.large_video_image.setVisibility(View.GONE);
                // A tap on the player's thumbnail opens the detail screen for this item.
                mHolder.jcVideoPlayer.thumbImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, VideoXinWenDetailsActivity.class);
                        intent.putExtra("url", news.getUrl());
                        activity.startActivity(intent);
                    }
                });
                mHolder.jcVideoPlayer.setUp(news.getVideoUrl(), 1, "");
                UniversalImageLoadTool1.disPlay(picture, mHolder.jcVideoPlayer.thumbImageView, activity, R.drawable.placehold16_9);
            } else {
                // Without a usable video URL the player is hidden, and the static image inside
                // large_video_image takes the thumbnail and the click.
                mHolder.jcVideoPlayer.setVisibility(View.GONE);
                mHolder.large_video_image.setVisibility(View.VISIBLE);
                UniversalImageLoadTool1.disPlay(picture, mHolder.video_image, activity, R.drawable.placehold16_9);
                mHolder.video_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, VideoXinWenDetailsActivity.class);
                        intent.putExtra("url", news.getUrl());
                        activity.startActivity(intent);
                    }
                });
            }

            String time_str = TimeUtil.getTime(news.getUpdateDate());
            mHolder.yxPubTime.setText(time_str);
            if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                mHolder.yingxiang_video_source.setText(news.getSource() + "  |  ");
                mHolder.yingxiang_video_source.setVisibility(View.VISIBLE);
            } else {
                mHolder.yingxiang_video_source.setVisibility(View.GONE);
            }
        } else {

            // Ordinary news: the live and video sections are hidden once here, and each sub-branch
            // below shows one of the other five and hides the rest.
            mHolder.item_zb_layout.setVisibility(View.GONE);
            mHolder.item_large_video.setVisibility(View.GONE);

            // The list picture type picks the layout. A value that matches none of the labels,
            // null included, ends in the single right image layout of the final else.
            String listpictype = news.getListPicType();
            if ("大图".equals(listpictype)) {

                mHolder.item_right_layout.setVisibility(View.GONE);
                mHolder.item_large_layout.setVisibility(View.VISIBLE);
                mHolder.item_ad_layout.setVisibility(View.GONE);
                mHolder.item_images_layout.setVisibility(View.GONE);
                mHolder.item_two_images_layout.setVisibility(View.GONE);
                mHolder.large_title.setText(news.getTitle());

                List<String> imgUrlList = news.getcImgs();
                // Image source order: getImgUrl when it is not null, empty or "null"; otherwise
                // the first getcImgs entry when the list is non-empty and that entry is non-null,
                // non-empty and not "[]"; otherwise the image is hidden. For example, imgUrl
                // "null" with cImgs ["[]"] hides large_image.
                if (news.getImgUrl() != null && !"".equals(news.getImgUrl()) && !"null".equals(news.getImgUrl())) {
                    mHolder.large_image.setVisibility(View.VISIBLE);
                    UniversalImageLoadTool.disPlay(news.getImgUrl(), mHolder.large_image, activity, R.drawable.placehold3_2);
                } else {
                    if (imgUrlList != null && !imgUrlList.isEmpty() && imgUrlList.get(0) != null && !imgUrlList.get(0).isEmpty() && !imgUrlList.get(0).equals("[]")) {
                        mHolder.large_image.setVisibility(View.VISIBLE);
                        UniversalImageLoadTool.disPlay(imgUrlList.get(0), mHolder.large_image, activity, R.drawable.placehold3_2);
                    } else {
                        mHolder.large_image.setVisibility(View.GONE);

                    }
                }


                if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                    mHolder.large_source.setText(news.getSource() + "  |  ");
                    mHolder.large_source.setVisibility(View.VISIBLE);
                } else {
                    mHolder.large_source.setVisibility(View.GONE);
                }


                // Here the time view's color is set to wenjin_news_list_item_time_color before the
                // text; a null date only clears the text.
                if (news.getUpdateDate() != null) {
                    String time_str = TimeUtil.getTime(news.getUpdateDate());
                    mHolder.large_comment_count.setTextColor(activity.getResources().getColor(R.color.wenjin_news_list_item_time_color));
                    mHolder.large_comment_count.setText(time_str);
                } else {
                    mHolder.large_comment_count.setText("");
                }
            } else if ("三联图".equals(listpictype)) {
                mHolder.item_right_layout.setVisibility(View.GONE);
                mHolder.item_large_layout.setVisibility(View.GONE);
                mHolder.item_images_layout.setVisibility(View.VISIBLE);
                mHolder.item_ad_layout.setVisibility(View.GONE);
                mHolder.item_two_images_layout.setVisibility(View.GONE);

                List<String> imgUrlList = news.getcImgs();
                mHolder.images_title.setText(news.getTitle());

                if (imgUrlList.size() > 0) {
                    UniversalImageLoadTool.disPlay(imgUrlList.get(0), mHolder.item_image_0, activity, R.drawable.placehold3_2);

                } else {
                    mHolder.item_image_0.setImageResource(R.drawable.placehold3_2);
                }

                if (imgUrlList.size() > 1) {
                    UniversalImageLoadTool.disPlay(imgUrlList.get(1), mHolder.item_image_1, activity, R.drawable.placehold3_2);
                } else {
                    mHolder.item_image_1.setImageResource(R.drawable.placehold3_2);
                }
                if (imgUrlList.size() > 2) {
                    UniversalImageLoadTool.disPlay(imgUrlList.get(2), mHolder.item_image_2, activity, R.drawable.placehold3_2);
                } else {
                    mHolder.item_image_2.setImageResource(R.drawable.placehold3_2);
                }

                if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                    mHolder.images_source.setText(news.getSource() + "  |  ");
                    mHolder.images_source.setVisibility(View.VISIBLE);
                } else {
                    mHolder.images_source.setVisibility(View.GONE);
                }
                if (news.getUpdateDate() != null) {
                    String time_str = TimeUtil.getTime(news.getUpdateDate());
                    mHolder.images_comment_count.setText(time_str);
                } else {
                    mHolder.images_comment_count.setText("");
                }
            } else if ("二连图".equals(listpictype)) {

                mHolder.item_right_layout.setVisibility(View.GONE);
                mHolder.item_large_layout.setVisibility(View.GONE);
                mHolder.item_ad_layout.setVisibility(View.GONE);
                mHolder.item_images_layout.setVisibility(View.GONE);
                mHolder.item_two_images_layout.setVisibility(View.VISIBLE);
                List<String> imgUrlList = news.getcImgs();
                mHolder.two_images_title.setText(news.getTitle());

                if (news.getUpdateDate() != null) {
                    String time_str = TimeUtil.getTime(news.getUpdateDate());
                    mHolder.two_images_comment_count.setText("  " + time_str);
                } else {
                    mHolder.two_images_comment_count.setText("");
                }

                if (imgUrlList.size() > 0) {
                    UniversalImageLoadTool.disPlay(imgUrlList.get(0), mHolder.item_two_images_0, activity, R.drawable.placehold3_2);
                } else {
                    mHolder.item_two_images_0.setImageResource(R.drawable.placehold3_2);
                }

                if (imgUrlList.size() > 1) {
                    UniversalImageLoadTool.disPlay(imgUrlList.get(1), mHolder.item_two_images_1, activity, R.drawable.placehold3_2);
                } else {
                    mHolder.item_two_images_1.setImageResource(R.drawable.placehold3_2);
                }

                if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                    mHolder.two_images_source.setText(news.getSource() + "  |  ");
                    mHolder.two_images_source.setVisibility(View.VISIBLE);
                } else {
                    mHolder.two_images_source.setVisibility(View.GONE);
                }

                if (news.getUpdateDate() != null) {
                    String time_str = TimeUtil.getTime(news.getUpdateDate());
                    mHolder.right_comment_count.setText(time_str);
                }
            } else if ("单图".equals(listpictype)) {
                mHolder.item_right_layout.setVisibility(View.VISIBLE);
                mHolder.item_large_layout.setVisibility(View.GONE);
                mHolder.item_images_layout.setVisibility(View.GONE);
                mHolder.item_ad_layout.setVisibility(View.GONE);
                mHolder.item_two_images_layout.setVisibility(View.GONE);

                List<String> imgUrlList = news.getcImgs();

                if (news.getImgUrl() != null && !"".equals(news.getImgUrl()) && !"null".equals(news.getImgUrl())) {
                    mHolder.right_image.setVisibility(View.VISIBLE);
                    UniversalImageLoadTool.disPlay(news.getImgUrl(), mHolder.right_image, activity, R.drawable.placehold3_2);
                } else {
                    if (imgUrlList != null && !imgUrlList.isEmpty() && imgUrlList.get(0) != null && !imgUrlList.get(0).isEmpty() && !imgUrlList.get(0).equals("[]")) {
                        mHolder.right_image.setVisibility(View.VISIBLE);
                        UniversalImageLoadTool.disPlay(imgUrlList.get(0), mHolder.right_image, activity, R.drawable.placehold3_2);
                    } else {
                        mHolder.right_image.setVisibility(View.GONE);
                    }
                }

                mHolder.right_title.setText(news.getTitle());

                if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                    mHolder.right_source.setText(news.getSource() + "  |  ");
                    mHolder.right_source.setVisibility(View.VISIBLE);
                } else {
                    mHolder.right_source.setVisibility(View.GONE);
                }


                if (news.getUpdateDate() != null) {
                    String time_str = TimeUtil.getTime(news.getUpdateDate());
                    mHolder.right_comment_count.setText(time_str);
                } else {
                    mHolder.right_comment_count.setText("");
                }
            } else if ("广告".equals(news.getListPicType())) {
                mHolder.item_right_layout.setVisibility(View.GONE);
                mHolder.item_large_layout.setVisibility(View.GONE);
                mHolder.item_ad_layout.setVisibility(View.VISIBLE);
                mHolder.item_images_layout.setVisibility(View.GONE);
                mHolder.item_two_images_layout.setVisibility(View.GONE);

                mHolder.ad_title.setText(news.getTitle());
                List<String> imgUrlList = news.getcImgs();
                if (news.getImgUrl() != null && !"".equals(news.getImgUrl()) && !"null".equals(news.getImgUrl())) {
                    mHolder.ad_image.setVisibility(View.VISIBLE);
                    UniversalImageLoadTool.disPlay(news.getImgUrl(), mHolder.ad_image, activity, R.drawable.placehold3_2);
                } else {
                    if (imgUrlList != null && !imgUrlList.isEmpty() && imgUrlList.get(0) != null && !imgUrlList.get(0).isEmpty() && !imgUrlList.get(0).equals("[]")) {
                        mHolder.ad_image.setVisibility(View.VISIBLE);
                        UniversalImageLoadTool.disPlay(imgUrlList.get(0), mHolder.ad_image, activity, R.drawable.placehold3_2);
                    } else {
                        mHolder.ad_image.setVisibility(View.GONE);
                    }
                }

                if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                    mHolder.ad_source.setText(news.getSource() + "  |  ");
                    mHolder.ad_source.setVisibility(View.VISIBLE);
                } else {
                    mHolder.ad_source.setVisibility(View.GONE);
                }

                mHolder.ad_comment_count.setText("广告");
            } else {

                mHolder.item_right_layout.setVisibility(View.VISIBLE);
                mHolder.item_large_layout.setVisibility(View.GONE);
                mHolder.item_images_layout.setVisibility(View.GONE);
                mHolder.item_ad_layout.setVisibility(View.GONE);
                mHolder.item_two_images_layout.setVisibility(View.GONE);
                mHolder.right_title.setText(news.getTitle());

                List<String> imgUrlList = news.getcImgs();
                if (news.getImgUrl() != null && !"".equals(news.getImgUrl()) && !"null".equals(news.getImgUrl())) {
                    mHolder.right_image.setVisibility(View.VISIBLE);
                    UniversalImageLoadTool.disPlay(news.getImgUrl(), mHolder.right_image, activity, R.drawable.placehold3_2);
                } else {
                    // Here only a first entry equal to "[]" hides the image; a null or empty first
                    // entry is still passed to the loader.
                    if (imgUrlList != null && !imgUrlList.isEmpty() && !"[]".equals(imgUrlList.get(0))) {
                        mHolder.right_image.setVisibility(View.VISIBLE);
                        UniversalImageLoadTool.disPlay(imgUrlList.get(0), mHolder.right_image, activity, R.drawable.placehold3_2);
                    } else {
                        mHolder.right_image.setVisibility(View.GONE);
                    }
                }

                if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                    mHolder.right_source.setText(news.getSource() + "  |  ");
                    mHolder.right_source.setVisibility(View.VISIBLE);
                } else {
                    mHolder.right_source.setVisibility(View.GONE);
                }


                if (news.getUpdateDate() != null) {
                    String time_str = TimeUtil.getTime(news.getUpdateDate());
                    mHolder.right_comment_count.setText(time_str);
                } else {
                    mHolder.right_comment_count.setText("");
                }
            }
        }
    return convertView;
}

    /**
     * 时间差
     */
    public String getTimeDifference(String d1, String d2) {
        // Returns d2 minus d1 as "H:MM:SS", "M:SS" or plain seconds, dropping leading zero parts.
        // Both strings are parsed with yyyy-MM-dd HH:mm:ss; a parse failure is printed as a stack
        // trace.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d3 = null;
        Date d4 = null;
        try {
            d3 = df.parse(d1);
            d4 = df.parse(d2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Whole seconds between the two instants; integer division drops the milliseconds.
        long diff = (d4.getTime() - d3.getTime()) / 1000;

        // Whole days fall away in the modulo by 24 * 3600. For example, 3725 s gives hour 1,
        // minute 2 and second 5, built as "1:02:05"; 65 s gives "1:05"; 7 s gives "7"; and 90000 s
        // leaves 3600 after the day modulo, giving "1:00:00".
        long hour = diff % (24 * 3600) / 3600;
        long minute = diff % 3600 / 60;
        long second = diff % 60;

        StringBuffer time = new StringBuffer();
        // Once an hour is written, the minutes and seconds are zero-padded. Without an hour,
        // minutes appear unpadded and only when non-zero, and seconds are padded only if something
        // was written before them.
        if (hour != 0)
            time.append(hour + ":");
        if (time.length() != 0)
            time.append(String.format("%02d:", minute));
        else if (minute != 0)
            time.append(String.format("%d:", minute));
        if (time.length() != 0)
            time.append(String.format("%02d", second));
        else
            time.append(second);
        return time.toString();
    }

    /**
     * Places the current time against the window from d1 to d2, both parsed as yyyy-MM-dd
     * HH:mm:ss. Inside the window, with both ends included, it returns "正在直播"; before d1 it
     * returns "直播预告"; after d2 it returns "回看".
     */
    public String compareDate(String d1, String d2) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // The current time is read once, so every comparison below uses the same instant.
        Date d = new Date(System.currentTimeMillis());
        Date d3 = null;
        Date d4 = null;
        try {
            d3 = df.parse(d1);
            d4 = df.parse(d2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (d.getTime() >= d3.getTime() && d4.getTime() >= d.getTime()) {
            return "正在直播";
        } else if (d.getTime() < d3.getTime()) {
            return "直播预告";
        } else if (d.getTime() > d4.getTime()) {
            return "回看";
        } else {
            return "other";
        }
    }

    /**
     * 说明：初始化PopupWindow
     */
    private void initPopWindow() {
        // The popup's view is inflated once and sized by WRAP_CONTENT to its content, and
        // btn_pop_close is kept for showPop.
        View popView = inflater.inflate(R.layout.xinwen_item_list_pop, null);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable, here transparent, is what lets a PopupWindow dismiss on outside
        // touches and the back key on older Android versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        popupWindow.setAnimationStyle(R.style.PopMenuAnimation);
        btn_pop_close = (ImageView) popView.findViewById(R.id.btn_pop_close);

    }


    /**
     * 1.显示PopupWindow
     * 2.给该PopupWindow关闭按钮添加监听事件
     * @param parent 总父面板
     * @param x      x轴
     * @param y      y轴
     */
    public void showPop(View parent, int x, int y, int postion) {
        // With Gravity.NO_GRAVITY, x and y place the popup's top-left corner directly; popAction
        // passes the clicked view's screen location.
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
        // Focus and outside touch are set after the popup is shown, and update() applies them to
        // the window already on screen.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        if (popupWindow.isShowing()) {// 正在显示

        }
        // The close listener is set again on each call, replacing the earlier one; it dismisses
        // the one shared popup.
        btn_pop_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View paramView) {
                popupWindow.dismiss();

            }
        });

    }

    /**
     * Switches onScroll between the plain header handling and the city channel handling, which is
     * shifted by one row.
     */
    public void setCityChannel(boolean iscity) {

        isCityChannel = iscity;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public void onScrollStateChanged(AbsListView arg0, int arg1) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Only a HeadListView gets header updates; for any other list this callback does nothing
        // beyond the type check. The first visible position is logged on every scroll event.
        if (view instanceof HeadListView) {
            Log.d("first", "first:" + view.getFirstVisiblePosition());
            // In the city channel the header receives firstVisibleItem - 1, so it gets -1 while
            // the first row is at the top, and isfirst records whether position 0 is the first
            // visible row.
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
    public int getPositionForSection(int section) {
        // A section number outside mPositions returns -1, so every section does while the list is
        // empty.
        if (section < 0 || section >= mPositions.size()) {
            return -1;
        }
        return mPositions.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        // Positions outside the adapter's count return -1 before any search is made.
        if (position < 0 || position >= getCount()) {
            return -1;
        }
        // toArray yields Integer objects, so the Object[] overload of binarySearch compares them
        // by natural order; this needs mPositions in ascending order.
        int index = Arrays.binarySearch(mPositions.toArray(), position);
        // A miss returns -(insertion point) - 1, and -index - 2 turns that into insertion point -
        // 1, the last section that starts before position. Example: with mPositions [0, 5, 9],
        // position 7 yields -3 and then 1, and position 5 is found directly at index 1. A position
        // before the first start yields -1.
        return index >= 0 ? index : -index - 2;
    }

    /**
     * Click listener that opens the adapter's shared popup at the clicked view's location on
     * screen, holding the row position it was created for.
     */
    public class popAction implements View.OnClickListener {
        int position;

        public popAction(int p) {
            position = p;
        }

        @Override
        public void onClick(View v) {
            // getLocationOnScreen fills the array with the view's left and top edges in screen
            // pixels.
            int[] arrayOfInt = new int[2];
            v.getLocationOnScreen(arrayOfInt);
            int x = arrayOfInt[0];
            int y = arrayOfInt[1];
            showPop(v, x, y, position);
        }
    }


}
