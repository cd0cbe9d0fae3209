/*
 * Shows one video or live news item in a WebView with a video player above it. onCreate reads the
 * detail URL, video URL and id from the launching intent. initData fetches JSON from that URL and
 * fills a ZutuBean, the image arrays and the related-news list. setView then sizes the player and
 * loads an asset HTML template filled with the item's fields. When the page finishes,
 * MyWebViewClient shows the related list through mHandler and injects script that routes image
 * taps to JavascriptInterface. Collecting, commenting and opening the comment list need a
 * server-side news id, which requsetNewsLocalId fetches or creates before resuming the action
 * named in flag; token, read in onResume, goes with every server call.
 */
package com.landevik.wenjin.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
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
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.landevik.wenjin.R;
import com.landevik.wenjin.adapter.WJXinWenDetailsRelnewsAdapter;
import com.landevik.wenjin.app.AppApplication;
import com.landevik.wenjin.base.BaseActivity;
import com.landevik.wenjin.bean.CheckPhoneMailBean;
import com.landevik.wenjin.bean.NewsListItemBean;
import com.landevik.wenjin.bean.SignDaysBean;
import com.landevik.wenjin.bean.zutu.ZutuBean;
import com.landevik.wenjin.exploreexpress.UmengSharePopupwindow2;
import com.landevik.wenjin.utils.CallBackResponseContent;
import com.landevik.wenjin.utils.ReadFromFile;
import com.landevik.wenjin.utils.SharePreferences;
import com.landevik.wenjin.utils.ToastFactory;
import com.landevik.wenjin.utils.UniversalImageLoadTool;
import com.landevik.wenjin.utils.UniversalImageLoadTool1;
import com.landevik.wenjin.utils.XutilsRequestUtil;
import com.landevik.wenjin.utils.XutilsSetDatas;
import com.landevik.wenjin.view.PullToRefreshView;
import com.landevik.wenjin.view.ScrollViewListView;
import com.landevik.wenjin.wigdet.SettingListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.maa.android.agent.instrumentation.Instrumented;
import com.mato.sdk.instrumentation.WebviewInstrumentation;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for clicks, share results, share-popup settings,
 * pull-to-refresh and related-list taps, so the callbacks below run on the views and popup it
 * registers itself with in initView and setView.
 */
