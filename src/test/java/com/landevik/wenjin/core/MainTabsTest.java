/*
 * Checks the main activity's bottom-bar tab switching, the double-back exit and the permission
 * request on first start. setUp starts TestServer and builds a fresh MainActivity before each
 * test, running the looper so its first tab is added. assertShown counts fragments whose views are
 * shown and requires exactly one, of the expected class.
 */
package com.landevik.wenjin.core;

import static com.landevik.wenjin.TestUi.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.TestServer;
import com.landevik.wenjin.activity.MainActivity;
import com.landevik.wenjin.fragment.mian.UserFragment;
import com.landevik.wenjin.fragment.mian.XinWenFragment;
import com.landevik.wenjin.fragment.mian.YingXiangFragment;
import com.landevik.wenjin.utils.SharePreferences;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen: the bottom bar switches the three tabs; a second back within two seconds exits.
 * The first start asks the permissions; the answer tells the news tab the city.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

	private MainActivity main;

	@Before
	public void setUp() {
		TestServer.start();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
	}

	@Test
	public void bottomBarSwitchesTheTabs() {
		assertShown(XinWenFragment.class);
		main.findViewById(R.id.radio_main_foot_mine).performClick();
		assertShown(UserFragment.class);
		main.findViewById(R.id.radio_main_foot_microlesson).performClick();
		assertShown(YingXiangFragment.class);
		main.findViewById(R.id.radio_main_foot_news).performClick();
		assertShown(XinWenFragment.class);
	}

	@Test
	public void secondBackWithinTwoSecondsExits() {
		back();
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// The second back follows the first at once, well inside two seconds, so the activity
		// finishes.
		back();
		assertTrue(main.isFinishing());
	}

	@Test
	public void firstStartAsksPermissionsAndADenialMakesBeijingTheCity() {
		ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
		assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
		// Every requested permission is answered denied, so the result array has one entry per
		// requested permission.
		int[] denied = new int[request.requestedPermissions.length];
		Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
		main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
		idle();
		assertEquals("北京", SharePreferences.getCitySecleted(main, ""));
		// the news tab's channel bar (here as the next start builds it) has the city channel 北京
		LinearLayout channels = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.ll_column_content);
		// The city channel must be the bar's last child.
		assertEquals("北京", ((TextView) channels.getChildAt(channels.getChildCount() - 1)).getText().toString());
	}

	private void back() {
		// Calls onKeyDown directly with a down event; no up event is sent.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** The fragment of this class is the one tab whose page the user sees. */
	private void assertShown(Class<? extends Fragment> tab) {
		idle();
		// Counts instead of returning at the first match, so a second visible tab fails the test
		// even if it has the right class.
		int shown = 0;
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f.getView() != null && f.getView().isShown()) {
				shown++;
				assertEquals(tab, f.getClass());
			}
		}
		assertEquals(1, shown);
	}
}
