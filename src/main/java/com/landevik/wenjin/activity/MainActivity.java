/*
 * Hosts the app's main screen. A bottom RadioGroup switches among three fragments kept in
 * mfragments (index 0 news, 1 YingXiang, 2 user) by hiding and showing them in one container, so
 * each tab's fragment is added once and then reused. onCreate registers with EventBus and starts
 * Baidu push. It then routes a push-launched intent by its jp_classify extra to a detail screen.
 * On first city setup it checks or requests location permissions, and the outcome is posted as a
 * GetCityVer23Event. Several fields are public static, so they outlive this instance. onDestroy
 * undoes the EventBus and receiver registrations and flushes the shared operation list.
 */
package com.landevik.wenjin.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.landevik.wenjin.R;
import com.landevik.wenjin.app.AppApplication;
import com.landevik.wenjin.app.AppManager;
import com.landevik.wenjin.base.BaseActivity;
import com.landevik.wenjin.event.FootVisiableGoneEvent;
import com.landevik.wenjin.event.GetCityVer23Event;
import com.landevik.wenjin.event.ReCreateNewsEvent;
import com.landevik.wenjin.fragment.mian.UserFragment;
import com.landevik.wenjin.fragment.mian.XinWenFragment;
import com.landevik.wenjin.fragment.mian.YingXiangFragment;
import com.landevik.wenjin.utils.ExampleUtil;
import com.landevik.wenjin.utils.NetUtil;
import com.landevik.wenjin.utils.SharePreferences;
import com.landevik.wenjin.utils.StatusBarUtil;
import com.landevik.wenjin.utils.UserOperationUtils;
import com.umeng.socialize.UMShareAPI;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity {
    public static String mFlag;
    private ImageView mNext_bt;
    private LinearLayout mFirst_bg;
    /**
     * Order matters: every change method addresses fragments by index 0, 1 and 2, as filled by
     * addFragmentData.
     */
    private ArrayList<Fragment> mfragments = new ArrayList<Fragment>();
    /**
     * Static, so event handlers and onKeyDown reach the bar; it points at the view found by the
     * latest initView.
     */
    public static RadioGroup main_radiogroup;
    private FragmentManager fm_2;
    private FragmentTransaction ft;
    /**
     * Time of the last back press that showed the exit toast; it is 0 until then, so the first
     * press always toasts.
     */
    private long mExitTime;
    public static final int CHANNELREQUEST = 1;
    public static final int CHANNELRESULT = 10;
    /**
     * True only between onResume and onPause of this activity.
     */
    public static boolean isForeground = false;
    private String id;
    private String classify;
    public static final String MESSAGE_RECEIVED_ACTION = "com.landevik.wenjin.activity.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    private static final int SDK_PERMISSION_REQUEST = 127;
    private String permissionInfo;
    private int style;
    public AppApplication application;
    /**
     * When true at initView, the user tab opens instead of news, and initView resets it to false.
     */
    public static boolean nightChange = false;
    /**
     * True only when both location permissions were already granted in onCreate on API 23 or
     * later; onStart consumes it once.
     */
    private boolean isXiaomiGetPermission = false;
    /**
     * Taken from the application in onCreate and written out entry by entry in onDestroy when not
     * empty.
     */
    public ArrayList<String> operationList;
    public Activity activity;
    SharedPreferences sharedPreferences = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppApplication.getApp().isNightMode()) {
            StatusBarUtil.setWindowStatusBarColor(this, R.color.zxs_xw_top_bg);
        } else {
            StatusBarUtil.setWindowStatusBarColor(this, R.color.zxs_xw_top_bg);
        }
        setContentView(R.layout.main_activity);
        // Registered before any event can arrive; onDestroy unregisters, keeping the pair
        // balanced.
        EventBus.getDefault().register(this);    // 订阅eventBus
        application = AppApplication.getApp();
        PushManager.startWork(getApplicationContext(),
                0,
                "YOUR_BAIDU_PUSH_API_KEY");
        operationList = application.getOperationList();
        activity = this;
        // 添加Activity到堆栈
        AppManager.getAppManager().addActivity(this);
        sharedPreferences = getSharedPreferences("welcome", MODE_PRIVATE);
        // Defaults to "AAA" when the key is absent, which initView treats as a first launch.
        mFlag = sharedPreferences.getString("flagcolum", "AAA");
        // The fragments must exist before initView, because initView immediately shows tab 0 or
        // tab 2.
        addFragmentData();
        initView();
        //动态注册
        registerMessageReceiver();
        /**
         * 推送消息分类跳转
         */
        if (getIntent().getStringExtra("jp_classify") != null) {
            // Routing by jp_classify: pic, sp, zb, zt, zy and zw open a detail screen with jp_id,
            // tp and hm only show a toast, and any other value opens nothing; this activity is not
            // finished in any case.
            id = getIntent().getStringExtra("jp_id");
            classify = getIntent().getStringExtra("jp_classify");
            if (("pic").equals(classify)) {//图片类
                Intent intentPic = new Intent(activity, ImgXinWenDetailsActivity.class);
                intentPic.putExtra("id", id);
                intentPic.putExtra("classify", classify);
                startActivity(intentPic);
            } else if (("sp").equals(classify)) {//视频类
                Intent intentSp = new Intent(activity, VideoCenterXinWenDetailsActivity1.class);
                intentSp.putExtra("id", id);
                intentSp.putExtra("classify", classify);
                startActivity(intentSp);
            } else if (("zb").equals(classify)) {//直播类
                Intent intentZb = new Intent(activity, SurfaceViewTestActivity.class);
                intentZb.putExtra("classify", classify);
                intentZb.putExtra("id", id);
                startActivity(intentZb);
            } else if (("zt").equals(classify)) {//专题类
                Intent intentZt = new Intent(activity, XinWenZTDetailsActivity.class);
                intentZt.putExtra("id", id);
                // zt and zy both pass an empty isLink and type "zt"; they differ only in the
                // target activity.
                intentZt.putExtra("isLink", "");
                intentZt.putExtra("classify", classify);
                intentZt.putExtra("type", "zt");
                startActivity(intentZt);
            } else if (("zy").equals(classify)) {//专题类
                Intent intentzy = new Intent(activity, ZhuanTiListActivity.class);
                intentzy.putExtra("id", id);
                intentzy.putExtra("isLink", "");
                intentzy.putExtra("classify", classify);
                intentzy.putExtra("type", "zt");
                startActivity(intentzy);
            } else if (("tp").equals(classify)) {//投票类
                Toast.makeText(activity, "投票新闻", Toast.LENGTH_LONG).show();
            } else if (("hm").equals(classify)) {
                Toast.makeText(activity, "华媒新闻", Toast.LENGTH_LONG).show();
            } else if (("zw").equals(classify)) {
                // zw opens the same video detail screen as sp.
                Intent intentZw = new Intent(activity, VideoCenterXinWenDetailsActivity1.class);
                intentZw.putExtra("id", id);
                intentZw.putExtra("classify", classify);
                activity.startActivity(intentZw);
            }
        }

        //获取权限
        if (AppApplication.getApp().isFirstSetCity()) {
            // Runs only while the first city is not yet set. On API 23 or later a missing location
            // permission leads to getPersimmions; if both are granted, onStart posts the event
            // instead.
            if (Build.VERSION.SDK_INT >= 23) {
                isXiaomiGetPermission = (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                        && (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
                if (isXiaomiGetPermission) {
                } else {
                    getPersimmions();
                }
            } else {
                if (getPackageManager().checkPermission(Manifest.permission.RECORD_AUDIO, "com.landevik.wenjin") == PackageManager.PERMISSION_GRANTED) {
                } else {

                }
            }
        }
    }

    /**
     * Collects the permissions that still need asking and requests them in one batch with
     * SDK_PERMISSION_REQUEST. Location permissions are added whenever they are not granted.
     * Storage and phone state go through addPermission, which leaves them out when a rationale
     * should be shown. Example: fine location granted, coarse not granted, storage not granted
     * with no rationale, phone state granted gives a request for coarse location and storage. No
     * request is made when the list ends empty.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void getPersimmions() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<String>();

            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
            }
            if (addPermission(permissions, Manifest.permission.READ_PHONE_STATE)) {
                permissionInfo += "Manifest.permission.READ_PHONE_STATE Deny \n";
            }

            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            }
        }
    }

    /**
     * Adds the permission to the list only when it is not granted and no rationale is due, then
     * returns false. It returns true both when the permission is already granted and when a
     * rationale should be shown, and leaves the list untouched in those cases.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                permissionsList.add(permission);
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Only the first result of the batch decides. A grant posts the 权限 marker so listeners fetch
     * the city. Anything else, including an empty result array from a cancelled request, stores
     * that the permission was not obtained and posts the fixed name 北京.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case SDK_PERMISSION_REQUEST:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    EventBus.getDefault().post(new GetCityVer23Event("权限"));
                } else {
                    SharePreferences.setIsGetPermission(this, false);
                    EventBus.getDefault().post(new GetCityVer23Event("北京"));
                }
                break;
            default:
                break;
        }
    }


    /**
     * Creates the three tab fragments, each with its tab title under "name"; the list order is the
     * index contract used by the change methods.
     */
    private void addFragmentData() {
        XinWenFragment newsf = new XinWenFragment();
        Bundle newsbundle = new Bundle();
        newsbundle.putString("name", "新闻");
        newsf.setArguments(newsbundle);
        mfragments.add(newsf);

        YingXiangFragment lessonf = new YingXiangFragment();
        Bundle lessonbundle = new Bundle();
        lessonbundle.putString("name", "影像");
        lessonf.setArguments(lessonbundle);
        mfragments.add(lessonf);

        UserFragment userf = new UserFragment();
        Bundle userbundle = new Bundle();
        userbundle.putString("name", "我的");
        userf.setArguments(userbundle);
        mfragments.add(userf);

    }

    private void initView() {
        main_radiogroup = (RadioGroup) findViewById(R.id.radiogroup_main_foot);
        mFirst_bg = (LinearLayout) findViewById(R.id.first_bg);
        mNext_bt = (ImageView) findViewById(R.id.next_bt);
        // Both branches hide the welcome layout. The first branch runs only on a launch with the
        // stored flag "AAA" and a network state other than 0, and stores "BBB" so later launches
        // skip it. Example: a first start while offline keeps "AAA", so the write is retried on
        // the next launch.
        if ("AAA".equalsIgnoreCase(mFlag) && NetUtil.getNetworkState(MainActivity.this) != 0) {
            mFirst_bg.setVisibility(View.GONE);
            //把标志改为BBB 下次启动不再显示引导页

            sharedPreferences = getSharedPreferences("welcome", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("flagcolum", "BBB");
            // commit writes synchronously, so the flag is stored before initView continues.
            editor.commit();
        } else {
            mFirst_bg.setVisibility(View.GONE);
        }
        // The next button hides the same welcome layout.
        mNext_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mFirst_bg.setVisibility(View.GONE);
            }
        });
        // 得到Fragment事务管理器
        fm_2 = getSupportFragmentManager();
        // The mine button is checked here, before the listener is attached below, so no tab change
        // fires; changeUser is called explicitly at the end instead.
        if (nightChange) {
            StatusBarUtil.setWindowStatusBarColor(this, R.color.zxs_xw_top_bg);
            ((RadioButton) findViewById(R.id.radio_main_foot_mine)).setChecked(true);
        }
        main_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // 设置按钮的状态颜色
                int length = group.getChildCount();
                // Every child is cast to RadioButton, so the group must hold only radio buttons.
                // The checked one takes the accent color and all others the content color.
                for (int i = 0; i < length; i++) {
                    RadioButton rgo = (RadioButton) group.getChildAt(i);
                    if (rgo.getId() != checkedId) {
                        rgo.setTextColor(getResources().getColor(R.color.night_text_content));
                    } else {
                        rgo.setTextColor(getResources().getColor(R.color.zxs_xw_top_bg));
                    }
                }
                switch (checkedId) {
                    case R.id.radio_main_foot_news:
                        changeNews();
                        break;
                    case R.id.radio_main_foot_microlesson:
                        changeMicroLesson();
                        break;
                    // The reading button shows the same fragment as microlesson, index 1.
                    case R.id.radio_main_foot_reading:
                        changeReading();
                        break;
                    case R.id.radio_main_foot_mine:
                        changeUser();
                        break;
                    default:
                        break;
                }
            }
        });
        //夜间模式到这个页面
        if (nightChange) {
            changeUser();
            nightChange = false;
        } else {
            changeNews();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction("night");
        // 已有定位权限时通知获取城市
        if (isXiaomiGetPermission) {
            EventBus.getDefault().post(new GetCityVer23Event("权限"));
            // Reset so that later onStart calls, such as returning from another screen, do not
            // post the event again.
            isXiaomiGetPermission = false;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void recreate() {
        // Removes all three fragments before the rebuild; commitAllowingStateLoss lets the removal
        // go through even after state was saved. The new instance builds fresh fragments in its
        // own onCreate.
        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : mfragments)
            mFragmentTransaction.remove(fragment);
        mFragmentTransaction.commitAllowingStateLoss();
        super.recreate();
        // Set after the rebuild starts, so the transition uses the fade animation.
        overridePendingTransition(0, R.anim.alpha_animation);
    }

    /**
     * Stops any playing video, adds the fragment on first use, then hides the other two and shows
     * index 0 in one transaction; hiding keeps the other fragments' views and state alive.
     */
    private void changeNews() {
        JCVideoPlayer.releaseAllVideos();
        ft = fm_2.beginTransaction();
        if (!mfragments.get(0).isAdded()) {
            ft.add(R.id.frame_container, mfragments.get(0));
        }
        ft.hide(mfragments.get(1));
        ft.hide(mfragments.get(2));
        ft.show(mfragments.get(0));
        ft.commit();
    }

    private void changeMicroLesson() {
        JCVideoPlayer.releaseAllVideos();
        ft = fm_2.beginTransaction();
        if (!mfragments.get(1).isAdded()) {
            ft.add(R.id.frame_container, mfragments.get(1));
        }
        ft.hide(mfragments.get(0));
        ft.hide(mfragments.get(2));
        ft.show(mfragments.get(1));
        ft.commit();
    }

    /**
     * Same steps as changeMicroLesson with the hide and show calls in a different order; fragment
     * 1 ends visible either way.
     */
    private void changeReading() {
        JCVideoPlayer.releaseAllVideos();
        ft = fm_2.beginTransaction();
        if (!mfragments.get(1).isAdded()) {
            ft.add(R.id.frame_container, mfragments.get(1));
        }
        ft.hide(mfragments.get(0));
        ft.show(mfragments.get(1));
        ft.hide(mfragments.get(2));
        ft.commit();
    }


    private void changeUser() {
        JCVideoPlayer.releaseAllVideos();
        ft = fm_2.beginTransaction();
        if (!mfragments.get(2).isAdded()) {
            ft.add(R.id.frame_container, mfragments.get(2));
        }

        ft.hide(mfragments.get(0));
        ft.hide(mfragments.get(1));
        ft.show(mfragments.get(2));
        ft.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Back first lets JCVideoPlayer leave playback. If it does not consume the key, an open
        // column panel on the news tab is closed; otherwise two presses within 2000 ms are needed
        // to finish. Example: a press at t toasts and stores t, a press at t+1500 finishes, and a
        // press at t+2500 toasts again.
        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:
                //如果视频在播放 按返回退出视频播放
                if (!JCVideoPlayer.backPress()) {
                    int id = main_radiogroup.getCheckedRadioButtonId();
                    // Reads XinWenFragment's static views; the click and hide together close the
                    // more-columns panel and consume the key.
                    if (R.id.radio_main_foot_news == id && XinWenFragment.root_view.getVisibility() == View.VISIBLE) {
                        XinWenFragment.tv_button_more_columns.performClick();
                        XinWenFragment.root_view.setVisibility(View.GONE);
                        return true;
                    }
                    if ((System.currentTimeMillis() - mExitTime) > 2000) {
                        Toast.makeText(MainActivity.this, R.string.again_tuichu,
                                Toast.LENGTH_SHORT).show();
                        mExitTime = System.currentTimeMillis();
                        flag = true;
                    } else {
                        finish();
                        flag = true;
                    }
                } else {
                    flag = true;
                }
                break;
            // The menu key is consumed here and not passed to the superclass.
            case KeyEvent.KEYCODE_MENU:
                flag = true;
                break;
            default:
                flag = super.onKeyDown(keyCode, event);
                break;
        }
        return flag;
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.alpha_animation);
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, including the double-back exit in onKeyDown, plays alpha_animation as the
        // exit animation.
        overridePendingTransition(0, R.anim.alpha_animation);
    }

    @Override
    protected void onDestroy() {
        // Both unregistrations match the registrations made in onCreate.
        EventBus.getDefault().unregister(this);    // 取消订阅eventBus
        unregisterReceiver(mMessageReceiver);
        // Pending operations in the shared list are written one string at a time through
        // UserOperationUtils; an empty list skips the write.
        if (!operationList.isEmpty()) {
            saveOperationToFile();
        }
        super.onDestroy();
    }


    public void saveOperationToFile() {
        for (int i = 0; i < operationList.size(); i++) {
            String str = operationList.get(i);
            UserOperationUtils.writeFileToOperation(str);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so that share flows started from this screen receive
        // their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // Registered on this activity's context with the highest system priority, so it lives only
        // from onCreate until onDestroy unregisters it.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }

    @Override
    public void ChangeToDay() {
        super.ChangeToDay();
    }

    @Override
    public void ChangeToNight() {
        super.ChangeToNight();
    }


    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only MESSAGE_RECEIVED_ACTION is handled; extras are appended only when
            // ExampleUtil.isEmpty reports them as not empty.
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String messge = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                showMsg.append("message : " + messge + "\n");
                if (!ExampleUtil.isEmpty(extras)) {
                    showMsg.append("extras : " + extras + "\n");
                }

            }
        }
    }


    /**
     * Overridden without calling super, so nothing, including fragment state, goes into outState;
     * a rebuilt activity starts in onCreate with fresh fragments.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Created in registerMessageReceiver; onDestroy unregisters it, which relies on registration
     * having happened in onCreate.
     */
    private MessageReceiver mMessageReceiver;

    /**
     * Shows or hides the whole bottom tab bar, as the event asks.
     */
    @Subscribe
    public void OnEventMainThread(FootVisiableGoneEvent event) {
        if (event.getIsFootVisable()) {
            main_radiogroup.setVisibility(View.VISIBLE);
        } else {
            main_radiogroup.setVisibility(View.GONE);
        }

    }

    @Subscribe
    public void OnEventMainThread(ReCreateNewsEvent event) {
        // Only the exact message "reCreateNews" rebuilds the activity through the recreate
        // override above.
        if (event.getMsg().equals("reCreateNews")) {
            recreate();
        }

    }

}
