/*
 * Handles Baidu push events. A successful bind stores the channel id and starts
 * BindChannelIdService. Pass-through messages are parsed into BDPushMessage: type "1" posts a
 * notification to the targeted users, and type "0" may force the current user out. Notification
 * clicks parse the custom content for a URL. JSON URLs are fetched into the shared ztBean, which
 * goTo then reads to pick a detail screen or the splash screen. isAppRunning is set during the
 * click and read by goTo, so goTo must only run after both the fetch and the running-task scan.
 */
package com.landevik.wenjin.receiver;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.landevik.wenjin.R;
import com.landevik.wenjin.activity.MyMessageActivity;
import com.landevik.wenjin.activity.SplashActivity;
import com.landevik.wenjin.activity.UserLoginActivity;
import com.landevik.wenjin.activity.VideoXinWenDetailsActivity;
import com.landevik.wenjin.activity.WebAdvertisementDetailsActivity;
import com.landevik.wenjin.activity.XinWenDetailsActivity;
import com.landevik.wenjin.activity.XinWenWebDetailsActivity;
import com.landevik.wenjin.activity.YingXiangZBDetailsActivity;
import com.landevik.wenjin.app.AppManager;
import com.landevik.wenjin.bean.BDPushMessage;
import com.landevik.wenjin.bean.CustomContent;
import com.landevik.wenjin.bean.zutu.ZutuBean;
import com.landevik.wenjin.service.BindChannelIdService;
import com.landevik.wenjin.utils.CallBackResponseContent;
import com.landevik.wenjin.utils.SharePreferences;
import com.landevik.wenjin.utils.ToastFactory;
import com.landevik.wenjin.utils.XutilsRequestUtil;
import com.google.gson.Gson;

import java.util.List;
import java.util.Stack;

import org.json.JSONObject;

/**
 * 百度推送消息监听器
 */
public class BDPushReceiver extends PushMessageReceiver {
    /**
     * Filled field by field in the detail-fetch callback of onNotificationClicked and read only by
     * goTo. As an instance field, values from an earlier click remain until overwritten.
     */
    private ZutuBean ztBean = new ZutuBean();

