/*
 * Shows a list of images. onCreate fills urls with eleven fixed image addresses in order. It then
 * passes the list, with this activity, to MyZTTestAdapter, which backs the ListView. The last
 * entry repeats the fifth, so the adapter receives 11 entries with 10 distinct addresses.
 */
package com.landevik.wenjin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.adapter.MyZTTestAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainZTTestActivity extends Activity {
    private ListView mListView;
    MyZTTestAdapter mAdapter;
    /**
     * Filled only in onCreate; the adapter gets this same list instance.
     */
    private List<String> urls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zt_test_main);
        urls.add("http://www.chinanews.com/gn/2017/02-15/U458P4T8D8149859F19930DT20170215041417.jpg");
        urls.add("http://www.chinanews.com/jingwei/12-29/U500P902T1D25157F10DT20161229073732.jpg");
        urls.add("http://www.chinanews.com/jingwei/12-17/U716P902T1D23968F10DT20161217163732.jpg");
        urls.add("http://www.chinanews.com/jingwei/12-14/U599P902T1D23701F10DT20161214203736.jpg");
        urls.add("http://www.chinanews.com/jingwei/12-08/U688P902T1D23098F10DT20161208003758.jpg");
        urls.add("http://www.chinanews.com/jingwei/11-27/U688P902T1D22246F10DT20161127183133.jpg");
        urls.add("http://www.chinanews.com/jingwei/11-27/U688P902T1D22245F10DT20161127182508.jpg");
        urls.add("http://www.chinanews.com/jingwei/08-19/U599P902T1D13966F10DT20160819211310.jpg");
        urls.add("http://www.chinanews.com/jingwei/08-03/U688P902T1D12378F10DT20160803231556.jpg");
        urls.add("http://www.chinanews.com/jingwei/08-01/U717P902T1D12137F10DT20160801124209.png");
        urls.add("http://www.chinanews.com/jingwei/12-08/U688P902T1D23098F10DT20161208003758.jpg");
        // The list must be filled before the adapter is built, since the adapter is created once
        // with urls and nothing here refreshes it later.
        mListView= (ListView) findViewById(R.id.listview);
        mAdapter=new MyZTTestAdapter(urls,this);
        mListView.setAdapter(mAdapter);
    }
}
