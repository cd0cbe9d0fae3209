/*
 * Supplies the pages of an image carousel from a list of news items. Each page is a center-cropped
 * ImageView, recycled through RecyclingPagerAdapter's getView, that shows the item's image or a
 * placeholder. Tapping a page reads the item's type string to choose a detail activity and the
 * extras it needs. Both getView and the click handler index the caller's list by page position, so
 * the list must keep its order while pages are on screen.
 */
package com.landevik.wenjin.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.activity.VideoXinWenDetailsActivity;
import com.landevik.wenjin.activity.XinWenDetailsActivity;
import com.landevik.wenjin.activity.XinWenWebDetailsActivity;
import com.landevik.wenjin.activity.YingXiangZBDetailsActivity;
import com.landevik.wenjin.app.AppApplication;
import com.landevik.wenjin.bean.NewsListItemBean;
import com.landevik.wenjin.utils.UniversalImageLoadTool;

import java.util.List;

/**
 * view pager 适配器
 */

public class ImagePagerAdapter extends RecyclingPagerAdapter {
    /**
     * The caller's list, stored as passed. getCount and every click read it at the moment they
     * run.
     */
    private List<NewsListItemBean> list;
    private Context context;
    private AppApplication application;


    public ImagePagerAdapter(Context context, List<NewsListItemBean> list) {
        this.context = context;
        this.list = list;
        this.application = AppApplication.getApp();
    }

    @Override
    public int getCount() {
        // The page count equals the list size, so the constructor needs a non-null list.
        return list.size();
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View view, final ViewGroup container) {
        ViewHolder holder;
        // A new page is built only when no recycled view is offered. The holder is stored as the
        // view's tag, so a recycled page can be rebound without creating a new ImageView.
        if (view == null) {
            holder = new ViewHolder();
            ImageView imageLayout = new ImageView(context);
            imageLayout.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.imageView = imageLayout;
            view = holder.imageView;
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A null item returns the page as built or recycled, with no image load and no new click
        // listener.
        NewsListItemBean item = list.get(position);
        if (item != null) {
            //图片不为空 加载
            if (item.getImgUrl() != null && !(item.getImgUrl().isEmpty())) {
                UniversalImageLoadTool.disPlay(item.getImgUrl(), holder.imageView, context, R.drawable.placehold2_1);
            } else {
                // Clearing the drawable first stops a recycled page from showing the previous
                // item's image over the placeholder background.
                holder.imageView.setImageDrawable(null);
                holder.imageView.setBackgroundResource(R.drawable.placehold2_1);
            }
            // 点击跳转详情
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent;
                    String type = list.get(position).getType();
                    // type 可能为 null
                    if (type != null) {
                        // Each known type string picks a target. 视频 sends url; 直播 sends id,
                        // videourl and url; 图集 sends url to XinWenDetailsActivity. 网页 depends on
                        // webUrl, and any other type falls through to XinWenDetailsActivity with
                        // url.
                        if ("视频".equals(type)) {
                            intent = new Intent(context, VideoXinWenDetailsActivity.class);
                            intent.putExtra("url", list.get(position).getUrl());
                            // 直播
                        } else if ("直播".equals(type)) {
                            intent = new Intent(context, YingXiangZBDetailsActivity.class);
                            intent.putExtra("id", list.get(position).getDocId());
                            intent.putExtra("videourl", list.get(position).getVideoUrl());
                            intent.putExtra("url", list.get(position).getUrl());
                            // 组图
                        } else if ("图集".equals(type)) {

                            intent = new Intent(context, XinWenDetailsActivity.class);
                            intent.putExtra("url", list.get(position).getUrl());
                            // 网页
                        } else if ("网页".equals(type)) {
                            // 有 weburl 时用浏览器打开，否则在应用内网页详情展示
                            if (list.get(position).getWebUrl() != null && !("".equals(list.get(position).getWebUrl()))
                                    ) {
                                // A non-empty webUrl becomes an ACTION_VIEW intent, which lets the
                                // system pick an app for the URI instead of opening an in-app
                                // screen.
                                Uri uri = Uri.parse(list.get(position).getWebUrl());
                                intent = new Intent(Intent.ACTION_VIEW, uri);

                            } else {
                                intent = new Intent(context, XinWenWebDetailsActivity.class);
                                // On this branch webUrl is null or empty, so the in-app page is
                                // given the share link instead.
                                intent.putExtra("url", list.get(position).getShareLink());
                                intent.putExtra("title", list.get(position).getTitle());
                                // A null image URL is sent as an empty string, so the shareImg
                                // extra is always a String.
                                if (list.get(position).getImgUrl() != null) {
                                    intent.putExtra("shareImg", list.get(position).getImgUrl());
                                } else {
                                    intent.putExtra("shareImg", "");
                                }
                                // 评论id
                                intent.putExtra("doCid", list.get(position).getDocId());
                                intent.putExtra("cid", list.get(position).getcId());
                                intent.putExtra("cname", list.get(position).getcName());
                                intent.putExtra("updatedate", list.get(position).getUpdateDate());
                            }

                        } else {
                            intent = new Intent(context, XinWenDetailsActivity.class);
                            intent.putExtra("url", list.get(position).getUrl());
                        }
                    } else {
                        // type 为空按网页处理
                        intent = new Intent(context, XinWenWebDetailsActivity.class);
                        // Unlike the 网页 branch, a null type passes webUrl, not the share link, as
                        // url, even when webUrl is empty.
                        intent.putExtra("url", list.get(position).getWebUrl());
                        intent.putExtra("title", list.get(position).getTitle());
                        if (list.get(position).getImgUrl() != null) {
                            intent.putExtra("shareImg", list.get(position).getImgUrl());
                        } else {
                            intent.putExtra("shareImg", "");
                        }
                        // 评论id
                        intent.putExtra("doCid", list.get(position).getDocId());
                        intent.putExtra("cid", list.get(position).getcId());
                        intent.putExtra("cname", list.get(position).getcName());
                        intent.putExtra("updatedate", list.get(position).getUpdateDate());
                    }
                    // Every branch above assigns intent, so it is never null here.
                    context.startActivity(intent);
                }
            });
        }
        return view;
    }

    /**
     * Holds the ImageView that is also the page view itself.
     */
    private static class ViewHolder {
        ImageView imageView;
    }
}
