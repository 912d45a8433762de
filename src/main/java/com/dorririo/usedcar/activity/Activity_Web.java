/*
 * Shows the page from the "url" extra in a WebView with JavaScript enabled. The title comes from
 * the "webTitle" extra or, when that is missing or empty, from the title the page reports. A
 * progress dialog opens when a page starts loading and closes when it finishes. The title bar's
 * left button closes the screen.
 */
package com.dorririo.usedcar.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorririo.usedcar.view.View_Web;

public class Activity_Web extends Activity_Base {
    private View_Web view_web;
    private String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view_web = new View_Web(context);
        setContentView(view_web.getView());
        initVariable();
        setListener();
    }

    private void initVariable() {
        url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("webTitle");
        // The chrome client is installed only in the else branch, so a title passed in the extra
        // is never replaced by the page's own title.
        if (title != null && !title.equals(""))
            view_web.getLayout_title().getTitleText().setText(title);
        else
            view_web.getWebView().setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    view_web.getLayout_title().getTitleText().setText(title);
                }
            });
        view_web.getWebView().getSettings().setJavaScriptEnabled(true);
        view_web.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressDialog.show("请稍候……");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressDialog.dismiss();
            }
        });
        // Loaded only after both clients are set, so the first page's start, finish and title
        // callbacks reach them.
        view_web.getWebView().loadUrl(url);

    }

    private void setListener() {
        view_web.getLayout_title().getLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
