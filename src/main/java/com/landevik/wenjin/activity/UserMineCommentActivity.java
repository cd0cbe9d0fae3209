/*
 * Shows the signed-in user's comments in a pull-to-refresh list, loading them from the server when
 * the screen is created, on pull-to-refresh and on load-more. Every load goes through initData,
 * which posts the stored token, user id and a limit. Its callback, on success or failure,
 * dismisses the first-load dialog, stops the list's indicators and stamps the refresh time. On
 * success it parses the JSON into a MineCommentBean whose data goes to the adapter. Load-more
 * raises the limit and fetches the whole list again rather than a next page, so the adapter is
 * built once and later only handed new data.
 */
package com.landevik.wenjin.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.adapter.MineCommentAdapter;
import com.landevik.wenjin.bean.MineCollectDataBean;
import com.landevik.wenjin.bean.MineCommentBean;
import com.landevik.wenjin.utils.CallBackResponseContent;
import com.landevik.wenjin.utils.SharePreferences;
import com.landevik.wenjin.utils.XutilsRequestUtil;
import com.landevik.wenjin.view.MyListView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserMineCommentActivity extends Activity implements MyListView.IXListViewListener {
    private MyListView lvCollect;
    private List<MineCollectDataBean> dataCollectList = new ArrayList<MineCollectDataBean>();
    private MineCommentAdapter commentAdapter;
    private Button btnClear;
    private Gson gson;
    /**
     * Number of comments asked for in each request: it starts at 10 and grows by 10 on every
     * load-more (10, 20, 30…). Refresh does not reset it, so a refresh after two load-mores still
     * asks for 30.
     */
    private int limitCount = 10;
    private String token;
    /**
     * Stays true until the first request returns, whether it succeeds or fails. While true,
     * initData shows the progress dialog; later loads rely on the list's own refresh and load-more
     * indicators instead.
     */
    private boolean isFirstEnter = true;
    ProgressDialog dialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_mine_collect);
        initView();
        initData();
    }

    /**
     * Builds a spinner dialog that the back key can cancel. initData creates it lazily on first
     * use and keeps it in the dialog field for reuse.
     */
    private ProgressDialog getProgressBar() {
        ProgressDialog mypDialog = new ProgressDialog(this);
        //设置进度条风格，风格为圆形，旋转的
        mypDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // 设置ProgressDialog 提示信息  
        mypDialog.setMessage("页面加载中，请稍后..");
        // 设置ProgressDialog 的进度条是否不明确  
        mypDialog.setIndeterminate(false);
        // 设置ProgressDialog 是否可以按退回按键取消  
        mypDialog.setCancelable(true);
        return mypDialog;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        gson = new GsonBuilder().setDateFormat("yyyy-MM-dd hh:mm:ss").create();
        TextView tv_mine_collect = (TextView) findViewById(R.id.tv_usual_activity_head);
        tv_mine_collect.setText("我的评论");
        lvCollect = (MyListView) findViewById(R.id.mlv_collect);
        btnClear = (Button) findViewById(R.id.btn_clear);
        btnClear.setVisibility(View.VISIBLE);
        // Both gestures report to this activity through the listener set just below, landing in
        // onRefresh and onLoadMore.
        lvCollect.setPullLoadEnable(true);
        lvCollect.setPullRefreshEnable(true);
        lvCollect.setXListViewListener(this);
        btnClear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
    }

    public void initData() {
        // Only the very first load shows the dialog, and an existing dialog is reused instead of
        // built again.
        if (isFirstEnter) {
            if (dialog == null) {
                dialog = getProgressBar();
            }
            dialog.show();
        }
        final RequestParams params = new RequestParams();
        params.addBodyParameter("token", SharePreferences.getToken(this, ""));
        params.addBodyParameter("uid", SharePreferences.getUserId(this, ""));
        // The limit is sent as a decimal string, for example "20" after one load-more.
        params.addBodyParameter("limit", "" + limitCount);
        System.out.println("COMMENT_URL--------------------"
                + "http://app.example/TrsAppServer/userLoginAndRegister/fPwdSendCoad.action");
        XutilsRequestUtil.requestParamsData(params,
                "http://app.example/TrsAppServer/userLoginAndRegister/fPwdSendCoad.action", new CallBackResponseContent() {

                    @Override
                    public void getResponseContent(String result) throws Exception {
                        // Both callbacks clear the flag and dismiss the dialog, so a failed first
                        // load does not leave the spinner showing and no later load shows it
                        // again.
                        isFirstEnter = false;
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // The list indicators stop before parsing, so they are already reset even
                        // if parsing the response throws.
                        onLoad();
                        processData(result.toString());
                    }

                    @Override
                    public void getFailContent(String result) {
                        isFirstEnter = false;
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        onLoad();
                        System.out.println("result-----------------------" + result);
                    }
                });
    }

    protected void processData(String result) {

        MineCommentBean bean = parserJson(result);

        // The first successful response creates the adapter and attaches it to the list. Each
        // later response, whether from refresh or load-more, passes its data to updateData on the
        // same adapter.
        if (commentAdapter == null) {
            commentAdapter = new MineCommentAdapter(bean.data, UserMineCommentActivity.this);
            lvCollect.setAdapter(commentAdapter);
        } else {
            commentAdapter.updateData(bean.data);
        }
    }

    /**
     * 解析json数据，封装评论信息
     */
    private MineCommentBean parserJson(String json) {
        Gson gson = new Gson();
        MineCommentBean commentBean = gson.fromJson(json, MineCommentBean.class);
        return commentBean;
    }

    public void backClick(View v) {
        super.onBackPressed();
    }

    @Override
    public void onRefresh() {
        initData();
    }

    @Override
    public void onLoadMore() {
        // For example, a limit of 10 becomes 20, and the following request fetches the first 20
        // comments again rather than comments 11–20.
        limitCount += 10;
        initData();

    }

    /**
     * 停止刷新和加载数据后，设置当前的刷新时间
     */
    private void onLoad() {
        // Both indicators are stopped because the same callback serves refresh and load-more, and
        // it cannot tell which gesture started the request.
        lvCollect.stopRefresh();
        lvCollect.stopLoadMore();
        // "HH" gives a 24-hour clock, so a refresh at 3 pm shows as 15:00:00.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        String time = dateFormat.format(new Date());
        lvCollect.setRefreshTime(time);
    }
}
