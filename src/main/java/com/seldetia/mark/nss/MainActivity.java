/*
 * Shows a full-screen WebView with JavaScript on, loading the load_url extra of the launching
 * intent or of any later one, or the index page when that extra is absent.
 */
package com.seldetia.mark.nss;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The app's start: a web page, load_url when it is handed in, else the index page.
 */
public class MainActivity extends Activity {
    static final String INDEX_URL = "https://www.agri-portal.example/index.php/mobile/index/index";
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        load(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent.
        setIntent(intent);
        load(intent);
    }

    private void load(Intent intent) {
        String url = intent.getStringExtra("load_url");
        webView.loadUrl(url != null ? url : INDEX_URL);
    }
}
