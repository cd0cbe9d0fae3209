package com.landevik.wenjin.push;

import static com.landevik.wenjin.TestUi.idle;
import static com.landevik.wenjin.TestUi.read;
import static com.landevik.wenjin.TestUi.waitFor;
import static com.landevik.wenjin.TestUi.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.landevik.wenjin.TestServer;
import com.landevik.wenjin.activity.JPReceiver;
import com.landevik.wenjin.activity.MainActivity;
import com.landevik.wenjin.activity.MyMessageActivity;
import com.landevik.wenjin.activity.SplashActivity;
import com.landevik.wenjin.activity.SurfaceViewTestActivity;
import com.landevik.wenjin.activity.UserLoginActivity;
import com.landevik.wenjin.activity.XinWenDetailsActivity;
import com.landevik.wenjin.receiver.BDPushReceiver;
import com.landevik.wenjin.service.BindChannelIdService;
import com.landevik.wenjin.utils.SharePreferences;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Push deliveries (J40 JPush, J41 Baidu push): the receivers get the intents their SDKs would send. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiversTest {

	private static final String ARTICLE = "http://news.example/wj/wenjinapp2017/yingxiang/tupian/content/20101.json";

	private Application app;

	@Before
	public void setUp() {
		TestServer.start();
		app = RuntimeEnvironment.getApplication();
	}

	// ---- J40 JPush

	@Test
	public void j40OpenedNotificationOpensItsScreenWhenTheAppIsInFront() {
		topTask(app.getPackageName());
		new JPReceiver().onReceive(app, opened("zb", "20301"));
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(SurfaceViewTestActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("20301", started.getStringExtra("id"));
	}

	@Test
	public void openedNotificationGoesThroughSplashWhenTheAppIsNotInFront() {
		topTask("com.android.launcher");
		new JPReceiver().onReceive(app, opened("zw", "20101"));
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("20101", started.getStringExtra("jp_id"));
		assertEquals("zw", started.getStringExtra("jp_classify"));
	}

	@Test
	public void customMessageIsHandedToTheMainScreen() {
		Robolectric.buildActivity(MainActivity.class).setup();
		Intent message = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
		message.putExtra(JPushInterface.EXTRA_MESSAGE, "今晚有直播");
		new JPReceiver().onReceive(app, message);
		Intent sent = last(shadowOf(app).getBroadcastIntents());
		assertEquals(MainActivity.MESSAGE_RECEIVED_ACTION, sent.getAction());
		assertEquals("今晚有直播", sent.getStringExtra("message"));
		assertFalse(shadowOf(app).getReceiversForIntent(sent).isEmpty());
	}

	// ---- J41 Baidu push

	@Test
	public void j41BindStoresTheChannelIdAndRegistersIt() {
		Intent bind = new Intent(PushMessageReceiver.ACTION_RECEIVE);
		bind.putExtra("method", "method_bind");
		bind.putExtra("channel_id", "3700000000000000001");
		new BDPushReceiver().onReceive(app, bind);
		assertEquals("3700000000000000001", SharePreferences.getChannelId(app, "channelId", "0"));
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(BindChannelIdService.class.getName(), service.getComponent().getClassName());
		assertEquals("3700000000000000001", service.getStringExtra("channelId"));
		Robolectric.buildService(BindChannelIdService.class, service).create().startCommand(0, 1);
		waitFor(() -> registered().has("3700000000000000001"));
	}

	@Test
	public void messageNoticeOpensTheMessagesOrTheLogin() {
		baiduMessage("{\"title\":\"新消息\",\"description\":\"你有一条回复\",\"custom_content\":{\"type\":\"1\",\"userid\":\"-1\"}}");
		assertEquals(UserLoginActivity.class.getName(), notificationTarget(0));
		logIn("10001");
		baiduMessage("{\"title\":\"新消息\",\"description\":\"你有一条回复\",\"custom_content\":{\"type\":\"1\",\"userid\":\"10001\"}}");
		assertEquals(MyMessageActivity.class.getName(), notificationTarget(0));
	}

	@Test
	public void kickedUserIsLoggedOutAndAskedToLogInAgain() {
		logIn("10001");
		Robolectric.buildActivity(MainActivity.class).setup();
		baiduMessage(kick("10001"));
		assertEquals(false, SharePreferences.getIsLoginApp(app, "isLogin", true));
		assertEquals("", SharePreferences.getToken(app, "token", ""));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void kickedInTheBackgroundGetsANotificationToLogIn() {
		logIn("10001");
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
		baiduMessage(kick("10001"));
		assertEquals(false, SharePreferences.getIsLoginApp(app, "isLogin", true));
		assertEquals(UserLoginActivity.class.getName(), notificationTarget(2));
	}

	@Test
	public void kickOfAnotherUserKeepsTheLogin() {
		logIn("10001");
		baiduMessage(kick("10002"));
		assertEquals(true, SharePreferences.getIsLoginApp(app, "isLogin", false));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void j41TappedNotificationOpensTheArticleWhenTheAppRuns() {
		topTask(app.getPackageName());
		clicked(ARTICLE);
		Intent started = waitForStart();
		assertEquals(XinWenDetailsActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(ARTICLE, started.getStringExtra("url"));
	}

	@Test
	public void tappedNotificationGoesThroughSplashWhenTheAppIsNotRunning() {
		clicked(ARTICLE);
		Intent started = waitForStart();
		assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(ARTICLE, started.getStringExtra("url"));
		assertEquals("Json", started.getStringExtra("source"));
		assertEquals("图集", started.getStringExtra("type"));
	}

	// ---- helpers

	private void topTask(String pkg) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(pkg, pkg + ".Top");
		task.baseActivity = task.topActivity;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
	}

	private static Intent opened(String classify, String id) {
		Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
		intent.putExtra(JPushInterface.EXTRA_EXTRA, "{\"classify\":\"" + classify + "\",\"id\":\"" + id + "\"}");
		return intent;
	}

	/** Logs a user in the way the login screen stores it. */
	private void logIn(String userId) {
		SharePreferences.setIsLoginApp(app, "isLogin", true);
		SharePreferences.setToken(app, "token-" + userId);
		SharePreferences.setUserId(app, userId);
		SharePreferences.set(app, "user_info", "userId", userId);
	}

	private static String kick(String userId) {
		return "{\"title\":\"下线通知\",\"description\":\"账号在别处登录\",\"custom_content\":{\"type\":\"0\",\"id\":\"" + userId + "\"}}";
	}

	private void baiduMessage(String json) {
		Intent intent = new Intent(PushMessageReceiver.ACTION_MESSAGE);
		intent.putExtra("message_string", json);
		new BDPushReceiver().onReceive(app, intent);
		idle();
	}

	private void clicked(String url) {
		Intent intent = new Intent(PushMessageReceiver.ACTION_NOTIFICATION_CLICK);
		intent.putExtra("title", "问津");
		intent.putExtra("description", "新闻推送");
		intent.putExtra("custom_content", "{\"url\":\"" + url + "\"}");
		new BDPushReceiver().onReceive(app, intent);
	}

	private String notificationTarget(int id) {
		Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
		assertNotNull(n);
		return shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName();
	}

	/** The push channel ids the server keeps. */
	private static JSONObject registered() {
		try {
			return new JSONObject(read("http://stub.example/stubserver/pushchannels"));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private static <T> T last(java.util.List<T> list) {
		return list.get(list.size() - 1);
	}
}
