/*
 * Builds a bottom popup that shares one article to social platforms or the clipboard, with extra
 * rows for collecting the article, changing text size and switching night mode. The caller creates
 * it with the article's id, title and picture, calls initShareParam to prepare the shared web link
 * and setOnSettingListener to receive results, then calls showPopupwindow before displaying it. A
 * share tap goes through share, which checks that the needed client is installed and sends through
 * a Umeng ShareAction. A collect tap goes through setCollectStatus, which edits two cached JSON
 * array files for guests or posts to the server for logged-in users. Most actions report a code to
 * the SettingListener.
 */
package com.landevik.wenjin.exploreexpress;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.activity.UserLoginActivity;
import com.landevik.wenjin.adapter.HorizontalScrollViewAdapter2;
import com.landevik.wenjin.app.AppApplication;
import com.landevik.wenjin.utils.CallBackResponseContent;
import com.landevik.wenjin.utils.FileUtilCache;
import com.landevik.wenjin.utils.SharePreferences;
import com.landevik.wenjin.utils.ToastFactory;
import com.landevik.wenjin.utils.Utils;
import com.landevik.wenjin.utils.XutilsRequestUtil;
import com.landevik.wenjin.view.MyHorizontalScrollView2;
import com.landevik.wenjin.wigdet.SettingListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

import org.json.JSONObject;

public class UmengSharePopupwindow2 extends PopupWindow{
    private MyHorizontalScrollView2 mHorizontalScrollView;
    private MyHorizontalScrollView2 mHorizontalScrollView2;
    private MyHorizontalScrollView2 mHorizontalScrollView3;
    private HorizontalScrollViewAdapter2 mAdapter;
    private HorizontalScrollViewAdapter2 mAdapter2;
    private HorizontalScrollViewAdapter2 mAdapter3;
    /**
     * Passed to every ShareAction as its callback; it stays null unless setUMShareListener is
     * called first.
     */
    private UMShareListener umShareListener;
    private TextView btn_cancel;
    private View view_bg;
    private LinearLayout grid_bg;
    private View view_ge;
    private List<String> image_lt;

    public void setUMShareListener(UMShareListener umShareListener) {
        this.umShareListener = umShareListener;
    }

    /**
     * The cached collect files are read here for the logged-in path. The guest path reads them
     * again on each tap.
     */
    public UmengSharePopupwindow2(Context context,String id,String classify,String list_title,String picture) {
        // Only stores the values and builds the strings; no view is inflated until showPopupwindow
        // runs.
        this.context=context;
        inflater = LayoutInflater.from(context);
        this.id=id;
        this.classify=classify;
        this.list_title=list_title;
        this.picture=picture;
        // The entry kept in download_json.txt for this article, e.g. {"picture": "p.jpg", "id":
        // "42", "classify": "zw", "title": "T"}. classify is written as zw here, not taken from
        // the classify argument. Removal matches this exact text, so its layout must stay the same
        // as what earlier calls wrote to the file.
        json_list = "{\n" +
                "            \"picture\": \"" +picture+"\",\n" +
                "            \"id\": \""+id+"\",\n" +
                "            \"classify\": \"zw\",\n" +
                "            \"title\": \""+list_title+"\"\n" +
                "        }";
        // The entry kept in download_collect.txt, e.g. {"docid":"42","classify":"zw"};
        // setCollectStatus counts "docid" in that file to decide how many entries it holds.
        json = "{\"docid\":\"" + id + "\",\"classify\":\"zw\"}";
        fileRead = FileUtilCache.readNewsFile(context, "download_collect.txt");
        fileRead_list = FileUtilCache.readNewsFile(context, "download_json.txt");
    }
    /**
     * Results of the last collect edit, kept across calls and written back to the cache files.
     */
    String result_json = null;
    String result_list = null;
    /**
     * Must be set before any tap, since every click handler calls onSetting without a null check.
     */
    private SettingListener mSListener = null;
    public void setOnSettingListener(SettingListener listener) {
        mSListener = listener;
    }

