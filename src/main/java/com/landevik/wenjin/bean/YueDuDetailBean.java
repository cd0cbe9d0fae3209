/*
 * Holds the details of one book-style reading item. These are identifiers and column, author and
 * publisher, a cover image, descriptions, content, a probation value, a share link and image, a
 * short title and a buy URL. All fields are Strings with plain setters and getters.
 * getReadingDetailData in YueDuBeanDataUtils fills only some of them and leaves the rest null.
 */
package com.landevik.wenjin.bean;

import java.io.Serializable;

public class YueDuDetailBean implements Serializable{
private String cid;
private String cname;
private String type;
private String docid;
private String author;
private String publisher;
private String title;
private String imgurl;
private String bookdesc;
private String authordesc;
/**
 * content holds whatever text is set; nothing here trims it or limits its length.
 */
private String content;
/**
 * probation is stored as a String with no format check.
 */
private String probation;
private String shareLink;
private String shareimg;
private String short_title;
/**
 * The buyurl accessors come before the field's declaration, which Java allows because field order
 * does not affect methods.
 */
public String getBuyurl() {
    return buyurl;
}

public void setBuyurl(String buyurl) {
    this.buyurl = buyurl;
}

private String buyurl;
public void setCid(String cid) {
this.cid = cid;
}
   public String getCid() {
return cid;
}
public void setCname(String cname) {
this.cname = cname;
}
    public String getCname() {
return cname;
}
public void setType(String type) {
this.type = type;
}
    public String getType() {
return type;
}
public void setDocid(String docid) {
this.docid = docid;
}
    public String getDocid() {
return docid;
}
public void setAuthor(String author) {
this.author = author;
}
    public String getAuthor() {
return author;
}
public void setPublisher(String publisher) {
this.publisher = publisher;
}
    public String getPublisher() {
return publisher;
}
public void setTitle(String title) {
this.title = title;
}
    public String getTitle() {
return title;
}
public void setImgurl(String imgurl) {
this.imgurl = imgurl;
}
    public String getImgurl() {
return imgurl;
}
public void setBookdesc(String bookdesc) {
this.bookdesc = bookdesc;
}
    public String getBookdesc() {
return bookdesc;
}
public void setAuthordesc(String authordesc) {
this.authordesc = authordesc;
}
    public String getAuthordesc() {
return authordesc;
}
public void setContent(String content) {
this.content = content;
}
    public String getContent() {
return content;
}
public void setProbation(String probation) {
this.probation = probation;
}
    public String getProbation() {
return probation;
}
public void setShareLink(String shareLink) {
this.shareLink = shareLink;
}
    public String getShareLink() {
return shareLink;
}
public void setShareimg(String shareimg) {
this.shareimg = shareimg;
}
    public String getShareimg() {
return shareimg;
}
public void setShort_title(String short_title) {
this.short_title = short_title;
}
    public String getShort_title() {
return short_title;
}
}
