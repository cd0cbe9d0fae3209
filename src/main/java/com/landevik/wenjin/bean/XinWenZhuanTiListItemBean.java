/*
 * Represents one item inside a topic section. It holds the title, source, pictures, counts and
 * display type, plus flags for links, live status, likes and whether the item has been read.
 * Values such as picCount, readCount and showType are kept as Strings, while isReading is a
 * boolean. It is the element type of the item list in XinWenZhuanTiListBean, and its Serializable
 * marker is what lets that list be serialized.
 */
package com.landevik.wenjin.bean;

import java.io.Serializable;

public class XinWenZhuanTiListItemBean implements Serializable{

    private String appPic3;//人物头像
    private String classify;
    private String isLink;//string	是否是链接新闻（0否，1是）链接新闻则跳出当前财经界面需打开连接
    private String appPic2;
    private String picCount;
    private String appPic1;
    private String source;
    private String video;
    private String title;
    private String readCount;
    private String picture;//新闻轮播图
    /**
     * Starts as false for a new item and changes only through setIsReading.
     */
    private boolean isReading;
    /**
     * The field is named shareTtl but its accessors are getSharetl and setSharetl, so bean tools
     * that work from accessor names see a property called sharetl.
     */
    private String shareTtl;
	
	private String isLive;
    private String topicColumn;
    private String showType;//int	展示类型1-电影；2-明星；3-无；4-文章；5-专题；
    private String topicName;
    private String titleStyle;
    private String id;
    private String pubtime;


    /**
     * Kept as a String like the other flags, so checks against the listed values must be text
     * comparisons.
     */
    private String status;//状态（1是已发放点赞，0是未发放点赞）string

    public String getSharetl() {
		return shareTtl;
	}
	public void setSharetl(String sharetl) {
		this.shareTtl = sharetl;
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

    /**
     * pubtime is stored as given; no date parsing or time-zone handling happens in this bean.
     */
    public String getPubtime() {
        return pubtime;
    }

    public void setPubtime(String pubtime) {
        this.pubtime = pubtime;
    }

    public String getAppPic3() {
        return appPic3;
    }

    public void setAppPic3(String appPic3) {
        this.appPic3 = appPic3;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getIsLink() {
        return isLink;
    }

    public void setIsLink(String isLink) {
        this.isLink = isLink;
    }

    public String getAppPic2() {
        return appPic2;
    }

    public void setAppPic2(String appPic2) {
        this.appPic2 = appPic2;
    }

    public String getPicCount() {
        return picCount;
    }

    public void setPicCount(String picCount) {
        this.picCount = picCount;
    }

    public String getAppPic1() {
        return appPic1;
    }

    public void setAppPic1(String appPic1) {
        this.appPic1 = appPic1;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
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

    public String getIsLive() {
        return isLive;
    }

    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }

    public String getTopicColumn() {
        return topicColumn;
    }

    public void setTopicColumn(String topicColumn) {
        this.topicColumn = topicColumn;
    }

    /**
     * Returns showType unparsed; a missing value stays null rather than defaulting to any of the
     * listed types.
     */
    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getTitleStyle() {
        return titleStyle;
    }

    public void setTitleStyle(String titleStyle) {
        this.titleStyle = titleStyle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Prints every field except shareTtl, status and isReading.
     */
    @Override
	public String toString() {
		return "XinWenZhuanTiListItemBean{appPic3='" + appPic3 + "', classify='" + classify + "', isLink='" + isLink
				+ "', appPic2='" + appPic2 + "', picCount='" + picCount + "', appPic1='" + appPic1 + "', source='" + source
				+ "', video='" + video + "', title='" + title + "', readCount='" + readCount + "', picture='" + picture
				+ "', isLive='" + isLive + "', topicColumn='" + topicColumn + "', pubtime='" + pubtime + "', showType='"
				+ showType + "', topicName='" + topicName + "', titleStyle='" + titleStyle + "', id='" + id + "'}";
	}
	
	
}
