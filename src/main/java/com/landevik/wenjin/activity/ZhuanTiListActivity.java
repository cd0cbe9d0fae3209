/*
 * Shows one topic page. initData posts the topic id and user to the detail endpoint, fills
 * XinWenZhuanTiBean from "data" and a list of XinWenZhuanTiListBean groups from "newsList", then
 * builds childData (group index to items) and hands both to MyExpandableAdapter, which expands
 * every group. initView and setViewData run inside that response callback, so the footer, collect
 * icon and header text are filled only after data arrives. A logged-in user collects through the
 * server; a guest only edits two local JSON-array text files by string splicing, and both files
 * keep their entries in the same order. Read state goes through the app-wide isReadingList: taps
 * add "专题"+id markers, and onResume copies them back onto the item beans. The static collect_flag,
 * topic_id and zhezhao are shared with the share popup, the comment dialog and any other instance
 * of this screen.
 */
package com.landevik.wenjin.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.landevik.wenjin.R;
import com.landevik.wenjin.app.AppApplication;
import com.landevik.wenjin.app.AppConstant;
import com.landevik.wenjin.base.BaseActivity;
import com.landevik.wenjin.bean.XinWenZhuanTiBean;
import com.landevik.wenjin.bean.XinWenZhuanTiListBean;
import com.landevik.wenjin.bean.XinWenZhuanTiListItemBean;
import com.landevik.wenjin.exploreexpress.UmengSharePopupwindow2;
import com.landevik.wenjin.netstate.NetWorkUtil;
import com.landevik.wenjin.utils.CallBackResponseContent;
import com.landevik.wenjin.utils.CySDKUtil;
import com.landevik.wenjin.utils.FileUtilCache;
import com.landevik.wenjin.utils.MemCacheHelper;
import com.landevik.wenjin.utils.SharePreferences;
import com.landevik.wenjin.utils.StatusBarUtil;
import com.landevik.wenjin.utils.TimeUtil;
import com.landevik.wenjin.utils.ToastFactory;
import com.landevik.wenjin.utils.UIUtils;
import com.landevik.wenjin.utils.UniversalImageLoadTool1;
import com.landevik.wenjin.utils.UniversalImageLoadTool;
import com.landevik.wenjin.utils.Utils;
import com.landevik.wenjin.utils.XutilsRequestUtil;
import com.landevik.wenjin.view.PingLunDialog;
import com.landevik.wenjin.view.RangeBar;
import com.landevik.wenjin.wigdet.SettingListener;
import com.landevik.wenjin.xlistview.XExpandableListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.TopicCountResp;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles footer taps for write_comment, collect, shared and iv_comment_num through onClick. As
 * the share listener, its four callbacks only report the outcome. As the SettingListener,
 * onSetting receives the share popup's collect and night-mode choices.
 */
public class ZhuanTiListActivity extends BaseActivity implements View.OnClickListener, UMShareListener, SettingListener {
    @ViewInject(R.id.mBack)
    private ImageView mBack;// 返回按钮
    @ViewInject(R.id.shared)
    private ImageView shared; // 分享
    @ViewInject(R.id.collect)
    private ImageView collect; // 收藏
    @ViewInject(R.id.write_comment)
    private TextView write_comment; // 写评论
    /**
     * initView shows this view only in night mode and hides it in day mode.
     */
    @ViewInject(R.id.mengceng)
    private View mengceng; // 遮罩
    @ViewInject(R.id.rl_more_comment)
    private RelativeLayout rl_more_pinglun;// 评论图案
    /**
     * Holds the comment count text. setCommentCount hides it for a zero count and otherwise writes
     * the number; mHandler can also hide or fill it.
     */
    @ViewInject(R.id.more_pinglun)
    private TextView more_pinglun;// 评论数量
    @ViewInject(R.id.progress)
    private ProgressBar mProgress;
    /**
     * Made visible only when the topic's cmtp equals "yes" exactly. Any other value, or a missing
     * one, hides the whole footer with its comment and collect controls.
     */
    @ViewInject(R.id.detail_foot_layout)
    private LinearLayout detail_foot_layout;
    /**
     * Collect state as "Y" or "N", passed to the share popup so it can show its own collect
     * button. Because it is static, all ZhuanTiListActivity instances share one value, so opening
     * a nested topic from a "zy" row overwrites it until this screen reloads or toggles again.
     */
    public static String collect_flag;
    /**
     * Set once in onCreate from Utils.getWindowsWidth; workChannelData divides it by the number of
     * groups.
     */
    private int mScreenWidth = 0;
    private int mChannlWidth = 0;
    /**
     * The list that carries the header view, the group rows and the child rows. Its
     * pull-to-refresh reruns initData, which replaces the adapter.
     */
    @ViewInject(R.id.liner_channel_content)
    private XExpandableListView mExpandableListView;
    /**
     * Same text as the literal key that changeViewMode uses both to store the screenshot in
     * MemCacheHelper and to start CaptureActivity.
     */
    public static final String KEY_SCREEN_CAPTURE = "KEY_SCREEN_CAPTURE";
    /**
     * Copied from CySDKUtil.TOPIC_ID just before the comment dialog opens; initData calls
     * CySDKUtil.getTopic_id once cmid is known. Because it is static, every instance of this
     * screen shares it.
     */
    public static long topic_id;
    /**
     * Static view that the setting button shows before the popup opens; the popup's dismiss
     * listener and onSetting hide it again. initView and onResume reassign it from the current
     * layout, and onDestroy clears it only when it still belongs to the activity being destroyed.
     */
    public static View zhezhao;
    /**
     * Guest-mode collect state. setViewData decides it by searching the local list file, and
     * collect() and onSetting flip it.
     */
    private boolean isCollect = false;
    /**
     * Rewritten contents for download_collect.txt and download_json.txt, which collect() builds
     * before writing. Because they are fields, they keep their text from one call to the next.
     */
    String result_json = null;
    String result_list = null;
    private String uid;
    private String token;
    private ImageView setting;
    private String url;
    /**
     * Logged-in collect state, "Y" or "N", taken from the server's isCollect in setViewData.
     * collect() reads it to choose between the cancel request and the add request.
     */
    private String status;
    private AppApplication app;
    private String type;
    /**
     * shareTitle, shareUrl and shareImag feed uShare.initShareParam. The response's shareTtl,
     * shareUrl and sharePic replace the values onCreate set.
     */
    private String shareTitle;
    private String shareContent;
    /**
     * Starts as the intent's picture and is replaced by the response's collectPic. It is the
     * picture that goes into json_list, the guest list entry.
     */
    private String picture;
    private String shareUrl;
    private String shareImag;
    /**
     * Share popup built once in onCreate. share() and the setting button reset its parameters with
     * initShareParam before every showing.
     */
    private UmengSharePopupwindow2 uShare;
    private String isLink;
    /**
     * Maps group index to item list, with keys 0..n-1 in listBeans order. The adapter receives
     * this same map, so read flags that onResume sets on its beans appear after
     * notifyDataSetChanged.
     */
    private Map<Integer, List<XinWenZhuanTiListItemBean>> childData;
    /**
     * Read once in onCreate for initView's colours. setViewData, setCommentCount and the adapter
     * ask the application for the night mode again on each call.
     */
    private boolean isNight;
    private String rlvc;
    /**
     * Identify the topic to the comment SDK. docId starts as the intent's id and becomes the
     * response's cmid after loading; docUrl keeps the fixed value set in onCreate.
     */
    private String docId = "";
    private String docUrl = "";
    private String par_str;
    private int count = 1;
    private String user;
    /**
     * Built lazily by showStartDialog and set back to null in onPause, so the first prompt after a
     * pause is a freshly built dialog.
     */
    private AlertDialog toLoginDialog;
    private boolean canComment;
    /**
     * Raw text of download_collect.txt and download_json.txt. onCreate reads them, and collect()
     * reads them again at the start of each guest toggle.
     */
    String fileRead;
    String fileRead_list;
    /**
     * json is this topic's entry in download_collect.txt and json_list its entry in
     * download_json.txt. collect() removes entries by replacing this exact text, so the format
     * must match the text stored in the files character for character.
     */
    String json;
    String json_list;
    private PopupWindow fontDialog;
    /**
     * Application-wide list of read markers, each "专题" followed by an item id. Row and image taps
     * add to it, and onResume turns matching markers into read flags on the item beans.
     */
    private ArrayList<String> isReadingList;
    /**
     * Flat list position of the inline video row last bound by the sp branch, or 0 when none has
     * been recorded. onScroll releases playback once this position leaves the visible range.
     */
    private int currentPositon = 0;
    /**
     * Latest firstVisibleItem and visibleItemCount from onScroll. The zwsp inline-video branch
     * combines them into currentPositon.
     */
    private int currentParentPositon = 0;
    private int currentCount = 0;
    @ViewInject(R.id.iv_comment_num)
    private ImageView iv_comment_num;
    private List<String> groupData;
    /**
     * Stays null until the first response. onResume checks it so that it skips re-marking read
     * state before any data exists.
     */
    private ArrayList<XinWenZhuanTiListBean> listBeans;
    private TextView title;
    private TextView zt_desc;
    /**
     * Topic id from the intent. It is sent with the detail and collect requests, written into both
     * local entries, and handed to the adapter for the ZTMoreActivity links.
     */
    private String id;
    private String pubtime;
    private String titleStyle;
    private String source;
    private String classify;
    private RangeBar seek;
    private String list_title;
    /**
     * These three views belong to the inflated list header, not the activity layout, so they are
     * found through hearderViewLayout.
     */
    private ImageView zt_top_image;
    /**
     * Replaced by a fresh bean on every response. It is null before the first one, and
     * setCommentCount and setViewData depend on that.
     */
    private XinWenZhuanTiBean ztBean;
    /**
     * Inflated in onCreate and added as the list's header view, so it scrolls with the rows and
     * counts as one row in the flat positions used for video tracking.
     */
    private LinearLayout hearderViewLayout;
    private ListView topList;
    /**
     * Rebuilt by workChannelData on every load. onResume calls notifyDataSetChanged on it only
     * when it exists.
     */
    MyExpandableAdapter myAdpter;

    /**
     * Page background that initView colours by mode; share() anchors its popup on this id in a
     * freshly inflated copy of the layout.
     */
    @ViewInject(R.id.zt_bg)
    private LinearLayout zt_bg;

