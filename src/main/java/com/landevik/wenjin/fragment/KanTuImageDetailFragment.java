/*
 * Shows one zoomable image as a page of the image viewer. newInstance puts the image address into
 * the fragment arguments, and onCreateView reads it back and hands it, along with the
 * TouchImageView, to UniversalImageLoadTool. Because the address lives in the arguments, it
 * survives when the system recreates the fragment.
 */
package com.landevik.wenjin.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landevik.wenjin.R;
import com.landevik.wenjin.utils.UniversalImageLoadTool;
import com.landevik.wenjin.view.imageshow.TouchImageView;

/**
 * 看图页的一页：全屏显示一张可缩放的图片
 */
public class KanTuImageDetailFragment extends Fragment {
	private static final String KEY_URL = "url";

	public static KanTuImageDetailFragment newInstance(String imageUrl) {
		KanTuImageDetailFragment fragment = new KanTuImageDetailFragment();
		Bundle args = new Bundle();
		args.putString(KEY_URL, imageUrl);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.details_imageshow_item, container, false);
		TouchImageView image = (TouchImageView) view.findViewById(R.id.full_image);
		UniversalImageLoadTool.disPlay(getArguments().getString(KEY_URL), image, getActivity());
		return view;
	}
}
