/*
 * Shows a paged list of articles for one topic, fetched from AppConstant.ZXS_ZHUANTI_MORE_URL with
 * the id, newstype and exid values taken from the starting Intent. onCreate sets up the
 * pull-to-refresh list and then calls initData, which fills itemBeans and attaches the adapter.
 * Pulling down calls getRefreshDatas, which replaces the list with the first page; pulling up
 * calls getAddMoreDatas, which appends the next page and advances count. All three requests parse
 * the same JSON item fields into XinWenZhuanTiListItemBean objects and add them to the one shared
 * itemBeans list that the adapter is built on. Tapping a row picks the next screen from the item's
 * classify value.
 */
package com.landevik.wenjin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.landevik.wenjin.R;
import com.landevik.wenjin.adapter.XinWenZT_MoreListAdapter;
import com.landevik.wenjin.app.AppApplication;
import com.landevik.wenjin.app.AppConstant;
import com.landevik.wenjin.base.BaseActivity;
import com.landevik.wenjin.bean.XinWenZhuanTiListItemBean;
import com.landevik.wenjin.utils.CallBackResponseContent;
import com.landevik.wenjin.utils.XutilsRequestUtil;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own row-click listener for the list and its own click listener for the back button,
 * so both callbacks below are wired with "this".
 */
