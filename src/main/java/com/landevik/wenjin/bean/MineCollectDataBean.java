package com.landevik.wenjin.bean;

/**
 * 我的收藏/评论列表的数据项（页面只用作列表的元素类型）
 */
public class MineCollectDataBean {
}
