package com.velravik.libanalytics.http.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.telephony.CellSignalStrength;
import android.telephony.TelephonyManager;

import app.device2.SystemInfo;
import app.event.AppConfig;
import app.event.EventManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.SignalStrengthBuilder;

import java.util.Collections;

/**
 * The user agent built from the app and device details, and the signal strength kept for reports.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {

    @Test
    public void userAgentNamesModelAndAndroidRelease() {
        String details = "(" + Build.MODEL + "; Android " + Build.VERSION.RELEASE + "; ";
        assertTrue(DeviceUtils.getUserAgent(RuntimeEnvironment.getApplication()).contains(details));
        assertTrue(SystemInfo.getUserAgent(RuntimeEnvironment.getApplication()).contains(details));
    }

    @Test
    public void signalOnLteIsTheLteDbm() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        // Each config registers SystemInfo's listener, which writes to the first one.
        AppConfig appConfig = new AppConfig.AppConfigBuilder(app).build();
        AppConfig analyticsConfig = new AppConfig.AppConfigBuilder(app).build();
        EventManager.cancelEventPush();
        EventManager.init(app, false, appConfig);
        com.velravik.libanalytics.http.EventManager.cancelEventPush();
        com.velravik.libanalytics.http.EventManager.init(app, false, analyticsConfig);
        DeviceUtils.getCurrentNetDBM(app);

        CellSignalStrength lte = CellSignalStrengthLteBuilder.newBuilder().setRsrp(-95).build();
        shadowOf(tm).setSignalStrength(SignalStrengthBuilder.newBuilder()
                .setCellSignalStrengths(Collections.singletonList(lte)).build());

        assertEquals(-95, appConfig.getSignalIntensity());
        assertEquals(-95, analyticsConfig.getSignalIntensity());
    }
}
