/*
 * Shows a paged list of comments for one news item and lets a logged-in user post a new comment.
 * onCreate reads the stored token and two intent extras, then fetches page 1 with 20 rows. After
 * that, pull-down reloads page 1 and replaces the list, while pull-up asks for page count+1 and
 * appends it. Every loader parses JSON with the shared gson into the shared dataHotList, which
 * MyAdapter reads by reference. Posting opens a dialog whose text is capped at 8 lines or 250
 * characters, sends it with localNewsId, and on success reloads page 1.
 */
package com.landevik.wenjin.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.landevik.wenjin.R;
import com.landevik.wenjin.base.BaseActivity;
import com.landevik.wenjin.bean.CheckPhoneMailBean;
import com.landevik.wenjin.bean.HotCommentDataBean;
import com.landevik.wenjin.bean.HotCommentItemBean;
import com.landevik.wenjin.utils.CallBackResponseContent;
import com.landevik.wenjin.utils.SharePreferences;
import com.landevik.wenjin.utils.ToastFactory;
import com.landevik.wenjin.utils.UniversalImageLoadTool;
import com.landevik.wenjin.utils.XutilsRequestUtil;
import com.landevik.wenjin.view.CircularImage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class XinWenPingLunActivity extends BaseActivity {
    private  TextView edt_pinglun;
    private ImageView onback;
    private PullToRefreshListView pull_list_comments;
    /**
     * Created by whichever load first has data. It holds the same dataHotList reference, so later
     * loads only mutate the list and call notifyDataSetChanged instead of building a new adapter.
     */
    MyAdapter adapter;
    /**
     * Single backing list shared by the initial, refresh and load-more requests and by MyAdapter;
     * it is appended to or cleared in place and never reassigned.
     */
    private ArrayList<HotCommentDataBean> dataHotList = new ArrayList<>();
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    /**
     * Used only to post the soft keyboard toggle in popupInputMethodWindow.
     */
    private Handler mControlHandler = new Handler();
    /**
     * Sent with every request; an empty value is treated as not logged in when the user taps the
     * comment box.
     */
    private String token;
    private Gson gson;
    /**
     * Last page number appended so far. Pull-up requests count+1 and count only advances when that
     * page returns rows; pull-down sets it back to 1. Example: after the first load count is 1,
     * pull-up asks for "2", and if rows arrive count becomes 2 so the next pull-up asks for "3".
     */
    private int count = 1 ;  ;/**用来记录加载更多的页码数**/
    /**
     * Identifier sent as wcmnid with every list request; posting uses localNewsId instead.
     */
    private String wcmnid;
    private String localNewsId;
    /**
     * Placeholder shown in place of the list when there are no comments.
     */
    private LinearLayout placeHold_lin;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xinwen_pinglun_activity);
        token = SharePreferences.getToken(this, "token", "").toString();
        // Shared by every response handler in this class for parsing.
        gson = new GsonBuilder().setDateFormat("yyyy-MM-dd hh:mm:ss").create();
        localNewsId = getIntent().getStringExtra("localNewsId");
        wcmnid = getIntent().getStringExtra("wcmnid");
        initView();
        // Must come after initView, because the response callback touches pull_list_comments and
        // placeHold_lin.
        requsetRecentNewsData("1","20");
    }
    private void initView() {
        placeHold_lin= (LinearLayout) findViewById(R.id.placehold);
        onback = (ImageView) findViewById(R.id.onback);
        onback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pull_list_comments = (PullToRefreshListView) findViewById(R.id.pull_list_comments);
        // BOTH enables the header and the footer, which OnRefreshListener2 routes to
        // onPullDownToRefresh and onPullUpToRefresh respectively.
        pull_list_comments.setMode(PullToRefreshBase.Mode.BOTH);
        initIndicaters();
        edt_pinglun = (TextView) findViewById(R.id.edt_pinglun);
        edt_pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty token means no login, so the start dialog is shown instead of the
                // comment dialog and keyboard.
                if (token.isEmpty()||token.equals("")) {
                    showStartDialog();
                } else {
                    showChangeDialog();
                    popupInputMethodWindow();
                }
            }
        });
        pull_list_comments.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
                String time = dateFormat.format(new Date());
                pull_list_comments.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新:" + time);
                // The request is asynchronous, so the adapter handling below still sees the old
                // list; the callback later replaces the contents and notifies the adapter.
                getRefreshDatas("1" ,"20");
                // Resets paging so the next pull-up asks for page 2 again.
                count = 1;
                if (adapter != null) {
                    if (dataHotList != null)
                        adapter.notifyDataSetChanged();
                } else {
                    adapter = new MyAdapter(activity, dataHotList);
                    pull_list_comments.setAdapter(adapter);
                }
                // The header spinner is closed after a fixed second, whether or not the reload has
                // answered.
                pull_list_comments.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pull_list_comments.onRefreshComplete();
                    }
                }, 1000);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With count at 1 this sends page "2"; count itself is only bumped in the response
                // handler.
                getAddMoreDatas((count + 1) + "","20");
                // A zero delay still defers the call until after this callback returns, so the
                // footer closes at once while the appended page arrives later.
                pull_list_comments.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pull_list_comments.onRefreshComplete();
                    }
                }, 0);
            }
        });
    }
    /**
     * Initial load. It appends to dataHotList and installs a fresh adapter. It toggles between the
     * list and the placeholder depending on whether any rows came back.
     */
    private void requsetRecentNewsData(String page,String rows) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("wcmnid", wcmnid);
        params.addBodyParameter("type", "1");
        params.addBodyParameter("page", page);
        params.addBodyParameter("rows", rows);
        params.addBodyParameter("token", token);
        XutilsRequestUtil.requestParamsData(params,
                "http://www.news-server.example/TrsAppServer/newsComment/getNewsComments.action",
                new CallBackResponseContent() {
            @Override
            public void getResponseContent(String result) {
                Log.e("AAAAAAAA", result);
                // An empty body or a code other than "success" leaves the screen unchanged;
                // failures are only logged in getFailContent.
                if (!TextUtils.isEmpty(result)) {
                    HotCommentItemBean hotCommentItemBean = gson.fromJson(result, HotCommentItemBean.class);
                    if (hotCommentItemBean != null && hotCommentItemBean.getCode().equals("success")) {
                        if (hotCommentItemBean.getData() != null) {
                            dataHotList.addAll(hotCommentItemBean.getData());
                            // A data array that is present but empty reaches the else branch and
                            // shows the placeholder; an absent data field gets the toast as well.
                            if (dataHotList != null && dataHotList.size() != 0) {
                                pull_list_comments.setVisibility(View.VISIBLE);
                                placeHold_lin.setVisibility(View.GONE);
                                adapter = new MyAdapter(activity, dataHotList);
                                pull_list_comments.setAdapter(adapter);
                            }else{
                                pull_list_comments.setVisibility(View.GONE);
                                placeHold_lin.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ToastFactory.getToast(XinWenPingLunActivity.this, "暂无评论").show();
                            pull_list_comments.setVisibility(View.GONE);
                            placeHold_lin.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            @Override
            public void getFailContent(String result) {
                Log.e("最新评论----", result);
            }
        });
    }
    /**
     * Sets the "last updated" text on all loading layouts, then sets separate pull, refreshing and
     * release texts for the header (start) and the footer (end).
     */
    private void initIndicaters() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        String time = dateFormat.format(new Date());
        pull_list_comments.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新:" + time);
        // The (true, false) proxy targets only the pull-down header; (false, true) below targets
        // only the pull-up footer.
        ILoadingLayout startLabels = pull_list_comments.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新");
        startLabels.setRefreshingLabel("正在加载");
        startLabels.setReleaseLabel("释放刷新");
        ILoadingLayout endLabels = pull_list_comments.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉获取更多");
        endLabels.setRefreshingLabel("正在加载更多");
        endLabels.setReleaseLabel("松开载入更多");
    }
    /**
     * 加载更多评论
     */
    private void getAddMoreDatas(String page,String rows) {
        // Builds the same request as the other loaders; only the page number and what the response
        // handler does with the rows differ.
        RequestParams params = new RequestParams();
        params.addBodyParameter("wcmnid", wcmnid);
        params.addBodyParameter("type", "1");
        params.addBodyParameter("page", page);
        params.addBodyParameter("rows", rows);
        params.addBodyParameter("token", token);
        XutilsRequestUtil.requestParamsData(params,
                "http://www.news-server.example/TrsAppServer/newsComment/getNewsComments.action",
                new CallBackResponseContent() {
            @Override
            public void getResponseContent(String result) {
                if (!TextUtils.isEmpty(result)) {
                    HotCommentItemBean hotCommentItemBean = gson.fromJson(result, HotCommentItemBean.class);
                    if (hotCommentItemBean != null && hotCommentItemBean.getCode().equals("success")) {
                        // Only a non-empty page counts as loaded. An empty page leaves count
                        // unchanged, so the next pull-up asks for the same page number again.
                        if (hotCommentItemBean.getData() != null && hotCommentItemBean.getData().size() > 0) {
                            count++;
                            dataHotList.addAll(hotCommentItemBean.getData());
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            Toast.makeText(XinWenPingLunActivity.this, "没有更多评论", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
            @Override
            public void getFailContent(String result) {
                Log.e("最新评论----", result);
            }
        });
    }
    /**
     * Reload used by pull-down and after a successful post. It clears and refills dataHotList in
     * place, so an existing adapter sees the new rows. It does not change the visibility of the
     * list or the placeholder.
     */
    private void getRefreshDatas(String page,String rows) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("wcmnid", wcmnid);
        params.addBodyParameter("type", "1");
        params.addBodyParameter("page", page);
        params.addBodyParameter("rows", rows);
        params.addBodyParameter("token", token);
        XutilsRequestUtil.requestParamsData(params,
                "http://www.news-server.example/TrsAppServer/newsComment/getNewsComments.action",
                new CallBackResponseContent() {
            @Override
            public void getResponseContent(String result) {
                if (!TextUtils.isEmpty(result)) {
                    HotCommentItemBean hotCommentItemBean = gson.fromJson(result, HotCommentItemBean.class);
                    if (hotCommentItemBean != null && hotCommentItemBean.getCode().equals("success")) {
                        if (hotCommentItemBean.getData() != null) {
                            // Clearing happens only once valid data has arrived, so a failed or
                            // empty response keeps the old rows on screen.
                            dataHotList.clear();
                            dataHotList.addAll(hotCommentItemBean.getData());
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter = new MyAdapter(activity, dataHotList);
                                pull_list_comments.setAdapter(adapter);
                            }
                        }
                    }
                }
            }
            @Override
            public void getFailContent(String result) {
                Log.e("最新评论----", result);
            }
        });
    }
    private void popupInputMethodWindow() {
        // Posting defers the toggle until after the current click handling, which has just shown
        // the comment dialog.
        mControlHandler.postDelayed(new Runnable() {
            @TargetApi(Build.VERSION_CODES.CUPCAKE)
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard's current state instead of forcing it open;
                // HIDE_NOT_ALWAYS is the hide flag passed for that toggle.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
    }
    // 写评论dialog
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    private void showChangeDialog() {
        // Built fresh on every tap; the EditText and buttons live only in this dialog's inflated
        // view.
        final AlertDialog writeDialog = new AlertDialog.Builder(this).create();
        final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.dialog_contact_changegroup, null);
        TextView btn_change = (TextView) view.findViewById(R.id.btn_change); // 发表
        TextView btn_cancel = (TextView) view.findViewById(R.id.btn_cancel); // 取消
        final EditText et_text = (EditText) view.findViewById(R.id.et_text);
        et_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // 超过8行或250字时删除刚输入的字符
                int lines =  et_text.getLineCount();
                int size = et_text.length();
                // Rejects the character just typed once the text exceeds 8 lines or 250
                // characters. With a collapsed cursor inside the text, the character before the
                // cursor is removed; for example, with 251 characters and the cursor at 100, index
                // 99 is cut. With the cursor at the end or a range selected, the last character is
                // dropped instead.
                if((lines>8)||(size>250)) {
                    String str = null;
                    str = s.toString();
                    int selEndIndex = et_text.getSelectionEnd();
                    int selStartIndex = et_text.getSelectionStart();
                    if (selStartIndex == selEndIndex && selStartIndex < str.length() && selStartIndex >= 1) {
                        str = str.substring(0, selStartIndex - 1) + str.substring(selStartIndex);
                    } else {
                        str = str.substring(0, s.length() - 1);
                    }
                    // setText runs this watcher again; the recursion stops once the text is back
                    // within 8 lines and 250 characters.
                    et_text.setText(str);
                    // The cursor is moved to the end, so after a trim in the middle of the text
                    // the caret no longer stays where the user was typing.
                    et_text.setSelection(et_text.getText().length());
                }
            }
        });
        // 发表
        btn_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before validation, so blank or whitespace-only input also
                // closes it and only shows the toast.
                writeDialog.dismiss();
                String str = et_text.getText().toString().trim();
                if (TextUtils.isEmpty(str)) {
                    ToastFactory.getToast(XinWenPingLunActivity.this, "提交评论不能为空").show();
                    return;
                } else {
                    // The text has already been trimmed here, so surrounding whitespace is never
                    // sent.
                    commitComment(str, et_text);
                }
            }
        });
        // 取消
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_text.setText("");
                writeDialog.dismiss();
            }
        });
        // Zero spacing lets the inflated layout fill the dialog without the default inset.
        writeDialog.setView(view, 0, 0, 0, 0);
        writeDialog.show();
    }
    /**
     * Posts the trimmed text as content for localNewsId. On success it clears the editor, makes
     * the list visible and reloads page 1 through getRefreshDatas. Both a rejected response and a
     * transport failure show the same failure toast.
     */
    private void commitComment(String content,final EditText editText) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("nid", localNewsId);
        params.addBodyParameter("content", content);
        params.addBodyParameter("token", token);
        XutilsRequestUtil.requestParamsData(params,
                "http://www.news-server.example/TrsAppServer/newsComment/addNewsComment.action",
                new CallBackResponseContent() {
            @Override
            public void getResponseContent(String result) {
                // Unlike the loaders, the body is parsed without an emptiness check.
                CheckPhoneMailBean publishCommentBean = gson.fromJson(result, CheckPhoneMailBean.class);
                if (publishCommentBean != null && publishCommentBean.getCode().equals("success")) {
                    ToastFactory.getToast(XinWenPingLunActivity.this, "评论成功").show();
                    editText.setText("");
                    pull_list_comments.setVisibility(View.VISIBLE);
                    placeHold_lin.setVisibility(View.GONE);
                    getRefreshDatas("1","20");
                }else{
                    ToastFactory.getToast(XinWenPingLunActivity.this, "评论失败").show();
                }
            }
            @Override
            public void getFailContent(String result) {
                Log.e("提交评论----", result);
                ToastFactory.getToast(XinWenPingLunActivity.this, "评论失败").show();
            }
        });
    }
    /**
     * Row adapter over the list passed in; it keeps the reference, so changes made by the activity
     * appear after notifyDataSetChanged.
     */
    public class MyAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        ArrayList<HotCommentDataBean> dataList;
        Context context;
        public MyAdapter(Context context, ArrayList<HotCommentDataBean> dataList) {
            this.context = context;
            this.mInflater = LayoutInflater.from(context);
            this.dataList = dataList;
        }
        @Override
        public int getCount() {
            // A null list is treated as zero rows.
            return dataList == null ? 0 : dataList.size();
        }
        @Override
        public Object getItem(int position) {
            // Returns null, so rows are identified only by position, which also serves as the id.
            return null;
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            HotCommentDataBean itemData = dataList.get(position);
            // Recycled rows reuse the ViewHolder stored in the tag, so child lookups happen only
            // once per inflated row.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.xinwen_detail_list_item, null);
                holder.user_icon = (CircularImage) convertView.findViewById(R.id.user_icon);
                holder.user_name = (TextView) convertView.findViewById(R.id.user_name);
                holder.address = (TextView) convertView.findViewById(R.id.address);
                holder.creat_time = (TextView) convertView.findViewById(R.id.creat_time);
                holder.desc = (TextView) convertView.findViewById(R.id.desc);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            UniversalImageLoadTool.disPlay(itemData.getHeadPortrait(), holder.user_icon, context, R.drawable.minehead);
            holder.user_name.setText(itemData.getNickName());
            // The address is blanked on every bind, so a recycled row never keeps text from an
            // earlier position.
            holder.address.setText("");
            holder.creat_time.setText(itemData.getHowLong());
            holder.desc.setText(itemData.getContent());

            return convertView;
        }
        /**
         * Caches the child views of one row; it is stored as the row view's tag.
         */
        public final class ViewHolder {
            public CircularImage user_icon;
            public TextView user_name;
            public TextView address;
            public TextView creat_time;
            public TextView desc;
        }
    }
}
