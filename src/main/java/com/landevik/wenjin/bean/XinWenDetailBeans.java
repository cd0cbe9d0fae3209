/*
 * Holds one ContentData through a setter only; nothing here reads it back.
 */
package com.landevik.wenjin.bean;

/**
 * 文稿详情：包装一条ContentData
 */
public class XinWenDetailBeans {
    private ContentData data;

    public void setData(ContentData data) {
        this.data = data;
    }
}
