package com.landevik.wenjin.bean;

/**
 * 影像列表缓存（视频、直播）：一行对应 yingxiang 表中按 url 保存的列表 json，另记列表类型
 */
public class YXSaveBean extends XinWenNewsSaveBean {
	private String type;//列表类型

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
