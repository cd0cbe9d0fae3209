/*
 * Shows one topic article in a WebView, together with controls to favourite it, comment on it,
 * share it, pick a font size and jump back to the top. onCreate reads the intent extras and builds
 * docId and docUrl. For type "zt" it first posts to the detail endpoint in initData, fills
 * contentData, the share fields and the picture arrays, and only then calls initView; other types
 * call initView straight away with the "SMALLER" size. initView wires every widget, loads isLink
 * through getUrl and installs MyWebViewClient and the JavascriptInterface bridge, whose openImage
 * reads the picture arrays filled earlier. The status and docId fields are shared with the
 * favourite and comment handlers, so those handlers depend on initData having run.
 */
package com.landevik.wenjin.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.landevik.wenjin.R;
import com.landevik.wenjin.app.AppApplication;
import com.landevik.wenjin.app.AppConstant;
import com.landevik.wenjin.base.BaseActivity;
import com.landevik.wenjin.bean.ContentData;
import com.landevik.wenjin.bean.DataPics;
import com.landevik.wenjin.bean.DataRlvc;
import com.landevik.wenjin.bean.XinWenDetailBeans;
import com.landevik.wenjin.exploreexpress.UmengSharePopupwindow2;
import com.landevik.wenjin.utils.CallBackResponseContent;
import com.landevik.wenjin.utils.CySDKUtil;
import com.landevik.wenjin.utils.NetUtil;
import com.landevik.wenjin.utils.SharePreferences;
import com.landevik.wenjin.utils.StatusBarUtil;
import com.landevik.wenjin.utils.ToastFactory;
import com.landevik.wenjin.utils.XutilsRequestUtil;
import com.landevik.wenjin.view.PingLunDialog;
import com.landevik.wenjin.view.PullToRefreshView;
import com.landevik.wenjin.view.RangeBar;
import com.landevik.wenjin.wigdet.ObservableScrollView;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类描述： 问津话题详情 ----- 比较混乱
 **/
