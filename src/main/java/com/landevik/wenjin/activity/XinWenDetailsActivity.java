/*
 * Shows one news article whose JSON address arrives in the "url" intent extra. initData fetches
 * that JSON into ztBean and the image arrays, then calls setView, which fills an HTML template
 * from assets and loads it into the WebView. When the page finishes, a script is injected so image
 * taps open a pager, and the related-news list is filled through mHandler. Commenting, collecting
 * and opening the comment list need a token, read in onResume, and a server-side local news id.
 * requsetNewsLocalId resolves or creates that id, then resumes the action named by flag.
 */
package com.landevik.wenjin.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.landevik.wenjin.R;
import com.landevik.wenjin.adapter.WJXinWenDetailsRelnewsAdapter;
import com.landevik.wenjin.base.BaseActivity;
import com.landevik.wenjin.bean.CheckPhoneMailBean;
import com.landevik.wenjin.bean.HotCommentDataBean;
import com.landevik.wenjin.bean.HotCommentItemBean;
import com.landevik.wenjin.bean.NewsListItemBean;
import com.landevik.wenjin.bean.SignDaysBean;
import com.landevik.wenjin.bean.zutu.ZutuBean;
import com.landevik.wenjin.exploreexpress.UmengSharePopupwindow2;
import com.landevik.wenjin.utils.CallBackResponseContent;
import com.landevik.wenjin.utils.FileUtilCache;
import com.landevik.wenjin.utils.NetUtil;
import com.landevik.wenjin.utils.ReadFromFile;
import com.landevik.wenjin.utils.SharePreferences;
import com.landevik.wenjin.utils.ToastFactory;
import com.landevik.wenjin.utils.XutilsRequestUtil;
import com.landevik.wenjin.utils.XutilsSetDatas;
import com.landevik.wenjin.view.ScrollViewListView;
import com.landevik.wenjin.wigdet.ObservableScrollView;
import com.landevik.wenjin.wigdet.SettingListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.http.RequestParams;
import com.maa.android.agent.instrumentation.Instrumented;
import com.mato.sdk.instrumentation.WebviewInstrumentation;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新闻详情分享页面
 */
