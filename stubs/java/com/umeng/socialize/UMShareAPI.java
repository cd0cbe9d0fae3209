// Stand-in for Umeng's UMShareAPI (the Umeng SDK is not served by any registry). There is no
// platform client to authorize with, so getPlatformInfo answers onStart then onComplete, on the
// main thread, with one fixed test account per platform: "uid" and "openid"
// ("test-<platform>-uid", e.g. test-qq-uid), "name" ("<platform>测试用户") and "iconurl"
// (http://thirdlogin.example/avatar/<platform>.png). onActivityResult has no client result to
// pass on, so it does nothing.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UMShareAPI {

    /** The action code given to UMAuthListener for getPlatformInfo. */
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        String key = platform.name().toLowerCase(Locale.ROOT);
        Map<String, String> account = new HashMap<>();
        account.put("uid", "test-" + key + "-uid");
        account.put("openid", "test-" + key + "-uid");
        account.put("name", key + "测试用户");
        account.put("iconurl", "http://thirdlogin.example/avatar/" + key + ".png");
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_GET_PROFILE, account);
        });
    }
}
