/*
 * Fetches reading data from a URL through XutilsRequestUtil and turns the JSON reply into bean
 * lists. Each method creates an empty list and gives the request a callback that parses the
 * response text and appends one bean per array element. The method then returns that list object,
 * whose contents come only from what the callback adds. On failure the callback only logs, so the
 * list gets no entries from that request.
 */
package com.landevik.wenjin.bean;

import android.util.Log;

import com.landevik.wenjin.utils.CallBackResponseContent;
import com.landevik.wenjin.utils.XutilsRequestUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class YueDuBeanDataUtils {
    private List<YueDuDetailBean> detailList = null;
	public YueDuBeanDataUtils() {
	}

	/**
	 * Static, so it needs no instance. The response must be a JSON object with an array under
	 * list_datas, and getString throws if any of the nine keys is missing from an element.
	 */
	public static List<YueDuListViewBean> getReadingListViewData(String url) {
		final List<YueDuListViewBean> readingList = new ArrayList<YueDuListViewBean>();
		XutilsRequestUtil.requestParamsData(url,new CallBackResponseContent() {
			@Override
			public void getResponseContent(String text) throws Exception {
				JSONObject map = new JSONObject(text);
				JSONArray list = map.getJSONArray("list_datas");
				for(int i=0;i<list.length();i++) {
					JSONObject obj = list.getJSONObject(i);
					YueDuListViewBean beanData = new YueDuListViewBean();

					beanData.setDocid(obj.getString("docid"));
					beanData.setTitle(obj.getString("title"));
					beanData.setCid(obj.getString("cid"));
					beanData.setCname(obj.getString("cname"));
					beanData.setType(obj.getString("type"));
					beanData.setAuthor(obj.getString("author"));
					beanData.setImgUrl(obj.getString("imgurl"));
					beanData.setPublisher(obj.getString("publisher"));
					beanData.setUrl(obj.getString("url"));
					// If a throw happens partway through, the beans added before it stay in the
					// list, since nothing removes them.
					readingList.add(beanData);
				}
			}

			@Override
			public void getFailContent(String text) {
				Log.e("ERROR：","请求数据不成功");
			}
		});
		return readingList;
	}

	public List<YueDuDetailBean> getReadingDetailData(String url){
        // This local list, not the detailList field, is the one filled and returned.
        final List<YueDuDetailBean> detailList =new ArrayList<YueDuDetailBean>();
        XutilsRequestUtil.requestParamsData(url, new CallBackResponseContent() {
            @Override
            public void getResponseContent(String text) throws Exception {
                JSONObject map = new JSONObject(text);
                // Reads the array under datas instead of list_datas and fills nine fields,
                // including bookdesc and shareLink; imgurl and the other detail fields stay null.
                JSONArray list = map.getJSONArray("datas");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject obj = list.getJSONObject(i);
                    YueDuDetailBean beanDad = new YueDuDetailBean();

                    beanDad.setDocid(obj.getString("docid"));
                    beanDad.setTitle(obj.getString("title"));
                    beanDad.setCid(obj.getString("cid"));
                    beanDad.setCname(obj.getString("cname"));
                    beanDad.setType(obj.getString("type"));
                    beanDad.setAuthor(obj.getString("author"));
                    beanDad.setPublisher(obj.getString("publisher"));
                    beanDad.setBookdesc(obj.getString("bookdesc"));
                    beanDad.setShareLink(obj.getString("shareLink"));
                    detailList.add(beanDad);
                }

            }

            @Override
            public void getFailContent(String text) {
                Log.e("ERROR：", "请求数据不成功");
            }
        });
		return detailList;
	}
}
