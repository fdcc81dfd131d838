package com.veldavio.microshare.module.device.view.add;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.velravik.sdk.SdkBuilder;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.base.ApiType;
import com.velravik.sdk.platform.TestPlatform;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.veldavio.microshare.R;
import com.veldavio.microshare.module.MainActivity;
import com.veldavio.microshare.module.device.model.entity.LocalDevice;
import com.veldavio.microshare.zxing.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

import app.camera.AppState;
import app.camera.DeviceHolder;
import app.core.common.util.PreferenceHelper;
import app.device.DeviceCache2;
import app.device.StringCodec;
import stubs.shadows.device.DeviceStandIn;
import stubs.shadows.device.ShadowHslNativeCaller;
import voice.encoder.VoicePlayer;

import static com.velravik.sdk.platform.TestPlatform.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The add-device jobs, each through its screens as the user goes: by id and password, the AP way,
 * one-key pairing, QR scan and QR config code, LAN search.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddDeviceFlowsTest {

    /** The stand-in camera as it comes out of its box: no Wi-Fi yet, so no search finds it. */
    @Before
    public void setUp() {
        DeviceStandIn.reset();
        ShadowHslNativeCaller.reset();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static boolean inList(String deviceId) {
        for (DeviceHolder holder : AppState.deviceHolders) {
            LocalDevice device = holder.getLocalDevice();
            if (device != null && deviceId.equals(device.getDeviceId())) {
                return true;
            }
        }
        return false;
    }

    private static AddDeviceActivity addDeviceScreen() {
        PreferenceHelper.getInstance().putString("accessToken", "token-1");
        return start(AddDeviceActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddDeviceActivity.class));
    }

    private static void fillAndSave(AddDeviceActivity screen, String id, String name, String pwd) {
        ((EditText) screen.findViewById(R.id.etEquId)).setText(id);
        ((EditText) screen.findViewById(R.id.etEquName)).setText(name);
        ((EditText) screen.findViewById(R.id.etEquPwd)).setText(pwd);
        screen.findViewById(R.id.tvOperator).performClick();
    }

    /** A user logged in on the local platform server, as the Velravik cameras need. */
    private static void loggedInOnPlatform() throws Exception {
        TestPlatform.start();
        TestPlatform.loggedIn();
    }

    private static boolean onPlatform(String deviceId) {
        return Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, 100).toBlocking().first()
                .getDeviceIds().contains(deviceId);
    }

    /** Names the device on the alias screen and saves it. */
    private static OneKeyAddDeviceVelravikAliasActivity nameIt(Intent aliasIntent, String name) {
        OneKeyAddDeviceVelravikAliasActivity alias = start(OneKeyAddDeviceVelravikAliasActivity.class, aliasIntent);
        ((EditText) alias.findViewById(R.id.alias_edt)).setText(name);
        alias.findViewById(R.id.alias_next).performClick();
        return alias;
    }

    @Test
    public void addByIdAndPasswordPutsDeviceInList() {
        fillAndSave(addDeviceScreen(), "ab12cd34", "Porch", "pw1");

        assertTrue(inList("AB12CD34"));
        assertEquals("Porch", DeviceCache2.getInstance(RuntimeEnvironment.getApplication())
                .getDeviceById("AB12CD34").getDeviceName());
    }

    @Test
    public void emptyIdIsRefused() {
        int before = AppState.deviceHolders.size();
        AddDeviceActivity screen = addDeviceScreen();
        fillAndSave(screen, "", "Garden", "pw1");

        assertEquals(before, AppState.deviceHolders.size());
        assertFalse(screen.isFinishing());
    }

    /** The platform knows the stand-in camera by one id: the next test's account can add it again. */
    private static void freeTheCamera() {
        Velravik.get().getPlatformDeviceService().deleteDevice(1, ShadowHslNativeCaller.LAN_DEVICE_ID).toBlocking().first();
    }

    @Test
    public void apFlowSendsWifiToCameraAndAddsItOnTheServer() throws Exception {
        loggedInOnPlatform();
        AppState.isFirstLaunch = true; // as a login sets it
        NApGetWififActivity getWifi = start(NApGetWififActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NApGetWififActivity.class));
        ((EditText) getWifi.findViewById(R.id.edit_wify_name)).setText("Home Net");
        ((EditText) getWifi.findViewById(R.id.edit_wify_pass)).setText("p@ss1234");
        getWifi.findViewById(R.id.btn_next).performClick();

        // The phone has joined the camera's hotspot when the user comes back to the connect screen.
        WifiInfo onCameraAp = ShadowWifiInfo.newInstance();
        shadowOf(onCameraAp).setSSID("BCM_0042");
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Activity.WIFI_SERVICE))
                .setConnectionInfo(onCameraAp);
        ActivityController<ApConnectActivity> connect =
                Robolectric.buildActivity(ApConnectActivity.class, nextStarted(getWifi)).setup();
        connect.pause().stop().restart().start().resume();
        idle(200);

        ActivityController<NApConfigActivity> config =
                Robolectric.buildActivity(NApConfigActivity.class, nextStarted(connect.get())).setup();
        JSONObject sent = JSON.parseObject(ShadowHslNativeCaller.getWifiConfig());
        assertEquals("Home+Net", sent.getString("ssid"));
        assertEquals("p%40ss1234", sent.getString("wpa_psk"));
        // the camera answers with its id, which the screen then looks up on the server
        idle(0);
        assertTrue(((TextView) config.get().findViewById(R.id.tv_status_show1)).getText().toString()
                .contains("ID:" + ShadowHslNativeCaller.LAN_DEVICE_ID));
        // From the 15th second of its countdown (real seconds, Thread.sleep) the screen checks the network
        // and asks the server about the camera, then adds it.
        for (int i = 0; i < 300 && !onPlatform(ShadowHslNativeCaller.LAN_DEVICE_ID); i++) {
            idle(0);
            Thread.sleep(100);
        }
        assertTrue(onPlatform(ShadowHslNativeCaller.LAN_DEVICE_ID));
        config.destroy();
        connect.destroy();
        freeTheCamera();
    }

    /** The camera's Wi-Fi list is shown and a row fills the SSID; sending goes to the camera's fixed address, not run here. */
    @Test
    public void apSettingListsNetworksTheCameraSees() {
        LocalDevice camera = new LocalDevice();
        camera.setUserId(7L);
        ApSettingActivity screen = start(ApSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ApSettingActivity.class).putExtra("device", camera));
        idle(0);

        ListView list = screen.findViewById(R.id.lvWifi);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        // The form's own SSID field (the rows hold views of the same id).
        ViewGroup form = (ViewGroup) list.getParent();
        EditText ssid = null;
        for (int i = 0; i < form.getChildCount(); i++) {
            if (form.getChildAt(i).getId() == R.id.tvSsid) {
                ssid = (EditText) form.getChildAt(i);
            }
        }
        assertEquals("Home Net", ssid.getText().toString());
    }

    @Test
    public void oneKeyPairingRegistersDeviceOnPlatform() throws Exception {
        loggedInOnPlatform();
        OneKeyAddDeviceVelravikActivity wifi = start(OneKeyAddDeviceVelravikActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OneKeyAddDeviceVelravikActivity.class));
        ((EditText) wifi.findViewById(R.id.edit_wify_name)).setText("Home");
        ((EditText) wifi.findViewById(R.id.edit_wify_pass)).setText("secret99");
        wifi.findViewById(R.id.btn_next).performClick();

        ActivityController<OneKeyAddDeviceVelravikSearchActivity> search =
                Robolectric.buildActivity(OneKeyAddDeviceVelravikSearchActivity.class, nextStarted(wifi)).setup();
        idle(2500);
        assertEquals(1, search.get().searchAdapter.getItemCount());
        RecyclerView list = search.get().findViewById(R.id.search_recyc_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_dev_status).performClick();
        idle(0);
        Intent toAlias = nextStarted(search.get());
        assertEquals(ShadowHslNativeCaller.LAN_DEVICE_ID, toAlias.getStringExtra("deviceId"));
        search.destroy();

        nameIt(toAlias, "Hall");
        // The platform answers on its own thread; its result reaches the screen through the main looper.
        for (int i = 0; i < 100 && !onPlatform(ShadowHslNativeCaller.LAN_DEVICE_ID); i++) {
            idle(0);
            Thread.sleep(20);
        }
        assertTrue(onPlatform(ShadowHslNativeCaller.LAN_DEVICE_ID));
        freeTheCamera();
    }

    /** The second one-key way gives the camera the phone's Wi-Fi by airlink and lists it once it is on that network. */
    @Test
    public void secondOneKeySearchListsCameraWhileItShows() throws Exception {
        // installed again, the SDK opens the reset stand-in's device library, which the LAN search needs
        Velravik.get().install(SdkBuilder.build(RuntimeEnvironment.getApplication()).clientId("client").apiType(ApiType.VIDEO));
        loggedInOnPlatform();
        WifiInfo home = ShadowWifiInfo.newInstance();
        shadowOf(home).setSSID("Home");
        shadowOf(home).setBSSID("02:00:00:00:00:01");
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Activity.WIFI_SERVICE))
                .setConnectionInfo(home);
        OneKeyAddDeviceVelravikActivity wifi = start(OneKeyAddDeviceVelravikActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OneKeyAddDeviceVelravikActivity.class));
        ((EditText) wifi.findViewById(R.id.edit_wify_pass)).setText("secret99");
        wifi.findViewById(R.id.btn_next_dana).performClick();

        ActivityController<OneKeyAddDeviceVelravikSearchActivity2> search =
                Robolectric.buildActivity(OneKeyAddDeviceVelravikSearchActivity2.class, nextStarted(wifi)).setup();
        // Airlink's Wi-Fi reaches the camera half a second on: until then it is on no network, not listed.
        Thread.sleep(200);
        idle(0);
        assertEquals(0, search.get().adapter.getItemCount());
        waitFor(() -> search.get().adapter.getItemCount() == 1);
        assertEquals("Home", DeviceStandIn.getSetting("wifi_ssid"));
        RecyclerView list = search.get().recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(DeviceStandIn.DEVICE_ID, ((TextView) list.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.tv_id_content)).getText().toString());
        search.destroy();
    }

    /** A camera another account owns: the platform says so and the alias screen adds nothing. */
    @Test
    public void cameraOfAnotherAccountIsNotAdded() throws Exception {
        loggedInOnPlatform();
        String deviceId = "VRK-CAMERA-OF-OTHER-" + System.nanoTime();
        Velravik.get().getPlatformDeviceService().addDevice(1, deviceId, "cam", "test-core", ",",
                SubscripType.NOT_SUPPORT_SUBSCRIPTION).toBlocking().first();
        TestPlatform.loggedIn();

        OneKeyAddDeviceVelravikAliasActivity alias = nameIt(new Intent(RuntimeEnvironment.getApplication(),
                OneKeyAddDeviceVelravikAliasActivity.class).putExtra("deviceId", deviceId), "Hall");
        TestPlatform.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(alias.getString(R.string.dev_is_add_by_other), ShadowToast.getTextOfLatestToast());
        assertFalse(alias.isFinishing());
        assertFalse(onPlatform(deviceId));
    }

    @Test
    public void soundAndSmartlinkPairingReachTheCamera() throws Exception {
        OneKeyStepTwoActivity wifi = start(OneKeyStepTwoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OneKeyStepTwoActivity.class));
        ((EditText) wifi.findViewById(R.id.etWifiName)).setText("Garden");
        ((EditText) wifi.findViewById(R.id.etWifiPwd)).setText("leaf2024");
        wifi.findViewById(R.id.tvNext).performClick();
        ActivityController<OneKeyWifiPairActivity> pair =
                Robolectric.buildActivity(OneKeyWifiPairActivity.class, nextStarted(wifi)).setup();

        // The camera takes the network the smartlink packets carry (sent after 2 s) as its Wi-Fi (what it
        // answers to parameter 8211) and hears the tones.
        waitFor(() -> "Garden".equals(DeviceStandIn.getSetting("wifi_ssid")));
        assertEquals("leaf2024", DeviceStandIn.getSetting("wifi_wpa_psk"));
        assertTrue(VoicePlayer.played().contains(StringCodec.encodeMode2("Garden", "leaf2024")));
        pair.destroy();
    }

    @Test
    public void scannedDeviceCodeAddsDevice() {
        ActivityController<CaptureActivity> scan = Robolectric.buildActivity(CaptureActivity.class).setup();
        scan.get().handleDecode(new Result("QR12-345-678", null, null, null), null);
        Intent toAlias = nextStarted(scan.get());

        nameIt(toAlias, "Door");
        assertTrue(inList("QR12-345-678"));
        assertNotNull(DeviceCache2.getInstance(RuntimeEnvironment.getApplication()).getDeviceById("QR12-345-678"));
    }

    @Test
    public void scannedAddDeviceCodeConfirmAddsCameraOnServer() throws Exception {
        loggedInOnPlatform();
        ActivityController<CaptureActivity> scan = Robolectric.buildActivity(CaptureActivity.class).setup();
        scan.get().handleDecode(new Result("{\"operation\":\"addDevice\",\"name\":\"Hall\",\"key\":\""
                + ShadowHslNativeCaller.LAN_DEVICE_ID + "\"}", null, null, null), null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Hall", ((TextView) confirm.findViewById(R.id.tvDeviceName)).getText().toString());
        confirm.findViewById(R.id.tvConfirm).performClick();
        Dialog waiting = ShadowDialog.getLatestDialog();

        waitFor(() -> !waiting.isShowing() && !confirm.isShowing());
        assertEquals(MainActivity.class.getName(), nextStarted(scan.get()).getComponent().getClassName());
        assertTrue(onPlatform(ShadowHslNativeCaller.LAN_DEVICE_ID));
        scan.destroy();
        freeTheCamera();
    }

    @Test
    public void flashTapWithoutACameraKeepsTheScanScreen() {
        ActivityController<CaptureActivity> scan = Robolectric.buildActivity(CaptureActivity.class).setup();
        scan.get().findViewById(R.id.ivOpenFlashLight).performClick();

        assertFalse(scan.get().isFinishing());
        scan.destroy();
    }

    @Test
    public void generatedCodeHoldsSsidAndPassword() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QRCodeGenerateActivity.class)
                .putExtra("wifiName", "Home").putExtra("wifiPwd", "secret99");
        QRCodeGenerateActivity screen = start(QRCodeGenerateActivity.class, intent);

        Bitmap image = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.ivQRCode)).getDrawable()).getBitmap();
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
        JSONObject code = JSON.parseObject(text);
        assertEquals("Home", code.getString("ssid"));
        assertEquals("secret99", code.getString("psk"));
    }

    @Test
    public void lanSearchListsCameraAndOpensItsAdding() {
        DeviceStandIn.putSetting("wifi_ssid", "Home Net"); // a camera already on the network
        ActivityController<SearchLanDeviceActivity> search = Robolectric.buildActivity(SearchLanDeviceActivity.class).setup();
        idle(100);
        RecyclerView list = search.get().findViewById(R.id.rvEqu);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent next = nextStarted(search.get());
        assertEquals(OneKeyAddDeviceVelravikAliasActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ShadowHslNativeCaller.LAN_DEVICE_ID, next.getStringExtra("deviceId"));
        search.destroy();
    }
}
