/*
 * Mutable holder for one message-list row with four string fields, each with a getter and a
 * setter; pubtime stays raw text and picture an address string, and neither is checked.
 */
package com.landevik.wenjin.bean;

/**
 * 我的消息列表的一条
 */
public class UserMyMessageBean {
	private String id;
	private String picture;
	private String pubtime;
	private String title;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getPubtime() {
		return pubtime;
	}

	public void setPubtime(String pubtime) {
		this.pubtime = pubtime;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
