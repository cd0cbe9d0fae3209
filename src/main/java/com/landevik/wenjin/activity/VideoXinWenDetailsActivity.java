/*
 * Shows a single video news item: it fetches the item's JSON from the address passed in the "url"
 * extra, fills a ZutuBean, sets up the video player and a WebView built from a local HTML
 * template, and lists related news below it. initView wires the buttons before initData starts the
 * request, and the response callback runs isCollectNews and then setView, so ztBean exists before
 * the share popup, player and page are set up. Collecting, commenting and opening the comment list
 * all need a server-side local news id. requsetNewsLocalId fetches or registers that id on first
 * use and then resumes the action recorded in flag. A nested JavascriptInterface is registered as
 * "imagelistner" so tapped images in the page open XinWenImagePagerActivity, and MyWebChromeClient
 * moves full-screen web content into an overlay container.
 */
package com.landevik.wenjin.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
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
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.landevik.wenjin.R;
import com.landevik.wenjin.adapter.WJXinWenDetailsRelnewsAdapter;
import com.landevik.wenjin.base.BaseActivity;
import com.landevik.wenjin.bean.CheckPhoneMailBean;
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
import com.landevik.wenjin.utils.UniversalImageLoadTool;
import com.landevik.wenjin.utils.UniversalImageLoadTool1;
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

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新闻--视频
 */
@Instrumented
public class VideoXinWenDetailsActivity extends BaseActivity implements UMShareListener, View.OnClickListener, SettingListener, AdapterView.OnItemClickListener {
    /**
     * Detail request address taken from the launching intent. It is also sent as the "url" body
     * parameter when the news is registered in requsetNewsLocalId.
     */
    private String url;
    private ConnectivityManager manager;
    ProgressDialog dialog = null;
    //网页工具类
    private WebView webView;
    //网页设置
    private WebSettings webSettings;
    //字体大小
    private String wordSize;
    //新闻文本内容
    private String str;
    //新闻图片
    private String[] picnames;
    /**
     * picnames, picurls and piccounts are parallel arrays filled in initData, so one index gives
     * an image's title, source and description. They stay null when the response has no images,
     * and openImage then does nothing.
     */
    private String[] picurls;
    private String[] piccounts;
    private Gson gson;
    //token
    private String token;
    int i = 1;
    private ObservableScrollView scrollView;
    //转载更多新闻
    private ListView listView_more;
    private ScrollViewListView listView;

    private WJXinWenDetailsRelnewsAdapter mAdapter;
    private ImageView shared;
    private TextView more_pinglun;
    private ImageView onback;
    private TextView write_comment;
    private RelativeLayout rl_more_pinglun;
    private ImageView iv_no_content, collect;
    ArrayList<NewsListItemBean> relnewses = new ArrayList<NewsListItemBean>();
    /**
     * Server-side id of this news, required by the collect and comment requests. It starts null
     * and is filled by requsetNewsLocalId, either from getNewId or from addNew.
     */
    private String LocalNewsId;
    /**
     * Created in setView only after the detail response arrives. Until then the share button
     * returns without doing anything.
     */
    private UmengSharePopupwindow2 uShare;
    /**
     * 请求标识符
     */
    private String flag;
    /**
     * Static, so every instance of this screen writes to the same field. onResume re-reads it so
     * it points at the foreground instance's overlay, and onDestroy clears it only if it still
     * holds this instance's view.
     */
    public static View zhezhao;
    private ZutuBean ztBean;
    private View contentView;
    /**
     * Set from the ifCollect response or after a successful collect request. While true, the
     * collect button only shows a toast.
     */
    private boolean isCollect = false;
    String fileRead;
    String fileRead_list;
    private int commentNum = 0;
    /**
     * Starts at 0 and is raised only by a successful commitComment, so the comment label counts
     * comments posted from this screen.
     */
    private int common = 0;
    private View kongbai;
    int state;
    private JCVideoPlayerStandard jcPlayer;
    private ProgressBar progress_bar;
    /**
     * Passed to setUiWitStateAndScreen in onPause after the media player is paused, so the player
     * UI matches the paused state.
     */
    public static final int CURRENT_STATE_PAUSE = 5;

    /**
     * Used only by popupInputMethodWindow to post the keyboard toggle behind the dialog that was
     * just shown.
     */
    private Handler mControlHandler = new Handler();
    /**
     * Message 1, sent from onPageFinished, builds the related-news adapter from relnewses as it
     * stands at that moment and shows the list. The list therefore appears only after the article
     * page has loaded.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    listView.setVisibility(View.VISIBLE);
                    mAdapter = new WJXinWenDetailsRelnewsAdapter(VideoXinWenDetailsActivity.this, relnewses);
                    listView.setAdapter(mAdapter);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 供网页JS调用的接口
     */
    public class JavascriptInterface {
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * 放大图片
         */
        @android.webkit.JavascriptInterface
        public void openImage(String img, int j) {
            // If the tapped src matches no entry, position stays 0. If it matches several, the
            // last matching index wins because the loop does not break.
            int position = 0;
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
                intent.putExtra("image_msg",  piccounts);
                intent.putExtra("image_name",  picnames);
                // The share extras read ztBean, which is set in initData before setView loads the
                // page and registers this interface.
                intent.putExtra("docId", ztBean.getDocid());
                intent.putExtra("shareUrl", ztBean.getShareLink());
                intent.putExtra("shareContent", ztBean.getTitle());
                intent.putExtra("shareImg",  ztBean.getShareimg());
                context.startActivity(intent);
            }
        }

