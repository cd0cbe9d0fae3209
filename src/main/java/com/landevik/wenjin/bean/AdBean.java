/*
 * Serializable holder for one advertisement record in which every field, including adorder, status
 * and createtime, is a String, so any ordering, status test or date handling is left to the
 * caller. It can be built in one call with all nine values, or empty and filled through its
 * setters, and toString prints every field.
 */
package com.landevik.wenjin.bean;

import java.io.Serializable;

/**
 * Serializable, so instances can be passed as Intent or Bundle extras.
 */
public class AdBean implements Serializable {

    private String aid;
    private String adlocation;
    private String adname;
    private String adorder;
    private String pictureurl;
    private String url;
    private String manageid;
    private String status;
    private String createtime;

    /**
     * Arguments follow the field order aid, adlocation, adname, adorder, pictureurl, url,
     * manageid, status, createtime; all are strings, so two swapped arguments still compile.
     */
    public AdBean(String aid, String adlocation, String adname, String adorder, String pictureurl, String url, String manageid, String status, String createtime) {
        this.aid = aid;
        this.adlocation = adlocation;
        this.adname = adname;
        this.adorder = adorder;
        this.pictureurl = pictureurl;
        this.url = url;
        this.manageid = manageid;
        this.status = status;
        this.createtime = createtime;
    }

    /**
     * Leaves every field null until its setter is called.
     */
    public AdBean() {
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getAdlocation() {
        return adlocation;
    }

    public void setAdlocation(String adlocation) {
        this.adlocation = adlocation;
    }

    public String getAdname() {
        return adname;
    }

    public void setAdname(String adname) {
        this.adname = adname;
    }

    public String getAdorder() {
        return adorder;
    }

    public void setAdorder(String adorder) {
        this.adorder = adorder;
    }

    public String getPictureurl() {
        return pictureurl;
    }

    public void setPictureurl(String pictureurl) {
        this.pictureurl = pictureurl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getManageid() {
        return manageid;
    }

    public void setManageid(String manageid) {
        this.manageid = manageid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    @Override
    public String toString() {
        // Each value is quoted; a null field prints as 'null'.
        return "AdBean{" +
                "aid='" + aid + '\'' +
                ", adlocation='" + adlocation + '\'' +
                ", adname='" + adname + '\'' +
                ", adorder='" + adorder + '\'' +
                ", pictureurl='" + pictureurl + '\'' +
                ", url='" + url + '\'' +
                ", manageid='" + manageid + '\'' +
                ", status='" + status + '\'' +
                ", createtime='" + createtime + '\'' +
                '}';
    }
}
