/*
 * Shows one picture-news article and the related items around it. onCreate reads the intent extras
 * and sends the article id to the picture-detail endpoint through getPicMessage, which parses the
 * reply into a PicDetailBean and two related-item lists, sets the collect state, and then calls
 * initView. initView fills an HTML template from assets with the article's content, title, source
 * and time, loads it into the WebView and wires every listener. When the page finishes loading,
 * MyWebViewClient injects image click handlers that call back into JavascriptInterface, and it
 * fills both related lists. Collecting toggles a server flag for signed-in users and edits two
 * local JSON files otherwise. Changing the font size rebuilds the whole layout through
 * initWebView, which reuses the bean parsed earlier.
 */
package com.landevik.wenjin.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.landevik.wenjin.R;
import com.landevik.wenjin.adapter.XinWenExtendListAdapter;
import com.landevik.wenjin.adapter.XinWenRlvcListAdapter;
import com.landevik.wenjin.app.AppApplication;
import com.landevik.wenjin.app.AppConstant;
import com.landevik.wenjin.base.BaseActivity;
import com.landevik.wenjin.bean.DataExtend;
import com.landevik.wenjin.bean.DataRlvc;
import com.landevik.wenjin.bean.HotCommentDataBean;
import com.landevik.wenjin.bean.PicDetailBean;
import com.landevik.wenjin.bean.PicList;
import com.landevik.wenjin.bean.XinWenDetailBeans;
import com.landevik.wenjin.exploreexpress.UmengSharePopupwindow2;
import com.landevik.wenjin.utils.CallBackResponseContent;
import com.landevik.wenjin.utils.CySDKUtil;
import com.landevik.wenjin.utils.FileUtilCache;
import com.landevik.wenjin.utils.MemCacheHelper;
import com.landevik.wenjin.utils.NetUtil;
import com.landevik.wenjin.utils.ReadFromFile;
import com.landevik.wenjin.utils.SharePreferences;
import com.landevik.wenjin.utils.StatusBarUtil;
import com.landevik.wenjin.utils.ToastFactory;
import com.landevik.wenjin.utils.UIUtils;
import com.landevik.wenjin.utils.XutilsRequestUtil;
import com.landevik.wenjin.view.PingLunDialog;
import com.landevik.wenjin.view.PullToRefreshView;
import com.landevik.wenjin.view.PullToRefreshView.OnFooterRefreshListener;
import com.landevik.wenjin.view.PullToRefreshView.OnHeaderRefreshListener;
import com.landevik.wenjin.view.RangeBar;
import com.landevik.wenjin.wigdet.ObservableScrollView;
import com.landevik.wenjin.wigdet.SettingListener;
import com.lidroid.xutils.http.RequestParams;
import com.maa.android.agent.instrumentation.Instrumented;
import com.mato.sdk.instrumentation.WebviewInstrumentation;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.TopicCountResp;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
@Instrumented
public class ImgXinWenDetailsActivity extends BaseActivity implements
		UMShareListener, OnClickListener, OnItemClickListener,
		OnHeaderRefreshListener, OnFooterRefreshListener, SettingListener {
	// Created fresh at the start of getPicMessage and filled from the "data" object. initView, the
	// comment listeners and setCommentCount read it, and initWebView reuses it without a new
	// request.
	private PicDetailBean bean;
	private WebView webView;
	private ProgressBar mProgressBar;
	private ListView listView;
	private ListView listView_more;
	private WebSettings webSettings;
	private ImageView onback;
	private ImageView collect;
	private ImageView shared;
	private ImageView setting;
	private TextView more_pinglun;
	// Article id taken from the intent. It is sent with both detail requests, embedded in json and
	// json_list, and passed to the image pager.
	private String id;
	private String picture;
	private String source;
	private String pubtime;
	private String token;
	private String wordSize;
	// Page HTML built from the asset template once every #...# placeholder is replaced; getHtml
	// inserts further text into it.
	private String str;
	// Empty string when no user is signed in. getPicMessage uses it to choose between the server's
	// isCollect flag and a search of the local list file.
	private String uid;
	private int net_state;
	int state;
	// Endpoint that getAddMoreDatas posts to; it is the same picture-detail address used for the
	// first load.
	private String url;
	private String rlvc;
	private String titleStyle;
	private RelativeLayout surface_stop_view;
	private PullToRefreshView mPullToRefreshView;
	private ObservableScrollView scrollView;
	private ImageButton toTopBtn;
	// Scroll offset recorded once a scroll has come to rest; handleStop writes it.
	private int scrollY = 0;
	// First child of the scroll view. Its measured height is compared with the scroll position to
	// tell when the bottom has been reached.
	private View contentView;
	private List<PicList> mPicList;

	// Image src values in the same order as the dataPics array. imgopen matches a tapped image
	// against this array to find its index.
	private String[] picurls;

	// Alt texts parallel to picurls, so index i in both arrays describes the same picture.
	private String[] piccontents;
	// Number of related-item pages already loaded. getAddMoreDatas asks for count+1 and increments
	// it only after a non-empty page is appended; a header refresh resets it to 1.
	private int count = 1;
	private JSONObject wcmjson;
	private String shareImag;
	private String shareContent;
	private String shareTitle;
	private String shareUrl;
	private UmengSharePopupwindow2 uShare;
	private TextView write_comment;
	// Static comment topic id, copied from CySDKUtil.TOPIC_ID just before the comment dialog
	// opens.
	public static long topic_id;
	// Static dim mask shown while a popup is open. Because it is static, another instance of this
	// activity can replace it, so onResume and initWebView look it up again.
	public static View zhezhao;
	ProgressDialog dialog = null;
	private ProgressDialog progressDialog;
	String news;
	private List<HotCommentDataBean> dataList = new ArrayList<HotCommentDataBean>();
	// Items from "dataRlvc" that back listView. The first load clears the list and load-more
	// appends to it, and onItemClick indexes it by row position.
	private ArrayList<DataRlvc> rlvcs = new ArrayList<DataRlvc>();
	// Items from "dataExtend" that back listView_more; the anonymous item listener indexes it by
	// row position.
	private ArrayList<DataExtend> extend_list = new ArrayList<DataExtend>();
	private LinearLayout pinglun_layout;
	private RelativeLayout rl_more_pinglun;
	private Handler mControlHandler = new Handler();
	// Starts as "classify-id" from the intent and is replaced by the server's cmid after the first
	// load. The comment count and the comment page use whichever value is current.
	private String docId = "";
	// Built once in onCreate from the first docId, for example ZXS_PIC_DETAIL_URL +
	// "?id=pic-123&user=2". It is not rebuilt when docId changes to the cmid.
	private String docUrl = "";
	// Static "Y"/"N" collect state that is handed to the image pager.
	public static String status;
	// Current collect state; setCollectStatus reads it to decide between removing and adding the
	// article.
	private boolean isCollect = false;
	// Keyword list split from the comma-separated keyword field in initView.
	private List<String> keywords = new ArrayList<String>();
	private RelativeLayout relate_video;
	private String user;
	// Font-size popup, built lazily on first use and kept for later openings.
	private PopupWindow fontDialog;
	private RangeBar seek;
	private ImageView bg1;
	private ImageView bg2;
	private ImageView bg3;
	private ImageView bg4;
	public static String[] title = { "不错不错", "很好很好", "很精彩","不错不错"};
	public static String[] info = { "2016-06-23", "2016-06-24", "2016-06-25" ,"2016-06-27" };
	public static int arrImage[] = { R.drawable.c, R.drawable.bbb,R.drawable.a, R.drawable.b};
	private TextView tv1;
	private TextView tv2;
	private TextView tv3;
	private TextView tv4;
	private ImageView iv_no_content;
	// Key under which the screen capture is stored in MemCacheHelper and handed to CaptureActivity
	// during a day/night switch.
	public static final String KEY_SCREEN_CAPTURE = "KEY_SCREEN_CAPTURE";
	// Contents of download_collect.txt: a JSON array of {"docid","classify"} entries that records
	// signed-out collections.
	String fileRead;
	// This article's entry for download_collect.txt. Removal finds it by exact text match, so its
	// format must stay identical to the one written by the add path.
	String json;
	// Contents of download_json.txt: a JSON array of list-style entries that runs parallel to
	// download_collect.txt.
	String fileRead_list;
	// This article's entry for download_json.txt; it is added and removed by exact text, as json
	// is.
	String json_list;
	String result_json = null;
	String result_list = null;
	// "Y"/"N" collect state passed to the share popup so that its collect button matches the icon.
	public String collect_flag;
	private String list_title;
	private View kongbai2;
	private View kongbai3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Sets up the static parts of the screen, records the intent extras, prepares the two
		// local-collection entries for this article, and starts the detail request. The article
		// body appears only once that request succeeds.
		super.onCreate(savedInstanceState);
		StatusBarUtil.setWindowStatusBarColor(this, R.color.zxs_mine_bg);
		StatusBarUtil.setMiuiStatusBarDarkMode(this, true);
		StatusBarUtil.setMeizuStatusBarDarkIcon(this, true);
		setContentView(R.layout.xinwen_activity_news_detailes);
		setNeedBackGesture(true);
		relate_video = (RelativeLayout) findViewById(R.id.surface_viewLyout);
		relate_video.setVisibility(View.GONE);
		zhezhao = findViewById(R.id.zhezhao);
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		mPullToRefreshView.setLastUpdated(new Date().toLocaleString());
		// Both values default to an empty string. An empty uid later means signed out.
		uid = SharePreferences.getUserId(activity, "").toString();
		token = SharePreferences.getToken(activity, "").toString();
		Intent intent = getIntent();

		id = intent.getStringExtra("id");

		titleStyle = intent.getStringExtra("titleStyle");
		pubtime = intent.getStringExtra("pubtime");
		source = intent.getStringExtra("source");
		picture = intent.getStringExtra("picture");
		list_title = intent.getStringExtra("title");
		rlvc = intent.getStringExtra("rlvc");
		// With classify "pic" and id "123" this yields "pic-123". The value holds only until the
		// server's cmid replaces it.
		docId = getIntent().getStringExtra("classify") + "-"+ getIntent().getStringExtra("id");
		docUrl = AppConstant.ZXS_PIC_DETAIL_URL + "?id=" + docId+ "&user=2";
		// The key and spacing here (the pattern "id": "value") must match the search at the
		// signed-out collect check in getPicMessage. Otherwise a saved article is not recognised
		// as collected.
		json_list = "{\n" + "            \"picture\": \""+picture+"\",\n" +
				"            \"id\": \""+id+"\",\n" +
				"            \"classify\": \"pic\",\n" +
				"            \"title\": \""+list_title +"\"\n" +
				"        }";
		// For id 123 this is {"docid":"123","classify":"pic"}. setCollectStatus counts "docid"
		// occurrences and removes exactly this text, so the format matters.
		json= "{\"docid\":\""+id+"\",\"classify\":\"pic\"}";
		collect = (ImageView) findViewById(R.id.collect);
		// Both collection files are read once here. The signed-out path of setCollectStatus reads
		// them again, but the signed-in removal path uses these copies.
		fileRead = FileUtilCache.readNewsFile(this, "download_collect.txt");
		fileRead_list = FileUtilCache.readNewsFile(this, "download_json.txt");
		url = AppConstant.ZXS_PIC_DETAIL_URL;
		iv_no_content = (ImageView) findViewById(R.id.iv_no_content);
		// A network state of 0 shows the placeholder image and hides the content, footer and
		// progress bar. The detail request below is still sent either way.
		if (NetUtil.getNetworkState(this) == 0) {
			iv_no_content.setVisibility(View.VISIBLE);
			findViewById(R.id.head_bar).setVisibility(View.VISIBLE);
			findViewById(R.id.view1).setVisibility(View.VISIBLE);
			findViewById(R.id.relate_news_content).setVisibility(View.GONE);
			findViewById(R.id.include_foot).setVisibility(View.GONE);
			findViewById(R.id.progress_bar).setVisibility(View.GONE);
		} else {
			iv_no_content.setVisibility(View.GONE);
			findViewById(R.id.head_bar).setVisibility(View.VISIBLE);
			findViewById(R.id.view1).setVisibility(View.VISIBLE);
			findViewById(R.id.relate_news_content).setVisibility(View.VISIBLE);
			findViewById(R.id.include_foot).setVisibility(View.VISIBLE);
			findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
		}
		// Tapping the placeholder recreates the activity, so the whole load runs again from
		// onCreate.
		iv_no_content.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				recreate();
			}
		});
		getPicMessage(id);
	}
	private String[] picnames;

	// Posts id, dtp=1 and the user id (only when it is non-empty). On msgcode "0" it fills rlvcs,
	// extend_list and bean, and any other code shows a deleted-article toast and finishes the
	// activity. The success path ends in initView, so nothing below the header is built until this
	// reply arrives.
	public void getPicMessage(String id){
		bean = new PicDetailBean();
		RequestParams params = new RequestParams();
		String user = SharePreferences.getUserId(this, "");
		if (user != null && !"".equals(user)) {
			params.addBodyParameter("user", user);
		}
		params.addBodyParameter("id", id);
		params.addBodyParameter("dtp", "1");
		XutilsRequestUtil.requestParamsData(params,
				AppConstant.ZXS_PIC_DETAIL_URL,
				new CallBackResponseContent() {
					@Override
					public void getResponseContent(String result)throws Exception {
						JSONObject obj = new JSONObject(result);
						if("0".equals(obj.getString("msgcode"))){
							// The contains test checks the raw reply text. The string checks then
							// skip a value that is empty or JSON null, because getString returns
							// the text "null" for null. Each item field is read with getString,
							// which throws if the key is absent; only isLink is optional.
							if (result.contains("dataRlvc")) {
								// Clearing first makes a repeated load replace the list rather
								// than append to it.
								rlvcs.clear();
								if (obj.getString("dataRlvc") != null
										&& !"".equals(obj.getString("dataRlvc"))
										&& !"null".equals(obj
										.getString("dataRlvc"))) {
									JSONArray arry = obj.getJSONArray("dataRlvc");
									for (int i = 0; i < arry.length(); i++) {
										JSONObject objectRlvc = (JSONObject) arry.get(i);
										DataRlvc rlvc = new DataRlvc();
										rlvc.setTopicColumn(objectRlvc
												.getString("topicColumn"));
										rlvc.setAppPic1(objectRlvc.getString("appPic1"));
										rlvc.setAppPic2(objectRlvc.getString("appPic2"));
										rlvc.setAppPic3(objectRlvc.getString("appPic3"));
										rlvc.setClassify(objectRlvc.getString("classify"));
										rlvc.setId(objectRlvc.getString("id"));
										rlvc.setPicture(objectRlvc.getString("picture"));
										rlvc.setReadCount(objectRlvc.getString("readCount"));
										rlvc.setSource(objectRlvc.getString("source"));
										rlvc.setTitle(objectRlvc.getString("title"));
										rlvc.setTitleStyle(objectRlvc.getString("titleStyle"));
										rlvc.setShowType(objectRlvc.getString("showType"));
										rlvc.setPubtime(objectRlvc.getString("pubtime"));
										rlvc.setTopicName(objectRlvc.getString("topicName"));
										if (objectRlvc.has("isLink")) {
											rlvc.setIsLink(objectRlvc.getString("isLink"));
										}
										rlvcs.add(rlvc);
									}
								}
							}
							// Same parsing as dataRlvc, but with picCount, video and isLive also
							// required. isLink is first read with optString, which gives an empty
							// string when the key is missing, and is then read again when present.
							if (result.contains("dataExtend")) {
								extend_list.clear();
								if (obj.getString("dataExtend") != null
										&& !"".equals(obj.getString("dataExtend"))
										&& !"null".equals(obj
										.getString("dataExtend"))) {
									JSONArray arry = obj.getJSONArray("dataExtend");
									for (int i = 0; i < arry.length(); i++) {
										JSONObject objectRlvc = (JSONObject) arry.get(i);
										DataExtend rlvc = new DataExtend();
										rlvc.setTopicColumn(objectRlvc
												.getString("topicColumn"));
										rlvc.setAppPic1(objectRlvc.getString("appPic1"));
										rlvc.setAppPic2(objectRlvc.getString("appPic2"));
										rlvc.setAppPic3(objectRlvc.getString("appPic3"));
										rlvc.setIsLink(objectRlvc.optString("isLink"));
										rlvc.setClassify(objectRlvc.getString("classify"));
										rlvc.setPicCount(objectRlvc.getString("picCount"));
										rlvc.setVideo(objectRlvc.getString("video"));
										rlvc.setIsLive(objectRlvc.getString("isLive"));
										rlvc.setId(objectRlvc.getString("id"));
										rlvc.setPicture(objectRlvc.getString("picture"));
										rlvc.setReadCount(objectRlvc.getString("readCount"));
										rlvc.setSource(objectRlvc.getString("source"));
										rlvc.setTitle(objectRlvc.getString("title"));
										rlvc.setTitleStyle(objectRlvc.getString("titleStyle"));
										rlvc.setShowType(objectRlvc.getString("showType"));
										rlvc.setPubtime(objectRlvc.getString("pubtime"));
										rlvc.setTopicName(objectRlvc.getString("topicName"));
										if (objectRlvc.has("isLink")) {
											rlvc.setIsLink(objectRlvc.getString("isLink"));
										}
										extend_list.add(rlvc);
									}
								}
							}
								// The "data" object is required. The three picture arrays are
								// sized to the dataPics length and filled in step, so index i in
								// each refers to the same picture.
								JSONObject jsonObject = obj.getJSONObject("data");
								if((!jsonObject.getString("dataPics").isEmpty())&&(!"null".equals(jsonObject.getString("dataPics")))&&(jsonObject.getString("dataPics")!=null)){
								JSONArray array = jsonObject.getJSONArray("dataPics");
								mPicList = new ArrayList<PicList>();
								picurls=new String[array.length()];
								piccontents=new String[array.length()];
								picnames=new String[array.length()];
								for(int i=0;i<array.length();i++){
									PicList entity=new PicList();
									JSONObject object = (JSONObject) array.get(i);
									entity.setSrc(object.getString("src"));
									picurls[i]=object.getString("src");
									entity.setPicCount(object.getString("picCount"));
									entity.setPaging(object.getString("paging"));
									entity.setAlt(object.getString("alt"));
									piccontents[i]=object.getString("alt");
									mPicList.add(entity);
								}
								bean.setListPic(mPicList);
							}
							bean.setTitle(jsonObject.getString("title"));
							// Every picture name is set to the article title. The null guard
							// covers replies without dataPics, where the array is never allocated.
							for(int i=0;picnames!=null&&i<picnames.length;i++){
								picnames[i]=jsonObject.getString("title");
							}
							shareTitle=jsonObject.getString("title");
							shareContent=jsonObject.getString("title");
							bean.setPubtime(jsonObject.getString("pubtime"));
							bean.setSource(jsonObject.getString("source"));
							bean.setReadCount(jsonObject.getString("readCount"));
							bean.setIsCollect(jsonObject.getString("isCollect"));
							bean.setContent(jsonObject.getString("content"));
							bean.setPicture(jsonObject.getString("picture"));
							shareImag=jsonObject.getString("picture");
							bean.setShareUrl(jsonObject.getString("shareUrl"));
							shareUrl=jsonObject.getString("shareUrl");
							bean.setSharePicUrl(jsonObject.getString("sharePicUrl"));
							bean.setCmtp(jsonObject.getString("cmtp"));
							bean.setCmid(jsonObject.getString("cmid"));
							// From here on docId is the server's cmid. CySDKUtil resolves the
							// comment topic from it together with the original docUrl.
							docId = bean.getCmid();
							CySDKUtil.getTopic_id(activity, docId,docUrl);
							if (result.contains("keyword")) {
								bean.setKeyword(jsonObject.getString("keyword"));
							}
							// Signed-in users take the state from the server's isCollect flag.
							// Signed-out users are matched by text against the local list file; if
							// that file is empty, isCollect stays false and collect_flag stays
							// null.
							if(uid!=null&&!"".equals(uid)){
								if("Y".equals(bean.getIsCollect())){
									collect.setImageResource(R.drawable.img_viewpager_collection_yes);
									status="Y";
									isCollect = true;
									collect_flag="Y";
								}else{
									collect.setImageResource(R.drawable.img_viewpager_collection_no_white);
									status="N";
									isCollect = false;
									collect_flag="N";
								}
							}else {
								if (fileRead_list!= null && !"".equals(fileRead_list)) {
									Log.e("fileRead+id", id + "&&&&"+ fileRead_list + "****");
									if (fileRead_list.contains("\"id\": \"" + id + "\"")) {
										isCollect = true;
										collect_flag="Y";
										collect.setImageResource(R.drawable.img_viewpager_collection_yes);
									} else {
										isCollect = false;
										collect_flag="N";
										collect.setImageResource(R.drawable.img_viewpager_collection_no_white);
									}

								}
							}
							// The default is "SMALLER". initView runs only for the five known
							// names, so any other stored value leaves the page unbuilt.
							wordSize = (String) SharePreferences.get(ImgXinWenDetailsActivity.this, "wordSize", "SMALLER");
							if ("SMALLEST".equals(wordSize)) {
								initView(bean, wordSize);
							} else if ("SMALLER".equals(wordSize)) {
								initView(bean, wordSize);
							} else if ("NORMAL".equals(wordSize)) {
								initView(bean, wordSize);
							} else if ("LARGER".equals(wordSize)) {
								initView(bean, wordSize);
							} else if ("LARGEST".equals(wordSize)) {
								initView(bean, wordSize);
							}
						}else{
							Toast.makeText(ImgXinWenDetailsActivity.this,"文章已删除", 1).show();
							finish();
						}
					}
					// On failure the progress bar is hidden and the retry placeholder is shown.
					// Lists and the page stay empty.
					@Override
					public void getFailContent(String result) {
						findViewById(R.id.progress_bar).setVisibility(View.GONE);
						iv_no_content.setVisibility(View.VISIBLE);
						Toast.makeText(ImgXinWenDetailsActivity.this,
								"网络连接异常，请检查网络设置", 1).show();
					}
				});
	}

	/**
	 * 界面展示
	 */
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	private void initView(PicDetailBean contentData, String wordSize) {

		// Can run more than once, because initWebView replaces the layout and then calls it again.
		// For that reason every view is looked up afresh and every listener is set again on each
		// call.
		mPullToRefreshView = ((PullToRefreshView) findViewById(R.id.main_pull_refresh_view));
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		mPullToRefreshView.setLastUpdated(new Date().toLocaleString());
		surface_stop_view = (RelativeLayout) findViewById(R.id.surface_stop_view);
		surface_stop_view.setVisibility(View.GONE);
		relate_video = (RelativeLayout) findViewById(R.id.surface_viewLyout);
		relate_video.setVisibility(View.GONE);

		mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
		onback = (ImageView) findViewById(R.id.onback);
		onback.setOnClickListener(this);
		// A new share popup is created on each call, built from the id, list title and picture
		// passed in the intent.
		uShare = new UmengSharePopupwindow2(ImgXinWenDetailsActivity.this, id,
				"pic", list_title,picture);

		uShare.setUMShareListener(ImgXinWenDetailsActivity.this);
		uShare.setOnSettingListener(ImgXinWenDetailsActivity.this);
		// Closing the share popup hides the dim mask that onClick showed.
		uShare.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				zhezhao.setVisibility(View.GONE);
			}
		});
		scrollView = (ObservableScrollView) findViewById(R.id.scrollview);
		// Captured only on the first call; later calls keep this first value.
		if (contentView == null) {
			contentView = scrollView.getChildAt(0);
		}
		toTopBtn = (ImageButton) findViewById(R.id.top_btn);
		toTopBtn.setOnClickListener(this);
		// Detects when a scroll comes to rest. On finger-up a message is posted after 5 ms. Each
		// time it arrives, the current scrollY is compared with the last one, and the check is
		// posted again until two readings match. For example, readings of 400, 650 and 650 stop on
		// the third. Returning false leaves touch handling to the ScrollView.
		scrollView.setOnTouchListener(new View.OnTouchListener() {

			private int lastY = 0;
			// Message code that marks these scroll-check messages in the handler.
			private int touchEventId = -9983761;

			Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					View scroller = (View) msg.obj;
					if (msg.what == touchEventId) {
						if (lastY == scroller.getScrollY()) {
							handleStop(scroller);
						} else {
							handler.sendMessageDelayed(
									handler.obtainMessage(touchEventId, scroller),
									5);
							lastY = scroller.getScrollY();
						}
					}
				}

			};

			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					handler.sendMessageDelayed(
							handler.obtainMessage(touchEventId, v), 5);
				}
				return false;
			}

			private void handleStop(Object view) {
				ScrollView scroller = (ScrollView) view;
				// Records the resting position and lets doOnBorderListener decide whether the
				// back-to-top button shows.
				scrollY = scroller.getScrollY();
				doOnBorderListener();
			}
		});
		write_comment = (TextView) findViewById(R.id.write_comment);
		setCommentCount();

		setting = (ImageView) findViewById(R.id.detail_setting);
		shared = (ImageView) findViewById(R.id.shared);

		more_pinglun = (TextView) findViewById(R.id.more_pinglun);
		rl_more_pinglun = (RelativeLayout) findViewById(R.id.rl_more_comment);

		this.webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);

		listView = (ListView) findViewById(R.id.xinwen_pull_list_newset);
		listView_more = (ListView) findViewById(R.id.xinwen_pull_list);
		kongbai3 = findViewById(R.id.kongbai3);
		listView.setVisibility(View.GONE);
		listView_more.setVisibility(View.GONE);
		kongbai3.setVisibility(View.GONE);
		kongbai2=findViewById(R.id.kongbai2);
		pinglun_layout = (LinearLayout) findViewById(R.id.pinglun_layout);
		// cmtp "yes" enables comments. The input background differs between night and day mode,
		// and the count icon is comment_white when enabled and comment_night when disabled, in
		// both modes.
		if ("yes".equals(contentData.getCmtp())) {
			more_pinglun.setVisibility(View.VISIBLE);
			if (AppApplication.getApp().isNightMode()) {
				write_comment.setBackgroundResource(R.drawable.shape_line_corner_pinglun_list_night);
				((ImageView) findViewById(R.id.iv_comment_num))
						.setImageResource(R.drawable.comment_white);
			} else {
				write_comment.setBackgroundResource(R.drawable.shape_line_corner_pinglun_list);
				((ImageView) findViewById(R.id.iv_comment_num))
						.setImageResource(R.drawable.comment_white);
			}
		} else {
			more_pinglun.setVisibility(View.GONE);
			if (AppApplication.getApp().isNightMode()) {
				write_comment.setBackgroundResource(R.drawable.shape_line_corner_pinglun_list_night_no);
				((ImageView) findViewById(R.id.iv_comment_num))
						.setImageResource(R.drawable.comment_night);
			} else {
				write_comment.setBackgroundResource(R.drawable.shape_line_corner_pinglun_list_no);
				((ImageView) findViewById(R.id.iv_comment_num))
						.setImageResource(R.drawable.comment_night);
			}
		}
		state = NetUtil.getNetworkState(activity);

		if (webView != null) {
			webSettings = webView.getSettings();
			webSettings.setSupportZoom(true);
			// Cached resources are used whenever present, even if stale, and the network is used
			// only on a miss.
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			// Font names map to text zoom: SMALLEST 70, SMALLER 75, NORMAL 80, LARGER 90. LARGEST
			// uses the older setTextSize scale instead of a percentage.
			if ("SMALLEST".equals(wordSize)) {
				webSettings.setTextZoom(70);
			} else if ("SMALLER".equals(wordSize)) {// 初始状态
				webSettings.setTextZoom(75);
			} else if ("NORMAL".equals(wordSize)) {
				webSettings.setTextZoom(80);
			} else if ("LARGER".equals(wordSize)) {
				webSettings.setTextZoom(90);
			} else if ("LARGEST".equals(wordSize)) {
				webSettings.setTextSize(WebSettings.TextSize.LARGER);
			}
			webView.getSettings().setJavaScriptEnabled(true);
			String content = contentData.getContent();
			
			// Splits on commas, one piece per loop pass, and adds the remainder after the loop.
			// "a,b,c" gives [a, b, c], "a,,b" gives [a, "", b], and a trailing comma adds an empty
			// last item.
			if (contentData.getKeyword() != null
					&& !"".equals(contentData.getKeyword())) {
				String keyword = contentData.getKeyword();
				keywords.clear();
				while (keyword.contains(",")) {
					int commaIndex = keyword.indexOf(",");
					String keyword1 = keyword.substring(0, commaIndex);
					keywords.add(keyword1);
					keyword = keyword.substring(commaIndex + 1, keyword.length());
				}
				keywords.add(keyword);
			}
			String title = contentData.getTitle();
			String time = contentData.getPubtime();
			String source = contentData.getSource();
			if (content != null) {
				// replaceAll treats the first argument as a regex, so the dot matches any
				// character; "x.jpg/" becomes "x.jpg".
				content = content.replaceAll(".jpg/", ".jpg");
			}

			// The asset template is chosen by night mode and holds the #CONTENT#, #TITLE#,
			// #SOURCE#, #TIME# and #AUTHOR# markers.
			if (AppApplication.getApp().isNightMode()) {
				str = ReadFromFile.getFromAssets(
						ImgXinWenDetailsActivity.this,
						"xhwDetailedViewNight.html");
			} else {
				str = ReadFromFile.getFromAssets(
						ImgXinWenDetailsActivity.this,
						"xhwDetailedView.html");
			}
			// Content is inserted as raw HTML, while title, source and time are HTML-encoded
			// below. The literal "null" counts as absent.
			if (content != null && !"".equals(content)
					&& !"null".equals(content)) {
				str = str.replace("#CONTENT#", content);
			} else {
				str = str.replace("#CONTENT#", "");
			}
			if (title != null && !"".equals(title)
					&& !"null".equals(title)) {
				str = str.replace("#TITLE#", TextUtils.htmlEncode(title));
			} else {
				str = str.replaceAll("#TITLE#", "");
			}

			// Source and time together give "source | time". Source alone gives just the source.
			// Time alone gives the time with an empty source.
			if (source != null && !"".equals(source)
					&& !"null".equals(source)) {

				if (time != null && !"".equals(time) && !"null".equals(time)) {
					str = str.replace("#SOURCE#", TextUtils.htmlEncode(source) + " | ");
					str = str.replace("#TIME#", TextUtils.htmlEncode(time));
				} else {
					str = str.replace("#SOURCE#", TextUtils.htmlEncode(source));
					str = str.replaceAll("#TIME#", "");
				}

			} else {
				if (time != null && !"".equals(time) && !"null".equals(time)) {
					str = str.replace("#TIME#", TextUtils.htmlEncode(time));
				} else {
					str = str.replaceAll("#TIME#", "");
				}
				str = str.replaceAll("#SOURCE#", "");
			}
			str = str.replace("#AUTHOR#", "");
			webView.getSettings().setJavaScriptEnabled(true);
			// Loads the HTML with no base URL through the WebviewInstrumentation wrapper.
			WebviewInstrumentation.loadDataWithBaseURL(webView, null, str, "text/html", "utf-8", null);
			
			// The injected click script calls window.imagelistner.imgopen, so this name must match
			// the one used in addImageClickListner.
			webView.addJavascriptInterface(new JavascriptInterface(
					ImgXinWenDetailsActivity.this), "imagelistner");
			// Page completion drives everything that follows: image hooks, night styling and both
			// related lists.
			webView.setWebViewClient(new MyWebViewClient());
		}
		// Rows of listView go to the activity's onItemClick, which reads rlvcs. Rows of
		// listView_more use the listener below, which reads extend_list.
		listView.setOnItemClickListener(this);
		listView_more.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Routing by classify. "pic" opens another instance of this activity, "zb" opens
				// SurfaceViewTestActivity, and "zt" opens XinWenZTDetailsActivity with isLinked
				// and type "zt". "tp" and "hm" only show a toast. "zw", "sp", "zwsp" and any other
				// value open VideoCenterXinWenDetailsActivity1. Every opened screen receives the
				// same extras.
				String classify = extend_list.get(position).getClassify();
				if ("zw".equals(classify)) {
					Intent intent = new Intent(activity,
							VideoCenterXinWenDetailsActivity1.class);
					intent.putExtra("id", extend_list.get(position).getId());
					intent.putExtra("titleStyle", extend_list.get(position)
							.getTitleStyle());
					intent.putExtra("pubtime", extend_list.get(position)
							.getPubtime());
					intent.putExtra("source", extend_list.get(position)
							.getSource());
					intent.putExtra("picture", extend_list.get(position)
							.getPicture());
					intent.putExtra("title", extend_list.get(position)
							.getTitle());
					intent.putExtra("classify", extend_list.get(position)
							.getClassify());
					startActivity(intent);
				} else if ("pic".equals(classify)) {
					Intent intent = new Intent(activity,
							ImgXinWenDetailsActivity.class);
					intent.putExtra("id", extend_list.get(position).getId());
					intent.putExtra("titleStyle", extend_list.get(position)
							.getTitleStyle());
					intent.putExtra("pubtime", extend_list.get(position)
							.getPubtime());
					intent.putExtra("source", extend_list.get(position)
							.getSource());
					intent.putExtra("picture", extend_list.get(position)
							.getPicture());
					intent.putExtra("title", extend_list.get(position)
							.getTitle());
					intent.putExtra("classify", extend_list.get(position)
							.getClassify());
					startActivity(intent);
				} else if ("sp".equals(classify)) {
					Intent intent = new Intent(activity,
							VideoCenterXinWenDetailsActivity1.class);
					intent.putExtra("id", extend_list.get(position).getId());
					intent.putExtra("titleStyle", extend_list.get(position)
							.getTitleStyle());
					intent.putExtra("pubtime", extend_list.get(position)
							.getPubtime());
					intent.putExtra("source", extend_list.get(position)
							.getSource());
					intent.putExtra("picture", extend_list.get(position)
							.getPicture());
					intent.putExtra("title", extend_list.get(position)
							.getTitle());
					intent.putExtra("classify", extend_list.get(position)
							.getClassify());
					startActivity(intent);
				} else if ("zwsp".equals(classify)) {
					Intent intent = new Intent(activity,
							VideoCenterXinWenDetailsActivity1.class);
					intent.putExtra("id", extend_list.get(position).getId());
					intent.putExtra("titleStyle", extend_list.get(position)
							.getTitleStyle());
					intent.putExtra("pubtime", extend_list.get(position)
							.getPubtime());
					intent.putExtra("source", extend_list.get(position)
							.getSource());
					intent.putExtra("picture", extend_list.get(position)
							.getPicture());
					intent.putExtra("title", extend_list.get(position)
							.getTitle());
					intent.putExtra("classify", extend_list.get(position)
							.getClassify());
					startActivity(intent);
				} else if ("zb".equals(classify)) {
					Intent intent = new Intent(activity,
							SurfaceViewTestActivity.class);
					intent.putExtra("id", extend_list.get(position).getId());
					intent.putExtra("titleStyle", extend_list.get(position)
							.getTitleStyle());
					intent.putExtra("pubtime", extend_list.get(position)
							.getPubtime());
					intent.putExtra("source", extend_list.get(position)
							.getSource());
					intent.putExtra("picture", extend_list.get(position)
							.getPicture());
					intent.putExtra("title", extend_list.get(position)
							.getTitle());
					intent.putExtra("classify", extend_list.get(position)
							.getClassify());
					startActivity(intent);
				} else if ("zt".equals(classify)) {
					Intent intent = new Intent(activity,
							XinWenZTDetailsActivity.class);
					intent.putExtra("isLinked", extend_list.get(position)
							.getIsLink());
					intent.putExtra("id", extend_list.get(position).getId());
					intent.putExtra("titleStyle", extend_list.get(position)
							.getTitleStyle());
					intent.putExtra("pubtime", extend_list.get(position)
							.getPubtime());
					intent.putExtra("source", extend_list.get(position)
							.getSource());
					intent.putExtra("picture", extend_list.get(position)
							.getPicture());
					intent.putExtra("title", extend_list.get(position)
							.getTitle());
					intent.putExtra("classify", extend_list.get(position)
							.getClassify());
					intent.putExtra("type", "zt");
					startActivity(intent);
				} else if ("tp".equals(classify)) {
					Toast.makeText(activity, "投票新闻", 1).show();
				} else if ("hm".equals(classify)) {
					Toast.makeText(activity, "华媒新闻", 1).show();
				} else {
					Intent intent = new Intent(activity,
							VideoCenterXinWenDetailsActivity1.class);
					intent.putExtra("titleStyle", extend_list.get(position)
							.getTitleStyle());
					intent.putExtra("pubtime", extend_list.get(position)
							.getPubtime());
					intent.putExtra("source", extend_list.get(position)
							.getSource());
					intent.putExtra("picture", extend_list.get(position)
							.getPicture());
					intent.putExtra("title", extend_list.get(position)
							.getTitle());
					intent.putExtra("id", extend_list.get(position).getId());
					intent.putExtra("classify", extend_list.get(position)
							.getClassify());
					startActivity(intent);
				}
			}
		});
		// 写评论
		write_comment.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only works when comments are enabled. The user id is read again so that a
				// sign-in made since onCreate counts, and an empty id shows the start dialog
				// instead. After a comment is posted, the dialog callback refreshes the count.
				if (bean.getCmtp().equals("yes")) {
					uid = SharePreferences.getUserId(activity, "").toString();
					if (uid.isEmpty() || uid.equals("")) {
						showStartDialog();
					} else {
						topic_id = CySDKUtil.TOPIC_ID;
						new PingLunDialog(activity, topic_id,
								new PingLunDialog.PriorityListener() {
									@Override
									public void refreshPriority() {
										setCommentCount();
									}
								});
						PingLunDialog.showChangeDialog();
						PingLunDialog.popupInputMethodWindow();
					}

				}
			}
		});
		// 查看评论
		rl_more_pinglun.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the comment list with the current docId (the cmid once loaded) and the
				// original docUrl.
				if (bean.getCmtp().equals("yes")) {
					Intent intent = new Intent(ImgXinWenDetailsActivity.this,
							XinWenPingLunActivity.class);
					intent.putExtra("id", docId);
					intent.putExtra("url", docUrl);
					startActivity(intent);
				}
			}
		});
		collect.setOnClickListener(this);
		setting.setOnClickListener(this);
		onback.setOnClickListener(this);
		shared.setOnClickListener(this);
	}

	/**
	 * 查询评论数量
	 */
	private void setCommentCount() {
		// 获取评论数量
		CyanSdk.getInstance(activity).getCommentCount(docId, docUrl, 0,
				new CyanRequestListener<TopicCountResp>() {
					// Queries the comment count for docId and docUrl. A count of 0 hides the
					// badge. A non-zero count, such as 12, is shown only when cmtp is "yes", and
					// hidden otherwise. A failed request leaves the badge unchanged.
					@Override
					public void onRequestSucceeded(TopicCountResp respObj) {
						if ("0".equals(String.valueOf(respObj.count))) {
							more_pinglun.setVisibility(View.GONE);
						} else {
							if ("yes".equals(bean.getCmtp())) {
								more_pinglun.setVisibility(View.VISIBLE);
								more_pinglun.setText(String
										.valueOf(respObj.count));
							} else {
								more_pinglun.setVisibility(View.GONE);
							}
						}
					}

					@Override
					public void onRequestFailed(CyanException e) {
					}
				});

	}

	// Handles taps on listView by row position in rlvcs. The routing matches the listView_more
	// listener, except that "zt" receives no isLinked extra.
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String classify = rlvcs.get(position).getClassify();
		if ("zw".equals(classify)) {
			Intent intent = new Intent(activity, VideoCenterXinWenDetailsActivity1.class);
			intent.putExtra("id", rlvcs.get(position).getId());
			intent.putExtra("titleStyle", rlvcs.get(position).getTitleStyle());
			intent.putExtra("pubtime", rlvcs.get(position).getPubtime());
			intent.putExtra("source", rlvcs.get(position).getSource());
			intent.putExtra("picture", rlvcs.get(position).getPicture());
			intent.putExtra("title", rlvcs.get(position).getTitle());
			intent.putExtra("classify", rlvcs.get(position).getClassify());
			startActivity(intent);
		} else if ("pic".equals(classify)) {
			Intent intent = new Intent(activity, ImgXinWenDetailsActivity.class);
			intent.putExtra("id", rlvcs.get(position).getId());
			intent.putExtra("titleStyle", rlvcs.get(position).getTitleStyle());
			intent.putExtra("pubtime", rlvcs.get(position).getPubtime());
			intent.putExtra("source", rlvcs.get(position).getSource());
			intent.putExtra("picture", rlvcs.get(position).getPicture());
			intent.putExtra("title", rlvcs.get(position).getTitle());
			intent.putExtra("classify", rlvcs.get(position).getClassify());
			startActivity(intent);
		} else if ("sp".equals(classify)) {
			Intent intent = new Intent(activity, VideoCenterXinWenDetailsActivity1.class);
			intent.putExtra("id", rlvcs.get(position).getId());
			intent.putExtra("titleStyle", rlvcs.get(position).getTitleStyle());
			intent.putExtra("pubtime", rlvcs.get(position).getPubtime());
			intent.putExtra("source", rlvcs.get(position).getSource());
			intent.putExtra("picture", rlvcs.get(position).getPicture());
			intent.putExtra("title", rlvcs.get(position).getTitle());
			intent.putExtra("classify", rlvcs.get(position).getClassify());
			startActivity(intent);
		} else if ("zwsp".equals(classify)) {
			Intent intent = new Intent(activity, VideoCenterXinWenDetailsActivity1.class);
			intent.putExtra("id", rlvcs.get(position).getId());
			intent.putExtra("titleStyle", rlvcs.get(position).getTitleStyle());
			intent.putExtra("pubtime", rlvcs.get(position).getPubtime());
			intent.putExtra("source", rlvcs.get(position).getSource());
			intent.putExtra("picture", rlvcs.get(position).getPicture());
			intent.putExtra("title", rlvcs.get(position).getTitle());
			intent.putExtra("classify", rlvcs.get(position).getClassify());
			startActivity(intent);
		} else if ("zb".equals(classify)) {
			Intent intent = new Intent(activity, SurfaceViewTestActivity.class);
			intent.putExtra("id", rlvcs.get(position).getId());
			intent.putExtra("titleStyle", rlvcs.get(position).getTitleStyle());
			intent.putExtra("pubtime", rlvcs.get(position).getPubtime());
			intent.putExtra("source", rlvcs.get(position).getSource());
			intent.putExtra("picture", rlvcs.get(position).getPicture());
			intent.putExtra("title", rlvcs.get(position).getTitle());
			intent.putExtra("classify", rlvcs.get(position).getClassify());
			startActivity(intent);
		} else if ("zt".equals(classify)) {
			Intent intent = new Intent(activity, XinWenZTDetailsActivity.class);
			intent.putExtra("id", rlvcs.get(position).getId());
			intent.putExtra("titleStyle", rlvcs.get(position).getTitleStyle());
			intent.putExtra("pubtime", rlvcs.get(position).getPubtime());
			intent.putExtra("source", rlvcs.get(position).getSource());
			intent.putExtra("picture", rlvcs.get(position).getPicture());
			intent.putExtra("title", rlvcs.get(position).getTitle());
			intent.putExtra("classify", rlvcs.get(position).getClassify());
			intent.putExtra("type", "zt");
			startActivity(intent);
		} else if ("tp".equals(classify)) {
			Toast.makeText(activity, "投票新闻", 1).show();
		} else if ("hm".equals(classify)) {
			Toast.makeText(activity, "华媒新闻", 1).show();
		} else {
			Intent intent = new Intent(activity, VideoCenterXinWenDetailsActivity1.class);
			intent.putExtra("id", rlvcs.get(position).getId());
			intent.putExtra("titleStyle", rlvcs.get(position).getTitleStyle());
			intent.putExtra("pubtime", rlvcs.get(position).getPubtime());
			intent.putExtra("source", rlvcs.get(position).getSource());
			intent.putExtra("picture", rlvcs.get(position).getPicture());
			intent.putExtra("title", rlvcs.get(position).getTitle());
			intent.putExtra("classify", rlvcs.get(position).getClassify());
			startActivity(intent);
		}

	}

	// Hooks page completion to finish the screen once the HTML has rendered. The other overrides
	// only defer to the base class.
	private class MyWebViewClient extends WebViewClient {
		@Override
		@SuppressLint("NewApi")
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}

		/**
		 * Hides the progress bar and injects the image hooks, then shows each related section only
		 * if it has items. The kongbai2 and kongbai3 spacers follow the same rule. The rlvcs block
		 * runs second, so with extend items but no rlvcs items kongbai2 ends up visible. Last,
		 * both list heights are fixed so that each shows every row inside the scroll view.
		 */
		@SuppressLint("NewApi")
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			mProgressBar.setVisibility(View.GONE);
			addImageClickListner();
			if (extend_list == null || extend_list.size() == 0) {
				findViewById(R.id.xinwen_pull_list_tv).setVisibility(View.GONE);
				kongbai2.setVisibility(View.VISIBLE);
				listView_more.setVisibility(View.GONE);
				kongbai3.setVisibility(View.GONE);
			} else {
				findViewById(R.id.xinwen_pull_list_tv).setVisibility(
						View.VISIBLE);
				listView_more.setVisibility(View.VISIBLE);
				XinWenExtendListAdapter adapter2 = new XinWenExtendListAdapter(
						activity, extend_list);
				listView_more.setAdapter(adapter2);
				kongbai2.setVisibility(View.GONE);
				kongbai3.setVisibility(View.VISIBLE);
				pinglun_layout.setVisibility(View.VISIBLE);

			}
			if (rlvcs == null || rlvcs.size() == 0) {
				findViewById(R.id.xinwen_pull_list_newset_tv).setVisibility(View.GONE);
				kongbai2.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			} else {
				listView.setVisibility(View.VISIBLE);
				findViewById(R.id.xinwen_pull_list_newset_tv).setVisibility(View.VISIBLE);
				XinWenRlvcListAdapter adapter = new XinWenRlvcListAdapter(activity, rlvcs);
				listView.setAdapter(adapter);
				kongbai2.setVisibility(View.GONE);
				pinglun_layout.setVisibility(View.VISIBLE);
			}
			setListViewHeightBasedOnChildren(listView_more);
			setListViewHeightBasedOnChildren(listView);

		}

		@SuppressLint({ "NewApi" })
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@SuppressLint("NewApi")
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

	}

	// Bridge object exposed to page JavaScript under the name "imagelistner".
	public class JavascriptInterface {
		private Context context;

		public JavascriptInterface(Context context) {
			this.context = context;
		}

		@android.webkit.JavascriptInterface
		public void imgopen(String img, int j) {
			int indexs = 0;
			if (picurls != null && picurls.length > 0) {
				for (int i = 0; i < picurls.length; i++) {
					if (img.equals(picurls[i])) {
						indexs = i;
					}
				}
				Intent intent = new Intent(context,
						XinWenImagePagerActivity.class);
				intent.putExtra("image_urls", picurls);
				intent.putExtra("image_index", indexs);
				intent.putExtra("image_title", "");
				intent.putExtra("image_time", "");
				intent.putExtra("image_msg", piccontents);
				intent.putExtra("image_name", picnames);
				intent.putExtra("classify", "zw");
				intent.putExtra("id", id);
				intent.putExtra("status", status);
				intent.putExtra("docId", docId);
				intent.putExtra("shareUrl", shareUrl);
				intent.putExtra("shareContent", shareContent);
				intent.putExtra("shareImg", shareImag);
				context.startActivity(intent);
			}

		}

	}

	@Override
	protected void onResume() {
		// The mask is looked up again because another instance may have replaced the static
		// reference. The count refreshes only after initView has created more_pinglun.
		super.onResume();
		zhezhao = findViewById(R.id.zhezhao);
		if (more_pinglun != null) {
			setCommentCount();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.onback:

			super.onBackPressed();
			break;
		case R.id.detail_setting:
			zhezhao.setVisibility(View.VISIBLE);
			// When the server gave no picture, a fixed logo image is used for sharing.
			if(shareImag==null||"".equals(shareImag)){
				shareImag = "http://dw.chinanews.com/chinanews/resource/img/logo.png";
			}
			uShare.initShareParam("问津客户端", shareTitle + "  ", shareImag + " ",
					shareUrl + " ");
			// "visible" plus collect_flag lets the popup show a collect option that matches the
			// current icon state.
			uShare.showPopupwindow("visible", collect_flag,"");
			LayoutInflater inflater = LayoutInflater
					.from(activity);
			View textEntryView = inflater.inflate(
					R.layout.xinwen_activity_news_detailes, null);
			uShare.showAtLocation(
					(View) textEntryView
							.findViewById(R.id.relate_news_detail_layout),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.collect:
			setCollectStatus();
			break;
		case R.id.shared:
			zhezhao.setVisibility(View.VISIBLE);
			uShare.initShareParam("问津客户端", shareTitle + "　", shareImag + " ",
					shareUrl + " ");
			// The share-only popup passes "gone" and no collect flag.
			uShare.showPopupwindow("gone","","");
			LayoutInflater inflater2 = LayoutInflater
					.from(activity);
			View textEntryView2 = inflater2.inflate(
					R.layout.xinwen_activity_news_detailes, null);
			uShare.showAtLocation(
					(View) textEntryView2
							.findViewById(R.id.relate_news_detail_layout),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.top_btn:
			// The scroll is posted so that it runs after any pending layout; the button is hidden
			// at once.
			scrollView.post(new Runnable() {
				@Override
				public void run() {
					scrollView.fullScroll(ScrollView.FOCUS_UP);
				}
			});
			toTopBtn.setVisibility(View.GONE);
			break;

		}

	}

	
	@Override
	protected void onDestroy() {
		// Clears the static mask only if it belongs to this instance. This keeps another live
		// instance's mask and drops the static hold on this activity.
		if (zhezhao != null && zhezhao.getContext() == this) {
			zhezhao = null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
	
		
		// The slide transition plays after the activity finishes.
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_right);
	}

	// 点击图片放大，监听事件
	private void addImageClickListner() {
		// Sets an onclick on every img that passes the image src to imgopen. Because of JavaScript
		// var scoping, the index argument is the loop's final value at click time, which is why
		// imgopen locates the picture by src.
		if(webView instanceof WebView){
			WebviewInstrumentation.loadUrl(webView, "javascript:(function(){" +
					"var objs = document.getElementsByTagName(\"img\"); "
					+ "for(var i=0;i<objs.length;i++)  "
					+ "{"
					+ "    objs[i].onclick=function()  " 
					+ "     {  " 
					+ "         window.imagelistner.imgopen(this.src,i);  "
					+ "     }  " 
					+ " }" 
					+ "})()");
		}else{
			webView.loadUrl("javascript:(function(){" +
					"var objs = document.getElementsByTagName(\"img\"); "
					+ "for(var i=0;i<objs.length;i++)  "
					+ "{"
					+ "    objs[i].onclick=function()  " 
					+ "     {  " 
					+ "         window.imagelistner.imgopen(this.src,i);  "
					+ "     }  " 
					+ " }" 
					+ "})()");
		}
		// In night mode, the page's own setNight function is called after the hooks are installed.
		if (AppApplication.getApp().isNightMode()) {
			if(webView instanceof WebView){
				WebviewInstrumentation.loadUrl(webView, "javascript:setNight()");
			}else{
				webView.loadUrl("javascript:setNight()");
			}
		}
	}

	@Override
	public void onStart(SHARE_MEDIA share_media) {

	}

	@Override
	public void onResult(SHARE_MEDIA share_media) {
		// Share callbacks from the share popup only show a success, failure or cancel toast.
		ToastFactory.getToast(activity, "分享成功").show();
	}

	@Override
	public void onError(SHARE_MEDIA share_media, Throwable throwable) {
		ToastFactory.getToast(activity, "分享失败").show();
	}

	@Override
	public void onCancel(SHARE_MEDIA share_media) {
		ToastFactory.getToast(activity, "分享取消").show();
	}


	/**
	 * 加载更多
	 *
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Completes the footer animation immediately and then loads the next page. It fetches only
		// if at least one related item is already present, so an article without related items
		// never pages.
		mPullToRefreshView.post(new Runnable() {
			@Override
			public void run() {
				mPullToRefreshView.onFooterRefreshComplete();
				if (rlvcs != null&&rlvcs.size()>0) {
					getAddMoreDatas();
				}
			}
		});
	}

	// Posts pageIndex, id, pageSize 3 and dtp 1. The expression count+1+"" adds the numbers before
	// joining the string, so a count of 1 sends "2". A successful non-empty page is appended to
	// rlvcs, the adapter is rebuilt, the heights are fixed again and count rises to 2. msgcode
	// other than "0" finishes the activity.
	private void getAddMoreDatas() {
		RequestParams params = new RequestParams();
		String user = SharePreferences.getUserId(this, "");
		if (user != null && !"".equals(user)) {
			params.addBodyParameter("user", user);
		}
		params.addBodyParameter("pageIndex", count+1+"");
		params.addBodyParameter("id", id);
		params.addBodyParameter("pageSize", "3");
		params.addBodyParameter("dtp", "1");
		XutilsRequestUtil.requestParamsData(params, url,
				new CallBackResponseContent() {
					@Override
					public void getResponseContent(String result)throws Exception {
						JSONObject obj = new JSONObject(result);
						XinWenDetailBeans beans = new XinWenDetailBeans();
						if("0".equals(obj.getString("msgcode"))){
							if (result.contains("dataRlvc")) {
								if (obj.getString("dataRlvc") != null
										&& !"".equals(obj.getString("dataRlvc"))
										&& !"null".equals(obj
												.getString("dataRlvc"))) {
									JSONArray arry = obj
											.getJSONArray("dataRlvc");
									for (int i = 0; i < arry.length(); i++) {
										JSONObject objectRlvc = (JSONObject) arry
												.get(i);
										DataRlvc rlvc = new DataRlvc();
										rlvc.setTopicColumn(objectRlvc
												.getString("topicColumn"));
										rlvc.setAppPic1(objectRlvc
												.getString("appPic1"));
										rlvc.setAppPic2(objectRlvc
												.getString("appPic2"));
										rlvc.setAppPic3(objectRlvc
												.getString("appPic3"));
										rlvc.setClassify(objectRlvc
												.getString("classify"));
										rlvc.setId(objectRlvc.getString("id"));
										rlvc.setPicture(objectRlvc
												.getString("picture"));
										rlvc.setReadCount(objectRlvc
												.getString("readCount"));
										rlvc.setSource(objectRlvc
												.getString("source"));
										rlvc.setTitle(objectRlvc
												.getString("title"));
										rlvc.setTitleStyle(objectRlvc
												.getString("titleStyle"));
										rlvc.setShowType(objectRlvc
												.getString("showType"));
										rlvc.setPubtime(objectRlvc
												.getString("pubtime"));
										rlvc.setTopicName(objectRlvc
												.getString("topicName"));
										if (objectRlvc.has("isLink")) {
											rlvc.setIsLink(objectRlvc
													.getString("isLink"));
										}
										rlvcs.add(rlvc);
									}
									XinWenRlvcListAdapter adapter = new XinWenRlvcListAdapter(
											activity, rlvcs);
									listView.setAdapter(adapter);
									setListViewHeightBasedOnChildren(listView_more);
									setListViewHeightBasedOnChildren(listView);
									count++;
								}
							}
						}else {
							Toast.makeText(ImgXinWenDetailsActivity.this, "文章已删除", 1)
									.show();
							ImgXinWenDetailsActivity.this.finish();
						}
						
					}
					@Override
					public void getFailContent(String result) {
						Toast.makeText(ImgXinWenDetailsActivity.this,
								"网络连接异常，请检查网络设置", 1).show();
					}
				});

	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Nothing is reloaded. The header is closed with a timestamp, count is reset so that
		// load-more starts again at page 2, and a toast is shown. A delay of 0 still defers the
		// work to the next message-loop pass.
		mPullToRefreshView.postDelayed(new Runnable() {

			@SuppressLint("NewApi")
			@Override
			public void run() {
				mPullToRefreshView.onHeaderRefreshComplete("更新于:"
						+ Calendar.getInstance().getTime().toLocaleString());
				mPullToRefreshView.onHeaderRefreshComplete();
				count = 1;
				Toast.makeText(ImgXinWenDetailsActivity.this, "数据刷新完成!", 0)
						.show();
			}
		}, 0);
	}

	// Inserts copies of str_change just after the last occurrence of index in str, for i from
	// count down to 3. Each copy has every "1" turned into i, so "img1" becomes "img4". All copies
	// go to the same position, so with count 4 the copy for 3 ends up before the copy for 4. A
	// count of 2 or less inserts nothing.
	public void getHtml(String str_change, String index, int count) {
		int position = str.lastIndexOf(index);
		for (int i = count; i > 2; i--) {
			StringBuilder sb = new StringBuilder(str);
			str_change = str_change.replaceAll("1", i + "");
			sb.insert(position + index.length(), str_change);
			str_change = str_change.replaceAll(i + "", "1");
			str = sb.toString();
		}

	}

	// Returns where the index-th "src=" starts, counting from 1. In "a src=x b src=y" with index
	// 2, that is the second match. With fewer than index matches the last find fails and start()
	// throws IllegalStateException.
	public int getCharacterPosition(StringBuffer string, int index) {
		Matcher slashMatcher = Pattern.compile("src=").matcher(string);
		int mIdx = 0;
		while (slashMatcher.find()) {
			mIdx++;
			// 第index次出现"src="的位置
			if (mIdx == index) {
				break;
			}
		}
		return slashMatcher.start();
	}

	private void setCollectStatus() {
		// Signed-in users toggle the server flag, and signed-out users edit the two local files
		// directly. Both paths keep isCollect, collect_flag and the icon in step; the server path
		// also updates status, and only on success.
		String user = SharePreferences.getUserId(this, "");
		if (user != null && !"".equals(user)) {
			if (isCollect) {
				RequestParams params = new RequestParams();
				params.addBodyParameter("user", user);
				params.addBodyParameter("id", id);
				params.addBodyParameter("isCollect", "N");
				params.addBodyParameter("classify", "pic");
				XutilsRequestUtil.requestParamsData(params,
						"http://news.example/TrsAppServer/ownNewsCol/getOwnCollectNews.action",
						new CallBackResponseContent() {
							@Override
							public void getResponseContent(String result)throws Exception {
								JSONObject obj = new JSONObject(result);
								if ("0".equals(obj.getString("msgcode"))) {
									ToastFactory.getToast(
											ImgXinWenDetailsActivity.this, "取消收藏成功").show();
									status = "N";
									isCollect = false;
									collect_flag="N";
									collect.setImageResource(R.drawable.img_viewpager_collection_no_white);
									// After a server removal, the local copies are also pruned
									// when this id appears in the download_collect.txt content
									// that onCreate read.
									if(fileRead != null&& fileRead.contains(id)) {
									int cnt = 0;
									int offset = 0;
									// Counts "docid" occurrences to learn how many entries the
									// file holds. For example,
									// [{"docid":"1",...},{"docid":"2",...}] gives 2.
									while ((offset = fileRead.indexOf(
											"docid", offset)) != -1) {
										offset = offset
												+ "docid"
												.length();
										cnt++;
									}
									if (cnt == 0) {

									} else if (cnt == 1) {
										// With a single entry, both files are emptied outright.
										fileRead = "";
										fileRead_list = "";
										result_json = "";
										result_list = "";
									} else {

										// An entry found past position 1 has a comma before it,
										// which is removed together with it. The first entry
										// starts at position 1, just after "[", so it is removed
										// with its trailing comma instead.
										int m = fileRead.indexOf(json, 0);
										Log.e("m是什么", m + "****");
										if (m >= 2) {
											result_list = fileRead_list
													.trim().replace(
															"," + json_list.trim(),
															"");
											result_json = fileRead
													.replace("," + json,
															"");
										} else {
											result_list = fileRead_list
													.trim().replace(
											json_list.trim()+ ",","");
											result_json = fileRead
													.replace(json + ",","");
										}
									}
									Log.e("取消匿名收藏json", result_json + "**");
									Log.e("取消匿名收藏json_list", result_list + "**");
									FileUtilCache.writeNewsFile(ImgXinWenDetailsActivity.this,"download_collect.txt", result_json);
									FileUtilCache.writeNewsFile(ImgXinWenDetailsActivity.this,"download_json.txt", result_list);
									collect.setImageResource(R.drawable.img_viewpager_collection_no_white);
									isCollect = false;
								}
								} else {
									ToastFactory.getToast(activity,"取消收藏失败").show();
								}
							}
							@Override
							public void getFailContent(String result) {
								ToastFactory.getToast(activity, "取消收藏失败").show();
							}
						});
			} else {
				RequestParams params = new RequestParams();
				params.addBodyParameter("user", user);
				params.addBodyParameter("id", id);
				params.addBodyParameter("isCollect", "Y");
				params.addBodyParameter("classify", "pic");
				XutilsRequestUtil.requestParamsData(params,
						"http://news.example/TrsAppServer/ownNewsCol/getOwnCollectNews.action",
						new CallBackResponseContent() {
							@Override
							public void getResponseContent(String result)throws Exception {
								JSONObject obj = new JSONObject(result);
								if ("0".equals(obj.getString("msgcode"))) {
									ToastFactory.getToast(ImgXinWenDetailsActivity.this,"收藏成功").show();
									status = "Y";
									isCollect = true;
									collect_flag="Y";
									collect.setImageResource(R.drawable.img_viewpager_collection_yes);
								} else {
									ToastFactory.getToast(activity, "收藏失败").show();
								}
							}
							@Override
							public void getFailContent(String result) {
								ToastFactory.getToast(activity, "收藏失败").show();

							}
						});
			}
		} else {
			// The signed-out path reads both files afresh so that changes made on other screens
			// are included.
			fileRead = FileUtilCache.readNewsFile(this, "download_collect.txt");
			fileRead_list = FileUtilCache.readNewsFile(this, "download_json.txt");
			if(isCollect){
				int cnt = 0;
				int offset = 0;
				while ((offset = fileRead.indexOf("docid", offset)) != -1) {
					offset = offset + "docid".length();
					cnt++;
				}
				if (cnt == 0) {

				} else if (cnt == 1) {
					result_json = "";
					result_list = "";
				} else {
					int m = fileRead.indexOf(json, 0);
					Log.e("m是什么", m + "****");
					if (m >= 2) {
						result_list = fileRead_list.replace(","	+ json_list, "");
						result_json = fileRead.replace("," + json, "");
					} else {
						result_list = fileRead_list.replace(json_list+ ",", "");
						result_json = fileRead.replace(json + ",", "");
					}
				}
				FileUtilCache.writeNewsFile(this, "download_collect.txt", result_json);
				FileUtilCache.writeNewsFile(this, "download_json.txt", result_list);
				collect.setImageResource(R.drawable.img_viewpager_collection_no_white);
				ToastFactory.getToast(this, "取消收藏成功").show();
				isCollect = false;
				collect_flag="N";
			}else {
				Log.e("内存读取json", fileRead + "****");
				// An empty file becomes [json]. Otherwise, for example, [A] becomes [A,json]. The
				// collect file is cut at its first "]" and the list file at its last.
				if (fileRead == null || fileRead.length() == 0|| "".equals(fileRead)) {
					result_json = "[" + json + "]";
				} else {
					int index = fileRead.indexOf("]");
					String start_str = fileRead.substring(0, index);
					result_json = start_str + ","+ json + "]";
				}
				if (fileRead_list == null || fileRead_list.length() == 0|| "".equals(fileRead_list)) {
					result_list = "[" + json_list + "]";
				} else {
					int index = fileRead_list.lastIndexOf("]");
					String start_str = fileRead_list.substring(0, index);
					result_list = start_str + "," + json_list + "]";
				}
				Log.e("匿名收藏json", result_json);
				Log.e("匿名收藏json_list", result_list);
				FileUtilCache.writeNewsFile(this, "download_collect.txt",result_json);
				FileUtilCache.writeNewsFile(this, "download_json.txt",result_list);
				collect.setImageResource(R.drawable.img_viewpager_collection_yes);
				ToastFactory.getToast(this, "收藏成功").show();
				isCollect = true;
				collect_flag="Y";
			}
		}

	}

	private void doOnBorderListener() {
		// At the bottom (content height at most scrollY plus viewport height) the button hides.
		// Beyond 30 px it shows, and between 0 and 30 it keeps its current state. With content
		// 2000, viewport 800 and scrollY 1200 it hides; at scrollY 500 it shows.
		if (contentView != null && contentView.getMeasuredHeight() <= scrollView.getScrollY() + scrollView.getHeight()) {
			toTopBtn.setVisibility(View.GONE);
		} else if (scrollView.getScrollY() != 0 && scrollView.getScrollY() > 30) {
			toTopBtn.setVisibility(View.VISIBLE);
		}
	}

	// Gives a ListView the full height of all its rows so that it does not scroll on its own
	// inside the ScrollView. Each row is created from the adapter and measured with unspecified
	// size, and the dividers between rows are added. For 3 rows of 100 px and 2 px dividers, that
	// is 300 + 2 × 2 = 304.
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params); // listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
	}

	@Override
	public void onSetting(String success) {
		zhezhao.setVisibility(View.GONE);
		if ("Y".equals(success)) {
			collect.setImageResource(R.drawable.img_viewpager_collection_yes);
			isCollect = true;
			status= "Y";
			collect_flag="Y";
		} else if ("N".equals(success)) {
			collect.setImageResource(R.drawable.img_viewpager_collection_no_white);
			isCollect = false;
			status= "N";
			collect_flag="N";
		} else if ("changetonight".equals(success)) {
			 changeViewMode();
		} else if ("changetextsize".equals(success)) {
			
			Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					public void run() {
						if (fontDialog == null) {
							changeFont();
						}
						setAlpha(0.7f);
						
						fontDialog.showAtLocation(getWindow().getDecorView(),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					}
				}, 600);
			}
	}

	// 切换日间/夜间模式
	void changeViewMode() {
		// The screen is captured before the theme flips and stored under KEY_SCREEN_CAPTURE. That
		// key is then passed to CaptureActivity.start2.
		MemCacheHelper.getInstance().put(KEY_SCREEN_CAPTURE, UIUtils.captureContent(this));
		boolean isNight = AppApplication.getApp().isNightMode();
		if (isNight) {
			ChangeToDay();
		} else {
			ChangeToNight();
		}
		CaptureActivity.start2(this, KEY_SCREEN_CAPTURE);
	}
	
	/** 设置窗口透明度 */
	public void setAlpha(float alpha) { 
	    WindowManager.LayoutParams lp = getWindow().getAttributes(); 
	    // Sets the alpha of the whole window: 0.7 while the font dialog is open, restored to 1.0
	    // when it closes.
	    lp.alpha = alpha; 
	    getWindow().setAttributes(lp); 
	} 
	public void changeFont() {
		// Builds the font popup at full display width. RangeBar positions 0 to 3 map to SMALLEST,
		// SMALLER, NORMAL and LARGER; LARGEST cannot be chosen here and leaves the position unset.
		// The start position comes from the wordSize read at load time, and only when the dialog
		// is first built. Each choice is saved to preferences and rebuilds the page through
		// initWebView.
		View contentView2 = getLayoutInflater().inflate(R.layout.dialog_change_font, null);
		fontDialog=new PopupWindow(contentView2,getWindowManager().getDefaultDisplay().getWidth(),ViewGroup.LayoutParams.WRAP_CONTENT);
		seek = (RangeBar) contentView2.findViewById(R.id.rangeBar);
		TextView cancle= (TextView) contentView2.findViewById(R.id.cancle);
		cancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				fontDialog.dismiss();
			}
		});
		bg1 = (ImageView) contentView2.findViewById(R.id.bg1);
		bg2 = (ImageView) contentView2.findViewById(R.id.bg2);
		bg3 = (ImageView) contentView2.findViewById(R.id.bg3);
		bg4 = (ImageView) contentView2.findViewById(R.id.bg4);
		tv1 = (TextView) contentView2.findViewById(R.id.SMALLEST);
		tv2 = (TextView) contentView2.findViewById(R.id.SMALLER);
		tv3 = (TextView) contentView2.findViewById(R.id.NORMAL);
		tv4 = (TextView) contentView2.findViewById(R.id.LARGER);
		if ("SMALLEST".equals(wordSize)) {
			seek.setCurrentPosition(0);
		} else if ("SMALLER".equals(wordSize)) {
			seek.setCurrentPosition(1);
		} else if ("NORMAL".equals(wordSize)) {
			seek.setCurrentPosition(2);
		} else if ("LARGER".equals(wordSize)) {
			seek.setCurrentPosition(3);
		}

		seek.setOnRangeBarListener(new RangeBar.OnRangeBarListener() {
			@Override
			public void onClick(int position) {

				if (position == 0) {

					SharePreferences.set(ImgXinWenDetailsActivity.this, "wordSize", "SMALLEST");
					initWebView("SMALLEST");
				}
				if (1 == position) {
					SharePreferences.set(ImgXinWenDetailsActivity.this,"wordSize", "SMALLER");
					initWebView("SMALLER");
				}
				if (2 == position) {
					SharePreferences.set(ImgXinWenDetailsActivity.this,"wordSize", "NORMAL");
					initWebView("NORMAL");

				}
				if (3 == position) {
					SharePreferences.set(ImgXinWenDetailsActivity.this, "wordSize", "LARGER");
					initWebView("LARGER");
				}

			}
		});
		fontDialog.setFocusable(true);
		fontDialog.setOutsideTouchable(true);
		// A background drawable lets taps outside the popup dismiss it.
		fontDialog.setBackgroundDrawable(new BitmapDrawable(getResources()));
		fontDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setAlpha(1.0f);
			}
		});
	}
	
	public void initWebView(String wordSize) {

		// Replaces the layout with a fresh copy, restores the collect icon and mask from the
		// current state, then runs initView with the already parsed bean. It depends on the first
		// detail request having filled bean.
		setContentView(R.layout.xinwen_activity_news_detailes);
		collect = (ImageView) findViewById(R.id.collect);
		zhezhao = findViewById(R.id.zhezhao);
		collect.setImageResource(isCollect ? R.drawable.img_viewpager_collection_yes
				: R.drawable.img_viewpager_collection_no_white);
		initView(bean, wordSize);
	}
}
