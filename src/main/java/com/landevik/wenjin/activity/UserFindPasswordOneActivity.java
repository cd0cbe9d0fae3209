/*
 * Drives the first step of password recovery: it joins the chosen area code and the typed phone
 * number into one user name, checks that name against CHECK_USER, and if the account exists asks
 * the server for a verification code. On success it opens UserFindPasswordTwoActivity with that
 * user name. The area code comes from UserAreaChangeActivity through onActivityResult, which
 * writes it into the two area TextViews that nextFindClick later reads. The next button is
 * disabled while requests run; each callback branch turns it back on, and so does onResume.
 */
package com.landevik.wenjin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.landevik.wenjin.R;
import com.landevik.wenjin.app.AppConstant;
import com.landevik.wenjin.base.BaseActivity;
import com.landevik.wenjin.utils.CallBackResponseContent;
import com.landevik.wenjin.utils.StatusBarUtil;
import com.landevik.wenjin.utils.ToastFactory;
import com.landevik.wenjin.utils.XutilsRequestUtil;
import com.landevik.wenjin.wigdet.ClearEditText;
import com.lidroid.xutils.http.RequestParams;

import org.json.JSONObject;

/**
 * @Description: 找回密码的第一个页面
 */
public class UserFindPasswordOneActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Same value as the literal 10 used as the request code in onClick and as the result code
	 * checked in onActivityResult.
	 */
	public static final int CHANGEAREA = 10;
	private ClearEditText cetUserName;
    private TextView m_title;
    private Button btn_phone_mail;
    //带区号的手机号
    private String phonenum;
    private LinearLayout llArea;
    private TextView tvForgetArea,tvForgetAreaCode;
    /**
     * Static handle to the live page: set in onCreate, used as the Context for the area-picker
     * Intent, and cleared in onDestroy.
     */
    public static UserFindPasswordOneActivity instance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_find_password_one);
        StatusBarUtil.setWindowStatusBarColor(this,R.color.zxs_xw_top_bg);
        instance = this;

        m_title = (TextView)findViewById(R.id.tv_usual_activity_head);
        m_title.setText("找回密码");
        cetUserName = (ClearEditText) findViewById(R.id.cet_phonenum);
        cetUserName.addTextChangedListener(watcher);
		llArea = (LinearLayout) findViewById(R.id.ll_forget_areacode);
		llArea.setOnClickListener(this);
		tvForgetArea =(TextView) findViewById(R.id.tv_forget_area);
		tvForgetAreaCode =(TextView) findViewById(R.id.tv_forget_areacode);

        btn_phone_mail = (Button)findViewById(R.id.btn_phone_mail);
        btn_phone_mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               //下一步
                nextFindClick();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        btn_phone_mail.setClickable(true);
    }

    @Override
    protected void onDestroy() {
        // Clear only if the field still points here, so a newer instance that has already replaced
        // it is not wiped.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public void backClick(View view) {
        onBackPressed();
    }
    /**
     * Only warns once the text passes 11 characters; it neither trims nor blocks input, so a
     * 12-digit entry stays in the field and is still sent.
     */
    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 11) {
                Toast.makeText(UserFindPasswordOneActivity.this,
                        "手机号不能超过11位", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    };

	/**
	 * 下一步按钮
	 */
    public void nextFindClick() {
        // Rejects empty or whitespace-only input, but the number itself is used untrimmed when
        // building the user name.
        if (cetUserName.getText().toString() != null && !"".equals(cetUserName.getText().toString().trim()) ) {
            // Blocks repeat taps so a second check or code request cannot start while one is
            // pending.
            btn_phone_mail.setClickable(false);
            // For example, an area code shown as "+86" and the number "13800000000" give
            // "86-13800000000"; the area code text is whatever the layout or the last picker
            // result put there.
            phonenum = tvForgetAreaCode.getText().toString().replace("+", "") + "-" + cetUserName.getText().toString();
            RequestParams params = new RequestParams();
            params.addBodyParameter("userName", phonenum);
            XutilsRequestUtil.requestParamsData(params, AppConstant.CHECK_USER, new CallBackResponseContent() {
                @Override
                public void getResponseContent(String result) throws Exception {
                    JSONObject checkObject = new JSONObject(result);
                    String checkIsSuccessful = checkObject.getString("success");
                    // A successful check means the name is free, so "true" here means no such
                    // account exists and the flow stops.
                    if(checkIsSuccessful.equals("true")){
                        ToastFactory.getToast(UserFindPasswordOneActivity.this,"用户未注册").show();
                        btn_phone_mail.setClickable(true);
                    }else{
                        //发送验证码
                        RequestParams params1 = new RequestParams();
                        params1.addBodyParameter("userName", phonenum);
                        // The code request goes to this full URL rather than to an AppConstant
                        // entry.
                        String url = "https://www.news.example/TrsAppServer/userLoginAndRegister/fPwdSendCoad.action";
                        XutilsRequestUtil.requestParamsData(params1, url, new CallBackResponseContent() {
                            @Override
                            public void getResponseContent(String result) throws Exception {
                                JSONObject checkObject = new JSONObject(result);
                                String checkIsSuccessful = checkObject.getString("success");
                                if(checkIsSuccessful.equals("true")){
                                    //跳转页面
                                    Intent intent_next = new Intent(UserFindPasswordOneActivity.this, UserFindPasswordTwoActivity.class);
									// UserFindPasswordTwoActivity reads this extra in initData and
									// sends it with the password change.
									intent_next.putExtra("userName", phonenum);
									startActivity(intent_next);
									ToastFactory.getToast(UserFindPasswordOneActivity.this,"发送验证码成功").show();
                                    btn_phone_mail.setClickable(true);
                                }else{
                                    // The server's message field is appended to explain the
                                    // refusal.
                                    ToastFactory.getToast(UserFindPasswordOneActivity.this,"发送验证码失败" + checkObject.getString("message")).show();
                                    btn_phone_mail.setClickable(true);
                                }
                            }
                            @Override
                            public void getFailContent(String result) {
                                ToastFactory.getToast(UserFindPasswordOneActivity.this,"发送验证码失败" + result.toString()).show();
                                btn_phone_mail.setClickable(true);
                            }
                        });
                    }
                }
                @Override
                public void getFailContent(String result) {
                    // Reached when the check request itself fails; the failure text from the
                    // request helper is shown.
                    ToastFactory.getToast(UserFindPasswordOneActivity.this,"网络繁忙" + result.toString()).show();
                    btn_phone_mail.setClickable(true);
                }
            });
        }else{
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
        }
    }

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.ll_forget_areacode:
				//地区选择
				Intent intent = new Intent(instance, UserAreaChangeActivity.class);
				// Opens the area picker; the reply arrives in onActivityResult.
				startActivityForResult(intent, 10);
				break;
			default:
				break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is tested, not the request code, and data is read without a null
		// check, so the picker must return 10 with both "area" and "areacode" extras.
		if(resultCode == 10){
			tvForgetArea.setText(data.getStringExtra("area"));
			tvForgetAreaCode.setText(data.getStringExtra("areacode"));
		}
	}
}
