/*
 * Reads and writes whole files in the app's private files directory as UTF-8 text, and stores
 * bitmaps there as JPEG. Read failures return null, write failures are printed and swallowed, and
 * each stream is closed in a finally block.
 */
package com.landevik.wenjin.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 应用私有目录（files）下的小文件缓存：收藏的 json（download_collect.txt / download_json.txt）、广告图。
 */
public class FileUtilCache {

	/**
	 * 读出整个文件；文件不存在或读失败时返回 null
	 */
	public static String readNewsFile(Context context, String fileName) {
		FileInputStream in = null;
		try {
			in = context.openFileInput(fileName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			// Decodes once at the end, so multi-byte characters split across buffer reads stay
			// intact.
			return out.toString("UTF-8");
		} catch (IOException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * 用 content 覆盖整个文件
	 */
	public static void writeNewsFile(Context context, String fileName, String content) {
		FileOutputStream out = null;
		try {
			// MODE_PRIVATE replaces any existing content; null content throws
			// NullPointerException, which is not caught here.
			out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			out.write(content.getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * 把图片存成 JPEG 文件，成功返回 true
	 */
	public static boolean saveBitmapToFile(Bitmap bitmap, String fileName, Context context) {
		if (bitmap == null) {
			return false;
		}
		FileOutputStream out = null;
		try {
			out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			// Quality 100 keeps the highest JPEG quality; compress itself returns false on
			// failure.
			return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} catch (IOException e) {
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
