package com.velravik.video.setting.rename;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.TestPlatform;
import com.velravik.video.setting.rename.model.RenameModelImpl;
import com.velravik.video.setting.rename.presenter.RenamePresenterImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Renaming a device from its settings, against the local stand-in of the platform.
 */
@RunWith(RobolectricTestRunner.class)
public class RenamePresenterTest {

    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestPlatform.start();
    }

    private String loggedInWithDevice() {
        String deviceId = TestPlatform.loggedInWithDevice();
        // The settings screen is reached from the device list, which fills the device cache.
        Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, 100).toBlocking().first();
        return deviceId;
    }

    private void await(int count) throws InterruptedException {
        for (int i = 0; i < 500 && events.size() < count; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(count, events.size());
    }

    @Test
    public void theNewNameIsSavedAndShownAgain() throws Exception {
        String deviceId = loggedInWithDevice();
        RenamePresenterImpl presenter = new RenamePresenterImpl(new RenameModelImpl(), new Names());
        presenter.reName(deviceId, "Porch");
        await(1);
        assertEquals("renamed", events.get(0));

        presenter.loadData(deviceId);
        await(2);
        assertEquals("alias Porch", events.get(1));
    }

    @Test
    public void renamingAnUnknownDeviceFails() throws Exception {
        loggedInWithDevice();
        new RenamePresenterImpl(new RenameModelImpl(), new Names()).reName("NO-SUCH-DEVICE", "Porch");
        await(1);
        assertEquals("rename failed", events.get(0));
    }

    private class Names implements RenameView {
        @Override public void onRenameSucc() { events.add("renamed"); }
        @Override public void onRenameFail() { events.add("rename failed"); }
        @Override public void onGetAlias(String alias) { events.add("alias " + alias); }
    }
}
