package com.landevik.wenjin.bean;

/**
 * One row of SQLHelper's channel table: a news channel of the news tab's channel bar, or a city
 * channel (isCity "yes") offered by XinWenCityListActivity.
 */
public class XinWenChannelItem {
	private int id;
	private String name;
	private String cid;
	/**
	 * The channel's list url (documents.json); XinWenFragment hands it to the list fragment.
	 */
	private String url;
	/**
	 * "zb" marks the live channel (XinWenListZBFragment); any other value is a news list.
	 */
	private String type;
	private int orderId;
	/**
	 * 1 when the channel is shown in the channel bar (for a city: the chosen city), else 0.
	 */
	private int selected;
	private String isCity;
	private String isHuamei;

	public XinWenChannelItem(int id, String name, String cid, String url, String type, int orderId,
			int selected, String isCity, String isHuamei) {
		this.id = id;
		this.name = name;
		this.cid = cid;
		this.url = url;
		this.type = type;
		this.orderId = orderId;
		this.selected = selected;
		this.isCity = isCity;
		this.isHuamei = isHuamei;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public String getType() {
		return type;
	}

	public int getSelected() {
		return selected;
	}

	public String getIsCity() {
		return isCity;
	}
}
