/*
 * Loads a list of messages once, in onCreate, and shows them in a plain ListView with no refresh
 * or paging. A single request posts searchType 12 and pageSize 20. The response is read with
 * org.json: if msgcode is "0", each element of the data array becomes a UserMyMessageBean, and a
 * new adapter over that list is set on the view. Any other msgcode, or a failed request, shows a
 * toast saying there are no messages.
 */
package com.landevik.wenjin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.adapter.UserMyMessageAdapter;
import com.landevik.wenjin.base.BaseActivity;
import com.landevik.wenjin.bean.UserMyMessageBean;
import com.landevik.wenjin.utils.CallBackResponseContent;
import com.landevik.wenjin.utils.ToastFactory;
import com.landevik.wenjin.utils.XutilsRequestUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserMyMessageActivity extends BaseActivity {
    private ListView myList;
    /**
     * Rebuilt from scratch on each successful response and handed to a new adapter.
     */
    List<UserMyMessageBean> list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_mine_message);
        myList = (ListView) findViewById(R.id.mlv_message);
        initData();

    }

    private void initData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("searchType", "12");
        params.addBodyParameter("pageSize", "20");
        XutilsRequestUtil.requestParamsData(params,
                "http://news.example/news/getNewsList", new CallBackResponseContent() {
                    @Override
                    public void getResponseContent(String result) throws Exception {
                        Gson gson = new Gson();
                        JSONObject jsonObj = new JSONObject(result);
                        // getString throws JSONException when msgcode is missing. That exception
                        // leaves getResponseContent, so no toast and no list are shown.
                        String message = jsonObj.getString("msgcode");
                        JSONArray jasonArr;
                        // "0" is the only code treated as success; every other value falls through
                        // to the no-messages toast.
                        if (message != null && message.equals("0")) {
                            jasonArr = jsonObj.getJSONArray("data");
                            list = new ArrayList<UserMyMessageBean>();
                            for (int i = 0; i < jasonArr.length(); i++) {
                                JSONObject jdata = (JSONObject) jasonArr.get(i);
                                UserMyMessageBean bean = new UserMyMessageBean();
                                // id, pubtime and title are required: a missing key makes
                                // getString throw and abandons the whole list. picture must also
                                // be present, because its value is read before the check.
                                bean.setId(jdata.getString("id"));
                                // The picture is only stored when non-empty, so a bean for an item
                                // with an empty picture string keeps the bean's own default.
                                if (!jdata.getString("picture").equals("")) {
                                    bean.setPicture(jdata.getString("picture"));
                                }
                                bean.setPubtime(jdata.getString("pubtime"));
                                bean.setTitle(jdata.getString("title"));
                                list.add(bean);
                            }
                            // A new adapter is built on every successful response instead of
                            // updating an existing one.
                            UserMyMessageAdapter adapter = new UserMyMessageAdapter(list, activity);
                            myList.setAdapter(adapter);
                        } else
                            ToastFactory.getToast(activity, "暂无消息").show();
                    }

                    @Override
                    public void getFailContent(String result) {
                        ToastFactory.getToast(activity, "暂无消息").show();
                    }
                });
    }

    public void backClick(View v) {
        onBackPressed();
    }

}
