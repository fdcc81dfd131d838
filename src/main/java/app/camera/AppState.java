/*
 * Holds process-wide mutable state as public static fields that any class can read and write, and
 * filters the Device objects kept in deviceHolders. Each query walks deviceHolders in list order,
 * skips holders whose Device is null, and returns a new list built on each call, so changing a
 * result does not change deviceHolders. The two shorter product queries pass false for their
 * missing flags and end in getDevicesByProductFiltered, which does the work.
 */
package app.camera;

import android.media.MediaPlayer;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.mainpage.main.presenter.MainPresenter;
import com.veldavio.microshare.module.device.model.entity.LocalDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用状态
 */
public class AppState {

    public static boolean isInitialized;
    public static boolean isNetworkConnected;
    public static boolean isAlarmOn;
    public static int currentPage;
    public static int refreshCount;
    public static int selectedIndex;
    public static int loadCount;
    public static boolean isRefreshing;
    public static int retryCount;
    public static boolean isPushEnabled = true;
    public static boolean isSoundEnabled = true;
    public static boolean isDownloading;
    public static String userName = "";
    public static String accessToken = "";
    public static boolean isFirstLaunch;
    /**
     * Shared reference to the main presenter; it stays null until some code assigns it.
     */
    public static MainPresenter mainPresenter;
    /**
     * 可获取的局域网设备列表
     */
    public static ArrayList<LocalDevice> localDevices = new ArrayList<LocalDevice>();
    public static boolean isSearching = false;
    public static boolean isScanning = false;
    /**
     * 设备Holder
     */
    public static List<DeviceHolder> deviceHolders = new ArrayList<DeviceHolder>();
    /**
     * Starts at 0, like the play mode, state and counters below, so reads before any assignment
     * see zero.
     */
    public static int playPosition = 0;
    /** Live view: 1 live, 10 playback; playState 0 when stopped. */
    public static int playMode = 0;
    public static int playState = 0;
    public static int fromLivePage = 0;
    public static int apRetryCount = 0;
    /** The last push's title and text, cleared once shown. */
    public static String pushTitle = null;
    public static String pushContent = null;
    public static boolean isAppStarted = false;
    public static boolean isInBackground = true;

    /**
     * Returns the devices whose getDeviceType() equals type; each true flag adds a filter, to
     * devices DeviceHelper counts as the user's own or to devices reporting OnlineType.ONLINE, and
     * each false flag leaves that filter out.
     */
    public static List<Device> getDevicesByType(DeviceType type, boolean myDeviceOnly, boolean onlineOnly) {
        Device device;
        ArrayList<Device> list = new ArrayList<Device>();
        // The size is read on each pass, so the loop follows the list as it stands at each step.
        for (int i = 0; i < AppState.deviceHolders.size(); i++) {
            device = AppState.deviceHolders.get(i).getDnDevice();
            // The null check comes first, so the later calls on device never run for a holder
            // without a Device.
            if (device != null
                    && (!myDeviceOnly || DeviceHelper.isMyDevice(device))
                    && (!onlineOnly || device.getOnlineType() == OnlineType.ONLINE) && type == device.getDeviceType()) {
                list.add(device);
            }
        }
        return list;
    }

    /**
     * Same as getDevicesByProductOnline with onlineOnly false; myDeviceOnly is passed on but
     * getDevicesByProductFiltered never reads it.
     */
    public static List<Device> getDevicesByProduct(ProductType productType, boolean myDeviceOnly) {
        return getDevicesByProductOnline(productType, myDeviceOnly, false);
    }

    public static List<Device> getDevicesByProductOnline(ProductType productType, boolean myDeviceOnly,
                                                         boolean onlineOnly) {
        return getDevicesByProductFiltered(productType, myDeviceOnly, onlineOnly, false);
    }

    /**
     * Keeps a device when its product type list contains productType; onlineOnly keeps only ONLINE
     * devices, and neitherOther keeps only devices with at most one product type.
     */
    public static List<Device> getDevicesByProductFiltered(ProductType productType, boolean myDeviceOnly,
                                                           boolean onlineOnly, boolean neitherOther) {
        Device device;
        List<Device> list = new ArrayList<Device>();
        for (int i = 0; i < deviceHolders.size(); i++) {
            device = deviceHolders.get(i).getDnDevice();
            if (device != null && (!onlineOnly || device.getOnlineType() == OnlineType.ONLINE)) {
                List<ProductType> types = device.getProductTypes();
                // A null type list drops the device. With neitherOther true, a device whose types
                // are [A, B] is dropped even when A is asked for, while [A] is kept; an empty list
                // passes this check but fails contains below.
                if (types != null && (!neitherOther || types.size() <= 1)) {
                    if (types.contains(productType)) {
                        list.add(device);
                    }
                }
            }
        }
        return list;
    }

    /**
     * 最大设备数量
     */
    public static int maxDevices = 10;

    /**
     * 是否静音
     */
    public static boolean isMuted = false;
    /**
     * MediaPlayer
     */
    public static MediaPlayer mediaPlayer = null;
    /**
     * 当前播放地址
     */
    public static String currentUrl = "";
    /**
     * 是否正在截屏
     */
    public static boolean isCapturing = false;


    /**
     * 音量提示
     */
    public static int volumeLevel = 0;
    /**
     * Built once when the class loads, so it is not null before any assignment.
     */
    public static CountryCode countryCode = new CountryCode();
}
