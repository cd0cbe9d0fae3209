/*
 * Shows the image URLs from the infos extra in an ImageShowViewPager with an i/N page label and
 * can save the current image to storage. onCreate runs initView, then initData, then
 * initViewPager. The label view must exist before initData writes to it, and the URLs must be
 * loaded before the adapter is built. Selecting a page stores its index and shows the download
 * button. The download writes a timestamped JPEG, asks the media scanner to index it and hides the
 * button again.
 */
package com.landevik.wenjin.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.adapter.XinWenDetailImageAdapter;
import com.landevik.wenjin.base.BaseActivity;
import com.landevik.wenjin.utils.ImageDownloadUtils;
import com.landevik.wenjin.utils.StatusBarUtil;
import com.landevik.wenjin.view.imageshow.ImageShowViewPager;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.ArrayList;

/**
 * 展示图的列表界面
 */
public class XinWenImageShowActivity extends BaseActivity {
    private ImageShowViewPager image_pager;
    private TextView page_number;
    private XinWenDetailImageAdapter mAdapter;
    private ImageView download;
    private ArrayList<String> imgsUrl;
    /**
     * The index of the page last reported by onPageSelected; the download button uses it to choose
     * which URL to save.
     */
    private int position;
    private boolean isClick;
    private int pagerPosition;
    private ImageView mback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setWindowStatusBarColor(this, R.color.black);
        setContentView(R.layout.xinwen_activity_details_imageshow);
        // The page to open first; it defaults to 0 when the extra is missing.
        pagerPosition = getIntent().getIntExtra("pagerPosition", 0);
        initView();
        initData();
        initViewPager();
    }

    private void initData() {
        imgsUrl = getIntent().getStringArrayListExtra("infos");
        // The label starts at 1 whatever the start page is, and the infos extra must be present
        // because size() is read here.
        page_number.setText(1 + "/" + imgsUrl.size());
    }

    private void initView() {
        image_pager = (ImageShowViewPager) findViewById(R.id.image_pager);
        page_number = (TextView) findViewById(R.id.page_number);
        download = (ImageView) findViewById(R.id.download);
        mback = (ImageView) findViewById(R.id.mBack);

        mback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        image_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                XinWenImageShowActivity.this.position = position;
                // Example: selecting index 2 of 5 images shows 3/5.
                page_number.setText(position + 1 + "/" + imgsUrl.size());
                download.setVisibility(View.VISIBLE);
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file name is the current time in milliseconds, so separate saves get
                // distinct files unless they land in the same millisecond.
                ImageDownloadUtils.getHttpUtils().download(imgsUrl.get(position),
                        "/sdcard/zxs/pic/" + System.currentTimeMillis() + ".jpg", callback);
            }
        });
    }

    private void initViewPager() {
        // With no URLs, the pager gets no adapter and stays empty.
        if(imgsUrl==null || imgsUrl.size()==0) return;
        mAdapter = new XinWenDetailImageAdapter(activity, imgsUrl);
        image_pager.setAdapter(mAdapter);
        image_pager.setCurrentItem(pagerPosition);
    }

    RequestCallBack<File> callback = new RequestCallBack<File>() {
        @Override
        public void onSuccess(ResponseInfo<File> responseInfo) {
            // The media-scan broadcast makes the saved file visible to gallery apps.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(responseInfo.result);
            intent.setData(uri);
            sendBroadcast(intent);
            centerToast("保存成功");
            centerToast("保存成功");
            // The button stays hidden until another page is selected.
            download.setVisibility(View.INVISIBLE);

            isClick = false;
        }

        @Override
        public void onFailure(HttpException e, String s) {
            // A failed save also hides the button, so a retry needs a page change first.
            centerToast("保存失败");
            download.setVisibility(View.INVISIBLE);
            isClick = false;
        }
    };
}
