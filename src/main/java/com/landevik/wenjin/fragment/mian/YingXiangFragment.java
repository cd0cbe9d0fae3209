/*
 * Shows three swipeable lists (images, video and live) under a radio group of matching tabs. The
 * ViewPager adapter serves fragments from a list filled in onCreateView. Two listeners keep tab
 * and page in step through tabIds, whose order must match the order in which the fragments are
 * added.
 */
package com.landevik.wenjin.fragment.mian;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.landevik.wenjin.R;
import com.landevik.wenjin.base.BaseFragment;
import com.landevik.wenjin.fragment.YingXiangImgFragment;
import com.landevik.wenjin.fragment.YingXiangVideoFragment;
import com.landevik.wenjin.fragment.YingXiangZBListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 影像：顶部“图片 / 视频 / 直播”标签，下面是可左右滑动的三个列表
 */
public class YingXiangFragment extends BaseFragment {
	private RadioGroup tabGroup;
	private ViewPager viewPager;
	private List<Fragment> fragments = new ArrayList<Fragment>();
	//标签与页面一一对应
	private final int[] tabIds = {R.id.yx_tab_img, R.id.yx_tab_video, R.id.yx_tab_zb};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.yingxiang_fragment, container, false);
		tabGroup = (RadioGroup) view.findViewById(R.id.yx_tab_group);
		viewPager = (ViewPager) view.findViewById(R.id.yx_viewpager);
		// Cleared first so that a second onCreateView does not grow the list to six fragments.
		fragments.clear();
		fragments.add(new YingXiangImgFragment());
		fragments.add(new YingXiangVideoFragment());
		fragments.add(new YingXiangZBListFragment());
		viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return fragments.get(position);
			}

			@Override
			public int getCount() {
				return fragments.size();
			}
		});
		//点标签切换页面
		tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				for (int i = 0; i < tabIds.length; i++) {
					// A tab click moves the pager, and the pager's onPageSelected then checks the
					// tab that is already checked, which fires no further change and ends the
					// round trip.
					if (tabIds[i] == checkedId) {
						viewPager.setCurrentItem(i);
					}
				}
			}
		});
		//滑动页面时选中对应标签
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				tabGroup.check(tabIds[position]);
			}
		});
		tabGroup.check(R.id.yx_tab_img);
		return view;
	}
}
