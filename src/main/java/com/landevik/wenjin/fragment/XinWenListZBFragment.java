/*
 * Shows a pull-to-refresh list of live items for one channel, filling it from a local cache first
 * and then from the network, and opening a detail screen when an item is tapped. Two seconds after
 * the view is built, noNetState reads cached JSON through NewsManage and TopNewsManage: cached
 * list data is shown at once and then refreshed, otherwise initDatas makes the first request and
 * stores the reply. Pull-down calls getRefreshDatas and getRefreshTopDatas and resets the page
 * counter, while pull-up calls getAddMoreDatas to append the next page. Every response path parses
 * the same six JSON fields into ZBListBean objects in the shared newsList, rebuilds or notifies
 * the adapter, and ends the refresh gesture. Read state is the application's isReading list,
 * matched against channel plus item id.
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
import android.view.animation.AnimationSet;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.landevik.wenjin.R;
import com.landevik.wenjin.activity.SurfaceViewTestActivity;
import com.landevik.wenjin.activity.XinWenSearchActivity;
import com.landevik.wenjin.adapter.XinWenListDetailsAdapterZB;
import com.landevik.wenjin.app.AppApplication;
import com.landevik.wenjin.app.AppConstant;
import com.landevik.wenjin.base.BaseFragment;
import com.landevik.wenjin.bean.XinWenNewsSaveBean;
import com.landevik.wenjin.bean.XinWenTopsLunBoBean;
import com.landevik.wenjin.bean.ZBListBean;
import com.landevik.wenjin.dao.IsReadingManage;
import com.landevik.wenjin.dao.NewsManage;
import com.landevik.wenjin.dao.TopNewsManage;
import com.landevik.wenjin.utils.CallBackResponseContent;
import com.landevik.wenjin.utils.GBK_utf8;
import com.landevik.wenjin.utils.NetUtil;
import com.landevik.wenjin.utils.SharePreferences;
import com.landevik.wenjin.utils.XutilsRequestUtil;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯列表界面
 */
public class XinWenListZBFragment extends BaseFragment {
    public static final int SET_NEWSLIST = 0;
    /**
     * Static, so it is shared by every instance; it holds the list size after the last successful
     * pull-up.
     */
    public static int nowSize;
    AnimationDrawable animationDrawable;
    private PullToRefreshListView mPullRefreshListView;
    private XinWenListDetailsAdapterZB mAdapter;
    private LinearLayout hearderViewLayout;
    public ImageView ivNowLoading;
    private AlphaAnimation myAnimation_Alpha;
    private AnimationSet mAnimationSet;
    private TextView m_refesh_result;
    // 新闻列表，存放对象
    private ArrayList<ZBListBean> newsList = new ArrayList<>();
    // 轮播内容
    private List<XinWenTopsLunBoBean> mHeadImageList = null;
    /**
     * Page counter for pull-up paging: the request asks for page count + 1, count grows only when
     * new rows were added, and pull-down resets it to 1.
     */
    private int count = 1;
    private XinWenNewsSaveBean newsBean = null;
    private XinWenNewsSaveBean topNewsBean = null;
    private ProgressBar progressBar;
    private Timer timer;
    private TimerTask task;
    private NewsManage mNewsManage;
    private TopNewsManage mTopNewsManage;
    private String channel, url;
    /**
     * Fixed value written as the cache time whenever list or carousel JSON is saved or updated.
     */
    private String refreshTime = "1212121212";
    private IsReadingManage mIsReadingManage;
    /**
     * The application's list of read keys, each being channel + item id, as written by
     * app.insertIsReading on item click.
     */
    private ArrayList<String> isReadingList;
    private boolean isUp = true;
    private boolean isMove = false;
    private AppApplication app;
    private int lastSize;
    private int scroll_y;
    private String uid, token;
    private ArrayList<String> docidList;
    private ArrayList<String> commentNums;
    int m = 0;
    /**
     * Snapshot of newsList.size() taken before a pull-down request, compared with the new size to
     * choose the result message.
     */
    int news_size_old;
    private Handler handler;

