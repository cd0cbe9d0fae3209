package com.landevik.wenjin.bean;

/**
 * One line of the headline text ticker (快速阅读): title shown, url and id handed on when tapped.
 */
public class LunBoViewBean {
	private String id;
	private String title;
	private String url;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}
}
