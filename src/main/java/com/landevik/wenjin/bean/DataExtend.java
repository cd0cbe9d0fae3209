/*
 * Plain holder of eighteen string fields, each with a getter and setter, plus a toString that
 * prints them all. It has no lists or nested types; every value, counts included, is a String that
 * callers convert themselves.
 */
package com.landevik.wenjin.bean;

/**
 * 文稿内容封装类
 */
public class DataExtend {
    /**
     * appPic1 to appPic3 are three separate fields rather than a list, so at most three such
     * pictures are held.
     */
    private String appPic3;
    private String classify;

    private String isLink;
    private String appPic2;
    private String appPic1;
    /**
     * picCount and readCount are text; any arithmetic needs parsing first, and a non-numeric value
     * fails there, not when it is stored.
     */
    private String picCount;
    private String source;
    private String video;   //视频路径
    private String title;

    private String readCount;
    private String picture;
    /**
     * isLive and isLink are strings, so callers decide which text counts as set.
     */
    private String isLive;
    private String topicColumn;

    private String pubtime;  //发布时间

    /**
     * showType and titleStyle are stored with no validation; whatever value is set is returned
     * unchanged.
     */
    private String showType;
    private String topicName;
    private String titleStyle;  //标题的风格

    /**
     * The id is a String, so code needing a number must parse it.
     */
    private String id;


    @Override
    public String toString() {
        // Prints all eighteen fields in declaration order, each quoted, with null shown as 'null'.
        return "DataExtend{" +
                "appPic3='" + appPic3 + '\'' +
                ", classify='" + classify + '\'' +
                ", isLink='" + isLink + '\'' +
                ", appPic2='" + appPic2 + '\'' +
                ", appPic1='" + appPic1 + '\'' +
                ", picCount='" + picCount + '\'' +
                ", source='" + source + '\'' +
                ", video='" + video + '\'' +
                ", title='" + title + '\'' +
                ", readCount='" + readCount + '\'' +
                ", picture='" + picture + '\'' +
                ", isLive='" + isLive + '\'' +
                ", topicColumn='" + topicColumn + '\'' +
                ", pubtime='" + pubtime + '\'' +
                ", showType='" + showType + '\'' +
                ", topicName='" + topicName + '\'' +
                ", titleStyle='" + titleStyle + '\'' +
                ", id='" + id + '\'' +
                '}';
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

    public String getAppPic1() {
        return appPic1;
    }

    public void setAppPic1(String appPic1) {
        this.appPic1 = appPic1;
    }

    public String getPicCount() {
        return picCount;
    }

    public void setPicCount(String picCount) {
        this.picCount = picCount;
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

    public String getPubtime() {
        return pubtime;
    }

    public void setPubtime(String pubtime) {
        this.pubtime = pubtime;
    }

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


}