    /**
     * Inflates the layout, wires the three item rows and the cancel button, and sets size, focus
     * and animation. It does not display the popup, so the caller must show it afterwards. mode
     * picks the extra row: "gone" hides both, "visible" shows the three-item row with text size,
     * and "notextsize" shows the two-item row. Any other value leaves the layout's own visibility.
     * collect "Y" selects the filled collect icon.
     */
    public void showPopupwindow(String mode,final String collect,String night) {
        gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd hh:mm:ss")
                .create();

        View view = inflater.inflate(R.layout.layout_umeng_share_layout2, null);
        mHorizontalScrollView = (MyHorizontalScrollView2) view.findViewById(R.id.id_horizontalScrollView);
        mHorizontalScrollView2 = (MyHorizontalScrollView2) view.findViewById(R.id.id_horizontalScrollView2);
        mHorizontalScrollView3 = (MyHorizontalScrollView2) view.findViewById(R.id.id_horizontalScrollView3);
        view_bg=view.findViewById(R.id.view_bg);
        // Rows 2 and 3 consume every touch so they cannot scroll; taps still reach their item
        // click listeners.
        mHorizontalScrollView2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                //拦截触摸事件，禁止滑动
                return true;
            }
        });
        mHorizontalScrollView3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                //拦截触摸事件，禁止滑动
                return true;
            }
        });
        if ("gone".equals(mode)){
            mHorizontalScrollView2.setVisibility(View.GONE);
            mHorizontalScrollView3.setVisibility(View.GONE);
        }else if ("visible".equals(mode)){
            mHorizontalScrollView2.setVisibility(View.VISIBLE);
            mHorizontalScrollView3.setVisibility(View.GONE);
            // The first icon is chosen here, before the adapter is built below, so the row opens
            // showing the current collect state.
            if ("Y".equals(collect)){
                otherIcons[0] = R.drawable.popup_collect_yes;
            }else {
                otherIcons[0] = R.drawable.popup_collect_no;
            }
        }else if ("notextsize".equals(mode)){
            mHorizontalScrollView3.setVisibility(View.VISIBLE);
            mHorizontalScrollView2.setVisibility(View.GONE);
            if ("Y".equals(collect)){
                otherIconszy[0] = R.drawable.popup_collect_yes;
            }else {
                otherIconszy[0] = R.drawable.popup_collect_no;
            }
        }
        // The label offers the mode the user would switch to. These arrays are static, so the
        // label written here is also seen by any other instance of this popup.
        if (AppApplication.getApp().isNightMode()){
            otherNames[2]="日间模式";
            otherNameszy[1]="日间模式";
        }else{
            otherNames[2]="夜间模式";
            otherNameszy[1]="夜间模式";
        }
        // Tapping the dimmed area outside the sheet closes it and reports an empty code.
        view_bg.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mSListener.onSetting("");
                dismiss();
            }
        });
        // shareNames and shareIcons share one order, and share(position) relies on that order: 0
        // QQ, 1 WeChat, 2 QQ zone, 3 WeChat moments, 4 Weibo, 5 copy link.
        mAdapter = new HorizontalScrollViewAdapter2(context, shareNames, shareIcons);
        //添加滚动回调
        mHorizontalScrollView
                .setCurrentImageChangeListener(new MyHorizontalScrollView2.CurrentImageChangeListener() {
                    @Override
                    public void onCurrentImgChanged(int position, View viewIndicator) {

                    }
                });
        //添加点击回调
        mHorizontalScrollView.setOnItemClickListener(new MyHorizontalScrollView2.OnItemClickListener() {
            // The empty code is sent before the share starts; the share result arrives later,
            // through umShareListener.
            @Override
            public void onClick(View view, int position) {
                mSListener.onSetting("");
                share(position);
                dismiss();
            }
        });
        //设置适配器
        mHorizontalScrollView.initDatas(mAdapter);
        // Index 0 of otherIcons was set above from collect, and index 2 of otherNames was set from
        // the night-mode check.
        mAdapter2 = new HorizontalScrollViewAdapter2(context, otherNames, otherIcons);
        //添加滚动回调
        mHorizontalScrollView2
                .setCurrentImageChangeListener(new MyHorizontalScrollView2.CurrentImageChangeListener() {
                    @Override
                    public void onCurrentImgChanged(int position, View viewIndicator) {

                    }
                });
        //添加点击回调
        mHorizontalScrollView2.setOnItemClickListener(new MyHorizontalScrollView2.OnItemClickListener() {
            // The collect state passed to showPopupwindow is captured here, so each showing must
            // be rebuilt with the current value. For example, with collect "Y", position 0 removes
            // the article.
            @Override
            public void onClick(View view, int position) {
                if (position == 0) {
                    setCollectStatus(collect);
                }else if (position == 1) {
                    mSListener.onSetting("changetextsize");
                }else if (position == 2) {
                    mSListener.onSetting("changetonight");
                }
                dismiss();
            }
        });
        //设置适配器
        mHorizontalScrollView2.initDatas(mAdapter2);
        // A two-item row with no text size entry, so night mode sits at position 1 here rather
        // than 2.
        mAdapter3 = new HorizontalScrollViewAdapter2(context, otherNameszy, otherIconszy);
        //添加滚动回调
        mHorizontalScrollView3
                .setCurrentImageChangeListener(new MyHorizontalScrollView2.CurrentImageChangeListener() {
                    @Override
                    public void onCurrentImgChanged(int position, View viewIndicator) {

                    }
                });
        //添加点击回调
        mHorizontalScrollView3.setOnItemClickListener(new MyHorizontalScrollView2.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (position == 0) {
                    setCollectStatus(collect);
                }else if (position == 1) {
                    mSListener.onSetting("changetonight");
                }
                dismiss();
            }
        });
        //设置适配器
        mHorizontalScrollView3.initDatas(mAdapter3);

        // Cancel behaves like a tap on the background: it sends an empty code and closes.
        btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);
        //添加取消点击事件
        btn_cancel.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mSListener.onSetting("");
                dismiss();
            }
        });

        // The width fills the screen, and focusable lets the popup take key and outside touches
        // while shown.
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
    }

    /**
     * Needs initShareParam to have run, because every platform method reads umWeb. The QQ and QQ
     * zone items need the QQ client, and the two WeChat items need WeChat; if the client is
     * missing, a toast is shown and nothing is sent. Weibo and copy link run without a client
     * check, and a position above 5 does nothing.
     */
    public void share(int position) {
        if (position == 0) {
            if (Utils.isQQClientAvailable(context)) {
                QqShare();
            } else {
                ToastFactory.getToast(context, "你未安装QQ应用或者你的QQ版本过低，请安装最新正式版QQ！").show();
            }
        } else if (position == 1) {
            if (UserLoginActivity.isWeixinAvilible(context)) {
                WeChatShare();
            } else {
                ToastFactory.getToast(context, "你未安装微信应用或者你的微信版本过低，请安装最新正式版微信！").show();
            }
        } else if (position == 2) {
            if (Utils.isQQClientAvailable(context)) {
                QzoneShare();
            } else {
                ToastFactory.getToast(context, "你未安装QQ应用或者你的QQ版本过低，请安装最新正式版QQ！").show();
            }
        } else if (position == 3) {
            if (UserLoginActivity.isWeixinAvilible(context)) {
                WeChatCircleShare();
            } else {
                ToastFactory.getToast(context, "你未安装微信应用或者你的微信版本过低，请安装最新正式版微信！").show();
            }
        } else if (position == 4) {
            SinaWeiboShare();
        } else if (position == 5) {
            copyUrl();
        }
    }

    private static String[] shareNames = new String[]{"QQ", "微信", "QQ空间", "朋友圈", "新浪微博", "复制链接"};
    //其他功能项
    private static String[] otherNames = new String[]{"收藏", "字体大小", "夜间模式"};
    private static String[] otherNameszy = new String[]{"收藏", "夜间模式"};
    /**
     * Each icon array must match the length and order of its name array, since both go to the same
     * adapter.
     */
    private int[] shareIcons = new int[]{R.drawable.ic_login_qq, R.drawable.ic_login_wechat, R.drawable.third_qq_space, R.drawable.third_weixin_friend, R.drawable.third_weibo, R.drawable.third_copy};
    private int[] otherIcons = new int[]{R.drawable.popup_collect_no, R.drawable.popup_textsize,R.drawable.popup_night};
    private int[] otherIconszy = new int[]{R.drawable.popup_collect_no, R.drawable.popup_night};

    /**
     * Copies the shared url set by initShareParam, not the article text, and confirms with a
     * toast.
     */
    private void copyUrl() {
        ClipboardManager copy = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("ImageUrl", url);
        copy.setPrimaryClip(clip);
        ToastFactory.getToast(context, "复制成功").show();
    }

    /**
     * Title and description are applied again on each call, and the Context is cast to Activity,
     * so the popup must be built with an Activity.
     */
    public void WeChatShare() {
        umWeb.setDescription(content);
        umWeb.setTitle(title);
        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).withText(content).withMedia(umWeb).share();
    }

    public void QqShare() {
        umWeb.setDescription(content);
        umWeb.setTitle(title);
        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener).withText(content).withMedia(umWeb).share();
    }

    public void SinaWeiboShare() {
        umWeb.setDescription(content);
        umWeb.setTitle(title);
        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.SINA).setCallback(umShareListener).withText(content).withMedia(umWeb).share();
    }

    public void QzoneShare() {
        umWeb.setDescription(content);
        umWeb.setTitle(title);
        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QZONE).setCallback(umShareListener).withText(content).withMedia(umWeb).share();
    }

    public void WeChatCircleShare() {
        umWeb.setDescription(content);
        umWeb.setTitle(content);
        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener).withText(content).withMedia(umWeb).share();
    }

    /**
     * Kept from the constructor and used for inflation, toasts, file access and the Activity cast
     * in the share methods.
     */
    Context context;
    LayoutInflater inflater;
    private UMImage image;
    private UMWeb umWeb;
    private Gson gson;
    private String id;
    private String classify;
    private String list_title;
    private String picture;
    String json_list;
    String json;

    /**
     * A thumbnail is built from imgUrl when it has text, otherwise from the app icon drawable; the
     * UMWeb then links to url with that thumbnail. For example, imgUrl "" falls back to
     * R.drawable.icon.
     */
    public void initShareParam(String title, String content, String imgUrl, String url) {
        this.title = title;
        this.content = content;
        this.imgUrl = imgUrl;
        this.url = url;
        if (imgUrl!=null&&!imgUrl.isEmpty()&&!imgUrl.equals("")){
            image = new UMImage(context,imgUrl);
        }else{
            image = new UMImage(context, R.drawable.icon);
        }
        umWeb = new UMWeb(url);
        umWeb.setThumb(image);
    }
    /**
     * A Bitmap thumbnail is used as is, and title and description are set on umWeb at once, unlike
     * the String overload.
     */
    public void initShareParam(String title, String content, Bitmap imgUrl, String url) {
        this.title = title;
        this.content = content;
        this.imgBitmap = imgUrl;
        this.url = url;
        image = new UMImage(context,imgUrl);
        umWeb = new UMWeb(url);
        umWeb.setThumb(image);
        umWeb.setDescription(content);
        umWeb.setTitle(title);
    }

    private String title;
    private String content;
    private String imgUrl;
    /**
     * Contents of the two cache files, read in the constructor and read again by the guest path;
     * the logged-in removal below edits these fields.
     */
    String fileRead;
    String fileRead_list;
    private String url;
    private Bitmap imgBitmap;

    /**
     * status is the state before the tap: "Y" removes the article from the collection and anything
     * else adds it. Guests, meaning no user id stored, are handled entirely in the cache files.
     * Logged-in users get a server request, and the cache is only touched after a successful
     * removal.
     */
    private void setCollectStatus(final String status) {
        final String userid = SharePreferences.getUserId(context,"");
        if (userid==null || "".equals(userid)){
            fileRead = FileUtilCache.readNewsFile(context, "download_collect.txt");
            fileRead_list = FileUtilCache.readNewsFile(context, "download_json.txt");
            if ("Y".equals(status)) {
                int cnt = 0;
                int offset = 0;
                // Counts how many entries the collect file holds. For example, with
                // [{"docid":"a"},{"docid":"b"}] the search finds "docid" twice, moving past each
                // match by 5 characters, so cnt is 2.
                while (true) {
                    offset = fileRead.indexOf("docid", offset);
                    if (offset != -1) {
                        offset += "docid".length();//偏移量要注意
                        cnt++;
                    } else {
                        break;
                    }
                }
                // A single entry is taken to be this one, so both files are emptied.
                if (cnt==1){
                    result_json = "";
                    result_list = "";
                }else {
                    // An index of 2 or more means the entry is not the first in the array, because
                    // the first one starts at index 1 just after "[". For example, with "[A,B]", B
                    // is found at 3, so ",B" is removed, leaving "[A]". A is found at 1, so "A,"
                    // is removed instead, leaving "[B]".
                    if (fileRead.indexOf(json,0) >= 2) {
                        result_list = fileRead_list.replace("," + json_list, "");
                        result_json = fileRead.replace("," + json, "");
                    } else {
                        result_list = fileRead_list.replace(json_list + ",", "");
                        result_json = fileRead.replace(json + ",", "");
                    }
                }
                // An empty or null result is written as an empty file, which the add branch later
                // treats as having no entries.
                if (result_json!=null && !"".equals(result_json)){
                    FileUtilCache.writeNewsFile(context,"download_collect.txt",result_json);
                }else {
                    FileUtilCache.writeNewsFile(context,"download_collect.txt","");
                }
                if (result_list!=null && !"".equals(result_list)){
                    FileUtilCache.writeNewsFile(context,"download_json.txt",result_list);
                }else {
                    FileUtilCache.writeNewsFile(context,"download_json.txt","");
                }
                ToastFactory.getToast(context, "取消收藏成功").show();
                mSListener.onSetting("N");
            } else {
                // An empty file starts a new array. Otherwise the text is cut at the first "]" and
                // the new entry is appended, e.g. "[A]" becomes "[A" + "," + B + "]", giving
                // "[A,B]".
                if (fileRead==null||"".equals(fileRead) || fileRead.length()==0){
                    result_json = "["+json+"]";
                }else {
                    int index = fileRead.indexOf("]");
                    String start_str = fileRead.substring(0,index);
                    result_json = start_str+","+json+"]";
                }
                if (fileRead_list==null||"".equals(fileRead_list) || fileRead_list.length()==0){
                    result_list = "["+json_list+"]";
                }else {
                    // The list file is cut at its last "]", so brackets inside earlier entries do
                    // not end the array early.
                    int index = fileRead_list.lastIndexOf("]");
                    String start_str = fileRead_list.substring(0,index);
                    result_list = start_str+","+json_list+"]";
                }
                if (result_json!=null && !"".equals(result_json)){
                    FileUtilCache.writeNewsFile(context,"download_collect.txt",result_json);
                }else {
                    FileUtilCache.writeNewsFile(context,"download_collect.txt","");
                }
                if (result_list!=null && !"".equals(result_list)){
                    FileUtilCache.writeNewsFile(context,"download_json.txt",result_list);
                }else {
                    FileUtilCache.writeNewsFile(context,"download_json.txt","");
                }
                ToastFactory.getToast(context, "收藏成功").show();
                mSListener.onSetting("Y");
            }
        }else {
            // isCollect "N" asks the server to remove the article; the request runs
            // asynchronously, and the popup may already be dismissed when the callback arrives.
            if ("Y".equals(status)) {
                RequestParams params = new RequestParams();
                params.addBodyParameter("user", userid);
                params.addBodyParameter("id", id);
                params.addBodyParameter("isCollect", "N");
                params.addBodyParameter("classify", classify);
                XutilsRequestUtil.requestParamsData(params, "http://news.example/TrsAppServer/ownNewsCol/getOwnCollectNews.action", new CallBackResponseContent() {
                    @Override
                    public void getResponseContent(String result) throws Exception {
                        // A reply without msgcode makes getString throw out of this callback; only
                        // msgcode "0" counts as success.
                        JSONObject jsonObject = new JSONObject(result);
                        String msgcode = jsonObject.getString("msgcode");
                        if ("0".equals(msgcode)) {
                            ToastFactory.getToast(context, "取消收藏成功").show();
                            mSListener.onSetting("N");
                            //取消收藏
                            if (fileRead!=null&&fileRead.contains(id)) {
                                int cnt = 0;
                                int offset = 0;
                                while (true) {
                                    offset = UmengSharePopupwindow2.this.fileRead.indexOf("docid", offset);
                                    if (offset != -1) {
                                        offset += "docid".length();//偏移量要注意
                                        cnt++;
                                    } else {
                                        break;
                                    }
                                }
                                // The same counting and comma rule as the guest path decides which
                                // text to remove. trim on the list text drops surrounding
                                // whitespace before the match.
                                if (cnt != 0) {
                                    if (cnt == 1) {
                                        UmengSharePopupwindow2.this.fileRead = "";
                                        UmengSharePopupwindow2.this.fileRead_list = "";
                                    } else {
                                        if (UmengSharePopupwindow2.this.fileRead.indexOf(json, 0) >= 2) {
                                            UmengSharePopupwindow2.this.result_list = UmengSharePopupwindow2.this.fileRead_list.trim().replace("," + json_list.trim(), "");
                                            UmengSharePopupwindow2.this.result_json = UmengSharePopupwindow2.this.fileRead.replace("," + json, "");
                                        } else {
                                            UmengSharePopupwindow2.this.result_list = UmengSharePopupwindow2.this.fileRead_list.trim().replace(json_list.trim() + ",", "");
                                            UmengSharePopupwindow2.this.result_json = UmengSharePopupwindow2.this.fileRead.replace(json + ",", "");
                                        }
                                    }
                                }
                                if (UmengSharePopupwindow2.this.result_json != null && !"".equals(UmengSharePopupwindow2.this.result_json)) {
                                    FileUtilCache.writeNewsFile(context, "download_collect.txt", UmengSharePopupwindow2.this.result_json);
                                } else {
                                    FileUtilCache.writeNewsFile(context, "download_collect.txt", "");
                                }
                                if (UmengSharePopupwindow2.this.result_list != null && !"".equals(UmengSharePopupwindow2.this.result_list)) {
                                    FileUtilCache.writeNewsFile(context, "download_json.txt", UmengSharePopupwindow2.this.result_list);
                                } else {
                                    FileUtilCache.writeNewsFile(context, "download_json.txt", "");
                                }
                            }
                        } else {
                            ToastFactory.getToast(context, "取消收藏失败").show();
                        }
                    }

                    @Override
                    public void getFailContent(String result) {
                        ToastFactory.getToast(context, "取消收藏失败").show();
                    }
                });
            } else {
                // isCollect "Y" asks the server to add the article; on success only the listener
                // and a toast are updated, and no cache file is written.
                RequestParams params = new RequestParams();
                params.addBodyParameter("user", userid);
                params.addBodyParameter("id", id);
                params.addBodyParameter("isCollect", "Y");
                params.addBodyParameter("classify", classify);
                XutilsRequestUtil.requestParamsData(params, "http://news.example/TrsAppServer/ownNewsCol/getOwnCollectNews.action", new CallBackResponseContent() {
                    @Override
                    public void getResponseContent(String result) throws Exception {
                        JSONObject jsonObject = new JSONObject(result);
                        String msgcode = jsonObject.getString("msgcode");
                        if ("0".equals(msgcode)) {
                            ToastFactory.getToast(context, "收藏成功").show();
                            mSListener.onSetting("Y");
                        } else {
                            ToastFactory.getToast(context, "收藏失败").show();
                        }
                    }

                    // Transport failures and errors both show the same failure toast, and the
                    // listener is not called.
                    @Override
                    public void getFailContent(String result) {
                        ToastFactory.getToast(context, "收藏失败").show();
                    }
                });
            }
        }
    }
}
