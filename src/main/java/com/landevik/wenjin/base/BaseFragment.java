/*
 * Every subclass's onAttach overwrites one static field, and that field is shared by all fragment
 * instances.
 */
package com.landevik.wenjin.base;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * Fragment基类：activity为最近一次附加的宿主Activity
 */
public class BaseFragment extends Fragment {

	public static Activity activity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		BaseFragment.activity = activity;
	}
}
