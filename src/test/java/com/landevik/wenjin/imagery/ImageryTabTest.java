/*
 * Drives the main screen's imagery tab under Robolectric. openTab selects the picture, video or
 * live page, and each test then checks the list that page fills from TestServer. The tests wait
 * until the list reaches eight rows. Then they tap, pull up, pause the screen or take the server
 * down, and check the started intents, popups, title colors, toasts and the media player. openTab
 * stores the controller, activity and tab view in fields that the later steps of the same test
 * read, so it must run before them; a second call replaces all three.
 */
package com.landevik.wenjin.imagery;

import static com.landevik.wenjin.TestUi.articleTitle;
import static com.landevik.wenjin.TestUi.click;
import static com.landevik.wenjin.TestUi.idle;
import static com.landevik.wenjin.TestUi.latestPopup;
import static com.landevik.wenjin.TestUi.pullUp;
import static com.landevik.wenjin.TestUi.read;
import static com.landevik.wenjin.TestUi.row;
import static com.landevik.wenjin.TestUi.rows;
import static com.landevik.wenjin.TestUi.serverDown;
import static com.landevik.wenjin.TestUi.text;
import static com.landevik.wenjin.TestUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.landevik.wenjin.R;
import com.landevik.wenjin.TestServer;
import com.landevik.wenjin.activity.MainActivity;
import com.landevik.wenjin.activity.VideoXinWenDetailsActivity;
import com.landevik.wenjin.activity.XinWenDetailsActivity;
import com.landevik.wenjin.activity.XinWenSearchActivity;
import com.landevik.wenjin.activity.YingXiangZBDetailsActivity;
import com.landevik.wenjin.fragment.mian.YingXiangFragment;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The imagery tab (pictures, videos, lives) opened from the main screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ImageryTabTest {

	/**
	 * Set by openTab and used later to pause and resume the screen, which stands for coming back
	 * from an opened item.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity main;
	/**
	 * Root view of the YingXiangFragment found in openTab; it stays null if no such fragment is
	 * attached, and openTab dereferences it right after the search.
	 */
	private View tab;

	@Before
	public void setUp() {
		// Runs before each test, since several tests stop the server with serverDown and one test
		// restarts it partway through.
		TestServer.start();
	}

	@Test
	public void pictureSetsListedAndTapOpensTheSet() throws Exception {
		PullToRefreshListView list = openTab(0, R.id.pull_refresh_grid);
		// Every page's first load is treated as eight rows, and each test waits for that count
		// before its first tap or check.
		waitFor(() -> rows(list) == 8);
		String title = text(list, 0, R.id.yingxiang_list_title);
		click(list, 0);
		// getNextStartedActivity takes the intent that the tap started, so each started screen is
		// read once.
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(XinWenDetailsActivity.class.getName(), started.getComponent().getClassName());
		// articleTitle maps the url extra to its article's title, which ties the started screen to
		// the row that was tapped.
		assertEquals(title, articleTitle(started.getStringExtra("url")));
		row(list, 0).findViewById(R.id.xinwen_list_img_share).performClick();
		assertTrue(latestPopup().isShowing());
	}

	@Test
	public void openedPictureSetIsGreyedOnReturn() {
		PullToRefreshListView list = openTab(0, R.id.pull_refresh_grid);
		waitFor(() -> rows(list) == 8);
		click(list, 1);
		// Pausing and resuming the screen stands for returning from the opened set: the opened row
		// 1 must lose its black title while the untouched row 7 keeps it.
		controller.pause().resume();
		idle();
		assertNotEquals(Color.BLACK, titleColor(list, 1, R.id.yingxiang_list_title));
		assertEquals(Color.BLACK, titleColor(list, 7, R.id.yingxiang_list_title));
	}

	@Test
	public void videosListedOnceAndOpenOrShare() throws Exception {
		PullToRefreshListView list = openTab(1, R.id.lv_yx_video);
		waitFor(() -> rows(list) == 8);
		Thread.sleep(500); // time for a second answer, if the list were loaded twice
		// A further second of idling lets any second answer reach the list, so the count below
		// would pass eight if the list were loaded twice.
		idle(Duration.ofSeconds(1));
		assertEquals(8, rows(list));
		View row = row(list, 0);
		String title = ((TextView) row.findViewById(R.id.yingxiang_video_title)).getText().toString();
		row.findViewById(R.id.yingxiang_video_title).performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(VideoXinWenDetailsActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(title, articleTitle(started.getStringExtra("url")));
		row.findViewById(R.id.yingxiang_video_share).performClick();
		assertTrue(latestPopup().isShowing());
		// Reads the same documents.json the list was built from, to get the first item's videourl.
		String video = new JSONObject(read("http://media.example/app/yingxiang/shipin/documents.json"))
				.getJSONArray("list_datas").getJSONObject(0).getString("videourl");
		// ShadowMediaPlayer needs media info registered for a data source before it can prepare
		// and play that source.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo());
		((JCVideoPlayerStandard) row.findViewById(R.id.jc_video)).startButton.performClick();
		// JCMediaManager holds the player the video widget started; it must carry the first item's
		// url and stop playing once the screen pauses.
		MediaPlayer player = JCMediaManager.instance().mediaPlayer;
		assertEquals(DataSource.toDataSource(video), shadowOf(player).getDataSource());
		assertTrue(player.isPlaying());
		controller.pause();
		assertFalse(player.isPlaying());
	}

	@Test
	public void livesListedAndTapOpensTheLiveAndHeaderOpensSearch() throws Exception {
		PullToRefreshListView list = openTab(2, R.id.xw_pull_list);
		waitFor(() -> rows(list) == 8);
		String title = text(list, 0, R.id.zb_title);
		click(list, 0);
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(YingXiangZBDetailsActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(title, articleTitle(started.getStringExtra("url")));
		// row is called with -1, the index before the first item, to reach the view holding the
		// search field.
		row(list, -1).findViewById(R.id.cet_search).performClick();
		assertEquals(XinWenSearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void watchedVideoIsGreyedOnReturn() {
		PullToRefreshListView list = openTab(1, R.id.lv_yx_video);
		waitFor(() -> rows(list) == 8);
		row(list, 1).findViewById(R.id.yingxiang_video_title).performClick();
		controller.pause().resume();
		idle(Duration.ofMillis(100));
		assertNotEquals(Color.BLACK, titleColor(list, 1, R.id.yingxiang_video_title));
		assertEquals(Color.BLACK, titleColor(list, 7, R.id.yingxiang_video_title));
	}

	@Test
	public void cachedPicturesShownWhenTheServerIsDown() {
		PullToRefreshListView list = openTab(0, R.id.pull_refresh_grid);
		waitFor(() -> rows(list) == 8);
		String title = text(list, 0, R.id.yingxiang_list_title);
		// The second openTab runs with the server down, so its eight rows and matching first title
		// must come from what the first load kept, and xw_refesh must show the no-connection text.
		serverDown();
		PullToRefreshListView offline = openTab(0, R.id.pull_refresh_grid);
		waitFor(() -> rows(offline) == 8);
		assertEquals(title, text(offline, 0, R.id.yingxiang_list_title));
		// The status text sits in the list's parent view, beside the list rather than inside a
		// row.
		TextView status = ((View) offline.getParent()).findViewById(R.id.xw_refesh);
		waitFor(() -> "无法连接到网络，请检查网路设置".equals(status.getText().toString()));
	}

	@Test
	public void noCacheAndServerDownShowsRetryImageThatLoadsOnceTheServerIsBack() {
		// No load has run in this test before the server goes down, so the video page has nothing
		// kept to fall back on.
		serverDown();
		PullToRefreshListView list = openTab(1, R.id.lv_yx_video);
		View noNet = ((View) list.getParent()).findViewById(R.id.iv_now_loading);
		// Waiting for both visibility and a click listener makes sure the retry image is shown and
		// wired before it is tapped.
		waitFor(() -> noNet.isShown() && noNet.hasOnClickListeners());
		assertEquals(0, rows(list));
		TestServer.start();
		noNet.performClick();
		waitFor(() -> rows(list) == 8);
	}

	@Test
	public void pullUpLoadsTheNextPageUntilThereIsNoMore() {
		PullToRefreshListView list = openTab(2, R.id.xw_pull_list);
		waitFor(() -> rows(list) == 8);
		// Each pull-up asks for the next page: the live list grows from 8 to 12 rows, and the
		// second pull-up finds nothing, so only a toast appears and the count stays at 12.
		pullUp(list);
		waitFor(() -> rows(list) == 12);
		pullUp(list);
		waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(12, rows(list));
	}

	@Test
	public void videoListNextPageHidesTheStartButtonOfAnItemWithoutVideo() {
		PullToRefreshListView list = openTab(1, R.id.lv_yx_video);
		waitFor(() -> rows(list) == 8);
		pullUp(list);
		waitFor(() -> rows(list) == 12);
		// Index 8 is the first item of the second page; that item has no video, so its player's
		// start button must be GONE.
		View row = row(list, 8);
		assertEquals("地铁施工现场探访", ((TextView) row.findViewById(R.id.yingxiang_video_title)).getText().toString());
		assertEquals(View.GONE, ((JCVideoPlayerStandard) row.findViewById(R.id.jc_video)).startButton.getVisibility());
	}

	// ---- helpers

	/** Starts the main screen, taps its imagery ("microlesson") tab, then the tab bar's page, and lets it load. */
	private PullToRefreshListView openTab(int page, int listId) {
		// setup takes the activity through create, start and resume, so its foot tab can be
		// clicked at once.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		main.findViewById(R.id.radio_main_foot_microlesson).performClick();
		// A zero-length idle lets the posted tab switch run before the fragment manager is
		// searched.
		idle(Duration.ZERO);
		// If more than one YingXiangFragment is attached, the last one found sets tab.
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof YingXiangFragment) {
				tab = f.getView();
			}
		}
		// page indexes this array: 0 for pictures, 1 for videos and 2 for lives, matching the list
		// ids the tests pass.
		int[] tabs = {R.id.yx_tab_img, R.id.yx_tab_video, R.id.yx_tab_zb};
		tab.findViewById(tabs[page]).performClick();
		// Three seconds of idling gives the page's first request time to answer before the list is
		// returned.
		idle(Duration.ofSeconds(3));
		return tab.findViewById(listId);
	}

	/**
	 * Reads the current text color of the given view in the row at index; the greying tests
	 * compare it with Color.BLACK.
	 */
	private static int titleColor(PullToRefreshListView list, int index, int id) {
		return ((TextView) row(list, index).findViewById(id)).getCurrentTextColor();
	}
}
