/*
 * Static helpers that classify and query the active network through ConnectivityManager,
 * WifiManager and NetworkInterface, using the context from ContextUtil. Most methods start from
 * getNetWorkInfo. getNetDetailType refines that result into WiFi or a 2G/3G/4G generation, and
 * isWifiConnected, isMobileConnected and getDeviceIp build on this classification.
 * saveCurrWifiConn and linkToWifi pair with NetStateDetailUtil's database: the first records the
 * current network id under its SSID, and the second later reconnects using that stored id.
 */
package com.velravik.sdk.netstate.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.velravik.sdk.netstate.constant.NetDetailType;
import com.velravik.sdk.netstate.constant.NetType;
import com.velravik.sdk.netstate.exception.SSidNotFoundException;
import com.velravik.sdk.utils.ContextUtil;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;

public class NetStateBaseUtil {
    private static Context getContext() {
        return ContextUtil.get().getContext();
    }

    /**
     * 获取网络详细类型
     *
     */
    public static NetDetailType getNetDetailType() {
        NetworkInfo networkInfo = getNetWorkInfo();
        // Only a connected active network is classified. A missing or not-yet-connected network,
        // and connected types other than WiFi or mobile, fall through to NONE.
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return NetDetailType.WIFI;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                String subTypeName = networkInfo.getSubtypeName();
                switch (networkInfo.getSubtype()) {
                    /*GPRS*/
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        /*EDGE*/
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        /*iDen*/
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        /*CDMA*/
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        /*1xRTT*/
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        /*GSM*/
                    case TelephonyManager.NETWORK_TYPE_GSM:
                        return NetDetailType.MOBILE_2G;
                    /*UMTS*/
                    case TelephonyManager.NETWORK_TYPE_UMTS:

                        /*HSDPA*/
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        /*HSPA*/
                    case TelephonyManager.NETWORK_TYPE_HSPA:

                        /*HSUPA*/
                    case TelephonyManager.NETWORK_TYPE_HSUPA:

                        /*EVDO*/
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        /*EHRPD*/
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        /*HSPAP*/
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        /*TD-SCDMA*/
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        return NetDetailType.MOBILE_3G;

                    /*LTE*/
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        /*IWLAN*/
                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                        /*LTE_CA*/
                    case 19:
                        return NetDetailType.MOBILE_4G;
                    /*SubType为空*/
                    default:
                        // Subtypes not listed above are classified by name, and only these three
                        // names map to 3G. Any other name breaks out of the switch and the method
                        // returns NONE, so an unplaced mobile generation counts as no network.
                        if (subTypeName.equalsIgnoreCase("TD-SCDMA") || subTypeName.equalsIgnoreCase("WCDMA") || subTypeName.equalsIgnoreCase("CDMA2000")) {
                            return NetDetailType.MOBILE_3G;
                        }
                }
            }
        }
        return NetDetailType.NONE;
    }

    /**
     * 获取网络细连接类型
     *
     */
    public static NetType getNetType() {
        // Unlike getNetDetailType, this does not require a completed connection: a connecting
        // active network still reports WIFI or MOBILE. NONE means only that no active network
        // exists.
        NetworkInfo networkInfo = getNetWorkInfo();
        if (networkInfo != null) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return NetType.WIFI;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return NetType.MOBILE;
            } else {
                return NetType.OTHER;
            }
        } else {
            return NetType.NONE;
        }

    }

    /**
     * 获取网络可用
     *
     */
    public static boolean isAvailable() {
        NetworkInfo networkInfo = getNetWorkInfo();
        if (networkInfo != null)
            return networkInfo.isAvailable();
        return false;
    }

    /**
     * 获取网络连接
     *
     */
    public static boolean isConnected() {
        NetworkInfo networkInfo = getNetWorkInfo();
        if (networkInfo != null)
            return networkInfo.isConnected();
        return false;
    }

    /**
     * 获取网络连接和连接中
     *
     */
    public static boolean isConnectedOrConnecting() {
        NetworkInfo networkInfo = getNetWorkInfo();
        if (networkInfo != null)
            return networkInfo.isConnectedOrConnecting();
        return false;
    }

    /**
     * 获取网络failover
     *
     */
    public static boolean isFailover() {
        // With no active network this reports true, whereas the sibling checks report false.
        NetworkInfo networkInfo = getNetWorkInfo();
        if (networkInfo != null)
            return networkInfo.isFailover();
        return true;
    }

    /**
     * 获取网络漫游
     *
     */
    public static boolean isRoaming() {
        NetworkInfo networkInfo = getNetWorkInfo();
        if (networkInfo != null)
            return networkInfo.isRoaming();
        return false;
    }

    /**
     * 获取wifi连接
     *
     */
    public static boolean isWifiConnected() {
        return isConnected() && getNetDetailType() == NetDetailType.WIFI;
    }

    /**
     * 获取运营商移动网络连接
     *
     */
    public static boolean isMobileConnected() {
        // Only the three mobile generations count, so a mobile link whose subtype getNetDetailType
        // cannot place (it returns NONE) yields false.
        boolean isMobileConnected = false;
        if (isConnected()) {
            NetDetailType mobileType = getNetDetailType();
            if (mobileType == NetDetailType.MOBILE_2G
                    || mobileType == NetDetailType.MOBILE_3G
                    || mobileType == NetDetailType.MOBILE_4G) {
                isMobileConnected = true;
            }
        }
        return isMobileConnected;
    }

    public static NetworkInfo getNetWorkInfo() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        // Returns null when no network is active; the callers above turn that into NONE or false.
        return cm.getActiveNetworkInfo();
    }

    /**
     * 将获取的int转为真正的ip地址
     *
     * @return String
     */
    private static String int2ip(int ipInt) {
        // The integer holds the first octet in its lowest byte, so bytes are read from low to
        // high. For example, 0x0100A8C0 gives 192.168.0.1.
        StringBuffer sb = new StringBuffer();
        sb.append(String.valueOf((ipInt & 0xFF))).append('.');
        sb.append(String.valueOf((ipInt >> 8) & 0xFF)).append('.');
        sb.append(String.valueOf((ipInt >> 16) & 0xFF)).append('.');
        sb.append(String.valueOf((ipInt >> 24) & 0xFF));
        return sb.toString();
    }

    /**
     * 获取设备的ip地址
     *
     */
    public static String getDeviceIp() {
        String deviceIp = "";

        // Returns null when not connected, the WiFi address when on WiFi, and for mobile the first
        // non-loopback address of any interface.
        NetDetailType type = getNetDetailType();
        if (type == NetDetailType.WIFI) {
            WifiManager wifi = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
            wifi.getConnectionInfo().getIpAddress();
            deviceIp = int2ip(wifi.getConnectionInfo().getIpAddress());
        } else if (type == NetDetailType.NONE) {
            return null;
        } else {
            deviceIp = getLocalIpAddress();
        }

        return deviceIp;
    }

    private static String getLocalIpAddress() {
        // Interfaces and addresses are taken in enumeration order and the first non-loopback one
        // wins. It may therefore be an IPv6 address, or belong to an interface other than the
        // active one. An empty string results when none is found or when enumeration throws.
        String returnString = "";
        try {
            Enumeration<NetworkInterface> enNetI = NetworkInterface
                    .getNetworkInterfaces();
            while (enNetI.hasMoreElements()) {
                NetworkInterface netI = enNetI.nextElement();
                Enumeration<InetAddress> enumIpAd = netI.getInetAddresses();
                while (enumIpAd.hasMoreElements()) {
                    InetAddress mInetAddress = enumIpAd.nextElement();
                    if (!mInetAddress.isLoopbackAddress()) {
                        returnString = mInetAddress.getHostAddress().toString();
                        return returnString;
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }

        return returnString;
    }

    /**
     * 判断当前网络是否为5GWiFi
     *
     */
    public static boolean is5GWifi(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        if (null == info) {
            return false;
        }

        // From API 21, WifiInfo reports the channel frequency in MHz directly. Values strictly
        // between 4900 and 5900 are treated as the 5 GHz band.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int frequency = info.getFrequency();

            if (frequency > 4900 && frequency < 5900) {
                // Connected to 5G wifi
                return true;
            } else {
                // wifi is not 5G
                return false;
            }
        } else {
            String ssid = null;
            ssid = info.getSSID();
            // Before API 21 the frequency is looked up from scan results by name. The connection
            // SSID is expected in double quotes, so two or fewer characters leave no name to strip
            // down to.
            if (null == ssid || ssid.length() <= 2) {
                return false;
            }

            // strip the surrounding quotes
            String ssidTemp = ssid.substring(1, ssid.length() - 1);

            List<ScanResult> scanResult = wifiManager.getScanResults();
            // The first scan result with a matching name decides the answer. If none matches, for
            // example because no scan has run, the method returns false.
            for (ScanResult result : scanResult) {
                if (result.SSID.equals(ssidTemp)) {
                    int freq = result.frequency;

                    if (freq > 4900 && freq < 5900) {
                        // Connected to 5G wifi
                        return true;
                    } else {
                        // wifi is not 5G
                        return false;
                    }
                }
            }

            return false;
        }
    }

    /**
     * 保存当前wifi连接,用以快速连接
     */
    public static void saveCurrWifiConn() {
        WifiManager wifiManager = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
        // Stores the network id under the SSID exactly as WifiInfo reports it, so linkToWifi must
        // be given the same string form.
        NetStateDetailUtil.saveNetId(wifiManager.getConnectionInfo().getSSID(), wifiManager.getConnectionInfo().getNetworkId());
    }

    public static void linkToWifi(String ssid) throws SSidNotFoundException {
        List<String> linkedSsid = NetStateDetailUtil.getLinkedSsid();
        // getLinkedSsid returns null rather than an empty list when nothing is stored, so both
        // cases throw.
        if (linkedSsid == null || !linkedSsid.contains(ssid)) {
            throw new SSidNotFoundException("未连接过的WIFI或者连接过未保存");
        }
        WifiManager wifiManager = (WifiManager) ContextUtil.get().getContext().getSystemService(Context.WIFI_SERVICE);
        // The stored id comes from saveNetId, or is -1 when saveLinkedSsid recorded only the SSID.
        // The true flag asks WifiManager to disable the other configured networks while
        // connecting.
        wifiManager.enableNetwork(NetStateDetailUtil.getNetId(ssid),true);
    }
}
