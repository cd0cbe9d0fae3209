/*
 * Serializable, so a message can travel as an Intent extra; no serialVersionUID is declared, so
 * the JVM computes one from the class shape.
 */
package com.landevik.wenjin.bean;

import java.io.Serializable;

/**
 * 消息中心的一条消息：标题、内容和时间（毫秒）
 */
public class Message implements Serializable {
	private String title;
	private String content;
	/**
	 * Defaults to 0 when never set.
	 */
	private long createTime;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
}
