/*
 * Builds the user page: onCreateView inflates the layout, stores its views (several in static
 * fields other classes can reach) and wires the click handlers. onResume then reads stored
 * preferences (token, night mode, push-stopped flag, login state, nickname, head image) and
 * switches the page between its logged-in and logged-out layouts. Clicks go through onClick or
 * inline listeners. They open other activities, start third-party login through UMShareAPI, or
 * show the share popup, whose outcome comes back through the UMShareListener callbacks as toasts.
 * onCreateView must run before onResume, because onResume uses the views it binds, and the token
 * that getCollection checks is only refreshed in onResume.
 */
package com.landevik.wenjin.fragment.mian;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.landevik.wenjin.R;
import com.landevik.wenjin.activity.CaptureActivity;
import com.landevik.wenjin.activity.MainActivity;
import com.landevik.wenjin.activity.MyCollectionActivity;
import com.landevik.wenjin.activity.UserAboutActivity;
import com.landevik.wenjin.activity.UserLoginActivity;
import com.landevik.wenjin.activity.UserMineCollectActivity;
import com.landevik.wenjin.activity.UserMyMessageActivity;
import com.landevik.wenjin.activity.UserSettingActivity;
import com.landevik.wenjin.activity.UserTextSizeActivity;
import com.landevik.wenjin.activity.UserYiJianActivity;
import com.landevik.wenjin.app.AppApplication;
import com.landevik.wenjin.base.BaseFragment;
import com.landevik.wenjin.exploreexpress.UmengSharePopupwindow;
import com.landevik.wenjin.listener.ZxsUmUserinfoListener;
import com.landevik.wenjin.utils.BaseUtil;
import com.landevik.wenjin.utils.DataCleanManager;
import com.landevik.wenjin.utils.MemCacheHelper;
import com.landevik.wenjin.utils.SharePreferences;
import com.landevik.wenjin.utils.ToastFactory;
import com.landevik.wenjin.utils.UIUtils;
import com.landevik.wenjin.utils.UniversalImageLoadTool;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.List;

/**
 * 设置界面
 */
