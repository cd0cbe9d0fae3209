/*
 * Holds one process-wide LRU bitmap cache keyed by string, with its budget measured in bytes.
 */
package com.landevik.wenjin.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * 内存图片缓存：切换日间/夜间模式前的截屏按key存放，供过渡页取用
 */
public class MemCacheHelper {
	private static MemCacheHelper instance;
	private final LruCache<String, Bitmap> mCache;

	private MemCacheHelper() {
		// One eighth of the heap limit in bytes, matching sizeOf; a 256 MB limit gives 32 MB, and
		// the least recently used bitmaps are evicted beyond it.
		int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		mCache = new LruCache<String, Bitmap>(maxSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
	}

	public static synchronized MemCacheHelper getInstance() {
		if (instance == null) {
			instance = new MemCacheHelper();
		}
		return instance;
	}

	public void put(String key, Bitmap bitmap) {
		if (key != null && bitmap != null) {
			mCache.put(key, bitmap);
		}
	}

	public Bitmap get(String key) {
		return key == null ? null : mCache.get(key);
	}
}
