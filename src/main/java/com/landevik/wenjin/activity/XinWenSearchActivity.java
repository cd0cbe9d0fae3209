/*
 * Runs a news search screen that keeps up to ten past queries as one comma-joined string in
 * preferences and shows results fetched from a remote search endpoint. initData and refreshData
 * split that string into myList, which MyAdapter displays. The keyboard search action writes
 * myList back, prepends the new word if it is absent, calls searchNewsClick, then reloads the
 * history. searchNewsClick posts the query, refills newsList in place and switches between
 * progress, placeholder and result views. Row deletions only change myList in memory, so they
 * persist only when saveString runs on back, cancel or a new search.
 */
package com.landevik.wenjin.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.adapter.SearchListAdapter;
import com.landevik.wenjin.base.BaseActivity;
import com.landevik.wenjin.bean.NewsListItemBean;
import com.landevik.wenjin.utils.CallBackResponseContent;
import com.landevik.wenjin.utils.SharePreferences;
import com.landevik.wenjin.utils.StatusBarUtil;
import com.landevik.wenjin.utils.ToastFactory;
import com.landevik.wenjin.utils.XutilsRequestUtil;
import com.landevik.wenjin.utils.XutilsSetDatas;
import com.landevik.wenjin.wigdet.ClearEditText;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新闻搜索界面
 *
 */
