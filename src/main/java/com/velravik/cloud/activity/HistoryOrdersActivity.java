/*
 * Shows a page of past orders in a WebView: start packs a HistoryOrdersRequest and a URL into an
 * Intent, and onCreate builds the views before initData reads both extras back. The request is
 * turned into JSON with Gson and sent as a UTF-8 POST body to that URL. The WebView client cancels
 * pages with certificate errors and shows the progress bar while each page loads. Tapping the
 * title bar's left image or right text closes the screen.
 */
package com.velravik.cloud.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velravik.cloud.R;
import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.cloud.pay.braintree.HistoryOrdersRequest;
import com.velravik.cloud.ui.widget.VelravikCloudTitleBar;
import com.velravik.cloud.ui.widget.ProgressBarDeterminate;

import android.support.annotation.Nullable;

import com.google.gson.GsonBuilder;

import org.apache.http.util.EncodingUtils;

public class HistoryOrdersActivity extends BaseActivity {

    private String url;
    private HistoryOrdersRequest orderRequest;
    /**
     * Extra key shared by start and initData; the URL travels under the literal key "url" in both
     * places.
     */
    private static final String KEY_ORDER_REQUEST = "order_list_param";

    private VelravikCloudTitleBar titleBar;
    private ProgressBarDeterminate progressBar;
    private WebView webView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.velravik_cloud_activity_history_order);
        initView();
        // initView must run first, because initData posts through webView, which is only assigned
        // there.
        initData();
    }

    private void initData() {
        orderRequest = (HistoryOrdersRequest) getIntent().getSerializableExtra(KEY_ORDER_REQUEST);
        url = getIntent().getStringExtra("url");
        // With no request in the Intent nothing else loads the page, so the WebView stays blank.
        if (orderRequest != null) {
            // The order query is posted to the page as a JSON body
            webView.postUrl(url, EncodingUtils.getBytes(toJson(orderRequest), "utf-8"));
        }
    }

    private void initView() {
        titleBar = findViewById(R.id.title);
        titleBar.setOnTitleViewClickListener(new VelravikCloudTitleBar.TitleViewClickListener() {
            @Override
            public void onTitleViewClick(VelravikCloudTitleBar.TitleViewArea titleViewArea) {
                // Both the left image and the right text close the screen; taps on any other area
                // are ignored.
                if (titleViewArea == VelravikCloudTitleBar.TitleViewArea.LEFT_IMAGE_VIEW
                        || titleViewArea == VelravikCloudTitleBar.TitleViewArea.RIGHT_TEXT_VIEW){
                    finish();
                }
            }
        });

        progressBar = findViewById(R.id.progress);

        webView = findViewById(R.id.webview);
        setupWebView();
    }

    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Every load goes to the network, so reopening the screen fetches the order list again
        // instead of showing a cached copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Below Lollipop this setting is not available, and the WebView keeps its platform
            // default.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setAllowFileAccess(false);
        // Removes these named interfaces so scripts on the page cannot call them.
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("searchBoxJavaBridge_");

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Defers to the default client, so links are loaded inside this WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Pages with certificate errors are not loaded
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Shown on each page start, including redirects and links followed inside the
                // view; onPageFinished hides it again.
                getProgressBar(HistoryOrdersActivity.this).setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                getProgressBar(HistoryOrdersActivity.this).setVisibility(View.GONE);
            }
        });
    }

    /**
     * Returns the given activity's progress bar, which is null until initView has run.
     */
    public static ProgressBarDeterminate getProgressBar(HistoryOrdersActivity activity){
        return activity.progressBar;
    }

    private String toJson(Object obj) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.disableHtmlEscaping();
        return gsonBuilder.create().toJson(obj);
    }

    /**
     * Entry point for other screens; a null request opens the screen with an empty page, as
     * initData then posts nothing.
     */
    public static void start(Context context, HistoryOrdersRequest request, String url) {
        Intent intent = new Intent(context, HistoryOrdersActivity.class);
        intent.putExtra(KEY_ORDER_REQUEST, request);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
