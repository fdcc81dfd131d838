package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetDeviceReportData 的响应：每台设备上报的各命令数据（字节数据为 Base64）
 */
public class GetDeviceReportDataResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public String device_id;
        public List<Data> device_data;

        public class Data {
            public String cmd_id;
            public List<Long> data_int32;
            public List<Double> data_double;
            public List<String> data_string;
            public List<String> data_byte;
        }
    }
}