@SuppressLint({"SetJavaScriptEnabled", "NewApi"})
@Instrumented
public class XinWenDetailsActivity extends BaseActivity implements UMShareListener
        , View.OnClickListener, SettingListener, AdapterView.OnItemClickListener {
    // Text read from the "download_collect.txt" cache file once, in initView.
    String fileRead;
    String fileRead_list;
    private WebView webView;
    private WebSettings webSettings;
    private View contentView;
    private ObservableScrollView scrollView;
    private ImageButton toTopBtn;
    // Used only to post the soft-keyboard toggle after the comment dialog is built.
    private Handler mControlHandler = new Handler();
    private UmengSharePopupwindow2 uShare;
    private String url;
    // Dim mask shown behind the share popup. It is static, so each resumed instance reassigns it
    // and onDestroy clears it only if it still holds this instance's view.
    public static View zhezhao;
    private ImageView shared;
    private ImageView collect;
    private ProgressBar mProgress;
    private ImageView iv_no_content;
    ProgressDialog dialog = null;
    // Scroll offset recorded when the touch-driven scroll comes to rest; set in handleStop.
    private int scrollY = 0;
    private String wordSize;
    private ZutuBean ztBean = new ZutuBean();
    private ImageView onback;
    private RelativeLayout relate_video;
    private RelativeLayout surface_stop_view;
    private TextView write_comment;
    private TextView more_pinglun;
    private RelativeLayout rl_more_pinglun;
    // Read from preferences in every onResume; the click listeners treat an empty value as "no
    // user" and call showStartDialog instead.
    private String token;//个人信息
    private Gson gson;
    // Server-side id for this article, filled lazily by requsetNewsLocalId. Collect, comment and
    // the comment-list button all need it.
    private String LocalNewsId;//本地新闻id
    // Names the action to resume once requsetNewsLocalId has the local id: "collect", "pingLun" or
    // "more". Each click handler sets it before any request starts.
    private String flag;
    int state;
    private ScrollViewListView listView;
    private WJXinWenDetailsRelnewsAdapter mAdapter;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    listView.setVisibility(View.VISIBLE);
                    // The adapter is given the list object held at this moment. It is built after
                    // the page load, so it sees the list initData created rather than the initial
                    // empty one.
                    mAdapter = new WJXinWenDetailsRelnewsAdapter(XinWenDetailsActivity.this, relnewses);
                    listView.setAdapter(mAdapter);
                    break;
            }
        }
    };
    // Starts empty so size checks in onPageFinished work even when the response has no "relnews"
    // key. initData swaps in a new list when the key exists.
    ArrayList<NewsListItemBean> relnewses = new ArrayList<>();
    private boolean isCollect = false;
    private int commentNum = 0;
    // Displayed comment count. requestCommentNum sets it from the server, and each successful
    // commitComment bumps it locally so the label updates without a refetch.
    private int common = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The article JSON address comes from the caller; initData requests it without checking
        // for null.
        url = getIntent().getStringExtra("url");
        setContentView(R.layout.xinwen_activity_news_detailes);
        setNeedBackGesture(true);
        gson = new GsonBuilder().setDateFormat("yyyy-MM-dd hh:mm:ss").create();
        // initView must run first, because the initData callbacks touch the views it binds, such
        // as collect, more_pinglun and webView.
        initView();
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // When the screen was launched with source "splashActivity", back opens MainActivity
        // before finishing, so the user does not leave the app from here.
        if ("splashActivity".equals(getIntent().getStringExtra("source"))) {
            Intent intent = new Intent(activity, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        listView = (ScrollViewListView) findViewById(R.id.xinwen_pull_list_newset);
        listView.setOnItemClickListener(this);
        collect = (ImageView) findViewById(R.id.collect);
        // Both cache files are read synchronously during view setup.
        fileRead = FileUtilCache.readNewsFile(this, "download_collect.txt");
        fileRead_list = FileUtilCache.readNewsFile(this, "download_json.txt");
        zhezhao = findViewById(R.id.zhezhao);
        mProgress = (ProgressBar) findViewById(R.id.progress_bar);
        relate_video = (RelativeLayout) findViewById(R.id.surface_viewLyout);
        relate_video.setVisibility(View.GONE);
        surface_stop_view = (RelativeLayout) findViewById(R.id.surface_stop_view);
        surface_stop_view.setVisibility(View.GONE);
        onback = (ImageView) findViewById(R.id.onback);
        onback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_no_content = (ImageView) findViewById(R.id.iv_no_content);
        // When NetUtil reports state 0, only the header and the no-content image stay visible; the
        // related news, footer and progress bar are hidden. initData still runs.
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
        // Tapping the placeholder recreates the activity, which repeats the network check and the
        // whole load.
        iv_no_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recreate();
            }
        });
        scrollView = (ObservableScrollView) findViewById(R.id.scrollview);
        // Caches the scroll view's single child; doOnBorderListener compares its measured height
        // with the scroll position.
        if (contentView == null) {
            contentView = scrollView.getChildAt(0);
        }
        toTopBtn = (ImageButton) findViewById(R.id.top_btn);
        toTopBtn.setOnClickListener(this);
        // Detects when a scroll settles. On ACTION_UP it posts a message 5 ms later and keeps
        // re-posting while getScrollY changes. Example: readings 400, 520, 580, 580 stop at the
        // second 580 and call handleStop.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            private int lastY = 0;
            // Tag for the polling messages; handleMessage ignores messages whose what differs.
            private int touchEventId = -9983761;
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    View scroller = (View) msg.obj;
                    if (msg.what == touchEventId) {
                        // lastY keeps the value from the previous gesture. If the view has not
                        // moved since then, the first poll stops right away.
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
                // Returning false leaves the touch to ScrollView, so normal scrolling and flinging
                // still happen.
                return false;
            }

            private void handleStop(Object view) {
                ScrollView scroller = (ScrollView) view;
                scrollY = scroller.getScrollY();
                doOnBorderListener();
            }
        });
        write_comment = (TextView) findViewById(R.id.write_comment);//写评论
        collect = (ImageView) findViewById(R.id.collect);//收藏
        shared = (ImageView) findViewById(R.id.shared);//分享
        more_pinglun = (TextView) findViewById(R.id.more_pinglun);//更多评论
        rl_more_pinglun = (RelativeLayout) findViewById(R.id.rl_more_comment);
        webView = (WebView) findViewById(R.id.webview);
        // Comment button: with a token it opens the input dialog and raises the keyboard.
        // Otherwise showStartDialog is called. token must be non-null here, which onResume
        // guarantees by defaulting to "".
        write_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = "pingLun";
                if (token.isEmpty() || token.equals("")) {
                    showStartDialog();
                } else {
                    showChangeDialog();
                    popupInputMethodWindow();
                }
            }
        });
        // With the local id known, the comment list opens at once. Otherwise
        // requsetNewsLocalId(null, null) fetches it and, because flag is "more", opens the list in
        // its callback.
        rl_more_pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = "more";
                if (token.isEmpty() || token.equals("")) {
                    showStartDialog();
                } else {
                    if (LocalNewsId != null && !LocalNewsId.isEmpty()) {
                        Intent intent = new Intent(XinWenDetailsActivity.this, XinWenPingLunActivity.class);
                        intent.putExtra("localNewsId", LocalNewsId);
                        intent.putExtra("wcmnid",ztBean.getDocid());
                        startActivity(intent);
                    } else {
                        requsetNewsLocalId(null,null);
                    }
                }
            }
        });
        // Collect tap: without a token showStartDialog runs. An already-collected article only
        // gets a toast. Otherwise the collect request is sent, directly or after resolving the
        // local id.
        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = "collect";
                if (TextUtils.isEmpty(token)) {
                    showStartDialog();
                } else if (isCollect) {
                    ToastFactory.getToast(XinWenDetailsActivity.this, "该新闻已收藏").show();
                } else {
                    if (LocalNewsId != null && !LocalNewsId.isEmpty()) {
                        requestCollect();
                    } else {
                        requsetNewsLocalId(null,null);
                    }
                }
            }
        });
        // Replaces the click listener set on onback above, so only this splash-aware version runs.
        onback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("splashActivity".equals(getIntent().getStringExtra("source"))) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    startActivity(intent);
                    XinWenDetailsActivity.this.finish();
                } else {
                    XinWenDetailsActivity.this.finish();
                }
            }
        });
        // uShare is created in setView after the article loads, so taps before that do nothing.
        shared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uShare == null) {
                    return;
                }
                zhezhao.setVisibility(View.VISIBLE);
                String imgUrl = "";
                // Share image priority: shareimg, then imgurl, then a fixed default image address.
                // Null, empty and the literal text "null" all count as missing.
                if (ztBean.getShareimg() != null && !"".equals(ztBean.getShareimg()) && !"null".equals(ztBean.getShareimg())) {
                    imgUrl = ztBean.getShareimg();
                } else if (ztBean.getImgurl() != null && !"".equals(ztBean.getImgurl()) && !"null".equals(ztBean.getImgurl())) {
                    imgUrl = ztBean.getImgurl();
                } else {
                    imgUrl = "http://news.example/wj/wenjinapp2017/news/toutiao/201704/W020170415646730579014.png";
                }
                uShare.initShareParam("问津.知今", "" + ztBean.getTitle(), "" + imgUrl, "" + ztBean.getShareLink());
                uShare.showPopupwindow("gone", "", "");
                // The popup anchor is taken from a newly inflated copy of the layout, not from the
                // view tree on screen; only its window position arguments matter to
                // showAtLocation.
                View textEntryView = LayoutInflater.from(activity).inflate(R.layout.xinwen_activity_news_detailes, null);
                uShare.showAtLocation((View) textEntryView.findViewById(R.id.
                        relate_news_detail_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    private void initData() {
        // The success callback may throw. Each getString on a missing key throws JSONException,
        // which stops the rest of the callback, including setView.
        XutilsRequestUtil.requestParamsData(url, new CallBackResponseContent() {
            @Override
            public void getResponseContent(String result) throws Exception {
                JSONObject json = new JSONObject(result);
                JSONObject datas = (JSONObject) json.get("datas");
                ztBean.setCid(datas.getString("cid"));
                ztBean.setDocid(datas.getString("docid"));
                ztBean.setCname(datas.getString("cname"));
                ztBean.setTitle(datas.getString("title"));
                ztBean.setType(datas.getString("type"));
                ztBean.setSource(datas.getString("source"));
                ztBean.setImgurl(datas.getString("imgurl"));
                ztBean.setShareimg(datas.getString("shareimg"));
                ztBean.setShareLink(datas.getString("sharelink"));
                ztBean.setUpdatedate(datas.getString("updatedate"));
                ztBean.setBody(datas.getString("body"));
                // "author" is the only optional field; every other key read above must be present.
                if (datas.has("author")) {
                    ztBean.setAuthor(datas.getString("author"));
                }
                // Image arrays are built only when "images" is non-empty and not "[]"; otherwise
                // picurls stays null and openImage does nothing.
                if (!datas.getString("images").isEmpty() && !"[]".equals(datas.getString("images"))) {
                    JSONArray array = datas.getJSONArray("images");
                    picnames = new String[array.length()];
                    picurls = new String[array.length()];
                    piccounts = new String[array.length()];
                    // Parallel arrays by image index. Example: 3 images give 3 entries each,
                    // picnames repeats the article title 3 times, and piccounts holds each desc or
                    // "".
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject imgs = array.getJSONObject(i);
                        if (!datas.getString("title").isEmpty()) {
                            picnames[i] = datas.getString("title");
                        } else {
                            picnames[i] = "";
                        }
                        picurls[i] = imgs.getString("src");
                        if (!imgs.getString("desc").isEmpty()) {
                            piccounts[i] = imgs.getString("desc");
                        } else {
                            piccounts[i] = "";
                        }
                    }
                }
                // relnewses is replaced whenever the key exists. The bean gets the list only when
                // it has at least one item, so an empty array leaves the bean's related news
                // unset.
                if (datas.has("relnews")) {
                    relnewses = new ArrayList<NewsListItemBean>();
                    JSONArray relnews_array = datas.getJSONArray("relnews");
                    if (relnews_array.length() > 0) {
                        for (int j = 0; j < relnews_array.length(); j++) {
                            relnewses.add(XutilsSetDatas.setNewsItem(relnews_array.getJSONObject(j)));
                        }
                        ztBean.setRelnewses(relnewses);
                    }
                }
                // Order matters: the collect state and the comment count both send ztBean's docid,
                // and setView needs the filled bean to build the share popup and the page.
                isCollectNews();
                setView();
                requestCommentNum();
            }

            @Override
            public void getFailContent(String result) {
                // Any request failure only shows a toast; the progress bar stays up and no retry
                // is made.
                Toast.makeText(XinWenDetailsActivity.this, "网络连接异常，请检查网络设置", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Parallel arrays of image captions, titles and URLs from the article; null until an article
    // with images is parsed.
    private String[] piccounts;
    private String[] picnames;
    private String[] picurls;
    //设置view
    private void setView() {
        uShare = new UmengSharePopupwindow2(this, ztBean.getDocid(), "zw", ztBean.getTitle(), ztBean.getImgurl());
        uShare.setUMShareListener(this);
        uShare.setOnSettingListener(this);
        // The mask shown by the share button is hidden whenever the popup closes, however it is
        // dismissed.
        uShare.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                zhezhao.setVisibility(View.GONE);
            }
        });
        if (webView != null) {
            webSettings = webView.getSettings();
            webSettings.setSupportZoom(true);
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            // Stored size name mapped to a text zoom; the default "SMALLER" gives 75%. "LARGEST"
            // switches to setTextSize instead, and an unknown name keeps the WebView default.
            wordSize = (String) SharePreferences.get(this, "wordSize", "SMALLER");
            if ("SMALLEST".equals(wordSize)) {
                webSettings.setTextZoom(70);
            } else if ("SMALLER".equals(wordSize)) {
                webSettings.setTextZoom(75);
            } else if ("NORMAL".equals(wordSize)) {
                webSettings.setTextZoom(85);
            } else if ("LARGER".equals(wordSize)) {
                webSettings.setTextZoom(90);
            } else if ("LARGEST".equals(wordSize)) {
                webSettings.setTextSize(WebSettings.TextSize.LARGER);
            }
            webView.getSettings().setJavaScriptEnabled(true);
            String content = ztBean.getBody();
            String title = ztBean.getTitle();
            String time = ztBean.getUpdatedate();
            String source = ztBean.getSource();
            String author = ztBean.getAuthor();
            // The template holds the placeholders #CONTENT#, #TITLE#, #SOURCE#, #AUTHOR# and
            // #TIME#. String.replace swaps every occurrence of each one.
            str = ReadFromFile.getFromAssets(activity, "xhwDetailedView.html");
            if (content != null && !"".equals(content) && !"null".equals(content)) {
                str = str.replace("#CONTENT#", content);
            } else {
                str = str.replace("#CONTENT#", "");
            }

            if (title != null && !"".equals(title) && !"null".equals(title)) {
                str = str.replace("#TITLE#", title);
            } else {
                str = str.replace("#TITLE#", "");
            }

            // Metadata line: " | " is appended to a field only when another field follows it.
            // Example: source "S", no author, time "T" gives "S | T"; source and author without
            // time give "S | 作者：A".
            if (source != null && !"".equals(source) && !"null".equals(source)) {
                if (author != null && !"".equals(author) && !"null".equals(author)) {
                    str = str.replace("#SOURCE#", source + " | ");
                    if (time != null && !"".equals(time) && !"null".equals(time)) {
                        str = str.replace("#AUTHOR#", "作者：" + author + " | ");
                        str = str.replace("#TIME#", time);
                    } else {
                        str = str.replace("#AUTHOR#", "作者：" + author);
                        str = str.replace("#TIME#", "");
                    }
                } else {
                    if (time != null && !"".equals(time) && !"null".equals(time)) {
                        str = str.replace("#SOURCE#", source + " | ");
                        str = str.replace("#AUTHOR#", "");
                        str = str.replace("#TIME#", time);
                    } else {
                        str = str.replace("#SOURCE#", source);
                        str = str.replace("#AUTHOR#", "");
                        str = str.replace("#TIME#", "");
                    }
                }
            } else {
                if (author != null && !"".equals(author) && !"null".equals(author)) {
                    if (time != null && !"".equals(time) && !"null".equals(time)) {
                        str = str.replace("#AUTHOR#", "作者：" + author + " | ");
                        str = str.replace("#TIME#", time);
                    } else {
                        str = str.replace("#AUTHOR#", "作者：" + author);
                        str = str.replace("#TIME#", "");
                    }
                } else {
                    if (time != null && !"".equals(time) && !"null".equals(time)) {
                        str = str.replace("#AUTHOR#", "");
                        str = str.replace("#TIME#", time);
                    } else {
                        str = str.replace("#AUTHOR#", "");
                        str = str.replace("#TIME#", "");
                    }
                }
                // With no source, #SOURCE# is cleared after the author and time branches run.
                str = str.replace("#SOURCE#", "");
            }
            webView.getSettings().setJavaScriptEnabled(true);
            WebView webView2 = webView;
            String string2 = str;
            // Loads the filled template as HTML with no base URL, so relative links in the body
            // have nothing to resolve against. The load goes through WebviewInstrumentation when
            // webView2 is a WebView.
            if(!(webView2 instanceof WebView)){
                webView2.loadDataWithBaseURL(null, string2, "text/html", "utf-8", null);
            }else {
                WebviewInstrumentation.loadDataWithBaseURL((WebView) webView2, null, string2, "text/html", "utf-8", null);
            }
            // Exposes the bridge to page scripts as window.imagelistner; the script injected in
            // addImageClickListner calls it.
            webView.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");
            webView.setWebViewClient(new MyWebViewClient());
        }
    }

    private String str;

    //webview监听方法
    public class JavascriptInterface {
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public void openImage(String img, int j) {
            int position = 0;
            // Without parsed images the tap is ignored and no pager opens.
            if (picurls != null && picurls.length > 0) {
                for (int i = 0; i < picurls.length; i++) {
                    if (img.equals(picurls[i].toString())) {
                        position = i;
                    }
                }
                Intent intent = new Intent(context, XinWenImagePagerActivity.class);
                intent.putExtra("image_urls", picurls);
                intent.putExtra("image_index", position);
                intent.putExtra("image_title", "");
                intent.putExtra("image_time", "");
                intent.putExtra("image_msg", piccounts);
                intent.putExtra("image_name", picnames);
                intent.putExtra("docId", ztBean.getDocid());
                intent.putExtra("shareUrl", "");
                intent.putExtra("shareContent", ztBean.getTitle());
                intent.putExtra("shareImg", "");
                context.startActivity(intent);
            }
        }
    }

    // Reveals the related news and hooks image taps once the page has loaded.
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            Log.e("YYYYYYY", "" + relnewses.size());
            // The "more news" header and the list appear only when the article had related items.
            if (relnewses.size() > 0) {
                findViewById(R.id.more_news).setVisibility(View.VISIBLE);
                Message msg = new Message();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
            mProgress.setVisibility(View.GONE);
            // The click script must run after load, because it attaches handlers to the img and a
            // elements that exist then.
            addImageClickListner();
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

    //新闻本地id
    private void requsetNewsLocalId(final String content,final EditText editText) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("wcmnid", ztBean.getDocid());
        params.addBodyParameter("token", token);
        XutilsRequestUtil.requestParamsData(params, "http://news.example/TrsAppServer/news/getNewId.action", new CallBackResponseContent() {
            @Override
            public void getResponseContent(String result) {
                SignDaysBean getNewsIdBean = gson.fromJson(result, SignDaysBean.class);
                if (getNewsIdBean != null) {
                    // Here "success" is compared ignoring case. Any other code means the server
                    // does not know the article yet, so it is registered below.
                    if ("success".equalsIgnoreCase(getNewsIdBean.getCode())) {
                        LocalNewsId = getNewsIdBean.getData();
                        if (flag.equals("collect")) {
                            requestCollect();
                        } else if (flag.equals("pingLun")) {
                            commitComment(content,editText);
                        }else if (flag.equals("more")){
                            Intent intent = new Intent(XinWenDetailsActivity.this, XinWenPingLunActivity.class);
                            intent.putExtra("localNewsId", LocalNewsId);
                            intent.putExtra("wcmnid",ztBean.getDocid());
                            startActivity(intent);
                        }
                    } else {
                        // Registers the article with its metadata; digest reuses the title. A null
                        // imgurl or source is sent as "".
                        RequestParams params = new RequestParams();
                        params.addBodyParameter("wcmnid", ztBean.getDocid());
                        params.addBodyParameter("title", ztBean.getTitle());
                        params.addBodyParameter("digest", ztBean.getTitle());
                        if (ztBean.getImgurl() != null) {
                            params.addBodyParameter("picture", ztBean.getImgurl());
                        } else {
                            params.addBodyParameter("picture", "");
                        }
                        params.addBodyParameter("url", url);
                        params.addBodyParameter("token", token);
                        params.addBodyParameter("publishTime", ztBean.getUpdatedate());
                        if (ztBean.getSource() != null) {
                            params.addBodyParameter("source", ztBean.getSource());
                        } else {
                            params.addBodyParameter("source", "");
                        }
                        params.addBodyParameter("columnId", ztBean.getCid());
                        params.addBodyParameter("shareUrl", ztBean.getShareLink());
                        XutilsRequestUtil.requestParamsData(params, "http://news.example/TrsAppServer/news/addNew.action", new CallBackResponseContent() {
                            @Override
                            public void getResponseContent(String result) {
                                SignDaysBean addNewsIdBean = gson.fromJson(result, SignDaysBean.class);
                                // After registering, the returned id is stored and the same flag
                                // dispatch runs. This check is case-sensitive and expects a
                                // non-null code.
                                if (addNewsIdBean != null && addNewsIdBean.getCode().equals("success")) {
                                    LocalNewsId = addNewsIdBean.getData();
                                    if (flag.equals("collect")) {
                                        requestCollect();
                                    } else if (flag.equals("pingLun")) {
                                        commitComment(content,editText);
                                    }else if (flag.equals("more")){
                                        Intent intent = new Intent(XinWenDetailsActivity.this, XinWenPingLunActivity.class);
                                        intent.putExtra("localNewsId", LocalNewsId);
                                        intent.putExtra("wcmnid",ztBean.getDocid());
                                        startActivity(intent);
                                    }
                                }
                            }

                            @Override
                            public void getFailContent(String result) {
                                Log.e("Error", result);
                            }
                        });
                    }
                }
            }

            @Override
            public void getFailContent(String result) {
                // On failure the pending action is dropped; the user must tap again.
                Log.e("获取本地新闻id----", result);
            }
        });
    }
    //收藏
    private void requestCollect() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("nid", LocalNewsId);
        params.addBodyParameter("token", token);
        XutilsRequestUtil.requestParamsData(params, "http://news.example/TrsAppServer/newsCollect/addNewsCollect.action", new CallBackResponseContent() {
            @Override
            public void getResponseContent(String result) {
                CheckPhoneMailBean collectBean = gson.fromJson(result, CheckPhoneMailBean.class);
                // The server's message is shown whatever the result; only code "success" marks the
                // article collected and swaps the icon.
                if (collectBean != null) {
                    ToastFactory.getToast(XinWenDetailsActivity.this, collectBean.getMsg()).show();
                }
                if (collectBean != null && collectBean.getCode().equals("success")) {
                    isCollect = true;
                    collect.setImageResource(R.drawable.img_viewpager_collection_yes);
                }
            }

            @Override
            public void getFailContent(String result) {
                // The failure text from the request utility is shown to the user as is.
                ToastFactory.getToast(XinWenDetailsActivity.this, result).show();
            }
        });
    }
    //是否收藏
    private void isCollectNews() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("wcmnid", ztBean.getDocid());
        params.addBodyParameter("token", token);
        XutilsRequestUtil.requestParamsData(params, "http://news.example/TrsAppServer/news/ifCollect.action", new CallBackResponseContent() {
            @Override
            public void getResponseContent(String result) {
                try {
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject object = new JSONObject(result);
                        String code = object.getString("code");
                        if (!TextUtils.isEmpty(code)) {
                            // "success" sets true and "fail" sets false. Any other code keeps the
                            // previous value but still redraws the icon from it.
                            if ("success".equals(code)) {
                                isCollect = true;
                            } else if ("fail".equals(code)) {
                                isCollect = false;
                            }
                            if (isCollect) {
                                collect.setImageResource(R.drawable.img_viewpager_collection_yes);
                            } else {
                                collect.setImageResource(R.drawable.img_viewpager_collection_no_white);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void getFailContent(String result) {
                Log.e("是否收藏----", result);
            }
        });
    }
    private void popupInputMethodWindow() {
        // A 0 ms post runs the toggle after the current message, so the dialog shown just before
        // it has a window to receive the keyboard.
        mControlHandler.postDelayed(new Runnable() {
            @TargetApi(Build.VERSION_CODES.CUPCAKE)
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard state, so it hides a keyboard that is already
                // up rather than showing it.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
    }
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    private void showChangeDialog() {
        final AlertDialog writeDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.dialog_contact_changegroup, null);
        TextView btn_change = (TextView) root.findViewById(R.id.btn_change);
        TextView btn_cancel = (TextView) root.findViewById(R.id.btn_cancel);
        final EditText et_text = (EditText) root.findViewById(R.id.et_text);
        et_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int lines = et_text.getLineCount();
                int size = et_text.length();
                // Caps input at 8 lines and 250 characters. setText re-enters this watcher, so
                // each pass drops one character until both limits hold. Example: pasting 253
                // characters takes three passes.
                if (lines > 8 || size > 250) {
                    String str = s.toString();
                    int cursorStart = et_text.getSelectionStart();
                    int cursorEnd = et_text.getSelectionEnd();
                    // A collapsed cursor strictly inside the text drops the character just before
                    // the cursor; any other case drops the last character.
                    if (cursorStart == cursorEnd && cursorStart < str.length() && cursorStart >= 1) {
                        str = str.substring(0, cursorStart - 1) + str.substring(cursorStart);
                    } else {
                        str = str.substring(0, s.length() - 1);
                    }
                    et_text.setText(str);
                    // The cursor is moved to the end because setText resets the selection.
                    et_text.setSelection(et_text.getText().length());
                }
            }
        });
        btn_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before validation, so empty input closes it too, with only a
                // toast.
                writeDialog.dismiss();
                final String strComment = et_text.getText().toString().trim();
                if (TextUtils.isEmpty(strComment)) {
                    ToastFactory.getToast(XinWenDetailsActivity.this, "提交评论不能为空").show();
                } else {
                    // flag is set again so a local-id lookup started from here resumes as a
                    // comment post.
                    flag = "pingLun";
                    if (LocalNewsId != null && !LocalNewsId.isEmpty() && !LocalNewsId.equals("")) {
                        commitComment(strComment,et_text);
                    } else {
                        requsetNewsLocalId(strComment,et_text);
                    }
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_text.setText("");
                writeDialog.dismiss();
            }
        });
        writeDialog.setView(root, 0, 0, 0, 0);
        writeDialog.show();
    }
    //评论
    private void commitComment(String content, final EditText editText) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("nid", LocalNewsId);
        params.addBodyParameter("content", content);
        params.addBodyParameter("token", token);
        XutilsRequestUtil.requestParamsData(params, "http://news.example/TrsAppServer/newsComment/addNewsComment.action", new CallBackResponseContent() {
            @Override
            public void getResponseContent(String result) {
                Log.e("XXXXX", result);
                CheckPhoneMailBean publishCommentBean = gson.fromJson(result, CheckPhoneMailBean.class);
                if (publishCommentBean != null && publishCommentBean.getCode().equals("success")) {
                    ToastFactory.getToast(XinWenDetailsActivity.this, "评论成功").show();
                    // Example: the server count was 5, so after this post the label shows 6
                    // without asking the server again.
                    common++;
                    // Clears the dialog's field; the dialog is already dismissed, so this matters
                    // only if the same field is shown again.
                    editText.setText("");
                    more_pinglun.setText("" + common);
                } else {
                    ToastFactory.getToast(XinWenDetailsActivity.this, "评论失败").show();
                }
            }

            @Override
            public void getFailContent(String result) {
                Log.e("提交评论----", result);
                ToastFactory.getToast(XinWenDetailsActivity.this, "评论失败").show();
            }
        });
    }
    @Override
    public void onSetting(String str) {

        zhezhao.setVisibility(View.GONE);
    }

    //到底了返回顶部
    private void doOnBorderListener() {
        // Bottom test: content height at most scrollY plus viewport height. Example: content 3000,
        // viewport 1000 and scrollY 2000 count as the bottom.
        if (contentView != null && contentView.getMeasuredHeight() <= scrollView.getScrollY() + scrollView.getHeight()) {
            toTopBtn.setVisibility(View.VISIBLE);
        } else if (scrollView.getScrollY() == 0) {
            toTopBtn.setVisibility(View.GONE);
        } else if (scrollView.getScrollY() > 30) {
            toTopBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 此方法是对activity透明度改变
     *
     * @param alpha
     */
    public void setAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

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

    @Override
    protected void onResume() {
        super.onResume();
        token = SharePreferences.getToken(XinWenDetailsActivity.this, "token", "").toString();
        // Points the static mask back at this instance's view, since another resumed instance may
        // have replaced it.
        zhezhao = findViewById(R.id.zhezhao);
        //评论数
        if (ztBean.getDocid() != null) {
            requestCommentNum();
        }
    }

    //评论数
    public void requestCommentNum() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("wcmnid", ztBean.getDocid());
        XutilsRequestUtil.requestParamsData(params, "http://news.example/TrsAppServer/news/getNewsComment.action", new CallBackResponseContent() {
            @Override
            public void getResponseContent(String result) {
                HotCommentItemBean getCommentNumBean = gson.fromJson(result, HotCommentItemBean.class);
                // Any non-success code, null data or empty data list resets the count to 0. A
                // blank commentnum also gives 0, and a non-numeric one makes parseInt throw.
                if (getCommentNumBean.getData() != null && getCommentNumBean.getCode().equals("success") && getCommentNumBean.getData().size() > 0) {
                    String strCommon = ((HotCommentDataBean) getCommentNumBean.getData().get(0)).getCommentnum();
                    if (!TextUtils.isEmpty(strCommon)) {
                        commentNum = Integer.parseInt(strCommon);
                    } else {
                        commentNum = 0;
                    }
                } else {
                    commentNum = 0;
                }
                // Resets the local counter to the server value so later posts increment from it.
                common = commentNum;
                more_pinglun.setText("" + commentNum);
            }

            @Override
            public void getFailContent(String result) {
                Log.e("点赞----", result);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_btn:
                // The scroll is posted so it runs after any pending layout pass.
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
    public void onBackPressed() {
        super.onBackPressed();
        // The slide animation must be set right after finishing so it applies to this exit.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        zhezhao.setVisibility(View.GONE);
    }

    // 注入js函数监听
    private void addImageClickListner() {
        WebView webView2 = webView;
        String javascript = "javascript:(function(){var objs = document.getElementsByTagName(\"img\"); var objs2 = document.getElementsByTagName(\"a\"); for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          window.imagelistner.openImage(this.src,i);      }  }for(var j=0;j<objs2.length;j++)  {    objs2[j].onclick=function()      {          window.imagelistner.hrefto(this.innerText,j);      }  }})()";
        if(!(webView2 instanceof WebView)){
            webView2.loadUrl(javascript);
        }else {
            WebviewInstrumentation.loadUrl((WebView) webView2, javascript);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String type = relnewses.get(position).getType();
        if (type != null) {
            if ("视频".equals(type)) {
                Intent intent = new Intent(activity, VideoXinWenDetailsActivity.class);
                intent.putExtra("url", relnewses.get(position).getUrl());
                startActivity(intent);
            } else if ("直播".equals(type)) {
                Intent intent = new Intent(activity, YingXiangZBDetailsActivity.class);
                intent.putExtra("id", relnewses.get(position).getDocId());
                intent.putExtra("videourl", relnewses.get(position).getVideoUrl());
                intent.putExtra("url", relnewses.get(position).getUrl());
                startActivity(intent);
            } else if ("图集".equals(type)) {
                Intent intent = new Intent(activity, XinWenDetailsActivity.class);
                intent.putExtra("url", relnewses.get(position).getUrl());
                startActivity(intent);
            } else if ("图文".equals(type)) {
                Intent intent = new Intent(activity, XinWenDetailsActivity.class);
                intent.putExtra("url", relnewses.get(position).getUrl());
                startActivity(intent);
            } else if ("网页".equals(type)) {
                // A web item with webUrl opens in an external browser. Otherwise it opens
                // XinWenWebDetailsActivity with its share link.
                if (relnewses.get(position).getWebUrl() != null && !"".equals(relnewses.get(position).getWebUrl())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(relnewses.get(position).getWebUrl()));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, XinWenWebDetailsActivity.class);
                    intent.putExtra("url", relnewses.get(position).getShareLink());
                    intent.putExtra("title", relnewses.get(position).getTitle());
                    if (relnewses.get(position).getImgUrl() != null) {
                        intent.putExtra("shareImg", relnewses.get(position).getImgUrl());
                    } else {
                        intent.putExtra("shareImg", "");
                    }
                    intent.putExtra("doCid", relnewses.get(position).getDocId());
                    intent.putExtra("cid", relnewses.get(position).getcId());
                    intent.putExtra("cname", relnewses.get(position).getcName());
                    intent.putExtra("updatedate", relnewses.get(position).getUpdateDate());
                    startActivity(intent);
                }
            } else if (!"专题".equals(type)) {
                Intent intent = new Intent(activity, XinWenDetailsActivity.class);
                intent.putExtra("url", relnewses.get(position).getUrl());
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(activity, XinWenWebDetailsActivity.class);
            intent.putExtra("url", relnewses.get(position).getUrl());
            intent.putExtra("title", relnewses.get(position).getTitle());
            if (relnewses.get(position).getImgUrl() != null) {
                intent.putExtra("shareImg", relnewses.get(position).getImgUrl());
            } else {
                intent.putExtra("shareImg", "");
            }
            intent.putExtra("doCid", relnewses.get(position).getDocId());
            intent.putExtra("cid", relnewses.get(position).getcId());
            intent.putExtra("cname", relnewses.get(position).getcName());
            intent.putExtra("updatedate", relnewses.get(position).getUpdateDate());
            startActivity(intent);
        }
    }
    // Inserts count-1 copies of str_change right after the last occurrence of index in str, each
    // with "1" replaced by the current count. Example: "a<X>b", "<i1>", count 3 gives
    // "a<X><i2><i3>b".
    public void getHtml(String str_change,String index,int count){
        // start is found once, so every insert lands at the same spot and later, smaller counts
        // end up before earlier ones. When index is absent, start is -1 and inserts go at
        // index.length()-1.
        int start = str.lastIndexOf(index);
        for(;count > 1;count--){
            StringBuilder builder = new StringBuilder(str);
            str_change = str_change.replaceAll("1", ""+count);
            builder.insert(index.length() + start, str_change);
            // Turns the count back into "1" so the next pass can substitute the next count.
            str_change = str_change.replaceAll(""+count, "1");
            str = builder.toString();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so share callbacks reach this activity's listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.reload();
        webView.destroy();
        webView.removeAllViews();
        // The static mask is cleared only when it still belongs to this instance, so another live
        // instance keeps its own view.
        if (zhezhao != null && zhezhao.getContext() == this) {
            zhezhao = null;
        }
    }
}
