/*
 * Read-only view of one comment record: five string fields with getters only and no setters or
 * constructor arguments, so values can only be written by direct field access such as reflection.
 */
package com.landevik.wenjin.bean;

/**
 * 一条评论：头像、昵称、发表时间、内容；评论数接口只带 commentnum
 */
public class HotCommentDataBean {
	private String headPortrait;
	private String nickName;
	private String howLong;
	private String content;
	private String commentnum;

	public String getHeadPortrait() {
		return headPortrait;
	}

	public String getNickName() {
		return nickName;
	}

	public String getHowLong() {
		return howLong;
	}

	public String getContent() {
		return content;
	}

	public String getCommentnum() {
		return commentnum;
	}
}
