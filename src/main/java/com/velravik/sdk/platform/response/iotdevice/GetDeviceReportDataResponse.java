package com.velravik.sdk.platform.response.iotdevice;

/**
 * GetDeviceReportData 的响应（与 v5.deviceinfo.GetDeviceReportDataResponse 同形）
 */
public class GetDeviceReportDataResponse extends com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceReportDataResponse {
}
