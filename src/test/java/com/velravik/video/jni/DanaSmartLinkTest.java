package com.velravik.video.jni;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.shadows.video.ShadowDanaSmartLink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * LAN search and AP configuration share the native SmartLink and exclude each other.
 */
@RunWith(RobolectricTestRunner.class)
public class DanaSmartLinkTest {

    private final List<String> found = new ArrayList<>();
    private int searchErrors;

    private final DanaSmartLink.SearchCallbackListener listener = new DanaSmartLink.SearchCallbackListener() {
        @Override
        public void onSearchCallback(String snno) {
            found.add(snno);
        }

        @Override
        public void onSearchError() {
            searchErrors++;
        }
    };

    @After
    public void tearDown() {
        DanaSmartLink.getInstance().stopSearchDevices();
        DanaSmartLink.getInstance().stopAPConfigDevice();
    }

    @Test
    public void searchReportsFoundDevicesAndBlocksApConfig() {
        DanaSmartLink link = DanaSmartLink.getInstance();
        assertTrue(link.startSearchDevices(listener));
        assertTrue(link.isLocalSearching());

        ShadowDanaSmartLink.deviceFound("SN-0001");
        assertEquals(1, found.size());
        assertEquals("SN-0001", found.get(0));

        assertFalse(link.startAPConfigDevice("home", "secret", new NoOpApListener()));
        assertFalse(link.isAPConfiging());
    }

    @Test
    public void nativeErrorEndsTheSearchAndStopDropsLateResults() {
        DanaSmartLink link = DanaSmartLink.getInstance();
        link.startSearchDevices(listener);

        ShadowDanaSmartLink.error(-1);
        assertEquals(1, searchErrors);
        assertFalse(link.isLocalSearching());

        link.startSearchDevices(listener);
        link.stopSearchDevices();
        ShadowDanaSmartLink.deviceFound("SN-LATE");
        assertTrue(found.isEmpty());
    }

    private static class NoOpApListener implements DanaSmartLink.APConfigListener {
        @Override
        public void onAPConfigSuccess(String snno) {
        }

        @Override
        public void onAPConfigError() {
        }
    }
}
