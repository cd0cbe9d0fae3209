/*
 * Shows a pull-to-refresh list of items loaded from one fixed JSON feed URL, with a search header
 * row above the items and the last response cached in a local database under that URL. Two seconds
 * after the view is built, noNetState shows the cached list and then calls getRefreshDatas, or
 * calls initDatas when nothing is cached; each of these sets a new adapter when a response
 * arrives. Pull-down reruns getRefreshDatas, which counts the doc ids missing from the cache,
 * shows that count in a fading banner and writes the cache when new ids appear or no cache exists.
 * Pull-up calls getAddMoreDatas for the next numbered page. Read marks come from the application's
 * reading list and are reapplied in onResume, which setUserVisibleHint also calls when the page
 * becomes visible.
 */
package com.landevik.wenjin.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.landevik.wenjin.R;
import com.landevik.wenjin.activity.XinWenSearchActivity;
import com.landevik.wenjin.activity.XinWenWebDetailsActivity;
import com.landevik.wenjin.activity.YingXiangZBDetailsActivity;
import com.landevik.wenjin.adapter.YingXiangListAdapterZB;
import com.landevik.wenjin.app.AppApplication;
import com.landevik.wenjin.base.BaseFragment;
import com.landevik.wenjin.bean.NewsListItemBean;
import com.landevik.wenjin.bean.YXSaveBean;
import com.landevik.wenjin.dao.IsReadingManage;
import com.landevik.wenjin.dao.YXManage;
import com.landevik.wenjin.listener.OnScrollYListener;
import com.landevik.wenjin.utils.CallBackResponseContent;
import com.landevik.wenjin.utils.NetUtil;
import com.landevik.wenjin.utils.SharePreferences;
import com.landevik.wenjin.utils.XutilsRequestUtil;
import com.landevik.wenjin.utils.XutilsSetDatas;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class YingXiangZBListFragment extends BaseFragment {

    private String uid;
    private String token;
    /**
     * Set in onAttach and used both as the request address and as the cache key passed to
     * YXManage; getAddMoreDatas builds page URLs from it by text replacement.
     */
    private String url;
    /**
     * Taken from the "channel" argument, or empty without arguments; onResume puts it in front of
     * each doc id to build the key it looks for in the reading list.
     */
    private String channel;

    private PullToRefreshListView mPullRefreshListView;
    private YingXiangListAdapterZB mAdapter;
    /**
     * Backing list of the adapter. noNetState and initDatas replace it with a new list, so each of
     * them also builds a new adapter, while getRefreshDatas clears and refills the current list.
     */
    private List<NewsListItemBean> mList = new ArrayList<NewsListItemBean>();
    public static final int SET_NEWSLIST = 0;

    /**
     * Page number used in the next_ URL. Pull-down resets it to 1, each pull-up raises it before
     * the request, and a page that adds nothing or fails lowers it again.
     */
    private int count = 1; // 记录第几次刷新
    /**
     * Written as the time column of every cache row this class saves or updates; no code here
     * assigns it another value.
     */
    private String refreshTime = "1212121212";

    private ListView topList;

    private boolean isUp = true;
    private boolean isMove = false;
    /**
     * Overwritten by the OnScrollYListener on every scroll with the list's current vertical
     * offset.
     */
    private int scroll_y; // 标记上次滑动位置
    private TimerTask task;
    private Timer timer;
    /**
     * Taken before the request and compared with nowSize afterwards, to tell whether the page
     * added any item.
     */
    private int lastSize;//刷新或者加载更多时 list数量比较
    /**
     * Static, so one value is shared by every instance of this fragment; it holds the list size
     * after the latest load-more response.
     */
    public static int nowSize;

    private LinearLayout hearderViewLayout;

    /**
     * Banner above the list that reports the refresh result and then fades out through
     * myAnimation_Alpha.
     */
    private TextView m_refesh_result;
    private AlphaAnimation myAnimation_Alpha;
    private YXManage mYXManage;
    private YXSaveBean saveBean;
    int news_size_old;

    //阅读记录数据库管理
    private IsReadingManage mIsReadingManage;
    /**
     * Reading-list keys kept by the application; each key is a prefix joined to a doc id, and the
     * prefix differs between onResume and getRefreshDatas.
     */
    private ArrayList<String> isReadingList;
    private AppApplication app;
    /**
     * Doc ids of the latest refresh in response order, compared against the doc ids of the cached
     * copy.
     */
    private ArrayList<String> docidList;

    /**
     * One view with three roles: it shows the loading animation, is switched to the no-network
     * picture when a request fails, and then acts as the retry button.
     */
    public ImageView ivNowLoading;
    AnimationDrawable animationDrawable;
    /**
     * Posts the delayed first load from initView; onDestroy removes what it still has queued.
     */
    private Handler handler;
    private ProgressBar progressBar;

    /**
     * Stops the timer and task if either is set, then drops every pending callback and message of
     * the handler, so the delayed noNetState posted in initView cannot run after the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        m = 0;
    }

    /**
     * Runs before the view exists and fills the preference values, the two database managers, the
     * application reading list, url and channel, which initView's delayed load and onResume rely
     * on.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        uid = SharePreferences.getUserId(activity, "userId").toString();
        token = SharePreferences.getToken(activity, "token").toString();
        mYXManage = YXManage.getManage(AppApplication.getApp().getSQLHelper());
        mIsReadingManage = IsReadingManage.getManage(AppApplication.getApp()
                .getSQLHelper());
        isReadingList = AppApplication.getApp().getIsReading();
        app = AppApplication.getApp();

        Bundle args = getArguments();
        url = "http://media.example/app/yingxiang/zhibo/documents.json";
        // With no arguments channel is the empty string, so in onResume the key "" + docId equals
        // the bare doc id.
        channel = args != null ? args.getString("channel") : "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.xinwen_list_fragment, container,
                false);

        initView(view);
        return view;
    }

    /**
     * Builds the list, its header and both pull listeners, starts the loading animation, and posts
     * noNetState 2 seconds later, which does the first load.
     */
    private void initView(View view) {
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        progressBar.setVisibility(View.VISIBLE);

        // The header is inflated without a parent; only its search area has a click listener,
        // which opens the search screen.
        hearderViewLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.headview, null);
        RelativeLayout xw_search_btn = (RelativeLayout) hearderViewLayout.findViewById(R.id.cet_search);
        xw_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, XinWenSearchActivity.class);
                activity.startActivity(intent);
            }
        });
        mPullRefreshListView = (PullToRefreshListView) view
                .findViewById(R.id.xw_pull_list);
        m_refesh_result = (TextView) view.findViewById(R.id.xw_refesh);

        // BOTH allows pull-down and pull-up; they reach onPullDownToRefresh and onPullUpToRefresh
        // of the OnRefreshListener2 set below.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        initIndicaters();

        topList = mPullRefreshListView.getRefreshableView();
        // Added before setAdapter is called a few steps below, because ListView before API 19
        // accepts header views only before an adapter is set.
        topList.addHeaderView(hearderViewLayout);

        topList.setHeaderDividersEnabled(false);
        // mList is still empty on first creation. The adapter is replaced once data arrives in
        // noNetState, initDatas or getRefreshDatas.
        mAdapter = new YingXiangListAdapterZB(getActivity(), mList);
        mPullRefreshListView.setAdapter(mAdapter);
        // Hidden again before initView returns, so while data loads the visible indicator is the
        // ivNowLoading animation.
        progressBar.setVisibility(View.GONE);

        topList.setOnScrollListener(new OnScrollYListener(topList) {
            @Override
            protected void onScrollY(int scrolledY) {
                scroll_y = scrolledY;
            }
        });

        mPullRefreshListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // The search header is one more row above the items: skip it first.
                        position--;
                        // After the decrement the item used is mList at the clicked position minus
                        // 2: a click on position 2 opens mList.get(0), and positions 0 and 1 open
                        // nothing.
                        if ((position - 1) >= 0) {
                            // A non-empty video URL opens the live details screen with id, video
                            // URL and page URL; any other item opens the web details screen with
                            // its share link and metadata.
                            if (mList.get(position - 1).getVideoUrl() != null && !mList.get(position - 1).getVideoUrl().isEmpty()) {
                                Intent intent = new Intent(activity, YingXiangZBDetailsActivity.class);
                                intent.putExtra("id", mList.get(position - 1).getDocId());
                                intent.putExtra("videourl", mList.get(position - 1).getVideoUrl());
                                intent.putExtra("url", mList.get(position - 1).getUrl());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(activity, XinWenWebDetailsActivity.class);
                                intent.putExtra("url", mList.get(position - 1).getShareLink());
                                intent.putExtra("title", mList.get(position - 1).getTitle());
                                // A missing image URL is passed as an empty string, so the extra
                                // "shareImg" is present on every web details launch.
                                if (mList.get(position - 1).getImgUrl() != null) {
                                    intent.putExtra("shareImg", mList.get(position - 1).getImgUrl());
                                } else {
                                    intent.putExtra("shareImg", "");
                                }
                                intent.putExtra("doCid", mList.get(position - 1).getDocId());
                                intent.putExtra("cid", mList.get(position - 1).getcId());
                                intent.putExtra("cname", mList.get(position - 1).getcName());
                                intent.putExtra("updatedate", mList.get(position - 1).getUpdateDate());
                                startActivity(intent);
                            }
                        }
                    }

                });


        // Pull-down refreshes the first page and resets paging; pull-up loads the page after the
        // current count.
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // 显示刷新的时间
                SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
                String time = dateFormat.format(new Date());
                mPullRefreshListView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel("最后更新:" + time);
                //刷新
                getRefreshDatas();
                // The refresh request reads only url, not count, so resetting count after starting
                // the request does not change what is fetched; the next pull-up then asks for
                // next_2.
                count = 1;
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                // This closes the pull header after 1 s whatever the response is; getRefreshDatas
                // posts its own onRefreshComplete again when it finishes.
                mPullRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The old banner is hidden first so a previous refresh message is not shown during
                // load-more.
                m_refesh_result.setVisibility(View.GONE);
                // count is raised before getAddMoreDatas builds its URL: starting from 1, the
                // first pull-up requests next_2.
                count++;
                getAddMoreDatas();
            }
        });

        ivNowLoading = (ImageView) view.findViewById(R.id.iv_now_loading);
        animationDrawable = (AnimationDrawable) this.getResources().getDrawable(R.drawable.loading_gif);
        // setBackground exists from API 16 on; older versions get the same drawable through
        // setBackgroundDrawable.
        int sysVersion = Build.VERSION.SDK_INT;
        if (sysVersion < 16) {
            ivNowLoading.setBackgroundDrawable(animationDrawable);
        } else {
            ivNowLoading.setBackground(animationDrawable);
        }
        // The frame animation runs from here until a response or failure handler stops it.
        if (animationDrawable != null && !animationDrawable.isRunning()) {
            animationDrawable.start();
        }
        ivNowLoading.setVisibility(View.VISIBLE);
        handler = new Handler();
        NetUtil.getNetworkState(activity);
        // The first load waits 2 seconds; onDestroy removes this runnable if the fragment goes
        // away before it fires.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                noNetState();
            }
        }, 2000);
    }

    /**
     * Reapplies read marks to the shown items and, when the network is back, triggers the retry on
     * the no-network image.
     */
    @Override
    public void onResume() {
        super.onResume();
        m_refesh_result.setVisibility(View.GONE);
        if (mList != null) {
            // Marks are sticky within one pass: an item already read is skipped, so with reading
            // keys [x, y] and an item whose key is y, j=0 sets it false and j=1 sets it true, and
            // an item marked true stays true.
            for (int j = 0; j < isReadingList.size(); j++) {
                String str = isReadingList.get(j);
                for (int i = 0; i < mList.size(); i++) {
                    NewsListItemBean bean = mList.get(i);
                    String saveId = channel + bean.getDocId();
                    if (!bean.isReading()) {
                        if (saveId.equals(str)) {
                            bean.setIsReading(true);
                        } else {
                            bean.setIsReading(false);
                        }
                    }
                }
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
        // With a network state other than 0, the animation stopped and the image on screen, the
        // click runs whatever listener the image has; after an initDatas failure that listener
        // restarts the animation and calls getRefreshDatas.
        if (NetUtil.getNetworkState(getActivity()) != 0
                && !animationDrawable.isRunning() && ivNowLoading.isShown()) {
            ivNowLoading.performClick();
        }

    }

    /**
     * Fills the list from the cached JSON for url when there is one, then fetches fresh data; with
     * no cached JSON it loads straight from the network through initDatas.
     */
    private void noNetState() {
        mList = new ArrayList<NewsListItemBean>();
        saveBean = mYXManage.getNewsFromDB(url);
        String videoJson = saveBean.getJson();
        try {
            if (videoJson != null && !TextUtils.isEmpty(videoJson)) {
                // The cache holds the whole raw response, so it is parsed the same way as a live
                // reply, item by item from "list_datas".
                JSONObject object = new JSONObject(videoJson);
                JSONArray array = object.getJSONArray("list_datas");
                for (int i = 0; i < array.length(); i++) {
                    mList.add(XutilsSetDatas.setNewsItem((JSONObject) array.get(i)));
                }
                if (animationDrawable != null && animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }
                ivNowLoading.setVisibility(View.GONE);
                // A new adapter is needed because mList was just replaced; the adapter built in
                // initView still holds the old list.
                mAdapter = new YingXiangListAdapterZB(getActivity(), mList);
                mPullRefreshListView.setAdapter(mAdapter);
                // Fresh data is fetched after the cached items are on screen, and getRefreshDatas
                // compares its doc ids with this same cached copy.
                getRefreshDatas();
            } else {
                initDatas();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 下拉刷新的指标
     */
    private void initIndicaters() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        String time = dateFormat.format(new Date());
        mPullRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(
                "最后更新:" + time);
        ILoadingLayout startLabels = mPullRefreshListView
                .getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新");// 刚下拉是提示的样子
        startLabels.setRefreshingLabel("正在加载");// 下拉刷新时的样子
        startLabels.setReleaseLabel("释放刷新"); // 释放时的样子

        ILoadingLayout endLabels = mPullRefreshListView
                .getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉获取更多");// 刚上拉提示的样子
        endLabels.setRefreshingLabel("正在加载更多");// 上拉加载更多的样子
        endLabels.setReleaseLabel("松开载入更多"); // 松开刷新的样子
    }

    /**
     * First network load when no cache exists: fills a new mList, sets a new adapter, and stores
     * the raw response under url.
     */
    private void initDatas() {
        saveBean = mYXManage.getNewsFromDB(url);
        mList = new ArrayList<NewsListItemBean>();
        XutilsRequestUtil.requestParamsData(url,
                new CallBackResponseContent() {
                    @Override
                    public void getResponseContent(String result)
                            throws Exception {

                        JSONObject object = new JSONObject(result);
                        JSONArray array = object.getJSONArray("list_datas");
                        for (int i = 0; i < array.length(); i++) {
                            mList.add(XutilsSetDatas.setNewsItem((JSONObject) array.get(i)));
                        }
                        if (animationDrawable != null && animationDrawable.isRunning()) {
                            animationDrawable.stop();
                        }
                        ivNowLoading.setVisibility(View.GONE);
                        mAdapter = new YingXiangListAdapterZB(getActivity(), mList);
                        mPullRefreshListView.setAdapter(mAdapter);
                        // A cached row with url, time and JSON all set is updated in place; any
                        // other case inserts a new row of type "sp" with the same three values.
                        if (saveBean.getUrl() != null
                                && saveBean.getTime() != null
                                && saveBean.getJson() != null) {
                            mYXManage.updateNewsData(result, refreshTime,
                                    url);
                        } else {
                            saveBean = new YXSaveBean();
                            saveBean.setUrl(url);
                            saveBean.setTime(refreshTime);
                            saveBean.setJson(result);
                            saveBean.setType("sp");
                            mYXManage.saveNewsToDB(saveBean);
                        }
                    }

                    @Override
                    public void getFailContent(String result) {
                        if (animationDrawable != null && animationDrawable.isRunning()) {
                            animationDrawable.stop();
                        }
                        ivNowLoading.setVisibility(View.GONE);
                        // setBackgroundResource replaces the animation drawable as the image
                        // background, which is why the retry click below puts the animation
                        // drawable back before starting it.
                        ivNowLoading.setBackgroundResource(R.drawable.iv_no_net);
                        ivNowLoading.setVisibility(View.VISIBLE);
                        ivNowLoading.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int sysVersion = Build.VERSION.SDK_INT;
                                if (sysVersion < 16) {
                                    ivNowLoading.setBackgroundDrawable(animationDrawable);
                                } else {
                                    ivNowLoading.setBackground(animationDrawable);
                                }
                                animationDrawable.start();
                                // The retry goes through getRefreshDatas, whose handling of an
                                // empty cache stores the response as the first cache row.
                                getRefreshDatas();
                            }
                        });
                        mPullRefreshListView.setAdapter(mAdapter);
                    }
                });
    }

    /**
     * 刷新数据
     */
    private void getRefreshDatas() {
        // Reloads the cached row each time, so the comparison below always uses the latest stored
        // copy.
        saveBean = mYXManage.getNewsFromDB(url);
        if (mList != null) {
            news_size_old = mList.size();
        }

        XutilsRequestUtil.requestParamsData(url,
                new CallBackResponseContent() {

                    @Override
                    public void getResponseContent(String result)
                            throws Exception {
                        JSONObject object = new JSONObject(result);
                        JSONArray array = object.getJSONArray("list_datas");
                        // An empty "list_datas" leaves mList, the adapter and the cache as they
                        // were; only the 1 s timer of the pull-down handler closes the header
                        // then.
                        if (array.length() != 0) {
                            // The list is cleared and refilled in place, so its order and content
                            // follow the new response exactly.
                            mList.clear();
                            docidList = new ArrayList<String>();
                            for (int i = 0; i < array.length(); i++) {
                                mList.add(XutilsSetDatas.setNewsItem((JSONObject) array.get(i)));
                                docidList.add(mList.get(i).getDocId());
                                //更新阅读样式
                                if (isReadingList != null
                                        && isReadingList.size() > 0) {
                                    for (int j = 0; j < isReadingList.size(); j++) {
                                        String readingId = isReadingList.get(j);
                                        String xinwenId = "影像直播" + mList.get(i).getDocId();
                                        if (!mList.get(i).isReading()) {
                                            if (readingId.equals(xinwenId)) {
                                                mList.get(i).setIsReading(true);
                                            } else {
                                                mList.get(i).setIsReading(false);
                                            }
                                        }
                                    }
                                }
                            }
                            if (animationDrawable != null && animationDrawable.isRunning()) {
                                animationDrawable.stop();
                            }
                            ivNowLoading.setVisibility(View.GONE);
                            mAdapter = new YingXiangListAdapterZB(getActivity(), mList);
                            mPullRefreshListView.setAdapter(mAdapter);
                            if (docidList != null && docidList.size() != 0) {
                                // Collects the "docid" values of the cached items; a set makes
                                // each lookup below independent of the cached list's length.
                                Set<String> noNet_beans = new HashSet<String>();
                                saveBean = mYXManage.getNewsFromDB(url);
                                // A null json means nothing was cached yet: no update count
                                // follows and the response is stored as the first cache row.
                                String videoJson = saveBean.getJson();
                                if (videoJson != null) {
                                    try {
                                        JSONObject obj_noNet = new JSONObject(videoJson);
                                        JSONArray array_noNet = obj_noNet.getJSONArray("list_datas");
                                        for (int i = 0; i < array_noNet.length(); i++) {
                                            JSONObject object2 = (JSONObject) array_noNet.get(i);
                                            noNet_beans.add(object2.getString("docid"));
                                        }
                                        if (noNet_beans != null && noNet_beans.size() != 0) {
                                            // Counts fresh doc ids missing from the cache: cached
                                            // {a, b, c} and fresh [d, a, b] give beforeSize 1 and
                                            // the banner "更新了1条新内容".
                                            beforeSize = 0;
                                            for (String str : docidList) {
                                                if (!noNet_beans.contains(str)) {
                                                    // beforeSize is zeroed before each count; the
                                                    // posted runnable shows the copy taken below.
                                                    beforeSize++;
                                                }
                                            }
                                            if (beforeSize != 0) {
                                                final int newCount = beforeSize;
                                                mPullRefreshListView.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        mPullRefreshListView.onRefreshComplete();
                                                        m_refesh_result.setVisibility(View.VISIBLE);
                                                        m_refesh_result.setText("更新了" + newCount + "条新内容");
                                                        myAnimation_Alpha = new AlphaAnimation(1, 0);
                                                        // The banner fades from fully visible to transparent
                                                        // over 4 s; fill-after keeps it transparent once the
                                                        // animation ends.
                                                        myAnimation_Alpha.setDuration(4000);
                                                        myAnimation_Alpha.setFillBefore(false);  //不保持动画开始前的效果
                                                        myAnimation_Alpha.setFillAfter(true); // 保持动画结束后的效果
                                                        m_refesh_result.startAnimation(myAnimation_Alpha);
                                                        beforeSize = 0;
                                                    }
                                                }, 1000);
                                                // The cache is rewritten only when new ids appear,
                                                // so a refresh that reports nothing new leaves the
                                                // stored copy unchanged.
                                                if (saveBean.getUrl() != null
                                                        && saveBean.getTime() != null
                                                        && saveBean.getJson() != null) {
                                                    mYXManage.updateNewsData(result, refreshTime,
                                                            url);
                                                } else {
                                                    saveBean = new YXSaveBean();
                                                    saveBean.setUrl(url);
                                                    saveBean.setTime(refreshTime);
                                                    saveBean.setJson(result);
                                                    saveBean.setType("sp");
                                                    mYXManage.saveNewsToDB(saveBean);
                                                }
                                            } else {
                                                // No new ids: after 1 s the header closes and the
                                                // "已是最新" banner fades out the same way.
                                                mPullRefreshListView.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        mPullRefreshListView.onRefreshComplete();
                                                        m_refesh_result.setVisibility(View.VISIBLE);
                                                        m_refesh_result.setText("已是最新");
                                                        myAnimation_Alpha = new AlphaAnimation(1, 0);
                                                        myAnimation_Alpha.setDuration(4000);
                                                        myAnimation_Alpha.setFillBefore(false);  //不保持动画开始前的效果
                                                        myAnimation_Alpha.setFillAfter(true); // 保持动画结束后的效果
                                                        m_refesh_result.startAnimation(myAnimation_Alpha);
                                                    }
                                                }, 1000);
                                            }
                                        }
                                    } catch (Exception e) {
                                        // A cached copy without "list_datas" or "docid" ends here:
                                        // no banner is shown and the cache is not written.
                                        Log.e("exception", e.toString());
                                    }
                                } else {
                                    saveBean = new YXSaveBean();
                                    saveBean.setUrl(url);
                                    saveBean.setTime(refreshTime);
                                    saveBean.setJson(result);
                                    saveBean.setType("sp");
                                    mYXManage.saveNewsToDB(saveBean);
                                }
                            } else {
                                mPullRefreshListView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPullRefreshListView.onRefreshComplete();
                                        m_refesh_result.setVisibility(View.VISIBLE);
                                        m_refesh_result.setText("无法连接到网络，请检查网路设置");
                                        myAnimation_Alpha = new AlphaAnimation(1, 0);
                                        myAnimation_Alpha.setDuration(2000);
                                        myAnimation_Alpha.setFillBefore(false);  //不保持动画开始前的效果
                                        myAnimation_Alpha.setFillAfter(true); // 保持动画结束后的效果
                                        m_refesh_result.startAnimation(myAnimation_Alpha);
                                    }
                                }, 1000);
                            }
                        }
                    }

                    @Override
                    public void getFailContent(String result) {
                        // Failure closes the header after 1 s and shows a network-error banner
                        // that fades over 2 s.
                        mPullRefreshListView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPullRefreshListView.onRefreshComplete();
                                m_refesh_result.setVisibility(View.VISIBLE);
                                m_refesh_result.setText("无法连接到网络，请检查网路设置");
                                myAnimation_Alpha = new AlphaAnimation(1, 0);
                                myAnimation_Alpha.setDuration(2000);
                                myAnimation_Alpha.setFillBefore(false);  //不保持动画开始前的效果
                                myAnimation_Alpha.setFillAfter(true); // 保持动画结束后的效果
                                m_refesh_result.startAnimation(myAnimation_Alpha);
                                Log.e("ERROR：", "请求数据不成功");
                            }
                        }, 1000);
                        if (animationDrawable != null && animationDrawable.isRunning()) {
                            animationDrawable.stop();
                        }
                        // The no-network picture appears only when there is nothing to show; a
                        // list already on screen stays visible.
                        if (mList == null || mList.isEmpty()) {
                            ivNowLoading.setBackgroundResource(R.drawable.iv_no_net);
                            ivNowLoading.setVisibility(View.VISIBLE);
                        } else {
                            ivNowLoading.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * 初始化加载更多数据
     */
    private void getAddMoreDatas() {
        // Appends the items of the next numbered page that are not already listed, and closes the
        // pull-up footer in every outcome.
        if (mList != null) {
            lastSize = mList.size();
        }

        // The page URL comes from replacing "documents" in url: with count 2 the request goes to
        // the same path ending in next_2.json.
        String addurl = url.replace("documents", "next_" + count);
        XutilsRequestUtil.requestParamsData(addurl, new CallBackResponseContent() {

            @Override
            public void getResponseContent(String result) throws Exception {
                JSONObject object = new JSONObject(result);
                JSONArray array = object.getJSONArray("list_datas");
                for (int i = 0; i < array.length(); i++) {
                    // Duplicates are found with the bean's equals through List.contains; each item
                    // is converted once for the check and again for the add.
                    if (!mList.contains(XutilsSetDatas.setNewsItem((JSONObject) array.get(i)))) {
                        mList.add(XutilsSetDatas.setNewsItem((JSONObject) array.get(i)));
                    }
                }
                nowSize = mList.size();
                // Growth means at least one new item was appended; no growth means the page was
                // empty or held only items already listed.
                if (nowSize > lastSize) {
                    mAdapter.notifyDataSetChanged();
                    mPullRefreshListView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPullRefreshListView.onRefreshComplete();
                        }
                    }, 0);
                } else {
                    Toast.makeText(getActivity(), "没有更多文章", Toast.LENGTH_SHORT).show();
                    // count goes back down so the next pull-up asks for the same page again
                    // instead of skipping one.
                    count--;
                    mPullRefreshListView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPullRefreshListView.onRefreshComplete();
                        }
                    }, 0);
                }
            }

            @Override
            public void getFailContent(String result) {
                Log.e("ERROR：", result);
                Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();
                // Same rollback as an empty page, so a failed page is retried on the next pull-up.
                count--;
                mPullRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullRefreshListView.onRefreshComplete();
                    }
                }, 0);
            }
        });
    }

    int m = 0;
    /**
     * New-id count of the latest refresh; it is zeroed before each count and again once the banner
     * has shown it.
     */
    int beforeSize = 0;

    /**
     * A page that becomes visible while already resumed reruns onResume, so read marks and the
     * retry check apply to it; a page being hidden gets onPause.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && this.isResumed()) {
            onResume();
        } else if (!isVisibleToUser) {
            onPause();
        }
    }

}
