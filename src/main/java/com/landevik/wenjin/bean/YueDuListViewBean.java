/*
 * Write-only record for one reading-list row: nine string fields, each with a setter and none with
 * a getter, so values can be stored but not read from outside this class.
 */
package com.landevik.wenjin.bean;

/**
 * 阅读列表（list_datas）的一条
 */
public class YueDuListViewBean {

	private String docid;
	private String title;
	private String cid;
	private String cname;
	private String type;
	private String author;
	private String imgUrl;
	private String publisher;
	private String url;

	public void setDocid(String docid) {
		this.docid = docid;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