public class ZTMoreActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private ImageView mBack;
    /**
     * The single backing list for the screen: the initial load and each load-more append to it, a
     * successful refresh clears and refills it, and onItemClick reads it by row position.
     */
    private ArrayList<XinWenZhuanTiListItemBean>itemBeans=new ArrayList<XinWenZhuanTiListItemBean>();
    /**
     * Stays null until initData or getRefreshDatas gets a usable reply, which is why every
     * notifyDataSetChanged call is guarded by a null check.
     */
    private XinWenZT_MoreListAdapter mAdapter;
    private PullToRefreshListView mPullRefreshListView;
    /**
     * Static, so the value is shared by every instance of this screen; it is written only after a
     * load-more reply, holding the list size after that page was appended.
     */
    public static int nowSize = 0;//当前大小
    /**
     * List size captured just before a load-more page is appended; comparing it with nowSize tells
     * whether the server sent any new rows.
     */
    private int lastSize = 0;//更新之前的大小
    /**
     * Index of the last page held in the list. It starts at 1 because the initial request sends no
     * pageIndex and its reply is taken as page 1; load-more asks for count + 1 and increments
     * count only when rows were actually added.
     */
    private int count = 1;
    private String id;
    private String newsType;
    private String exid;
    private String url;
    public ImageView ivNowLoading;
    private AppApplication app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ztmore);
        // The same endpoint serves the initial load, the refresh and the load-more requests; only
        // the presence of pageIndex differs.
        url=AppConstant.ZXS_ZHUANTI_MORE_URL;
        //获取传递页面的值
        Intent intent = getIntent();
        // These three extras are forwarded unchanged as the id, newstype and exid body parameters
        // of every request this screen makes.
        id = intent.getStringExtra("id");
        newsType = intent.getStringExtra("newsType");
        exid = intent.getStringExtra("exid");
        /**
         * 设置界面标题
         */
        String name = intent.getStringExtra("name");
        TextView ztTitle = (TextView) findViewById(R.id.zt_title);
        ztTitle.setText(name);
        mBack = (ImageView) findViewById(R.id.mBack);
        mBack.setOnClickListener(this);
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.xw_pull_list);
        // BOTH enables pull-down at the top and pull-up at the bottom, which the library routes to
        // onPullDownToRefresh and onPullUpToRefresh of the OnRefreshListener2 below.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        initIndicaters();
        // mAdapter is still null at this point; the real adapter is attached later from the
        // initData or getRefreshDatas callback once a reply with data has arrived.
        mPullRefreshListView.setAdapter(mAdapter);
        //设置点击事件
        mPullRefreshListView.setOnItemClickListener(this);
        //设置下拉刷新，上拉加载更多事件的监听
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Update the LastUpdatedLabel
                //形成刷新时的时间格式
                SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
                String time = dateFormat.format(new Date());
				/*设置刷新时出现的时间提示*/
                mPullRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新:" + time);
                // getRefreshDatas' callbacks never call onRefreshComplete, so the header is closed
                // here after a fixed 1000 ms, whether or not the reply has come back by then.
                getRefreshDatas();
                if (mAdapter != null) {
                    // This notify only redraws the rows already held; the refreshed rows get their
                    // own notify, or a new adapter, inside getRefreshDatas' success callback.
                    mAdapter.notifyDataSetChanged();
                }
                mPullRefreshListView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        mPullRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            }
            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Unlike pull-down, closing the footer is left to getAddMoreDatas' callbacks,
                // which call onRefreshComplete on every outcome: error code, new rows, no new rows
                // and request failure.
                getAddMoreDatas();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        initData();

    }
    //加载更多时的数据请求
    private void getAddMoreDatas() {
        // Sends the same parameters as the initial load plus pageIndex. Example: after the first
        // page count is 1, so this asks for pageIndex 2; if that page adds rows, count becomes 2
        // and the next pull asks for 3.
        RequestParams params=new RequestParams();
        params.addBodyParameter("id",id);
        params.addBodyParameter("newstype",newsType);
        params.addBodyParameter("exid",exid);
        params.addBodyParameter("pageSize", "20");
        params.addBodyParameter("pageIndex", "" + (count + 1));
        XutilsRequestUtil.requestParamsData(params,url, new CallBackResponseContent() {
            @Override
            public void getResponseContent(String result) throws Exception {
                JSONObject obj=new JSONObject(result);
                // A msgcode of "-1" is the only reply treated as an error here; any other code,
                // including codes other than "0", falls through to parsing. On error the list is
                // left unchanged and the footer is closed.
                if("-1".equals(obj.getString("msgcode"))){
                    Toast.makeText(ZTMoreActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    mPullRefreshListView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPullRefreshListView.onRefreshComplete();
                        }
                    }, 0);
                }else{
                    // Recorded before appending so that the size comparison after the loop can
                    // tell whether this page contributed anything.
                    lastSize=itemBeans.size();
                    // A reply without a data key adds no rows, so it ends up in the "no more
                    // articles" branch below rather than failing.
                    if(obj.has("data")){
                        JSONArray arrayItem=obj.getJSONArray("data");
                        // Each array element becomes one bean; any key missing from an element
                        // simply leaves that setter uncalled, so the bean keeps its default for
                        // that field.
                        for (int i = 0; i < arrayItem.length(); i++) {
                            XinWenZhuanTiListItemBean itemBean = new XinWenZhuanTiListItemBean();
                            JSONObject objectItem = arrayItem.getJSONObject(i);
                            if(objectItem.has("appPic3")){//第三张图片
                                itemBean.setAppPic3(objectItem.getString("appPic3"));
                            }
                            if(objectItem.has("classify")){//分类
                                itemBean.setClassify(objectItem.getString("classify"));
                            }
                            if(objectItem.has("isLink")){//专题id
                                itemBean.setIsLink(objectItem.getString("isLink"));
                            }
                            if(objectItem.has("appPic2")){//第二张图片
                                itemBean.setAppPic2(objectItem.getString("appPic2"));
                            }
                            if(objectItem.has("picCount")){//组图
                                itemBean.setPicCount(objectItem.getString("picCount"));
                            }
                            if(objectItem.has("appPic1")){//第一张图片
                                itemBean.setAppPic1(objectItem.getString("appPic1"));
                            }
                            if(objectItem.has("source")){//来源
                                itemBean.setSource(objectItem.getString("source"));
                            }
                            if(objectItem.has("video")){//视频地址
                                itemBean.setVideo(objectItem.getString("video"));
                            }
                            if(objectItem.has("title")){//标题
                                itemBean.setTitle(objectItem.getString("title"));
                            }
                            if(objectItem.has("readCount")){//阅读数
                                itemBean.setReadCount(objectItem.getString("readCount"));
                            }
                            if(objectItem.has("picture")){//图片
                                itemBean.setPicture(objectItem.getString("picture"));
                            }
                            if(objectItem.has("isLive")){//直播
                                itemBean.setIsLive(objectItem.getString("isLive"));
                            }
                            if(objectItem.has("topicColumn")){//所属专题的栏目描述
                                itemBean.setTopicColumn(objectItem.getString("topicColumn"));
                            }
                            if(objectItem.has("pubtime")){//发布时间
                                itemBean.setPubtime(objectItem.getString("pubtime"));
                            }
                            if(objectItem.has("topicName")){//所属专题
                                itemBean.setTopicName(objectItem.getString("topicName"));
                            }
                            if(objectItem.has("titleStyle")){//标题描述
                                itemBean.setTitleStyle(objectItem.getString("titleStyle"));
                            }
                            if(objectItem.has("id")){//文章id
                                itemBean.setId(objectItem.getString("id"));
                            }
                            if(objectItem.has("showType")){//显示方式
                                itemBean.setShowType(objectItem.getString("showType"));
                            }
                            itemBeans.add(itemBean);
                        }
                    }
                    //nowSize为请求后的列表大小，lastSize为请求前的列表大小
                    nowSize = itemBeans.size();
                    // Example: 20 rows before the request and a page of 20 gives nowSize 40 > 20,
                    // so the adapter is notified and count advances; an empty page gives 20 == 20,
                    // so the end-of-list toast is shown and count stays put, and the same page is
                    // asked for again on the next pull.
                    if (nowSize > lastSize) {//可以请求
                        //刷新数据
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        count++;
                        // A delay of 0 queues the completion on the view's message queue, so the
                        // footer closes after the current callback has finished updating the list.
                        mPullRefreshListView.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                mPullRefreshListView.onRefreshComplete();
                            }
                        }, 0);
                    } else {//请求完毕
                        Toast.makeText(ZTMoreActivity.this, "没有更多文章", Toast.LENGTH_SHORT)
                                .show();
                        mPullRefreshListView.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                mPullRefreshListView.onRefreshComplete();
                            }
                        }, 0);
                    }
                }

            }

            @Override
            public void getFailContent(String result) {
                // This failure path shows a toast and closes the loading footer.
                Toast.makeText(ZTMoreActivity.this, "网络连接异常,请检查网络设置", Toast.LENGTH_SHORT).show();
                mPullRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullRefreshListView.onRefreshComplete();
                    }
                }, 0);
            }
        });
    }
    //刷新数据的数据请求
    private void getRefreshDatas() {
        // Builds the same request as initData without a pageIndex, so the server returns the first
        // page.
        RequestParams params=new RequestParams();
        params.addBodyParameter("id",id);
        params.addBodyParameter("newstype",newsType);
        params.addBodyParameter("exid",exid);
        params.addBodyParameter("pageSize", "20");
        XutilsRequestUtil.requestParamsData(params,url, new CallBackResponseContent() {
            @Override
            public void getResponseContent(String result) throws Exception {
                JSONObject obj=new JSONObject(result);
                // No msgcode check and no has("data") check here: getJSONArray throws a
                // JSONException when the reply lacks a data array, and that exception leaves
                // getResponseContent, which declares throws Exception.
                JSONArray arrayItem=obj.getJSONArray("data");
                //判断是否有数据
                if (arrayItem.length() > 0) {
                    if(itemBeans!=null)
                        itemBeans.clear();
                    // The refresh request sends no pageIndex, so its reply counts as page 1.
                    count = 1;
                    // The same field mapping as in initData and getAddMoreDatas; a change to the
                    // item fields has to be made in all three loops.
                    for (int j = 0; j < arrayItem.length(); j++) {
                        XinWenZhuanTiListItemBean itemBean = new XinWenZhuanTiListItemBean();
                        JSONObject objectItem = arrayItem.getJSONObject(j);
                        if(objectItem.has("appPic3")){//第三张图片
                            itemBean.setAppPic3(objectItem.getString("appPic3"));
                        }
                        if(objectItem.has("classify")){//分类
                            itemBean.setClassify(objectItem.getString("classify"));
                        }
                        if(objectItem.has("isLink")){//专题id
                            itemBean.setIsLink(objectItem.getString("isLink"));
                        }
                        if(objectItem.has("appPic2")){//第二张图片
                            itemBean.setAppPic2(objectItem.getString("appPic2"));
                        }
                        if(objectItem.has("picCount")){//组图
                            itemBean.setPicCount(objectItem.getString("picCount"));
                        }
                        if(objectItem.has("appPic1")){//第一张图片
                            itemBean.setAppPic1(objectItem.getString("appPic1"));
                        }
                        if(objectItem.has("source")){//来源
                            itemBean.setSource(objectItem.getString("source"));
                        }
                        if(objectItem.has("video")){//视频地址
                            itemBean.setVideo(objectItem.getString("video"));
                        }
                        if(objectItem.has("title")){//标题
                            itemBean.setTitle(objectItem.getString("title"));
                        }
                        if(objectItem.has("readCount")){//阅读数
                            itemBean.setReadCount(objectItem.getString("readCount"));
                        }
                        if(objectItem.has("picture")){//图片
                            itemBean.setPicture(objectItem.getString("picture"));
                        }
                        if(objectItem.has("isLive")){//直播
                            itemBean.setIsLive(objectItem.getString("isLive"));
                        }
                        if(objectItem.has("topicColumn")){//所属专题的栏目描述
                            itemBean.setTopicColumn(objectItem.getString("topicColumn"));
                        }
                        if(objectItem.has("pubtime")){//发布时间
                            itemBean.setPubtime(objectItem.getString("pubtime"));
                        }
                        if(objectItem.has("topicName")){//所属专题
                            itemBean.setTopicName(objectItem.getString("topicName"));
                        }
                        if(objectItem.has("titleStyle")){//标题描述
                            itemBean.setTitleStyle(objectItem.getString("titleStyle"));
                        }
                        if(objectItem.has("id")){//文章id
                            itemBean.setId(objectItem.getString("id"));
                        }
                        if(objectItem.has("showType")){//显示方式
                            itemBean.setShowType(objectItem.getString("showType"));
                        }
                        itemBeans.add(itemBean);
                    }
                    //列表内容已替换，通知适配器
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter = new XinWenZT_MoreListAdapter(ZTMoreActivity.this, itemBeans,"");
                        mPullRefreshListView.setAdapter(mAdapter);
                    }
                }
            }

            @Override
            public void getFailContent(String result) {
                Toast.makeText(ZTMoreActivity.this, "网络连接异常,请检查网络设置", Toast.LENGTH_SHORT).show();
            }
        });
    }
    //第一次加载界面的数据请求
    private void initData() {
        // Runs once from onCreate; the parameters match the refresh request, with no pageIndex.
        RequestParams params=new RequestParams();
        params.addBodyParameter("id",id);
        params.addBodyParameter("newstype",newsType);
        params.addBodyParameter("exid",exid);
        params.addBodyParameter("pageSize", "20");
        XutilsRequestUtil.requestParamsData(params,url, new CallBackResponseContent() {
            @Override
            public void getResponseContent(String result) throws Exception {
                JSONObject obj=new JSONObject(result);
                // Logs the raw reply at error level on every response, before msgcode is checked.
                Log.e("网络结果", result+"**");
                // Only msgcode "0" is parsed; any other code shows a failure toast and leaves the
                // list empty with no adapter attached.
                if("0".equals(obj.getString("msgcode"))){
                    JSONArray arrayItem=obj.getJSONArray("data");
                    // Appends without clearing, relying on itemBeans being empty at this point
                    // since this is the screen's first request.
                    for (int j = 0; j < arrayItem.length(); j++) {
                        XinWenZhuanTiListItemBean itemBean = new XinWenZhuanTiListItemBean();
                        JSONObject objectItem = arrayItem.getJSONObject(j);
                        if(objectItem.has("appPic3")){//第三张图片
                            itemBean.setAppPic3(objectItem.getString("appPic3"));
                        }
                        if(objectItem.has("classify")){//分类
                            itemBean.setClassify(objectItem.getString("classify"));
                        }
                        if(objectItem.has("isLink")){//专题id
                            itemBean.setIsLink(objectItem.getString("isLink"));
                        }
                        if(objectItem.has("appPic2")){//第二张图片
                            itemBean.setAppPic2(objectItem.getString("appPic2"));
                        }
                        if(objectItem.has("picCount")){//组图
                            itemBean.setPicCount(objectItem.getString("picCount"));
                        }
                        if(objectItem.has("appPic1")){//第一张图片
                            itemBean.setAppPic1(objectItem.getString("appPic1"));
                        }
                        if(objectItem.has("source")){//来源
                            itemBean.setSource(objectItem.getString("source"));
                        }
                        if(objectItem.has("video")){//视频地址
                            itemBean.setVideo(objectItem.getString("video"));
                        }
                        if(objectItem.has("title")){//标题
                            itemBean.setTitle(objectItem.getString("title"));
                        }
                        if(objectItem.has("readCount")){//阅读数
                            itemBean.setReadCount(objectItem.getString("readCount"));
                        }
                        if(objectItem.has("picture")){//图片
                            itemBean.setPicture(objectItem.getString("picture"));
                        }
                        if(objectItem.has("isLive")){//直播
                            itemBean.setIsLive(objectItem.getString("isLive"));
                        }
                        if(objectItem.has("topicColumn")){//所属专题的栏目描述
                            itemBean.setTopicColumn(objectItem.getString("topicColumn"));
                        }
                        if(objectItem.has("pubtime")){//发布时间
                            itemBean.setPubtime(objectItem.getString("pubtime"));
                        }
                        if(objectItem.has("topicName")){//所属专题
                            itemBean.setTopicName(objectItem.getString("topicName"));
                        }
                        if(objectItem.has("titleStyle")){//标题描述
                            itemBean.setTitleStyle(objectItem.getString("titleStyle"));
                        }
                        if(objectItem.has("id")){//文章id
                            itemBean.setId(objectItem.getString("id"));
                        }
                        if(objectItem.has("showType")){//显示方式
                            itemBean.setShowType(objectItem.getString("showType"));
                        }
                        itemBeans.add(itemBean);
                    }
                    //作用：得到数据后绑到数据适配器上 ,保证刷新按钮刷新数据
                    mAdapter = new XinWenZT_MoreListAdapter(ZTMoreActivity.this, itemBeans,"");
                    mPullRefreshListView.setAdapter(mAdapter);
                }else{
                    Toast.makeText(ZTMoreActivity.this, "网络请求失败,请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void getFailContent(String result) {
                Toast.makeText(ZTMoreActivity.this, "网络连接异常,请检查网络设置", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * 初始化PullToRefreshListView头部和尾部的提示
     */
    private void initIndicaters() {
        // The no-argument proxy sets the last-updated label on both the header and the footer; the
        // same label is rewritten with the current time on every pull-down.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        String time = dateFormat.format(new Date());
        mPullRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新:" + time);
        // getLoadingLayoutProxy(true, false) addresses only the top header, and the (false, true)
        // call below addresses only the bottom footer, so each end gets its own pull, refreshing
        // and release texts.
        ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在加载");// 刷新时
        startLabels.setReleaseLabel("释放刷新");// 下来达到一定距离时，显示的提示
        ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉获取更多");
        endLabels.setRefreshingLabel("正在加载更多");
        endLabels.setReleaseLabel("松开载入更多");
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position is one more than the index in itemBeans, because the
        // pull-to-refresh list puts its header in the first slot; a tap on the first article
        // arrives as position 1 and reads itemBeans index 0. A null classify matches none of the
        // equals checks and falls through to the default branch.
        String classify = itemBeans.get(position-1).getClassify();
        // The "zw", "sp", "zwsp" branches and the final default all open
        // VideoCenterXinWenDetailsActivity1 with the same four extras: id, picture, title and
        // classify.
        if("zw".equals(classify)){
            //跳转到新闻详情页
            Intent i = new Intent(this, VideoCenterXinWenDetailsActivity1.class);
            i.putExtra("id", itemBeans.get(position-1).getId());
            i.putExtra("picture", itemBeans.get(position-1).getPicture());
            i.putExtra("title", itemBeans.get(position-1).getTitle());
            i.putExtra("classify", itemBeans.get(position-1).getClassify());
            startActivity(i);
        }else if("pic".equals(classify)){
            //跳转到图片新闻详情页
            Intent i = new Intent(this, ImgXinWenDetailsActivity.class);
            i.putExtra("id", itemBeans.get(position-1).getId());
            i.putExtra("picture", itemBeans.get(position-1).getPicture());
            i.putExtra("title", itemBeans.get(position-1).getTitle());
            i.putExtra("classify", itemBeans.get(position-1).getClassify());
            startActivity(i);
        }else if("sp".equals(classify)){
            //跳转到视频新闻详情页
            Intent i = new Intent(this, VideoCenterXinWenDetailsActivity1.class);
            i.putExtra("id", itemBeans.get(position-1).getId());
            i.putExtra("picture", itemBeans.get(position-1).getPicture());
            i.putExtra("title", itemBeans.get(position-1).getTitle());
            i.putExtra("classify", itemBeans.get(position-1).getClassify());
            startActivity(i);
        }else if("zb".equals(classify)){
            //跳转到直播页面
            Intent i = new Intent(this, SurfaceViewTestActivity.class);
            // For "zb" the extra named "id" carries the item's isLive value rather than its id.
            i.putExtra("id", itemBeans.get(position-1).getIsLive());
            i.putExtra("picture", itemBeans.get(position-1).getPicture());
            i.putExtra("title", itemBeans.get(position-1).getTitle());
            i.putExtra("classify", itemBeans.get(position-1).getClassify());
            startActivity(i);
        }else if("tp".equals(classify)){
            //投票新闻，仅提示
            Toast.makeText(this, "投票新闻", Toast.LENGTH_LONG).show();
        }else if("hm".equals(classify)){
            //仅提示
            Toast.makeText(this, "华媒新闻", Toast.LENGTH_LONG).show();
        }else if("zt".equals(classify)){
            //单独的专题，跳转到其他页面
            Intent i = new Intent(this, MyWebViewTest.class);
            // The "zt" branch passes the link under the key "isLinked" and adds type "zt", but
            // sends no id or classify extra.
            i.putExtra("isLinked", itemBeans.get(position-1).getIsLink());
            i.putExtra("titleStyle", itemBeans.get(position-1).getTitleStyle());
            i.putExtra("pubtime", itemBeans.get(position-1).getPubtime());
            i.putExtra("source", itemBeans.get(position-1).getSource());
            i.putExtra("picture", itemBeans.get(position-1).getPicture());
            i.putExtra("title", itemBeans.get(position-1).getTitle());
            i.putExtra("type", "zt");
            startActivity(i);
        }else if("zwsp".equals(classify)){
            //视频中心跳转到新闻详情页
            Intent i = new Intent(this, VideoCenterXinWenDetailsActivity1.class);
            i.putExtra("id", itemBeans.get(position-1).getId());
            i.putExtra("picture", itemBeans.get(position-1).getPicture());
            i.putExtra("title", itemBeans.get(position-1).getTitle());
            i.putExtra("classify", itemBeans.get(position-1).getClassify());
            startActivity(i);
        }else if("zy".equals(classify)){
            //跳转到专题列表
            Log.e("专题不显示了", itemBeans.get(position-1).getIsLink());
            Intent i = new Intent(this, ZhuanTiListActivity.class);
            Log.e("TTTT", itemBeans.get(position-1).getIsLink());
            // The "zy" branch sends the broadest set of extras, including both id and isLink, plus
            // type "zt", to the topic list screen.
            i.putExtra("id", itemBeans.get(position-1).getId());
            i.putExtra("titleStyle", itemBeans.get(position-1).getTitleStyle());
            i.putExtra("pubtime", itemBeans.get(position-1).getPubtime());
            i.putExtra("source", itemBeans.get(position-1).getSource());
            i.putExtra("picture", itemBeans.get(position-1).getPicture());
            i.putExtra("title", itemBeans.get(position-1).getTitle());
            i.putExtra("isLink", itemBeans.get(position-1).getIsLink());
            i.putExtra("classify", itemBeans.get(position-1).getClassify());
            i.putExtra("type", "zt");
            startActivity(i);
        }else{
            /***********其他默认跳转到新闻内容页******************/
            //跳转到新闻详情页
            Intent i = new Intent(this, VideoCenterXinWenDetailsActivity1.class);
            i.putExtra("id", itemBeans.get(position-1).getId());
            i.putExtra("picture", itemBeans.get(position-1).getPicture());
            i.putExtra("title", itemBeans.get(position-1).getTitle());
            i.putExtra("classify", itemBeans.get(position-1).getClassify());
            startActivity(i);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, and it closes the screen with
        // finish().
        switch (v.getId()) {
            case R.id.mBack:
                finish();
                break;

            default:
                break;
        }
    }
}