    /**
     * Stops the timer and task and drops every pending Handler callback, so the delayed noNetState
     * and any other posted runnables cannot run after the fragment is gone.
     */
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
            // A null token removes all callbacks and messages posted to this Handler.
            handler.removeCallbacksAndMessages(null);
        }
        m = 0;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reads user id and token, gets the three database managers from the shared SQL helper,
        // and takes the channel from the arguments.
        uid = SharePreferences.getUserId(activity, "userId").toString();
        token = SharePreferences.getToken(activity, "token").toString();
        mNewsManage = NewsManage.getManage(AppApplication.getApp().getSQLHelper());
        mTopNewsManage = TopNewsManage.getManage(AppApplication.getApp().getSQLHelper());
        mIsReadingManage = IsReadingManage.getManage(AppApplication.getApp().getSQLHelper());
        isReadingList = AppApplication.getApp().getIsReading();
        app = AppApplication.getApp();

        Bundle bundle = getArguments();
        url = AppConstant.ZXS_ZB_LIST_URL;

        if (bundle != null) {
            channel = bundle.getString("channel");
        } else {
            // Without arguments the channel is empty, so cache keys and read keys use the bare URL
            // or id.
            channel = "";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xinwen_list_fragment, container, false);
        initView(view);
        return view;
    }

    /**
     * Builds the list with a search header, sets up both pull directions, starts the loading
     * animation and schedules the first data load two seconds later.
     */
    private void initView(View view) {
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        progressBar.setVisibility(View.VISIBLE);
        hearderViewLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.headview, null);
        RelativeLayout xw_search_btn = (RelativeLayout) hearderViewLayout.findViewById(R.id.cet_search);
        xw_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, XinWenSearchActivity.class);
                activity.startActivity(intent);

            }
        });
        mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.xw_pull_list);
        m_refesh_result = (TextView) view.findViewById(R.id.xw_refesh);
        // The search layout becomes a header row of the list, which shifts item positions in the
        // click handler below.
        mPullRefreshListView.getRefreshableView().addHeaderView(hearderViewLayout);
        // BOTH enables pull-down refresh and pull-up paging, served by the two callbacks of the
        // OnRefreshListener2.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        initIndicaters();
        // On first creation mAdapter has not been assigned yet; a real adapter is set once cached
        // or network data has been parsed.
        mPullRefreshListView.setAdapter(mAdapter);
        progressBar.setVisibility(View.GONE);
        mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The first two positions are header rows, so position 2 maps to newsList index 0;
                // taps on positions 0 and 1 do nothing.
                if (position - 2 >= 0) {
                    Intent intent = new Intent(activity, SurfaceViewTestActivity.class);
                    intent.putExtra("id", newsList.get(position - 2).getId());
                    intent.putExtra("picture", newsList.get(position - 2).getPicture());
                    intent.putExtra("title", newsList.get(position - 2).getTitle());
                    intent.putExtra("live_status", newsList.get(position - 2).getStatus());
                    // Records the item as read under channel + id, the same key onResume and
                    // getRefreshDatas compare against.
                    app.insertIsReading(channel + newsList.get(position - 2).getId());
                    intent.putExtra("classify", "zb");
                    startActivity(intent);
                }
            }
        });
        mPullRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Refreshes the last-updated label with the current time before starting
                        // the requests.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
                        String time = dateFormat.format(new Date());
                        mPullRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新:" + time);
                        getRefreshDatas();
                        getRefreshTopDatas();
                        // Resets paging so the next pull-up asks for page 2 again.
                        count = 1;
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        // Ends the gesture after one second whatever the requests do, so the
                        // indicator never waits for a reply.
                        mPullRefreshListView.postDelayed(new Runnable() {
                            public void run() {
                                mPullRefreshListView.onRefreshComplete();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Hides any earlier pull-down result message before fetching the next
                        // page.
                        m_refesh_result.setVisibility(View.GONE);
                        getAddMoreDatas();
                    }
                });

        ivNowLoading = (ImageView) view.findViewById(R.id.iv_now_loading);
        animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.loading_gif);
        // setBackground exists only from API 16, so older devices fall back to
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < 16) {
            ivNowLoading.setBackgroundDrawable(animationDrawable);
        } else {
            ivNowLoading.setBackground(animationDrawable);
        }
        if (animationDrawable != null && !animationDrawable.isRunning()) {
            animationDrawable.start();
        }
        ivNowLoading.setVisibility(View.VISIBLE);
        handler = new Handler();
        NetUtil.getNetworkState(activity);
        // Waits two seconds before loading, while the loading animation is already running.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                noNetState();
            }
        }, 2000);// 设置2秒延迟时间
    }

    @Override
    public void onResume() {
        super.onResume();
        m_refesh_result.setVisibility(View.GONE);
        if (newsList != null) {
            // For every read key, each unread item is set read if its channel + id matches; once
            // set it is skipped, so one match is enough to keep it read.
            for (int j = 0; j < isReadingList.size(); j++) {
                String readingId = isReadingList.get(j);
                for (int i = 0; i < newsList.size(); i++) {
                    boolean isReading = newsList.get(i).isReading();
                    String saveId = channel + newsList.get(i).getId();
                    if (!isReading) {
                        if (saveId.equals(readingId)) {
                            newsList.get(i).setIsReading(true);
                        } else {
                            newsList.get(i).setIsReading(false);
                        }
                    }
                }
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
        // Only after a failed first load is the image visible with the animation stopped;
        // performClick then runs the retry listener set in initDatas' failure path.
        if ((NetUtil.getNetworkState(getActivity()) != 0) && !animationDrawable.isRunning() && ivNowLoading.isShown()) {
            ivNowLoading.performClick();
        }
    }

    /**
     * Replaces newsList with the cached list for this channel and shows it, then refreshes from
     * the network; without cached JSON it falls back to initDatas.
     */
    private void noNetState() {
        newsList = new ArrayList<ZBListBean>();
        // Cache key is the list URL plus page size, search type and raw channel; initDatas saves
        // under the same key.
        newsBean = this.mNewsManage.getNewsFromDB(url + "&pageSize=20&searchType=1&channel=" + channel);
        String newsBeanJson = newsBean.getJson();
        try {
            if ((newsBeanJson) != null) {
                JSONObject obj = new JSONObject(newsBeanJson);
                JSONArray array = obj.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = (JSONObject) array.get(i);
                    ZBListBean entity = new ZBListBean();
                    entity.setPubtime(object.getString("pubtime"));
                    entity.setShowType(object.getString("showType"));
                    entity.setId(object.getString("id"));
                    entity.setTitle(object.getString("title"));
                    entity.setPicture(object.getString("picture"));
                    entity.setStatus(object.getString("status"));
                    newsList.add(entity);
                }
                if (animationDrawable != null && animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }
                ivNowLoading.setVisibility(View.GONE);
                mAdapter = new XinWenListDetailsAdapterZB(getActivity(), newsList);
                mPullRefreshListView.setAdapter(mAdapter);
                progressBar.setVisibility(View.GONE);
                // Cached rows are shown at once and then replaced by fresh data once the network
                // answers.
                getRefreshDatas();
            } else {
                initDatas();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The carousel cache is keyed by the carousel URL with the raw channel; initTopDatas
        // writes under this key.
        topNewsBean = this.mTopNewsManage.getNewsFromDB(AppConstant.NEWS_TOPLUNBO_URL + "?channel=" + channel);
        String topBeansJson = topNewsBean.getJson();
        if (topBeansJson != null) {
            getRefreshTopDatas();
        } else {
            initTopDatas();
        }
    }

    /* 下拉刷新的几种状态提示切换 */
    private void initIndicaters() {
        // Sets the first updated-time label and the Chinese prompts for the pull, refreshing and
        // release states of each end.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        String time = dateFormat.format(new Date());
        mPullRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新:" + time);
        // The (true, false) proxy covers the pull-down header and (false, true) the pull-up
        // footer.
        ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在加载");// 刷新时
        startLabels.setReleaseLabel("释放刷新");// 下来达到一定距离时，显示的提示
        ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉获取更多");
        endLabels.setRefreshingLabel("正在加载更多");
        endLabels.setReleaseLabel("松开载入更多");
    }

    /**
     * First network load when nothing is cached: fills a new newsList, shows it, and saves or
     * updates the cached JSON under the same key noNetState reads.
     */
    private void initDatas() {
        // 首次请求
        newsBean = this.mNewsManage.getNewsFromDB(url + "&pageSize=20&searchType=1&channel=" + channel);
        newsList = new ArrayList<ZBListBean>();
        docidList = new ArrayList<String>();
        RequestParams params = new RequestParams();
        params.addBodyParameter("pageSize", "20");
        // Only pageSize 20 is posted; channel is part of the cache key but not a request
        // parameter.
        XutilsRequestUtil.requestParamsData(params, url, new CallBackResponseContent() {
            @Override
            public void getResponseContent(String result) throws Exception {
                JSONObject obj = new JSONObject(result);
                String msgcode = obj.getString("msgcode");
                // msgcode "0" means success for this list request; any other code shows the
                // no-network image.
                if (msgcode.equals("0")) {
                    JSONArray array = obj.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = (JSONObject) array.get(i);
                        ZBListBean entity = new ZBListBean();
                        entity.setPubtime(object.getString("pubtime"));
                        entity.setShowType(object.getString("showType"));
                        entity.setId(object.getString("id"));
                        entity.setTitle(object.getString("title"));
                        entity.setPicture(object.getString("picture"));
                        entity.setStatus(object.getString("status"));
                        newsList.add(entity);
                    }
                    if (animationDrawable != null && animationDrawable.isRunning()) {
                        animationDrawable.stop();
                    }
                    ivNowLoading.setVisibility(View.GONE);
                    mAdapter = new XinWenListDetailsAdapterZB(getActivity(), newsList);
                    mPullRefreshListView.setAdapter(mAdapter);
                    progressBar.setVisibility(View.GONE);
                    // An existing cache entry is recognised by having url, time and JSON all set;
                    // otherwise a new record is created and saved.
                    if (newsBean.getUrl() != null
                            && newsBean.getTime() != null
                            && newsBean.getJson() != null) {
                        mNewsManage.updateNewsData(result, refreshTime, url + "&pageSize=20&searchType=1&channel=" + channel);
                    } else {
                        newsBean = new XinWenNewsSaveBean();
                        newsBean.setUrl(url + "&pageSize=20&searchType=1&channel=" + channel);
                        newsBean.setTime(refreshTime);
                        newsBean.setJson(result);
                        mNewsManage.saveNewsToDB(newsBean);
                    }
                } else {
                    ivNowLoading.setVisibility(View.GONE);
                    // For a non-success code the no-network picture is set as the image content,
                    // while the failure path below sets it as the background.
                    ivNowLoading.setImageResource(R.drawable.iv_no_net);
                    ivNowLoading.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void getFailContent(String result) {
                Log.e("ERROR：", result);
                if (animationDrawable != null && animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }
                ivNowLoading.setVisibility(View.GONE);
                // Replacing the background also removes the animation drawable, so the retry click
                // below must set it back before starting it.
                ivNowLoading.setBackgroundResource(R.drawable.iv_no_net);
                ivNowLoading.setVisibility(View.VISIBLE);
                // Tapping the no-network image restores and starts the animation and retries
                // through getRefreshDatas, whose callbacks hide or reshow the image.
                ivNowLoading.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Build.VERSION.SDK_INT < 16) {
                            ivNowLoading.setBackgroundDrawable(animationDrawable);
                        } else {
                            ivNowLoading.setBackground(animationDrawable);
                        }
                        animationDrawable.start();
                        getRefreshDatas();
                    }
                });
            }
        });
    }

    /**
     * First carousel request when nothing is cached: checks that the reply is a JSON object and
     * stores it raw under the carousel cache key.
     */
    private void initTopDatas() {
        topNewsBean = this.mTopNewsManage.getNewsFromDB(AppConstant.NEWS_TOPLUNBO_URL + "?channel=" + channel);
        // 首次请求
        String channel_str = GBK_utf8.hanZiUtf8(channel);
        String url_str = AppConstant.NEWS_TOPLUNBO_URL + "&pageSize=5&searchType=1&channel=" + channel_str;
        XutilsRequestUtil.requestParamsData(url_str, new CallBackResponseContent() {
            @Override
            public void getResponseContent(String result) throws Exception {
                // 解析失败时抛出异常，不保存
                new JSONObject(result);
                // Update versus insert follows the same rule as the list cache: all three fields
                // set means the record exists.
                if (topNewsBean.getUrl() != null
                        && topNewsBean.getTime() != null
                        && topNewsBean.getJson() != null) {
                    mTopNewsManage.updateNewsData(result, refreshTime, AppConstant.NEWS_TOPLUNBO_URL + "?channel=" + channel);
                } else {
                    topNewsBean = new XinWenNewsSaveBean();
                    topNewsBean.setUrl(AppConstant.NEWS_TOPLUNBO_URL + "?channel=" + channel);
                    topNewsBean.setTime(refreshTime);
                    topNewsBean.setJson(result);
                    mTopNewsManage.saveNewsToDB(topNewsBean);
                }
            }

            @Override
            public void getFailContent(String result) {
                Log.e("ERROR：", "请求数据不成功");
            }
        });
    }

    /* 下拉刷新 */
    private void getRefreshDatas() {
        news_size_old = newsList.size();
        RequestParams params = new RequestParams();
        params.addBodyParameter("pageSize", "20");
        XutilsRequestUtil.requestParamsData(params, url, new CallBackResponseContent() {
            @Override
            public void getResponseContent(String result) throws Exception {
                JSONObject obj = new JSONObject(result);
                JSONArray array = obj.getJSONArray("data");
                // An empty data array leaves the current list untouched and posts no message; the
                // pull-down handler still ends the gesture.
                if (array.length() != 0) {
                    // Clears the shared list rather than replacing it, so any holder of the same
                    // list sees the new rows.
                    newsList.clear();
                    docidList = new ArrayList<String>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = (JSONObject) array.get(i);
                        ZBListBean entity = new ZBListBean();
                        entity.setPubtime(object.getString("pubtime"));
                        entity.setShowType(object.getString("showType"));
                        entity.setId(object.getString("id"));
                        entity.setTitle(object.getString("title"));
                        entity.setPicture(object.getString("picture"));
                        entity.setStatus(object.getString("status"));
                        // For each new row, any read key equal to channel + id sets it read;
                        // without read keys every row keeps its default.
                        if (isReadingList != null && isReadingList.size() > 0) {
                            for (int j = 0; j < isReadingList.size(); j++) {
                                String readingId = isReadingList.get(j);
                                String xinwenId = channel + object.getString("id");
                                if (!entity.isReading()) {
                                    if (readingId.equals(xinwenId)) {
                                        entity.setIsReading(true);
                                    } else {
                                        entity.setIsReading(false);
                                    }
                                }
                            }
                        }
                        newsList.add(entity);
                    }
                    if (animationDrawable != null && animationDrawable.isRunning()) {
                        animationDrawable.stop();
                    }
                    ivNowLoading.setVisibility(View.GONE);
                    mAdapter = new XinWenListDetailsAdapterZB(getActivity(), newsList);
                    mPullRefreshListView.setAdapter(mAdapter);
                    progressBar.setVisibility(View.GONE);
                    final int news_size_now = newsList.size();
                    // Compares counts only: with 15 rows before and 20 after the text reads
                    // 更新了5条新内容, while 20 and 20 gives 已是最新.
                    if (news_size_now != news_size_old) {
                        mPullRefreshListView.postDelayed(new Runnable() {
                            public void run() {
                                mPullRefreshListView.onRefreshComplete();
                                //如果新版本与旧版本相比size不一致则暂时提示为更新了x条新数据
                                m_refesh_result.setVisibility(View.VISIBLE);
                                m_refesh_result.setText("更新了" + (news_size_now - news_size_old) + "条新内容");
                                // Fades the message from fully visible to transparent over two
                                // seconds; fillAfter keeps it transparent afterwards, and
                                // fillBefore false means no starting state is applied before the
                                // animation begins.
                                myAnimation_Alpha = new AlphaAnimation(1f, 0.0f);
                                myAnimation_Alpha.setDuration(2000);
                                myAnimation_Alpha.setFillBefore(false);
                                myAnimation_Alpha.setFillAfter(true);
                                m_refesh_result.startAnimation(myAnimation_Alpha);
                            }
                        }, 1000);
                    } else {
                        mPullRefreshListView.postDelayed(new Runnable() {
                            public void run() {
                                mPullRefreshListView.onRefreshComplete();
                                //news_size不变的话，说明数据已经是最新数据
                                m_refesh_result.setVisibility(View.VISIBLE);
                                m_refesh_result.setText("已是最新");
                                myAnimation_Alpha = new AlphaAnimation(1f, 0.0f);
                                myAnimation_Alpha.setDuration(2000);
                                myAnimation_Alpha.setFillBefore(false);
                                myAnimation_Alpha.setFillAfter(true);
                                m_refesh_result.startAnimation(myAnimation_Alpha);
                            }
                        }, 1000);
                    }
                }
            }

            @Override
            public void getFailContent(String result) {
                // After one second the gesture ends and a fading no-network message appears,
                // whether or not rows are already shown.
                mPullRefreshListView.postDelayed(new Runnable() {
                    public void run() {
                        mPullRefreshListView.onRefreshComplete();
                        m_refesh_result.setVisibility(View.VISIBLE);
                        m_refesh_result.setText("无法连接到网络，请检查网路设置");
                        myAnimation_Alpha = new AlphaAnimation(1f, 0.0f);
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
                // Keeps existing rows visible and hides the image; with an empty list the
                // no-network picture replaces the animation as background.
                if (newsList != null && !newsList.isEmpty()) {
                    ivNowLoading.setVisibility(View.GONE);
                } else {
                    ivNowLoading.setBackgroundResource(R.drawable.iv_no_net);
                    ivNowLoading.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /* 下拉刷新 */
    private void getRefreshTopDatas() {
        String channel_str = GBK_utf8.hanZiUtf8(channel);
        String url_str = AppConstant.NEWS_TOPLUNBO_URL + "&pageSize=5&searchType=1&channel=" + channel_str;
        XutilsRequestUtil.requestParamsData(url_str, new CallBackResponseContent() {
            @Override
            public void getResponseContent(String result) throws Exception {
                JSONObject obj = new JSONObject(result);
                String msgcode = obj.getString("msgcode");
                // This endpoint signals success with msgcode "1", unlike the list request, which
                // uses "0".
                if ("1".equals(msgcode)) {
                    JSONArray arrayTop = obj.getJSONArray("data");
                    if (arrayTop.length() != 0) {
                        for (int i = 0; i < arrayTop.length(); i++) {
                            JSONObject object = arrayTop.getJSONObject(i);
                            XinWenTopsLunBoBean entity = new XinWenTopsLunBoBean();
                            entity.setDocid(object.getString("id"));
                            entity.setTitle(object.getString("title"));
                            entity.setImgUrl(object.getString("picture"));
                        }
                    }
                }
            }

            @Override
            public void getFailContent(String result) {

            }
        });
    }

    /*上拉刷新*/
    private void getAddMoreDatas() {
        // Remembers the size before the request, so new rows can be detected by comparing against
        // it afterwards.
        lastSize = newsList.size();
        url.replace("documents", "next_" + count);
        RequestParams params = new RequestParams();
        // Evaluated left to right, count + 1 is added as a number before the empty string: with
        // count 1 this sends pageIndex "2".
        params.addBodyParameter("pageIndex", count + 1 + "");
        params.addBodyParameter("pageSize", "20");
        XutilsRequestUtil.requestParamsData(params, url, new CallBackResponseContent() {
            @Override
            public void getResponseContent(String result) throws Exception {
                JSONObject obj = new JSONObject(result);
                String msgcode = obj.getString("msgcode");
                // msgcode "-1" means there are no further pages: a toast is shown and the gesture
                // ended without touching the list or count.
                if ("-1".equals(msgcode)) {
                    Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();
                    mPullRefreshListView.postDelayed(new Runnable() {
                        public void run() {
                            mPullRefreshListView.onRefreshComplete();
                        }
                    }, 0);
                } else {
                    JSONArray array = obj.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = (JSONObject) array.get(i);
                        ZBListBean entity = new ZBListBean();
                        entity.setPubtime(object.getString("pubtime"));
                        entity.setShowType(object.getString("showType"));
                        entity.setId(object.getString("id"));
                        entity.setTitle(object.getString("title"));
                        entity.setPicture(object.getString("picture"));
                        entity.setStatus(object.getString("status"));
                        // Rows already in the list are skipped, as judged by ZBListBean's equals
                        // through contains.
                        if (!newsList.contains(entity)) {
                            newsList.add(entity);
                        }
                    }
                    nowSize = newsList.size();
                    // Only growth advances the page; a page made up only of known rows shows
                    // 没有更多文章 and the next pull asks for the same page again.
                    if (nowSize > lastSize) {
                        // mAdapter can still be null here if no earlier load built it, so the
                        // adapter is created on first use.
                        if (mAdapter == null) {
                            mAdapter = new XinWenListDetailsAdapterZB(getActivity(), newsList);
                            mPullRefreshListView.setAdapter(mAdapter);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                        count++;
                        // Posted with zero delay so the gesture ends on a later pass of the UI
                        // thread rather than inside this callback.
                        mPullRefreshListView.postDelayed(new Runnable() {
                            public void run() {
                                mPullRefreshListView.onRefreshComplete();
                            }
                        }, 0);
                    } else {
                        Toast.makeText(getActivity(), "没有更多文章", Toast.LENGTH_SHORT).show();
                        mPullRefreshListView.postDelayed(new Runnable() {
                            public void run() {
                                mPullRefreshListView.onRefreshComplete();
                            }
                        }, 0);
                    }
                }
            }

            @Override
            public void getFailContent(String result) {
                Log.e("ERROR：", result);
                // Failures only toast and end the gesture; the list and count stay as they were.
                Toast.makeText(getActivity(), "网络不可用", Toast.LENGTH_SHORT).show();
                mPullRefreshListView.postDelayed(new Runnable() {
                    public void run() {
                        mPullRefreshListView.onRefreshComplete();
                    }
                }, 0);
            }
        });
    }

    /**
     * 当fragment可见时，执行可见时的操作
     * 当fragment从一个界面跳转另一个界面时，界面虽然不可见了，但是fragment还在，执行onPause()
     * 这是通过该方法使Fragment重新可见时，确保执行了该方法
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Forwards visibility changes to the fragment's own onResume and onPause, so the
        // read-state refresh in onResume also runs when the page is swiped back into view.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onResume();
        } else {
            if (!isVisibleToUser) {
                onPause();
            }
        }
    }

}
