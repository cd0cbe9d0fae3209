package com.landevik.wenjin.bean;

/**
 * 接口返回 {code, data}，如获取/添加本地新闻id时 data 为新闻id
 */
public class SignDaysBean {
	private String code;
	private String data;

	public String getCode() {
		return code;
	}

	public String getData() {
		return data;
	}
}
