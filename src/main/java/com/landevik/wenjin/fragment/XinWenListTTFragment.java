/*
 * Shows one news channel as a pull-to-refresh list with a swipeable headline header, fed by the
 * JSON at the url passed in the arguments. When the view is created, noNetState first draws the
 * cached response for that url from NewsManage, then refreshes from the network when one was seen.
 * With no cache, it fetches through initDatas instead. Pull-down calls getRefreshDatas, which
 * rebuilds the lists, counts docids missing from the cache to report new items, and rewrites the
 * cache. Pull-up calls getAddMoreDatas for the next page. Taps open a detail screen chosen by the
 * item's type and record the item as read.
 */
package com.landevik.wenjin.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import com.landevik.wenjin.activity.VideoXinWenDetailsActivity;
import com.landevik.wenjin.activity.WebAdvertisementDetailsActivity;
import com.landevik.wenjin.activity.XinWenDetailsActivity;
import com.landevik.wenjin.activity.XinWenWebDetailsActivity;
import com.landevik.wenjin.activity.YingXiangZBDetailsActivity;
import com.landevik.wenjin.adapter.WJXinWenListDetailsAdapter;
import com.landevik.wenjin.app.AppApplication;
import com.landevik.wenjin.base.BaseFragment;
import com.landevik.wenjin.bean.NewsListItemBean;
import com.landevik.wenjin.bean.XinWenNewsSaveBean;
import com.landevik.wenjin.dao.IsReadingManage;
import com.landevik.wenjin.dao.NewsManage;
import com.landevik.wenjin.dao.TopNewsManage;
import com.landevik.wenjin.utils.CallBackResponseContent;
import com.landevik.wenjin.utils.FileUtilCache;
import com.landevik.wenjin.utils.NetUtil;
import com.landevik.wenjin.utils.SharePreferences;
import com.landevik.wenjin.utils.ToastFactory;
import com.landevik.wenjin.utils.XutilsRequestUtil;
import com.landevik.wenjin.utils.XutilsSetDatas;
import com.landevik.wenjin.view.HeadlinesView;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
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

/**
 * List fragment that handles its own row taps; every list, counter and view field below is read
 * and written only from main-thread callbacks.
 */
@SuppressLint("SimpleDateFormat")
public class XinWenListTTFragment extends BaseFragment implements AdapterView.OnItemClickListener {
		
	private PullToRefreshListView mPullRefreshListView;
	
	/**
	 * Banner that reports refresh results ("更新了N条新内容", "已是最新" or a network error); each message
	 * fades out through myAnimation_Alpha.
	 */
	private TextView m_refesh_result;
	
	/**
	 * Stays null until the first data arrives; noNetState and initDatas replace it, and
	 * getRefreshDatas builds one only if none exists yet.
	 */
	private WJXinWenListDetailsAdapter mAdapter;
	
	/**
	 * Backing list of mAdapter. getRefreshDatas clears and refills it in place so the adapter sees
	 * the change. noNetState and initDatas assign a new list and therefore also build a new
	 * adapter.
	 */
	private ArrayList<NewsListItemBean> newsList = new ArrayList<NewsListItemBean>();
	
	/**
	 * Shared read-marks from the application, each entry being channel followed by docId; onResume
	 * compares against this and onItemClick adds to it.
	 */
	private ArrayList<String> isReadingList;
	
	/**
	 * Request url for the first page and also the key of this channel's row in the NewsManage
	 * cache; getAddMoreDatas derives page urls from it.
	 */
	private String url;
	
	private String channel;
	
	/**
	 * Page number for pull-up; reset to 1 on pull-down, raised before each load-more request and
	 * lowered again if that request fails.
	 */
	private int count = 1;
	
	int m = 0;
	
	/**
	 * Number of new docids found by the last refresh. A delayed task shows a copy of it.
	 */
	int beforeSize=0;
	
	/**
	 * Inner ListView of the pull-to-refresh widget; the headline view is attached to it as a
	 * header row.
	 */
	private ListView topList;
	
	/**
	 * Rebuilt whenever a response has non-empty top_datas; the old one is removed first so at most
	 * one headline header is attached.
	 */
	private HeadlinesView header;
	
	/**
	 * Headline items; whether it is empty also decides the row offset used in onItemClick.
	 */
	private List<NewsListItemBean> lbList = new ArrayList<NewsListItemBean>();
	
	private NewsManage mNewsManage;
	
