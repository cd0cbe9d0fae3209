/*
 * Drives the news tab of MainActivity under Robolectric. Most tests go through openChannel: it
 * builds MainActivity, taps a channel label in the channel bar, lets loading settle, and returns
 * the tab's pull-to-refresh list. The test then waits for an expected row count and checks rows,
 * the next started intent, toasts or stored preferences. The controller and main fields hold the
 * activity that openChannel built most recently, and tearDown tears that activity down. Between
 * TestServer.start() in setUp and serverDown() inside a test, the screens see either answering or
 * failing requests.
 */
package com.landevik.wenjin.news;

import static com.landevik.wenjin.TestUi.articleTitle;
import static com.landevik.wenjin.TestUi.click;
import static com.landevik.wenjin.TestUi.idle;
import static com.landevik.wenjin.TestUi.loaded;
import static com.landevik.wenjin.TestUi.open;
import static com.landevik.wenjin.TestUi.pullUp;
import static com.landevik.wenjin.TestUi.read;
import static com.landevik.wenjin.TestUi.row;
import static com.landevik.wenjin.TestUi.rows;
import static com.landevik.wenjin.TestUi.serverDown;
import static com.landevik.wenjin.TestUi.text;
import static com.landevik.wenjin.TestUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.landevik.wenjin.R;
import com.landevik.wenjin.TestServer;
import com.landevik.wenjin.activity.LocationChangeActivity;
import com.landevik.wenjin.activity.MainActivity;
import com.landevik.wenjin.activity.SurfaceViewTestActivity;
import com.landevik.wenjin.activity.XinWenCityListActivity;
import com.landevik.wenjin.activity.XinWenDetailsActivity;
import com.landevik.wenjin.activity.XinWenSearchActivity;
import com.landevik.wenjin.adapter.IndexTextShowPagerAdapter;
import com.landevik.wenjin.bean.LunBoViewBean;
import com.landevik.wenjin.fragment.mian.XinWenFragment;
import com.landevik.wenjin.utils.SharePreferences;
import com.landevik.wenjin.view.HeadlinesView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The news tab (channel list, live channel, search, city channels, location) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

	/**
	 * Assigned only in openChannel, so it stays null in tests that build their own activity
	 * (location change, search history), and tearDown then has nothing to close.
	 */
	private ActivityController<MainActivity> controller;
	/**
	 * The activity of controller. tab(), tabFragment() and every
	 * shadowOf(main).getNextStartedActivity() call read the screen through it.
	 */
	private MainActivity main;

	@Before
	public void setUp() {
		// Runs before every test so each screen loads from an answering server. Tests that need
		// failing requests call serverDown() afterwards and may start the server again mid-test.
		TestServer.start();
	}

	@After
	public void tearDown() {
		if (controller != null) {
			// Takes the activity through pause, stop and destroy in lifecycle order, so each test
			// ends with its activity destroyed.
			controller.pause().stop().destroy();
		}
	}

	@Test
	public void channelListShowsHeadlinesAndRowsAndTapOpensTheArticle() throws Exception {
		PullToRefreshListView list = openChannel("头条");
		// Eight is the row count rows() gives for the first page of this channel. The same count
		// is used wherever this channel's first page is checked.
		waitFor(() -> rows(list) == 8);
		// Index -1 reaches the header placed before the data rows; for this channel that header is
		// the headlines view.
		View headlines = row(list, -1);
		assertTrue(headlines instanceof HeadlinesView);
		assertEquals("海河沿岸新添十公里滨水步道", ((TextView) headlines.findViewById(R.id.headlines_view_title_tv)).getText().toString());
		String title = title(list, 0).getText().toString();
		// Rows 0 and 3 use different row layouts, so their source texts sit under different view
		// ids. Both keep the trailing separator.
		assertEquals("问津新闻  |  ", text(list, 0, R.id.large_source));
		assertEquals("问津新闻  |  ", text(list, 3, R.id.two_images_source));
		click(list, 0);
		// getNextStartedActivity takes the intent off Robolectric's queue, so it must be read
		// right after the click that started it.
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(XinWenDetailsActivity.class.getName(), started.getComponent().getClassName());
		// read fetches the article address passed in the intent, and the body must contain the
		// title shown in row 0. This ties the tapped row to the article it opens.
		assertTrue(read(started.getStringExtra("url")).contains(title));
	}

	@Test
	public void liveChannelListsLivesAndTapOpensTheLiveRoom() {
		PullToRefreshListView list = openChannel("直播");
		waitFor(() -> rows(list) > 0);
		String title = text(list, 0, R.id.zb_title);
		click(list, 0);
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(SurfaceViewTestActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(title, started.getStringExtra("title"));
		// The live room is told its content type through the classify extra, here "zb" for a live
		// item.
		assertEquals("zb", started.getStringExtra("classify"));
	}

	@Test
	public void searchFromTheLiveHeaderListsMatchesAndKeepsTheWord() throws Exception {
		PullToRefreshListView list = openChannel("直播");
		waitFor(() -> rows(list) > 0);
		// In the live channel the search box sits in the list header (index -1), not in the tab's
		// own views. Clicking it starts XinWenSearchActivity, which is then built from that exact
		// intent.
		row(list, -1).findViewById(R.id.cet_search).performClick();
		XinWenSearchActivity search = Robolectric.buildActivity(XinWenSearchActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		PullToRefreshListView results = search(search, "海河");
		waitFor(() -> rows(results) > 0);
		String title = text(results, 0, R.id.search_title);
		assertTrue(title.contains("海河"));
		click(results, 0);
		Intent started = shadowOf(search).getNextStartedActivity();
		assertTrue(read(started.getStringExtra("url")).contains(title));
		// After one search the stored history holds just the one word, with no separator.
		assertEquals("海河", SharePreferences.getSearchRecord(search, ""));
	}

	@Test
	public void chosenCityChannelReplacesTheCityInTheChannelBar() {
		openChannel("头条");
		// The city entry in the tab starts the city list. Building that activity from the captured
		// intent lets its result reach this MainActivity.
		tab().findViewById(R.id.tv_city_entry).performClick();
		XinWenCityListActivity cities = Robolectric.buildActivity(XinWenCityListActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		ListView cityList = cities.findViewById(R.id.lv_area_list);
		// The adapter holds two cities; position 1 is the one checked next.
		assertEquals(2, cityList.getAdapter().getCount());
		View beijing = cityList.getAdapter().getView(1, null, cityList);
		assertEquals("北京", ((TextView) beijing.findViewById(R.id.tv_item_city)).getText().toString());
		beijing.findViewById(R.id.tv_item_city).performClick();
		// Lets a second of posted work run, so the city list finishes and the tab rebuilds its
		// channel bar before the bar is read.
		idle(Duration.ofSeconds(1));
		assertTrue(cities.isFinishing());
		// barNames joins every label with a trailing comma, so a bar of 头条 and 北京 gives "头条,北京,".
		// contains("北京") then matches the label.
		assertTrue(barNames().contains("北京"));
		assertTrue(!barNames().contains("天津"));
		Fragment shown = tabFragment().getChildFragmentManager().findFragmentById(R.id.fl_news_content);
		// The fragment shown in the content frame gets its feed address as the "url" argument, so
		// checking that argument proves the chosen city's feed is the one being loaded.
		assertEquals("http://news.example/wj/wenjinapp2017/news/beijing/documents.json", shown.getArguments().getString("url"));
		PullToRefreshListView list = tab().findViewById(R.id.xw_pull_list);
		// The chosen city's feed has three rows, fewer than the default channels' eight, so this
		// count also shows which feed was loaded.
		waitFor(() -> rows(list) == 3);
		tab().findViewById(R.id.tv_city_entry).performClick();
		cities = Robolectric.buildActivity(XinWenCityListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// Opening the city list a second time marks the current choice by showing
		// tv_ischecked_now.
		assertEquals(View.VISIBLE, cities.findViewById(R.id.tv_ischecked_now).getVisibility());
	}

	@Test
	public void locationChangeListsCitiesAndKeepsTheChosenOne() {
		// Built without an intent, so the screen starts from the stored location alone.
		LocationChangeActivity location = Robolectric.buildActivity(LocationChangeActivity.class).setup().get();
		ListView cityList = location.findViewById(R.id.location_listview);
		waitFor(() -> cityList.getAdapter().getCount() == 6);
		assertEquals("北京", ((TextView) location.findViewById(R.id.now_location)).getText().toString());
		// Clicks position 2 with id 2, the third entry in the six-item list.
		cityList.performItemClick(null, 2, 2);
		idle(Duration.ZERO);
		assertEquals("上海", ((TextView) location.findViewById(R.id.now_location)).getText().toString());
		// The choice is persisted under the "cityName" key as well as shown on screen.
		assertEquals("上海", SharePreferences.get(location, "cityName", ""));
	}

	@Test
	public void pullUpAsksForNextPagesUntilThereIsNone() {
		PullToRefreshListView list = openChannel("头条");
		waitFor(() -> rows(list) == 8);
		pullUp(list);
		// One pull-up appends the second page, taking the list from 8 rows to 10.
		waitFor(() -> rows(list) == 10);
		pullUp(list);
		// The second pull-up finds no further page. The only sign of that is the toast, so the
		// test waits on the toast text rather than on a row count.
		waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
		// The end-of-list answer must leave the ten rows already loaded untouched.
		assertEquals(10, rows(list));
	}

	@Test
	public void cachedListShownWhenTheServerIsDown() {
		PullToRefreshListView list = openChannel("财经");
		// This first open, with the server up, is what fills the channel's cache. The row 3 title
		// saved next is compared after the server is gone.
		waitFor(() -> rows(list) == 8);
		String title = title(list, 3).getText().toString();
		serverDown();
		PullToRefreshListView offline = openChannel("财经");
		waitFor(() -> rows(offline) == 8);
		// With the server down the reopened list still shows the same eight rows, and row 3
		// carries the same title, so the rows come from what the first open stored.
		assertEquals(title, title(offline, 3).getText().toString());
		// The status text view lives in the list's parent layout, not inside the list, so it is
		// looked up from getParent().
		TextView status = ((View) offline.getParent()).findViewById(R.id.xw_refesh);
		waitFor(() -> "无法连接到网络，请检查网路设置".equals(status.getText().toString()));
	}

	@Test
	public void noCacheAndServerDownThenRetryImageFillsTheChannel() {
		// The server goes down before this channel was ever opened, so there is no cached list to
		// fall back on.
		serverDown();
		PullToRefreshListView list = openChannel("头条");
		waitFor(() -> "暂无数据,点击屏幕刷新".equals(ShadowToast.getTextOfLatestToast()));
		// Zero rows confirms that nothing was shown from a cache.
		assertEquals(0, rows(list));
		TestServer.start();
		((View) list.getParent()).findViewById(R.id.iv_now_loading).performClick();
		// Clicking the loading image in the list's parent asks again, and with the server back the
		// full eight-row page arrives.
		waitFor(() -> rows(list) == 8);
	}

	@Test
	public void quickReadTitleOpensItsArticleAndTheListAnswersWithoutSections() throws Exception {
		PullToRefreshListView list = openChannel("头条");
		waitFor(() -> rows(list) == 8);
		click(list, 0);
		// Reuses the address from a real row click, so the quick-read page points at an article
		// the server actually serves.
		String url = shadowOf(main).getNextStartedActivity().getStringExtra("url");
		View page = LayoutInflater.from(main).inflate(R.layout.item_index_text_viewpager, null);
		// The adapter gets a single bean parsed from JSON holding only a title and that address,
		// plus the inflated page. bindViewData wires the page's click to open the article.
		new IndexTextShowPagerAdapter(main, Arrays.asList(new Gson().fromJson("{\"title\":\"快读\",\"url\":\"" + url + "\"}", LunBoViewBean.class)),
				Arrays.asList(page)).bindViewData();
		page.findViewById(R.id.text_index_show_viewpager).performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(XinWenDetailsActivity.class.getName(), started.getComponent().getClassName());
		// open builds the details activity from the intent, and loaded returns its web view. The
		// HTML loaded there must contain the title that articleTitle gives for the same address.
		assertTrue(shadowOf(loaded(open(XinWenDetailsActivity.class, started))).getLastLoadDataWithBaseURL().data.contains(articleTitle(url)));

		// The list's adapter is wrapped by HeaderViewListAdapter because the list has a header, so
		// getWrappedAdapter reaches the rows adapter itself.
		SectionIndexer rowsAdapter = (SectionIndexer) ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
		// The rows adapter answers -1 for both SectionIndexer lookups, meaning it defines no
		// sections.
		assertEquals(-1, rowsAdapter.getPositionForSection(0));
		assertEquals(-1, rowsAdapter.getSectionForPosition(0));
	}

	@Test
	public void openedRowIsGreyedOnReturn() {
		// Row 1 of this channel is a video row, which the greying check relies on.
		PullToRefreshListView list = openChannel("天津");
		waitFor(() -> rows(list) == 8);
		ListView lv = list.getRefreshableView();
		lv.setSelection(lv.getHeaderViewsCount() + 1); // scrolls the video row into view
		idle();
		// Opening row 1 marks it as read; the greying only shows once the screen comes back to the
		// front.
		click(list, 1);
		// Pause then resume stands in for returning from the opened screen, so the list refreshes
		// its rows in place.
		controller.pause().resume();
		idle();
		assertEquals(lv, row(list, 1).getParent()); // the row on screen, not one bound afresh
		// The opened row's title takes the zxs_fragment_item_time colour, while the untouched row
		// 2 keeps black. Comparing the two shows the change comes from the click and not from the
		// layout.
		assertEquals(main.getResources().getColor(R.color.zxs_fragment_item_time), title(list, 1).getCurrentTextColor());
		assertEquals(Color.BLACK, title(list, 2).getCurrentTextColor());
	}

	@Test
	public void searchHistoryPutsTheNewestFirstOnceAndClearEmptiesIt() {
		// Built without an intent, as the search screen opens on its own.
		XinWenSearchActivity search = Robolectric.buildActivity(XinWenSearchActivity.class).setup().get();
		search(search, "天津");
		search(search, "海河");
		search(search, "天津");
		search(search, "海");
		// A new word goes to the front and a repeated word keeps its place. Trace: 天津 → "天津"; 海河 →
		// "海河,天津"; 天津 again leaves "海河,天津"; 海 → "海,海河,天津". The prefix 海 is stored separately from
		// 海河.
		assertEquals("海,海河,天津", SharePreferences.getSearchRecord(search, ""));
		search.findViewById(R.id.tv_clear_all).performClick();
		assertEquals("", SharePreferences.getSearchRecord(search, ""));
		// Clearing empties the stored record and hides the history section as well.
		assertEquals(View.GONE, search.findViewById(R.id.rl_hot_and_search).getVisibility());
	}

	// ---- helpers

	/** Starts the main screen (news tab first) and taps the channel of this name in the channel bar. */
	private PullToRefreshListView openChannel(String name) {
		// setup() runs create, start and resume, so the news tab, as the first tab, is built and
		// shown.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		// Runs the work already posted so the channel bar has its labels before it is searched.
		idle(Duration.ZERO);
		ViewGroup bar = tab().findViewById(R.id.ll_column_content);
		// Every child whose label equals name is clicked; the loop does not stop at the first
		// match.
		for (int i = 0; i < bar.getChildCount(); i++) {
			if (name.equals(((TextView) bar.getChildAt(i)).getText().toString())) {
				bar.getChildAt(i).performClick();
			}
		}
		// Three seconds of posted work let the click switch the channel and start its load.
		idle(Duration.ofSeconds(3));
		// the channel's page may be made twice (load, then cache and refresh): let those answers land first
		long settled = System.nanoTime() + 500_000_000L;
		// Waits half a second of real time, measured with nanoTime, since the answers arrive
		// outside the Robolectric clock.
		waitFor(() -> System.nanoTime() > settled);
		// The list is looked up only after settling, so callers get the view of the page now shown
		// rather than one made before a rebuild.
		return tab().findViewById(R.id.xw_pull_list);
	}

	private XinWenFragment tabFragment() {
		// Returns the first XinWenFragment among MainActivity's support fragments. If none is
		// present the test fails with an AssertionError.
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof XinWenFragment) {
				return (XinWenFragment) f;
			}
		}
		throw new AssertionError("no news tab");
	}

	private View tab() {
		return tabFragment().getView();
	}

	private String barNames() {
		ViewGroup bar = tab().findViewById(R.id.ll_column_content);
		// Each label is followed by a comma, including the last, so the string always ends with
		// "," when the bar has any labels.
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < bar.getChildCount(); i++) {
			names.append(((TextView) bar.getChildAt(i)).getText()).append(',');
		}
		return names.toString();
	}

	/** Types the word into the search box and presses the keyboard's search key. */
	private static PullToRefreshListView search(XinWenSearchActivity search, String word) {
		// Feeds the word through the same box and editor action a keyboard search would use, so
		// the screen's own listener handles it.
		TextView box = search.findViewById(R.id.cet_search);
		box.setText(word);
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// The result list is returned right away; callers wait on its rows themselves.
		return search.findViewById(R.id.search_list);
	}

	/** The title of the row variant the news adapter shows for this item, in the row on screen. */
	private static TextView title(PullToRefreshListView list, int index) {
		// A row inflates several title views for its variants and shows only one of them, so a
		// plain findViewById could return a hidden title.
		View row = row(list, index);
		for (int id : new int[] {R.id.right_title, R.id.large_title, R.id.images_title, R.id.two_images_title,
				R.id.large_zb_title, R.id.ad_title, R.id.yingxiang_video_title}) {
			View v = row.findViewById(id);
			boolean shown = true;
			// A title counts as shown only if it and every ancestor up to the row are VISIBLE. A
			// hidden parent hides the title even when the title itself is visible.
			for (View p = v; p != row; p = (View) p.getParent()) {
				shown &= p.getVisibility() == View.VISIBLE;
			}
			// The first title in the id list that passes this check is returned, so the order of
			// the ids decides which one wins.
			if (shown) {
				return (TextView) v;
			}
		}
		throw new AssertionError("no title shown");
	}
}
