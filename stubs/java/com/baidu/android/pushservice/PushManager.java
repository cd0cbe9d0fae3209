// Stand-in for Baidu push's PushManager (the Baidu push SDK is not served by any registry). There
// is no push service to start, so startWork records its call (getStartedApiKey, getStartedLoginType)
// for tests. The bind result comes, as with the service, as a PushMessageReceiver intent.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

    private static volatile String startedApiKey;
    private static volatile int startedLoginType;

    private PushManager() {
    }

    public static void startWork(Context context, int loginType, String apiKey) {
        startedLoginType = loginType;
        startedApiKey = apiKey;
    }

    /** The api key of the last startWork, or null before any. */
    public static String getStartedApiKey() {
        return startedApiKey;
    }

    /** The login type of the last startWork. */
    public static int getStartedLoginType() {
        return startedLoginType;
    }
}
