/*
 * Handles broadcasts from the JPush SDK by branching on the intent action. Registration ids,
 * received notifications, rich-push callbacks and connection changes are only logged, and custom
 * messages are passed on to a local broadcast. An opened notification is routed to a screen. Its
 * JSON extras supply a classify code and an id, which are held in instance fields between parsing
 * and routing. When the top running task belongs to packageName, the code picks a detail activity
 * directly; otherwise SplashActivity starts with the id and code as jp_id and jp_classify.
 */
package com.landevik.wenjin.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.PushReceiver;

import com.landevik.wenjin.utils.ExampleUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 集成极光推送的广播
 *
 */
public class JPReceiver extends PushReceiver {
	/**
	 * Story id from the last opened notification's extras. It is passed on as "id", or as "jp_id"
	 * through the splash screen.
	 */
	private String id;
	//不可以随便更改包名称，用以检测推送后是否当前app前台
	public static String packageName="com.landevik.wenjin";
	/**
	 * Type code from the same extras that selects the target screen. It is null after a parse
	 * failure, and null matches none of the branches below.
	 */
	private String classify;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d(" 接收Registration Id "  , ": " + regId);
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d("接收到推送下来的自定义消息: " , "" + bundle.getString(JPushInterface.EXTRA_MESSAGE) );
			processCustomMessage(context, bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d("[MyReceiver]接收到推送下来的通知" , notifactionId + "::" + JPushInterface.ACTION_NOTIFICATION_RECEIVED);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			//接收到点击后的通知
			if (bundle.getString(JPushInterface.EXTRA_EXTRA)!= null){
				try {

					// EXTRA_EXTRA must be a JSON object holding both "classify" and "id". If
					// either is missing or the JSON is malformed, no story is opened.
					JSONObject obj = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
					classify=obj.getString("classify");
					id=obj.getString("id");
				} catch (JSONException e) {
					Log.w("NN", "[MyReceiver] invalid notification extras", e);
					// With classify cleared, the foreground branch starts nothing and the splash
					// path gets jp_classify as null. id keeps whatever value it held before.
					classify = null;
				}
			}
			//获取当前正在运行的app的包名，
			ActivityManager am=(ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			// Only the top running task is inspected. Its package must equal packageName exactly,
			// or every opened notification is routed through SplashActivity instead of straight to
			// the detail screen. With no task at all the app is not in front.
			List<ActivityManager.RunningTaskInfo> tasks=am.getRunningTasks(1);
			String currentPackageName=tasks.isEmpty()?null:tasks.get(0).topActivity.getPackageName();

			// The extras are checked a second time here. A notification without extras skips all
			// routing and only shows the failure toast.
			if(bundle.getString(JPushInterface.EXTRA_EXTRA) != null){
				//如果app是当前app,进入相应新闻列表
				if (currentPackageName!=null&&currentPackageName.equals(packageName)){
					// Each code maps to one screen. "sp" and "zw" both open
					// VideoCenterXinWenDetailsActivity1, "zt" adds type "zt" and an empty isLink,
					// and "zy" opens ZhuanTiListActivity. A code not listed here does nothing.
					if ("pic".equals(classify)) {
						Intent pic = new Intent(context,
								ImgXinWenDetailsActivity.class);
						// NEW_TASK is needed to start an activity from a receiver's context.
						// CLEAR_TOP closes any activities stacked above an existing instance of
						// the target in its task.
						pic.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
								| Intent.FLAG_ACTIVITY_NEW_TASK);
						pic.putExtra("id", id);
						pic.putExtra("classify", classify);
						context.startActivity(pic);
					} else if ("sp".equals(classify)) {
						Intent sp = new Intent(context,
								VideoCenterXinWenDetailsActivity1.class);
						sp.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
								| Intent.FLAG_ACTIVITY_NEW_TASK);
						sp.putExtra("id", id);
						sp.putExtra("classify", classify);
						context.startActivity(sp);
					} else if ("zb".equals(classify)) {
						Intent zb = new Intent(context,
								SurfaceViewTestActivity.class);
						zb.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
								| Intent.FLAG_ACTIVITY_NEW_TASK);
						zb.putExtra("classify",classify);
						zb.putExtra("id", id);
						context.startActivity(zb);
					} else if ("zt".equals(classify)) {
						Intent zt = new Intent(context,
								XinWenZTDetailsActivity.class);
						zt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
								| Intent.FLAG_ACTIVITY_NEW_TASK);
						zt.putExtra("id", id);
						zt.putExtra("isLink", "");
						zt.putExtra("classify",classify);
						zt.putExtra("type","zt");
						context.startActivity(zt);
					} else if ("zy".equals(classify)) {
						Intent zy = new Intent(context,
								ZhuanTiListActivity.class);
						zy.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
								| Intent.FLAG_ACTIVITY_NEW_TASK);
						zy.putExtra("id", id);
						zy.putExtra("classify", "zy");
						zy.putExtra("type","zt");
						context.startActivity(zy);
					} else if ("tp".equals(classify)) {
						// "tp" and "hm" have no screen here; they only show a toast.
						Toast.makeText(context, "投票新闻", Toast.LENGTH_LONG)
								.show();
					} else if ("hm".equals(classify)) {
						Toast.makeText(context, "华媒新闻", Toast.LENGTH_LONG)
								.show();
					} else if ("zw".equals(classify)) {
						Intent zw = new Intent(context,
								VideoCenterXinWenDetailsActivity1.class);
						zw.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
								| Intent.FLAG_ACTIVITY_NEW_TASK);
						zw.putExtra("id", id);
						zw.putExtra("classify", classify);
						context.startActivity(zw);
					}
				}else{
					//否则启动splash然后打开相应新闻列表
					Intent launchIntent = new Intent(context,
							SplashActivity.class);
					// The code and id are sent under jp_ keys, and either one may be null. With
					// RESET_TASK_IF_NEEDED, launching into an existing task resets it the way a
					// launcher start would.
					launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
					launchIntent.putExtra("jp_id",id);
					launchIntent.putExtra("jp_classify",classify);
					context.startActivity(launchIntent);
				}

			}else
				Toast.makeText(context, "获取消息失败", Toast.LENGTH_LONG)
						.show();
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d("NN", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			// Defaults to false when the SDK leaves the extra out.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w("NN", "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
		} else {
			Log.d("NN", "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}
	// send msg to MainActivity
	private void processCustomMessage(Context context, Bundle bundle) {
		// A static flag decides whether the message is forwarded. When it is false, the message
		// has only been logged by onReceive.
		if (MainActivity.isForeground) {
			String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
			Intent msgIntent = new Intent("com.landevik.wenjin.activity.MESSAGE_RECEIVED_ACTION");
			msgIntent.putExtra("message", message);
			// Extras are attached only when they parse to a non-empty JSON object. An empty "{}"
			// or text that is not valid JSON leaves the intent carrying the message alone.
			if (!ExampleUtil.isEmpty(extras)) {
				try {
					JSONObject extraJson = new JSONObject(extras);
					if (extraJson != null && extraJson.length() > 0) {
						msgIntent.putExtra("extras", extras);
					}
				} catch (JSONException e) {

				}

			}
			// Sent as an implicit broadcast by action string. Any receiver registered for that
			// action gets "message" and, if present, "extras".
			context.sendBroadcast(msgIntent);
		}
	}
}