@SuppressLint({"SetJavaScriptEnabled", "NewApi"})
@Instrumented
public class XinWenZTDetailsActivity extends BaseActivity implements UMShareListener, View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    // Static, so one value is shared by every instance of this activity. It is written from
    // CySDKUtil.TOPIC_ID each time the comment box is opened and then passed to PingLunDialog.
    public static long topic_id;
    // Static arrays of four entries each; this class never reads them.
    public static String[] title = {"不错不错", "很好很好", "很精彩", "不错不错"};
    public static String[] info = {"2016-06-23", "2016-06-24", "2016-06-25", "2016-06-27"};
    // Starts as classify + "-" + id in onCreate, and initData replaces it with the cmid from the
    // response. The comment count and the comment-list screen are both keyed by it.
    private String docId = "";
    private String docUrl = "";
    // URL that initView loads into the WebView. It comes from the intent and is replaced by the
    // response's isLink when that field is present. It must be non-null by the time initView runs,
    // because contains() is called on it.
    private String isLink;
    // Favourite state, either "Y" or "N". Only initData and the favourite callbacks set it; while
    // it is null, setCollectStatus takes the "add favourite" branch.
    private String status;
    private String token;
    private String uid;
    private String url;
    // Assigned only in initData from the stored preference. initView's parameter shadows it, so on
    // the non-"zt" path this field stays null, and changeFont then highlights no size.
    private String wordSize;
    private PullToRefreshView mPullToRefreshView;
    private ImageView iv_no_content;
    private ImageView onback;
    private WebView webView;
    private WebSettings webSettings;
    private ProgressBar mProgress;

    private TextView write_comment;
    private ImageView collect;
    private ImageView setting;
    private ImageView shared;
    // Page scroller; its first child (contentView) is measured to decide when the bottom has been
    // reached.
    private ObservableScrollView scrollView;
    private ImageButton toTopBtn;
    // First child of scrollView, cached once. Its measured height is compared with the scroll
    // position in doOnBorderListener.
    private View contentView;
    private Handler mControlHandler = new Handler();
    // picurls, piccounts and picnames are parallel arrays filled from dataPics: index i in each
    // one describes the same picture. openImage passes all three to the image pager.
    private String[] picurls;
    private String[] piccounts;
    private String[] picnames;

    ProgressDialog dialog = null;
    // Related items parsed from dataRlvc; onItemClick indexes into this list by list position.
    private ArrayList<DataRlvc> rlvcs = new ArrayList<DataRlvc>();
    private ArrayList<DataPics> pics = new ArrayList<DataPics>();
    private String type;
    private String classify;
    private LinearLayout detail_foot_layout;
    private RelativeLayout relate_video;
    private RelativeLayout surface_stop_view;
    private String user;
    private PopupWindow fontDialog;
    private RangeBar seek;
    private String title_web;
    private LinearLayout pinglun_layout;
    private ListView listView;
    private String str;
    String news;
    private TextView more_pinglun;
    private RelativeLayout rl_more_pinglun;
    // Parsed article; its cmtp value of "yes" is what turns on every comment control.
    private ContentData contentData = new ContentData();
    // The four share values are passed to uShare when the share button is tapped. shareTitle is
    // overwritten by the page title once the WebView reports one.
    private String shareUrl;
    private String shareImag;
    private String shareTitle;
    private String shareContent;
    private int net_state;
    int state;
    // Scroll offset recorded when a scroll comes to rest; the scroll-stop detector in initView
    // writes it.
    private int scrollY = 0;
    private ImageView bg1;
    private ImageView bg2;
    private ImageView bg3;
    private ImageView bg4;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private String rlvc;
    private String id;
    // Share popup built in initView; the share results come back through this activity's
    // UMShareListener methods.
    private UmengSharePopupwindow2 uShare;

    // Runs each time the loaded page reports its title. Because this happens after initData, the
    // page title replaces the article title that was set as shareTitle.
    WebChromeClient wvcc = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            title_web = title;
            shareTitle = title;
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar colour is set before setContentView so that the window is styled before
        // the layout appears.
        StatusBarUtil.setWindowStatusBarColor(this, R.color.zxs_mine_bg);
        setContentView(R.layout.xinwen_activity_news_detailes);
        setNeedBackGesture(true);
        relate_video = (RelativeLayout) findViewById(R.id.surface_viewLyout);
        relate_video.setVisibility(View.GONE);
        mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setOnFooterRefreshListener(this);
        mPullToRefreshView.setLastUpdated(new Date().toLocaleString());
        // Empty when nobody is logged in. This copy is used by the comment-icon handler; the
        // write_comment handler reads it again at click time.
        uid = SharePreferences.getUserId(activity, "").toString();
        token = SharePreferences.getToken(activity, "").toString();

        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        rlvc = intent.getStringExtra("rlvc");
        isLink = intent.getStringExtra("isLink");
        type = intent.getStringExtra("type");
        classify = getIntent().getStringExtra("classify");
        // For example classify "zt" and id "123" give "zt-123", and docUrl then ends in
        // "?id=zt-123&user=2&pageSize=3".
        docId = getIntent().getStringExtra("classify") + "-" + getIntent().getStringExtra("id");
        docUrl = AppConstant.ZXS_XINWEN_DETAIL_URL + "?id=" + docId + "&user=2&pageSize=3";
        // Endpoint that initData posts to; the id, user and pageSize values travel as body
        // parameters, not in this URL.
        url = AppConstant.ZXS_XINWEN_DETAIL_URL;


        iv_no_content = (ImageView) findViewById(R.id.iv_no_content);

        // A network state of 0 means no connection. In that case only the header and the "no
        // content" image are shown, and the article, footer and progress bar are hidden.
        if (NetUtil.getNetworkState(this) == 0) {//无网络时要显示的页面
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

        // Tapping the placeholder calls recreate(), which runs onCreate again and so checks the
        // network again and retries the load.
        iv_no_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XinWenZTDetailsActivity.this.recreate();
            }
        });
        // Only type "zt" fetches the article, so contentData, status and the picture arrays stay
        // empty on the other path and initView relies on the intent's isLink alone.
        if ("zt".equals(type)) {
            initData();
        } else {
            initView("SMALLER");
        }

    }


    // Fetches the article and its related items, fills the fields that initView and the click
    // handlers read, and then calls initView. The favourite icon is updated last because the
    // collect view is only found inside initView.
    private void initData() {
        RequestParams params = new RequestParams();
        // The user parameter is sent only when someone is logged in; the server is then asked for
        // the same article without a user.
        String userid = SharePreferences.getUserId(this, "");
        if (userid != null && !"".equals(userid)) {
            params.addBodyParameter("user", userid);
        }
        params.addBodyParameter("id", id);
        // pageSize 3 matches the pageSize in docUrl.
        params.addBodyParameter("pageSize", "3");
        XutilsRequestUtil.requestParamsData(params, url, new CallBackResponseContent() {
            @Override
            public void getResponseContent(String result) throws Exception {

                // A response that is not valid JSON throws here, and the exception leaves this
                // callback before any field is changed.
                JSONObject obj = new JSONObject(result);
                XinWenDetailBeans beans = new XinWenDetailBeans();
                // Any msgcode other than "0" is treated as a deleted article, handled in the else
                // branch below.
                if ("0".equals(obj.getString("msgcode"))) {
                    if (result.contains("dataRlvc")) {
                        rlvcs.clear();
                        // org.json turns a JSON null into the string "null", so that value, an
                        // empty string and a Java null are all treated as "no related items".
                        if (obj.getString("dataRlvc") != null && !"".equals(obj.getString("dataRlvc")) && !"null".equals(obj.getString("dataRlvc"))) {
                            JSONArray arry = obj.getJSONArray("dataRlvc");

                            // Every listed key must be present in each element, because getString
                            // throws when a key is missing and that aborts the whole parse.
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
                                rlvcs.add(rlvc);

                            }
                        }

                    }

                    // The data field holds a JSON object that is parsed into contentData and also
                    // copied into the share title, share text and share image.
                    JSONObject objectContent = new JSONObject(obj.getString("data"));
                    contentData.setPubtime(objectContent.getString("pubtime"));
                    contentData.setTitle(objectContent.getString("title"));
                    shareTitle = objectContent.getString("title");
                    shareContent = objectContent.getString("title");
                    contentData.setPicture(objectContent.getString("picture"));
                    shareImag = objectContent.getString("picture");
                    contentData.setSource(objectContent.getString("source"));
                    contentData.setContent(objectContent.getString("content"));
                    contentData.setIsCollect(objectContent.getString("isCollect"));
                    contentData.setKeyword(objectContent.getString("keyword"));
                    contentData.setVideo(objectContent.getString("video"));
                    contentData.setCmid(objectContent.getString("cmid"));
                    contentData.setCmtp(objectContent.getString("cmtp"));

                    // From here on the comment count and comment list use the cmid as the document
                    // id instead of the classify-id pair built in onCreate.
                    docId = contentData.getCmid();
                    // Looks up the comment topic for this document; the write_comment handler
                    // later reads the result from CySDKUtil.TOPIC_ID.
                    CySDKUtil.getTopic_id(activity, docId, docUrl);
                    // Applies the same null, empty and "null" test as for dataRlvc. When the test
                    // passes, the response's link replaces the intent's isLink and also becomes
                    // the share URL.
                    if (objectContent.getString("isLink") != null && !"".equals(objectContent.getString("isLink")) && !"null".equals(objectContent.getString("isLink"))) {
                        contentData.setIsLink(objectContent.getString("isLink"));
                        shareUrl = objectContent.getString("isLink");
                        isLink = objectContent.getString("isLink");
                    }

                    if (objectContent.getString("dataPics") != null && !"".equals(objectContent.getString("dataPics")) && !"null".equals(objectContent.getString("dataPics"))) {
                        JSONArray arry_pic = objectContent.getJSONArray("dataPics");
                        // The three arrays are sized to the number of pictures, so for example 4
                        // entries in dataPics give 4 slots in each array.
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
                            pics.add(pic);
                        }
                        contentData.setDarapics(pics);
                    }

                    // beans is a local and is not read again after this assignment.
                    beans.setData(contentData);


                    // The stored size defaults to "SMALLER". initView is called only for the five
                    // names checked below, so any other stored value skips initView entirely.
                    wordSize = (String) SharePreferences.get(XinWenZTDetailsActivity.this, "wordSize", "SMALLER");

                    if ("SMALLEST".equals(wordSize)) {
                        //字体大小
                        initView(wordSize);

                    } else if ("SMALLER".equals(wordSize)) {
                        initView(wordSize);
                    } else if ("NORMAL".equals(wordSize)) {
                        initView(wordSize);
                    } else if ("LARGER".equals(wordSize)) {
                        initView(wordSize);
                    } else if ("LARGEST".equals(wordSize)) {
                        initView(wordSize);
                    }

                    /**
                     * 收藏
                     */
                    if ("Y".equals(contentData.getIsCollect())) {
                        // collect is assigned in initView, so this step has to come after the
                        // initView calls above.
                        collect.setImageResource(R.drawable.img_viewpager_collection_yes);
                        status = "Y";
                    } else {
                        collect.setImageResource(R.drawable.img_viewpager_collection_no_white);
                        status = "N";
                    }
                } else {

                    // The deleted-article case shows a toast and closes the screen.
                    Toast.makeText(XinWenZTDetailsActivity.this, "文章已删除", Toast.LENGTH_LONG).show();
                    finish();
                }
            }

            @Override
            public void getFailContent(String result) {
                // A failed request shows the tap-to-retry placeholder and hides the spinner.
                iv_no_content.setVisibility(View.VISIBLE);
                findViewById(R.id.progress_bar).setVisibility(View.GONE);
            }
        });

    }

    // Switches the favourite state on the server using the current status value. The local state
    // and icon change only after the server answers with msgcode "0", so a failed call leaves the
    // screen as it was.
    private void setCollectStatus() {
        String userid = SharePreferences.getUserId(this, "");
        // A user who is not logged in gets a prompt, and no request is sent.
        if (userid == null || "".equals(userid)) {
            Toast.makeText(this, "您还没有登录,请登录后重试", Toast.LENGTH_LONG).show();
            return;
        }
        // When the article is currently a favourite, the request asks for isCollect "N", which
        // removes it.
        if ("Y".equals(status)) {
            RequestParams params = new RequestParams();
            params.addBodyParameter("user", userid);
            params.addBodyParameter("id", id);
            params.addBodyParameter("isCollect", "N");
            params.addBodyParameter("classify", "zt");
            // Both branches post the same parameters except for isCollect, and both use the fixed
            // classify "zt".
            XutilsRequestUtil.requestParamsData(params, "http://www.newsapp.example/TrsAppServer/ownNewsCol/getOwnCollectNews.action", new CallBackResponseContent() {
                @Override
                public void getResponseContent(String result) throws Exception {
                    JSONObject obj = new JSONObject(result);
                    if ("0".equals(obj.getString("msgcode"))) {
                        Toast.makeText(XinWenZTDetailsActivity.this, "取消收藏成功", Toast.LENGTH_LONG).show();
                        status = "N";
                        collect.setImageResource(R.drawable.img_viewpager_collection_no_white);
                    } else {
                        ToastFactory.getToast(activity, "取消收藏失败").show();
                    }

                }

                @Override
                public void getFailContent(String result) {
                    ToastFactory.getToast(activity, "取消收藏失败").show();
                }
            });
        } else {
            // When status is "N" or still null, the request asks for isCollect "Y", which adds the
            // favourite.
            RequestParams params = new RequestParams();
            params.addBodyParameter("user", userid);
            params.addBodyParameter("id", id);
            params.addBodyParameter("isCollect", "Y");
            params.addBodyParameter("classify", "zt");
            XutilsRequestUtil.requestParamsData(params, "http://www.newsapp.example/TrsAppServer/ownNewsCol/getOwnCollectNews.action", new CallBackResponseContent() {
                @Override
                public void getResponseContent(String result) throws Exception {
                    JSONObject obj = new JSONObject(result);
                    if ("0".equals(obj.getString("msgcode"))) {
                        Toast.makeText(XinWenZTDetailsActivity.this, "收藏成功", Toast.LENGTH_LONG).show();
                        status = "Y";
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

    }

    // Finds and wires every widget, configures the WebView and loads isLink into it. It is called
    // once per load, from onCreate or from initData, and wordSize2 sets the initial text zoom.
    @SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
    private void initView(String wordSize2) {
        String wordSize = wordSize2;
        // The pull-to-refresh listeners are registered again here; onCreate has already registered
        // them on the same view.
        mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setOnFooterRefreshListener(this);
        mPullToRefreshView.setLastUpdated(new Date().toLocaleString());

        onback = (ImageView) findViewById(R.id.onback);
        onback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back first steps through the WebView's own history and closes the activity only
                // when there is no earlier page.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });

        surface_stop_view = (RelativeLayout) findViewById(R.id.surface_stop_view);
        surface_stop_view.setVisibility(View.GONE);
        relate_video = (RelativeLayout) findViewById(R.id.surface_viewLyout);
        relate_video.setVisibility(View.GONE);

        mProgress = (ProgressBar) findViewById(R.id.progress_bar);
        // The share popup gets the raw intent id and the fixed "zy" value; the actual share
        // content is supplied on each tap of the share button.
        uShare = new UmengSharePopupwindow2(this, id, "zy", "", "");
        uShare.setUMShareListener(this);
        // The popup's setting callback is given an empty handler, so that option does nothing on
        // this screen.
        uShare.setOnSettingListener(str -> { });
        scrollView = (ObservableScrollView) findViewById(R.id.scrollview);
        //内容view
        if (contentView == null) {
            // The content view is cached on the first call and kept on later calls.
            contentView = scrollView.getChildAt(0);
        }
        toTopBtn = (ImageButton) findViewById(R.id.top_btn);
        toTopBtn.setOnClickListener(this);
        // Detects when a fling has come to rest. On finger-up it starts polling the scroll offset
        // every 5 ms and treats two equal readings in a row as stopped.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            // Last polled scroll offset; it starts at 0 for the first comparison.
            private int lastY = 0;
            // Fixed message code that marks these polling messages in the handler.
            private int touchEventId = -9983761;

            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    View scroller = (View) msg.obj;
                    if (msg.what == touchEventId) {
                        // When the offset has not changed since the last poll the scroll has
                        // stopped; otherwise the handler reschedules itself and records the new
                        // offset.
                        if (lastY == scroller.getScrollY()) {
                            handleStop(scroller);
                        } else {
                            handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scroller), 5);
                            lastY = scroller.getScrollY();
                        }
                    }
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 5);
                }
                // Returning false lets the ScrollView handle the touch as well, so the detector
                // only watches and never consumes the gesture.
                return false;
            }

            private void handleStop(Object view) {
                ScrollView scroller = (ScrollView) view;
                // The stop offset is saved before the button check so the two stay in step.
                scrollY = scroller.getScrollY();
                doOnBorderListener();
            }
        });
        write_comment = (TextView) findViewById(R.id.write_comment);

        collect = (ImageView) findViewById(R.id.collect);
        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCollectStatus();
            }
        });
        setting = (ImageView) findViewById(R.id.detail_setting);
        shared = (ImageView) findViewById(R.id.shared);
        more_pinglun = (TextView) findViewById(R.id.more_pinglun);
        rl_more_pinglun = (RelativeLayout) findViewById(R.id.rl_more_comment);
        // The comment count is requested before the WebView loads, using whatever docId holds at
        // this point.
        setCommentCount();

        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        listView = (ListView) findViewById(R.id.clist);
        pinglun_layout = (LinearLayout) findViewById(R.id.pinglun_layout);
        detail_foot_layout = (LinearLayout) findViewById(R.id.detail_foot_layout);
        // state is recorded here but this class does not read it again.
        state = NetUtil.getNetworkState(activity);
        if (webView != null) {
            webSettings = webView.getSettings();
            webSettings.setSupportZoom(true);
            // LOAD_NO_CACHE makes every load go to the network.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);


            // Must run after webSettings is assigned above, because initWebView writes to
            // webSettings.
            initWebView(wordSize);

            webView.getSettings().setJavaScriptEnabled(true);
            // Links containing that host fragment are first passed through getUrl so they carry
            // the f query parameter before loading.
            if (isLink.contains("chinanews")) {
                isLink = getUrl(isLink);
            }

            WebView view = webView;
            String url_str = isLink;
            // view is non-null inside this block, so the instanceof test holds and the load goes
            // through WebviewInstrumentation.
            if (!(view instanceof WebView)) {
                view.loadUrl(url_str);
            } else {
                WebviewInstrumentation.loadUrl((WebView) view, url_str);
            }
            //触碰图片
            webView.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");
            // The image bridge is exposed to page scripts as "imagelistner", the name the injected
            // script calls. The chrome client supplies page titles to wvcc.
            webView.setWebChromeClient(wvcc);
            webView.setWebViewClient(new MyWebViewClient());

        }
        listView.setOnItemClickListener(this);

        // A cmtp of "yes" turns on comments: both entry points get the active style and become
        // clickable. Any other value gets the disabled style and turns clicks off.
        if ("yes".equals(contentData.getCmtp())) {
            if (AppApplication.getApp().isNightMode()){
                write_comment.setBackgroundResource(R.drawable.shape_line_corner_pinglun_list_night);
                ((ImageView)findViewById(R.id.iv_comment_num)).setImageDrawable(getResources().getDrawable(R.drawable.comment_white));
            } else {
                write_comment.setBackgroundResource(R.drawable.shape_line_corner_pinglun_list);
                ((ImageView)findViewById(R.id.iv_comment_num)).setImageDrawable(getResources().getDrawable(R.drawable.comment_white));
            }
            write_comment.setClickable(true);
            ((ImageView)findViewById(R.id.iv_comment_num)).setClickable(true);

            ((ImageView)findViewById(R.id.iv_comment_num)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the uid read in onCreate, so a login made after the screen opened is
                    // not seen by this handler.
                    if (uid != null && !"".equals(uid)){
                        Intent intent = new Intent(XinWenZTDetailsActivity.this,XinWenPingLunActivity.class);
                        intent.putExtra("id",docId);
                        intent.putExtra("url",docUrl);
                        startActivity(intent);
                    } else {
                        ToastFactory.getToast(XinWenZTDetailsActivity.this,"请先登录").show();
                    }
                }
            });

        } else {

            if (AppApplication.getApp().isNightMode()){
                write_comment.setBackgroundResource(R.drawable.shape_line_corner_pinglun_list_night_no);
                ((ImageView)findViewById(R.id.iv_comment_num)).setImageDrawable(getResources().getDrawable(R.drawable.comment_night));
            } else {
                write_comment.setBackgroundResource(R.drawable.shape_line_corner_pinglun_list_no);
                ((ImageView)findViewById(R.id.iv_comment_num)).setImageDrawable(getResources().getDrawable(R.drawable.comment_night));
            }
            write_comment.setClickable(false);
            ((ImageView)findViewById(R.id.iv_comment_num)).setClickable(false);

        }
        // The handler is attached in both cases, but it acts only when cmtp is "yes".
        write_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentData.getCmtp().equals("yes")) {
                    uid = SharePreferences.getUserId(activity, "").toString();
                    // An empty id, or the literal "userId", counts as not logged in and brings up
                    // the start dialog.
                    if (uid.isEmpty() || uid.equals("userId")) {
                        showStartDialog();
                    } else {
                        // The topic id comes from the CySDKUtil lookup started in initData. When
                        // the count is posted back, the refresh callback reloads the comment
                        // count.
                        topic_id = CySDKUtil.TOPIC_ID;
                        new PingLunDialog(activity, topic_id, new PingLunDialog.PriorityListener() {
                            @Override
                            public void refreshPriority() {
                                setCommentCount();
                            }
                        });
                        // The dialog is shown through static methods, after the constructor above
                        // has set it up.
                        PingLunDialog.showChangeDialog();
                        PingLunDialog.popupInputMethodWindow();
                    }
                }
            }
        });
        // The comment list screen gets the same docId and docUrl that the comment count uses.
        rl_more_pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentData.getCmtp().equals("yes")) {
                    Intent intent = new Intent(XinWenZTDetailsActivity.this, XinWenPingLunActivity.class);
                    intent.putExtra("id", docId);
                    intent.putExtra("url", docUrl);
                    startActivity(intent);
                }
            }
        });
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The font popup is built on the first tap and then reused, so it shows the size
                // that was set when it was built.
                if (fontDialog == null) {
                    changeFont();
                }
                // The window is dimmed to 70% while the popup is open; the popup's dismiss
                // listener puts it back to 1.
                setAlpha(0.7f);
                fontDialog.showAtLocation(getWindow().getDecorView(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 200);
            }
        });
        shared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each share value has a trailing space appended; a field that is still null
                // becomes the text "null ".
                uShare.initShareParam("问津专题", "问津专题：" + shareTitle + " ", shareImag + " ", shareUrl + " ");
                uShare.showPopupwindow("gone", "", "");
                // The anchor view comes from a newly inflated copy of the layout, not from the
                // copy on screen.
                View textEntryView = LayoutInflater.from(activity).inflate(R.layout.xinwen_activity_news_detailes, null);
                uShare.showAtLocation((View) textEntryView.findViewById(R.id.relate_news_detail_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    // Asks CyanSdk for the comment count of docId and docUrl. A count of 0 hides the badge. Any
    // other count is written into the badge, which is shown only when comments are on. A failed
    // request leaves the badge as it was.
    private void setCommentCount() {

        final CyanSdk sdk = CyanSdk.getInstance(activity);
        sdk.getCommentCount(docId, docUrl, 0L, new CyanRequestListener<TopicCountResp>() {
            @Override
            public void onRequestSucceeded(TopicCountResp topicCountResp) {
                // The count is compared as text, so only an exact zero hides the badge here.
                if ("0".equals(String.valueOf(topicCountResp.count))) {
                    more_pinglun.setVisibility(View.GONE);
                } else {
                    if ("yes".equals(contentData.getCmtp())) {
                        more_pinglun.setVisibility(View.VISIBLE);
                    } else {
                        more_pinglun.setVisibility(View.GONE);
                    }
                    more_pinglun.setText(String.valueOf(topicCountResp.count));
                }
            }

            @Override
            public void onRequestFailed(CyanException e) {

            }
        });
    }

    // Opens another instance of this screen for the tapped related item. Only id and rlvc are
    // passed, with no type, so the new instance skips initData and loads via initView("SMALLER").
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, XinWenZTDetailsActivity.class);
        intent.putExtra("id", rlvcs.get(position).getId());
        intent.putExtra("rlvc", "rlvc");
        startActivity(intent);
    }

    // Returns the start offset of the index-th "src=" in string, counting from 1. For example, in
    // "a src=1 b src=2" an index of 2 gives 10. index must be between 1 and the number of matches;
    // otherwise the last find() fails and start() throws IllegalStateException.
    public int getCharacterPosition(StringBuffer string, int index) {

        Matcher slashMatcher = Pattern.compile("src=").matcher(string);
        int mIdx = 0;
        while (slashMatcher.find()) {
            mIdx++;
            if (mIdx == index) {
                break;
            }
        }
        return slashMatcher.start();
    }

    // Nothing is loaded from the bottom; the footer is closed on the next frame.
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        mPullToRefreshView.post(new Runnable() {
            @Override
            public void run() {
                mPullToRefreshView.onFooterRefreshComplete();
            }
        });
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // A delay of 0 still defers the call until after the current touch handling. The header is
        // closed with a timestamp label, and the no-argument call follows.
        mPullToRefreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPullToRefreshView.onHeaderRefreshComplete("更新于:" + Calendar.getInstance().getTime().toLocaleString());
                mPullToRefreshView.onHeaderRefreshComplete();
            }
        }, 0);
    }

    // Shows a centred toast with a custom layout inflated from collect_done.
    public void getCollectToast(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.collect_done, null);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(v);
        toast.show();

    }

    /**
     * 滚动停止关闭按钮
     */
    private void doOnBorderListener() {

        // The button is shown when the bottom of the content is in view, or when the scroll offset
        // is over 30 px. For example, content 2000 px tall in a 1200 px view reaches the bottom at
        // offset 800. This method only shows the button; the button's own click hides it.
        if (contentView != null && contentView.getMeasuredHeight() <= scrollView.getScrollY() + scrollView.getHeight()) {
            toTopBtn.setVisibility(View.VISIBLE);
        } else if (scrollView.getScrollY() != 0 && scrollView.getScrollY() > 30) {
            toTopBtn.setVisibility(View.VISIBLE);
        }
    }

    // Builds, but does not show, a cancellable spinner dialog with a loading message.
    private ProgressDialog getProgressBar() {
        ProgressDialog mypDialog = new ProgressDialog(activity);
        // 设置进度条风格，风格为圆形，旋转的
        mypDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // 设置ProgressDialog 提示信息
        mypDialog.setMessage("页面加载中，请稍后..");
        // 设置ProgressDialog 的进度条是否不明确
        mypDialog.setIndeterminate(false);
        // 设置ProgressDialog 是否可以按退回键取消
        mypDialog.setCancelable(true);
        return mypDialog;
    }

    // Changes the whole window's alpha; 0.7 dims the screen behind the font popup and 1 restores
    // it.
    public void setAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    // Builds the font-size popup: a full-width window whose range bar positions 0 to 3 map to
    // SMALLEST, SMALLER, NORMAL and LARGER. A new choice is saved to preferences and applied to
    // the WebView at once.
    public void changeFont() {
        View root = getLayoutInflater().inflate(R.layout.dialog_change_font, null);
        // Width is the display width in pixels; height wraps the content.
        fontDialog = new PopupWindow(root, getWindowManager().getDefaultDisplay().getWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
        seek = (RangeBar) root.findViewById(R.id.rangeBar);

        TextView cancle = (TextView) root.findViewById(R.id.cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fontDialog.dismiss();
            }
        });
        bg1 = (ImageView) root.findViewById(R.id.bg1);
        bg2 = (ImageView) root.findViewById(R.id.bg2);
        bg3 = (ImageView) root.findViewById(R.id.bg3);
        bg4 = (ImageView) root.findViewById(R.id.bg4);
        tv1 = (TextView) root.findViewById(R.id.SMALLEST);
        tv2 = (TextView) root.findViewById(R.id.SMALLER);
        tv3 = (TextView) root.findViewById(R.id.NORMAL);
        tv4 = (TextView) root.findViewById(R.id.LARGER);
        // Marks the current size using the wordSize field. For "LARGEST", or a null field, no
        // branch matches and no dot is highlighted.
        if ("SMALLEST".equals(wordSize)) {
            seek.setCurrentPosition(0);
            bg1.setImageResource(R.drawable.wordsize_location_small);
            bg2.setImageResource(R.drawable.shape_circle3);
            bg3.setImageResource(R.drawable.shape_circle3);
            bg4.setImageResource(R.drawable.shape_circle3);
            tv1.setTextColor(this.getResources().getColor(R.color.zxs_pinglun_time2));
            tv2.setTextColor(this.getResources().getColor(R.color.zxs_pinglun_time));
            tv3.setTextColor(this.getResources().getColor(R.color.zxs_pinglun_time));
            tv4.setTextColor(this.getResources().getColor(R.color.zxs_pinglun_time));
        } else if ("SMALLER".equals(wordSize)) {
            seek.setCurrentPosition(1);
            bg2.setImageResource(R.drawable.wordsize_location_standard);
            bg1.setImageResource(R.drawable.shape_circle3);
            bg3.setImageResource(R.drawable.shape_circle3);
            bg4.setImageResource(R.drawable.shape_circle3);
            tv2.setTextColor(this.getResources().getColor(R.color.zxs_pinglun_time2));
            tv1.setTextColor(this.getResources().getColor(R.color.zxs_pinglun_time));
            tv3.setTextColor(this.getResources().getColor(R.color.zxs_pinglun_time));
            tv4.setTextColor(this.getResources().getColor(R.color.zxs_pinglun_time));
        } else if ("NORMAL".equals(wordSize)) {
            seek.setCurrentPosition(2);
            bg3.setImageResource(R.drawable.wordsize_location_big);
            bg2.setImageResource(R.drawable.shape_circle3);
            bg1.setImageResource(R.drawable.shape_circle3);
            bg4.setImageResource(R.drawable.shape_circle3);
            tv3.setTextColor(this.getResources().getColor(R.color.zxs_pinglun_time2));
            tv2.setTextColor(this.getResources().getColor(R.color.zxs_pinglun_time));
            tv1.setTextColor(this.getResources().getColor(R.color.zxs_pinglun_time));
            tv4.setTextColor(this.getResources().getColor(R.color.zxs_pinglun_time));
        } else if ("LARGER".equals(wordSize)) {
            seek.setCurrentPosition(3);
            bg4.setImageResource(R.drawable.wordsize_location_huge);
            bg2.setImageResource(R.drawable.shape_circle3);
            bg3.setImageResource(R.drawable.shape_circle3);
            bg1.setImageResource(R.drawable.shape_circle3);
            tv4.setTextColor(this.getResources().getColor(R.color.zxs_pinglun_time2));
            tv2.setTextColor(this.getResources().getColor(R.color.zxs_pinglun_time));
            tv3.setTextColor(this.getResources().getColor(R.color.zxs_pinglun_time));
            tv1.setTextColor(this.getResources().getColor(R.color.zxs_pinglun_time));
        }

        // Each position highlights its own dot and label, saves the size name under "wordSize" and
        // calls initWebView, so the page text changes without a reload.
        seek.setOnRangeBarListener(new RangeBar.OnRangeBarListener() {

            @Override
            public void onClick(int position) {
                if (0 == position) {
                    SharePreferences.set(XinWenZTDetailsActivity.this, "wordSize", "SMALLEST");
                    bg1.setImageResource(R.drawable.wordsize_location_small);
                    bg2.setImageResource(R.drawable.shape_circle3);
                    bg3.setImageResource(R.drawable.shape_circle3);
                    bg4.setImageResource(R.drawable.shape_circle3);
                    tv1.setTextColor(getResources().getColor(R.color.zxs_pinglun_time2));
                    tv2.setTextColor(getResources().getColor(R.color.zxs_pinglun_time));
                    tv3.setTextColor(getResources().getColor(R.color.zxs_pinglun_time));
                    tv4.setTextColor(getResources().getColor(R.color.zxs_pinglun_time));
                    initWebView("SMALLEST");
                }
                if (1 == position) {
                    SharePreferences.set(XinWenZTDetailsActivity.this, "wordSize", "SMALLER");
                    bg2.setImageResource(R.drawable.wordsize_location_standard);
                    bg1.setImageResource(R.drawable.shape_circle3);
                    bg3.setImageResource(R.drawable.shape_circle3);
                    bg4.setImageResource(R.drawable.shape_circle3);
                    tv1.setTextColor(getResources().getColor(R.color.zxs_pinglun_time));
                    tv2.setTextColor(getResources().getColor(R.color.zxs_pinglun_time2));
                    tv3.setTextColor(getResources().getColor(R.color.zxs_pinglun_time));
                    tv4.setTextColor(getResources().getColor(R.color.zxs_pinglun_time));
                    initWebView("SMALLER");
                }
                if (2 == position) {
                    SharePreferences.set(XinWenZTDetailsActivity.this, "wordSize", "NORMAL");
                    bg3.setImageResource(R.drawable.wordsize_location_big);
                    bg2.setImageResource(R.drawable.shape_circle3);
                    bg1.setImageResource(R.drawable.shape_circle3);
                    bg4.setImageResource(R.drawable.shape_circle3);
                    tv1.setTextColor(getResources().getColor(R.color.zxs_pinglun_time));
                    tv2.setTextColor(getResources().getColor(R.color.zxs_pinglun_time));
                    tv3.setTextColor(getResources().getColor(R.color.zxs_pinglun_time2));
                    tv4.setTextColor(getResources().getColor(R.color.zxs_pinglun_time));
                    initWebView("NORMAL");
                }
                if (3 == position) {
                    SharePreferences.set(XinWenZTDetailsActivity.this, "wordSize", "LARGER");
                    bg4.setImageResource(R.drawable.wordsize_location_huge);
                    bg2.setImageResource(R.drawable.shape_circle3);
                    bg3.setImageResource(R.drawable.shape_circle3);
                    bg1.setImageResource(R.drawable.shape_circle3);
                    tv1.setTextColor(getResources().getColor(R.color.zxs_pinglun_time));
                    tv2.setTextColor(getResources().getColor(R.color.zxs_pinglun_time));
                    tv3.setTextColor(getResources().getColor(R.color.zxs_pinglun_time));
                    tv4.setTextColor(getResources().getColor(R.color.zxs_pinglun_time2));
                    initWebView("LARGER");
                }
            }
        });
        // A focusable, outside-touchable popup with a background drawable closes when the user
        // taps outside it.
        fontDialog.setFocusable(true);//让PopupWindow获取焦点
        fontDialog.setOutsideTouchable(true);
        fontDialog.setBackgroundDrawable(new BitmapDrawable(getResources()));
        // Dismissing the popup in any way, including through the cancel label, restores full
        // window alpha.
        fontDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(1f);
            }
        });
    }


    // Share progress callbacks from the popup; only the result, error and cancel callbacks show a
    // toast.
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastFactory.getToast(this, "分享成功").show();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        ToastFactory.getToast(this, "分享失败").show();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ToastFactory.getToast(this, "分享取消").show();
    }

    // Turns a size name into a text zoom percentage: SMALLEST 70, SMALLER 75, NORMAL 80, LARGER
    // 90. LARGEST uses setTextSize(LARGER) instead, and an unknown name leaves the settings
    // unchanged. webSettings must already be assigned, which initView does before its first call.
    public void initWebView(String wordSize) {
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
    }

    // Refreshes the comment count on return, for example after posting from the comment screen.
    // more_pinglun is null until initView has run, so the first onResume skips the call.
    @Override
    protected void onResume() {
        super.onResume();
        if (more_pinglun != null) {
            setCommentCount();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_btn:
                // The scroll to top is posted so it runs after any pending layout pass, and the
                // button is hidden at once.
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


    // Keeps link navigation inside the WebView and rewrites each URL through getUrl before
    // loading.
    @Instrumented
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // The rewritten URL becomes the share URL, so sharing after following links shares the
            // last page opened.
            String url_str = getUrl(url);
            shareUrl = url_str;
            WebView view1 = webView;
            String url_str2 = url_str;
            if (!(view1 instanceof WebView)) {
                view1.loadUrl(url_str2);
            } else {
                WebviewInstrumentation.loadUrl((WebView) view1, url_str2);
            }
            // Returning true stops the WebView from loading the original URL, because the
            // rewritten one has already been requested.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            String url_str = getUrl(url);
            view.getSettings().setJavaScriptEnabled(true);
            // The spinner is hidden when any page finishes, including pages reached by following
            // links.
            mProgress.setVisibility(View.GONE);
            super.onPageFinished(view, url_str);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            String url_str = getUrl(url);
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url_str, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling the handler stops loading any page whose certificate fails.
            handler.cancel();
        }
    }

    // 注入js函数监听
    private void addImageClickListner() {
        // Injects a script that sets an onclick on every img to call imagelistner.openImage with
        // the image src, and on every anchor to call hrefto with the link text. In night mode it
        // then calls the page's setNight().
        WebView view = webView;
        String url_str = "javascript:(function(){var objs = document.getElementsByTagName(\"img\"); var objs2 = document.getElementsByTagName(\"a\"); for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          window.imagelistner.openImage(this.src,i);      }  }for(var j=0;j<objs2.length;j++)  {    objs2[j].onclick=function()      {          window.imagelistner.hrefto(this.innerText,j);      }  }})()";
        if (!(view instanceof WebView)) {
            view.loadUrl(url_str);
        } else {
            WebviewInstrumentation.loadUrl((WebView) view, url_str);
        }
        // The night-mode call goes after the injection script because it is a separate javascript:
        // load on the same page.
        if (AppApplication.getApp().isNightMode()) {
            WebView view1 = webView;
            String url_str2 = "javascript:setNight()";
            if (!(view1 instanceof WebView)) {
                view1.loadUrl(url_str2);
            } else {
                WebviewInstrumentation.loadUrl((WebView) view1, url_str2);
            }
        }
    }

    /**
     * 添加图片链接.
     */
    public class JavascriptInterface {

        /**
         * Context used to start the image pager; initView passes the activity.
         */
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * Called from page script, not on the UI thread. It opens the image pager only when
         * picurls has entries, starting at the picture whose URL equals img.
         */
        @android.webkit.JavascriptInterface
        public void openImage(String img, int id) {
            // The default of 0 means a src that is not in picurls opens the first picture.
            int index = 0;
            if (picurls != null && picurls.length > 0) {
                for (int i = 0; i < picurls.length; i++) {
                    // There is no break, so if the same URL appears twice the last match is used.
                    if (img.equals(picurls[i])) {
                        index = i;
                    }
                }
                // The three parallel arrays are passed whole so the pager can show each picture's
                // alt text and title beside it.
                Intent intent = new Intent(context, XinWenImagePagerActivity.class);
                intent.putExtra("image_urls", picurls);
                intent.putExtra("image_index", index);
                intent.putExtra("image_title", "");
                intent.putExtra("image_time", "");
                intent.putExtra("image_msg", piccounts);
                intent.putExtra("image_name", picnames);
                context.startActivity(intent);
            }
        }


    }

    // Forces the WebView to redraw about ten times per second until the running thread is
    // interrupted.
    class GameThread implements Runnable {

        @Override
        public void run() {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    //循环休眠实现帧更新
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // Sleep clears the interrupt flag, so it is set again here; the loop then ends
                    // after one more postInvalidate.
                    Thread.currentThread().interrupt();
                }
                //刷新View的显示动画
                webView.postInvalidate();
            }
        }

    }

    /**
     * 为链接追加 f=cnsapp 参数（.mp4 链接不变）
     */
    public String getUrl(String url) {
        // Adds the f query parameter to url; links containing ".mp4" are returned unchanged.
        String url_str;

        if (url.contains(".mp4")) {
            url_str = url;
        } else {
            // Traced cases: "a?x=1#s" gives "a?x=1&f=cnsapp#s", "a?#s" gives "a?f=cnsapp#s", and
            // "a#s" gives "a?f=cnsapp" without the "#s".
            if (url.contains("#")) {
                //得到#符号的位置
                int index = url.indexOf("#");
                //得到#之前的字符串
                String substr = url.substring(0, index);
                // Only the part before '#' is checked for '?', so a '?' inside the fragment does
                // not count.
                if (substr.contains("?")) {
                    // A trailing '?' means the query is empty, so no '&' is needed before the new
                    // parameter.
                    String str = substr.substring(substr.length() - 1);
                    if (!"?".equals(str)) {
                        //添加&f=cnsapp
                        url_str = substr + "&f=cnsapp" + url.substring(index);
                    } else {
                        url_str = substr + "f=cnsapp" + url.substring(index);
                    }
                } else {
                    url_str = substr + "?f=cnsapp";
                }
            } else {
                //没有#号，判断是否有问号
                if (url.contains("?")) {
                    // Without '#': "a?x=1" gives "a?x=1&f=cnsapp", "a?" gives "a?f=cnsapp", and
                    // "a" gives "a?f=cnsapp".
                    String str = url.substring(url.length() - 1);
                    if (!"?".equals(str)) {
                        //添加&f=cnsapp
                        url_str = url + "&f=cnsapp";
                    } else {
                        url_str = url + "f=cnsapp";
                    }
                } else {
                    url_str = url + "?f=cnsapp";
                }
            }

        }

        return url_str;
    }

    // Inserts count-1 numbered copies of str_change into str, right after the last occurrence of
    // index. Each copy has every "1" replaced by the loop number. For example, str_change "<p1>"
    // with count 3 inserts "<p3>" and then "<p2>" at the same spot, leaving "<p2><p3>".
    public void getHtml(String str_change, String index, int count) {
        // position is computed once. Every insert goes at that same offset, and each new copy
        // pushes the earlier ones to the right.
        int position = str.lastIndexOf(index);
        for (int i = count; i > 1; i--) {
            StringBuilder sb = new StringBuilder(str);
            str_change = str_change.replaceAll("1", "" + i);
            // A count of 1 or less runs no iterations and leaves str unchanged.
            sb.insert(index.length() + position, str_change);
            str_change = str_change.replaceAll("" + i, "1");
            str = sb.toString();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to UMShareAPI so that third-party share screens can finish and call
        // back into the share listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    // Back first steps through the WebView's history and uses the default behaviour, which closes
    // the screen, only when no earlier page exists.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按返回键退出网页的回滚
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {

            webView.goBack();

            return true;

        } else {

            return super.onKeyDown(keyCode, event);

        }
    }
}
