package com.velravik.video.addDevice.presenter;

import com.velravik.sdk.platform.TestPlatform;
import com.velravik.video.addDevice.view.ICheckDevOnlineView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.device.add.DevicePollingPresenterImpl;
import device.view.WifiSettingView;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;
import stubs.platform.LocalPlatform;
import stubs.platform.PlatformServer;

import static com.velravik.sdk.platform.TestPlatform.waitFor;

/**
 * The polls that wait for a configured camera to come online, against the local stand-in of the
 * platform, on a clock the test moves (first poll after 2 s, then every 6 s).
 */
@RunWith(RobolectricTestRunner.class)
public class OnlinePollingPresentersTest {

    private PlatformServer server;
    private String deviceId;
    private final TestScheduler clock = new TestScheduler();
    private final List<String> online = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestPlatform.start();
        deviceId = TestPlatform.loggedInWithDevice();
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    /** The first poll meets a network drop, the next one finds the camera online. */
    private void dropNetworkForFirstPoll() throws Exception {
        int port = server.getPort();
        server.stop();
        try {
            clock.advanceTimeBy(2, TimeUnit.SECONDS);
        } finally {
            server.start(port);
            // the failed request made the SDK give up on that port: back on the network, it is found again
            LocalPlatform.pointAt(port);
        }
        clock.advanceTimeBy(6, TimeUnit.SECONDS);
    }

    @Test
    public void checkPollGoesOnAfterOneFailedRequest() throws Exception {
        CheckDevOnlinePresenterImpl presenter = new CheckDevOnlinePresenterImpl(null, new ICheckDevOnlineView() {
            @Override public void onDevOnlineProgress(int process) { }
            @Override public void onDevIsOnline(String id) { online.add(id); }
            @Override public void onDevOnlineFailed(String id) { }
        }, deviceId);
        presenter.startCheckOnlineStatus(deviceId);
        dropNetworkForFirstPoll();
        waitFor(() -> online.contains(deviceId));
        presenter.stopCheckOnlineStatus();
    }

    @Test
    public void devicePollGoesOnAfterOneFailedRequest() throws Exception {
        DevicePollingPresenterImpl presenter = new DevicePollingPresenterImpl(null, new WifiSettingView() {
            @Override public void showWifiName(String name) { }
            @Override public void showPasswordError(String id) { online.add(id); }
            @Override public void setProgress(int progress) { }
        }, deviceId);
        presenter.startPolling(deviceId);
        dropNetworkForFirstPoll();
        waitFor(() -> online.contains(deviceId));
        presenter.stopPolling();
    }
}
