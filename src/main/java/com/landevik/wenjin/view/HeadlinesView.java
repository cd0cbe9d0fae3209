/*
 * Shows a headline carousel: an endlessly paging image pager with the current item's title and a
 * row of dot indicators, plus a text ticker pager fed separately. The view stays hidden until
 * initData receives a non-empty list; initData also creates the Handler, so startAutoScroll and
 * stopAutoScroll do nothing before it runs. Auto-scrolling is a self-reposting Runnable: each run
 * advances the pager, highlights a dot and posts itself again. isScrolling prevents duplicate
 * posts. Touches pause the loop and resume it afterwards. The page listener maps raw pager
 * positions onto list entries with position % list.size().
 */
package com.landevik.wenjin.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.activity.LocationChangeActivity;
import com.landevik.wenjin.adapter.ImagePagerAdapter;
import com.landevik.wenjin.adapter.IndexTextShowPagerAdapter;
import com.landevik.wenjin.adapter.InfinitePagerAdapter;
import com.landevik.wenjin.base.BaseActivity;
import com.landevik.wenjin.bean.LunBoViewBean;
import com.landevik.wenjin.bean.NewsListItemBean;

import java.util.ArrayList;
import java.util.List;

public class HeadlinesView extends FrameLayout {

    /**
     * ViewPages
     */
    private InfiniteViewPager mViewPager;
    /**
     * 头条文本
     */
    private TextView titleTv;
    /**
     * InfinitePagerAdapter wrapping an ImagePagerAdapter over the current feed.
     */
    private PagerAdapter wrappedAdapter;
    /**
     * The feed last passed to initData. Its size maps raw pager positions to items and dots.
     */
    private List<NewsListItemBean> list;
    /**
     * 底部点
     */
    private LinearLayout ll_point;
    /**
     * 布局管理
     */
    LinearLayout.LayoutParams params;
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * Viewpage适配器
     */
    private IndexTextShowPagerAdapter textAdapter;
    /**
     * 布局
     */
    private LayoutInflater inflater;
    /**
     * 自动轮询的时间间隔
     */
    private int autoScrollDelay = 4000;
    /**
     * 是否轮询
     */
    private boolean isAutoScroll = true;
    /**
     * Container of the text ticker, shown only once ticker data arrives.
     */
    private LinearLayout mLinearLayout;
    /**
     * 是否轮询标识
     */
    private boolean isScrolling = false;
    /**
     * Null until initData runs, which turns the scroll controls into no-ops until then.
     */
    private Handler mHandler;
    /**
     * ViewPage列表
     */
    private List<View> viewList;
    /**
     * 文本滚动控件
     */
    private AutoScrollViewPager mIndexTextViewPager;
    /**
     * 地区切换
     */
    private TextView mLocation_change;

    public HeadlinesView(Context context) {
        super(context);
        init(context);
    }

    public HeadlinesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeadlinesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    /**
     * 描述：数据显示
     */
    public void initData(List<NewsListItemBean> feedList) {
        if (feedList != null && !feedList.isEmpty()) {
            list = feedList;
            wrappedAdapter = new InfinitePagerAdapter(new ImagePagerAdapter(getContext(), feedList));
            mViewPager.setAdapter(wrappedAdapter);
            mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
            // 0 % size is 0, so the first item's title shows before any page change.
            titleTv.setText(list.get(0 % list.size()).getTitle());
            initPoints(feedList);
            // Marks dot 0 as current, since initPoints creates every dot in the disabled state.
            ll_point.getChildAt(0).setEnabled(true);
            params = new LinearLayout.LayoutParams(25, 25);
            params.setMargins(20, 0, 0, 0);
            ll_point.getChildAt(0).setLayoutParams(params);

            // Makes the view visible, replacing the GONE state set by init.
            setVisibility(View.VISIBLE);
            // The Handler is bound to the calling thread's Looper. Scrolling doesn't begin until
            // startAutoScroll is called.
            mHandler = new Handler();
        }
    }

    /**
     * 描述：填充文字滚动
     */
    public void initTextLunBoData(List<LunBoViewBean> feedList) {
        if (feedList != null && !feedList.isEmpty()) {
            mLinearLayout.setVisibility(View.VISIBLE);
            // Clears views from an earlier call so the list matches the new feed one-to-one.
            if (viewList != null && viewList.size() > 0) viewList.clear();
            for (int i = 0; i < feedList.size(); i++) {
                View view = inflater.inflate(R.layout.item_index_text_viewpager, null);
                viewList.add(view);
            }
            mIndexTextViewPager.setCurrentItem(0);
            mIndexTextViewPager.startAutoScroll();
            mIndexTextViewPager.setInterval(4000);
            mIndexTextViewPager.setStopScrollWhenTouch(true);
            mIndexTextViewPager.setCycle(true);
            // The ticker loops every 4000 ms and stops while it is touched.
            mIndexTextViewPager.setSlideBorderMode(2);
            // The adapter receives the views and the feed, and its data is bound before it is
            // attached to the pager.
            textAdapter = new IndexTextShowPagerAdapter(mContext, feedList, viewList);
            textAdapter.bindViewData();
            mIndexTextViewPager.setAdapter(textAdapter);
        }
    }


