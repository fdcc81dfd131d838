package com.velravik.sdk.netstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.velravik.sdk.SdkBuilder;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.netstate.bean.WifiInfoDBHelper;
import com.velravik.sdk.netstate.constant.NetDetailType;
import com.velravik.sdk.netstate.util.NetStateBaseUtil;
import com.velravik.sdk.platform.constant.base.ApiType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Saved Wi-Fi networks in the SDK database (xUtils-style DbUtils on SQLite), and the kind of the
 * active network.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiInfoDBHelperTest {

    @Test
    public void updateAndDeleteTouchOnlyTheirOwnNetwork() {
        WifiInfoDBHelper db = new WifiInfoDBHelper(RuntimeEnvironment.getApplication());
        db.add("home", "pw1", 3);
        db.add("office", "pw2", 7);
        db.add("home", "pw3", 4);

        assertEquals("pw3", db.check("home").getPassword());
        assertEquals(4, db.check("home").getNetId());
        assertEquals("pw2", db.check("office").getPassword());

        db.delete("home");
        assertNull(db.check("home"));
        assertEquals(1, db.getWifiInfoList().size());
    }

    @Test
    public void gsmConnectionIs2G() {
        Velravik.get().install(SdkBuilder.build(RuntimeEnvironment.getApplication()).clientId("client").apiType(ApiType.VIDEO));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_GSM, true, NetworkInfo.State.CONNECTED));
        assertEquals(NetDetailType.MOBILE_2G, NetStateBaseUtil.getNetDetailType());
    }
}
