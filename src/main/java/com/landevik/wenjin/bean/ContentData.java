/*
 * Plain holder of string fields plus a list of DataPics, read and written only through its getters
 * and setters. toString reports only part of it, so log output is incomplete by design of that
 * method.
 */
package com.landevik.wenjin.bean;

import java.util.List;

public class ContentData{
    /**
     * Held by reference: getDarapics returns the stored list and setDarapics stores the one
     * passed, so changes made through either side are shared.
     */
    private List<DataPics> darapics;
    private String pubtime;
    /**
     * isCollect and isLink are strings, not booleans, so callers compare their text.
     */
    private String isCollect;
    private String source;
    private String video;
    private String title;
    private String keyword;
    /**
     * Kept as given; nothing here trims or converts it.
     */
    private String content;  //正文显示文字内容
    private String cmtp;
    private String cmid;
    private String isLink;
    private String shareUrl;
    private String sharePicUrl;
    private String shareFrdUrl;
    private String shareFrdLogo;
    private String picture;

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

    public String getIsLink() {
        return isLink;
    }

    public void setIsLink(String isLink) {
        this.isLink = isLink;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSharePicUrl() {
        return sharePicUrl;
    }

    public void setSharePicUrl(String sharePicUrl) {
        this.sharePicUrl = sharePicUrl;
    }

    public String getShareFrdUrl() {
        return shareFrdUrl;
    }

    public void setShareFrdUrl(String shareFrdUrl) {
        this.shareFrdUrl = shareFrdUrl;
    }

    public String getShareFrdLogo() {
        return shareFrdLogo;
    }

    public void setShareFrdLogo(String shareFrdLogo) {
        this.shareFrdLogo = shareFrdLogo;
    }


    @Override
    public String toString() {
        // Covers only pubtime through content; darapics, cmtp, cmid, isLink, the four share fields
        // and picture are left out of the output.
        return "ContentData{" +
                "pubtime='" + pubtime + '\'' +
                ", isCollect='" + isCollect + '\'' +
                ", source='" + source + '\'' +
                ", video='" + video + '\'' +
                ", title='" + title + '\'' +
                ", keyword='" + keyword + '\'' +
                ", content='" + content + '\'' +
                '}';
    }

    public List<DataPics> getDarapics() {
        return darapics;
    }

    public void setDarapics(List<DataPics> darapics) {
        this.darapics = darapics;
    }

    public String getPubtime() {
        return pubtime;
    }

    public void setPubtime(String pubtime) {
        this.pubtime = pubtime;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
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

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
