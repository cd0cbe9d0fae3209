/*
 * Shows a news page from the "url" extra in a WebView, with the "title" extra in the header and a
 * share button. One UmengSharePopupwindow is made per screen. On each tap it is filled with a
 * fixed app label, the title, the "shareImg" extra and the url, then shown at the bottom of the
 * WebView. Back steps through page history before leaving, and the WebView is destroyed with the
 * activity.
 */
package com.landevik.wenjin.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.base.BaseActivity;
import com.landevik.wenjin.exploreexpress.UmengSharePopupwindow;

/**
 * 网页新闻详情：在应用内的 WebView 里打开 url，标题栏显示 title，可分享（分享图 shareImg）。
 */
public class XinWenWebDetailsActivity extends BaseActivity {
	private WebView webView;
	private ProgressBar progressBar;
	private UmengSharePopupwindow uShare;
	private String url;
	private String title;
	private String shareImg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xinwen_activity_web_details);
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
		shareImg = getIntent().getStringExtra("shareImg");

		((TextView) findViewById(R.id.web_title)).setText(title);
		findViewById(R.id.web_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		uShare = new UmengSharePopupwindow(this);
		((ImageView) findViewById(R.id.web_share)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The shared content comes from the extras read at creation, so the original url
				// is shared even after the user navigates inside the page.
				uShare.initShareParam("问津客户端", title, shareImg, url);
				uShare.showPopupwindow();
				// The WebView serves only as the anchor for the popup window; the position comes
				// from bottom and center gravity with no offset.
				uShare.showAtLocation(webView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});

		progressBar = (ProgressBar) findViewById(R.id.web_progress);
		webView = (WebView) findViewById(R.id.web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progressBar.setProgress(newProgress);
				progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
			}
		});
		if (url != null && !url.isEmpty()) {
			webView.loadUrl(url);
		} else {
			// Nothing is loaded, so no progress callback will ever hide the bar; it is hidden here
			// instead.
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		webView.destroy();
		super.onDestroy();
	}
}
