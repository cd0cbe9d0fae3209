/*
 * Declares the fields of a news list row, with picture held as a list of URLs. The class has no
 * accessors, so outside code can reach these private fields only through reflection-based tools.
 */
package com.landevik.wenjin.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class XinWenYWListViewBean implements Serializable {

	private String appPic1;
	private String appPic2;
	private String appPic3;
	private String classify;
	private String source;
	private String title;
	private String readCount;
	private String id;
	private String pubtime;
	private String topicColumn; //专题栏目id
	private String showType;//int	展示类型
	private String topicName;//string	所属专题名称
	private String titleStyle;
	private ArrayList<String> picture;//图片url
	
}
