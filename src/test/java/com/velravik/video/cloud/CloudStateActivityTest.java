package com.velravik.video.cloud;

import static com.velravik.sdk.platform.TestPlatform.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.braintreepayments.api.dropin.DropInActivity;
import com.mycam.cam.R;
import com.velravik.cloud.activity.HistoryOrdersActivity;
import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.sdk.platform.TestPlatform;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.GetType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Scanner;

import app.camera.AppState;
import app.camera.DeviceHolder;
import stubs.platform.LocalPlatform;

/**
 * Cloud storage against the local platform stand-in (no plan bought): the state list shows the
 * camera without cloud service and offers a purchase; the order page takes its Braintree client token
 * and pay web server from the platform, and the purchase goes through the billing stand-in, which
 * answers cancelled, so no transaction is sent; the order list the order page opens has no orders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = CloudStateActivityTest.PostRecordingWebView.class)
public class CloudStateActivityTest {

    /** Robolectric's WebView loads nothing; this one keeps the last page posted to and its body. */
    @Implements(WebView.class)
    public static class PostRecordingWebView extends ShadowWebView {
        String postedUrl;
        byte[] postedData;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            postedData = postData;
        }
    }

    private String deviceId;

    @Before
    public void setUp() throws Exception {
        TestPlatform.start();
        deviceId = TestPlatform.loggedInWithDevice();
        UserCache.getCache().setAutoPay(false);
        UserCache.getCache().setClientTokenResponse(null);
        AppState.deviceHolders.clear();
        addCamera(deviceId, "Front door");
    }

    private static void addCamera(String deviceId, String alias) {
        Device camera = new Device();
        camera.deviceId = deviceId;
        camera.setAlias(alias);
        camera.setGetType(GetType.MINE);
        camera.setProductTypes(Collections.singletonList(ProductType.IPC));
        AppState.deviceHolders.add(new DeviceHolder(camera, null, 1));
    }

    @Test
    public void showsNoPlanAndPurchaseIsRefusedUnpaid() throws Exception {
        CloudStateActivity activity = Robolectric.buildActivity(CloudStateActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.rv_cloud_list);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);

        View row = list.getChildAt(0);
        assertEquals("Front door", ((TextView) row.findViewById(R.id.tv_dev_alias)).getText().toString());
        assertEquals(activity.getString(R.string.dev_not_yet_open_cloud),
                ((TextView) row.findViewById(R.id.tv_cloud_state)).getText().toString());
        Button buy = row.findViewById(R.id.cloud_btn);
        assertEquals(activity.getString(R.string.purchase), buy.getText().toString());

        buy.performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailWebViewActivity.class.getName(), order.getComponent().getClassName());

        // The order page stays and loads the pay page of the pay web server the platform names.
        OrderDetailWebViewActivity pay = Robolectric.buildActivity(OrderDetailWebViewActivity.class, order).setup().get();
        WebView webView = findWebView(pay.getWindow().getDecorView());
        PostRecordingWebView page = Shadow.extract(webView);
        waitFor(() -> page.postedUrl != null);
        String payPage = "http://127.0.0.1:" + LocalPlatform.get().getPort() + "/Danapay/View/view";
        assertEquals(payPage, page.postedUrl);
        assertFalse(pay.isFinishing());

        // The pay page asks for a Braintree payment; the drop-in stand-in answers cancelled.
        page.postedUrl = null;
        String payUrl = "http://velravik_pay_wap/?action_status=1&pay_method=braintree&trade_status=3&purpose=create&service_id=1";
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, payUrl));
        ShadowActivity shadowPay = shadowOf((Activity) pay);
        Intent dropIn = shadowPay.getNextStartedActivityForResult().intent;
        assertEquals(DropInActivity.class.getName(), dropIn.getComponent().getClassName());
        DropInActivity billing = Robolectric.buildActivity(DropInActivity.class, dropIn).setup().get();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(billing).getResultCode());
        shadowPay.receiveResult(dropIn, shadowOf(billing).getResultCode(), shadowOf(billing).getResultIntent());

        // Unpaid: the pay page is loaded again and no transaction is sent.
        assertEquals(payPage, page.postedUrl);
    }

    @Test
    public void ordersOnThePayPageOpensTheOrderHistory() throws Exception {
        CloudStateActivity activity = Robolectric.buildActivity(CloudStateActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.rv_cloud_list);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.cloud_btn).performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        OrderDetailWebViewActivity pay = Robolectric.buildActivity(OrderDetailWebViewActivity.class, order).setup().get();
        PostRecordingWebView payPage = Shadow.extract(findWebView(pay.getWindow().getDecorView()));
        waitFor(() -> payPage.postedUrl != null);

        View titleBar = pay.findViewById(R.id.velravik_cloud_transport_main_titlebar);
        ArrayList<View> found = new ArrayList<>();
        titleBar.findViewsWithText(found, pay.getString(R.string.orders), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        found.get(0).performClick();
        Intent history = shadowOf(pay).getNextStartedActivity();
        assertEquals(HistoryOrdersActivity.class.getName(), history.getComponent().getClassName());

        // The order list the app posts for its camera is a page naming it, with no orders (nothing is paid).
        HistoryOrdersActivity orders = Robolectric.buildActivity(HistoryOrdersActivity.class, history).setup().get();
        PostRecordingWebView sent = Shadow.extract(findWebView(orders.getWindow().getDecorView()));
        String page = post(sent.postedUrl, new String(sent.postedData, "UTF-8"));
        assertTrue(page, page.contains("Orders for cam") && page.contains("No orders."));
        // Another account's camera is no device to this account.
        String theirs = TestPlatform.loggedInWithDevice();
        page = post(sent.postedUrl, new String(sent.postedData, "UTF-8").replace(deviceId, theirs));
        assertTrue(page, page.contains("No device"));
    }

    private static String post(String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.getBytes("UTF-8"));
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
