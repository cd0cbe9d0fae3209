/*
 * Last guide page: it inflates the shared guide layout, sets its title and makes the enter button
 * visible. Tapping that button opens MainActivity and closes the guide screen.
 */
package com.landevik.wenjin.fragment.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.activity.MainActivity;

/**
 * 引导页最后一页：点击“立即体验”进入主页面
 */
public class Fragment5 extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.welcome_fragment_guide, container, false);
		((TextView) view.findViewById(R.id.guide_title)).setText("欢迎使用");
		View enter = view.findViewById(R.id.guide_enter);
		enter.setVisibility(View.VISIBLE);
		enter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), MainActivity.class));
				// Finishing the guide activity keeps the back key from returning to the guide
				// after entry.
				getActivity().finish();
			}
		});
		return view;
	}
}
