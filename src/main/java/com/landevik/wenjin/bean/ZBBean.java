/*
 * Holds a card with a title, a summary, a participant count and three numbered picture-and-address
 * pairs, all as Strings with plain accessors. It does not implement Serializable.
 */
package com.landevik.wenjin.bean;

public class ZBBean {
	private String title;//	string	标题
	private String summary;//string	主题
	/**
	 * The three pic and adds pairs are independent fields; nothing keeps a pic and its matching
	 * adds set together.
	 */
	private String pic1;//头像路径
	private String adds1;// string	地址
	private String pic2;
	private String adds2;
	private String pic3;
	private String adds3;
	/**
	 * Kept as a String, so it is not parsed or checked to be a number here.
	 */
	private String count;//	int	参加人数

	/**
	 * Prints all nine fields in the order they are declared.
	 */
	@Override
	public String toString() {
		return "ZBBean{" +
				"title='" + title + '\'' +
				", summary='" + summary + '\'' +
				", pic1='" + pic1 + '\'' +
				", adds1='" + adds1 + '\'' +
				", pic2='" + pic2 + '\'' +
				", adds2='" + adds2 + '\'' +
				", pic3='" + pic3 + '\'' +
				", adds3='" + adds3 + '\'' +
				", count='" + count + '\'' +
				'}';
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getPic1() {
		return pic1;
	}

	public void setPic1(String pic1) {
		this.pic1 = pic1;
	}

	public String getAdds1() {
		return adds1;
	}

	public void setAdds1(String adds1) {
		this.adds1 = adds1;
	}

	public String getPic2() {
		return pic2;
	}

	public void setPic2(String pic2) {
		this.pic2 = pic2;
	}

	public String getAdds2() {
		return adds2;
	}

	public void setAdds2(String adds2) {
		this.adds2 = adds2;
	}

	public String getPic3() {
		return pic3;
	}

	public void setPic3(String pic3) {
		this.pic3 = pic3;
	}

	public String getAdds3() {
		return adds3;
	}

	public void setAdds3(String adds3) {
		this.adds3 = adds3;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}
}
