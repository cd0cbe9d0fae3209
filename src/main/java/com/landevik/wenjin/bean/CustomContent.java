package com.landevik.wenjin.bean;

/**
 * 百度推送通知的自定义内容 custom_content，形如 {"url":"..."}
 */
public class CustomContent {
	private String url;//新闻地址：.json 为新闻详情数据，其他为网页

	public String getUrl() {
		return url;
	}
}
