/*
 * Displays a swipeable series of images passed in an Intent, with a position label, an optional
 * message per image and a caption. The URL, message and name arrays are parallel and indexed by
 * page. The label is built once in onCreate and again on each page change. The share button fills
 * UmengSharePopupwindow from the share extras, and this activity, as the UMShareListener, reports
 * the outcome with a toast. The page to open comes from the intent index, or from the saved state
 * after recreation.
 */
package com.landevik.wenjin.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.adapter.XinWenDetailImageAdapter2;
import com.landevik.wenjin.base.BaseActivity;
import com.landevik.wenjin.exploreexpress.UmengSharePopupwindow;
import com.landevik.wenjin.fragment.KanTuImageDetailFragment;
import com.landevik.wenjin.utils.SharePreferences;
import com.landevik.wenjin.utils.StatusBarUtil;
import com.landevik.wenjin.utils.ToastFactory;
import com.landevik.wenjin.view.ViewPager1;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 图片详情展示
 */
public class XinWenImagePagerActivity extends BaseActivity implements View.OnClickListener, UMShareListener {
    /**
     * Bundle key under which the current page survives recreation.
     */
    private static final String STATE_POSITION = "STATE_POSITION";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_MSG = "image_msg";
    public static final String EXTRA_IMAGE_NAME = "image_name";
    public static final String EXTRA_IMAGE_TITLE = "image_title";
    public static final String EXTRA_IMAGE_TIME = "image_time";
    /**
     * The ViewPager1 is also told its page count and the current index on each page change.
     */
    private ViewPager1 mPager;
    private int pagerPosition;
    /**
     * Per-page messages; either array may be null, and when present each is read at the page
     * position.
     */
    String msgs[];
    String names[];
    private ImageView onback;

    //分享
    private UmengSharePopupwindow uShare;
    private String uid;
    private String shareImag;
    private String status;
    private String shareUrl;
    private String shareTitle;
    //display image specified msg
    private TextView indicator;
    private TextView m_title;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setWindowStatusBarColor(this,R.color.black);
        setContentView(R.layout.kantu_image_detail_pager);

        // UmengSharePopupwindow reports share results back through this activity's callbacks.
        uid = SharePreferences.getUserId(this, "");
        uShare = new UmengSharePopupwindow(this);
        uShare.setUMShareListener(this);

        onback = (ImageView)findViewById(R.id.onback);
        onback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Any missing share extra stays null and is passed on as is when sharing.
        shareImag = getIntent().getStringExtra("shareImg");
        shareUrl = getIntent().getStringExtra("shareUrl");
        shareTitle = getIntent().getStringExtra("shareContent");
        status = getIntent().getStringExtra("status");

        pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        // The URL array is required: its length sets the pager's page count on the next lines.
        String[] urls = getIntent().getStringArrayExtra(EXTRA_IMAGE_URLS); // get url
        msgs = getIntent().getStringArrayExtra(EXTRA_IMAGE_MSG);
        names = getIntent().getStringArrayExtra(EXTRA_IMAGE_NAME);
        mPager = (ViewPager1) findViewById(R.id.pager);
        XinWenDetailImageAdapter2 mAdapter = new XinWenDetailImageAdapter2(this, urls);
        mPager.setpagerCount(urls.length);
        mPager.setAdapter(mAdapter);
        indicator = (TextView) findViewById(R.id.indicator);
        m_title = (TextView) findViewById(R.id.kantu_title);
        findViewById(R.id.shared).setOnClickListener(this);
        // The first label is "1/N", followed by the first message and caption only when msgs has entries.
        if (msgs != null && msgs.length > 0) {
          indicator.setText("1/" + mPager.getAdapter().getCount()+"  "+msgs[0]);
          m_title.setText(names[0]);
        } else {
            indicator.setText("1/" + mPager.getAdapter().getCount());
        }

        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                mPager.setCurrentIndex(position);
                // Indexes msgs and names by page when they are given; otherwise only the count is shown.
                if (msgs != null) {
                    indicator.setText((position + 1) + "/" + mPager.getAdapter().getCount()+"  "+ msgs[position]);
                } else {
                    indicator.setText((position + 1) + "/" + mPager.getAdapter().getCount());
                }
                if (names != null) {
                    m_title.setText(names[position]);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A saved page takes priority over the intent index, so the pager reopens on the page last
        // shown.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }

        // The change listener is already registered, so a jump to a later page runs through
        // onPageSelected and refreshes the label and title.
        mPager.setCurrentItem(pagerPosition);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
    }

    @Override
    public void onClick(View view) {
        // onCreate registers this listener only on R.id.shared, so the share branch is the one
        // reached from the layout shown.
        switch (view.getId()) {
            case R.id.write_comment:  //写评论
                write_comment();
                break;
            case R.id.collect: //收藏
                collect();
                break;
            case R.id.shared:
                shared();
                break;
            case R.id.rl_more_comment:
                more_pinglun();
                break;

        }
    }

    /**
     * 查看更多评论
     */
    private void more_pinglun() {

    }


    /**
     * 评论
     */
    private void write_comment() {

    }

    //收藏
    private void collect(){
    }
    private void shared() {
        // Uses a fixed title plus the share content, image and link taken from the Intent.
        uShare.initShareParam("问津客户端",shareTitle,shareImag,shareUrl);
        uShare.showPopupwindow();
        // A freshly inflated detail layout supplies the anchor view, and the popup is placed
        // bottom-centre with no offset.
        View view = LayoutInflater.from(this).inflate(R.layout.xinwen_activity_news_detailes, null);
        uShare.showAtLocation((View) view.findViewById(R.id.relate_news_detail_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    /**
     * Runs when the share completes and shows a success toast.
     */
    @Override
    public void onResult(SHARE_MEDIA platform) {
        ToastFactory.getToast(this, "分享成功").show();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        ToastFactory.getToast(this, "分享失败").show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ToastFactory.getToast(this, "分享取消").show();
    }

    /**
     * Builds one KanTuImageDetailFragment per URL, keeping only the fragments near the current
     * page alive.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        public String[] fileList;

        public ImagePagerAdapter(FragmentManager fm, String[] fileList) {
            super(fm);
            this.fileList = fileList;
        }

        @Override
        public int getCount() {
            // A null URL array yields zero pages instead of failing.
            return fileList == null ? 0 : fileList.length;
        }

        @Override
        public Fragment getItem(int position) {
            String url = fileList[position];
            // Sets the label to 1/N followed by the message at the requested position, which needs
            // msgs to be non-null.
            indicator.setText("1" + "/" + mPager.getAdapter().getCount()+"  "+msgs[position]);
            return KanTuImageDetailFragment.newInstance(url);
        }
    }
}
