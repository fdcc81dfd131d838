/*
 * Syncs the sub-devices listed for an infrared hub into DeviceCache and keeps no data of its own.
 * Each listed sub-device that is already cached gets its alias and product type replaced. Each
 * missing one is created from the hub's cached device and added to the cache. Callers read the
 * outcome from the cache, not from this object.
 */
package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.response.iotdevice.InfraredHubListDevicesResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取红外集线器的子设备列表 Result
 */
public class InfraredHubListDevicesResult extends PlatformApiResult<InfraredHubListDevicesResponse> {

    public InfraredHubListDevicesResult(InfraredHubListDevicesResponse response) {
        super(response);
    }

    @Override
    public void createBy(InfraredHubListDevicesResponse response) {
        // A null response, a null body or an empty body changes nothing in the cache.
        if (response != null && response.body != null && response.body.size() > 0) {
            for (InfraredHubListDevicesResponse.Body info : response.body) {
                Device device = DeviceCache.getInstance().getDevice(info.sub_device_id);
                if (device != null) {
                    device.setAlias(info.sub_device_name);
                    List<ProductType> list = new ArrayList<>();
                    // The product types are replaced by a one-element list built from class_code,
                    // so any types the device had before are dropped.
                    list.add(ProductType.getProductType(info.class_code));
                    device.setProductTypes(list);
                } else {
                    // A new sub-device needs the hub itself to be cached under
                    // response.hubDeviceId; if the hub is not cached, this entry is skipped
                    // without notice.
                    Device hubDevice = DeviceCache.getInstance().getDevice(response.hubDeviceId);
                    if (hubDevice != null) {
                        // The default sub-device is derived from the hub, and its id, alias and
                        // type are overwritten before putDevice stores it.
                        Device subDevice = Device.createDefaultInfraredSubDevice(hubDevice);
                        subDevice.setDeviceId(info.sub_device_id);
                        subDevice.setAlias(info.sub_device_name);
                        List<ProductType> list = new ArrayList<>();
                        list.add(ProductType.getProductType(info.class_code));
                        subDevice.setProductTypes(list);
                        DeviceCache.getInstance().putDevice(subDevice);
                    }
                }

            }
        }
    }
}
