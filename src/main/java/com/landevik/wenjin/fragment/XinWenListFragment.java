package com.landevik.wenjin.fragment;

import android.support.v4.app.Fragment;

/**
 * 快速阅读条目的目标页面（IndexTextShowPagerAdapter 只以类名引用它，文字轮播在应用里从未启用）。
 */
public class XinWenListFragment extends Fragment {
}
