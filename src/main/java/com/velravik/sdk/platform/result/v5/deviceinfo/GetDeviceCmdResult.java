/*
 * Builds a map from device id to DeviceCmdInfo out of a command response and copies each
 * product_config into the matching cached Device. The class code is decoded into product types
 * with ProductType.handleDeviceProductCodeArg. DeviceCache is a shared singleton, so constructing
 * this result updates the cache that other code reads.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceCmdInfo;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceCmdResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @hide
 */

public class GetDeviceCmdResult extends PlatformApiResult<GetDeviceCmdResponse> {

    /**
     * Empty, not null, when the body is null. A repeated device id keeps the last entry, and its
     * cached device is updated once per body.
     */
    public Map<String, DeviceCmdInfo> deviceCmdInfos;

    public GetDeviceCmdResult(GetDeviceCmdResponse response) {
        super(response);
        createBy(response);
    }

    public Map<String, DeviceCmdInfo> getDeviceCmdInfos() {return deviceCmdInfos;}

    @Override
    public void createBy(GetDeviceCmdResponse response) {
        deviceCmdInfos = new HashMap<>();
        List<GetDeviceCmdResponse.Body> bodies = response.body;
        if (bodies != null) {
            for (GetDeviceCmdResponse.Body body : bodies) {
                DeviceCmdInfo deviceCmdInfo = new DeviceCmdInfo();
                deviceCmdInfo.setDeviceId(body.device_id);
                deviceCmdInfo.setDeviceConfig(body.product_config);
                deviceCmdInfo.setProductConfig(body.product_config);
                // The class code is decoded per body; one code can yield several product types.
                deviceCmdInfo.setProductTypes(ProductType.handleDeviceProductCodeArg(body.class_code));
                deviceCmdInfos.put(body.device_id, deviceCmdInfo);
                //更新设备列表中的设备信息
                Device device = DeviceCache.getInstance().getDevice(body.device_id);
                // Devices missing from the cache are skipped, but their entry has already been put
                // in the map above.
                if (device != null) {
                    device.setProductConfig(body.product_config);
                }
            }
        }
    }
}
