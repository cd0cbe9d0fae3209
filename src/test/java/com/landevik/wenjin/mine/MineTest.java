package com.landevik.wenjin.mine;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.landevik.wenjin.R;
import com.landevik.wenjin.TestServer;
import com.landevik.wenjin.activity.MainActivity;
import com.landevik.wenjin.activity.MyCollectionActivity;
import com.landevik.wenjin.activity.UserFindPasswordOneActivity;
import com.landevik.wenjin.activity.UserFindPasswordTwoActivity;
import com.landevik.wenjin.activity.UserLoginActivity;
import com.landevik.wenjin.activity.UserRegActivity;
import com.landevik.wenjin.activity.UserRegYanZhengActivity;
import com.landevik.wenjin.activity.UserSettingActivity;
import com.landevik.wenjin.activity.UserTextSizeActivity;
import com.landevik.wenjin.activity.UserYiJianActivity;
import com.landevik.wenjin.activity.XinWenDetailsActivity;
import com.landevik.wenjin.utils.SharePreferences;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The mine tab and the account (J26, J32, J35, J36, J38, J39) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

	private static final String ARTICLE = "http://news.example/wj/wenjinapp2017/news/toutiao/content/10101.json";
	private static final Random RANDOM = new Random();

	@Before
	public void setUp() {
		TestServer.start();
	}

	@Test
	public void registerLogInCollectSeeItInMyCollectionAndLogOut() throws Exception {
		String phone = newPhone();
		register(phone, "abc123");
		UserLoginActivity login = logIn(phone, "abc123");
		waitFor(login::isFinishing);
		assertEquals(Boolean.TRUE, SharePreferences.getIsLoginApp(login, "isLogin", false));

		XinWenDetailsActivity article = Robolectric.buildActivity(XinWenDetailsActivity.class,
				new Intent().putExtra("url", ARTICLE)).setup().get();
		idle(Duration.ofSeconds(1));
		article.findViewById(R.id.collect).performClick();
		waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		main.get().findViewById(R.id.radio_main_foot_mine).performClick();
		idle(Duration.ZERO);
		main.get().findViewById(R.id.my_collection).performClick();
		Intent collection = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(MyCollectionActivity.class.getName(), collection.getComponent().getClassName());
		MyCollectionActivity list = Robolectric.buildActivity(MyCollectionActivity.class, collection).setup().get();
		ListView rows = ((PullToRefreshListView) list.findViewById(R.id.xw_pull_list)).getRefreshableView();
		waitFor(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 1);
		View row = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
		assertEquals(articleTitle(), ((TextView) row.findViewById(R.id.left_title)).getText().toString());

		main.get().findViewById(R.id.author_head).performClick();
		Intent setting = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(UserSettingActivity.class.getName(), setting.getComponent().getClassName());
		Robolectric.buildActivity(UserSettingActivity.class, setting).setup().get().findViewById(R.id.btn_logout).performClick();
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
		one.findViewById(R.id.btn_phone_mail).performClick();
		Intent next = waitForStart();
		assertEquals(UserFindPasswordTwoActivity.class.getName(), next.getComponent().getClassName());
		UserFindPasswordTwoActivity two = Robolectric.buildActivity(UserFindPasswordTwoActivity.class, next).setup().get();
		text(two, R.id.cet_forget_checkcode, TestServer.smsCode(phone));
		text(two, R.id.cet_forget_new_psw, "new456");
		text(two, R.id.cet_forget_new_psw_2, "new456");
		two.onChangePsdClick(null);
		waitFor(() -> two.findViewById(R.id.rl_find_success).getVisibility() == View.VISIBLE);
		UserLoginActivity login = logIn(phone, "new456");
		waitFor(login::isFinishing);
	}

	@Test
	public void feedbackReachesTheServer() {
		UserYiJianActivity feedback = Robolectric.buildActivity(UserYiJianActivity.class).setup().get();
		String message = "字号太小 " + RANDOM.nextInt();
		text(feedback, R.id.et_yijian, message);
		text(feedback, R.id.et_shouji, "13900001111");
		feedback.findViewById(R.id.btn_call_back).performClick();
		waitFor(feedback::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertTrue(TestServer.feedbackMessages().contains(message));
	}

	@Test
	public void textSizeChosenIsUsedByTheArticle() {
		Robolectric.buildActivity(UserTextSizeActivity.class).setup().get().findViewById(R.id.tv_size_standard).performClick();
		XinWenDetailsActivity article = Robolectric.buildActivity(XinWenDetailsActivity.class,
				new Intent().putExtra("url", ARTICLE)).setup().get();
		WebView web = article.findViewById(R.id.webview);
		waitFor(() -> web.getSettings().getTextZoom() == 85);
	}

	// ---- the rules these rest on

	@Test
	public void wrongSmsCodeIsRefused() {
		String phone = newPhone();
		UserRegYanZhengActivity verify = askForCode(phone, "abc123");
		text(verify, R.id.et_phone_number, TestServer.smsCode(phone).equals("000000") ? "111111" : "000000");
		verify.findViewById(R.id.btn_register).performClick();
		waitFor(() -> "注册失败".equals(ShadowToast.getTextOfLatestToast()));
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
		text(reg, R.id.et_phone_number, "12812345678");
		text(reg, R.id.et_psw_setting, "abc123");
		reg.onGetIdentityNumClick(null);
		assertEquals("输入号码格式不正确", ShadowToast.getTextOfLatestToast());
		idle(Duration.ofSeconds(1));
		assertEquals("", TestServer.smsCode("12812345678"));
	}

	@Test
	public void passwordTravelsAsItsLowercaseMd5() throws Exception {
		String phone = newPhone();
		post("checkPhoneMail.action", "phone=" + phone);
		post("userPhoneRegister.action", "phone=" + phone + "&passwd=e10adc3949ba59abbe56e057f20f883e&identify=" + TestServer.smsCode(phone));
		UserLoginActivity login = logIn(phone, "123456");
		waitFor(login::isFinishing);
	}

	// ---- helpers

	private static String newPhone() {
		return "139" + String.format("%08d", RANDOM.nextInt(100_000_000));
	}

	/** Fills the register form and asks for the SMS code, as a user does; answers the code screen it opens. */
	private static UserRegYanZhengActivity askForCode(String phone, String password) {
		UserRegActivity reg = Robolectric.buildActivity(UserRegActivity.class).setup().get();
		((CheckBox) reg.findViewById(R.id.cb_agree)).setChecked(true);
		text(reg, R.id.et_phone_number, phone);
		text(reg, R.id.et_psw_setting, password);
		reg.onGetIdentityNumClick(null);
		Intent next = waitForStart();
		assertEquals(UserRegYanZhengActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(UserRegYanZhengActivity.class, next).setup().get();
	}

	private static void register(String phone, String password) {
		UserRegYanZhengActivity verify = askForCode(phone, password);
		text(verify, R.id.et_phone_number, TestServer.smsCode(phone));
		verify.findViewById(R.id.btn_register).performClick();
		assertEquals(UserLoginActivity.class.getName(), waitForStart().getComponent().getClassName());
	}

	private static UserLoginActivity logIn(String phone, String password) {
		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		text(login, R.id.et_login_phone, phone);
		text(login, R.id.et_login_psw, password);
		login.findViewById(R.id.btn_login).performClick();
		return login;
	}

	private static String articleTitle() throws Exception {
		try (InputStream in = new URL(ARTICLE).openStream()) {
			return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
					.getAsJsonObject().getAsJsonObject("datas").get("title").getAsString();
		}
	}

	private static void post(String action, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://app.example/TrsAppServer/userLoginAndRegister/" + action).openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		c.getInputStream().readAllBytes();
	}

	private static void text(Activity activity, int id, String value) {
		((TextView) activity.findViewById(id)).setText(value);
	}

	private static Intent waitForStart() {
		Intent[] started = new Intent[1];
		waitFor(() -> started[0] != null || (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return started[0];
	}

	private static void idle(Duration d) {
		shadowOf(getMainLooper()).idleFor(d);
	}

	private static void waitFor(BooleanSupplier condition) {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			idle(Duration.ofMillis(100));
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		assertTrue(condition.getAsBoolean());
	}
}
