/*
 * Completes password recovery: it takes the user name passed from the first step, checks the two
 * new-password fields, and posts the verification code with both passwords hashed by Utils.md5 to
 * FORGETPASSWORD. A success reply hides the form, shows the success panel and, three seconds
 * later, closes this page and opens UserLoginActivity. The view fields are filled by xUtils
 * injection, so they are usable only after onCreate has run ViewUtils.inject.
 */
package com.landevik.wenjin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.app.AppConstant;
import com.landevik.wenjin.base.BaseActivity;
import com.landevik.wenjin.utils.CallBackResponseContent;
import com.landevik.wenjin.utils.StatusBarUtil;
import com.landevik.wenjin.utils.ToastFactory;
import com.landevik.wenjin.utils.Utils;
import com.landevik.wenjin.utils.XutilsRequestUtil;
import com.landevik.wenjin.wigdet.ClearEditText;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * @Description: 找回密码的第二个页面
 */
public class UserFindPasswordTwoActivity extends BaseActivity {

    //表单数据
    private String userName,checkCode,newPsw,newPsw2;
    /**
     * Filled by ViewUtils.inject in onCreate; the injection runs after setContentView, so these
     * lookups find the layout's views.
     */
    @ViewInject(R.id.cet_forget_checkcode)
    ClearEditText cetForgetCheckCode;
    @ViewInject(R.id.cet_forget_new_psw)
    ClearEditText cetNewPsw;
    @ViewInject(R.id.cet_forget_new_psw_2)
    ClearEditText cetNewPsw2;
    @ViewInject(R.id.tv_warn_lines)
    TextView tvWarnLines;
    @ViewInject(R.id.ll_cet_checkcode)
    LinearLayout llCheckCode ;
    @ViewInject(R.id.ll_cet_new_psw)
    LinearLayout llNewPsw ;
    @ViewInject(R.id.ll_cet_new_psw_2)
    LinearLayout llNewPsw2 ;
    @ViewInject(R.id.btn_change_psw)
    Button btnChangePsw;
    @ViewInject(R.id.rl_find_success)
    RelativeLayout rlFindSuccess ;
    private Context instance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_find_password_two);
        StatusBarUtil.setWindowStatusBarColor(this,R.color.zxs_xw_top_bg);
        ViewUtils.inject(this);
        instance = this;
        initData();
    }

    private void initData() {
        // The "areacode-number" string built by the first page; it is null if the page is started
        // without that extra.
        userName = getIntent().getStringExtra("userName");
    }

    public void onChangePsdClick(View view) {
        checkCode = cetForgetCheckCode.getText().toString();
        newPsw = cetNewPsw.getText().toString();
        newPsw2 = cetNewPsw2.getText().toString();
        // Only the passwords are validated; the check code may be empty and is sent as typed.
        if (newPsw.length() == 0 || newPsw2.length() == 0) {
            ToastFactory.getToast(instance, "密码不能为空").show();
            return;
        }
        // Both fields must be 6 to 20 characters: "abc12" (5) and a 21-character entry are
        // rejected before the equality test.
        if (newPsw.length() > 20 || newPsw.length() < 6) {
            ToastFactory.getToast(instance, "密码为6到20位字符").show();
            return;
        }
        if (newPsw2.length() > 20 || newPsw2.length() < 6) {
            ToastFactory.getToast(instance, "密码为6到20位字符").show();
            return;
        }
        // Reached only when both lengths are valid, so a mismatch is the last local rejection
        // before sending.
        if(!newPsw.equals(newPsw2)){
            ToastFactory.getToast(instance, "两次密码输入不一致").show();
            return;
        }

        RequestParams params = new RequestParams();
        params.addBodyParameter("userName", userName);
        params.addBodyParameter("checkCode",checkCode);
        // Both hashes are sent; since the plain texts were just checked equal, password and
        // password2 carry the same digest.
        String md5_newPsw = Utils.md5(newPsw);
        params.addBodyParameter("password",md5_newPsw);
        String md5_newPsw2 = Utils.md5(newPsw2);
        params.addBodyParameter("password2",md5_newPsw2);

        XutilsRequestUtil.requestParamsData(params, AppConstant.FORGETPASSWORD, new CallBackResponseContent() {
            @Override
            public void getResponseContent(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                String isSuccess = jsonObject.getString("success");
                if(isSuccess.equals("true")){
                    tvWarnLines.setVisibility(View.GONE);
                    llCheckCode.setVisibility(View.GONE);
                    llNewPsw.setVisibility(View.GONE);
                    llNewPsw2.setVisibility(View.GONE);
                    btnChangePsw.setVisibility(View.GONE);
                    rlFindSuccess.setVisibility(View.VISIBLE);
                    //延时自动返回登录页面
                    final Timer timer = new Timer();
                    // Runs on the Timer's own thread after 3000 ms: it cancels the timer so that
                    // thread ends, finishes this page and opens the login page.
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            finish();
                            startActivity(new Intent(instance, UserLoginActivity.class));
                        }
                    };
                    timer.schedule(task, 3000);
                } else {
                    // optString yields an empty string when the reply has no message, so this
                    // branch does not throw on a missing field.
                    ToastFactory.getToast(instance, "修改密码失败" + jsonObject.optString("message")).show();
                }
            }

            @Override
            public void getFailContent(String result) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the page comes to the front the form is shown again and the success panel
        // hidden.
        tvWarnLines.setVisibility(View.VISIBLE);
        llCheckCode.setVisibility(View.VISIBLE);
        llNewPsw.setVisibility(View.VISIBLE);
        llNewPsw2.setVisibility(View.VISIBLE);
        btnChangePsw.setVisibility(View.VISIBLE);
        rlFindSuccess.setVisibility(View.GONE);
    }


    public void backClick(View view) {
        onBackPressed();
    }
}
