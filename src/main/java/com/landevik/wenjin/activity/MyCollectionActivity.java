package com.landevik.wenjin.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.app.AppApplication;
import com.landevik.wenjin.base.BaseActivity;
import com.landevik.wenjin.bean.MyCollectionBean;
import com.landevik.wenjin.bean.XinWenNewsSaveBean;
import com.landevik.wenjin.bean.XinWenTopsLunBoBean;
import com.landevik.wenjin.dao.NewsManage;
import com.landevik.wenjin.dao.TopNewsManage;
import com.landevik.wenjin.utils.CallBackResponseContent;
import com.landevik.wenjin.utils.FileUtilCache;
import com.landevik.wenjin.utils.Optionsutil;
import com.landevik.wenjin.utils.SharePreferences;
import com.landevik.wenjin.utils.StatusBarUtil;
import com.landevik.wenjin.utils.ToastFactory;
import com.landevik.wenjin.utils.UniversalImageLoadTool;
import com.landevik.wenjin.utils.XutilsRequestUtil;
import com.landevik.wenjin.view.HeadListView;
import com.landevik.wenjin.view.HeadlinesView;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的收藏
 *
 */
public class MyCollectionActivity extends BaseActivity implements AdapterView.OnItemClickListener,View.OnClickListener {

	public static final int SET_NEWSLIST = 0;
	
	private PullToRefreshListView mPullRefreshListView;
	private String channel; // 栏目名


	/**
	 * 新闻列表
	 */
	private ArrayList<MyCollectionBean> newsList =null;

	private ArrayList<String> docidList;

	private ArrayList<String> commentNums;
	/**
	 * 顶部图片列表
	 */
	private List<XinWenTopsLunBoBean> mHeadImageList = null;
	public static int nowSize;
	private int count = 1;
	private XinWenNewsSaveBean newsBean = null;
	private MyCollectionAdapter mAdapter;
	
	private List<XinWenTopsLunBoBean> lbList;
	private XinWenNewsSaveBean topNewsBean =null; 
	private String refreshTime = "1212121212";

	private boolean isCollect =false;

	private NewsManage mNewsManage;
	private TopNewsManage mTopNewsManage;

	private TextView detail_setting;

	private ProgressBar progressbar;

	private HeadlinesView header;

	private LinearLayout placehold;
	private LinearLayout hearderViewLayout;
	
	private int lastSize;
	/**
	 * Read once in onCreate, so a login that happens while this screen stays open is not seen
	 * until the activity is recreated.
	 */
	private boolean isLogin;
	
	String json;

	String json_list;

	String fileRead;

	String fileRead_list;

	String result_json = null;

	String result_list = null;

	/**
	 * Collection fetch endpoint, assigned in onCreate and used by initDatas; the delete endpoint
	 * is written inline in clearRequest.
	 */
	private String url;
	private String userid;//用户id
	private String token;//请求所需的token

