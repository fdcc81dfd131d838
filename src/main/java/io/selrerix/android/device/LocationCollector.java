/*
 * Gathers the device's radio and position data into JSON: nearby Wi-Fi access points, the serving
 * and neighbouring mobile cells, and the last known network or GPS location. Each public getter
 * first checks the matching Android permission through DeviceUtil and returns null without
 * touching any system service when it is missing. The Wi-Fi and cell getters delegate to private
 * list builders that produce WifiApInfo and CellInfo objects and serialise each with toJson. The
 * location getters read a cached Location and pass it to locationToJson. No state is kept between
 * calls.
 */
package io.selrerix.android.device;

import android.Manifest;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LocationCollector {
    private static final String tag = "YLocationManager";

    /**
     * Returns null only when ACCESS_WIFI_STATE is missing. Otherwise it returns an array, which is
     * empty when Wi-Fi is off and keeps whatever entries were added before an exception; the
     * exception is logged, not thrown.
     */
    public static JSONArray getWifiInfoArray(Context context) {
        if (!DeviceUtil.hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
            Logger.debug(tag, "Require the permission" + Manifest.permission.ACCESS_WIFI_STATE);
            return null;
        }
        JSONArray jSONArray = new JSONArray();
        try {
            List<WifiApInfo> wifiList = getWifiList(context);
            for (WifiApInfo wifiApInfo : wifiList) {
                jSONArray.put(wifiApInfo.toJson());
            }
        } catch (Exception e) {
            Logger.errorWithError(tag, "", e);
        }
        return jSONArray;
    }

    /**
     * Any failure getting or querying the WifiManager is logged and reported as disabled, so
     * getWifiList then returns an empty list.
     */
    private static boolean isWifiEnabled(Context context) {
        try {
            return ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled();
        } catch (Exception e) {
            Logger.errorWithError(tag, "Wifi Error", e);
            return false;
        }
    }

    // The connected access point first, then scan results with another SSID, at most 10 in all.
    private static List<WifiApInfo> getWifiList(Context context) {
        if (!isWifiEnabled(context)) {
            return new ArrayList();
        }
        WifiApInfo wifiApInfo;
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        if (connectionInfo != null) {
            String bssid = connectionInfo.getBSSID();
            int rssi = connectionInfo.getRssi();
            String ssid = connectionInfo.getSSID();
            wifiApInfo = new WifiApInfo(bssid, rssi, ssid);
        } else {
            wifiApInfo = null;
        }
        // The connected access point is added first, so the size cap below can never push it out.
        List<WifiApInfo> arrayList = new ArrayList();
        if (wifiApInfo != null) {
            arrayList.add(wifiApInfo);
        }
        List<ScanResult> scanResults = wifiManager.getScanResults();
        if (scanResults != null && scanResults.size() > 0) {
            for (ScanResult scanResult : scanResults) {
                // The cap is checked before each add, so the list never passes 10 entries. With a
                // connection and 15 scan results of other SSIDs, the connected entry plus 9
                // scanned ones are kept.
                if (arrayList.size() >= 10) {
                    return arrayList;
                }
                WifiApInfo scannedAp = new WifiApInfo(scanResult);
                // Scan entries with the connected network's SSID are skipped, which drops every
                // access point broadcasting that same name.
                if (!scannedAp.ssid.equals(wifiApInfo.ssid)) {
                    arrayList.add(scannedAp);
                }
            }
        }
        return arrayList;
    }

    /**
     * Any failure here, such as a malformed operator code, is logged by message, and the array
     * filled so far is still returned.
     */
    public static JSONArray getCellInfoArray(Context context) {
        if (!DeviceUtil.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            Logger.debug(tag, "Require the permission" + Manifest.permission.ACCESS_COARSE_LOCATION);
            return null;
        }
        JSONArray jSONArray = new JSONArray();
        try {
            List<CellInfo> cellInfos = getCellInfos(context);
            for (CellInfo cellInfo : cellInfos) {
                jSONArray.put(cellInfo.toJson());
            }
        } catch (Exception e) {
            Logger.error(tag, e.getMessage());
        }
        return jSONArray;
    }

    // The serving cell plus up to three neighbouring cells.
    private static ArrayList<CellInfo> getCellInfos(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        ArrayList<CellInfo> arrayList = new ArrayList();
        CellInfo cellInfo = new CellInfo((byte) 0);
        telephonyManager.getNetworkType();
        int phoneType = telephonyManager.getPhoneType();
        Logger.debug(tag, "getCellIDInfo--> \t\tphoneType = " + phoneType);
        String networkOperator;
        List neighboringCellInfo;
        int size;
        // Phone type 2 is TelephonyManager.PHONE_TYPE_CDMA. Every other type takes the GSM branch
        // and casts the cell location to GsmCellLocation.
        if (phoneType == 2) {
            CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) telephonyManager.getCellLocation();
            if (cdmaCellLocation != null) {
                int networkId = cdmaCellLocation.getNetworkId();
                networkOperator = telephonyManager.getNetworkOperator();
                // The network operator string begins with the three-digit country code, so its
                // first three characters become the MCC. For CDMA the network code comes from the
                // system id, not from the operator string.
                String mcc = networkOperator.substring(0, 3);
                String mnc = String.valueOf(cdmaCellLocation.getSystemId());
                CellInfo.setCellId(cellInfo, cdmaCellLocation.getBaseStationId());
                CellInfo.setMcc(cellInfo, Integer.valueOf(mcc));
                CellInfo.setMnc(cellInfo, Integer.valueOf(mnc));
                // The CDMA network id is written to the lac field and serialised under the "lac"
                // key.
                CellInfo.setLac(cellInfo, networkId);
                CellInfo.setType(cellInfo, "cdma");
                arrayList.add(cellInfo);
                neighboringCellInfo = telephonyManager.getNeighboringCellInfo();
                size = neighboringCellInfo.size();
                // At most three neighbours are added, in the order the telephony service reports
                // them. Each copies the serving cell's MCC, MNC, location code and type, and
                // differs only in cell id.
                for (int i = 0; i < size; i++) {
                    if (i >= 3) {
                        break;
                    }
                    CellInfo neighborInfo = new CellInfo((byte) 0);
                    CellInfo.setCellId(neighborInfo, ((NeighboringCellInfo) neighboringCellInfo.get(i)).getCid());
                    CellInfo.setMcc(neighborInfo, Integer.valueOf(mcc));
                    CellInfo.setMnc(neighborInfo, Integer.valueOf(mnc));
                    CellInfo.setLac(neighborInfo, networkId);
                    CellInfo.setType(neighborInfo, "cdma");
                    arrayList.add(neighborInfo);
                }
                return arrayList;
            }
            Logger.error(tag, "CdmaCellLocation is null!!!");
        } else {
            GsmCellLocation gsmCellLocation = (GsmCellLocation) telephonyManager.getCellLocation();
            if (gsmCellLocation != null) {
                int lac = gsmCellLocation.getLac();
                networkOperator = telephonyManager.getNetworkOperator();
                String mcc = networkOperator.substring(0, 3);
                // The MNC is read as exactly two characters after the MCC; for operator "310260"
                // this gives MCC 310 and MNC 26. An operator string shorter than five characters
                // makes substring throw, and the exception surfaces in getCellInfoArray.
                String mnc = telephonyManager.getNetworkOperator().substring(3, 5);
                gsmCellLocation.getCid();
                CellInfo.setCellId(cellInfo, gsmCellLocation.getCid());
                CellInfo.setMcc(cellInfo, Integer.valueOf(mcc));
                CellInfo.setMnc(cellInfo, Integer.valueOf(mnc));
                CellInfo.setLac(cellInfo, lac);
                CellInfo.setType(cellInfo, "gsm");
                arrayList.add(cellInfo);
                neighboringCellInfo = telephonyManager.getNeighboringCellInfo();
                size = neighboringCellInfo.size();
                for (int i = 0; i < size; i++) {
                    if (i >= 3) {
                        break;
                    }
                    CellInfo neighborInfo = new CellInfo((byte) 0);
                    CellInfo.setCellId(neighborInfo, ((NeighboringCellInfo) neighboringCellInfo.get(i)).getCid());
                    CellInfo.setMcc(neighborInfo, Integer.valueOf(mcc));
                    CellInfo.setMnc(neighborInfo, Integer.valueOf(mnc));
                    CellInfo.setLac(neighborInfo, lac);
                    CellInfo.setType(neighborInfo, "gsm");
                    arrayList.add(neighborInfo);
                }
                return arrayList;
            }
            Logger.error(tag, "GsmCellLocation is null!!!");
        }
        // Reached only when the cell location is null; callers get null rather than an empty list.
        return null;
    }

    /**
     * Returns the network provider's cached fix as JSON without asking for a new one. Returns null
     * when the permission is missing, no fix is cached or the lookup throws.
     */
    public static JSONObject getNetworkLocation(Context context) {
        if (!DeviceUtil.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return null;
        }
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                return locationToJson(location);
            }
        } catch (Exception e) {
            Logger.error(tag, e.getMessage());
        }
        return null;
    }

    public static JSONObject getGpsLocation(Context context) {
        if (!DeviceUtil.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            Logger.debug(tag, "Require the permission" + Manifest.permission.ACCESS_FINE_LOCATION);
            return null;
        }
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // A provider is looked up only while GPS is enabled. getBestProvider with true limits
            // the choice to enabled providers that match these criteria, so the fix read may come
            // from a provider other than GPS.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                Criteria criteria = new Criteria();
                criteria.setAccuracy(1);
                criteria.setAltitudeRequired(false);
                criteria.setBearingRequired(false);
                criteria.setCostAllowed(true);
                criteria.setPowerRequirement(1);
                String bestProvider = locationManager.getBestProvider(criteria, true);
                Location location = locationManager.getLastKnownLocation(bestProvider);
                if (location != null) {
                    return locationToJson(location);
                }
            }
        } catch (Exception e) {
            Logger.error(tag, "[getGps]" + e.getMessage());
        }
        return null;
    }

    /**
     * Serialises a fix under the keys lat, lng, alt, bear, acc and time. Bearing and accuracy are
     * floats widened to double for JSONObject.put, and time is the fix's UTC time in milliseconds.
     */
    private static JSONObject locationToJson(Location location) {
        if (location == null) {
            return null;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("lat", location.getLatitude());
            jSONObject.put("lng", location.getLongitude());
            jSONObject.put("alt", location.getAltitude());
            jSONObject.put("bear", (double) location.getBearing());
            jSONObject.put("acc", (double) location.getAccuracy());
            jSONObject.put("time", location.getTime());
            return jSONObject;
        } catch (Exception e) {
            Logger.error(tag, "[loactionToJson]" + e.getMessage());
            return null;
        }
    }
}
