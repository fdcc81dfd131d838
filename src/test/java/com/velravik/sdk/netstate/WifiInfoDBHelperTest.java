package com.velravik.sdk.netstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.velravik.sdk.netstate.bean.WifiInfoDBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Saved Wi-Fi networks in the SDK database (xUtils-style DbUtils on SQLite).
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
}
