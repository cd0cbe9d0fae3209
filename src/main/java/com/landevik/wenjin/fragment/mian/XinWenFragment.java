/*
 * Builds the news home screen: a row of channel tabs from ChannelManage, a panel listing the same
 * channels, and a container holding the list fragment of the chosen tab. onCreate registers with
 * EventBus and gets the channel manager. onCreateView wires the buttons, then initColumnData
 * rebuilds the tabs and the panel, and selectTab swaps in the list. City changes arrive as
 * CityListEvent or GetCityVer23Event and go through changeCity, which updates the database,
 * rebuilds the tabs and picks a tab again.
 */
package com.landevik.wenjin.fragment.mian;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.activity.XinWenCityListActivity;
import com.landevik.wenjin.app.AppApplication;
import com.landevik.wenjin.base.BaseFragment;
import com.landevik.wenjin.bean.XinWenChannelItem;
import com.landevik.wenjin.dao.ChannelManage;
import com.landevik.wenjin.event.CityListEvent;
import com.landevik.wenjin.event.GetCityVer23Event;
import com.landevik.wenjin.fragment.XinWenListTTFragment;
import com.landevik.wenjin.fragment.XinWenListZBFragment;
import com.landevik.wenjin.utils.GPSInfoProvider;
import com.landevik.wenjin.utils.SharePreferences;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新闻首页：顶部频道栏（ChannelManage 里 selected 为 1 的频道，含所选城市），下面放当前频道的列表
 * （直播频道 XinWenListZBFragment，其余 XinWenListTTFragment）。“+”打开全部栏目面板，“城市”进入城市频道列表。
 */
public class XinWenFragment extends BaseFragment {
	/**
	 * 栏目面板；MainActivity 按返回键时若它可见则关闭它
	 */
	public static View root_view;
	/**
	 * 栏目面板的开关
	 */
	public static TextView tv_button_more_columns;
	/**
	 * 频道由外部界面（城市列表）选定：收到 CityListEvent 时切到该城市频道；回到新闻页时清除
	 */
	public static boolean isChannelFromOutSide = false;

