/*
 * Exercises the mine tab and the account flows by building each screen with Robolectric and
 * driving it as a user would against TestServer. The flows are SMS-code registration, login,
 * password recovery, collecting an article, messages, the settings switches, cache clearing and
 * sharing. The helpers chain: collectAsNewUser calls register, which uses askForCode to reach the
 * code screen, enters TestServer.smsCode and expects the login screen; logIn then fills and
 * submits the login form. A tap only records the screen it would open. tap or waitForStart
 * supplies that intent, and start checks its class before building the screen. Each account uses a
 * random phone number from newPhone.
 */
package com.landevik.wenjin.mine;

import static com.landevik.wenjin.TestUi.articleTitle;
import static com.landevik.wenjin.TestUi.click;
import static com.landevik.wenjin.TestUi.control;
import static com.landevik.wenjin.TestUi.idle;
import static com.landevik.wenjin.TestUi.latestPopup;
import static com.landevik.wenjin.TestUi.story;
import static com.landevik.wenjin.TestUi.tapWord;
import static com.landevik.wenjin.TestUi.waitFor;
import static com.landevik.wenjin.TestUi.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.landevik.wenjin.R;
import com.landevik.wenjin.TestServer;
import com.landevik.wenjin.activity.CaptureActivity;
import com.landevik.wenjin.activity.InformContentActivity;
import com.landevik.wenjin.activity.MainActivity;
import com.landevik.wenjin.activity.MyCollectionActivity;
import com.landevik.wenjin.activity.MyMessageActivity;
import com.landevik.wenjin.activity.MyWebViewTest;
import com.landevik.wenjin.activity.ThirdLoginEmptyActivity;
import com.landevik.wenjin.activity.UserAboutActivity;
import com.landevik.wenjin.activity.UserCopyRightActivity;
import com.landevik.wenjin.activity.UserFindPasswordOneActivity;
import com.landevik.wenjin.activity.UserFindPasswordTwoActivity;
import com.landevik.wenjin.activity.UserHttpDealActivity;
import com.landevik.wenjin.activity.UserLoginActivity;
import com.landevik.wenjin.activity.UserMineCollectActivity;
import com.landevik.wenjin.activity.UserMyMessageActivity;
import com.landevik.wenjin.activity.UserRegActivity;
import com.landevik.wenjin.activity.UserRegYanZhengActivity;
import com.landevik.wenjin.activity.UserSettingActivity;
import com.landevik.wenjin.activity.UserTextSizeActivity;
import com.landevik.wenjin.activity.UserYiJianActivity;
import com.landevik.wenjin.activity.XinWenDetailsActivity;
import com.landevik.wenjin.app.AppApplication;
import com.landevik.wenjin.bean.UserMyMessageBean;
import com.landevik.wenjin.fragment.mian.UserFragment;
import com.landevik.wenjin.utils.SharePreferences;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import cn.jpush.android.api.JPushInterface;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The mine tab and the account against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

	/**
	 * Every collect and text-size test opens this article; its articleTitle is what the collection
	 * lists must show.
	 */
	private static final String ARTICLE = "http://news.example/wj/wenjinapp2017/news/toutiao/content/10101.json";
	/**
	 * Shared by newPhone and the feedback text, so numbers and messages vary from one run to the
	 * next.
	 */
	private static final Random RANDOM = new Random();

	@Before
	public void setUp() {
		TestServer.start();
	}

	@Test
	public void registerLogInCollectSeeItInMyCollectionAndLogOut() throws Exception {
		// Leaves a logged-in user with ARTICLE as their single collection.
		collectAsNewUser();
		ActivityController<MainActivity> main = mineTab();
		// tap returns the intent the main screen started for my_collection, and start checks that
		// it targets MyCollectionActivity before building it.
		MyCollectionActivity list = start(MyCollectionActivity.class, tap(main, R.id.my_collection));
		ListView rows = ((PullToRefreshListView) list.findViewById(R.id.xw_pull_list)).getRefreshableView();
		assertEquals(articleTitle(ARTICLE), onlyRowText(rows, R.id.left_title));

		// While the user is logged in, tapping the avatar opens the settings screen, which holds
		// the logout button.
		UserSettingActivity setting = start(UserSettingActivity.class, tap(main, R.id.author_head));
		setting.findViewById(R.id.btn_logout).performClick();
		// Pausing and resuming make the mine tab reread the login state: the login box must show
		// again and the avatar must be hidden.
		main.pause().resume();
		assertEquals(View.VISIBLE, main.get().findViewById(R.id.lin_login_register).getVisibility());
		assertEquals(View.GONE, main.get().findViewById(R.id.author_head).getVisibility());
	}

	@Test
	public void recoveredPasswordLogsIn() throws Exception {
		String phone = newPhone();
		register(phone, "abc123");
		UserFindPasswordOneActivity one = Robolectric.buildActivity(UserFindPasswordOneActivity.class).setup().get();
		text(one, R.id.cet_phonenum, phone);
		// Asking for a recovery code must start the second recovery screen, which receives the
		// user name as 86, a dash and the phone number.
		one.findViewById(R.id.btn_phone_mail).performClick();
		Intent next = waitForStart();
		assertEquals(UserFindPasswordTwoActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("86-" + phone, next.getStringExtra("userName"));
		UserFindPasswordTwoActivity two = Robolectric.buildActivity(UserFindPasswordTwoActivity.class, next).setup().get();
		// TestServer.smsCode gives the code the server issued for this phone.
		text(two, R.id.cet_forget_checkcode, TestServer.smsCode(phone));
		text(two, R.id.cet_forget_new_psw, "new456");
		text(two, R.id.cet_forget_new_psw_2, "new456");
		// The confirmation field must mask what is typed.
		assertTrue(((TextView) two.findViewById(R.id.cet_forget_new_psw_2)).getTransformationMethod() instanceof PasswordTransformationMethod);
		tapWord(two.getWindow().getDecorView(), "修改密码");
		// The success panel becomes visible once the server accepts the code and the new password.
		waitFor(() -> two.findViewById(R.id.rl_find_success).getVisibility() == View.VISIBLE);
		// Only the new password is tried; the login screen finishing counts as success.
		UserLoginActivity login = logIn(phone, "new456");
		waitFor(login::isFinishing);
	}

	@Test
	public void feedbackReachesTheServer() {
		UserYiJianActivity feedback = Robolectric.buildActivity(UserYiJianActivity.class).setup().get();
		// The random suffix lets the contains check below find this run's message among any stored
		// earlier.
		String message = "字号太小 " + RANDOM.nextInt();
		View form = feedback.getWindow().getDecorView();
		((TextView) control(form, "请输入反馈意见")).setText(message);
		((TextView) control(form, "请输入联系方式")).setText("13900001111");
		// Submitting must close the form, show the success toast and leave the message in the
		// server's stored feedback.
		tapWord(form, "提交");
		waitFor(feedback::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertTrue(TestServer.feedbackMessages().contains(message));
	}

	@Test
	public void textSizeChosenIsUsedByTheArticle() {
		ActivityController<MainActivity> main = mineTab();
		tapWord(main.get().getWindow().getDecorView(), "正文字号");
		// The text-size screen is built from the intent the tap on 正文字号 started.
		UserTextSizeActivity sizes = start(UserTextSizeActivity.class, shadowOf(main.get()).getNextStartedActivity());
		tapWord(sizes.getWindow().getDecorView(), "标准");
		XinWenDetailsActivity article = Robolectric.buildActivity(XinWenDetailsActivity.class,
				new Intent().putExtra("url", ARTICLE)).setup().get();
		WebView web = article.findViewById(R.id.webview);
		// Choosing 标准 must make any article opened later set its WebView text zoom to 85.
		waitFor(() -> web.getSettings().getTextZoom() == 85);
	}

	@Test
	public void mineTabShowsTheLoginBoxThenTheStoredNickName() {
		ActivityController<MainActivity> main = mineTab();
		// A guest sees the login box and no nick name.
		assertEquals(View.VISIBLE, main.get().findViewById(R.id.lin_login_register).getVisibility());
		assertEquals(View.GONE, main.get().findViewById(R.id.author_name).getVisibility());
		tapWord(main.get().getWindow().getDecorView(), "设置");
		// Opening settings as a guest only shows a login-first toast.
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		// The login flag and nick name are written straight into SharePreferences; after pause and
		// resume the tab must show the logged-in state from them.
		SharePreferences.setIsLoginApp(main.get(), "isLogin", true);
		SharePreferences.setNickName(main.get(), "津门读者");
		main.pause().resume();
		assertEquals(View.GONE, main.get().findViewById(R.id.lin_login_register).getVisibility());
		assertEquals("津门读者", ((TextView) main.get().findViewById(R.id.author_name)).getText().toString());
		tapWord(main.get().getWindow().getDecorView(), "设置");
		UserSettingActivity setting = start(UserSettingActivity.class, shadowOf(main.get()).getNextStartedActivity());
		assertEquals("津门读者", ((TextView) setting.findViewById(R.id.tv_setting_name)).getText().toString());
		// The share entry opens a popup.
		tapWord(main.get().getWindow().getDecorView(), "分享");
		assertTrue(latestPopup().isShowing());
	}

	@Test
	public void qqIconLogsIn() {
		ActivityController<MainActivity> main = mineTab();
		main.get().findViewById(R.id.qq_head).performClick();
		// ThirdLoginEmptyActivity is built from the intent the QQ icon started and must finish by
		// itself once the login answers.
		ThirdLoginEmptyActivity empty = start(ThirdLoginEmptyActivity.class, waitForStart());
		waitFor(empty::isFinishing);
		assertEquals("QQ登录成功", ShadowToast.getTextOfLatestToast());
		// A successful QQ login leaves isLogin true, stores a non-empty token and puts the QQ nick
		// name on the tab after resume.
		assertEquals(Boolean.TRUE, SharePreferences.getIsLoginApp(empty, "isLogin", false));
		assertFalse(SharePreferences.getToken(empty, "token", "").isEmpty());
		main.pause().resume();
		assertEquals("qq测试用户", ((TextView) main.get().findViewById(R.id.author_name)).getText().toString());
	}

	@Test
	public void nightSwitchTurnsNightOnAndOff() {
		ActivityController<MainActivity> main = mineTab();
		// The first tap turns night mode on and starts CaptureActivity with UserFragment's cache
		// key; that screen's image must be set.
		Intent capture = tap(main, R.id.iv_switch2);
		assertEquals(Boolean.TRUE, SharePreferences.getIsNightMode(main.get(), false));
		assertEquals(UserFragment.KEY_SCREEN_CAPTURE, capture.getStringExtra(CaptureActivity.PARAM_MEM_CACHE_KEY));
		assertNotNull(((ImageView) start(CaptureActivity.class, capture).findViewById(R.id.iv_capture)).getDrawable());
		// A second tap turns night mode off again.
		tap(main, R.id.iv_switch2);
		assertEquals(Boolean.FALSE, SharePreferences.getIsNightMode(main.get(), true));
	}

	@Test
	public void daySwitchOnAMainScreenOpenedBeforeNightWasTurnedOnElsewhere() {
		ActivityController<MainActivity> main = mineTab();
		AppApplication.getApp().setIsNightMode(true); // night turned on from another screen's font dialog
		// The switch must follow the app-wide flag set after the screen opened, so this tap turns
		// night mode off.
		tap(main, R.id.iv_switch2);
		assertEquals(Boolean.FALSE, SharePreferences.getIsNightMode(main.get(), true));
	}

	@Test
	public void pushSwitchStopsPushAndAfterARestartResumesIt() {
		ActivityController<MainActivity> main = mineTab();
		// The first tap must stop JPush and record the stopped state in the preferences.
		main.get().findViewById(R.id.iv_switch).performClick();
		assertTrue(JPushInterface.isPushStopped(main.get()));
		assertTrue(SharePreferences.getIspushstopped(main.get(), false));
		// Destroying and rebuilding the main screen stands for a restart; the new screen's tap
		// must resume push and clear the flag.
		main.pause().stop().destroy();
		main = mineTab();
		main.get().findViewById(R.id.iv_switch).performClick();
		assertFalse(JPushInterface.isPushStopped(main.get()));
		assertFalse(SharePreferences.getIspushstopped(main.get(), true));
	}

	@Test
	public void clearEmptiesTheImageCache() throws Exception {
		// The image loader is one per process, set up by the first test's Application and its cache
		// folder; set it up again for this Application, as a fresh process does.
		ImageLoader.getInstance().destroy();
		AppApplication.getApp().onCreate();
		// The test fills xBitmapCache with one 4096-byte file. The shown size must not be 0KB
		// before clear, and after clear it must be 0KB with the folder empty.
		File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "xBitmapCache");
		cache.mkdirs();
		Files.write(new File(cache, "picture").toPath(), new byte[4096]);
		ActivityController<MainActivity> main = mineTab();
		TextView size = main.get().findViewById(R.id.tv_cache_size);
		assertNotEquals("0KB", size.getText().toString());
		main.get().findViewById(R.id.clear).performClick();
		assertEquals(0, cache.list().length);
		assertEquals("0KB", size.getText().toString());
	}

	@Test
	public void shareTheAppSendsItsDownloadLink() {
		ActivityController<MainActivity> main = mineTab();
		main.get().findViewById(R.id.tv_share_to_friends).performClick();
		GridView grid = latestPopup().getContentView().findViewById(R.id.share_gridview);
		// The grid item at position 4 is expected to share to SINA; performItemClick gets the view
		// the adapter builds for that position.
		grid.performItemClick(grid.getAdapter().getView(4, null, grid), 4, 4);
		idle(Duration.ZERO);
		List<ShareAction> shared = ShareAction.getShared();
		// The last recorded ShareAction must target SINA and carry the app's download link, and a
		// success toast must follow.
		ShareAction last = shared.get(shared.size() - 1);
		assertEquals(SHARE_MEDIA.SINA, last.getPlatform());
		assertEquals("http://www.app.example/wj/download.html", last.getMedia().getUrl());
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void secondCollectionEntryListsTheCollections() throws Exception {
		collectAsNewUser();
		// The mycollection entry opens UserMineCollectActivity, which must list the one collected
		// article.
		UserMineCollectActivity list = start(UserMineCollectActivity.class, tap(mineTab(), R.id.mycollection));
		assertEquals(articleTitle(ARTICLE), onlyRowText(list.findViewById(R.id.mlv_collect), R.id.tv_collect_title));
	}

	@Test
	public void longPressOnACollectionAsksToDeleteOpensNothingAndDeletesItOnTheServer() throws Exception {
		collectAsNewUser();
		UserMineCollectActivity list = start(UserMineCollectActivity.class, tap(mineTab(), R.id.mycollection));
		ListView rows = list.findViewById(R.id.mlv_collect);
		// Called only to wait until the single collected row arrives.
		onlyRowText(rows, R.id.tv_collect_title);
		idle();
		// The first child after the headers is the collected row as laid out on screen.
		View row = rows.getChildAt(rows.getHeaderViewsCount());
		long now = SystemClock.uptimeMillis();
		// A down event, a second of idling, then an up event at the same point make a long press;
		// it must open a dialog and start no screen.
		row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		idle(Duration.ofSeconds(1));
		row.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
		idle();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(list).getNextStartedActivity());
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
		// Confirming must remove the row locally, leaving the adapter with only headers and
		// footers.
		waitFor(() -> rows.getAdapter().getCount() == rows.getHeaderViewsCount() + rows.getFooterViewsCount());
		// A fresh load then toasts that there are no collections, which shows that the delete
		// reached the server.
		list.onRefresh();
		waitFor(() -> "暂无收藏".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void messagesOpenTheirArticleAndPushMessagesTheirText() {
		UserMyMessageActivity news = start(UserMyMessageActivity.class, tap(mineTab(), R.id.message_center));
		ListView rows = news.findViewById(R.id.mlv_message);
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
		// Tapping the first message's row view must start a screen for it, and story checks that
		// intent against the message bean's title.
		rows.getAdapter().getView(0, null, rows).performClick();
		story(shadowOf(news).getNextStartedActivity(), ((UserMyMessageBean) rows.getAdapter().getItem(0)).getTitle());

		// The push message list is a separate screen; its first row must open
		// InformContentActivity showing the same title.
		MyMessageActivity messages = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
		ListView list = messages.findViewById(R.id.lv_my_message);
		waitFor(() -> list.getAdapter().getCount() > 0);
		View row = list.getAdapter().getView(0, null, list);
		row.performClick();
		InformContentActivity content = start(InformContentActivity.class, shadowOf(messages).getNextStartedActivity());
		assertEquals(((TextView) row.findViewById(R.id.tv_my_msg_title)).getText().toString(),
				((TextView) content.findViewById(R.id.tv_inform_title)).getText().toString());
	}

	@Test
	public void aboutOpensTheCopyright() {
		UserAboutActivity about = start(UserAboutActivity.class, tap(mineTab(), R.id.about));
		about.findViewById(R.id.btn_copyright).performClick();
		UserCopyRightActivity copyright = start(UserCopyRightActivity.class, shadowOf(about).getNextStartedActivity());
		assertEquals("版权声明", ((TextView) copyright.findViewById(R.id.tv_usual_activity_head)).getText().toString());
	}

	@Test
	public void guestCollectAsksToLogInAndOpensTheLogin() {
		XinWenDetailsActivity article = Robolectric.buildActivity(XinWenDetailsActivity.class,
				new Intent().putExtra("url", ARTICLE)).setup().get();
		article.findViewById(R.id.collect).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A guest tapping collect gets a dialog asking them to log in first.
		assertEquals("请先登录", ((TextView) dialog.findViewById(R.id.tv_groupname)).getText().toString());
		tapWord(dialog.getWindow().getDecorView(), "取消");
		assertFalse(dialog.isShowing());
		article.findViewById(R.id.collect).performClick();
		// 确定 is looked up on the dialog taken earlier, so the second collect tap must show that
		// same dialog again; confirming it must start the login screen.
		tapWord(dialog.getWindow().getDecorView(), "确定");
		start(UserLoginActivity.class, shadowOf(article).getNextStartedActivity());
	}

	@Test
	public void collectionRowTappedWhileTheListReloadsOpensIt() throws Exception {
		collectAsNewUser();
		ActivityController<MyCollectionActivity> list = Robolectric.buildActivity(MyCollectionActivity.class,
				tap(mineTab(), R.id.my_collection)).setup();
		PullToRefreshListView pull = list.get().findViewById(R.id.xw_pull_list);
		assertEquals(articleTitle(ARTICLE), onlyRowText(pull.getRefreshableView(), R.id.left_title));
		list.pause().resume(); // back on the screen: the list reloads
		click(pull, 0); // before the reload answers
		// The tap on the shown row must still open the item, starting MyWebViewTest.
		assertEquals(MyWebViewTest.class.getName(), shadowOf(list.get()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void wrongCodeOnPasswordRecoveryIsToldWhy() {
		String phone = newPhone();
		register(phone, "abc123");
		UserFindPasswordOneActivity one = Robolectric.buildActivity(UserFindPasswordOneActivity.class).setup().get();
		text(one, R.id.cet_phonenum, phone);
		one.findViewById(R.id.btn_phone_mail).performClick();
		UserFindPasswordTwoActivity two = Robolectric.buildActivity(UserFindPasswordTwoActivity.class, waitForStart()).setup().get();
		// Picks a code certain to differ from the one the server sent: 111111 if the server sent
		// 000000, otherwise 000000.
		text(two, R.id.cet_forget_checkcode, TestServer.smsCode(phone).equals("000000") ? "111111" : "000000");
		text(two, R.id.cet_forget_new_psw, "new456");
		text(two, R.id.cet_forget_new_psw_2, "new456");
		tapWord(two.getWindow().getDecorView(), "修改密码");
		// A wrong code must produce the failure toast and leave the success panel hidden.
		waitFor(() -> "修改密码失败验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, two.findViewById(R.id.rl_find_success).getVisibility());
	}

	// ---- the rules these rest on

	@Test
	public void wrongSmsCodeIsRefused() {
		String phone = newPhone();
		UserRegYanZhengActivity verify = askForCode(phone, "abc123");
		// Uses the same rule as password recovery to choose a wrong code.
		text(verify, R.id.et_phone_number, TestServer.smsCode(phone).equals("000000") ? "111111" : "000000");
		verify.findViewById(R.id.btn_register).performClick();
		waitFor(() -> "注册失败".equals(ShadowToast.getTextOfLatestToast()));
		// A refused code must start no screen; this is checked on the application's shadow.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void wrongPasswordIsRefused() {
		String phone = newPhone();
		register(phone, "abc123");
		UserLoginActivity login = logIn(phone, "abc124");
		waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		assertEquals(Boolean.FALSE, SharePreferences.getIsLoginApp(login, "isLogin", false));
	}

	@Test
	public void badPhoneNumberIsRefusedBeforeAnyCodeIsSent() {
		UserRegActivity reg = Robolectric.buildActivity(UserRegActivity.class).setup().get();
		((CheckBox) reg.findViewById(R.id.cb_agree)).setChecked(true);
		// This number must be refused locally. A format toast appears, and after a second of
		// idling smsCode is still empty for it, so no code was requested.
		text(reg, R.id.et_phone_number, "12812345678");
		text(reg, R.id.et_psw_setting, "abc123");
		// Called directly with a null view, as askForCode does.
		reg.onGetIdentityNumClick(null);
		assertEquals("输入号码格式不正确", ShadowToast.getTextOfLatestToast());
		idle(Duration.ofSeconds(1));
		assertEquals("", TestServer.smsCode("12812345678"));
	}

	@Test
	public void passwordTravelsAsItsLowercaseMd5() throws Exception {
		String phone = newPhone();
		// Registration goes straight through the server endpoints with a ready-made lowercase hex
		// digest as the password. Logging in through the screen with the plain 123456 then
		// finishes only if the app sends a matching digest.
		TestServer.post("userLoginAndRegister/checkPhoneMail.action", "phone=" + phone);
		TestServer.post("userLoginAndRegister/userPhoneRegister.action", "phone=" + phone + "&passwd=e14fcd72fc01736928c70c08a0328de5&identify=" + TestServer.smsCode(phone));
		UserLoginActivity login = logIn(phone, "123456");
		waitFor(login::isFinishing);
	}

	// ---- helpers

	/** A new user registers, logs in and collects ARTICLE from the article screen. */
	private static void collectAsNewUser() {
		String phone = newPhone();
		register(phone, "abc123");
		// After registration, the stored password preference must not contain the plain password.
		assertFalse(SharePreferences.get(RuntimeEnvironment.getApplication(), "password", "").toString().contains("abc123"));
		UserLoginActivity login = logIn(phone, "abc123");
		waitFor(login::isFinishing);
		assertEquals(Boolean.TRUE, SharePreferences.getIsLoginApp(login, "isLogin", false));
		XinWenDetailsActivity article = Robolectric.buildActivity(XinWenDetailsActivity.class,
				new Intent().putExtra("url", ARTICLE)).setup().get();
		// A second of idling lets the article load before collect is tapped.
		idle(Duration.ofSeconds(1));
		article.findViewById(R.id.collect).performClick();
		waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The app's main screen with the mine tab chosen. */
	private static ActivityController<MainActivity> mineTab() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		main.get().findViewById(R.id.radio_main_foot_mine).performClick();
		// A zero-length idle lets the tab switch run before the started activities are cleared.
		idle(Duration.ZERO);
		shadowOf(main.get()).clearNextStartedActivities(); // the first start's permission request
		return main;
	}

	/** Taps a view of the main screen; answers the screen it started. */
	private static Intent tap(ActivityController<MainActivity> main, int id) {
		main.get().findViewById(id).performClick();
		return shadowOf(main.get()).getNextStartedActivity();
	}

	private static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// Fails at once if the intent targets another screen, rather than building the wrong
		// activity.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Waits until the list holds exactly one row; answers the text of that row's view textId. */
	private static String onlyRowText(ListView rows, int textId) {
		// Counts only item rows by subtracting headers and footers, and allows for an adapter that
		// is still null before the first answer.
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 1);
		// Adapter positions list the headers first, so the header count is the position of the
		// first item.
		View row = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
		return ((TextView) row.findViewById(textId)).getText().toString();
	}

	private static String newPhone() {
		// A 139 prefix and eight zero-padded digits give an 11-digit number; for example, nextInt
		// returning 4321 yields 13900004321.
		return "139" + String.format("%08d", RANDOM.nextInt(100_000_000));
	}

	/** Fills the register form and asks for the SMS code, as a user does; answers the code screen it opens. */
	private static UserRegYanZhengActivity askForCode(String phone, String password) {
		UserRegActivity reg = Robolectric.buildActivity(UserRegActivity.class).setup().get();
		// Agreement goes through the agreement screen. Its result is handed back with
		// receiveResult, which must tick cb_agree.
		tapWord(reg.getWindow().getDecorView(), "《用户协议》");
		Intent deal = shadowOf(reg).getNextStartedActivity();
		UserHttpDealActivity agreement = start(UserHttpDealActivity.class, deal);
		tapWord(agreement.getWindow().getDecorView(), "同意");
		shadowOf(reg).receiveResult(deal, shadowOf(agreement).getResultCode(), shadowOf(agreement).getResultIntent());
		assertTrue(((CheckBox) reg.findViewById(R.id.cb_agree)).isChecked());
		text(reg, R.id.et_phone_number, phone);
		text(reg, R.id.et_psw_setting, password);
		// Called directly with a null view; waitForStart then waits for the code screen that the
		// request starts.
		reg.onGetIdentityNumClick(null);
		Intent next = waitForStart();
		assertEquals(UserRegYanZhengActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(UserRegYanZhengActivity.class, next).setup().get();
	}

	private static void register(String phone, String password) {
		UserRegYanZhengActivity verify = askForCode(phone, password);
		// Entering the code the server sent must start the login screen.
		text(verify, R.id.et_phone_number, TestServer.smsCode(phone));
		verify.findViewById(R.id.btn_register).performClick();
		assertEquals(UserLoginActivity.class.getName(), waitForStart().getComponent().getClassName());
	}

	private static UserLoginActivity logIn(String phone, String password) {
		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		text(login, R.id.et_login_phone, phone);
		text(login, R.id.et_login_psw, password);
		// Returns without waiting, so callers decide between success, where the screen finishes,
		// and failure, where a toast appears.
		login.findViewById(R.id.btn_login).performClick();
		return login;
	}

	private static void text(Activity activity, int id, String value) {
		((TextView) activity.findViewById(id)).setText(value);
	}
}
