/*
 * Read-only holder for a response code and message; the fields have getters only.
 */
package com.landevik.wenjin.bean;

/**
 * 接口返回 {code, msg}
 */
public class CheckPhoneMailBean {
	private String code;
	private String msg;

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}
}
