/*
 * Reads a whole asset file into a UTF-8 string, returning an empty string on any read error.
 */
package com.landevik.wenjin.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取assets中的文件（新闻详情的网页模板）
 */
public class ReadFromFile {

	/**
	 * 以UTF-8读出assets下fileName的全部内容，读取失败返回""
	 */
	public static String getFromAssets(Context context, String fileName) {
		InputStream in = null;
		try {
			in = context.getAssets().open(fileName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			// Decoding after the loop keeps multi-byte characters intact when they straddle buffer
			// boundaries.
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			// Unlike the private file cache reader, a failure here yields "" rather than null.
			return "";
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
