/*
 * Turns a device-report response into a list of DeviceReportData, one per body entry, each holding
 * a device id and its command entries. The constructor hands the response to PlatformApiResult and
 * then calls createBy, which rebuilds deviceReportDatas from response.body. Each CmdData keeps one
 * command's values as received, split by type. Byte values stay as Base64 text until getByteDatas
 * decodes them, so decoding work and decode errors happen when values are read, not while the
 * result is built.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import android.util.Base64;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceReportDataResponse;

import java.util.ArrayList;
import java.util.List;

public class GetDeviceReportDataResult extends PlatformApiResult<GetDeviceReportDataResponse> {
    public List<DeviceReportData> deviceReportDatas;

    public GetDeviceReportDataResult(GetDeviceReportDataResponse response) {
        super(response);
        createBy(response);
    }

    public List<DeviceReportData> getDeviceReportDatas() {
        return deviceReportDatas;
    }

    @Override
    public void createBy(GetDeviceReportDataResponse response) {
        // The list is created before the null check, so the getter returns an empty list rather
        // than null when the response has no body; a second createBy call replaces the list
        // instead of appending to it.
        deviceReportDatas = new ArrayList<>();

        List<GetDeviceReportDataResponse.Body> bodys = response.body;
        if (bodys != null) {
            for (GetDeviceReportDataResponse.Body body : bodys) {
                DeviceReportData deviceReportData = new DeviceReportData();
                deviceReportData.device_id = body.device_id;

                List<GetDeviceReportDataResponse.Body.Data> datas = body.device_data;
                // Each device gets its own list, left empty when device_data is null, so
                // getCmdDatas is non-null for every entry built here.
                List<DeviceReportData.CmdData> cmdDatas = new ArrayList<>();
                if (datas != null) {
                    for (GetDeviceReportDataResponse.Body.Data data : datas) {
                        DeviceReportData.CmdData cmdData = new DeviceReportData.CmdData();
                        cmdData.cmdId = data.cmd_id;
                        // Each list reference is taken over from the response entry as it is; the
                        // byte list holds Base64 text, not bytes.
                        cmdData.byteStringDataList = data.data_byte;
                        cmdData.doubleDataList = data.data_double;
                        cmdData.longDataList = data.data_int32;
                        cmdData.stringDataList = data.data_string;
                        cmdDatas.add(cmdData);
                    }
                }
                deviceReportData.cmdDatas = cmdDatas;
                deviceReportDatas.add(deviceReportData);
            }
        }
    }


    /**
     * The fields are private and have no setters; only the enclosing createBy writes them, through
     * nested-class access.
     */
    public static class DeviceReportData {
        private String device_id;
        private List<CmdData> cmdDatas;

        public DeviceReportData() {
        }

        public List<CmdData> getCmdDatas() {
            return cmdDatas;
        }

        public String getDevice_id() {
            return device_id;
        }

        public static class CmdData {
            private String cmdId;
            private List<String> byteStringDataList;
            private List<String> stringDataList;
            private List<Long> longDataList;
            private List<Double> doubleDataList;

            public CmdData() {
            }

            /**
             * Builds a new list on every call by decoding each string with Base64.DEFAULT; for
             * example, "AQI=" gives the two bytes 1 and 2. Returns null, not an empty list, when
             * no byte data was set. Base64.decode throws IllegalArgumentException on malformed
             * text.
             */
            public List<byte[]> getByteDatas() {
                List<byte[]> byteFinalDatas = null;
                if (byteStringDataList != null) {
                    byteFinalDatas = new ArrayList<>();
                    for (String data : byteStringDataList) {
                        byteFinalDatas.add(Base64.decode(data, Base64.DEFAULT));
                    }
                }
                return byteFinalDatas;
            }

            public String getCmdId() {
                return cmdId;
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
        }
    }

}
