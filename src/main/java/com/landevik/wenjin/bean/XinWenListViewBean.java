/*
 * Carries one row of a news list feed. It records which column the row belongs to, how it is drawn
 * (classify, showType, titleStyle), where a tap leads (isLinked, url, video, videourl) and which
 * media it shows (appPic1 to appPic3, picture, cimgs, imgurl). Each field is set and read on its
 * own through its own getter and setter, and nothing here checks that related fields agree. Values
 * the notes describe as numbers, such as classify, isLive and showType, are kept as Strings, so
 * callers must compare text or parse the values themselves.
 */
package com.landevik.wenjin.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class XinWenListViewBean implements Serializable{

    /**
     * These are three separate image fields, each with its own accessor and no link between them.
     */
    private String appPic1;
    private String appPic2;
    private String appPic3;
    private String classify;//int	分类（返回数字(1.2.3.4。。。),可以确定是为nimg展示or新闻还是专题等展示）
    private String cid;//√	栏目id
    private String cname;//√	栏目名字
    private String source;//√	来源
    private String title;//√	标题
    private String readCount;//√	阅读量
    private String id;//√	编号
    /**
     * Kept as the raw string from the feed; no parsing or format check happens here.
     */
    private String pubtime;//√string	发布时间
    private String topicColumn;//√	专题栏目编号
    private String showType;//	int	显示样式
    private String topicName;//	专题tag文字
    private String titleStyle;//	样式
    private String isLinked;//内外链接（0或1）（内链：进入本地文字详情；外链：进行网络请求，把docurl和dccode添加到url后面粘接再把url返回给本地去加载）
    private String isLive;//int	直播（1为直播，0为不直播）
    private String picture;//string	(新闻轮播图）
    /**
     * A plain boolean, so a new instance starts as false and changes only through setIsReading.
     */
    private boolean isReading;//数据库中存在的标志
    private String docid;//(添加的参数)
    private String video;//打开视屏连接
    private String type;//文章所属类型
    private String url;//打开连接（道口和动车资讯链接）
	private String picCount;//string	图集图片数量
	/**
	 * cimgs and cimgslist are separate lists of the same element type, each filled through its own
	 * setter; setting one leaves the other untouched.
	 */
	private ArrayList<String> cimgs;
	private String rt;//是否要返回含有分别率参数的题图
	private ArrayList<String> cimgslist;
	private String updatedate;//更新时间
	private String listpictype;//"2"	是否是存在视频信息（2表示存在视频）
	private String videolth;//视频时长
	private String videourl;//视频存放地址
	private String imgurl;//排版图存放地址
	
	
	/**
	 * Reads the ShareLink field declared at the end of the class, whose name starts with a capital
	 * letter, unlike the other fields.
	 */
	public String getShareLink() {
		return this.ShareLink;
	}
	public void setShareLink(String shareLink) {
		this.ShareLink = shareLink;
	}
	public String getUpdatedate() {
		return updatedate;
	}
	public void setUpdatedate(String updatedate) {
		this.updatedate = updatedate;
	}
	public String getListpictype() {
		return listpictype;
	}
	public void setListpictype(String listpictype) {
		this.listpictype = listpictype;
	}
	public String getVideourl() {
		return videourl;
	}
	public void setVideourl(String videourl) {
		this.videourl = videourl;
	}
	public String getVideolth() {
		return videolth;
	}
	public void setVideolth(String videolth) {
		this.videolth = videolth;
	}
	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public String getCname() {
		return cname;
	}
	public void setCname(String cname) {
		this.cname = cname;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getDocid() {
		return docid;
	}
	public void setDocid(String docid) {
		this.docid = docid;
	}
	public ArrayList<String> getCimgs() {
		return cimgs;
	}
	/**
	 * Stores the caller's list object as it is, so later changes to that list show up through
	 * getCimgs; passing null clears it.
	 */
	public void setCimgs(ArrayList<String> cimgs) {
		this.cimgs = cimgs;
	}
	public String getRt() {
		return rt;
	}
	public void setRt(String rt) {
		this.rt = rt;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public boolean isReading() {
		return isReading;
	}
	public void setIsReading(boolean isReading) {
		this.isReading = isReading;
	}
	public String getPicCount() {
		return picCount;
	}
	public void setPicCount(String picCount) {
		this.picCount = picCount;
	}
	public String getIsLive() {
		return isLive;
	}

	public String getVideo() {
		return video;
	}
	public void setVideo(String video) {
		this.video = video;
	}

	public void setIsLive(String isLive) {
		this.isLive = isLive;
	}

	public String getIsLinked() {
		return isLinked;
	}

	/**
	 * Assigns the field without "this." because the parameter name isLiinked differs from the
	 * field name.
	 */
	public void setIsLinked(String isLiinked) {
		isLinked = isLiinked;
	}

	public String getPicture() {
		return picture;
	}

	public ArrayList<String> getCimgslist() {
		return cimgslist;
	}
	public void setCimgslist(ArrayList<String> cimgslist) {
		this.cimgslist = cimgslist;
	}
	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getAppPic3() {
        return appPic3;
	}

	public void setAppPic3(String appPic3) {
        this.appPic3 = appPic3;
	}

	public String getClassify() {
        return classify;
	}

	public void setClassify(String classify) {
        this.classify = classify;
	}

	public String getAppPic2() {
        return appPic2;
	}

	public void setAppPic2(String appPic2) {
        this.appPic2 = appPic2;
	}

	public String getAppPic1() {
        return appPic1;
	}

	public void setAppPic1(String appPic1) {
        this.appPic1 = appPic1;
	}

	public String getSource() {
        return source;
	}

	public void setSource(String source) {
        this.source = source;
	}

	public String getTitle() {
        return title;
	}

	public void setTitle(String title) {
        this.title = title;
	}

	public String getReadCount() {
        return readCount;
	}

	public void setReadCount(String readCount) {
        this.readCount = readCount;
	}

	public String getTopicColumn() {
        return topicColumn;
	}

	public void setTopicColumn(String topicColumn) {
        this.topicColumn = topicColumn;
	}

	public String getPubtime() {
        return pubtime;
	}

	public void setPubtime(String pubtime) {
        this.pubtime = pubtime;
	}

	public String getShowType() {
        return showType;
	}

	public void setShowType(String showType) {
        this.showType = showType;
	}

	public String getTopicName() {
        return topicName;
	}

	public void setTopicName(String topicName) {
        this.topicName = topicName;
	}

	public String getTitleStyle() {
        return titleStyle;
	}

	public void setTitleStyle(String titleStyle) {
        this.titleStyle = titleStyle;
	}

	public String getId() {
        return id;
	}

	public void setId(String id) {
        this.id = id;
	}

    /**
     * This is the only field declared after the accessors. Like the rest it starts as null, and it
     * is reached only through getShareLink and setShareLink.
     */
    private String ShareLink;
	
}
