/*
 * Drives a paged ticker of headlines over a fixed list of prebuilt views, one per LunBoViewBean,
 * and opens the article when a headline is tapped. bindViewData must be called after construction
 * to fill each view's title and click handler. It pairs views and beans by index, so the bean list
 * needs at least as many entries as the view list. Pages are added and removed by position modulo
 * the view count, and each view is its own page key.
 */
package com.landevik.wenjin.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.bean.LunBoViewBean;
import com.landevik.wenjin.activity.XinWenDetailsActivity;

import java.util.List;

/**
 * 快速阅读
 */
public class IndexTextShowPagerAdapter extends PagerAdapter {

    private Context mContext;
    // 存储的快速阅读的数据
    private List<LunBoViewBean> mNewsBean;
    private List<View> mViewList;

    public IndexTextShowPagerAdapter(Context mContext, List<LunBoViewBean> newsBean, List<View> viewList) {
        this.mContext = mContext;
        this.mNewsBean = newsBean;
        mViewList = viewList;
    }

    /**
     * 页面超出缓存范围时移除对应的视图
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Modulo maps the page index onto the view list; with 3 views, position 4 removes view 1,
        // the same view instantiateItem added for that position.
        container.removeView(mViewList.get(position % mViewList.size()));
    }

    /**
     * 当前的view是否可用
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * 滑动的个数
     */
    @Override
    public int getCount() {
        // 列表为空时返回0
        return mViewList == null ? 0 : mViewList.size();
    }

    public void bindViewData() {
        // Bean i is bound to view i, so a bean list shorter than the view list throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < mViewList.size(); i++) {
            TextView textIndexShow = (TextView) mViewList.get(i).findViewById(R.id.text_index_show_viewpager);
            final LunBoViewBean newsItemShowCommonBean = mNewsBean.get(i);
            textIndexShow.setText(newsItemShowCommonBean.getTitle());
            textIndexShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent;
                    // TODO 还没做判断
                    String url = newsItemShowCommonBean.getUrl();
                    String newsId = newsItemShowCommonBean.getId();
                    // ext keeps the last three characters only when url is longer than three;
                    // "a.xml" gives "xml", while a null, empty or three-character url leaves it
                    // empty.
                    String ext = "";
                    if (!TextUtils.isEmpty(url) && url.length() > 3)
                        ext = url.substring(url.length() - 3, url.length());
                    if ("xml".equals(ext)) {
                        intent = new Intent(mContext, XinWenDetailsActivity.class);
                    } else {
                        intent = new Intent(mContext, XinWenDetailsActivity.class);
                    }
                    intent.putExtra("url", url);
                    intent.putExtra("id", newsId);
                    mContext.startActivity(intent);
                }
            });
        }

    }

    /**
     * 实例化视图对象;
     * 相当于adapter里面的GetView方法;
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Index 0 inserts the view as the container's first child. The same view is returned as
        // the key that isViewFromObject compares by identity.
        container.addView(mViewList.get(position % mViewList.size()), 0);
        return mViewList.get(position % mViewList.size());
    }
}
