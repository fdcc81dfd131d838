package app.camera;

import com.elneren.tools.ContentCommon;

/**
 * Product-model rules and device SSID rules of the camera app. The model code is the
 * "product_model" a device reports (ContentCommon.HSL_PRODUCT_*); the code tables are those of
 * com.elneren.tools.ContentCommon, which this class reads under the names its callers use.
 */
public class CameraProtocol {

    public static String pushRegId;

    /** Preference key of the chosen country/region (a serialized CountryCode). */
    public static String condKeyG = ContentCommon.DNCON;

    /** Device category (ContentCommon.DEV_PRODUCT_*) of a model code: 0 PTZ ... 4 cat eye, 8/9 4G. */
    public static int resolveCodeLevel(int model) {
        return ContentCommon.getDevType(model);
    }

    public static int getModelGroup(int model) {
        return resolveCodeLevel(model);
    }

    public static boolean is4gModel(int model) {
        return ContentCommon.is4G(model);
    }

    /** Models with a pan/tilt head. */
    public static boolean isCodeGroupB(int model) {
        return ContentCommon.isSupportPTZ(model);
    }

    /** AP camera: no router Wi-Fi setting, reset instead. */
    public static boolean isCodeGroupBLower(int model) {
        return ContentCommon.isAPCamera(model);
    }

    /** Models with firmware upgrade. */
    public static boolean isCodeGroupA(int model) {
        return ContentCommon.isSupportOTA(model);
    }

    /** Alarm clip lengths 10/20/30 s instead of 20/40/60 s. */
    public static boolean isCodeGroupELower(int model) {
        return ContentCommon.isBatDoorBellAlamTimeLen(model);
    }

    /** SD card: only the free size is shown, as a percentage. */
    public static boolean isCodeGroupKLower(int model) {
        return ContentCommon.isShowFreeSDSize(model);
    }

    /** SD card: no sizes shown. */
    public static boolean isCodeGroupL(int model) {
        return ContentCommon.isUnShowSDSize(model);
    }

    /** No PIR sensitivity setting. */
    public static boolean isCodeGroupM(int model) {
        return ContentCommon.isUnSupportPirSensitivity(model);
    }

    /** No alarm section: models without message push. */
    public static boolean isCodeGroupN(int model) {
        return !ContentCommon.isSupportMessagePush(model);
    }

    /** Custom ringtone. */
    public static boolean isCodeGroupPLower(int model) {
        return ContentCommon.isSupportAudio(model);
    }

    /** Cloud storage. */
    public static boolean isCodeGroupRLower(int model) {
        return ContentCommon.isSupportCloudStorage(model);
    }

    // SIM card recharge vendors by type; the tree holds no list of which types belong to which
    // vendor, so none matches and the default recharge page is used.
    public static boolean isCodeGroupI(int type) {
        return false;
    }

    public static boolean isCodeGroupOLower(int type) {
        return false;
    }

    public static boolean isCodeGroupULower(int type) {
        return false;
    }

    public static boolean isCodeGroupZLower(int type) {
        return false;
    }

    /** Battery image (and low-battery tip where showsLowBatteryTip) on the live screen. */
    public static boolean isLowPowerModel(int model) {
        return ContentCommon.isSupportLowShowAndImg(model);
    }

    public static boolean showsLowBatteryTip(int model) {
        return ContentCommon.isSupportLowShow(model);
    }

    /** Solar lamp models (status of the solar LED next to the battery). */
    public static boolean isSolarModel(int model) {
        return ContentCommon.isSupportTYNLap(model);
    }

    /** Battery shown as a charging-level icon without text. */
    public static boolean isSimpleBatteryModel(int model) {
        return ContentCommon.isSupportNewBatImg(model);
    }

    public static boolean hidesBatteryPercent(int model) {
        return ContentCommon.isSupportBatValueGone(model);
    }

    /** Mains-powered models (ETH / PTZ 9083) that report no battery. */
    public static boolean hidesBattery(int model) {
        return ContentCommon.isSupportLED(model);
    }

    public static boolean showsWifiSignal(int model) {
        return ContentCommon.isSupportWifiSig(model);
    }

    /** IR + white light array, with its light modes. */
    public static boolean supportsArrayLight(int model) {
        return ContentCommon.isSupportIRAndLED(model);
    }

    public static boolean supportsWorkMode(int model) {
        return ContentCommon.isSupportWorkMode(model);
    }

    /** The camera's own hotspot / AP name ("BCM_...", as the live view checks it), quoted or not. */
    public static boolean isMycamDevice(String ssid) {
        return ssid != null && ssid.replace("\"", "").startsWith("BCM_");
    }

    public static boolean isApDevice(String ssid) {
        return isMycamDevice(ssid);
    }

    public static boolean isDeviceApSsid(String ssid) {
        return isMycamDevice(ssid);
    }

    public static boolean isDeviceHotspotSsid(String ssid) {
        return isMycamDevice(ssid);
    }

    /** Hotspot of a T11 (type 15) device; its id is the SSID without hyphens. */
    public static boolean isHtmDevice(String ssid) {
        return ssid != null && ssid.contains("HTM");
    }

    /** Any device hotspot the AP flow knows. */
    public static boolean isKnownDeviceName(String ssid) {
        return isMycamDevice(ssid) || isHtmDevice(ssid);
    }
}