        @android.webkit.JavascriptInterface
        public void hrefto(String keyword, int id) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because the response callback uses the views and
        // listeners that initView sets up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xinwen_activity_news_detailes_video);
        setNeedBackGesture(true);
        // 接受首页链接点击传过来的值
        url = getIntent().getStringExtra("url");
        // This Gson instance parses the SignDaysBean and CheckPhoneMailBean responses in the
        // request callbacks below.
        gson = new GsonBuilder().setDateFormat("yyyy-MM-dd hh:mm:ss").create();
        initView();
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When the video player handles the back press itself, the event is consumed here and
            // the screen stays open.
            if (JCVideoPlayerStandard.backPress()) {
                return true;
            }
            // When this screen was opened from the splash screen, MainActivity is started before
            // finishing, so leaving the detail lands on the main screen.
            if ("splashActivity".equals(getIntent().getStringExtra("source"))) {
                Intent intent = new Intent(activity, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initData() {
        // The callback parses the "datas" object of the response. Most fields are read with
        // getString, which throws JSONException when a key is missing, while author and relnews
        // are read only if present.
        XutilsRequestUtil.requestParamsData(url, new CallBackResponseContent() {
            @Override
            public void getResponseContent(String result) throws Exception {
                JSONObject json = new JSONObject(result);
                JSONObject object = (JSONObject) json.get("datas");
                ztBean = new ZutuBean();
                ztBean.setCid(object.getString("cid"));
                ztBean.setDocid(object.getString("docid"));
                ztBean.setCname(object.getString("cname"));
                ztBean.setTitle(object.getString("title"));
                ztBean.setType(object.getString("type"));
                ztBean.setSource(object.getString("source"));
                ztBean.setImgurl(object.getString("imgurl"));
                ztBean.setShareimg(object.getString("shareimg"));
                ztBean.setShareLink(object.getString("sharelink"));
                ztBean.setVideoUrl(object.getString("videourl"));
                ztBean.setUpdatedate(object.getString("updatedate"));
                // author is optional, so when it is absent getAuthor keeps whatever default
                // ZutuBean has, and htmlText passes a null through unchanged.
                if (object.has("author")) {
                    ztBean.setAuthor(object.getString("author"));
                }
                ztBean.setBody(object.getString("body"));
                // getString on an array field returns its JSON text, so an empty array arrives as
                // "[]". Both that and an empty string leave the image arrays null.
                if (!object.getString("images").isEmpty() && !"[]".equals(object.getString("images"))) {
                    JSONArray array = object.getJSONArray("images");
                    picnames = new String[array.length()];
                    picurls = new String[array.length()];
                    piccounts = new String[array.length()];
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject imageObject = array.getJSONObject(i);
                        // Every image gets the article title as its name; only the description
                        // comes from the image object itself. An empty desc is stored as "" rather
                        // than left null.
                        if (!object.getString("title").isEmpty()){
                            picnames[i] = object.getString("title");
                        } else {
                            picnames[i] = "";
                        }
                        picurls[i] = imageObject.getString("src");
                        if (!imageObject.getString("desc").isEmpty()){
                            piccounts[i] = imageObject.getString("desc");
                        }else {
                            piccounts[i] = "";
                        }
                    }
                }
                // 转载更多新闻
                if (object.has("relnews")) {
                    // relnewses is replaced only when relnews is present, so the list is built
                    // later from this new array. With no relnews the field keeps its initial empty
                    // list and the "more" section stays hidden.
                    relnewses = new ArrayList<>();
                    JSONArray relnews_array = object.getJSONArray("relnews");
                    if (relnews_array.length() > 0) {
                        for (int i = 0; i < relnews_array.length(); i++) {
                            relnewses.add(XutilsSetDatas.setNewsItem(relnews_array.getJSONObject(i)));
                            Log.e("获取更多推荐列表", relnewses.toString()+"***");
                        }
                        ztBean.setRelnewses(relnewses);
                    }
                }

                //查询是否收藏
                isCollectNews();
                // setView must follow the parsing above, since it reads ztBean for the share
                // popup, the player and the HTML template.
                setView();
            }

            @Override
            public void getFailContent(String result) {
                Toast.makeText(VideoXinWenDetailsActivity.this, "网络连接异常，请检查网络设置", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initView() {
        jcPlayer = (JCVideoPlayerStandard) findViewById(R.id.jc_detail_video);
        jcPlayer.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams image_param = jcPlayer.getLayoutParams();
        // The player is given a 16:9 box from the width field using integer arithmetic. For
        // example, a width of 1080 gives 1080/16 = 67, then 67*9 = 603 pixels of height.
        image_param.width = width;
        image_param.height = width/16*9;
        jcPlayer.setLayoutParams(image_param);
        collect = (ImageView) findViewById(R.id.collect);
        // 从download_collect文件中读取收藏的新闻详细信息
        fileRead = FileUtilCache.readNewsFile(this, "download_collect.txt");
        //从download_json文件中读取新闻的json数据
        fileRead_list = FileUtilCache.readNewsFile(this, "download_json.txt");
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        onback = (ImageView) findViewById(R.id.onback);
        onback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //结束新闻详情
                finish();
            }
        });
        //分享遮罩布局
        zhezhao = findViewById(R.id.zhezhao);
        iv_no_content = (ImageView) findViewById(R.id.iv_no_content);
        iv_no_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The no-content image acts as a retry: recreating the activity runs onCreate
                // again and repeats the detail request.
                recreate();
            }
        });
        kongbai = findViewById(R.id.kongbai);
        scrollView = (ObservableScrollView) findViewById(R.id.scrollview);
        // Keeps the scroll view's first child.
        if (contentView == null) {
            contentView = scrollView.getChildAt(0);
        }
        write_comment = (TextView) findViewById(R.id.write_comment);
        shared = (ImageView) findViewById(R.id.shared);
        more_pinglun = (TextView) findViewById(R.id.more_pinglun);
        rl_more_pinglun = (RelativeLayout) findViewById(R.id.rl_more_comment);
        webView = (WebView) findViewById(R.id.webview);
        listView = (ScrollViewListView) findViewById(R.id.xinwen_pull_list_newset);
        listView.setOnItemClickListener(this);
        listView_more = (ListView) findViewById(R.id.xinwen_pull_list);
        listView.setVisibility(View.GONE);
        listView_more.setVisibility(View.GONE);
        write_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = "pingLun";
                // token is refreshed in onResume, which runs before any click. A logged-in user
                // gets the comment dialog, and anyone else gets the start dialog.
                if (!(token.isEmpty()) && !(token.equals(""))) {
                    showChangeDialog();
                    popupInputMethodWindow();
                } else {
                    showStartDialog();
                }
            }
        });
        rl_more_pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = "more";

                // Opening the comment list needs LocalNewsId. When it is not known yet,
                // requsetNewsLocalId resolves it and, because flag is "more", opens
                // XinWenPingLunActivity itself.
                if (!(token.isEmpty()) && !(token.equals(""))) {
                    if (LocalNewsId != null && !LocalNewsId.isEmpty()) {
                        Intent intent = new Intent(VideoXinWenDetailsActivity.this, XinWenPingLunActivity.class);
                        intent.putExtra("localNewsId", LocalNewsId);
                        intent.putExtra("wcmnid", ztBean.getDocid());
                        startActivity(intent);
                    } else {
                        requsetNewsLocalId(null, null);
                    }
                } else {
                    showStartDialog();
                }
            }
        });

        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = "collect";
                // TextUtils.isEmpty also treats a null token as not logged in.
                if (TextUtils.isEmpty(token)) {
                    showStartDialog();
                } else {
                    // A news item already marked as collected is not sent again; only a toast is
                    // shown.
                    if (isCollect) {
                        ToastFactory.getToast(VideoXinWenDetailsActivity.this, "该新闻已收藏").show();
                    } else {
                        if (LocalNewsId != null && !LocalNewsId.isEmpty()) {
                            requestCollect();
                        } else {
                            requsetNewsLocalId(null, null);
                        }
                    }
                }
            }
        });

        onback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //结束新闻详情
                if ("splashActivity".equals(getIntent().getStringExtra("source"))) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }
        });
        shared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both objects exist only after the detail response has been handled, so tapping
                // share before that does nothing.
                if (ztBean == null || uShare == null) {
                    return;
                }
                zhezhao.setVisibility(View.VISIBLE);
                String imgUrl="";
                // Image fallback order is shareimg, then imgurl, then a fixed default image. The
                // literal "null" is checked because org.json getString returns that text for a
                // JSON null.
                if ( ztBean.getShareimg()!= null && !"".equals(ztBean.getShareimg())&&!"null".equals(ztBean.getShareimg())) {
                    imgUrl=ztBean.getShareimg();
                } else if (ztBean.getImgurl()!= null && !"".equals(ztBean.getImgurl())&&!"null".equals(ztBean.getImgurl())) {
                    imgUrl=ztBean.getImgurl();
                }else {
                    imgUrl= "http://www.newsapp.example/images/share_default.png";
                }
                // The "" prefixes turn a null title or link into the text "null" rather than
                // passing null to the popup.
                uShare.initShareParam("问津.知今", ""+ztBean.getTitle(), ""+imgUrl,""+ ztBean.getShareLink());
                uShare.showPopupwindow("gone", "", "");
                // A view from a freshly inflated detail layout is used as the anchor for
                // showAtLocation.
                View TextEntryView = LayoutInflater.from(activity).inflate(R.layout.xinwen_activity_news_detailes, null);
                uShare.showAtLocation((View) TextEntryView.findViewById(R.id.relate_news_detail_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    private void setView() {
        // The popup's dismiss listener hides the dim overlay again, mirroring onSetting.
        uShare = new UmengSharePopupwindow2(this, ztBean.getDocid(), "zw", ztBean.getTitle(),ztBean.getImgurl());
        uShare.setUMShareListener(this);
        uShare.setOnSettingListener(this);
        uShare.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                zhezhao.setVisibility(View.GONE);
            }
        });
        // The player is set up only when a video address exists. The thumbnail is loaded only when
        // an image address also exists.
        if (ztBean.getVideoUrl() != null && !TextUtils.isEmpty(ztBean.getVideoUrl())) {
            jcPlayer.setUp(ztBean.getVideoUrl(), 1, "");
            if (ztBean.getImgurl()!=null&&!TextUtils.isEmpty(ztBean.getImgurl())){
                UniversalImageLoadTool1.disPlay(ztBean.getImgurl(), jcPlayer.thumbImageView, activity, R.drawable.placehold16_9);
            }
        }

        state = NetUtil.getNetworkState(activity);
        // A network state of 0 hides the content, footer, progress bar and player and shows the
        // retry image. Any other state shows the content, with the player visible only when a
        // video address exists.
        if (state == 0) {
            iv_no_content.setVisibility(View.VISIBLE);
            findViewById(R.id.head_bar).setVisibility(View.VISIBLE);
            findViewById(R.id.view1).setVisibility(View.VISIBLE);
            findViewById(R.id.relate_news_content).setVisibility(View.GONE);
            findViewById(R.id.include_foot).setVisibility(View.GONE);
            findViewById(R.id.progress_bar).setVisibility(View.GONE);
            findViewById(R.id.jc_detail_video).setVisibility(View.GONE);
        } else {
            if (ztBean.getVideoUrl() != null && !ztBean.getVideoUrl().isEmpty()) {
                iv_no_content.setVisibility(View.GONE);
                findViewById(R.id.head_bar).setVisibility(View.VISIBLE);
                findViewById(R.id.view1).setVisibility(View.VISIBLE);
                findViewById(R.id.relate_news_content).setVisibility(View.VISIBLE);
                findViewById(R.id.include_foot).setVisibility(View.VISIBLE);
                findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
                findViewById(R.id.jc_detail_video).setVisibility(View.VISIBLE);
            } else {
                iv_no_content.setVisibility(View.GONE);
                findViewById(R.id.head_bar).setVisibility(View.VISIBLE);
                findViewById(R.id.view1).setVisibility(View.VISIBLE);
                findViewById(R.id.relate_news_content).setVisibility(View.VISIBLE);
                findViewById(R.id.include_foot).setVisibility(View.VISIBLE);
                findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
                findViewById(R.id.jc_detail_video).setVisibility(View.GONE);
            }
        }
        if (webView != null) {
            //读取字体大小设置
            wordSize = (String) SharePreferences.get(this, "wordSize", "SMALLER");
            webSettings = webView.getSettings();
            webSettings.setSupportZoom(true);//支持放大
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            if ("SMALLEST".equals(wordSize)) {
                webSettings.setTextZoom(70);// 设置文本缩放大小
            } else if ("SMALLER".equals(wordSize)) {
                webSettings.setTextZoom(75);// 设置文本缩放大小
            } else if ("NORMAL".equals(wordSize)) {
                webSettings.setTextZoom(80);// 设置文本缩放大小
            } else if ("LARGER".equals(wordSize)) {
                webSettings.setTextZoom(90);// 设置文本缩放大小
            } else if ("LARGEST".equals(wordSize)) {
                webSettings.setTextSize(WebSettings.TextSize.LARGER);
            }
            webView.getSettings().setJavaScriptEnabled(true);//设置WebView是否支持Javascript脚本

            // The body is inserted as HTML. Title, time, source and author pass through htmlText
            // first, so markup in them shows as text.
            String content = ztBean.getBody();
            String title = htmlText(ztBean.getTitle());
            String time = htmlText(ztBean.getUpdatedate());
            String source = htmlText(ztBean.getSource());
            String author = htmlText(ztBean.getAuthor());
            // The pattern is a regular expression, so its leading dot matches any character before
            // "jpg/". Each match loses the trailing slash.
            content = content.replaceAll(".jpg/", ".jpg");
            //从本地读取网页文件
            str = ReadFromFile.getFromAssets(this, "xhwDetailedView.html");
            if (content != null && !"".equals(content) && !"null".equals(content)) {
                // The body goes in with replace, which is literal. The other fields use
                // replaceAll, whose replacement text treats backslash and dollar specially, and
                // htmlText escapes those two characters.
                str = str.replace("#CONTENT#", content);
            } else {
                str = str.replace("#CONTENT#", "");
            }
            if (title != null && !"".equals(title) && !"null".equals(title)) {
                str = str.replaceAll("#TITLE#", title);
            } else {
                str = str.replaceAll("#TITLE#", "");
            }
            // Each present field is followed by " | " only when a later field exists. For example,
            // source "A", no author and time "T" give "A | " and "T", so the line reads "A | T".
            if (source != null && !"".equals(source) && !"null".equals(source)) {
                if (author != null && !"".equals(author) && !"null".equals(author)) {
                    str = str.replaceAll("#SOURCE#", source + " | ");
                    if (time != null && !"".equals(time) && !"null".equals(time)) {
                        str = str.replaceAll("#AUTHOR#", "作者：" + author + " | ");
                        str = str.replaceAll("#TIME#", time);
                    } else {
                        str = str.replaceAll("#AUTHOR#", "作者：" + author);
                        str = str.replaceAll("#TIME#", "");
                    }
                } else {
                    if (time != null && !"".equals(time) && !"null".equals(time)) {
                        str = str.replaceAll("#SOURCE#", source + " | ");
                        str = str.replaceAll("#AUTHOR#", "");
                        str = str.replaceAll("#TIME#", time);
                    } else {
                        str = str.replaceAll("#SOURCE#", source);
                        str = str.replaceAll("#AUTHOR#", "");
                        str = str.replaceAll("#TIME#", "");
                    }
                }
            } else {
                if (author != null && !"".equals(author) && !"null".equals(author)) {
                    if (time != null && !"".equals(time) && !"null".equals(time)) {
                        str = str.replaceAll("#AUTHOR#", "作者：" + author + " | ");
                        str = str.replaceAll("#TIME#", time);
                    } else {
                        str = str.replaceAll("#AUTHOR#", "作者：" + author);
                        str = str.replaceAll("#TIME#", "");
                    }
                } else {
                    if (time != null && !"".equals(time) && !"null".equals(time)) {
                        str = str.replaceAll("#AUTHOR#", "");
                        str = str.replaceAll("#TIME#", time);
                    } else {
                        str = str.replaceAll("#AUTHOR#", "");
                        str = str.replaceAll("#TIME#", "");
                    }
                }
                // With no source, #SOURCE# is always cleared, whatever the author and time
                // branches did.
                str = str.replaceAll("#SOURCE#", "");
            }
            webView.getSettings().setJavaScriptEnabled(true);//设置WebView是否支持Javascript脚本
            // Both branches load the same generated HTML with a null base URL. The instrumented
            // branch is taken whenever webView is not null.
            if (!(webView instanceof WebView)) {
                webView.loadDataWithBaseURL(null, str, "text/html", "utf-8", null);
            } else {
                WebviewInstrumentation.loadDataWithBaseURL((WebView) webView, null, str, "text/html", "utf-8", null);
            }
            // The name "imagelistner" must match window.imagelistner in the script that
            // addImageClickListner injects.
            webView.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");
            webView.setWebChromeClient(new MyWebChromeClient());
            webView.setWebViewClient(new MyWebViewClient());
        }
    }

    private static String htmlText(String text) {
        if (text == null) {
            return null;
        }
        // Escapes HTML special characters, then doubles backslashes and escapes dollar signs for
        // the replaceAll calls in setView. For example, "$5" becomes "\$5" and is inserted as
        // "$5".
        return TextUtils.htmlEncode(text).replace("\\", "\\\\").replace("$", "\\$");
    }

    /**
     * Changes the opacity of the whole window through its layout attributes.
     */
    public void setAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @Instrumented
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Link navigation inside the page reloads the generated article HTML from str. The
            // method then returns the default client's answer.
            if (!(view instanceof WebView)) {
                view.loadDataWithBaseURL(null, str, "text/html", "utf-8", null);
            } else {
                WebviewInstrumentation.loadDataWithBaseURL((WebView) view, null, str, "text/html", "utf-8", null);
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progress_bar.setVisibility(View.GONE);
            // The related list is shown only if relnewses was filled. It is built through mHandler
            // after the page finishes loading.
            if (relnewses.size() > 0) {
                //展示“更多推荐”
                findViewById(R.id.more_news).setVisibility(View.VISIBLE);
                Message msg = new Message();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // The click script is injected only once the page has finished, because it looks up
            // img and a elements in the loaded document.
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
    /**
     * 给网页中的图片和链接设置点击监听
     */
    private void addImageClickListner() {
        // Both branches inject the same script. It sets an onclick on every img, which calls
        // openImage with the image's src, and on every a, which calls hrefto with the link text.
        if (!(webView instanceof WebView)) {
            webView.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName(\"img\"); " +
                    "var objs2 = document.getElementsByTagName(\"a\"); " +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{    objs[i].onclick=function()  " +
                    "    {          window.imagelistner.openImage(this.src,i);" +  // 通过js代码找到标签为img的代码块，设置点击的监听事件与本地openImage方法交互
                    "      }  " +
                    "}" +
                    "for(var j=0;j<objs2.length;j++)  " +
                    "{    objs2[j].onclick=function()  " +
                    "    {          window.imagelistner.hrefto(this.innerText,j);" +  // 通过js代码找到标签为a的代码块，设置点击的监听事件与本地hrefto方法交互
                    "      }  " +
                    "}" +
                    "})()");
        } else {
            WebviewInstrumentation.loadUrl((WebView) webView, "javascript:(function(){" +
                    "var objs = document.getElementsByTagName(\"img\"); " +
                    "var objs2 = document.getElementsByTagName(\"a\"); " +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{    objs[i].onclick=function()  " +
                    "    {          window.imagelistner.openImage(this.src,i);" +  // 通过js代码找到标签为img的代码块，设置点击的监听事件与本地openImage方法交互
                    "      }  " +
                    "}" +
                    "for(var j=0;j<objs2.length;j++)  " +
                    "{    objs2[j].onclick=function()  " +
                    "    {          window.imagelistner.hrefto(this.innerText,j);" +  // 通过js代码找到标签为a的代码块，设置点击的监听事件与本地hrefto方法交互
                    "      }  " +
                    "}" +
                    "})()");
        }

    }
    @Override
    public void onSetting(String str) {
        // Called by the share popup's setting listener; it hides the dim overlay shown while the
        // popup is open.
        zhezhao.setVisibility(View.GONE);
    }
    private void requsetNewsLocalId(final String content, final EditText editText) {
        // Needs ztBean for the docid. content and editText are only used when flag is "pingLun";
        // the collect and "more" paths pass null.
        if (ztBean == null) {
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("wcmnid", ztBean.getDocid());
        params.addBodyParameter("token", token);
        XutilsRequestUtil.requestParamsData(params, "http://www.newsapp.example/TrsAppServer/news/getNewId.action", new CallBackResponseContent() {
            @Override
            public void getResponseContent(String result) {
                final SignDaysBean getNewsIdBean = gson.fromJson(result, SignDaysBean.class);
                if (getNewsIdBean != null) {
                    // On success the returned id is stored, and the pending action named by flag
                    // runs. A response that parses to null does nothing.
                    if ("success".equalsIgnoreCase(getNewsIdBean.getCode())) {
                        LocalNewsId = getNewsIdBean.getData();
                        // flag is a shared field set by the click that started this request. A
                        // later click before the response arrives changes which action runs.
                        if (flag.equals("collect")) {
                            requestCollect();
                        } else if (flag.equals("pingLun")) {
                            commitComment(content, editText);
                        } else if (flag.equals("more")) {
                            Intent intent = new Intent(VideoXinWenDetailsActivity.this, XinWenPingLunActivity.class);
                            intent.putExtra("localNewsId", LocalNewsId);
                            intent.putExtra("wcmnid", ztBean.getDocid());
                            startActivity(intent);
                        }
                    } else {
                        // Any code other than success means the server lacks this news, so it is
                        // registered through addNew with the article's fields. Null image and
                        // source are sent as "".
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
                        XutilsRequestUtil.requestParamsData(params, "http://www.newsapp.example/TrsAppServer/news/addNew.action", new CallBackResponseContent() {
                            @Override
                            public void getResponseContent(String result) {
                                SignDaysBean addNewsIdBean = gson.fromJson(result, SignDaysBean.class);
                                // After registration the same flag dispatch as above resumes the
                                // pending action with the new id.
                                if (addNewsIdBean != null && addNewsIdBean.getCode().equals("success")) {
                                    LocalNewsId = addNewsIdBean.getData();
                                    if (flag.equals("collect")) {
                                        requestCollect();
                                    } else if (flag.equals("pingLun")) {
                                        commitComment(content, editText);
                                    } else if (flag.equals("more")) {
                                        Intent intent = new Intent(VideoXinWenDetailsActivity.this, XinWenPingLunActivity.class);
                                        intent.putExtra("localNewsId", LocalNewsId);
                                        intent.putExtra("wcmnid", ztBean.getDocid());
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
                Log.e("获取本地新闻id----", result);
            }
        });
    }
    private void requestCollect() {
        //收藏
        RequestParams params = new RequestParams();
        // Requires LocalNewsId; callers reach this only after that id is known.
        params.addBodyParameter("nid", LocalNewsId);
        params.addBodyParameter("token", token);
        XutilsRequestUtil.requestParamsData(params, "http://www.newsapp.example/TrsAppServer/newsCollect/addNewsCollect.action", new CallBackResponseContent() {
            @Override
            public void getResponseContent(String result) {
                CheckPhoneMailBean collectBean = gson.fromJson(result, CheckPhoneMailBean.class);
                if (collectBean != null) {
                    ToastFactory.getToast(VideoXinWenDetailsActivity.this, collectBean.getMsg()).show();
                    // The server's message is shown whatever the outcome. Only a success code
                    // marks the news as collected and switches the icon.
                    if (collectBean.getCode().equals("success")) {
                        isCollect = true;
                        collect.setImageResource(R.drawable.img_viewpager_collection_yes);
                    }
                }
            }

            @Override
            public void getFailContent(String result) {
                ToastFactory.getToast(VideoXinWenDetailsActivity.this, result).show();
            }
        });
    }
    private void isCollectNews() {
        RequestParams params = new RequestParams();
        // Asks by the article's docid rather than LocalNewsId, so it can run before the local id
        // is known.
        params.addBodyParameter("wcmnid", ztBean.getDocid());
        params.addBodyParameter("token", token);
        XutilsRequestUtil.requestParamsData(params, "http://www.newsapp.example/TrsAppServer/news/ifCollect.action", new CallBackResponseContent() {
            @Override
            public void getResponseContent(String result) {
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.getString("code");
                        if (!TextUtils.isEmpty(code)) {
                            // Codes other than success or fail keep the current isCollect value,
                            // but the icon is still redrawn to match it.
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
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void getFailContent(String result) {
                Log.e("是否收藏----", result);
            }
        });
    }
    private void popupInputMethodWindow() {
        // Posting with zero delay runs the toggle after the current message, once showChangeDialog
        // has shown the dialog, so the keyboard opens over it.
        mControlHandler.postDelayed(new Runnable() {
            @TargetApi(Build.VERSION_CODES.CUPCAKE)
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
    }
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    private void showChangeDialog() {
        // The comment dialog is created on each call. Its EditText is passed on so a successful
        // commitComment can clear it.
        final AlertDialog writeDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_contact_changegroup, null);
        TextView btn_change = (TextView) dialogView.findViewById(R.id.btn_change);
        TextView btn_cancel = (TextView) dialogView.findViewById(R.id.btn_cancel);
        final EditText et_text = (EditText) dialogView.findViewById(R.id.et_text);
        et_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 超过8行或250字时删掉最后输入的字符
                int lines = et_text.getLineCount();
                int size = et_text.length();
                // The limits are 8 lines or 250 characters. Past either one, a single character is
                // removed, and setText re-enters this watcher, so trimming repeats while a limit
                // is still exceeded.
                if (lines > 8 || size > 250) {
                    String str = s.toString();
                    int cursorStart = et_text.getSelectionStart();
                    int cursorEnd = et_text.getSelectionEnd();
                    // With a plain cursor inside the text, the character just before it is
                    // removed. For example, at cursor 100 of 251 characters, index 99 goes.
                    // Otherwise the last character is removed.
                    if (cursorStart == cursorEnd && cursorStart < str.length() && cursorStart >= 1) {
                        str = str.substring(0, cursorStart - 1) + str.substring(cursorStart);
                    } else {
                        str = str.substring(0, s.length() - 1);
                    }
                    // Afterwards the cursor is moved to the end, so any further pass removes the
                    // last character.
                    et_text.setText(str);
                    et_text.setSelection(et_text.getText().length());
                }
            }
        });
        btn_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                writeDialog.dismiss();
                // The dialog closes before validation, so empty input only produces a toast.
                final String strComment = et_text.getText().toString().trim();
                if (TextUtils.isEmpty(strComment)) {
                    ToastFactory.getToast(VideoXinWenDetailsActivity.this, "提交评论不能为空").show();
                } else {
                    flag = "pingLun";
                    // With no local id yet, the comment text and field are handed to
                    // requsetNewsLocalId, which calls commitComment once the id is resolved.
                    if ((LocalNewsId != null && !LocalNewsId.isEmpty()) && (!LocalNewsId.equals(""))) {
                        commitComment(strComment, et_text);
                    } else {
                        requsetNewsLocalId(strComment, et_text);
                    }
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the text before dismissing, so nothing typed is kept.
                et_text.setText("");
                writeDialog.dismiss();
            }
        });
        writeDialog.setView(dialogView, 0, 0, 0, 0);
        writeDialog.show();
    }
    private void commitComment(final String content, final EditText editText) {
        //---提交评论
        RequestParams params = new RequestParams();
        // Posts the comment against the local news id with the current token.
        params.addBodyParameter("nid", LocalNewsId);
        params.addBodyParameter("content", content);
        params.addBodyParameter("token", token);
        XutilsRequestUtil.requestParamsData(params, "http://www.newsapp.example/TrsAppServer/newsComment/addNewsComment.action", new CallBackResponseContent() {
            @Override
            public void getResponseContent(String result) {
                Log.e("XXXXX", result);
                CheckPhoneMailBean publishCommentBean = gson.fromJson(result, CheckPhoneMailBean.class);
                if (publishCommentBean != null && publishCommentBean.getCode().equals("success")) {
                    ToastFactory.getToast(VideoXinWenDetailsActivity.this, "评论成功").show();
                    // Success updates the counter label and clears the field. Anything else,
                    // including a null parse, shows the failure toast.
                    common++;
                    editText.setText("");
                    more_pinglun.setText(common + "");
                } else {
                    ToastFactory.getToast(VideoXinWenDetailsActivity.this, "评论失败").show();
                }
            }

            @Override
            public void getFailContent(String result) {
                Log.e("提交评论----", result);
                ToastFactory.getToast(VideoXinWenDetailsActivity.this, "评论失败").show();
            }
        });
    }
    @Override
    public void onClick(View v) {

    }
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Share callbacks from the popup arrive here because setView registers this activity as
        // its UMShareListener.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The activity result is passed to the share SDK so it can finish a share that returned
        // through another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        //动画退出
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        //分享遮罩消失
        zhezhao.setVisibility(View.GONE);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // When the screen leaves the foreground, the shared media player is paused if playing and
        // the player UI is set to the pause state.
        if (jcPlayer != null) {
            jcPlayer.onEvent(3);
            if (JCMediaManager.instance().mediaPlayer.isPlaying()) {
                JCMediaManager.instance().mediaPlayer.pause();
                jcPlayer.setUiWitStateAndScreen(CURRENT_STATE_PAUSE);
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The token is re-read on every resume, so a login made in another screen applies as soon
        // as the user returns.
        token = SharePreferences.getToken(activity, "token", "").toString();
        // Points the static overlay field back at this instance's view, since another instance may
        // have replaced it.
        zhezhao = findViewById(R.id.zhezhao);
        if (ztBean!=null&&ztBean.getImgurl() != null&& !TextUtils.isEmpty(ztBean.getImgurl())) {
            UniversalImageLoadTool.disPlay(ztBean.getImgurl(), jcPlayer.thumbImageView,activity, R.drawable.placehold16_9);
        }

    }

    /**
     * 推荐更多新闻item点击事件监听
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each related item opens a screen chosen by its type string. Null and unknown types fall
        // back to other detail screens.
        String type = relnewses.get(position).getType();
        if (type != null) {
            // A video item opens a new instance of this activity, which then overwrites the static
            // zhezhao in its own onResume.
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
                // A web item with a webUrl opens in an external viewer via ACTION_VIEW. Without
                // one it opens XinWenWebDetailsActivity on the share link, with a null image sent
                // as "".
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
            } else if ("专题".equals(type)) {
                // 专题不跳转
            } else {
                Intent intent = new Intent(activity, XinWenDetailsActivity.class);
                intent.putExtra("url", relnewses.get(position).getUrl());
                startActivity(intent);
            }
        } else {
            // An item with no type opens XinWenWebDetailsActivity with its url rather than its
            // share link.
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
    class MyWebChromeClient extends WebChromeClient {

        /**
         * Holds the orientation recorded when full-screen web content was shown, and it is
         * requested again when that content is hidden.
         */
        private int mOriginalOrientation = 1;
        private CustomViewCallback mCustomViewCallback;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // The two-argument form goes through the three-argument one, so both paths share the
            // container setup.
            onShowCustomView(view, mOriginalOrientation, callback);
            super.onShowCustomView(view, callback);
        }

        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            ensureFullscreenViews();
            // Only one custom view is shown at a time. A second request is refused at once by
            // telling its callback it is hidden.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            mFullscreenContainer.addView(view);
            mCustomView = view;
            mCustomViewCallback = callback;
            // Records the orientation in effect before going full screen. onHideCustomView
            // requests it again.
            mOriginalOrientation = getRequestedOrientation();
            mContentView.setVisibility(View.INVISIBLE);
            mFullscreenContainer.setVisibility(View.VISIBLE);
            mFullscreenContainer.bringToFront();
            setRequestedOrientation(mOriginalOrientation);
        }

        @Override
        public void onHideCustomView() {
            ensureFullscreenViews();
            mContentView.setVisibility(View.VISIBLE);
            // The content is made visible again even when no custom view is showing, so a stray
            // hide call leaves the page usable.
            if (mCustomView == null)
                return;

            mCustomView.setVisibility(View.GONE);

            mFullscreenContainer.removeView(mCustomView);
            mCustomView = null;
            mFullscreenContainer.setVisibility(View.GONE);
            try {
                mCustomViewCallback.onCustomViewHidden();
            } catch (Exception e) {
            }
            setRequestedOrientation(mOriginalOrientation);
        }

    }
    @Override
    protected void onDestroy() {
        // Only clears the static overlay field when it still belongs to this instance, leaving
        // another live instance's view in place.
        if (zhezhao == findViewById(R.id.zhezhao)) {
            zhezhao = null;
        }
        super.onDestroy();
        // The WebView is torn down after super.onDestroy, with its child views removed as the last
        // step.
        webView.reload();
        webView.destroy();
        webView.removeAllViews();
    }
    private FrameLayout mContentView;
    private FrameLayout mFullscreenContainer;
    private View mCustomView = null;

    private void ensureFullscreenViews() {
        // The full-screen container is created lazily on first use and added over the window's
        // decor view. It stays hidden until onShowCustomView.
        if (mFullscreenContainer == null) {
            mContentView = (FrameLayout) findViewById(android.R.id.content);
            mFullscreenContainer = new FrameLayout(this);
            mFullscreenContainer.setVisibility(View.GONE);
            ((ViewGroup) getWindow().getDecorView()).addView(mFullscreenContainer,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
