/*
 * Lighter base activity with the same title, login-prompt, back-gesture and touch-dispatch helpers
 * as BaseActivity, but with a theme taken from SkinSettingManager instead of the night flag, and
 * without static image sizes or a night overlay. onCreate calls super.onCreate first, colours the
 * status bar, applies the skin theme, then registers with AppManager and builds the gesture
 * detector around a ZBBackGestureListener. The login dialog always uses the day layout, and
 * onDestroy only dismisses it.
 */
package com.landevik.wenjin.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.activity.UserLoginActivity;
import com.landevik.wenjin.app.AppApplication;
import com.landevik.wenjin.app.AppManager;
import com.landevik.wenjin.listener.ZBBackGestureListener;
import com.landevik.wenjin.utils.SkinSettingManager;
import com.landevik.wenjin.utils.StatusBarUtil;

public class ZBBaseActivity extends AppCompatActivity {

    private AlertDialog toLoginDialog;
    public ZBBaseActivity activity;
    public static final int REQUEST_CODE = 1000;
    /**
     * 主题切换
     */
    private int mThemes;

    public AppApplication application;


    /**
     * Package-private; created once in onCreate and used by dispatchTouchEvent only while
     * mNeedBackGesture is true.
     */
    GestureDetector mGestureDetector;

    /**
     * Off by default, so every touch goes straight to the views.
     */
    private boolean mNeedBackGesture = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //更改状态栏为我们需要的颜色
        StatusBarUtil.setWindowStatusBarColor(this, R.color.zxs_xw_top_bg);
        /*主题*/
        mThemes = new SkinSettingManager(this).getCurrentSkinRes();
        // Applied here, after super.onCreate; the resource id comes from SkinSettingManager and is
        // kept in mThemes.
        setTheme(mThemes);


        // Lets the dialog listener below refer to the activity rather than to itself.
        activity = this;   //实现基类代码复用
        application = AppApplication.getApp();


        /**
         * 接受activity
         */
        AppManager.getAppManager().addActivity(this);

        /**
         * 实例化手势识别
         */
        initGestureDetector();

    }


    /**
     * 初始化手势识别
     */
    private void initGestureDetector() {
        if (mGestureDetector == null) {
            // Built only once; the listener receives this activity.
            mGestureDetector = new GestureDetector(getApplicationContext(), new ZBBackGestureListener(this));
        }
    }

    /**
     * 对标题进行 设置 (用于重复代码的简单优化)
     *
     * @param titleName
     * @param textRight
     * @param rightListener
     */
    public void initTitle(String titleName, String textRight, View.OnClickListener rightListener) {

        /*标题控制*/
        TextView tvTitleName = (TextView) findViewById(R.id.tv_usual_activity_head);
        // A layout without these ids, or a null argument, leaves that part unchanged.
        if (tvTitleName != null && titleName != null) {
            tvTitleName.setText(titleName);
        }
        /*右侧的说明文字*/
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        if (tvRight != null) {
            if (textRight != null) {
                tvRight.setText(textRight);
            }
            if (rightListener != null) {
                tvRight.setOnClickListener(rightListener);
            }
        }

    }

    /**
     * 判定activity 中的  触摸事件
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // When the gesture is on and the detector reports the event handled, the views never
        // receive it.
        return mNeedBackGesture ? mGestureDetector.onTouchEvent(ev) ||
                super.dispatchTouchEvent(ev) : super.dispatchTouchEvent(ev);
    }


    /**
     * 登录框
     */
    public void showStartDialog() {
        // Created once and reused; it always uses the day layout dialog_delete, whatever the night
        // flag.
        if (toLoginDialog == null) {
            toLoginDialog = new AlertDialog.Builder(this).create();
            // Shown before setContentView so the AlertDialog's own content is installed first and
            // then replaced.
            toLoginDialog.show();
            Window view = toLoginDialog.getWindow();
            view.setContentView(R.layout.dialog_delete);
            TextView textview = (TextView) view.findViewById(R.id.tv_groupname);
            textview.setText("请先登录");
            view.findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed before the login screen starts; the same dialog is kept for later
                    // calls.
                    toLoginDialog.dismiss();
                    Intent intent = new Intent(activity, UserLoginActivity.class);
                    startActivity(intent);
                }
            });
            view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toLoginDialog.dismiss();
                }
            });
        }

        // Later calls reach only this line and show the reused dialog again.
        toLoginDialog.show();
    }

    public void setNeedBackGesture(boolean needBackGesture) {

        this.mNeedBackGesture = needBackGesture;
    }

    /**
     * 返回点击事件
     */
    public void doBack(View view) {
        // The View parameter allows wiring as an android:onClick handler in XML.
        onBackPressed();
    }

    @Override
    protected void onDestroy() {

        // Dismissing a showing dialog here avoids leaking its window when the activity is
        // destroyed.
        if (toLoginDialog != null) {
            if (toLoginDialog.isShowing()) {
                toLoginDialog.dismiss();
            }
            toLoginDialog = null;
        }
        super.onDestroy();
    }

}
