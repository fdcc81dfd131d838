package com.veldavio.microshare.push;

import static com.velravik.sdk.platform.TestPlatform.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.velravik.sdk.platform.TestPlatform;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.push.DanaPushService;
import com.velravik.video.jni.DanaPush;
import com.veldavio.microshare.MicroShareApplication;
import com.veldavio.microshare.MyFCMService;
import com.veldavio.microshare.R;
import com.veldavio.microshare.module.index.view.LoginActivity;
import com.veldavio.microshare.service.KeepAliveService;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.camera.AppState;
import app.device.PushManager;
import stubs.platform.LocalPlatform;
import stubs.shadows.video.ShadowDanaPush;

/**
 * Each push entry, given a message through its vendor's delivery, posts the notification its
 * code builds; after a login the vendors' tokens reach the server and the keep-alive service runs.
 */
@RunWith(RobolectricTestRunner.class)
public class PushEntriesTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppState.isPushEnabled = true;
        AppState.isSoundEnabled = true;
        AppState.isRefreshing = false;
        PushManager.getInstance().setLoggedOut(false);
    }

    @After
    public void tearDown() {
        MiPushClient.setTestToken(null);
    }

    /** A new account logged in on the login screen; returns it. */
    private String loggedInOnTheLoginScreen() throws Exception {
        TestPlatform.start();
        String account = TestPlatform.registered("secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etAccount)).setText(account);
        ((EditText) login.findViewById(R.id.etPwd)).setText("secret1");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.tvLogin).performClick();
        waitFor(login::isFinishing);
        return account;
    }

    private Notification posted(int id) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(id);
        assertNotNull("no notification " + id, notification);
        return notification;
    }

    private static String text(Notification notification) {
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void fcmMessageShowsItsNotificationAndKeepsTheCallingDevice() {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("gcm.notification.body", "Someone is at the door")
                .putExtra("deviceid", "DOOR1");
        Robolectric.buildService(MyFCMService.class, message).create().startCommand(0, 1);

        assertEquals("Someone is at the door", text(posted(0)));
        // The data payload is read as JSON: its deviceid becomes the device of the call.
        assertEquals("DOOR1", AppState.userName);
        assertEquals("Someone is at the door", AppState.accessToken);
    }

    @Test
    public void fcmNotificationGoesToAChannelTheAppCreated() {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("gcm.notification.body", "Motion detected");
        Robolectric.buildService(MyFCMService.class, message).create().startCommand(0, 1);

        // From Android 8 the system shows a notification only on a channel that exists.
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        String channel = posted(0).getChannelId();
        assertNotNull("no channel", channel);
        assertNotNull("channel " + channel + " not created", manager.getNotificationChannel(channel));
    }

    @Test
    public void xiaomiPassThroughMessageShowsItsNotification() {
        MiPushMessage message = new MiPushMessage();
        message.setTitle("Camera");
        message.setDescription("Motion detected");
        Intent delivery = new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").putExtra(MiPushClient.EXTRA_MESSAGE, message);
        new XMMessageReceiver().onReceive(app, delivery);

        Notification notification = posted(1);
        assertEquals("Camera", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Motion detected", text(notification));
    }

    @Test
    public void vivoClickedMessageShowsItsNotification() {
        UPSNotificationMessage message = new UPSNotificationMessage();
        message.setTitle("Camera");
        message.setContent("Sound detected");
        Intent delivery = new Intent("com.vivo.pushclient.action.RECEIVE")
                .putExtra(OpenClientPushMessageReceiver.EXTRA_MESSAGE, message);
        new ViVoPushMessageReceiver().onReceive(app, delivery);

        assertEquals("Sound detected", text(posted(1)));
    }

    @Test
    public void velravikAlarmReachesTheAppReceiversAndShowsItsNotification() throws Exception {
        // The App registers DanaPushReceiver and PushMsgBroadCastReceiver when it sets up the SDK.
        ((MicroShareApplication) app).initSdk();
        // An alarm is shown to the account that is logged in.
        UserCache.getCache().saveUser("token", "user@example.com", "pwd", "1", true, true);
        Robolectric.buildService(DanaPushService.class).create();

        DanaPush.PushMsgInfo info = new DanaPush.PushMsgInfo();
        info.msgType = 1;
        info.msgId = "MSG" + System.nanoTime();
        info.danaMsgBody = new DanaPush.DanaMsgBody();
        info.danaMsgBody.deviceId = "CAM1";
        info.danaMsgBody.alarmRawDeviceId = "CAM1";
        info.danaMsgBody.pushId = "P1";
        info.danaMsgBody.type = 1; // motion
        ShadowDanaPush.receive(0, info);
        shadowOf(Looper.getMainLooper()).idle();

        Notification notification = posted(1001);
        assertEquals("CAM1", text(notification));
    }

    @Test
    public void velravikAlarmAfterOneWithoutAnIdStillShowsItsNotification() throws Exception {
        ((MicroShareApplication) app).initSdk();
        UserCache.getCache().saveUser("token", "user@example.com", "pwd", "1", true, true);
        Robolectric.buildService(DanaPushService.class).create();

        // An alarm whose payload carries no msg_id, then an ordinary one of another device.
        for (String deviceId : new String[]{"CAM1", "CAM2"}) {
            DanaPush.PushMsgInfo info = new DanaPush.PushMsgInfo();
            info.msgType = 1;
            info.msgId = "CAM1".equals(deviceId) ? null : "MSG" + System.nanoTime();
            info.danaMsgBody = new DanaPush.DanaMsgBody();
            info.danaMsgBody.deviceId = deviceId;
            info.danaMsgBody.alarmRawDeviceId = deviceId;
            info.danaMsgBody.pushId = "P1";
            info.danaMsgBody.type = 1; // motion
            ShadowDanaPush.receive(0, info);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("CAM2", text(posted(1001)));
    }

    @Test
    public void xiaomiTokenReachesTheServerAfterLogin() throws Exception {
        MiPushClient.setTestToken("xiaomi-token-1");
        String account = loggedInOnTheLoginScreen();
        waitFor(() -> LocalPlatform.get().pushArgs(account).contains("xiaomi-token-1"));
    }

    @Test
    public void huaweiTokenReachesTheServerAfterLogin() throws Exception {
        String account = loggedInOnTheLoginScreen();
        waitFor(() -> push.PushManager.receiverProxy != null); // the push set-up after login
        Intent token = new Intent("com.huawei.android.push.intent.REGISTRATION").setPackage(app.getPackageName())
                .putExtra("device_token", "huawei-token-1");
        // HMS hands it to the receiver the manifest declares, a new one for each delivery
        ResolveInfo declared = app.getPackageManager().queryBroadcastReceivers(token, 0).get(0);
        ((BroadcastReceiver) Class.forName(declared.activityInfo.name).newInstance()).onReceive(app, token);
        waitFor(() -> LocalPlatform.get().pushArgs(account).contains("huawei-token-1"));
    }

    @Test
    public void pushSetUpAfterLoginStartsTheKeepAliveService() throws Exception {
        loggedInOnTheLoginScreen();
        waitFor(() -> shadowOf(app).getAllStartedServices().stream()
                .anyMatch(i -> KeepAliveService.class.getName().equals(i.getComponent().getClassName())));
    }
}
