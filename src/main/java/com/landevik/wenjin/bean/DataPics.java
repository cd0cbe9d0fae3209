/*
 * Holder of four string fields for one picture entry, with getters, setters and a toString that
 * prints all four.
 */
package com.landevik.wenjin.bean;

/**
 * 文稿内容  卡片内容组图iamge
 */
public class DataPics {
    private String src;
    private String alt;
    /**
     * paging and titlePic are kept as plain text; callers interpret them.
     */
    private String paging;
    private String titlePic;

    @Override
    public String toString() {
        // Each value is quoted, so a null field appears as 'null'.
        return "DataPics{" +
                "src='" + src + '\'' +
                ", alt='" + alt + '\'' +
                ", paging='" + paging + '\'' +
                ", titlePic='" + titlePic + '\'' +
                '}';
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getAlt() {
        return alt;
    }

    public void setAlt(String alt) {
        this.alt = alt;
    }

    public String getPaging() {
        return paging;
    }

    public void setPaging(String paging) {
        this.paging = paging;
    }

    public String getTitlePic() {
        return titlePic;
    }

    public void setTitlePic(String titlePic) {
        this.titlePic = titlePic;
    }
}
