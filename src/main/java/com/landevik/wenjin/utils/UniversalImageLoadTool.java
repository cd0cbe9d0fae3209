/*
 * Static helpers that pass image loading to the shared Universal-Image-Loader instance: plain
 * loads use options from Optionsutil with a default picture, avatar loads build circular-display
 * options, and clearCache empties both of the loader's caches.
 */
package com.landevik.wenjin.utils;

import android.content.Context;
import android.widget.ImageView;

import com.landevik.wenjin.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

/**
 * 图片加载（Universal-Image-Loader，在AppApplication中初始化）
 */
public class UniversalImageLoadTool {

	public static void disPlay(String uri, ImageView imageAware, Context context) {
		// Delegates with R.drawable.placehold3_2 as the default picture.
		disPlay(uri, imageAware, context, R.drawable.placehold3_2);
	}

	/**
	 * default_pic为加载中、地址为空和加载失败时显示的图片
	 */
	public static void disPlay(String uri, ImageView imageAware, Context context, int default_pic) {
		ImageLoader.getInstance().displayImage(uri, imageAware, Optionsutil.getOptions(default_pic));
	}

	/**
	 * 圆形图片（头像）
	 */
	public static void disCirclePlay(String uri, ImageView imageAware, int default_pic, Context context) {
		// A new options object is built on every call; one drawable covers loading, empty URI and
		// failure, CircleBitmapDisplayer rounds the bitmap as it is shown, and both memory and
		// disk caching are on.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(default_pic)
				.showImageForEmptyUri(default_pic)
				.showImageOnFail(default_pic)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(new CircleBitmapDisplayer())
				.build();
		ImageLoader.getInstance().displayImage(uri, imageAware, options);
	}

	/**
	 * 清除内存和磁盘中的图片缓存
	 */
	public static void clearCache() {
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
	}
}
