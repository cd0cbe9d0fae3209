/*
 * Builds image display options that use one placeholder for loading, empty URIs and failures, and
 * that cache in memory and on disk.
 */
package com.landevik.wenjin.utils;

import android.graphics.Bitmap;

import com.landevik.wenjin.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * 图片加载的显示配置
 */
public class Optionsutil {

	private static DisplayImageOptions listOptions;

	/**
	 * 列表图片：内存和磁盘缓存，加载中/失败显示占位图
	 */
	public static DisplayImageOptions getListOptions() {
		// The list options are built once and reused; getOptions builds a new object on every
		// call.
		if (listOptions == null) {
			listOptions = getOptions(R.drawable.placehold3_2);
		}
		return listOptions;
	}

	/**
	 * 以placeholder为占位图的配置
	 */
	public static DisplayImageOptions getOptions(int placeholder) {
		// RGB_565 uses two bytes per pixel, half of ARGB_8888, and drops transparency.
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(placeholder)
				.showImageForEmptyUri(placeholder)
				.showImageOnFail(placeholder)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}
}
