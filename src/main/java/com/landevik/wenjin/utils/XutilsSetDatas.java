/*
 * Builds one news list item from a JSON object, copying each known key into the bean only when
 * that key is present; a missing key leaves the bean's own default. The image URL and the image
 * list both draw on "cimgs", which is read as JSON text and parsed again into an array. JSON
 * errors are thrown to the caller, not handled here.
 */
package com.landevik.wenjin.utils;

import com.landevik.wenjin.bean.NewsListItemBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 描述：自定义解析数据类
 */
public class XutilsSetDatas {
	/** 描述：解析数据
	 */
	public static NewsListItemBean	setNewsItem(JSONObject json) throws JSONException{
		// list is attached to the bean only when "cimgs" has at least one entry.
		NewsListItemBean mNewsListItemBean=new NewsListItemBean();
		ArrayList<String> list =new ArrayList<String>();
		if(json.has("docid")){
			mNewsListItemBean.setDocId(json.getString("docid"));
		}
		if(json.has("title")) {
			mNewsListItemBean.setTitle(StringUtil.replace(json.getString("title")));
		}
		if(json.has("cname")) {
			mNewsListItemBean.setcName(json.getString("cname"));
		}
		if(json.has("cid")) {
			mNewsListItemBean.setcId(json.getString("cid"));
		}
		// The image URL is set only if "imgurl" exists. If "imgurl" is absent, the bean gets no
		// image URL even when "cimgs" has entries.
		if(json.has("imgurl")) {
			if (json.getString("imgurl")!=null&&!json.getString("imgurl").isEmpty()) {
				mNewsListItemBean.setImgUrl(json.getString("imgurl"));
			}else if (json.has("cimgs")) {
				if (json.getString("cimgs").isEmpty()||"[]".equals(json.getString("cimgs"))) {
					mNewsListItemBean.setImgUrl(json.getString("imgurl"));
				}else {
					// getString returns the array's JSON text, which must parse as a JSONArray, or
					// a JSONException reaches the caller.
					JSONArray jsonArrays=new JSONArray(json.getString("cimgs"));
					mNewsListItemBean.setImgUrl(jsonArrays.get(0).toString());
				}
			}
		}
		if(json.has("url")) {
			mNewsListItemBean.setUrl(json.getString("url"));
		}
		if(json.has("type")) {
			mNewsListItemBean.setType(json.getString("type"));
		}
		if(json.has("updatedate")) {
			mNewsListItemBean.setUpdateDate(json.getString("updatedate"));
		}
		if(json.has("listpictype")) {
			mNewsListItemBean.setListPicType(json.getString("listpictype"));
		}
		if(json.has("videourl")) {
			mNewsListItemBean.setVideoUrl(json.getString("videourl"));
		}
		if(json.has("source")) {
			mNewsListItemBean.setSource(json.getString("source"));
		}
		if(json.has("weburl")) {
			mNewsListItemBean.setWebUrl(json.getString("weburl"));
		}
		if(json.has("piccount")) {
			mNewsListItemBean.setPicCount(json.getString("piccount"));
		}
		if(json.has("sharelink")) {
			mNewsListItemBean.setShareLink(json.getString("sharelink"));
		}
		if(json.has("cimgs")) {
			// An empty string or "[]" leaves the bean's image list unset rather than setting an
			// empty list.
			if (!json.getString("cimgs").isEmpty()&&!"[]".equals(json.getString("cimgs"))) {
				JSONArray jsonArray=new JSONArray(json.getString("cimgs"));
				for (int i = 0; i <jsonArray.length(); i++) {
					list.add(jsonArray.get(i).toString());
				}
				mNewsListItemBean.setcImgs(list);
			}
		}
		return mNewsListItemBean;

	}
}
