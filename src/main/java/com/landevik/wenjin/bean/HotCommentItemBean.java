/*
 * Wraps a response code and a list of comment records; a field that is never assigned stays null.
 */
package com.landevik.wenjin.bean;

import java.util.List;

/**
 * 评论列表/评论数返回 {code, data:[...]}
 */
public class HotCommentItemBean {
	private String code;
	private List<HotCommentDataBean> data;

	public String getCode() {
		return code;
	}

	public List<HotCommentDataBean> getData() {
		return data;
	}
}