@Instrumented
public class YingXiangZBDetailsActivity extends BaseActivity implements View.OnClickListener, UMShareListener, SettingListener,
        PullToRefreshView.OnHeaderRefreshListener, AdapterView.OnItemClickListener {
    /**
     * UI state code that onPause passes to jcPlayer.setUiWitStateAndScreen after pausing the
     * shared media player.
     */
    public static final int CURRENT_STATE_PAUSE = 5;
    private String url;
    private String videoUrl;
    private String docid;
    @ViewInject(R.id.webview)
    private WebView mWebView;
    @ViewInject(R.id.onback)
    private ImageView mBack;
    @ViewInject(R.id.zhezhao)
    private View zhezhao;
    private UmengSharePopupwindow2 uShare;
    @ViewInject(R.id.shared)
    private ImageView shared;
    /**
     * Set to true in onCreate; while true, dispatchTouchEvent offers every touch to the inherited
     * mGestureDetector before normal dispatch.
     */
    private boolean mNeedBackGesture = false;
    @ViewInject(R.id.collect)
    private ImageView collect;
    @ViewInject(R.id.write_comment)
    private TextView write_comment;
    @ViewInject(R.id.rl_more_comment)
    RelativeLayout rl_more_comment;
    /**
     * Server-side id of this item, which is separate from docid. It stays null until
     * requsetNewsLocalId succeeds, and the collect, comment and more-comments paths branch on
     * whether it is set.
     */
    private String LocalNewsId;
    /**
     * Preference value read in setView that selects the WebView text zoom; it falls back to
     * "SMALLER" when unset.
     */
    private String wordSize;
    /**
     * Set by isCollectNews and requestCollect; once true, collect() only shows a toast and sends
     * no request.
     */
    private boolean isCollect = false;
    @ViewInject(R.id.scrollview)
    private PullToRefreshView mObservableScrollView;
    @ViewInject(R.id.jc_detail_video)
    private JCVideoPlayerStandard jcPlayer;
    private ScrollViewListView listView;
    @ViewInject(R.id.more_pinglun)
    private TextView more_pinglun;
    private int commentNum = 0;
    private WebSettings webSettings;
    /**
     * Holds the final HTML page: the asset template with every placeholder replaced.
     */
    private String str;
    /**
     * Null until the first successful initData response, which is why shared() and
     * requsetNewsLocalId return early on null.
     */
    private ZutuBean ztBean;
    /**
     * picurls, piccounts and picnames are parallel arrays sized to the "images" array, with index
     * i describing image i. They stay null when the response has no images, and openImage then
     * does nothing.
     */
    private String[] picurls;
    private String[] piccounts;
    private String[] picnames;
    private Gson gson;
    /**
     * Login token reloaded in every onResume; an empty value sends the user to showStartDialog
     * instead of performing the action.
     */
    private String token;
    /**
     * Number of comments posted from this screen. It starts at 0 and is written into more_pinglun
     * after each successful post; it is not loaded from the server.
     */
    private int common = 0;
    /**
     * Records which action ("collect", "pingLun" or "more") requsetNewsLocalId resumes once it has
     * an id, so it must be set before that request starts.
     */
    private String flag;
    /**
     * Used only to post the soft-keyboard toggle after the comment dialog is shown.
     */
    private Handler mControlHandler = new Handler();
    /**
     * Related items shown in listView. onItemClick indexes it by list position, so it must be the
     * same list the adapter was built from.
     */
    ArrayList<NewsListItemBean> relnewses = new ArrayList<>();

    private WJXinWenDetailsRelnewsAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ying_xiang_zbdetails);
        setNeedBackGesture(true);
        // Must run before initView: the @ViewInject fields stay null until injection.
        ViewUtils.inject(this);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        videoUrl = intent.getStringExtra("videourl");
        docid = intent.getStringExtra("id");
        // gson parses the comment, collect and news-id responses; the date format only matters for
        // Date fields in those beans.
        gson = new GsonBuilder().setDateFormat("yyyy-MM-dd hh:mm:ss").create();
        initView();
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // When the activity was opened with source "splashActivity", back starts MainActivity
        // before finishing. In every case the key event is still passed on to super afterwards.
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
        // Found by id rather than injected, and given this activity as its item-click listener.
        listView = (ScrollViewListView) findViewById(R.id.xinwen_pull_list_newset);
        listView.setOnItemClickListener(this);

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("splashActivity".equals(getIntent().getStringExtra("source"))) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }
        });
        collect.setOnClickListener(this);
        shared.setOnClickListener(this);
        write_comment.setOnClickListener(this);
        rl_more_comment.setOnClickListener(this);
        // Footer refresh is turned off, so only a pull-down triggers onHeaderRefresh, which reruns
        // initData.
        mObservableScrollView.setCanFooterRefreshListener(false);
        mObservableScrollView.setOnHeaderRefreshListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.write_comment:
                flag = "pingLun";
                // With a token, opens the comment dialog and then toggles the keyboard; without
                // one, shows the base activity's login prompt.
                if (!token.isEmpty()&&!token.equals("")){
                    showChangeDialog();
                    popupInputMethodWindow();
                }else{
                    showStartDialog();
                }
                break;
            case R.id.collect:
                collect();
                break;
            case R.id.shared:
                shared();
                break;
            case R.id.rl_more_comment:
                flag = "more";
                if (!token.isEmpty()&&!token.equals("")){
                    // Without a local id, the id is fetched first and flag "more" makes its
                    // callback open the comment list; otherwise the list opens directly with both
                    // ids.
                    if(LocalNewsId==null||LocalNewsId.isEmpty()){
                        requsetNewsLocalId(null,null);
                    }else{
                        Intent intent = new Intent(this, XinWenPingLunActivity.class);
                        intent.putExtra("localNewsId",LocalNewsId);
                        intent.putExtra("wcmnid",ztBean.getDocid());
                        startActivity(intent);
                    }
                }else{
                    showStartDialog();
                }
                break;
        }
    }

    private void initData() {
        // Fetches the item JSON from the intent URL. All fields are read from the "datas" object.
        XutilsRequestUtil.requestParamsData(url, new CallBackResponseContent() {
            @Override
            public void getResponseContent(String result) throws Exception {
                JSONObject object = new JSONObject(result);
                // Every getString here throws JSONException if its key is missing, except
                // "author", which is checked with has(). A throw ends parsing before isCollectNews
                // and setView run.
                object = (JSONObject) object.get("datas");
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
                if (object.has("author")){
                    ztBean.setAuthor(object.getString("author"));
                }
                ztBean.setBody(object.getString("body"));
                // The array is read only when the raw "images" text is neither empty nor "[]". For
                // example, "[]" leaves picurls null, so tapping an image in the page opens
                // nothing.
                if (!object.getString("images").isEmpty()&&!"[]".equals(object.getString("images"))) {
                    JSONArray array = object.getJSONArray("images");
                    picnames = new String[array.length()];
                    picurls = new String[array.length()];
                    piccounts = new String[array.length()];
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object1 = array.getJSONObject(i);
                        // The name of each image is taken from the item's own title, not from the
                        // image entry, so every picnames slot gets the same text.
                        if (!object.getString("title").isEmpty()) {
                            picnames[i] = object.getString("title");
                        } else {
                            picnames[i] = "";
                        }
                        picurls[i] = object1.getString("src");
                        // A missing "desc" key in any image entry throws here, the same as a
                        // missing top-level field.
                        if (!object1.getString("desc").isEmpty()) {
                            piccounts[i] = object1.getString("desc");
                        } else {
                            piccounts[i] = "";
                        }
                    }
                }
                //更多推荐列表
                new Handler().postDelayed(new Runnable() {
                    // 停止刷新
                    @Override
                    public void run() {
                        // This is posted before the related-news parsing, so the refresh indicator
                        // stops one second after the response even if later parsing throws.
                        mObservableScrollView.onHeaderRefreshComplete();
                    }
                }, 1000);
                if (object.has("relnews")) {
                    // The list is replaced only when "relnews" is present; otherwise the previous
                    // list and adapter stay. An empty array leaves the bean's related list unset.
                    relnewses = new ArrayList<NewsListItemBean>();
                    JSONArray relnews_array = object.getJSONArray("relnews");
                    if (relnews_array.length() > 0) {
                        for (int i = 0; i < relnews_array.length(); i++) {
                            // XutilsSetDatas.setNewsItem maps each JSON entry to a
                            // NewsListItemBean.
                            relnewses.add(XutilsSetDatas.setNewsItem(relnews_array.getJSONObject(i)));
                            Log.e("获取更多推荐列表", relnewses.toString() + "***");
                        }
                        ztBean.setRelnewses(relnewses);
                    }
                }
                // Runs only after ztBean exists, because isCollectNews sends its docid; setView
                // then builds the popup and the page from the bean.
                isCollectNews();
                setView();
            }

            @Override
            public void getFailContent(String result) {
                // On failure the refresh indicator also stops after one second, and a
                // network-error toast is shown.
                new Handler().postDelayed(new Runnable() {
                    // 停止刷新
                    @Override
                    public void run() {
                        mObservableScrollView.onHeaderRefreshComplete();
                    }
                }, 1000);
                Toast.makeText(YingXiangZBDetailsActivity.this,"网络连接异常，请检查网络设置",Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void setView() {

        // A new share popup is built on every load, using the intent's docid and the item title
        // and image. Dismissing it hides the zhezhao mask that shared() shows.
        uShare = new UmengSharePopupwindow2(this, docid, "zw", ztBean.getTitle(), ztBean.getImgurl());
        uShare.setUMShareListener(this);
        uShare.setOnSettingListener(this);
        uShare.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                zhezhao.setVisibility(View.GONE);
            }
        });
        // 动态设置ImageView高度
        ViewGroup.LayoutParams image_param = (ViewGroup.LayoutParams) this.jcPlayer.getLayoutParams();
        // width is inherited from the base activity. The height is 9/16 of it with integer
        // division done first: a width of 1080 gives 1080/16=67, then 67*9=603.
        image_param.width = width;
        image_param.height = (width / 16) * 9;

        this.jcPlayer.setLayoutParams(image_param);
        // The player is set up only when the item has a video URL, and its thumbnail is loaded
        // only when an image URL is also present.
        if (ztBean.getVideoUrl() != null && !TextUtils.isEmpty(ztBean.getVideoUrl())) {
            jcPlayer.setUp(ztBean.getVideoUrl(), 1, "");
            if (ztBean.getImgurl() != null && !TextUtils.isEmpty(ztBean.getImgurl())) {
                UniversalImageLoadTool1.disPlay(ztBean.getImgurl(), jcPlayer.thumbImageView, this, R.drawable.placehold16_9);
            }
        }
        mWebView.getSettings().setJavaScriptEnabled(true);
        if (mWebView != null) {
            wordSize = (String) SharePreferences.get(this, "wordSize", "SMALLER");
            webSettings = mWebView.getSettings();
            webSettings.setSupportZoom(true);
            webSettings.setCacheMode(1);
            // Maps the preference to a text zoom: SMALLEST 70, SMALLER 75, NORMAL 80, LARGER 90.
            // LARGEST uses the older TextSize.LARGER setting instead, and any other value leaves
            // the default.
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
            mWebView.getSettings().setJavaScriptEnabled(true); // 设置WebView属性,运行执行js脚本
            String content = ztBean.getBody();
            String title = ztBean.getTitle();
            String time = ztBean.getUpdatedate();
            String source = ztBean.getSource();
            String author=ztBean.getAuthor();
            // Strips a slash that follows ".jpg" in the body HTML; for example, "a.jpg/" becomes
            // "a.jpg".
            content = content.replaceAll(".jpg/",".jpg");
            // The template carries the placeholders #CONTENT#, #TITLE#, #SOURCE#, #AUTHOR# and
            // #TIME#. Each one gets its value only when the value is non-null, non-empty and not
            // the literal text "null".
            str = ReadFromFile.getFromAssets(this, "xhwDetailedView.html");//用readfile类读取assets文件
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
            // Builds the meta line so that " | " follows a part only when another part comes after
            // it. With source S, author A and time T this gives "S | ", "作者：A | " and "T"; with
            // only a source, it gives "S" and blanks the rest.
            if (source != null && !"".equals(source) && !"null".equals(source)){
                if (author != null && !"".equals(author) && !"null".equals(author)){
                    str = str.replace("#SOURCE#", source+" | ");
                    if (time != null && !"".equals(time) && !"null".equals(time)){
                        str=str.replace("#AUTHOR#", "作者："+author+" | ");
                        str=str.replace("#TIME#",time);
                    }else{
                        str=str.replace("#AUTHOR#","作者："+author);
                        str=str.replace("#TIME#","");
                    }
                }else{
                    if (time != null && !"".equals(time) && !"null".equals(time)){
                        str = str.replace("#SOURCE#", source+" | ");
                        str=str.replace("#AUTHOR#","");
                        str=str.replace("#TIME#",time);
                    }else{
                        str = str.replace("#SOURCE#", source);
                        str=str.replace("#AUTHOR#","");
                        str=str.replace("#TIME#","");
                    }
                }
            }else{
                if (author != null && !"".equals(author) && !"null".equals(author)){
                    if (time != null && !"".equals(time) && !"null".equals(time)){
                        str=str.replace("#AUTHOR#", "作者："+author+" | ");
                        str=str.replace("#TIME#",time);
                    }else{
                        str=str.replace("#AUTHOR#","作者："+author);
                        str=str.replace("#TIME#","");
                    }
                }else{
                    if (time != null && !"".equals(time) && !"null".equals(time)){
                        str=str.replace("#AUTHOR#","");
                        str=str.replace("#TIME#",time);
                    }else{
                        str=str.replace("#AUTHOR#","");
                        str=str.replace("#TIME#","");
                    }
                }
                // Without a source, #SOURCE# is cleared after the author and time have been
                // filled.
                str = str.replace("#SOURCE#", "");
            }
            mWebView.getSettings().setJavaScriptEnabled(true); // 设置WebView属性,运行执行js脚本
            // The filled page is loaded as a string with a null base URL rather than from the
            // network.
            WebviewInstrumentation.loadDataWithBaseURL(mWebView, null, str, "text/html", "utf-8", null);

            // "imagelistner" must match the name the script in addImageClickListner calls. The
            // client is needed so that onPageFinished can reveal the related list and inject that
            // script.
            mWebView.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");//加载js控件  调用原生的方法
            mWebView.setWebViewClient(new YingXiangZBDetailsActivity.MyWebViewClient());//捕获html的点击事件,防止启动系统自带的浏览器造成不必要的麻烦
        }
    }
    private void popupInputMethodWindow() {

        // Posted with zero delay so the toggle runs on a later pass of the main loop, after
        // showChangeDialog has returned. Toggling shows the keyboard if it is hidden.
        mControlHandler.postDelayed(new Runnable() {
            @TargetApi(Build.VERSION_CODES.CUPCAKE)
            public void run() {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                imm.toggleSoftInput(0,
                        InputMethodManager.HIDE_NOT_ALWAYS);

            }

        }, 0);

    }
    /**
     * 只是更改界面，跳出一个弹框
     */
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    private void showChangeDialog() {
        // Builds a comment dialog from a custom layout with a text field, a submit button and a
        // cancel button.
        final AlertDialog writeDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.dialog_contact_changegroup, null);
        // 加载自定义的布局文件
        TextView btn_change = (TextView) v.findViewById(R.id.btn_change);
        TextView btn_cancel = (TextView) v.findViewById(R.id.btn_cancel);
        final EditText et_text = (EditText) v.findViewById(R.id.et_text);
        et_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps input at 8 lines or 250 characters. When over the limit, it removes the
                // character before a collapsed cursor, or else the last character. setText
                // re-enters this watcher, so removal repeats one character at a time: a
                // 252-character paste with the cursor at the end trims to 251, then to 250, and
                // stops.
                int lines = et_text.getLineCount();
                final int size = et_text.length();
                if (lines > 8 || size > 250) {
                    // 定义一个字符串对象记录当前editText 中的String值
                    String str = s.toString();
                    // 根据当前光标的位置来删除光标前面的选中的字符串即可
                    int cursorStart = et_text.getSelectionStart();
                    int cursorEnd = et_text.getSelectionEnd();
                    if (cursorStart == cursorEnd && cursorStart < str.length() && cursorStart >= 1) {
                        str = str.substring(0, cursorStart - 1) + str.substring(cursorStart);
                    } else {
                        str = str.substring(0, s.length() - 1);
                    }
                    // 重新将拼接好的String 设置为editText 中的值
                    et_text.setText(str);
                    // 将新的String 的长度设置为新的光标的起点。
                    et_text.setSelection(et_text.getText().length());
                }
            }
        });
        btn_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before validation, so an empty comment shows its toast with
                // the dialog already gone.
                writeDialog.dismiss();
                String strComment = et_text.getText().toString().trim();
                if (TextUtils.isEmpty(strComment)) {
                    ToastFactory.getToast(YingXiangZBDetailsActivity.this, "提交评论不能为空")
                            .show();
                } else {
                    flag = "pingLun";
                    // Without a local id, the id is fetched first and the same text is posted in
                    // its callback; otherwise the comment is posted at once.
                    if (LocalNewsId==null||LocalNewsId.isEmpty()||LocalNewsId.equals("")){
                        requsetNewsLocalId(strComment,et_text);
                    }else{
                        commitComment(strComment,et_text);
                    }

                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel clears the field before closing, so a dialog opened later starts empty.
                et_text.setText("");
                writeDialog.dismiss();
            }
        });
        writeDialog.setView(v, 0, 0, 0, 0);
        writeDialog.show();
    }

    private void commitComment(String content,final EditText editText) {
        // Posts the local id, text and token. Only a parsed code of "success" counts as success;
        // that bumps common, shows it in more_pinglun and clears the field.
        RequestParams params = new RequestParams();
        params.addBodyParameter("nid", LocalNewsId);
        params.addBodyParameter("content", content);
        params.addBodyParameter("token", token);
        XutilsRequestUtil.requestParamsData(params, "http://www.newsapp.example/TrsAppServer/newsComment/addNewsComment.action", new CallBackResponseContent() {
            @Override
            public void getResponseContent(String result) {
                Log.e("XXXXX",result);
                CheckPhoneMailBean publishCommentBean = gson.fromJson(result,CheckPhoneMailBean.class);
                if (publishCommentBean != null && publishCommentBean.getCode().equals("success")) {
                    ToastFactory.getToast(YingXiangZBDetailsActivity.this, "评论成功").show();
                    common++;
                    editText.setText("");
                    more_pinglun.setText(common+"");
                } else {
                    ToastFactory.getToast(YingXiangZBDetailsActivity.this, "评论失败").show();
                }
            }

            @Override
            public void getFailContent(String result) {
                Log.e("提交评论----", result);
                ToastFactory.getToast(YingXiangZBDetailsActivity.this, "评论失败").show();
            }
        });
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // A pull-down refetches the whole item, which rebuilds the share popup and reloads the
        // page through setView.
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the related item chosen by its type string: video, live (this activity again, with
        // id, videourl and url), gallery, image-text, web page or topic. Topic does nothing,
        // unknown types open XinWenDetailsActivity, and a null type opens the web details screen.
        String type = relnewses.get(position).getType();
        if (type != null) {
            if ("视频".equals(type)) {
                //视频
                Intent intent = new Intent(activity, VideoXinWenDetailsActivity.class);
                intent.putExtra("url", relnewses.get(position).getUrl());
                startActivity(intent);
            } else if ("直播".equals(type)) {
                Intent intent = new Intent(activity, YingXiangZBDetailsActivity.class);
                intent.putExtra("id", relnewses.get(position).getDocId());
                intent.putExtra("videourl",relnewses.get(position).getVideoUrl());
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
                // A web page with its own webUrl opens through a system ACTION_VIEW intent.
                // Without one, it opens in XinWenWebDetailsActivity with title, share image and
                // ids, and an empty string replaces a null image.
                if (relnewses.get(position).getWebUrl() != null && !"".equals(relnewses.get(position).getWebUrl())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(relnewses.get(position).getWebUrl()));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, XinWenWebDetailsActivity.class);
                    intent.putExtra("url", relnewses.get(position).getUrl());
                    intent.putExtra("title", relnewses.get(position).getTitle());
                    if (relnewses.get(position).getImgUrl() !=null){
                        intent.putExtra("shareImg", relnewses.get(position).getImgUrl());
                    }else{
                        intent.putExtra("shareImg","");
                    }
                    intent.putExtra("doCid", relnewses.get(position).getDocId());
                    intent.putExtra("cid", relnewses.get(position).getcId());
                    intent.putExtra("cname", relnewses.get(position).getcName());
                    intent.putExtra("updatedate", relnewses.get(position).getUpdateDate());
                    startActivity(intent);
                }
            } else if ("专题".equals(type)) {
            } else {
                Intent intent = new Intent(activity, XinWenDetailsActivity.class);
                intent.putExtra("url", relnewses.get(position).getUrl());
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(activity, XinWenWebDetailsActivity.class);
            intent.putExtra("url", relnewses.get(position).getUrl());
            intent.putExtra("title", relnewses.get(position).getTitle());
            if (relnewses.get(position).getImgUrl() !=null){
                intent.putExtra("shareImg", relnewses.get(position).getImgUrl());
            }else{
                intent.putExtra("shareImg","");
            }
            intent.putExtra("doCid", relnewses.get(position).getDocId());
            intent.putExtra("cid", relnewses.get(position).getcId());
            intent.putExtra("cname", relnewses.get(position).getcName());
            intent.putExtra("updatedate", relnewses.get(position).getUpdateDate());
            startActivity(intent);
        }
    }

    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
        WebviewInstrumentation.loadUrl(mWebView, "javascript:(function(){var objs = document.getElementsByTagName(\"img\"); " +
                "var objs2 = document.getElementsByTagName(\"a\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    objs[i].onclick=function()      " +
                "{          window.imagelistner.openImage(this.src,i);      " +
                "}  " +
                "}" +
                "for(var j=0;j<objs2.length;j++)  " +
                "{    objs2[j].onclick=function()      " +
                "{          window.imagelistner.hrefto(this.innerText,j);      " +
                "}  " +
                "}" +
                "})()");
        // In night mode, the app also calls the page's setNight function after the handlers are
        // attached.
        if (AppApplication.getApp().isNightMode()) {
            WebviewInstrumentation.loadUrl(mWebView, "javascript:setNight()");
        }
    }
    public class JavascriptInterface {

        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public void openImage(String img, int i) {
            int index=0;
            // The index is the last position whose URL equals the tapped src, or 0 when none
            // match. The pager gets all three arrays plus share data from ztBean; the i argument
            // from the page is not used.
            if (picurls != null && picurls.length > 0) {
                for (int j=0;j<picurls.length;j++){
                    if (img.equals(picurls[j].toString())){
                        index=j;
                    }
                }
                Intent intent = new Intent(context, com.landevik.wenjin.activity.XinWenImagePagerActivity.class);
                intent.putExtra("image_urls", picurls);
                intent.putExtra("image_index", index);
                intent.putExtra("image_title", "");
                intent.putExtra("image_time", "");
                intent.putExtra("image_msg", piccounts);
                intent.putExtra("image_name", picnames);
                intent.putExtra("docId",docid);
                intent.putExtra("shareUrl", ztBean.getShareLink());
                intent.putExtra("shareContent", ztBean.getTitle());
                intent.putExtra("shareImg", ztBean.getShareimg());
                context.startActivity(intent);
            }
        }

        @android.webkit.JavascriptInterface
        public void hrefto(String keyword, int id) {
            //超级链接的点击事件
        }
    }
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            // The related list and its heading appear only when relnewses is non-empty. The
            // adapter is built through mHandler with message 1.
            if (relnewses.size()>0){
                findViewById(R.id.xinwen_pull_list_newset_tv).setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);
                Message msg = new Message();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
            // HTML加载完成之后，添加监听图片的点击js函数
            super.onPageFinished(view, url);
            // The image and link handlers are attached after the page has finished loading.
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
     * On message 1, builds a new adapter over the current relnewses, so the list shows whatever
     * initData last stored.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    listView.setVisibility(View.VISIBLE);
                    mAdapter = new WJXinWenDetailsRelnewsAdapter(YingXiangZBDetailsActivity.this,relnewses);
                    listView.setAdapter(mAdapter);
                    break;
                default:
                    break;
            }
        }
    };
    private void shared() {
        // Returns until initData has produced the bean and setView has built the popup.
        if (ztBean == null || uShare == null) {
            return;
        }
        zhezhao.setVisibility(View.VISIBLE);
        String imgUrl = "";
        // Picks the share image in order: shareimg, then imgurl, then a fixed default image;
        // values that are empty or the literal "null" are skipped.
        if (ztBean.getShareimg() != null && !"".equals(ztBean.getShareimg()) && !"null".equals(ztBean.getShareimg())) {
            imgUrl = ztBean.getShareimg();
        } else if (ztBean.getImgurl() != null && !"".equals(ztBean.getImgurl()) && !"null".equals(ztBean.getImgurl())) {
            imgUrl = ztBean.getImgurl();
        } else {
            imgUrl = "http://www.newsapp.example/wj/wenjinapp2017/news/toutiao/201704/W020170415646730579014.png";
        }
        uShare.initShareParam("问津.知今", "" + ztBean.getTitle(), "" + imgUrl, ""+ztBean.getShareLink());
        uShare.showPopupwindow("gone", "", "");
        // A separate layout is inflated only to supply the anchor view for showing the popup at
        // the bottom center.
        View textEntryView1 = LayoutInflater.from(activity).inflate(R.layout.xinwen_activity_news_detailes, null);
        uShare.showAtLocation((View) textEntryView1.findViewById(R.id.relate_news_detail_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void collect() {
        flag="collect";
        // The checks run in order: login first, then already collected, then whether a local id is
        // known, before a request is sent.
        if (TextUtils.isEmpty(token)) {
            showStartDialog();
        } else if (isCollect) {
            ToastFactory.getToast(this, "该新闻已收藏").show();
        } else {
            if (LocalNewsId==null||LocalNewsId.isEmpty()){
                requsetNewsLocalId(null,null);
            }else{
                requestCollect();
            }
        }
    }
    @Override
    public void setNeedBackGesture(boolean needBackGesture) {
        mNeedBackGesture = needBackGesture;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the gesture detector consumes the touch, normal dispatch is skipped for that event.
        return mNeedBackGesture ? mGestureDetector.onTouchEvent(ev) || super.dispatchTouchEvent(ev) : super.dispatchTouchEvent(ev);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastFactory.getToast(this, "分享成功").show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The token is reloaded on every resume, so a login finished on another screen applies
        // when this one returns; the thumbnail is also reloaded once data exists.
        token = SharePreferences.getToken(activity, "token", "").toString();
        if (ztBean!=null&&ztBean.getImgurl() != null && !TextUtils.isEmpty(ztBean.getImgurl())) {
            UniversalImageLoadTool.disPlay(ztBean.getImgurl(), jcPlayer.thumbImageView, activity, R.drawable.placehold16_9);
        }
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
    public void onSetting(String str) {
        // Hides the mask when the share popup reports a setting action.
        zhezhao.setVisibility(View.GONE);
    }

    /**
     * Resolves the server-side id in two steps. It first looks the id up by docid; if the code is
     * not "success", it registers the item with its metadata and detail URL. Either path stores
     * LocalNewsId and resumes the action in flag. content and editText are null for the collect
     * and more-comments actions, and failures are only logged.
     */
    private void requsetNewsLocalId(final String content, final EditText editText) {
        if (ztBean == null) {
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("wcmnid", ztBean.getDocid());
        params.addBodyParameter("token", token);
        XutilsRequestUtil.requestParamsData(params, "http://www.newsapp.example/TrsAppServer/news/getNewId.action", new CallBackResponseContent() {
            @Override
            public void getResponseContent(String result) {
                SignDaysBean getNewsIdBean = gson.fromJson(result,SignDaysBean.class);
                if (getNewsIdBean != null) {

                    if ("success".equalsIgnoreCase(getNewsIdBean.getCode())) {
                        LocalNewsId = getNewsIdBean.getData();
                        // Compared with equals, so flag must already be set here; each caller sets
                        // it before starting the request.
                        if (flag.equals("collect")){
                            requestCollect();
                        }else if (flag.equals("pingLun")){
                            commitComment(content, editText);
                        }else if (flag.equals("more")){
                            Intent intent = new Intent(YingXiangZBDetailsActivity.this, XinWenPingLunActivity.class);
                            intent.putExtra("localNewsId", LocalNewsId);
                            intent.putExtra("wcmnid", ztBean.getDocid());
                            startActivity(intent);
                        }
                    } else {
                        // the news is not registered on the server yet, add it first
                        RequestParams params = new RequestParams();
                        params.addBodyParameter("wcmnid", ztBean.getDocid());
                        params.addBodyParameter("title", ztBean.getTitle());
                        params.addBodyParameter("digest", ztBean.getTitle());
                        if (ztBean.getImgurl()!=null){
                            params.addBodyParameter("picture", ztBean.getImgurl());
                        }else{
                            params.addBodyParameter("picture", "");
                        }
                        params.addBodyParameter("url", url);
                        params.addBodyParameter("token", token);
                        params.addBodyParameter("publishTime", ztBean.getUpdatedate());
                        if (ztBean.getSource()!=null){
                            params.addBodyParameter("source", ztBean.getSource());
                        }else{
                            params.addBodyParameter("source", "");
                        }
                        params.addBodyParameter("columnId", ztBean.getCid());
                        params.addBodyParameter("shareUrl",ztBean.getShareLink());
                        // Registration uses the same token; only a "success" code stores the new
                        // id and resumes the pending action.
                        XutilsRequestUtil.requestParamsData(params, "http://www.newsapp.example/TrsAppServer/news/addNew.action", new CallBackResponseContent() {
                            @Override
                            public void getResponseContent(String result) {
                                SignDaysBean addNewsIdBean = gson.fromJson(result,SignDaysBean.class);
                                if (addNewsIdBean != null && addNewsIdBean.getCode().equals("success")) {
                                    LocalNewsId=addNewsIdBean.getData();
                                    if (flag.equals("collect")){
                                        requestCollect();
                                    }else if (flag.equals("pingLun")){
                                        commitComment(content, editText);
                                    }else if (flag.equals("more")){
                                        Intent intent = new Intent(YingXiangZBDetailsActivity.this, XinWenPingLunActivity.class);
                                        intent.putExtra("localNewsId", LocalNewsId);
                                        intent.putExtra("wcmnid", ztBean.getDocid());
                                        startActivity(intent);
                                    }
                                }
                            }

                            @Override
                            public void getFailContent(String result) {
                                Log.e("Error",result);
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
        RequestParams params = new RequestParams();
        params.addBodyParameter("nid", LocalNewsId);
        params.addBodyParameter("token", token);
        XutilsRequestUtil.requestParamsData(params, "http://www.newsapp.example/TrsAppServer/newsCollect/addNewsCollect.action", new CallBackResponseContent() {
            @Override
            public void getResponseContent(String result) {
                // The server's message is shown whatever the code. Only "success" marks the item
                // collected and switches the icon.
                CheckPhoneMailBean collectBean = gson.fromJson(result,CheckPhoneMailBean.class);
                if (collectBean != null) {
                    ToastFactory.getToast(YingXiangZBDetailsActivity.this, collectBean.getMsg()).show();
                }
                if (collectBean != null && collectBean.getCode().equals("success")) {
                    isCollect = true;
                    collect.setImageResource(R.drawable.img_viewpager_collection_yes);
                }
            }

            @Override
            public void getFailContent(String result) {
                ToastFactory.getToast(YingXiangZBDetailsActivity.this, result).show();
            }
        });
    }
    /**
     * Asks the server whether this docid is collected for the token. "success" marks it collected
     * and "fail" clears the mark; any other non-empty code keeps the previous state, and the icon
     * is set to match it.
     */
    private void isCollectNews() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("wcmnid", ztBean.getDocid());
        params.addBodyParameter("token", token);
        XutilsRequestUtil.requestParamsData(params, "http://www.newsapp.example/TrsAppServer/news/ifCollect.action", new CallBackResponseContent() {
            @Override
            public void getResponseContent(String result) {
                if (!TextUtils.isEmpty(result)) {
                    JSONObject object;
                    try {
                        object = new JSONObject(result);
                        String msg =  object.getString("code");
                        if(!TextUtils.isEmpty(msg)){
                            if("success".equals(msg)){
                                isCollect = true;
                            }else if("fail".equals(msg)){
                                isCollect = false;
                            }
                            if(isCollect){
                                collect.setImageResource(R.drawable.img_viewpager_collection_yes);
                            }else{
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
    @Override
    protected void onPause() {
        super.onPause();
        if (jcPlayer != null) {
            // JCMediaManager is a shared instance, so its player is paused here directly, and the
            // player UI is moved to the pause state only when it was playing.
            jcPlayer.onEvent(3);
            if (JCMediaManager.instance().mediaPlayer.isPlaying()) {
                JCMediaManager.instance().mediaPlayer.pause();
                jcPlayer.setUiWitStateAndScreen(CURRENT_STATE_PAUSE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is released after super.onDestroy, and only here.
        mWebView.reload();
        mWebView.destroy();
        mWebView.removeAllViews();
    }

}
