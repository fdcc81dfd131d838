/*
 * Builds DeviceBaseInfo objects from a device-info response and copies each one's photo path and
 * MAC into the matching cached Device. createBy fills deviceBaseInfos in body order and decodes
 * the class code and network-setup values through the ProductType and NetworkConfigureMethod
 * helpers. For each entry it calls updateDevInfo after adding it. DeviceCache is a shared
 * singleton, so constructing this result changes what other code reads from the cache.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.NetworkConfigureMethod;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.response.v5.deviceinfo.DeviceInfoResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * @hide
 */

public class DeviceInfoResult extends PlatformApiResult<DeviceInfoResponse> {
    /**
     * Public as well as returned by the getter; empty, not null, when the body is null or empty.
     */
    public List<DeviceBaseInfo> deviceBaseInfos;

    public DeviceInfoResult(DeviceInfoResponse response) {
        super(response);
        createBy(response);
    }

    /**
     * 更新缓存中设备信息
     *
     * @param deviceBaseInfo
     */
    private void updateDevInfo(DeviceBaseInfo deviceBaseInfo) {
        // Devices missing from the cache are skipped. Only the photo URL and the MAC are
        // overwritten; every other cached field is kept.
        if (deviceBaseInfo == null) {
            return;
        }
        Device device = DeviceCache.getInstance().getDevice(deviceBaseInfo.getDeviceId());
        if (device != null) {
            device.setPhotoUrl(deviceBaseInfo.getPhotoPath());
            device.setMac(deviceBaseInfo.getMac());
        }
    }

    public List<DeviceBaseInfo> getDeviceBaseInfos() {
        return deviceBaseInfos;
    }

    @Override
    public void createBy(DeviceInfoResponse response) {
        deviceBaseInfos = new ArrayList<>();
        List<DeviceInfoResponse.Body> bodys = response.body;
        // The list is already created above, so a null or empty body still leaves an empty list.
        if (bodys != null && bodys.size() != 0) {
            for (DeviceInfoResponse.Body body : bodys) {
                // Each body is mapped field by field. Any is_media value other than 0 sets media
                // to false.
                DeviceBaseInfo deviceInfo = new DeviceBaseInfo();
                deviceInfo.setDeviceId(body.device_id);
                deviceInfo.setPhotoPath(body.photo_path);
                deviceInfo.setProductMode(body.product_mode);
                deviceInfo.setFacPhone(body.fac_phone);
                deviceInfo.setFactoryName(body.fac_name);
                deviceInfo.setFactoryWebsite(body.fac_website);
                deviceInfo.setFactoryMallSite(body.fac_mallsite);
                deviceInfo.setFactoryLogoPath(body.fac_logopath);
                deviceInfo.setProductTypes(ProductType.handleDeviceProductCodeArg(body.class_code));
                deviceInfo.setSupportedNetSet(NetworkConfigureMethod.handleDeviceNetworkConfigure(body.sup_netset));
                //平台返回0->媒体
                deviceInfo.setMedia((body.is_media == 0) ? true : false);
                deviceInfo.setMac(body.mac);

                deviceBaseInfos.add(deviceInfo);
                // Called after the add, so the cache sees the already converted values, with
                // photo_path becoming the device's photo URL.
                updateDevInfo(deviceInfo);
            }
        }
    }
}
