/*
 * Holds one entry of a picture-gallery news list. The entry is mostly strings, plus a read flag
 * and a share link, and the class has no logic beyond getters, setters and toString. It is
 * Serializable and every field is a String or a boolean, so a whole instance can go through Java
 * serialization without extra handling.
 */
package com.landevik.wenjin.bean;

import java.io.Serializable;

public class XinWenImgListBean implements Serializable{
	private String picCount;//string	图集图片数量
	private String pubtime;//√string	发布时间
	private String id;//√	编号
	private String source;//√	来源
	private String title;//√	标题
	private String readCount;// string	阅读量
	private String picture;//string	(换成标题下面一张图）
	/**
	 * Starts as false for a new instance, so an entry counts as unread until setIsReading(true) is
	 * called.
	 */
	private boolean isReading;//false	是否已读(添加的参数)	
	private String shareUrl;//string	分享url（添加的参数）
	
	public String getShareUrl() {
		return shareUrl;
	}
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}
	public boolean isReading() {
		return isReading;
	}
	public void setIsReading(boolean isReading) {
		this.isReading = isReading;
	}
	/**
	 * Prints the seven data strings but leaves out isReading and shareUrl, so two beans that
	 * differ only in those fields log the same text.
	 */
	@Override
	public String toString() {
		return "XinWenImgListBean{picCount='" + picCount + "', pubtime='" + pubtime + "', id='" + id + "', source='" + source
				+ "', title='" + title + "', readCount='" + readCount + "', picture='" + picture + "'}";
	}
	public String getPicCount() {
		return picCount;
	}
	public void setPicCount(String picCount) {
		this.picCount = picCount;
	}
	public String getPubtime() {
		return pubtime;
	}
	public void setPubtime(String pubtime) {
		this.pubtime = pubtime;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getReadCount() {
		return readCount;
	}
	public void setReadCount(String readCount) {
		this.readCount = readCount;
	}
	public String getPicture() {
		return picture;
	}
	public void setPicture(String picture) {
		this.picture = picture;
	}
	
	
}
