/*
 * Shows a news special-topic page in a WebView and adds controls for collecting, font size,
 * sharing and comments around it. onCreate reads the intent extras and builds the comment key
 * docId and docUrl from them. It hides or shows the layout by network state, then calls initView,
 * which binds the views, loads the link (tagged by getUrl) and wires every listener. Choosing a
 * font size in the RangeBar popup calls initWebView and so runs initView again, rebinding views
 * and reloading the page. The fields status, shareTitle and shareUrl carry state from network and
 * WebView callbacks to the collect and share buttons.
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
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.TextSize;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.landevik.wenjin.exploreexpress.UmengSharePopupwindow;
import com.landevik.wenjin.utils.CallBackResponseContent;
import com.landevik.wenjin.utils.CySDKUtil;
import com.landevik.wenjin.utils.NetUtil;
import com.landevik.wenjin.utils.SharePreferences;
import com.landevik.wenjin.utils.StatusBarUtil;
import com.landevik.wenjin.utils.ToastFactory;
import com.landevik.wenjin.utils.XutilsRequestUtil;
import com.landevik.wenjin.view.PingLunDialog;
import com.landevik.wenjin.view.RangeBar;
import com.landevik.wenjin.view.RangeBar.OnRangeBarListener;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * <p>新闻专题 内容页面</p>
 */
@SuppressLint({"SetJavaScriptEnabled", "NewApi"})
@Instrumented
public class XinWenZTDetailsActivityBB extends BaseActivity implements UMShareListener, OnClickListener {
    private String id;
    private String isLink;
    private String shareImag;
    private String shareUrl;
    // Set from CySDKUtil.TOPIC_ID each time the comment dialog opens, and passed to PingLunDialog.
    public static long topic_id;
    public static String[] title = {"不错不错", "很好很好", "很精彩", "不错不错"};
    public static String[] info = {"2016-06-23", "2016-06-24", "2016-06-25", "2016-06-27"};
    private LinearLayout detail_foot_layout;

    private int net_state;
    int state;
    private ProgressBar mProgress;
    private String token;
    private WebView webView;


    private String url;
    private String str;
    private ImageButton toTopBtn;
    private View contentView;
    //评论数量
    private TextView more_pinglun;
    //评论和字体布局
    private LinearLayout pinglun_layout;

    private ImageView onback;
    private ImageView collect, setting, shared;
    // Collect state, "Y" or "N". It starts null, which setCollectStatus treats as not collected,
    // and only a successful collect request updates it.
    private String status;
    private String uid;
    private String user;
    private TextView write_comment;

    ProgressDialog dialog = null;
    private ProgressDialog progressDialog;

    // 评论列表
    private ArrayList<DataRlvc> rlvcs = new ArrayList<>();
    // 美图列表
    private ArrayList<DataPics> pics = new ArrayList<>();
    private ContentData contentData = new ContentData();

    private String type;
    private RelativeLayout relate_video, rl_more_pinglun, surface_stop_view;
    private WebSettings webSettings;


    private UmengSharePopupwindow uShare;
    String news;
    private String classify;
    private RangeBar seek;
    private String wordSize;
    private PopupWindow popupWindow;
    // 没有内容
    private ImageView iv_no_content;
    private ObservableScrollView scrollView;
    private ListView listView;
    private int scrollY = 0;
    // docId joins the classify and id extras with a dash, for example "zt" and "123" give
    // "zt-123". The pair is the topic key used for the Cyan comment count and for the comment
    // page.
    private String docId = "", docUrl = "";
    private ImageView bg1, bg2, bg3, bg4;
    private TextView tv1, tv2, tv3, tv4;
    private String title_web;
    private String shareTitle;
    private String shareContent;

    /**
     * 图片设图
     */
    private String picurls[];
    /**
     * 配图文字
     */
    private String picnames[];
    /**
     * 图片张数
     */
    private String piccounts[];

    private Handler mControlHandler = new Handler();