	private LinearLayout mColumnContent;
	private GridView mAllColumns;
	private ChannelManage mChannelManage;
	/**
	 * Rebuilt from the database by initColumnData; tab positions and panel positions both index
	 * into it.
	 */
	private List<XinWenChannelItem> userChannelList = new ArrayList<XinWenChannelItem>();
	/**
	 * A field rather than a local, so a recreated view returns to the last chosen tab through the
	 * selectTab call in onCreateView.
	 */
	private int columnSelectIndex = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so events can arrive while the view does
		// not exist; the handlers check mColumnContent for that reason.
		EventBus.getDefault().register(this);
		mChannelManage = ChannelManage.getManage(AppApplication.getApp().getSQLHelper());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.xinwen_fragment_main, container, false);
		mColumnContent = (LinearLayout) view.findViewById(R.id.ll_column_content);
		mAllColumns = (GridView) view.findViewById(R.id.gv_all_columns);
		root_view = view.findViewById(R.id.root_view);
		tv_button_more_columns = (TextView) view.findViewById(R.id.tv_button_more_columns);
		tv_button_more_columns.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				root_view.setVisibility(root_view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			}
		});
		mAllColumns.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				root_view.setVisibility(View.GONE);
				// Panel positions equal tab positions because both are built from the same list in
				// the same order.
				selectTab(position);
			}
		});
		view.findViewById(R.id.tv_city_entry).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), XinWenCityListActivity.class));
			}
		});
		// The tabs must exist before selectTab, which colors them by child index.
		initColumnData();
		selectTab(columnSelectIndex);
		return view;
	}

	/**
	 * 回到新闻页时，城市列表的选择已经处理过
	 */
	@Override
	public void onResume() {
		super.onResume();
		isChannelFromOutSide = false;
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * 读取频道，重建频道栏和栏目面板；所选城市记为用户所在城市频道
	 */
	private void initColumnData() {
		userChannelList = ChannelManage.getUserChannel();
		mColumnContent.removeAllViews();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < userChannelList.size(); i++) {
			final int index = i;
			XinWenChannelItem item = userChannelList.get(i);
			// Each city channel in the bar is written as the user's city; with one selected city,
			// this records that city.
			if ("yes".equals(item.getIsCity())) {
				SharePreferences.setCityInUserPosition(getActivity(), item.getName());
			}
			names.add(item.getName());
			TextView tab = new TextView(getActivity());
			tab.setText(item.getName());
			tab.setTextSize(16);
			tab.setGravity(Gravity.CENTER);
			// Padding values are raw pixels, as setPadding takes them.
			tab.setPadding(24, 0, 24, 0);
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectTab(index);
				}
			});
			mColumnContent.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		// The panel shows the same names in the same order as the tabs, which is what the position
		// mapping above depends on.
		mAllColumns.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
	}

	/**
	 * 选中第 index 个频道：标亮频道名，换上该频道的列表
	 */
	private void selectTab(int index) {
		// With no channels there is nothing to show, and the clamp below would otherwise give -1.
		if (userChannelList.isEmpty()) {
			return;
		}
		// Clamped to the last tab: after a rebuild to four channels, index 5 selects index 3.
		columnSelectIndex = Math.min(index, userChannelList.size() - 1);
		for (int i = 0; i < mColumnContent.getChildCount(); i++) {
			((TextView) mColumnContent.getChildAt(i)).setTextColor(getResources().getColor(
					i == columnSelectIndex ? R.color.zxs_xw_top_bg : R.color.black));
		}
		XinWenChannelItem channel = userChannelList.get(columnSelectIndex);
		Bundle bundle = new Bundle();
		bundle.putString("channel", channel.getName());
		Fragment fragment;
		// Live channels get the live list and no url; every other type also gets the channel's
		// list url in its arguments.
		if ("zb".equals(channel.getType())) {
			fragment = new XinWenListZBFragment();
		} else {
			bundle.putString("url", channel.getUrl());
			fragment = new XinWenListTTFragment();
		}
		fragment.setArguments(bundle);
		// commitAllowingStateLoss lets the swap run even after the state has been saved, for
		// example when an event arrives in the background; such a swap may be lost on restore.
		getChildFragmentManager().beginTransaction().replace(R.id.fl_news_content, fragment).commitAllowingStateLoss();
	}

	/**
	 * 换城市频道；由城市列表选定时切到该频道，否则留在当前频道
	 */
	private void changeCity(XinWenChannelItem city) {
		// The database is updated first because initColumnData rereads the selected channels from
		// it.
		mChannelManage.updateCityChannel(city);
		initColumnData();
		// By default the same position is kept, which after the rebuild may hold a different
		// channel.
		int index = columnSelectIndex;
		if (isChannelFromOutSide) {
			for (int i = 0; i < userChannelList.size(); i++) {
				// Matching is by id; if several rows matched, the last one would win.
				if (userChannelList.get(i).getId() == city.getId()) {
					index = i;
				}
			}
		}
		selectTab(index);
	}

	/**
	 * 城市列表选中了城市频道
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(CityListEvent event) {
		// mColumnContent is null until the view exists, and changeCity needs it to rebuild the
		// tabs.
		if (event.getMsg() != null && mColumnContent != null) {
			changeCity(event.getMsg());
		}
	}

	/**
	 * 定位城市：“权限”表示已有定位权限，取定位得到的城市；否则事件带的就是城市名（未授权时为“北京”）。
	 * 记为所在城市；有这个城市的频道且频道栏里不是它时换成它
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(GetCityVer23Event event) {
		String city = event.getCityName();
		if ("权限".equals(city)) {
			// The returned instance is not kept; the location is then read through the static
			// getLocation.
			GPSInfoProvider.getInstance(getActivity());
			city = GPSInfoProvider.getLocation();
		}
		if (city == null || city.isEmpty() || getActivity() == null) {
			return;
		}
		// Drops a trailing 市 so the name matches channel names; for example, 天津市 becomes 天津.
		if (city.endsWith("市")) {
			city = city.substring(0, city.length() - 1);
		}
		SharePreferences.setCitySecleted(getActivity(), city);
		for (XinWenChannelItem item : mChannelManage.getCityList()) {
			// A channel that is already selected is left alone, and break stops after the first
			// match.
			if (city.equals(item.getName()) && item.getSelected() != 1 && mColumnContent != null) {
				changeCity(item);
				break;
			}
		}
	}
}
