/*
 * Mutable row model for news lists: string fields for display and navigation, an image list for
 * multi-image layouts, and a read flag. equals and hashCode both use only docId, so rows with
 * equal ids collapse in sets and match in contains or remove, and every other field is ignored.
 */
package com.landevik.wenjin.bean;

import java.util.ArrayList;

/**
 * One news row of the new API lists (top_datas / list_datas), filled by XutilsSetDatas.setNewsItem.
 * Two beans with the same docid are equal, so a page that repeats a row is not added twice.
 */
public class NewsListItemBean {
	private String docId;
	private String title;
	private String cName;
	private String cId;
	private String imgUrl;
	private String url;
	private String type;//视频、直播、图集、图文、网页、广告
	private String updateDate;
	private String listPicType;//大图、单图、三联图 ...
	private String videoUrl;
	private String source;
	private String webUrl;
	/**
	 * picCount has a setter but no getter.
	 */
	private String picCount;
	private String shareLink;
	/**
	 * setcImgs keeps the caller's list by reference, so later changes to that list show through
	 * getcImgs.
	 */
	private ArrayList<String> cImgs;
	/**
	 * 是否已读，列表据此把标题置灰
	 */
	private boolean isReading;

	public String getDocId() {
		return docId;
	}

	public void setDocId(String docId) {
		this.docId = docId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getcName() {
		return cName;
	}

	public void setcName(String cName) {
		this.cName = cName;
	}

	public String getcId() {
		return cId;
	}

	public void setcId(String cId) {
		this.cId = cId;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public String getListPicType() {
		return listPicType;
	}

	public void setListPicType(String listPicType) {
		this.listPicType = listPicType;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}

	public void setPicCount(String picCount) {
		this.picCount = picCount;
	}

	public String getShareLink() {
		return shareLink;
	}

	public void setShareLink(String shareLink) {
		this.shareLink = shareLink;
	}

	public ArrayList<String> getcImgs() {
		return cImgs;
	}

	public void setcImgs(ArrayList<String> cImgs) {
		this.cImgs = cImgs;
	}

	public boolean isReading() {
		return isReading;
	}

	public void setIsReading(boolean isReading) {
		this.isReading = isReading;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// A bean with a null docId equals only itself, even against another bean whose docId is
		// also null, so id-less rows are never merged. Because instanceof is used, a subclass
		// instance with the same docId also counts as equal.
		if (!(o instanceof NewsListItemBean) || docId == null) {
			return false;
		}
		// Example: two beans with docId "42" but different titles are equal, so a list's contains
		// returns true for either one.
		return docId.equals(((NewsListItemBean) o).docId);
	}

	@Override
	public int hashCode() {
		// A null docId hashes to 0. This agrees with equals, because equal beans are either the
		// same object or share a non-null docId.
		return docId == null ? 0 : docId.hashCode();
	}
}
