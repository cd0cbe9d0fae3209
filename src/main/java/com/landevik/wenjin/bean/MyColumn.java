/*
 * Record of a subscribed column: all six fields are set once in the constructor, and nothing here
 * reads or changes them.
 */
package com.landevik.wenjin.bean;

/**
 * 订阅栏目（由ChannelShowBean转换，未知的值为-1）
 */
public class MyColumn {

	private int dbId;
	private long lastModified;
	private int columnId;
	private int type;
	private String name;
	private int orderId;

	public MyColumn(int dbId, long lastModified, int columnId, int type, String name, int orderId) {
		this.dbId = dbId;
		this.lastModified = lastModified;
		this.columnId = columnId;
		this.type = type;
		this.name = name;
		this.orderId = orderId;
	}
}