	/**
	 * Only sets up views and reads stored values; the network load waits for onResume so that it
	 * runs again each time the screen comes back to the front.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarUtil.setWindowStatusBarColor(this,R.color.zxs_xw_top_bg);
		setContentView(R.layout.xinwen_fragment_sp);
		findViewById(R.id.head_bar).setVisibility(View.VISIBLE);
		progressbar = (ProgressBar) findViewById(R.id.progressbar);
		placehold = (LinearLayout) findViewById(R.id.placehold);
		userid = SharePreferences.getUserId(this,"");
		// The token comes only from the launching Intent; without the "token" extra both requests
		// send a null token.
		token = getIntent().getStringExtra("token");
		fileRead = FileUtilCache.readNewsFile(this, "download_collect.txt");
		fileRead_list = FileUtilCache.readNewsFile(this, "download_json.txt");
		// The stored value is cast to Boolean, so the helper must return a Boolean here or the
		// cast throws.
		isLogin = (Boolean) SharePreferences.getIsLoginApp(MyCollectionActivity.this,
				"isLogin", false);
		mNewsManage = NewsManage.getManage(AppApplication.getApp()
				.getSQLHelper());
		mTopNewsManage = TopNewsManage.getManage(AppApplication.getApp()
				.getSQLHelper());
		url = "http://news.example/TrsAppServer/ownNewsCol/getOwnCollectNews.action";
		// 标题栏设置
		findViewById(R.id.onback).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						MyCollectionActivity.this.finish();
					}
				});

		detail_setting = (TextView)findViewById(R.id.detail_setting);
		detail_setting.setOnClickListener(this);

		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.xw_pull_list);
		// BOTH enables the pull gesture at the top and at the bottom, which is why initIndicaters
		// labels both loading layouts.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		initIndicaters();
		
		// newsList is still null here, so the adapter reports zero rows until initDatas swaps in a
		// loaded list.
		mAdapter = new MyCollectionAdapter(MyCollectionActivity.this, newsList);
		mPullRefreshListView.setAdapter(mAdapter);
		mPullRefreshListView.setOnItemClickListener(this);
		
	}

	

	

	/**
	 * The list is reloaded on every resume, not just the first, so collection changes made on
	 * other screens show up when the user returns.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if(isLogin){
			initDatas();
		}
	}



	/**
	 * Drops a leading U+FEFF byte-order mark so org.json does not fail on the first character;
	 * null and BOM-free strings come back unchanged.
	 */
	public String JSONTokener(String str_json) {
        if (str_json != null && str_json.startsWith("\ufeff")) { // 判断获取的json串中是否有bom标记
            str_json = str_json.substring(1); // 去除bom
        }
        return str_json;

    }

	/**
	 * 初始化指示器
	 */
	private void initIndicaters() {
		// 显示最后更新的时间
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
		// The time is taken once when the indicators are set up, so the "last updated" label shows
		// creation time, not the time of the latest load.
		String date = format.format(new Date());
		mPullRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(
				"最后更新:" + date);
		// (true, false) selects only the header loading layout, so these labels apply to pulling
		// down from the top.
		ILoadingLayout imageLoadingLayout = mPullRefreshListView
				.getLoadingLayoutProxy(true, false);
		imageLoadingLayout.setPullLabel("下拉刷新");
		imageLoadingLayout.setRefreshingLabel(("正在加载"));
		imageLoadingLayout.setReleaseLabel(("释放刷新"));
		
		// (false, true) selects only the footer loading layout, used when pulling up at the end of
		// the list.
		ILoadingLayout footLoadingLayout = mPullRefreshListView
				.getLoadingLayoutProxy(false, true);
		footLoadingLayout.setPullLabel("上拉获取更多");
		footLoadingLayout.setRefreshingLabel("正在加载更多");
		footLoadingLayout.setReleaseLabel("松开载入更多");
	}

