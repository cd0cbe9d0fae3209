/*
 * Opens the address in the "isLinked" extra in an in-app WebView with JavaScript on, and shows the
 * "title" extra in the header. When no title is given, the page's own title fills the header as it
 * loads. Back steps through the page history first and closes the screen only when there is none
 * left.
 */
package com.landevik.wenjin.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.landevik.wenjin.R;
import com.landevik.wenjin.base.BaseActivity;

/**
 * 网页浏览：在应用内打开isLinked的地址（收藏的分享链接、专题链接），标题为title，没有时用网页标题
 */
public class MyWebViewTest extends BaseActivity {
	private WebView webView;
	private TextView tv_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_web_view);
		String url = getIntent().getStringExtra("isLinked");
		String title = getIntent().getStringExtra("title");
		tv_title = (TextView) findViewById(R.id.my_web_title);
		tv_title.setText(title);
		findViewById(R.id.my_web_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		webView = (WebView) findViewById(R.id.my_web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps followed links inside this WebView instead of passing them
		// to an outside browser.
		webView.setWebViewClient(new WebViewClient());
		if (title == null || title.isEmpty()) {
			webView.setWebChromeClient(new WebChromeClient() {
				@Override
				public void onReceivedTitle(WebView view, String pageTitle) {
					tv_title.setText(pageTitle);
				}
			});
		}
		// A missing or empty address leaves the WebView blank.
		if (url != null && !url.isEmpty()) {
			webView.loadUrl(url);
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
}
