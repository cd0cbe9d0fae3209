/*
 * Registration form: the user enters a phone number and password, must tick the user-agreement
 * box, and can pick a country area code from a separate screen. The get-code handler checks the
 * inputs in a fixed order. Once all pass, it posts the phone number to a check endpoint; a
 * "success" code opens the verification screen, carrying the phone and password as extras. The
 * agreement screen's result sets the checkbox, and the area screen's result fills the area and
 * code labels. A static instance field points at the live activity and is cleared on destroy.
 */
package com.landevik.wenjin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.landevik.wenjin.R;
import com.landevik.wenjin.base.BaseActivity;
import com.landevik.wenjin.utils.CallBackResponseContent;
import com.landevik.wenjin.utils.StatusBarUtil;
import com.landevik.wenjin.utils.ToastFactory;
import com.landevik.wenjin.utils.Utils;
import com.landevik.wenjin.utils.XutilsRequestUtil;
import com.landevik.wenjin.wigdet.ClearEditText;
import com.lidroid.xutils.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRegActivity extends BaseActivity {
    private TextView tvHttpDeal;
    private CheckBox cbIsAgree;
    /**
     * Request code used when opening the agreement screen; onActivityResult matches it to update
     * the checkbox.
     */
    private int USERHTTPDEAL_RESULT = 1;
    private ClearEditText etRegisterNum;
    private ClearEditText et_psw_setting;
    private boolean isPhone = false;
    private boolean isLog;
    private TextView m_title;
    private ImageView m_back;
    /**
     * Set in initView and cleared in onDestroy only if it still refers to this activity. That way
     * a newer registration screen, which has replaced it, is not cleared by the older one's
     * destroy.
     */
    public static UserRegActivity instance;
    private LinearLayout ll_register_areacode;
    private TextView tv_register_area, tv_register_areacode;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_reg);
        StatusBarUtil.setWindowStatusBarColor(UserRegActivity.this, R.color.zxs_xw_top_bg);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void initView() {
        instance = this;
        //textView
        etRegisterNum = (ClearEditText) findViewById(R.id.et_phone_number);
        et_psw_setting = (ClearEditText) findViewById(R.id.et_psw_setting);
        tvHttpDeal = (TextView) findViewById(R.id.tv_read_http_deal);
        //导航栏
        m_back = (ImageView) findViewById(R.id.main_title_back);
        m_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick();
            }
        });
        m_title = (TextView) findViewById(R.id.tv_usual_activity_head);
        m_title.setText("注册账号");
        //选择国家部分
        ll_register_areacode = (LinearLayout) findViewById(R.id.ll_register_areacode);
        tv_register_area = (TextView) findViewById(R.id.tv_register_area);
        tv_register_areacode = (TextView) findViewById(R.id.tv_register_areacode);
        ll_register_areacode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserRegActivity.this, UserAreaChangeActivity.class);
                // Request code 10 is sent, but onActivityResult recognises the area result by
                // resultCode 10, not by this request code.
                startActivityForResult(intent, 10);
            }
        });
        //checkBox
        cbIsAgree = (CheckBox) findViewById(R.id.cb_agree);

        tvHttpDeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserRegActivity.this, UserHttpDealActivity.class);
                startActivityForResult(intent, USERHTTPDEAL_RESULT);
            }
        });

        // The watcher only warns about length; it neither truncates nor blocks the input.
        etRegisterNum.addTextChangedListener(watcher);
    }

    //文本改变事件
    private TextWatcher watcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
            // The check runs after every edit, so while the text is longer than 11 characters,
            // each further change shows the toast again. For example, typing a 12th and a 13th
            // digit gives two toasts.
            if (s.length() > 11) {
                Toast.makeText(UserRegActivity.this, "号码不能超过11位", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void onBackClick() {
        super.onBackPressed();
    }

    private void initData() {

    }

    public void backClick(View v) {
        super.onBackPressed();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With RESULT_OK and request code 1, the checkbox simply mirrors the isAgree extra, and a
        // missing extra counts as false.
        if (resultCode == RESULT_OK) {
            if (requestCode == USERHTTPDEAL_RESULT) {
                boolean isAgree = data.getBooleanExtra("isAgree", false);
                if (isAgree) {
                    cbIsAgree.setChecked(true);
                } else {
                    cbIsAgree.setChecked(false);
                }
            }
        } else if (resultCode == 10) {
            String area = data.getStringExtra("area");
            String areacode = data.getStringExtra("areacode");
            tv_register_area.setText(area);
            tv_register_areacode.setText("+" + areacode);
        }

    }

    /**
     * 获取注册验证码
     * @param v
     */
    public void onGetIdentityNumClick(View v) {

        // Checks run in this order: agreement ticked, phone not empty, phone format valid,
        // password not empty, password at least 6 characters. Only the first failure shows its
        // toast, and the network request starts only when all of them pass.
        if (!cbIsAgree.isChecked()) {
            Toast.makeText(UserRegActivity.this, "请阅读并同意用户协议", Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(etRegisterNum.getText())) {
            Toast.makeText(UserRegActivity.this, "手机号不能为空", Toast.LENGTH_LONG).show();
        } else {
            isPhone = Utils.isMobileNO(etRegisterNum.getText().toString());
            if (!isPhone) {
                Toast.makeText(UserRegActivity.this, "输入号码格式不正确", Toast.LENGTH_LONG).show();
            } else if (TextUtils.isEmpty(et_psw_setting.getText())) {
                ToastFactory.getToast(UserRegActivity.this, "密码不能为空").show();
            } else if (et_psw_setting.length() < 6) {
                ToastFactory.getToast(UserRegActivity.this, "密码最少为6位").show();
            } else {
                final RequestParams params = new RequestParams();
                params.addBodyParameter("phone", etRegisterNum.getText().toString());
                //发送请求
                XutilsRequestUtil.requestParamsData(params,
                        "http://app.example/TrsAppServer/userLoginAndRegister/checkPhoneMail.action",
                        new CallBackResponseContent() {
                            @Override
                            public void getResponseContent(String result) throws JSONException {
                                JSONObject jsonobj = new JSONObject(result);
                                // The step goes ahead only when the code field equals "success".
                                // In both branches the server's msg text is shown as a toast.
                                if ("success".equals(jsonobj.getString("code"))) {

                                    Intent intent = new Intent(UserRegActivity.this, UserRegYanZhengActivity.class);
                                    // The keys "phonenum" and "pwd" are what
                                    // UserRegYanZhengActivity reads back from its intent.
                                    intent.putExtra("phonenum", etRegisterNum.getText().toString());
                                    intent.putExtra("pwd", et_psw_setting.getText().toString());
                                    ToastFactory.getToast(UserRegActivity.this, jsonobj.getString("msg")).show();
                                    startActivity(intent);
                                } else {
                                    ToastFactory.getToast(UserRegActivity.this, jsonobj.getString("msg")).show();
                                }
                            }

                            @Override
                            public void getFailContent(String result) {
                                // A failed request is logged with the raw result and shown to the
                                // user as a generic network-error toast.
                                Log.e("注册手机号----", result);
                                ToastFactory.getToast(UserRegActivity.this, "网络异常,注册失败").show();
                            }

                        });
            }
        }
    }
}
