/*
 * Shows the user agreement and reports the user's choice to the caller. Agree and refuse both
 * return RESULT_OK with a boolean "isAgree" extra and finish, while the header back button leaves
 * without setting any result, so the caller receives RESULT_CANCELED with no data.
 */
package com.landevik.wenjin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landevik.wenjin.R;

/**
 * @Description: 用户协议页面
 */
public class UserHttpDealActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_user_http_deal);
        initView();
        initData();
    }

    private void initView() {
        TextView m_title = (TextView) findViewById(R.id.tv_usual_activity_head);
        m_title.setText("用户协议");
        ImageView backBtn = (ImageView) findViewById(R.id.main_title_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick();
            }
        });
    }

    private void initData() {

    }

    /**
     * 拒绝用户协议
     */
    public void onRefuseClick(View v){
        Intent intent = new Intent();
        intent.putExtra("isAgree",false);
        // Both choices use RESULT_OK, so the caller must read "isAgree" to tell them apart.
        setResult(RESULT_OK, intent);
        finish();
    }
    /**
     * 同意用户协议
     */
    public void onAgreeClick(View v){
        Intent intent = new Intent();
        intent.putExtra("isAgree",true);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void onBackClick(){
        // Finishes with no result set, which the caller sees as RESULT_CANCELED and a null Intent.
        super.onBackPressed();
    }
}
