/*
 * Shows one video news article. onCreate reads the article id and list data from the Intent, then
 * initData posts to the detail endpoint and parses the related lists "dataRlvc" and "dataExtend"
 * plus the article body. initView(ContentData, String) fills the video player, the native title
 * lines and an HTML template loaded into the WebView; when the page finishes, MyWebViewClient
 * shows the related lists and injects JavaScript that sends image and link taps back through
 * JavascriptInterface. Logged-in users collect the article through a server call, others through
 * two cache files; status, isCollect and the static collect_flag hold that state for the share
 * popup. Font-size and night-mode changes arrive through onSetting, and a footer pull appends more
 * related articles.
 */
package com.landevik.wenjin.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.landevik.wenjin.R;
import com.landevik.wenjin.adapter.XinWenExtendListAdapter;
import com.landevik.wenjin.adapter.XinWenRlvcListAdapter;
import com.landevik.wenjin.app.AppApplication;
import com.landevik.wenjin.app.AppConstant;
import com.landevik.wenjin.base.BaseActivity;
import com.landevik.wenjin.bean.ContentData;
import com.landevik.wenjin.bean.DataExtend;
import com.landevik.wenjin.bean.DataPics;
import com.landevik.wenjin.bean.DataRlvc;
import com.landevik.wenjin.bean.HotCommentDataBean;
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
import com.landevik.wenjin.utils.UniversalImageLoadTool;
import com.landevik.wenjin.utils.UniversalImageLoadTool1;
import com.landevik.wenjin.utils.XutilsRequestUtil;
import com.landevik.wenjin.view.PingLunDialog;
import com.landevik.wenjin.view.PullToRefreshView;
import com.landevik.wenjin.view.PullToRefreshView.OnFooterRefreshListener;
import com.landevik.wenjin.view.PullToRefreshView.OnHeaderRefreshListener;
import com.landevik.wenjin.view.RangeBar;
import com.landevik.wenjin.view.ScrollViewListView;
import com.landevik.wenjin.wigdet.ObservableScrollView;
import com.landevik.wenjin.wigdet.SettingListener;
import com.lidroid.xutils.http.RequestParams;
import com.maa.android.agent.instrumentation.Instrumented;
import com.mato.sdk.instrumentation.WebviewInstrumentation;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.TopicCountResp;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own listener for share results, footer and header refresh, clicks on the
 * rlvcs list and the share popup's setting callback. The ObservableScrollView callbacks and the
 * plain View click handler have empty bodies.
 */
