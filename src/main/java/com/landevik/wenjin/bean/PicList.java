/*
 * Write-only record for one gallery picture: all four fields have setters and no getters, so
 * nothing outside this class can read them back.
 */
package com.landevik.wenjin.bean;

/**
 * 图集中的一张图片（dataPics的一项）
 */
public class PicList {
    private String src;      //图片地址
    private String picCount; //图集图片总数
    private String paging;   //页码，如"1/5"
    private String alt;      //图片说明

    public void setSrc(String src) {
        this.src = src;
    }

    public void setPicCount(String picCount) {
        this.picCount = picCount;
    }

    public void setPaging(String paging) {
        this.paging = paging;
    }

    public void setAlt(String alt) {
        this.alt = alt;
    }
}
