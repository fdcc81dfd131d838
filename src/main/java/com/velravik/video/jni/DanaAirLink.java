/*
 * Starts and stops native Wi-Fi provisioning through static methods that share one result
 * listener. start first passes the network settings to the native side, and only if that returns 0
 * does it launch either the FTC v3 routine or the default one, chosen by phone model; the first
 * nonzero code is returned. stop clears the listener before stopping natively. NetConfigInfo
 * carries the settings for either DHCP or a static address.
 */
package com.velravik.video.jni;

import android.os.Build;

public class DanaAirLink {

    /**
     * Only one listener exists for all callers: each start replaces it, and stop sets it to null
     * so later results are dropped.
     */
    private static OnAirLinkResultListener listener;
    //使用 ftc airlink v3 方案配网的设备型号
    private static String[] ftc_v3_device_model =
                                                { "sm-g9250",

                                                  "sm-g9280",

                                                  "sm-g9208",

                                                  "sm-g9287"

                                                                                             };
    // Loads the 'VelravikAirLink' native library.
    static {
        System.loadLibrary("VelravikAirLink");
    }

    //检查当前系统设备型号，是否需要使用ftc airlink v3方案配网

    private static boolean checkUseFtcV3AirLink() {

        // The comparison ignores case, so a model string that differs only in letter case still
        // selects FTC v3.
        for (String device_model : ftc_v3_device_model) {

            if (device_model.toLowerCase().equals(Build.MODEL.toLowerCase())) { return true; }

        }

        return false;

    }

    /**
     * Forwards the result code unchanged; it is ignored after stop because the listener is then
     * null.
     */
    private static void nativeOnReceiveResult(int errCode) {
        if (listener != null) {
            listener.onReceiveAirLinkResult(errCode);
        }
    }

    public static int start(NetConfigInfo info, long second, OnAirLinkResultListener l) {
        listener = l;
        int result = nativeSetWifiInfo(info, false, null, second);
        if (result == 0) {
            if (checkUseFtcV3AirLink()) {
                result = nativeStartFtcV3();
            } else {

                result = nativeStart();
            }
        }
        return result;
    }

    /**
     * Same flow as the other start, but it passes hasDid as true with the given id; second is
     * passed through unchanged.
     */
    public static int start(NetConfigInfo info, String did, long second, OnAirLinkResultListener l) {
        listener = l;
        int result = nativeSetWifiInfo(info, true, did, second);
        if (result == 0) {
            if (checkUseFtcV3AirLink()) {
                result = nativeStartFtcV3();
            } else {
                result = nativeStart();
            }
        }
        return result;
    }

    public static int stop() {
        listener = null;
        return nativeStop();
    }

    public interface OnAirLinkResultListener {
        void onReceiveAirLinkResult(int errCode);
    }

    public static class NetConfigInfo {

        private String ssid = "";

        private String pwd = "";

        private int enctype;

        private boolean dhcp;

        private String ip = "";

        private String netmask = "";

        private String gateway = "";

        private String dns1 = "";

        private String dns2 = "";



        /**
         * DHCP variant: a null ssid or pwd becomes an empty string, and the address fields keep
         * their empty defaults.
         */
        public NetConfigInfo(String ssid, String pwd, int enctype) {

            this.ssid = ssid;

            this.pwd = pwd;

            this.enctype = enctype;

            this.dhcp = true;

            if (null == ssid) { this.ssid = ""; }

            if (null == pwd) { this.pwd = ""; }

        }

        /**
         * Static-address variant: dhcp is false and every null argument is replaced by an empty
         * string, so no field is left null.
         */
        public NetConfigInfo(String ssid, String pwd, int enctype, String ip, String netmask, String gateway,

                String dns1, String dns2) {

            this.ssid = ssid;

            this.pwd = pwd;

            this.enctype = enctype;

            this.dhcp = false;

            this.ip = ip;

            this.netmask = netmask;

            this.gateway = gateway;

            this.dns1 = dns1;

            this.dns2 = dns2;

            if (null == ssid) { this.ssid = ""; }

            if (null == pwd) { this.pwd = ""; }

            if (null == ip) { this.ip = ""; }

            if (null == netmask) { this.netmask = ""; }

            if (null == gateway) { this.gateway = ""; }

            if (null == dns1) { this.dns1 = ""; }

            if (null == dns2) { this.dns2 = ""; }

        }

    }

    private native static int nativeSetWifiInfo(NetConfigInfo info, boolean hasDid, String did, long second);

    private native static int nativeStart();

    private native static int nativeStartFtcV3();

    private native static int nativeStop();
}
