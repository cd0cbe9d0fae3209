/*
 * Wraps the comment list in a public field; each nested entry exposes its three strings through
 * getters only.
 */
package com.landevik.wenjin.bean;

import java.util.List;

/**
 * 我的评论列表 {data:[{title, publisher, imgurl}]}
 */
public class MineCommentBean {
	public List<CommentBean> data;

	/**
	 * Static nested, so entries can be created without an outer MineCommentBean instance.
	 */
	public static class CommentBean {
		private String title;
		private String publisher;
		private String imgurl;

		public String getTitle() {
			return title;
		}

		public String getPublisher() {
			return publisher;
		}

		public String getImgurl() {
			return imgurl;
		}
	}
}
