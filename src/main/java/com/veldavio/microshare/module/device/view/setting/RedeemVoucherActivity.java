/*
 * Shows a SIM-card lookup and recharge web page for one device inside a WebView, picking the page
 * by which CameraProtocol code group the device type belongs to and appending the card's ICCID.
 * loadPage builds the url field once from the intent extras, reshaping the ICCID for some groups,
 * and loads it. VoucherWebViewClient keeps a progress dialog up between page start and finish,
 * sends payment-app links out as system intents, and reloads every other link in place with a
 * Referer header for the same group. The back key walks the WebView history before closing the
 * screen.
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
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldavio.microshare.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import app.camera.CameraProtocol;
import app.base.util.toast.ToastUtils;
import com.veldavio.common.utils.MD5Util;
import app.core.common.util.StringUtils;
import app.net.http.HttpCallback;
import app.net.http.HttpRequest;

import okhttp3.Call;

public class RedeemVoucherActivity extends Activity {
    private final static String TAG ="----RedeemVoucherActivity" ;
    private static final String ICCID_PATTERN_03_11 = "^(8986)(03|11)(\\d{2})(\\d{11})$";
    private static final String ICCID_PATTERN_01_06_09 = "^(8986)(01|06|09)(\\d{2})(\\d{11}|\\d{12})$";
    /**
     * Matches 8986, then one of the listed two-digit codes, then 13 or 14 word characters, so only
     * 19- or 20-character values pass.
     */
    private static final String ICCID_PATTERN_00_02_04_07_08 = "^(8986)(00|02|04|07|08)(\\w{13,14})$";
    private TextView titleView;
    private WebView webView;
    private SharedPreferences preferences;
    private ProgressDialog progressDialog;
    private Context context;
    private int type;
    private String iccid;
    private String deviceName;
    /**
     * Fallback page for types in none of the groups; the ICCID is appended straight after the
     * trailing num= parameter.
     */
    public String defaultUrl =  "https://open.m-m10010.com/html/terminal/searchsims_h5.aspx?num_type=iccid&num=";
    /**
     * Holds the last page address built; the card-query callbacks below read or overwrite it
     * before loading.
     */
    public String url;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);
        context = this;
        // The stored login user from this preferences file becomes the customer id in the first
        // group's page path.
        preferences = getSharedPreferences("loguserpwd", Context.MODE_PRIVATE);
        iccid = getIntent().getStringExtra("ccid");
        deviceName = getIntent().getStringExtra("name");
        // A missing type extra falls back to 25, which then goes through the same group checks as
        // any other value.
        type = getIntent().getIntExtra("type", 25);
        titleView = findViewById(R.id.tvHeaderTitle);
        webView = findViewById(R.id.webView1);
        //支持javascript
        initWebSettings();
        findViewById(R.id.ivBack).setOnClickListener(v->{onBackClick(v);});
        loadPage();
    }

    private void loadPage() {
        String loginUser = preferences.getString("loginuser", "");
        // Groups are tested in this order and the first match wins, matching the order used for
        // Referer headers in shouldOverrideUrlLoading.
        if (CameraProtocol.isCodeGroupULower(type)) {
            url = "http://openh5.szlaina.com/Index/indexForInventory/company_uuid/YOUR_COMPANY_UUID/contact_phone/19999999999/customer_id/" + loginUser + "/iccid/";
        } else if(CameraProtocol.isCodeGroupI(type)) {
            url = "http://m2mwechat.sy666.com/m2m-wechat/wechatPay/wx/index?key=YOUR_API_KEY&auto=1&iccid=";
            if (!TextUtils.isEmpty(iccid)) {
                // Drops the ICCID's last character for this group, so a 20-character value becomes
                // 19 characters.
                iccid = iccid.substring(0, iccid.length() - 1);
            }
        } else if(CameraProtocol.isCodeGroupOLower(type)) {
            String loadLog = "loadView: " + iccid+"  :"+Pattern.matches(ICCID_PATTERN_00_02_04_07_08, iccid);
            url = "http://wx.88iot.net/recharge/qryindex?iccid=";
            // Only values failing the pattern are shortened; for example a 20-character ICCID with
            // a 06 code does not match and loses its final character, while one with a 00 code is
            // kept whole.
            if (!Pattern.matches(ICCID_PATTERN_00_02_04_07_08, iccid) && !TextUtils.isEmpty(iccid)) {
                iccid = iccid.substring(0, iccid.length() - 1);
            }
        } else if(CameraProtocol.isCodeGroupZLower(type)) {
            url = "http://iot.juzi1688.cn/dist/#/info?iccid=";
        } else {
            url = defaultUrl;
        }
        // With a blank ICCID the group page is discarded and a fixed search page with no
        // parameters is loaded instead, whatever the type.
        if (!StringUtils.isBlank(iccid))
            url += iccid;
        else
            url = "https://open.m-m10010.com/Html/Terminal/searchsims_h5.aspx";
        if (deviceName != null)
            titleView.setText(iccid);
        String urlLog = "onCreate: " + url;
        webView.loadUrl(url);
    }

    private void onBackClick(View v) {
        finish();
    }
    /**
     * Posts the card as a form field; on code 0 it rebuilds the third group's page and trims the
     * ICCID unless the returned operator is 2, otherwise it falls back to the search page and
     * toasts the server's msg. Either branch then loads url, while a network failure loads
     * nothing.
     */
    private void queryCardInfo(String card) {
        Map<String, String> data = new HashMap<>();
        data.put("card", card);
        HttpRequest.newBuilder()
                .post()
                .addParams(new HashMap<String, Object>(data))
                .url("http://wx.88iot.net:8898/iot/card/queryCardInfo")
                .asForm()
                .build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jo = JSON.parseObject(response);
                        int code = jo.getIntValue("code");
                        if (code == 0) {
                            // The data member is read as a string and parsed again, so it can be a
                            // nested object or a JSON-encoded string.
                            JSONObject jsonData = JSON.parseObject(jo.getString("data"));
                            int operator = jsonData.getIntValue("operator");
                            url = "http://wx.88iot.net/recharge/qryindex?iccid=";
                            if (operator != 2&&!TextUtils.isEmpty(iccid))
                                iccid = iccid.substring(0, iccid.length() - 1);
                            url += iccid;
                            if (deviceName != null)
                                titleView.setText(iccid);
                        } else {
                            url = "https://open.m-m10010.com/Html/Terminal/searchsims_h5.aspx";
                            String msg = jo.getString("msg");
                            ToastUtils.makeText(context, msg).show();
                        }
                        webView.loadUrl(url);
                    }

                    @Override
                    public void onProgress(int code) {
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        String failureLog = "onFailure: " + e.getMessage();
                    }
                });
    }

    /**
     * Signs the request with an MD5 of iccid, transId, userId and key joined in that fixed order,
     * with transId taken from createTimestamp; a reply code of 200 loads the current url, any
     * other code toasts the message, and an empty ICCID skips the request and loads url directly.
     */
    private void fetchCardInfo(String iccid) {
        if (!StringUtils.isEmpty(iccid)) {
            String transId = createTimestamp();
            String userId = "YOUR_USER_ID";
            String singStr = "iccid=" + iccid + "&transId=" + transId + "&userId=" + userId + "&key=YOUR_SIGN_KEY";
            String sign = MD5Util.MD5(singStr);

            Map<String, String> data = new HashMap<>();
            data.put("userId", userId);
            data.put("sign", sign);
            data.put("transId", transId);
            data.put("iccid", iccid);
            HttpRequest.newBuilder()
                    .post()
                    .addParams(new HashMap<String, Object>(data))
                    .url("http://iot.juzi1688.cn/wwhl/api/getCardInfo")
                    .asForm()
                    .build()
                    .enqueue(new HttpCallback() {
                        @Override
                        public void onSuccess(String response) {
                            JSONObject jo = JSON.parseObject(response);
                            int code = jo.getIntValue("code");
                            if (code == 200) {
                                webView.loadUrl(url);
                            } else {
                                String msg = jo.getString("message");
                                ToastUtils.makeText(RedeemVoucherActivity.this, msg).show();
                            }
                        }

                        @Override
                        public void onProgress(int code) {

                        }

                        @Override
                        public void onFailure(Call call, IOException e) {

                        }
                    });
        } else {
            webView.loadUrl(url);
        }
    }

    private void initWebSettings() {
        // JavaScript and DOM storage are on for the recharge pages; the page is fitted to the
        // screen width through the wide viewport and overview mode.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Local file access is off while content-provider access stays on.
        webSettings.setAllowFileAccess(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.supportMultipleWindows();
        webSettings.setAllowContentAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webView.setWebViewClient(new VoucherWebViewClient());
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            //返回键退回
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                //返回键退回
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Produces a 14-digit local-time stamp with a 24-hour clock, used as the signed transId.
     */
    public String createTimestamp() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        return simpleDateFormat.format(System.currentTimeMillis());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shares the activity's progressDialog, webView and type fields, so it must stay an inner
     * class.
     */
    public class VoucherWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Dismissing and nulling the dialog lets the next onPageStarted create a fresh one and
            // re-enables input on the WebView.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
                webView.setEnabled(true);
            }
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The null check keeps a single dialog when several starts fire before a finish, such
            // as on redirects, and the WebView is disabled until the page finishes.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(RedeemVoucherActivity.this);
                progressDialog.setMessage("");
                progressDialog.show();
                webView.setEnabled(false);
            }
            super.onPageStarted(view, url, favicon);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The first check applies on every API level; the second, above M, also accepts URLs
            // holding both parts separately, and both hand the URL to startIntentUrl.
            if (url.contains("platformapi/startApp")) {
                startIntentUrl(url);
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M
                    && (url.contains("platformapi") && url.contains("startApp"))) {
                startIntentUrl(url);
            } else if (url.startsWith("weixin://")) {
                // Payment links are opened by an external app through a plain VIEW intent rather
                // than loaded here.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");

                Uri uri = Uri.parse(
                        url);

                intent.setData(uri);
                startActivity(intent);

            } else if (url.contains("WechatPay/Action/ConfirmOrderH5Pay")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");

                Uri uri = Uri.parse(
                        url);

                intent.setData(uri);
                startActivity(intent);
            } else if(CameraProtocol.isCodeGroupULower(type)){
                Map<String, String> map = new HashMap();
                map.put("Referer", "http://openh5.szlaina.com");
                view.loadUrl(url, map);
            } else if(CameraProtocol.isCodeGroupI(type)){
                Map<String, String> map = new HashMap();
                map.put("Referer", "http://m2mwechat.sy666.com");
                view.loadUrl(url, map);
            } else if(CameraProtocol.isCodeGroupOLower(type)){
                Map<String, String> map = new HashMap();
                map.put("Referer", "http://wx.88iot.net");
                view.loadUrl(url, map);
            } else if(CameraProtocol.isCodeGroupZLower(type)) {
                Map<String, String> map = new HashMap();
                map.put("referer", "http://iot.juzi1688.cn");
                view.loadUrl(url, map);
            } else {
                view.loadUrl(url);
            }
            // Returning true tells the WebView not to load the URL itself, since every branch
            // above has already handled it.
            return true;
        }
    }

    /**
     * 处理拦截url跳转第三方
     *
     * @param url
     */
    private void startIntentUrl(String url) {
        try {
            // Parses an intent-scheme URL; adding the browsable category and clearing the
            // component and selector leaves resolution to apps that accept browsable links. A
            // successful start closes this screen, while a parse or launch error is printed and
            // the page stays open.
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
}
