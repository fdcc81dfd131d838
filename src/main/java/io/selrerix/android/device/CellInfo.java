/*
 * Holds one mobile cell's identifiers (cell id, location area code, country and network codes), a
 * radio type string and optional coordinates, and renders them as a JSON object or a JSON-like
 * string. Fields are filled through static setters that take the target instance and return the
 * value written, so the collector can fill each entry after creating it with the byte constructor.
 */
package io.selrerix.android.device;

import org.json.JSONException;
import org.json.JSONObject;

public class CellInfo {
    private int cellId;
    private int lac;
    private int mcc;
    private int mnc;
    private double lat;
    private double lng;
    private String type;

    private CellInfo() {
    }

    /**
     * The byte argument is not read; it only gives callers outside the class a way to reach the
     * private no-argument constructor.
     */
    public CellInfo(byte ignored) {
        this();
    }

    public static int setCellId(CellInfo cellInfo, int i) {
        cellInfo.cellId = i;
        return i;
    }

    public static String setType(CellInfo cellInfo, String str) {
        cellInfo.type = str;
        return str;
    }

    public static int setMcc(CellInfo cellInfo, int i) {
        cellInfo.mcc = i;
        return i;
    }

    public static int setMnc(CellInfo cellInfo, int i) {
        cellInfo.mnc = i;
        return i;
    }

    public static int setLac(CellInfo cellInfo, int i) {
        cellInfo.lac = i;
        return i;
    }

    public final JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("cid", this.cellId);
            jSONObject.put("mcc", this.mcc);
            jSONObject.put("lac", this.lac);
            jSONObject.put("mnc", this.mnc);
            jSONObject.put("type", this.type);
            // A coordinate of exactly 0.0 counts as unset and is left out of the JSON.
            if (this.lat != 0.0d) {
                jSONObject.put("lat", this.lat);
            }
            if (this.lng != 0.0d) {
                jSONObject.put("lat", this.lng);
            }
            return jSONObject;
        } catch (JSONException e) {
            Logger.error(CellInfo.class.getSimpleName(), e.getMessage());
            return null;
        }
    }

    @Override
    public String toString() {
        try {
            return String.format("{\"cellId\":%d,\"mcc\":%d,\"lac\":%d,\"mnc\":%d,\"type\":%s,\"lat\":%f,\"lng\":%f}", Integer.valueOf(this.cellId), Integer.valueOf(this.mcc), Integer.valueOf(this.lac), Integer.valueOf(this.mnc), this.type, Double.valueOf(this.lat), Double.valueOf(this.lng));
        } catch (Exception e) {
            // Any formatting failure yields an empty string instead of an exception.
            return "";
        }
    }
}