    @Override
    public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
        String responseString = "onBind errorCode=" + errorCode + " appid="
                + appid + " userId=" + userId + " channelId=" + channelId
                + " requestId=" + requestId;
        Log.e("BDPushReceiver", responseString);
        // The channel id is saved under the key "channelId", which ZxsUmUserinfoListener reads to
        // build its device code, and it is also passed to the service as an extra.
        if (errorCode == 0) {//绑定成功
            Log.i("BDPushReceiver", "绑定成功");
            Intent intent = new Intent(context, BindChannelIdService.class);
            intent.putExtra("channelId", channelId);
            SharePreferences.setChannelId(context, "channelId", channelId);
            context.startService(intent);
        } else {//绑定失败
            Log.e("BDPushReceiver", "bind baidu push service fail, errorCode=" + errorCode);
        }
    }

    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        if (errorCode == 0) {
            Log.e("BDPushReceiver", "解绑成功");
        }
    }

    @Override
    public void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId) {
        // 未使用
    }

    @Override
    public void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId) {
        // 未使用
    }

    @Override
    public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
        // 未使用
    }

    /**
     * 接收透传消息的函数。
     *
     * @param context
     * @param message             推送的消息
     * @param customContentString 自定义内容,为空或者json字符串
     */
    @Override
    public void onMessage(Context context, String message, String customContentString) {
        Log.e("BDPushReceiver", "message:" + message + "    customContentString:" + customContentString);
        // An empty message is ignored. Any exception from parsing or handling, including malformed
        // JSON, ends in a toast, not a crash.
        if (!TextUtils.isEmpty(message)) {
            try {
                BDPushMessage bdPushMessage = new Gson().fromJson(message, BDPushMessage.class);
                if (bdPushMessage != null) {
                    // Constant-first equals keeps a null msgType from throwing; types other than
                    // "1" and "0" are dropped silently.
                    if ("1".equals(bdPushMessage.getMsgType())) {
                        showMsgNotify(context, bdPushMessage);

                    } else if ("0".equals(bdPushMessage.getMsgType())) {//Type = 1为消息提醒，0为重登提醒
                        checkKick(context, bdPushMessage);

                    }
                }
            } catch (Exception e) {
                ToastFactory.getToast(context, "message parse error").show();
            }
        }
    }

    //消息的目标用户包含当前用户时显示通知
    private void showMsgNotify(Context context, BDPushMessage bdPushMessage) {

        //检测消息的目标用户是否是当前登录的用户
        String[] userIds = bdPushMessage.getUserIds();
        // The current user id is read from the "user_info" store; it is empty when nobody is
        // logged in.
        String mUserId = SharePreferences.get(context, "user_info", "userId", "").toString();
        // A message with a null or empty target list never produces a notification.
        if (userIds == null || userIds.length <= 0) {
            return;
        }
        boolean show = false;
        // A logged-out device shows every targeted message, as well as the "-1" broadcast.
        // Otherwise ids must match exactly: for targets ["12","34"] and mUserId "34" the loop sets
        // show to true, while mUserId "5" shows nothing.
        if ("".equals(mUserId) || (userIds.length == 1 && "-1".equals(userIds[0]))) {//所有人都参与
            show = true;
        } else {//判断当前用户是否是通知目标
            for (String id : userIds) {
                if (mUserId.equals(id)) {
                    show = true;
                    break;
                }
            }
        }
        if (show) {
            //消息通知有两种情况，一种是跳登录页，另一个跳消息列表页
            String token = SharePreferences.getToken(context, "token", "").toString();
            Intent intent;
            //检查用户是否登录
            if (TextUtils.isEmpty(token)) {
                intent = new Intent(context.getApplicationContext(), UserLoginActivity.class);
            } else {
                intent = new Intent(context.getApplicationContext(), MyMessageActivity.class);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // FLAG_ONE_SHOT makes this pending intent usable only once. Notification id 0 is
            // shared with goTo, so either one replaces the other's visible notification.
            PendingIntent pdIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            showNotify(context, 0, bdPushMessage, pdIntent);
        }
    }

    //检查当前登录用户是否被踢下线
    private void checkKick(Context context, BDPushMessage bdPushMessage) {
        // A kick happens only when a user id is stored and equals kickUserId exactly; a null
        // kickUserId never matches.
        String kickUserId = bdPushMessage.getKickUserId();
        String userId = SharePreferences.getUserId(context, "");
        if (!"".equals(userId)) {
            if (userId.equals(kickUserId)) {//说明被服务器踢了
                doKick(context, bdPushMessage);
            }
        }
    }

    private void doKick(Context context, BDPushMessage kickMessage) {
        //清除登录标识；前台时弹框提示用户是否重新登录，后台时退出所有页面并通知用户重新登录
        clearLoginIdentify(context);
        Stack<Activity> activities = AppManager.getAppManager().getStack();

        // The last element of AppManager's stack is treated as the top activity and hosts the
        // dialog. In the foreground with an empty stack, only the clearing above takes effect.
        if (AppManager.isAppForeground(context)) {//应用是前台状态
            if (activities.size() > 0) {
                final Activity topActivity = activities.get(activities.size() - 1);
                if (topActivity != null) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(topActivity);
                    dialogBuilder.setTitle(kickMessage.getTitle());
                    dialogBuilder.setMessage(kickMessage.getDescription());
                    // Not cancelable, so the user must choose one of the two buttons; both end by
                    // finishing every activity AppManager tracks.
                    dialogBuilder.setCancelable(false);
                    dialogBuilder.setPositiveButton("恢复登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The login screen is started before the tracked activities are
                            // finished.
                            Intent intent = new Intent(topActivity, UserLoginActivity.class);
                            topActivity.startActivity(intent);
                            AppManager.getAppManager().finishAllActivity();
                            return;
                        }
                    });
                    dialogBuilder.setNegativeButton("忽略并退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppManager.getAppManager().finishAllActivity();
                            return;
                        }
                    });
                    AlertDialog alertDialog = dialogBuilder.create();
                    alertDialog.show();
                }
            }
        } else {//应用为后台状态,退出所有的Activity，并通过通知跳转登录页
            // In the background, activities are finished without a prompt. Notification id 2 and
            // request code 1 keep this kick notice apart from message notifications, which use id
            // 0.
            if (activities.size() > 0) {
                AppManager.getAppManager().finishAllActivity();
            }
            Intent intent = new Intent(context.getApplicationContext(), UserLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pdIntent = PendingIntent.getActivity(context.getApplicationContext(), 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            showNotify(context, 2, kickMessage, pdIntent);
        }
    }

    /**
     * Each notification is auto-cancelled on tap and uses default sound, vibration and lights.
     * Posting again with the same notifyId replaces the earlier notification.
     */
    private void showNotify(Context context, int notifyId, BDPushMessage bdPushMessage, PendingIntent pdIntent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(context.getApplicationContext());
        notifyBuilder.setContentTitle(bdPushMessage.getTitle());
        notifyBuilder.setContentText(bdPushMessage.getDescription());
        notifyBuilder.setSmallIcon(R.drawable.shape_version_update);
        notifyBuilder.setAutoCancel(true);
        notifyBuilder.setContentIntent(pdIntent);
        notifyBuilder.setDefaults(Notification.DEFAULT_ALL);//开启默认效果
        //通过通知管理器来发起通知
        notificationManager.notify(notifyId, notifyBuilder.build());
    }

    /**
     * Only the login flag, token and user id are cleared; other stored profile values stay as they
     * are.
     */
    private void clearLoginIdentify(Context context) {
        SharePreferences.setIsLoginApp(context, "isLogin", false);
        SharePreferences.setToken(context, "token", "");
        SharePreferences.set(context, "user_info", "userId", "");
    }

    @Override
    public void onNotificationClicked(Context context, String title, String description, final String customContentString) {
        // Scans up to 100 running tasks and sets isAppRunning when any task has this package as
        // its top or base activity. The flag is never reset to false here, so once set it stays
        // true for this receiver instance.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
        String MY_PKG_NAME = "com.landevik.wenjin";
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.topActivity.getPackageName().equals(MY_PKG_NAME) || info.baseActivity.getPackageName().equals(MY_PKG_NAME)) {
                isAppRunning = true;
                break;
            }
        }
        // Title, description and custom content must all be non-null. The custom content must then
        // parse to a CustomContent with a URL.
        if (title != null && description != null && customContentString != null) {
            CustomContent bundle = new Gson().fromJson(customContentString, CustomContent.class);
            if (bundle == null || bundle.getUrl() == null) {
                ToastFactory.getToast(context, "获取消息失败").show();
                return;
            }
            String url = bundle.getUrl();
            // A URL containing ".json" is fetched and routed through goTo. Any other URL is opened
            // directly: in WebAdvertisementDetailsActivity when the app is running, or through
            // SplashActivity with source "XML" otherwise.
            if (bundle.getUrl().contains(".json")) {
                XutilsRequestUtil.requestParamsData(url, new CallBackResponseContent() {
                    @Override
                    public void getResponseContent(String result) throws Exception {
                        JSONObject obj = new JSONObject(result);
                        // Every field is read with getString, so a missing key throws before goTo
                        // runs and no screen opens.
                        JSONObject obj1 = (JSONObject) obj.get("datas");
                        ztBean.setCid(obj1.getString("cid"));
                        ztBean.setDocid(obj1.getString("docid"));
                        ztBean.setCname(obj1.getString("cname"));
                        ztBean.setTitle(obj1.getString("title"));
                        ztBean.setType(obj1.getString("type"));
                        ztBean.setSource(obj1.getString("source"));
                        ztBean.setImgurl(obj1.getString("imgurl"));
                        ztBean.setShareimg(obj1.getString("shareimg"));
                        ztBean.setShareLink(obj1.getString("sharelink"));
                        ztBean.setUpdatedate(obj1.getString("updatedate"));
                        ztBean.setBody(obj1.getString("body"));
                        ztBean.setWebUrl(obj1.getString("weburl"));
                        ztBean.setVideoUrl(obj1.getString("videourl"));

                        // goTo runs only after all ztBean fields are set, because it reads them to
                        // choose the target screen.
                        goTo(context, bundle.getUrl(), title, description);
                    }

                    @Override
                    public void getFailContent(String result) {
                        // A failed fetch is only logged; no activity or notification follows.
                        Log.e("AAAAAEE", result.toString());

                    }
                });
            } else {
                if(isAppRunning) {
                    Intent intent = new Intent();
                    intent.setClass(context, WebAdvertisementDetailsActivity.class);
                    intent.putExtra("url", bundle.getUrl());
                    intent.putExtra("source", "BDPush");
                    // NEW_TASK is required because the start comes from a receiver context, not an
                    // activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }else{
                    Intent intent = new Intent();
                    intent.setClass(context, SplashActivity.class);
                    intent.putExtra("url", bundle.getUrl());
                    intent.putExtra("source", "XML");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                }
            }
        } else {
            ToastFactory.getToast(context, "获取消息失败").show();
        }
    }
    /**
     * Written by the task scan in onNotificationClicked and read by goTo and the non-JSON branch
     * to choose between direct detail screens and the splash screen.
     */
    boolean isAppRunning = false;

    private void goTo(Context context, String url, String title, String description) {
        PendingIntent pendingIntent = null;
        Intent intent = new Intent();
        // 网页 and 广告 items open their web page, as the list screens do.
        if ("网页".equals(ztBean.getType()) || "广告".equals(ztBean.getType())) {
            url = ztBean.getWebUrl();
        }
        // With an empty type, the video URL decides the screen. For example, type "" with videourl
        // "a.mp4" opens YingXiangZBDetailsActivity with id and videourl; an empty videourl opens
        // XinWenDetailsActivity. Non-empty types must match exactly, and unknown ones fall back to
        // XinWenDetailsActivity.
        if (isAppRunning) {
            //应用正在运行，按新闻类型打开对应详情页
            String type = ztBean.getType();
            if (type.isEmpty()) {
                if (ztBean.getVideoUrl().isEmpty()) {
                    intent.setClass(context, XinWenDetailsActivity.class);
                } else {
                    intent.setClass(context, YingXiangZBDetailsActivity.class);
                    intent.putExtra("id", ztBean.getDocid());
                    intent.putExtra("videourl", ztBean.getVideoUrl());
                }
            } else {
                if ("视频".equals(type)) {
                    intent.setClass(context, VideoXinWenDetailsActivity.class);

                } else if ("直播".equals(type)) {
                    intent.setClass(context, YingXiangZBDetailsActivity.class);
                    intent.putExtra("id", ztBean.getDocid());
                    intent.putExtra("videourl", ztBean.getVideoUrl());

                } else if ("图集".equals(type)) {
                    intent.setClass(context, XinWenDetailsActivity.class);

                } else if ("图文".equals(type)) {
                    intent.setClass(context, XinWenDetailsActivity.class);

                } else if ("网页".equals(type)) {
                    intent.setClass(context, XinWenWebDetailsActivity.class);
                    intent.putExtra("title", ztBean.getTitle());
                    intent.putExtra("shareImg", ztBean.getShareimg());
                    intent.putExtra("doCid", ztBean.getDocid());
                    intent.putExtra("cid", ztBean.getCid());
                    intent.putExtra("cname", ztBean.getCname());
                    intent.putExtra("updatedate", ztBean.getUpdatedate());
                } else if ("广告".equals(type)) {
                    intent.setClass(context, WebAdvertisementDetailsActivity.class);

                } else {
                    intent.setClass(context, XinWenDetailsActivity.class);
                }

            }

            // Every screen in the running case gets source "Json" and the URL; for web-page and
            // advertisement items that URL has already been replaced by the web URL.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("source", "Json");
            intent.putExtra("url", url);
            context.startActivity(intent);
        } else {
            //应用未运行，从启动页启动并携带推送数据
            intent.setClass(context, SplashActivity.class);

            // When the app is not running, all detail fields travel as extras to SplashActivity
            // instead of opening a detail screen directly.
            intent.putExtra("title", ztBean.getTitle());
            intent.putExtra("doCid", ztBean.getDocid());
            intent.putExtra("cid", ztBean.getCid());
            intent.putExtra("cname", ztBean.getCname());
            intent.putExtra("updatedate", ztBean.getUpdatedate());
            if (ztBean.getImgurl().isEmpty()) {
                intent.putExtra("imageUrl", "");
            } else {
                intent.putExtra("imageUrl", ztBean.getImgurl());
            }
            if (ztBean.getShareimg().isEmpty()) {
                intent.putExtra("shareImg", "");
            } else {
                intent.putExtra("shareImg", ztBean.getShareimg());
            }
            if (ztBean.getVideoUrl().isEmpty()) {
                intent.putExtra("videourl", "");
            } else {
                intent.putExtra("videourl", ztBean.getVideoUrl());
            }
            if (ztBean.getType().isEmpty()) {
                intent.putExtra("type", "");
            } else {
                intent.putExtra("type", ztBean.getType());
            }
            intent.putExtra("source", "Json");
            intent.putExtra("url", url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        // After starting the activity directly, goTo also posts notification id 0 with the same
        // intent. FLAG_UPDATE_CURRENT puts this push's extras into the pending intent.
        pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Notification id 0 also replaces any message notification posted by showMsgNotify.
        showNotify(context, 0, title, description, pendingIntent);

    }

    @Override
    public void onNotificationArrived(Context context, String title,
                                      String description, String customContentString) {
        // Arrival is only logged; the foreground check that follows does nothing.
        String notifyString = "onNotificationArrived  title=\"" + title
                + "\" description=\"" + description + "\" customContent="
                + customContentString;
        Log.e(TAG, notifyString);
        if (AppManager.isAppForeground(context)) {//应用是前台状态
        }
    }

    /**
     * Same settings as the other showNotify, but it takes title and description directly, for
     * callers that hold no BDPushMessage.
     */
    private void showNotify(Context context, int notifyId, String title, String description, PendingIntent pdIntent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(context.getApplicationContext());
        notifyBuilder.setContentTitle(title);
        notifyBuilder.setContentText(description);
        notifyBuilder.setSmallIcon(R.drawable.shape_version_update);
        notifyBuilder.setAutoCancel(true);
        notifyBuilder.setContentIntent(pdIntent);
        notifyBuilder.setDefaults(Notification.DEFAULT_ALL);//开启默认效果
        //通过通知管理器来发起通知
        notificationManager.notify(notifyId, notifyBuilder.build());
    }
}