    public void startAutoScroll() {
        if (mHandler != null && !isScrolling) {
            isScrolling = true;
            // The first advance happens autoScrollDelay ms after the call.
            mHandler.postDelayed(autoScrollTask, autoScrollDelay);
        }
    }

    public void stopAutoScroll() {
        if (mHandler != null) {
            isScrolling = false;
            mHandler.removeCallbacks(autoScrollTask);
        }
    }

    public void setAutoScroll(boolean isAutoScroll) {
        this.isAutoScroll = isAutoScroll;
    }

    public void setAutoScrollDelay(int autoScrollDelay) {
        this.autoScrollDelay = autoScrollDelay;
    }
    /**
     * 描述：初始化
     */
    private void init(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.headlines_view, this);
        viewList = new ArrayList<View>();
        findViews();
        setVisibility(View.GONE);
    }

    private void findViews() {
        mViewPager = (InfiniteViewPager) findViewById(R.id.headlines_view_vp);
        ViewGroup.LayoutParams image_param2 = mViewPager.getLayoutParams();
        image_param2.width = BaseActivity.width;
        // Sets a 16:9 height, but the division happens first. Width 1080 gives 1080/16 = 67, then
        // 67*9 = 603 instead of 607.
        image_param2.height = BaseActivity.width / 16 * 9;
        mViewPager.setLayoutParams(image_param2);
        titleTv = (TextView) findViewById(R.id.headlines_view_title_tv);
        ll_point = (LinearLayout) findViewById(R.id.ll_point_group);
        mLinearLayout = (LinearLayout) findViewById(R.id.linear_index_text_show_hide);
        mIndexTextViewPager = (AutoScrollViewPager) findViewById(R.id.preview_text_index_show);
        mLocation_change = (TextView) findViewById(R.id.location_change);
        // The location link starts hidden. When visible, a tap opens LocationChangeActivity.
        mLocation_change.setVisibility(View.GONE);
        mLocation_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LocationChangeActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 描述：初始化自动滚动点
     */
    private void initPoints(List<NewsListItemBean> list) {
        // 循环加入点
        for (int i = 0; i < list.size(); i++) {
            View v = new View(mContext);
            v.setBackgroundResource(R.drawable.point_bg);
            v.setEnabled(false);
            // The first dot gets no margins; every later dot is spaced 20 px left and 2 px down.
            params = new LinearLayout.LayoutParams(20, 20);
            if (i != 0) {
                params.setMargins(20, 2, 0, 0);
            }
            v.setLayoutParams(params);
            ll_point.addView(v);
        }
    }

    /**
     * 描述：自动循环滚动
     */
    private Runnable autoScrollTask = new Runnable() {

        @Override
        public void run() {
            if (isAutoScroll && mViewPager != null) {
                // Raw position in the infinite adapter, not a feed index.
                int index = mViewPager.getSuperCurrentItem();
                index++;
                // Wraps to 0 rather than letting the position reach Integer.MAX_VALUE.
                if (Integer.MAX_VALUE == index) {
                    index = 0;
                }
                mViewPager.setSuperCurrentItem(index);
                try {
                    // The raw position modulo the feed size picks the dot. With 5 items, position
                    // 12 lights dot 2. Failures here are caught so they don't stop the loop.
                    ll_point.getChildAt(index % list.size()).setEnabled(true);
                    params = new LinearLayout.LayoutParams(25, 25);
                    params.setMargins(20, 0, 0, 0);
                    ll_point.getChildAt(index % list.size()).setLayoutParams(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Clearing the flag first lets startAutoScroll post the next run, which makes the
                // loop. If isAutoScroll is false, the task neither advances nor reposts, and
                // isScrolling stays true until stopAutoScroll.
                isScrolling = false;
                startAutoScroll();
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoScroll();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startAutoScroll();
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int position) {

        }


        @Override
        public void onPageScrolled(int arg0, float positionOffset, int positionOffsetPixels) {

        }


        @Override
        public void onPageSelected(int position) {
            // Raw position modulo the feed size gives the item. With 3 items, position 7 shows
            // item 1.
            titleTv.setText(list.get(position % list.size()).getTitle());
            // 把之前点的enable设置为false
            // 把当前点的enable设置为true
            for (int i = 0; i < list.size(); i++) {
                if (i == position % list.size()) {
                    ll_point.getChildAt(i).setEnabled(true);
                    params = new LinearLayout.LayoutParams(25, 25);
                    params.setMargins(20, 0, 0, 0);
                    ll_point.getChildAt(i).setLayoutParams(params);
                } else {
                    ll_point.getChildAt(i).setEnabled(false);
                    params = new LinearLayout.LayoutParams(20, 20);
                    params.setMargins(20, 2, 0, 0);
                    ll_point.getChildAt(i).setLayoutParams(params);
                }
            }
        }
    }
}
