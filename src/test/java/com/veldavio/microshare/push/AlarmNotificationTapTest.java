package com.veldavio.microshare.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mycam.cam.R;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.TestPlatform;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.video.message.DeviceMsgActivity;
import com.velravik.video.notifycation.NotificationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.camera.AppState;
import app.camera.DeviceHolder;
import stubs.platform.PlatformServer;

/**
 * Tapping an alarm notification opens the device's message list, filled from the platform.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmNotificationTapTest {

    @Test
    public void tappingAnAlarmOpensTheMessagesOfItsDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PlatformServer server = TestPlatform.start();
        String deviceId = TestPlatform.loggedInWithDevice();
        server.addDeviceMessage(deviceId, PushMsgType.MOTION.getNum(), "alarm", "motion");
        // The device list, as the main screen loads it, puts the device in the cache.
        Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, 100).toBlocking().first();
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        AppState.deviceHolders.clear();
        AppState.deviceHolders.add(new DeviceHolder(device, null, 1));

        PushMsg alarm = new PushMsg();
        alarm.setDeviceId(deviceId);
        alarm.setAlarmDeviceId(deviceId);
        alarm.setMsgType(PushMsgType.MOTION);
        NotificationHelper.getInstance(app).notifyAlarmMsg(alarm);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(1001);

        notification.contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        ResolveInfo target = app.getPackageManager().resolveActivity(tap, 0);
        assertEquals(DeviceMsgActivity.class.getName(), target.activityInfo.name);

        DeviceMsgActivity screen = Robolectric.buildActivity(DeviceMsgActivity.class, tap).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerview_warning_msg);
        for (int i = 0; i < 100 && list.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getAdapter().getItemCount() - 1);
        TextView title = list.getChildAt(0).findViewById(R.id.tv_item_msg_title);
        assertEquals(app.getString(R.string.warn_message_motion), title.getText().toString());
    }

    @Test
    public void aSmokeAlarmStillOpensItsDeviceAfterAnotherDevicesAlarm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestPlatform.start();
        TestPlatform.loggedIn();
        for (String deviceId : new String[] {"SMOKE1", "CAM1"}) {
            PushMsg alarm = new PushMsg();
            alarm.setDeviceId(deviceId);
            alarm.setAlarmDeviceId(deviceId);
            alarm.setMsgType(deviceId.equals("SMOKE1") ? PushMsgType.SMOKE_DETECTOR : PushMsgType.MOTION);
            NotificationHelper.getInstance(app).notifyAlarmMsg(alarm);
        }
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        shadowOf(manager).getNotification(1002).contentIntent.send();

        assertEquals("SMOKE1", shadowOf(app).getNextStartedActivity().getStringExtra("DeviceId"));
    }

    @Test
    public void anAlarmOfADeviceNoLongerListedClosesTheScreen() {
        AppState.deviceHolders.clear();
        Intent tap = new Intent("velravik.video.pushmsg").putExtra("DeviceId", "GONE1");

        ActivityController<DeviceMsgActivity> screen = Robolectric.buildActivity(DeviceMsgActivity.class, tap).create();

        assertTrue(screen.get().isFinishing());
        screen.destroy();
    }
}
