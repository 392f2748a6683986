/*
 * Opens the URL from the url Intent extra in an in-app WebView, titled by the title extra. Without
 * a URL, the screen finishes right away. Back steps through the WebView history first and leaves
 * the screen only when no page is left to go back to.
 */
package com.telbevio.beiwomimi.ui.pub;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.telbevio.beiwomimi.R;

import unnamed.InAppWebViewClient;

/**
 * 应用内浏览
 */
public class WebActivity extends BaseActivity {

    private WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_layout);
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            finish();
        } else {
            TextView titleView = (TextView) findViewById(R.id.tv_title);
            titleView.setText(getIntent().getStringExtra("title"));
            webView = (WebView) findViewById(R.id.wv_pay);
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setHorizontalScrollbarOverlay(true);
            // The page starts at 70 percent scale.
            webView.setInitialScale(70);
            // Configure the client to use when opening URLs
            webView.setWebViewClient(new InAppWebViewClient(this));
            // Some other settings
            WebSettings settings = webView.getSettings();
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setJavaScriptEnabled(true);
            // setBuiltInZoomControls is called with true and then false; the later false call is
            // the one in effect.
            settings.setBuiltInZoomControls(false);
            webView.loadUrl(url);
        }
	}

    @Override public void onBackPressed() {
        // Each back press pops one page of history until none remains.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

}
