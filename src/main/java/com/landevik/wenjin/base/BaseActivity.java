/*
 * Base activity that, for activities built on it, prepares screen-dependent image sizes, the day
 * or night theme, a night-mode mask window, a reusable login prompt and an optional back-swipe
 * gesture. onCreate derives the static size fields from the display width, stores a client string,
 * picks the theme before super.onCreate, then adds the mask overlay when night mode is on and
 * registers the activity with ActivityCollection and AppManager. ChangeToNight and ChangeToDay
 * flip the application's night flag and recolour the same overlay, which initNightView adds at
 * most once per activity and onDestroy removes. dispatchTouchEvent passes touches to the gesture
 * detector only after setNeedBackGesture(true).
 */
package com.landevik.wenjin.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.landevik.wenjin.R;
import com.landevik.wenjin.activity.UserLoginActivity;
import com.landevik.wenjin.app.AppApplication;
import com.landevik.wenjin.app.AppManager;
import com.landevik.wenjin.listener.BackGestureListener;
import com.landevik.wenjin.utils.ActivityCollection;
import com.landevik.wenjin.utils.SharePreferences;
import com.landevik.wenjin.utils.StatusBarUtil;

public class BaseActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 1000;
    private AlertDialog toLoginDialog;
    /**
     * True once mNightView has been added to mWindowManager; initNightView checks it to add the
     * overlay only once, and onDestroy checks it before removing.
     */
    private boolean mIsAddedView;//灰色半透明遮罩层
    private View mNightView = null;
    private WindowManager mWindowManager = null;
    /**
     * Reference to this instance for places where an inner class needs the activity, such as the
     * login dialog's click listener.
     */
    public BaseActivity activity;
    /**
     * The screen size and image sizes below are static, so every BaseActivity shares them, and
     * each onCreate overwrites them with the current display's values.
     */
    public static int height;
    public static int width;
    public static int images_image_width;
    public static int images_image_height;
    public static int two_image_width;
    public static int two_image_height;
    public static int left_image_width;
    public static int left_image_height;
    public static int large_image_width;
    public static int large_image_height;
    public static int images_jg_image_width;
    public static int images_jg_image_height;
    public static int two_image_jg_image_width;
    public static int two_image_jg_image_height;
    public static String mobile;
    public static int tonglan_image_width;
    public static int tonglan_image_height;


    public static int video_image_width;
    public static int video_image_height;


    public static int zb_image_width;
    public static int zb_image_height;

    public static int ad_image_width;
    public static int ad_image_height;

    /**
     * 主题切换
     */
    private int mThemes;
    public AppApplication application;


    /**
     * Created once in onCreate and consulted by dispatchTouchEvent only while mNeedBackGesture is
     * true.
     */
    public GestureDetector mGestureDetector;

    /**
     * Off by default, so touches go straight to super.dispatchTouchEvent until
     * setNeedBackGesture(true) is called.
     */
    private boolean mNeedBackGesture = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered first; onDestroy removes it from ActivityCollection again.
        ActivityCollection.addActivity(this);//使用activitycollection统一管理activity
        WindowManager wm = getWindowManager();
        // getWidth and getHeight give the display size in pixels; every image size below is
        // derived from width alone.
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();

        // 90 is subtracted before splitting into three, with a 6:4 ratio; integer division
        // truncates at each step, e.g. width 1080 gives (1080-90)/3 = 330 wide and (330/6)*4 = 220
        // high.
        left_image_width = (width - 90) / 3;
        left_image_height = (left_image_width / 6) * 4;

        // Dividing by 16 before multiplying drops the remainder, e.g. 1080 gives 1020 wide and
        // (1020/16)*9 = 63*9 = 567 high rather than 573.
        large_image_width = width - 60;
        large_image_height = (large_image_width / 16) * 9;


        // These gap widths are fixed constants, not scaled to the display; they are subtracted
        // from the width below before it is split.
        images_jg_image_width = 5;

        two_image_jg_image_width = 15;

        // e.g. 1080: (1080-60-5)/3 = 338 wide and (338/6)*4 = 224 high.
        images_image_width = (width - 60 - images_jg_image_width) / 3;
        images_image_height = (images_image_width / 6) * 4;

        // e.g. 1080: (1080-60-15)/2 = 502 wide and (502/6)*4 = 332 high.
        two_image_width = (width - 60 - two_image_jg_image_width) / 2;
        two_image_height = (two_image_width / 6) * 4;

        // The gap heights simply copy the matching image heights.
        images_jg_image_height = images_image_height;
        two_image_jg_image_height = two_image_height;

        // Same formula as the large image, so both are 1020 x 567 for a 1080-wide display.
        video_image_width = width - 60;
        video_image_height = (video_image_width / 16) * 9;

        // Same base width at 16:5, e.g. 1020 gives 63*5 = 315; the tonglan (16:4) and ad (16:5)
        // sizes below give 252 and 315.
        zb_image_width = width - 60;
        zb_image_height = (zb_image_width / 16) * 5;

        tonglan_image_width = width - 60;
        tonglan_image_height = (tonglan_image_width / 16) * 4;

        ad_image_width = width - 60;
        ad_image_height = (ad_image_width / 16) * 5;
        mobile = Build.MODEL;
        // Stores a client string of the form android-<model>-<release>.
        SharePreferences.setClientinfo(this, "android-" + mobile + "-" + android.os.Build.VERSION.RELEASE);

        // The theme must be set before super.onCreate so the window and views created afterwards
        // use it; the choice comes from the application-wide night flag.
        application = AppApplication.getApp();
        if (application.isNightMode()) {
            setTheme(R.style.nightTheme);
        } else {
            setTheme(R.style.normalTheme);
        }

        super.onCreate(savedInstanceState);

        // initNightView relies on this flag to add the overlay only once per activity.
        mIsAddedView = false;
        /**
         * 初始化后判断是否状态栏修改颜色
         */
        if (application.isNightMode()) {
            // The overlay is added after super.onCreate and coloured at once, so a night-mode
            // activity opens already masked.
            initNightView();
            mNightView.setBackgroundResource(R.color.night_mask);
        }
        //更改状态栏为我们需要的颜色
        StatusBarUtil.setWindowStatusBarColor(this, R.color.zxs_xw_top_bg);

        activity = this;   //实现基类代码复用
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
        // Repeated calls keep the same detector; the listener receives this activity, while the
        // detector is built with the application context.
        if (mGestureDetector == null) {
            mGestureDetector = new GestureDetector(getApplicationContext(), new BackGestureListener(this));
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
        // Each part is optional: a layout without these ids, or a null argument, leaves that part
        // untouched.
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

        // With the gesture on, the detector sees each event first; if it reports the event
        // handled, super.dispatchTouchEvent is skipped and the views never receive it. With it
        // off, every event goes straight to the views.
        return mNeedBackGesture ? mGestureDetector.onTouchEvent(ev) ||
                super.dispatchTouchEvent(ev) : super.dispatchTouchEvent(ev);
    }


    /**
     * 登录框
     */
    public void showStartDialog() {
        // The dialog is built once and reused; its day or night layout is chosen here and is not
        // re-chosen if the mode changes later.
        if (toLoginDialog == null) {
            toLoginDialog = new AlertDialog.Builder(this).create();
            // Shown before setContentView so the AlertDialog's own content is installed first and
            // then replaced by the custom layout.
            toLoginDialog.show();
            Window view = toLoginDialog.getWindow();
            if (AppApplication.getApp().isNightMode()) {
                view.setContentView(R.layout.dialog_delete_night);
            } else {
                view.setContentView(R.layout.dialog_delete);
            }

            // Both layouts need tv_groupname, btn_delete and btn_cancel; a missing id makes
            // findViewById return null here.
            TextView textview = (TextView) view.findViewById(R.id.tv_groupname);
            textview.setText("请先登录");
            view.findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed first, then the login screen is opened; the dialog object is kept
                    // for the next call.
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

        // On the first call the dialog is already showing; later calls rely on this line to show
        // the reused dialog again.
        toLoginDialog.show();
    }


    public void centerToast(String text) {
        // Uses the application context and centres the toast with zero offsets.
        Toast to = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);
        to.setGravity(Gravity.CENTER, 0, 0);
        to.show();
    }

    public void setNeedBackGesture(boolean needBackGesture) {
        this.mNeedBackGesture = needBackGesture;
    }

    /**
     * 返回点击事件
     */
    public void doBack(View view) {
        // Takes a View so it can be set as an android:onClick handler in XML; it only forwards to
        // onBackPressed.
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // A view added through WindowManager is not removed with the activity's own views, so it
        // is removed here, synchronously, before teardown.
        if (mIsAddedView) {
            mWindowManager.removeViewImmediate(mNightView);
            mWindowManager = null;
            mNightView = null;
        }
        // A dialog still showing at destroy would leak its window, so it is dismissed and the
        // reference dropped.
        if (toLoginDialog != null) {
            if (toLoginDialog.isShowing()) {
                toLoginDialog.dismiss();
            }
            toLoginDialog = null;
        }
        /**
         * 消除队列
         */
        ActivityCollection.removeActivity(this);
        super.onDestroy();
    }

    /**
     * 点击切换到日间模式
     */
    public void ChangeToDay() {
        // Only clears the mask colour; the overlay stays attached and mIsAddedView stays true, so
        // ChangeToNight reuses it. If night mode was never on, mNightView is null and only the
        // flag changes.
        application.setIsNightMode(false);
        if (mNightView != null) {
            mNightView.setBackgroundResource(android.R.color.transparent);
        }
    }

    /**
     * 点击切换到夜间模式
     */
    public void ChangeToNight() {
        // The flag lives on the application, so activities created afterwards read it in onCreate.
        application.setIsNightMode(true);
        // This adds the overlay only if this activity has none, then gives it the mask colour.
        initNightView();
        mNightView.setBackgroundResource(R.color.night_mask);
    }

    /**
     * 添加夜间模式遮罩层（只添加一次）
     */
    protected void initNightView() {
        // Once added, later calls do nothing, so the overlay is never stacked twice.
        if (!mIsAddedView) {
            // NOT_TOUCHABLE and NOT_FOCUSABLE let touches and key focus pass through to the
            // activity beneath; the TRANSPARENT pixel format lets a translucent background show
            // through.
            WindowManager.LayoutParams mNightViewParam = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSPARENT);
            mWindowManager = (WindowManager) getSystemService(AppCompatActivity.WINDOW_SERVICE);
            mNightView = new View(this);
            // A plain View has no background yet, so adding it changes nothing visible until a
            // colour is set.
            mWindowManager.addView(mNightView, mNightViewParam);
            mIsAddedView = true;
        }
    }

    @Override
    public Resources getResources() {
        // Each call applies a freshly defaulted Configuration to the Resources, so values such as
        // fontScale return to their defaults (fontScale 1) whatever the system setting.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }


}