	/**
	 * Posts the token to the collection endpoint and, in the callback, turns the reply into the
	 * list shown. The callback either shows the list, or shows the placeholder when the list is
	 * empty, the code is not "success", or the request fails.
	 */
	private void initDatas() {
		
		// A fresh list is built on each call and only assigned to newsList after parsing, so rows
		// from an earlier load are never merged in.
		final ArrayList<MyCollectionBean> loadedList = new ArrayList<MyCollectionBean>();
		docidList = new ArrayList<String>();
		
        RequestParams params =new RequestParams();
        params.addBodyParameter("token", token);
        // 发起请求
        XutilsRequestUtil.requestParamsData(params,url, new CallBackResponseContent() {
			
			@Override
			public void getResponseContent(String result) throws Exception {
				// Parsing errors are not caught here; getResponseContent declares Exception, so a
				// malformed reply leaves this method and the views stay as they were.
				JSONObject obj = new JSONObject(result);
				// The expected reply shape is {"code":"success","data":[...]}; any other code only
				// reveals the placeholder.
				if("success".equals(obj.getString("code"))){
				JSONArray array = obj.getJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = (JSONObject) array.get(i);
					MyCollectionBean entity = new MyCollectionBean();

					// Each field is optional and read as a string only when its key exists, so
					// absent keys leave the bean's value unset.
					if(object.has("nid"))
					entity.setNid(object.getString("nid"));

					if(object.has("wcmnid"))
					entity.setWcmnid(object.getString("wcmnid"));

					if(object.has("createtime"))
					entity.setCreatetiem(object.getString("createtime"));

					if(object.has("publishtime"))
					entity.setPublishtime(object.getString("publishtime"));
					
					if(object.has("title"))
					entity.setTitle(object.getString("title"));
					
					if(object.has("digest"))
					entity.setDigest(object.getString("digest"));

					if(object.has("source"))
					entity.setSource(object.getString("source"));
					
					if(object.has("picture"))
					entity.setPicture(object.getString("picture"));
					
					if(object.has("shareurl"))
					entity.setShareurl(object.getString("shareurl"));

					if(object.has("url"))
					entity.setUrl(object.getString("url"));
					
					if(object.has("columnid"))
					entity.setColumnid(object.getString("columnid"));

					if(object.has("browsenum"))
					entity.setBrowsenum(object.getString("browsenum"));

					if(object.has("praisenum"))
					entity.setPraisenum(object.getString("praisenum"));

					if(object.has("commentnum"))
					entity.setCommentnum(object.getString("commentnum"));

					if(object.has("collectnum"))
					entity.setCollectnum(object.getString("collectnum"));

					if(object.has("status"))
					entity.setStatus(object.getString("status"));

					if(entity.getShareurl() != null && (entity.getShareurl().contains("http://") || entity.getShareurl().contains("https://"))){
						loadedList.add(entity);
					}

					
				}
				// Storing the list in the field lets onItemClick and clearRequest index the same
				// list the adapter shows.
				newsList = loadedList;
				// The null check cannot match here since loadedList is always a new list; only the
				// size check decides.
				if(newsList == null || newsList.size() == 0){
					placehold.setVisibility(View.VISIBLE);
					mPullRefreshListView.setVisibility(View.GONE);
					
					
				}else {
					placehold.setVisibility(View.GONE);
					mPullRefreshListView.setVisibility(View.VISIBLE);
					// A new adapter is set instead of updating the old one, because the old
					// adapter still holds the previous list reference.
					mAdapter = new MyCollectionAdapter(MyCollectionActivity.this, newsList);
					mPullRefreshListView.setAdapter(mAdapter);	
				
				
				
				}
				}else{
					// On a non-success code the list view's visibility is left unchanged, so the
					// placeholder can appear next to rows from an earlier load.
					placehold.setVisibility(View.VISIBLE);
					
				}
			}

			// Network failure hides the list and shows the placeholder, so rows from an earlier
			// load are not left on screen.
			@Override
			public void getFailContent(String result) {
				placehold.setVisibility(View.VISIBLE);
				mPullRefreshListView.setVisibility(View.GONE);
				ToastFactory.getToast(MyCollectionActivity.this,"网络异常,获取收藏失败").show();
				
			}
		});
		
	}

	/**
	 * Opens the tapped row's share URL in MyWebViewTest, passed under the "isLinked" extra.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, MyWebViewTest.class);
		// The click position counts the pull-to-refresh header row in front of the data, so one is
		// subtracted; for example, the first data row arrives as position 1 and maps to index 0.
		intent.putExtra("isLinked", newsList.get(position - 1).getShareurl());
		startActivity(intent);
	}


	


	/**
	 * Only the title-bar detail_setting view is routed here; it starts the clear-all request.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		
		
		case R.id.detail_setting:
			clearRequest();
			
			break;
		
		}
		
	}

	/**
	 * 
	 * 更新列表
	 */
	public void updateActivity(ArrayList<MyCollectionBean> mnewsList) {
		// Shows the placeholder for a null or empty list; otherwise it binds a new adapter to the
		// given list.
		if (mnewsList == null||mnewsList.size()==0) {
			placehold.setVisibility(View.VISIBLE);
			mPullRefreshListView.setVisibility(View.GONE);
		} else {
			placehold.setVisibility(View.GONE);
			mPullRefreshListView.setVisibility(View.VISIBLE);
			// This refreshes the old adapter before it is replaced; the new adapter set on the
			// next lines is what actually shows mnewsList.
			mAdapter.notifyDataSetChanged();
			mAdapter = new MyCollectionAdapter(MyCollectionActivity.this, mnewsList);
			mPullRefreshListView.setAdapter(mAdapter);
			
		}
	}
	
	
	/**
	 * Asks the server to remove every loaded item in one request, then empties the local list on
	 * success.
	 */
	private void clearRequest(){
		String localId=null;
		
		// With nothing loaded, no request is sent and the user is told the list is already empty.
		if(newsList == null || newsList.size()==0){
			ToastFactory.getToast(MyCollectionActivity.this, "已全部清空").show();
		}else{
		
		// Joins the nids with commas, with no comma after the last one; for example, nids "7",
		// "8", "9" build "7," then "7,8," then "7,8,9".
		for(int i=0;i<newsList.size();i++){
			if(i==0){
					localId=newsList.get(i).getNid()+",";
				}else if(i==newsList.size()-1){
					localId=localId+newsList.get(i).getNid();
				}else{
					localId=localId + newsList.get(i).getNid()+",";
				}
			
		}
		// Guards against an empty id string before anything is sent to the server.
		if(TextUtils.isEmpty(localId)){
			ToastFactory.getToast(MyCollectionActivity.this, "已全部清空").show();
		}else{
		RequestParams params =new RequestParams();
        params.addBodyParameter("token", token);
        // The comma-joined ids go in the "id" body field next to the same token used for fetching.
        params.addBodyParameter("id", localId);
        // 发起请求
        XutilsRequestUtil.requestParamsData(params,"http://news.example/TrsAppServer/ownNewsCol/delOwnCollectNews.action", new CallBackResponseContent() {
			
			@Override
			public void getResponseContent(String result) {
				try {
					JSONObject obj = new JSONObject(result);
					// Only the "success" code clears the local list; any other code keeps the rows
					// and reports failure.
					if("success".equals(obj.getString("code"))){
						
						// Clearing in place works because the adapter was built on this same list
						// object in initDatas, so the notify call below empties the shown rows.
						newsList.clear();
						mAdapter.notifyDataSetChanged();
						placehold.setVisibility(View.VISIBLE);
						ToastFactory.getToast(MyCollectionActivity.this, "清空收藏列表成功").show();
					}else{
						// The placeholder is hidden on failure so the still-present rows stay the
						// visible content.
						placehold.setVisibility(View.GONE);
						ToastFactory.getToast(MyCollectionActivity.this, "清空收藏列表失败").show();
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
                
                
			}

			// On a network failure the local list is left untouched, so the rows stay and can be
			// cleared again later.
			@Override
			public void getFailContent(String result) {
				placehold.setVisibility(View.GONE);
				ToastFactory.getToast(MyCollectionActivity.this, "清空收藏列表失败,请检查网络设置").show();
				
			}
		});
		}
		}
	}
	
	/**
	 * Binds MyCollectionBean rows to the shared news-item layout, using a ViewHolder that is
	 * cached in each row view's tag so view lookups run only when a row is first inflated.
	 */
	class MyCollectionAdapter extends BaseAdapter implements SectionIndexer,
	AbsListView.OnScrollListener{
		
		
		LayoutInflater inflater = null;
		public boolean isShow = false;
		public boolean isCityChannel = false;// 判断是不是城市
		public boolean isfirst = true;

		private String type;
		ArrayList<MyCollectionBean> myNewsList;
		DisplayImageOptions options;
		private ImageView btn_pop_close;// 关闭弹出窗口;
		private PopupWindow popupWindow;
		Activity activity;
		private List<Integer> mPositions = new ArrayList<Integer>();
		
		/**
		 * The list reference is kept, not copied, so clearing it from outside followed by
		 * notifyDataSetChanged empties this adapter too.
		 */
		public MyCollectionAdapter(Activity activity, ArrayList<MyCollectionBean> mList) {
			this.activity = activity;
			this.myNewsList = mList;
			
			inflater = LayoutInflater.from(activity);
			options = Optionsutil.getListOptions();
			// The popup is built once per adapter, and every showPop call reuses it.
			initPopWindow();
			
		}
		
		
		
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			
			
		}

		/**
		 * Reacts only when the list is a HeadListView. For a city channel the header is configured
		 * one row earlier, and isfirst records whether the top row is visible.
		 */
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

			if (view instanceof HeadListView) {
				// 设置Headerview的移动
				Log.d("first", "first:" + view.getFirstVisiblePosition());

				
				// The minus one offsets the extra leading row a city channel has, so that
				// firstVisibleItem 3 configures the header for row 2.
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
		public int getCount() {
			// A null list counts as zero rows, which covers the adapter created in onCreate before
			// any data has loaded.
			return myNewsList == null ? 0 : myNewsList.size();
		}

		@Override
		public MyCollectionBean getItem(int position) {
			
			// Returns null only when the list is null or empty; other positions are read straight
			// from the list, so an out-of-range position throws.
			return myNewsList==null||myNewsList.size()==0?null:myNewsList.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		/**
		 * Inflates the row once and caches every child view in a ViewHolder; every call then
		 * resets visibility so that reused rows do not keep state from the item they showed
		 * before.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder mHolder = null;
			// A null convertView means no recycled row is available, so the layout is inflated and
			// every child looked up once.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.xinwen_item_list_sh,
						null);
				mHolder = new ViewHolder();
				mHolder.item_left_layout = (LinearLayout) convertView
						.findViewById(R.id.item_left_image_layout);

				mHolder.left_title = (TextView) convertView
						.findViewById(R.id.left_title);
				mHolder.left_source = (TextView) convertView
						.findViewById(R.id.left_source);

				mHolder.left_comment_count = (TextView) convertView
						.findViewById(R.id.left_comment_count);

				mHolder.left_image = (ImageView) convertView
						.findViewById(R.id.left_image);

				mHolder.left_time = (TextView) convertView
						.findViewById(R.id.left_time);

				mHolder.left_titleStyle = (ImageView) convertView
						.findViewById(R.id.left_titleStyle);

				mHolder.left_videoplay = (ImageView) convertView
						.findViewById(R.id.button_play);
				
				mHolder.left_zhibo = (ImageView) convertView
						.findViewById(R.id.left_zhibo);

				mHolder.collection_delete =(Button) convertView.findViewById(R.id.collect_delete);
						
				

				// 三张图片的项
				mHolder.item_images_layout = (LinearLayout) convertView
						.findViewById(R.id.item_images_layout);
				mHolder.images_title = (TextView) convertView
						.findViewById(R.id.images_title);
				mHolder.images_source = (TextView) convertView
						.findViewById(R.id.images_source);

				mHolder.images_comment_count = (TextView) convertView
						.findViewById(R.id.images_comment_count);

				mHolder.item_image_0 = (ImageView) convertView
						.findViewById(R.id.item_image_0);
				mHolder.item_image_1 = (ImageView) convertView
						.findViewById(R.id.item_image_1);
				mHolder.item_image_2 = (ImageView) convertView
						.findViewById(R.id.item_image_2);
				mHolder.images_time = (TextView) convertView
						.findViewById(R.id.images_time);
				mHolder.images_titleStyle = (ImageView) convertView
						.findViewById(R.id.images_titleStylr);

				// 两张图片的项
				mHolder.item_two_images_layout = (LinearLayout) convertView
						.findViewById(R.id.item_two_images_layout);
				mHolder.two_images_title = (TextView) convertView
						.findViewById(R.id.two_images_title);
				mHolder.two_images_source = (TextView) convertView
						.findViewById(R.id.two_images_source);
				mHolder.two_images_comment_count = (TextView) convertView
						.findViewById(R.id.two_images_comment_count);
				mHolder.two_item_image_0 = (ImageView) convertView
						.findViewById(R.id.two_item_image_0);
				mHolder.two_item_image_1 = (ImageView) convertView
						.findViewById(R.id.two_item_image_1);
				
				mHolder.two_images_time = (TextView) convertView
						.findViewById(R.id.two_images_time);
				mHolder.two_images_titleStyle = (ImageView) convertView
						.findViewById(R.id.two_images_titlestyle);

				// 大图的项
				mHolder.item_large_layout = (LinearLayout) convertView
						.findViewById(R.id.item_large_image_layout);
				mHolder.large_title = (TextView) convertView
						.findViewById(R.id.large_title);

				mHolder.large_source = (TextView) convertView
						.findViewById(R.id.large_source);

				mHolder.large_comment_count = (TextView) convertView
						.findViewById(R.id.large_comment_count);

				mHolder.large_image = (ImageView) convertView
						.findViewById(R.id.large_image);

				mHolder.large_time = (TextView) convertView
						.findViewById(R.id.large_time);

				mHolder.large_titleStyle = (ImageView) convertView
						.findViewById(R.id.large_titleStylr);
				
				mHolder.large_picCount = (TextView) convertView.findViewById(R.id.picCount);
				
				mHolder.large_zhibo = (ImageView) convertView.findViewById(R.id.large_zhibo);
				
				mHolder.large_button_play = (ImageView) convertView.findViewById(R.id.large_button_play);

				// 纯文字的项
				mHolder.item_text_layout = (LinearLayout) convertView
						.findViewById(R.id.item_text_layout);
				mHolder.text_title = (TextView) convertView
						.findViewById(R.id.text_title);
				mHolder.text_source = (TextView) convertView
						.findViewById(R.id.text_source);
				mHolder.text_comment_count = (TextView) convertView
						.findViewById(R.id.text_comment_count);
				mHolder.text_desc = (TextView) convertView
						.findViewById(R.id.text_desc);

				mHolder.text_time = (TextView) convertView
						.findViewById(R.id.text_time);
				mHolder.text_titleStyle = (ImageView) convertView
						.findViewById(R.id.text_source_titlestyle);

				mHolder.toupiao_lin = (LinearLayout) convertView
						.findViewById(R.id.toupiao_lin);

				// Storing the holder in the tag is what lets the else branch skip findViewById
				// when a row is reused.
				convertView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) convertView.getTag();
			}

			// 2.获取数据
			MyCollectionBean news = getItem(position);
			news.getNid();


			// The per-row delete button follows the adapter-wide isShow flag, which is false
			// unless set from outside.
			if (isShow) {
				mHolder.collection_delete.setVisibility(View.VISIBLE);
			} else {
				mHolder.collection_delete.setVisibility(View.GONE);
			}
			// 4.设置数据到item
			// 收藏列表只显示左图样式，隐藏其余布局
			mHolder.item_text_layout.setVisibility(View.GONE);
			mHolder.item_text_layout.setVisibility(View.GONE);
			// Every row uses only the left-image layout; the image, three-image, two-image and
			// large layouts are hidden each time because a recycled row may have shown them
			// before.
			mHolder.item_left_layout.setVisibility(View.VISIBLE);
			mHolder.item_images_layout.setVisibility(View.GONE);
			mHolder.item_two_images_layout.setVisibility(View.GONE);
			mHolder.item_large_layout.setVisibility(View.GONE);
			mHolder.left_videoplay.setVisibility(View.GONE);
			mHolder.left_zhibo.setVisibility(View.GONE);
			mHolder.toupiao_lin.setVisibility(View.GONE);

			mHolder.left_title.setText(news.getTitle());

			mHolder.left_source.setVisibility(View.GONE);
			mHolder.left_comment_count.setText("");
			mHolder.left_time.setVisibility(View.GONE);

			// Loads the image only for a real URL. Null, an empty string and the literal text
			// "null" all hide the image view, so the title takes the row's width.
			if (news.getPicture() != null && !"".equals(news.getPicture()) && !"null".equals(news.getPicture())) {
				UniversalImageLoadTool.disPlay(news.getPicture(),
						mHolder.left_image, activity,
						R.drawable.placehold3_2);
				mHolder.left_image.setVisibility(View.VISIBLE);
			}else {
				mHolder.left_image.setVisibility(View.GONE);
			}

			mHolder.left_titleStyle.setVisibility(View.GONE);
			
			return convertView;
		}

		// 处理弹出窗口

		private void initPopWindow() {
			// Inflated with a null parent, so WRAP_CONTENT on the PopupWindow decides its size
			// instead of parent layout params.
			View popView = inflater.inflate(R.layout.xinwen_item_list_pop, null);
			// 创建PopuWindow实例
			popupWindow = new PopupWindow(popView,
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// A fully transparent background is set because PopupWindow needs some background for
			// outside touches to dismiss it, as the comment in showPop notes.
			popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
			popupWindow.setAnimationStyle(R.style.PopMenuAnimation);
			btn_pop_close = (ImageView) popView
					.findViewById(R.id.btn_pop_close);
			

			
		}

		/**
		 * Shows the shared popup at absolute screen coordinates, then applies focus and
		 * outside-touch settings and calls update() so they take effect while it is showing.
		 */
		public void showPop(View view, int x, int y, int postion) {
			// 显示窗口

			popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, y);

			// These flags are set after showAtLocation, so update() is what pushes them to the
			// window that is already showing.
			popupWindow.setFocusable(true);// popupwindow能否获得焦点
			popupWindow.setOutsideTouchable(true);// 点击popuwindow之外的区域，是否关闭popuwindow,
			// 此时需指定popuwindow的背景，否则点击取消按钮无效
			popupWindow.update();
			if (popupWindow.isShowing()) {

			}
			// The close listener is set again on every show; it only dismisses the popup, so
			// setting it more than once does no harm.
			btn_pop_close.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					popupWindow.dismiss();

				}
			});
		

		}

		/**
		 * Holds child views for all five row styles, because the one inflated layout holds all of
		 * them and getView toggles which is visible.
		 */
		class ViewHolder {
			TextView left_title;
			TextView left_source;
			TextView left_comment_count;
			ImageView left_image;
			TextView left_time;
			ImageView left_titleStyle;
			ImageView left_videoplay;
			ImageView left_zhibo;
			Button collection_delete;

			LinearLayout item_left_layout;

			LinearLayout item_images_layout;

			TextView images_title;
			TextView images_source;
			TextView images_time;

			TextView images_comment_count;
			ImageView item_image_0;
			ImageView item_image_1;
			ImageView item_image_2;

			ImageView images_titleStyle;

			LinearLayout item_two_images_layout;

			TextView two_images_title;
			TextView two_images_source;
			TextView two_images_time;
			TextView two_images_comment_count;
			ImageView two_item_image_0;
			ImageView two_item_image_1;
			ImageView two_images_titleStyle;

			LinearLayout item_large_layout;

			TextView large_title;
			TextView large_source;
			TextView large_time;
			TextView large_comment_count;
			ImageView large_image;
			ImageView large_titleStyle;
			TextView large_picCount;
			ImageView large_zhibo;
			ImageView large_button_play;
			
			LinearLayout item_text_layout;

			TextView text_title;
			TextView text_source;
			TextView text_time;
			TextView text_comment_count;
			TextView text_desc;
			ImageView text_titleStyle;

			
			LinearLayout toupiao_lin;
			

		}

		/**
		 * Turns on the one-row header offset that onScroll applies for city channels.
		 */
		public void setCityChannel(boolean iscity) {
			isCityChannel = iscity;
		}


		/**
		 * Returning null means no section labels are offered to a fast-scroll indexer.
		 */
		@Override
		public Object[] getSections() {
			return null;
		}



		/**
		 * Maps a section to its first row through mPositions; any index outside that list yields
		 * -1.
		 */
		@Override
		public int getPositionForSection(int sectionIndex) {
			if (sectionIndex < 0 || sectionIndex >= mPositions.size()) {
				return -1;
			}
			return mPositions.get(sectionIndex);
		}



		/**
		 * Finds the section containing a row by binary search over the sorted section start
		 * positions in mPositions.
		 */
		@Override
		public int getSectionForPosition(int position) {
			if (position < 0 || position >= getCount()) {
				return -1;
			}
			// Arrays.binarySearch returns the index on an exact match, or -(insertionPoint) - 1
			// when the value is missing.
			int index = Arrays.binarySearch(mPositions.toArray(), position);
			// A missing position falls into the section before its insertion point; for example,
			// with starts [0, 5, 9] and position 7 the search returns -3, and 3 - 2 gives section
			// 1. With mPositions empty the search returns -1, which gives -1.
			return index >= 0 ? index : -index - 2;
		}


		/**
		 * Click listener bound to one row position that opens the shared popup at the clicked
		 * view's screen location.
		 */
		public class popAction implements View.OnClickListener {

			int position;// 保存当前位置了

			public popAction(int postiont) {
				this.position = postiont;
			}

			@Override
			public void onClick(View v) {
				int location[] = new int[2];
				// getLocationOnScreen fills location with the view's top-left corner, which
				// matches the absolute coordinates showAtLocation expects with NO_GRAVITY.
				v.getLocationOnScreen(location);

				int topX = location[0];
				int topY = location[1];

				showPop(v, topX, topY, position);
			}
		}

		
		


	}
	

}
