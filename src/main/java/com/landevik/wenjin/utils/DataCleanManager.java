/*
 * Sums the bytes of a file or a directory tree recursively and formats the total in KB, MB or GB
 * with at most two decimals.
 */
package com.landevik.wenjin.utils;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 缓存大小统计
 */
public class DataCleanManager {

	/**
	 * 文件或目录（含子目录）的总大小，格式如 "0KB"、"12.5KB"、"3.21MB"
	 */
	public static String getCacheSize(File file) {
		return getFormatSize(getFolderSize(file));
	}

	private static long getFolderSize(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += getFolderSize(child);
			}
		}
		return size;
	}

	private static String getFormatSize(long size) {
		String[] units = {"KB", "MB", "GB"};
		double value = size / 1024.0;
		// Anything under 1024 bytes shows as 0KB.
		if (value < 1) {
			return "0KB";
		}
		int unit = 0;
		while (value >= 1024 && unit < units.length - 1) {
			value /= 1024;
			unit++;
		}
		// Example: 1572864 bytes is 1536 KB, scaled once to 1.50 and stripped to "1.5MB"; 10240
		// bytes gives 10.00, stripped to 1E+1, which toPlainString prints as "10KB".
		return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + units[unit];
	}
}
