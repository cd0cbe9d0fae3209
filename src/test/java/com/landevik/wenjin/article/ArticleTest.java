/*
 * Drives the article, video and live-story screens through Robolectric. Each test opens a screen
 * with an intent from article(), waits on the main looper through TestUi until the web view or
 * list has content, then clicks views and checks toasts, started intents, icons, the clipboard or
 * the recorded ShareAction list. setUp starts TestServer before every test, so the screens fetch
 * from it. Tests that need a reader call login() first, which stores the user id and token in
 * SharePreferences before the screen opens. Where both appear, serverDown() comes after login(),
 * so the login request still reaches the server.
 */
package com.landevik.wenjin.article;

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
import static com.landevik.wenjin.TestUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.landevik.wenjin.R;
import com.landevik.wenjin.TestServer;
import com.landevik.wenjin.activity.UserLoginActivity;
import com.landevik.wenjin.activity.VideoXinWenDetailsActivity;
import com.landevik.wenjin.activity.XinWenDetailsActivity;
import com.landevik.wenjin.activity.XinWenImagePagerActivity;
import com.landevik.wenjin.activity.XinWenPingLunActivity;
import com.landevik.wenjin.activity.YingXiangZBDetailsActivity;
import com.landevik.wenjin.exploreexpress.UmengSharePopupwindow;
import com.landevik.wenjin.utils.SharePreferences;
import com.landevik.wenjin.view.PullToRefreshView;
import com.landevik.wenjin.view.ViewPager1;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Article, video and live screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
	/**
	 * Base of every content url; article() appends channel and id, and the tests compare
	 * started-intent, share and clipboard urls against it.
	 */
	private static final String NEWS = "http://news.example/wj/wenjinapp2017/news/";
	private Context app;

	@Before
	public void setUp() {
		// Runs before each test; serverDown() in an earlier test leaves the proxy on a closed
		// port, and start() points it back, so every test begins with the server reachable.
		TestServer.start();
		app = RuntimeEnvironment.getApplication();
	}

	// ---- read an article

	@Test
	public void articleTitleBodyAndRelatedNewsShow() {
		XinWenDetailsActivity a = open(XinWenDetailsActivity.class, article("toutiao", "10101"));
		WebView web = loaded(a);
		// The HTML is whatever the activity last passed to loadDataWithBaseURL; loaded() has
		// already waited until it is non-null.
		String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("<h1>海河沿岸新添十公里滨水步道</h1>"));
		assertTrue(html.contains("海河沿岸新添十公里滨水步道。记者从有关部门获悉"));
		assertTrue(html.contains("问津新闻 | 作者：本报记者 | 2017-"));
		// With no wordSize stored the zoom is 75; storedTextSizeZoomsTheArticle shows LARGER
		// giving 90.
		assertEquals(75, web.getSettings().getTextZoom());
		// The web view client's onPageFinished is called by hand here, and the related list is
		// only read after it has run.
		pageFinished(web);
		ListView related = a.findViewById(R.id.xinwen_pull_list_newset);
		assertEquals(3, related.getAdapter().getCount());
		// Position 2 with a null view is the third related item, which must start the video screen
		// for content 10104.
		related.performItemClick(null, 2, 2);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(VideoXinWenDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(NEWS + "toutiao/content/10104.json", next.getStringExtra("url"));
	}

	@Test
	public void dollarInTheTitleShowsAsText() {
		WebView web = loaded(open(XinWenDetailsActivity.class, article("caijing", "10212")));
		// The $ must come out literally in the heading, so the check is on the exact h1 text.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h1>海外代购：标价$9.9的面膜多为仿冒</h1>"));
	}

	@Test
	public void storedTextSizeZoomsTheArticle() {
		// Stored before open, so the value is already there when the activity sets up its web
		// view.
		SharePreferences.set(app, "wordSize", "LARGER");
		WebView web = loaded(open(XinWenDetailsActivity.class, article("toutiao", "10102")));
		assertEquals(90, web.getSettings().getTextZoom());
	}

	// ---- video article, live story

	@Test
	public void videoArticleSetsUpThePlayer() {
		VideoXinWenDetailsActivity a = open(VideoXinWenDetailsActivity.class, article("toutiao", "10104"));
		loaded(a);
		fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard player = a.findViewById(R.id.jc_detail_video);
		assertEquals("http://video.news.example/vod/10104.mp4", player.url);
	}

	@Test
	public void pullingTheLiveStoryDownReloadsIt() {
		Intent intent = article("toutiao", "10105").putExtra("id", "10105")
				.putExtra("videourl", "http://video.news.example/vod/10105.mp4");
		YingXiangZBDetailsActivity a = open(YingXiangZBDetailsActivity.class, intent);
		WebView web = loaded(a);
		// Keeps the load record object itself; the wait below compares identity, so it passes even
		// if the reloaded HTML is the same text.
		Object first = shadowOf(web).getLastLoadDataWithBaseURL();
		PullToRefreshView pull = a.findViewById(R.id.scrollview);
		// Down at y=10, moves to 60 and 400, up at 400, all at x=100: a downward drag of 390 px,
		// which must make the pull view reload the story.
		touch(pull, MotionEvent.ACTION_DOWN, 10);
		touch(pull, MotionEvent.ACTION_MOVE, 60);
		touch(pull, MotionEvent.ACTION_MOVE, 400);
		touch(pull, MotionEvent.ACTION_UP, 400);
		waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != first);
		assertNotSame(first, shadowOf(web).getLastLoadDataWithBaseURL());
	}

	// ---- collect

	@Test
	public void collectingTurnsTheIconAndStays() {
		// Must run before open so the activity finds the stored user id and token.
		login();
		XinWenDetailsActivity a = open(XinWenDetailsActivity.class, article("toutiao", "10106"));
		ImageView collect = a.findViewById(R.id.collect);
		// Waits for the not-collected icon first, so the click acts on a screen whose collect
		// state has loaded.
		waitFor(() -> icon(collect) == R.drawable.img_viewpager_collection_no_white);
		collect.performClick();
		waitFor(() -> icon(collect) == R.drawable.img_viewpager_collection_yes);
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		// A second activity for the same article must show the collected icon, so the state
		// outlives the first screen.
		ImageView again = open(XinWenDetailsActivity.class, article("toutiao", "10106")).findViewById(R.id.collect);
		waitFor(() -> icon(again) == R.drawable.img_viewpager_collection_yes);
	}

	@Test
	public void guestCollectAsksToLogIn() {
		// No login() here, so no token is stored; the collect tap shows a dialog whose btn_delete
		// button leads to the login screen.
		XinWenDetailsActivity a = open(XinWenDetailsActivity.class, article("toutiao", "10106"));
		a.findViewById(R.id.collect).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_delete).performClick();
		assertEquals(UserLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	// ---- comment and read comments

	@Test
	public void postedCommentCountsAndShowsInTheList() {
		String token = login();
		// Creates the server's news record for wcmnid 10110 and takes its local id from data, so a
		// comment can be posted before the screen opens.
		String nid = TestServer.post("news/addNew.action", "wcmnid=10110&title=t&token=" + token).get("data").getAsString();
		TestServer.post("newsComment/addNewsComment.action", "nid=" + nid + "&content=先到&token=" + token);
		XinWenDetailsActivity a = open(XinWenDetailsActivity.class, article("toutiao", "10110"));
		loaded(a);
		TextView count = a.findViewById(R.id.more_pinglun);
		// The count reads 1 from the comment posted above; after writeComment it must reach 2.
		waitFor(() -> "1".equals(count.getText().toString()));
		writeComment(a.findViewById(R.id.write_comment), "写得好");
		waitFor(() -> "2".equals(count.getText().toString()));
		a.findViewById(R.id.rl_more_comment).performClick();
		XinWenPingLunActivity list = open(XinWenPingLunActivity.class, shadowOf(a).getNextStartedActivity());
		// Waits for both comments; row 0 holds the comment just written, so the newest shows
		// first.
		BaseAdapter rows = comments(list, 2);
		assertEquals("写得好", ((TextView) rows.getView(0, null, null).findViewById(R.id.desc)).getText().toString());
	}

	@Test
	public void firstCommentOnAnEmptyListShows() {
		String token = login();
		String nid = TestServer.post("news/addNew.action", "wcmnid=10211&title=t&token=" + token).get("data").getAsString();
		// Opens the comment screen directly with localNewsId and wcmnid, without going through the
		// article screen.
		Intent intent = new Intent().putExtra("localNewsId", nid).putExtra("wcmnid", "10211");
		XinWenPingLunActivity list = open(XinWenPingLunActivity.class, intent);
		// The list started empty, so waiting for exactly one row shows the new comment was added
		// to it.
		writeComment(list.findViewById(R.id.edt_pinglun), "沙发");
		BaseAdapter rows = comments(list, 1);
		assertEquals("沙发", ((TextView) rows.getView(0, null, null).findViewById(R.id.desc)).getText().toString());
	}

	@Test
	public void emptyCommentIsRefused() {
		login();
		XinWenDetailsActivity a = open(XinWenDetailsActivity.class, article("toutiao", "10112"));
		loaded(a);
		// Three spaces count as empty and must be refused with the empty-comment toast.
		writeComment(a.findViewById(R.id.write_comment), "   ");
		assertEquals("提交评论不能为空", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loadingMoreCommentsAddsThePageAfterTheFirst() throws Exception {
		String token = login();
		String nid = TestServer.post("news/addNew.action", "wcmnid=10201&title=t&token=" + token).get("data").getAsString();
		// Posts c1 to c21, one more than the first page of 20 rows.
		for (int i = 1; i <= 21; i++) {
			TestServer.post("newsComment/addNewsComment.action", "nid=" + nid + "&content=c" + i + "&token=" + token);
		}
		Intent intent = new Intent(app, XinWenPingLunActivity.class).putExtra("localNewsId", nid).putExtra("wcmnid", "10201");
		XinWenPingLunActivity list = open(XinWenPingLunActivity.class, intent);
		comments(list, 20);
		// Runs the pull-up the list's listener handles; the next page holds only c1, so the list
		// grows to 21.
		pullUp(list.findViewById(R.id.pull_list_comments));
		BaseAdapter rows = comments(list, 21);
		// Row 20 is the last and holds c1, since rows run newest first: c21 at row 0 down to c2 at
		// row 19 on the first page.
		assertEquals("c1", ((TextView) rows.getView(20, null, null).findViewById(R.id.desc)).getText().toString());
	}

	// ---- share

	@Test
	public void sharingToWeiboReachesUmeng() {
		XinWenDetailsActivity a = open(XinWenDetailsActivity.class, article("caijing", "10202"));
		loaded(a);
		PopupWindow popup = openShare(a);
		// Child 4 of the share row is the SINA target and child 5 copy-link; the order comes from
		// the popup's layout.
		shareRow(popup).getChildAt(4).performClick();
		idle();
		// The last recorded ShareAction carries the platform, the text and the link checked below.
		List<ShareAction> shared = ShareAction.getShared();
		ShareAction last = shared.get(shared.size() - 1);
		assertEquals(SHARE_MEDIA.SINA, last.getPlatform());
		assertEquals("港口集装箱吞吐量创同期新高", last.getText());
		assertEquals(NEWS + "caijing/content/10202.html", last.getMedia().getUrl());
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		// The popup is dismissed once the share is done.
		assertFalse(popup.isShowing());
	}

	@Test
	public void copyLinkPutsTheShareLinkOnTheClipboard() {
		XinWenDetailsActivity a = open(XinWenDetailsActivity.class, article("caijing", "10202"));
		loaded(a);
		shareRow(openShare(a)).getChildAt(5).performClick();
		ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		// The copied text is the .html link, not the .json url the screen was opened with.
		assertEquals(NEWS + "caijing/content/10202.html", clip.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareGridSharesToQqOnlyWithTheClient() {
		// A plain Activity hosts the popup, so no article screen or server data is needed.
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		UmengSharePopupwindow share = new UmengSharePopupwindow(a);
		share.initShareParam("问津客户端", "分享内容", "", "http://www.app.example/wj/download.html");
		share.showPopupwindow();
		GridView grid = share.getContentView().findViewById(R.id.share_gridview);
		int before = ShareAction.getShared().size();
		// With the package not installed, tapping item 0 records no share.
		grid.performItemClick(null, 0, 0);
		assertEquals(before, ShareAction.getShared().size());
		PackageInfo qq = new PackageInfo();
		qq.packageName = "com.tencent.mobileqq";
		// Once the package is installed in the shadow package manager, the same tap adds one
		// share, at index before, for SHARE_MEDIA.QQ.
		shadowOf(app.getPackageManager()).installPackage(qq);
		grid.performItemClick(null, 0, 0);
		assertEquals(SHARE_MEDIA.QQ, ShareAction.getShared().get(before).getPlatform());
	}

	// ---- images full screen

	@Test
	public void articleImageOpensTheViewerAndALongPressSavesIt() throws Exception {
		XinWenDetailsActivity a = open(XinWenDetailsActivity.class, article("toutiao", "10103"));
		WebView web = loaded(a);
		((XinWenDetailsActivity.JavascriptInterface) shadowOf(web).getJavascriptInterface("imagelistner"))
				.openImage("http://img.news.example/wj/10103/1.jpg", 1);
		XinWenImagePagerActivity viewer = open(XinWenImagePagerActivity.class, shadowOf(a).getNextStartedActivity());
		// Index 1 shows as 2/6 followed by that image's caption.
		assertEquals("2/6  图2：组图：春日古文化街游人如织", ((TextView) viewer.findViewById(R.id.indicator)).getText().toString());
		View image = ((ViewPager1) viewer.findViewById(R.id.pager)).mCurrentView;
		touch(image, MotionEvent.ACTION_DOWN, 100);
		// Lets 600 ms of real time pass between down and up at the same point, so the press counts
		// as long and the save popup appears.
		Thread.sleep(600);
		touch(image, MotionEvent.ACTION_UP, 100);
		latestPopup().getContentView().findViewById(R.id.saveImg).performClick();
		waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
		// Saved images land under zxs/pic in external storage; the first file must be non-empty.
		File[] saved = new File(Environment.getExternalStorageDirectory(), "zxs/pic").listFiles();
		assertTrue(saved.length > 0 && saved[0].length() > 0);
		// Unlike the plain tap below, a long press must not close the viewer.
		assertFalse(viewer.isFinishing());
	}

	@Test
	public void tapOnTheImageClosesTheViewer() {
		Intent intent = new Intent(app, XinWenImagePagerActivity.class)
				.putExtra("image_urls", new String[] {"http://img.news.example/wj/10103/0.jpg"});
		XinWenImagePagerActivity viewer = open(XinWenImagePagerActivity.class, intent);
		View image = ((ViewPager1) viewer.findViewById(R.id.pager)).mCurrentView;
		// Down and up at the same point with no move is a tap, which closes the viewer.
		touch(image, MotionEvent.ACTION_DOWN, 100);
		touch(image, MotionEvent.ACTION_UP, 100);
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void draggingTheImageKeepsTheViewerOpen() {
		Intent intent = new Intent(app, XinWenImagePagerActivity.class)
				.putExtra("image_urls", new String[] {"http://img.news.example/wj/10103/0.jpg"});
		XinWenImagePagerActivity viewer = open(XinWenImagePagerActivity.class, intent);
		View image = ((ViewPager1) viewer.findViewById(R.id.pager)).mCurrentView;
		touch(image, MotionEvent.ACTION_DOWN, 100);
		// The 200 px move between down and up makes this a drag, so the viewer stays open.
		touch(image, MotionEvent.ACTION_MOVE, 300);
		touch(image, MotionEvent.ACTION_UP, 300);
		assertFalse(viewer.isFinishing());
	}

	// ---- taps on an article that could not load

	@Test
	public void shareOnAnArticleThatFailedToLoadDoesNotCrash() {
		// Points the proxy at a closed port before open, so the content fetch fails.
		serverDown();
		XinWenDetailsActivity a = open(XinWenDetailsActivity.class, article("toutiao", "10101"));
		waitFor(() -> "网络连接异常，请检查网络设置".equals(ShadowToast.getTextOfLatestToast()));
		// Share is tapped with no article data loaded; the activity must stay open.
		a.findViewById(R.id.shared).performClick();
		assertFalse(a.isFinishing());
	}

	@Test
	public void shareAndCollectOnAVideoArticleThatFailedToLoadDoNotCrash() {
		// Goes first, while the server is still reachable; after serverDown() the login request
		// would fail.
		login();
		serverDown();
		VideoXinWenDetailsActivity a = open(VideoXinWenDetailsActivity.class, article("toutiao", "10104"));
		waitFor(() -> "网络连接异常，请检查网络设置".equals(ShadowToast.getTextOfLatestToast()));
		a.findViewById(R.id.shared).performClick();
		a.findViewById(R.id.collect).performClick();
		assertFalse(a.isFinishing());
	}

	@Test
	public void shareAndCollectOnALiveStoryThatFailedToLoadDoNotCrash() {
		login();
		serverDown();
		Intent intent = article("toutiao", "10105").putExtra("id", "10105")
				.putExtra("videourl", "http://video.news.example/vod/10105.mp4");
		YingXiangZBDetailsActivity a = open(YingXiangZBDetailsActivity.class, intent);
		// No toast wait here; two seconds of looper time run before the taps instead.
		idle(java.time.Duration.ofSeconds(2));
		a.findViewById(R.id.shared).performClick();
		a.findViewById(R.id.collect).performClick();
		assertFalse(a.isFinishing());
	}

	// ---- helpers

	private Intent article(String channel, String id) {
		// Every screen here gets its content url in the url extra: channel toutiao and id 10101
		// give NEWS + toutiao/content/10101.json. The component is XinWenDetailsActivity, but
		// open() resets the class to the activity it builds.
		return new Intent(app, XinWenDetailsActivity.class).putExtra("url", NEWS + channel + "/content/" + id + ".json");
	}

	/**
	 * Clicks the view that opens the comment dialog, types into its et_text field and presses
	 * btn_change; it relies on that dialog being the latest AlertDialog.
	 */
	private static void writeComment(View button, String text) {
		button.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.et_text)).setText(text);
		dialog.findViewById(R.id.btn_change).performClick();
	}

	/** The comment rows once the list holds n of them. */
	private static BaseAdapter comments(Activity a, int n) {
		PullToRefreshListView list = a.findViewById(R.id.pull_list_comments);
		// rows() leaves out the list's header and footer, so n counts only comment rows; the
		// wrapped adapter is returned so getView indexes match comment positions.
		waitFor(() -> rows(list) == n);
		return (BaseAdapter) ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
	}

	private static void touch(View view, int action, float y) {
		long now = SystemClock.uptimeMillis();
		// One pointer at x=100 and the given y, with down time and event time both now; the looper
		// runs after dispatch so posted work such as clicks completes.
		MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
		view.dispatchTouchEvent(event);
		// Recycled once dispatched, so the event must not be used afterwards.
		event.recycle();
		idle();
	}
}
