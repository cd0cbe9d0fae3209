/*
 * Percent-encodes text as UTF-8 for URL parameters; null becomes an empty string and spaces become
 * '+'.
 */
package com.landevik.wenjin.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 汉字参数转码：把频道名等中文按 UTF-8 做 URL 编码后拼进请求地址。
 */
public class GBK_utf8 {

	public static String hanZiUtf8(String str) {
		if (str == null) {
			return "";
		}
		try {
			return URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return str;
		}
	}
}
