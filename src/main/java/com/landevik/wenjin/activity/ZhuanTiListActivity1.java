/*
 * Shows one special topic as a pull-to-refresh expandable list, with a header holding a banner
 * image, title and description, and a footer bar for commenting, collecting and sharing. onCreate
 * reads the intent extras and the two cached collect files, then calls initData, which posts the
 * topic id to the detail endpoint. Its callback fills ztBean and listBeans, runs initView and
 * setViewData, builds childData keyed by group index, and hands both to workChannelData, which
 * installs the adapter and expands the groups. Comment counts come from the comment SDK and reach
 * the footer through mHandler. Collecting goes to the server when a user id is stored, and
 * otherwise edits the two local text files mirrored in fileRead and fileRead_list.
 */
package com.landevik.wenjin.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ExpandableListActivity;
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.landevik.wenjin.R;
import com.landevik.wenjin.adapter.MyExpandableAdapter;
import com.landevik.wenjin.app.AppApplication;
import com.landevik.wenjin.app.AppConstant;
import com.landevik.wenjin.bean.XinWenZhuanTiBean;
import com.landevik.wenjin.bean.XinWenZhuanTiListBean;
import com.landevik.wenjin.bean.XinWenZhuanTiListItemBean;
import com.landevik.wenjin.exploreexpress.UmengSharePopupwindow;
import com.landevik.wenjin.utils.CallBackResponseContent;
import com.landevik.wenjin.utils.CySDKUtil;
import com.landevik.wenjin.utils.FileUtilCache;
import com.landevik.wenjin.utils.SharePreferences;
import com.landevik.wenjin.utils.StatusBarUtil;
import com.landevik.wenjin.utils.ToastFactory;
import com.landevik.wenjin.utils.UniversalImageLoadTool;
import com.landevik.wenjin.utils.Utils;
import com.landevik.wenjin.utils.XutilsRequestUtil;
import com.landevik.wenjin.view.PingLunDialog;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专题列表界面
 */

public class ZhuanTiListActivity1 extends ExpandableListActivity implements OnClickListener, UMShareListener {

    @ViewInject(R.id.zt_bg)
    private LinearLayout zt_bg;
    /**
     * Header inflated in onCreate and added to the list; it holds zt_top_image, title and zt_desc,
     * which setViewData fills once the detail response arrives.
     */
    private LinearLayout hearderViewLayout;
    @ViewInject(R.id.liner_channel_content)
    private PullToRefreshExpandableListView mExpandableListView;
    /**
     * Replaced by a new adapter on every workChannelData call, so each refresh rebuilds the whole
     * list.
     */
    MyExpandableAdapter myAdpter;
    private int mScreenWidth = 0;
    /**
     * Set in workChannelData as screen width divided by the group count plus 20; for a 1080 px
     * screen and 4 groups that is 1080 / 4 + 20 = 290.
     */
    private int mChannlWidth = 0;
    private List<String> groupData;
    /**
     * Maps a group position (0..n-1) to that group's child items; rebuilt from listBeans after
     * each detail response.
     */
    private Map<Integer, List<XinWenZhuanTiListItemBean>> childData;
    private String id;//专题列表ID
    /**
     * Holds only the groups whose newstype is not "sss", in response order, so a position here
     * matches a key in childData.
     */
    private ArrayList<XinWenZhuanTiListBean> listBeans;//专题item列表
    private ListView topList;
    @ViewInject(R.id.detail_foot_layout)
    private LinearLayout detail_foot_layout;
    @ViewInject(R.id.write_comment)
    private TextView write_comment;
    @ViewInject(R.id.more_pinglun)
    private TextView more_pinglun;
    @ViewInject(R.id.mengceng)
    private View mengceng;
    @ViewInject(R.id.rl_more_comment)
    private RelativeLayout rl_more_pinglun;
    @ViewInject(R.id.iv_comment_num)
    private ImageView iv_comment_num;
    @ViewInject(R.id.mBack)
    private ImageView mBack;
    @ViewInject(R.id.collect)
    private ImageView collect;
    @ViewInject(R.id.shared)
    private ImageView shared;
    /**
     * Created in initView, so share() relies on at least one detail response (or pull-down) having
     * run initView first.
     */
    private UmengSharePopupwindow uShare;
    private boolean canComment;
    private TextView title;
    private TextView zt_desc;
    private String titleStyle;
    private String pubtime;
    private String source;
    /**
     * Starts as list_title, which is still null in onCreate; it gets a real value only when the
     * response carries shareTtl.
     */
    private String shareTitle;
    private String shareContent;
    private String shareImag;
    private String shareUrl;
    private String isLink;
    private String classify;
    private String list_title;
    private String picture;
    /**
     * 当前夜间模式
     */
    private boolean isNight;
    /**
     * Built lazily by showStartDialog and set back to null in onPause, so the next request builds
     * a fresh dialog.
     */
    private AlertDialog toLoginDialog;
    /**
     * fileRead mirrors download_collect.txt, a JSON-style array of {"docid":...,"classify":"zy"}
     * entries. fileRead_list mirrors download_json.txt, an array of picture/id/classify/title
     * entries. Both describe collects made while logged out.
     */
    String fileRead, fileRead_list;
    /**
     * The exact text of this topic's entry in each file. collect() removes entries by plain string
     * replacement, so these strings must be byte-for-byte the text that was written earlier,
     * including the newlines and spacing in json_list.
     */
    String json, json_list;
    private XinWenZhuanTiBean ztBean;
    /**
     * Collect state when logged out, decided from the file text in setViewData. The logged-in
     * state is kept in status as "Y" or "N".
     */
    private boolean isCollect = false;
    private String type;
    /**
     * New file contents computed by collect(). They are fields, so a value left from an earlier
     * call stays until a later branch reassigns it.
     */
    String result_json = null, result_list = null;
    private String token;
    private String uid;
    private String user;
    private String status;
    private String par_str;
    private String rlvc;
    @ViewInject(R.id.zt_share)
    private ImageView zt_share;
    private ImageView zt_top_image;
    /**
     * Static copy of CySDKUtil.TOPIC_ID, taken just before opening the comment dialog.
     */
    public static long topic_id;
    private String url;
    /**
     * Starts as the intent id and is replaced by the response's cmid. Together with docUrl it
     * identifies the thread for comment counts and the more-comments screen.
     */
    private String docId = "";
    private String docUrl = "";
    private int count = 1;

