/*
 * Shows a pull-to-refresh list of video news items, each with an inline player, title, time and
 * share button. Loading starts from the JSON cached under url: noNetCache shows it and then calls
 * getRefreshDatas, and initDatas loads from the network when there is no cache. Pull-down calls
 * getRefreshDatas, which rebuilds mList, counts docids missing from the cache, shows a fading
 * banner and rewrites the cache row. Pull-up calls getAddMoreDatas, which fetches the page
 * numbered by count and appends unseen items. MyAdapter reads the shared mList directly, and items
 * whose "影像视频"+docId key is in the app's reading list get a grey title.
 */
package com.landevik.wenjin.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.landevik.wenjin.R;
import com.landevik.wenjin.activity.VideoXinWenDetailsActivity;
import com.landevik.wenjin.app.AppApplication;
import com.landevik.wenjin.base.BaseActivity;
import com.landevik.wenjin.base.BaseFragment;
import com.landevik.wenjin.bean.NewsListItemBean;
import com.landevik.wenjin.bean.YXSaveBean;
import com.landevik.wenjin.dao.YXManage;
import com.landevik.wenjin.exploreexpress.UmengSharePopupwindow;
import com.landevik.wenjin.utils.CallBackResponseContent;
import com.landevik.wenjin.utils.NetUtil;
import com.landevik.wenjin.utils.StringUtil;
import com.landevik.wenjin.utils.TimeUtil;
import com.landevik.wenjin.utils.ToastFactory;
import com.landevik.wenjin.utils.UniversalImageLoadTool1;
import com.landevik.wenjin.utils.XutilsRequestUtil;
import com.landevik.wenjin.utils.XutilsSetDatas;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements UMShareListener so the share popup created in onAttach reports its outcome back here
 * as toasts.
 */
public class YingXiangVideoFragment extends BaseFragment implements UMShareListener{
	public PullToRefreshListView listView;
	public MyAdapter adapter;
	/**
	 * Replaced by noNetCache and initDatas, cleared and refilled by getRefreshDatas, and appended
	 * to by getAddMoreDatas; MyAdapter reads this field on every call.
	 */
	private List<NewsListItemBean> mList;//数据源
	/**
	 * Page number for load-more: reset to 1 on pull-down, raised before each pull-up request and
	 * lowered again when that request fails.
	 */
	private int count = 1;
	public ImageView ivNowLoading;

