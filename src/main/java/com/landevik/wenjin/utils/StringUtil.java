/*
 * Decodes a few HTML entities in titles and strips line breaks; null becomes an empty string.
 */
package com.landevik.wenjin.utils;

/**
 * 字符串工具
 */
public class StringUtil {

	/**
	 * 标题中的HTML转义字符还原，去掉换行
	 */
	public static String replace(String str) {
		if (str == null) {
			return "";
		}
		// &amp; is decoded last, so "&amp;lt;" ends as "&lt;" rather than "<".
		return str.replace("&quot;", "\"").replace("&ldquo;", "“").replace("&rdquo;", "”")
				.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
				.replace("&amp;", "&").replace("\r", "").replace("\n", "");
	}
}
