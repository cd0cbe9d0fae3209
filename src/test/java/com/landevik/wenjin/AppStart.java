/*
 * Drives a launch of the app under Robolectric and prints what each screen shows. It starts
 * TestServer, grants four permissions and builds SplashActivity from a launcher intent. It then
 * polls in 100ms rounds, up to 150 of them, until the splash starts another activity, paging
 * through and clicking the first-run guide if one appears. Next it builds MainActivity from that
 * intent and clicks three footer tabs in turn. run advances the main looper in 50ms slices with
 * real sleeps, and print walks the view tree through collect.
 */
package com.landevik.wenjin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.landevik.wenjin.activity.MainActivity;
import com.landevik.wenjin.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: `mvn -q test -Dtest=AppStart`. Starts the stand-in server, then the app as a launcher does (the
 * manifest's Application, then SplashActivity), runs its timers until it hands over to MainActivity and prints each
 * screen it reaches with its visible texts. It asserts nothing and is not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		// Must run first: it sets the proxy system properties before the app opens any connection.
		TestServer.start();
		Application app = RuntimeEnvironment.getApplication();
		// Granted before the activity is created, so the app's permission checks already see them
		// as held.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class);
		// setup() drives the activity from creation to a resumed, visible state.
		Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		Intent next = null;
		boolean guideShown = false;
		// 150 rounds of at least 100ms each bound the wait to about 15s of looper time.
		for (int i = 0; i < 150 && next == null; i++) {
			run(100);
			ViewPager guide = (ViewPager) splash.findViewById(R.id.welcome_viewpage);
			// guideShown makes the guide path run only once; the other checks skip the pager until
			// it is shown and has an adapter.
			if (guide != null && guide.isShown() && guide.getAdapter() != null && !guideShown) {
				guideShown = true;
				print(splash, "first-run guide");
				// Jumps straight to the last page, without smooth scrolling, before looking for a
				// clickable view on it.
				guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
				run(100);
				print(splash, "guide, last page");
				// Takes the first shown view with a click listener, searching depth-first under
				// the pager; the result may be null.
				View enter = clickable(guide);
				if (enter != null) {
					enter.performClick();
				}
			}
			// getNextStartedActivity consumes the recorded intent, so each started activity is
			// seen only once.
			next = shadowOf(splash).getNextStartedActivity();
			// Prints the plain splash once, after about 600ms, and only if no guide has appeared
			// by then.
			if (i == 5 && !guideShown) {
				print(splash, "splash");
			}
		}
		if (next == null) {
			System.out.println("The splash screen did not hand over.");
			return;
		}
		System.out.println("Splash hands over to " + next.getComponent().getClassName());
		// Built from the splash's own intent, so any extras it carries reach MainActivity.
		Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		run(3000);
		print(main, "MainActivity, news tab");
		// Visits the microlesson and mine tabs and then returns to news, printing each one after
		// 4s.
		for (int id : new int[] {R.id.radio_main_foot_microlesson, R.id.radio_main_foot_mine, R.id.radio_main_foot_news}) {
			RadioButton tab = (RadioButton) main.findViewById(id);
			tab.performClick();
			run(4000);
			print(main, "MainActivity, tab " + tab.getText());
		}
	}

	/** Runs the main looper and its clock for about the given time, letting HTTP answers and timers arrive. */
	private static void run(long millis) throws InterruptedException {
		// idleFor advances Robolectric's clock so timers fire, while the real sleep gives
		// background threads wall-clock time to post their results.
		for (long t = 0; t < millis; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
		// A final idle runs the tasks posted during the last slice without moving the clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Depth-first search for the first shown view with a click listener, checking the view itself
	 * before its children.
	 */
	private static View clickable(View v) {
		if (v.isShown() && v.hasOnClickListeners()) {
			return v;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View found = clickable(g.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void print(Activity activity, String title) {
		List<String> texts = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), texts);
		System.out.println("== " + title + " (" + activity.getClass().getSimpleName() + ") ==");
		System.out.println("   " + String.join(" | ", texts));
	}

	private static void collect(View v, List<String> texts) {
		// A hidden view is skipped together with its whole subtree.
		if (!v.isShown()) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			// Newlines are flattened so that each text stays on the printed line.
			texts.add(((TextView) v).getText().toString().replace('\n', ' '));
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), texts);
			}
		}
	}
}