    /**
     * Runs count results on the main thread. A message with what 1 means zero comments and hides
     * the badge. A message with what 2 carries the count text in obj, shown only if ztBean exists
     * and its cmtp is "yes". A count that arrives before the detail response finds ztBean null, so
     * the badge is hidden.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    more_pinglun.setVisibility(View.GONE);
                    break;
                case 2:
                    if (ztBean != null && "yes".equals(ztBean.getCmtp())) {
                        String str = (String) msg.obj;
                        more_pinglun.setVisibility(View.VISIBLE);
                        more_pinglun.setText(str);
                    } else {
                        more_pinglun.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar colour is set before the layout is inflated.
        StatusBarUtil.setWindowStatusBarColor(this, R.color.zxs_xw_top_bg);
        setContentView(R.layout.xinwen_activity_zhuan_ti1);
        // Injection looks up views in the content view, so it must follow setContentView; the
        // injected fields are null before this line.
        ViewUtils.inject(this);
        hearderViewLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.expandablelistview_headview, null);
        zt_top_image = (ImageView) hearderViewLayout.findViewById(R.id.zt_top_image);
        title = (TextView) hearderViewLayout.findViewById(R.id.title);
        zt_desc = (TextView) hearderViewLayout.findViewById(R.id.zt_desc);
        // The header goes on the inner ExpandableListView before any adapter exists;
        // workChannelData sets the adapter later.
        mExpandableListView.getRefreshableView().addHeaderView(hearderViewLayout);
        // Read once here for initView's colours; setViewData and share read the mode again or use
        // this value.
        isNight = AppApplication.getApp().isNightMode();
        // Empty string when no user is stored. This decides between the server path and the
        // local-file path for collecting.
        user = SharePreferences.getUserId(this, "");
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        titleStyle = intent.getStringExtra("titleStyle");
        pubtime = intent.getStringExtra("pubtime");
        source = intent.getStringExtra("source");
        picture = intent.getStringExtra("picture");
        shareImag = picture;
        // list_title is still null here, so shareTitle stays null until initData reads shareTtl.
        shareTitle = list_title;
        docId = getIntent().getStringExtra("id");
        // A fixed thread URL used with docId for every comment-count and comment-screen call.
        docUrl = "http://dw2.news-portal.example/portal/specialTopic?id=2130";
        classify = intent.getStringExtra("classify");
        type = intent.getStringExtra("type");
        isLink = intent.getStringExtra("isLink");
        // Built while list_title is null, so the title field holds the text "null" until initData
        // rebuilds it from shareTtl.
        json_list = "{\n" +
                "            \"picture\": \"" + picture + "\",\n" +
                "            \"id\": \"" + id + "\",\n" +
                "            \"classify\": \"zy\",\n" +
                "            \"title\": \"" + list_title + "\"\n" +
                "        }";
        // For id 2130 this gives {"docid":"2130","classify":"zy"}, the entry this topic adds to
        // download_collect.txt.
        json = "{\"docid\":\"" + id + "\",\"classify\":\"zy\"}";
        collect = (ImageView) findViewById(R.id.collect);
        // Both cache files are read once here. After that, collect() keeps the fields in step with
        // what it writes.
        fileRead = FileUtilCache.readNewsFile(this, "download_collect.txt");
        fileRead_list = FileUtilCache.readNewsFile(this, "download_json.txt");
        mScreenWidth = Utils.getWindowsWidth(this);
        // initView is not called here; it runs inside the detail response callback, so footer
        // listeners exist only after a successful response.
        initData();
    }

    /**
     * 控件初始化
     */
    private void initView() {
        // initView runs after each detail response and again on pull-down, so this popup and every
        // listener below are re-created each time.
        uShare = new UmengSharePopupwindow(this);
        uShare.setUMShareListener(this);
        if (isNight) {
            mengceng.setVisibility(View.VISIBLE);
            detail_foot_layout.setBackgroundColor(getResources().getColor(R.color.simple_333333));
            zt_bg.setBackgroundColor(getResources().getColor(R.color.zt_bg));
            write_comment.setBackground(this.getResources().getDrawable(R.drawable.shape_line_corner_pinglun_list_night));
        } else {
            mengceng.setVisibility(View.GONE);
            zt_bg.setBackgroundColor(getResources().getColor(R.color.white));
            detail_foot_layout.setBackgroundColor(getResources().getColor(R.color.white));
            write_comment.setBackground(this.getResources().getDrawable(R.drawable.shape_line_corner_pinglun_list));
        }
        // Only the pull-from-top gesture is enabled. The pull-up handler and the end labels only
        // matter if the mode changes.
        mExpandableListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        initIndicaters();
        topList = mExpandableListView.getRefreshableView();
        topList.setHeaderDividersEnabled(false);
        mExpandableListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // Starts a new detail request and re-runs initView at once; the response callback
                // then runs initView again with the new data.
                initData();
                initView();
                count = 1;
                if (myAdpter != null) {
                    myAdpter.notifyDataSetChanged();
                }

                // The spinner closes after a fixed 1000 ms, whether or not the new response has
                // arrived.
                mExpandableListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mExpandableListView.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                mExpandableListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mExpandableListView.onRefreshComplete();
                    }
                }, 1000);
            }

        });
        if (isNight) {
            mExpandableListView.getRefreshableView().setChildDivider(getResources().getDrawable(R.drawable.list_divider_night));
        } else {
            mExpandableListView.getRefreshableView().setChildDivider(getResources().getDrawable(R.drawable.list_divider));
        }
        // Returning true consumes group clicks, so groups cannot collapse; together with
        // expandGroup in workChannelData, every group stays open.
        mExpandableListView.getRefreshableView().setOnGroupClickListener(new OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent,
                                        View v, int groupPosition, long id) {
                return true;
            }
        });
        // Removes the expand/collapse arrow, since groups never collapse.
        mExpandableListView.getRefreshableView().setGroupIndicator(null);
        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //分享
        shared.setOnClickListener(this);
        zt_share.setOnClickListener(this);
        //写评论
        write_comment.setOnClickListener(this);
        //收藏
        collect.setOnClickListener(this);
        //更多评论
        iv_comment_num.setOnClickListener(this);
        //评论内容数量
        setCommentCount();
    }

    /**
     * 初始化下拉刷新提示语
     */
    private void initIndicaters() {
        // The label shows the time this method ran. For example, at 14:05:09 it reads
        // 最后更新:14:05:09. It is refreshed whenever initView runs.
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
        String time = timeFormat.format(new Date());
        mExpandableListView.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新:" + time);
        // (true, false) selects the pull-from-start layout and (false, true) the pull-from-end
        // layout, so each gets its own labels.
        ILoadingLayout startLabels = mExpandableListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新");
        startLabels.setRefreshingLabel("正在加载");
        startLabels.setReleaseLabel("释放刷新");
        ILoadingLayout endLabels = mExpandableListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉获取更多");
        endLabels.setRefreshingLabel("正在加载更多");
        endLabels.setReleaseLabel("松开载入更多");
    }

    private void setCommentCount() {
        // Asks the comment SDK for the comment count of docId/docUrl. It is called from initView,
        // from onResume and after a comment is posted. Before the detail response, docId is still
        // the intent id, not the cmid.
        CyanSdk.getInstance(ZhuanTiListActivity1.this).getCommentCount(docId, docUrl, 0, new CyanRequestListener<TopicCountResp>() {

            @Override
            public void onRequestSucceeded(TopicCountResp data) {
                Log.e("获取评论", data.count + "****");
                // The count is compared as text. Zero sends what 1; any other value sends what 2
                // with the count as a string, e.g. 12 becomes "12".
                if ("0".equals(String.valueOf(data.count))) {
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = String.valueOf(data.count);
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onRequestFailed(CyanException e) {
                // A failure only logs, so the badge keeps whatever state it last had.
                Log.e("获取评论失败", e.toString() + "****");
            }
        });
    }

    /**
     * 列表 上拉刷新，下拉加载 数据 加载
     */
    @SuppressLint("UseSparseArrays")
    private void initData() {
        // Posts id, user and dtp "1" to the detail endpoint. The response callback fills all page
        // state, and a failure only shows a toast.
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", id);
        params.addBodyParameter("user", user);
        params.addBodyParameter("dtp", "1");
        XutilsRequestUtil.requestParamsData(params, AppConstant.ZXS_ZT_DETAIL_URL, new CallBackResponseContent() {
            @Override
            public void getResponseContent(String result) {
                Log.e("result", result + "****");
                // Fresh objects on each response, so a refresh never mixes old and new groups.
                ztBean = new XinWenZhuanTiBean();
                listBeans = new ArrayList<XinWenZhuanTiListBean>();
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj.has("data")) {
                        // The data field is read as a string and parsed again, which works whether
                        // the server sends an object or its JSON text.
                        JSONObject object = new JSONObject(obj.getString("data"));
                        if (object.has("banner")) {
                            ztBean.setBanner(object.getString("banner"));
                        }
                        if (object.has("descTitle")) {
                            ztBean.setDescTitle(object.getString("descTitle"));
                        }
                        if (object.has("bannerDft")) {
                            ztBean.setBannerDft(object.getString("bannerDft"));
                        }
                        if (object.has("desc")) {
                            ztBean.setDesc(object.getString("desc"));
                            // Besides filling the bean, some keys also set the share fields that
                            // share() reads.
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
                        if (object.has("cmid")) {
                            ztBean.setCmid(object.getString("cmid"));
                        }
                        if (object.has("shareUrl")) {
                            ztBean.setShareUrl(object.getString("shareUrl"));
                            shareUrl = object.getString("shareUrl");
                        }
                        if (object.has("picture")) {
                            ztBean.setPicture(object.getString("picture"));
                            shareImag = object.getString("picture");
                            picture = object.getString("picture");
                        }
                        if (object.has("shareTtl")) {
                            ztBean.setSharetl(object.getString("shareTtl"));
                            list_title = object.getString("shareTtl");
                            shareTitle = object.getString("shareTtl");
                            // Rebuilt once the real title is known. It uses picture only if the
                            // picture key came earlier in this block, otherwise the intent value.
                            json_list = "{\n" +
                                    "            \"picture\": \"" + picture + "\",\n" +
                                    "            \"id\": \"" + id + "\",\n" +
                                    "            \"classify\": \"zy\",\n" +
                                    "            \"title\": \"" + list_title + "\"\n" +
                                    "        }";
                        }
                        // The comment thread switches to cmid from here on. write_comment later
                        // reads CySDKUtil.TOPIC_ID for the dialog.
                        docId = ztBean.getCmid();
                        CySDKUtil.getTopic_id(ZhuanTiListActivity1.this, docId, docUrl);
                    }
                    // The header and footer are set up before newsList is parsed, so they still
                    // show if list parsing throws. They are skipped only when the outer JSON
                    // itself fails to parse.
                    initView();
                    setViewData();

                    // getJSONArray throws if newsList is missing. The catch then leaves listBeans
                    // with the groups parsed so far, which may be none.
                    JSONArray array = obj.getJSONArray("newsList");
                    for (int i = 0; i < array.length(); i++) {
                        XinWenZhuanTiListBean listBean = new XinWenZhuanTiListBean();
                        JSONObject objectList = array.getJSONObject(i);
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
                        JSONArray arrayItem = objectList.getJSONArray("list");
                        ArrayList<XinWenZhuanTiListItemBean> itemBeans = new ArrayList<XinWenZhuanTiListItemBean>();

                        // Groups whose newstype is "sss" are dropped entirely. getString also
                        // throws when newstype is absent, ending the loop at that group even
                        // though the earlier has() check allowed it.
                        if (!objectList.getString("newstype").equals("sss")) {
                            for (int j = 0; j < arrayItem.length(); j++) {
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
                                // Each item is added even when most keys are absent; missing
                                // fields stay at the bean's defaults.
                                itemBeans.add(itemBean);
                            }

                            listBean.setItemBeans(itemBeans);
                            listBeans.add(listBean);
                        }

                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                // Keys follow the kept groups, not the response order. If the response has groups
                // A, "sss", B, then A gets key 0 and B gets key 1.
                childData = new HashMap<Integer, List<XinWenZhuanTiListItemBean>>();
                for (int j = 0; j < listBeans.size(); j++) {
                    childData.put(j, listBeans.get(j).getItemBeans());
                }
                // Runs even after a parse error, so the list shows whatever groups were kept,
                // possibly none.
                workChannelData(listBeans);
            }

            @Override
            public void getFailContent(String result) {
                // On a network failure no view setup runs, so the footer buttons have no listeners
                // on a first load.
                Toast.makeText(ZhuanTiListActivity1.this, "网络连接失败,请稍后重试", Toast.LENGTH_LONG).show();
            }
        });

    }


    //初始化设置收藏按钮
    private void setViewData() {
        // Logged in: trust the server's isCollect ("Y" or anything else) and record it in status
        // for collect().
        if (user != null && !"".equals(user)) {
            if ("Y".equals(ztBean.getIsCollect())) {
                collect.setImageResource(R.drawable.img_viewpager_collection_yes);
                status = "Y";
            } else {
                collect.setImageResource(R.drawable.img_viewpager_collection_no_white);
                status = "N";
            }
        } else {
            // Logged out with an empty or null cache file: the icon keeps its layout default and
            // isCollect stays false.
            if (fileRead_list != null && !"".equals(fileRead_list)) {
                Log.e("fileRead+id", id + "&&&&" + fileRead_list + "****");
                // This searches the whole file text for this topic's id field.
                if (fileRead_list.contains("\"id\": \"" + id + "\"")) {
                    // The search matches the exact spacing of json_list, a quote, colon, space and
                    // quote, so an entry written with different spacing would not be found.
                    isCollect = true;
                    collect.setImageResource(R.drawable.img_viewpager_collection_yes);
                } else {
                    isCollect = false;
                    collect.setImageResource(R.drawable.img_viewpager_collection_no_white);
                }
            }

        }
        // cmtp "yes" means comments are open: normal input background. Otherwise the input text is
        // greyed and the comment icon uses comment_night. Both night and day choose the same icon.
        if ("yes".equals(ztBean.getCmtp())) {
            if (AppApplication.getApp().isNightMode()) {
                write_comment.setBackgroundResource(R.drawable.shape_line_corner_pinglun_list_night);
                ImageView iv_comment = (ImageView) findViewById(R.id.iv_comment_num);
                iv_comment.setImageResource(R.drawable.comment_white);
            } else {
                write_comment.setBackgroundResource(R.drawable.shape_line_corner_pinglun_list);
                ImageView iv_comment = (ImageView) findViewById(R.id.iv_comment_num);
                iv_comment.setImageResource(R.drawable.comment_white);
            }
        } else {
            if (AppApplication.getApp().isNightMode()) {
                write_comment.setTextColor(getResources().getColor(R.color.ss_progressbar_color));
                ImageView iv_comment = (ImageView) findViewById(R.id.iv_comment_num);
                iv_comment.setImageResource(R.drawable.comment_night);
            } else {
                write_comment.setTextColor(getResources().getColor(R.color.zxs_pinglun_time));
                ImageView iv_comment = (ImageView) findViewById(R.id.iv_comment_num);
                iv_comment.setImageResource(R.drawable.comment_night);
            }
        }

        String picurl;
        // The banner is used when it is non-null, non-empty and not the literal text "null"; the
        // text title is then hidden. Otherwise bannerDft is shown and the title text appears over
        // the header.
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
        UniversalImageLoadTool.disPlay(picurl, zt_top_image, this, R.drawable.placehold16_9);
        if (ztBean.getDescTitle() != null && !"".equals(ztBean.getDescTitle()) && !"null".equals(ztBean.getDescTitle())) {
            zt_desc.setVisibility(View.VISIBLE);
            if (ztBean.getDescTitle() != null && !"".equals(ztBean.getDescTitle()) && !"null".equals(ztBean.getDescTitle())) {
                // The title comes first in temp, so fstart is 0. For a descTitle of length 2, the
                // blue span covers characters 0 to 2, and the two spaces and desc keep the default
                // colour.
                String temp = ztBean.getDescTitle() + "  " + ztBean.getDesc();
                int fstart = temp.indexOf(ztBean.getDescTitle());
                int fend = fstart + ztBean.getDescTitle().length();
                SpannableStringBuilder style = new SpannableStringBuilder(temp);
                // EXCLUSIVE_INCLUSIVE lets the colour extend to text inserted right after the
                // title, but not to text inserted before it.
                style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.zt_blue)), fstart, fend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                zt_desc.setText(style);
            } else {
                String temp = ztBean.getDesc();
                zt_desc.setText(temp);
            }
        } else {
            zt_desc.setVisibility(View.GONE);
        }
    }

    /***
     * 加载显示数据
     *
     * @param list
     */
    private void workChannelData(List<XinWenZhuanTiListBean> list) {
        // With zero groups the width is left unchanged, which avoids a division by zero.
        int size = list.size();
        if (size > 0) {
            mChannlWidth = mScreenWidth / size + 20;
        }
        // The adapter receives the kept groups, the childData built from them, and the topic id.
        myAdpter = new MyExpandableAdapter(this, list, childData, id);
        setListAdapter(myAdpter);
        // Every group is expanded once the adapter is set; the group click listener keeps them
        // open.
        for (int i = 0; i < myAdpter.getGroupCount(); i++) {
            mExpandableListView.getRefreshableView().expandGroup(i);
        }
    }

    @Override
    public void onClick(View v) {
        // All footer and header buttons share this handler; both share icons lead to the same
        // popup.
        switch (v.getId()) {
            //评论
            case R.id.write_comment:
                write_comment();
                break;
            //收藏
            case R.id.collect:
                collect();
                break;
            //分享
            case R.id.shared:
                share();
                break;
            case R.id.zt_share:
                share();
                break;
            //更多评论
            case R.id.iv_comment_num:
                // The count icon opens the comment list only when comments are enabled for this
                // topic.
                if ("yes".equalsIgnoreCase(ztBean.getCmtp())) {
                    morePinglun();
                }
                break;
            default:
                break;

        }
    }

    /**
     * 更多评论
     */
    private void morePinglun() {
        // Opens the comment list for the same docId/docUrl pair that setCommentCount uses.
        Intent intent = new Intent(this, XinWenPingLunActivity.class);
        intent.putExtra("id", docId);
        intent.putExtra("url", docUrl);
        this.startActivity(intent);

    }

    /**
     * 收藏
     */
    private void collect() {
        //判断登录
        String userid = SharePreferences.getUserId(ZhuanTiListActivity1.this, "");
        if (userid != null && !"".equals(userid)) {
            // Logged in and collected: ask the server to un-collect. On success, any local file
            // entry for this topic is removed as well.
            if ("Y".equals(status)) {
                RequestParams params = new RequestParams();
                params.addBodyParameter("user", userid);
                params.addBodyParameter("id", id);
                params.addBodyParameter("isCollect", "N");
                params.addBodyParameter("classify", "zy");
                XutilsRequestUtil.requestParamsData(params, "http://app.news-paper.example/TrsAppServer/ownNewsCol/getOwnCollectNews.action", new CallBackResponseContent() {
                    @Override
                    public void getResponseContent(String result) throws Exception {
                        JSONObject object = new JSONObject(result);
                        // msgcode "0" means success. Any other code, or missing JSON, leaves
                        // status and the icon unchanged.
                        if ("0".equals(object.getString("msgcode"))) {
                            ToastFactory.getToast(ZhuanTiListActivity1.this, "取消收藏成功").show();
                            status = "N";
                            collect.setImageResource(R.drawable.img_viewpager_collection_no_white);
                            // A plain substring check on the id. A longer id that contains this
                            // one would also pass.
                            if (fileRead != null && fileRead.contains(id)) {
                                //统计本地已收藏的条目数
                                int cnt = 0, offset = 0;
                                // Counts "docid" occurrences to learn how many entries the file
                                // holds. For example, [{"docid":"1",...},{"docid":"2130",...}]
                                // gives cnt 2.
                                while ((offset = fileRead.indexOf("docid", offset)) != -1) {
                                    offset = offset + "docid".length();
                                    cnt++;
                                }
                                if (cnt == 1) {
                                    fileRead = "";
                                    fileRead_list = "";
                                } else if (cnt != 0) {
                                    // An entry found at index 1 (right after "[") is the first
                                    // one, so the comma that follows it is removed. Any later
                                    // entry has a comma before it. For example, removing B from
                                    // "[A,B]" finds it at index 3 and deletes ",B", giving "[A]";
                                    // removing A finds index 1 and deletes "A,", giving "[B]".
                                    int m = fileRead.indexOf(json, 0);
                                    Log.e("m是什么", m + "****");
                                    if (m >= 2) {
                                        result_list = fileRead_list.trim().replace("," + json_list.trim(), "");
                                        result_json = fileRead.replace("," + json, "");
                                    } else {
                                        result_list = fileRead_list.trim().replace(json_list.trim() + ",", "");
                                        result_json = fileRead.replace(json + ",", "");
                                    }
                                }
                                // A null or empty result is written as an empty file, not skipped.
                                if (result_json != null && !"".equals(result_json)) {
                                    FileUtilCache.writeNewsFile(ZhuanTiListActivity1.this, "download_collect.txt", result_json);
                                } else {
                                    FileUtilCache.writeNewsFile(ZhuanTiListActivity1.this, "download_collect.txt", "");
                                }

                                if (result_list != null && !"".equals(result_list)) {
                                    FileUtilCache.writeNewsFile(ZhuanTiListActivity1.this, "download_json.txt", result_list);
                                } else {
                                    FileUtilCache.writeNewsFile(ZhuanTiListActivity1.this, "download_json.txt", "");
                                }
                                collect.setImageResource(R.drawable.img_viewpager_collection_no_white);
                                isCollect = false;
                            }


                        } else {
                            ToastFactory.getToast(ZhuanTiListActivity1.this, "取消收藏失败").show();
                        }
                    }

                    @Override
                    public void getFailContent(String result) {
                        ToastFactory.getToast(ZhuanTiListActivity1.this, "取消收藏失败").show();
                    }
                });
            } else {
                RequestParams params = new RequestParams();
                params.addBodyParameter("user", userid);
                params.addBodyParameter("id", id);
                params.addBodyParameter("isCollect", "Y");
                params.addBodyParameter("classify", "zy");
                Log.e("user    ", userid + "***");
                XutilsRequestUtil.requestParamsData(params, "http://app.news-paper.example/TrsAppServer/ownNewsCol/getOwnCollectNews.action", new CallBackResponseContent() {
                    @Override
                    public void getResponseContent(String result) throws Exception {
                        JSONObject object = new JSONObject(result);
                        if ("0".equals(object.getString("msgcode"))) {
                            ToastFactory.getToast(ZhuanTiListActivity1.this, "收藏成功").show();
                            // On success only status and the icon change; logged-in collects add
                            // nothing to the local files.
                            status = "Y";
                            collect.setImageResource(R.drawable.img_viewpager_collection_yes);
                        } else {
                            ToastFactory.getToast(ZhuanTiListActivity1.this, "收藏失败").show();
                        }
                    }

                    @Override
                    public void getFailContent(String result) {
                        ToastFactory.getToast(ZhuanTiListActivity1.this, "收藏失败").show();
                    }
                });
            }
        } else {//未登录，走文件读取
            // Logged out: this branch toggles the two local files directly, with no network call.
            if (isCollect) {
                int cnt = 0, offset = 0;
                while ((offset = fileRead.indexOf("docid", offset)) != -1) {
                    offset = offset + "docid".length();
                    cnt++;
                }
                // A single entry means this topic was the only collect, so both files become
                // empty.
                if (cnt == 1) {
                    fileRead = "";
                    fileRead_list = "";
                    result_json = "";
                    result_list = "";
                } else {
                    int m = fileRead.indexOf(json, 0);
                    Log.e("m是什么", m + "****");
                    // Same first-or-later rule as the logged-in path, without trim, so the file
                    // text must match json_list exactly.
                    if (m >= 2) {
                        result_list = fileRead_list.replace("," + json_list, "");
                        result_json = fileRead.replace("," + json, "");
                    } else {
                        result_list = fileRead_list.replace(json_list + ",", "");
                        result_json = fileRead.replace(json + ",", "");
                    }
                }
                if (result_json != null && !"".equals(result_json)) {
                    FileUtilCache.writeNewsFile(ZhuanTiListActivity1.this, "download_collect.txt", result_json);
                } else {
                    FileUtilCache.writeNewsFile(ZhuanTiListActivity1.this, "download_collect.txt", "");
                }
                if (result_list != null && !"".equals(result_list)) {
                    FileUtilCache.writeNewsFile(ZhuanTiListActivity1.this, "download_json.txt", result_list);
                } else {
                    FileUtilCache.writeNewsFile(ZhuanTiListActivity1.this, "download_json.txt", "");
                }

                // The fields are updated to what was written, so a second tap works from the new
                // text without reading the files again.
                fileRead = result_json;
                fileRead_list = result_list;
                collect.setImageResource(R.drawable.img_viewpager_collection_no_white);
                ToastFactory.getToast(ZhuanTiListActivity1.this, "取消收藏成功").show();
                isCollect = false;
            } else {
                Log.e("内存读取json", fileRead + "****");
                if (fileRead != null && (fileRead.length() != 0) && !"".equals(fileRead)) {
                    // Appends by cutting at the first "]" and adding ",json]". For example, "[A]"
                    // becomes "[A,B]". This relies on the collect file entries containing no "]".
                    int index = fileRead.indexOf("]");
                    String start_str = fileRead.substring(0, index);
                    result_json = start_str + "," + json + "]";
                } else {
                    // An empty or missing file starts a new one-entry array, e.g.
                    // [{"docid":"2130","classify":"zy"}].
                    result_json = "[" + json + "]";
                }
                if (fileRead_list != null && (fileRead_list.length() != 0) && !"".equals(fileRead_list)) {
                    // The list file is cut at its last "]" instead.
                    int index = fileRead_list.lastIndexOf("]");
                    String start_str = fileRead_list.substring(0, index);
                    result_list = start_str + "," + json_list + "]";
                } else {
                    result_list = "[" + json_list + "]";
                }
                if (result_json != null && !"".equals(result_json)) {
                    FileUtilCache.writeNewsFile(ZhuanTiListActivity1.this, "download_collect.txt", result_json);
                } else {
                    FileUtilCache.writeNewsFile(ZhuanTiListActivity1.this, "download_collect.txt", "");
                }
                Log.e("专题json", json_list);
                if (result_list != null && !"".equals(result_list)) {
                    FileUtilCache.writeNewsFile(ZhuanTiListActivity1.this, "download_json.txt", result_list);
                } else {
                    FileUtilCache.writeNewsFile(ZhuanTiListActivity1.this, "download_json.txt", "");
                }
                fileRead = result_json;
                fileRead_list = result_list;
                collect.setImageResource(R.drawable.img_viewpager_collection_yes);
                ToastFactory.getToast(ZhuanTiListActivity1.this, "收藏成功").show();
                isCollect = true;
            }
        }
    }

    /**
     * Does nothing unless cmtp is "yes". It re-reads the user id so a login made elsewhere is
     * seen.
     */
    private void write_comment() {
        if ("yes".equalsIgnoreCase(ztBean.getCmtp())) {//评论开关判断
            user = SharePreferences.getUserId(this, "");
            if (user.isEmpty() || "".equals(user)) {
                // The user is not logged in, so the login prompt is shown instead of the comment
                // dialog.
                showStartDialog();
            } else {
                topic_id = CySDKUtil.TOPIC_ID;
                // The dialog is built first, then shown and given the keyboard through its static
                // methods. After a post, refreshPriority fetches the comment count again.
                new PingLunDialog(ZhuanTiListActivity1.this, topic_id, new PingLunDialog.PriorityListener() {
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

    /**
     * 未登录时的弹出响应框
     */
    public void showStartDialog() {
        // Built only once per dialog life. The first show() gives the window, whose content is
        // then replaced by the dialog_delete layout with a login prompt.
        if (toLoginDialog == null) {
            toLoginDialog = new AlertDialog.Builder(this).create();
            toLoginDialog.show();
            Window view = toLoginDialog.getWindow();
            view.setContentView(R.layout.dialog_delete);
            ((TextView) view.findViewById(R.id.tv_groupname)).setText("请先登录");
            view.findViewById(R.id.btn_delete).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toLoginDialog.dismiss();
                    // Confirm closes the prompt and opens the login screen; on return, onResume
                    // fetches the comment count again.
                    Intent intent = new Intent(ZhuanTiListActivity1.this, UserLoginActivity.class);
                    startActivity(intent);
                }
            });
            view.findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toLoginDialog.dismiss();
                }
            });

        }
        // Shows the dialog on every call; on the first call it was already shown above.
        toLoginDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any video started from the list items when the page leaves the foreground.
        JCVideoPlayer.releaseAllVideos();

        // The prompt is dismissed and dropped so it never outlives the paused screen;
        // showStartDialog builds a new one.
        if ((toLoginDialog != null)) {
            if (toLoginDialog.isShowing()) {
                toLoginDialog.dismiss();
            }
            toLoginDialog = null;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The count is fetched again on every resume, for example after returning from the comment
        // list.
        if (more_pinglun != null) {
            setCommentCount();
        }

    }

    /**
     * 分享
     */
    private void share() {
        // Without a picture from the intent or the response, a fixed logo image is shared.
        if (shareImag == null || "".equals(shareImag)) {
            shareImag = "http://dw.news-portal.example/portal/resource/img/logo.png";
        }
        // Each share value has a space appended, and null fields turn into the text "null "
        // through concatenation.
        uShare.initShareParam("问津客户端", shareTitle + "  ", shareImag + " ", shareUrl + " ");
        uShare.showPopupwindow(isNight);
        View textEntryView = LayoutInflater.from(this).inflate(
                R.layout.xinwen_activity_zhuan_ti, null);
        // The popup is anchored to a view from a freshly inflated copy of another layout, at the
        // bottom centre.
        uShare.showAtLocation((View) textEntryView.findViewById(R.id.zt_bg),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Nothing happens when sharing starts; only the result, error and cancel callbacks show
     * toasts.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastFactory.getToast(ZhuanTiListActivity1.this, "分享成功").show();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastFactory.getToast(ZhuanTiListActivity1.this, "分享失败").show();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ToastFactory.getToast(ZhuanTiListActivity1.this, "分享取消").show();
    }
}
