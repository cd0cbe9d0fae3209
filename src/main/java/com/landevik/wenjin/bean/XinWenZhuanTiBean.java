/*
 * Holds the header data of a topic page: its title, description and banner images, a share title,
 * icon and URL, and the collect state with its icon and caption. Each field is a String with a
 * plain getter and setter and no checks. It does not implement Serializable, unlike most beans in
 * this package, so Java serialization of an instance throws NotSerializableException.
 */
package com.landevik.wenjin.bean;

public class XinWenZhuanTiBean {
    private String id;
    private String title;
    private String desc;
    /**
     * banner and bannerDft are independent fields; nothing here falls back from one to the other
     * when one of them is empty.
     */
    private String banner;
    private String descTitle;
    private String bannerDft;
    /**
     * cmtp, cmid and cgid are stored and returned unchanged, and this class gives them no meaning
     * of its own.
     */
    private String cmtp;
    private String cmid;
    private String cgid;
    private String isCollect;//是否收藏 0：没有收藏，1收藏
    private String shareUrl;
    private String picture;
    private String sharetl;//分享标题
    private String sharePic;//分享图标
    private String collectPic;
    private String collectTtl;
    
    
    public String getCollectTtl() {
		return collectTtl;
	}
	public void setCollectTtl(String collectTtl) {
		this.collectTtl = collectTtl;
	}
	public String getSharePic() {
		return sharePic;
	}
	public void setSharePic(String sharePic) {
		this.sharePic = sharePic;
	}
	public String getCollectPic() {
		return collectPic;
	}
	public void setCollectPic(String collectPic) {
		this.collectPic = collectPic;
	}
	public String getPicture() {
		return picture;
	}
	public void setPicture(String picture) {
		this.picture = picture;
	}
	public String getSharetl() {
		return sharetl;
	}
	public void setSharetl(String sharetl) {
		this.sharetl = sharetl;
	}
	public String getShareUrl() {
		return shareUrl;
	}
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}
	public String getCmtp() {
		return cmtp;
	}
	public void setCmtp(String cmtp) {
		this.cmtp = cmtp;
	}
	public String getCmid() {
		return cmid;
	}
	public void setCmid(String cmid) {
		this.cmid = cmid;
	}
	public String getCgid() {
		return cgid;
	}
	public void setCgid(String cgid) {
		this.cgid = cgid;
	}
	public String getIsCollect() {
		return isCollect;
	}
	/**
	 * Takes the collect flag as a String, so any value is accepted, not only the two listed on the
	 * field.
	 */
	public void setIsCollect(String isCollect) {
		this.isCollect = isCollect;
	}
	public String getBannerDft() {
		return bannerDft;
	}
	public void setBannerDft(String bannerDft) {
		this.bannerDft = bannerDft;
	}
	public String getDescTitle() {
		return descTitle;
	}
	public void setDescTitle(String descTitle) {
		this.descTitle = descTitle;
	}
	public String getBanner() {
		return banner;
	}
	public void setBanner(String banner) {
		this.banner = banner;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
    
    
}
