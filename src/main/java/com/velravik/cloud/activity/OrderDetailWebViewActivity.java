/*
 * Runs the cloud-service purchase flow inside a WebView. It first builds request entities from the
 * user cache and the launch intent. It then gets a Braintree client token (initPostEntities always
 * sets viewVersion to view_V5, so that branch is taken) and asks the cloud service for pay
 * servers. The first server sets payBaseUrl, payViewPath and apiVersion, and the JSON-encoded
 * postEntity is POSTed to it. The WebViewClient then intercepts navigations: custom schemes,
 * Alipay and WeChat links, and URLs carrying the action-status prefix, which decide the trade
 * handler and the back-button mode. Braintree Drop-in results (onActivityResult) and WeChat
 * results (WxPayResultReceiver) end by re-posting either the pay view or an order query, so
 * payBaseUrl must be loaded before any of these paths run.
 */
package com.velravik.cloud.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.braintreepayments.api.dropin.DropInRequest;
import com.braintreepayments.api.dropin.DropInResult;
import com.velravik.cloud.R;
import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.cloud.constant.Constants;
import com.velravik.cloud.pay.base.BasePayWebPagePostEntity;
import com.velravik.cloud.pay.base.BaseQueryOrderPostEntity;
import com.velravik.cloud.pay.base.NewPostEntity;
import com.velravik.cloud.pay.braintree.BraintreeOrderEntity;
import com.velravik.cloud.pay.braintree.HistoryOrdersRequest;
import com.velravik.cloud.pay.braintree.UpdatePaymentMethodEntity;
import com.velravik.cloud.pay.paypal.PayPalQueryOrderPostEntity;
import com.velravik.cloud.ui.widget.VelravikCloudTitleBar;
import com.velravik.cloud.ui.widget.ProgressBarDeterminate;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.v5.ClientTokenHelper;
import com.velravik.sdk.cloud.v5.ClientTokenResponse;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.entity.cloud.PayWebServer;
import com.velravik.sdk.platform.entity.cloud.UserCloudInfo;
import com.velravik.sdk.platform.result.cloud.GetPayWebServersResult;
import com.velravik.sdk.utils.MetaDataUtil;
import com.velravik.sdk.utils.PhoneUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.http.client.HttpClientFactory;
import app.http.client.HttpProfile;
import app.util.LogUtils;
import app.util.PackageUtils;
import app.util.WebAction;
import android.support.v4.content.LocalBroadcastManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implements the title bar listener so the left image behaves like the system back key and the
 * right text opens order history.
 */
public class OrderDetailWebViewActivity extends BaseActivity implements VelravikCloudTitleBar.TitleViewClickListener {

    private static final String WEB_VIEW_PATH = "/Danacloud/Cloudorder/webView";
    /**
     * Default pay page path, overwritten by the path of the first server returned in
     * loadPayWebServers.
     */
    private static final String PAY_VIEW_PATH = "/Danapay/View/view";
    /**
     * Order query endpoint under payBaseUrl, posted after WeChat payments, either when the app
     * resumes or when the result broadcast arrives.
     */
    private static final String ORDER_QUERY_PATH = "/Danacloud/Cloudorder/orderQuery";
    /**
     * Order list path handed to HistoryOrdersActivity together with payBaseUrl.
     */
    private static final String ORDER_LIST_PATH = "/Danacloud/Cloudorder/showOrderlist";

    public static final String EXTRA_ORDER_TYPE = "ORDER_TYPE";
    public static final String EXTRA_DEVICE_ID = "DEVICE_ID";
    private static final int ORDER_TYPE_PAY_FROM_APP = 1;
    /**
     * Equals ORDER_TYPE_SERVICE (2), so an intent without EXTRA_ORDER_TYPE is handled as a service
     * order in initData and on close.
     */
    private static final int DEFAULT_ORDER_TYPE = 2;
    public static final int ORDER_TYPE_ACTIVITY = 1;
    public static final int ORDER_TYPE_SERVICE = 2;
    public static final int ORDER_TYPE_DEVICE = 3;
    public static final int ORDER_TYPE_USER_CLOUD_INFO = 4;

    /**
     * Navigations whose URL contains this prefix carry action_status, pay_method and trade_status
     * query values that drive payment handling instead of normal page loads.
     */
    private static String ACTION_STATUS_PREFIX = "http://velravik_pay_wap/?action_status=";

    private WebView webView;
    private ProgressBarDeterminate progressBar;
    private ServiceType serviceType;
    private String deviceId;

    private String payViewPath = PAY_VIEW_PATH;
    private BasePayWebPagePostEntity postEntity;
    private BaseQueryOrderPostEntity queryOrderPostEntity;

    private ClientTokenResponse clientTokenResponse;

    private int orderType = DEFAULT_ORDER_TYPE;
    private UserCloudInfo userCloudInfo;
    private boolean backToApp = false;
    private static final int STATE_IDLE = 0;
    private static final int STATE_ACTIVE = 1;
    private boolean isActivity = false;
    private int activityId = 0;
    private BraintreeOrderEntity braintreeOrder;
    /**
     * Makes sure the page-loaded analytics broadcast is sent only for the first finished page, not
     * for every later navigation.
     */
    private boolean pageLoaded = false;
    private NewPostEntity newPostEntity;
    /**
     * Set from the action_status of the most recent intercepted pay URL; onBackPressed switches on
     * it, and it starts as NORMAL so back first walks the WebView history.
     */
    private WebAction backButtonAction = WebAction.NORMAL;
    private VelravikCloudTitleBar titleBar;
    private String deviceName;

    /**
     * Stays 1 until the pay server reports its version; 2 switches to nested params_obj posting,
     * the Danapay Braintree endpoints and the alternate Referer.
     */
    private int apiVersion = 1;
    public boolean redirectedToWeb = false;

    /**
     * Null until loadPayWebServers succeeds; while null, isPayPageUrl returns false and the JS
     * image bridge returns an empty result.
     */
    private String payBaseUrl;

    private String viewVersion;

    /**
     * Written by onPageStarted on the UI thread and read by JavascriptInterface calls, which
     * WebView runs on a separate thread, hence volatile.
     */
    private volatile String currentPageUrl;

