package com.landevik.wenjin.topics;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landevik.wenjin.TestServer;
import com.landevik.wenjin.activity.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TopicsExploreTest {
	@Before
	public void setUp() { TestServer.start(); org.robolectric.shadows.ShadowLog.stream = System.out; }

	static void pump(int n) throws Exception { for (int i = 0; i < n; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); } }

	static void dump(View v, String ind) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println(ind + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
	}

	<T extends Activity> T run(Class<T> c, Intent i) throws Exception {
		System.out.println("===== " + c.getSimpleName());
		T a = Robolectric.buildActivity(c, i.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
		pump(100);
		dump(a.getWindow().getDecorView(), "");
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast() + " next: " + shadowOf(a).getNextStartedActivity());
		return a;
	}

	@Test
	public void explore() throws Exception {
		ZhuanTiListActivity z = run(ZhuanTiListActivity.class, new Intent().putExtra("id", "10109").putExtra("classify", "zy"));
		android.widget.ExpandableListView l = z.findViewById(com.landevik.wenjin.R.id.liner_channel_content);
		android.widget.ExpandableListAdapter ad = l.getExpandableListAdapter();
		System.out.println("groups " + (ad == null ? -1 : ad.getGroupCount()));
		if (ad != null) for (int g = 0; g < ad.getGroupCount(); g++) { System.out.println("group " + g + " children " + ad.getChildrenCount(g)); }
		if (true) return;
		run(ImgXinWenDetailsActivity.class, new Intent().putExtra("id", "10103").putExtra("classify", "pic").putExtra("title", "t"));
		run(XinWenZTDetailsActivity.class, new Intent().putExtra("id", "10101").putExtra("classify", "zw").putExtra("type", "zt"));
		run(ZhuanTiListActivity.class, new Intent().putExtra("id", "10109").putExtra("classify", "zy"));
		run(ZTMoreActivity.class, new Intent().putExtra("id", "10109").putExtra("newsType", "recent").putExtra("exid", "").putExtra("name", "全部新闻"));
		run(SurfaceViewTestActivity.class, new Intent().putExtra("id", "10105").putExtra("classify", "zb"));
		run(VideoCenterXinWenDetailsActivity1.class, new Intent().putExtra("id", "10104").putExtra("classify", "zwsp"));
	}
}
