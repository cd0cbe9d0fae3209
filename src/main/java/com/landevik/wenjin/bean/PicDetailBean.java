/*
 * Mutable holder for a picture-gallery detail: header text, collect and comment flags, share data
 * and the picture list. The flags are strings, not booleans, so callers compare text. readCount,
 * picture, shareUrl, sharePicUrl and listPic have setters only, so those values can be stored but
 * not read back from outside this class.
 */
package com.landevik.wenjin.bean;

import java.util.List;

/**
 * 图集详情（详情接口返回的data）
 */
public class PicDetailBean {
    private String title;  //标题
    private String pubtime;  //发布时间
    private String source;  //来源
    private String readCount;  //阅读数
    private String isCollect;  //是否已收藏，"Y"/"N"
    private String content;  //正文
    private String picture;  //封面图
    private String shareUrl;  //分享链接
    private String sharePicUrl;  //分享图片
    private String cmtp;  //"yes"时可评论
    private String cmid;  //评论id
    private String keyword;  //关键词
    /**
     * setListPic keeps the caller's list by reference, not a copy.
     */
    private List<PicList> listPic;  //图片列表

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPubtime() {
        return pubtime;
    }

    public void setPubtime(String pubtime) {
        this.pubtime = pubtime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSharePicUrl(String sharePicUrl) {
        this.sharePicUrl = sharePicUrl;
    }

    public String getCmtp() {
        return cmtp;
    }

    public void setCmtp(String cmtp) {
        this.cmtp = cmtp;
    }

    public String getCmid() {
        return cmid;
    }

    public void setCmid(String cmid) {
        this.cmid = cmid;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setListPic(List<PicList> listPic) {
        this.listPic = listPic;
    }
}
