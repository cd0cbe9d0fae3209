package com.landevik.wenjin.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.landevik.wenjin.R;
import com.landevik.wenjin.app.AppApplication;
import com.landevik.wenjin.app.AppConstant;
import com.landevik.wenjin.base.BaseActivity;
import com.landevik.wenjin.bean.XinWenZhuanTiBean;
import com.landevik.wenjin.bean.XinWenZhuanTiListBean;
import com.landevik.wenjin.bean.XinWenZhuanTiListItemBean;
import com.landevik.wenjin.utils.CallBackResponseContent;
import com.landevik.wenjin.utils.CySDKUtil;
import com.landevik.wenjin.utils.ToastFactory;
import com.landevik.wenjin.utils.UniversalImageLoadTool;
import com.landevik.wenjin.utils.XutilsRequestUtil;
import com.landevik.wenjin.wigdet.SettingListener;
import com.landevik.wenjin.xlistview.XExpandableListView;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.socialize.UMShareListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Activity for a topic list screen: loads the topic detail and its news list,
 * fills the header and comment views, binds the expandable list and handles clicks.
 */
public class ZhuanTiListActivity extends BaseActivity implements View.OnClickListener, UMShareListener, SettingListener {

    @ViewInject(R.id.liner_channel_content)
    private XExpandableListView mExpandableListView;

    String json_list;
    @ViewInject(R.id.collect)
    private ImageView collect;
    @ViewInject(R.id.progress)
    private ProgressBar mProgress;
    @ViewInject(R.id.write_comment)
    private TextView write_comment;
    @ViewInject(R.id.detail_foot_layout)
    private LinearLayout detail_foot_layout;

    private boolean isCollect = false;
    private String id, picture, list_title;
    String fileRead_list;
    MyExpandableAdapter myAdpter;
    /**
     * Static, so the value is shared by every instance and is overwritten by whichever screen ran
     * setViewData last.
     */
    public static String collect_flag;
    private String shareImag, shareTitle, shareUrl,  user, status;
    private TextView title;
    private ImageView zt_top_image;
    private TextView zt_desc;
    private String shareContent;
    private String docId = "";
    private String docUrl = "";
    private int mScreenWidth = 0;
    private int mChannlWidth = 0;
    private ArrayList<XinWenZhuanTiListBean> listBeans;
    private XinWenZhuanTiBean ztBean;
    private Map<Integer, List<XinWenZhuanTiListItemBean>> childData;

    @SuppressLint("UseSparseArrays")
    private void initData() {
        // Stays visible until one of the two callbacks hides it.
        mProgress.setVisibility(View.VISIBLE);
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", id);
        params.addBodyParameter("user", user);
        params.addBodyParameter("dtp", "1");
        XutilsRequestUtil.requestParamsData(params, AppConstant.ZXS_ZT_DETAIL_URL,
                new CallBackResponseContent() {

                    @Override
                    public void getResponseContent(String result) {
                        // New objects on each response, so a second load replaces the earlier data
                        // instead of appending to it.
                        ztBean = new XinWenZhuanTiBean();
                        listBeans = new ArrayList<XinWenZhuanTiListBean>();

                        try {
                            JSONObject obj = new JSONObject(result);
                            if (obj.has("data")) {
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
                                // Decided as soon as cmtp is read: a missing cmtp hides the
                                // footer, because equals on the null getter result is false.
                                if ("yes".equals(ztBean.getCmtp())) {
                                    detail_foot_layout.setVisibility(View.VISIBLE);
                                } else {
                                    detail_foot_layout.setVisibility(View.GONE);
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
                                }
                                if (object.has("sharePic")) {
                                    shareImag = object.getString("sharePic");
                                }
                                if (object.has("shareTtl")) {
                                    shareTitle = object.getString("shareTtl");
                                }
                                if (object.has("collectPic")) {
                                    picture = object.getString("collectPic");
                                }
                                if (object.has("collectTtl")) {
                                    ztBean.setCollectTtl(object.getString("collectTtl"));
                                    list_title = object.getString("collectTtl");
                                    // This relies on collectPic being read above, so picture is
                                    // already filled in; without collectPic, picture keeps
                                    // whatever it held before. id is the id this activity was
                                    // opened with, not the one in the response. Values are put
                                    // between the quotes as they are.
                                    json_list =   "{\n"
                                            +"            \"picture\": \"" + picture + "\",\n"
                                            +"            \"id\": \"" + id + "\",\n"
                                            +"            \"classify\": \"" + "zy" + "\",\n"
                                            +"            \"title\": \"" + list_title + "\"\n"
                                            +"        }";

                                }
                                // docId is the cmid from the response, or null if cmid is absent.
                                // The comment SDK and morePinglun both use it.
                                docId = ztBean.getCmid();
                                CySDKUtil.getTopic_id(ZhuanTiListActivity.this, docId, docUrl);
                            } else {
                                ToastFactory.getToast(ZhuanTiListActivity.this, "获取数据失败");
                            }
                            // Both run whether or not "data" was present, so on a missing "data"
                            // they work on an empty ztBean.
                            initView();
                            setViewData();
                            // newsList is required: if it is absent, the JSONException skips the
                            // whole loop, and the catch below still lets the list be built from
                            // the groups parsed so far.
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

                                // Groups whose newstype is "sss" are dropped entirely, so
                                // listBeans holds only the shown groups and their indices stay
                                // contiguous. A group with no newstype key makes getString throw
                                // here and ends parsing of all later groups.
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
                                        itemBeans.add(itemBean);
                                    }

                                    listBean.setItemBeans(itemBeans);
                                    listBeans.add(listBean);
                                }

                            }

                        } catch (JSONException e) {
                            // A parse error is only logged. The code after the catch still builds
                            // the list and hides the progress bar.
                            e.printStackTrace();
                        }

                        // Keys are positions in listBeans, so key j always matches group index j
                        // in the adapter. Every bean added above has its item list set, so no
                        // value here is left unset by this code.
                        childData = new HashMap<>();
                        for (int j = 0; j < listBeans.size(); j++) {
                            childData.put(j, listBeans.get(j).getItemBeans());
                        }
                        workChannelData(listBeans);

                        mProgress.setVisibility(View.GONE);

                    }

