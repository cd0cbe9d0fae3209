/*
 * Loads an image into an ImageView stretched to the view's exact bounds, caching only on disk and
 * decoding in the 16-bit RGB_565 format.
 */
package com.landevik.wenjin.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.landevik.wenjin.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * 视频封面图加载：图片拉伸铺满播放器，只做磁盘缓存
 */
public class UniversalImageLoadTool1 {

	public static void disPlay(String uri, ImageView imageAware, Context context) {
		disPlay(uri, imageAware, context, R.drawable.placehold16_9);
	}

	public static void disPlay(String uri, ImageView imageAware, Context context, int default_pic) {
		// The scale type is set on the view itself, so it stays FIT_XY for whatever the view shows
		// afterwards, not only for this image.
		imageAware.setScaleType(ImageView.ScaleType.FIT_XY);
		// With memory caching off, each display decodes again from the disk cache; RGB_565 takes 2
		// bytes per pixel and has no alpha.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(default_pic)
				.showImageForEmptyUri(default_pic)
				.showImageOnFail(default_pic)
				.cacheInMemory(false)
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		ImageLoader.getInstance().displayImage(uri, imageAware, options);
	}
}
