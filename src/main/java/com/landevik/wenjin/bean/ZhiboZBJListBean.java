/*
 * Mutable holder for one live-room post: presenter name and avatar, time, text, a pin flag, a
 * picture list, and a video cover and link. Flags and counts are strings, so callers branch on
 * text. For summary and link, a caller has to test both a Java null and the literal text "null".
 */
package com.landevik.wenjin.bean;

import java.util.List;

/**
 * 直播间的一条图文直播
 */
public class ZhiboZBJListBean {
    private String name;             //主持人名字
    private String img;              //主持人头像
    private String pubtime;          //发布时间
    private String summary;          //文字内容，可能为"null"
    private String isTop;            //"1"为置顶
    /**
     * Being a string, it must be parsed before it can be compared with the picture list's size.
     */
    private String picCount;         //图片数"0"~"9"
    /**
     * setCimgslist keeps the caller's list by reference and does not copy it, and this class does
     * not keep picCount and the list size in step.
     */
    private List<String> cimgslist;  //图片地址
    private String bigPic;           //视频封面（picCount为"0"时）
    private String link;             //视频地址，没有时为"null"

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPubtime() {
        return pubtime;
    }

    public void setPubtime(String pubtime) {
        this.pubtime = pubtime;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getIsTop() {
        return isTop;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public String getPicCount() {
        return picCount;
    }

    public void setPicCount(String picCount) {
        this.picCount = picCount;
    }

    public List<String> getCimgslist() {
        return cimgslist;
    }

    public void setCimgslist(List<String> cimgslist) {
        this.cimgslist = cimgslist;
    }

    public String getBigPic() {
        return bigPic;
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
