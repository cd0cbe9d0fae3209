package com.landevik.wenjin;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.landevik.wenjin.activity.VideoCenterXinWenDetailsActivity1;
import com.landevik.wenjin.utils.SharePreferences;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** What the tests share: running the main looper and waiting on it, list rows, popups, pages and a logged-in reader. */
public final class TestUi {

	private TestUi() {
	}

	public static void idle() {
		shadowOf(getMainLooper()).idle();
	}

	public static void idle(Duration d) {
		shadowOf(getMainLooper()).idleFor(d);
	}

	/** Runs the main looper (100 ms of its clock a step) until the condition holds, for about ten seconds at the most. */
	public static void waitFor(BooleanSupplier condition) {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			idle(Duration.ofMillis(100));
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		idle();
		assertTrue("condition not met in time", condition.getAsBoolean());
	}

	/** Waits until the app starts a screen; answers its intent. */
	public static Intent waitForStart() {
		Intent[] started = new Intent[1];
		waitFor(() -> started[0] != null || (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return started[0];
	}

	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
		idle();
		return activity;
	}

	/** Waits until the screen's web view got its page; answers the web view. */
	public static WebView loaded(Activity a) {
		WebView web = a.findViewById(R.id.webview);
		waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		return web;
	}

	/** Builds the story screen the app started for an id, waits until its title and body show; answers its player's url. */
	public static String story(Intent started, String title) {
		assertEquals(VideoCenterXinWenDetailsActivity1.class.getName(), started.getComponent().getClassName());
		VideoCenterXinWenDetailsActivity1 story = open(VideoCenterXinWenDetailsActivity1.class, started);
		assertTrue(shadowOf(loaded(story)).getLastLoadDataWithBaseURL().data.contains(title + "。记者从有关部门获悉"));
		assertEquals(title, ((TextView) story.findViewById(R.id.center_video_news_title)).getText().toString());
		return ((JCVideoPlayerStandard) story.findViewById(R.id.jc_detail_video)).url;
	}

	public static void pageFinished(WebView web) {
		shadowOf(web).getWebViewClient().onPageFinished(web, null);
		idle();
	}

	public static int icon(ImageView view) {
		return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	public static PopupWindow latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	public static PopupWindow openShare(Activity a) {
		a.findViewById(R.id.shared).performClick();
		return latestPopup();
	}

	public static ViewGroup shareRow(PopupWindow popup) {
		return (ViewGroup) ((ViewGroup) popup.getContentView().findViewById(R.id.id_horizontalScrollView)).getChildAt(0);
	}

	/** Rows of a pull-to-refresh list, without its loading header and footer. */
	public static int rows(PullToRefreshListView list) {
		ListView lv = list.getRefreshableView();
		ListAdapter a = lv.getAdapter();
		return a == null ? 0 : a.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	/** The row on screen, or a row built by the list's adapter when it is scrolled out of view. */
	public static View row(PullToRefreshListView list, int index) {
		ListView lv = list.getRefreshableView();
		int position = lv.getHeaderViewsCount() + index;
		View shown = lv.getChildAt(position - lv.getFirstVisiblePosition());
		return shown != null ? shown : lv.getAdapter().getView(position, null, lv);
	}

	public static String text(PullToRefreshListView list, int index, int id) {
		return ((TextView) row(list, index).findViewById(id)).getText().toString();
	}

	public static void click(PullToRefreshListView list, int index) {
		ListView lv = list.getRefreshableView();
		int position = lv.getHeaderViewsCount() + index;
		lv.performItemClick(row(list, index), position, lv.getItemIdAtPosition(position));
	}

	/** Lets the list run the pull-up a user's drag would start. */
	public static void pullUp(PullToRefreshListView list) {
		PullToRefreshBase.OnRefreshListener2<ListView> listener = ReflectionHelpers.getField(list, "mOnRefreshListener2");
		listener.onPullUpToRefresh(list);
	}

	/** Points the app's http proxy at a closed port; TestServer.start() points it back. */
	public static void serverDown() {
		System.setProperty("http.proxyPort", "1");
	}

	public static String read(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** The title of the article JSON at url, as the server gives it. */
	public static String articleTitle(String url) throws Exception {
		return new JSONObject(read(url)).getJSONObject("datas").getString("title");
	}

	/** Logs a fresh reader in on the server and stores its user id and token as the app's login does; answers the token. */
	public static String login() {
		Context app = RuntimeEnvironment.getApplication();
		JsonObject user = TestServer.post("userLoginAndRegister/dothirdlogin.action", "pidtype=0&name=reader&thirduid=" + UUID.randomUUID());
		SharePreferences.setUserId(app, user.get("userid").getAsString());
		SharePreferences.setToken(app, user.get("token").getAsString());
		return user.get("token").getAsString();
	}

	/** Taps the control at the word (a text, or a field's hint) as a finger does: see control. */
	public static void tapWord(View root, String word) {
		control(root, word).performClick();
	}

	/** The control a finger reaches at the word under root: the clickable view that holds it, shown at 32dp or more each way. */
	public static View control(View root, String word) {
		idle(); // lets the screen lay out
		View v = find(root, word);
		assertTrue("nothing shows " + word, v != null);
		while (!v.isClickable() && v.getParent() instanceof View) {
			v = (View) v.getParent();
		}
		float dp = v.getResources().getDisplayMetrics().density;
		assertTrue(word + " is not shown at a size a finger can tap", v.isClickable() && v.isShown() && v.getWidth() >= 32 * dp && v.getHeight() >= 32 * dp);
		return v;
	}

	private static View find(View v, String word) {
		if (v instanceof TextView && (word.equals(((TextView) v).getText().toString()) || word.equals(String.valueOf(((TextView) v).getHint())))) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), word);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
