package com.landevik.wenjin.bean;

/**
 * 影像列表缓存（视频、直播）：一行对应 yingxiang 表中按 url 保存的列表 json
 */
public class YXSaveBean {
	private String url;//列表地址，也是缓存的键
	private String time;//缓存时间
	private String json;//列表json
	private String type;//列表类型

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
