package com.veldavio.microshare.module.device.view.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velravik.sdk.SdkBuilder;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.base.ApiType;
import com.velravik.sdk.platform.entity.device.Device;
import com.veldavio.common.widget.SwitchView;
import com.veldavio.microshare.R;
import com.veldavio.microshare.module.device.model.entity.LocalDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.camera.AppState;
import app.camera.DeviceHolder;
import stubs.shadows.device.DeviceStandIn;

/**
 * The settings screens against the stand-in camera (stubs/shadows/device): a screen shows the
 * value the camera holds, a saved change reaches the camera and shows again on reopening, a field
 * the screen checks is refused, and reboot/reset reach the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    private static final long USER_ID = 7L;

    @Before
    public void setUp() {
        DeviceStandIn.reset();
        SdkBuilder builder = SdkBuilder.build(RuntimeEnvironment.getApplication()).clientId("client").apiType(ApiType.VIDEO);
        Velravik.get().install(builder);
        Device device = new Device();
        device.deviceId = DeviceStandIn.DEVICE_ID;
        AppState.deviceHolders.clear();
        AppState.deviceHolders.add(new DeviceHolder(device, null, 0));
        AppState.playPosition = 0;
    }

    @After
    public void tearDown() {
        // Destroyed screens drop their device callbacks, which would otherwise see later tests' replies.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        AppState.maxDevices = 10;
        AppState.deviceHolders.clear();
    }

    /** Runs the main looper until the condition holds (replies come from the SDK's threads). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    private static Intent localDevice(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("userId", USER_ID).putExtra("deviceType", 1);
    }

    @Test
    public void leaveMessageTimeIsLoadedSavedAndShownAgain() throws Exception {
        AppState.maxDevices = 1;
        DeviceStandIn.putSetting("messagerecord", 1);
        DeviceStandIn.putSetting("messagerecord_times", 1);
        LeaveMsgSettingActivity screen = open(LeaveMsgSettingActivity.class, new Intent());
        TextView times = screen.findViewById(R.id.tvLeaveMsgTimes);
        waitFor(() -> screen.getString(R.string.leave_msg_time_40).contentEquals(times.getText()));

        screen.findViewById(R.id.llLeaveMsg).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView rows = findList(picker.getWindow().getDecorView());
        rows.performItemClick(null, 2, 2);
        screen.findViewById(R.id.tvOperator).performClick();
        waitFor(screen::isFinishing);
        assertEquals("2", String.valueOf(DeviceStandIn.getSetting("messagerecord_times")));

        LeaveMsgSettingActivity again = open(LeaveMsgSettingActivity.class, new Intent());
        TextView timesAgain = again.findViewById(R.id.tvLeaveMsgTimes);
        waitFor(() -> again.getString(R.string.leave_msg_time_60).contentEquals(timesAgain.getText()));
    }

    @Test
    public void motionAlarmIsLoadedSavedAndShownAgain() throws Exception {
        DeviceStandIn.putSetting("motion_armed", 0);
        AlarmSettingActivity screen = open(AlarmSettingActivity.class, localDevice(AlarmSettingActivity.class));
        waitFor(() -> screen.findViewById(R.id.llMove).getVisibility() == View.GONE);
        SwitchView motion = screen.findViewById(R.id.svMove);
        assertFalse(motion.isOpened());

        motion.performClick();
        screen.findViewById(R.id.tvOperator).performClick();
        waitFor(screen::isFinishing);
        assertEquals(1, DeviceStandIn.getSetting("motion_armed"));

        AlarmSettingActivity again = open(AlarmSettingActivity.class, localDevice(AlarmSettingActivity.class));
        SwitchView motionAgain = again.findViewById(R.id.svMove);
        waitFor(motionAgain::isOpened);
    }

    @Test
    public void hotspotNameIsLoadedSavedAndShownAgainButAnEmptyOneIsRefused() throws Exception {
        DeviceStandIn.putSetting("ssid", "BCM_home");
        TagSettingActivity screen = open(TagSettingActivity.class, localDevice(TagSettingActivity.class));
        EditText name = screen.findViewById(R.id.etTag);
        waitFor(() -> "BCM_home".contentEquals(name.getText()));

        name.setText("");
        screen.findViewById(R.id.tvOperator).performClick();
        assertEquals("请输入SSID", ShadowToast.getTextOfLatestToast());
        assertEquals("BCM_home", DeviceStandIn.getSetting("ssid"));

        name.setText("garden");
        screen.findViewById(R.id.tvOperator).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvExit).performClick();
        assertEquals("BCM_garden", DeviceStandIn.getSetting("ssid"));

        TagSettingActivity again = open(TagSettingActivity.class, localDevice(TagSettingActivity.class));
        EditText nameAgain = again.findViewById(R.id.etTag);
        waitFor(() -> "BCM_garden".contentEquals(nameAgain.getText()));
    }

    @Test
    public void devicePasswordIsSavedButAWeakOneIsRefused() throws Exception {
        DeviceStandIn.putSetting("user3", "admin");
        DeviceStandIn.putSetting("pwd3", "Old2024x");
        LocalDevice device = new LocalDevice();
        device.setUserId(USER_ID);
        device.setDeviceAPName("Mycam_AP_1");
        Intent intent = new Intent().putExtra("device", device);
        UserSettingActivity screen = open(UserSettingActivity.class, intent);
        EditText password = screen.findViewById(R.id.etPwd);
        waitFor(() -> "Old2024x".contentEquals(password.getText()));

        password.setText("123456");
        screen.findViewById(R.id.tvOperator).performClick();
        assertEquals(screen.getString(R.string.weak_passowrd_tips), ShadowToast.getTextOfLatestToast());
        assertEquals("Old2024x", DeviceStandIn.getSetting("pwd3"));

        password.setText("Garden77");
        screen.findViewById(R.id.tvOperator).performClick();
        assertEquals("Garden77", DeviceStandIn.getSetting("pwd3"));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(screen.getString(R.string.change_password_success), ShadowToast.getTextOfLatestToast());

        UserSettingActivity again = open(UserSettingActivity.class, intent);
        EditText passwordAgain = again.findViewById(R.id.etPwd);
        waitFor(() -> "Garden77".contentEquals(passwordAgain.getText()));
    }

    @Test
    public void rebootAndFactoryResetReachTheCamera() throws Exception {
        AppState.maxDevices = 1;
        DeviceStandIn.putSetting("ssid", "BCM_home");
        ResetRebootSettingActivity screen = open(ResetRebootSettingActivity.class, new Intent());
        screen.findViewById(R.id.tv_reboot).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRestart).performClick();
        waitFor(() -> DeviceStandIn.getCgiLog().contains("reboot_first"));

        ResetRebootSettingActivity other = open(ResetRebootSettingActivity.class, new Intent());
        other.findViewById(R.id.tv_reset).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvReset).performClick();
        waitFor(() -> DeviceStandIn.getCgiLog().size() == 3);
        assertEquals(Arrays.asList("reboot_first", "restore_factory", "reboot_first"), DeviceStandIn.getCgiLog());
        assertNull(DeviceStandIn.getSetting("ssid"));
    }

    @Test
    public void emailReceiverIsLoadedSavedAndShownAgain() throws Exception {
        DeviceStandIn.putSetting("sender", "cam@163.com");
        DeviceStandIn.putSetting("server", "smtp.163.com");
        DeviceStandIn.putSetting("port", 25);
        DeviceStandIn.putSetting("ssl", 1);
        DeviceStandIn.putSetting("receiver1", "home@163.com");
        EmailSettingActivity screen = open(EmailSettingActivity.class, localDevice(EmailSettingActivity.class));
        EditText receiver = screen.findViewById(R.id.etReceiverOne);
        waitFor(() -> "home@163.com".contentEquals(receiver.getText()));
        assertEquals("SSL", ((TextView) screen.findViewById(R.id.tvSsl)).getText().toString());

        receiver.setText("garden@163.com");
        screen.findViewById(R.id.tvOperator).performClick();
        waitFor(screen::isFinishing);
        assertEquals("garden@163.com", DeviceStandIn.getSetting("receiver1"));
        assertEquals(1, DeviceStandIn.getSetting("ssl"));

        EmailSettingActivity again = open(EmailSettingActivity.class, localDevice(EmailSettingActivity.class));
        EditText receiverAgain = again.findViewById(R.id.etReceiverOne);
        waitFor(() -> "garden@163.com".contentEquals(receiverAgain.getText()));
    }

    @Test
    public void sdCardCapacityIsShownAndRecordingSwitchIsSavedAndShownAgain() throws Exception {
        DeviceStandIn.putSetting("sdcard_status", 1);
        DeviceStandIn.putSetting("record_sd_status_v1", 110);
        DeviceStandIn.putSetting("sdcard_totalsize", 7600);
        DeviceStandIn.putSetting("sdcard_remainsize", 300);
        DeviceStandIn.putSetting("record_cover", 0);
        SDSettingActivity screen = open(SDSettingActivity.class, localDevice(SDSettingActivity.class));
        TextView total = screen.findViewById(R.id.tvTotalSize);
        waitFor(() -> "7600M".contentEquals(total.getText()));
        assertEquals(screen.getString(R.string.sdcard_inserted), ((TextView) screen.findViewById(R.id.tvSdCardState)).getText().toString());
        SwitchView video = screen.findViewById(R.id.svVideo);
        assertFalse(video.isOpened());

        video.performClick();
        screen.findViewById(R.id.tvOperator).performClick();
        waitFor(screen::isFinishing);
        assertEquals(1, DeviceStandIn.getSetting("record_cover"));

        SDSettingActivity again = open(SDSettingActivity.class, localDevice(SDSettingActivity.class));
        SwitchView videoAgain = again.findViewById(R.id.svVideo);
        waitFor(videoAgain::isOpened);
    }

    @Test
    public void timeZoneIsLoadedSavedAndShownAgain() throws Exception {
        DeviceStandIn.putSetting("timezone", -36000);
        TimeZoneSettingActivity screen = open(TimeZoneSettingActivity.class, localDevice(TimeZoneSettingActivity.class));
        TextView zone = screen.findViewById(R.id.tvTimeZone);
        waitFor(() -> screen.getString(R.string.date_hawaii).contentEquals(zone.getText()));

        screen.findViewById(R.id.llTimeZone).performClick();
        findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 2, 2);
        screen.findViewById(R.id.tvOperator).performClick();
        waitFor(screen::isFinishing);
        assertEquals(-32400, DeviceStandIn.getSetting("timezone"));

        TimeZoneSettingActivity again = open(TimeZoneSettingActivity.class, localDevice(TimeZoneSettingActivity.class));
        TextView zoneAgain = again.findViewById(R.id.tvTimeZone);
        waitFor(() -> again.getString(R.string.date_alaska).contentEquals(zoneAgain.getText()));
    }

    @Test
    public void voiceLanguageIsLoadedSavedAndShownAgain() throws Exception {
        DeviceStandIn.putSetting("language", 1);
        VoiceSettingActivity screen = open(VoiceSettingActivity.class, localDevice(VoiceSettingActivity.class));
        TextView language = screen.findViewById(R.id.tvVoice);
        waitFor(() -> screen.getString(R.string.select_voice_language_ch).contentEquals(language.getText()));

        screen.findViewById(R.id.llVoice).performClick();
        findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 1, 1);
        screen.findViewById(R.id.tvOperator).performClick();
        waitFor(screen::isFinishing);
        assertEquals(2, DeviceStandIn.getSetting("language"));

        VoiceSettingActivity again = open(VoiceSettingActivity.class, localDevice(VoiceSettingActivity.class));
        TextView languageAgain = again.findViewById(R.id.tvVoice);
        waitFor(() -> again.getString(R.string.select_voice_language_en).contentEquals(languageAgain.getText()));
    }

    @Test
    public void ftpServerIsLoadedSavedAndShownAgain() throws Exception {
        DeviceStandIn.putSetting("server", "ftp.home.net");
        DeviceStandIn.putSetting("port", 21);
        DeviceStandIn.putSetting("upload_interval", 1200);
        FtpSettingActivity screen = open(FtpSettingActivity.class, localDevice(FtpSettingActivity.class));
        EditText host = screen.findViewById(R.id.etHost);
        waitFor(() -> "ftp.home.net".contentEquals(host.getText()));
        assertEquals("1200", ((EditText) screen.findViewById(R.id.etTime)).getText().toString());

        host.setText("ftp.garden.net");
        screen.findViewById(R.id.tvOperator).performClick();
        waitFor(screen::isFinishing);
        assertEquals("ftp.garden.net", DeviceStandIn.getSetting("server"));

        FtpSettingActivity again = open(FtpSettingActivity.class, localDevice(FtpSettingActivity.class));
        EditText hostAgain = again.findViewById(R.id.etHost);
        waitFor(() -> "ftp.garden.net".contentEquals(hostAgain.getText()));
    }

    private static ListView findList(android.view.View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
