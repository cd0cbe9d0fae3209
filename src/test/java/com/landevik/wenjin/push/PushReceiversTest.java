/*
 * Feeds JPReceiver and BDPushReceiver hand-built intents with the actions and extras their push
 * SDKs use. It then checks what follows: the next started activity, a notification's content
 * intent, a sent broadcast, a started service, or stored login and channel preferences. Whether
 * the app counts as in front is set through the ActivityManager shadow. topTask puts a task of the
 * app's package on top, and setProcesses can mark the process cached. Tests that set neither get
 * the no-task path, which opens SplashActivity first and is walked through with throughSplash.
 * Helpers build the intents (opened, clicked, baiduMessage, kick) and read the results (notified,
 * throughSplash, webPage, registered).
 */
package com.landevik.wenjin.push;

import static com.landevik.wenjin.TestUi.idle;
import static com.landevik.wenjin.TestUi.loaded;
import static com.landevik.wenjin.TestUi.open;
import static com.landevik.wenjin.TestUi.read;
import static com.landevik.wenjin.TestUi.story;
import static com.landevik.wenjin.TestUi.waitFor;
import static com.landevik.wenjin.TestUi.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import cn.jpush.android.api.JPushInterface;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.landevik.wenjin.R;
import com.landevik.wenjin.TestServer;
import com.landevik.wenjin.activity.JPReceiver;
import com.landevik.wenjin.activity.MainActivity;
import com.landevik.wenjin.activity.MyMessageActivity;
import com.landevik.wenjin.activity.SplashActivity;
import com.landevik.wenjin.activity.UserLoginActivity;
import com.landevik.wenjin.activity.WebAdvertisementDetailsActivity;
import com.landevik.wenjin.activity.XinWenDetailsActivity;
import com.landevik.wenjin.activity.XinWenWebDetailsActivity;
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
import org.robolectric.shadows.ShadowToast;

