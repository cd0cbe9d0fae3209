/*
 * Loads the ad page from the "url" extra into a WebView with JavaScript and wide-viewport scaling,
 * shows loading progress in a bar, and puts the page title into the header through initTitle. Back
 * steps through the page history first. When there is none left, goBack closes the screen, and it
 * first starts MainActivity when the "source" extra equals "splashActivity". The WebView is
 * destroyed in onDestroy.
 */
package com.landevik.wenjin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.landevik.wenjin.R;
import com.landevik.wenjin.base.BaseActivity;
import com.maa.android.agent.instrumentation.Instrumented;
import com.mato.sdk.instrumentation.WebviewInstrumentation;

/**
 * 广告详情页：WebView打开extra中的url。
 * 从闪屏页进入（source为splashActivity）时，返回进入主页面，否则回到上一页
 */
@Instrumented
public class WebAdvertisementDetailsActivity extends BaseActivity {

	private WebView webView;
	private ProgressBar progressBar;
	private String source;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_advertisement_details);
		setNeedBackGesture(true);
		source = getIntent().getStringExtra("source");
		progressBar = (ProgressBar) findViewById(R.id.web_progress);
		findViewById(R.id.main_title_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack();
			}
		});
		webView = (WebView) findViewById(R.id.webview);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		// Wide viewport together with overview mode scales a page laid out for a wider screen down
		// to fit the screen width.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progressBar.setProgress(newProgress);
				// The bar stays visible below 100 percent and is hidden once loading completes.
				progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				initTitle(title, null, null);
			}
		});
		String url = getIntent().getStringExtra("url");
		// Without an address, a centered toast reports the error, the WebView stays empty and the
		// screen stays open.
		if (url == null || url.isEmpty()) {
			centerToast("广告地址错误");
		} else {
			WebviewInstrumentation.loadUrl(webView, url);
		}
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			goBack();
		}
	}

	/**
	 * 闪屏页已关闭，从闪屏进入的返回主页面
	 */
	private void goBack() {
		if ("splashActivity".equals(source)) {
			startActivity(new Intent(this, MainActivity.class));
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed before super.onDestroy, so its resources are released together
		// with the activity.
		webView.destroy();
		super.onDestroy();
	}
}
