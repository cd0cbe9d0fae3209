// Stand-in for JPush's JPushInterface (the JPush client SDK is not served by any registry): the
// broadcast actions and extras a JPush receiver reads, and the stopped/resumed switch of push,
// kept in a flag for the life of the process. A test delivers a push by sending the receiver an
// intent with these actions and extras.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

    /** String: the registration id (ACTION_REGISTRATION_ID). */
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    /** String: the custom message (ACTION_MESSAGE_RECEIVED). */
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    /** int: the notification id (ACTION_NOTIFICATION_RECEIVED). */
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    /** String: the extra JSON of a message or notification. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    /** boolean: whether the connection is up (ACTION_CONNECTION_CHANGE). */
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static volatile boolean pushStopped;

    private JPushInterface() {
    }

    public static void stopPush(Context context) {
        pushStopped = true;
    }

    public static void resumePush(Context context) {
        pushStopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return pushStopped;
    }
}
