// Stand-in for JPush's PushReceiver (the JPush client SDK is not served by any registry): the base
// of the app's JPush receiver. A subclass gets the JPushInterface actions in onReceive.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
