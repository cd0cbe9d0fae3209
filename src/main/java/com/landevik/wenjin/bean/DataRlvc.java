/*
 * Plain data holder for one related-news entry: strings for the title, images, source, counts,
 * times and display hints. Every value is kept as text, including the read count and publish time,
 * so callers must parse them; nothing is validated or defaulted. topicColumn and topicName can be
 * set but have no getter, so they cannot be read from outside.
 */
package com.landevik.wenjin.bean;

/**
 * 相关新闻（dataRlvc的一项）
 */
public class DataRlvc {
    /**
     * Write-only: set through setTopicColumn and never returned by any method here.
     */
    private String topicColumn;
    private String appPic1;  //三图之一
    private String appPic2;
    private String appPic3;
    private String classify;  //类别，决定打开哪个页面
    private String id;
    /**
     * A single picture address, kept apart from the three appPic fields.
     */
    private String picture;
    /**
     * Kept as a string; any numeric use must parse it first.
     */
    private String readCount;  //阅读数
    private String source;  //来源
    private String title;
    private String titleStyle;  //标题前的角标图片
    private String showType;  //显示样式
    /**
     * Stored as the raw text received; no format is enforced here.
     */
    private String pubtime;  //发布时间
    /**
     * Write-only, like topicColumn.
     */
    private String topicName;
    /**
     * A String, not a boolean; getIsLink returns it unchanged.
     */
    private String isLink;  //链接地址

    public void setTopicColumn(String topicColumn) {
        this.topicColumn = topicColumn;
    }

    public String getAppPic1() {
        return appPic1;
    }

    public void setAppPic1(String appPic1) {
        this.appPic1 = appPic1;
    }

    public String getAppPic2() {
        return appPic2;
    }

    public void setAppPic2(String appPic2) {
        this.appPic2 = appPic2;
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

    public String getReadCount() {
        return readCount;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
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

    public String getTitleStyle() {
        return titleStyle;
    }

    public void setTitleStyle(String titleStyle) {
        this.titleStyle = titleStyle;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getPubtime() {
        return pubtime;
    }

    public void setPubtime(String pubtime) {
        this.pubtime = pubtime;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getIsLink() {
        return isLink;
    }

    public void setIsLink(String isLink) {
        this.isLink = isLink;
    }
}
