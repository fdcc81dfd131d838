package com.veldavio.microshare.module.device.view.setting;

import static com.velravik.sdk.platform.TestPlatform.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.webkit.WebView;
import android.widget.TextView;

import com.velravik.sdk.SdkBuilder;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.TestPlatform;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.base.ApiType;
import com.velravik.sdk.platform.entity.device.Device;
import com.veldavio.common.widget.SwitchView;
import com.veldavio.microshare.R;
import com.veldavio.microshare.module.device.model.entity.LocalDevice;
import com.veldavio.microshare.module.device.model.entity.WifiModel;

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

import app.camera.AppState;
import app.camera.DeviceHolder;
import app.camera.CommonUtil;
import com.veldavio.microshare.module.MainActivity;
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

    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    /**
     * Opens a screen whose value is picked from a list, waits until it shows the camera's value,
     * picks entry position in the picker the row opens, saves, and waits until the screen opened
     * again shows the picked value.
     */
    private <T extends Activity> void pickSaveAndReopen(Class<T> screenClass, Intent intent, int textId, int loaded,
                                                        int rowId, int position, int saved) throws InterruptedException {
        T screen = open(screenClass, intent);
        TextView text = screen.findViewById(textId);
        waitFor(() -> screen.getString(loaded).contentEquals(text.getText()));

        screen.findViewById(rowId).performClick();
        findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, position, position);
        screen.findViewById(R.id.tvOperator).performClick();
        waitFor(screen::isFinishing);

        T again = open(screenClass, intent);
        TextView textAgain = again.findViewById(textId);
        waitFor(() -> again.getString(saved).contentEquals(textAgain.getText()));
    }

    private static Intent localDevice(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("userId", USER_ID).putExtra("deviceType", 1);
    }

    /** Taps a row of a screen and gives the screen it starts, as the user reaches it. */
    private static Intent startedFrom(Activity screen, int rowId) {
        screen.findViewById(rowId).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The settings of a LAN camera on its hotspot, opened from the device list that holds it. */
    private DeviceSettingsActivity lanCameraSettings() {
        LocalDevice device = new LocalDevice();
        device.setUserId(USER_ID);
        device.setDeviceAPName("Mycam_AP_1");
        AppState.deviceHolders.set(0, new DeviceHolder(null, device, 10));
        return open(DeviceSettingsActivity.class, new Intent().putExtra("device", device).putExtra("position", 0));
    }

    @Test
    public void accountCameraMotionAlarmIsLoadedAndSavedOverExtendData() throws Exception {
        AppState.maxDevices = 1;
        CommonUtil.saveProductTypeAndMode(RuntimeEnvironment.getApplication(), DeviceStandIn.DEVICE_ID, 8, -1);
        DeviceStandIn.putSetting("motion_armed", 0);
        DeviceSettingsActivity settings = open(DeviceSettingsActivity.class, new Intent());
        AlarmSettingActivity screen = open(AlarmSettingActivity.class, startedFrom(settings, R.id.llWarmD));
        waitFor(() -> screen.findViewById(R.id.llMove).getVisibility() == View.GONE);

        screen.findViewById(R.id.svMove).performClick();
        screen.findViewById(R.id.tvOperator).performClick();
        waitFor(screen::isFinishing);
        assertEquals(1, DeviceStandIn.getSetting("motion_armed"));
        assertEquals(Arrays.asList("get_alarm_v1", "set_alarm_v1"), DeviceStandIn.getCgiLog());
    }

    @Test
    public void restartFromTheSettingsListReachesTheAccountCamera() throws Exception {
        AppState.maxDevices = 1;
        DeviceSettingsActivity settings = open(DeviceSettingsActivity.class, new Intent());
        settings.findViewById(R.id.llRestart).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRestart).performClick();
        waitFor(() -> DeviceStandIn.getCgiLog().contains("reboot_first"));
    }

    @Test
    public void lanCameraRebootScreenRestartsItsCameraAndOffersNoReset() {
        ResetRebootSettingActivity screen = open(ResetRebootSettingActivity.class, startedFrom(lanCameraSettings(), R.id.llReset));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_reset).getVisibility());

        screen.findViewById(R.id.tv_reboot).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRestart).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mycamSettingsListHasNoRedeemRow() {
        assertEquals(View.GONE, lanCameraSettings().findViewById(R.id.tvDelete).getVisibility());
    }

    @Test
    public void lanCameraPushSwitchIsLoadedAndSaved() throws Exception {
        DeviceStandIn.putSetting("push_switch", 1);
        PushManagerSettingActivity screen = open(PushManagerSettingActivity.class, startedFrom(lanCameraSettings(), R.id.llPushManager));
        SwitchView push = screen.findViewById(R.id.svPush);
        waitFor(push::isOpened);

        push.performClick();
        waitFor(() -> Integer.valueOf(0).equals(DeviceStandIn.getSetting("push_switch")));
    }

    @Test
    public void leaveMessageTimeIsLoadedSavedAndShownAgain() throws Exception {
        AppState.maxDevices = 1;
        DeviceStandIn.putSetting("messagerecord", 1);
        DeviceStandIn.putSetting("messagerecord_times", 1);
        pickSaveAndReopen(LeaveMsgSettingActivity.class, new Intent(), R.id.tvLeaveMsgTimes, R.string.leave_msg_time_40,
                R.id.llLeaveMsg, 2, R.string.leave_msg_time_60);
        assertEquals("2", String.valueOf(DeviceStandIn.getSetting("messagerecord_times")));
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
    public void loadedHotspotNameIsSavedAsItIsWithoutASecondPrefix() throws Exception {
        DeviceStandIn.putSetting("ssid", "BCM_home");
        TagSettingActivity screen = open(TagSettingActivity.class, localDevice(TagSettingActivity.class));
        EditText name = screen.findViewById(R.id.etTag);
        waitFor(() -> "BCM_home".contentEquals(name.getText()));

        screen.findViewById(R.id.tvOperator).performClick();
        Dialog restart = ShadowDialog.getLatestDialog();
        assertFalse(((TextView) restart.findViewById(R.id.tvTips)).getText().toString().contains("BCM_BCM_"));
        restart.findViewById(R.id.tvExit).performClick();
        assertEquals("BCM_home", DeviceStandIn.getSetting("ssid"));
    }

    @Test
    public void hotspotSaveSendsASubnetMaskNotThePassword() throws Exception {
        DeviceStandIn.putSetting("ssid", "BCM_home");
        TagSettingActivity screen = open(TagSettingActivity.class, localDevice(TagSettingActivity.class));
        EditText name = screen.findViewById(R.id.etTag);
        waitFor(() -> "BCM_home".contentEquals(name.getText()));

        ((EditText) screen.findViewById(R.id.etPwd)).setText("garden2024");
        screen.findViewById(R.id.tvOperator).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvExit).performClick();
        assertEquals("garden2024", DeviceStandIn.getSetting("key"));
        assertEquals("255.255.255.0", DeviceStandIn.getSetting("mask"));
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
        DeviceStandIn.putSetting("mail_sender", "cam@163.com");
        DeviceStandIn.putSetting("mail_server", "smtp.163.com");
        DeviceStandIn.putSetting("mail_port", 25);
        DeviceStandIn.putSetting("mail_ssl", 1);
        DeviceStandIn.putSetting("mail_receiver1", "home@163.com");
        EmailSettingActivity screen = open(EmailSettingActivity.class, localDevice(EmailSettingActivity.class));
        EditText receiver = screen.findViewById(R.id.etReceiverOne);
        waitFor(() -> "home@163.com".contentEquals(receiver.getText()));
        assertEquals("SSL", ((TextView) screen.findViewById(R.id.tvSsl)).getText().toString());

        receiver.setText("garden@163.com");
        screen.findViewById(R.id.tvOperator).performClick();
        waitFor(screen::isFinishing);
        assertEquals("garden@163.com", DeviceStandIn.getSetting("mail_receiver1"));
        assertEquals(1, DeviceStandIn.getSetting("mail_ssl"));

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
    public void sdCardStateIsShownWhenTheCameraReportsNoStatusVersion() throws Exception {
        // Older cameras send no record_sd_status_v1: their status codes are the first table's.
        DeviceStandIn.putSetting("sdcard_status", 1);
        DeviceStandIn.putSetting("sdcard_totalsize", 7600);
        DeviceStandIn.putSetting("sdcard_remainsize", 300);
        SDSettingActivity screen = open(SDSettingActivity.class, localDevice(SDSettingActivity.class));
        TextView total = screen.findViewById(R.id.tvTotalSize);
        waitFor(() -> "7600M".contentEquals(total.getText()));
        assertEquals(screen.getString(R.string.sdcard_inserted), ((TextView) screen.findViewById(R.id.tvSdCardState)).getText().toString());
    }

    @Test
    public void timeZoneIsLoadedSavedAndShownAgain() throws Exception {
        DeviceStandIn.putSetting("timezone", -36000);
        pickSaveAndReopen(TimeZoneSettingActivity.class, localDevice(TimeZoneSettingActivity.class), R.id.tvTimeZone, R.string.date_hawaii,
                R.id.llTimeZone, 2, R.string.date_alaska);
        assertEquals(-32400, DeviceStandIn.getSetting("timezone"));
    }

    @Test
    public void phoneTimeZoneEastOfUtcIsSentWithTheTablesSign() throws Exception {
        java.util.TimeZone before = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            DeviceStandIn.putSetting("timezone", -36000);
            TimeZoneSettingActivity screen = open(TimeZoneSettingActivity.class, localDevice(TimeZoneSettingActivity.class));
            TextView zone = screen.findViewById(R.id.tvTimeZone);
            waitFor(() -> screen.getString(R.string.date_hawaii).contentEquals(zone.getText()));

            screen.findViewById(R.id.tvLocTime).performClick();
            waitFor(() -> Integer.valueOf(28800).equals(DeviceStandIn.getSetting("timezone")));
        } finally {
            java.util.TimeZone.setDefault(before);
        }
    }

    @Test
    public void voiceLanguageIsLoadedSavedAndShownAgain() throws Exception {
        DeviceStandIn.putSetting("language", 1);
        pickSaveAndReopen(VoiceSettingActivity.class, localDevice(VoiceSettingActivity.class), R.id.tvVoice, R.string.select_voice_language_ch,
                R.id.llVoice, 1, R.string.select_voice_language_en);
        assertEquals(2, DeviceStandIn.getSetting("language"));
    }

    @Test
    public void ftpServerIsLoadedSavedAndShownAgain() throws Exception {
        DeviceStandIn.putSetting("ftp_server", "ftp.home.net");
        DeviceStandIn.putSetting("ftp_port", 21);
        DeviceStandIn.putSetting("ftp_upload_interval", 1200);
        FtpSettingActivity screen = open(FtpSettingActivity.class, localDevice(FtpSettingActivity.class));
        EditText host = screen.findViewById(R.id.etHost);
        waitFor(() -> "ftp.home.net".contentEquals(host.getText()));
        assertEquals("1200", ((EditText) screen.findViewById(R.id.etTime)).getText().toString());

        host.setText("ftp.garden.net");
        screen.findViewById(R.id.tvOperator).performClick();
        waitFor(screen::isFinishing);
        assertEquals("ftp.garden.net", DeviceStandIn.getSetting("ftp_server"));

        FtpSettingActivity again = open(FtpSettingActivity.class, localDevice(FtpSettingActivity.class));
        EditText hostAgain = again.findViewById(R.id.etHost);
        waitFor(() -> "ftp.garden.net".contentEquals(hostAgain.getText()));
    }

    @Test
    public void solarLedModeIsLoadedSavedAndShownAgain() throws Exception {
        AppState.maxDevices = 1;
        DeviceStandIn.putSetting("solar_led_mode", 2);
        pickSaveAndReopen(ModeSettingActivity.class, new Intent(), R.id.tvVoice, R.string.mode2, R.id.llVoice, 3, R.string.mode4);
        assertEquals(4, DeviceStandIn.getSetting("solar_led_mode"));
    }

    @Test
    public void doorbellPirSensitivityIsLoadedSavedAndShownAgain() throws Exception {
        DeviceStandIn.putSetting("pir_enable", 1);
        DeviceStandIn.putSetting("pir_alarm_count", 0);
        pickSaveAndReopen(DoorBellAlarmSettingActivity.class, localDevice(DoorBellAlarmSettingActivity.class), R.id.tvPir, R.string.select_voice_low,
                R.id.llPir, 0, R.string.select_voice_high);
        assertEquals(2, DeviceStandIn.getSetting("pir_alarm_count"));
    }

    @Test
    public void batteryCameraPirLevelIsLoadedSavedAndShownAgain() throws Exception {
        DeviceStandIn.putSetting("alarm_pir_level", 0);
        DeviceStandIn.putSetting("alarm_pir_record", 2);
        pickSaveAndReopen(BatAlarmSettingActivity.class, localDevice(BatAlarmSettingActivity.class), R.id.tvPir, R.string.select_voice_low,
                R.id.llPir, 0, R.string.select_voice_high);
        assertEquals(2, DeviceStandIn.getSetting("alarm_pir_level"));
        assertEquals(2, DeviceStandIn.getSetting("alarm_pir_record"));
    }

    @Test
    public void batteryCameraPirAlarmThatIsOffIsShownOffAndStaysOffWhenSaved() throws Exception {
        DeviceStandIn.putSetting("alarm_pir_enable", 0);
        DeviceStandIn.putSetting("alarm_pir_level", 0);
        DeviceStandIn.putSetting("alarm_pir_record", 2);
        BatAlarmSettingActivity screen = open(BatAlarmSettingActivity.class, localDevice(BatAlarmSettingActivity.class));
        TextView level = screen.findViewById(R.id.tvPir);
        waitFor(() -> screen.getString(R.string.select_voice_low).contentEquals(level.getText()));
        assertFalse(((SwitchView) screen.findViewById(R.id.svPir)).isOpened());

        screen.findViewById(R.id.tvOperator).performClick();
        waitFor(screen::isFinishing);
        assertEquals(0, DeviceStandIn.getSetting("alarm_pir_enable"));
    }

    @Test
    public void wifiIsJoinedAndShownAgainButAnEmptyPasswordIsRefused() throws Exception {
        DeviceStandIn.putSetting("wifi_ssid", "Old Net");
        DeviceStandIn.putSetting("wifi_channel", 6);
        DeviceStandIn.putSetting("wifi_authtype", 4);
        WifiSettingActivity screen = open(WifiSettingActivity.class, localDevice(WifiSettingActivity.class));
        TextView ssid = screen.findViewById(R.id.tvSsid);
        ListView networks = screen.findViewById(R.id.lvWifi);
        waitFor(() -> "Old Net".contentEquals(ssid.getText()) && networks.getAdapter().getCount() == 2);
        int homeNet = "Home Net".equals(((WifiModel) networks.getAdapter().getItem(0)).getSsid()) ? 0 : 1;

        networks.performItemClick(null, homeNet, homeNet);
        Dialog password = ShadowDialog.getLatestDialog();
        password.findViewById(R.id.tvConnect).performClick();
        assertEquals(screen.getString(R.string.wifi_set_pwd_no_empty), ShadowToast.getTextOfLatestToast());
        assertEquals("Old Net", DeviceStandIn.getSetting("wifi_ssid"));

        ((EditText) password.findViewById(R.id.etPwd)).setText("garden&77");
        password.findViewById(R.id.tvConnect).performClick();
        waitFor(() -> "Home Net".equals(DeviceStandIn.getSetting("wifi_ssid")));
        assertEquals("garden&77", DeviceStandIn.getSetting("wifi_wpa_psk"));

        WifiSettingActivity again = open(WifiSettingActivity.class, localDevice(WifiSettingActivity.class));
        TextView ssidAgain = again.findViewById(R.id.tvSsid);
        waitFor(() -> "Home Net".contentEquals(ssidAgain.getText()));
    }

    @Test
    public void wifiScreenOpensTheMainScreenOnceAndOnlyAfterTheCameraTookTheSettings() throws Exception {
        DeviceStandIn.putSetting("wifi_ssid", "Old Net");
        DeviceStandIn.putSetting("wifi_channel", 6);
        DeviceStandIn.putSetting("wifi_authtype", 4);
        WifiSettingActivity screen = open(WifiSettingActivity.class, localDevice(WifiSettingActivity.class));
        ListView networks = screen.findViewById(R.id.lvWifi);
        waitFor(() -> networks.getAdapter().getCount() == 2);
        int homeNet = "Home Net".equals(((WifiModel) networks.getAdapter().getItem(0)).getSsid()) ? 0 : 1;

        networks.performItemClick(null, homeNet, homeNet);
        Dialog password = ShadowDialog.getLatestDialog();
        password.findViewById(R.id.tvConnect).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());

        ((EditText) password.findViewById(R.id.etPwd)).setText("garden77");
        password.findViewById(R.id.tvConnect).performClick();
        waitFor(() -> screen.getString(R.string.wifi_set_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void alarmPushSwitchIsLoadedSavedAndShownAgain() throws Exception {
        AppState.maxDevices = 1;
        DeviceStandIn.putSetting("push_switch", 0);
        PushManagerSettingActivity screen = open(PushManagerSettingActivity.class, new Intent());
        waitFor(() -> DeviceStandIn.getCgiLog().contains("get_push_param"));
        SwitchView push = screen.findViewById(R.id.svPush);
        assertFalse(push.isOpened());

        push.performClick();
        waitFor(() -> Integer.valueOf(1).equals(DeviceStandIn.getSetting("push_switch")));

        PushManagerSettingActivity again = open(PushManagerSettingActivity.class, new Intent());
        SwitchView pushAgain = again.findViewById(R.id.svPush);
        waitFor(pushAgain::isOpened);
    }

    @Test
    public void alarmPushScreenStopsLoadingWhenTheCameraRefusesTheRead() throws Exception {
        AppState.maxDevices = 1;
        DeviceStandIn.cgiResult = -1;
        open(PushManagerSettingActivity.class, new Intent());
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
    }

    @Test
    public void mirrorAndFlipAreLoadedSavedAndShownAgain() throws Exception {
        DeviceStandIn.putSetting("videomode", 1);
        DevSettingActivity screen = open(DevSettingActivity.class, localDevice(DevSettingActivity.class));
        SwitchView mirror = screen.findViewById(R.id.svMirror);
        SwitchView flip = screen.findViewById(R.id.svFlip);
        waitFor(mirror::isOpened);
        assertFalse(flip.isOpened());

        flip.performClick();
        waitFor(() -> Integer.valueOf(3).equals(DeviceStandIn.getSetting("videomode")));
        waitFor(() -> screen.getString(R.string.success).equals(ShadowToast.getTextOfLatestToast()));

        DevSettingActivity again = open(DevSettingActivity.class, localDevice(DevSettingActivity.class));
        SwitchView flipAgain = again.findViewById(R.id.svFlip);
        waitFor(flipAgain::isOpened);
    }

    @Test
    public void accountCameraMirrorSaveShowsItsResult() throws Exception {
        AppState.maxDevices = 1;
        DeviceStandIn.putSetting("videomode", 0);
        DevSettingActivity screen = open(DevSettingActivity.class, new Intent());
        screen.findViewById(R.id.svMirror).performClick();
        waitFor(() -> screen.getString(R.string.success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, DeviceStandIn.getSetting("videomode"));
    }

    @Test
    public void deviceInfoShowsTheAccountCamerasFirmwareVersion() throws Exception {
        TestPlatform.start();
        String id = TestPlatform.loggedInWithDevice();
        Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, 100).toBlocking().first(); // as the device list loads it
        AppState.maxDevices = 1;
        AppState.deviceHolders.set(0, new DeviceHolder(DeviceCache.getInstance().getDevice(id), null, 0));
        DeviceInfoActivity screen = open(DeviceInfoActivity.class, startedFrom(open(DeviceSettingsActivity.class, new Intent()), R.id.llEqu));
        TextView firmware = screen.findViewById(R.id.tvDeviceFirmware);
        waitFor(() -> "1.0.0".contentEquals(firmware.getText()));
    }

    @Test
    public void deviceInfoShowsTheHotspotNameAndType() {
        Intent intent = localDevice(DeviceInfoActivity.class).putExtra("deviceapname", "Mycam_AP_1");
        DeviceInfoActivity screen = open(DeviceInfoActivity.class, intent);
        assertEquals("Mycam_AP_1", ((TextView) screen.findViewById(R.id.tvDeviceName)).getText().toString());
        assertEquals("1", ((TextView) screen.findViewById(R.id.tvDeviceType)).getText().toString());
    }

    @Test
    public void simCardPagesOpenForTheCardAndTheAccount() {
        RuntimeEnvironment.getApplication().getSharedPreferences("loguserpwd", 0).edit().putString("loginuser", "ann@home.net").commit();
        Intent redeem = new Intent().putExtra("ccid", "89860312345678901234");
        RedeemVoucherActivity voucher = open(RedeemVoucherActivity.class, redeem);
        assertEquals(voucher.defaultUrl + "89860312345678901234",
                shadowOf((WebView) voucher.findViewById(R.id.webView1)).getLastLoadedUrl());

        Intent scanned = new Intent().putExtra("URL", "http://openh5.example/index/company/7");
        GetFreeTrafficAct traffic = open(GetFreeTrafficAct.class, scanned);
        assertEquals("http://openh5.example/index/company/7/contact_phone/19999999999/customer_id/ann@home.net",
                shadowOf((WebView) traffic.findViewById(R.id.webView1)).getLastLoadedUrl());
    }

    @Test
    public void simCardPageWithoutACardOpensTheSearchPageOverHttpsWithoutFileAccess() {
        RedeemVoucherActivity voucher = open(RedeemVoucherActivity.class, new Intent().putExtra("ccid", ""));
        WebView page = voucher.findViewById(R.id.webView1);
        assertEquals("https://open.m-m10010.com/Html/Terminal/searchsims_h5.aspx", shadowOf(page).getLastLoadedUrl());
        assertFalse(page.getSettings().getAllowFileAccess());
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
