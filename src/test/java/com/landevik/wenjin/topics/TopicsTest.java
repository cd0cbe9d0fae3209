/*
 * Opens the topic, picture-set and live screens directly from intents built by item (an id plus a
 * classify code) and checks what they load and do. Covered screens are ImgXinWenDetailsActivity,
 * XinWenZTDetailsActivity, ZhuanTiListActivity with ZTMoreActivity, the live room
 * SurfaceViewTestActivity and the full-screen XinWenImageShowActivity. Each test opens a screen,
 * waits for its web view or adapter, then clicks views or calls screen methods. It checks started
 * intents, toasts, icon drawables, the shared web view's content, or the "download_collect.txt"
 * file that guest collects are written to. setUp starts TestServer and fetches the application
 * before every test; login and serverDown change the account and network state inside a test.
 */
package com.landevik.wenjin.topics;

import static com.landevik.wenjin.TestUi.icon;
import static com.landevik.wenjin.TestUi.idle;
import static com.landevik.wenjin.TestUi.latestPopup;
import static com.landevik.wenjin.TestUi.loaded;
import static com.landevik.wenjin.TestUi.login;
import static com.landevik.wenjin.TestUi.open;
import static com.landevik.wenjin.TestUi.openShare;
import static com.landevik.wenjin.TestUi.pageFinished;
import static com.landevik.wenjin.TestUi.pullUp;
import static com.landevik.wenjin.TestUi.rows;
import static com.landevik.wenjin.TestUi.serverDown;
import static com.landevik.wenjin.TestUi.shareRow;
import static com.landevik.wenjin.TestUi.story;
import static com.landevik.wenjin.TestUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.landevik.wenjin.R;
import com.landevik.wenjin.TestServer;
import com.landevik.wenjin.activity.ImgXinWenDetailsActivity;
import com.landevik.wenjin.activity.SurfaceViewTestActivity;
import com.landevik.wenjin.activity.VideoCenterXinWenDetailsActivity1;
import com.landevik.wenjin.activity.XinWenImageShowActivity;
import com.landevik.wenjin.activity.XinWenZTDetailsActivity;
import com.landevik.wenjin.activity.ZTMoreActivity;
import com.landevik.wenjin.activity.ZhuanTiListActivity;
import com.landevik.wenjin.utils.FileUtilCache;
import com.landevik.wenjin.utils.SharePreferences;
import com.landevik.wenjin.view.PullToRefreshView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Topics, picture sets (old API), live room and the live picture gallery against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TopicsTest {
	/**
	 * The application context used to read preferences and the collect file.
	 */
	private Context app;

	@Before
	public void setUp() {
		TestServer.start();
		app = RuntimeEnvironment.getApplication();
	}

	// ---- picture set

	@Test
	public void pictureSetShowsItsPicturesAndRelatedRows() {
		ImgXinWenDetailsActivity a = open(ImgXinWenDetailsActivity.class, item("10103", "pic"));
		WebView web = loaded(a);
		String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
		// The picture set's HTML must carry its title and the address of its third picture.
		assertTrue(html.contains("组图：春日古文化街游人如织"));
		assertTrue(html.contains("http://img.news.example/wj/10103/3.jpg"));
		// The related list is filled only after the page reports finished, so pageFinished comes
		// before the list is read.
		pageFinished(web);
		ListView related = a.findViewById(R.id.xinwen_pull_list_newset);
		assertEquals(3, related.getAdapter().getCount());
		// Position 2 of the three related rows is a video; story returns that video's address from
		// the started intent.
		related.performItemClick(null, 2, 2);
		assertEquals("http://video.news.example/vod/10104.mp4", story(shadowOf(a).getNextStartedActivity(), "视频：航拍津城夜景灯光秀"));
	}

	@Test
	public void storyLinkWithoutTextSearchesWithoutAWord() {
		ImgXinWenDetailsActivity a = open(ImgXinWenDetailsActivity.class, item("10103", "pic"));
		pageFinished(loaded(a));
		((ListView) a.findViewById(R.id.xinwen_pull_list_newset)).performItemClick(null, 2, 2);
		VideoCenterXinWenDetailsActivity1 story = open(VideoCenterXinWenDetailsActivity1.class, shadowOf(a).getNextStartedActivity());
		((VideoCenterXinWenDetailsActivity1.JavascriptInterface) shadowOf(loaded(story)).getJavascriptInterface("imagelistner")).hrefto("", 0);
		// Empty link text gives an empty searchword extra, not a missing one.
		assertEquals("", shadowOf(story).getNextStartedActivity().getStringExtra("searchword"));
	}

	@Test
	public void guestCollectKeepsWhatAnotherSetCollectedAndStoresASecondCollectOnce() {
		ImgXinWenDetailsActivity first = open(ImgXinWenDetailsActivity.class, item("10103", "pic"));
		loaded(first);
		ImgXinWenDetailsActivity related = open(ImgXinWenDetailsActivity.class, item("10111", "pic"));
		loaded(related);
		// Collecting from the second set first puts an entry for id 10111 into the collect file
		// before 10103 is touched.
		related.findViewById(R.id.collect).performClick();
		View collect = first.findViewById(R.id.collect);
		collect.performClick();
		collect.performClick();
		// Collect, then uncollect; the second click answers with the uncollect toast.
		assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
		collect.performClick();
		String stored = FileUtilCache.readNewsFile(app, "download_collect.txt");
		assertTrue(stored.contains("\"docid\":\"10111\""));
		// Splitting with limit -1 keeps trailing empties, so the number of parts minus one counts
		// occurrences. With one match the split gives 2 parts, so 1.
		assertEquals(1, stored.split("\"10103\"", -1).length - 1);
	}

	@Test
	public void pullingUpAddsTheNextRelatedPage() {
		ImgXinWenDetailsActivity a = open(ImgXinWenDetailsActivity.class, item("10111", "pic"));
		pageFinished(loaded(a));
		ListView related = a.findViewById(R.id.xinwen_pull_list_newset);
		// Calls the footer refresh callback directly, as a pull-up on the refresh view would.
		a.onFooterRefresh((PullToRefreshView) a.findViewById(R.id.main_pull_refresh_view));
		waitFor(() -> related.getAdapter().getCount() == 6);
		a.onFooterRefresh((PullToRefreshView) a.findViewById(R.id.main_pull_refresh_view));
		// Each footer refresh adds three related rows, so two calls take the list to 6 and then 9.
		waitFor(() -> related.getAdapter().getCount() == 9);
	}

	@Test
	public void fontBarStoresTheNearestSizeAndZoomsTheText() {
		ImgXinWenDetailsActivity a = open(ImgXinWenDetailsActivity.class, item("10203", "pic"));
		loaded(a);
		a.onSetting("changetextsize");
		// Lets a second of posted work run so the font popup is showing before latestPopup is
		// read.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		View bar = latestPopup().getContentView().findViewById(R.id.rangeBar);
		// Gives the bar a 400 by 40 size; a view that has not been laid out has zero width, so
		// touch positions would not map to sizes.
		bar.layout(0, 0, 400, 40);
		// A tap at x = 390, near the right end of the 400-pixel bar, picks the nearest step there.
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 390, 20, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 390, 20, 0));
		assertEquals("LARGER", SharePreferences.get(app, "wordSize", ""));
		// The stored size is "LARGER" and the web view's text zoom becomes 90.
		assertEquals(90, ((WebView) a.findViewById(R.id.webview)).getSettings().getTextZoom());
	}

	@Test
	public void commentCountIsHiddenUntilAReaderComments() {
		login();
		ImgXinWenDetailsActivity a = open(ImgXinWenDetailsActivity.class, item("10303", "pic"));
		loaded(a);
		TextView count = a.findViewById(R.id.more_pinglun);
		// This set has no comments yet, so the count view is hidden until the first one is posted.
		waitFor(() -> count.getVisibility() == View.GONE);
		a.findViewById(R.id.write_comment).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_pinglun)).setText("拍得真好");
		dialog.findViewById(R.id.tv_pinglun_send).performClick();
		waitFor(() -> count.getVisibility() == View.VISIBLE);
		// The count shows "1" after one comment is sent, and the dialog is closed.
		assertEquals("1", count.getText().toString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void pictureSetCollectStillWorksAfterTheTextSizeChanges() {
		ImgXinWenDetailsActivity a = open(ImgXinWenDetailsActivity.class, item("10103", "pic"));
		loaded(a);
		a.initWebView("NORMAL"); // what the font dialog does when a size is chosen
		ImageView collect = a.findViewById(R.id.collect);
		collect.performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		// The icon changes to the collected drawable, and icon() reads which drawable the view
		// holds.
		assertEquals(R.drawable.img_viewpager_collection_yes, icon(collect));
	}

	// ---- topic article

	@Test
	public void topicArticleLoadsItsLinkAndShares() {
		// The extra type "zt" is added on top of item's id and classify.
		XinWenZTDetailsActivity a = open(XinWenZTDetailsActivity.class, item("10107", "zt").putExtra("type", "zt"));
		WebView web = a.findViewById(R.id.webview);
		waitFor(() -> "http://www.news-portal.example/wj/web/10107.html".equals(shadowOf(web).getLastLoadedUrl()));
		// Position 4 in the share popup's platform row is clicked.
		shareRow(openShare(a)).getChildAt(4).performClick();
		idle();
		List<ShareAction> shared = ShareAction.getShared();
		// The last recorded share must be for the platform at that position.
		assertEquals(SHARE_MEDIA.SINA, shared.get(shared.size() - 1).getPlatform());
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}

	// ---- topic list, "more", video inside topics

	@Test
	public void topicGroupsOpenTheirMoreListAndVideos() {
		ZhuanTiListActivity a = open(ZhuanTiListActivity.class, item("10109", "zy"));
		ExpandableListView list = a.findViewById(R.id.liner_channel_content);
		waitFor(() -> list.getExpandableListAdapter() != null);
		ExpandableListAdapter groups = list.getExpandableListAdapter();
		// Five groups, with group 1 headed "要闻".
		assertEquals(5, groups.getGroupCount());
		View header = groups.getGroupView(1, true, null, list);
		assertEquals("要闻", ((TextView) header.findViewById(R.id.parent_textview)).getText().toString());
		header.findViewById(R.id.more).performClick();
		// The queued "more" intent is taken before the video click, since getNextStartedActivity
		// pops the queue and the next start would otherwise be read first.
		Intent more = shadowOf(a).getNextStartedActivity();
		// Group 2 holds videos; the left image of its first child opens the video story.
		groups.getChildView(2, 0, true, null, list).findViewById(R.id.video_image1).performClick();
		assertEquals("http://video.news.example/vod/20201.mp4", story(shadowOf(a).getNextStartedActivity(), "视频：一分钟看懂新版政务服务"));

		ZTMoreActivity m = open(ZTMoreActivity.class, more);
		assertEquals("要闻", ((TextView) m.findViewById(R.id.zt_title)).getText().toString());
		PullToRefreshListView rows = m.findViewById(R.id.xw_pull_list);
		// The more list's first page has six rows.
		waitFor(() -> rows(rows) == 6);
		pullUp(rows);
		// Pulling up finds no further page and answers with a toast, leaving the six rows in
		// place.
		waitFor(() -> "没有更多文章".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(6, rows(rows));
	}

	@Test
	public void topicListGuestCollectsAndUncollectsThroughItsPopup() {
		ZhuanTiListActivity a = open(ZhuanTiListActivity.class, item("10109", "zy"));
		ExpandableListView list = a.findViewById(R.id.liner_channel_content);
		waitFor(() -> list.getExpandableListAdapter() != null);
		// Two passes through the same popup button toggle the state: first collect, then
		// uncollect.
		for (String toast : new String[] {"收藏成功", "取消收藏成功"}) {
			a.findViewById(R.id.detail_setting).performClick();
			// The popup's share row is the first child inside the horizontal scroll view; its
			// child 0 is the collect button.
			ViewGroup row = (ViewGroup) ((ViewGroup) latestPopup().getContentView().findViewById(R.id.id_horizontalScrollView3)).getChildAt(0);
			row.getChildAt(0).performClick();
			assertEquals(toast, ShadowToast.getTextOfLatestToast());
		}
		// After the toggle the collect file no longer holds this topic's id.
		assertFalse(FileUtilCache.readNewsFile(app, "download_collect.txt").contains("10109"));
	}

	@Test
	public void moreListIsFilledByARefreshAfterItsFirstLoadFailed() {
		serverDown();
		// The intent carries the extras the more screen reads: the topic id, the newsType, the
		// exid of the group and the group name shown as title.
		ZTMoreActivity m = open(ZTMoreActivity.class, new Intent().putExtra("id", "10109").putExtra("newsType", "dynamiclanmu").putExtra("exid", "yw").putExtra("name", "要闻"));
		waitFor(() -> "网络连接异常,请检查网络设置".equals(ShadowToast.getTextOfLatestToast()));
		TestServer.start();
		PullToRefreshListView rows = m.findViewById(R.id.xw_pull_list);
		// The list keeps its listener in the private mOnRefreshListener2 field, read through
		// reflection so a pull-down refresh can be fired without a gesture.
		PullToRefreshBase.OnRefreshListener2<ListView> listener = ReflectionHelpers.getField(rows, "mOnRefreshListener2");
		listener.onPullDownToRefresh(rows);
		// With the server back, the refresh loads the six rows the failed first load left empty.
		waitFor(() -> rows(rows) == 6);
	}

	@Test
	public void topicCommentOpensOnceTheGuestHasLoggedIn() {
		ZhuanTiListActivity a = open(ZhuanTiListActivity.class, item("10109", "zy"));
		ExpandableListView list = a.findViewById(R.id.liner_channel_content);
		waitFor(() -> list.getExpandableListAdapter() != null);
		a.findViewById(R.id.write_comment).performClick();
		// Before login the comment button shows a dialog with a tv_groupname view and no comment
		// field.
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_groupname));
		ShadowDialog.getLatestDialog().dismiss();
		login();
		a.findViewById(R.id.write_comment).performClick();
		// After login the same button shows the comment dialog with its et_pinglun field.
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.et_pinglun));
	}

	@Test
	public void tappingAVideoPairRowOpensItsLeftVideo() {
		ZhuanTiListActivity a = open(ZhuanTiListActivity.class, item("10109", "zy"));
		ExpandableListView list = a.findViewById(R.id.liner_channel_content);
		waitFor(() -> list.getExpandableListAdapter() != null);
		// Child 1 of the video group is a row holding two videos; clicking the row itself opens
		// the left one.
		list.getExpandableListAdapter().getChildView(2, 1, false, null, list).performClick();
		assertEquals("20203", shadowOf(a).getNextStartedActivity().getStringExtra("id"));
	}

	// ---- live room

	@Test
	public void liveRoomPlaysTheFirstFeedSwitchesFeedsAndListsPosts() {
		SurfaceViewTestActivity a = open(SurfaceViewTestActivity.class, item("10105", "zb"));
		TextView title = a.findViewById(R.id.zhibo_title);
		// The title is set only after the live data loads, so waiting for it also waits for the
		// player's first address.
		waitFor(() -> "直播：国际马拉松赛鸣枪开跑".equals(title.getText().toString()));
		JCVideoPlayerStandard player = a.findViewById(R.id.zhibo_video);
		assertEquals("http://video.news.example/vod/10105.mp4", player.url);
		ViewGroup feeds = (ViewGroup) ((ViewGroup) a.findViewById(R.id.id_horizontalScrollView)).getChildAt(0);
		// The feed buttons sit inside the scroll view's first child; button 1 switches the player
		// to the second feed.
		feeds.getChildAt(1).performClick();
		assertEquals("http://video.news.example/vod/10105_2.mp4", player.url);
		ListView posts = a.findViewById(R.id.zbj_list);
		// The posts list holds four entries for this room.
		waitFor(() -> posts.getAdapter().getCount() == 4);
	}

	@Test
	public void guestCollectIsKeptOnThePhoneAndUncollectedInTheSameVisit() {
		SurfaceViewTestActivity a = open(SurfaceViewTestActivity.class, item("20301", "zb"));
		ImageView collect = a.findViewById(R.id.collect);
		waitFor(() -> collect.hasOnClickListeners());
		collect.performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		// A guest's collect is written to the local collect file under "docid".
		assertTrue(FileUtilCache.readNewsFile(app, "download_collect.txt").contains("\"docid\":\"20301\""));
		ImageView again = open(SurfaceViewTestActivity.class, item("20301", "zb")).findViewById(R.id.collect);
		// A second instance of the room reads the same file and shows the collected icon.
		waitFor(() -> icon(again) == R.drawable.img_viewpager_collection_yes);
		collect.performClick();
		assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
		// Uncollecting from the first instance removes the id from the file.
		assertFalse(FileUtilCache.readNewsFile(app, "download_collect.txt").contains("20301"));
		collect.performClick();
		// Collecting again writes the id exactly once, counted the same way as the occurrence
		// count earlier in this class.
		assertEquals(1, FileUtilCache.readNewsFile(app, "download_collect.txt").split("\"20301\"", -1).length - 1);
	}

	@Test
	public void loggedInCollectGoesToTheServer() {
		login();
		SurfaceViewTestActivity a = open(SurfaceViewTestActivity.class, item("20302", "zb"));
		ImageView collect = a.findViewById(R.id.collect);
		// A logged-in reader starts with the uncollected white icon.
		waitFor(() -> icon(collect) == R.drawable.img_viewpager_collection_no_white);
		collect.performClick();
		waitFor(() -> icon(collect) == R.drawable.img_viewpager_collection_yes);
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		// For a logged-in reader the collect goes to the server, and no collect file is written on
		// the phone.
		assertNull(FileUtilCache.readNewsFile(app, "download_collect.txt"));
		ImageView again = open(SurfaceViewTestActivity.class, item("20302", "zb")).findViewById(R.id.collect);
		// A fresh instance shows the collected icon, which here can only come from the server's
		// answer.
		waitFor(() -> icon(again) == R.drawable.img_viewpager_collection_yes);
	}

	@Test
	public void commentShowsInTheChatRoom() {
		login();
		SurfaceViewTestActivity a = open(SurfaceViewTestActivity.class, item("20303", "zb"));
		waitFor(() -> a.findViewById(R.id.zhibo_title) != null && ((TextView) a.findViewById(R.id.zhibo_title)).getText().length() > 0);
		// Opens the chat tab; its empty view shows before any post.
		a.findViewById(R.id.zhibo_lts).performClick();
		waitFor(() -> a.findViewById(R.id.lts_empty) != null && a.findViewById(R.id.lts_empty).getVisibility() == View.VISIBLE);
		a.findViewById(R.id.write_comment).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_pinglun)).setText("加油！");
		dialog.findViewById(R.id.tv_pinglun_send).performClick();
		// The chat list may not exist or have an adapter until the tab loads, so each step is
		// null-checked before the count is read.
		waitFor(() -> {
			ListView chat = a.findViewById(R.id.lts_list);
			return chat != null && chat.getAdapter() != null && chat.getAdapter().getCount() == 1;
		});
		// The sent text is the adapter's first item.
		assertEquals("加油！", ((ListView) a.findViewById(R.id.lts_list)).getAdapter().getItem(0));
	}

	@Test
	public void liveRoomWithoutItsLiveDataDoesNotCrashOnWriteComment() {
		// Id 10101 is used with the live classify, so the room opens without live data.
		SurfaceViewTestActivity a = open(SurfaceViewTestActivity.class, item("10101", "zb"));
		waitFor(() -> a.findViewById(R.id.write_comment).hasOnClickListeners());
		a.findViewById(R.id.write_comment).performClick();
		// The screen is still running after the click, so the button handled the absent data
		// without finishing the activity.
		assertFalse(a.isFinishing());
	}

	// ---- live pictures full screen

	@Test
	public void livePictureOpensTheGalleryAndSavesIt() {
		SurfaceViewTestActivity a = open(SurfaceViewTestActivity.class, item("10205", "zb"));
		ListView posts = a.findViewById(R.id.zbj_list);
		waitFor(() -> posts.getAdapter().getCount() == 4);
		// Position 2 of the posts is the entry with two pictures; its second image is clicked.
		View twoPictures = posts.getAdapter().getView(2, null, posts);
		twoPictures.findViewById(R.id.image_two_2).performClick();
		Intent gallery = shadowOf(a).getNextStartedActivity();
		assertEquals(XinWenImageShowActivity.class.getName(), gallery.getComponent().getClassName());
		// pagerPosition counts from zero, so the second picture gives 1. Since getIntExtra
		// defaults to 0 here, 1 also proves the extra was set.
		assertEquals(1, gallery.getIntExtra("pagerPosition", 0));

		XinWenImageShowActivity show = open(XinWenImageShowActivity.class, gallery);
		// Position 1 of two pictures shows as "2/2".
		assertEquals("2/2", ((TextView) show.findViewById(R.id.page_number)).getText().toString());
		show.findViewById(R.id.download).performClick();
		waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
		File[] saved = new File(Environment.getExternalStorageDirectory(), "zxs/pic").listFiles();
		// Saving writes one non-empty file under the external storage's zxs/pic folder.
		assertEquals(1, saved.length);
		assertTrue(saved[0].length() > 0);
	}

	// ---- helpers

	private static Intent item(String id, String classify) {
		// Only the id and classify extras are set; callers add any further extras such as type.
		return new Intent().putExtra("id", id).putExtra("classify", classify);
	}
}
