package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;

import java.util.List;

/**
 * GetDeviceVisitPoint 的响应：设备的巡视点列表
 */
public class GetDeviceVisitPointResponse extends BaseResponse {

    public List<VisitPoint> body;
}