	private YXManage mYXManage;
	private Handler handler;
	private YXSaveBean saveBean;
	AnimationDrawable animationDrawable;
	private String url;
	public static int nowSize;
	/**
	 * List size before a load-more request, compared with nowSize afterwards to tell whether the
	 * page added anything.
	 */
	private int lastSize;
	int news_size_old;
	/**
	 * Number of docids in the latest response that are not in the cached JSON.
	 */
	int beforeSize = 0;
	private TextView m_refesh_result;
	private AlphaAnimation myAnimation_Alpha;
	/**
	 * Written as the cache row's time on every insert and update; nothing in this class changes
	 * it.
	 */
	private String refreshTime = "1212121212";
	private ArrayList<String> docidList;
	/**
	 * Read-state keys in the form "影像视频"+docId, taken from the application; clicks in MyAdapter
	 * add keys through app.insertIsReading.
	 */
	private ArrayList<String> isReadingList;
	private AppApplication app;
	private UmengSharePopupwindow uShare;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// These are set here because onCreateView's posted load and the adapters use them.
		mYXManage = YXManage.getManage(AppApplication.getApp().getSQLHelper());
		isReadingList = AppApplication.getApp().getIsReading();
		app = AppApplication.getApp();
		// Serves both as the request address and as the cache key; getAddMoreDatas derives page
		// addresses from it by replacing "documents".
		url = "http://media.example/app/yingxiang/shipin/documents.json";
		uShare = new UmengSharePopupwindow(getActivity());
		uShare.setUMShareListener(this);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.yx_video_fragment,null);
		listView = (PullToRefreshListView) view.findViewById(R.id.lv_yx_video);
		// Needs listView, so it has to come after the findViewById above.
		initIndicaters();
		m_refesh_result = (TextView) view.findViewById(R.id.xw_refesh);
		// Built but not attached here; noNetCache or initDatas attaches an adapter once data is
		// ready.
		adapter = new MyAdapter(getActivity());
		// BOTH enables the pull-down and pull-up callbacks set up in initRefresh.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		initRefresh();
		ivNowLoading = (ImageView) view.findViewById(R.id.iv_now_loading);
		/*gif动画图*/
		animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.loading_gif);
		// View.setBackground exists only from API 16, so older devices use the deprecated setter.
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
		// The zero delay runs the load after onCreateView has returned the view. noNetCache shows
		// any cached JSON and refreshes it, or loads through initDatas when there is no cache.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				noNetCache();
			}
		}, 0);
		return view;
	}
	@Override
	public void onResume() {
		super.onResume();
		m_refesh_result.setVisibility(View.GONE);
		// An item ends up read if it was already read or any key matches. Example: keys
		// ["影像视频A","影像视频B"] and item B: j=0 sets false, j=1 sets true, and no later key can clear
		// it because read items are skipped.
		if(mList != null){
			for(int j = 0;j<isReadingList.size();j++){
				String str = isReadingList.get(j);
				for(int i = 0;i<mList.size();i++){
					NewsListItemBean bean = mList.get(i);
					String saveId = "影像视频"+bean.getDocId();
					if(!bean.isReading()){
						if(saveId.equals(str)){
							bean.setIsReading(true);
						}else {
							bean.setIsReading(false);
						}
					}
				}
			}
			adapter.notifyDataSetChanged();
		}
		//当联网没成功，并且动画已经停止，处于可见的状态时，自动的刷新；等网络联通时，会自动的加载数据
		if (NetUtil.getNetworkState(getActivity()) != 0 && !animationDrawable.isRunning()
				&& ivNowLoading.isShown()) {
			ivNowLoading.performClick();
		}
	}
	/**
	 * 当没网络时候读取的缓存数据
	 */
	private void noNetCache() {
		mList = new ArrayList<>();
		saveBean = mYXManage.getNewsFromDB(url);
		String videoJson = saveBean.getJson();
		try {
			// With cached JSON the list is shown at once and then refreshed; without it, loading
			// waits for the network.
			if (videoJson != null && !TextUtils.isEmpty(videoJson)) {
				JSONObject obj_noNet = new JSONObject(videoJson);
				JSONArray array_noNet = obj_noNet.getJSONArray("list_datas");
				for (int i = 0; i < array_noNet.length(); i++) {
					JSONObject object = (JSONObject) array_noNet.get(i);
					mList.add(XutilsSetDatas.setNewsItem((JSONObject) array_noNet.get(i)));
				}
				if (animationDrawable != null && animationDrawable.isRunning()) {
					animationDrawable.stop();
				}
				ivNowLoading.setVisibility(View.GONE);
				// MyAdapter reads mList itself, so the new adapter shows the items just parsed.
				adapter = new MyAdapter(getActivity());
				listView.setAdapter(adapter);
				//读取完以后去网络请求数据做对比
				getRefreshDatas();
			}else {
				initDatas();
			}
		}catch (Exception e){

		}
	}
	/**
	 * 上下拉刷新摘要信息
	 */
	private void initIndicaters() {
		// 这里得到的是控件的标识文理。类似于安卓中的TextView。以下的也是
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
		String time = dateFormat.format(new Date());
		listView.getLoadingLayoutProxy().setLastUpdatedLabel("上次刷新时间"+time);
		// (true, false) selects the pull-down header labels; the (false, true) call below selects
		// the pull-up footer labels.
		ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("下拉刷新");// 刚下来时，提示文字
		startLabels.setRefreshingLabel("正在加载...");// 刷新时
		startLabels.setReleaseLabel("松开刷新数据");// 松开鼠标获取数据的时候
		ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("加载更多");// 刚上拉时，执行的
		endLabels.setRefreshingLabel("正在加载...");// 加载过程的显示
		endLabels.setReleaseLabel("松开载入更多");// 松开加载获取数据的显示

	}
	/**
	 * 刷新，获取数据
	 */
	private void initRefresh() {
		// OnRefreshListener2 gives pull-down and pull-up separate callbacks.
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
				String time = dateFormat.format(new Date());
				// 刷新过程中
				listView.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新:"+time);
				// The request is asynchronous, so count is reset before any response arrives; the
				// next pull-up then asks for next_2.
				getRefreshDatas();
				count = 1;
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
					// Ends the spinner after one second whether or not the request has finished;
					// getRefreshDatas posts its own completion as well.
					listView.postDelayed(new Runnable() {
					@Override
					public void run() {
						listView.onRefreshComplete();
					}
				}, 1000);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Raised before the request because getAddMoreDatas builds the page address from
				// count.
				count++;
				getAddMoreDatas();
				m_refesh_result.setVisibility(View.GONE);
				listView.postDelayed(new Runnable() {
					@Override
					public void run() {
						listView.onRefreshComplete();
					}
				}, 1000);
			}
		});
	}
	/**
	 * 加载摘要页面数据
	 */
	private void initDatas() {
		// The row is read first so the success callback can choose between inserting a new row and
		// updating the existing one.
		saveBean = mYXManage.getNewsFromDB(url);
		mList = new ArrayList<>();
		XutilsRequestUtil.requestParamsData(url, new CallBackResponseContent() {
			@Override
			public void getResponseContent(String result) throws Exception {
				JSONObject obj = new JSONObject(result);
				JSONArray array = obj.getJSONArray("list_datas");
				for (int i = 0; i < array.length(); i++) {
					mList.add(XutilsSetDatas.setNewsItem((JSONObject) array.get(i)));
				}
				if (animationDrawable != null && animationDrawable.isRunning()) {
					animationDrawable.stop();
				}
				ivNowLoading.setVisibility(View.GONE);
				adapter = new MyAdapter(getActivity());
				listView.setAdapter(adapter);
				// Any null field counts as no cache row, so a new "sp" row is inserted; otherwise
				// the row found under url is updated.
				if(saveBean.getUrl() == null || saveBean.getTime() == null || saveBean.getJson() == null){
					saveBean = new YXSaveBean();
					saveBean.setUrl(url);
					saveBean.setTime(refreshTime);
					saveBean.setJson(result);
					saveBean.setType("sp");
					mYXManage.saveNewsToDB(saveBean);
				}else{
					mYXManage.updateNewsData(result, refreshTime, url);
				}
			}
			@Override
			public void getFailContent(String result) {
				if (animationDrawable != null && animationDrawable.isRunning()) {
					animationDrawable.stop();
				}
				ivNowLoading.setVisibility(View.GONE);
				// The no-net picture replaces the animation; a tap puts the animation back and
				// retries through getRefreshDatas.
				ivNowLoading.setBackgroundResource(R.drawable.iv_no_net);
				ivNowLoading.setVisibility(View.VISIBLE);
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
				// Attaches the adapter from onCreateView over the empty mList, so the list shows
				// no rows.
				listView.setAdapter(adapter);
			}
		});
	}
	/**
	 * 重新刷新页面数据
	 */
	private void getRefreshDatas() {
		// Any playing video is stopped because the rows and their players are about to be rebuilt.
		JCVideoPlayer.releaseAllVideos();
		saveBean = mYXManage.getNewsFromDB(url);
		if(mList!=null){
			news_size_old = mList.size();
		}
		XutilsRequestUtil.requestParamsData(url, new CallBackResponseContent() {
			@Override
			public void getResponseContent(String result) throws Exception {
				JSONObject obj = new JSONObject(result);
				JSONArray array = obj.getJSONArray("list_datas");
				// An empty response leaves the list, banner and cache unchanged; only the
				// pull-down's own one-second completion ends the spinner.
				if (array.length() != 0) {
					mList.clear();
					docidList = new ArrayList<>();
					for (int i = 0; i < array.length(); i++) {
						mList.add(XutilsSetDatas.setNewsItem((JSONObject)array.get(i)));
						docidList.add(mList.get(i).getDocId());
						// Same marking rule as onResume: once any key matches, the item stays
						// read.
						if(isReadingList != null && isReadingList.size()>0){
							for(int j = 0; j<isReadingList.size();j++){
								String readingId = isReadingList.get(j);
								String xinwenId = "影像视频"+mList.get(i).getDocId();
								if(!mList.get(i).isReading()){
									if(readingId.equals(xinwenId)){
										mList.get(i).setIsReading(true);
									}else {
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
					adapter = new MyAdapter(getActivity());
					listView.setAdapter(adapter);
					if (docidList != null && docidList.size() != 0) {
						Set<String> noNet_beans = new HashSet<>();
						saveBean = mYXManage.getNewsFromDB(url);
						// With no cached JSON, no banner is shown and the response is stored as the
						// first cache row.
						String videoJson = saveBean.getJson();
						if(videoJson!=null){
							try{
								JSONObject obj_noNet = new JSONObject(videoJson);
								JSONArray array_noNet = obj_noNet.getJSONArray("list_datas");
								for(int i = 0;i<array_noNet.length();i++){
									JSONObject object = (JSONObject) array_noNet.get(i);
									// Only the cached docids are needed, to compare with
									// docidList.
									noNet_beans.add(object.getString("docid"));
								}
								// If the cache holds no items, neither banner is shown and the
								// cache is not rewritten.
								if(noNet_beans != null && noNet_beans.size() != 0){
									// 统计缓存中没有的新条目数
									beforeSize = 0;
									// Example: cached {a, b, c} and response [d, a, b] give
									// beforeSize 1 and the banner "更新了1条新内容".
									for(String str: docidList){
										if(!noNet_beans.contains(str)){
											beforeSize = beforeSize + 1;
										}
									}
									// The cache is rewritten only when new docids appear; with
									// none, the stored JSON already has the same ids.
									if(beforeSize != 0){
										final int newCount = beforeSize;
										listView.postDelayed(new Runnable() {
											@Override
											public void run() {
												listView.onRefreshComplete();
												m_refesh_result.setVisibility(View.VISIBLE);
												m_refesh_result.setText("更新了"+ newCount+"条新内容");
												// Fades from opaque to clear over four seconds;
												// setFillAfter keeps it clear while its visibility
												// stays VISIBLE.
												myAnimation_Alpha = new AlphaAnimation(1.0f, 0.0f);
												myAnimation_Alpha.setDuration(4000);
												myAnimation_Alpha.setFillBefore(false);
												myAnimation_Alpha.setFillAfter(true);
												m_refesh_result.startAnimation(myAnimation_Alpha);
												// beforeSize is also zeroed before each count, and
												// this shows the count taken when it was posted.
												beforeSize = 0;
											}
										}, 1000);
										if(saveBean.getUrl() == null || saveBean.getTime() == null || saveBean.getJson() == null){
											saveBean = new YXSaveBean();
											saveBean.setUrl(url);
											saveBean.setTime(refreshTime);
											saveBean.setJson(result);
											saveBean.setType("sp");
											mYXManage.saveNewsToDB(saveBean);
										}else{
											mYXManage.updateNewsData(result, refreshTime, url);
										}
									}else{
										listView.postDelayed(new Runnable() {
											@Override
											public void run() {
												listView.onRefreshComplete();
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
								Log.e("exception",e.toString());
							}
						}else{
							// First cache row for this url, written without a banner.
							saveBean = new YXSaveBean();
							saveBean.setUrl(url);
							saveBean.setTime(refreshTime);
							saveBean.setJson(result);
							saveBean.setType("sp");
							mYXManage.saveNewsToDB(saveBean);
						}
					} else {
						listView.postDelayed(new Runnable() {
							@Override
							public void run() {
								listView.onRefreshComplete();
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
			}
			@Override
			public void getFailContent(String result) {
				listView.postDelayed(new Runnable() {
					@Override
					public void run() {
						listView.onRefreshComplete();
						m_refesh_result.setVisibility(View.VISIBLE);
						m_refesh_result.setText("无法连接到网络，请检查网路设置");
						myAnimation_Alpha = new AlphaAnimation(1.0f, 0.0f);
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
				// The no-net picture appears only when there is nothing to show; otherwise the
				// existing rows stay visible.
				if(mList==null || mList.isEmpty()){
					ivNowLoading.setBackgroundResource(R.drawable.iv_no_net);
					ivNowLoading.setVisibility(View.VISIBLE);
				}else{
					ivNowLoading.setVisibility(View.GONE);
				}
			}
		});
	}
	/**
	 * 瀑布流加载更多内容
	 */
	private void getAddMoreDatas() {
		if(mList!=null){
			lastSize = mList.size();
		}
		// Example: with count 3, ".../documents.json" becomes ".../next_3.json".
		String addurl = url.replace("documents", "next_"+ count);
		XutilsRequestUtil.requestParamsData(addurl, new CallBackResponseContent() {
			@Override
			public void getResponseContent(String result) throws Exception {
				JSONObject obj = new JSONObject(result);
				JSONArray array = obj.getJSONArray("list_datas");
				for (int i=0;i<array.length();i++){
					// Duplicates are judged by NewsListItemBean equality, so items already in the
					// list are not appended again.
					if(!mList.contains(XutilsSetDatas.setNewsItem((JSONObject) array.get(i)))){
						mList.add(XutilsSetDatas.setNewsItem((JSONObject) array.get(i)));
					}
				}
				nowSize = mList.size();
				// If no item was added, the page is treated as the end of the list.
				if (nowSize > lastSize) {
					adapter.notifyDataSetChanged();
					listView.postDelayed(new Runnable() {
						@Override
						public void run() {
							// Posting with zero delay runs the completion after the current
							// message has finished.
							listView.onRefreshComplete();
						}
					},0);
				} else {
					Toast.makeText(getActivity(), "没有更多文章", Toast.LENGTH_SHORT).show();
					listView.postDelayed(new Runnable() {
						@Override
						public void run() {
							listView.onRefreshComplete();
						}
					},0);
				}
			}
			@Override
			public void getFailContent(String result) {
				Log.e("ERROR：", result);
				Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();
				// Brings count back so the next pull-up asks for the same page again; for example,
				// 2 fails, drops to 1, and the next pull asks for 2.
				count--;
				listView.postDelayed(new Runnable() {
					@Override
					public void run() {
						listView.onRefreshComplete();
					}
				},0);
			}
		});
	}
	/**
	 * An inner class, so it reads the fragment's current mList and uses the fragment's app, uShare
	 * and startActivity.
	 */
	class MyAdapter extends BaseAdapter {
		private Context context;
		public MyAdapter(Context context) {
			this.context = context;
		}
		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position serves as the id, so ids follow list order, not docids.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// New rows are inflated once and their views kept in a ViewHolder tag; recycled rows
			// reuse them.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(context).
						inflate(R.layout.item_yx_video, null);
				viewHolder.jcVideoPlayer = (JCVideoPlayerStandard) convertView.findViewById(R.id.jc_video);
				viewHolder.yxVideoTitle = (TextView) convertView.findViewById(R.id.yingxiang_video_title);
				viewHolder.yxPubTime = (TextView) convertView.findViewById(R.id.yingxiang_video_time);
				viewHolder.yxVideoShare = (ImageView) convertView.findViewById(R.id.yingxiang_video_share);
				// The player size comes from BaseActivity's large image size, so every row has the
				// same dimensions.
				ViewGroup.LayoutParams large_image_param = viewHolder.jcVideoPlayer.getLayoutParams();
				large_image_param.width = BaseActivity.large_image_width;
				large_image_param.height = BaseActivity.large_image_height;
				viewHolder.jcVideoPlayer.setLayoutParams(large_image_param);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.yxVideoTitle.setText(StringUtil.replace(mList.get(position).getTitle()));
			if (mList.get(position).isReading()) {
				viewHolder.yxVideoTitle.setTextColor(activity.getResources().getColor(R.color.zxs_fragment_item_time));
			} else {
				viewHolder.yxVideoTitle.setTextColor(Color.BLACK);
			}
			// The read key is stored before the details page opens, so onResume can grey this
			// title when the user returns.
			viewHolder.yxVideoTitle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity, VideoXinWenDetailsActivity.class);
					app.insertIsReading("影像视频"+mList.get(position).getDocId());
					intent.putExtra("url", mList.get(position).getUrl());
					startActivity(intent);
				}
			});
			viewHolder.jcVideoPlayer.thumbImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(activity, VideoXinWenDetailsActivity.class);
					app.insertIsReading("影像视频"+mList.get(position).getDocId());
					intent.putExtra("url", mList.get(position).getUrl());
					startActivity(intent);
				}
			});
			viewHolder.yxVideoShare.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// String concatenation turns a null field into the text "null" instead of
					// passing null.
					uShare.initShareParam("问津客户端", "" + mList.get(position).getTitle(), "" + mList.get(position).getImgUrl(), "" + mList.get(position).getShareLink());
					uShare.showPopupwindow();
					uShare.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				}
			});
			String time_str = TimeUtil.getTime(mList.get(position).getUpdateDate());
			viewHolder.yxPubTime.setText(time_str);
			// Rows without a video address hide the start button; otherwise the player is set up
			// with that address.
			if (mList.get(position).getVideoUrl() == null
					|| mList.get(position).getVideoUrl().isEmpty()) {
				viewHolder.jcVideoPlayer.startButton.setVisibility(View.GONE);
			}else{
				viewHolder.jcVideoPlayer.setUp(mList.get(position).getVideoUrl(), 1, "");
			}
			UniversalImageLoadTool1.disPlay(mList.get(position).getImgUrl(),
					viewHolder.jcVideoPlayer.thumbImageView, context, R.drawable.placehold16_9);
			return convertView;
		}
		class ViewHolder {
			JCVideoPlayerStandard jcVideoPlayer;
			TextView yxVideoTitle;
			TextView yxPubTime;
			ImageView yxVideoShare;
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		// Releases every player so no video keeps playing once the fragment is paused.
		JCVideoPlayer.releaseAllVideos();
	}

	@Override
	public void onStart(SHARE_MEDIA share_media) {

	}

	@Override
	public void onResult(SHARE_MEDIA share_media) {
		// Called by the share popup through the listener registered in onAttach.
		ToastFactory.getToast(getActivity(), "分享成功").show();
	}

	@Override
	public void onError(SHARE_MEDIA share_media, Throwable throwable) {
		ToastFactory.getToast(getActivity(), "分享失败").show();
	}

	@Override
	public void onCancel(SHARE_MEDIA share_media) {
		ToastFactory.getToast(getActivity(), "分享取消").show();
	}


	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// When the page becomes visible while resumed, onResume runs again to redo read marking
		// and the retry; when the page is hidden, onPause stops the videos.
		if (isVisibleToUser && isResumed()) {
			onResume();
		} else if (!isVisibleToUser) {
			onPause();
		}
	}

}
