/*
 * Shows a pull-to-refresh list of image news items for one channel. The data comes from a JSON
 * feed over the network, and a copy is cached as a row in a local database keyed by the feed
 * address. Three seconds after the view is built, noNetState shows the cached items and then calls
 * getRefreshDatas; if nothing is cached, it calls initDatas instead. Pulling down reloads the
 * first page and compares its docids with the cache to report how many items are new. Pulling up
 * fetches numbered follow-on pages and appends unseen items. All paths share mList, mAdapter and
 * the loading image, and tapping an item records it as read before opening a detail screen chosen
 * by the item's type.
 */
package com.landevik.wenjin.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.landevik.wenjin.R;
import com.landevik.wenjin.activity.XinWenDetailsActivity;
import com.landevik.wenjin.activity.XinWenWebDetailsActivity;
import com.landevik.wenjin.adapter.YingXiangImgAdapter;
import com.landevik.wenjin.app.AppApplication;
import com.landevik.wenjin.base.BaseFragment;
import com.landevik.wenjin.bean.NewsListItemBean;
import com.landevik.wenjin.bean.XinWenNewsSaveBean;
import com.landevik.wenjin.dao.ImgNewsManage;
import com.landevik.wenjin.dao.IsReadingManage;
import com.landevik.wenjin.utils.CallBackResponseContent;
import com.landevik.wenjin.utils.NetUtil;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives item taps from the pull-to-refresh list, whose positions are offset by one header row.
 */