	private TopNewsManage mTopNewsManage;
	
	private IsReadingManage mIsReadingManage;
	
	/**
	 * Cached row for url; a row with url, time and json all set is updated in place, otherwise a
	 * new row is saved.
	 */
	private XinWenNewsSaveBean newsBean = null;
	
	/**
	 * Fixed value written as the time of every cache row this fragment saves.
	 */
	private String refreshTime = "1212121212";

	/**
	 * Loading animation view; it is also reused to show the no-network image and acts as a
	 * tap-to-retry button.
	 */
	public ImageView ivNowLoading;
	
	AnimationDrawable animationDrawable;
	
	/**
	 * Timer and task are only cancelled and cleared in onDestroy.
	 */
	private Timer timer;
	
	private TimerTask task;
	
	private Handler handler;
	
	/**
	 * 网络状态0：无网络  1：有网络  下拉时判断
	 */
	int net_state;
	
	/**
	 * 下拉刷新前的新闻数量
	 */
	int news_size_old;
	
	/**
	 * 上拉加载后的新闻数量
	 */
	public static int nowSize;
	
	/**
	 * 上拉加载前的新闻数量
	 */
	private int lastSize;
	
	private AlphaAnimation myAnimation_Alpha; 
	
	private ArrayList<String> docidList;
	
	private AppApplication app;
	
	/**
	 * Stops any pending timer work when the fragment is destroyed, nulling the fields so a second
	 * cancel is skipped.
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
		m = 0;
	}

	/**
	 * Gets the three DAO singletons from the application's SQL helper and reads url and channel
	 * from the arguments. Without a bundle both become empty strings; a bundle missing a key gives
	 * null.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mNewsManage = NewsManage.getManage(AppApplication.getApp().getSQLHelper());
		mTopNewsManage = TopNewsManage.getManage(AppApplication.getApp().getSQLHelper());
		mIsReadingManage=IsReadingManage.getManage(AppApplication.getApp().getSQLHelper());
		Bundle bundle=getArguments();
		url = (bundle != null ? bundle.getString("url") : "");
		channel = (bundle != null ? bundle.getString("channel") : "");
		isReadingList=AppApplication.getApp().getIsReading();
		this.app = AppApplication.getApp();
	}
	
	/**
	 * Inflates the list, sets up both pull directions and the loading view, then defers loading
	 * cached data to noNetState.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.xinwen_list_fragment, container,false);
		mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.xw_pull_list);
		m_refesh_result=(TextView)view.findViewById(R.id.xw_refesh);
		
		// BOTH enables pull-down (refresh) and pull-up (load more) on the same list.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		initIndicaters();
		topList = mPullRefreshListView.getRefreshableView();
		topList.setHeaderDividersEnabled(false);
		// mAdapter is still null on a first creation; a real adapter is set later when data is
		// parsed.
		mPullRefreshListView.setAdapter(mAdapter);
		mPullRefreshListView.setOnItemClickListener(this);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
				@Override
				public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
					
					// Update the LastUpdatedLabel
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
					String time = simpleDateFormat.format(new Date());
					mPullRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新:" + time);
					 
					// Do work to refresh the list here.
					getRefreshDatas();
					// Resets paging so the next pull-up asks for next_2 again.
					count = 1;
					if (mAdapter != null) {
						mAdapter.notifyDataSetChanged();
					}
					
					// Call onRefreshComplete when the list has been refreshed.
					mPullRefreshListView.postDelayed(new Runnable() {
						@Override
						public void run() {
								mPullRefreshListView.onRefreshComplete();
							}
					}, 1000);
					}
				@Override
				public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
					 // Load the next page.
					m_refesh_result.setVisibility(View.GONE);
					// Raised before the request, so the first pull-up after a refresh loads page
					// 2.
					count++;
					getAddMoreDatas();
				}
			});
		
		ivNowLoading = (ImageView) view.findViewById(R.id.iv_now_loading);
		// Tapping the loader restarts the animation and refetches; onResume triggers this same
		// click via performClick.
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
		animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.loading_gif);  
		if (Build.VERSION.SDK_INT < 16) {
		ivNowLoading.setBackgroundDrawable(animationDrawable);
		} else {
		ivNowLoading.setBackground(animationDrawable);
		}  
		if (animationDrawable != null && !animationDrawable.isRunning()) {
			animationDrawable.start();
		}
		ivNowLoading.setVisibility(View.VISIBLE);
		// Network state is sampled once here; noNetState uses it to decide whether to refresh
		// after showing the cache.
		net_state = NetUtil.getNetworkState(activity);
		handler = new Handler();
		// A zero delay still defers noNetState to a later pass of the main message queue, after
		// onCreateView has returned the view.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				noNetState();
			}
		}, 0);
		return view;
	}

	/**
	 * Re-applies read marks, since the user may have opened items while away, then retries loading
	 * if the loader is still shown. In the loop, an item already marked read is never touched.
	 * Otherwise its flag follows the latest entry compared, so once any entry matches it becomes
	 * true and then stays. Example: channel "c", list ["cA","cB"], item B: j=0 sets false, j=1
	 * sets true.
	 */
	@Override
	public void onResume() {
		super.onResume();
		m_refesh_result.setVisibility(View.GONE);
		if (newsList != null) {
			for (int j = 0; j < isReadingList.size(); j++) {		
				String str=isReadingList.get(j);
				for (int i = 0; i < newsList.size(); i++) {	
					NewsListItemBean bean = newsList.get(i);
					String saveId=channel+bean.getDocId();			
					if (!bean.isReading()) {			
						if (saveId.equals(str)){
						    bean.setIsReading(true);
						}else {
							 bean.setIsReading(false);
						}
					}
				}
			}	
			if (mAdapter != null) {
				mAdapter.notifyDataSetChanged();
			}
			// Retries only with a network, no running animation and a visible loader, which covers
			// the no-network image left by a failed load.
			if (NetUtil.getNetworkState(getActivity()) !=0 &&
					!animationDrawable.isRunning()&&ivNowLoading.isShown()) {
				ivNowLoading.performClick();
			}			
		}
	}