    /**
     * 应用启动Activity
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before any findViewById, and docId and docUrl
        // must be built before initView, because initView calls setCommentCount with them.
        super.onCreate(savedInstanceState);
        StatusBarUtil.setWindowStatusBarColor(this, R.color.zxs_mine_bg);
        StatusBarUtil.setMiuiStatusBarDarkMode(this, true);
        StatusBarUtil.setMeizuStatusBarDarkIcon(this, true);
        setContentView(R.layout.xinwen_activity_news_zt_detailes);
        setNeedBackGesture(true);
        relate_video = (RelativeLayout) findViewById(R.id.surface_viewLyout);
        relate_video.setVisibility(View.GONE);
        uid = SharePreferences.getUserId(activity, "").toString();
        token = SharePreferences.getToken(activity, "").toString();

        Intent mIntent = getIntent();
        id = mIntent.getStringExtra("id");
        isLink = mIntent.getStringExtra("isLink");
        type = mIntent.getStringExtra("type");
        classify = getIntent().getStringExtra("classify");

        // If either extra is missing, the string "null" is joined in, for example "null-123".
        docId = getIntent().getStringExtra("classify") + "-" + getIntent().getStringExtra("id");
        docUrl = AppConstant.ZXS_XINWEN_DETAIL_URL + "?id=" + docId + "&user=2&pageSize=3";

        iv_no_content = (ImageView) findViewById(R.id.iv_no_content);
        // 0 表示无网络
        if (NetUtil.getNetworkState(XinWenZTDetailsActivityBB.this) == 0) {
            iv_no_content.setVisibility(View.VISIBLE);
            findViewById(R.id.head_bar).setVisibility(View.GONE);
            findViewById(R.id.view1).setVisibility(View.GONE);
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
            public void onClick(View arg0) {
                // Tapping the placeholder rebuilds the whole activity, which checks the network
                // again from scratch.
                recreate();
            }
        });

        // The first load always uses "SMALLER", which initView maps to a text zoom of 75.
        initView("SMALLER");
    }

    /***
     * 设置收藏状态
     */
    private void setCollectStatus() {
        String userid = SharePreferences.getUserId(this, "");
        if (userid != null && !"".equals(userid)) {
            if ("Y".equals(status)) {
                poseRequestCollect(userid, id, "N", "zt");
            } else {
                poseRequestCollect(userid, id, "Y", "zt");
            }
        } else {
            Toast.makeText(this, "您还没有登录,请登录后重试", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 新闻收藏请求
     *
     * @param user
     * @param id
     * @param isCollect
     */
    private void poseRequestCollect(String user, String id, final String isCollect, final String classify) {
        // Posts the collect or uncollect request. The callback updates status and the icon only
        // when msgcode is "0". isCollect is final because the callbacks read it to choose their
        // message.
        RequestParams params = new RequestParams();
        params.addBodyParameter("user", user);
        params.addBodyParameter("id", id);
        params.addBodyParameter("isCollect", isCollect);
        params.addBodyParameter("classify", classify);
        XutilsRequestUtil.requestParamsData(params,
                "http://app.example/TrsAppServer/ownNewsCol/getOwnCollectNews.action",
                new CallBackResponseContent() {
            @Override
            public void getResponseContent(String response) throws Exception {
                // getString throws JSONException when msgcode is absent, and this method passes it
                // on through its throws clause.
                JSONObject json = new JSONObject(response);
                String msgcode = json.getString("msgcode");
                if ("0".equals(msgcode)) {
                    if ("N".equals(isCollect)) {
                        Toast.makeText(XinWenZTDetailsActivityBB.this, "取消收藏成功", Toast.LENGTH_LONG).show();
                        status = "N";
                        collect.setImageResource(R.drawable.img_viewpager_collection_no_white);
                    } else {
                        Toast.makeText(XinWenZTDetailsActivityBB.this, "收藏成功", Toast.LENGTH_LONG).show();
                        status = "Y";
                        collect.setImageResource(R.drawable.img_viewpager_collection_yes);
                    }
                } else {
                    if ("N".equals(isCollect)) {
                        ToastFactory.getToast(activity, "取消收藏失败").show();
                    } else {
                        ToastFactory.getToast(activity, "收藏失败").show();
                    }
                }
            }

            @Override
            public void getFailContent(String failResult) {
                if ("N".equals(isCollect)) {
                    ToastFactory.getToast(activity, "取消收藏失败").show();
                } else {
                    ToastFactory.getToast(activity, "收藏失败").show();
                }
            }
        });
    }

    /**
     * 实例化组件
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initView(String wordSize) {
        // initView runs once from onCreate and again on every font change through initWebView. So
        // each call rebinds every view and listener, makes a new share popup and reloads the page.
        // Only contentView and popupWindow are kept from earlier calls.
        this.wordSize = wordSize;
        // 返回
        onback = (ImageView) findViewById(R.id.onback);
        onback.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        surface_stop_view = (RelativeLayout) findViewById(R.id.surface_stop_view);
        surface_stop_view.setVisibility(View.GONE);
        // 视频
        relate_video = (RelativeLayout) findViewById(R.id.surface_viewLyout);
        relate_video.setVisibility(View.GONE);
        mProgress = (ProgressBar) findViewById(R.id.progress_bar);

        uShare = new UmengSharePopupwindow(this);
        uShare.setUMShareListener(this);

        scrollView = (ObservableScrollView) findViewById(R.id.scrollview);
        // contentView is taken only on the first call. It is the scroll view's single child, whose
        // measured height doubleOnBorderListener compares against the scroll position.
        if (contentView == null) {
            contentView = scrollView.getChildAt(0);
        }
        toTopBtn = (ImageButton) findViewById(R.id.top_btn);
        toTopBtn.setOnClickListener(this);

        // 手指抬起后轮询滚动位置，直到滚动停止
        scrollView.setOnTouchListener(new OnTouchListener() {

            Handler handler = new Handler() {

                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    View scroller = (View) msg.obj;
                    if (msg.what == touchEventId) {
                        // Example: readings of 400, then 520, then 520 give two reschedules and
                        // then a stop at 520. Because lastY starts at 0, a scroller that is
                        // already at 0 stops on the first check.
                        if (lastY == scroller.getScrollY()) {
                            handleStop(scroller);
                        } else {
                            handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scroller), 5);
                            lastY = scroller.getScrollY();
                        }
                    }
                }

            };

            private int lastY = 0;

            private int touchEventId = -9983761;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 5);
                }
                return false;
            }

            private void handleStop(Object view) {
                ScrollView scroller = (ScrollView) view;
                // Stores the settled offset and updates the back-to-top button for it.
                scrollY = scroller.getScrollY();
                doOnBorderListener();
            }

        });

        // 写评论
        write_comment = (TextView) findViewById(R.id.write_comment);
        //收藏
        collect = (ImageView) findViewById(R.id.collect);
        collect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCollectStatus();
            }
        });
        //字号
        setting = (ImageView) findViewById(R.id.detail_setting);
        //分享
        shared = (ImageView) findViewById(R.id.shared);
        // 更多评论数
        more_pinglun = (TextView) findViewById(R.id.more_pinglun);
        //更多评论布局
        rl_more_pinglun = (RelativeLayout) findViewById(R.id.rl_more_comment);

        // Needs docId and docUrl from onCreate and more_pinglun bound just above, because the SDK
        // callback writes into that view.
        setCommentCount();
        // WebView 加载网页
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);

        listView = (ListView) findViewById(R.id.clist);
        pinglun_layout = (LinearLayout) findViewById(R.id.pinglun_layout);
        detail_foot_layout = (LinearLayout) findViewById(R.id.detail_foot_layout);

        // 判断网络状态
        state = NetUtil.getNetworkState(activity);
        // Text zoom is a percentage of the default size: SMALLEST 70, SMALLER 75, NORMAL 80,
        // LARGER 90. LARGEST instead sets the older TextSize.LARGER. Any other string leaves the
        // size unchanged.
        if (webView != null) {
            webSettings = webView.getSettings();
            // 设置支持缩放
            webSettings.setSupportZoom(true);

            //不使用缓存：
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);


            /**设置字体大小*/
            if ("SMALLEST".equals(wordSize)) {
                webSettings.setTextZoom(70);
            } else if ("SMALLER".equals(wordSize)) {
                webSettings.setTextZoom(75);
            } else if ("NORMAL".equals(wordSize)) {
                webSettings.setTextZoom(80);
            } else if ("LARGER".equals(wordSize)) {
                webSettings.setTextZoom(90);
            } else if ("LARGEST".equals(wordSize)) {
                webSettings.setTextSize(TextSize.LARGER);
            }
            webView.getSettings().setJavaScriptEnabled(true);
            // getUrl calls contains on its argument, so the isLink extra must be present here.
            String pageUrl = getUrl(isLink);
            Log.e("怎么回事", pageUrl);
            WebviewInstrumentation.loadUrl(webView, pageUrl);

            // The bridge name "imagelistner" is the window property that the script in
            // addImageClickListner calls.
            webView.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");

            webView.setWebChromeClient(wvcc);
            webView.setWebViewClient(new MyWebViewClient());
        }

        //发表评论
        write_comment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting a comment requires the content's cmtp flag to be "yes". An empty user id
                // or the literal "userId" counts as not logged in and opens showStartDialog
                // instead.
                if ("yes".equals(contentData.getCmtp())) {
                    uid = SharePreferences.getUserId(activity, "").toString();
                    if (!(uid.isEmpty() || uid.equals("userId"))) {
                        topic_id = CySDKUtil.TOPIC_ID;
                        PingLunDialog dialog = new PingLunDialog(activity, topic_id, new PingLunDialog.PriorityListener() {
                            @Override
                            public void refreshPriority() {
                                // Runs after a comment is posted, so the count badge shows the new
                                // total.
                                setCommentCount();
                            }
                        }); //传入优先级对象
                        dialog.showChangeDialog();
                        dialog.popupInputMethodWindow();
                    } else {
                        showStartDialog();
                    }
                }
            }
        });

        //跳转到评论页面
        rl_more_pinglun.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full comment list with the same docId and docUrl used for the count,
                // so both point to the same topic.
                if ("yes".equals(contentData.getCmtp())) {
                    Intent request = new Intent(XinWenZTDetailsActivityBB.this, XinWenPingLunActivity.class);
                    request.putExtra("id", docId);
                    request.putExtra("url", docUrl);
                    startActivity(request);
                }
            }
        });

        //字号设置
        setting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 更改字体
                if (popupWindow == null) {
                    changeFont();
                }
                // Dims the window to 70% opacity while the popup is open. The dismiss listener in
                // changeFont sets it back to 1.
                setAlpha(0.7f);
                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 200);
            }
        });
        //分享
        shared.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享
                uShare.initShareParam("问津专题", "问津专题：" + shareTitle + " ", shareImag + " ", shareUrl + " ");
                uShare.showPopupwindow();
                // 显示窗口
                View textEntryView = LayoutInflater.from(activity).inflate(R.layout.xinwen_activity_news_detailes, null);
                // The anchor is a view from a freshly inflated layout. showAtLocation with a
                // BOTTOM gravity places the popup at the bottom of the screen.
                uShare.showAtLocation((View) textEntryView.findViewById(R.id.relate_news_detail_layout),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    /**
     * 设置评论数
     */
    private void setCommentCount() {
        // Asks the Cyan SDK for the comment count of docId/docUrl. A count of 0 hides the badge,
        // and any other count shows it as text. On failure the badge keeps its current state.
        CyanSdk.getInstance(activity).getCommentCount(docId, docUrl, 0, new CyanRequestListener<TopicCountResp>() {
            @Override
            public void onRequestSucceeded(TopicCountResp data) {
                if ("0".equals(String.valueOf(data.count))) {
                    more_pinglun.setVisibility(View.GONE);
                } else {
                    more_pinglun.setVisibility(View.VISIBLE);
                    more_pinglun.setText(String.valueOf(data.count));
                }
            }

            @Override
            public void onRequestFailed(CyanException e) {
            }
        });
    }


    /**
     * 返回第 index 个 "src=" 出现的位置
     */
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


    public void getCollectToast(Context mContext) {
        //实例化一个LayoutInflater对象，用于解析XML文件
        View v = LayoutInflater.from(mContext).inflate(R.layout.collect_done, null);//加载布局文件

        Toast toast = new Toast(mContext); //实例化一个Toast对象

        toast.setGravity(Gravity.CENTER, 0, 0);//toast的显示位置，这里表示居中
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(v);                      //将toast布局添加到其中

        toast.show();
    }

    private void doOnBorderListener() {
        // Shows the back-to-top button when the view is scrolled to the bottom or more than 30 px
        // down, and hides it otherwise. Example: content 2000 px tall, viewport 800, scrollY 1200
        // gives 2000 <= 2000, so the button is visible. At scrollY 20 the button is hidden.
        if (contentView != null && contentView.getMeasuredHeight() <= scrollView.getScrollY() + scrollView.getHeight()) {
            toTopBtn.setVisibility(View.VISIBLE);
        } else if (scrollView.getScrollY() != 0 && scrollView.getScrollY() > 30) {
            toTopBtn.setVisibility(View.VISIBLE);
        } else {
            toTopBtn.setVisibility(View.GONE);
        }
    }

    private ProgressDialog getProgressBar() {
        // Builds a cancelable spinner dialog but does not show it; the caller must call show().
        ProgressDialog mypDialog = new ProgressDialog(activity);
        mypDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mypDialog.setMessage("页面加载中，请稍后..");
        mypDialog.setIndeterminate(false);
        mypDialog.setCancelable(true);
        return mypDialog;
    }

    // 设置屏幕透明度
    public void setAlpha(float f) {
        // Sets the alpha of the whole activity window: 1 is fully opaque and 0.7 dims it behind a
        // popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }

    // 更改字体大小
    public void changeFont() {
        // Builds the font popup at full screen width, highlights the current wordSize, and wires
        // the range bar. Positions 0 to 3 map to SMALLEST, SMALLER, NORMAL and LARGER. LARGEST has
        // no position, so for that value no mark is highlighted.
        View root = getLayoutInflater().inflate(R.layout.dialog_change_font, null);
        popupWindow = new PopupWindow(root, getWindowManager().getDefaultDisplay()
                .getWidth(), LayoutParams.WRAP_CONTENT);
        seek = (RangeBar) root.findViewById(R.id.rangeBar);
        TextView cancle = (TextView) root.findViewById(R.id.cancle);
        cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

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
        // The selected mark gets its own size icon and the zxs_pinglun_time2 color. The other
        // three get shape_circle3 and zxs_pinglun_time.
        if ("SMALLEST".equals(wordSize)) {
            seek.setCurrentPosition(0);
            bg1.setImageResource(R.drawable.wordsize_location_small);
            bg2.setImageResource(R.drawable.shape_circle3);
            bg3.setImageResource(R.drawable.shape_circle3);
            bg4.setImageResource(R.drawable.shape_circle3);
            tv1.setTextColor(getResources().getColor(R.color.zxs_pinglun_time2));
            tv2.setTextColor(getResources().getColor(R.color.zxs_pinglun_time));
            tv3.setTextColor(getResources().getColor(R.color.zxs_pinglun_time));
            tv4.setTextColor(getResources().getColor(R.color.zxs_pinglun_time));

        } else if ("SMALLER".equals(wordSize)) {
            seek.setCurrentPosition(1);
            bg2.setImageResource(R.drawable.wordsize_location_standard);
            bg1.setImageResource(R.drawable.shape_circle3);
            bg3.setImageResource(R.drawable.shape_circle3);
            bg4.setImageResource(R.drawable.shape_circle3);
            tv2.setTextColor(getResources().getColor(R.color.zxs_pinglun_time2));
            tv1.setTextColor(getResources().getColor(R.color.zxs_pinglun_time));
            tv3.setTextColor(getResources().getColor(R.color.zxs_pinglun_time));
            tv4.setTextColor(getResources().getColor(R.color.zxs_pinglun_time));
        } else if ("NORMAL".equals(wordSize)) {
            seek.setCurrentPosition(2);
            bg3.setImageResource(R.drawable.wordsize_location_big);
            bg2.setImageResource(R.drawable.shape_circle3);
            bg1.setImageResource(R.drawable.shape_circle3);
            bg4.setImageResource(R.drawable.shape_circle3);
            tv3.setTextColor(getResources().getColor(R.color.zxs_pinglun_time2));
            tv2.setTextColor(getResources().getColor(R.color.zxs_pinglun_time));
            tv1.setTextColor(getResources().getColor(R.color.zxs_pinglun_time));
            tv4.setTextColor(getResources().getColor(R.color.zxs_pinglun_time));

        } else if ("LARGER".equals(wordSize)) {
            seek.setCurrentPosition(3);
            bg4.setImageResource(R.drawable.wordsize_location_huge);
            bg2.setImageResource(R.drawable.shape_circle3);
            bg3.setImageResource(R.drawable.shape_circle3);
            bg1.setImageResource(R.drawable.shape_circle3);
            tv4.setTextColor(getResources().getColor(R.color.zxs_pinglun_time2));
            tv2.setTextColor(getResources().getColor(R.color.zxs_pinglun_time));
            tv3.setTextColor(getResources().getColor(R.color.zxs_pinglun_time));
            tv1.setTextColor(getResources().getColor(R.color.zxs_pinglun_time));
        }

        /**
         *   拖动 滚动条 实现字体 大小调整
         */
        seek.setOnRangeBarListener(new OnRangeBarListener() {

            @Override
            public void onClick(int index) {

                // Each branch saves the choice under the "wordSize" preference key, moves the
                // highlight, and then calls initWebView, which reruns initView and reloads the
                // page at the new zoom. Indexes outside 0 to 3 do nothing.
                if (0 == index) {
                    SharePreferences.set(XinWenZTDetailsActivityBB.this, "wordSize", "SMALLEST");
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
                if (1 == index) {
                    SharePreferences.set(XinWenZTDetailsActivityBB.this, "wordSize", "SMALLER");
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
                if (2 == index) {
                    SharePreferences.set(XinWenZTDetailsActivityBB.this, "wordSize", "NORMAL");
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

                if (3 == index) {

                    SharePreferences.set(XinWenZTDetailsActivityBB.this, "wordSize", "LARGER");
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

        // The popup must be focusable to receive taps on its own buttons and the back key.
        popupWindow.setFocusable(true); // 这个很重要
        popupWindow.setOutsideTouchable(true);

        // The background drawable and the outside-touchable flag together let a tap outside the
        // popup close it, which then fires the dismiss listener below.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));

        // 添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window opacity however the popup closes, whether by cancel, an
                // outside tap or back.
                setAlpha(1f);
            }
        });
    }

    // Each page title the WebView reports becomes the share title used by the share button.
    WebChromeClient wvcc = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            title_web = title;
            shareTitle = title;
        }
    };

    @Instrumented
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            url = getUrl(url);
            shareUrl = url;
            WebviewInstrumentation.loadUrl(view, url);
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            url = getUrl(url);
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            url = getUrl(url);
            view.getSettings().setJavaScriptEnabled(true);

            // The progress bar is hidden as soon as a page starts loading, not when it finishes.
            mProgress.setVisibility(View.GONE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        }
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

    // Rebuilds the page for a new font size by running the full initView again.
    public void initWebView(String wordSize) {
        initView(wordSize);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // setCommentCount writes into more_pinglun, so it runs only once that view is bound.
        // Refreshing on resume picks up comments posted on the comment page.
        if (more_pinglun != null) {
            setCommentCount();
        }
    }

    // 处理按钮事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The scroll is posted to run after pending layout, so fullScroll sees current sizes.
            // The button is hidden at once instead of waiting for the scroll poll.
            case R.id.top_btn: // 滚动按钮到顶部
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

    /*
     * js方法，添加图片和链接的点击事件
     */
    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img和a标签
        // 并添加onClick函数
        // 在还是执行的时候调用本地接口传递url过去

        WebviewInstrumentation.loadUrl(webView,
                "javascript:(function(){"
                        + "var objs = document.getElementsByTagName(\"img\"); "
                        + "var objs2 = document.getElementsByTagName(\"a\"); "
                        + "for(var i=0;i<objs.length;i++)  " + "{"
                        + "    objs[i].onclick=function()" + "      {"
                        + "          window.imagelistner.openImage(this.src"
                        + ",i);" // 通过js代码找到标签为img的代码块，设置点击的监听事件与本地的openImage方法进行连接
                        + "      }  "
                        + "}"
                        + "for(var j=0;j<objs2.length;j++)  " + "{"
                        + "    objs2[j].onclick=function()" + "      {"
                        + "          window.imagelistner.hrefto(this.innerText"
                        + ",j);" // 通过js代码找到标签为a的代码块，设置点击的监听事件与本地的hrefto方法进行连接
                        + "      }  "
                        + "}" + "})()");

        // In night mode, the page's own setNight function is also called. It must be defined by
        // the loaded page.
        if (AppApplication.getApp().isNightMode()) {
            WebviewInstrumentation.loadUrl(webView, "javascript:setNight()");
        }
    }


    // Adds the f=cnsapp parameter to a URL, and leaves any URL containing ".mp4" unchanged.
    // Examples: "a.html" gives "a.html?f=cnsapp", "a.html?x=1" gives "a.html?x=1&f=cnsapp", and
    // "a.html?" gives "a.html?f=cnsapp". With a fragment, "a.html?x=1#top" gives
    // "a.html?x=1&f=cnsapp#top". The check only looks at the character before the fragment, or the
    // last character when there is none.
    public String getUrl(String url) {
        String url_str;
        if (url.contains(".mp4")) {
        } else {
            if (!url.contains("#")) {
                if (!url.contains("?")) {
                    url = url + "?" + "f=cnsapp";
                } else {
                    String str = url.substring(url.length() - 1);
                    if (!"?".equals(str)) {
                        url = url + "&" + "f=cnsapp";
                    } else {
                        url = url + "f=cnsapp";
                    }
                }
            } else {
                int index = url.indexOf("#");
                String str = url.substring(0, index);
                if (!str.contains("?")) {
                    url = str + "?" + "f=cnsapp";
                } else {
                    String str_2 = str.substring(str.length() - 1);
                    if (!"?".equals(str_2)) {
                        url = str + "&" + "f=cnsapp" + url.substring(index);
                    } else {
                        url = str + "f=cnsapp" + url.substring(index);
                    }
                }
            }
        }
        url_str = url;
        return url_str;
    }

    public void getHtml(String str_change, String index, int count) {

        // Inserts count minus 1 copies of str_change into str, right after the last occurrence of
        // index. Each copy has its "1" replaced by i, from count down to 2. Because every copy
        // goes in at the same spot, the last one inserted comes first. Example: count 3 yields the
        // i=2 copy followed by the i=3 copy.
        int position = str.lastIndexOf(index);
        for (int i = count; i > 1; i--) {
            StringBuilder sb = new StringBuilder(str);
            // The template is given the number for this copy and then changed back to "1", so the
            // next pass starts from the same text.
            str_change = str_change.replaceAll("1", "" + i + "");
            sb.insert(index.length() + position, str_change);
            str_change = str_change.replaceAll("" + i + "", "1");
            str = sb.toString();
        }

    }


    public class JavascriptInterface {

        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        // 点击图片调用此方法，传出所有图片的url地址和当前点击图片的index
        @android.webkit.JavascriptInterface
        public void openImage(String img, int id) {

            // Opens the image pager at the tapped image. The index is the last position in picurls
            // whose URL equals img, and 0 if none matches. Nothing opens when picurls is null or
            // empty. Titles and times are sent empty, while piccounts and picnames go as the
            // message and name arrays.
            int position = 0;
            if (picurls != null && picurls.length > 0) {
                for (int i = 0; i < picurls.length; i++) {
                    if (img.equals(picurls[i])) {
                        position = i;
                    }
                }

                Intent imageIntent = new Intent(context, XinWenImagePagerActivity.class);
                imageIntent.putExtra("image_urls", picurls);
                imageIntent.putExtra("image_index", position);
                imageIntent.putExtra("image_title", "");
                imageIntent.putExtra("image_time", "");
                imageIntent.putExtra("image_msg", piccounts);
                imageIntent.putExtra("image_name", picnames);
                context.startActivity(imageIntent);
            }
        }


        @android.webkit.JavascriptInterface
        public void hrefto(String key_word, int j) {
            key_word.substring(Math.min(1, key_word.length()), key_word.length());
        }

    }


    // Redraws the WebView every 100 ms until the running thread is interrupted. If the interrupt
    // arrives during sleep, the catch sets the flag again, so the loop ends after one more
    // invalidate.
    class GameThread implements Runnable {

        @Override
        public void run() {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                webView.postInvalidate();
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the share SDK, which finishes some share flows only through this
        // callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first walks back through the WebView's history, and leaves the activity
        // only when there is no earlier page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