@Instrumented
public class VideoCenterXinWenDetailsActivity1 extends BaseActivity implements UMShareListener, OnHeaderRefreshListener,
        OnFooterRefreshListener, OnItemClickListener, ObservableScrollView.Callbacks, OnClickListener, SettingListener {

    /**
     * Passed to the player's UI state setter in onPause, right after the shared media player has
     * been paused.
     */
    public static final int CURRENT_STATE_PAUSE = 5;
    /**
     * Key under which changeViewMode stores the screen capture in MemCacheHelper; the same key is
     * handed to CaptureActivity.start2 so it can fetch the bitmap.
     */
    public static final String KEY_SCREEN_CAPTURE = "KEY_SCREEN_CAPTURE";

    /**
     * Holds "Y" or "N" for the current article and is passed to the share popup when the setting
     * button opens it. Because it is static, it is shared by every instance of this activity, so
     * opening a related article in a new instance overwrites it.
     */
    public static String collect_flag;
    /**
     * Overlay view shown while the share popup is open and hidden on popup dismiss, in onSetting
     * and on back press. Because it is static, onCreate and onResume reassign it to this
     * instance's view, and onDestroy clears it only while it still belongs to this instance.
     */
    public static View zhezhao;

	/*
	 * 初始化控件
	 */
    //	标题
    TextView centerVideoTitle;
    //	副标题
    TextView centerVideoPubtime;
    //	视频自定义播放器
    private JCVideoPlayerStandard jcPlayer;
    private ImageView img1;
    private ImageView img2;
    private ImageView img3;
    private ImageView img4;
    private ImageView img5;
    private View kongbai;
    /**
     * kongbai2 and kongbai3 are switched in onPageFinished. kongbai3 is shown only when
     * extend_list has items. kongbai2 is set twice there and the rlvcs check runs last, so it ends
     * up visible exactly when rlvcs is empty, whatever extend_list holds.
     */
    private View kongbai2;
    private View kongbai3;
    /**
     * The tv and bg views, together with seek, are looked up in changeFont from the inflated font
     * dialog layout, not from the activity layout.
     */
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    /**
     * Four positions, 0 to 3, mapped to SMALLEST, SMALLER, NORMAL and LARGER in changeFont;
     * LARGEST has no position.
     */
    private RangeBar seek;
    private ImageView bg1;
    private ImageView bg2;
    private ImageView bg3;
    private ImageView bg4;
    /**
     * onback is found and wired in initView(). collect is found in onCreate. The other footer
     * controls are found and wired in initView(ContentData, String), so they are null until the
     * first successful detail response.
     */
    private ImageView onback;
    private ImageView shared;
    private ImageView collect;
    private ImageView setting;
    private TextView write_comment;
    private TextView more_pinglun;
    private RelativeLayout rl_more_pinglun;

    /**
     * Shows the HTML built from the assets template; initView(ContentData, String) fills it and
     * sets its client and the "imagelistner" JavaScript bridge.
     */
    private WebView webView;
    /**
     * Shows rlvcs and uses this activity's onItemClick. It is a ScrollViewListView inside the
     * scroll view, so its height is set by setListViewHeightBasedOnChildren.
     */
    private ScrollViewListView listView;
    private LinearLayout pinglun_layout;
    private LinearLayout detail_foot_layout;
    /**
     * Shows extend_list and uses its own anonymous click listener in initView(ContentData,
     * String).
     */
    private ScrollViewListView listView_more;

    /**
     * Made visible in onCreate when a network is present and hidden only in onPageFinished. If the
     * request fails, it stays visible.
     */
    private ProgressBar progress_bar;
    private ImageView iv_no_content;
    private AlertDialog toLoginDialog;

    /*
     *分享pop
     */
    private LinearLayout head_bar;
    /**
     * Rebuilt on every initView(ContentData, String) call, and so after every font-size change,
     * with this activity set as both share listener and setting listener.
     */
    private UmengSharePopupwindow2 uShare;
    /**
     * Built lazily by changeFont the first time onSetting receives "changetextsize"; later
     * requests reuse the same popup.
     */
    private PopupWindow fontDialog;
    private View contentView;

    /*
     *全局的朴素百搭变量
     */
    ProgressDialog dialog = null;
    private int realWidth;
    private int realHeight;
    /**
     * Copied from the Intent extras in onCreate. list_title and picture also seed json_list and
     * the share popup.
     */
    private String id, titleStyle, pubtime, source, picture, list_title, rlvc;
    /**
     * The share fields are filled from the "data" object in initData. status is "Y" or "N" for
     * logged-in users and chooses between the collect and un-collect request in setCollectStatus.
     */
    private String url, docid, user, shareTitle, shareContent, shareUrl, shareImag, status;
    private WebSettings webSettings;
    /**
     * Read from preferences in initData with "SMALLER" as the default. It stays at that value
     * until the next initData, even after the font dialog stores a new choice.
     */
    private String wordSize;
    /**
     * The HTML page: the assets template with its #CONTENT#, #TITLE#, #SOURCE#, #TIME# and
     * #AUTHOR# placeholders replaced.
     */
    private String str;
    private String videourl;
    /**
     * The stored user id, read in onCreate to choose between server and file collection, and read
     * again when writing a comment so that a login made meanwhile is picked up.
     */
    private String uid;
    private String collect_url = "http://www.news-app.example/TrsAppServer/ownNewsCol/getOwnCollectNews.action";

    private ConnectivityManager manager;
    int state;

    /**
     * Parallel arrays filled from "dataPics": index i of each comes from the same entry (src, alt
     * and titlePic). openImage passes all three to the image pager; they stay null when the
     * article has no picture group.
     */
    private String[] picurls;
    private String[] piccounts;
    private String[] picnames;

    /*
     *文件存储
     */
    private boolean isCollect;
    /**
     * fileRead holds download_collect.txt, an array of {"docid":...,"classify":"zwsp"} entries,
     * and fileRead_list holds download_json.txt, an array of list entries. isCollect above is true
     * only when that list text contains this article for a user who is not logged in.
     */
    String fileRead;
    String json;
    String fileRead_list;
    String json_list;
    /**
     * Rewritten file contents built by setCollectStatus before each write. After a local toggle,
     * fileRead and fileRead_list are set to these values so the next toggle starts from what was
     * written.
     */
    String result_json = null;
    String result_list = null;

    /*
     *话题id
     */
    public static long topic_id;
    private String token;


    /*
     *通用list集合
     */
    private ArrayList<DataExtend> extend_list = new ArrayList<DataExtend>();
    private List<HotCommentDataBean> dataList = new ArrayList<HotCommentDataBean>();
    /**
     * extend_list and rlvcs are cleared and refilled by initData when the response mentions their
     * key. getAddMoreDatas only appends to rlvcs.
     */
    private ArrayList<DataRlvc> rlvcs = new ArrayList<DataRlvc>();
    /**
     * Appended to on every initData that has picture data and never cleared, then stored in
     * contentData.
     */
    private ArrayList<DataPics> pics = new ArrayList<DataPics>();
    /**
     * One instance reused for the life of the activity. initWebView rebuilds the page from it, and
     * onResume reads its picture for the player thumbnail.
     */
    private ContentData contentData = new ContentData();
    /**
     * Rebuilt from the comma-separated "keyword" field on every page build. hrefto only checks
     * that it is non-empty.
     */
    private List<String> keywords = new ArrayList<String>();


    /*
     *畅言所需参数
     */
    private String docId = "";
    /**
     * docId starts as "classify-id" from the Intent and is replaced by the server's "cmid" in
     * initData. docUrl is built once in onCreate from the first form and keeps it; for classify
     * "zwsp" and id "42" it ends in "?id=zwsp-42&user=2&pageSize=3".
     */
    private String docUrl = "";

    /*
     *上拉刷新
     */
    private PullToRefreshView mPullToRefreshView;
    /**
     * Found in initView(ContentData, String) and scrolled to the top on every rebuild.
     */
    private ObservableScrollView scrollView;
    private String keyword;
    /**
     * Last related page loaded. getAddMoreDatas requests pageIndex + 1 and increments it only
     * after a page with a non-empty "dataRlvc"; onHeaderRefresh resets it to 1.
     */
    private int pageIndex = 1;

    int i = 1;

    /**
     * 新闻内容的json
     */
    private JSONObject wcmjson;


    /**
     * Order matters here: the layout must be set before any findViewById, the player must be sized
     * before content arrives, and the Intent fields and cache strings must be ready before
     * initData, whose callback reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //顶部状态栏颜色及深色字体
        StatusBarUtil.setWindowStatusBarColor(this, R.color.zxs_mine_bg);
        StatusBarUtil.setMiuiStatusBarDarkMode(this, true);
        StatusBarUtil.setMeizuStatusBarDarkIcon(this, true);
        // Everything below looks views up in this layout, so it must be set first.
        setContentView(R.layout.xinwen_activity_news_detailes_video_center);
        setNeedBackGesture(true);

        initView();
        // jcPlayer is assigned here, so onPause, onResume and the content builder can use it.
        jcPlayer = (JCVideoPlayerStandard) findViewById(R.id.jc_detail_video);
        ViewGroup.LayoutParams image_param = jcPlayer.getLayoutParams();
        image_param.width = BaseActivity.width;
        // Integer division runs before the multiply, so the height is rounded down to a multiple
        // of 9: width 1080 gives 1080 / 16 = 67, then 603 instead of 607.5.
        image_param.height = BaseActivity.width / 16 * 9;
        jcPlayer.setLayoutParams(image_param);


        mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
        mPullToRefreshView.setOnFooterRefreshListener(this);
        // The pull view shows this timestamp as its last-updated text; only the footer listener is
        // registered here.
        mPullToRefreshView.setLastUpdated(new Date().toLocaleString());

        // Reassigned in every new instance because the field is static.
        zhezhao = findViewById(R.id.zhezhao);

        // Related-list clicks send only id, picture, title and classify, so in such instances
        // pubtime, source, titleStyle and rlvc are null.
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        titleStyle = intent.getStringExtra("titleStyle");
        pubtime = intent.getStringExtra("pubtime");
        source = intent.getStringExtra("source");
        picture = intent.getStringExtra("picture");
        list_title = intent.getStringExtra("title");
        rlvc = intent.getStringExtra("rlvc");

        // Both calls pass "" as the default, so a user who is not logged in yields an empty uid
        // and token rather than null.
        uid = SharePreferences.getUserId(activity, "").toString();
        token = SharePreferences.getToken(activity, "").toString();

        /*
         * 畅言评论需要的docId
         * */
        docId = this.getIntent().getStringExtra("classify") + "-" + this.getIntent().getStringExtra("id");
        /*
         * 畅言评论需要的docUrl
         * */
        docUrl = AppConstant.ZXS_XINWEN_DETAIL_URL + "?id=" + docId + "&user=2&pageSize=3";


        // List entry this article adds to download_json.txt. Its exact spacing matters: initData
        // looks for "\"id\": \"" + id + "\"" in the file, and removal deletes this same text. For
        // id 42 the search text is "id": "42".
        json_list = "{\n" +
                "            \"picture\": \"" + picture + "\",\n" +
                "            \"id\": \"" + id + "\",\n" +
                "            \"classify\": \"zwsp\",\n" +
                "            \"title\": \"" + list_title + "\"\n" +
                "        }";

        // Entry this article adds to download_collect.txt; for id 42 it is
        // {"docid":"42","classify":"zwsp"}. setCollectStatus counts "docid" occurrences in the
        // file to know how many entries remain.
        json = "{" + "\"docid\":\"" + id + "\"," + "\"classify\":\"zwsp\"" + "}";

        collect = (ImageView) findViewById(R.id.collect);
        // Both cache files are read once here; after that, setCollectStatus keeps the two fields
        // in step with what it writes.
        fileRead = FileUtilCache.readNewsFile(VideoCenterXinWenDetailsActivity1.this, "download_collect.txt");
        fileRead_list = FileUtilCache.readNewsFile(VideoCenterXinWenDetailsActivity1.this, "download_json.txt");
        // The same endpoint serves the first load and the footer pages; only the pageIndex
        // parameter differs.
        url = AppConstant.ZXS_XINWEN_DETAIL_URL;


        iv_no_content = (ImageView) findViewById(R.id.iv_no_content);

        // A network state of 0 shows the no-content image and hides the article sections. initData
        // below still runs in both branches, and its failure callback shows a toast.
        if (NetUtil.getNetworkState(VideoCenterXinWenDetailsActivity1.this) == 0) {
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

        iv_no_content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // recreate() runs onCreate again, which repeats the network check and the detail
                // request.
                recreate();
            }
        });

        // The request is asynchronous. Until its callback calls initView(ContentData, String), the
        // footer controls and lists are not wired up.
        initData();


    }


    /**
     * Looks up the views that the header needs from the start. initView(ContentData, String) calls
     * it again, which re-finds the same views and replaces the onback listener with an equal one.
     */
    private void initView() {
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        onback = (ImageView) findViewById(R.id.onback);
        onback.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        kongbai = (View) findViewById(R.id.kongbai);
        webView = (WebView) findViewById(R.id.webview);
        head_bar = (LinearLayout) findViewById(R.id.head_bar);

        //	标题
        centerVideoTitle = (TextView) findViewById(R.id.center_video_news_title);
        //	副标题
        centerVideoPubtime = (TextView) findViewById(R.id.center_video_news_pubtime);
    }

    /**
     * Pauses playback when the activity leaves the foreground. The pause goes through the
     * JCMediaManager singleton because the media player is shared, and the player UI is then set
     * to the paused state.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (jcPlayer != null) {
            jcPlayer.onEvent(3);
            // The UI is only moved to the paused state when the shared player was actually
            // playing, so a stopped or unprepared video keeps its current UI state.
            if (JCMediaManager.instance().mediaPlayer.isPlaying()) {
                JCMediaManager.instance().mediaPlayer.pause();
                jcPlayer.setUiWitStateAndScreen(CURRENT_STATE_PAUSE);
            }
        }
    }

    /*
     *网络请求
     */
    private void initData() {

        // First-page request: "user" only when a user id is stored, then id, pageSize 3 and dtp 1.
        // No pageIndex is sent here, while getAddMoreDatas sends one.
        RequestParams params = new RequestParams();

        String userid = SharePreferences.getUserId(this, "");

        if (userid != null && !"".equals(userid)) {
            params.addBodyParameter("user", userid);
        }


        params.addBodyParameter("id", id);
        params.addBodyParameter("pageSize", "3");
        params.addBodyParameter("dtp", "1");

        // Everything below runs in the callback; the UI is filled only after the response arrives.
        XutilsRequestUtil.requestParamsData(params, url, new CallBackResponseContent() {
            @Override
            public void getResponseContent(String result) throws Exception {

                // getResponseContent declares throws Exception, so any getString on a missing key
                // ends the callback at that point and later fields, the collect icon and the page
                // build are skipped.
                JSONObject obj = new JSONObject(result);
                XinWenDetailBeans beans = new XinWenDetailBeans();

                // msgcode "0" means success; any other code shows the deleted-article toast and
                // closes the activity.
                if ("0".equals(obj.getString("msgcode"))) {

                    //                相关新闻
                    if (result.contains("dataRlvc")) {
                        // result.contains tests the raw response text, so the list is cleared
                        // whenever the key appears anywhere, even as a null value. Clearing first
                        // keeps a repeated initData from duplicating entries.
                        rlvcs.clear();
                        // The value is checked against "" and "null" because Android's org.json
                        // getString returns a JSON null as the text "null", and getJSONArray would
                        // throw on it.
                        if (obj.getString("dataRlvc") != null && !"".equals(obj.getString("dataRlvc")) && !"null".equals(obj.getString("dataRlvc"))) {

                            JSONArray arry = obj.getJSONArray("dataRlvc");

                            // Every field is read with getString, so an entry missing any of these
                            // keys throws and ends the whole callback.
                            for (int i = 0; i < arry.length(); i++) {
                                JSONObject objectRlvc = (JSONObject) arry.get(i);
                                DataRlvc rlvc = new DataRlvc();
                                rlvc.setTopicColumn(objectRlvc.getString("topicColumn"));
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

                                // isLink is the one optional field for dataRlvc entries; without
                                // it the entry keeps the bean's default value.
                                if (objectRlvc.has("isLink")) {
                                    rlvc.setIsLink(objectRlvc.getString("isLink"));
                                }


                                rlvcs.add(rlvc);
                            }
                        }
                    }

                    // Same steps as for dataRlvc, with picCount, video and isLive added. Here
                    // isLink is also read unconditionally, so an extend entry without it throws
                    // before the has() check is reached.
                    if (result.contains("dataExtend")) {
                        extend_list.clear();
                        if (obj.getString("dataExtend") != null && !"".equals(obj.getString("dataExtend")) && !"null".equals(obj.getString("dataExtend"))) {

                            JSONArray arry = obj.getJSONArray("dataExtend");

                            for (int i = 0; i < arry.length(); i++) {
                                JSONObject objectRlvc = (JSONObject) arry.get(i);
                                DataExtend rlvc = new DataExtend();
                                rlvc.setTopicColumn(objectRlvc.getString("topicColumn"));
                                rlvc.setAppPic1(objectRlvc.getString("appPic1"));
                                rlvc.setAppPic2(objectRlvc.getString("appPic2"));
                                rlvc.setAppPic3(objectRlvc.getString("appPic3"));
                                rlvc.setIsLink(objectRlvc.getString("isLink"));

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

                    //                新闻详情
                    JSONObject objectContent = new JSONObject(obj.getString("data"));
                    // The "data" value is read as a string and parsed again, which works whether
                    // the server sends it as a nested object or as JSON text.
                    contentData.setPubtime(objectContent.getString("pubtime"));
                    contentData.setTitle(objectContent.getString("title"));
                    shareTitle = objectContent.getString("title");
                    contentData.setSource(objectContent.getString("source"));
                    contentData.setContent(objectContent.getString("content"));
                    shareContent = objectContent.getString("content");
                    shareContent = objectContent.getString("title");

                    contentData.setIsCollect(objectContent.getString("isCollect"));
                    contentData.setKeyword(objectContent.getString("keyword"));
                    contentData.setVideo(objectContent.getString("video"));
                    videourl = objectContent.getString("video");
                    contentData.setPicture(objectContent.getString("picture"));
                    shareImag = objectContent.getString("picture");
                    contentData.setShareUrl(objectContent.getString("shareUrl"));
                    shareUrl = objectContent.getString("shareUrl");
                    contentData.setSharePicUrl(objectContent.getString("sharePicUrl"));

                    /**
                     * 畅言评论
                     */

                    contentData.setCmid(objectContent.getString("cmid"));
                    // cmtp "yes" turns on the comment count, the comment box and the full comment
                    // list; any other value leaves them inert.
                    contentData.setCmtp(objectContent.getString("cmtp"));

                    // From here on docId is the server's cmid. Comment counts, the comment list
                    // screen and the image pager use this value, while docUrl keeps the form built
                    // in onCreate.
                    docId = contentData.getCmid();

                    // Looks up the comment topic for this article. The comment box later reads
                    // CySDKUtil.TOPIC_ID when it opens PingLunDialog.
                    CySDKUtil.getTopic_id(activity, docId, docUrl);

                    //                组图
                    if (objectContent.getString("dataPics") != null && !"".equals(objectContent.getString("dataPics"))) {
                        // Only "" is excluded, so the value must be a JSON array for getJSONArray
                        // to succeed.
                        JSONArray arry_pic = objectContent.getJSONArray("dataPics");

                        // The three arrays are sized to the picture count so that index i in each
                        // refers to the same picture.
                        picurls = new String[arry_pic.length()];
                        piccounts = new String[arry_pic.length()];
                        picnames = new String[arry_pic.length()];

                        for (int i = 0; i < arry_pic.length(); i++) {
                            JSONObject objectpic = (JSONObject) arry_pic.get(i);
                            DataPics pic = new DataPics();

                            pic.setAlt(objectpic.getString("alt"));
                            piccounts[i] = pic.getAlt();
                            pic.setPaging(objectpic.getString("paging"));
                            pic.setSrc(objectpic.getString("src"));
                            picurls[i] = pic.getSrc();
                            pic.setTitlePic(objectpic.getString("titlePic"));
                            picnames[i] = pic.getTitlePic();
                            // pics is appended to and never cleared, so a later initData adds its
                            // entries after earlier ones, while the arrays are replaced.
                            pics.add(pic);
                        }
                        contentData.setDarapics(pics);
                    }

                    beans.setData(contentData);
                    // Keeps the parsed article object.
                    wcmjson = objectContent;


                    // A logged-in user gets the server's isCollect flag. Otherwise the local list
                    // file decides, and when that file is empty the icon, isCollect and
                    // collect_flag keep their earlier values.
                    if (uid != null && !"".equals(uid)) {
                        //                    收藏初始状态
                        if ("Y".equals(contentData.getIsCollect())) {
                            collect.setImageResource(R.drawable.img_viewpager_collection_yes);
                            status = "Y";
                            collect_flag = "Y";
                        } else {
                            collect.setImageResource(R.drawable.img_viewpager_collection_no_white);
                            status = "N";
                            collect_flag = "N";
                        }
                    } else if (fileRead_list != null && !"".equals(fileRead_list)) {
                        Log.e("fileRead+id", id + "&&&&" + fileRead_list + "****");
                        // Plain text search: for id 42 it matches "id": "42" anywhere in the file,
                        // in the exact spacing json_list writes.
                        if (fileRead_list.contains("\"id\": \"" + id + "\"")) {
                            isCollect = true;
                            collect_flag = "Y";
                            collect.setImageResource(R.drawable.img_viewpager_collection_yes);
                        } else {
                            isCollect = false;
                            collect_flag = "N";
                            collect.setImageResource(R.drawable.img_viewpager_collection_no_white);
                        }
                    }

                    // The preference defaults to "SMALLER" when nothing has been stored.
                    wordSize = (String) SharePreferences.get(VideoCenterXinWenDetailsActivity1.this, "wordSize", "SMALLER");

                    // Every recognised size makes the same call. A stored value outside these five
                    // matches no branch, and then no content view is built at all.
                    if ("SMALLEST".equals(wordSize)) {
                        initView(contentData, wordSize);

                    } else if ("SMALLER".equals(wordSize)) {
                        initView(contentData, wordSize);

                    } else if ("NORMAL".equals(wordSize)) {
                        initView(contentData, wordSize);

                    } else if ("LARGER".equals(wordSize)) {
                        initView(contentData, wordSize);

                    } else if ("LARGEST".equals(wordSize)) {
                        initView(contentData, wordSize);
                    }


                } else {
                    // Any msgcode other than "0" is treated as a deleted article.
                    Toast.makeText(VideoCenterXinWenDetailsActivity1.this, "文章已删除", Toast.LENGTH_LONG).show();
                    finish();
                }
            }

            @Override
            public void getFailContent(String result) {
                // Only a toast; the progress bar and the hidden sections stay as onCreate left
                // them.
                Toast.makeText(VideoCenterXinWenDetailsActivity1.this, "网络连接异常，请检查网络设置", Toast.LENGTH_LONG).show();
            }
        });
    }

    /*
     *收藏数据集合
     */
    private void setCollectStatus() {


        // A stored user id sends the toggle to the server; without one, the two local cache files
        // are rewritten instead.
        String userid = SharePreferences.getUserId(this, "");

        if (userid != null && !"".equals(userid)) {

            // status "Y" means the article is collected, so this branch sends isCollect "N" to
            // remove it.
            if ("Y".equals(status)) {


                // Parameters: user, article id, the new isCollect value and the fixed classify
                // "zwsp" that json and json_list also use.
                RequestParams params = new RequestParams();
                params.addBodyParameter("user", userid);
                params.addBodyParameter("id", id);
                params.addBodyParameter("isCollect", "N");
                params.addBodyParameter("classify", "zwsp");


                // On success the status fields and icon are reset first. The local files are then
                // pruned as well, but only when fileRead contains this id.
                XutilsRequestUtil.requestParamsData(params, collect_url, new CallBackResponseContent() {
                    @Override
                    public void getResponseContent(String result) throws Exception {

                        JSONObject obj = new JSONObject(result);
                        if ("0".equals(obj.getString("msgcode"))) {
                            ToastFactory.getToast(VideoCenterXinWenDetailsActivity1.this, "取消收藏成功").show();
                            status = "N";
                            collect_flag = "N";
                            collect.setImageResource(R.drawable.img_viewpager_collection_no_white);

                            // contains(id) is a substring test, so id "4" also matches a file that
                            // only holds id "42".
                            if (fileRead != null && fileRead.contains(id)) {
                                int fromIndex = 0;
                                int num = 0;
                                // Counts the "docid" keys, which is the number of entries: for
                                // [{"docid":"7",...},{"docid":"42",...}] num ends at 2.
                                while ((fromIndex = fileRead.indexOf("docid", fromIndex)) != -1) {
                                    fromIndex = fromIndex + "docid".length();
                                    num++;
                                }
                                // One entry means this article is the whole file, so both cached
                                // strings are emptied.
                                if (num == 1) {
                                    fileRead = "";
                                    fileRead_list = "";

                                } else if (num != 0) {
                                    // m is where this article's entry starts in the file, or -1
                                    // when it is absent.
                                    int m = fileRead.indexOf(json, 0);
                                    Log.e("m是什么", m + "****");
                                    // The first entry starts at index 1, right after "[", so m of
                                    // 2 or more means another entry comes before it: the leading
                                    // comma is removed with it. For m of 1, the trailing comma
                                    // goes instead.
                                    if (m >= 2) {
                                        // json_list holds newlines and indentation, so both sides
                                        // are trimmed before the replace; the text has to match
                                        // exactly for the entry to be removed.
                                        result_list = fileRead_list.trim().replace("," + json_list.trim(), "");
                                        result_json = fileRead.replace("," + json, "");
                                    } else {
                                        result_list = fileRead_list.trim().replace(json_list.trim() + ",", "");
                                        result_json = fileRead.replace(json + ",", "");
                                    }

                                }

                                // An empty or null result writes "" to the file.
                                if (!(result_json == null) && !"".equals(result_json)) {
                                    FileUtilCache.writeNewsFile(VideoCenterXinWenDetailsActivity1.this, "download_collect.txt", result_json);
                                } else {
                                    FileUtilCache.writeNewsFile(VideoCenterXinWenDetailsActivity1.this, "download_collect.txt", "");
                                }

                                if (!(result_list == null) && !"".equals(result_list)) {
                                    FileUtilCache.writeNewsFile(VideoCenterXinWenDetailsActivity1.this, "download_json.txt", result_list);
                                } else {
                                    FileUtilCache.writeNewsFile(VideoCenterXinWenDetailsActivity1.this, "download_json.txt", "");
                                }
                                collect.setImageResource(R.drawable.img_viewpager_collection_no_white);
                                isCollect = false;
                            }
                        } else {
                            ToastFactory.getToast(VideoCenterXinWenDetailsActivity1.this, "取消收藏失败").show();
                        }
                    }

                    @Override
                    public void getFailContent(String result) {
                        ToastFactory.getToast(VideoCenterXinWenDetailsActivity1.this, "取消收藏失败").show();
                    }
                });

            } else {

                // status is not "Y" (including null before any response), so this branch sends
                // isCollect "Y".
                RequestParams params = new RequestParams();
                params.addBodyParameter("user", userid);
                params.addBodyParameter("id", id);
                params.addBodyParameter("isCollect", "Y");
                params.addBodyParameter("classify", "zwsp");

                // On success only the status, flag and icon change; the local files are not
                // touched in this branch.
                XutilsRequestUtil.requestParamsData(params, collect_url, new CallBackResponseContent() {
                    @Override
                    public void getResponseContent(String result) throws Exception {
                        JSONObject obj = new JSONObject(result);
                        if ("0".equals(obj.getString("msgcode"))) {
                            ToastFactory.getToast(VideoCenterXinWenDetailsActivity1.this, "收藏成功").show();
                            status = "Y";
                            collect_flag = "Y";
                            collect.setImageResource(R.drawable.img_viewpager_collection_yes);


                        } else {
                            ToastFactory.getToast(VideoCenterXinWenDetailsActivity1.this, "收藏失败").show();
                        }
                    }

                    @Override
                    public void getFailContent(String result) {
                        ToastFactory.getToast(VideoCenterXinWenDetailsActivity1.this, "收藏失败").show();
                    }
                });
            }

        } else {

            // Local toggle for users who are not logged in. isCollect chooses between removal and
            // append, and both paths write both files before updating the in-memory copies.
            if (isCollect) {
                //取消收藏

                int fromIndex = 0;
                int num = 0;
                // Counts entries as in the server path; fileRead must be non-null here.
                while ((fromIndex = fileRead.indexOf("docid", fromIndex)) != -1) {
                    fromIndex = fromIndex + "docid".length();
                    num++;
                }
                // Removing the only entry leaves both files empty, and all four strings are reset
                // so the writes below store "".
                if (num == 1) {
                    fileRead = "";
                    fileRead_list = "";
                    result_json = "";
                    result_list = "";

                } else {
                    // Same position rule as in the server path: m of 2 or more removes the entry
                    // with its leading comma, otherwise with its trailing comma. No trimming is
                    // done here.
                    int m = fileRead.indexOf(json, 0);
                    Log.e("m是什么", m + "****");
                    if (m >= 2) {
                        result_list = fileRead_list.replace("," + json_list, "");
                        result_json = fileRead.replace("," + json, "");
                    } else {
                        result_list = fileRead_list.replace(json_list + ",", "");
                        result_json = fileRead.replace(json + ",", "");
                    }
                }

                // Each file is written from its own result string, with "" when the result is
                // empty.
                if (!(result_json == null) && !"".equals(result_json)) {
                    FileUtilCache.writeNewsFile(VideoCenterXinWenDetailsActivity1.this, "download_collect.txt", result_json);
                } else {
                    FileUtilCache.writeNewsFile(VideoCenterXinWenDetailsActivity1.this, "download_collect.txt", "");
                }
                if (!(result_list == null) && !"".equals(result_list)) {
                    FileUtilCache.writeNewsFile(VideoCenterXinWenDetailsActivity1.this, "download_json.txt", result_list);
                } else {
                    FileUtilCache.writeNewsFile(VideoCenterXinWenDetailsActivity1.this, "download_json.txt", "");
                }
                // Keeps the in-memory text equal to what was written, so a second tap removes or
                // appends against the current content.
                fileRead = result_json;
                fileRead_list = result_list;
                collect.setImageResource(R.drawable.img_viewpager_collection_no_white);
                ToastFactory.getToast(VideoCenterXinWenDetailsActivity1.this, "取消收藏成功").show();
                isCollect = false;
                collect_flag = "N";
            } else {
                //收藏
                Log.e("内存读取json", fileRead + "****");
                // An empty or missing file starts a new one-entry array, for example
                // [{"docid":"42","classify":"zwsp"}].
                if (fileRead == null || fileRead.length() == 0 || "".equals(fileRead)) {
                    result_json = "[" + json + "]";
                } else {
                    // The first "]" is taken as the end of the array, which holds while no stored
                    // id contains "]". [{"docid":"7",...}] becomes
                    // [{"docid":"7",...},{"docid":"42",...}].
                    int index = fileRead.indexOf("]");
                    String start_str = fileRead.substring(0, index);
                    result_json = start_str + "," + json + "]";
                }
                if (fileRead_list == null || fileRead_list.length() == 0 || "".equals(fileRead_list)) {
                    result_list = "[" + json_list + "]";
                } else {
                    // The list file uses the last "]" instead.
                    int index = fileRead_list.lastIndexOf("]");
                    String start_str = fileRead_list.substring(0, index);
                    result_list = start_str + "," + json_list + "]";
                }
                if (!(result_json == null) && !"".equals(result_json)) {
                    FileUtilCache.writeNewsFile(VideoCenterXinWenDetailsActivity1.this, "download_collect.txt", result_json);
                } else {
                    FileUtilCache.writeNewsFile(VideoCenterXinWenDetailsActivity1.this, "download_collect.txt", "");
                }
                if (!(result_list == null) && !"".equals(result_list)) {
                    FileUtilCache.writeNewsFile(VideoCenterXinWenDetailsActivity1.this, "download_json.txt", result_list);
                } else {
                    FileUtilCache.writeNewsFile(VideoCenterXinWenDetailsActivity1.this, "download_json.txt", "");
                }
                // After the append, isCollect and collect_flag are set so the next tap takes the
                // removal path.
                fileRead = result_json;
                fileRead_list = result_list;
                collect.setImageResource(R.drawable.img_viewpager_collection_yes);
                ToastFactory.getToast(VideoCenterXinWenDetailsActivity1.this, "收藏成功").show();
                isCollect = true;
                collect_flag = "Y";

            }
        }

    }

    /*
    上拉加载更多*/
    private void getAddMoreDatas() {

        // Next-page request with the same parameters as initData plus pageIndex.
        RequestParams params = new RequestParams();

        String userid = SharePreferences.getUserId(this, "");

        if (userid != null && !"".equals(userid)) {
            params.addBodyParameter("user", userid);
        }


        // Asks for the page after the last loaded one: with pageIndex 1 it sends "2".
        params.addBodyParameter("pageIndex", (pageIndex + 1) + "");
        params.addBodyParameter("id", id);
        params.addBodyParameter("pageSize", "3");
        params.addBodyParameter("dtp", "1");

        XutilsRequestUtil.requestParamsData(params, url, new CallBackResponseContent() {
            @Override
            public void getResponseContent(String result) throws Exception {

                JSONObject obj = new JSONObject(result);
                XinWenDetailBeans beans = new XinWenDetailBeans();
                if ("0".equals(obj.getString("msgcode"))) {

                    //                相关新闻
                    if (result.contains("dataRlvc")) {

                        // rlvcs is not cleared here, so new entries are appended after the ones
                        // already shown.
                        if (obj.getString("dataRlvc") != null && !"".equals(obj.getString("dataRlvc")) && !"null".equals(obj.getString("dataRlvc"))) {

                            JSONArray arry = obj.getJSONArray("dataRlvc");

                            for (int i = 0; i < arry.length(); i++) {
                                JSONObject objectRlvc = (JSONObject) arry.get(i);
                                DataRlvc rlvc = new DataRlvc();
                                rlvc.setTopicColumn(objectRlvc.getString("topicColumn"));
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


                                // Each entry is built exactly as in initData, so the same required
                                // keys apply.
                                rlvcs.add(rlvc);
                            }
                            // A new adapter over the whole rlvcs list replaces the old one rather
                            // than notifying it.
                            XinWenRlvcListAdapter adapter = new XinWenRlvcListAdapter(activity, rlvcs);
                            listView.setAdapter(adapter);
                            // Both list heights are recomputed because they sit inside a scroll
                            // view and need explicit heights to show all rows.
                            setListViewHeightBasedOnChildren(listView_more);
                            setListViewHeightBasedOnChildren(listView);
                            // Incremented only after a non-empty page. An empty, null or failed
                            // page leaves it unchanged, so the next pull asks for the same page
                            // again.
                            pageIndex++;
                        }
                    }

                } else {
                    // Same handling as initData: any msgcode other than "0" closes the activity.
                    Toast.makeText(VideoCenterXinWenDetailsActivity1.this, "文章已删除", Toast.LENGTH_LONG).show();
                    finish();
                }
            }

            @Override
            public void getFailContent(String result) {
                Toast.makeText(VideoCenterXinWenDetailsActivity1.this, "网络连接异常，请检查网络设置", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 设置畅言评论数量
     */
    private void setCommentCount() {
        // Asks the comment service for the count of docId and docUrl. It runs from the content
        // build, from onResume once more_pinglun exists, and after PingLunDialog reports a new
        // comment.
        CyanSdk.getInstance(activity).getCommentCount(docId, docUrl, 0, new CyanRequestListener<TopicCountResp>() {
            @Override
            public void onRequestSucceeded(TopicCountResp data) {
                // The count is compared as text, so the view is hidden only for exactly zero.
                if ("0".equals(String.valueOf(data.count))) {
                    more_pinglun.setVisibility(View.GONE);
                } else {
                    // A non-zero count is shown only when comments are enabled for the article.
                    if ("yes".equals(contentData.getCmtp())) {
                        more_pinglun.setVisibility(View.VISIBLE);
                        more_pinglun.setText(String.valueOf(data.count));
                    } else {
                        more_pinglun.setVisibility(View.GONE);
                    }
                }
            }

            // A failed request changes nothing, so the view keeps its earlier visibility and text.
            @Override
            public void onRequestFailed(CyanException e) {
            }
        });
    }


    /**
     * 获取内容View
     *
     * @param contentData
     * @param wordSize    字号大小
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initView(final ContentData contentData, String wordSize) {

        /*
         *通用初始化
         */
        initView();

        // Runs on every content build, including each font change through initWebView, so the
        // footer listener and timestamp are set again.
        mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
        mPullToRefreshView.setOnFooterRefreshListener(this);
        mPullToRefreshView.setLastUpdated(new Date().toLocaleString());

        // The share popup gets the Intent's id, picture and title with the fixed classify "zwsp".
        uShare = new UmengSharePopupwindow2(VideoCenterXinWenDetailsActivity1.this, id, "zwsp", list_title, picture);
        uShare.setUMShareListener(this);
        uShare.setOnSettingListener(this);


        // Closing the share popup hides the overlay shown by the setting and share buttons.
        uShare.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                zhezhao.setVisibility(View.GONE);
            }
        });


        scrollView = (ObservableScrollView) findViewById(R.id.scrollview);
        // Each rebuild returns the scroll view to the top.
        scrollView.fullScroll(View.FOCUS_UP);

        write_comment = (TextView) findViewById(R.id.write_comment);
        setting = (ImageView) findViewById(R.id.detail_setting);
        shared = (ImageView) findViewById(R.id.shared);
        more_pinglun = (TextView) findViewById(R.id.more_pinglun);
        rl_more_pinglun = (RelativeLayout) findViewById(R.id.rl_more_comment);
        // Called only after more_pinglun is found, because the response callback writes to that
        // view.
        setCommentCount();

        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        listView = (ScrollViewListView) findViewById(R.id.xinwen_pull_list_newset);
        listView_more = (ScrollViewListView) findViewById(R.id.xinwen_pull_list);
        kongbai3 = (View) findViewById(R.id.kongbai3);

        // Both lists and kongbai3 stay hidden until onPageFinished decides what to show.
        listView.setVisibility(View.GONE);
        listView_more.setVisibility(View.GONE);
        kongbai3.setVisibility(View.GONE);


        // The player is prepared only when the article has a video URL, and its thumbnail only
        // when it also has a picture.
        if (contentData.getVideo() != null && !TextUtils.isEmpty(contentData.getVideo())) {
            jcPlayer.setUp(contentData.getVideo(), 1, "");
            if (contentData.getPicture() != null && !TextUtils.isEmpty(contentData.getPicture())) {
                UniversalImageLoadTool1.disPlay(contentData.getPicture(), jcPlayer.thumbImageView, activity, R.drawable.placehold16_9);
            }
        }

        pinglun_layout = (LinearLayout) findViewById(R.id.pinglun_layout);
        detail_foot_layout = (LinearLayout) findViewById(R.id.detail_foot_layout);
        kongbai2 = (View) findViewById(R.id.kongbai2);

        // cmtp also chooses the comment box background, with a night variant for each case. The
        // icon is comment_white when comments are enabled and comment_night when not, in both
        // modes.
        if ("yes".equals(contentData.getCmtp())) {
            more_pinglun.setVisibility(View.VISIBLE);
            if (AppApplication.getApp().isNightMode()) {
                write_comment.setBackgroundResource(R.drawable.shape_line_corner_pinglun_list_night);
                ((ImageView) findViewById(R.id.iv_comment_num)).setImageResource(R.drawable.comment_white);
            } else {
                write_comment.setBackgroundResource(R.drawable.shape_line_corner_pinglun_list);
                ((ImageView) findViewById(R.id.iv_comment_num)).setImageResource(R.drawable.comment_white);
            }
        } else {
            more_pinglun.setVisibility(View.GONE);
            if (AppApplication.getApp().isNightMode()) {
                write_comment.setBackgroundResource(R.drawable.shape_line_corner_pinglun_list_night_no);
                ((ImageView) findViewById(R.id.iv_comment_num)).setImageResource(R.drawable.comment_night);
            } else {
                write_comment.setBackgroundResource(R.drawable.shape_line_corner_pinglun_list_no);
                ((ImageView) findViewById(R.id.iv_comment_num)).setImageResource(R.drawable.comment_night);
            }
        }

        // Stored in state.
        state = NetUtil.getNetworkState(VideoCenterXinWenDetailsActivity1.this);
        if (webView != null){
            // 添加JavaScript支持
            webSettings = webView.getSettings();
            webSettings.setSupportZoom(true); // 支持缩放
            // LOAD_CACHE_ELSE_NETWORK uses cached resources even when they are stale and goes to
            // the network only when nothing is cached.
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //缓存

            // Text zoom in percent: SMALLEST 70, SMALLER 75, NORMAL 80, LARGER 90. LARGEST sets
            // the text size instead, so any text zoom set earlier on the same WebView stays in
            // effect.
            if ("SMALLEST".equals(wordSize)) {
                webSettings.setTextZoom(70);
            } else if ("SMALLER".equals(wordSize)) {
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

            String keyword = contentData.getKeyword();

            // keywords is rebuilt on every page build, so it is cleared first.
            keywords.clear();

            // Splits on commas: "a,b,c" adds "a" and "b" in the loop, and the remaining "c" is
            // added after it. An empty keyword leaves one empty string, so the list is never empty
            // after this step.
            while (keyword.contains(",")) {

                int index = keyword.indexOf(",");

                String keyword1 = keyword.substring(0, index);

                keywords.add(keyword1);

                keyword = keyword.substring(index + 1, keyword.length());

            }

            keywords.add(keyword);

            // None of these locals is assigned below, so the #TITLE#, #SOURCE# and #TIME#
            // replacements all take their empty-string branches; title, source and time appear in
            // the native TextViews instead.
            int titleFlag = 0;
            String title = null;
            int timeFlag = 0;
            String time = null;
            int sourceFlag = 0;
            String source = null;


            // replaceAll takes a regex in which "." matches any character; here it drops the slash
            // after ".jpg", so "a.jpg/" becomes "a.jpg".
            content = content.replaceAll(".jpg/", ".jpg");
            //        设置标题

            centerVideoTitle.setText(contentData.getTitle());
            // Shows "source | pubtime", for example "S | T"; a null source or pubtime appears as
            // the text "null".
            centerVideoPubtime.setText(contentData.getSource() + " | " + contentData.getPubtime());

            // The template asset follows the current night mode, and addImageClickListner also
            // calls setNight() on the page when night mode is on.
            if (AppApplication.getApp().isNightMode()) {
                str = ReadFromFile.getFromAssets(this, "xhwDetailedViewNight.html");
            } else {
                str = ReadFromFile.getFromAssets(this, "xhwDetailedView.html");
            }
            // replace() is literal, so "$" or "\" in the article body are inserted unchanged; the
            // other placeholders use regex replaceAll, but only with empty or fixed text here.
            if (content != null && !"".equals(content) && !"null".equals(content)) {
                str = str.replace("#CONTENT#", content);
            } else {
                str = str.replace("#CONTENT#", "");
            }
            // title is null at this point, so only the else branch can run.
            if (titleFlag != 0 && !"".equals(title) && !"null".equals(title)) {
                str = str.replaceAll("#TITLE#", title);
            } else {
                str = str.replaceAll("#TITLE#", "");
            }

            if (sourceFlag != 0 && !"".equals(source) && !"null".equals(source)) {
                if (timeFlag != 0 && !"".equals(time) && !"null".equals(time)) {
                    str = str.replaceAll("#SOURCE#", source + " | ");
                    str = str.replaceAll("#TIME#", time);
                } else {
                    str = str.replaceAll("#SOURCE#", source);
                    str = str.replaceAll("#TIME#", "");
                }
            } else {
                if (timeFlag != 0 && !"".equals(time) && !"null".equals(time)) {
                    str = str.replaceAll("#TIME#", time);
                } else {
                    str = str.replaceAll("#TIME#", "");
                }
                str = str.replaceAll("#SOURCE#", "");

            }
            // The author placeholder is always cleared.
            str = str.replace("#AUTHOR#", "");


            webView.getSettings().setJavaScriptEnabled(true);

            // webView is declared as WebView, so whenever it is non-null the instanceof test holds
            // and the load goes through WebviewInstrumentation.
            if (!(webView instanceof WebView)) {
                webView.loadDataWithBaseURL(null, str, "text/html", "utf-8", null);
            } else if (webView instanceof WebView) {
                WebviewInstrumentation.loadDataWithBaseURL((WebView)webView, null, str, "text/html", "utf-8", null);
            }

            // The bridge name must match window.imagelistner in the script that
            // addImageClickListner injects after the page finishes; it is registered after the
            // load call.
            webView.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");
            webView.setWebViewClient(new MyWebViewClient());

        }



        // The rlvcs list uses this activity's onItemClick; the extend list below has its own
        // listener over extend_list.
        listView.setOnItemClickListener(this);


        listView_more.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Routing by classify: "pic", "zb" and "zt" open their own screens, "tp" and "hm"
                // only show a toast, and every other value, including "zw", "sp" and "zwsp", opens
                // a new instance of this activity.
                String classify = extend_list.get(position).getClassify();

                if ("zw".equals(classify)) {
                    Intent intent = new Intent(activity, VideoCenterXinWenDetailsActivity1.class);
                    intent.putExtra("id", extend_list.get(position).getId());
                    intent.putExtra("picture", extend_list.get(position).getPicture());
                    intent.putExtra("title", extend_list.get(position).getTitle());
                    intent.putExtra("classify", extend_list.get(position).getClassify());
                    startActivity(intent);
                } else if ("pic".equals(classify)) {
                    Intent intent = new Intent(activity, ImgXinWenDetailsActivity.class);
                    intent.putExtra("id", extend_list.get(position).getId());
                    intent.putExtra("picture", extend_list.get(position).getPicture());
                    intent.putExtra("title", extend_list.get(position).getTitle());
                    intent.putExtra("classify", extend_list.get(position).getClassify());
                    startActivity(intent);
                } else if ("sp".equals(classify)) {
                    Intent intent = new Intent(activity, VideoCenterXinWenDetailsActivity1.class);
                    intent.putExtra("id", extend_list.get(position).getId());
                    intent.putExtra("picture", extend_list.get(position).getPicture());
                    intent.putExtra("title", extend_list.get(position).getTitle());
                    intent.putExtra("classify", extend_list.get(position).getClassify());
                    startActivity(intent);
                } else if ("zwsp".equals(classify)) {
                    Intent intent = new Intent(activity, VideoCenterXinWenDetailsActivity1.class);
                    intent.putExtra("id", extend_list.get(position).getId());
                    intent.putExtra("picture", extend_list.get(position).getPicture());
                    intent.putExtra("title", extend_list.get(position).getTitle());
                    intent.putExtra("classify", extend_list.get(position).getClassify());
                    startActivity(intent);
                } else if ("zb".equals(classify)) {
                    Intent intent = new Intent(activity, SurfaceViewTestActivity.class);
                    intent.putExtra("picture", extend_list.get(position).getPicture());
                    intent.putExtra("id", extend_list.get(position).getId());
                    intent.putExtra("title", extend_list.get(position).getTitle());
                    intent.putExtra("classify", extend_list.get(position).getClassify());
                    startActivity(intent);
                } else if ("zt".equals(classify)) {
                    Intent intent = new Intent(activity, XinWenZTDetailsActivity.class);
                    intent.putExtra("id", extend_list.get(position).getId());
                    intent.putExtra("picture", extend_list.get(position).getPicture());
                    intent.putExtra("title", extend_list.get(position).getTitle());
                    intent.putExtra("classify", extend_list.get(position).getClassify());
                    intent.putExtra("type", "zt");
                    intent.putExtra("isLinked", extend_list.get(position).getIsLink());
                    startActivity(intent);
                } else if ("tp".equals(classify)) {
                    Toast.makeText(activity, "投票新闻", Toast.LENGTH_LONG).show();
                } else if ("hm".equals(classify)) {
                    Toast.makeText(activity, "华媒新闻", Toast.LENGTH_LONG).show();
                } else {
                    // Unknown classify values also open this activity, with the same four extras.
                    Intent intent = new Intent(activity, VideoCenterXinWenDetailsActivity1.class);
                    intent.putExtra("id", extend_list.get(position).getId());
                    intent.putExtra("picture", extend_list.get(position).getPicture());
                    intent.putExtra("title", extend_list.get(position).getTitle());
                    intent.putExtra("classify", extend_list.get(position).getClassify());
                    startActivity(intent);
                }

            }
        });

        write_comment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click does nothing unless comments are enabled. contentData.getCmtp() must
                // be non-null here because equals is called on it.
                if (contentData.getCmtp().equals("yes")) {
                    uid = SharePreferences.getUserId(activity, "").toString();
                    // An empty id, or the literal text "userId", counts as not logged in and opens
                    // the login prompt from the base activity.
                    if (uid.isEmpty() || uid.equals("userId")) {
                        showStartDialog();
                    } else {
                        topic_id = CySDKUtil.TOPIC_ID;
                        // The topic id is taken when the dialog opens; the callback refreshes the
                        // comment count once a comment is posted. The static show and input-method
                        // calls come right after the dialog is constructed.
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

        rl_more_pinglun.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full comment list only when comments are enabled, passing the
                // cmid-based docId and the docUrl built in onCreate.
                if (contentData.getCmtp().equals("yes")) {
                    Intent intent = new Intent(VideoCenterXinWenDetailsActivity1.this, XinWenPingLunActivity.class);
                    intent.putExtra("id", docId);
                    intent.putExtra("url", docUrl);
                    startActivity(intent);
                }
            }
        });

        collect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // All collect taps go through setCollectStatus, which picks the server or file
                // path from the stored user id.
                setCollectStatus();
            }
        });

        setting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                /*
                 *友盟分享
                 */
                zhezhao.setVisibility(View.VISIBLE);

                // Falls back to a fixed logo image when the article has no picture.
                if (shareImag == null || "".equals(shareImag)) {

                    shareImag = "http://dw.chinanews.com/chinanews/resource/img/logo.png";
                }

                // This button appends a space to title, image and URL and shows the popup with its
                // collect option visible and collect_flag marking the current state.
                uShare.initShareParam("问津客户端", shareTitle + "  ", shareImag + " ", shareUrl + " ");
                uShare.showPopupwindow("visible", collect_flag
                        , "");

                LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(activity);
                View textEntryView = inflater.inflate(R.layout.xinwen_activity_news_detailes, null);
                // The anchor is taken from a freshly inflated layout that is never attached; the
                // popup is placed at the bottom centre.
                uShare.showAtLocation((View) textEntryView.findViewById(R.id.relate_news_detail_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });


        onback.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        shared.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                zhezhao.setVisibility(View.VISIBLE);
                // Unlike the setting button, this one passes the share values unchanged, hides the
                // collect option and applies no fallback image.
                uShare.initShareParam("问津客户端", shareTitle, shareImag, shareUrl);
                uShare.showPopupwindow("gone", "", "");

                LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(activity);
                View textEntryView = inflater.inflate(R.layout.xinwen_activity_news_detailes, null);
                uShare.showAtLocation((View) textEntryView.findViewById(R.id.relate_news_detail_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });


    }


    /*
     *来自修改界面对返回的点击事件回调接口
     */

    @Override
    public void onSetting(String status) {
        // Each status from the share popup first hides the overlay. "Y" and "N" sync the collect
        // icon, isCollect, status and collect_flag; any other unknown value changes nothing else.
        zhezhao.setVisibility(View.GONE);

        // Keeps all three collect fields equal to what the popup reports, so later taps go the
        // matching way.
        if ("Y".equals(status)) {
            collect.setImageResource(R.drawable.img_viewpager_collection_yes);
            isCollect = true;
            this.status = "Y";
            collect_flag = "Y";
        } else if ("N".equals(status)) {
            collect.setImageResource(R.drawable.img_viewpager_collection_no_white);
            isCollect = false;
            this.status = "N";
            collect_flag = "N";
        } else if ("changetonight".equals(status)) {
            changeViewMode();
        } else if ("changetextsize".equals(status)) {
            // The font dialog opens 600 ms later on the main thread, since the Handler is created
            // in this callback.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // The dialog is built only once; later requests reuse it, dim the window to
                    // 0.7 and show it at the bottom.
                    if (fontDialog == null) {
                        changeFont();
                    }
                    setAlpha(.7f);
                    fontDialog.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }, 600);

        }
    }

    /**
     * 设置页面日夜模式
     */
    void changeViewMode() {
        //截屏当前View bitmap
        MemCacheHelper.getInstance().put(KEY_SCREEN_CAPTURE, UIUtils.captureContent(this));

        // The screen is captured above, before the mode flips, and the current mode decides which
        // way it switches.
        boolean isNightMode = AppApplication.getApp().isNightMode();
        if (isNightMode) {
            //切换白天模式
            ChangeToDay();
        } else {
            //切换夜间模式
            ChangeToNight();
        }
        //跳转切换模式画面
        CaptureActivity.start2(this, KEY_SCREEN_CAPTURE);
    }


    /**
     * Changes the whole window's alpha: 0.7 while the font dialog is open, restored to 1 when it
     * closes.
     */
    public void setAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Builds the font dialog once and sets the bar and the native title sizes from wordSize. A bar
     * tap stores the new size, sets the title sizes and rebuilds the page through initWebView.
     */
    public void changeFont() {
        View contentView = getLayoutInflater().inflate(R.layout.dialog_change_font, null);
        // The dialog spans the full display width and wraps its content in height.
        fontDialog = new PopupWindow(contentView, getWindowManager().getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        seek = (RangeBar) contentView.findViewById(R.id.rangeBar);
        TextView cancle = (TextView) contentView.findViewById(R.id.cancle);
        cancle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                fontDialog.dismiss();

            }
        });

        bg1 = (ImageView) contentView.findViewById(R.id.bg1);
        bg2 = (ImageView) contentView.findViewById(R.id.bg2);
        bg3 = (ImageView) contentView.findViewById(R.id.bg3);
        bg4 = (ImageView) contentView.findViewById(R.id.bg4);
        tv1 = (TextView) contentView.findViewById(R.id.SMALLEST);
        tv2 = (TextView) contentView.findViewById(R.id.SMALLER);
        tv3 = (TextView) contentView.findViewById(R.id.NORMAL);
        tv4 = (TextView) contentView.findViewById(R.id.LARGER);

        // Title and pubtime sizes in sp for each position: 18/10, 20/12, 24/14 and 28/16.
        // "LARGEST" matches no branch, so the bar position and text sizes stay as they are.
        if ("SMALLEST".equals(wordSize)) {
            seek.setCurrentPosition(0);
            centerVideoTitle.setTextSize(18);
            centerVideoPubtime.setTextSize(10);


        } else if ("SMALLER".equals(wordSize)) {
            seek.setCurrentPosition(1);
            centerVideoTitle.setTextSize(20);
            centerVideoPubtime.setTextSize(12);

        } else if ("NORMAL".equals(wordSize)) {
            seek.setCurrentPosition(2);
            centerVideoTitle.setTextSize(24);
            centerVideoPubtime.setTextSize(14);

        } else if ("LARGER".equals(wordSize)) {
            seek.setCurrentPosition(3);
            centerVideoTitle.setTextSize(28);
            centerVideoPubtime.setTextSize(16);


        }

        seek.setOnRangeBarListener(new RangeBar.OnRangeBarListener() {

            @Override
            public void onClick(int position) {
                // Only positions 0 to 3 do anything. Each one stores the preference, applies the
                // same sizes as above and rebuilds the page, which also stops any playing video.
                if (position == 0) {
                    SharePreferences.set(VideoCenterXinWenDetailsActivity1.this, "wordSize", "SMALLEST");
                    centerVideoTitle.setTextSize(18);
                    centerVideoPubtime.setTextSize(10);
                    initWebView("SMALLEST");

                }
                if (1 == position) {
                    SharePreferences.set(VideoCenterXinWenDetailsActivity1.this, "wordSize", "SMALLER");
                    centerVideoTitle.setTextSize(20);
                    centerVideoPubtime.setTextSize(12);
                    initWebView("SMALLER");
                }
                if (2 == position) {
                    SharePreferences.set(VideoCenterXinWenDetailsActivity1.this, "wordSize", "NORMAL");
                    centerVideoTitle.setTextSize(24);
                    centerVideoPubtime.setTextSize(14);
                    initWebView("NORMAL");
                }
                if (3 == position) {
                    SharePreferences.set(VideoCenterXinWenDetailsActivity1.this, "wordSize", "LARGER");
                    centerVideoTitle.setTextSize(28);
                    centerVideoPubtime.setTextSize(16);
                    initWebView("LARGER");
                }
            }
        });


        // Focusable with outside touch and a background drawable, so a tap outside dismisses it;
        // dismissing restores full window alpha.
        fontDialog.setFocusable(true);
        fontDialog.setOutsideTouchable(true);
        fontDialog.setBackgroundDrawable(new BitmapDrawable(getResources()));
        fontDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setAlpha(1f);
            }
        });
    }

    /**
     * Finishes the page setup once the HTML has loaded. URL loading and error handling defer to
     * the base WebViewClient.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(final WebView view, String url) {
            // The progress bar is hidden only here, once the page has finished loading.
            progress_bar.setVisibility(View.GONE);
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // Runs after the page has finished, so the img and a elements the script needs already
            // exist.
            addImageClickListner();

            //                相关新闻
            if (extend_list != null && extend_list.size() != 0) {

                // The extend list and its header appear only when extend_list has items;
                // pinglun_layout is shown when either list has items.
                findViewById(R.id.xinwen_pull_list_tv).setVisibility(View.VISIBLE);

                listView_more.setVisibility(View.VISIBLE);
                XinWenExtendListAdapter adapter2 = new XinWenExtendListAdapter(activity, extend_list);
                listView_more.setAdapter(adapter2);

                kongbai3.setVisibility(View.VISIBLE);

                // This kongbai2 setting is overridden by the rlvcs branch below, which decides its
                // final visibility.
                kongbai2.setVisibility(View.GONE);

                pinglun_layout.setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.xinwen_pull_list_tv).setVisibility(View.GONE);

                kongbai2.setVisibility(View.VISIBLE);

                kongbai3.setVisibility(View.GONE);

                listView_more.setVisibility(View.GONE);

            }
            //                最新文章
            if (rlvcs != null && rlvcs.size() != 0) {

                listView.setVisibility(View.VISIBLE);
                findViewById(R.id.xinwen_pull_list_newset_tv).setVisibility(View.VISIBLE);

                XinWenRlvcListAdapter adapter = new XinWenRlvcListAdapter(activity, rlvcs);
                listView.setAdapter(adapter);

                kongbai2.setVisibility(View.GONE);


                pinglun_layout.setVisibility(View.VISIBLE);


            } else {
                findViewById(R.id.xinwen_pull_list_newset_tv).setVisibility(View.GONE);
                kongbai2.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }

            // Heights are computed after the adapters are set; a list with no adapter is left
            // unchanged.
            setListViewHeightBasedOnChildren(listView_more);
            setListViewHeightBasedOnChildren(listView);
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }

    private void addImageClickListner() {
        // The script gives each img an onclick that calls openImage with its src, and each link an
        // onclick that calls hrefto with its visible text.
        if (!(webView instanceof WebView)) {
            webView.loadUrl("javascript:(function(){"
                    + "var objs = document.getElementsByTagName(\"img\"); "
                    + "var objs2 = document.getElementsByTagName(\"a\"); "
                    + "for(var i=0;i<objs.length;i++)  "

                    + "{" + "    objs[i].onclick=function()  " + "     {  "
                    + "          window.imagelistner.openImage(this.src,i);  "
                    + "      }  " + "}"

                    + "for(var j=0;j<objs2.length;j++)  "
                    + "{" + "    objs2[j].onclick=function()  " + "     {  "
                    + "          window.imagelistner.hrefto(this.innerText,j);  "
                    + "      }  " + "}"

                    + "})()");
        } else if (webView instanceof WebView) {
            WebviewInstrumentation.loadUrl((WebView)webView, "javascript:(function(){"
                    + "var objs = document.getElementsByTagName(\"img\"); "
                    + "var objs2 = document.getElementsByTagName(\"a\"); "
                    + "for(var i=0;i<objs.length;i++)  "

                    + "{" + "    objs[i].onclick=function()  " + "     {  "
                    + "          window.imagelistner.openImage(this.src,i);  "
                    + "      }  " + "}"

                    + "for(var j=0;j<objs2.length;j++)  "
                    + "{" + "    objs2[j].onclick=function()  " + "     {  "
                    + "          window.imagelistner.hrefto(this.innerText,j);  "
                    + "      }  " + "}"

                    + "})()");
        }

        // In night mode the page's own setNight() function is called after the click handlers are
        // installed.
        if (AppApplication.getApp().isNightMode()) {
            if (!(webView instanceof WebView)) {
                webView.loadUrl("javascript:setNight()");
            } else if (webView instanceof WebView) {
                WebviewInstrumentation.loadUrl((WebView)webView, "javascript:setNight()");
            }
        }
    }

    /**
     * Bridge object registered as "imagelistner". Only methods marked with the JavascriptInterface
     * annotation can be called from the page.
     */
    public class JavascriptInterface {

        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public void openImage(String img, int j) {
            // The pager starts at 0 unless the tapped src is found in picurls; the script's second
            // argument is not used here.
            int index = 0;
            // With no picture group the tap does nothing, because picurls is null or empty.
            if (picurls != null && picurls.length > 0) {


                for (int i = 0; i < picurls.length; i++) {
                    // No break, so the last match wins: for picurls [a, b, a] a tap on a opens
                    // index 2.
                    if (img.equals(picurls[i])) {

                        index = i;

                    }
                }

                // The pager gets the three picture arrays, the start index and the article's share
                // data, with classify "video".
                Intent intent = new Intent(context, XinWenImagePagerActivity.class);
                intent.putExtra("image_urls", picurls);
                intent.putExtra("image_index", index);
                intent.putExtra("image_title", "");
                intent.putExtra("image_time", "");
                intent.putExtra("image_msg", piccounts);
                intent.putExtra("image_name", picnames);
                intent.putExtra("classify", "video");
                intent.putExtra("id", id);
                intent.putExtra("docId", docId);
                intent.putExtra("status", status);
                intent.putExtra("shareUrl", shareUrl);
                intent.putExtra("shareContent", shareContent);
                intent.putExtra("shareImg", shareImag);
                context.startActivity(intent);
            }
        }

        @android.webkit.JavascriptInterface
        public void hrefto(String keyword, int id) {

            // Drops the first character of the link text: "#tag" becomes "tag". Math.min keeps an
            // empty string valid, since "" gives substring(0, 0).
            keyword = keyword.substring(Math.min(1, keyword.length()), keyword.length());
            // Searching needs at least one parsed keyword; since a page build always adds one,
            // this holds once content has been built.
            if (keywords != null && keywords.size() > 0) {


                Intent intent = new Intent(VideoCenterXinWenDetailsActivity1.this, XinWenSearchActivity.class);
                intent.putExtra("searchword", keyword);
                startActivity(intent);
            }
        }

    }

    /**
     * Stops all videos before the full rebuild, which prepares the player again and reloads the
     * WebView with the new text size.
     */
    public void initWebView(String wordSize) {
        //切换大小时停止视频
        JCVideoPlayerStandard.releaseAllVideos();
        initView(contentData, wordSize);
    }

    /**
     * Scroll and click callbacks required by the interfaces; they do nothing.
     */
    @Override
    public void onScrollChanged(int deltaY) {

    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent() {

    }

    @Override
    public void onClick(View v) {

    }

	/*
	 *上拉加载更多
	 */

    @Override
    public void onFooterRefresh(PullToRefreshView view) {

        // The footer animation completes right away and the request starts after it; new rows
        // appear later, in getAddMoreDatas' callback.
        mPullToRefreshView.post(new Runnable() {

            @Override
            public void run() {
                mPullToRefreshView.onFooterRefreshComplete();
                getAddMoreDatas();
            }
        });
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {

        // Completes the header refresh with a timestamp and resets pageIndex to 1 without
        // reloading anything.
        mPullToRefreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPullToRefreshView.onHeaderRefreshComplete("更新于:"
                        + Calendar.getInstance().getTime().toLocaleString());
                mPullToRefreshView.onHeaderRefreshComplete();
                pageIndex = 1;
                Toast.makeText(VideoCenterXinWenDetailsActivity1.this, "数据刷新完成!", Toast.LENGTH_SHORT).show();
            }
        }, 0);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Same routing as the extend list, but over rlvcs. The id parameter hides the id field
        // inside this method.
        String classify = rlvcs.get(position).getClassify();

        if ("zw".equals(classify)) {
            Intent intent = new Intent(activity, VideoCenterXinWenDetailsActivity1.class);
            intent.putExtra("id", rlvcs.get(position).getId());
            intent.putExtra("picture", rlvcs.get(position).getPicture());
            intent.putExtra("title", rlvcs.get(position).getTitle());
            intent.putExtra("classify", rlvcs.get(position).getClassify());
            startActivity(intent);
        } else if ("pic".equals(classify)) {
            Intent intent = new Intent(activity, ImgXinWenDetailsActivity.class);
            intent.putExtra("id", rlvcs.get(position).getId());
            intent.putExtra("picture", rlvcs.get(position).getPicture());
            intent.putExtra("title", rlvcs.get(position).getTitle());
            intent.putExtra("classify", rlvcs.get(position).getClassify());
            startActivity(intent);
        } else if ("sp".equals(classify)) {
            Intent intent = new Intent(activity, VideoCenterXinWenDetailsActivity1.class);
            intent.putExtra("id", rlvcs.get(position).getId());
            intent.putExtra("picture", rlvcs.get(position).getPicture());
            intent.putExtra("title", rlvcs.get(position).getTitle());
            intent.putExtra("classify", rlvcs.get(position).getClassify());
            startActivity(intent);
        } else if ("zwsp".equals(classify)) {
            Intent intent = new Intent(activity, VideoCenterXinWenDetailsActivity1.class);
            intent.putExtra("id", rlvcs.get(position).getId());
            intent.putExtra("picture", rlvcs.get(position).getPicture());
            intent.putExtra("title", rlvcs.get(position).getTitle());
            intent.putExtra("classify", rlvcs.get(position).getClassify());
            startActivity(intent);
        } else if ("zb".equals(classify)) {
            Intent intent = new Intent(activity, SurfaceViewTestActivity.class);
            intent.putExtra("picture", rlvcs.get(position).getPicture());
            intent.putExtra("id", rlvcs.get(position).getId());
            intent.putExtra("title", rlvcs.get(position).getTitle());
            intent.putExtra("classify", rlvcs.get(position).getClassify());
            startActivity(intent);
        } else if ("zt".equals(classify)) {
            Intent intent = new Intent(activity, XinWenZTDetailsActivity.class);
            intent.putExtra("id", rlvcs.get(position).getId());
            intent.putExtra("picture", rlvcs.get(position).getPicture());
            intent.putExtra("title", rlvcs.get(position).getTitle());
            intent.putExtra("classify", rlvcs.get(position).getClassify());
            intent.putExtra("type", "zt");
            intent.putExtra("isLinked", rlvcs.get(position).getIsLink());
            startActivity(intent);
        } else if ("tp".equals(classify)) {
            Toast.makeText(activity, "投票新闻", Toast.LENGTH_LONG).show();
        } else if ("hm".equals(classify)) {
            Toast.makeText(activity, "华媒新闻", Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(activity, VideoCenterXinWenDetailsActivity1.class);
            intent.putExtra("id", rlvcs.get(position).getId());
            intent.putExtra("picture", rlvcs.get(position).getPicture());
            intent.putExtra("title", rlvcs.get(position).getTitle());
            intent.putExtra("classify", rlvcs.get(position).getClassify());
            startActivity(intent);
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Share results only show a toast for success, failure or cancel.
        ToastFactory.getToast(VideoCenterXinWenDetailsActivity1.this, "分享成功").show();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastFactory.getToast(VideoCenterXinWenDetailsActivity1.this, "分享失败").show();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ToastFactory.getToast(VideoCenterXinWenDetailsActivity1.this, "分享取消").show();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the player's backPress reports that it handled the key, the key is consumed and
        // the activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (JCVideoPlayerStandard.backPress()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so share flows that went through another app can
        // finish.
        UMShareAPI.get(VideoCenterXinWenDetailsActivity1.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The base class finishes the activity first, then the slide transition is set and the
        // overlay hidden.
        super.onBackPressed();
        //按下系统返回键，指定activity切换动画
        overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_right);

        zhezhao.setVisibility(View.GONE);

    }

    /**
     * 动态设置listview的高度
     *
     * @param listView
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // A list with no adapter keeps its height.
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // Each row is built fresh from the adapter and measured with zero specs, which is
            // MeasureSpec.UNSPECIFIED, so rows are measured without any width limit.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds dividers between rows: three rows of 200 px with a 2 px divider give 600 + 2 × 2 =
        // 604. With zero rows the result is minus one divider height, -2 for that divider.
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reassigned because the static field may point to another instance's overlay after that
        // instance was shown; the comment count is refreshed only once the content view has been
        // built.
        zhezhao = findViewById(R.id.zhezhao);
        if (more_pinglun != null) {
            setCommentCount();
        }
        // The thumbnail is loaded again on every resume, once contentData has a picture.
        if (contentData.getPicture() != null && !TextUtils.isEmpty(contentData.getPicture())) {
            UniversalImageLoadTool.disPlay(contentData.getPicture(), jcPlayer.thumbImageView, activity, R.drawable.placehold16_9);
        }
    }

    @Override
    protected void onDestroy() {
        // The static overlay is cleared only when it still belongs to this activity, so a newer
        // instance keeps its own view.
        if (zhezhao != null && zhezhao.getContext() == this) {
            zhezhao = null;
        }
        super.onDestroy();
    }
}