	/**
	 * 无网络状态下，加载并显示缓存信息
	 */
	private void noNetState() {
		newsList = new ArrayList<NewsListItemBean>();
		lbList = new ArrayList<NewsListItemBean>();
		newsBean = mNewsManage.getNewsFromDB(url);
		
		String newsBeanJson = newsBean.getJson();
		try {
			if (newsBeanJson != null) {
				JSONObject obj = new JSONObject(newsBeanJson);
				// getString yields the raw text of the value, so an empty JSON array arrives as
				// "[]" and is skipped along with an empty string.
				if (!obj.getString("top_datas").isEmpty()&&!obj.getString("top_datas").equals("[]")) {
					JSONArray arrayTop = obj.getJSONArray("top_datas");
					for (int i = 0; i < arrayTop.length(); i++) {
						lbList.add(XutilsSetDatas.setNewsItem(arrayTop.getJSONObject(i)));
					}
					// Removing the previous header before adding the new one keeps a single
					// headline row.
					topList.removeHeaderView(header);
					header = new HeadlinesView(activity);
					header.initData(lbList);
					topList.addHeaderView(header);
				}
				JSONArray array = obj.getJSONArray("list_datas");
				for (int i = 0; i < array.length(); i++) {
					newsList.add(XutilsSetDatas.setNewsItem(array.getJSONObject(i)));
				}
				if (animationDrawable != null && animationDrawable.isRunning()) {
					animationDrawable.stop();
				}
				ivNowLoading.setVisibility(View.GONE);
				// A new adapter is needed because newsList now refers to a new list.
				mAdapter = new WJXinWenListDetailsAdapter(getActivity(), newsList);
				mPullRefreshListView.setAdapter(mAdapter);
				if (net_state != 0) {
				   getRefreshDatas();
				}
			} else {
				if (net_state != 0) {
					initDatas();
				}else {
					ToastFactory.getToast(activity, "暂无缓存请联网").show();
					ivNowLoading.setBackgroundResource(R.drawable.iv_no_net);
					ivNowLoading.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
	/**
     * 初始化指示器
     */
    private void initIndicaters() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
		String time = simpleDateFormat.format(new Date());
		mPullRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新:" + time); 
		ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true,false);
		startLabels.setPullLabel("下拉刷新");
		startLabels.setRefreshingLabel("正在加载");
		startLabels.setReleaseLabel("释放刷新");
		ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false,true);
		endLabels.setPullLabel("上拉获取更多");// 刚上拉时，显示的提示  
		endLabels.setRefreshingLabel("正在加载更多");// 刷新时  
		endLabels.setReleaseLabel("松开载入更多");// 上拉达到一定距离时，显示的提示  
	}
    
	/**
	 * 无缓存时，请求数据
	 */
	private void initDatas() {
		newsBean = mNewsManage.getNewsFromDB(url);
		newsList = new ArrayList<NewsListItemBean>();
		docidList = new ArrayList<String>();
		XutilsRequestUtil.requestParamsData(url, new CallBackResponseContent() {
			@Override
			public void getResponseContent(String result) throws Exception {
					JSONObject obj = new JSONObject(result);
					if (!obj.getString("top_datas").isEmpty()&&!obj.getString("top_datas").equals("[]")) {
						JSONArray arrayTop = obj.getJSONArray("top_datas");
						for (int i = 0; i < arrayTop.length(); i++) {
							lbList.add(XutilsSetDatas.setNewsItem(arrayTop.getJSONObject(i)));
							// Each docId is taken from a second parse of the same JSON object.
							docidList.add(XutilsSetDatas.setNewsItem(arrayTop.getJSONObject(i)).getDocId());
						}
						topList.removeHeaderView(header);
						header = new HeadlinesView(activity);
						header.initData(lbList);
						topList.addHeaderView(header);
					}
					JSONArray array = obj.getJSONArray("list_datas");
					for (int i = 0; i < array.length(); i++) {
						newsList.add(XutilsSetDatas.setNewsItem(array.getJSONObject(i)));
					}
					if (animationDrawable != null && animationDrawable.isRunning()) {
						animationDrawable.stop();
					}
					ivNowLoading.setVisibility(View.GONE);
					mAdapter = new WJXinWenListDetailsAdapter(getActivity(), newsList);
					mPullRefreshListView.setAdapter(mAdapter);
					// A cache row with url, time and json all present is overwritten; otherwise a
					// new row is built from url, refreshTime and the response.
					if (newsBean.getUrl() != null && newsBean.getTime() != null
							&& newsBean.getJson() != null) {
						mNewsManage.updateNewsData(result, refreshTime,url);
					} else {
						newsBean = new XinWenNewsSaveBean();
						newsBean.setUrl(url);
						newsBean.setTime(refreshTime);
						newsBean.setJson(result);
						mNewsManage.saveNewsToDB(newsBean);
					}
			}
			@Override
			public void getFailContent(String result) {
				if (animationDrawable != null && animationDrawable.isRunning()) {
					animationDrawable.stop();
				}
				ivNowLoading.setVisibility(View.GONE);
				ivNowLoading.setBackgroundResource(R.drawable.iv_no_net);
				ivNowLoading.setVisibility(View.VISIBLE);
				ToastFactory.getToast(getActivity(), "暂无数据,点击屏幕刷新").show();
			}
			
		});
		
	}
	
    /**
     * 下拉刷新
     */
    private void getRefreshDatas() {
    	// Total of list items and headlines before the refresh.
    	news_size_old = newsList.size()+lbList.size();
		XutilsRequestUtil.requestParamsData(url, new CallBackResponseContent() {
			@Override
			public void getResponseContent(String result) throws Exception {
				    JSONObject obj = new JSONObject(result);
				    docidList = new ArrayList<String>();
					if (!obj.getString("top_datas").isEmpty()&&!obj.getString("top_datas").equals("[]")) {
						// Headlines are replaced only when the response has some; with empty
						// top_datas the previous headline header stays.
						lbList.clear();
						JSONArray arrayTop = obj.getJSONArray("top_datas");
						for (int i = 0; i < arrayTop.length(); i++) {
							lbList.add(XutilsSetDatas.setNewsItem(arrayTop.getJSONObject(i)));
							docidList.add(XutilsSetDatas.setNewsItem(arrayTop.getJSONObject(i)).getDocId());
						}
						topList.removeHeaderView(header);
						header = new HeadlinesView(activity);
						header.initData(lbList);
						topList.addHeaderView(header);
					}
					// Cleared in place so an existing adapter keeps pointing at the same list.
					newsList.clear();
					JSONArray array = obj.getJSONArray("list_datas");
					for (int i = 0; i < array.length(); i++) {
						newsList.add(XutilsSetDatas.setNewsItem(array.getJSONObject(i)));
						// newsList was just cleared, so index i is the item added in this
						// iteration.
						docidList.add(newsList.get(i).getDocId());
					}
					if (mAdapter == null) {
						mAdapter = new WJXinWenListDetailsAdapter(getActivity(), newsList);
						mPullRefreshListView.setAdapter(mAdapter);
					} else {
						mAdapter.notifyDataSetChanged();
					}
					if (animationDrawable != null && animationDrawable.isRunning()) {
						animationDrawable.stop();
					}
					ivNowLoading.setVisibility(View.GONE);
					if (animationDrawable != null && animationDrawable.isRunning()) {
						animationDrawable.stop();
					}
					ivNowLoading.setVisibility(View.GONE);
					
					// A response with at least one item goes to the new-item count; an empty
					// response takes the network-error message below.
					if (docidList != null && docidList.size()!=0) {
						// Collect the docids of the cached data to count the new items
						Set<String> noNet_beans = new HashSet<String>();
						// Reads the cache again so the comparison uses the response saved before
						// this one.
						newsBean = mNewsManage.getNewsFromDB(url);
						String newsBeanJson = newsBean.getJson();
						if (newsBeanJson != null) {
							try {
								JSONObject obj_noNet = new JSONObject(newsBeanJson);
									if (!obj_noNet.getString("top_datas").isEmpty()&&!obj_noNet.getString("top_datas").equals("[]")) {
										JSONArray array_noNet = obj_noNet.getJSONArray("top_datas");
										for (int i = 0; i < array_noNet.length(); i++) {
											noNet_beans.add((String) ((JSONObject) array_noNet.get(i)).getString("docid"));
										}
									}
									JSONArray array_list = obj_noNet.getJSONArray("list_datas");
									for (int i = 0; i < array_list.length(); i++) {
										noNet_beans.add((String) ((JSONObject) array_list.get(i)).getString("docid"));
									}
									// Counts response docids absent from the cache. Example:
									// cached {A,B,C}, response [A,D,E,B] gives 2, shown as
									// "更新了2条新内容". Ids repeated in the response are each counted.
									if (noNet_beans != null && noNet_beans.size()!=0) {
										beforeSize = 0;
										for (String str : docidList) {
											if (!noNet_beans.contains(str)) {
												beforeSize++;
											}
										}
										if (beforeSize!=0) {
											// The count is copied into a final local so the
											// delayed task shows this refresh's number even if
											// beforeSize changes before it runs.
											final int newCount = beforeSize;
											mPullRefreshListView.postDelayed(new Runnable() {
												@Override
												public void run() {
														mPullRefreshListView.onRefreshComplete();
														m_refesh_result.setVisibility(View.VISIBLE);
														m_refesh_result.setText("更新了" + newCount + "条新内容");
														myAnimation_Alpha = new AlphaAnimation(1.0f, 0.0f);
														myAnimation_Alpha.setDuration(4000);
														myAnimation_Alpha.setFillBefore(false);
														myAnimation_Alpha.setFillAfter(true);
														m_refesh_result.startAnimation(myAnimation_Alpha);
														// beforeSize is also zeroed before each count, and
														// this task shows the count taken when it was
														// posted.
														beforeSize = 0;
												}
											}, 1000);
											// The cache is rewritten only when new docids were
											// found; when nothing is new the stored response stays
											// as it was.
											if (newsBean.getUrl() != null && newsBean.getTime() != null
													&& newsBean.getJson() != null) {
												mNewsManage.updateNewsData(result, refreshTime,url);
											} else {
												newsBean = new XinWenNewsSaveBean();
												newsBean.setUrl(url);
												newsBean.setTime(refreshTime);
												newsBean.setJson(result);
												mNewsManage.saveNewsToDB(newsBean);
											}
										}else {
											// No new docids: the banner says the list is already
											// current.
											mPullRefreshListView.postDelayed(new Runnable() {
												@Override
												public void run() {
														mPullRefreshListView.onRefreshComplete();
														m_refesh_result.setVisibility(View.VISIBLE);
														m_refesh_result.setText("已是最新");
														myAnimation_Alpha = new AlphaAnimation(1.0f, 0.0f);
														myAnimation_Alpha.setDuration(4000);
														myAnimation_Alpha.setFillBefore(false);
														myAnimation_Alpha.setFillAfter(true);
														m_refesh_result.startAnimation(myAnimation_Alpha);
												}
											}, 1000);
										}	
									}
							} catch (Exception e) {
							}
						} else {
							// No cached json yet, so this response becomes the first cache row for
							// url.
							newsBean = new XinWenNewsSaveBean();
							newsBean.setUrl(url);
							newsBean.setTime(refreshTime);
							newsBean.setJson(result);
							mNewsManage.saveNewsToDB(newsBean);
						}
					}else {
						mPullRefreshListView.postDelayed(new Runnable() {
							@Override
							public void run() {
									mPullRefreshListView.onRefreshComplete();
									m_refesh_result.setVisibility(View.VISIBLE);
									m_refesh_result.setText("无法连接到网络，请检查网路设置");
									myAnimation_Alpha = new AlphaAnimation(1.0f, 0.0f);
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
				// Request failure keeps the old items on screen and only shows the network-error
				// banner.
				mPullRefreshListView.postDelayed(new Runnable() {
					@Override
					public void run() {
							mPullRefreshListView.onRefreshComplete();
							m_refesh_result.setVisibility(View.VISIBLE);
							m_refesh_result.setText("无法连接到网络，请检查网路设置");
							myAnimation_Alpha = new AlphaAnimation(1.0f, 0.0f);
							myAnimation_Alpha.setDuration(2000);
							myAnimation_Alpha.setFillBefore(false);
							myAnimation_Alpha.setFillAfter(true);
							m_refesh_result.startAnimation(myAnimation_Alpha);
					}
				}, 1000);
			}
		});
		// Runs right after the request is issued and reads newsList as it stands then: with items
		// the loader is hidden, otherwise the no-network image is shown.
		if (animationDrawable != null && animationDrawable.isRunning()) {
			animationDrawable.stop();
		}
		if (newsList != null && !newsList.isEmpty()) {
			ivNowLoading.setVisibility(View.GONE);
		}else {
			ivNowLoading.setBackgroundResource(R.drawable.iv_no_net);
			ivNowLoading.setVisibility(View.VISIBLE);
			
		}
	}
    
    /**
     * 上拉加载更多
     */
    private void getAddMoreDatas() {
    	// Size before loading, compared with nowSize to tell whether anything was added.
    	lastSize = newsList.size();
    	// Page url: every "documents" in url becomes "next_" plus count, e.g. count 3 gives
    	// "next_3" in its place.
    	String url_str = url.replace("documents", "next_" + count);
		XutilsRequestUtil.requestParamsData(url_str,new CallBackResponseContent() {
			@Override
			public void getResponseContent(String result) throws Exception {
					JSONObject obj = new JSONObject(result);
					JSONArray array = obj.getJSONArray("list_datas");
					for (int i = 0; i < array.length(); i++) {
						// Whether a repeated item is skipped depends on how NewsListItemBean
						// defines equals.
						if (!newsList.contains(XutilsSetDatas.setNewsItem(array.getJSONObject(i)))) {
							newsList.add(XutilsSetDatas.setNewsItem(array.getJSONObject(i)));
						}
						// docidList stays null until initDatas or a refresh response sets it, for
						// example after a cache-only offline load.
						if (docidList != null) {
							docidList.add(XutilsSetDatas.setNewsItem(array.getJSONObject(i)).getDocId());
						}
					}
					// Kept in a static field, so it holds the size from the most recent load-more
					// of any instance.
					nowSize = newsList.size();
					if (nowSize > lastSize) {
						if (mAdapter == null) {
							mAdapter = new WJXinWenListDetailsAdapter(getActivity(), newsList);
							mPullRefreshListView.setAdapter(mAdapter);
						} else {
							mAdapter.notifyDataSetChanged();
						}
						mPullRefreshListView.postDelayed(new Runnable() {
							@Override
							public void run() {
								mPullRefreshListView.onRefreshComplete();
							}
						}, 0);
					}else {//上拉加载更多的时候没有数据
						Toast.makeText(getActivity(), "没有更多文章", Toast.LENGTH_SHORT).show();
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
				Toast.makeText(activity, "没有更多了", Toast.LENGTH_SHORT).show();
				// Undoes the raise from onPullUpToRefresh so the next pull-up retries the same
				// page.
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
    
    /**
     * ListView子Item的监听事件
     */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (lbList != null && !lbList.isEmpty() && lbList.size() > 0) {
			this.app.insertIsReading(channel+newsList.get(position-2).getDocId());
			String type=newsList.get(position-2).getType();	
			if (type!=null) {
			   if ("视频".equals(type)) {
					Intent intent = new Intent(activity, VideoXinWenDetailsActivity.class);
				    intent.putExtra("url",newsList.get(position-2).getUrl());
					startActivity(intent);
				} else if ("直播".equals(type)) {
					Intent intent = new Intent(activity, YingXiangZBDetailsActivity.class);
					intent.putExtra("id",newsList.get(position-2).getDocId());
					intent.putExtra("videourl",newsList.get(position-2).getVideoUrl());
					intent.putExtra("url",newsList.get(position-2).getUrl());
					startActivity(intent);
				} else if ("图集".equals(type)) {
					Intent intent = new Intent(activity, XinWenDetailsActivity.class);
					intent.putExtra("url",newsList.get(position-2).getUrl());
					startActivity(intent);
				} else if ("图文".equals(type)) {
					Intent intent = new Intent(activity, XinWenDetailsActivity.class);
					intent.putExtra("url",newsList.get(position-2).getUrl());
					startActivity(intent);
				} else if ("网页".equals(type)) {
					if (newsList.get(position-2).getWebUrl() != null
							&& !"".equals(newsList.get(position-2).getWebUrl())) {
						Uri uri = Uri.parse(newsList.get(position-2).getWebUrl());
		            	Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		            	startActivity(intent);
					} else {
						Intent intent = new Intent(activity, XinWenWebDetailsActivity.class);
						intent.putExtra("url", newsList.get(position-2).getShareLink());
						intent.putExtra("title", newsList.get(position-2).getTitle());
						if (newsList.get(position-2).getImgUrl() != null) {
							intent.putExtra("shareImg", newsList.get(position-2).getImgUrl());
						}
						else {
							intent.putExtra("shareImg", "");
						}
						intent.putExtra("doCid", newsList.get(position-2).getDocId());
						intent.putExtra("cid",newsList.get(position-2).getcId());
						intent.putExtra("cname", newsList.get(position-2).getcName());
						intent.putExtra("updatedate", newsList.get(position-2).getUpdateDate());
						startActivity(intent);
					}
				} else if ("广告".equals(type)) {
					//点击广告详情页
					Intent intent = new Intent(activity, WebAdvertisementDetailsActivity.class);
					intent.putExtra("url", newsList.get(position-2).getUrl());
					intent.putExtra("source", "TTFragment");
					startActivity(intent);
				} else {
					Intent intent = new Intent(activity, XinWenDetailsActivity.class);
					intent.putExtra("url",newsList.get(position-2).getUrl());
					startActivity(intent);
				}
		   }else {
			  	// Items without a type open the web detail view with their url plus title, image,
			  	// ids and update date for sharing.
			  	Intent intent = new Intent(activity, XinWenWebDetailsActivity.class);
				intent.putExtra("url", newsList.get(position-2).getUrl());
				intent.putExtra("title", newsList.get(position-2).getTitle());
				if (newsList.get(position-2).getImgUrl() != null) {
					intent.putExtra("shareImg", newsList.get(position-2).getImgUrl());
				}
				else {
					intent.putExtra("shareImg", "");
				}
				intent.putExtra("doCid", newsList.get(position-2).getDocId());
				intent.putExtra("cid",newsList.get(position-2).getcId());
				intent.putExtra("cname", newsList.get(position-2).getcName());
				intent.putExtra("updatedate", newsList.get(position-2).getUpdateDate());
				startActivity(intent);
		}
			
		} else {
			this.app.insertIsReading(channel+newsList.get(position-1).getDocId());
			String type=newsList.get(position-1).getType();	
			if (type!=null) {
			   if ("视频".equals(type)) {
					Intent intent = new Intent(activity, VideoXinWenDetailsActivity.class);
				    intent.putExtra("url",newsList.get(position-1).getUrl());
					startActivity(intent);
				} else if ("直播".equals(type)) {
					Intent intent = new Intent(activity, YingXiangZBDetailsActivity.class);
					intent.putExtra("id",newsList.get(position-1).getDocId());
					intent.putExtra("videourl",newsList.get(position-1).getVideoUrl());
					intent.putExtra("url",newsList.get(position-1).getUrl());
					startActivity(intent);
				} else if ("图集".equals(type)) {
					Intent intent = new Intent(activity, XinWenDetailsActivity.class);
					intent.putExtra("url",newsList.get(position-1).getUrl());
					startActivity(intent);
				} else if ("图文".equals(type)) {
					Intent intent = new Intent(activity, XinWenDetailsActivity.class);
					intent.putExtra("url",newsList.get(position-1).getUrl());
					startActivity(intent);
				} else if ("网页".equals(type)) {
					if (newsList.get(position-1).getWebUrl() != null
							&& !"".equals(newsList.get(position-1).getWebUrl())) {
						Uri uri = Uri.parse(newsList.get(position-1).getWebUrl());
		            	Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		            	startActivity(intent);
					} else {
							Intent intent = new Intent(activity, XinWenWebDetailsActivity.class);
							intent.putExtra("url", newsList.get(position-1).getShareLink());
							intent.putExtra("title", newsList.get(position-1).getTitle());
							if (newsList.get(position-1).getImgUrl() != null) {
								intent.putExtra("shareImg", newsList.get(position-1).getImgUrl());
							}
							else {
								intent.putExtra("shareImg", "");
							}
							intent.putExtra("doCid", newsList.get(position-1).getDocId());
							intent.putExtra("cid",newsList.get(position-1).getcId());
							intent.putExtra("cname", newsList.get(position-1).getcName());
							intent.putExtra("updatedate", newsList.get(position-1).getUpdateDate());
							startActivity(intent);
					}
				} else if ("广告".equals(type)) {
					//点击广告详情页
					Intent intent = new Intent(activity, WebAdvertisementDetailsActivity.class);
					intent.putExtra("url", newsList.get(position-1).getUrl());
					intent.putExtra("source", "TTFragment");
					startActivity(intent);
				} else {
					Intent intent = new Intent(activity, XinWenDetailsActivity.class);
					intent.putExtra("url",newsList.get(position-1).getUrl());
					startActivity(intent);
				}
		   }else {
			  	Intent intent = new Intent(activity, XinWenWebDetailsActivity.class);
				intent.putExtra("url", newsList.get(position-1).getUrl());
				intent.putExtra("title", newsList.get(position-1).getTitle());
				if (newsList.get(position-1).getImgUrl() != null) {
					intent.putExtra("shareImg", newsList.get(position-1).getImgUrl());
				}
				else {
					intent.putExtra("shareImg", "");
				}
				intent.putExtra("doCid", newsList.get(position-1).getDocId());
				intent.putExtra("cid",newsList.get(position-1).getcId());
				intent.putExtra("cname", newsList.get(position-1).getcName());
				intent.putExtra("updatedate", newsList.get(position-1).getUpdateDate());
				startActivity(intent);
		}
	}
  }

  /**
   * Fragment当前状态是否处于可见状态
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
	super.setUserVisibleHint(isVisibleToUser);
	if (isVisibleToUser && isResumed()) {       
		// 可见，并且已经触发onResume（）方法
		onResume();
	} else if (!isVisibleToUser) {
		// 不可见的时候
		onPause();
	}
  }
  
  /**
   * Downloads the ad image when the url stored under "adimage" differs from the one last saved and
   * is not the literal "adimage". The image is decoded, written to a file named after the current
   * yyyy-MM-dd date, and then both preferences are recorded. The connection runs on the calling
   * thread, and any error is printed and leaves the preferences unchanged.
   */
  private void initADData() {
	  	String adImage = SharePreferences.getADImage(activity, "adimage").toString();				//当前接口请求到的URL地址
		String DBImage = SharePreferences.getADstyle(activity, "adstyle").toString();			//本地保存图片的url地址
		if (!DBImage.equals(adImage) && !adImage.equals("adimage")) {
			try {
				URL iconUrl = new URL(adImage); 							
				HttpURLConnection http = (HttpURLConnection) iconUrl.openConnection();	
				int length = http.getContentLength();	
		
				http.connect();
				InputStream is = http.getInputStream();
				// The reported content length is used as the buffer size.
				BufferedInputStream bis = new BufferedInputStream(is, length); 
				Bitmap bm = BitmapFactory.decodeStream(bis);
				SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
				String nowTime = simpleDateFormat1.format(new Date());
				
		        // Preferences change only after the file is written, so a failed save leaves the
		        // old url in place and the next call downloads again.
		        if (FileUtilCache.saveBitmapToFile(bm, nowTime + ".jpg", activity)) {		//保存广告页面到手机空间
		        	SharePreferences.setADPubdate(activity, nowTime + ".jpg");
		        	SharePreferences.setADstyle(activity, adImage);
		        }
				bis.close();
				is.close();
			} catch (Exception e) {
					e.printStackTrace();
			}	
		} 
	}
 
}
