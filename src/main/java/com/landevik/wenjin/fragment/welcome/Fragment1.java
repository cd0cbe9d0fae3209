/*
 * Shows the first guide page by inflating the shared guide layout and setting its title; Fragment2
 * and Fragment5 inflate the same layout with their own titles.
 */
package com.landevik.wenjin.fragment.welcome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landevik.wenjin.R;

/**
 * 引导页第1页
 */
public class Fragment1 extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.welcome_fragment_guide, container, false);
		((TextView) view.findViewById(R.id.guide_title)).setText("新闻资讯 随时掌握");
		return view;
	}
}