public class UserFragment extends BaseFragment implements
        View.OnClickListener, UMShareListener {

    /**
     * Static, so each new view creation overwrites it. onResume shows it only when the user is
     * logged in.
     */
    private static ImageView mine_setting;
    private TextView m_setting;
    private RelativeLayout m_about;
    private TextView m_collection;
    private TextView m_share;
    private RelativeLayout m_clear;
    private RelativeLayout m_yijian;
    private RelativeLayout message_center;
    private RelativeLayout my_collection;
    private RelativeLayout tv_share_to_friends;
    /**
     * Row of third-party login icons, visible only while logged out.
     */
    public static LinearLayout ll_login_heads;
    private RelativeLayout rl_text_size;

    /**
     * Shown and given this fragment as its click listener only in the logged-in branch of
     * onResume, where a tap opens the settings page.
     */
    public static ImageView m_iconHead; // 登陆后头像
    /**
     * Re-read from preferences on every onResume and used in onClick to gate the settings entry;
     * public static so other classes can read the last known state.
     */
    public static boolean isLogin = false;
    /**
     * Cleared in onCreateView and filled again in onResume only when the user is logged in.
     */
    public static String nickname = "";
    public static ImageView m_weiboHead;
    public static ImageView m_qqHead;
    public static ImageView m_shoujiHead; // 登陆页面的头像
    public static ImageView m_weixinHead;
    private TextView versionNum;
    private TextView cacheSize;
    private MainActivity instace;
    private ProgressDialog myDialog;
    /**
     * Read on each onResume with an empty default; getCollection treats an empty token as not
     * logged in.
     */
    private String token;
    private ImageView switchBtn;
    public static ImageView switchBtn2;
    private ImageView switchOn;
    private ImageView switchOff;
    private ImageView switchOn2;
    private ImageView switchOff2;
    /**
     * True while push is meant to be received; the push switch listener flips it, and onResume
     * resyncs it from preferences.
     */
    private boolean isBtnOn = true;
    /**
     * Flipped on every tap, but changeViewMode picks the day or night direction from the
     * application's night-mode flag, not from this field.
     */
    private boolean isBtnOn2 = true;
    /**
     * Used both as the memory-cache key for the screenshot and as the extra value that tells
     * CaptureActivity where to find it.
     */
    public static final String KEY_SCREEN_CAPTURE = "KEY_SCREEN_CAPTURE";

    // 登陆相关
    private RelativeLayout linLoginRegister;
    private TextView tvAuthorName;
    private String headPic = "";
    /**
     * Receives the user info returned by getPlatformInfo for the QQ, Sina and WEIXIN logins
     * started in onClick.
     */
    private ZxsUmUserinfoListener infoListener;
    /**
     * onActivityResult also feeds results into this API so the third-party login flow can
     * complete.
     */
    private UMShareAPI mShareAPI;
    private AppApplication app;
    /**
     * Share popup; this fragment is set as its listener, so share outcomes end up in onResult,
     * onError or onCancel.
     */
    private UmengSharePopupwindow uShare;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.user_activity_login_reg,
                container, false);
        app = AppApplication.getApp();
        instace = (MainActivity) getActivity();
        // The loading dialog is shown here and dismissed at the start of onResume, so it covers
        // the time until the fragment resumes.
        myDialog = this.getProgressBar();
        myDialog.show();

        uShare = new UmengSharePopupwindow(activity);
        uShare.setUMShareListener(this);
        ll_login_heads = (LinearLayout) view.findViewById(R.id.ll_login_heads);
        m_weiboHead = (ImageView) view.findViewById(R.id.weibo_head); // 未登陆
        m_weiboHead.setOnClickListener(this);
        m_qqHead = (ImageView) view.findViewById(R.id.qq_head);
        m_qqHead.setOnClickListener(this);
        m_shoujiHead = (ImageView) view.findViewById(R.id.shouji_head);
        m_shoujiHead.setOnClickListener(this);
        m_weixinHead = (ImageView) view.findViewById(R.id.weixin_head);
        versionNum = (TextView) view.findViewById(R.id.tv_version_num);
        cacheSize = (TextView) view.findViewById(R.id.tv_cache_size);
        // The label is the version name with a "v" prefix, so a version name of 1.0 shows as v1.0.
        versionNum.setText("v" + BaseUtil.getVersionName(activity));
        m_weixinHead.setOnClickListener(this);
        mine_setting = (ImageView) view.findViewById(R.id.mine_setting);
        mine_setting.setOnClickListener(this);
        tv_share_to_friends = (RelativeLayout) view
                .findViewById(R.id.tv_share_to_friends);
        tv_share_to_friends.setOnClickListener(this);
        m_about = (RelativeLayout) view.findViewById(R.id.about);
        m_about.setOnClickListener(this);
        m_yijian = (RelativeLayout) view.findViewById(R.id.yijian);
        m_yijian.setOnClickListener(this);
        m_setting = (TextView) view.findViewById(R.id.setting);
        m_setting.setOnClickListener(this);
        rl_text_size = (RelativeLayout) view.findViewById(R.id.text_size);
        rl_text_size.setOnClickListener(this);
        m_collection = (TextView) view.findViewById(R.id.mycollection);
        m_share = (TextView) view.findViewById(R.id.night_mode);
        m_collection.setOnClickListener(this);
        m_share.setOnClickListener(this);
        message_center = (RelativeLayout) view
                .findViewById(R.id.message_center);
        message_center.setOnClickListener(this);
        m_clear = (RelativeLayout) view.findViewById(R.id.clear);
        m_clear.setOnClickListener(this);
        my_collection = (RelativeLayout) view.findViewById(R.id.my_collection);
        my_collection.setOnClickListener(this);
        linLoginRegister = (RelativeLayout) view
                .findViewById(R.id.lin_login_register);
        tvAuthorName = (TextView) view.findViewById(R.id.author_name);
        switchBtn = (ImageView) view.findViewById(R.id.iv_switch);
        switchOn = (ImageView) view.findViewById(R.id.iv_switch_btn_on);
        switchOff = (ImageView) view.findViewById(R.id.iv_switch_btn_off);
        // Push switch: each tap persists the new stopped flag first, then updates the switch
        // images, then changes the push SDK state only if it differs.
        switchBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Turning off: if the SDK already reports push stopped, stopPush is skipped, but
                // the same toast is shown either way.
                if (isBtnOn) {
                    isBtnOn = false;
                    SharePreferences.setIspushstopped(getActivity(), true);
                    switchBtn.setImageResource(R.drawable.bg_switch_off);
                    switchOff.setVisibility(View.VISIBLE);
                    switchOn.setVisibility(View.GONE);
                    if (JPushInterface.isPushStopped(getActivity().getApplication())) // 已经停止推送
                    {
                        ToastFactory.getToast(getActivity(),
                                "推送已关闭").show();
                    } else { // 正在接收推送，则关闭，不接收推送
                        JPushInterface.stopPush(getActivity().getApplication());
                        ToastFactory.getToast(getActivity(),
                                "推送已关闭").show();
                    }
                } else {
                    // Turning on: resumePush is called only when the SDK reports push stopped, and
                    // the same toast is shown in both cases.
                    isBtnOn = true;
                    SharePreferences.setIspushstopped(getActivity(), false);
                    switchBtn.setImageResource(R.drawable.bg_switch_on);
                    switchOn.setVisibility(View.VISIBLE);
                    switchOff.setVisibility(View.GONE);
                    if (JPushInterface.isPushStopped(getActivity()
                            .getApplication())) { // 已经停止推送，开启推送
                        JPushInterface.resumePush(getActivity()
                                .getApplication());
                        ToastFactory.getToast(getActivity(),
                                "推送已开启").show();
                    } else { // 没有停止推送，提示已开启
                        ToastFactory.getToast(getActivity(),
                                "推送已开启").show();
                    }
                }
            }
        });
        switchBtn2 = (ImageView) view.findViewById(R.id.iv_switch2);
        switchOn2 = (ImageView) view.findViewById(R.id.iv_switch_btn_on2);
        switchOff2 = (ImageView) view.findViewById(R.id.iv_switch_btn_off2);
        // Night-mode switch. Both branches call changeViewMode, so the switch images are not
        // changed here; onResume redraws them from the stored night-mode preference.
        switchBtn2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Set before the mode change so MainActivity can tell that the change came from
                // this switch.
                MainActivity.nightChange = true;
                if (isBtnOn2) {
                    isBtnOn2 = false;
                    changeViewMode();
                } else {
                    isBtnOn2 = true;
                    changeViewMode();
                }
            }
        });
        // Login area opens the login page with request code 0; its result arrives in
        // onActivityResult.
        linLoginRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, UserLoginActivity.class);
                startActivityForResult(intent, 0);
            }
        });
        nickname = "";
        // Its click listener is attached in onResume, and only while logged in.
        m_iconHead = (ImageView) view.findViewById(R.id.author_head); // 登陆后头像
        mShareAPI = UMShareAPI.get(getActivity());
        infoListener = new ZxsUmUserinfoListener(getActivity());
        return view;
    }

    /**
     * The screen is captured into the memory cache before the switch alters the look.
     * CaptureActivity receives only the cache key, which keeps the bitmap out of the intent. The
     * order matters: capturing after the switch would store the new look, not the old one.
     */
    public void changeViewMode() {
        MemCacheHelper.getInstance().put(KEY_SCREEN_CAPTURE,
                UIUtils.captureContent(getActivity()));
        // Goes the opposite way from the current mode: when isNightMode is true, the app switches
        // to day, otherwise to night.
        if (AppApplication.getApp().isNightMode()) {
            instace.ChangeToDay();
        } else {
            instace.ChangeToNight();
        }
        Intent starter = new Intent(activity, CaptureActivity.class);
        starter.putExtra("PARAM_MEM_CACHE_KEY",
                KEY_SCREEN_CAPTURE);
        // The capture screen opens with no enter animation, and the outgoing screen fades out
        // using alpha_animation.
        starter.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(starter);
        activity.overridePendingTransition(0, R.anim.alpha_animation);
    }

    // 页面传回数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results carrying data are passed to the share API; a result with null data is
        // ignored.
        if (data != null) {
            mShareAPI.onActivityResult(requestCode, resultCode, data);
            switch (resultCode) {
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The settings text and icon share one branch that opens settings only when isLogin is
            // set, otherwise a login prompt toast.
            case R.id.setting:
            case R.id.mine_setting:
                if (isLogin) {
                    Intent intent = new Intent(activity,
                            UserSettingActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(activity, "请先登录", Toast.LENGTH_LONG).show();
                }
                break;
            // Opens settings without checking isLogin, relying on onResume making the head icon
            // visible and clickable only when logged in.
            case R.id.author_head:
                Intent intent = new Intent(getActivity(),
                        UserSettingActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.shouji_head: // 手机号登陆
                Intent intentShouji = new Intent(activity,
                        UserLoginActivity.class);
                startActivityForResult(intentShouji, 0);
                break;
            // The install check runs first for this platform only; the QQ and Sina branches call
            // getPlatformInfo directly.
            case R.id.weixin_head:
                if (isWeixinAvilible(activity)) {
                    mShareAPI.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN,
                            infoListener);
                } else {
                    ToastFactory.getToast(activity, "你还没有未安装微信应用或者你的微信版本过低，请安装最新正式版微信！").show();
                }
                break;
            case R.id.qq_head:
                mShareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.QQ,
                        infoListener);
                break;
            case R.id.weibo_head:
                mShareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.SINA,
                        infoListener);
                break;
            case R.id.mycollection:
                Intent intent1 = new Intent(activity,
                        UserMineCollectActivity.class);
                startActivity(intent1);
                break;
            case R.id.my_collection:
                getCollection();
                break;
            // The view bound as m_share carries the night_mode id, so tapping it opens the same
            // share popup as the share row.
            case R.id.night_mode:
            case R.id.tv_share_to_friends:
                uShare.initShareParam("问津.知今", "追新闻，看直播；知天下，阅津城；快来下载问津客户端。",
                        "", "http://www.app.example/wj/download.html");
                uShare.showPopupwindow();
                // The detail layout is inflated only to obtain a view to pass to showAtLocation,
                // which places the popup at the bottom centre with no offset.
                View textEntryView = LayoutInflater.from(activity).inflate(
                        R.layout.xinwen_activity_news_detailes, null);
                uShare.showAtLocation(
                        (View) textEntryView.findViewById(R.id.relate_news_detail_layout),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.message_center:
                Intent intent2 = new Intent(activity,
                        UserMyMessageActivity.class);
                startActivity(intent2);
                break;
            case R.id.text_size:
                Intent intent3 = new Intent(activity,
                        UserTextSizeActivity.class);
                // Request code 20 marks the text-size page; onActivityResult handles every request
                // code the same way.
                startActivityForResult(intent3, 20);
                break;
            case R.id.clear:
                // After clearing, the label is set to 0KB directly; onResume recomputes the real
                // size of the cache folder on the next resume.
                UniversalImageLoadTool.clearCache();
                cacheSize.setText("0KB");
                Toast.makeText(activity, "清除成功", Toast.LENGTH_LONG).show();
                break;
            case R.id.yijian:
                Intent intent5 = new Intent(activity, UserYiJianActivity.class);
                startActivity(intent5);
                break;
            case R.id.about:
                Intent intent6 = new Intent(activity, UserAboutActivity.class);
                startActivity(intent6);
                break;
            default:
                break;
        }
    }

    /**
     * 判断 user 是否安装了微信客户端
     */
    public static boolean isWeixinAvilible(Context context) {
        // Scans every installed package returned with flags 0 and returns true at the first exact
        // package-name match; a null list or no match gives false.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取显示信息用该方法
     */
    private ProgressDialog getProgressBar() {
        // Spinner style, and cancelable, so the user can dismiss it with back before onResume
        // does.
        ProgressDialog mypDialog = new ProgressDialog(activity);
        // 实例化
        mypDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mypDialog.setMessage("页面加载中，请稍后..");
        mypDialog.setIndeterminate(false);
        mypDialog.setCancelable(true);
        return mypDialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored token is read with an empty-string default, so getCollection sees an empty
        // string when no token has been saved.
        token = SharePreferences.getToken(activity, "token", "").toString();
        // The null and isShowing checks keep this from failing on later resumes, after the dialog
        // has already been dismissed.
        if (myDialog != null && myDialog.isShowing()) {
            myDialog.dismiss();
        }
        // Shows the size of the xBitmapCache folder under the app cache directory; any exception
        // is only printed, and the label keeps its previous text.
        try {
            File dbFile = new File(this.getActivity()
                    .getCacheDir()
                    .getPath()
                    + "/xBitmapCache");
            cacheSize.setText(DataCleanManager.getCacheSize(dbFile));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no stored value, night mode counts as off and the switch shows the off image.
        if (!SharePreferences.getIsNightMode(getActivity(), false)) {
            switchBtn2.setImageResource(R.drawable.bg_switch_off);
            switchOff2.setVisibility(View.VISIBLE);
            switchOn2.setVisibility(View.GONE);
        } else {
            switchBtn2.setImageResource(R.drawable.bg_switch_on);
            switchOn2.setVisibility(View.VISIBLE);
            switchOff2.setVisibility(View.GONE);
        }

        // With no stored value, push counts as not stopped and the switch shows on. isBtnOn follows
        // the stored state, so the next tap turns push the other way.
        isBtnOn = !SharePreferences.getIspushstopped(getActivity(), false);
        if (SharePreferences.getIspushstopped(getActivity(), false)) {

            switchBtn.setImageResource(R.drawable.bg_switch_off);
            switchOff.setVisibility(View.VISIBLE);
            switchOn.setVisibility(View.GONE);
        } else {

            switchBtn.setImageResource(R.drawable.bg_switch_on);
            switchOn.setVisibility(View.VISIBLE);
            switchOff.setVisibility(View.GONE);
        }

        // 登陆过后的操作
        isLogin = (Boolean) SharePreferences
                .getIsLoginApp(activity, "isLogin", false);
        // Logged in: the head icon, settings icon and name are shown, and the login prompt and
        // third-party icons are hidden.
        if (isLogin) {
            mine_setting.setVisibility(View.VISIBLE);
            m_iconHead.setVisibility(View.VISIBLE);
            m_iconHead.setClickable(true);
            m_iconHead.setOnClickListener(this);
            ll_login_heads.setVisibility(View.GONE);
            linLoginRegister.setVisibility(View.GONE);
            tvAuthorName.setVisibility(View.VISIBLE);
            // 设置用户名
            nickname = SharePreferences.getNickName(activity, "新朋友");
            if (!TextUtils.isEmpty(nickname))
                tvAuthorName.setText(nickname);
            else
                tvAuthorName.setText("新朋友");

            // 设置头像图片
            headPic = SharePreferences.getHeadimg(getActivity(), "");
            if (!TextUtils.isEmpty(headPic))
                UniversalImageLoadTool.disCirclePlay(headPic, // TODO 这里还可以对图片处理一下
                        m_iconHead, R.drawable.minehead,
                        activity);
        } else { // 未登陆操作
            // Logged out: the reverse of the branch above, with the login area and third-party
            // login icons visible.
            mine_setting.setVisibility(View.GONE);
            m_iconHead.setVisibility(View.GONE);
            linLoginRegister.setVisibility(View.VISIBLE);
            ll_login_heads.setVisibility(View.VISIBLE);
            tvAuthorName.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastFactory.getToast(activity, "分享成功").show();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastFactory.getToast(activity, "分享失败").show();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ToastFactory.getToast(activity, "分享取消").show();
    }

    /**
     * Uses the token from the last onResume: an empty token gives a login prompt, otherwise
     * MyCollectionActivity opens with the token passed as an extra.
     */
    public void getCollection() {
        if (token.isEmpty() || token.equals("")) {
            ToastFactory.getToast(activity, "请先登录").show();
        } else {

            Intent intent = new Intent(activity, MyCollectionActivity.class);
            intent.putExtra("token", token);
            activity.startActivity(intent);

        }

    }
}
