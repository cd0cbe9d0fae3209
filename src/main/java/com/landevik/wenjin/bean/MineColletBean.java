/*
 * Holds a public list of collection entries; the fields are public so they can be filled and read
 * directly.
 */
package com.landevik.wenjin.bean;

import java.util.List;

/**
 * 我的收藏列表
 */
public class MineColletBean {
	public List<CollectBean> data;

	/**
	 * 一条收藏：docid 为文章 id，url 为文章详情地址，type 决定点击打开的页面
	 */
	public static class CollectBean {
		/**
		 * url and type have no getters and are reached only through these public fields.
		 */
		public String docid;
		public String title;
		public String imgurl;
		public String url;
		public String type;

		public String getDocid() {
			return docid;
		}

		public String getTitle() {
			return title;
		}

		public String getImgurl() {
			return imgurl;
		}
	}
}
