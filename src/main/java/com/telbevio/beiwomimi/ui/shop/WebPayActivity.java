/*
 * Opens a WebView on the pay URL taken from the Intent, with JavaScript on and PayWebViewClient
 * attached before loading.
 */
package com.telbevio.beiwomimi.ui.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.ui.pub.BaseActivity;

import unnamed.PayWebViewClient;

/**
 * 网页支付: shows the pay page given in extra "url". PayWebViewClient closes it with RESULT_OK
 * when the page goes on to the pay callback.
 */
public class WebPayActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_pay_layout);

		String url = getIntent().getStringExtra("url");
		// A null or empty URL closes the screen at once; the return is needed because finish does
		// not stop onCreate, and the WebView would otherwise still be set up.
		if (TextUtils.isEmpty(url)) {
			finish();
			return;
		}
		WebView webView = (WebView) findViewById(R.id.wv_);
		webView.getSettings().setJavaScriptEnabled(true);
		// The client is attached before loadUrl, so it also sees the first navigation.
		webView.setWebViewClient(new PayWebViewClient(this));
		webView.loadUrl(url);
	}
}
