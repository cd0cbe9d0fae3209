/*
 * Groups one topic section: its name, a parse id, a topic id held in exid, a section type, and the
 * list of item beans shown under it. The item type is Serializable, so the whole section can be
 * serialized together with its items.
 */
package com.landevik.wenjin.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class XinWenZhuanTiListBean implements Serializable{

    private ArrayList<XinWenZhuanTiListItemBean> itemBeans;
    private String colname;//string	专题名
    private String id;//int	解析ID（标识）
    private String newstype;//	int	广告（板块类型）如果是0正常新闻条目，2广告条目，3如果栏目标题为“订阅”则说明是订阅号

    public String getExid() {
        return exid;
    }

    public void setExid(String exid) {
        this.exid = exid;
    }

    private String exid;//string	专题ID

    public String getNewstype() {
        return newstype;
    }

    public void setNewstype(String newstype) {
        this.newstype = newstype;
    }

    public ArrayList<XinWenZhuanTiListItemBean> getItemBeans() {
        return itemBeans;
    }

    public void setItemBeans(ArrayList<XinWenZhuanTiListItemBean> itemBeans) {
        this.itemBeans = itemBeans;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getColname() {
        return colname;
    }

    public void setColname(String colname) {
        this.colname = colname;
    }

    /**
     * Leaves exid out. itemBeans is printed through ArrayList's toString, which calls each item's
     * own toString.
     */
    @Override
    public String toString() {
        return "XinWenZhuanTiListBean{" +
                "colname='" + colname + '\'' +
                ", id='" + id + '\'' +
                ", newstype='" + newstype + '\'' +
                ", itemBeans=" + itemBeans +
                '}';
    }
    
}