                    @Override
                    public void getFailContent(String result) {
                        // On failure nothing is bound and the progress bar is hidden. There is no
                        // retry; the user only sees the toast.
                        mProgress.setVisibility(View.GONE);
                        Toast.makeText(ZhuanTiListActivity.this, "网络连接失败,请稍后重试", Toast.LENGTH_LONG).show();
                    }
                });
    }

    private void setViewData() {

        // A logged-in user gets the server's isCollect; anything other than "Y", including a
        // missing value, counts as not collected.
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
            // For a user who is not logged in, the local list decides. If that list is empty, the
            // icon, isCollect and collect_flag are left as they were.
            if (fileRead_list != null && !"".equals(fileRead_list)) {
                //收藏
                Log.e("fileRead+id", id + "&&&&" + fileRead_list + "****");
                // Matching is by substring, so any stored text that contains id counts as
                // collected.
                if (fileRead_list.contains(id)) {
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

                // Without comments the write box keeps its background, and only its text color and
                // the icon change to the muted style.
                if (AppApplication.getApp().isNightMode()) {
                    write_comment.setTextColor(getResources().getColor(R.color.ss_progressbar_color));
                    ((ImageView) findViewById(R.id.iv_comment_num)).setImageResource(R.drawable.comment_night);
                } else {

                    write_comment.setTextColor(getResources().getColor(R.color.zxs_pinglun_time));
                    ((ImageView) findViewById(R.id.iv_comment_num)).setImageResource(R.drawable.comment_night);

                }

            }
            String picurl = null;
            // The banner counts as absent when it is null, empty or the literal text "null". In
            // that case the default banner is shown and the title text is made visible; otherwise
            // the title is hidden.
            if (ztBean.getBanner() != null && !"".equals(ztBean.getBanner()) && !"null".equals(ztBean.getBanner())) {
                picurl = ztBean.getBanner();
                title.setVisibility(View.GONE);
            } else {
                picurl = ztBean.getBannerDft();
                title.setVisibility(View.VISIBLE);
                title.setText(ztBean.getTitle());
            }
            if (picurl.contains("https://")) {
                picurl = picurl.replace("https://", "http://");
            }
            UniversalImageLoadTool.disPlay(picurl, zt_top_image, ZhuanTiListActivity.this, R.drawable.placehold16_9);
            if (ztBean.getDesc() != null && !"".equals(ztBean.getDesc()) && !"null".equals(ztBean.getDesc())) {
                zt_desc.setVisibility(View.VISIBLE);
                if (ztBean.getDescTitle() != null && !"".equals(ztBean.getDescTitle()) && !"null".equals(ztBean.getDescTitle())) {

                    // temp always starts with descTitle, so fstart is 0 and fend is its length.
                    // For example, "Intro" plus "text" gives "Intro  text", and chars 0 to 5 are
                    // colored blue.
                    String temp = ztBean.getDescTitle() + "  " + ztBean.getDesc();
                    int fstart = temp.indexOf(ztBean.getDescTitle());
                    int fend = fstart + ztBean.getDescTitle().length();
                    SpannableStringBuilder style = new SpannableStringBuilder(temp);
                    // With EXCLUSIVE_INCLUSIVE, text later inserted right at the end of the title
                    // also takes the blue color.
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

    private void workChannelData(List<XinWenZhuanTiListBean> list) {


        int size = list.size();

        // an empty list would divide by zero
        if (size > 0) {
            // Example: a 1080 px screen with 4 groups gives 1080 / 4 + 20 = 290. When there are no
            // groups, the previous width is kept.
            mChannlWidth = mScreenWidth / size + 20;
        }


        myAdpter = new MyExpandableAdapter(
                ZhuanTiListActivity.this,
                list, childData, id);
        mExpandableListView.setAdapter(myAdpter);

        // Every group is expanded once the adapter is set, so all child lists show without a tap.
        for (int i = 0; i < myAdpter.getGroupCount(); i++) {
            mExpandableListView.expandGroup(i);
        }
    }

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
                // The comparison ignores case here, while the footer check above is
                // case-sensitive, so "YES" hides the footer but this icon still opens the
                // comments.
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

        // Comments are keyed by the cmid taken from the detail response, not by the topic id.
        Intent intent = new Intent(ZhuanTiListActivity.this, XinWenPingLunActivity.class);
        intent.putExtra("id", docId);
        intent.putExtra("url", docUrl);
        startActivity(intent);

    }


}
