/*
 * Completes a third-party login from a Umeng user-info callback. onComplete maps the platform to a
 * numeric code and a name and collects uid, nickname and avatar URL into instance fields. It posts
 * these with device details to the login endpoint. The asynchronous response handler then reads
 * the same fields. On a "success" code it stores the session in SharePreferences and opens
 * ThirdLoginEmptyActivity; any other outcome shows a "login failed" toast.
 */
package com.landevik.wenjin.listener;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.landevik.wenjin.activity.ThirdLoginEmptyActivity;
import com.landevik.wenjin.app.AppApplication;
import com.landevik.wenjin.utils.CallBackResponseContent;
import com.landevik.wenjin.utils.SharePreferences;
import com.landevik.wenjin.utils.ToastFactory;
import com.landevik.wenjin.utils.Utils;
import com.landevik.wenjin.utils.XutilsRequestUtil;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.json.JSONObject;

public class ZxsUmUserinfoListener implements UMAuthListener {

    private Activity activity;
    private String platform;
    /**
     * Static, so the channel id is read once when the class initializes. It defaults to "0" if
     * BDPushReceiver.onBind has not stored one yet, and a later bind is not seen by this field.
     */
    private static String devcode = SharePreferences.getChannelId(AppApplication.getApp(), "channelId", "0");
    private String platformWJ;
    private String thirdLoginCode;
    private String nickName;
    private String headImg;

    public ZxsUmUserinfoListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

        // 无处理
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        // The three cases differ only in platformWJ ("0", "1", "2") and platform; all read uid,
        // name and iconurl. For any other platform the fields keep their earlier values on this
        // instance, or null on first use.
        switch (share_media) {
            case WEIXIN:
                platformWJ = "0";
                platform = "wechat";
                thirdLoginCode = map.get("uid");
                nickName = map.get("name");
                headImg = map.get("iconurl");
                break;
            case QQ:
                platformWJ = "1";
                platform = "qq";
                thirdLoginCode = map.get("uid");
                nickName = map.get("name");
                headImg = map.get("iconurl");
                break;
            case SINA:
                platformWJ = "2";
                platform = "weibo";
                thirdLoginCode = map.get("uid");
                nickName = map.get("name");
                headImg = map.get("iconurl");
                break;

        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("pidtype", platformWJ);
        params.addBodyParameter("thirduid", thirdLoginCode);
        params.addBodyParameter("name", nickName);
        Log.e("CCCCCC", String.valueOf(headImg));
        params.addBodyParameter("url", headImg);
        // The server receives the MD5 of the trimmed channel id, not the raw id.
        params.addBodyParameter("devcode", Utils.md5(devcode.trim()));
        params.addBodyParameter("devname", android.os.Build.MODEL);
        params.addBodyParameter("devos", "1");
        params.addBodyParameter("devosver", android.os.Build.VERSION.RELEASE);

            // The callback below reads nickName, headImg and platform from the instance when the
            // response arrives. A second onComplete on the same instance before then would change
            // what gets stored.
            XutilsRequestUtil.requestParamsData(params, "https://www.news.example/TrsAppServer/userLoginAndRegister/dothirdlogin.action", new CallBackResponseContent() {
                @Override
                public void getResponseContent(String result) throws Exception {
                    // The response code is read with getString. A response without "code",
                    // "token", "userid" or "expire" throws a JSONException out of this handler.
                    JSONObject object = new JSONObject(result);
                    Log.e("第三方登录的結果", object.optString("code"));
                    if (object.getString("code").equals("success")) {
                        // A successful login marks the user as logged in, stores token, user id
                        // and expiry, and flags the login as third-party. The phone number is set
                        // to empty because none comes from the platform.
                        SharePreferences.setIsLoginApp(activity, "isLogin", true);
                        SharePreferences.setToken(activity, object.getString("token"));
                        SharePreferences.setUserId(activity, object.getString("userid"));
                        SharePreferences.setExpire(activity, "expire", object.getString("expire"));
                        SharePreferences.setUserPhone(activity, "");
                        SharePreferences.setHeadimg(activity, headImg);
                        SharePreferences.setNickName(activity, nickName);
                        SharePreferences.setIsThirdLogin(activity, true);
                        Intent intent = new Intent(activity, ThirdLoginEmptyActivity.class);
                        Bundle bundle = new Bundle();
                        // The token is a String, so putSerializable stores it just like putString
                        // would.
                        bundle.putSerializable("token", object.getString("token"));
                        bundle.putString("nickName", nickName);
                        bundle.putString("headImg", headImg);
                        bundle.putString("platform", platform);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    } else {
                        ToastFactory.getToast(activity, "登录失败").show();
                    }
                }

                @Override
                public void getFailContent(String result) {
                    Log.e("登录失败", result);
                    ToastFactory.getToast(activity, "登录失败").show();
                }
            });
    }

    /**
     * Every platform error gives the same generic failure toast, without checking the throwable.
     */
    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

        ToastFactory.getToast(activity, "登录失败").show();

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        ToastFactory.getToast(activity, "登录取消").show();

    }

}
