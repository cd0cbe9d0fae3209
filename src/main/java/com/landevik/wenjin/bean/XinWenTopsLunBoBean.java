package com.landevik.wenjin.bean;

/**
 * One carousel item of the old API (NEWS_TOPLUNBO_URL data[]: id, title, picture).
 */
public class XinWenTopsLunBoBean {
	private String docid;
	private String title;
	private String imgUrl;

	public void setDocid(String docid) {
		this.docid = docid;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
