/*
 * Verification step of registration. It receives the phone number and password from the previous
 * screen, shows the phone masked, and runs a 60-second countdown on a text label. The user can
 * have a new code sent and can submit the code to register. Every second a Timer runs MyTimeTask,
 * which posts work to the UI thread to decrement recLen and relabel; at zero it cancels itself and
 * shows the resend text. Tapping that text sends a code, resets recLen to 60 and schedules a fresh
 * task on the same Timer. Submitting posts the phone, the MD5 of the password and the code. On
 * success it saves the credentials, finishes and opens login. onDestroy cancels the Timer.
 */
package com.landevik.wenjin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.base.BaseActivity;
import com.landevik.wenjin.utils.CallBackResponseContent;
import com.landevik.wenjin.utils.SharePreferences;
import com.landevik.wenjin.utils.StatusBarUtil;
import com.landevik.wenjin.utils.ToastFactory;
import com.landevik.wenjin.utils.Utils;
import com.landevik.wenjin.utils.XutilsRequestUtil;
import com.landevik.wenjin.wigdet.ClearEditText;
import com.lidroid.xutils.http.RequestParams;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRegYanZhengActivity extends BaseActivity {
    private ClearEditText m_yanzhengma;
    private TextView m_title;
    private ImageView m_back;
    /**
     * Same pattern as the registration screen: set in onCreate and cleared on destroy only while
     * it still points at this activity.
     */
    public static UserRegYanZhengActivity instance;
    private Button m_chongxinfasong;
    private Button m_tijiao;
    private TextView m_time;
    private String phonenum;
    private String passwd;
    private TextView m_phonenum;
    private boolean isLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_reg_yan_zheng);
        StatusBarUtil.setWindowStatusBarColor(UserRegYanZhengActivity.this, R.color.zxs_xw_top_bg);

        instance = this;
        Intent intent = getIntent();
        // phonenum and pwd come from the extras that UserRegActivity puts on its intent.
        phonenum = intent.getStringExtra("phonenum");
        passwd = intent.getStringExtra("pwd");
        isLogin = intent.getBooleanExtra("isLogin", false);

        m_yanzhengma = (ClearEditText) findViewById(R.id.et_phone_number);
        m_phonenum = (TextView) findViewById(R.id.tv_yanzhengma_phone);
        // The masked text keeps the first three and last four of the final 11 characters. For
        // example, "13812345678" becomes "138****5678". The phone value must have at least 11
        // characters, or substring throws StringIndexOutOfBoundsException.
        m_phonenum.setText("验证码已发送至手机:" + phonenum.substring(phonenum.length() - 11, phonenum.length() - 8) + "****"
                + phonenum.substring(phonenum.length() - 4));

        m_chongxinfasong = (Button) findViewById(R.id.chongxinfasong);

        // This button asks for a new code straight away and leaves the countdown and recLen
        // untouched.
        m_chongxinfasong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final RequestParams params = new RequestParams();
                params.addBodyParameter("loginname", phonenum);
                //发送请求
                XutilsRequestUtil.requestParamsData(params,
                        "http://app.example/TrsAppServer/userLoginAndRegister/fPwdSendCoad.action",
                        new CallBackResponseContent() {
                            @Override
                            public void getResponseContent(String result) throws Exception {
                                JSONObject jsonobj = new JSONObject(result);
                                if ("success".equals(jsonobj.getString("code"))) {
                                    ToastFactory.getToast(UserRegYanZhengActivity.this, jsonobj.getString("msg")).show();
                                } else {
                                    ToastFactory.getToast(UserRegYanZhengActivity.this, jsonobj.getString("msg")).show();
                                }
                            }

                            @Override
                            public void getFailContent(String result) {
                                ToastFactory.getToast(UserRegYanZhengActivity.this, "验证码发送失败").show();
                            }

                        });
            }
        });
        m_time = (TextView) findViewById(R.id.time);

        task = new MyTimeTask();
        // The first tick comes after one second, so the label first reads "59s重新发送", and recLen
        // reaches 0 on the 60th tick.
        timer.schedule(task, 1000, 1000); // 1s后启动任务，每1s执行一次

        m_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps only count once the countdown has ended and the label shows the resend
                // text; taps during the countdown do nothing.
                if ("重新发送".equals(m_time.getText().toString())) {
                    chongxinfasong();
                    // recLen is reset before scheduling so the new countdown starts from 60 again.
                    // A new MyTimeTask is needed because a TimerTask that has been cancelled
                    // cannot be scheduled again.
                    recLen = 60;
                    task = new MyTimeTask();
                    timer.schedule(task, 1000, 1000); // 1s后启动任务，每1s执行一次
                }
            }
        });

        m_title = (TextView) findViewById(R.id.tv_usual_activity_head);
        m_title.setText("填写验证码");
        m_back = (ImageView) findViewById(R.id.main_title_back);
        m_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick();
            }
        });

        m_tijiao = (Button) findViewById(R.id.btn_register);
        //注册
        m_tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code stops the submit here with a toast, before any request is built.
                if (TextUtils.isEmpty((m_yanzhengma.getText().toString()))) {
                    ToastFactory.getToast(UserRegYanZhengActivity.this, "请输入验证码").show();
                } else {
                    if (!TextUtils.isEmpty((m_yanzhengma.getText().toString()))) {
                        final RequestParams params = new RequestParams();
                        params.addBodyParameter("phone", phonenum);
                        // Only the outgoing password is hashed with Utils.md5; on success the
                        // unhashed value is what goes into preferences.
                        params.addBodyParameter("passwd", Utils.md5(passwd));
                        params.addBodyParameter("identify", m_yanzhengma.getText().toString());
                        //发送请求
                        XutilsRequestUtil.requestParamsData(params,
                                "http://app.example/TrsAppServer/userLoginAndRegister/userPhoneRegister.action",
                                new CallBackResponseContent() {
                                    @Override
                                    public void getResponseContent(String result) throws JSONException {
                                        JSONObject jsobj = new JSONObject(result);
                                        // Success depends only on the code field being "success";
                                        // any other value shows a generic failure toast, not the
                                        // server's message.
                                        if ("success".equals(jsobj.getString("code"))) {
                                            SharePreferences.setUserName(UserRegYanZhengActivity.this,
                                                    "user_name", phonenum);
                                            SharePreferences.setPassword(
                                                    UserRegYanZhengActivity.this, passwd);
                                            ToastFactory.getToast(UserRegYanZhengActivity.this, "注册成功").show();
                                            Intent intent = new Intent(UserRegYanZhengActivity.this,
                                                    UserLoginActivity.class);
                                            // The login screen still starts after finish(),
                                            // because finish only marks this activity to close
                                            // once the current callback returns.
                                            finish();
                                            startActivity(intent);

                                        } else {
                                            ToastFactory.getToast(UserRegYanZhengActivity.this, "注册失败").show();
                                        }

                                    }

                                    @Override
                                    public void getFailContent(String result) {
                                        ToastFactory.getToast(UserRegYanZhengActivity.this, "网络异常,注册失败,请稍后再试试")
                                                .show();
                                    }

                                });
                    }

                }

            }
        });
    }

    /**
     * 重新发送
     */
    private void chongxinfasong() {

        // Sends the same request as the resend button: the phone number as loginname, with the
        // server's msg shown as a toast.
        final RequestParams params = new RequestParams();
        params.addBodyParameter("loginname", phonenum);
        //发送请求
        XutilsRequestUtil.requestParamsData(params, "http://app.example/TrsAppServer/userLoginAndRegister/fPwdSendCoad.action",
                new CallBackResponseContent() {
                    @Override
                    public void getResponseContent(String result) throws Exception {
                        JSONObject jsonobj = new JSONObject(result);
                        if (jsonobj.getString("code").equals("success")) {
                            ToastFactory.getToast(UserRegYanZhengActivity.this, jsonobj.getString("msg")).show();
                        } else {
                            ToastFactory.getToast(UserRegYanZhengActivity.this, jsonobj.getString("msg")).show();
                        }

                    }

                    @Override
                    public void getFailContent(String result) {
                        ToastFactory.getToast(UserRegYanZhengActivity.this, "验证码发送失败").show();
                    }

                });

    }

    private void onBackClick() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the Timer discards any scheduled ticks and ends its thread, so no further
        // countdown work is posted after destroy.
        timer.cancel();
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Seconds left in the countdown. It is only read and written on the UI thread, by the tick
     * runnable and by the label's click handler.
     */
    private int recLen = 60;
    public MyTimeTask task;
    private Timer timer = new Timer();

    class MyTimeTask extends TimerTask {
        @Override
        public void run() {

            // Timer runs tasks on its own background thread, so both the label update and the
            // decrement are posted to the UI thread, where views may be touched.
            runOnUiThread(new Runnable() { // UI thread
                @Override
                public void run() {
                    recLen--;
                    // Once the count reaches zero, the label switches to the resend text and this
                    // task cancels itself. The Timer keeps running and can accept the new task
                    // that a tap schedules.
                    if (recLen <= 0) {
                        m_time.setText("重新发送");
                        MyTimeTask.this.cancel();
                    } else {
                        m_time.setText(recLen + "s重新发送");
                    }

                }
            });
        }
    }

}
