package com.landevik.wenjin.bean;

/**
 * One cached list answer: the request url it was fetched from (the cache key), the save time and
 * the raw JSON. A bean read for a url that has no row keeps all three null.
 */
public class XinWenNewsSaveBean {
	private String url;
	private String time;
	private String json;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}
}
