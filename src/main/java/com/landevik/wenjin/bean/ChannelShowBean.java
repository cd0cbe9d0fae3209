/*
 * Serializable record of six string fields that can be turned into a MyColumn.
 */
package com.landevik.wenjin.bean;

import java.io.Serializable;

/**
 * 栏目存储封装的类
 */
public class ChannelShowBean implements Serializable{
    /**
     * All six values are strings; only id is ever parsed, in toMyColunm.
     */
    private String id, n, t, lmt, ic, url;

    public ChannelShowBean() {
    }

    public ChannelShowBean(String id, String n, String t, String lmt, String ic, String url) {
        this.id = id;
        this.n = n;
        this.t = t;
        this.lmt = lmt;
        this.ic = ic;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getLmt() {
        return lmt;
    }

    public void setLmt(String lmt) {
        this.lmt = lmt;
    }

    public String getIc() {
        return ic;
    }

    public void setIc(String ic) {
        this.ic = ic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "ChannelShowBean{" +
                "id='" + id + '\'' +
                ", n='" + n + '\'' +
                ", t='" + t + '\'' +
                ", lmt='" + lmt + '\'' +
                ", ic='" + ic + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    /**
     * 转换成MyColumn
     *
     * @return
     */
    public MyColumn toMyColunm() {
        // Integer.parseInt throws NumberFormatException when id is null or not a decimal integer,
        // e.g. "12" becomes 12; n is passed through and the other numeric arguments are fixed at
        // -1.
        return new MyColumn(-1, -1L, Integer.parseInt(id), -1, n, -1);
    }




}