public class XinWenSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @ViewInject(R.id.myListView)
    private ListView myListView;

    @ViewInject(R.id.cet_search)
    ClearEditText cet_search;

    @ViewInject(R.id.search_list)
    private PullToRefreshListView search_list;
    @ViewInject(R.id.rl_hot_and_search)
    private RelativeLayout rl_hot_and_search;
    @ViewInject(R.id.frame_click)
    private FrameLayout frameLayout;
    @ViewInject(R.id.progress)
    private ProgressBar progressBar;
    @ViewInject(R.id.placehold)
    private LinearLayout placehold;
    @ViewInject(R.id.tv_clear_all)
    private TextView tv_clear_all;
    @ViewInject(R.id.cancleSearch)
    private TextView cancleSearch;
    private Context mContext;
    private SearchListAdapter mAdapter;

    /**
     * Shared with mAdapter and always cleared and refilled in place, so the adapter built on the
     * first search keeps seeing current data.
     */
    private ArrayList<NewsListItemBean> newsList = new ArrayList<NewsListItemBean>();
    private MyAdapter historyAdapter;
    /**
     * Raw list of history strings, null until a stored record is found; after trimming it can be a
     * subList view of the split array list.
     */
    List myList;
    /**
     * Only refreshData writes this field; initData reads into a local variable of the same name
     * instead.
     */
    private String recordStrings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xinwen_activity_search);
        // Fills every @ViewInject field and must follow setContentView, or the lookups find no
        // views.
        ViewUtils.inject(this);
        mContext = this;

        StatusBarUtil.setMeizuStatusBarDarkIcon(this, true);

        // Rows here are offset by one relative to newsList; see onItemClick.
        search_list.setOnItemClickListener(this);
        tv_clear_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty record is what initData treats as no history, so the panel stays hidden
                // and myList is left cleared.
                SharePreferences.setSearchRecord(mContext, "");
                rl_hot_and_search.setVisibility(View.GONE);
                initData();
            }
        });

        cancleSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myList != null) {
                    // Writes pending row deletions back to preferences before the screen closes.
                    saveString(myList);
                }
                finish();
            }
        });

        /**
         *
         * 点击搜索时的监听
         */
        cet_search.setOnEditorActionListener(myEditerActionListener);
        initData();
    }

    @Override
    public void onBackPressed() {
        //保存字符串
        if (myList != null) {
            saveString(myList);
        }
        finish();
        super.onBackPressed();
    }

    private void initData() {
        //获取本地缓存数据，且整合到listview中
        String recordStrings = SharePreferences.getSearchRecord(mContext, "");
        // Hides the result frame so only the history panel can show.
        frameLayout.setVisibility(View.GONE);
        if (myList != null) {
            // Empties old entries so that, when no record remains, the adapter reports zero rows.
            myList.clear();
        }
        if (!"".equals(recordStrings)) {
            rl_hot_and_search.setVisibility(View.VISIBLE);
            // For example, "tea,rice,milk" becomes three entries.
            String[] recordList = recordStrings.split(",");
            myList = new ArrayList(Arrays.asList(recordList));
            //最多取十个，再多的就不要取出来了
            if (myList.size() > 10) {
                // New words are prepended, so the first ten are the most recent ten.
                myList = myList.subList(0, 10);
            }
            historyAdapter = new MyAdapter();
            myListView.setAdapter(historyAdapter);
        } else {
            rl_hot_and_search.setVisibility(View.GONE);
        }
    }

    private void refreshData() {
        //获取本地缓存数据，且整合到listview中
        recordStrings = SharePreferences.getSearchRecord(mContext, "");

        // Unlike initData, an empty record leaves myList and the panel visibility as they were.
        if (!"".equals(recordStrings)) {
            String[] recordList = recordStrings.split(",");
            myList = new ArrayList(Arrays.asList(recordList));
            //最多取十个，再多的就不要取出来了
            if (myList.size() > 10) {
                myList = myList.subList(0, 10);
            }
            // The adapter reads the myList field on every call, so notifying is enough even though
            // myList was just replaced with a new list.
            if (historyAdapter == null) {
                historyAdapter = new MyAdapter();
                myListView.setAdapter(historyAdapter);
            } else {
                historyAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 点击搜索时的监听
     */
    private TextView.OnEditorActionListener myEditerActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            boolean isConsume = false;
            // Only the search key is consumed; any other action returns false and gets default
            // handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard();
                if (myList != null) {
                    // Persists deletions first, so the new word is merged into the current history
                    // rather than the old stored one.
                    saveString(myList);
                }
                //获取缓存数据
                String searchWord = SharePreferences.getSearchRecord(mContext, "").toString();
                if (!"".equals(cet_search.getText().toString())) {
                    if (!"".equals(searchWord)) {//这里是查询缓存记录，有记录就不往前面添加搜索的字符串，没有记录就添加
                        // Matches whole entries: with record "tea,rice", typing "tea" changes
                        // nothing, while "coffee" stores "coffee,tea,rice".
                        if (!Arrays.asList(searchWord.split(",")).contains(cet_search.getText().toString())) {
                            searchWord = cet_search.getText().toString() + "," + searchWord;
                            SharePreferences.setSearchRecord(mContext, searchWord);
                        }
                    } else {
                        // With no stored record, the typed word becomes the only entry.
                        if (!searchWord.contains(cet_search.getText().toString())) {
                            searchWord = cet_search.getText().toString();
                            SharePreferences.setSearchRecord(mContext, searchWord);
                        }
                    }
                }
                // The search runs even when the field is empty; only the history update is skipped
                // for empty text.
                searchNewsClick(cet_search.getText().toString());
                // Reloads the history so the new word sits first, although the panel stays hidden
                // until initData runs again.
                refreshData();
                isConsume = true;
            }
            return isConsume;
        }
    };

    /**
     * 搜索信息请求并解析数据
     */
    public void searchNewsClick(String searchStr) {
        //隐藏历史布局
        rl_hot_and_search.setVisibility(View.GONE);
        //展示进度条
        frameLayout.setVisibility(View.VISIBLE);
        // Loading state: spinner on, failure placeholder off.
        progressBar.setVisibility(View.VISIBLE);
        placehold.setVisibility(View.GONE);

        RequestParams params = new RequestParams();
        // The query is sent as the form field SearchValue.
        params.addBodyParameter("SearchValue", searchStr);
        XutilsRequestUtil.requestParamsData(params, "http://www.news-portal.example/mobilesearch/mobilesearch.jsp", new CallBackResponseContent() {
            @Override
            public void getResponseContent(String result) throws Exception {
                // Expects a JSON object whose list_datas array holds one news item per element.
                JSONObject obj = new JSONObject(result);
                //防止出现加载数据重复的情况
                newsList.clear();
                JSONArray array = obj.getJSONArray("list_datas");
                for (int i = 0; i < array.length(); i++) {
                    newsList.add(XutilsSetDatas.setNewsItem(array.getJSONObject(i)));
                }
                // The adapter is created once on the first successful response and bound to
                // newsList.
                if (mAdapter == null) {
                    mAdapter = new SearchListAdapter(activity, newsList);
                    search_list.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
                //隐藏进度条
                progressBar.setVisibility(View.GONE);
                //恢复之前失败时隐藏的结果列表
                placehold.setVisibility(View.GONE);
                search_list.setVisibility(View.VISIBLE);
            }

            @Override
            public void getFailContent(String result) {
                //隐藏进度条
                progressBar.setVisibility(View.GONE);
                // On failure the placeholder replaces the result list; the success path restores
                // the list.
                placehold.setVisibility(View.VISIBLE);
                search_list.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard () {
        // Uses the focused view's window token; with nothing focused there is no keyboard to hide.
        View v = getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 保存字符串
     */
    private void saveString (List list) {
        // Joins the entries with commas and puts none after the last, so ["a","b","c"] gives
        // "a,b,c" and an empty list gives "".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (list.size() > 0 && list.size() - 1 == i) {
                sb.append(list.get(i));
            } else {
                sb.append(list.get(i) + ",");
            }
        }
        String str = sb.toString();
        // Overwrites the whole stored record, so removed entries disappear from preferences.
        SharePreferences.setSearchRecord(activity, str);
    }

    /**
     * listView的adapter
     */
    class MyAdapter extends BaseAdapter
    {
        @Override
        public int getCount ()
        {
            // Caps the row count at ten; for example, a list of 12 shows 10 rows and a list of 3
            // shows 3.
            int i = myList == null ? 0 : (myList.size() < 10 ? myList.size() : 10);
            return i;
        }

        @Override
        public String getItem (int position)
        {
            return myList == null ? null : (myList.size() == 0 ? null : myList.get(position).toString());
        }

        @Override
        public long getItemId (int position)
        {
            return position;
        }

        @Override
        public View getView (final int position, View convertView, ViewGroup parent)
        {
            ViewHolder mHolder = null;
            if (convertView == null)
            {
                mHolder = new ViewHolder();
                // Rows are inflated only when no recycled view is offered; the holder caches the
                // child views in the tag.
                convertView = View.inflate(mContext, R.layout.search_history_item, null);
                mHolder.search_history_layout = (LinearLayout)convertView.findViewById(R.id.search_history_layout);
                mHolder.history_title = (TextView)convertView.findViewById(R.id.history_title);
                mHolder.history_delete = (ImageView)convertView.findViewById(R.id.history_delete);
                convertView.setTag(mHolder);
            } else
            {
                mHolder = (ViewHolder)convertView.getTag();
            }
            // Listeners are reset on every bind so that a recycled row acts on its current
            // position.
            mHolder.history_title.setText(myList.get(position).toString());
            /**
             * 点击每一条时触发查询
             */
            mHolder.history_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Searching from a history entry does not move it to the front.
                    searchNewsClick(myList.get(position).toString());
                }
            });
            /**
             * 点击删除icon时触发删除
             */
            mHolder.history_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the captured position from myList in memory only; notifying rebinds
                    // the remaining rows so their captured positions shift down.
                    myList.remove(position);
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        class ViewHolder
        {
            LinearLayout search_history_layout;
            TextView history_title;
            ImageView history_delete;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 1 maps to newsList index 0, since list rows run one ahead of the data.
        String type = newsList.get(position - 1).getType();
        if (type != null) {
            // Routes by the item's type string; video items need only the page url.
            if ("视频".equals(type)) {
                Intent intent = new Intent(activity, VideoXinWenDetailsActivity.class);
                intent.putExtra("url", newsList.get(position - 1).getUrl());
                startActivity(intent);
            } else if ("直播".equals(type)) {
                // Live items also pass the document id and stream address.
                Intent intent = new Intent(activity, YingXiangZBDetailsActivity.class);
                intent.putExtra("id", newsList.get(position - 1).getDocId());
                intent.putExtra("videourl", newsList.get(position - 1).getVideoUrl());
                intent.putExtra("url", newsList.get(position - 1).getUrl());
                startActivity(intent);
            } else if ("图集".equals(type)) {
                Intent intent = new Intent(activity, XinWenDetailsActivity.class);
                intent.putExtra("url", newsList.get(position - 1).getUrl());
                startActivity(intent);
            } else if ("图文".equals(type)) {
                Intent intent = new Intent(activity, XinWenDetailsActivity.class);
                intent.putExtra("url", newsList.get(position - 1).getUrl());
                startActivity(intent);
            } else if ("网页".equals(type)) {
                // Web items open their webUrl in an external viewer; a null or empty address shows
                // a toast instead.
                if (newsList.get(position - 1).getWebUrl() != null && !"".equals(newsList.get(position - 1).getWebUrl())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(newsList.get(position - 1).getWebUrl()));
                    startActivity(intent);
                } else {
                    ToastFactory.getToast(activity, "新闻地址错误").show();
                }
            } else if ("广告".equals(type)) {
                Intent intent = new Intent(activity, WebAdvertisementDetailsActivity.class);
                intent.putExtra("url", newsList.get(position - 1).getUrl());
                // Ad pages get a fixed source tag along with the url.
                intent.putExtra("source", "TTFragment");
                startActivity(intent);
            } else {
                // Any other non-null type opens the standard article detail screen.
                Intent intent = new Intent(activity, XinWenDetailsActivity.class);
                intent.putExtra("url", newsList.get(position - 1).getUrl());
                startActivity(intent);
            }
        } else {
            // Items with no type open the web detail screen with the title, id, channel and date
            // extras.
            Intent intent = new Intent(activity, XinWenWebDetailsActivity.class);
            intent.putExtra("url", newsList.get(position - 1).getUrl());
            intent.putExtra("title", newsList.get(position - 1).getTitle());
            if (newsList.get(position - 1).getImgUrl() != null) {
                intent.putExtra("shareImg", newsList.get(position - 1).getImgUrl());
            } else {
                // Passes an empty string instead of null when the item has no image.
                intent.putExtra("shareImg", "");
            }
            intent.putExtra("doCid", newsList.get(position - 1).getDocId());
            intent.putExtra("cid", newsList.get(position - 1).getcId());
            intent.putExtra("cname", newsList.get(position - 1).getcName());
            intent.putExtra("updatedate", newsList.get(position - 1).getUpdateDate());
            startActivity(intent);
        }
    }
}
