/*
 * Handles Umeng authorization callbacks for the third-party login flow. When authorization
 * completes for WeChat, QQ or Sina, it opens ThirdLoginEmptyActivity with the platform and, for QQ
 * and Sina, the matching id taken from the result map. Errors and cancellation only show toasts.
 */
package com.landevik.wenjin.listener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.landevik.wenjin.activity.ThirdLoginEmptyActivity;
import com.landevik.wenjin.utils.ToastFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class ZxsUmAuthListener implements UMAuthListener {

    private Activity activity;
    /**
     * Reassigned on every onComplete call, so it only holds the intent from the latest
     * authorization.
     */
    Intent intent;

    public ZxsUmAuthListener(Activity activity) {
        this.activity = activity;
    }

    private UMShareAPI mShareAPI;
    private String openid;
    private String uid;

    @Override
    public void onStart(SHARE_MEDIA share_media) {

        // 无处理
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        intent = new Intent(activity, ThirdLoginEmptyActivity.class);
        Bundle bundle = new Bundle();
        // A null platform or result map shows the failure toast. A platform other than the three
        // cases below passes through the switch, so nothing is started.
        if (share_media != null && map != null) {
            switch (share_media) {
                case WEIXIN:
                    bundle.putSerializable("share_media", share_media);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    break;
                case QQ:
                    bundle.putSerializable("share_media", share_media);
                    // The result-map key differs by platform: QQ reads "openid" and Sina reads
                    // "uid". A missing key puts a null string into the bundle.
                    bundle.putString("openid", map.get("openid"));
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    break;
                case SINA:
                    bundle.putSerializable("share_media", share_media);
                    bundle.putString("uid", map.get("uid"));
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    break;

            }
        } else {
            ToastFactory.getToast(activity, "用户授权失败").show();
        }

    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        // Only QQ errors produce a toast, and it suggests QQ is missing or outdated; errors from
        // other platforms are ignored.
        if (share_media.toString().equals("QQ")) {
            ToastFactory.getToast(activity, "你未安装QQ应用或者你的QQ版本过低，请安装最新正式版QQ！").show();
        }

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        ToastFactory.getToast(activity, "授权取消").show();

    }
}
