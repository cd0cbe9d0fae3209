package com.landevik.wenjin.bean;

/**
 * One row of the live list (ZXS_ZB_LIST_URL data[]). status: yg 预告, qukan 直播中, js 已结束.
 * Two beans with the same id are equal, so a page that repeats a live is not added twice.
 */
public class ZBListBean {
	private String id;
	private String title;
	private String picture;
	private String pubtime;
	private String showType;
	private String status;
	private boolean isReading;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

	public void setShowType(String showType) {
		this.showType = showType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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
		if (!(o instanceof ZBListBean) || id == null) {
			return false;
		}
		return id.equals(((ZBListBean) o).id);
	}

	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}
}