    private boolean isPayPageUrl(String url) {
        if (url == null || payBaseUrl == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri base = Uri.parse(payBaseUrl);
        return base.getHost() != null
                && TextUtils.equals(page.getScheme(), base.getScheme())
                && base.getHost().equalsIgnoreCase(page.getHost())
                && page.getPort() == base.getPort();
    }

    /**
     * Takes the text after the action-status prefix, up to the first '&' or the end of the URL,
     * and maps it with WebAction.getWebAction. Example: "...action_status=5&pay_method=x" passes
     * "5". URLs without the prefix give NORMAL.
     */
    private WebAction parseWebAction(String url) {
        WebAction action = WebAction.NORMAL;
        if (url == null) {
            return action;
        }
        int actionIndex = -1;
        if (url.contains(ACTION_STATUS_PREFIX)) {
            actionIndex = url.indexOf(ACTION_STATUS_PREFIX);
        } else {
            return action;
        }
        if (actionIndex > -1) {
            String actionStatus = url.substring(actionIndex + ACTION_STATUS_PREFIX.length());
            int flagIndex = actionStatus.indexOf("&");
            if (flagIndex > -1) {
                //截取&前面的数字
                actionStatus = actionStatus.substring(0, flagIndex);
                action = WebAction.getWebAction(actionStatus);
            } else {
                action = WebAction.getWebAction(actionStatus);
            }
        }
        return action;
    }

    /**
     * Created only when WeChat is detected in initPostEntities, so it stays null otherwise;
     * onDestroy checks for null before unregistering.
     */
    private IWXAPI wxApi;
    /**
     * Registered only together with wxApi, and unregistered and nulled in onDestroy.
     */
    private WxPayResultReceiver wxPayReceiver;


    /**
     * Sends a local (in-process) analytics broadcast with type 1 plus the pay method and trade
     * status; type 0 marks start and type 2 marks the first page load.
     */
    private void sendPaymentAnalytics(String payType, int tradeState) {
        Intent pageLoadedIntent = new Intent("Cloud_Service_Analytics");
        pageLoadedIntent.putExtra("type", 1);
        pageLoadedIntent.putExtra("payMethod", payType);
        pageLoadedIntent.putExtra("tradeStatus", tradeState);

        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(pageLoadedIntent);
    }

    /**
     * Reports only a trade status of 1. Example: "...pay_method=paypal&trade_status=1" sends
     * paypal/1, while trade_status=3 sends nothing here and is handled by the branch that called
     * this.
     */
    private void handlePayResultFromUrl(String url) {
        int tradeStatus = extractTradeStatus(url);
        String payMethod = extractPayMethod(url);
        if (tradeStatus == 1) {
            sendPaymentAnalytics(payMethod, tradeStatus);
        }
    }

    /**
     * Launches for ORDER_TYPE_DEVICE; initData reads the device id and service type back, and
     * serviceType must be non-null because fillDeviceInfo calls getNum on it. A null deviceName is
     * left out and becomes "" in postEntity.
     */
    public static void startForDevice(Activity activity, String deviceId, ServiceType serviceType, String deviceName, String classCodes[], boolean isActivity, int activityId) {
        Intent intent = new Intent(activity, OrderDetailWebViewActivity.class);
        intent.putExtra(EXTRA_ORDER_TYPE, ORDER_TYPE_DEVICE);
        intent.putExtra(Constants.EXTRA_SERVICE_TYPE, serviceType);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        intent.putExtra("is_activity", isActivity);
        intent.putExtra("activity_id", activityId);
        if (deviceName != null) {
            intent.putExtra(Constants.EXTRA_DEVICE_NAME, deviceName);
        }
        intent.putExtra(Constants.EXTRA_DEVICE_CLASS_CODE, classCodes);
        activity.startActivity(intent);
    }

    /**
     * Launches for ORDER_TYPE_USER_CLOUD_INFO; the info is passed as a Serializable extra and
     * fillFromCloudInfo takes device, order, service and expiry from it.
     */
    public static void startForUserCloudInfo(Activity activity, UserCloudInfo userCloudInfo, String deviceName, String classCodes[], boolean isActivity, int activityId) {
        Intent intent = new Intent(activity, OrderDetailWebViewActivity.class);
        intent.putExtra(EXTRA_ORDER_TYPE, ORDER_TYPE_USER_CLOUD_INFO);
        intent.putExtra(Constants.EXTRA_USER_CLOUD_INFO, userCloudInfo);
        intent.putExtra("is_activity", isActivity);
        intent.putExtra("activity_id", activityId);
        if (deviceName != null) {
            intent.putExtra(Constants.EXTRA_DEVICE_NAME, deviceName);
        }
        intent.putExtra(Constants.EXTRA_DEVICE_CLASS_CODE, classCodes);
        activity.startActivity(intent);
    }

    /**
     * Reuses the cached token response when there is one, otherwise fetches it. Both paths call
     * loadPayWebServers only after clientTokenResponse is set, so a later Braintree payment can
     * read the token. A null fetch result closes the activity.
     */
    private void initClientToken() {
        ClientTokenResponse cachedResponse = UserCache.getCache().getClientTokenResponse();
        if (cachedResponse != null) {
            clientTokenResponse = cachedResponse;
            loadPayWebServers();
        } else {
            // Fetch from server if not cached
            ClientTokenHelper.fetchClientToken(false, new ClientTokenHelper.ClientTokenCallback() {
                @Override
                public void clientToken(final ClientTokenResponse tokenResponse) {
                    // The callback may arrive off the main thread, and finish() and the WebView
                    // post inside loadPayWebServers must run on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (tokenResponse == null) {
                                finish();
                            } else {
                                clientTokenResponse = tokenResponse;
                                loadPayWebServers();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Shows loading, then requests the pay server list and observes it on the main thread. Only
     * the first server is used: its URL with an empty path becomes payBaseUrl, and its path and
     * version fill payViewPath and apiVersion before the JSON params are POSTed. An empty or null
     * list only hides loading. An error closes the activity.
     */
    private void loadPayWebServers() {

        loading();
        Velravik.get().getCloudService().getPayWebServers(1, 1, 2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetPayWebServersResult>() {
                    @Override
                    public void call(GetPayWebServersResult getPayWebServersResult) {
                        cancelLoading();
                        List<PayWebServer> payWebServersList = getPayWebServersResult.getPayWebServersList();
                        if (payWebServersList != null && payWebServersList.size() > 0) {
                            PayWebServer payWebServer = payWebServersList.get(0);
                            payBaseUrl = payWebServer.getUrlStringWithPath("");
                            payViewPath = payWebServer.getPath();
                            apiVersion = payWebServer.getVersion();
                            webView.postUrl(payBaseUrl + payViewPath, EncodingUtils.getBytes(buildPostParams(postEntity), "utf-8"));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        cancelLoading();
                        finish();
                    }
                });
    }

    /**
     * Builds the history request from the postEntity fields set in initData; it needs payBaseUrl,
     * so it only gives a usable URL after the server list has loaded.
     */
    private void openOrderHistory() {
        HistoryOrdersRequest request = new HistoryOrdersRequest();
        request.token = UserCache.getCache().getUser().getToken();
        request.language = "EN";
        request.device_id = postEntity.device_id;
        request.device_name = postEntity.device_name;
        request.p_order_id = postEntity.p_order_id;

        HistoryOrdersActivity.start(this, request, payBaseUrl + ORDER_LIST_PATH);
    }

    /**
     * Order matters here. initViews must find the WebView before setupWebView. initPostEntities
     * must create postEntity and set viewVersion before initData writes into postEntity and copies
     * viewVersion into newPostEntity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //set view
        setContentView(R.layout.velravik_cloud_activity_order_detail_webview);

        // init view and data
        initViews();
        initPostEntities(getPackageName(), UserCache.getCache().isAutoPay());
        initData();
        setupWebView();
        if (TextUtils.equals(viewVersion, "view_V5")) {
            initClientToken();

        } else {
            loadPayWebServers();
        }
        sendStartAnalytics();
    }

    /**
     * Reads the launch extras and fills the device-specific fields by order type.
     * ORDER_TYPE_ACTIVITY (1) matches no branch, so its device, order and service fields keep the
     * entity defaults.
     */
    private void initData() {
        isActivity = getIntent().getBooleanExtra("is_activity", false);
        activityId = getIntent().getIntExtra("activity_id", 0);

        orderType = getIntent().getIntExtra(EXTRA_ORDER_TYPE, DEFAULT_ORDER_TYPE);
        deviceName = getIntent().getStringExtra(Constants.EXTRA_DEVICE_NAME);
        postEntity.class_code = getIntent().getStringArrayExtra(Constants.EXTRA_DEVICE_CLASS_CODE);
        postEntity.device_name = (deviceName == null ? "" : deviceName);

        if (orderType == ORDER_TYPE_SERVICE) {
            serviceType = (ServiceType) getIntent().getSerializableExtra(Constants.EXTRA_SERVICE_TYPE);
            fillFromServiceType(serviceType);
        } else if (orderType == ORDER_TYPE_DEVICE) {
            deviceId = getIntent().getStringExtra(EXTRA_DEVICE_ID);
            serviceType = (ServiceType) getIntent().getSerializableExtra(Constants.EXTRA_SERVICE_TYPE);
            fillDeviceInfo(deviceId, serviceType);
        } else if (orderType == ORDER_TYPE_USER_CLOUD_INFO) {
            userCloudInfo = (UserCloudInfo) getIntent().getSerializableExtra(Constants.EXTRA_USER_CLOUD_INFO);
            fillFromCloudInfo(userCloudInfo);
        }
        // The service type from the intent takes priority over the one in UserCloudInfo; if both
        // are missing, the query entity keeps its default.
        if (queryOrderPostEntity != null) {
            if (serviceType != null) {
                queryOrderPostEntity.service_type = serviceType.getNum();
            } else if (userCloudInfo != null) {
                queryOrderPostEntity.service_type = userCloudInfo.getServiceType().getNum();
            }
        }
        // Wrapper that is actually posted; buildPostParams places postEntity inside it either as
        // an object or as a JSON string.
        newPostEntity = new NewPostEntity();
        newPostEntity.activity = isActivity;
        newPostEntity.activity_id = activityId;
        newPostEntity.view_str = viewVersion;
    }

    private void initViews() {
        webView = findViewById(R.id.velravik_cloud_order_detail_webview);
        progressBar = findViewById(R.id.velravik_cloud_loading_progress);
        titleBar = findViewById(R.id.velravik_cloud_transport_main_titlebar);
        titleBar.setOnTitleViewClickListener(this);
    }

    /**
     * Fills the fields shared by every request (account, token, API type, client id, device id,
     * language, enterprise code, app version label) into both entities. It also sets up WeChat
     * payment only when that app is installed.
     */
    private void initPostEntities(String packageName, boolean autoPay) {
        viewVersion = "view_V5";
        postEntity = new BasePayWebPagePostEntity();
        queryOrderPostEntity = new BaseQueryOrderPostEntity();

        postEntity.user_name = UserCache
                .getCache()
                .getUser().getAccountName();
        postEntity.app_core = Velravik.get().getBuilder().getApiType().getNum();
        postEntity.client_id = MetaDataUtil.getClientId(this);
        postEntity.app_did = PhoneUtil.getAppDid();

        postEntity.language = getLanguageCode();
        postEntity.core_code = Velravik.get().getBuilder().getEnterpriseCode();
        postEntity.os = 0;
        //Note: the version of app's label
        postEntity.version = getAppVersionLabel();

        postEntity.token = UserCache
                .getCache()
                .getUser().getToken();
        postEntity.package_name = packageName;
        boolean isWxInstalled = PackageUtils.isWeChatInstalled(getApplicationContext());
        // When WeChat is installed, the pay page is told app and H5 WeChat pay are available, and
        // the SDK API and result receiver are prepared for handleWxPayTrade.
        if (isWxInstalled) {
            postEntity.wxpay_app = 1;
            postEntity.wxpay_h5 = 1;

            postEntity.wxpay_appid = "YOUR_WECHAT_APP_ID";
            wxApi = WXAPIFactory.createWXAPI(OrderDetailWebViewActivity.this, postEntity.wxpay_appid, false);

            wxApi.registerApp(postEntity.wxpay_appid);
            registerWxPayReceiver();
        } else {
            postEntity.wxpay_app = 0;
            postEntity.wxpay_h5 = 0;
            postEntity.wxpay_appid = "";
        }

        boolean isAlipayInstalled = PackageUtils.isAlipayInstalled(getApplicationContext());
        if (isAlipayInstalled) {
            postEntity.alipay_app = 1;
        } else {
            postEntity.alipay_app = 1;
        }

        if (queryOrderPostEntity != null) {
            queryOrderPostEntity.user_name = UserCache
                    .getCache()
                    .getUser().getAccountName();
            queryOrderPostEntity.app_core = Velravik.get().getBuilder().getApiType().getNum();
            queryOrderPostEntity.app_did = PhoneUtil.getAppDid();
            queryOrderPostEntity.country = "";
            queryOrderPostEntity.language = getLanguageCode();
            queryOrderPostEntity.os = 0;
            queryOrderPostEntity.token = UserCache
                    .getCache()
                    .getUser().getToken();
        }
    }

    /**
     * Device orders have no cloud info or parent order yet, so those fields are blank and
     * expire_time is the string "-1".
     */
    private void fillDeviceInfo(String device_id, ServiceType serviceType) {
        postEntity.country = "";
        postEntity.device_id = device_id;
        postEntity.cloud_info_id = "";
        postEntity.p_order_id = "";
        postEntity.service_type = serviceType.getNum();
        postEntity.expire_time = String.valueOf(-1);
    }

    /**
     * A null service type falls back to ServiceType.IPCAM; otherwise this works like
     * fillDeviceInfo but with an empty device id.
     */
    private void fillFromServiceType(ServiceType serviceType) {
        postEntity.country = "";
        postEntity.device_id = "";
        postEntity.cloud_info_id = "";
        postEntity.p_order_id = "";
        postEntity.service_type = (serviceType == null ? ServiceType.IPCAM : serviceType).getNum();
        postEntity.expire_time = String.valueOf(-1);
    }

    /**
     * Expiry is converted from milliseconds to seconds by integer division. Example: 5000 ms
     * becomes "5" and 999 ms becomes "0".
     */
    private void fillFromCloudInfo(UserCloudInfo userCloudInfo) {
        postEntity.country = "";
        postEntity.device_id = userCloudInfo.getDeviceId();
        postEntity.cloud_info_id = userCloudInfo.getId();
        postEntity.p_order_id = userCloudInfo.getOrderId();
        postEntity.service_type = userCloudInfo.getServiceType().getNum();
        postEntity.expire_time = String.valueOf(userCloudInfo.getExpireTime() / 1000);
    }

    private String buildPostParams(BasePayWebPagePostEntity params_obj) {
        GsonBuilder gsonBuilder = new GsonBuilder().disableHtmlEscaping();
        Gson buildGson = gsonBuilder.create();
        if (apiVersion == 2) {
            newPostEntity.params_obj = params_obj;
        } else {
            newPostEntity.params = buildGson.toJson(params_obj);
        }
        return buildGson.toJson(newPostEntity);
    }

    /**
     * Configures JavaScript, disables caching and allows mixed content in compatibility mode on
     * Lollipop and later. It also removes the three default bridge names and exposes
     * ImageJsInterface as "dnjs", then installs the navigation and progress clients.
     */
    private void setupWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setAllowFileAccess(false);
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.addJavascriptInterface(new ImageJsInterface(), "dnjs");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recorded here so getRtImg can check which host the page that calls it comes
                // from.
                currentPageUrl = url;
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so such pages are never shown.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The custom scheme asks the app to POST the initial pay page again with the
                // current params.
                if (url.startsWith("danales://")) {
                    webView.postUrl(payBaseUrl + payViewPath, EncodingUtils.getBytes(buildPostParams(postEntity), "utf-8"));
                    return true;
                }
                // Alipay links are handed to the Alipay app; the WebView does not load them.
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    openAlipayClient(url);
                    return true;
                }
                // Pay status URLs are handled in the app: trade_status=3 combined with a pay
                // method picks the WeChat, PayPal or Braintree handler, and action_status then
                // sets the back-button mode. The contains checks match anywhere in the URL.
                if (url.contains(ACTION_STATUS_PREFIX)) {
                    // 处理url来确定支付的状态
                    handlePayResultFromUrl(url);
                    if (url.contains("pay_method=wxpay") && url.contains("trade_status=3")) {
                        handleWxPayTrade(url);
                    } else if (url.contains("pay_method=paypal") && url.contains("trade_status=3")) {
                        fillPayPalOrder(url);
                    } else if (url.contains("pay_method=braintree") && url.contains("trade_status=3")) {
                        startBraintreePayment(url);
                    }
                    WebAction webAction = parseWebAction(url);
                    if (webAction == WebAction.NORMAL) {
                        setBackButtonAction(webAction);
                    } else if (webAction == WebAction.RETURN_APP_IMMEDIATELY) {
                        // WeChat and PayPal URLs keep the activity open even with an
                        // immediate-return action; other methods close it, through closeActivity
                        // for service and activity orders and through finish otherwise.
                        if (!url.contains("pay_method=wxpay") && !url.contains("pay_method=paypal")) {
                            if (orderType == ORDER_TYPE_SERVICE || orderType == ORDER_TYPE_ACTIVITY) {
                                closeActivity();
                            } else {
                                finish();
                            }
                        }
                    } else if (webAction == WebAction.MODIFY_BACK_BUTTON_TO_BACK_APP) {
                        backToApp = true;
                        setBackButtonAction(webAction);
                    } else if (webAction == WebAction.NO_ACTION) {
                        setBackButtonAction(webAction);
                    } else if (webAction == WebAction.MODIFY_BACK_BUTTON_TO_RELOAD) {
                        setBackButtonAction(webAction);
                    }
                } else if (url.startsWith("weixin://")) {// 支付为微信独立的APP支付
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                    }
                    return true;
                } else if (url.contains(".tenpay.com") || url.contains(".weixin.qq.com")) {
                    loadHtmlFromUrl(url);
                    return true;
                } else {
                    // Every other URL is loaded in the same WebView, and returning true stops the
                    // system from handling it.
                    redirectedToWeb = false;
                    webView.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // The flag keeps later navigations from repeating the page-loaded broadcast.
                if (!pageLoaded) {
                    sendPageLoadedAnalytics();
                    pageLoaded = true;
                }
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        // Forwards load progress (0 to 100) to the progress bar that onPageStarted shows and
        // onPageFinished hides.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                progressBar.setProgress(newProgress);
            }
        });
    }

    private void sendStartAnalytics() {
        Intent pageLoadedIntent = new Intent("Cloud_Service_Analytics");
        pageLoadedIntent.putExtra("type", 0);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(pageLoadedIntent);
    }

    private void sendPageLoadedAnalytics() {
        Intent pageLoadedIntent = new Intent("Cloud_Service_Analytics");
        pageLoadedIntent.putExtra("type", 2);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(pageLoadedIntent);
    }

    /**
     * Registers a non-local receiver for the WeChat result action; it must be unregistered in
     * onDestroy, which unregisterWxPayReceiver does.
     */
    private void registerWxPayReceiver() {
        wxPayReceiver = new WxPayResultReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("WXPayonRespAction");
        registerReceiver(wxPayReceiver, intentFilter);
    }

    /**
     * Request code 1 is the value onActivityResult checks for the Drop-in result.
     */
    private void startBraintreeDropIn(String clientToken) {
        DropInRequest dropInRequest = new DropInRequest()
                .clientToken(clientToken);
        startActivityForResult(dropInRequest.getIntent(this), 1);
    }

    private boolean isWxAppAvailable() {
        return wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI();
    }

    /**
     * If opening the Alipay link throws (for example when no app handles it), a dialog offers to
     * open the Alipay download page or cancel.
     */
    private void openAlipayClient(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            new AlertDialog.Builder(OrderDetailWebViewActivity.this)
                    .setMessage("未检测到支付宝客户端,请安装后重试.")
                    .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Uri alipayUrl = Uri.parse("https://d.alipay.com");
                            startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                        }

                    })
                    .setNegativeButton("取消", null).show();
        }
    }

    /**
     * Fetches the page on the io scheduler with a Referer chosen by apiVersion and renders it on
     * the main thread. The page URL is used as base so relative links resolve. An IOException
     * yields null and nothing is loaded.
     */
    public void loadHtmlFromUrl(final String url) {
        Observable.just(null).map(new Func1<Object, String>() {
            @Override
            public String call(Object s) {
                OkHttpClient httpClient = HttpClientFactory.createClient(HttpProfile.DEFAULT);
                String referer = "payhost.example";
                if (apiVersion == 2) {
                    referer = "https://cn-pay.payhost.example";
                } else {
                    referer = "payhost.example";
                }
                Request request = new Request.Builder().url(url).addHeader("Referer", referer).build();
                Call call = httpClient.newCall(request);
                try {
                    Response execute = call.execute();
                    String string = execute.body().string();
                    return string;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                if (s != null) {
                    webView.loadDataWithBaseURL(url, s, "text/html", "utf-8", null);
                }
            }
        });
    }

    /**
     * POSTs JSON on the io scheduler. Session cookies are cleared and the response's Set-Cookie is
     * stored for this URL before the HTML is shown, so later WebView requests to that URL carry
     * the new cookie.
     */
    public void postJsonAndLoad(final String url, final String json) {
        Observable.just(null).map(new Func1<Object, String>() {
            @Override
            public String call(Object s) {
                String referer = "payhost.example";
                if (apiVersion == 2) {
                    referer = "https://cn-pay.payhost.example";
                } else {
                    referer = "payhost.example";
                }
                OkHttpClient httpClient = HttpClientFactory.createClient(HttpProfile.DEFAULT);
                MediaType jsonMediaType = MediaType.parse("application/json;charset=utf-8");
                RequestBody requestBody = RequestBody.create(jsonMediaType, json);
                Request request = new Request.Builder().post(requestBody).url(url).addHeader("Referer", referer).build();
                Call call = httpClient.newCall(request);
                try {
                    Response execute = call.execute();
                    CookieSyncManager.createInstance(OrderDetailWebViewActivity.this);
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.setAcceptCookie(true);
                    cookieManager.removeSessionCookie();
                    cookieManager.setCookie(url, execute.header("Set-Cookie"));
                    CookieSyncManager.getInstance().sync();
                    String string = execute.body().string();
                    return string;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if (s != null) {
                            webView.loadDataWithBaseURL(url, s, "text/html", "utf-8", null);
                        }
                    }
                });

    }

    /**
     * Relies on clientTokenResponse, which initClientToken sets before the pay page is first
     * posted; the parsed order is kept for onBraintreeNonce.
     */
    private void startBraintreePayment(String url) {
        LogUtils.warnWithTag("Braintree", url);
        braintreeOrder = parseBraintreeOrder(url);
        startBraintreeDropIn(clientTokenResponse.clientToken());
    }

    /**
     * Copies the order fields from the status URL. Missing numeric values become 0, and
     * service_type becomes -1. A non-numeric value throws NumberFormatException. The customer id,
     * enterprise code, token and version come from the app, not from the URL.
     */
    private BraintreeOrderEntity parseBraintreeOrder(String url) {
        Map<String, String> params = parseQueryParams(url);
        BraintreeOrderEntity order = new BraintreeOrderEntity();
        order.service_id = !TextUtils.isEmpty(params.get("service_id")) ? Integer.parseInt(params.get("service_id")) : 0;
        order.time_len = !TextUtils.isEmpty(params.get("time_len")) ? Integer.parseInt(params.get("time_len")) : 0;
        order.space_size = !TextUtils.isEmpty(params.get("space_size")) ? Integer.parseInt(params.get("space_size")) : 0;
        order.currency = params.get("currency");
        order.country = params.get("country");
        order.recurring = params.get("recurring");
        order.cycle_id = params.get("cycle_id");
        order.device_id = params.get("device_id");
        order.trial = !TextUtils.isEmpty(params.get("trial")) ? Integer.parseInt(params.get("trial")) : 0;
        order.purpose = params.get("purpose");
        order.language = params.get("language");
        order.device_name = params.get("device_name");
        order.customer_id = clientTokenResponse.customerId();
        order.core_code = Velravik.get().getBuilder().getEnterpriseCode();
        order.token = UserCache.getCache().getUser().getToken();
        order.version = getAppVersionLabel();
        order.service_type = !TextUtils.isEmpty(params.get("service_type")) ? Integer.parseInt(params.get("service_type")) : -1;
        order.cloud_info_id = params.get("cloud_info_id");
        order.p_order_id = params.get("p_order_id");
        order.attach_params = params.get("attach_params");
        return order;
    }

    private void openExternalUrl(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {

        }
    }

    /**
     * Without the WeChat package, a toast is shown and the order query is posted with postEntity.
     * Otherwise the request is sent and wxPayPending makes onResume query the order when the user
     * returns.
     */
    private void handleWxPayTrade(String url) {
        if (!PackageUtils.isPackageInstalled(getApplicationContext(), "com.tencent.mm")) {
            Toast.makeText(this, R.string.not_install_this_app, Toast.LENGTH_SHORT).show();
            webView.postUrl(payBaseUrl + ORDER_QUERY_PATH, EncodingUtils.getBytes(buildPostParams(postEntity), "utf-8"));
        } else {
            PayReq req = buildWxPayReq(url);
            if (req != null) {
                wxPayPending = true;
                wxApi.sendReq(req);
            }
        }
    }

    /**
     * Besides building the WeChat request from the URL values, this fills queryOrderPostEntity so
     * the later order query describes this order.
     */
    private PayReq buildWxPayReq(String url) {
        Map<String, String> params = parseQueryParams(url);
        PayReq req = new PayReq();
        req.appId = params.get("appid");
        req.nonceStr = params.get("noncestr");
        req.packageValue = params.get("package");
        req.partnerId = params.get("partnerid");
        req.prepayId = params.get("prepayid");
        req.timeStamp = params.get("timestamp");
        req.sign = params.get("sign");
        queryOrderPostEntity.order_id = params.get("order_id");
        queryOrderPostEntity.pay_method = params.get("pay_method");
        queryOrderPostEntity.device_name = params.get("device_name");
        queryOrderPostEntity.service_name = params.get("service_name");
        queryOrderPostEntity.time_len = !TextUtils.isEmpty(params.get("time_len")) ? Integer.parseInt(params.get("time_len")) : 0;
        queryOrderPostEntity.price = params.get("price");
        return req;
    }

    /**
     * Only records the order in queryOrderPostEntity; a missing or empty time_len becomes 0 and a
     * non-numeric one throws.
     */
    private void fillPayPalOrder(String url) {
        Map<String, String> mapFromParams = parseQueryParams(url);
        String order_id = mapFromParams.get("order_id");
        String pay_method = mapFromParams.get("pay_method");
        String device_name = mapFromParams.get("device_name");
        String service_name = mapFromParams.get("service_name");
        String time_len = mapFromParams.get("time_len");
        String price = mapFromParams.get("price");
        queryOrderPostEntity.order_id = order_id;
        queryOrderPostEntity.pay_method = pay_method;
        queryOrderPostEntity.device_name = device_name;
        queryOrderPostEntity.service_name = service_name;
        queryOrderPostEntity.time_len = TextUtils.isEmpty(time_len) ? 0 : Integer.parseInt(time_len);
        queryOrderPostEntity.price = price;
    }

    /**
     * Sends the change request directly over HTTP rather than through the WebView. OkHttp runs
     * both callbacks on a background thread, so the toast and reload are moved to the UI thread.
     * Any reply, whatever its HTTP status, counts as a response, and both outcomes reload the pay
     * view.
     */
    private void updatePaymentMethod(UpdatePaymentMethodEntity entity, String url) {
        loading();
        OkHttpClient httpClient = HttpClientFactory.createClient(HttpProfile.DEFAULT);
        Gson buildGson = new Gson();
        MediaType jsonMediaType = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(jsonMediaType, buildGson.toJson(entity));
        Request request = new Request.Builder().url(url).post(requestBody).build();

        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                cancelLoading();
                final String reason = e.getMessage() == null ? "unknown" : e.getMessage();
                LogUtils.warnWithTag("Braintree", "UpdatePaymentMethod失败：" + reason);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.change_payment_method_failed) + reason, Toast.LENGTH_SHORT).show();
                        webView.postUrl(payBaseUrl + payViewPath, EncodingUtils.getBytes(buildPostParams(postEntity), "utf-8"));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                cancelLoading();
                String resString = response.body().string();
                LogUtils.warnWithTag("Braintree", "UpdatePaymentMethod成功：" + resString);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), R.string.change_payment_method_successfully, Toast.LENGTH_SHORT).show();
                        webView.postUrl(payBaseUrl + payViewPath, EncodingUtils.getBytes(buildPostParams(postEntity), "utf-8"));

                    }
                });
            }
        });
    }

    private void setBackButtonAction(WebAction webAction) {
        backButtonAction = webAction;
    }


    /**
     * Picks the endpoints by apiVersion. The purpose "create" posts the order, with its nonce
     * added, to the WebView as raw JSON. The purpose "change" updates the stored payment method
     * over HTTP. Any other purpose, or no pending order, does nothing.
     */
    private void onBraintreeNonce(String nonce) {
        String createTransaction;
        String updatePaymentMethod;
        if (braintreeOrder != null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.disableHtmlEscaping();
            if (apiVersion == 2) {
                createTransaction = "/Danapay/View/braintreeBackResult";
                updatePaymentMethod = "/Danapay/Pay/updatePaymentMethod";
            } else {
                createTransaction = "/Braintree/V5/createTransaction";
                updatePaymentMethod = "/Braintree/V5/updatePaymentMethod";
            }
            if ("create".equals(braintreeOrder.purpose)) {
                braintreeOrder.nonce = nonce;
                webView.postUrl(payBaseUrl + createTransaction, EncodingUtils.getBytes(gsonBuilder.create().toJson(braintreeOrder), "utf-8"));
            } else if ("change".equals(braintreeOrder.purpose)) {
                updatePaymentMethod(new UpdatePaymentMethodEntity(braintreeOrder.cycle_id, braintreeOrder.token, braintreeOrder.customer_id, nonce), payBaseUrl + updatePaymentMethod);
            }
        }
    }

    /**
     * This method is called when braintree drop-in activity finished.
     * Successfully get payment nonce inside {@link #onBraintreeNonce(String)}
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 from startBraintreeDropIn is handled; cancel and error both re-post
        // the pay view so the page is not left blank.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {// sucess
                DropInResult result = data.getParcelableExtra(DropInResult.EXTRA_DROP_IN_RESULT);
                String nonce = result.getPaymentMethodNonce().getNonce();
                LogUtils.warnWithTag("Braintree", "nonce received");
                onBraintreeNonce(nonce);
            } else if (resultCode == Activity.RESULT_CANCELED) {// cancelled
                LogUtils.warnWithTag("Braintree", "the user canceled");
                webView.postUrl(payBaseUrl + payViewPath, EncodingUtils.getBytes(buildPostParams(postEntity), "utf-8"));
            } else {
                // an error occurred, checked the returned exception
                Serializable error = data.getSerializableExtra("com.braintreepayments.api.dropin.EXTRA_ERROR");
                if (error instanceof String) {
                    LogUtils.warnWithTag("Braintree", "error:" + error);
                } else if (error instanceof Exception) {
                    LogUtils.warnWithTag("Braintree", "error:" + ((Exception) error).getMessage());
                }
                webView.postUrl(payBaseUrl + payViewPath, EncodingUtils.getBytes(buildPostParams(postEntity), "utf-8"));
            }
            // After every Drop-in result, the cached token is dropped and a fresh one is requested
            // with no callback, so the next payment does not reuse this token.
            UserCache.getCache().setClientTokenResponse(null);
            ClientTokenHelper.fetchClientToken(true, null);
        }
    }

    /**
     * RETURN_APP_IMMEDIATELY and NO_ACTION consume back. The reload mode re-fetches the current
     * URL with GET. NORMAL walks the WebView history before leaving. Any other value falls through
     * to the default.
     */
    @Override
    public void onBackPressed() {

        switch (backButtonAction) {
            case RETURN_APP_IMMEDIATELY:
                break;
            case MODIFY_BACK_BUTTON_TO_BACK_APP:
                if (orderType == ORDER_TYPE_SERVICE || orderType == ORDER_TYPE_ACTIVITY) {
                    closeActivity();
                } else {
                    finish();
                }
                break;
            case MODIFY_BACK_BUTTON_TO_RELOAD:
                String url = webView.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    webView.loadUrl(url);
                }
                break;
            case NO_ACTION:
                break;
            case NORMAL:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    super.onBackPressed();
                }
                break;
            default:
                super.onBackPressed();
                break;
        }
    }

    /**
     * Splits the whole URL on '&' and each piece on '='. Example: "a=1&b=x%20y&c" gives a→"1",
     * b→"x y", c→"". The first key keeps everything before its '=', including the scheme and path,
     * a value that contains '=' becomes "", and repeated keys keep the last value.
     */
    private Map<String, String> parseQueryParams(String url) {
        Map<String, String> target = new HashMap<String, String>();
        String[] params = url.split("&");
        for (String param : params) {
            String[] pair = param.split("=");
            if (pair.length == 2) {
                String decodeValue = urlDecode(pair[1]);
                target.put(pair[0], decodeValue);
            } else {
                target.put(pair[0], "");
            }
        }
        return target;
    }

    /**
     * URLDecoder turns '+' into a space and throws IllegalArgumentException on malformed percent
     * escapes; the UTF-8 charset is always supported, so the catch leaves "".
     */
    private String urlDecode(String s) {
        String encode = "";
        try {
            encode = URLDecoder.decode(s, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encode;
    }

    /**
     * Serializes the query entity filled by buildWxPayReq or fillPayPalOrder for the order query
     * POST.
     */
    private String buildCurrentQueryJson() {
        GsonBuilder gsonBuilder = new GsonBuilder().disableHtmlEscaping();
        Gson buildGson = gsonBuilder.create();
        return buildGson.toJson(queryOrderPostEntity);
    }

    private String buildPayPalQueryJson(String payment_id) {
        PayPalQueryOrderPostEntity payPalQueryOrderPostEntity = (PayPalQueryOrderPostEntity) queryOrderPostEntity;
        payPalQueryOrderPostEntity.payment_id = payment_id;
        GsonBuilder gsonBuilder = new GsonBuilder().disableHtmlEscaping();
        Gson buildGson = gsonBuilder.create();
        return buildGson.toJson(payPalQueryOrderPostEntity);
    }


    /**
     * Reads only the single character after "trade_status=" (13 characters). Example:
     * "trade_status=12" gives 1. A non-digit, or no key at all, gives -1.
     */
    private int extractTradeStatus(String url) {
        if (url == null) {
            return -1;
        }
        if (url.contains("trade_status=")) {
            int trade_status_index = url.indexOf("trade_status=");
            if (trade_status_index > -1) {
                char statusStr = url.charAt(trade_status_index + 13);
                try {
                    return Integer.parseInt(String.valueOf(statusStr));
                } catch (NumberFormatException ignore) {
                }
            }
        }
        return -1;
    }

    /**
     * Skips the 11 characters of "pay_method=" and returns the text up to the next '&'. Example:
     * "pay_method=wxpay&x=1" gives "wxpay"; no key gives null.
     */
    private String extractPayMethod(String url) {
        if (url == null) {
            return null;
        }
        if (url.contains("pay_method=")) {
            int pay_method_index = url.indexOf("pay_method=");
            if (pay_method_index > -1) {
                String str = url.substring(pay_method_index + 11);
                int substr_index = str.indexOf("&");
                if (substr_index > -1) {
                    str = str.substring(0, substr_index);
                    return str;
                } else {
                    return str;
                }
            }
        }
        return null;
    }

    /**
     * Maps the device language to the server's upper-case codes. Chinese is ZH-CN only for country
     * CN and ZH-TW for any other country, including none. Unlisted languages fall back to EN-US.
     */
    public String getLanguageCode() {
        Configuration configuration = getResources().getConfiguration();
        Locale locale = configuration.locale;
        String language = locale.getLanguage();
        String country = locale.getCountry();
        if (language.equalsIgnoreCase("ja")) {
            language = "JA-JP";
        } else if (language.equalsIgnoreCase("en")) {
            language = "EN-US";
        } else if (language.equalsIgnoreCase("ko")) {
            language = "KO-KR";
        } else if (language.equalsIgnoreCase("fr")) {
            language = "FR-FR";
        } else if (language.equalsIgnoreCase("es")) {
            language = "ES-ES";
        } else if (language.equalsIgnoreCase("it")) {
            language = "IT-IT";
        } else if (language.equalsIgnoreCase("ru")) {
            language = "RU-RU";
        } else if (language.equalsIgnoreCase("pl")) {
            language = "PL-PL";
        } else if (language.equalsIgnoreCase("de")) {
            language = "DE-DE";
        } else if (language.equalsIgnoreCase("cs")) {
            language = "CS-CS";
        } else if (language.equalsIgnoreCase("zh")) {
            if (country.equalsIgnoreCase("CN")) {
                language = "ZH-CN";
            } else {
                language = "ZH-TW";
            }
        } else {
            language = "EN-US";
        }
        return language;
    }

    /**
     * Joins the app label, versionName and versionCode with underscores. Example: label "App",
     * versionName "2.1" and code 21 give "App_2.1_21". The lookup of the app's own package failing
     * gives "".
     */
    public String getAppVersionLabel() {
        PackageManager packageManager = getPackageManager();
        String packageName = getPackageName();
        int versionCode = 1;
        String versionName = "";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
            versionName = packageInfo.versionName;
            return getApplicationInfo().loadLabel(getPackageManager()) + "_" + versionName + "_" + versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Undoes the WeChat setup from initPostEntities; both steps are skipped when WeChat was not
     * installed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterWxPayReceiver();
        if (wxApi != null) {
            wxApi.unregisterApp();
        }
    }

    private void unregisterWxPayReceiver() {
        if (wxPayReceiver != null) {
            unregisterReceiver(wxPayReceiver);
            wxPayReceiver = null;
        }
    }

    /**
     * While a WeChat payment is pending, every return to the activity posts the order query; the
     * flag is cleared only by WxPayResultReceiver.
     */
    @Override
    public void onResume() {
        super.onResume();
        //post a order_query by POST HTTP method
        if (wxPayPending) {
            webView.postUrl(payBaseUrl + ORDER_QUERY_PATH, EncodingUtils.getBytes(buildCurrentQueryJson(), "utf-8"));
        }

    }

    /**
     * Set true when a WeChat pay request is sent, and reset to false by the result receiver.
     */
    private boolean wxPayPending = false;

    public void closeActivity() {
        finish();
    }

    /**
     * The right text opens history only when it matches the "orders" string resource; other texts
     * do nothing.
     */
    @Override
    public void onTitleViewClick(VelravikCloudTitleBar.TitleViewArea area) {
        if (area == VelravikCloudTitleBar.TitleViewArea.LEFT_IMAGE_VIEW) {
            onBackPressed();
        } else if (area == VelravikCloudTitleBar.TitleViewArea.RIGHT_TEXT_VIEW) {
            String rightText = titleBar.getRightText();
            if (TextUtils.equals(getResources().getString(R.string.orders), rightText)) {
                openOrderHistory();
            }
        }
    }

    /**
     * Exposed to page scripts as "dnjs". getRtImg reads the cached PNG for the current device and
     * the given index from external storage, re-encodes it as PNG, and returns it as Base64 in a
     * JSON object. It returns {"imgData":""} when the page is not on the pay host or the file is
     * missing.
     */
    public class ImageJsInterface {
        @JavascriptInterface
        public String getRtImg(int imgIndex) throws JSONException {
            String imgData = "";
            String accountName = UserCache
                    .getCache()
                    .getUser().getAccountName();
            String path = Environment.getExternalStorageDirectory() + File.separator + "com.velravik.unify"
                    + File.separator + accountName + File.separator + "cache" + File.separator + postEntity.device_id + "_" + imgIndex + ".png";
            File f = new File(path);
            // The image is only handed over when the calling page's scheme, host and port match
            // the pay server.
            if (isPayPageUrl(currentPageUrl) && f.exists() && f.isFile()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;

                Bitmap bmp = null;
                try {
                    bmp = BitmapFactory.decodeFile(f.getAbsolutePath(), options);
                } catch (OutOfMemoryError | Exception me) {
                    System.gc();
                }
                // A file that cannot be decoded raises an exception to the calling script instead
                // of returning an empty image.
                if (bmp == null) {
                    throw new IllegalArgumentException("argument bitmap is null!!! ");
                }
                ByteArrayOutputStream baos = null;
                try {
                    baos = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    baos.flush();
                    baos.close();
                    // NO_WRAP keeps the Base64 on one line without line breaks, so the JSON built
                    // next stays a single string value.
                    imgData = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
                } catch (Exception e) {
                    // imgData stays empty
                } finally {
                    try {
                        baos.close();
                    } catch (IOException cloEx) {
                        cloEx.printStackTrace();
                    }
                }
                // org.json accepts single-quoted strings when parsing, and toString re-emits them
                // with double quotes, so both return paths produce the same format.
                String jsonString = "{" + "'imgData':" + "'" + imgData + "'}";
                JSONObject jsonObject = new JSONObject(jsonString);
                String resultLog = "getRtImg: result   " + jsonObject.toString();
                return jsonObject.toString();
            }
            String jsonString = "{" + "\"imgData\":" + "\"" + imgData + "\"}";
            JSONObject jsonObject = new JSONObject(jsonString);
            String resultLog = "getRtImg: result  else " + jsonObject.toString();
            return jsonObject.toString();
        }

    }

    /**
     * Any result ends the pending state. errCode -2 reloads the pay view. Any other value,
     * including the default 0 when the extra is missing, posts the order query built from
     * queryOrderPostEntity.
     */
    public class WxPayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            wxPayPending = false;
            int errCode = intent.getIntExtra("WXPayonRespErrCode", 0);
            if (errCode == -2) {
                webView.postUrl(payBaseUrl + payViewPath, EncodingUtils.getBytes(buildPostParams(postEntity), "utf-8"));
            } else {
                webView.postUrl(payBaseUrl + ORDER_QUERY_PATH, EncodingUtils.getBytes(buildCurrentQueryJson(), "utf-8"));
            }
        }
    }
}