public class YingXiangImgFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Holds the list size after the last page append; because it is static, every instance of this
     * fragment writes the same value.
     */
    public static int nowSize;
    /**
     * Loading animation, used as the background of ivNowLoading and restarted by the retry click
     * set in initDatas.
     */
    AnimationDrawable animationDrawable;
    private TextView m_refesh_result;
    private PullToRefreshListView mPullRefreshListView;
    private YingXiangImgAdapter mAdapter;
    /**
     * Read-item keys held by the application; onResume matches each one against "影像" + channel +
     * docId.
     */
    private ArrayList<String> isReadingList;
    private IsReadingManage mIsReadingManage;
    private AlphaAnimation myAnimation_Alpha;
    /**
     * url is the first-page feed address, the cache key, and the base from which page addresses
     * are derived; channel comes from the arguments.
     */
    private String channel, url;
    int m = 0;
    /**
     * Number of docids in the latest first-page response that are absent from the cached copy.
     */
    int beforeSize=0;
    /**
     * Backing list for the adapter. noNetState and initDatas replace it with a new list and a new
     * adapter, getRefreshDatas clears and refills it in place, and getAddMoreDatas appends to it.
     */
    private List<NewsListItemBean> mList = new ArrayList<NewsListItemBean>();
    private ImgNewsManage mNewsManage;
    private AppApplication app;
    public ImageView ivNowLoading;
    private Handler handler;
    private TimerTask task;
    private Timer timer;
    /**
     * Most recent cache row read from mNewsManage; a null json in it is treated as "nothing
     * cached".
     */
    private XinWenNewsSaveBean newsBean = null;
    /**
     * Constant stored as the time field of every cache write.
     */
    private String refreshTime = "1212121212";
    /**
     * Docids of the latest first-page response, in response order.
     */
    private ArrayList<String> docidList;
    /**
     * Number used to build the next page's address; reset to 1 on pull-down, raised before each
     * pull-up request and lowered again when that request fails.
     */
    private int count = 1;
    /**
     * mList size taken just before a page request, compared with nowSize to tell whether anything
     * was added.
     */
    private int lastSize;
    int news_size_old;

    @Override
    public void onDestroy() {
        // Cancels any timer and task and drops every runnable pending on handler, including the
        // delayed noNetState posted in initView.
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

    //  得到该Fragment对应的Activity
    @Override
    public void onAttach(Activity activity) {
        // Fetches the news-cache and read-state managers from the application's shared SQL helper
        // before any view exists, so initView's delayed load can use them.
        super.onAttach(activity);
        // *************************************新闻缓存数据*********************************************
        mNewsManage = ImgNewsManage.getManage(AppApplication.getApp().getSQLHelper());
        mIsReadingManage = IsReadingManage.getManage(AppApplication.getApp().getSQLHelper());
        AppApplication.getApp();
        isReadingList = AppApplication.getIsReading();
        app = AppApplication.getApp();
        // ******************************************************************************************
        Bundle bundle = getArguments();
        // getAddMoreDatas derives each page address from this by replacing "documents", and it is
        // also the key of the cached row.
        url = "http://news.example/wj/wenjinapp2017/yingxiang/tupian/documents.json";
        // Falls back to an empty channel when no arguments were set, so read keys become "影像" +
        // docId.
        channel = bundle != null ? bundle.getString("channel") : "";
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent and attachToRoot false; the fragment machinery adds the returned
        // view itself.
        View view = inflater.inflate(R.layout.fragment_yingxiang_image, null,
                false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        m_refesh_result = (TextView) view.findViewById(R.id.xw_refesh);
        mPullRefreshListView = (PullToRefreshListView) view
                .findViewById(R.id.pull_refresh_grid);
        // BOTH enables pull-down and pull-up, which route to onPullDownToRefresh and
        // onPullUpToRefresh in initRefresh.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.setOnItemClickListener(this);
        initIndicaters();
        // Builds an adapter here without attaching it; setAdapter is only called once noNetState,
        // initDatas or getRefreshDatas has items.
        mAdapter = new YingXiangImgAdapter(mList, getActivity());
        initRefresh();
        ivNowLoading = (ImageView) view.findViewById(R.id.iv_now_loading);
        animationDrawable = (AnimationDrawable) this.getResources().getDrawable(R.drawable.loading_gif);
        // setBackground exists only from API 16, so older devices use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < 16) {
            ivNowLoading.setBackgroundDrawable(animationDrawable);
        } else {
            ivNowLoading.setBackground(animationDrawable);
        }
        if (animationDrawable != null && !animationDrawable.isRunning()) {
            animationDrawable.start();
        }
        ivNowLoading.setVisibility(View.VISIBLE);
        // The handler is kept in a field so onDestroy can remove this delayed load if the fragment
        // goes away within the 3 seconds.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                noNetState();
            }
        }, 3000);
    }

    @Override
    public void onResume() {
        // Hides the update message on each return to the fragment.
        super.onResume();
        m_refesh_result.setVisibility(View.GONE);
        //********************************设置已阅读状态*************************************************
        if (mList != null) {
            // Items already marked read are skipped and the else branch only rewrites items that
            // are still unread, so an item ends up read if its key matches any entry. For example,
            // with channel "A", read list ["影像A1"] and docIds 1 and 2, item 1 becomes read and
            // item 2 stays unread.
            for (int j = 0; j < isReadingList.size(); j++) {
                String str = isReadingList.get(j);
                for (int i = 0; i < mList.size(); i++) {
                    NewsListItemBean bean = mList.get(i);
                    String saveId = "影像" + channel + bean.getDocId();
                    if (!bean.isReading()) {
                        if (saveId.equals(str)) {
                            bean.setIsReading(true);
                        } else {
                            bean.setIsReading(false);
                        }
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }
        // When NetUtil reports a state other than 0 and the loading image is showing but not
        // animating, a click is simulated. If the initDatas failure path has set the retry
        // listener, this restarts the animation and getRefreshDatas.
        if (NetUtil.getNetworkState(getActivity()) != 0) {
            if (!animationDrawable.isRunning() && ivNowLoading.isShown()) {
                ivNowLoading.performClick();
            }
        }
    }

    /**
     * Sets the header (pull-down) and footer (pull-up) labels separately;
     * getLoadingLayoutProxy(true, false) addresses only the header and (false, true) only the
     * footer.
     */
    private void initIndicaters() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String label = sdf.format(new Date());

        mPullRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel("上次刷新时间" + label);
        ILoadingLayout startLabels = mPullRefreshListView
                .getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在加载...");// 刷新时
        startLabels.setReleaseLabel("松开刷新数据");// 下拉达到一定距离时，显示的提示

        ILoadingLayout endLabels = mPullRefreshListView
                .getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("加载更多");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载...");// 刷新时
        endLabels.setReleaseLabel("松开载入更多");// 上拉达到一定距离时，显示的提示
    }

    private void initRefresh() {
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Stamps the header with the current HH:mm:ss before the async refresh starts.
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                String label = sdf.format(new Date());
                mPullRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新:" + label);
                getRefreshDatas();
                // Resetting to 1 means the first pull-up after a refresh raises it to 2 and asks
                // for next_2 again.
                count = 1;
                if (mAdapter != null)
                    mAdapter.notifyDataSetChanged();
                // Ends the pull-down after 1 second whatever the request does; getRefreshDatas
                // posts its own completion and message on most paths.
                mPullRefreshListView.postDelayed(
                        new Runnable() {
                            public void run() {
                                mPullRefreshListView.onRefreshComplete();
                            }
                        }, 1000);

            }

            // 上拉到底部时加载下一页数据
            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                m_refesh_result.setVisibility(View.GONE);
                // Raised before the request; getFailContent lowers it so a failed page is asked
                // for again on the next pull-up.
                count++;
                getAddMoreDatas();
            }
        });
    }

    // 有缓存时先从缓存加载本地数据再刷新，没有缓存时联网获取
    private void noNetState() {
        // Replaces mList, so the adapter built in initView no longer sees it; a new adapter is
        // attached further down.
        mList = new ArrayList<>();
        // The lookup is expected to return a bean, and a null json in it sends control to
        // initDatas.
        newsBean = mNewsManage.getNewsFromDB(url);
        String newsBeanJson = newsBean.getJson();
        try {
            if (newsBeanJson != null) {
                JSONObject obj = new JSONObject(newsBeanJson);
                String listdata = obj.getString("list_datas");
                // The list is parsed only when list_datas is neither empty nor "[]"; an empty
                // cached list still hides the loader and attaches an empty adapter.
                if (!listdata.isEmpty() && !"[]".equals(obj.getString("list_datas"))) {
                    JSONArray jsonarray = obj.getJSONArray("list_datas");
                    for (int i = 0; i < jsonarray.length(); i++) {
                        mList.add(XutilsSetDatas.setNewsItem((JSONObject) jsonarray.get(i)));
                    }
                }
                if (animationDrawable != null && animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }
                ivNowLoading.setVisibility(View.GONE);
                mAdapter = new YingXiangImgAdapter(mList, getActivity());
                mPullRefreshListView.setAdapter(mAdapter);
                // Cached items are shown first, then the network copy replaces them through
                // getRefreshDatas.
                getRefreshDatas();
            } else {
                this.initDatas();
            }
        } catch (JSONException e) {
            // A malformed cached JSON is only printed, and the loading animation keeps running.
            e.printStackTrace();
        }
    }


    /**
     * Used only when nothing is cached: loads the first page and then stores it.
     */
    private void initDatas() {

        newsBean = mNewsManage.getNewsFromDB(url);
        mList = new ArrayList<>();
        XutilsRequestUtil.requestParamsData(url, new CallBackResponseContent() {
            @Override
            public void getResponseContent(String result) throws Exception {

                JSONObject obj = new JSONObject(result);
                String listdata = obj.getString("list_datas");
                if (!listdata.isEmpty() && !"[]".equals(obj.getString("list_datas"))) {
                    JSONArray jsonarray = obj.getJSONArray("list_datas");
                    for (int i = 0; i < jsonarray.length(); i++) {
                        mList.add(XutilsSetDatas.setNewsItem((JSONObject) jsonarray.get(i)));
                    }

                    if (animationDrawable != null && animationDrawable.isRunning()) {
                        animationDrawable.stop();
                    }
                    ivNowLoading.setVisibility(View.GONE);
                    mAdapter = new YingXiangImgAdapter(mList, getActivity());
                    mPullRefreshListView.setAdapter(mAdapter);
                    // A row with url, time and json all set is updated; otherwise a new row is
                    // saved. This keeps one row per url when the manager keys on it.
                    if (newsBean.getUrl() != null && newsBean.getTime() != null && newsBean.getJson() != null) {
                        mNewsManage.updateNewsData(result, refreshTime, url);
                    } else {
                        newsBean = new XinWenNewsSaveBean();
                        newsBean.setUrl(url);
                        newsBean.setTime(refreshTime);
                        newsBean.setJson(result);
                        mNewsManage.saveNewsToDB(newsBean);
                    }

                } else {
                    // An empty response still stops the loader and attaches an adapter over the
                    // empty list, so the list view is never left without one.
                    if (animationDrawable != null && animationDrawable.isRunning()) {
                        animationDrawable.stop();
                    }
                    ivNowLoading.setVisibility(View.GONE);
                    mAdapter = new YingXiangImgAdapter(mList, getActivity());
                    mPullRefreshListView.setAdapter(mAdapter);
                }
            }

            @Override
            public void getFailContent(String result) {
                // Uses the activity field from BaseFragment rather than getActivity().
                Toast.makeText(BaseFragment.activity, "联网失败,请检查网络设置", Toast.LENGTH_SHORT).show();
                if (animationDrawable != null && animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }
                ivNowLoading.setVisibility(View.GONE);
                // Swaps the loader for the no-network image and makes it a retry button: a click
                // puts the animation back, starts it and calls getRefreshDatas.
                ivNowLoading.setBackgroundResource(R.drawable.iv_no_net);
                ivNowLoading.setVisibility(View.VISIBLE);
                ivNowLoading.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Build.VERSION.SDK_INT < 16) {
                            ivNowLoading.setBackgroundDrawable(animationDrawable);
                        } else {
                            ivNowLoading.setBackground(animationDrawable);
                        }
                        animationDrawable.start();
                        getRefreshDatas();
                    }
                });
                // Attaches an empty adapter so pull gestures still work after a failed first load.
                mAdapter = new YingXiangImgAdapter(mList, getActivity());
                mPullRefreshListView.setAdapter(mAdapter);
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position counts the list's header row, so the tapped item is at position - 1. The read
        // key written here has the same format that onResume matches.
        app.insertIsReading("影像" + channel + mList.get(position - 1).getDocId());
        // Items with a type open the native detail screen with id and url; the rest open the web
        // screen with share link, title, image (an empty string when null), ids, name and update
        // date.
        if (mList.get(position - 1).getType() != null) {
            Intent i = new Intent(activity, XinWenDetailsActivity.class);
            i.putExtra("id", mList.get(position - 1).getDocId());
            i.putExtra("url", mList.get(position - 1).getUrl());
            startActivity(i);
        } else {

            Intent ii = new Intent(activity, XinWenWebDetailsActivity.class);
            ii.putExtra("url", mList.get(position - 1).getShareLink());
            ii.putExtra("title", mList.get(position - 1).getTitle());
            if (mList.get(position - 1).getImgUrl() != null) {
                ii.putExtra("shareImg", mList.get(position - 1).getImgUrl());
            } else {
                ii.putExtra("shareImg", "");
            }
            ii.putExtra("doCid", mList.get(position - 1).getDocId());
            ii.putExtra("cid", mList.get(position - 1).getcId());
            ii.putExtra("cname", mList.get(position - 1).getcName());
            ii.putExtra("updatedate", mList.get(position - 1).getUpdateDate());
            startActivity(ii);
        }
    }

    private void getRefreshDatas() {
        // Reads the cache row before the request; news_size_old records the list size at that
        // moment.
        newsBean = mNewsManage.getNewsFromDB(url);
        if (mList != null)
            news_size_old = mList.size();

        XutilsRequestUtil.requestParamsData(url, new CallBackResponseContent() {
            @Override
            public void getResponseContent(String result) throws Exception {
                JSONObject obj = new JSONObject(result);
                String listdata = obj.getString("list_datas");
                if (!listdata.isEmpty() && !"[]".equals(obj.getString("list_datas"))) {
                    // Clears in place before refilling, so index i in mList matches the i-th array
                    // element when its docid is collected.
                    mList.clear();
                    docidList = new ArrayList<>();
                    JSONArray jsonarray = obj.getJSONArray("list_datas");
                    for (int i = 0; i < jsonarray.length(); i++) {
                        mList.add(XutilsSetDatas.setNewsItem((JSONObject) jsonarray.get(i)));
                        docidList.add(mList.get(i).getDocId());
                    }
                    if (animationDrawable != null && animationDrawable.isRunning()) {
                        animationDrawable.stop();
                    }
                    ivNowLoading.setVisibility(View.GONE);
                    mAdapter = new YingXiangImgAdapter(mList, getActivity());
                    mPullRefreshListView.setAdapter(mAdapter);
                    // Leaves without a message or a cache write when no docids were collected.
                    if (docidList == null || docidList.size() == 0)
                        return;
                    Set<String> noNet_beans = new HashSet<>();
                    // Re-reads the cache so the comparison uses what is stored now, not the copy
                    // read before the request.
                    newsBean = mNewsManage.getNewsFromDB(url);
                    String newsBeanJson = newsBean.getJson();
                    // With no cached JSON the response is stored as a new cache row and the method
                    // returns here. No status line is shown. A pull-down still ends through its own
                    // delayed onRefreshComplete.
                    if (newsBeanJson == null) {
                        newsBean = new XinWenNewsSaveBean();
                        newsBean.setUrl(url);
                        newsBean.setTime(refreshTime);
                        newsBean.setJson(result);
                        mNewsManage.saveNewsToDB(newsBean);
                        return;
                    }
                    try {
                        // 与缓存中的docid比较，统计新增条数
                        JSONObject noNetobj = new JSONObject(newsBeanJson);
                        JSONArray jsonarray_noNet = noNetobj.getJSONArray("list_datas");
                        for (int j = 0; j < jsonarray_noNet.length(); j++) {
                            // Cached docids go into a set so that each lookup in the loop below is
                            // a hash check.
                            noNet_beans.add(((JSONObject) jsonarray_noNet.get(j)).getString("docid"));
                        }
                        if (noNet_beans == null || noNet_beans.size() == 0)
                            return;
                        // Counts response docids that are missing from the cache. For example,
                        // response ids [a, b, c, d] against cached {c, d, e} give 2, and the
                        // message reports 2 new items.
                        beforeSize = 0;
                        for (String id : docidList) {
                            if (!noNet_beans.contains(id))
                                beforeSize++;
                        }
                        if (beforeSize != 0) {
                            // Copied into a final local because the runnable runs a second later
                            // and must show this count.
                            final int newCount = beforeSize;
                            mPullRefreshListView.postDelayed(
                                    new Runnable() {
                                        public void run() {
                                            mPullRefreshListView.onRefreshComplete();
                                            m_refesh_result.setVisibility(View.VISIBLE);
                                            m_refesh_result.setText("更新了" + newCount + "条新内容");
                                            // The fade goes from opaque to transparent over 4
                                            // seconds; fillAfter keeps the text invisible
                                            // afterward even though its visibility stays VISIBLE.
                                            myAnimation_Alpha = new AlphaAnimation(1, 0);
                                            myAnimation_Alpha.setDuration(4000);
                                            myAnimation_Alpha.setFillBefore(false);
                                            myAnimation_Alpha.setFillAfter(true);
                                            m_refesh_result.startAnimation(myAnimation_Alpha);
                                            // beforeSize is also zeroed before each count, and
                                            // this shows the count taken when it was posted.
                                            beforeSize=0;
                                        }
                                    }, 1000);
                            // The cache is rewritten only when new docids were found; an unchanged
                            // feed leaves the stored row as it was.
                            if (newsBean.getUrl() != null && newsBean.getTime() != null && newsBean.getJson() != null) {
                                mNewsManage.updateNewsData(result, refreshTime, url);
                            } else {
                                newsBean = new XinWenNewsSaveBean();
                                newsBean.setUrl(url);
                                newsBean.setTime(refreshTime);
                                newsBean.setJson(result);
                                mNewsManage.saveNewsToDB(newsBean);
                            }

                        } else {
                            // No new docids: after 1 second the pull-down ends and the up-to-date
                            // text fades out.
                            mPullRefreshListView.postDelayed(
                                    new Runnable() {
                                        public void run() {
                                            mPullRefreshListView.onRefreshComplete();
                                            m_refesh_result.setVisibility(View.VISIBLE);
                                            m_refesh_result.setText("已是最新");
                                            myAnimation_Alpha = new AlphaAnimation(1, 0);
                                            myAnimation_Alpha.setDuration(4000);
                                            myAnimation_Alpha.setFillBefore(false);
                                            myAnimation_Alpha.setFillAfter(true);
                                            m_refesh_result.startAnimation(myAnimation_Alpha);
                                        }
                                    }, 1000);
                        }

                    } catch (Exception e) {

                    }
                } else {
                    // An empty list_datas in the response shows the same network-failure text as a
                    // failed request, and mList keeps its previous items.
                    mPullRefreshListView.postDelayed(
                            new Runnable() {
                                public void run() {
                                    mPullRefreshListView.onRefreshComplete();
                                    m_refesh_result.setVisibility(View.VISIBLE);
                                    m_refesh_result.setText("无法连接到网络，请检查网路设置");
                                    myAnimation_Alpha = new AlphaAnimation(1, 0);
                                    myAnimation_Alpha.setDuration(2000);
                                    myAnimation_Alpha.setFillBefore(false);
                                    myAnimation_Alpha.setFillAfter(true);
                                    m_refesh_result.startAnimation(myAnimation_Alpha);
                                }
                            }, 1000);
                }
            }

            @Override
            public void getFailContent(String result) {
                // Ends the pull-down after 1 second and fades the failure text over 2 seconds.
                mPullRefreshListView.postDelayed(
                        new Runnable() {
                            public void run() {
                                mPullRefreshListView.onRefreshComplete();
                                m_refesh_result.setVisibility(View.VISIBLE);
                                m_refesh_result.setText("无法连接到网络，请检查网路设置");
                                myAnimation_Alpha = new AlphaAnimation(1, 0);
                                myAnimation_Alpha.setDuration(2000);
                                myAnimation_Alpha.setFillBefore(false);
                                myAnimation_Alpha.setFillAfter(true);
                                m_refesh_result.startAnimation(myAnimation_Alpha);
                                Log.e("ERROR：", "请求数据不成功");
                            }
                        }, 1000);

                if (animationDrawable != null && animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }

                // With items already shown the loader simply hides; with none, the no-network
                // image stays in its place. No click listener is set here, so it only retries if
                // initDatas set one earlier.
                if (mList != null && !mList.isEmpty()) {
                    ivNowLoading.setVisibility(View.GONE);
                } else {
                    ivNowLoading.setBackgroundResource(R.drawable.iv_no_net);
                    ivNowLoading.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    private void getAddMoreDatas() {
        Log.e("FFFF", count + "");
        //获取当前的集合中的内容数lastSize
        lastSize = mList.size();
        // A feed path ending in documents.json becomes one ending in next_2.json when count is 2.
        String add_url = url.replace("documents", "next_" + count);
        Log.e("FFFF", add_url);
        XutilsRequestUtil.requestParamsData(add_url, new CallBackResponseContent() {
            @Override
            public void getResponseContent(String result) throws Exception {
                JSONObject obj = new JSONObject(result);
                JSONArray jsonarray = obj.getJSONArray("list_datas");
                for (int i = 0; i < jsonarray.length(); i++) {
                    // contains relies on NewsListItemBean's equals, so what counts as a duplicate
                    // depends on that method; each item is built once for the check and again for
                    // the add.
                    if (!mList.contains(XutilsSetDatas.setNewsItem((JSONObject) jsonarray.get(i)))) {
                        mList.add(XutilsSetDatas.setNewsItem((JSONObject) jsonarray.get(i)));
                    }
                }
                nowSize = mList.size();
                // A page that adds nothing, whether empty or all duplicates, shows the
                // no-more-articles toast instead of refreshing.
                if (nowSize > lastSize) {
                    mAdapter.notifyDataSetChanged();
                    // Posted with zero delay, so onRefreshComplete runs on a later pass of the
                    // view's message queue rather than inside this callback.
                    mPullRefreshListView.postDelayed(
                            new Runnable() {
                                public void run() {

                                    mPullRefreshListView.onRefreshComplete();

                                }
                            }, 0);

                } else {
                    Toast.makeText(getActivity(), "没有更多文章", Toast.LENGTH_SHORT).show();
                    mPullRefreshListView.postDelayed(
                            new Runnable() {
                                public void run() {
                                    mPullRefreshListView.onRefreshComplete();

                                }
                            }, 0);
                }
            }

            @Override
            public void getFailContent(String result) {
                Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();
                // Undoes the increment from onPullUpToRefresh so the same page number is requested
                // next time.
                count--;
                mPullRefreshListView.postDelayed(
                        new Runnable() {
                            public void run() {
                                mPullRefreshListView.onRefreshComplete();
                            }
                        }, 0);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When shown in a pager while resumed, onResume runs again to refresh the read marks and
        // the retry check; when hidden, onPause is called directly.
        if (isVisibleToUser && isResumed()) {
            onResume();
        } else if (!isVisibleToUser) {
            onPause();
        }

    }
}
