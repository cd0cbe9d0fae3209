package com.landevik.wenjin.app;

/**
 * 接口地址
 */
public class AppConstant {

	/**
	 * 直播列表（POST pageSize、pageIndex）
	 */
	public static final String ZXS_ZB_LIST_URL = "http://news.example/news/getNewsList?searchType=1";

	/**
	 * 直播频道顶部轮播，后面接&pageSize=5&searchType=1&channel=
	 */
	public static final String NEWS_TOPLUNBO_URL = "http://news.example/news/getNewsList?isTop=1";

	/**
	 * 图片新闻详情
	 */
	public static final String ZXS_PIC_DETAIL_URL = "http://dw2.news-portal.example/portal/picDetail";

	/**
	 * 新闻详情（专题、视频）
	 */
	public static final String ZXS_XINWEN_DETAIL_URL = "http://dw2.news-portal.example/portal/newsDetail";

	/**
	 * 专题详情
	 */
	public static final String ZXS_ZT_DETAIL_URL = "http://dw2.news-portal.example/portal/specialTopic";

	/**
	 * 专题栏目更多
	 */
	public static final String ZXS_ZHUANTI_MORE_URL = "http://dw2.news-portal.example/portal/specialTopicMore";

	/**
	 * 城市列表
	 */
	public static final String ZXS_CITY_LIDT_URL = "http://dw2.news-portal.example/portal/cityList";

	/**
	 * 意见反馈
	 */
	public static final String ZXS_YJ_FEEDBACK = "http://dw2.news-portal.example/portal/feedback";

	/**
	 * 检查用户是否已注册
	 */
	public static final String CHECK_USER = "http://www.news.example/TrsAppServer/userLoginAndRegister/checkUser.action";

	/**
	 * 找回密码
	 */
	public static final String FORGETPASSWORD = "http://www.news.example/TrsAppServer/userLoginAndRegister/forgetPassword.action";

	/**
	 * 获取用户信息
	 */
	public static final String GETUSER = "http://www.news.example/TrsAppServer/userLoginAndRegister/getUser.action";
}
