/*
 * Exposes the typed data lists from a device report response: int32 values as longs, doubles,
 * strings, and byte data that arrives as Base64 strings and is decoded on request. createBy copies
 * the list references from one data entry. The getters return them as stored, so any of them is
 * null if that type was absent or nothing was parsed.
 */
package com.velravik.sdk.platform.result.iotdevice;

import android.util.Base64;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceReportDataResponse;

import java.util.ArrayList;
import java.util.List;

public class GetDeviceReportDataResult extends PlatformApiResult<GetDeviceReportDataResponse> {

    private List<Long> longDataList;
    private List<Double> doubleDataList;
    private List<String> stringDataList;
    /**
     * Kept in encoded form; getByteDatas decodes it again on every call.
     */
    private List<String> byteStringDataList;

    public GetDeviceReportDataResult(GetDeviceReportDataResponse response) {
        super(response);
    }

    /**
     * Builds a new list of decoded arrays on each call using Base64.DEFAULT, so callers get fresh
     * arrays; it returns null, not an empty list, when no byte data was set.
     */
    public List<byte[]> getByteDatas() {
        if (byteStringDataList != null) {
            List<byte[]> byteDataList = new ArrayList<>();
            for (String byteString : byteStringDataList) {
                byte[] byteData = Base64.decode(byteString, Base64.DEFAULT);
                byteDataList.add(byteData);
            }
            return byteDataList;
        } else {
            return null;
        }
    }

    public List<Double> getDoubleDatas() {
        return doubleDataList;
    }

    public List<Long> getLongDatas() {
        return longDataList;
    }

    public List<String> getStringDatas() {
        return stringDataList;
    }

    @Override
    public void createBy(GetDeviceReportDataResponse response) {
        // Only the first body entry and its first device_data entry are read; the rest are
        // ignored, and an empty or missing device_data leaves the lists unset.
        if (response != null && response.body.size() > 0
                && response.body.get(0).device_data != null
                && response.body.get(0).device_data.size() > 0) {
            GetDeviceReportDataResponse.Body.Data data = response.body.get(0).device_data.get(0);
            // These are the response's own list objects, not copies, so changes made through a
            // getter also show in the response data.
            longDataList = data.data_int32;
            doubleDataList = data.data_double;
            stringDataList = data.data_string;
            byteStringDataList = data.data_byte;
        }
    }
}