    /**
     * Message 1 hides the comment count. Message 2 shows it with msg.obj as the text, so that obj
     * must be a String or the cast throws ClassCastException.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    more_pinglun.setVisibility(View.GONE);
                    break;
                // The count view is made visible before the text is set, so a count that was
                // hidden for zero reappears with the new value.
                case 2:
                    String str = (String) msg.obj;
                    more_pinglun.setVisibility(View.VISIBLE);
                    more_pinglun.setText(str);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the content view must be set before inject fills the @ViewInject fields,
        // and the header must be added to the list before an adapter is set, which happens later
        // in workChannelData.
        super.onCreate(savedInstanceState);
        // Colours the status bar to match the top bar before the layout is attached.
        StatusBarUtil.setWindowStatusBarColor(ZhuanTiListActivity.this, R.color.zxs_xw_top_bg);
        setContentView(R.layout.xinwen_activity_zhuan_ti);
        ViewUtils.inject(ZhuanTiListActivity.this);
        app = AppApplication.getApp();
        // Keeps a reference to the application's read list; markers added by the adapter land in
        // that shared list.
        isReadingList = AppApplication.getIsReading();
        // Inflated with a null parent, so the header root's layout parameters from XML are not
        // applied; the list supplies its own when the header is added.
        hearderViewLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.expandablelistview_headview, null);
        zt_top_image = (ImageView) hearderViewLayout.findViewById(R.id.zt_top_image);
        title = (TextView) hearderViewLayout.findViewById(R.id.title);
        zt_desc = (TextView) hearderViewLayout.findViewById(R.id.zt_desc);
        // ListView on older Android versions accepts headers only before setAdapter. The adapter
        // arrives later, inside the response, so adding the header here keeps that order.
        mExpandableListView.addHeaderView(hearderViewLayout);
        mExpandableListView.setXListViewListener(new XExpandableListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Stops any inline video before the list is rebuilt, because the adapter is
                // replaced and the player views will be bound again.
                JCVideoPlayer.releaseAllVideos();
                initData();
                // initData only starts the request, so the refresh header collapses at once,
                // before the new data arrives, and the refresh time marks the start of the
                // request.
                mExpandableListView.stopRefresh();
                mExpandableListView.setRefreshTime(System.currentTimeMillis());
            }

            @Override
            public void onLoadMore() {

            }
        });

        mExpandableListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            // Records the visible window for the zwsp branch and releases playback once the
            // tracked video row leaves it.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                currentParentPositon = firstVisibleItem;
                currentCount = visibleItemCount;
                // release the playing video once its item has scrolled out of view
                if (currentPositon != 0) {
                    // Playback is kept while currentPositon lies between one row above the window
                    // and two rows past its end. With firstVisibleItem 5 and 4 visible rows the
                    // kept range is 4 to 11, so a video at 3 or at 12 is released.
                    if (currentPositon < firstVisibleItem - 1 || currentPositon > firstVisibleItem + visibleItemCount + 2) {
                        JCVideoPlayer.releaseAllVideos();
                    }
                }
            }
        });

        // Night mode is read once here for initView's colours; a later switch goes through
        // changeViewMode.
        isNight = AppApplication.getApp().isNightMode();
        // Read with an empty default. An empty user makes setViewData take the collect state from
        // the local files instead of from the server's isCollect.
        user = SharePreferences.getUserId(this, "");
        Intent intent = getIntent();
        // The same intent id serves as the request id, the local entry id and the initial docId.
        id = intent.getStringExtra("id");
        titleStyle = intent.getStringExtra("titleStyle");
        pubtime = intent.getStringExtra("pubtime");
        source = intent.getStringExtra("source");
        picture = intent.getStringExtra("picture");
        // The intent picture is the share image until the response's sharePic replaces it.
        shareImag = picture;
        // list_title has not been assigned at this point, so shareTitle stays null until a
        // response carries shareTtl.
        shareTitle =  list_title;
        docId = intent.getStringExtra("id");
        // A fixed value: when the comment SDK is asked for counts and comment lists, only docId
        // differs between topics.
        docUrl = "http://dw2.newsportal.example/portal/specialTopic?id=2130";
        classify = intent.getStringExtra("classify");
        type = intent.getStringExtra("type");
        isLink = intent.getStringExtra("isLink");
        // The popup is built before any response, so the title it gets here is null;
        // initShareParam supplies the loaded values before each showing.
        uShare = new UmengSharePopupwindow2(this, id, "zy",list_title,picture);
        uShare.setUMShareListener(this);
        uShare.setOnSettingListener(this);
        // Hiding zhezhao on dismiss undoes the setVisibility(VISIBLE) done by the setting button
        // when it opened the popup.
        uShare.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                zhezhao.setVisibility(View.GONE);
            }
        });
        // Guest entry for download_json.txt. Its spaces and newlines are part of the contract:
        // setViewData searches for the text "id": "<id>" with one space after the colon, and
        // collect() removes the entry by exact replacement. A null title is concatenated as the
        // text null, and initData rebuilds the entry when collectTtl arrives.
        json_list = "{\n" +
                "            \"picture\": \"" + picture + "\",\n" +
                "            \"id\": \"" + id + "\",\n" +
                "            \"classify\": \"zy\",\n" +
                "            \"title\": \"" + list_title + "\"\n" +
                "        }";
        // Entry for download_collect.txt. Every entry contains the word docid exactly once, which
        // is how collect() counts the entries in that file.
        json = "{\"docid\":\"" + id + "\",\"classify\":\"zy\"}";
        collect = (ImageView) findViewById(R.id.collect);
        // Read once here for setViewData's guest check. collect() reads both files again before
        // editing them, so changes made meanwhile by other screens are seen.
        fileRead = FileUtilCache.readNewsFile(ZhuanTiListActivity.this, "download_collect.txt");
        fileRead_list = FileUtilCache.readNewsFile(ZhuanTiListActivity.this, "download_json.txt");
        // The back button only finishes the activity; the hardware back key goes through
        // onBackPressed and its slide animation.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mScreenWidth = Utils.getWindowsWidth(this);
        // Starts the detail request. Everything that depends on the response, initView included,
        // runs in its callback.
        initData();
    }

    /**
     * Runs from the response callback on every load, so a pull-to-refresh reattaches every
     * listener and reapplies the night colours. It must follow a response, because setCommentCount
     * and the footer read ztBean.
     */
    private void initView() {
        zhezhao = findViewById(R.id.zhezhao);
        setting = (ImageView) findViewById(R.id.detail_setting);
        // Setting button: shows zhezhao, prepares the share values, and opens the popup in its
        // "notextsize" mode with the current collect_flag, so the popup starts from this screen's
        // collect state.
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("是不是收藏", collect_flag + "***");
                zhezhao.setVisibility(View.VISIBLE);
                // An empty or missing share image falls back to a fixed logo image address.
                if (shareImag == null || "".equals(shareImag)) {
                    shareImag = "http://dw.newsportal.example/portal/resource/img/logo.png";
                }
                // Each value gets trailing spaces before it is handed over, so a null title or URL
                // arrives as the text null plus spaces rather than as a null reference.
                uShare.initShareParam("问津客户端", shareTitle + "  ", shareImag + " ", shareUrl + " ");
                uShare.showPopupwindow("notextsize", collect_flag, "");
                // The anchor comes from a separately inflated detail layout; only its view is
                // passed to showAtLocation together with bottom-centre gravity.
                View xinwenContent = LayoutInflater.from(activity).inflate(R.layout.xinwen_activity_news_detailes, null);
                View parent = xinwenContent.findViewById(R.id.relate_news_detail_layout);
                uShare.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }

        });

        // Night mode shows mengceng and applies the dark footer and page backgrounds with the
        // night write_comment shape; day mode hides mengceng and uses white.
        if (isNight) {
            mengceng.setVisibility(View.VISIBLE);
            detail_foot_layout.setBackgroundColor(getResources().getColor(R.color.simple_333333));
            zt_bg.setBackgroundColor(getResources().getColor(R.color.zt_bg));
            write_comment.setBackground(getResources().getDrawable(R.drawable.shape_line_corner_pinglun_list_night));
        } else {
            mengceng.setVisibility(View.GONE);
            zt_bg.setBackgroundColor(getResources().getColor(R.color.white));
            detail_foot_layout.setBackgroundColor(getResources().getColor(R.color.white));
            write_comment.setBackground(getResources().getDrawable(R.drawable.shape_line_corner_pinglun_list));
        }

        // Returning true consumes group taps, so the groups that workChannelData expands cannot be
        // collapsed by the user.
        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        // Removes the expand arrow, since groups cannot collapse.
        mExpandableListView.setGroupIndicator(null);
        shared.setOnClickListener(this);
        write_comment.setOnClickListener(this);
        collect.setOnClickListener(this);
        iv_comment_num.setOnClickListener(this);
        // The first count request that sees ztBean, because initView runs only after the bean has
        // been filled.
        setCommentCount();
    }

    /**
     * The slide-in-left, slide-out-right pair is applied after back navigation starts, so it
     * replaces the default exit animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * 获取评论条数
     */
    private void setCommentCount() {
        // Asks the comment SDK for the count of the topic given by docId and docUrl. Before the
        // response, docId is still the intent id; afterwards it is cmid. The 0L argument is passed
        // through unchanged.
        CyanSdk.getInstance(ZhuanTiListActivity.this).getCommentCount(docId, docUrl, 0L, new CyanRequestListener<TopicCountResp>() {
            @Override
            public void onRequestSucceeded(TopicCountResp data) {
                // The count is compared as text, so a count of 0 hides the number. Any other count
                // is applied only when ztBean exists, so a call from onResume before the first
                // response changes nothing.
                if ("0".equals(String.valueOf(data.count))) {
                    more_pinglun.setVisibility(View.GONE);

                } else {
                    if (ztBean != null) {
                        // For cmtp "yes" both modes use the comment_white icon and differ only in
                        // the write_comment background.
                        if ("yes".equals(ztBean.getCmtp())) {
                            if (AppApplication.getApp().isNightMode()) {
                                write_comment.setBackgroundResource(R.drawable.shape_line_corner_pinglun_list_night);
                                ((ImageView) findViewById(R.id.iv_comment_num)).setImageResource(R.drawable.comment_white);
                            } else {
                                write_comment.setBackgroundResource(R.drawable.shape_line_corner_pinglun_list);
                                ((ImageView) findViewById(R.id.iv_comment_num)).setImageResource(R.drawable.comment_white);
                            }
                        } else {
                            // Other cmtp values use the "_no" backgrounds and the comment_night
                            // icon in both modes.
                            if (AppApplication.getApp().isNightMode()) {
                                write_comment.setBackgroundResource(R.drawable.shape_line_corner_pinglun_list_night_no);
                                ((ImageView) findViewById(R.id.iv_comment_num)).setImageResource(R.drawable.comment_night);
                            } else {
                                write_comment.setBackgroundResource(R.drawable.shape_line_corner_pinglun_list_no);
                                ((ImageView) findViewById(R.id.iv_comment_num)).setImageResource(R.drawable.comment_night);
                            }
                        }
                        // Only the text is written here; the view's visibility is left as it was.
                        more_pinglun.setText(String.valueOf(data.count));
                    }
                }
            }

            @Override
            public void onRequestFailed(CyanException e) {
                // A failed count request is only logged, and the footer keeps its current state.
                Log.e("获取评论失败", e.toString() + "****");
            }
        });
    }


    /**
     * Loads the topic detail. Each response replaces ztBean and listBeans, rebuilds childData and
     * the adapter, and reruns initView and setViewData. A failed request only hides the progress
     * bar and shows a toast, leaving the current page as it was.
     */
    @SuppressLint("UseSparseArrays")
    private void initData() {
        // The progress bar is hidden again by both callbacks, so it stays visible for the whole
        // request.
        mProgress.setVisibility(View.VISIBLE);
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", id);
        params.addBodyParameter("user", user);
        // The user id is sent even when empty; a collected flag comes back only for a user the
        // server knows.
        params.addBodyParameter("dtp", "1");
        XutilsRequestUtil.requestParamsData(params, AppConstant.ZXS_ZT_DETAIL_URL,
                new CallBackResponseContent() {

                    @Override
                    public void getResponseContent(String result) {
                        // Created before parsing, so even a response without "data" leaves a
                        // non-null, empty ztBean for initView and setViewData.
                        ztBean = new XinWenZhuanTiBean();
                        listBeans = new ArrayList<XinWenZhuanTiListBean>();

                        try {
                            JSONObject obj = new JSONObject(result);
                            // The data value is read as a string and parsed again, which works
                            // whether data arrives as a nested object or as a string holding one.
                            if (obj.has("data")) {
                                JSONObject object = new JSONObject(obj.getString("data"));
                                // Every header field is optional: a key missing from data leaves
                                // that bean value unset.
                                if (object.has("banner")) {
                                    ztBean.setBanner(object.getString("banner"));
                                }
                                if (object.has("descTitle")) {
                                    ztBean.setDescTitle(object.getString("descTitle"));
                                }
                                if (object.has("bannerDft")) {
                                    ztBean.setBannerDft(object.getString("bannerDft"));
                                }
                                // desc serves both as the header description and as shareContent.
                                if (object.has("desc")) {
                                    ztBean.setDesc(object.getString("desc"));
                                    shareContent = object.getString("desc");
                                }
                                if (object.has("title")) {
                                    ztBean.setTitle(object.getString("title"));
                                }
                                if (object.has("id")) {
                                    ztBean.setId(object.getString("id"));
                                }
                                if (object.has("isCollect")) {
                                    ztBean.setIsCollect(object.getString("isCollect"));
                                }
                                if (object.has("cmtp")) {
                                    ztBean.setCmtp(object.getString("cmtp"));
                                }
                                // The footer is shown only when cmtp equals "yes"; any other
                                // value, or none, hides it.
                                if ("yes".equals(ztBean.getCmtp())) {
                                    detail_foot_layout.setVisibility(View.VISIBLE);
                                } else {
                                    detail_foot_layout.setVisibility(View.GONE);
                                }

                                if (object.has("cmid")) {
                                    ztBean.setCmid(object.getString("cmid"));
                                }
                                // shareUrl is kept both in the bean and in the field that the
                                // share popup reads.
                                if (object.has("shareUrl")) {
                                    ztBean.setShareUrl(object.getString("shareUrl"));
                                    shareUrl = object.getString("shareUrl");
                                }
                                if (object.has("picture")) {
                                    ztBean.setPicture(object.getString("picture"));
                                }
                                // sharePic, shareTtl and collectPic only update activity fields.
                                // collectPic becomes the picture in the guest list entry built
                                // below.
                                if (object.has("sharePic")) {
                                    shareImag = object.getString("sharePic");
                                }
                                if (object.has("shareTtl")) {
                                    shareTitle = object.getString("shareTtl");
                                }
                                if (object.has("collectPic")) {
                                    picture = object.getString("collectPic");
                                }
                                // collectTtl sets list_title and rebuilds json_list with the
                                // loaded picture and title. The text matches the onCreate template
                                // exactly, because entries written with it are later removed by
                                // exact replacement.
                                if (object.has("collectTtl")) {
                                    ztBean.setCollectTtl(object.getString("collectTtl"));
                                    list_title = object.getString("collectTtl");
                                    json_list =   "{\n"
                                            +"            \"picture\": \"" + picture + "\",\n"
                                            +"            \"id\": \"" + id + "\",\n"
                                            +"            \"classify\": \"" + "zy" + "\",\n"
                                            +"            \"title\": \"" + list_title + "\"\n"
                                            +"        }";

                                }
                                // From here on the comment SDK is addressed with cmid instead of
                                // the intent id, both for the count and for the comment list page.
                                docId = ztBean.getCmid();
                                // Asks for the comment topic id of this cmid; write_comment later
                                // reads it from CySDKUtil.TOPIC_ID.
                                CySDKUtil.getTopic_id(ZhuanTiListActivity.this, docId, docUrl);
                            } else {
                                // Shown when the response has no data object; the page is still
                                // styled below from the empty bean.
                                ToastFactory.getToast(ZhuanTiListActivity.this, "获取数据失败");
                            }
                            // Runs whether or not data was present, so the footer and header are
                            // styled even from an empty bean, and every listener is attached
                            // before the rows appear.
                            initView();
                            setViewData();
                            // newsList is read from the top level of the response, next to data.
                            // getJSONArray throws when it is missing, which skips the rest of the
                            // parse.
                            JSONArray array = obj.getJSONArray("newsList");
                            for (int i = 0; i < array.length(); i++) {
                                XinWenZhuanTiListBean listBean = new XinWenZhuanTiListBean();
                                JSONObject objectList = array.getJSONObject(i);
                                // Group fields are optional, like the header fields.
                                if (objectList.has("colname")) {
                                    listBean.setColname(objectList.getString("colname"));
                                }
                                if (objectList.has("id")) {
                                    listBean.setId(objectList.getString("id"));
                                }
                                if (objectList.has("exid")) {
                                    listBean.setExid(objectList.getString("exid"));
                                }
                                if (objectList.has("newstype")) {

                                    listBean.setNewstype(objectList.getString("newstype"));
                                }
                                // Each group must carry a list array; getJSONArray throws
                                // otherwise and parsing stops at this group.
                                JSONArray arrayItem = objectList.getJSONArray("list");
                                ArrayList<XinWenZhuanTiListItemBean> itemBeans = new ArrayList<XinWenZhuanTiListItemBean>();

                                // Groups whose newstype is "sss" are dropped entirely. getString
                                // throws when newstype is absent, which also ends the parse.
                                if (!objectList.getString("newstype").equals("sss")) {
                                    for (int j = 0; j < arrayItem.length(); j++) {
                                        // Every item field is optional. Absent keys leave the
                                        // value unset, and the adapter checks values for null,
                                        // empty and the text null before showing them.
                                        XinWenZhuanTiListItemBean itemBean = new XinWenZhuanTiListItemBean();
                                        JSONObject objectItem = arrayItem.getJSONObject(j);
                                        if (objectItem.has("appPic3")) {
                                            itemBean.setAppPic3(objectItem.getString("appPic3"));
                                        }
                                        if (objectItem.has("classify")) {
                                            itemBean.setClassify(objectItem.getString("classify"));
                                        }
                                        if (objectItem.has("isLink")) {
                                            itemBean.setIsLink(objectItem.getString("isLink"));
                                        }
                                        if (objectItem.has("appPic2")) {
                                            itemBean.setAppPic2(objectItem.getString("appPic2"));
                                        }
                                        if (objectItem.has("picCount")) {
                                            itemBean.setPicCount(objectItem.getString("picCount"));
                                        }
                                        if (objectItem.has("appPic1")) {
                                            itemBean.setAppPic1(objectItem.getString("appPic1"));
                                        }
                                        if (objectItem.has("source")) {
                                            itemBean.setSource(objectItem.getString("source"));
                                        }
                                        if (objectItem.has("video")) {
                                            itemBean.setVideo(objectItem.getString("video"));
                                        }
                                        if (objectItem.has("title")) {
                                            itemBean.setTitle(objectItem.getString("title"));
                                        }
                                        if (objectItem.has("readCount")) {
                                            itemBean.setReadCount(objectItem.getString("readCount"));
                                        }
                                        if (objectItem.has("picture")) {
                                            itemBean.setPicture(objectItem.getString("picture"));
                                        }
                                        if (objectItem.has("isLive")) {
                                            itemBean.setIsLive(objectItem.getString("isLive"));
                                        }
                                        if (objectItem.has("topicColumn")) {
                                            itemBean.setTopicColumn(objectItem.getString("topicColumn"));
                                        }
                                        if (objectItem.has("pubtime")) {
                                            itemBean.setPubtime(objectItem.getString("pubtime"));
                                        }
                                        if (objectItem.has("topicName")) {
                                            itemBean.setTopicName(objectItem.getString("topicName"));
                                        }
                                        if (objectItem.has("titleStyle")) {
                                            itemBean.setTitleStyle(objectItem.getString("titleStyle"));
                                        }
                                        if (objectItem.has("id")) {
                                            itemBean.setId(objectItem.getString("id"));
                                        }
                                        if (objectItem.has("showType")) {
                                            itemBean.setShowType(objectItem.getString("showType"));
                                        }
                                        if (objectItem.has("status")) {
                                            itemBean.setStatus(objectItem.getString("status"));
                                        }
                                        // Items keep the server's order, which becomes the child
                                        // order in the adapter.
                                        itemBeans.add(itemBean);
                                    }

                                    // Only groups other than "sss" reach listBeans, so adapter
                                    // group positions count the kept groups, not the server's
                                    // indexes. E.g. server groups A, sss, B give positions 0 for A
                                    // and 1 for B.
                                    listBean.setItemBeans(itemBeans);
                                    listBeans.add(listBean);
                                }

                            }

                        } catch (JSONException e) {
                            // A parse error ends parsing but keeps the groups already added, so
                            // the page shows whatever was read before the bad element.
                            e.printStackTrace();
                        }

                        // Keys follow listBeans order; e.g. three kept groups give keys 0, 1 and
                        // 2. getChildView and onResume both index the map by group position.
                        childData = new HashMap<>();
                        for (int j = 0; j < listBeans.size(); j++) {
                            childData.put(j, listBeans.get(j).getItemBeans());
                        }
                        // Builds a new adapter from this response and expands its groups.
                        workChannelData(listBeans);

                        mProgress.setVisibility(View.GONE);

                    }

                    @Override
                    public void getFailContent(String result) {
                        // A network failure hides the progress bar and keeps the page that was
                        // already showing.
                        mProgress.setVisibility(View.GONE);
                        Toast.makeText(ZhuanTiListActivity.this, "网络连接失败,请稍后重试", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Fills the header and footer from ztBean: the collect icon and flags, the comment controls,
     * the banner, the title and the description.
     */
    private void setViewData() {

        // Logged-in users take the collect state from the server's isCollect, where "Y" means
        // collected; any other value shows as not collected.
        if (user != null && !"".equals(user)) {
            if ("Y".equals(ztBean.getIsCollect())) {
                collect.setImageResource(R.drawable.img_viewpager_collection_yes);
                status = "Y";
                collect_flag = "Y";
            } else {
                collect.setImageResource(R.drawable.img_viewpager_collection_no_white);
                status = "N";
                collect_flag = "N";
            }
        } else {
            // Guests take it from download_json.txt. When that file is empty or could not be read,
            // this branch changes neither the collect fields nor the icon.
            if (fileRead_list != null && !"".equals(fileRead_list)) {
                //收藏
                Log.e("fileRead+id", id + "&&&&" + fileRead_list + "****");
                // Only an entry whose own id field is this id counts as collected.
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


        }


        // ztBean is set before this method runs, since initData creates it before calling
        // setViewData.
        if (ztBean != null) {
            if ("yes".equals(ztBean.getCmtp())) {
                if (AppApplication.getApp().isNightMode()) {
                    write_comment.setBackgroundResource(R.drawable.shape_line_corner_pinglun_list_night);
                    ((ImageView) findViewById(R.id.iv_comment_num)).setImageResource(R.drawable.comment_white);
                } else {
                    write_comment.setBackgroundResource(R.drawable.shape_line_corner_pinglun_list);
                    ((ImageView) findViewById(R.id.iv_comment_num)).setImageResource(R.drawable.comment_white);
                }
            } else {

                // For other cmtp values the write_comment text colour changes instead of its
                // background, and the icon becomes comment_night.
                if (AppApplication.getApp().isNightMode()) {
                    write_comment.setTextColor(getResources().getColor(R.color.ss_progressbar_color));
                    ((ImageView) findViewById(R.id.iv_comment_num)).setImageResource(R.drawable.comment_night);
                } else {

                    write_comment.setTextColor(getResources().getColor(R.color.zxs_pinglun_time));
                    ((ImageView) findViewById(R.id.iv_comment_num)).setImageResource(R.drawable.comment_night);

                }

            }
            // Picks the header image: banner when it holds real text, otherwise bannerDft. With a
            // banner the title text is hidden; with the default image the title is shown.
            String picurl = null;
            // The server may send the literal text null, which this check treats like an empty
            // value, as does the adapter.
            if (ztBean.getBanner() != null && !"".equals(ztBean.getBanner()) && !"null".equals(ztBean.getBanner())) {
                picurl = ztBean.getBanner();
                title.setVisibility(View.GONE);
            } else {
                picurl = ztBean.getBannerDft();
                title.setVisibility(View.VISIBLE);
                title.setText(ztBean.getTitle());
            }
            if (picurl != null && picurl.contains("https://")) {
                picurl = picurl.replace("https://", "http://");
            }
            // placehold16_9 is passed as the placeholder resource for the header image.
            UniversalImageLoadTool.disPlay(picurl, zt_top_image, ZhuanTiListActivity.this, R.drawable.placehold16_9);
            // The description is shown only when desc holds real text. When descTitle also holds
            // real text, it is put in front and coloured.
            if (ztBean.getDesc() != null && !"".equals(ztBean.getDesc()) && !"null".equals(ztBean.getDesc())) {
                zt_desc.setVisibility(View.VISIBLE);
                if (ztBean.getDescTitle() != null && !"".equals(ztBean.getDescTitle()) && !"null".equals(ztBean.getDescTitle())) {

                    // descTitle and desc are joined with two spaces; e.g. "Intro" and "Body" give
                    // "Intro  Body". Because temp starts with descTitle, fstart is 0 and fend is
                    // its length, 5 here, so exactly "Intro" turns zt_blue.
                    String temp = ztBean.getDescTitle() + "  " + ztBean.getDesc();
                    int fstart = temp.indexOf(ztBean.getDescTitle());
                    int fend = fstart + ztBean.getDescTitle().length();
                    SpannableStringBuilder style = new SpannableStringBuilder(temp);
                    // SPAN_EXCLUSIVE_INCLUSIVE would extend the colour to text inserted right
                    // after the title. Nothing is inserted later, so only the title is coloured.
                    style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.zt_blue)), fstart, fend,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    zt_desc.setText(style);

                } else {
                    String temp = ztBean.getDesc();
                    zt_desc.setText(temp);

                }

            } else {
                zt_desc.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Builds the adapter for the parsed groups and expands every group.
     */
    private void workChannelData(List<XinWenZhuanTiListBean> list) {


        int size = list.size();

        // an empty list would divide by zero
        if (size > 0) {
            // For example, 1080 pixels and 3 groups give 1080 / 3 + 20 = 380.
            mChannlWidth = mScreenWidth / size + 20;
        }


        // The adapter shares listBeans and childData with the activity instead of copies, so
        // onResume's read flags reach it.
        myAdpter = new MyExpandableAdapter(
                ZhuanTiListActivity.this,
                list, childData, id);
        mExpandableListView.setAdapter(myAdpter);

        // Every group is expanded here. Group taps are consumed in initView, so they stay
        // expanded.
        for (int i = 0; i < myAdpter.getGroupCount(); i++) {
            mExpandableListView.expandGroup(i);
        }
    }

    /**
     * Sends footer taps on by view id; any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.write_comment:
                write_comment();
                break;
            case R.id.collect:
                collect();
                break;
            case R.id.shared:
                share();
                break;
            case R.id.iv_comment_num:
                // The count icon opens the comment list only for cmtp "yes", compared ignoring
                // case, while the footer itself needs an exact "yes".
                if ("yes".equalsIgnoreCase(ztBean.getCmtp())) {

                    morePinglun();
                }
                break;
            default:
                break;
        }
    }

    //跳转到更多评论页面
    private void morePinglun() {

        // Passes docId and docUrl, so after loading the comment list opens for cmid.
        Intent intent = new Intent(ZhuanTiListActivity.this, XinWenPingLunActivity.class);
        intent.putExtra("id", docId);
        intent.putExtra("url", docUrl);
        startActivity(intent);

    }

    /**
     * Toggles collection. A logged-in user goes through the server and, on cancel, also strips
     * this topic from the local files; a guest only edits the two local files. The files hold JSON
     * arrays whose entries are appended in step, so an entry's place in download_collect.txt
     * stands for its place in download_json.txt.
     */
    private void collect() {
    	String userid=SharePreferences.getUserId(
				ZhuanTiListActivity.this, "");
		// The user id is read again here, so a login made after onCreate takes effect.
		if(userid!=null&&!"".equals(userid)){
    	// status "Y" means collected, so this branch sends isCollect "N" to cancel.
    	if("Y".equals(status)){//已经收藏了
    		RequestParams params = new RequestParams();
    		params.addBodyParameter("user", userid);
    		params.addBodyParameter("id", id);
    		params.addBodyParameter("isCollect", "N");
    		params.addBodyParameter("classify", "zy");
    		// Add and cancel go to the same endpoint and differ only in the isCollect value;
    		// classify "zy" goes with both.
    		XutilsRequestUtil
            .requestParamsData(
                    params,
                    "http://api.newsapp.example/TrsAppServer/ownNewsCol/getOwnCollectNews.action",
                    new CallBackResponseContent() {
                        @Override
                        public void getResponseContent(String result) throws Exception {
                            JSONObject jsonobj = new JSONObject(result);
                            String msgcode = jsonobj.getString("msgcode");
                            // msgcode "0" means success. Any other code shows the failure toast
                            // and leaves the state unchanged.
                            if ("0".equals(msgcode)) {
                                ToastFactory.getToast(ZhuanTiListActivity.this,
                                        "取消收藏成功").show();
                            	status="N";
                            	collect_flag="N";
                            	collect.setImageResource(R.drawable.img_viewpager_collection_no_white);
                        // After a server cancel, the topic is also removed from the local files
                        // whenever download_collect.txt contains the id text.
                        if(fileRead!=null&&fileRead.contains(id)){
                    		int cnt=0;
                    		int offset=0;
                    		// Counts entries by counting "docid" and moving past each match so
                    		// none is counted twice; e.g. [{"docid":"1",...},{"docid":"2",...}]
                    		// gives 2.
                    		while((offset = fileRead.indexOf("docid", offset))!= -1){
                    			offset=offset+"docid".length();
                    			cnt++;
                    		}
                    		if(cnt==0){
                    			;
                    		}else if(cnt==1){
                    			fileRead="";
                    			fileRead_list="";
                    		}else if(cnt>=2){
                    			// m is where this topic's entry starts in download_collect.txt.
                    			// Index 1 means it directly follows the opening bracket, so it is
                    			// the first entry; 2 or more means a comma precedes it.
                    			int m=fileRead.indexOf(json,0);
                    			Log.e("m是什么", m+"****");
                    			// Not the first entry: the comma before it is removed too, so
                    			// "[A,B]" without B becomes "[A]". As the first entry the comma
                    			// after it goes instead, so "[B,A]" becomes "[A]".
                    			if(m>=2){
                    				// The list file is trimmed and matched against the trimmed
                    				// json_list, so surrounding whitespace is ignored, but the
                    				// newlines and spaces inside the entry must still match the
                    				// stored text.
                    				result_list=fileRead_list.trim().replace(","+json_list.trim(), "");
                    				result_json=fileRead.replace(","+json, "");
                    			}else{
                    				result_list=fileRead_list.trim().replace(json_list.trim()+",", "");
                    				result_json=fileRead.replace(json+",", "");
                    			}
                    		}
                    		// An empty or null result writes an empty file rather than leaving the
                    		// old content.
                    		if(result_json!=null&&!"".equals(result_json)){
                    			 FileUtilCache.writeNewsFile(ZhuanTiListActivity.this, "download_collect.txt", result_json);
                    		}else{
                    			FileUtilCache.writeNewsFile(ZhuanTiListActivity.this, "download_collect.txt", "");
                    		}	
                    		if(result_list!=null&&!"".equals(result_list)){
                    			  FileUtilCache.writeNewsFile(ZhuanTiListActivity.this, "download_json.txt", result_list);
                    		}else{
                    			FileUtilCache.writeNewsFile(ZhuanTiListActivity.this, "download_json.txt", "");
                    		}
                    		
                    		// isCollect is cleared as well, so the guest state agrees with the
                    		// server after a logged-in cancel.
                    		collect.setImageResource(R.drawable.img_viewpager_collection_no_white);
                    		isCollect=false;
                    	}
                            } else {
                                // The server refused: status, collect_flag and the icon stay as
                                // they were.
                                ToastFactory.getToast(ZhuanTiListActivity.this,
                                        "取消收藏失败").show();
                            }
                        }

                        @Override
                        public void getFailContent(String result) {
                            ToastFactory.getToast(ZhuanTiListActivity.this,
                                    "取消收藏失败").show();
                        }
                    });
    	}else{
    		// Not collected: sends isCollect "Y". A logged-in add does not touch the local files.
    		RequestParams params = new RequestParams();
    		params.addBodyParameter("user", userid);
    		params.addBodyParameter("id", id);
    		params.addBodyParameter("isCollect", "Y");
    		params.addBodyParameter("classify", "zy");
    		Log.e("user    ", userid+"***");
    		XutilsRequestUtil
            .requestParamsData(
                    params,
                    "http://api.newsapp.example/TrsAppServer/ownNewsCol/getOwnCollectNews.action",
                    new CallBackResponseContent() {
                        @Override
                        public void getResponseContent(String result) throws Exception {
                            JSONObject jsonobj = new JSONObject(result);
                            String msgcode = jsonobj.getString("msgcode");
                            // Success sets status and collect_flag to "Y", so the next tap cancels
                            // and the share popup shows the item as collected.
                            if ("0".equals(msgcode)) {
                                ToastFactory.getToast(ZhuanTiListActivity.this,
                                        "收藏成功").show();
                            	status="Y";
                            	collect_flag="Y";
                            	collect.setImageResource(R.drawable.img_viewpager_collection_yes);
                            } else {
                                ToastFactory.getToast(ZhuanTiListActivity.this,
                                        "收藏失败").show();
                            }
                        }

                        @Override
                        public void getFailContent(String result) {
                            // A request failure leaves status unchanged, so the next tap tries to
                            // add again.
                            ToastFactory.getToast(ZhuanTiListActivity.this,
                                    "收藏失败").show();
                        }
                    });
		}
    	}else{
    		// Both files are read again so that entries other screens added or removed since
    		// onCreate are included before editing.
    		fileRead = FileUtilCache.readNewsFile(ZhuanTiListActivity.this, "download_collect.txt");
    		fileRead_list = FileUtilCache.readNewsFile(ZhuanTiListActivity.this, "download_json.txt");
    		// isCollect true: remove this topic's entry from both files.
    		if(isCollect){
    		int cnt=0;
    		int offset=0;
    		// The same docid count as the logged-in cleanup, used to tell a single entry from
    		// several.
    		while((offset = fileRead.indexOf("docid", offset))!= -1){
    			offset=offset+"docid".length();
    			cnt++;
    		}
    		// With exactly one entry the files are written empty rather than edited, so no "[]" or
    		// stray comma is left behind.
    		if(cnt==1){
    			result_json="";
    			result_list="";
    		}else{
    			// Where json sits in the collect file decides which comma goes, and the same side
    			// is used for the list file, relying on the shared entry order. Unlike the
    			// logged-in path, neither file is trimmed here.
    			int m=fileRead.indexOf(json,0);
    			Log.e("m是什么", m+"****");
    			if(m>=2){
    				result_list=fileRead_list.replace(","+json_list, "");
    				result_json=fileRead.replace(","+json, "");
    			}else{
    				result_list=fileRead_list.replace(json_list+",", "");
    				result_json=fileRead.replace(json+",", "");
    			}
    		}
    		// An empty result, as after removing the only entry, writes an empty file.
    		if(result_json!=null&&!"".equals(result_json)){
    			 FileUtilCache.writeNewsFile(this, "download_collect.txt", result_json);
    		}else{
    			FileUtilCache.writeNewsFile(this, "download_collect.txt", "");
    		}	
    		if(result_list!=null&&!"".equals(result_list)){
    			  FileUtilCache.writeNewsFile(this, "download_json.txt", result_list);
    		}else{
    			FileUtilCache.writeNewsFile(this, "download_json.txt", "");
    		}
    		
    		// Updates the icon, isCollect and collect_flag; status is left as it was.
    		collect.setImageResource(R.drawable.img_viewpager_collection_no_white);
    		ToastFactory.getToast(this, "取消收藏成功").show();
    		isCollect=false;
    		collect_flag="N";
    	 }else{
    		 Log.e("内存读取json", fileRead+"****");
    			// Adding: a missing or empty collect file starts a new array holding only this
    			// entry, e.g. [{"docid":"7","classify":"zy"}].
    			if(fileRead==null||fileRead.length()==0||"".equals(fileRead)){
    				result_json="["+json+"]";
    			}else{
    				// Otherwise the array is cut at its first ']' and reopened with a comma, so
    				// "[A]" becomes "[A," + json + "]".
    				int index=fileRead.indexOf("]");
    				String start_str=fileRead.substring(0, index);
    				result_json=start_str+","+json+"]";
    			}
    			if(fileRead_list==null||fileRead_list.length()==0||"".equals(fileRead_list)){
    				result_list="["+json_list+"]";
    			}else{
    				// The list file is cut at its last ']' instead, so a ']' inside an entry's
    				// title does not end the array early.
    				int index=fileRead_list.lastIndexOf("]");
    				String start_str=fileRead_list.substring(0, index);
    				result_list=start_str+","+json_list+"]";
    			}
    			// Both files are written in full; on this path the results always hold at least
    			// one entry.
    			if(result_json!=null&&!"".equals(result_json)){
    				 FileUtilCache.writeNewsFile(this, "download_collect.txt", result_json);
    			}else{
    				FileUtilCache.writeNewsFile(this, "download_collect.txt", "");
    			}
    			Log.e("专题json", json_list);
    			if(result_list!=null&&!"".equals(result_list)){
    				  FileUtilCache.writeNewsFile(this, "download_json.txt", result_list);
    			}else{
    				FileUtilCache.writeNewsFile(this, "download_json.txt", "");
    			}
    			// A guest add ends with the icon, isCollect and collect_flag all set to collected.
    			collect.setImageResource(R.drawable.img_viewpager_collection_yes);
    			ToastFactory.getToast(this, "收藏成功").show();
    			isCollect=true;
    			collect_flag="Y";
    	 }
    	}
    	
    }
	/**
	 * Opens the comment input only for cmtp "yes", compared ignoring case; for other values the
	 * button does nothing.
	 */
	private void write_comment() {
		if ("yes".equalsIgnoreCase(ztBean.getCmtp())) {
			// The user id is read again so a login made since onCreate counts; with no user the
			// login prompt opens instead.
			user = SharePreferences.getUserId(this, "");
			if(user.isEmpty()||"".equals(user)){
				showStartDialog();
			}else{
				// topic_id takes whatever CySDKUtil.TOPIC_ID holds at tap time; initData's
				// getTopic_id call is what sets it for this cmid.
				topic_id=CySDKUtil.TOPIC_ID;
				 // The dialog's refreshPriority callback requests the comment count again, so the
				 // footer number follows new comments.
				 new PingLunDialog(this, topic_id,new PingLunDialog.PriorityListener() {
					@Override
					public void refreshPriority() {
						setCommentCount();

					}
				});
				// Both calls are static on PingLunDialog and come right after the constructor, in
				// this order: the dialog first, then the input window.
				PingLunDialog.showChangeDialog();
				PingLunDialog.popupInputMethodWindow();
			}
		}
	}
	/**
	 * Login prompt built on the dialog_delete layout: its delete button closes the prompt and
	 * opens UserLoginActivity, and its cancel button only closes it.
	 */
	@Override
    public void showStartDialog() {
        if (toLoginDialog == null) {
            toLoginDialog = new AlertDialog.Builder(this).create();
            // The custom content is installed after show(), because an AlertDialog sets up its own
            // content when first shown and would replace a layout set earlier.
            toLoginDialog.show();
            Window view = toLoginDialog.getWindow();
            view.setContentView(R.layout.dialog_delete);
            TextView tv = (TextView) view.findViewById(R.id.tv_groupname);
            // The message goes into the layout's tv_groupname view.
            tv.setText("请先登录");
            view.findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	toLoginDialog.dismiss();
                    Intent intent = new Intent(ZhuanTiListActivity.this,
                    		UserLoginActivity.class);
                    startActivity(intent);
                }
            });
            view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                	toLoginDialog.dismiss();
                }
            });
        }
        // Shows the prompt. On a first build this repeats the show above, which has no further
        // effect on a dialog already showing.
        toLoginDialog.show();
    }
	/**
	 * Stops inline video when the screen leaves the foreground, and dismisses the login prompt so
	 * its window does not outlive the activity's.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		 JCVideoPlayer.releaseAllVideos();
		 if(toLoginDialog!=null){
			 if(toLoginDialog.isShowing()){
				 toLoginDialog.dismiss();
			 }
			 // Dropping the reference makes showStartDialog build a new prompt next time.
			 toLoginDialog=null;
		 }
	}
	/**
	 * zhezhao is static and may already point at a newer instance's view, e.g. another topic
	 * opened from a "zy" row. It is cleared only when it still belongs to this activity, so the
	 * static field stops holding this screen's view once the screen is gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (zhezhao != null && zhezhao.getContext() == this) {
			zhezhao = null;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Takes zhezhao back from this layout, because another instance may have replaced the
		// static reference while this screen was covered.
		zhezhao = findViewById(R.id.zhezhao);
		if (this.listBeans != null) {// 如果该变量不为空，将已读列表中的阅读状态赋到各个listItemBean中
			// Copies read markers onto item beans: for each marker, every item not yet read is
			// compared with "专题" plus its id. The work grows with markers times items; 50 markers
			// and 40 items make 2000 comparisons.
			for (int j = 0; j < isReadingList.size(); j++) {
				String str = isReadingList.get(j);
				for (int i = 0; i < listBeans.size(); i++) {
					// childData keys run 0..size-1 in listBeans order, so group index i here is
					// the same key the adapter uses.
					List<XinWenZhuanTiListItemBean> beans = childData.get(i);
					for (int m = 0; m < beans.size(); m++) {
						XinWenZhuanTiListItemBean bean = beans.get(m);
						String saveId = "专题" + bean.getId();
						// Items already read are skipped, so a later non-matching marker cannot
						// make a match unread again; the else branch only writes false onto an
						// item that was unread already.
						if (!bean.isReading()) {// 如果该条新闻阅读状态为未读，则判断是否需要将其阅读状态设置为已读
							if (saveId.equals(str)) {// 若这条新闻已经阅读过，则设置其阅读状态
								bean.setIsReading(true);
							} else {
								bean.setIsReading(false);
							}
						}
					}
				}
			}
			// Redraws the rows with the new read colours; the adapter holds the same bean objects.
			if (myAdpter != null) {
				myAdpter.notifyDataSetChanged();
			}
		}
		// Refreshes the count each time the screen returns, e.g. after posting on the comment
		// page. more_pinglun is set by inject, so this runs on every resume, including the first
		// one before data arrives.
		if (more_pinglun != null) {
			setCommentCount();

		}
	}
	/**
	 * Share button: the same share values as the setting button, but the popup opens in its "gone"
	 * mode with empty collect text, and zhezhao is not shown.
	 */
	private void share() {
		// Falls back to a fixed logo address when no share image is known.
		if (shareImag == null || "".equals(shareImag)) {
			shareImag = "http://dw.chinanews.com/chinanews/resource/img/logo.png";
		}
		uShare.initShareParam("问津客户端", shareTitle + "  ",shareImag+" ", shareUrl +" ");
		uShare.showPopupwindow("gone", "", "");
		// Anchors the popup on zt_bg from a freshly inflated copy of this page's layout, with
		// bottom-centre gravity.
		View textEntryView = LayoutInflater.from(this).inflate(
				R.layout.xinwen_activity_zhuan_ti, null);
		uShare.showAtLocation((View) textEntryView.findViewById(R.id.zt_bg),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	@Override
	public void onStart(SHARE_MEDIA arg0) {
		
	}
	/**
	 * The Umeng share callbacks only report the outcome with a toast; onStart does nothing.
	 */
	@Override
	public void onResult(SHARE_MEDIA arg0) {
		ToastFactory.getToast(this, "分享成功").show();
		
	}
	@Override
	public void onError(SHARE_MEDIA arg0, Throwable arg1) {
		ToastFactory.getToast(this, "分享失败").show();
		
	}
	@Override
	public void onCancel(SHARE_MEDIA arg0) {
		ToastFactory.getToast(this, "分享取消").show();
		
	}
	/**
	 * Receives the popup's choice. "Y" or "N" sets every collect field and the icon,
	 * "changetonight" switches between day and night, and any other value only hides zhezhao.
	 */
	@Override
	public void onSetting(String str) {
		zhezhao.setVisibility(View.GONE);
		// Both the guest flag isCollect and the logged-in status are set, so whichever path
		// collect() takes next starts from the popup's result.
		if("Y".equals(str)){
			collect.setImageResource(R.drawable.img_viewpager_collection_yes);
			isCollect=true;
        	status="Y";
        	collect_flag="Y";
		}else if("N".equals(str)){
			collect.setImageResource(R.drawable.img_viewpager_collection_no_white);
			isCollect=false;
        	status="N";
        	collect_flag="N";
		}else if("changetonight".equals(str)){
			// The mode switch happens after zhezhao is hidden, so the screenshot taken in
			// changeViewMode does not include it.
			changeViewMode();
		}
		
	}
	 /**
	  * Stores a screenshot of the current content in MemCacheHelper, flips the mode with the
	  * inherited ChangeToDay or ChangeToNight, then starts CaptureActivity with the key the image
	  * was stored under.
	  */
	 void changeViewMode() {
	    	MemCacheHelper mMemCacheHelper= MemCacheHelper.getInstance();
	    	// The capture runs before the flip, so the cached image shows the old mode.
	    	mMemCacheHelper.put("KEY_SCREEN_CAPTURE", UIUtils.captureContent(this));
	    	boolean isNight=AppApplication.getApp().isNightMode();
	        // The current mode decides the direction: night switches to day, and day to night.
	        if(isNight){
	        	ChangeToDay();
	        }else{
	        	ChangeToNight();
	        }
	        CaptureActivity.start2(ZhuanTiListActivity.this, "KEY_SCREEN_CAPTURE");
	    }
	    /**
	     * Sets the window's alpha, where 1 is opaque and 0 is fully transparent; e.g. 0.5f draws
	     * the whole window at half opacity.
	     */
	    public void setAlpha(float alpha) {
	        WindowManager.LayoutParams lp = getWindow().getAttributes();
	        lp.alpha = alpha;
	        getWindow().setAttributes(lp);
	    }
	/**
	 * Binds groups from listBeans and their items from childData. Group rows show the column name
	 * and an optional more link; each child row holds every row layout and shows the one chosen by
	 * the group's newstype, the item's classify and its showType. videoTwoPic groups put two items
	 * in each row, so their child count is half the item count, rounded up.
	 */
	class MyExpandableAdapter extends BaseExpandableListAdapter {
		/**
		 * The activity's listBeans. The group position indexes it and is also the key into
		 * childMap.
		 */
		private List<XinWenZhuanTiListBean> groupBean;
		/**
		 * The activity's childData map. Items are read from it by group and child position, or at
		 * twice the row index in videoTwoPic groups.
		 */
		private Map<Integer, List<XinWenZhuanTiListItemBean>> childMap;
		private Context mContext;
		/**
		 * Topic id handed to ZTMoreActivity by the more link and the all-news footer.
		 */
		private String id;
		private int lines;
		private int p;
		/**
		 * Height of the group title bound last. getHeight returns 0 until that view has been laid
		 * out, so a freshly inflated group gives 0.
		 */
		public int parent_height;

		/**
		 * Keeps the given list and map references, so bean changes the activity makes later show
		 * after notifyDataSetChanged.
		 */
		public MyExpandableAdapter(Context mContext,
				List<XinWenZhuanTiListBean> groupBean,
				Map<Integer, List<XinWenZhuanTiListItemBean>> childMap,
				String id) {
			super();
			this.groupBean = groupBean;
			this.childMap = childMap;
			this.mContext = mContext;
			this.id = id;
		}

		/**
		 * Looks up the item by group and child position in childMap.
		 */
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return childMap.get(groupPosition).get(childPosition);
		}

		/**
		 * Child ids are plain positions; because hasStableIds reports true, an id here always
		 * means a position, not a particular item.
		 */
		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

        /**
         * Binds one child row. A new view gets every sub-view looked up and sized once. Every bind
         * then picks the footer and divider, hides all row layouts but one, fills that one and
         * sets the row's click routing. Because views are recycled, each branch must set the
         * visibility of every layout it relies on.
         */
        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
            View view = convertView;
            ViewHolder mHolder;
            // Lookups and sizing happen only when no recycled view is offered. Recycled views keep
            // the sizes set here and take the holder from their tag.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context
                        .LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.layout_my_child, null);
                mHolder = new ViewHolder();
                mHolder.all_textview = (TextView) view.findViewById(R.id.all_textview);

                //最左侧的图片 布局
                mHolder.child_lin = (LinearLayout) view.findViewById(R.id.lin);

                //布局一左侧
                mHolder.item_left_layout = (LinearLayout) view.findViewById(R.id.item_left_image_layout);
                mHolder.left_title = (TextView) view.findViewById(R.id.left_title);
                mHolder.left_source = (TextView) view.findViewById(R.id.left_source);
                mHolder.left_image = (ImageView) view.findViewById(R.id.left_image);
                mHolder.left_time = (TextView) view.findViewById(R.id.left_time);
                mHolder.left_picCount = (TextView) view.findViewById(R.id.left_picCount);
                mHolder.zhibo_img = (ImageView) view.findViewById(R.id.left_zhibo);
                mHolder.sp_img = (ImageView) view.findViewById(R.id.button_play);
                mHolder.left_titleStyle = (ImageView) view.findViewById(R.id.left_titlestyle);

                // Image sizes come from the width and height fields and are written into the
                // layout parameters once, at inflation.
                ViewGroup.LayoutParams left_param = mHolder.left_image.getLayoutParams();
                left_param.width = left_image_width;
                left_param.height = left_image_height;
                mHolder.left_image.setLayoutParams(left_param);

                //布局二 双图
                mHolder.item_two_images_layout = (LinearLayout) view.findViewById(R.id.item_two_images_layout);
                mHolder.two_images_title = (TextView) view.findViewById(R.id.two_images_title);
                mHolder.two_images_source = (TextView) view.findViewById(R.id.two_images_source);
                mHolder.two_item_image_0 = (ImageView) view.findViewById(R.id.two_item_image_0);
                mHolder.two_item_image_1 = (ImageView) view.findViewById(R.id.two_item_image_1);
                mHolder.two_images_time = (TextView) view.findViewById(R.id.two_images_time);
                mHolder.two_img_picCount = (TextView) view.findViewById(R.id.two_img_picCount);
                mHolder.two_images_titleStyle = (ImageView) view.findViewById(R.id.two_images_titlestyle);

                // two_image_jg gets its own width and height in the same way as the two images.
                mHolder.two_image_jg = view.findViewById(R.id.two_image_jg);
                ViewGroup.LayoutParams two_image_jg_param = mHolder.two_image_jg.getLayoutParams();
                two_image_jg_param.width = two_image_jg_image_width;
                two_image_jg_param.height = two_image_jg_image_height;
                mHolder.two_image_jg.setLayoutParams(two_image_jg_param);

                ViewGroup.LayoutParams two_image1_param = mHolder.two_item_image_0.getLayoutParams();
                two_image1_param.width = two_image_width;
                two_image1_param.height = two_image_height;
                mHolder.two_item_image_0.setLayoutParams(two_image1_param);

                ViewGroup.LayoutParams two_image2_param = mHolder.two_item_image_1.getLayoutParams();
                two_image2_param.width = two_image_width;
                two_image2_param.height = two_image_height;
                mHolder.two_item_image_1.setLayoutParams(two_image2_param);

                //布局三 三图
                mHolder.item_images_layout = (LinearLayout) view.findViewById(R.id.item_images_layout);
                mHolder.images_title = (TextView) view.findViewById(R.id.images_title);
                mHolder.images_source = (TextView) view.findViewById(R.id.images_source);
                mHolder.images_time = (TextView) view.findViewById(R.id.images_time);
                mHolder.item_image_0 = (ImageView) view.findViewById(R.id.item_image_0);
                mHolder.item_image_1 = (ImageView) view.findViewById(R.id.item_image_1);
                mHolder.item_image_2 = (ImageView) view.findViewById(R.id.item_image_2);
                mHolder.picCount = (TextView) view.findViewById(R.id.picCount);
                mHolder.images_titleStyle = (ImageView) view.findViewById(R.id.images_titlestyle);

                mHolder.imgs_jg0 = view.findViewById(R.id.imgs_jg0);
                mHolder.imgs_jg1 = view.findViewById(R.id.imgs_jg1);

                // imgs_jg0 and imgs_jg1 share one size, and the three images share another.
                ViewGroup.LayoutParams image_jg0_param = mHolder.imgs_jg0.getLayoutParams();
                image_jg0_param.width = images_jg_image_width;
                image_jg0_param.height = images_jg_image_height;
                mHolder.imgs_jg0.setLayoutParams(image_jg0_param);

                ViewGroup.LayoutParams image_jg1_param = mHolder.imgs_jg1.getLayoutParams();
                image_jg1_param.width = images_jg_image_width;
                image_jg1_param.height = images_jg_image_height;
                mHolder.imgs_jg1.setLayoutParams(image_jg1_param);

                ViewGroup.LayoutParams image0_param = mHolder.item_image_0.getLayoutParams();
                image0_param.width = images_image_width;
                image0_param.height = images_image_height;
                mHolder.item_image_0.setLayoutParams(image0_param);

                ViewGroup.LayoutParams image1_param = mHolder.item_image_1.getLayoutParams();
                image1_param.width = images_image_width;
                image1_param.height = images_image_height;
                mHolder.item_image_1.setLayoutParams(image1_param);

                ViewGroup.LayoutParams image2_param = mHolder.item_image_2.getLayoutParams();
                image2_param.width = images_image_width;
                image2_param.height = images_image_height;
                mHolder.item_image_2.setLayoutParams(image2_param);

                //布局四 大图
                mHolder.item_large_layout = (LinearLayout) view.findViewById(R.id.item_large_image_layout);
                mHolder.large_bottom = (LinearLayout) view.findViewById(R.id.large_bottom);
                mHolder.large_title = (TextView) view.findViewById(R.id.large_title);
                mHolder.large_source = (TextView) view.findViewById(R.id.large_source);
                mHolder.large_image = (ImageView) view.findViewById(R.id.large_image);
                mHolder.large_time = (TextView) view.findViewById(R.id.large_time);
                mHolder.large_picCount = (TextView) view.findViewById(R.id.large_picCount);
                mHolder.large_play_button = (ImageView) view.findViewById(R.id.large_play_button);
                mHolder.large_titlestyle = (ImageView) view.findViewById(R.id.large_titlestyle);

                // The large image size is reused below for the inline video cover.
                ViewGroup.LayoutParams large_image_param = mHolder.large_image.getLayoutParams();
                large_image_param.width = large_image_width;
                large_image_param.height = large_image_height;
                mHolder.large_image.setLayoutParams(large_image_param);

                //布局五 直播
                mHolder.item_large_zb_layout = (LinearLayout) view.findViewById(R.id.item_large_zb_layout);
                mHolder.large_zb_title = (TextView) view.findViewById(R.id.large_zb_title);
                mHolder.large_zb_source = (TextView) view.findViewById(R.id.large_zb_source);
                mHolder.large_zb_image = (ImageView) view.findViewById(R.id.large_zb_image);
                mHolder.large_zb_time = (TextView) view.findViewById(R.id.large_zb_time);
                mHolder.large_zb_titleStyle = (ImageView) view.findViewById(R.id.large_zb_titlestyle);

                mHolder.zb_biaoshi_now = (ImageView) view.findViewById(R.id.zb_biaoshi_now);
                mHolder.zb_biaoshi_history = (ImageView) view.findViewById(R.id.zb_biaoshi_history);
                mHolder.zb_history = (TextView) view.findViewById(R.id.zb_history);
                mHolder.zb_now = (TextView) view.findViewById(R.id.zb_now);
                mHolder.zb_wait = (TextView) view.findViewById(R.id.zb_wait);


                // The live image size is reused further down for the tonglan image.
                ViewGroup.LayoutParams zb_image_param = mHolder.large_zb_image.getLayoutParams();
                zb_image_param.width = zb_image_width;
                zb_image_param.height = zb_image_height;
                mHolder.large_zb_image.setLayoutParams(zb_image_param);

                //布局一 纯文字
                mHolder.item_text_layout = (LinearLayout) view.findViewById(R.id.item_text_layout);
                mHolder.text_title = (TextView) view.findViewById(R.id.text_title);
                mHolder.text_source = (TextView) view.findViewById(R.id.text_source);
                mHolder.text_desc = (TextView) view.findViewById(R.id.text_desc);
                mHolder.text_time = (TextView) view.findViewById(R.id.text_time);
                mHolder.text_titlestyle = (ImageView) view.findViewById(R.id.text_titlestyle);

                //布局 两视频（专题里）
                mHolder.videoTwoPic=(LinearLayout)view.findViewById(R.id.videoTwoPic);
                mHolder.video_image2=(ImageView)view.findViewById(R.id.video_image2);
                mHolder.video_image1=(ImageView)view.findViewById(R.id.video_image1);
                mHolder.fram1=(RelativeLayout)view.findViewById(R.id.fram1);
                mHolder.fram2=(RelativeLayout)view.findViewById(R.id.fram2);
                mHolder.tv1=(TextView)view.findViewById(R.id.tv1);
                mHolder.tv2=(TextView)view.findViewById(R.id.tv2);

                // The two-video row reuses the two-image sizes, so both two-up rows get the same
                // proportions.
                mHolder.sp_two_image_jg = view.findViewById(R.id.sp_two_image_jg);
                ViewGroup.LayoutParams sp_two_image_jg_param = mHolder.sp_two_image_jg.getLayoutParams();
                sp_two_image_jg_param.width = two_image_jg_image_width;
                sp_two_image_jg_param.height = two_image_jg_image_height;
                mHolder.sp_two_image_jg.setLayoutParams(sp_two_image_jg_param);

                ViewGroup.LayoutParams sp_two_image1_param = mHolder.video_image1.getLayoutParams();
                sp_two_image1_param.width = two_image_width;
                sp_two_image1_param.height = two_image_height;
                mHolder.video_image1.setLayoutParams(sp_two_image1_param);

                ViewGroup.LayoutParams sp_two_image2_param = mHolder.video_image2.getLayoutParams();
                sp_two_image2_param.width = two_image_width;
                sp_two_image2_param.height = two_image_height;
                mHolder.video_image2.setLayoutParams(sp_two_image2_param);

                //专题内部的视频布局（一个视频）
                mHolder.video_large = (LinearLayout) view.findViewById(R.id.video_large);
                mHolder.jcVideoPlayer = (JCVideoPlayerStandard) view.findViewById(R.id.jc_video);
                mHolder.yxVideoTitle = (TextView) view.findViewById(R.id.yingxiang_video_title);
                mHolder.yxPubTime = (TextView) view.findViewById(R.id.yingxiang_video_time);
                mHolder.yxVideoShare = (ImageView) view.findViewById(R.id.yingxiang_video_share);
                mHolder.video_source = (TextView) view.findViewById(R.id.video_source);
                mHolder.video_titleStyle = (ImageView) view.findViewById(R.id.video_titlestyle);
                // The player's cover image takes the large image size, so inline videos match the
                // m1 large rows.
                ViewGroup.LayoutParams video_image_param = mHolder.jcVideoPlayer.coverImageView.getLayoutParams();
                video_image_param.width = large_image_width;
                video_image_param.height = large_image_height;
                mHolder.jcVideoPlayer.coverImageView.setLayoutParams(video_image_param);


                //布局一 通栏
                mHolder.tonglan_layout = (LinearLayout) view.findViewById(R.id.item_tonglan_layout);
                mHolder.tonglan_image = (ImageView) view.findViewById(R.id.tonglan_image);
                mHolder.tonglan_title = (TextView) view.findViewById(R.id.tonglan_title);


                ViewGroup.LayoutParams tonglan_image_param = mHolder.tonglan_image.getLayoutParams();
                tonglan_image_param.width = zb_image_width;
                tonglan_image_param.height = zb_image_height;
                mHolder.tonglan_image.setLayoutParams(tonglan_image_param);

                mHolder.zy_item_line=view.findViewById(R.id.zy_item_line);


                // The holder is stored on the view so the recycled path can fetch it without
                // lookups.
                view.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) view.getTag();
            }

            // Night mode is read on every bind, so rows bound after a mode change pick up the new
            // colours.
            boolean isNight = AppApplication.getApp().isNightMode();
            // The group's newstype selects videoTwoPic or tonglan rows before the item's classify
            // is looked at.
            String newsType = groupBean.get(groupPosition).getNewstype();
            // In videoTwoPic groups childPosition is a row index, so that branch reads its items
            // at twice the row index instead of using this one.
            final XinWenZhuanTiListItemBean news = childMap.get(groupPosition).get(childPosition);

            String classiFy = news.getClassify();
            // The divider is set visible again on every bind, because a recycled row may have
            // hidden it.
            mHolder.zy_item_line.setVisibility(View.VISIBLE);
            // The "全部新闻" footer appears only under the last row of the last group and opens
            // ZTMoreActivity with newsType "recent"; rows that end other groups may hide their
            // divider instead.
            if ("videoTwoPic".equals(newsType)){
                // An even item count n gives n / 2 rows, so the last row index is n / 2 - 1; e.g.
                // 6 items give rows 0 to 2, and the footer goes under row 2. Even-sized groups
                // hide no divider.
                if (childMap.get(groupPosition).size()%2==0){
                    if (childPosition==(childMap.get(groupPosition).size()/2)-1&&groupPosition==childMap.size()-1){
                        mHolder.all_textview.setVisibility(View.VISIBLE);
                        mHolder.all_textview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mContext, ZTMoreActivity.class);
                                intent.putExtra("id", id);
                                intent.putExtra("newsType", "recent");
                                intent.putExtra("exid", "");
                                intent.putExtra("name", "全部新闻");
                                mContext.startActivity(intent);
                            }
                        });
                    }else {
                        mHolder.all_textview.setVisibility(View.GONE);
                    }
                }else {
                    // An odd count n gives n / 2 + 1 rows with last index n / 2; e.g. 5 items give
                    // rows 0 to 2. In a group that is not the last, that row hides its divider
                    // instead.
                    if (childPosition==(childMap.get(groupPosition).size()/2)&&groupPosition==childMap.size()-1){
                        mHolder.all_textview.setVisibility(View.VISIBLE);
                        mHolder.all_textview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mContext, ZTMoreActivity.class);
                                intent.putExtra("id", id);
                                intent.putExtra("newsType", "recent");
                                intent.putExtra("exid", "");
                                intent.putExtra("name", "全部新闻");
                                mContext.startActivity(intent);
                            }
                        });
                    }else if (childPosition==(childMap.get(groupPosition).size()/2)){
                        mHolder.zy_item_line.setVisibility(View.GONE);
                        mHolder.all_textview.setVisibility(View.GONE);
                    }else {
                        mHolder.all_textview.setVisibility(View.GONE);
                    }
                }

            }else {
                // Other groups have one row per item, so the last row is size - 1. It carries the
                // footer in the last group and hides its divider in the others.
                if (childPosition==(childMap.get(groupPosition).size()-1)&&groupPosition==childMap.size()-1){
                    mHolder.all_textview.setVisibility(View.VISIBLE);
                    mHolder.all_textview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, ZTMoreActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("newsType", "recent");
                            intent.putExtra("exid", "");
                            intent.putExtra("name", "全部新闻");
                            mContext.startActivity(intent);
                        }
                    });
                }else if (childPosition==(childMap.get(groupPosition).size()-1)){
                    mHolder.zy_item_line.setVisibility(View.GONE);
                    mHolder.all_textview.setVisibility(View.GONE);
                } else {
                    mHolder.all_textview.setVisibility(View.GONE);
                }
            }

            // Two items per row: row r shows item 2r on the left and item 2r + 1 on the right.
            if ("videoTwoPic".equals(newsType)){
                //所有 new 标志之前都隐藏掉，使用的其中的布局由各自的type再去显示
                mHolder.item_left_layout.setVisibility(View.GONE);
                mHolder.item_two_images_layout.setVisibility(View.GONE);
                mHolder.item_large_layout.setVisibility(View.GONE);
                mHolder.item_images_layout.setVisibility(View.GONE);
                mHolder.videoTwoPic.setVisibility(View.VISIBLE);
                mHolder.item_text_layout.setVisibility(View.GONE);
                mHolder.item_large_zb_layout.setVisibility(View.GONE);
                mHolder.tonglan_layout.setVisibility(View.GONE);
                mHolder.video_large.setVisibility(View.GONE);

                 lines=childPosition/2+1;//取哪条(0为左，1为右)，取到哪一条
                p=childPosition%2;
                // The left half is filled when item 2r exists, i.e. size - 1 >= 2r; e.g. 5 items
                // and row 2 give 4 >= 4, so item 4 goes on the left.
                if(childMap.get(groupPosition).size()-1>childPosition*2||childMap.get(groupPosition).size()-1==childPosition*2 ){
                    mHolder.fram1.setVisibility(View.VISIBLE);
                    UniversalImageLoadTool.disPlay(childMap.get(groupPosition).get(childPosition*2).getPicture(), mHolder.video_image1, mContext, R.drawable.placehold3_2);
                    if (childMap.get(groupPosition).get(childPosition*2).getTitle() != null && !"".equals(childMap.get(groupPosition).get(childPosition*2).getTitle()) && !"null".equals(childMap.get(groupPosition).get(childPosition*2).getTitle())) {
                        mHolder.tv1.setText(childMap.get(groupPosition).get(childPosition*2).getTitle());
                        mHolder.tv1.setVisibility(View.VISIBLE);
                    } else {
                        mHolder.tv1.setVisibility(View.GONE);
                    }

                    // Read items are dimmed: at night read titles use night_mode_icon_dark and
                    // unread ones item_title_disabled; by day read titles use
                    // zxs_fragment_item_time and unread ones black.
                    if (isNight) {
                        if (childMap.get(groupPosition).get(childPosition*2).isReading()) {
                            mHolder.tv1.setTextColor(mContext.getResources().getColor(R.color.night_mode_icon_dark));
                        } else {
                            mHolder.tv1.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                        }
                        mHolder.tv1.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));

                    } else {
                        if (childMap.get(groupPosition).get(childPosition*2).isReading()) {
                            mHolder.tv1.setTextColor(mContext.getResources().getColor(R.color.zxs_fragment_item_time));
                        } else {
                            mHolder.tv1.setTextColor(mContext.getResources().getColor(R.color.black));
                        }
                        mHolder.tv1.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    }
                    // The right half needs item 2r + 1. With 5 items, row 2 would need item 5,
                    // which does not exist, so the right half is hidden.
                    if(childMap.get(groupPosition).size()-1>childPosition*2+1||childMap.get(groupPosition).size()-1==childPosition*2+1){
                        mHolder.fram2.setVisibility(View.VISIBLE);
                        mHolder.fram1.setVisibility(View.VISIBLE);
                        UniversalImageLoadTool.disPlay(childMap.get(groupPosition).get(childPosition*2+1).getPicture(), mHolder.video_image2, mContext, R.drawable.placehold3_2);
                        if (childMap.get(groupPosition).get(childPosition*2+1).getTitle() != null && !"".equals(childMap.get(groupPosition).get(childPosition*2+1).getTitle()) && !"null".equals(childMap.get(groupPosition).get(childPosition*2+1).getTitle())) {
                            mHolder.tv2.setText(childMap.get(groupPosition).get(childPosition*2+1).getTitle());
                            mHolder.tv2.setVisibility(View.VISIBLE);
                        } else {
                            mHolder.tv2.setVisibility(View.GONE);
                        }

                        if (isNight) {
                            if (childMap.get(groupPosition).get(childPosition*2+1).isReading()) {
                                mHolder.tv2.setTextColor(mContext.getResources().getColor(R.color.night_mode_icon_dark));
                            } else {
                                mHolder.tv2.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                            }
                            mHolder.tv2.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));

                        } else {
                            if (childMap.get(groupPosition).get(childPosition*2+1).isReading()) {
                                mHolder.tv2.setTextColor(mContext.getResources().getColor(R.color.zxs_fragment_item_time));
                            } else {
                                mHolder.tv2.setTextColor(mContext.getResources().getColor(R.color.black));
                            }
                            mHolder.tv2.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        }
                    }else{
                        // INVISIBLE keeps the right half's space, so a lone left item keeps its
                        // half width instead of stretching.
                        mHolder.fram2.setVisibility(View.INVISIBLE);
                        mHolder.fram1.setVisibility(View.VISIBLE);
                    }
                }else{
                    // When neither item exists, both frames are removed.
                    mHolder.fram1.setVisibility(View.GONE);
                    mHolder.fram2.setVisibility(View.GONE);
                }

                // Tapping either image records "专题"+id for onResume and opens
                // VideoCenterXinWenDetailsActivity1 with that item's fields.
                mHolder.video_image1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isReadingList.add("专题" + childMap.get(groupPosition).get(childPosition*2).getId());
                        Intent intent = new Intent(mContext, VideoCenterXinWenDetailsActivity1.class);
                        intent.putExtra("id", childMap.get(groupPosition).get(childPosition*2).getId());
                        intent.putExtra("titleStyle", childMap.get(groupPosition).get(childPosition*2).getTitleStyle());
                        intent.putExtra("pubtime", childMap.get(groupPosition).get(childPosition*2).getPubtime());
                        intent.putExtra("source", childMap.get(groupPosition).get(childPosition*2).getSource());
                        intent.putExtra("picture", childMap.get(groupPosition).get(childPosition*2).getPicture());
                        intent.putExtra("title", childMap.get(groupPosition).get(childPosition*2).getTitle());
                        intent.putExtra("classify", childMap.get(groupPosition).get(childPosition*2).getClassify());
                        mContext.startActivity(intent);
                    }
                });

                // The right image uses item 2r + 1. Its listener is attached on every bind,
                // including rows whose right half is invisible.
                mHolder.video_image2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isReadingList.add("专题" + childMap.get(groupPosition).get(childPosition*2+1).getId());
                        Intent intent = new Intent(mContext, VideoCenterXinWenDetailsActivity1.class);
                        intent.putExtra("id", childMap.get(groupPosition).get(childPosition*2+1).getId());
                        intent.putExtra("titleStyle", childMap.get(groupPosition).get(childPosition*2+1).getTitleStyle());
                        intent.putExtra("pubtime", childMap.get(groupPosition).get(childPosition*2+1).getPubtime());
                        intent.putExtra("source", childMap.get(groupPosition).get(childPosition*2+1).getSource());
                        intent.putExtra("picture", childMap.get(groupPosition).get(childPosition*2+1).getPicture());
                        intent.putExtra("title", childMap.get(groupPosition).get(childPosition*2+1).getTitle());
                        intent.putExtra("classify", childMap.get(groupPosition).get(childPosition*2+1).getClassify());
                        mContext.startActivity(intent);
                    }
                });

            }
            else if ("tonglan".equals(newsType)) {
                //所有 new 标志之前都隐藏掉，使用的其中的布局由各自的type再去显示
                mHolder.item_left_layout.setVisibility(View.GONE);
                mHolder.item_two_images_layout.setVisibility(View.GONE);
                mHolder.item_large_layout.setVisibility(View.GONE);
                mHolder.item_images_layout.setVisibility(View.GONE);
                mHolder.item_text_layout.setVisibility(View.GONE);
                mHolder.videoTwoPic.setVisibility(View.GONE);
                mHolder.item_large_zb_layout.setVisibility(View.GONE);
                mHolder.large_bottom.setVisibility(View.GONE);
                // tonglan rows show only the tonglan image and title; large_bottom is hidden along
                // with every other layout.
                mHolder.tonglan_layout.setVisibility(View.VISIBLE);
                mHolder.video_large.setVisibility(View.GONE);

                //取时间格式
                TimeUtil.getTime(news.getPubtime());

                //加载标题
                if (news.getTitle() != null && !"".equals(news.getTitle()) && !"null".equals(news.getTitle())) {
                    mHolder.tonglan_title.setText(news.getTitle());
                    mHolder.tonglan_title.setVisibility(View.VISIBLE);
                } else {
                    mHolder.tonglan_title.setVisibility(View.GONE);
                }
                // Same read colours as the other rows, chosen by this item's isReading.
                if (isNight) {
                    if (news.isReading()) {
                        mHolder.tonglan_title.setTextColor(mContext.getResources().getColor(R.color.night_mode_icon_dark));
                    } else {
                        mHolder.tonglan_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                    }
                    mHolder.tonglan_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));

                } else {
                    if (news.isReading()) {
                        mHolder.tonglan_title.setTextColor(mContext.getResources().getColor(R.color.zxs_fragment_item_time));
                    } else {
                        mHolder.tonglan_title.setTextColor(mContext.getResources().getColor(R.color.black));
                    }

                    mHolder.tonglan_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                }
                //加载图片
                UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.tonglan_image, mContext, R.drawable.placehold3_2);

                // Tapping the image records the read marker first, then routes by the classify set
                // below.
                mHolder.tonglan_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isReadingList.add("专题" + news.getId());
                        news.getClassify();
                        //通栏点击一律按专题列表打开
                        String classify = "zy";
                        if ("zw".equals(classify)) {
                            Intent intent = new Intent(mContext, VideoCenterXinWenDetailsActivity1.class);
                            intent.putExtra("id", news.getId());
                            intent.putExtra("picture", news.getPicture());
                            intent.putExtra("title", news.getTitle());
                            intent.putExtra("classify", news.getClassify());
                            mContext.startActivity(intent);
                        } else if ("pic".equals(classify)) {
                            Intent intent = new Intent(mContext, ImgXinWenDetailsActivity.class);
                            intent.putExtra("id", news.getId());
                            intent.putExtra("picture", news.getPicture());
                            intent.putExtra("title", news.getTitle());
                            intent.putExtra("classify", news.getClassify());
                            mContext.startActivity(intent);
                        } else if ("sp".equals(classify)) {
                            Intent intent = new Intent(mContext, VideoCenterXinWenDetailsActivity1.class);
                            intent.putExtra("id", news.getId());
                            intent.putExtra("picture", news.getPicture());
                            intent.putExtra("title", news.getTitle());
                            intent.putExtra("classify", news.getClassify());
                            mContext.startActivity(intent);
                        } else if ("zb".equals(classify)) {
                            Intent intent = new Intent(mContext, SurfaceViewTestActivity.class);
                            intent.putExtra("id", news.getId());
                            intent.putExtra("picture", news.getPicture());
                            intent.putExtra("title", news.getTitle());
                            intent.putExtra("classify", news.getClassify());
                            mContext.startActivity(intent);
                        } else if ("tp".equals(classify)) {
                            Toast.makeText(mContext, "投票新闻", Toast.LENGTH_LONG).show();

                        } else if ("hm".equals(classify)) {
                            Toast.makeText(mContext, "华媒新闻", Toast.LENGTH_LONG).show();
                        } else if ("zt".equals(classify)) {
                            Intent intent = new Intent(mContext, XinWenZTDetailsActivity.class);
                            intent.putExtra("id", news.getId());
                            intent.putExtra("isLinked", news.getIsLink());
                            intent.putExtra("titleStyle", news.getTitleStyle());
                            intent.putExtra("pubtime", news.getPubtime());
                            intent.putExtra("source", news.getSource());
                            intent.putExtra("picture", news.getPicture());
                            intent.putExtra("title", news.getTitle());
                            intent.putExtra("isLinked", news.getIsLink());
                            intent.putExtra("type", "zt");
                            mContext.startActivity(intent);
                        } else if ("zwsp".equals(classify)) {
                            Intent intent = new Intent(mContext, VideoCenterXinWenDetailsActivity1.class);
                            intent.putExtra("id", news.getId());
                            intent.putExtra("picture", news.getPicture());
                            intent.putExtra("title", news.getTitle());
                            intent.putExtra("classify", news.getClassify());
                            mContext.startActivity(intent);
                        } else if ("zy".equals(classify)) {
                            Log.e("专题不显示了",news.getIsLink());
                            Intent intent = new Intent(mContext, ZhuanTiListActivity.class);
                            Log.e("TTTT", news.getIsLink());
                            intent.putExtra("id", news.getId());
                            intent.putExtra("picture", news.getPicture());
                            intent.putExtra("title", news.getTitle());
                            intent.putExtra("isLinked", news.getIsLink());
                            intent.putExtra("classify", news.getClassify());
                            intent.putExtra("type", "zt");
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, VideoCenterXinWenDetailsActivity1.class);
                            intent.putExtra("id", news.getId());
                            intent.putExtra("picture", news.getPicture());
                            intent.putExtra("title", news.getTitle());
                            intent.putExtra("classify", news.getClassify());
                            mContext.startActivity(intent);
                        }
                    }
                });
            } else {
                // Chooses the row by classify, then by showType. classify must not be null, since
                // a switch on a null String throws NullPointerException. For a classify outside
                // these cases, the row layouts keep the visibility from their previous bind.
                switch (classiFy) {
                    case "zw":
                        // showType must not be null here, because equals is called on it. zw rows:
                        // m1 large image, m2 two images, m3 three images, -1 text only, m0 left
                        // thumbnail.
                        if (news.getShowType().equals("m1")) {
                                //所有 new 标志之前都隐藏掉，使用的其中的布局由各自的type再去显示
                                mHolder.item_left_layout.setVisibility(View.GONE);
                                mHolder.item_two_images_layout.setVisibility(View.GONE);
                                mHolder.item_large_layout.setVisibility(View.VISIBLE);
                                mHolder.item_images_layout.setVisibility(View.GONE);
                                mHolder.videoTwoPic.setVisibility(View.GONE);
                                mHolder.item_text_layout.setVisibility(View.GONE);
                                mHolder.item_large_zb_layout.setVisibility(View.GONE);
                                mHolder.tonglan_layout.setVisibility(View.GONE);
                                // zw rows never show a picture count.
                                mHolder.large_picCount.setVisibility(View.GONE);
                                mHolder.video_large.setVisibility(View.GONE);

                                // titleStyle is an image address loaded into large_titlestyle when
                                // it holds real text; otherwise that view is removed.
                                if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                                    mHolder.large_titlestyle.setVisibility(View.VISIBLE);
                                    UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.large_titlestyle, mContext);
                                } else {
                                    mHolder.large_titlestyle.setVisibility(View.GONE);
                                }

                                //加载时间
                                if (news.getPubtime() != null && !"null".equals(news.getPubtime()) && !"".equals(news.getPubtime())) {
                                    // TimeUtil.getTime formats pubtime. It is called only for real
                                    // values, never for null, empty or the text null.
                                    String readCount_str = TimeUtil.getTime(news.getPubtime());
                                    mHolder.large_time.setText(readCount_str);
                                    mHolder.large_time.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.large_time.setVisibility(View.GONE);
                                }
                                //加载标题
                                if (news.getTitle() != null && !"null".equals(news.getTitle()) && !"".equals(news.getTitle())) {
                                    mHolder.large_title.setText(news.getTitle());
                                    mHolder.large_title.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.large_title.setVisibility(View.GONE);
                                }

                                // Title colours follow the same read and mode rules as every other
                                // row type.
                                if (isNight) {
                                    if (news.isReading()) {
                                        mHolder.large_title.setTextColor(mContext.getResources().getColor(R.color.night_mode_icon_dark));
                                    } else {
                                        mHolder.large_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                                    }
                                    mHolder.large_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));

                                } else {
                                    if (news.isReading()) {
                                        mHolder.large_title.setTextColor(mContext.getResources().getColor(R.color.zxs_fragment_item_time));
                                    } else {
                                        mHolder.large_title.setTextColor(mContext.getResources().getColor(R.color.black));
                                    }

                                    mHolder.large_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                                }


                                //加载来源
                                if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                                    String source = news.getSource();
                                    // The source is followed by " | ", e.g. "Agency" shows as
                                    // "Agency | ".
                                    mHolder.large_source.setText(source + " | ");
                                    mHolder.large_source.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.large_source.setVisibility(View.GONE);
                                }

                                //加载图片
                                UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.large_image, mContext, R.drawable.placehold3_2);


                                // zw large rows hide the play button on the large layout.
                                mHolder.large_play_button.setVisibility(View.GONE);
                        } else if (news.getShowType().equals("m2")) {
                                //所有 new 标志之前都隐藏掉，使用的其中的布局由各自的type再去显示
                                mHolder.item_left_layout.setVisibility(View.GONE);
                                // m2 uses the two-image layout and hides its picture count.
                                mHolder.item_two_images_layout.setVisibility(View.VISIBLE);
                                mHolder.item_large_layout.setVisibility(View.GONE);
                                mHolder.item_images_layout.setVisibility(View.GONE);
                                mHolder.item_text_layout.setVisibility(View.GONE);
                                mHolder.videoTwoPic.setVisibility(View.GONE);
                                mHolder.item_large_zb_layout.setVisibility(View.GONE);
                                mHolder.tonglan_layout.setVisibility(View.GONE);
                                mHolder.two_img_picCount.setVisibility(View.GONE);
                                mHolder.video_large.setVisibility(View.GONE);

                                if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                                    mHolder.two_images_titleStyle.setVisibility(View.VISIBLE);
                                    UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.two_images_titleStyle, mContext);
                                } else {
                                    mHolder.two_images_titleStyle.setVisibility(View.GONE);
                                }

                                if (news.getPubtime() != null && !"".equals(news.getPubtime()) && !"null".equals(news.getPubtime())) {
                                    String readCount_str = TimeUtil.getTime(news.getPubtime());
                                    mHolder.two_images_time.setText(readCount_str);
                                    mHolder.two_images_time.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.two_images_time.setVisibility(View.GONE);
                                }

                                //加载标题
                                if (news.getTitle() != null && !"".equals(news.getTitle()) && !"null".equals(news.getTitle())) {
                                    mHolder.two_images_title.setText(news.getTitle());
                                    mHolder.two_images_title.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.two_images_title.setVisibility(View.GONE);
                                }
                                if (isNight) {
                                    if (news.isReading()) {
                                        mHolder.two_images_title.setTextColor(mContext.getResources().getColor(R.color.night_mode_icon_dark));
                                    } else {
                                        mHolder.two_images_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                                    }
                                    mHolder.two_images_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));

                                } else {
                                    if (news.isReading()) {
                                        mHolder.two_images_title.setTextColor(mContext.getResources().getColor(R.color.zxs_fragment_item_time));
                                    } else {
                                        mHolder.two_images_title.setTextColor(mContext.getResources().getColor(R.color.black));
                                    }

                                    mHolder.two_images_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                                }
                                //加载来源
                                if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                                    String source = news.getSource();
                                    mHolder.two_images_source.setText(source + " | ");
                                    mHolder.two_images_source.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.two_images_source.setVisibility(View.GONE);
                                }
                                //加载图片
                                UniversalImageLoadTool.disPlay(news.getAppPic1(), mHolder.two_item_image_0, mContext, R.drawable.placehold3_2);
                                // m2 loads appPic1 and appPic2, not picture.
                                UniversalImageLoadTool.disPlay(news.getAppPic2(), mHolder.two_item_image_1, mContext, R.drawable.placehold3_2);
                        } else if (news.getShowType().equals("m3")) {
                                //所有 new 标志之前都隐藏掉，使用的其中的布局由各自的type再去显示
                                mHolder.item_left_layout.setVisibility(View.GONE);
                                mHolder.item_two_images_layout.setVisibility(View.GONE);
                                mHolder.item_large_layout.setVisibility(View.GONE);
                                // m3 uses the three-image layout with its picture count hidden.
                                mHolder.item_images_layout.setVisibility(View.VISIBLE);
                                mHolder.item_text_layout.setVisibility(View.GONE);
                                mHolder.videoTwoPic.setVisibility(View.GONE);
                                mHolder.item_large_zb_layout.setVisibility(View.GONE);
                                mHolder.tonglan_layout.setVisibility(View.GONE);
                                mHolder.video_large.setVisibility(View.GONE);
                                mHolder.picCount.setVisibility(View.GONE);

                                if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                                    //标题风格
                                    mHolder.images_titleStyle.setVisibility(View.VISIBLE);
                                    UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.images_titleStyle, mContext);
                                } else {
                                    mHolder.images_titleStyle.setVisibility(View.GONE);
                                }

                                //加载时间
                                if (news.getPubtime() != null && !"".equals(news.getPubtime()) && !"null".equals(news.getPubtime())) {
                                    String readCount_str = TimeUtil.getTime(news.getPubtime());
                                    mHolder.images_time.setText(readCount_str);
                                    mHolder.images_time.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.images_time.setVisibility(View.GONE);
                                }
                                //加载标题
                                if (news.getTitle() != null && !"".equals(news.getTitle()) && !"null".equals(news.getTitle())) {
                                    mHolder.images_title.setText(news.getTitle());
                                    mHolder.images_title.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.images_title.setVisibility(View.GONE);
                                }
                                if (isNight) {
                                    if (news.isReading()) {
                                        mHolder.images_title.setTextColor(mContext.getResources().getColor(R.color.night_mode_icon_dark));
                                    } else {
                                        mHolder.images_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                                    }
                                    mHolder.images_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));

                                } else {
                                    if (news.isReading()) {
                                        mHolder.images_title.setTextColor(mContext.getResources().getColor(R.color.zxs_fragment_item_time));
                                    } else {
                                        mHolder.images_title.setTextColor(mContext.getResources().getColor(R.color.black));
                                    }

                                    mHolder.images_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                                }

                                //加载来源
                                if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                                    String source = news.getSource();
                                    mHolder.images_source.setText(source + " | ");
                                    mHolder.images_source.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.images_source.setVisibility(View.GONE);
                                }

                                //加载三张图
                                UniversalImageLoadTool.disPlay(news.getAppPic1(), mHolder.item_image_0, mContext, R.drawable.placehold3_2);
                                UniversalImageLoadTool.disPlay(news.getAppPic2(), mHolder.item_image_1, mContext, R.drawable.placehold3_2);
                                // appPic1 to appPic3 go into the three image views in order.
                                UniversalImageLoadTool.disPlay(news.getAppPic3(), mHolder.item_image_2, mContext, R.drawable.placehold3_2);
                            } else if (news.getShowType().equals("-1")) {
                                //所有 new 标志之前都隐藏掉，使用的其中的布局由各自的type再去显示
                                mHolder.item_left_layout.setVisibility(View.GONE);
                                mHolder.item_two_images_layout.setVisibility(View.GONE);
                                mHolder.item_large_layout.setVisibility(View.GONE);
                                mHolder.item_images_layout.setVisibility(View.GONE);
                                // -1 shows the text-only layout, which has no image.
                                mHolder.item_text_layout.setVisibility(View.VISIBLE);
                                mHolder.videoTwoPic.setVisibility(View.GONE);
                                mHolder.item_large_zb_layout.setVisibility(View.GONE);
                                mHolder.tonglan_layout.setVisibility(View.GONE);
                                mHolder.video_large.setVisibility(View.GONE);

                                if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                                    mHolder.text_titlestyle.setVisibility(View.VISIBLE);
                                    UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.text_titlestyle, mContext);
                                } else {
                                    mHolder.text_titlestyle.setVisibility(View.GONE);
                                }

                                //取时间格式
                                if (news.getPubtime() != null && !"".equals(news.getPubtime()) && !"null".equals(news.getPubtime())) {
                                    String time = TimeUtil.getTime(news.getPubtime());
                                    //加载时间
                                    mHolder.text_time.setText(time);
                                    mHolder.text_time.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.text_time.setVisibility(View.GONE);
                                }

                                //加载来源
                                if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                                    String source = news.getSource();
                                    mHolder.text_source.setText(source + " | ");
                                    mHolder.text_source.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.text_source.setVisibility(View.GONE);
                                }

                                //加载标题
                                if (news.getTitle() != null && !"".equals(news.getTitle()) && !"null".equals(news.getTitle())) {
                                    mHolder.text_title.setText(news.getTitle());
                                    mHolder.text_title.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.text_title.setVisibility(View.GONE);
                                }
                                if (isNight) {
                                    if (news.isReading()) {
                                        mHolder.text_title.setTextColor(mContext.getResources().getColor(R.color.night_mode_icon_dark));
                                    } else {
                                        mHolder.text_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                                    }
                                    mHolder.text_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));

                                } else {
                                    if (news.isReading()) {
                                        mHolder.text_title.setTextColor(mContext.getResources().getColor(R.color.zxs_fragment_item_time));
                                    } else {
                                        mHolder.text_title.setTextColor(mContext.getResources().getColor(R.color.black));
                                    }

                                    mHolder.text_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                                }
                        } else if (news.getShowType().equals("m0")) {
                            //所有 new 标志之前都隐藏掉，使用的其中的布局由各自的type再去显示
                            mHolder.item_left_layout.setVisibility(View.VISIBLE);
                            // m0 shows the left-image layout with picture as its thumbnail, and
                            // hides the live badge, the video badge and the picture count.
                            mHolder.item_two_images_layout.setVisibility(View.GONE);
                            mHolder.item_large_layout.setVisibility(View.GONE);
                            mHolder.item_images_layout.setVisibility(View.GONE);
                            mHolder.item_text_layout.setVisibility(View.GONE);
                            mHolder.videoTwoPic.setVisibility(View.GONE);
                            mHolder.item_large_zb_layout.setVisibility(View.GONE);
                            mHolder.tonglan_layout.setVisibility(View.GONE);
                            mHolder.left_picCount.setVisibility(View.GONE);
                            mHolder.video_large.setVisibility(View.GONE);
                            mHolder.zhibo_img.setVisibility(View.GONE);
                            mHolder.sp_img.setVisibility(View.GONE);

                            if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                                mHolder.left_titleStyle.setVisibility(View.VISIBLE);
                                UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.left_titleStyle, mContext);
                            } else {
                                mHolder.left_titleStyle.setVisibility(View.GONE);
                            }

                            //加载时间
                            if (news.getPubtime() != null && !"null".equals(news.getPubtime()) && !"".equals(news.getPubtime())) {
                                String readCount_str = TimeUtil.getTime(news.getPubtime());
                                mHolder.left_time.setText(readCount_str);
                                mHolder.left_time.setVisibility(View.VISIBLE);
                            } else {
                                mHolder.left_time.setVisibility(View.GONE);
                            }
                            //加载标题
                            if (news.getTitle() != null && !"null".equals(news.getTitle()) && !"".equals(news.getTitle())) {
                                mHolder.left_title.setText(news.getTitle());
                                mHolder.left_title.setVisibility(View.VISIBLE);
                            } else {
                                mHolder.left_title.setVisibility(View.GONE);
                            }
                            if (isNight) {
                                if (news.isReading()) {
                                    mHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.night_mode_icon_dark));
                                } else {
                                    mHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                                }
                                mHolder.left_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));

                            } else {
                                if (news.isReading()) {
                                    mHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.zxs_fragment_item_time));
                                } else {
                                    mHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.black));
                                }

                                mHolder.left_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                            }
                            //加载来源
                            if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                                String source = news.getSource();
                                mHolder.left_source.setText(source + " | ");
                                mHolder.left_source.setVisibility(View.VISIBLE);
                            } else {
                                mHolder.left_source.setVisibility(View.GONE);
                            }
                            //加载图片
                            UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.left_image, mContext, R.drawable.placehold3_2);

                        }
                        break;
                    case "zt":
                        // zt rows use the same five layouts and fields as zw rows.
                        if (news.getShowType().equals("m1")) {
                                //所有 new 标志之前都隐藏掉，使用的其中的布局由各自的type再去显示
                                mHolder.item_left_layout.setVisibility(View.GONE);
                                mHolder.item_two_images_layout.setVisibility(View.GONE);
                                mHolder.item_large_layout.setVisibility(View.VISIBLE);
                                mHolder.item_images_layout.setVisibility(View.GONE);
                                mHolder.videoTwoPic.setVisibility(View.GONE);
                                mHolder.item_text_layout.setVisibility(View.GONE);
                                mHolder.item_large_zb_layout.setVisibility(View.GONE);
                                mHolder.tonglan_layout.setVisibility(View.GONE);
                                mHolder.large_picCount.setVisibility(View.GONE);
                                mHolder.video_large.setVisibility(View.GONE);

                                if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                                    mHolder.large_titlestyle.setVisibility(View.VISIBLE);
                                    UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.large_titlestyle, mContext);
                                } else {
                                    mHolder.large_titlestyle.setVisibility(View.GONE);
                                }

                                //加载时间
                                if (news.getPubtime() != null && !"null".equals(news.getPubtime()) && !"".equals(news.getPubtime())) {
                                    String readCount_str = TimeUtil.getTime(news.getPubtime());
                                    mHolder.large_time.setText(readCount_str);
                                    mHolder.large_time.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.large_time.setVisibility(View.GONE);
                                }
                                //加载标题
                                if (news.getTitle() != null && !"null".equals(news.getTitle()) && !"".equals(news.getTitle())) {
                                    mHolder.large_title.setText(news.getTitle());
                                    mHolder.large_title.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.large_title.setVisibility(View.GONE);
                                }

                                if (isNight) {
                                    if (news.isReading()) {
                                        mHolder.large_title.setTextColor(mContext.getResources().getColor(R.color.night_mode_icon_dark));
                                    } else {
                                        mHolder.large_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                                    }
                                    mHolder.large_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));

                                } else {
                                    if (news.isReading()) {
                                        mHolder.large_title.setTextColor(mContext.getResources().getColor(R.color.zxs_fragment_item_time));
                                    } else {
                                        mHolder.large_title.setTextColor(mContext.getResources().getColor(R.color.black));
                                    }

                                    mHolder.large_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                                }


                                //加载来源
                                if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                                    String source = news.getSource();
                                    mHolder.large_source.setText(source + " | ");
                                    mHolder.large_source.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.large_source.setVisibility(View.GONE);
                                }

                                //加载图片
                                UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.large_image, mContext, R.drawable.placehold3_2);


                                // The play button is hidden for zt large rows as well.
                                mHolder.large_play_button.setVisibility(View.GONE);
                        } else if (news.getShowType().equals("m2")) {
                                //所有 new 标志之前都隐藏掉，使用的其中的布局由各自的type再去显示
                                mHolder.item_left_layout.setVisibility(View.GONE);
                                mHolder.item_two_images_layout.setVisibility(View.VISIBLE);
                                mHolder.item_large_layout.setVisibility(View.GONE);
                                mHolder.item_images_layout.setVisibility(View.GONE);
                                mHolder.item_text_layout.setVisibility(View.GONE);
                                mHolder.videoTwoPic.setVisibility(View.GONE);
                                mHolder.item_large_zb_layout.setVisibility(View.GONE);
                                mHolder.tonglan_layout.setVisibility(View.GONE);
                                mHolder.two_img_picCount.setVisibility(View.GONE);
                                mHolder.video_large.setVisibility(View.GONE);

                                if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                                    mHolder.two_images_titleStyle.setVisibility(View.VISIBLE);
                                    UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.two_images_titleStyle, mContext);
                                } else {
                                    mHolder.two_images_titleStyle.setVisibility(View.GONE);
                                }

                                if (news.getPubtime() != null && !"".equals(news.getPubtime()) && !"null".equals(news.getPubtime())) {
                                    String readCount_str = TimeUtil.getTime(news.getPubtime());
                                    mHolder.two_images_time.setText(readCount_str);
                                    mHolder.two_images_time.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.two_images_time.setVisibility(View.GONE);
                                }

                                //加载标题
                                if (news.getTitle() != null && !"".equals(news.getTitle()) && !"null".equals(news.getTitle())) {
                                    mHolder.two_images_title.setText(news.getTitle());
                                    mHolder.two_images_title.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.two_images_title.setVisibility(View.GONE);
                                }
                                if (isNight) {
                                    if (news.isReading()) {
                                        mHolder.two_images_title.setTextColor(mContext.getResources().getColor(R.color.night_mode_icon_dark));
                                    } else {
                                        mHolder.two_images_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                                    }
                                    mHolder.two_images_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));

                                } else {
                                    if (news.isReading()) {
                                        mHolder.two_images_title.setTextColor(mContext.getResources().getColor(R.color.zxs_fragment_item_time));
                                    } else {
                                        mHolder.two_images_title.setTextColor(mContext.getResources().getColor(R.color.black));
                                    }

                                    mHolder.two_images_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                                }


                                //加载来源
                                if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                                    String source = news.getSource();
                                    mHolder.two_images_source.setText(source + " | ");
                                    mHolder.two_images_source.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.two_images_source.setVisibility(View.GONE);
                                }

                                //加载图片
                                UniversalImageLoadTool.disPlay(news.getAppPic1(), mHolder.two_item_image_0, mContext, R.drawable.placehold3_2);
                                UniversalImageLoadTool.disPlay(news.getAppPic2(), mHolder.two_item_image_1, mContext, R.drawable.placehold3_2);

                        } else if (news.getShowType().equals("m3")) {
                                //所有 new 标志之前都隐藏掉，使用的其中的布局由各自的type再去显示
                                mHolder.item_left_layout.setVisibility(View.GONE);
                                mHolder.item_two_images_layout.setVisibility(View.GONE);
                                mHolder.item_large_layout.setVisibility(View.GONE);
                                mHolder.item_images_layout.setVisibility(View.VISIBLE);
                                mHolder.item_text_layout.setVisibility(View.GONE);
                                mHolder.videoTwoPic.setVisibility(View.GONE);
                                mHolder.item_large_zb_layout.setVisibility(View.GONE);
                                mHolder.tonglan_layout.setVisibility(View.GONE);
                                mHolder.video_large.setVisibility(View.GONE);
                                mHolder.picCount.setVisibility(View.GONE);

                                if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                                    //标题风格
                                    mHolder.images_titleStyle.setVisibility(View.VISIBLE);
                                    UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.images_titleStyle, mContext);
                                } else {
                                    mHolder.images_titleStyle.setVisibility(View.GONE);
                                }

                                //加载时间
                                if (news.getPubtime() != null && !"".equals(news.getPubtime()) && !"null".equals(news.getPubtime())) {
                                    String readCount_str = TimeUtil.getTime(news.getPubtime());
                                    mHolder.images_time.setText(readCount_str);
                                    mHolder.images_time.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.images_time.setVisibility(View.GONE);
                                }

                                //加载标题
                                if (news.getTitle() != null && !"".equals(news.getTitle()) && !"null".equals(news.getTitle())) {
                                    mHolder.images_title.setText(news.getTitle());
                                    mHolder.images_title.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.images_title.setVisibility(View.GONE);
                                }
                                if (isNight) {
                                    if (news.isReading()) {
                                        mHolder.images_title.setTextColor(mContext.getResources().getColor(R.color.night_mode_icon_dark));
                                    } else {
                                        mHolder.images_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                                    }
                                    mHolder.images_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));

                                } else {
                                    if (news.isReading()) {
                                        mHolder.images_title.setTextColor(mContext.getResources().getColor(R.color.zxs_fragment_item_time));
                                    } else {
                                        mHolder.images_title.setTextColor(mContext.getResources().getColor(R.color.black));
                                    }

                                    mHolder.images_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                                }


                                //加载来源
                                if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                                    String source = news.getSource();
                                    mHolder.images_source.setText(source + " | ");
                                    mHolder.images_source.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.images_source.setVisibility(View.GONE);
                                }

                                //加载三张图
                                UniversalImageLoadTool.disPlay(news.getAppPic1(), mHolder.item_image_0, mContext, R.drawable.placehold3_2);
                                UniversalImageLoadTool.disPlay(news.getAppPic2(), mHolder.item_image_1, mContext, R.drawable.placehold3_2);
                                UniversalImageLoadTool.disPlay(news.getAppPic3(), mHolder.item_image_2, mContext, R.drawable.placehold3_2);


                            } else if (news.getShowType().equals("-1")) {
                                //所有 new 标志之前都隐藏掉，使用的其中的布局由各自的type再去显示
                                mHolder.item_left_layout.setVisibility(View.GONE);
                                mHolder.item_two_images_layout.setVisibility(View.GONE);
                                mHolder.item_large_layout.setVisibility(View.GONE);
                                mHolder.item_images_layout.setVisibility(View.GONE);
                                mHolder.item_text_layout.setVisibility(View.VISIBLE);
                                mHolder.videoTwoPic.setVisibility(View.GONE);
                                mHolder.item_large_zb_layout.setVisibility(View.GONE);
                                mHolder.tonglan_layout.setVisibility(View.GONE);
                                mHolder.video_large.setVisibility(View.GONE);

                                if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                                    mHolder.text_titlestyle.setVisibility(View.VISIBLE);
                                    UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.text_titlestyle, mContext);
                                } else {
                                    mHolder.text_titlestyle.setVisibility(View.GONE);
                                }

                                //加载发布时间
                                if (news.getPubtime() != null && !"".equals(news.getPubtime()) && !"null".equals(news.getPubtime())) {
                                    String time = TimeUtil.getTime(news.getPubtime());
                                    mHolder.text_time.setText(time);
                                    mHolder.text_time.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.text_time.setVisibility(View.GONE);
                                }

                                //加载来源
                                if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                                    String source = news.getSource();
                                    mHolder.text_source.setText(source + " | ");
                                    mHolder.text_source.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.text_source.setVisibility(View.GONE);
                                }

                                //加载标题
                                if (news.getTitle() != null && !"".equals(news.getTitle()) && !"null".equals(news.getTitle())) {
                                    mHolder.text_title.setText(news.getTitle());
                                    mHolder.text_title.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.text_title.setVisibility(View.GONE);
                                }
                                if (isNight) {
                                    if (news.isReading()) {
                                        mHolder.text_title.setTextColor(mContext.getResources().getColor(R.color.night_mode_icon_dark));
                                    } else {
                                        mHolder.text_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                                    }
                                    mHolder.text_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));

                                } else {
                                    if (news.isReading()) {
                                        mHolder.text_title.setTextColor(mContext.getResources().getColor(R.color.zxs_fragment_item_time));
                                    } else {
                                        mHolder.text_title.setTextColor(mContext.getResources().getColor(R.color.black));
                                    }

                                    mHolder.text_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                                }
                        } else if (news.getShowType().equals("m0")) {
                                //所有 new 标志之前都隐藏掉，使用的其中的布局由各自的type再去显示
                                mHolder.item_left_layout.setVisibility(View.VISIBLE);
                                mHolder.item_two_images_layout.setVisibility(View.GONE);
                                mHolder.item_large_layout.setVisibility(View.GONE);
                                mHolder.item_images_layout.setVisibility(View.GONE);
                                mHolder.item_text_layout.setVisibility(View.GONE);
                                mHolder.videoTwoPic.setVisibility(View.GONE);
                                mHolder.item_large_zb_layout.setVisibility(View.GONE);
                                mHolder.tonglan_layout.setVisibility(View.GONE);
                                mHolder.video_large.setVisibility(View.GONE);
                                // zt m0 rows hide both left badges and the picture count.
                                mHolder.sp_img.setVisibility(View.GONE);
                                mHolder.zhibo_img.setVisibility(View.GONE);
                                mHolder.left_picCount.setVisibility(View.GONE);

                                if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                                    mHolder.left_titleStyle.setVisibility(View.VISIBLE);
                                    UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.left_titleStyle, mContext);
                                } else {
                                    mHolder.left_titleStyle.setVisibility(View.GONE);
                                }

                                //加载发布时间
                                if (news.getPubtime() != null && !"null".equals(news.getPubtime()) && !"".equals(news.getPubtime())) {
                                    String readCount_str = TimeUtil.getTime(news.getPubtime());
                                    mHolder.left_time.setText(readCount_str);
                                    mHolder.left_time.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.left_time.setVisibility(View.GONE);
                                }
                                if (news.getTitle() != null && !"null".equals(news.getTitle()) && !"".equals(news.getTitle())) {
                                    //加载标题
                                    mHolder.left_title.setText(news.getTitle());
                                    mHolder.left_title.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.left_title.setVisibility(View.GONE);
                                }
                                if (isNight) {
                                    if (news.isReading()) {
                                        mHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.night_mode_icon_dark));
                                    } else {
                                        mHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                                    }
                                    mHolder.left_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));

                                } else {
                                    if (news.isReading()) {
                                        mHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.zxs_fragment_item_time));
                                    } else {
                                        mHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.black));
                                    }

                                    mHolder.left_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                                }


                                //加载来源
                                if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                                    String source = news.getSource();
                                    mHolder.left_source.setText(source + " | ");
                                    mHolder.left_source.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.left_source.setVisibility(View.GONE);
                                }

                                //加载图片
                                UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.left_image, mContext, R.drawable.placehold3_2);
                        }
                        break;
                    case "zy":
                        // zy rows mirror zw as well; a tap on one opens another
                        // ZhuanTiListActivity through the row listener.
                        if (news.getShowType().equals("m1")) {
                                //所有 new 标志之前都隐藏掉，使用的其中的布局由各自的type再去显示
                                mHolder.item_left_layout.setVisibility(View.GONE);
                                mHolder.item_two_images_layout.setVisibility(View.GONE);
                                mHolder.item_large_layout.setVisibility(View.VISIBLE);
                                mHolder.item_images_layout.setVisibility(View.GONE);
                                mHolder.videoTwoPic.setVisibility(View.GONE);
                                mHolder.item_text_layout.setVisibility(View.GONE);
                                mHolder.item_large_zb_layout.setVisibility(View.GONE);
                                mHolder.tonglan_layout.setVisibility(View.GONE);
                                mHolder.large_picCount.setVisibility(View.GONE);
                                mHolder.video_large.setVisibility(View.GONE);

                                if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                                    mHolder.large_titlestyle.setVisibility(View.VISIBLE);
                                    UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.large_titlestyle, mContext);
                                } else {
                                    mHolder.large_titlestyle.setVisibility(View.GONE);
                                }

                                //加载时间
                                if (news.getPubtime() != null && !"null".equals(news.getPubtime()) && !"".equals(news.getPubtime())) {
                                    String readCount_str = TimeUtil.getTime(news.getPubtime());
                                    mHolder.large_time.setText(readCount_str);
                                    mHolder.large_time.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.large_time.setVisibility(View.GONE);
                                }
                                //加载标题
                                if (news.getTitle() != null && !"null".equals(news.getTitle()) && !"".equals(news.getTitle())) {
                                    mHolder.large_title.setText(news.getTitle());
                                    mHolder.large_title.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.large_title.setVisibility(View.GONE);
                                }

                                if (isNight) {
                                    if (news.isReading()) {
                                        mHolder.large_title.setTextColor(mContext.getResources().getColor(R.color.night_mode_icon_dark));
                                    } else {
                                        mHolder.large_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                                    }
                                    mHolder.large_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));

                                } else {
                                    if (news.isReading()) {
                                        mHolder.large_title.setTextColor(mContext.getResources().getColor(R.color.zxs_fragment_item_time));
                                    } else {
                                        mHolder.large_title.setTextColor(mContext.getResources().getColor(R.color.black));
                                    }

                                    mHolder.large_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                                }


                                //加载来源
                                if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                                    String source = news.getSource();
                                    mHolder.large_source.setText(source + " | ");
                                    mHolder.large_source.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.large_source.setVisibility(View.GONE);
                                }

                                //加载图片
                                UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.large_image, mContext, R.drawable.placehold3_2);


                                // zy large rows also hide the play button.
                                mHolder.large_play_button.setVisibility(View.GONE);
                        } else if (news.getShowType().equals("m2")) {
                                //所有 new 标志之前都隐藏掉，使用的其中的布局由各自的type再去显示
                                mHolder.item_left_layout.setVisibility(View.GONE);
                                mHolder.item_two_images_layout.setVisibility(View.VISIBLE);
                                mHolder.item_large_layout.setVisibility(View.GONE);
                                mHolder.item_images_layout.setVisibility(View.GONE);
                                mHolder.item_text_layout.setVisibility(View.GONE);
                                mHolder.videoTwoPic.setVisibility(View.GONE);
                                mHolder.item_large_zb_layout.setVisibility(View.GONE);
                                mHolder.tonglan_layout.setVisibility(View.GONE);
                                mHolder.two_img_picCount.setVisibility(View.GONE);
                                mHolder.video_large.setVisibility(View.GONE);

                                if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                                    mHolder.two_images_titleStyle.setVisibility(View.VISIBLE);
                                    UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.two_images_titleStyle, mContext);
                                } else {
                                    mHolder.two_images_titleStyle.setVisibility(View.GONE);
                                }

                                if (news.getPubtime() != null && !"".equals(news.getPubtime()) && !"null".equals(news.getPubtime())) {
                                    String readCount_str = TimeUtil.getTime(news.getPubtime());
                                    mHolder.two_images_time.setText(readCount_str);
                                    mHolder.two_images_time.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.two_images_time.setVisibility(View.GONE);
                                }

                                //加载标题
                                if (news.getTitle() != null && !"".equals(news.getTitle()) && !"null".equals(news.getTitle())) {
                                    mHolder.two_images_title.setText(news.getTitle());
                                    mHolder.two_images_title.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.two_images_title.setVisibility(View.GONE);
                                }
                                if (isNight) {
                                    if (news.isReading()) {
                                        mHolder.two_images_title.setTextColor(mContext.getResources().getColor(R.color.night_mode_icon_dark));
                                    } else {
                                        mHolder.two_images_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                                    }
                                    mHolder.two_images_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));

                                } else {
                                    if (news.isReading()) {
                                        mHolder.two_images_title.setTextColor(mContext.getResources().getColor(R.color.zxs_fragment_item_time));
                                    } else {
                                        mHolder.two_images_title.setTextColor(mContext.getResources().getColor(R.color.black));
                                    }

                                    mHolder.two_images_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                                }


                                //加载来源
                                if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                                    String source = news.getSource();
                                    mHolder.two_images_source.setText(source + " | ");
                                    mHolder.two_images_source.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.two_images_source.setVisibility(View.GONE);
                                }

                                //加载图片
                                UniversalImageLoadTool.disPlay(news.getAppPic1(), mHolder.two_item_image_0, mContext, R.drawable.placehold3_2);
                                UniversalImageLoadTool.disPlay(news.getAppPic2(), mHolder.two_item_image_1, mContext, R.drawable.placehold3_2);

                        } else if (news.getShowType().equals("m3")) {
                                //所有 new 标志之前都隐藏掉，使用的其中的布局由各自的type再去显示
                                mHolder.item_left_layout.setVisibility(View.GONE);
                                mHolder.item_two_images_layout.setVisibility(View.GONE);
                                mHolder.item_large_layout.setVisibility(View.GONE);
                                mHolder.item_images_layout.setVisibility(View.VISIBLE);
                                mHolder.item_text_layout.setVisibility(View.GONE);
                                mHolder.videoTwoPic.setVisibility(View.GONE);
                                mHolder.item_large_zb_layout.setVisibility(View.GONE);
                                mHolder.tonglan_layout.setVisibility(View.GONE);
                                mHolder.video_large.setVisibility(View.GONE);
                                mHolder.picCount.setVisibility(View.GONE);

                                if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                                    //标题风格
                                    mHolder.images_titleStyle.setVisibility(View.VISIBLE);
                                    UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.images_titleStyle, mContext);
                                } else {
                                    mHolder.images_titleStyle.setVisibility(View.GONE);
                                }

                                //加载时间
                                if (news.getPubtime() != null && !"".equals(news.getPubtime()) && !"null".equals(news.getPubtime())) {
                                    String readCount_str = TimeUtil.getTime(news.getPubtime());
                                    mHolder.images_time.setText(readCount_str);
                                    mHolder.images_time.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.images_time.setVisibility(View.GONE);
                                }

                                //加载标题
                                if (news.getTitle() != null && !"".equals(news.getTitle()) && !"null".equals(news.getTitle())) {
                                    mHolder.images_title.setText(news.getTitle());
                                    mHolder.images_title.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.images_title.setVisibility(View.GONE);
                                }
                                if (isNight) {
                                    if (news.isReading()) {
                                        mHolder.images_title.setTextColor(mContext.getResources().getColor(R.color.night_mode_icon_dark));
                                    } else {
                                        mHolder.images_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                                    }
                                    mHolder.images_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));

                                } else {
                                    if (news.isReading()) {
                                        mHolder.images_title.setTextColor(mContext.getResources().getColor(R.color.zxs_fragment_item_time));
                                    } else {
                                        mHolder.images_title.setTextColor(mContext.getResources().getColor(R.color.black));
                                    }

                                    mHolder.images_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                                }


                                //加载来源
                                if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                                    String source = news.getSource();
                                    mHolder.images_source.setText(source + " | ");
                                    mHolder.images_source.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.images_source.setVisibility(View.GONE);
                                }

                                //加载三张图
                                UniversalImageLoadTool.disPlay(news.getAppPic1(), mHolder.item_image_0, mContext, R.drawable.placehold3_2);
                                UniversalImageLoadTool.disPlay(news.getAppPic2(), mHolder.item_image_1, mContext, R.drawable.placehold3_2);
                                UniversalImageLoadTool.disPlay(news.getAppPic3(), mHolder.item_image_2, mContext, R.drawable.placehold3_2);


                            } else if (news.getShowType().equals("-1")) {
                                //所有 new 标志之前都隐藏掉，使用的其中的布局由各自的type再去显示
                                mHolder.item_left_layout.setVisibility(View.GONE);
                                mHolder.item_two_images_layout.setVisibility(View.GONE);
                                mHolder.item_large_layout.setVisibility(View.GONE);
                                mHolder.item_images_layout.setVisibility(View.GONE);
                                mHolder.item_text_layout.setVisibility(View.VISIBLE);
                                mHolder.videoTwoPic.setVisibility(View.GONE);
                                mHolder.item_large_zb_layout.setVisibility(View.GONE);
                                mHolder.tonglan_layout.setVisibility(View.GONE);
                                mHolder.video_large.setVisibility(View.GONE);

                                if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                                    mHolder.text_titlestyle.setVisibility(View.VISIBLE);
                                    UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.text_titlestyle, mContext);
                                } else {
                                    mHolder.text_titlestyle.setVisibility(View.GONE);
                                }

                                //取时间格式
                                if (news.getPubtime() != null && !"".equals(news.getPubtime()) && !"null".equals(news.getPubtime())) {
                                    String time = TimeUtil.getTime(news.getPubtime());
                                    //加载时间
                                    mHolder.text_time.setText(time);
                                    mHolder.text_time.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.text_time.setVisibility(View.GONE);
                                }

                                //加载来源
                                if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                                    String source = news.getSource();
                                    mHolder.text_source.setText(source + " | ");
                                    mHolder.text_source.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.text_source.setVisibility(View.GONE);
                                }

                                //加载标题
                                if (news.getTitle() != null && !"".equals(news.getTitle()) && !"null".equals(news.getTitle())) {
                                    mHolder.text_title.setText(news.getTitle());
                                    mHolder.text_title.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.text_title.setVisibility(View.GONE);
                                }
                                if (isNight) {
                                    if (news.isReading()) {
                                        mHolder.text_title.setTextColor(mContext.getResources().getColor(R.color.night_mode_icon_dark));
                                    } else {
                                        mHolder.text_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                                    }
                                    mHolder.text_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));

                                } else {
                                    if (news.isReading()) {
                                        mHolder.text_title.setTextColor(mContext.getResources().getColor(R.color.zxs_fragment_item_time));
                                    } else {
                                        mHolder.text_title.setTextColor(mContext.getResources().getColor(R.color.black));
                                    }

                                    mHolder.text_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                                }
                        } else if (news.getShowType().equals("m0")) {
                                //所有 new 标志之前都隐藏掉，使用的其中的布局由各自的type再去显示
                                mHolder.item_left_layout.setVisibility(View.VISIBLE);
                                mHolder.item_two_images_layout.setVisibility(View.GONE);
                                mHolder.item_large_layout.setVisibility(View.GONE);
                                mHolder.item_images_layout.setVisibility(View.GONE);
                                mHolder.item_text_layout.setVisibility(View.GONE);
                                mHolder.videoTwoPic.setVisibility(View.GONE);
                                mHolder.item_large_zb_layout.setVisibility(View.GONE);
                                mHolder.tonglan_layout.setVisibility(View.GONE);
                                mHolder.left_picCount.setVisibility(View.GONE);
                                mHolder.video_large.setVisibility(View.GONE);
                                // zy m0 rows hide both badges on the left thumbnail.
                                mHolder.zhibo_img.setVisibility(View.GONE);
                                mHolder.sp_img.setVisibility(View.GONE);

                                if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                                    mHolder.left_titleStyle.setVisibility(View.VISIBLE);
                                    UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.left_titleStyle, mContext);
                                } else {
                                    mHolder.left_titleStyle.setVisibility(View.GONE);
                                }

                                //加载时间
                                if (news.getPubtime() != null && !"null".equals(news.getPubtime()) && !"".equals(news.getPubtime())) {
                                    String readCount_str = TimeUtil.getTime(news.getPubtime());
                                    mHolder.left_time.setText(readCount_str);
                                    mHolder.left_time.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.left_time.setVisibility(View.GONE);
                                }
                                //加载标题
                                if (news.getTitle() != null && !"null".equals(news.getTitle()) && !"".equals(news.getTitle())) {
                                    mHolder.left_title.setText(news.getTitle());
                                    mHolder.left_title.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.left_title.setVisibility(View.GONE);
                                }

                                if (isNight) {
                                    if (news.isReading()) {
                                        mHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.night_mode_icon_dark));
                                    } else {
                                        mHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                                    }
                                    mHolder.left_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));

                                } else {
                                    if (news.isReading()) {
                                        mHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.zxs_fragment_item_time));
                                    } else {
                                        mHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.black));
                                    }

                                    mHolder.left_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                                }


                                //加载来源
                                if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                                    String source1 = news.getSource();
                                    mHolder.left_source.setText(source1 + " | ");
                                    mHolder.left_source.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.left_source.setVisibility(View.GONE);
                                }

                                //加载图片
                                UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.left_image, mContext, R.drawable.placehold3_2);

                        }
                        break;
                    case "pic":
                        // pic rows add a picture count to the image layouts.
                        if (news.getShowType().equals("m1")) {
                                //所有 new 标志之前都隐藏掉，使用的其中的布局由各自的type再去显示
                                mHolder.item_left_layout.setVisibility(View.GONE);
                                mHolder.item_two_images_layout.setVisibility(View.GONE);
                                mHolder.item_large_layout.setVisibility(View.VISIBLE);
                                mHolder.item_images_layout.setVisibility(View.GONE);
                                mHolder.item_text_layout.setVisibility(View.GONE);
                                mHolder.videoTwoPic.setVisibility(View.GONE);
                                mHolder.item_large_zb_layout.setVisibility(View.GONE);
                                mHolder.tonglan_layout.setVisibility(View.GONE);
                                mHolder.video_large.setVisibility(View.GONE);

                                //加载图片个数
                                mHolder.large_picCount.setVisibility(View.VISIBLE);
                                // picCount must be a number, since Integer.parseInt throws
                                // NumberFormatException otherwise.
                                int count1 = Integer.parseInt(news.getPicCount());
                                // Counts under 10 get a leading space: 5 shows as " 5", 12 as
                                // "12".
                                if (count1 >= 10) {
                                    mHolder.large_picCount.setText(news.getPicCount());
                                } else {
                                    mHolder.large_picCount.setText(" " + news.getPicCount());
                                }

                                if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                                    mHolder.large_titlestyle.setVisibility(View.VISIBLE);
                                    UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.large_titlestyle, mContext);
                                } else {
                                    mHolder.large_titlestyle.setVisibility(View.GONE);
                                }

                                //加载时间
                                if (news.getPubtime() != null && !"null".equals(news.getPubtime()) && !"".equals(news.getPubtime())) {
                                    String readCount_str = TimeUtil.getTime(news.getPubtime());
                                    mHolder.large_time.setText(readCount_str);
                                    mHolder.large_time.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.large_time.setVisibility(View.GONE);
                                }
                                //加载标题
                                if (news.getTitle() != null && !"null".equals(news.getTitle()) && !"".equals(news.getTitle())) {
                                    mHolder.large_title.setText(news.getTitle());
                                    mHolder.large_title.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.large_title.setVisibility(View.GONE);
                                }

                                if (isNight) {
                                    if (news.isReading()) {
                                        mHolder.large_title.setTextColor(mContext.getResources().getColor(R.color.night_mode_icon_dark));
                                    } else {
                                        mHolder.large_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                                    }
                                    mHolder.large_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));

                                } else {
                                    if (news.isReading()) {
                                        mHolder.large_title.setTextColor(mContext.getResources().getColor(R.color.zxs_fragment_item_time));
                                    } else {
                                        mHolder.large_title.setTextColor(mContext.getResources().getColor(R.color.black));
                                    }

                                    mHolder.large_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                                }


                                //加载来源
                                if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                                    String source = news.getSource();
                                    mHolder.large_source.setText(source + " | ");
                                    mHolder.large_source.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.large_source.setVisibility(View.GONE);
                                }

                                //加载图片
                                UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.large_image, mContext, R.drawable.placehold3_2);


                                mHolder.large_play_button.setVisibility(View.GONE);
                        } else if (news.getShowType().equals("m2")) {
                                //所有 new 标志之前都隐藏掉，使用的其中的布局由各自的type再去显示
                                mHolder.item_left_layout.setVisibility(View.GONE);
                                mHolder.item_two_images_layout.setVisibility(View.VISIBLE);
                                mHolder.item_large_layout.setVisibility(View.GONE);
                                mHolder.item_images_layout.setVisibility(View.GONE);
                                mHolder.item_text_layout.setVisibility(View.GONE);
                                mHolder.videoTwoPic.setVisibility(View.GONE);
                                mHolder.item_large_zb_layout.setVisibility(View.GONE);
                                mHolder.tonglan_layout.setVisibility(View.GONE);
                                // m2 picture rows show the count on the two-image layout.
                                mHolder.two_img_picCount.setVisibility(View.VISIBLE);
                                mHolder.video_large.setVisibility(View.GONE);

                                //加载图片个数
                                int count2 = Integer.parseInt(news.getPicCount());
                                // Same padding rule as the large row: a single digit gets a
                                // leading space.
                                if (count2 >= 10) {
                                    mHolder.two_img_picCount.setText(news.getPicCount());
                                } else {
                                    mHolder.two_img_picCount.setText(" " + news.getPicCount());
                                }

                                if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                                    mHolder.two_images_titleStyle.setVisibility(View.VISIBLE);
                                    UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.two_images_titleStyle, mContext);
                                } else {
                                    mHolder.two_images_titleStyle.setVisibility(View.GONE);
                                }

                                //加载时间
                                if (news.getPubtime() != null && !"null".equals(news.getPubtime()) && !"".equals(news.getPubtime())) {
                                    String readCount_str = TimeUtil.getTime(news.getPubtime());
                                    mHolder.two_images_time.setText(readCount_str);
                                    mHolder.two_images_time.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.two_images_time.setVisibility(View.GONE);
                                }
                                //加载标题
                                if (news.getTitle() != null && !"null".equals(news.getTitle()) && !"".equals(news.getTitle())) {
                                    mHolder.two_images_title.setText(news.getTitle());
                                    mHolder.two_images_title.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.two_images_title.setVisibility(View.GONE);
                                }
                                if (isNight) {
                                    if (news.isReading()) {
                                        mHolder.two_images_title.setTextColor(mContext.getResources().getColor(R.color.night_mode_icon_dark));
                                    } else {
                                        mHolder.two_images_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                                    }
                                    mHolder.two_images_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));

                                } else {
                                    if (news.isReading()) {
                                        mHolder.two_images_title.setTextColor(mContext.getResources().getColor(R.color.zxs_fragment_item_time));
                                    } else {
                                        mHolder.two_images_title.setTextColor(mContext.getResources().getColor(R.color.black));
                                    }

                                    mHolder.two_images_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                                }


                                //加载来源
                                if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                                    String source = news.getSource();
                                    mHolder.two_images_source.setText(source + " | ");
                                    mHolder.two_images_source.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.two_images_source.setVisibility(View.GONE);
                                }

                                //加载图片
                                UniversalImageLoadTool.disPlay(news.getAppPic1(), mHolder.two_item_image_0, mContext, R.drawable.placehold3_2);
                                UniversalImageLoadTool.disPlay(news.getAppPic2(), mHolder.two_item_image_1, mContext, R.drawable.placehold3_2);

                        } else if (news.getShowType().equals("m3")) {
                                //所有 new 标志之前都隐藏掉，使用的其中的布局由各自的type再去显示
                                mHolder.item_left_layout.setVisibility(View.GONE);
                                mHolder.item_two_images_layout.setVisibility(View.GONE);
                                mHolder.item_large_layout.setVisibility(View.GONE);
                                mHolder.item_images_layout.setVisibility(View.VISIBLE);
                                mHolder.item_text_layout.setVisibility(View.GONE);
                                mHolder.videoTwoPic.setVisibility(View.GONE);
                                mHolder.item_large_zb_layout.setVisibility(View.GONE);
                                mHolder.tonglan_layout.setVisibility(View.GONE);
                                mHolder.video_large.setVisibility(View.GONE);
                                // m3 picture rows show the count on the three-image layout.
                                mHolder.picCount.setVisibility(View.VISIBLE);

                                //加载图片个数
                                int count3 = Integer.parseInt(news.getPicCount());
                                if (count3 >= 10) {
                                    mHolder.picCount.setText(news.getPicCount());
                                } else {
                                    mHolder.picCount.setText(" " + news.getPicCount());
                                }

                                if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                                    //标题风格
                                    mHolder.images_titleStyle.setVisibility(View.VISIBLE);
                                    UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.images_titleStyle, mContext);
                                } else {
                                    mHolder.images_titleStyle.setVisibility(View.GONE);
                                }

                                //加载时间
                                if (news.getPubtime() != null && !"".equals(news.getPubtime()) && !"null".equals(news.getPubtime())) {
                                    String readCount_str = TimeUtil.getTime(news.getPubtime());
                                    mHolder.images_time.setText(readCount_str);
                                    mHolder.images_time.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.images_time.setVisibility(View.GONE);
                                }
                                //加载标题
                                if (news.getTitle() != null && !"null".equals(news.getTitle()) && !"".equals(news.getTitle())) {
                                    mHolder.images_title.setText(news.getTitle());
                                    mHolder.images_title.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.images_title.setVisibility(View.GONE);
                                }
                                if (isNight) {
                                    if (news.isReading()) {
                                        mHolder.images_title.setTextColor(mContext.getResources().getColor(R.color.night_mode_icon_dark));
                                    } else {
                                        mHolder.images_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                                    }
                                    mHolder.images_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));

                                } else {
                                    if (news.isReading()) {
                                        mHolder.images_title.setTextColor(mContext.getResources().getColor(R.color.zxs_fragment_item_time));
                                    } else {
                                        mHolder.images_title.setTextColor(mContext.getResources().getColor(R.color.black));
                                    }

                                    mHolder.images_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                                }


                                //加载来源
                                if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                                    String source = news.getSource();
                                    mHolder.images_source.setText(source + " | ");
                                    mHolder.images_source.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.images_source.setVisibility(View.GONE);
                                }

                                //加载三张图
                                UniversalImageLoadTool.disPlay(news.getAppPic1(), mHolder.item_image_0, mContext, R.drawable.placehold3_2);
                                UniversalImageLoadTool.disPlay(news.getAppPic2(), mHolder.item_image_1, mContext, R.drawable.placehold3_2);
                                UniversalImageLoadTool.disPlay(news.getAppPic3(), mHolder.item_image_2, mContext, R.drawable.placehold3_2);


                            } else if (news.getShowType().equals("-1")) {
                                //所有 new 标志之前都隐藏掉，使用的其中的布局由各自的type再去显示
                                mHolder.item_left_layout.setVisibility(View.GONE);
                                mHolder.item_two_images_layout.setVisibility(View.GONE);
                                mHolder.item_large_layout.setVisibility(View.GONE);
                                mHolder.item_images_layout.setVisibility(View.GONE);
                                mHolder.item_text_layout.setVisibility(View.VISIBLE);
                                mHolder.videoTwoPic.setVisibility(View.GONE);
                                mHolder.item_large_zb_layout.setVisibility(View.GONE);
                                mHolder.tonglan_layout.setVisibility(View.GONE);
                                mHolder.large_picCount.setVisibility(View.VISIBLE);
                                mHolder.video_large.setVisibility(View.GONE);

                                if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                                    mHolder.text_titlestyle.setVisibility(View.VISIBLE);
                                    UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.text_titlestyle, mContext);
                                } else {
                                    mHolder.text_titlestyle.setVisibility(View.GONE);
                                }

                                //加载发布时间
                                if (news.getPubtime() != null && !"null".equals(news.getPubtime()) && !"".equals(news.getPubtime())) {
                                    String time = TimeUtil.getTime(news.getPubtime());
                                    mHolder.text_time.setText(time);
                                    mHolder.text_time.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.text_time.setVisibility(View.GONE);
                                }

                                //加载来源
                                if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                                    String source = news.getSource();
                                    mHolder.text_source.setText(source + " | ");
                                    mHolder.text_source.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.text_source.setVisibility(View.GONE);
                                }

                                //加载标题
                                if (news.getTitle() != null && !"null".equals(news.getTitle()) && !"".equals(news.getTitle())) {
                                    mHolder.text_title.setText(news.getTitle());
                                    mHolder.text_title.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.text_title.setVisibility(View.GONE);
                                }
                                if (isNight) {
                                    if (news.isReading()) {
                                        mHolder.text_title.setTextColor(mContext.getResources().getColor(R.color.night_mode_icon_dark));
                                    } else {
                                        mHolder.text_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                                    }
                                    mHolder.text_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));

                                } else {
                                    if (news.isReading()) {
                                        mHolder.text_title.setTextColor(mContext.getResources().getColor(R.color.zxs_fragment_item_time));
                                    } else {
                                        mHolder.text_title.setTextColor(mContext.getResources().getColor(R.color.black));
                                    }

                                    mHolder.text_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                                }
                            } else if (news.getShowType().equals("m0")) {
                                //所有 new 标志之前都隐藏掉，使用的其中的布局由各自的type再去显示
                                mHolder.item_left_layout.setVisibility(View.VISIBLE);
                                mHolder.item_two_images_layout.setVisibility(View.GONE);
                                mHolder.item_large_layout.setVisibility(View.GONE);
                                mHolder.item_images_layout.setVisibility(View.GONE);
                                mHolder.item_text_layout.setVisibility(View.GONE);
                                mHolder.videoTwoPic.setVisibility(View.GONE);
                                mHolder.item_large_zb_layout.setVisibility(View.GONE);
                                mHolder.tonglan_layout.setVisibility(View.GONE);
                                mHolder.video_large.setVisibility(View.GONE);
                                mHolder.sp_img.setVisibility(View.GONE);
                                mHolder.zhibo_img.setVisibility(View.GONE);

                                //加载图片个数
                                mHolder.left_picCount.setVisibility(View.VISIBLE);
                                // m0 picture rows show the count on the left layout, with the same
                                // padding rule.
                                int count4 = Integer.parseInt(news.getPicCount());
                                if (count4 >= 10) {
                                    mHolder.left_picCount.setText(news.getPicCount());
                                } else {
                                    mHolder.left_picCount.setText(" " + news.getPicCount());
                                }

                                if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                                    mHolder.left_titleStyle.setVisibility(View.VISIBLE);
                                    UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.left_titleStyle, mContext);
                                } else {
                                    mHolder.left_titleStyle.setVisibility(View.GONE);
                                }

                                //加载时间
                                if (news.getPubtime() != null && !"null".equals(news.getPubtime()) && !"".equals(news.getPubtime())) {
                                    String readCount_str = TimeUtil.getTime(news.getPubtime());
                                    mHolder.left_time.setText(readCount_str);
                                    mHolder.left_time.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.left_time.setVisibility(View.GONE);
                                }
                                //加载标题
                                if (news.getTitle() != null && !"null".equals(news.getTitle()) && !"".equals(news.getTitle())) {
                                    mHolder.left_title.setText(news.getTitle());
                                    mHolder.left_title.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.left_title.setVisibility(View.GONE);
                                }

                                if (isNight) {
                                    if (news.isReading()) {
                                        mHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.night_mode_icon_dark));
                                    } else {
                                        mHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                                    }
                                    mHolder.left_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));

                                } else {
                                    if (news.isReading()) {
                                        mHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.zxs_fragment_item_time));
                                    } else {
                                        mHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.black));
                                    }

                                    mHolder.left_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                                }


                                //加载来源
                                if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                                    String source1 = news.getSource();
                                    mHolder.left_source.setText(source1 + " | ");
                                    mHolder.left_source.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.left_source.setVisibility(View.GONE);
                                }

                                //加载图片
                                UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.left_image, mContext, R.drawable.placehold3_2);
                            }
                        break;
                    case "sp":
                        // sp rows: m1 plays inline, m0 puts a play badge on the thumbnail, and the
                        // rest use the shared image and text layouts.
                        if (news.getShowType().equals("m1")) {
                                currentPositon = currentParentPositon + currentCount - 1;
                                // The flat position is rebuilt from zero below.
                                currentPositon = 0;

                                // Flat position of this row: one for the list header, one for each
                                // group row and one for each child before it. In group 0, child c
                                // sits at c + 2, e.g. child 0 at 2.
                                if (groupPosition == 0) {
                                    currentPositon = childPosition + 1 + 1;
                                } else {
                                    // Each earlier group adds its item count plus its own row;
                                    // e.g. group 0 with 3 items puts child 0 of group 1 at 0 + 4 +
                                    // 2 = 6.
                                    for (int i = 0; i < groupPosition; i++) {
                                        currentPositon = currentPositon + childMap.get(i).size() + 1;
                                    }
                                    currentPositon = currentPositon + (childPosition + 1 + 1);
                                }

                                //所有 new 标志之前都隐藏掉，使用的其中的布局由各自的type再去显示
                                mHolder.item_left_layout.setVisibility(View.GONE);
                                mHolder.item_two_images_layout.setVisibility(View.GONE);
                                mHolder.item_large_layout.setVisibility(View.GONE);
                                mHolder.item_images_layout.setVisibility(View.GONE);
                                mHolder.item_text_layout.setVisibility(View.GONE);
                                mHolder.videoTwoPic.setVisibility(View.GONE);
                                mHolder.item_large_zb_layout.setVisibility(View.GONE);
                                mHolder.tonglan_layout.setVisibility(View.GONE);
                                mHolder.large_picCount.setVisibility(View.GONE);
                                // Shows the inline player layout; onScroll later uses
                                // currentPositon to release it.
                                mHolder.video_large.setVisibility(View.VISIBLE);
                                mHolder.zhibo_img.setVisibility(View.GONE);

                                //标题
                                if (news.getTitle() != null && !"null".equals(news.getTitle()) && !"".equals(news.getTitle())) {
                                    mHolder.yxVideoTitle.setText(news.getTitle());
                                    mHolder.yxVideoTitle.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.yxVideoTitle.setVisibility(View.GONE);
                                }

                                if (isNight) {
                                    if (news.isReading()) {
                                        mHolder.yxVideoTitle.setTextColor(mContext.getResources().getColor(R.color.night_mode_icon_dark));
                                    } else {
                                        mHolder.yxVideoTitle.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                                    }
                                    mHolder.yxVideoTitle.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));

                                } else {
                                    if (news.isReading()) {
                                        mHolder.yxVideoTitle.setTextColor(mContext.getResources().getColor(R.color.zxs_fragment_item_time));
                                    } else {
                                        mHolder.yxVideoTitle.setTextColor(mContext.getResources().getColor(R.color.black));
                                    }

                                    mHolder.yxVideoTitle.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                                }


                                // In inline-video rows a title tap opens
                                // VideoCenterXinWenDetailsActivity1 and sends classify "sp", whatever the
                                // item's own classify is.
                                mHolder.yxVideoTitle.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View view) {
                                        // The marker is recorded before opening, so onResume dims
                                        // this title.
                                        isReadingList.add("专题" + news.getId());
                                        Intent intent = new Intent(mContext, VideoCenterXinWenDetailsActivity1.class);
                                        intent.putExtra("id", news.getId());
                                        intent.putExtra("picture", news.getPicture());
                                        intent.putExtra("title", news.getTitle());
                                        //直接赋值sp因为这里属于视频
                                        intent.putExtra("classify", "sp");
                                        mContext.startActivity(intent);
                                    }
                                });

                                //预览图跳转
                                mHolder.jcVideoPlayer.thumbImageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Tapping the preview image opens the same detail page as
                                        // tapping the title.
                                        isReadingList.add("专题" + news.getId());
                                        Intent intent = new Intent(mContext, VideoCenterXinWenDetailsActivity1.class);
                                        intent.putExtra("id", news.getId());
                                        intent.putExtra("picture", news.getPicture());
                                        intent.putExtra("title", news.getTitle());
                                        intent.putExtra("classify", "sp");
                                        mContext.startActivity(intent);
                                    }
                                });

                                //判断是否需要标题风格
                                if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                                    mHolder.video_titleStyle.setVisibility(View.VISIBLE);
                                    UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.video_titleStyle, mContext);
                                } else {
                                    mHolder.video_titleStyle.setVisibility(View.GONE);
                                }

                                //加载来源
                                if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                                     // No local is declared here, so this assigns the activity's
                                     // source field.
                                     source = news.getSource();
                                    mHolder.video_source.setText(source + " | ");
                                    mHolder.video_source.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.video_source.setVisibility(View.GONE);
                                }

                                //加载发布时间
                                if (news.getPubtime() != null && !"null".equals(news.getPubtime()) && !"".equals(news.getPubtime())) {
                                    String time_str = TimeUtil.getTime(news.getPubtime());
                                    mHolder.yxPubTime.setText(time_str);
                                    mHolder.yxPubTime.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.yxPubTime.setVisibility(View.GONE);
                                }

                                //加载播放地址与图像
                                String video = news.getVideo();
                                // Only the part before the first '|' is played, e.g. "a.mp4|b.mp4"
                                // plays "a.mp4". video must not be null, since contains is called
                                // on it.
                                if (video.contains("|")) {
                                    int index = video.indexOf("|");
                                    video = video.substring(0, index);
                                }
                                // setUp gets the address in list layout with an empty title; the
                                // thumbnail is loaded only when it returns true.
                                boolean setUp = mHolder.jcVideoPlayer.setUp(video, JCVideoPlayer.SCREEN_LAYOUT_LIST, "");
                                String thumb = news.getPicture();
                                if (setUp) {
                                    UniversalImageLoadTool1.disPlay(thumb, mHolder.jcVideoPlayer.thumbImageView, mContext, R.drawable.placehold16_9);
                                }
                        } else if (news.getShowType().equals("m2")) {
                                //所有 new 标志之前都隐藏掉，使用的其中的布局由各自的type再去显示
                                mHolder.item_left_layout.setVisibility(View.GONE);
                                // sp m2 rows use the two-image layout with the count hidden.
                                mHolder.item_two_images_layout.setVisibility(View.VISIBLE);
                                mHolder.item_large_layout.setVisibility(View.GONE);
                                mHolder.item_images_layout.setVisibility(View.GONE);
                                mHolder.item_text_layout.setVisibility(View.GONE);
                                mHolder.videoTwoPic.setVisibility(View.GONE);
                                mHolder.item_large_zb_layout.setVisibility(View.GONE);
                                mHolder.tonglan_layout.setVisibility(View.GONE);
                                mHolder.two_img_picCount.setVisibility(View.GONE);
                                mHolder.video_large.setVisibility(View.GONE);

                                //判断是否需要标题风格
                                if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                                    mHolder.two_images_titleStyle.setVisibility(View.VISIBLE);
                                    UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.two_images_titleStyle, mContext);
                                } else {
                                    mHolder.two_images_titleStyle.setVisibility(View.GONE);
                                }

                                //加载发布时间
                                if (news.getPubtime() != null && !"null".equals(news.getPubtime()) && !"".equals(news.getPubtime())) {
                                    String time_str = TimeUtil.getTime(news.getPubtime());
                                    mHolder.two_images_time.setText(time_str);
                                    mHolder.two_images_time.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.two_images_time.setVisibility(View.GONE);
                                }

                                //加载标题
                                if (news.getTitle() != null && !"null".equals(news.getTitle()) && !"".equals(news.getTitle())) {
                                    mHolder.two_images_title.setText(news.getTitle());
                                    mHolder.two_images_title.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.two_images_title.setVisibility(View.GONE);
                                }

                                if (isNight) {
                                    if (news.isReading()) {
                                        mHolder.two_images_title.setTextColor(mContext.getResources().getColor(R.color.night_mode_icon_dark));
                                    } else {
                                        mHolder.two_images_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                                    }
                                    mHolder.two_images_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));

                                } else {
                                    if (news.isReading()) {
                                        mHolder.two_images_title.setTextColor(mContext.getResources().getColor(R.color.zxs_fragment_item_time));
                                    } else {
                                        mHolder.two_images_title.setTextColor(mContext.getResources().getColor(R.color.black));
                                    }

                                    mHolder.two_images_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                                }


                                //加载来源
                                if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                                    String source = news.getSource();
                                    mHolder.two_images_source.setText(source + " | ");
                                    mHolder.two_images_source.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.two_images_source.setVisibility(View.GONE);
                                }

                                //加载两张图片
                                UniversalImageLoadTool.disPlay(news.getAppPic1(), mHolder.two_item_image_0, mContext, R.drawable.placehold3_2);
                                UniversalImageLoadTool.disPlay(news.getAppPic2(), mHolder.two_item_image_1, mContext, R.drawable.placehold3_2);

                        } else if (news.getShowType().equals("m3")) {
                                //所有 new 标志之前都隐藏掉，使用的其中的布局由各自的type再去显示
                                mHolder.item_left_layout.setVisibility(View.GONE);
                                mHolder.item_two_images_layout.setVisibility(View.GONE);
                                mHolder.item_large_layout.setVisibility(View.GONE);
                                mHolder.item_images_layout.setVisibility(View.VISIBLE);
                                mHolder.item_text_layout.setVisibility(View.GONE);
                                mHolder.videoTwoPic.setVisibility(View.GONE);
                                mHolder.item_large_zb_layout.setVisibility(View.GONE);
                                mHolder.tonglan_layout.setVisibility(View.GONE);
                                // sp m3 rows use the three-image layout with the count hidden.
                                mHolder.picCount.setVisibility(View.GONE);
                                mHolder.video_large.setVisibility(View.GONE);

                                //判断是否需要标题风格
                                if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                                    //标题风格
                                    mHolder.images_titleStyle.setVisibility(View.VISIBLE);
                                    UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.images_titleStyle, mContext);
                                } else {
                                    mHolder.images_titleStyle.setVisibility(View.GONE);
                                }


                                //加载发布时间
                                if (news.getPubtime() != null && !"null".equals(news.getPubtime()) && !"".equals(news.getPubtime())) {
                                    String time_str = TimeUtil.getTime(news.getPubtime());
                                    mHolder.images_time.setText(time_str);
                                    mHolder.images_time.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.images_time.setVisibility(View.GONE);
                                }

                                //加载标题
                                if (news.getTitle() != null && !"null".equals(news.getTitle()) && !"".equals(news.getTitle())) {
                                    mHolder.images_title.setText(news.getTitle());
                                    mHolder.images_title.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.images_title.setVisibility(View.GONE);
                                }

                                if (isNight) {
                                    if (news.isReading()) {
                                        mHolder.images_title.setTextColor(mContext.getResources().getColor(R.color.night_mode_icon_dark));
                                    } else {
                                        mHolder.images_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                                    }
                                    mHolder.images_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));

                                } else {
                                    if (news.isReading()) {
                                        mHolder.images_title.setTextColor(mContext.getResources().getColor(R.color.zxs_fragment_item_time));
                                    } else {
                                        mHolder.images_title.setTextColor(mContext.getResources().getColor(R.color.black));
                                    }

                                    mHolder.images_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                                }


                                //加载来源
                                if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                                    String source = news.getSource();
                                    mHolder.images_source.setText(source + " | ");
                                    mHolder.images_source.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.images_source.setVisibility(View.GONE);
                                }

                                //加载三张图片
                                UniversalImageLoadTool.disPlay(news.getAppPic1(), mHolder.item_image_0, mContext, R.drawable.placehold3_2);
                                UniversalImageLoadTool.disPlay(news.getAppPic2(), mHolder.item_image_1, mContext, R.drawable.placehold3_2);
                                UniversalImageLoadTool.disPlay(news.getAppPic3(), mHolder.item_image_2, mContext, R.drawable.placehold3_2);
                            } else if (news.getShowType().equals("-1")) {
                                //所有 new 标志之前都隐藏掉，使用的其中的布局由各自的type再去显示
                                mHolder.item_left_layout.setVisibility(View.GONE);
                                mHolder.item_two_images_layout.setVisibility(View.GONE);
                                mHolder.item_large_layout.setVisibility(View.GONE);
                                mHolder.item_images_layout.setVisibility(View.GONE);
                                mHolder.item_text_layout.setVisibility(View.VISIBLE);
                                mHolder.videoTwoPic.setVisibility(View.GONE);
                                mHolder.item_large_zb_layout.setVisibility(View.GONE);
                                mHolder.tonglan_layout.setVisibility(View.GONE);
                                mHolder.video_large.setVisibility(View.GONE);

                                //判断标题风格

                                if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                                    mHolder.text_titlestyle.setVisibility(View.VISIBLE);
                                    UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.text_titlestyle, mContext);
                                } else {
                                    mHolder.text_titlestyle.setVisibility(View.GONE);
                                }

                                //取时间格式
                                if (news.getPubtime() != null && !"".equals(news.getPubtime()) && !"null".equals(news.getPubtime())) {
                                    String time = TimeUtil.getTime(news.getPubtime());
                                    //加载时间
                                    mHolder.text_time.setText(time);
                                    mHolder.text_time.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.text_time.setVisibility(View.GONE);
                                }

                                //加载来源
                                if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                                    String source = news.getSource();
                                    mHolder.text_source.setText(source + " | ");
                                    mHolder.text_source.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.text_source.setVisibility(View.GONE);
                                }

                                //加载标题
                                if (news.getTitle() != null && !"null".equals(news.getTitle()) && !"".equals(news.getTitle())) {
                                    mHolder.text_title.setText(news.getTitle());
                                    mHolder.text_title.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.text_title.setVisibility(View.GONE);
                                }
                                if (isNight) {
                                    if (news.isReading()) {
                                        mHolder.text_title.setTextColor(mContext.getResources().getColor(R.color.night_mode_icon_dark));
                                    } else {
                                        mHolder.text_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                                    }
                                    mHolder.text_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));

                                } else {
                                    if (news.isReading()) {
                                        mHolder.text_title.setTextColor(mContext.getResources().getColor(R.color.zxs_fragment_item_time));
                                    } else {
                                        mHolder.text_title.setTextColor(mContext.getResources().getColor(R.color.black));
                                    }

                                    mHolder.text_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                                }
                        } else if (news.getShowType().equals("m0")) {
                                //所有 new 标志之前都隐藏掉，使用的其中的布局由各自的type再去显示
                                mHolder.item_left_layout.setVisibility(View.VISIBLE);
                                mHolder.item_two_images_layout.setVisibility(View.GONE);
                                mHolder.item_large_layout.setVisibility(View.GONE);
                                mHolder.item_images_layout.setVisibility(View.GONE);
                                mHolder.item_text_layout.setVisibility(View.GONE);
                                mHolder.videoTwoPic.setVisibility(View.GONE);
                                mHolder.item_large_zb_layout.setVisibility(View.GONE);
                                mHolder.tonglan_layout.setVisibility(View.GONE);
                                mHolder.left_picCount.setVisibility(View.GONE);
                                mHolder.video_large.setVisibility(View.GONE);
                                mHolder.zhibo_img.setVisibility(View.GONE);
                                // sp m0 rows show the play badge on the left thumbnail.
                                mHolder.sp_img.setVisibility(View.VISIBLE);

                                //判断标题风格
                                if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                                    mHolder.left_titleStyle.setVisibility(View.VISIBLE);
                                    UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.left_titleStyle, mContext);
                                } else {
                                    mHolder.left_titleStyle.setVisibility(View.GONE);
                                }


                                //加载时间
                                if (news.getPubtime() != null && !"null".equals(news.getPubtime()) && !"".equals(news.getPubtime())) {
                                    String readCount_str = TimeUtil.getTime(news.getPubtime());
                                    mHolder.left_time.setText(readCount_str);
                                    mHolder.left_time.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.left_time.setVisibility(View.GONE);
                                }
                                if (news.getTitle() != null && !"null".equals(news.getTitle()) && !"".equals(news.getTitle())) {
                                    mHolder.left_title.setText(news.getTitle());
                                    mHolder.left_title.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.left_title.setVisibility(View.GONE);
                                }

                                if (isNight) {
                                    if (news.isReading()) {
                                        mHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.night_mode_icon_dark));
                                    } else {
                                        mHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                                    }
                                    mHolder.left_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));

                                } else {
                                    if (news.isReading()) {
                                        mHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.zxs_fragment_item_time));
                                    } else {
                                        mHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.black));
                                    }

                                    mHolder.left_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                                }


                                //加载来源
                                if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                                    String source = news.getSource();
                                    mHolder.left_source.setText(source + " | ");
                                    mHolder.left_source.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.left_source.setVisibility(View.GONE);
                                }

                                //加载图片
                                UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.left_image, mContext, R.drawable.placehold3_2);
                        }
                        break;
                    case "zb":
                        // "m1".equals accepts a null showType here, unlike the other cases; the
                        // later comparisons still call equals on showType.
                        if ("m1".equals(news.getShowType())) {
                                //所有 new 标志之前都隐藏掉，使用的其中的布局由各自的type再去显示
                                mHolder.item_left_layout.setVisibility(View.GONE);
                                mHolder.item_two_images_layout.setVisibility(View.GONE);
                                mHolder.item_large_layout.setVisibility(View.GONE);
                                mHolder.item_images_layout.setVisibility(View.GONE);
                                mHolder.item_text_layout.setVisibility(View.GONE);
                                mHolder.videoTwoPic.setVisibility(View.GONE);
                                // m1 live rows use the live layout, whose image gets the live
                                // size.
                                mHolder.item_large_zb_layout.setVisibility(View.VISIBLE);
                                mHolder.tonglan_layout.setVisibility(View.GONE);
                                mHolder.zhibo_img.setVisibility(View.VISIBLE);
                                mHolder.left_picCount.setVisibility(View.GONE);
                                mHolder.sp_img.setVisibility(View.GONE);
                                mHolder.video_large.setVisibility(View.GONE);

                                if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                                    mHolder.large_zb_titleStyle.setVisibility(View.VISIBLE);
                                    UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.large_zb_titleStyle, mContext);
                                } else {
                                    mHolder.large_zb_titleStyle.setVisibility(View.GONE);
                                }

                                //加载时间
                                if (news.getPubtime() != null && !"null".equals(news.getPubtime()) && !"".equals(news.getPubtime())) {
                                    String readCount_str = TimeUtil.getTime(news.getPubtime());
                                    mHolder.large_zb_time.setText(readCount_str);
                                    mHolder.large_zb_time.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.large_zb_time.setVisibility(View.GONE);
                                }
                                //加载标题
                                if (news.getTitle() != null && !"null".equals(news.getTitle()) && !"".equals(news.getTitle())) {
                                    mHolder.large_zb_title.setText(news.getTitle());
                                    mHolder.large_zb_title.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.large_zb_title.setVisibility(View.GONE);
                                }

                                if (isNight) {
                                    if (news.isReading()) {
                                        mHolder.large_zb_title.setTextColor(mContext.getResources().getColor(R.color.night_mode_icon_dark));
                                    } else {
                                        mHolder.large_zb_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                                    }
                                    mHolder.large_zb_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));

                                } else {
                                    if (news.isReading()) {
                                        mHolder.large_zb_title.setTextColor(mContext.getResources().getColor(R.color.zxs_fragment_item_time));
                                    } else {
                                        mHolder.large_zb_title.setTextColor(mContext.getResources().getColor(R.color.black));
                                    }

                                    mHolder.large_zb_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                                }


                                //加载来源
                                if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                                    String source = news.getSource();
                                    mHolder.large_zb_source.setText(source + " | ");
                                    mHolder.large_zb_source.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.large_zb_source.setVisibility(View.GONE);
                                }

                                //加载图片
                                UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.large_zb_image, mContext, R.drawable.placehold3_2);


                                //判断新闻的直播状态
                                if ("yg".equalsIgnoreCase(news.getStatus())) {
                                    // status picks the indicators, ignoring case: yg shows
                                    // zb_wait, qukan shows zb_now with zb_biaoshi_now, js shows
                                    // zb_history with zb_biaoshi_history, and any other value
                                    // hides all five.
                                    mHolder.zb_biaoshi_now.setVisibility(View.GONE);
                                    mHolder.zb_biaoshi_history.setVisibility(View.GONE);
                                    mHolder.zb_wait.setVisibility(View.VISIBLE);
                                    mHolder.zb_now.setVisibility(View.GONE);
                                    mHolder.zb_history.setVisibility(View.GONE);
                                } else if ("qukan".equalsIgnoreCase(news.getStatus())) {
                                    mHolder.zb_biaoshi_now.setVisibility(View.VISIBLE);
                                    mHolder.zb_biaoshi_history.setVisibility(View.GONE);
                                    mHolder.zb_wait.setVisibility(View.GONE);
                                    mHolder.zb_now.setVisibility(View.VISIBLE);
                                    mHolder.zb_history.setVisibility(View.GONE);
                                } else if ("js".equalsIgnoreCase(news.getStatus())) {
                                    mHolder.zb_biaoshi_now.setVisibility(View.GONE);
                                    mHolder.zb_biaoshi_history.setVisibility(View.VISIBLE);
                                    mHolder.zb_wait.setVisibility(View.GONE);
                                    mHolder.zb_now.setVisibility(View.GONE);
                                    mHolder.zb_history.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.zb_biaoshi_now.setVisibility(View.GONE);
                                    mHolder.zb_biaoshi_history.setVisibility(View.GONE);
                                    mHolder.zb_wait.setVisibility(View.GONE);
                                    mHolder.zb_now.setVisibility(View.GONE);
                                    mHolder.zb_history.setVisibility(View.GONE);
                                }

                            } else if (news.getShowType().equals("m2")) {
                                //所有 new 标志之前都隐藏掉，使用的其中的布局由各自的type再去显示
                                mHolder.item_left_layout.setVisibility(View.GONE);
                                // zb m2 rows use the two-image layout.
                                mHolder.item_two_images_layout.setVisibility(View.VISIBLE);
                                mHolder.item_large_layout.setVisibility(View.GONE);
                                mHolder.item_images_layout.setVisibility(View.GONE);
                                mHolder.item_text_layout.setVisibility(View.GONE);
                                mHolder.videoTwoPic.setVisibility(View.GONE);
                                mHolder.item_large_zb_layout.setVisibility(View.GONE);
                                mHolder.tonglan_layout.setVisibility(View.GONE);
                                mHolder.video_large.setVisibility(View.GONE);

                                if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                                    mHolder.two_images_titleStyle.setVisibility(View.VISIBLE);
                                    UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.two_images_titleStyle, mContext);
                                } else {
                                    mHolder.two_images_titleStyle.setVisibility(View.GONE);
                                }

                                //加载时间
                                if (news.getPubtime() != null && !"null".equals(news.getPubtime()) && !"".equals(news.getPubtime())) {
                                    String readCount_str = TimeUtil.getTime(news.getPubtime());
                                    mHolder.two_images_time.setText(readCount_str);
                                    mHolder.two_images_time.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.two_images_time.setVisibility(View.GONE);
                                }
                                //加载标题
                                if (news.getTitle() != null && !"null".equals(news.getTitle()) && !"".equals(news.getTitle())) {
                                    mHolder.two_images_title.setText(news.getTitle());
                                    mHolder.two_images_title.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.two_images_title.setVisibility(View.GONE);
                                }
                                if (isNight) {
                                    if (news.isReading()) {
                                        mHolder.two_images_title.setTextColor(mContext.getResources().getColor(R.color.night_mode_icon_dark));
                                    } else {
                                        mHolder.two_images_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                                    }
                                    mHolder.two_images_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));

                                } else {
                                    if (news.isReading()) {
                                        mHolder.two_images_title.setTextColor(mContext.getResources().getColor(R.color.zxs_fragment_item_time));
                                    } else {
                                        mHolder.two_images_title.setTextColor(mContext.getResources().getColor(R.color.black));
                                    }

                                    mHolder.two_images_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                                }

                                //加载来源
                                if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                                    String source = news.getSource();
                                    mHolder.two_images_source.setText(source + " | ");
                                    mHolder.two_images_source.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.two_images_source.setVisibility(View.GONE);
                                }

                                //加载图片
                                UniversalImageLoadTool.disPlay(news.getAppPic1(), mHolder.two_item_image_0, mContext, R.drawable.placehold3_2);
                                UniversalImageLoadTool.disPlay(news.getAppPic2(), mHolder.two_item_image_1, mContext, R.drawable.placehold3_2);


                            } else if (news.getShowType().equals("m3")) {
                                //所有 new 标志之前都隐藏掉，使用的其中的布局由各自的type再去显示
                                mHolder.item_left_layout.setVisibility(View.GONE);
                                mHolder.item_two_images_layout.setVisibility(View.GONE);
                                mHolder.item_large_layout.setVisibility(View.GONE);
                                mHolder.item_images_layout.setVisibility(View.VISIBLE);
                                mHolder.item_text_layout.setVisibility(View.GONE);
                                mHolder.videoTwoPic.setVisibility(View.GONE);
                                mHolder.item_large_zb_layout.setVisibility(View.GONE);
                                mHolder.tonglan_layout.setVisibility(View.GONE);
                                mHolder.video_large.setVisibility(View.GONE);
                                if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                                    //标题风格
                                    mHolder.images_titleStyle.setVisibility(View.VISIBLE);
                                    UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.images_titleStyle, mContext);
                                } else {
                                    mHolder.images_titleStyle.setVisibility(View.GONE);
                                }

                                if (news.getPubtime() != null && !"null".equals(news.getPubtime()) && !"".equals(news.getPubtime())) {
                                    String time_str = TimeUtil.getTime(news.getPubtime());
                                    mHolder.images_time.setText(time_str);
                                    mHolder.images_time.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.images_time.setVisibility(View.GONE);
                                }

                                //加载标题
                                if (news.getTitle() != null && !"null".equals(news.getTitle()) && !"".equals(news.getTitle())) {
                                    mHolder.images_title.setText(news.getTitle());
                                    mHolder.images_title.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.images_title.setVisibility(View.GONE);
                                }

                                if (isNight) {
                                    if (news.isReading()) {
                                        mHolder.images_title.setTextColor(mContext.getResources().getColor(R.color.night_mode_icon_dark));
                                    } else {
                                        mHolder.images_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                                    }
                                    mHolder.images_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));

                                } else {
                                    if (news.isReading()) {
                                        mHolder.images_title.setTextColor(mContext.getResources().getColor(R.color.zxs_fragment_item_time));
                                    } else {
                                        mHolder.images_title.setTextColor(mContext.getResources().getColor(R.color.black));
                                    }

                                    mHolder.images_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                                }


                                //加载来源
                                if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                                    String source = news.getSource();
                                    mHolder.images_source.setText(source + " | ");
                                    mHolder.images_source.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.images_source.setVisibility(View.GONE);
                                }

                                //加载图片
                                UniversalImageLoadTool.disPlay(news.getAppPic1(), mHolder.item_image_0, mContext, R.drawable.placehold3_2);
                                UniversalImageLoadTool.disPlay(news.getAppPic2(), mHolder.item_image_1, mContext, R.drawable.placehold3_2);
                                UniversalImageLoadTool.disPlay(news.getAppPic3(), mHolder.item_image_2, mContext, R.drawable.placehold3_2);
                            } else if (news.getShowType().equals("-1")) {
                                //所有 new 标志之前都隐藏掉，使用的其中的布局由各自的type再去显示
                                mHolder.item_left_layout.setVisibility(View.GONE);
                                mHolder.item_two_images_layout.setVisibility(View.GONE);
                                mHolder.item_large_layout.setVisibility(View.GONE);
                                mHolder.item_images_layout.setVisibility(View.GONE);
                                mHolder.item_text_layout.setVisibility(View.VISIBLE);
                                mHolder.videoTwoPic.setVisibility(View.GONE);
                                mHolder.item_large_zb_layout.setVisibility(View.GONE);
                                mHolder.tonglan_layout.setVisibility(View.GONE);
                                mHolder.video_large.setVisibility(View.GONE);

                                //判断标题风格

                                if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                                    mHolder.text_titlestyle.setVisibility(View.VISIBLE);
                                    UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.text_titlestyle, mContext);
                                } else {
                                    mHolder.text_titlestyle.setVisibility(View.GONE);
                                }

                                //取时间格式
                                if (news.getPubtime() != null && !"".equals(news.getPubtime()) && !"null".equals(news.getPubtime())) {
                                    String time = TimeUtil.getTime(news.getPubtime());
                                    //加载时间
                                    mHolder.text_time.setText(time);
                                    mHolder.text_time.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.text_time.setVisibility(View.GONE);
                                }

                                //加载来源
                                if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                                    String source = news.getSource();
                                    mHolder.text_source.setText(source + " | ");
                                    mHolder.text_source.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.text_source.setVisibility(View.GONE);
                                }

                                //加载标题
                                if (news.getTitle() != null && !"null".equals(news.getTitle()) && !"".equals(news.getTitle())) {
                                    mHolder.text_title.setText(news.getTitle());
                                    mHolder.text_title.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.text_title.setVisibility(View.GONE);
                                }
                                if (isNight) {
                                    if (news.isReading()) {
                                        mHolder.text_title.setTextColor(mContext.getResources().getColor(R.color.night_mode_icon_dark));
                                    } else {
                                        mHolder.text_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                                    }
                                    mHolder.text_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));

                                } else {
                                    if (news.isReading()) {
                                        mHolder.text_title.setTextColor(mContext.getResources().getColor(R.color.zxs_fragment_item_time));
                                    } else {
                                        mHolder.text_title.setTextColor(mContext.getResources().getColor(R.color.black));
                                    }

                                    mHolder.text_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                                }
                            } else if (news.getShowType().equals("m0")) {
                                //所有 new 标志之前都隐藏掉，使用的其中的布局由各自的type再去显示
                                mHolder.item_left_layout.setVisibility(View.VISIBLE);
                                mHolder.item_two_images_layout.setVisibility(View.GONE);
                                mHolder.item_large_layout.setVisibility(View.GONE);
                                mHolder.item_images_layout.setVisibility(View.GONE);
                                mHolder.item_text_layout.setVisibility(View.GONE);
                                mHolder.videoTwoPic.setVisibility(View.GONE);
                                mHolder.item_large_zb_layout.setVisibility(View.GONE);
                                mHolder.tonglan_layout.setVisibility(View.GONE);
                                mHolder.video_large.setVisibility(View.GONE);
                                mHolder.sp_img.setVisibility(View.GONE);
                                // zb m0 rows show the live badge on the left thumbnail.
                                mHolder.zhibo_img.setVisibility(View.VISIBLE);
                                mHolder.left_picCount.setVisibility(View.GONE);
                                if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                                    mHolder.left_titleStyle.setVisibility(View.VISIBLE);
                                    UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.left_titleStyle, mContext);
                                } else {
                                    mHolder.left_titleStyle.setVisibility(View.GONE);
                                }

                                //加载时间
                                if (news.getPubtime() != null && !"null".equals(news.getPubtime()) && !"".equals(news.getPubtime())) {
                                    String readCount_str = TimeUtil.getTime(news.getPubtime());
                                    mHolder.left_time.setText(readCount_str);
                                    mHolder.left_time.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.left_time.setVisibility(View.GONE);
                                }
                                if (news.getTitle() != null && !"null".equals(news.getTitle()) && !"".equals(news.getTitle())) {
                                    mHolder.left_title.setText(news.getTitle());
                                    mHolder.left_title.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.left_title.setVisibility(View.GONE);
                                }

                                if (isNight) {
                                    if (news.isReading()) {
                                        mHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.night_mode_icon_dark));
                                    } else {
                                        mHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                                    }
                                    mHolder.left_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));

                                } else {
                                    if (news.isReading()) {
                                        mHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.zxs_fragment_item_time));
                                    } else {
                                        mHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.black));
                                    }

                                    mHolder.left_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                                }


                                //加载来源
                                if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                                    String source = news.getSource();
                                    mHolder.left_source.setText(source + " | ");
                                    mHolder.left_source.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.left_source.setVisibility(View.GONE);
                                }

                                //加载图片
                                UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.left_image, mContext, R.drawable.placehold3_2);

                            }
                        break;
                    case "zwsp":
                        // zwsp rows: m1 plays inline like sp m1, and the other showTypes use the
                        // shared layouts.
                        if ("m1".equals(news.getShowType())) {
                                // zwsp takes the last visible flat position from onScroll instead
                                // of computing this row's own; e.g. first 4 with 6 visible gives
                                // 9.
                                currentPositon = currentParentPositon + currentCount - 1;
                                //所有 new 标志之前都隐藏掉，使用的其中的布局由各自的type再去显示
                                mHolder.item_left_layout.setVisibility(View.GONE);
                                mHolder.item_two_images_layout.setVisibility(View.GONE);
                                mHolder.item_large_layout.setVisibility(View.GONE);
                                mHolder.item_images_layout.setVisibility(View.GONE);
                                mHolder.item_text_layout.setVisibility(View.GONE);
                                mHolder.videoTwoPic.setVisibility(View.GONE);
                                mHolder.item_large_zb_layout.setVisibility(View.GONE);
                                mHolder.tonglan_layout.setVisibility(View.GONE);
                                mHolder.large_picCount.setVisibility(View.GONE);
                                // Shows the inline player layout for zwsp m1.
                                mHolder.video_large.setVisibility(View.VISIBLE);

                                //标题
                                if (news.getTitle() != null && !"null".equals(news.getTitle()) && !"".equals(news.getTitle())) {
                                    mHolder.yxVideoTitle.setText(news.getTitle());
                                    mHolder.yxVideoTitle.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.yxVideoTitle.setVisibility(View.GONE);
                                }

                                if (isNight) {
                                    if (news.isReading()) {
                                        mHolder.yxVideoTitle.setTextColor(mContext.getResources().getColor(R.color.night_mode_icon_dark));
                                    } else {
                                        mHolder.yxVideoTitle.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                                    }
                                    mHolder.yxVideoTitle.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));

                                } else {
                                    if (news.isReading()) {
                                        mHolder.yxVideoTitle.setTextColor(mContext.getResources().getColor(R.color.zxs_fragment_item_time));
                                    } else {
                                        mHolder.yxVideoTitle.setTextColor(mContext.getResources().getColor(R.color.black));
                                    }

                                    mHolder.yxVideoTitle.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                                }


                                // For zwsp items, title and thumbnail taps open
                                // VideoCenterXinWenDetailsActivity1 with classify "sp". A tap elsewhere
                                // on the row sends zwsp to VideoCenterXinWenDetailsActivity1
                                // through the whole-row listener.
                                mHolder.yxVideoTitle.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View view) {
                                        isReadingList.add("专题" + news.getId());
                                        Intent intent = new Intent(mContext, VideoCenterXinWenDetailsActivity1.class);
                                        intent.putExtra("id", news.getId());
                                        intent.putExtra("picture", news.getPicture());
                                        intent.putExtra("title", news.getTitle());
                                        //直接赋值sp因为这里属于视频
                                        intent.putExtra("classify", "sp");
                                        mContext.startActivity(intent);
                                    }
                                });

                                //预览图跳转
                                mHolder.jcVideoPlayer.thumbImageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // This matches the title tap above: the id is recorded and
                                        // VideoCenterXinWenDetailsActivity1 opens with classify "sp".
                                        isReadingList.add("专题" + news.getId());
                                        Intent intent = new Intent(mContext, VideoCenterXinWenDetailsActivity1.class);
                                        intent.putExtra("id", news.getId());
                                        intent.putExtra("picture", news.getPicture());
                                        intent.putExtra("title", news.getTitle());
                                        intent.putExtra("classify", "sp");
                                        mContext.startActivity(intent);
                                    }
                                });

                                //判断是否需要标题风格
                                if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                                    mHolder.video_titleStyle.setVisibility(View.VISIBLE);
                                    UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.video_titleStyle, mContext);
                                } else {
                                    mHolder.video_titleStyle.setVisibility(View.GONE);
                                }

                                //加载来源
                                if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                                     // As in sp rows, this writes the activity's source field.
                                     source = news.getSource();
                                    mHolder.video_source.setText(source + " | ");
                                    mHolder.video_source.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.video_source.setVisibility(View.GONE);
                                }

                                //加载发布时间
                                if (news.getPubtime() != null && !"null".equals(news.getPubtime()) && !"".equals(news.getPubtime())) {
                                    String time_str = TimeUtil.getTime(news.getPubtime());
                                    mHolder.yxPubTime.setText(time_str);
                                    mHolder.yxPubTime.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.yxPubTime.setVisibility(View.GONE);
                                }

                                //加载播放地址与图像
                                String video = news.getVideo();
                                // Same split at the first '|' as in sp rows.
                                if (video.contains("|")) {
                                    int index = video.indexOf("|");
                                    video = video.substring(0, index);
                                }
                                // The thumbnail is loaded only when setUp accepts the address.
                                boolean setUp = mHolder.jcVideoPlayer.setUp(video, JCVideoPlayer.SCREEN_LAYOUT_LIST, "");
                                String thumb = news.getPicture();
                                if (setUp) {
                                    UniversalImageLoadTool1.disPlay(thumb, mHolder.jcVideoPlayer.thumbImageView, mContext, R.drawable.placehold16_9);
                                }
                        } else if (news.getShowType().equals("m2")) {
                                //所有 new 标志之前都隐藏掉，使用的其中的布局由各自的type再去显示
                                mHolder.item_left_layout.setVisibility(View.GONE);
                                mHolder.item_two_images_layout.setVisibility(View.VISIBLE);
                                mHolder.item_large_layout.setVisibility(View.GONE);
                                mHolder.item_images_layout.setVisibility(View.GONE);
                                mHolder.item_text_layout.setVisibility(View.GONE);
                                mHolder.videoTwoPic.setVisibility(View.GONE);
                                mHolder.item_large_zb_layout.setVisibility(View.GONE);
                                mHolder.tonglan_layout.setVisibility(View.GONE);
                                mHolder.two_img_picCount.setVisibility(View.GONE);
                                mHolder.video_large.setVisibility(View.GONE);

                                //判断是否需要标题风格
                                if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                                    mHolder.two_images_titleStyle.setVisibility(View.VISIBLE);
                                    UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.two_images_titleStyle, mContext);
                                } else {
                                    mHolder.two_images_titleStyle.setVisibility(View.GONE);
                                }

                                //加载发布时间
                                if (news.getPubtime() != null && !"null".equals(news.getPubtime()) && !"".equals(news.getPubtime())) {
                                    String time_str = TimeUtil.getTime(news.getPubtime());
                                    mHolder.two_images_time.setText(time_str);
                                    mHolder.two_images_time.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.two_images_time.setVisibility(View.GONE);
                                }

                                //加载标题
                                if (news.getTitle() != null && !"null".equals(news.getTitle()) && !"".equals(news.getTitle())) {
                                    mHolder.two_images_title.setText(news.getTitle());
                                    mHolder.two_images_title.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.two_images_title.setVisibility(View.GONE);
                                }

                                if (isNight) {
                                    if (news.isReading()) {
                                        mHolder.two_images_title.setTextColor(mContext.getResources().getColor(R.color.night_mode_icon_dark));
                                    } else {
                                        mHolder.two_images_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                                    }
                                    mHolder.two_images_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));

                                } else {
                                    if (news.isReading()) {
                                        mHolder.two_images_title.setTextColor(mContext.getResources().getColor(R.color.zxs_fragment_item_time));
                                    } else {
                                        mHolder.two_images_title.setTextColor(mContext.getResources().getColor(R.color.black));
                                    }

                                    mHolder.two_images_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                                }

                                //加载来源
                                if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                                    String source = news.getSource();
                                    mHolder.two_images_source.setText(source + " | ");
                                    mHolder.two_images_source.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.two_images_source.setVisibility(View.GONE);
                                }

                                //加载图片
                                UniversalImageLoadTool.disPlay(news.getAppPic1(), mHolder.two_item_image_0, mContext, R.drawable.placehold3_2);
                                UniversalImageLoadTool.disPlay(news.getAppPic2(), mHolder.two_item_image_1, mContext, R.drawable.placehold3_2);


                            } else if (news.getShowType().equals("m3")) {
                                //所有 new 标志之前都隐藏掉，使用的其中的布局由各自的type再去显示
                                mHolder.item_left_layout.setVisibility(View.GONE);
                                mHolder.item_two_images_layout.setVisibility(View.GONE);
                                mHolder.item_large_layout.setVisibility(View.GONE);
                                mHolder.item_images_layout.setVisibility(View.VISIBLE);
                                mHolder.item_text_layout.setVisibility(View.GONE);
                                mHolder.videoTwoPic.setVisibility(View.GONE);
                                mHolder.item_large_zb_layout.setVisibility(View.GONE);
                                mHolder.tonglan_layout.setVisibility(View.GONE);
                                mHolder.picCount.setVisibility(View.GONE);
                                mHolder.video_large.setVisibility(View.GONE);

                                if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                                    //标题风格
                                    mHolder.images_titleStyle.setVisibility(View.VISIBLE);
                                    UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.images_titleStyle, mContext);
                                } else {
                                    mHolder.images_titleStyle.setVisibility(View.GONE);
                                }


                                //加载发布时间
                                if (news.getPubtime() != null && !"null".equals(news.getPubtime()) && !"".equals(news.getPubtime())) {
                                    String time_str = TimeUtil.getTime(news.getPubtime());
                                    mHolder.images_time.setText(time_str);
                                    mHolder.images_time.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.images_time.setVisibility(View.GONE);
                                }

                                //加载标题
                                if (news.getTitle() != null && !"null".equals(news.getTitle()) && !"".equals(news.getTitle())) {
                                    mHolder.images_title.setText(news.getTitle());
                                    mHolder.images_title.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.images_title.setVisibility(View.GONE);
                                }

                                if (isNight) {
                                    if (news.isReading()) {
                                        mHolder.images_title.setTextColor(mContext.getResources().getColor(R.color.night_mode_icon_dark));
                                    } else {
                                        mHolder.images_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                                    }
                                    mHolder.images_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));

                                } else {
                                    if (news.isReading()) {
                                        mHolder.images_title.setTextColor(mContext.getResources().getColor(R.color.zxs_fragment_item_time));
                                    } else {
                                        mHolder.images_title.setTextColor(mContext.getResources().getColor(R.color.black));
                                    }

                                    mHolder.images_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                                }


                                //加载来源
                                if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                                    String source = news.getSource();
                                    mHolder.images_source.setText(source + " | ");
                                    mHolder.images_source.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.images_source.setVisibility(View.GONE);
                                }

                                //加载图片
                                UniversalImageLoadTool.disPlay(news.getAppPic1(), mHolder.item_image_0, mContext, R.drawable.placehold3_2);
                                UniversalImageLoadTool.disPlay(news.getAppPic2(), mHolder.item_image_1, mContext, R.drawable.placehold3_2);
                                UniversalImageLoadTool.disPlay(news.getAppPic3(), mHolder.item_image_2, mContext, R.drawable.placehold3_2);
                            } else if (news.getShowType().equals("-1")) {
                                //所有 new 标志之前都隐藏掉，使用的其中的布局由各自的type再去显示
                                mHolder.item_left_layout.setVisibility(View.GONE);
                                mHolder.item_two_images_layout.setVisibility(View.GONE);
                                mHolder.item_large_layout.setVisibility(View.GONE);
                                mHolder.item_images_layout.setVisibility(View.GONE);
                                mHolder.item_text_layout.setVisibility(View.VISIBLE);
                                mHolder.videoTwoPic.setVisibility(View.GONE);
                                mHolder.item_large_zb_layout.setVisibility(View.GONE);
                                mHolder.tonglan_layout.setVisibility(View.GONE);
                                mHolder.video_large.setVisibility(View.GONE);
                                // zwsp text rows also hide the live badge.
                                mHolder.zhibo_img.setVisibility(View.GONE);

                                //判断标题风格

                                if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                                    mHolder.text_titlestyle.setVisibility(View.VISIBLE);
                                    UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.text_titlestyle, mContext);
                                } else {
                                    mHolder.text_titlestyle.setVisibility(View.GONE);
                                }

                                //加载发布时间
                                if (news.getPubtime() != null && !"null".equals(news.getPubtime()) && !"".equals(news.getPubtime())) {
                                    String time_str = TimeUtil.getTime(news.getPubtime());
                                    mHolder.text_time.setText(time_str);
                                    mHolder.text_time.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.text_time.setVisibility(View.GONE);
                                }

                                //加载来源
                                if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                                    String source = news.getSource();
                                    mHolder.text_source.setText(source + " | ");
                                    mHolder.text_source.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.text_source.setVisibility(View.GONE);
                                }

                                //加载标题
                                if (news.getTitle() != null && !"null".equals(news.getTitle()) && !"".equals(news.getTitle())) {
                                    mHolder.text_title.setText(news.getTitle());
                                    mHolder.text_title.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.text_title.setVisibility(View.GONE);
                                }
                                if (isNight) {
                                    if (news.isReading()) {
                                        mHolder.text_title.setTextColor(mContext.getResources().getColor(R.color.night_mode_icon_dark));
                                    } else {
                                        mHolder.text_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                                    }
                                    mHolder.text_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));

                                } else {
                                    if (news.isReading()) {
                                        mHolder.text_title.setTextColor(mContext.getResources().getColor(R.color.zxs_fragment_item_time));
                                    } else {
                                        mHolder.text_title.setTextColor(mContext.getResources().getColor(R.color.black));
                                    }

                                    mHolder.text_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                                }
                            } else if (news.getShowType().equals("m0")) {
                                //所有 new 标志之前都隐藏掉，使用的其中的布局由各自的type再去显示
                                mHolder.item_left_layout.setVisibility(View.VISIBLE);
                                mHolder.item_two_images_layout.setVisibility(View.GONE);
                                mHolder.item_large_layout.setVisibility(View.GONE);
                                mHolder.item_images_layout.setVisibility(View.GONE);
                                mHolder.item_text_layout.setVisibility(View.GONE);
                                mHolder.videoTwoPic.setVisibility(View.GONE);
                                mHolder.item_large_zb_layout.setVisibility(View.GONE);
                                mHolder.tonglan_layout.setVisibility(View.GONE);
                                mHolder.left_picCount.setVisibility(View.GONE);
                                mHolder.video_large.setVisibility(View.GONE);
                                mHolder.zhibo_img.setVisibility(View.GONE);

                                if (news.getTitleStyle() != null && !"".equals(news.getTitleStyle()) && !"null".equals(news.getTitleStyle())) {
                                    mHolder.left_titleStyle.setVisibility(View.VISIBLE);
                                    UniversalImageLoadTool.disPlay(news.getTitleStyle(), mHolder.left_titleStyle, mContext);
                                } else {
                                    mHolder.left_titleStyle.setVisibility(View.GONE);
                                }

                                //加载时间
                                if (news.getPubtime() != null && !"null".equals(news.getPubtime()) && !"".equals(news.getPubtime())) {
                                    String readCount_str = TimeUtil.getTime(news.getPubtime());
                                    mHolder.left_time.setText(readCount_str);
                                    mHolder.left_time.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.left_time.setVisibility(View.GONE);
                                }
                                if (news.getTitle() != null && !"null".equals(news.getTitle()) && !"".equals(news.getTitle())) {
                                    mHolder.left_title.setText(news.getTitle());
                                    mHolder.left_title.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.left_title.setVisibility(View.GONE);
                                }

                                if (isNight) {
                                    if (news.isReading()) {
                                        mHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.night_mode_icon_dark));
                                    } else {
                                        mHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                                    }
                                    mHolder.left_title.setBackgroundColor(mContext.getResources().getColor(R.color.zt_bg));

                                } else {
                                    if (news.isReading()) {
                                        mHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.zxs_fragment_item_time));
                                    } else {
                                        mHolder.left_title.setTextColor(mContext.getResources().getColor(R.color.black));
                                    }

                                    mHolder.left_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                                }


                                //加载来源
                                if (news.getSource() != null && !"".equals(news.getSource()) && !"null".equals(news.getSource())) {
                                    String source = news.getSource();
                                    mHolder.left_source.setText(source + " | ");
                                    mHolder.left_source.setVisibility(View.VISIBLE);
                                } else {
                                    mHolder.left_source.setVisibility(View.GONE);
                                }

                                UniversalImageLoadTool.disPlay(news.getPicture(), mHolder.left_image, mContext, R.drawable.placehold3_2);
                                // The play badge is hidden after the thumbnail load, so zwsp m0
                                // thumbnails show no badge.
                                mHolder.sp_img.setVisibility(View.GONE);
                            }
                        break;

                }


            }
            //点击item跳转详情
            view.setOnClickListener(new View.OnClickListener() {
                // Row tap: offline, only a toast appears. Otherwise videoTwoPic rows pass the tap
                // to their left image, and other rows record the read marker and route by
                // classify.
                @Override
                public void onClick(View v) {
                    //判断是否有网络
                    if (NetWorkUtil.isNetworkAvailable(mContext)) {
                        // performClick on video_image1 runs its listener, which records the marker
                        // and opens the left item, so a tap anywhere on the row acts on the left
                        // item.
                        if ("videoTwoPic".equals(groupBean.get(groupPosition).getNewstype())) {
                            v.findViewById(R.id.video_image1).performClick();
                            return;
                        }
                        // Recorded before routing, so tp and hm items also count as read although
                        // they only show a toast.
                        isReadingList.add("专题" + childMap.get(groupPosition).get(childPosition).getId());
                        // Routing by classify goes as follows. zw opens VideoCenterXinWenDetailsActivity1, pic
                        // opens ImgXinWenDetailsActivity and sp opens VideoCenterXinWenDetailsActivity1.
                        // zb opens SurfaceViewTestActivity, zt opens XinWenZTDetailsActivity, zwsp
                        // opens VideoCenterXinWenDetailsActivity1, and zy opens another
                        // ZhuanTiListActivity. tp and hm only show a toast, and anything else,
                        // null included, opens the article screen.
                        String fenlei = childMap.get(groupPosition).get(childPosition).getClassify();
                        if ("zw".equals(fenlei)) {
                            Intent intent = new Intent(mContext, VideoCenterXinWenDetailsActivity1.class);
                            intent.putExtra("id", childMap.get(groupPosition).get(childPosition).getId());
                            intent.putExtra("picture", childMap.get(groupPosition).get(childPosition).getPicture());
                            intent.putExtra("title", childMap.get(groupPosition).get(childPosition).getTitle());
                            intent.putExtra("classify", childMap.get(groupPosition).get(childPosition).getClassify());
                            mContext.startActivity(intent);

                        } else if ("pic".equals(fenlei)) {
                            Intent intent1 = new Intent(mContext, ImgXinWenDetailsActivity.class);
                            intent1.putExtra("id", childMap.get(groupPosition).get(childPosition).getId());
                            intent1.putExtra("picture", childMap.get(groupPosition).get(childPosition).getPicture());
                            intent1.putExtra("title", childMap.get(groupPosition).get(childPosition).getTitle());
                            intent1.putExtra("classify", childMap.get(groupPosition).get(childPosition).getClassify());
                            mContext.startActivity(intent1);
                        } else if ("sp".equals(fenlei)) {
                            Intent intent2 = new Intent(mContext, VideoCenterXinWenDetailsActivity1.class);
                            intent2.putExtra("id", childMap.get(groupPosition).get(childPosition).getId());
                            intent2.putExtra("picture", childMap.get(groupPosition).get(childPosition).getPicture());
                            intent2.putExtra("title", childMap.get(groupPosition).get(childPosition).getTitle());
                            intent2.putExtra("classify", childMap.get(groupPosition).get(childPosition).getClassify());
                            mContext.startActivity(intent2);
                        } else if ("zb".equals(fenlei)) {
                            Intent intent4 = new Intent(mContext, SurfaceViewTestActivity.class);
                            intent4.putExtra("id", childMap.get(groupPosition).get(childPosition).getId());
                            intent4.putExtra("picture", childMap.get(groupPosition).get(childPosition).getPicture());
                            intent4.putExtra("title", childMap.get(groupPosition).get(childPosition).getTitle());
                            intent4.putExtra("classify", childMap.get(groupPosition).get(childPosition).getClassify());
                            mContext.startActivity(intent4);

                        } else if ("tp".equals(fenlei)) {
                            Toast.makeText(mContext, "投票新闻", Toast.LENGTH_LONG).show();
                        } else if ("hm".equals(fenlei)) {
                            Toast.makeText(mContext, "华媒新闻", Toast.LENGTH_LONG).show();
                        } else if ("zt".equals(fenlei)) {
                            Log.e("专题不显示了", childMap.get(groupPosition).get(childPosition).getIsLink());
                            Intent intent5 = new Intent(mContext, XinWenZTDetailsActivity.class);
                            // zt rows pass isLink under the key "isLink" together with type "zt";
                            // the tonglan path sends it as "isLinked".
                            intent5.putExtra("isLink", childMap.get(groupPosition).get(childPosition).getIsLink());
                            intent5.putExtra("picture", childMap.get(groupPosition).get(childPosition).getPicture());
                            intent5.putExtra("title", childMap.get(groupPosition).get(childPosition).getTitle());
                            intent5.putExtra("id", childMap.get(groupPosition).get(childPosition).getId());
                            intent5.putExtra("type", "zt");
                            mContext.startActivity(intent5);
                        } else if ("zwsp".equals(fenlei)) {
                            Intent intent = new Intent(mContext, VideoCenterXinWenDetailsActivity1.class);
                            intent.putExtra("id", childMap.get(groupPosition).get(childPosition).getId());
                            intent.putExtra("picture", childMap.get(groupPosition).get(childPosition).getPicture());
                            intent.putExtra("title", childMap.get(groupPosition).get(childPosition).getTitle());
                            intent.putExtra("classify", childMap.get(groupPosition).get(childPosition).getClassify());
                            mContext.startActivity(intent);
                        } else if ("zy".equals(fenlei)) {

                            // Opens another instance of this screen for the nested topic, with
                            // titleStyle, pubtime, source and isLink as extras. That instance
                            // shares the static collect_flag, topic_id and zhezhao.
                            Intent intent6 = new Intent(mContext, ZhuanTiListActivity.class);
                            Log.e("TTTT", childMap.get(groupPosition).get(childPosition).getIsLink());
                            intent6.putExtra("id", childMap.get(groupPosition).get(childPosition).getId());
                            intent6.putExtra("titleStyle", childMap.get(groupPosition).get(childPosition).getTitleStyle());
                            intent6.putExtra("pubtime", childMap.get(groupPosition).get(childPosition).getPubtime());
                            intent6.putExtra("source", childMap.get(groupPosition).get(childPosition).getSource());
                            intent6.putExtra("picture", childMap.get(groupPosition).get(childPosition).getPicture());
                            intent6.putExtra("title", childMap.get(groupPosition).get(childPosition).getTitle());
                            intent6.putExtra("isLink", childMap.get(groupPosition).get(childPosition).getIsLink());
                            intent6.putExtra("classify", childMap.get(groupPosition).get(childPosition).getClassify());
                            intent6.putExtra("type", "zt");
                            mContext.startActivity(intent6);
                        } else {
                            //默认为文章
                            Intent intent = new Intent(mContext, VideoCenterXinWenDetailsActivity1.class);
                            intent.putExtra("id", childMap.get(groupPosition).get(childPosition).getId());
                            intent.putExtra("picture", childMap.get(groupPosition).get(childPosition).getPicture());
                            intent.putExtra("title", childMap.get(groupPosition).get(childPosition).getTitle());
                            intent.putExtra("classify", childMap.get(groupPosition).get(childPosition).getClassify());
                            mContext.startActivity(intent);
                        }

                    } else {
                        // Checked on every tap, so offline taps neither navigate nor record a read
                        // marker.
                        ToastFactory.getToast(mContext, "当前无网络连接").show();
                    }
                }
            });
            return view;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupBean.get(groupPosition);
        }

        /**
         * One group per kept newsList group.
         */
        @Override
        public int getGroupCount() {
            return groupBean.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        /**
         * videoTwoPic groups need one row per two items; other groups one row per item.
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            //返回值是通过groupPosition来获取对应的子Item的个数
            if ("videoTwoPic".equals(groupBean.get(groupPosition).getNewstype())) {
                // Rounds up: 4 items give 2 rows, 5 items give 3.
                return childMap.get(groupPosition).size() % 2 == 0 ? childMap.get(groupPosition).size() / 2 : childMap.get(groupPosition).size() / 2 + 1;
            } else {
                return childMap.get(groupPosition).size();

            }
        }

        /**
         * Binds the group row: title colours by mode, the column name, and the more link for
         * dynamiclanmu and recent groups.
         */
        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            //定义viewholder，用于加载分组布局
            final ViewHolderParent mHolder;

            if (convertView == null) {
                LayoutInflater factory = (LayoutInflater)
                        mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = factory.inflate(R.layout.layout_parent, null);
                mHolder = new ViewHolderParent();
                mHolder.tv = (TextView) convertView.findViewById(R.id.parent_textview);
                mHolder.tv_more = (TextView) convertView.findViewById(R.id.more);
                mHolder.tv_lin = (LinearLayout) convertView.findViewById(R.id.parent_lin);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolderParent) convertView.getTag();
            }
            // Night mode uses simple_333333 backgrounds behind the title and the more link; day
            // mode uses ss_action_bg.
            if (AppApplication.getApp().isNightMode()) {
                mHolder.tv.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                mHolder.tv_lin.setBackgroundColor(mContext.getResources().getColor(R.color.simple_333333));
                mHolder.tv.setTextColor(mContext.getResources().getColor(R.color.item_title_disabled));
                mHolder.tv_more.setBackgroundColor(mContext.getResources().getColor(R.color.simple_333333));
            }
            // 日间模式
            else {
                mHolder.tv.setTextColor(mContext.getResources().getColor(R.color.black));
                mHolder.tv_lin.setBackgroundColor(mContext.getResources().getColor(R.color.ss_action_bg));
                mHolder.tv.setTextColor(mContext.getResources().getColor(R.color.black));
                mHolder.tv_more.setBackgroundColor(mContext.getResources().getColor(R.color.ss_action_bg));
            }
            mHolder.tv.setText(groupBean.get(groupPosition).getColname());
            // Read during binding, so a group row that has not been laid out yet gives 0.
            parent_height = mHolder.tv.getHeight();
            final XinWenZhuanTiListBean groupbean = groupBean.get(groupPosition);
            final String newsType = groupbean.getNewstype();
            final String exid = groupbean.getExid();
            // tonglan groups hide their title text, while the group row itself stays.
            if ("tonglan".equals(newsType)) {
                mHolder.tv.setVisibility(View.GONE);

            } else {
                mHolder.tv.setVisibility(View.VISIBLE);
            }
            // Only dynamiclanmu and recent groups show the more link; every other newstype hides
            // it.
            if ("dynamiclanmu".equals(newsType)) {
                mHolder.tv_more.setVisibility(View.VISIBLE);
            } else if ("recent".equals(newsType)) {
                mHolder.tv_more.setVisibility(View.VISIBLE);
            } else {
                mHolder.tv_more.setVisibility(View.GONE);
            }
            // Final copy of the holder, so the click listener can read the title text.
            final ViewHolderParent parent1 = mHolder;
            // Opens ZTMoreActivity with the topic id, this group's newstype, exid and column name.
            // The listener is set again on every bind, so a recycled row uses its current group.
            mHolder.tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("title+newsType+", exid + "  " + id + "  " + newsType);
                    Log.e("title+newsType+", parent1.tv.getText().toString());
                    Intent intent = new Intent(mContext, ZTMoreActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("newsType", newsType);
                    intent.putExtra("exid", exid);
                    intent.putExtra("name", groupBean.get(groupPosition).getColname());
                    mContext.startActivity(intent);
                }
            });
            return convertView;
        }

        /**
         * Reports stable ids although the ids are plain positions.
         */
        @Override
        public boolean hasStableIds() {
            return true;
        }

        /**
         * Every child is selectable; taps go to the row listener set in getChildView.
         */
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }


        /**
         * Holds the group row's title, its container and the more link.
         */
        class ViewHolderParent {
            TextView all_textview;
            TextView tv;
            LinearLayout tv_lin;
            TextView tv_more;
        }

        /**
         * One holder per child view with every sub-view of layout_my_child, so any row type can be
         * shown without new lookups.
         */
        class ViewHolder {
            TextView all_textview;
            LinearLayout large_bottom;
            /**
             * fram1 and fram2 hold the left and right items of a two-video row.
             */
            RelativeLayout fram1;
            LinearLayout tonglan_layout;
            ImageView tonglan_image;
            TextView tonglan_title;
            ImageView titleStyle;
            LinearLayout videoTwoPic;
            ImageView large_titlestyle;
            ImageView large_image;
            ImageView large_play_button;
            TextView large_title;
            TextView large_time;
            TextView large_source;
            TextView large_picCount;
            TextView text_title;
            TextView text_desc;
            TextView text_time;
            TextView text_source;
            ImageView text_titlestyle;
            /**
             * Views that get only a width and height at inflation, in the image rows.
             */
            View imgs_jg0;
            View imgs_jg1;
            View two_image_jg;
            LinearLayout item_left_layout;
            LinearLayout item_text_layout;
            ImageView left_image;
            TextView yxVideoTitle;
            TextView left_time;
            TextView left_source;
            TextView left_picCount;
            ImageView left_titleStyle;
            ImageView yxVideoShare;
            LinearLayout item_large_layout;
            LinearLayout video_large;
            /**
             * Inline player of the video_large layout; its thumbImageView gets the preview image
             * and its own click listener.
             */
            JCVideoPlayerStandard jcVideoPlayer;
            ImageView item_image_0;
            ImageView item_image_1;
            ImageView item_image_2;
            TextView picCount;
            TextView video_source;
            ImageView video_image1;
            ImageView video_image2;
            TextView tv1;
            LinearLayout item_images_layout;
            TextView images_title;
            TextView images_time;
            TextView images_source;
            ImageView images_titleStyle;
            RelativeLayout fram2;
            ImageView two_item_image_0;
            ImageView two_item_image_1;
            TextView two_images_title;
            TextView two_images_time;
            TextView two_images_source;
            TextView two_img_picCount;
            ImageView two_images_titleStyle;
            LinearLayout item_two_images_layout;
            ImageView large_zb_image;
            TextView large_zb_title;
            TextView large_zb_time;
            TextView large_zb_source;

            /**
             * Indicators chosen by a live item's status.
             */
            ImageView zb_biaoshi_now;
            ImageView zb_biaoshi_history;
            TextView zb_now;
            TextView zb_history;
            TextView zb_wait;
            /**
             * Row divider, set visible on each bind and hidden under the last row of a group that
             * is not the last.
             */
            View zy_item_line;
            ImageView large_zb_titleStyle;
            /**
             * zhibo_img is the live badge on the left thumbnail, and sp_img the video badge.
             */
            ImageView zhibo_img;
            ImageView video_titleStyle;
            TextView yxPubTime;
            TextView tv2;
            LinearLayout item_large_zb_layout;
            LinearLayout child_lin;
            ImageView sp_img;
            View sp_two_image_jg;
            TextView left_title;
        }
	}
}
