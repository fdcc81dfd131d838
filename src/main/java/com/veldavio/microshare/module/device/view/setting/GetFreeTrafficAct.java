/*
 * Loads a web page whose address is the launching intent's "URL" extra, with a fixed contact_phone
 * segment and the stored login account appended as customer_id. PageLoadClient intercepts each
 * navigation: app-launch links become browsable intents, WeChat links and the WeChat pay confirm
 * page go to the system through ACTION_VIEW, and anything else is reloaded in the same WebView
 * with a referer header. The loadingDialog field is shared by the page-start and page-finish
 * callbacks, so one progress dialog exists at a time and the WebView is disabled while it shows.
 * The back key walks WebView history before closing.
 */
package com.veldavio.microshare.module.device.view.setting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.veldavio.microshare.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class GetFreeTrafficAct extends Activity {
    private static final String TAG = "----GetFreeTrafficAct";

    private String url;
    private SharedPreferences prefs;
    private WebView webView;
    private ProgressDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);
        prefs = getSharedPreferences("loguserpwd", Context.MODE_PRIVATE);
        String account = prefs.getString("loginuser", "");

        // This is plain string concatenation, so if the "URL" extra is missing, getStringExtra
        // returns null and the address starts with the text "null".
        url = getIntent().getStringExtra("URL") + "/contact_phone/19999999999/customer_id/" + account;

        webView = findViewById(R.id.webView1);
        // The settings and PageLoadClient are installed before loadUrl so that the first page
        // already runs with JavaScript and DOM storage and shows the loading dialog.
        initWebView();
        webView.loadUrl(url);

        findViewById(R.id.ivBack).setOnClickListener(this::onBackClicked);
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setBuiltInZoomControls(true);// 设置显示缩放按钮
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);// 默认缓存模式
        settings.setDomStorageEnabled(true);                           // 开启 DOM storage API 功能
        settings.supportMultipleWindows();
        settings.setAllowContentAccess(true);                          // 允许访问 content URL
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // 设置显示大图模式
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setSavePassword(true);        //保存密码
        settings.setSaveFormData(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//设置支持JS打开窗口
        settings.setLoadsImagesAutomatically(true); // 设置显示图片
        webView.setWebViewClient(new PageLoadClient());
    }

    private void onBackClicked(View view) {
        finish();
    }

    public class PageLoadClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Setting the field to null after dismissing lets the next onPageStarted create a
            // fresh dialog. A finish with no dialog showing changes nothing.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
                webView.setEnabled(true);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // If onPageStarted fires again before the page finishes, this null check keeps a
            // single dialog instead of stacking new ones.
            if (loadingDialog == null) {
                loadingDialog = new ProgressDialog(GetFreeTrafficAct.this);
                loadingDialog.setMessage("");
                loadingDialog.show();
                webView.setEnabled(false);
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The branches are tried in order. The first matches the exact "platformapi/startApp"
            // substring. The second, on SDK levels above M (23), matches any URL containing both
            // words anywhere. Both hand the URL to launchIntentUrl.
            if (url.contains("platformapi/startApp")) {
                launchIntentUrl(url);
            } else if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.M) && url.contains("platformapi")
                    && url.contains("startApp")) {
                GetFreeTrafficAct.this.launchIntentUrl(url);
            } else if (url.startsWith("weixin://")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                GetFreeTrafficAct.this.startActivity(intent);
            } else if (url.contains("WechatPay/Action/ConfirmOrderH5Pay")){
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                GetFreeTrafficAct.this.startActivity(intent);
            } else {
                // Every other URL is loaded by hand with a referer header added. Because the
                // method returns true, the WebView does not load it a second time.
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("referer", "http://openh5.referer.example");
                view.loadUrl(url, extraHeaders);
            }
            return true;
        }


    }

    private void launchIntentUrl(String url) {
        try {
            // URI_INTENT_SCHEME parses the link as a serialized Intent. Adding the browsable
            // category and clearing the component and selector makes it resolve only through its
            // action, data and categories. On success the screen closes. A parse error or missing
            // target only prints the stack trace and leaves the screen open.
            Intent intent = Intent.parseUri(url,
                    Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getCurrentTimestamp() {
        DateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        long timestamp = System.currentTimeMillis();
        return format.format(timestamp);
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
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Unlike onBackPressed, this returns true when it steps back in history. With no history
        // it calls finish and still passes the key to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
