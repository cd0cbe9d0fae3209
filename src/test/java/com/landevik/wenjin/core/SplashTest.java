/*
 * Tests the splash activity: its ad, how it hands over to the main activity or a push target, the
 * version-check dialog and the first-run guide. launch() marks the app as not on its first run by
 * writing flag BBB to the welcome preferences, builds the splash, and waits until the ad bitmap
 * from ImageLoader's memory cache is on screen, or until the guide pager exists on a first run.
 * Tapping my_tasks_view leads out of the splash; tests then read the started intent from the
 * shadow activity.
 */
package com.landevik.wenjin.core;

import static com.landevik.wenjin.TestUi.idle;
import static com.landevik.wenjin.TestUi.tapWord;
import static com.landevik.wenjin.TestUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ImageView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.TestServer;
import com.landevik.wenjin.activity.MainActivity;
import com.landevik.wenjin.activity.SplashActivity;
import com.landevik.wenjin.activity.WebAdvertisementDetailsActivity;
import com.landevik.wenjin.fragment.welcome.Fragment5;
import com.landevik.wenjin.utils.SharePreferences;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The splash (ad, skip, update check, first-run guide) and the splash ad, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	@Test
	public void showsTheAdAndHandsOverToMain() {
		SplashActivity splash = launch(false, null);
		// Tapping my_tasks_view ends the splash; the test waits until it is finishing before
		// reading the started intent.
		splash.findViewById(R.id.my_tasks_view).performClick();
		waitFor(splash::isFinishing);
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pushStartsGoOnToTheirTargets() {
		SplashActivity jPush = launch(false, new Intent().putExtra("jp_id", "10101").putExtra("jp_classify", "zw"));
		jPush.findViewById(R.id.my_tasks_view).performClick();
		waitFor(jPush::isFinishing);
		Intent main = shadowOf(jPush).getNextStartedActivity();
		// jp_classify and jp_id must reach MainActivity unchanged.
		assertEquals("zw", main.getStringExtra("jp_classify"));
		assertEquals("10101", main.getStringExtra("jp_id"));

		String page = "http://www.news-portal.example/wj/web/ad_splash.html";
		// A url with source XML leads to WebAdvertisementDetailsActivity with that url instead of
		// main.
		SplashActivity bdPush = launch(false, new Intent().putExtra("url", page).putExtra("source", "XML"));
		bdPush.findViewById(R.id.my_tasks_view).performClick();
		// started() peeks without consuming, so the intent is still there for
		// getNextStartedActivity on the next line.
		waitFor(() -> started(bdPush, WebAdvertisementDetailsActivity.class));
		assertEquals(page, shadowOf(bdPush).getNextStartedActivity().getStringExtra("url"));
	}

	@Test
	public void newerVersionOnTheServerAsksToUpdateAndCancelEntersMain() {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// With the installed versionCode at 0 the server's version is newer, so each of the three
		// launches below shows the update dialog.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
		SplashActivity splash = updateAsked();
		tapWord(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即更新");
		// The update button opens the store page, given as the intent's data.
		assertEquals("http://sj.qq.com/myapp/detail.htm?apkName=com.landevik.wenjin", shadowOf(splash).getNextStartedActivity().getDataString());
		splash = updateAsked();
		tapWord(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		splash = updateAsked();
		// Back on the dialog acts like cancel: main starts.
		ShadowDialog.getLatestDialog().onBackPressed();
		idle();
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	/** A splash whose version check found a newer version: it shows the update dialog and starts nothing yet. */
	private static SplashActivity updateAsked() {
		SplashActivity splash = launch(false, null);
		splash.findViewById(R.id.my_tasks_view).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		// getNextStartedActivity also consumes the intent, so later checks see only what starts
		// after a button tap.
		assertNull(shadowOf(splash).getNextStartedActivity());
		return splash;
	}

	@Test
	public void firstRunCountsTheInstallAndTheGuidesLastPageEntersMain() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// Counted before launch, so the check below sees only entries from this run.
		int before = TestServer.statistics().size();
		SplashActivity splash = launch(true, null);
		waitFor(() -> TestServer.statistics().size() > before);
		List<String> stats = TestServer.statistics();
		assertEquals("install", stats.get(stats.size() - 1));
		// The first run writes the same BBB flag that launch() writes to skip the guide.
		assertEquals("BBB", splash.getSharedPreferences("welcome", Context.MODE_PRIVATE).getString("flag", ""));
		ViewPager pager = splash.findViewById(R.id.welcome_viewpage);
		assertEquals(3, pager.getAdapter().getCount());
		// Jumps to the last of the three pages without animation; 100 ms of looper time lets its
		// fragment be created.
		pager.setCurrentItem(2, false);
		idle(Duration.ofMillis(100));
		// guide_enter is reached through the Fragment5 instance among the activity's fragments.
		for (Fragment f : splash.getSupportFragmentManager().getFragments()) {
			if (f instanceof Fragment5) {
				f.getView().findViewById(R.id.guide_enter).performClick();
			}
		}
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void adTapOpensItsPageAndBackEntersMain() {
		SplashActivity splash = launch(false, null);
		splash.findViewById(R.id.welcome_image).performClick();
		Intent started = shadowOf(splash).getNextStartedActivity();
		assertEquals(WebAdvertisementDetailsActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(started.getStringExtra("url").startsWith("http://"));
		WebAdvertisementDetailsActivity ad = Robolectric.buildActivity(WebAdvertisementDetailsActivity.class, started).setup().get();
		assertEquals(started.getStringExtra("url"), shadowOf((WebView) ad.findViewById(R.id.webview)).getLastLoadedUrl());
		// Back on the ad page must start main and finish the ad screen.
		ad.onBackPressed();
		assertEquals(MainActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
		assertTrue(ad.isFinishing());
	}

	/** Starts the splash as the launcher (intent null) or a push does, first run or not, and waits until its screen is up (and the ad shows). */
	private static SplashActivity launch(boolean firstRun, Intent intent) {
		if (!firstRun) {
			// commit() writes at once, so the flag is stored before the activity reads it during
			// setup.
			RuntimeEnvironment.getApplication().getSharedPreferences("welcome", Context.MODE_PRIVATE).edit().putString("flag", "BBB").commit();
		}
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
		if (firstRun) {
			waitFor(() -> splash.findViewById(R.id.welcome_viewpage) != null);
		} else {
			waitFor(() -> adShown(splash));
		}
		return splash;
	}

	private static boolean started(SplashActivity splash, Class<?> screen) {
		Intent next = shadowOf(splash).peekNextStartedActivity();
		return next != null && next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName());
	}

	/** The splash image shows the bitmap loaded from the ad's picture url. */
	private static boolean adShown(SplashActivity splash) {
		ImageView image = splash.findViewById(R.id.welcome_image);
		// Empty means no ad picture url has been stored yet, so the ad cannot be showing.
		String url = SharePreferences.getADImage(splash, "");
		if (image == null || url.isEmpty() || !(image.getDrawable() instanceof BitmapDrawable)) {
			return false;
		}
		Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
		// A memory-cache key can have more after the image url, so keys are matched by prefix, and
		// the bitmap must be the same object the image view shows.
		for (String key : ImageLoader.getInstance().getMemoryCache().keys()) {
			if (key.startsWith(url) && ImageLoader.getInstance().getMemoryCache().get(key) == shown) {
				return true;
			}
		}
		return false;
	}
}
