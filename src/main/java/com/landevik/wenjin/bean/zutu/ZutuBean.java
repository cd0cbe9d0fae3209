/*
 * Carries the contents of one news detail: identifiers, title, channel, source and author, images
 * and share data, update date, body text, video and web addresses, and related news items. Every
 * value is a plain string except the related list, and each setter stores exactly what it is
 * given, so nothing is checked or converted here.
 */
package com.landevik.wenjin.bean.zutu;

import com.landevik.wenjin.bean.NewsListItemBean;

import java.util.ArrayList;

/**
 * 新闻详情（datas）的内容：标题、来源、正文、分享信息、视频地址和相关新闻
 */
public class ZutuBean {

	private String docid;
	private String title;
	private String cid;
	private String cname;
	private String type;
	private String source;
	private String author;
	private String imgurl;
	private String shareimg;
	private String shareLink;
	/**
	 * Kept as the text that was received; this class never parses it as a date.
	 */
	private String updatedate;
	private String body;
	private String videoUrl;
	private String webUrl;
	/**
	 * Related news as list-item beans; setRelnewses keeps the very list passed in, so later
	 * changes the caller makes to that list are visible here.
	 */
	private ArrayList<NewsListItemBean> relnewses;

	public String getDocid() {
		return docid;
	}

	public void setDocid(String docid) {
		this.docid = docid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getShareimg() {
		return shareimg;
	}

	public void setShareimg(String shareimg) {
		this.shareimg = shareimg;
	}

	public String getShareLink() {
		return shareLink;
	}

	public void setShareLink(String shareLink) {
		this.shareLink = shareLink;
	}

	public String getUpdatedate() {
		return updatedate;
	}

	public void setUpdatedate(String updatedate) {
		this.updatedate = updatedate;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}

	public void setRelnewses(ArrayList<NewsListItemBean> relnewses) {
		this.relnewses = relnewses;
	}
}
