/*
 * Plain holder for one saved article: sixteen string fields, each with a setter, but only nid,
 * title, picture and shareurl have getters, so the other twelve can be stored but not read back
 * from outside this class.
 */
package com.landevik.wenjin.bean;

/**
 * 我的收藏（服务器收藏列表 getOwnCollectNews 的一条）
 */
public class MyCollectionBean {
	private String nid;
	private String wcmnid;
	private String createtiem;
	private String publishtime;
	private String title;
	private String digest;
	private String source;
	private String picture;
	/**
	 * shareurl and url are stored separately, so setting one leaves the other unchanged.
	 */
	private String shareurl;
	private String url;
	private String columnid;
	/**
	 * browsenum, praisenum, commentnum and collectnum are strings, kept as received, and need
	 * parsing before any arithmetic.
	 */
	private String browsenum;
	private String praisenum;
	private String commentnum;
	private String collectnum;
	/**
	 * A free string; no values are checked here.
	 */
	private String status;

	public String getNid() {
		return nid;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public void setWcmnid(String wcmnid) {
		this.wcmnid = wcmnid;
	}

	public void setCreatetiem(String createtiem) {
		this.createtiem = createtiem;
	}

	public void setPublishtime(String publishtime) {
		this.publishtime = publishtime;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDigest(String digest) {
		this.digest = digest;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getShareurl() {
		return shareurl;
	}

	public void setShareurl(String shareurl) {
		this.shareurl = shareurl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setColumnid(String columnid) {
		this.columnid = columnid;
	}

	public void setBrowsenum(String browsenum) {
		this.browsenum = browsenum;
	}

	public void setPraisenum(String praisenum) {
		this.praisenum = praisenum;
	}

	public void setCommentnum(String commentnum) {
		this.commentnum = commentnum;
	}

	public void setCollectnum(String collectnum) {
		this.collectnum = collectnum;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
