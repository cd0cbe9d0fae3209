package com.landevik.wenjin.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.app.AppApplication;
import com.landevik.wenjin.base.BaseActivity;
import com.landevik.wenjin.bean.XinWenZhuanTiBean;
import com.landevik.wenjin.bean.XinWenZhuanTiListBean;
import com.landevik.wenjin.bean.XinWenZhuanTiListItemBean;
import com.landevik.wenjin.exploreexpress.UmengSharePopupwindow2;
import com.landevik.wenjin.utils.FileUtilCache;
import com.landevik.wenjin.utils.SharePreferences;
import com.landevik.wenjin.utils.StatusBarUtil;
import com.landevik.wenjin.utils.Utils;
import com.landevik.wenjin.view.RangeBar;
import com.landevik.wenjin.wigdet.SettingListener;
import com.landevik.wenjin.xlistview.XExpandableListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.TopicCountResp;
import com.umeng.socialize.UMShareListener;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Topic list screen: a header with the topic image, title and description above an expandable list
 * of groups, plus a footer bar for share, collect, comments and the comment count.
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
    @ViewInject(R.id.mengceng)
    private View mengceng; // 遮罩
    @ViewInject(R.id.rl_more_comment)
    private RelativeLayout rl_more_pinglun;// 评论图案
    @ViewInject(R.id.more_pinglun)
    private TextView more_pinglun;// 评论数量
    @ViewInject(R.id.progress)
    private ProgressBar mProgress;
    @ViewInject(R.id.detail_foot_layout)
    private LinearLayout detail_foot_layout;
    /**
     * Static, so every instance of this activity shares it. It is read when the share popup opens.
     */
    public static String collect_flag;
    private int mScreenWidth = 0;
    private int mChannlWidth = 0;
    @ViewInject(R.id.liner_channel_content)
    private XExpandableListView mExpandableListView;
    public static final String KEY_SCREEN_CAPTURE = "KEY_SCREEN_CAPTURE";
    public static long topic_id;
    public static View zhezhao;
    private boolean isCollect = false;
    String result_json = null;
    String result_list = null;
    private String uid;
    private String token;
    private ImageView setting;
    private String url;
    private String status;
    private AppApplication app;
    private String type;
    private String shareTitle;
    private String shareContent;
    private String picture;
    private String shareUrl;
    private String shareImag;
    private UmengSharePopupwindow2 uShare;
    private String isLink;
    private Map<Integer, List<XinWenZhuanTiListItemBean>> childData;
    private boolean isNight;
    private String rlvc;
    private String docId = "";
    private String docUrl = "";
    private String par_str;
    private int count = 1;
    private String user;
    private AlertDialog toLoginDialog;
    private boolean canComment;
    String fileRead;
    String fileRead_list;
    String json;
    String json_list;
    private PopupWindow fontDialog;
    private ArrayList<String> isReadingList;
    private int currentPositon = 0;
    private int currentParentPositon = 0;
    private int currentCount = 0;
    @ViewInject(R.id.iv_comment_num)
    private ImageView iv_comment_num;
    private List<String> groupData;
    private ArrayList<XinWenZhuanTiListBean> listBeans;
    private TextView title;
    private TextView zt_desc;
    private String id;
    private String pubtime;
    private String titleStyle;
    private String source;
    private String classify;
    private RangeBar seek;
    private String list_title;
    private ImageView zt_top_image;
    private XinWenZhuanTiBean ztBean;
    private LinearLayout hearderViewLayout;
    private ListView topList;
    MyExpandableAdapter myAdpter;

    @ViewInject(R.id.zt_bg)
    private LinearLayout zt_bg;

    /**
     * Created without a Looper, so it is bound to the thread that builds the activity, and
     * handleMessage runs there. Message 1 hides the count. Message 2 shows it, and its obj must be
     * a String or the cast fails.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    more_pinglun.setVisibility(View.GONE);
                    break;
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
        super.onCreate(savedInstanceState);
        StatusBarUtil.setWindowStatusBarColor(ZhuanTiListActivity.this, R.color.zxs_xw_top_bg);
        setContentView(R.layout.xinwen_activity_zhuan_ti);
        // Must come after setContentView, because the @ViewInject fields are looked up in the
        // content view. Until it runs, those fields are null.
        ViewUtils.inject(ZhuanTiListActivity.this);
        app = AppApplication.getApp();
        uShare = new UmengSharePopupwindow2(this, id, "zy",list_title,picture);
        uShare.setUMShareListener(this);
        uShare.setOnSettingListener(this);
        uShare.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                zhezhao.setVisibility(View.GONE);
            }
        });
        isReadingList = AppApplication.getIsReading();
        hearderViewLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.expandablelistview_headview, null);
        zt_top_image = (ImageView) hearderViewLayout.findViewById(R.id.zt_top_image);
        title = (TextView) hearderViewLayout.findViewById(R.id.title);
        zt_desc = (TextView) hearderViewLayout.findViewById(R.id.zt_desc);
        // The header becomes list position 0 and shifts every group's flat position by one, which
        // the scroll window below relies on.
        mExpandableListView.addHeaderView(hearderViewLayout);
        mExpandableListView.setXListViewListener(new XExpandableListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Stops any playing video before the list is reloaded, so no player stays bound to
                // rows that are about to be rebuilt.
                JCVideoPlayer.releaseAllVideos();
                initData();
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

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                currentParentPositon = firstVisibleItem;
                currentCount = visibleItemCount;
                // release the playing video once its item has scrolled out of view
                if (currentPositon != 0) {
                    // Positions are flat list positions and include the header view added in
                    // onCreate. The playing item is kept from one row before the first visible row
                    // to two rows past the last. For example, firstVisibleItem 5 and
                    // visibleItemCount 4 keep positions 4 to 11, and anything outside that
                    // releases the video.
                    if (currentPositon < firstVisibleItem - 1 || currentPositon > firstVisibleItem + visibleItemCount + 2) {
                        JCVideoPlayer.releaseAllVideos();
                    }
                }
            }
        });

        isNight = AppApplication.getApp().isNightMode();
        user = (String) SharePreferences.getUserId(this, "");
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        titleStyle = intent.getStringExtra("titleStyle");
        pubtime = intent.getStringExtra("pubtime");
        source = intent.getStringExtra("source");
        picture = intent.getStringExtra("picture");
        // The share image starts as the intent's picture. The settings click swaps in the logo URL
        // when it is null or empty.
        shareImag = picture;
        shareTitle =  list_title;
        docId = intent.getStringExtra("id");
        docUrl = "http://dw2.newsportal.example/portal/specialTopic?id=2130";
        classify = intent.getStringExtra("classify");
        type = intent.getStringExtra("type");
        isLink = intent.getStringExtra("isLink");
        // Built by string concatenation with no escaping, so a quote or backslash in a value
        // breaks the JSON. classify is always "zy" here, whatever the intent carried.
        json_list = "{\n" +
                "            \"picture\": \"" + picture + "\",\n" +
                "            \"id\": \"" + id + "\",\n" +
                "            \"classify\": \"zy\",\n" +
                "            \"title\": \"" + list_title + "\"\n" +
                "        }";
        // With id "42" this gives {"docid":"42","classify":"zy"}.
        json = "{\"docid\":\"" + id + "\",\"classify\":\"zy\"}";
        collect = (ImageView) findViewById(R.id.collect);
        fileRead = FileUtilCache.readNewsFile(ZhuanTiListActivity.this, "download_collect.txt");
        fileRead_list = FileUtilCache.readNewsFile(ZhuanTiListActivity.this, "download_json.txt");
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mScreenWidth = Utils.getWindowsWidth(this);
        initData();
    }

    /**
     * Wires the settings popup, applies day or night styling, locks the groups open, and fetches
     * the comment count last.
     */
    private void initView() {
        zhezhao = findViewById(R.id.zhezhao);
        setting = (ImageView) findViewById(R.id.detail_setting);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("是不是收藏", collect_flag + "***");
                zhezhao.setVisibility(View.VISIBLE);
                if (shareImag == null || "".equals(shareImag)) {
                    shareImag = "http://dw.newsportal.example/portal/resource/img/logo.png";
                }
                uShare.initShareParam("问津客户端", shareTitle + "  ", shareImag + " ", shareUrl + " ");
                uShare.showPopupwindow("notextsize", collect_flag, "");
                View xinwenContent = LayoutInflater.from(activity).inflate(R.layout.xinwen_activity_news_detailes, null);
                View parent = xinwenContent.findViewById(R.id.relate_news_detail_layout);
                uShare.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }

        });

        // isNight is read once in onCreate, so a mode change only shows after the activity is
        // recreated.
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

        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the tap, so the user cannot collapse or expand a group.
                return true;
            }
        });
        // Removes the default expand arrow, since groups cannot be toggled anyway.
        mExpandableListView.setGroupIndicator(null);
        shared.setOnClickListener(this);
        write_comment.setOnClickListener(this);
        collect.setOnClickListener(this);
        iv_comment_num.setOnClickListener(this);
        setCommentCount();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Must run after super.onBackPressed, which finishes the activity, so this animation
        // applies to the exit.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * 获取评论条数
     */
    private void setCommentCount() {
        CyanSdk.getInstance(ZhuanTiListActivity.this).getCommentCount(docId, docUrl, 0L, new CyanRequestListener<TopicCountResp>() {
            @Override
            public void onRequestSucceeded(TopicCountResp data) {
                // A count of zero hides the number.
                if ("0".equals(String.valueOf(data.count))) {
                    more_pinglun.setVisibility(View.GONE);

                } else {
                    // A nonzero count is shown only once ztBean is set. Until then the count text
                    // is left as it was.
                    if (ztBean != null) {
                        // "yes" in cmtp picks the active comment styling. Any other value,
                        // including null, picks the "_no" drawables.
                        if ("yes".equals(ztBean.getCmtp())) {
                            if (AppApplication.getApp().isNightMode()) {
                                write_comment.setBackgroundResource(R.drawable.shape_line_corner_pinglun_list_night);
                                ((ImageView) findViewById(R.id.iv_comment_num)).setImageResource(R.drawable.comment_white);
                            } else {
                                write_comment.setBackgroundResource(R.drawable.shape_line_corner_pinglun_list);
                                ((ImageView) findViewById(R.id.iv_comment_num)).setImageResource(R.drawable.comment_white);
                            }
                        } else {
                            if (AppApplication.getApp().isNightMode()) {
                                write_comment.setBackgroundResource(R.drawable.shape_line_corner_pinglun_list_night_no);
                                ((ImageView) findViewById(R.id.iv_comment_num)).setImageResource(R.drawable.comment_night);
                            } else {
                                write_comment.setBackgroundResource(R.drawable.shape_line_corner_pinglun_list_no);
                                ((ImageView) findViewById(R.id.iv_comment_num)).setImageResource(R.drawable.comment_night);
                            }
                        }
                        more_pinglun.setText(String.valueOf(data.count));
                    }
                }
            }

            @Override
            public void onRequestFailed(CyanException e) {
                // On failure this only logs, and the count view keeps its previous state.
                Log.e("获取评论失败", e.toString() + "****");
            }
        });
    }

}