/** Push deliveries (JPush, Baidu push): the receivers get the intents their SDKs would send. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiversTest {

	/**
	 * Prefix of the article JSON addresses sent by clicked(); the id and ".json" are appended per
	 * test.
	 */
	private static final String NEWS = "http://news.example/wj/wenjinapp2017/news/toutiao/content/";
	/**
	 * Prefix of the video addresses that story() returns for video pushes; tests append the id and
	 * ".mp4".
	 */
	private static final String VIDEO = "http://video.news.example/vod/";

	private Application app;

	@Before
	public void setUp() {
		TestServer.start();
		// The Robolectric application used as the receivers' context and for every shadow lookup
		// in this class.
		app = RuntimeEnvironment.getApplication();
	}

	// ---- JPush

	@Test
	public void articleAndVideoNoticesShowTheirStoryWhenTheAppIsInFront() {
		// Marks a task of this app's package as the top task, so the receiver treats the app as
		// running and opens the story without the splash.
		topTask(app.getPackageName());
		new JPReceiver().onReceive(app, opened("zw", "10101"));
		// For an article notice story returns null, while for a video notice it returns the video
		// address. The two asserts check each kind in turn.
		assertNull(story(waitForStart(), "海河沿岸新添十公里滨水步道"));
		new JPReceiver().onReceive(app, opened("sp", "20201"));
		assertEquals(VIDEO + "20201.mp4", story(waitForStart(), "视频：一分钟看懂新版政务服务"));
	}

	@Test
	public void noticeOpenedWithNoTaskOfTheAppGoesThroughSplashToItsStory() {
		// No task is set here, so the receiver goes to SplashActivity first, and throughSplash
		// passes it on to the screen that comes next.
		new JPReceiver().onReceive(app, opened("zw", "10101"));
		// The splash hands over to MainActivity, and opening that screen with the handed-over
		// intent starts the story.
		open(MainActivity.class, throughSplash(waitForStart()));
		story(waitForStart(), "海河沿岸新添十公里滨水步道");
		new JPReceiver().onReceive(app, opened("sp", "20201"));
		open(MainActivity.class, throughSplash(waitForStart()));
		assertEquals(VIDEO + "20201.mp4", story(waitForStart(), "视频：一分钟看懂新版政务服务"));
	}

	@Test
	public void customMessageIsHandedToTheMainScreen() {
		// MainActivity must exist so its broadcast receiver is registered; otherwise the receivers
		// check at the end would fail.
		Robolectric.buildActivity(MainActivity.class).setup();
		Intent message = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
		message.putExtra(JPushInterface.EXTRA_MESSAGE, "今晚有直播");
		new JPReceiver().onReceive(app, message);
		// The custom message is passed on as the last broadcast the application sent.
		Intent sent = last(shadowOf(app).getBroadcastIntents());
		assertEquals(MainActivity.MESSAGE_RECEIVED_ACTION, sent.getAction());
		assertEquals("今晚有直播", sent.getStringExtra("message"));
		// Checks that a registered receiver matches the broadcast, so it actually reaches the main
		// screen.
		assertFalse(shadowOf(app).getReceiversForIntent(sent).isEmpty());
	}

	// ---- Baidu push

	@Test
	public void bindStoresTheChannelIdAndRegistersIt() {
		Intent bind = new Intent(PushMessageReceiver.ACTION_RECEIVE);
		bind.putExtra("method", "method_bind");
		// The bind result arrives as the "channel_id" extra of an intent whose "method" is
		// method_bind.
		bind.putExtra("channel_id", "3700000000000000001");
		new BDPushReceiver().onReceive(app, bind);
		// The id is stored under "channelId"; the default "0" would show up here if nothing were
		// stored.
		assertEquals("3700000000000000001", SharePreferences.getChannelId(app, "channelId", "0"));
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(BindChannelIdService.class.getName(), service.getComponent().getClassName());
		assertEquals("3700000000000000001", service.getStringExtra("channelId"));
		// Robolectric only records the service start, so the service is created and given a start
		// command by hand to make it post the id.
		Robolectric.buildService(BindChannelIdService.class, service).create().startCommand(0, 1);
		// registered() reads the server's stored channel ids; the condition is rechecked until the
		// new id is among them.
		waitFor(() -> registered().has("3700000000000000001"));
	}

	@Test
	public void messageNoticeOpensTheMessagesOrTheLogin() {
		// The message has type "1" and userid "-1" while nobody is logged in, and notification 0
		// then opens the login screen.
		baiduMessage("{\"title\":\"新消息\",\"description\":\"你有一条回复\",\"custom_content\":{\"type\":\"1\",\"userid\":\"-1\"}}");
		assertEquals(UserLoginActivity.class.getName(), notificationTarget(0));
		logIn("10001");
		baiduMessage("{\"title\":\"新消息\",\"description\":\"你有一条回复\",\"custom_content\":{\"type\":\"1\",\"userid\":\"10001\"}}");
		// With user 10001 logged in and the message addressed to that user, the same notification
		// opens the messages screen instead.
		assertEquals(MyMessageActivity.class.getName(), notificationTarget(0));
	}

	@Test
	public void kickedUserIsLoggedOutAndAskedToLogInAgain() {
		logIn("10001");
		// A running MainActivity gives the receiver a screen to show the alert dialog on.
		Robolectric.buildActivity(MainActivity.class).setup();
		baiduMessage(kick("10001"));
		assertEquals(false, SharePreferences.getIsLoginApp(app, "isLogin", true));
		// Logging out also empties the stored token, not just the isLogin flag.
		assertEquals("", SharePreferences.getToken(app, "token", ""));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void kickedInTheBackgroundGetsANotificationToLogIn() {
		logIn("10001");
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
		// IMPORTANCE_CACHED puts the process in the background, so the kick is shown as a
		// notification rather than a dialog.
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
		baiduMessage(kick("10001"));
		assertEquals(false, SharePreferences.getIsLoginApp(app, "isLogin", true));
		// This notification uses id 2, unlike the message notices at id 0.
		assertEquals(UserLoginActivity.class.getName(), notificationTarget(2));
	}

	@Test
	public void kickOfAnotherUserKeepsTheLogin() {
		logIn("10001");
		// The kick names user 10002 while 10001 is logged in, so neither the login state nor the
		// dialog changes.
		baiduMessage(kick("10002"));
		assertEquals(true, SharePreferences.getIsLoginApp(app, "isLogin", false));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void twoPushesInARowEachOpenTheirOwnArticle() {
		topTask(app.getPackageName());
		clicked(NEWS + "10101.json");
		// Each click starts a screen, and the queued start is taken off each time so the next one
		// can be told apart.
		waitForStart();
		clicked(NEWS + "10102.json");
		waitForStart();
		// After two clicks, notification 0 opens the second article, so the later push's intent is
		// the one it carries.
		XinWenDetailsActivity article = open(XinWenDetailsActivity.class, notified(0));
		assertTrue(shadowOf(loaded(article)).getLastLoadDataWithBaseURL().data.contains("<h1>地铁新线年内开通试运营</h1>"));
	}

	@Test
	public void webPagePushShowsItsPageThroughTheSplashAndWhenTheAppRuns() {
		String page = "http://www.news-portal.example/wj/web/10107.html";
		// No task is set yet, so this first click goes through the splash before reaching the web
		// page screen.
		clicked(NEWS + "10107.json");
		assertEquals(page, webPage(throughSplash(waitForStart())));
		// Once the app's task is on top, the same push opens the web page screen directly.
		topTask(app.getPackageName());
		clicked(NEWS + "10107.json");
		assertEquals(page, webPage(waitForStart()));
		// This item's data leads to the advertisement details screen, which loads its own page
		// address.
		clicked(NEWS + "10108.json");
		assertEquals("http://www.news-portal.example/wj/web/ad_10108.html",
				shadowOf((WebView) open(WebAdvertisementDetailsActivity.class, waitForStart()).findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void clickedNoticeWithoutAUrlOpensNothing() {
		Intent intent = new Intent(PushMessageReceiver.ACTION_NOTIFICATION_CLICK);
		intent.putExtra("title", "问津");
		intent.putExtra("description", "新闻推送");
		// custom_content is an empty JSON object, so the click carries no address to open.
		intent.putExtra("custom_content", "{}");
		new BDPushReceiver().onReceive(app, intent);
		// idle runs the receiver's posted work so the toast is raised before it is read.
		idle();
		// The start queue is empty, so no screen was opened for the click.
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals("获取消息失败", ShadowToast.getTextOfLatestToast());
	}

	// ---- helpers

	private void topTask(String pkg) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		// The top and base activity are one component in the given package; the ".Top" class name
		// is only there to complete the component.
		task.topActivity = new ComponentName(pkg, pkg + ".Top");
		task.baseActivity = task.topActivity;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
	}

	private static Intent opened(String classify, String id) {
		Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
		// EXTRA_EXTRA carries the JSON with the item's classify and id. Tests use "zw" with an
		// article id and "sp" with a video id.
		intent.putExtra(JPushInterface.EXTRA_EXTRA, "{\"classify\":\"" + classify + "\",\"id\":\"" + id + "\"}");
		return intent;
	}

	/** Logs a user in the way the login screen stores it. */
	private void logIn(String userId) {
		// Sets the login flag, token, user id and the user_info entry, the same four values the
		// receivers read back.
		SharePreferences.setIsLoginApp(app, "isLogin", true);
		SharePreferences.setToken(app, "token-" + userId);
		SharePreferences.setUserId(app, userId);
		SharePreferences.set(app, "user_info", "userId", userId);
	}

	private static String kick(String userId) {
		// A kick is a type "0" message naming the user under "id", while message notices use type
		// "1" with "userid".
		return "{\"title\":\"下线通知\",\"description\":\"账号在别处登录\",\"custom_content\":{\"type\":\"0\",\"id\":\"" + userId + "\"}}";
	}

	private void baiduMessage(String json) {
		Intent intent = new Intent(PushMessageReceiver.ACTION_MESSAGE);
		intent.putExtra("message_string", json);
		new BDPushReceiver().onReceive(app, intent);
		// Runs posted work so notifications, dialogs and preference writes finish before the test
		// checks them.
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
		// The class name of the component the notification's content intent opens.
		return notified(id).getComponent().getClassName();
	}

	/** The intent the notification with this id opens when tapped. */
	private Intent notified(int id) {
		Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
		// Fails clearly when no notification with this id was posted, instead of throwing a
		// NullPointerException on the next line.
		assertNotNull(n);
		// The shadow of the PendingIntent keeps the intent it wraps, which is what a tap would
		// send.
		return shadowOf(n.contentIntent).getSavedIntent();
	}

	/** Lets the splash a push started hand over as a returning reader skips its ad; answers the screen it opens. */
	private Intent throughSplash(Intent push) {
		// Fails at once if the push did not open the splash, before the splash flow runs.
		assertEquals(SplashActivity.class.getName(), push.getComponent().getClassName());
		// Written with commit() so the splash reads the "flag" value as soon as it is created.
		app.getSharedPreferences("welcome", Context.MODE_PRIVATE).edit().putString("flag", "BBB").commit();
		// Grants the four permissions before the splash opens.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		SplashActivity splash = open(SplashActivity.class, push);
		// The view may appear or get its listener only after loading, so both are checked before
		// clicking.
		waitFor(() -> splash.findViewById(R.id.my_tasks_view) != null && splash.findViewById(R.id.my_tasks_view).hasOnClickListeners());
		splash.findViewById(R.id.my_tasks_view).performClick();
		// The intent the splash starts after the click, so callers can open or inspect the next
		// screen.
		return waitForStart();
	}

	/** The url the web page screen a push started loads. */
	private String webPage(Intent started) {
		assertEquals(XinWenWebDetailsActivity.class.getName(), started.getComponent().getClassName());
		// Opens the web page screen from the intent and returns the last address its web view was
		// told to load.
		return shadowOf((WebView) open(XinWenWebDetailsActivity.class, started).findViewById(R.id.web_view)).getLastLoadedUrl();
	}

	/** The push channel ids the server keeps. */
	private static JSONObject registered() {
		try {
			// Returns the server's channel id list as a JSON object, keyed by channel id.
			return new JSONObject(read("http://stub.example/stubserver/pushchannels"));
		} catch (Exception e) {
			// Checked exceptions are rethrown as AssertionError, so the method can be called
			// inside a waitFor condition with no exception handling.
			throw new AssertionError(e);
		}
	}

	private static <T> T last(java.util.List<T> list) {
		// An empty list makes list.get(-1) throw an IndexOutOfBoundsException.
		return list.get(list.size() - 1);
	}
}
