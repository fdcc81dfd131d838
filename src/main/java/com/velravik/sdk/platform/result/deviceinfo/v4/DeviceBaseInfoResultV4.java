/*
 * Turns a V4 device base-info response into DeviceBaseInfo entries, copying factory, photo, MAC
 * and serial data and decoding product types and supported network setups. While building each
 * entry, createBy also pushes its photo path and MAC into the matching Device held in DeviceCache,
 * so parsing this result changes shared cached state as a side effect. getDeviceBaseInfoList
 * returns the list built by the most recent createBy.
 */
package com.velravik.sdk.platform.result.deviceinfo.v4;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.NetworkConfigureMethod;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceBaseInfoResponseV4;

import java.util.ArrayList;
import java.util.List;

public class DeviceBaseInfoResultV4 extends PlatformApiResult<DeviceBaseInfoResponseV4>{

    /**
     * Null until createBy runs; an empty list when the response body is null.
     */
    private List<DeviceBaseInfo> infos;

    public DeviceBaseInfoResultV4(DeviceBaseInfoResponseV4 result) {
        super(result);
    }

    public List<DeviceBaseInfo> getDeviceBaseInfoList() {
        return infos;
    }

    @Override
    public void createBy(DeviceBaseInfoResponseV4 result) {

        // Rebuilt on each call, so entries from an earlier createBy are dropped.
        infos = new ArrayList<>();

        List<DeviceBaseInfoResponseV4.Body> item = result.body;
        if (item != null){
            for (DeviceBaseInfoResponseV4.Body info : item) {
                DeviceBaseInfo deviceBaseInfo = new DeviceBaseInfo();
                deviceBaseInfo.setDeviceId(info.device_id);
                deviceBaseInfo.setPhotoPath(info.photo_path);
                deviceBaseInfo.setProductMode(info.product_mode);
                deviceBaseInfo.setFactoryName(info.fac_name);
                deviceBaseInfo.setFactoryWebsite(info.fac_website);
                deviceBaseInfo.setFactoryMallSite(info.fac_mallsite);
                deviceBaseInfo.setFactoryLogoPath(info.fac_logopath);
                deviceBaseInfo.setProductTypes(ProductType.handleDeviceProductCodeArg(info.class_code));
                deviceBaseInfo.setSupportedNetSet(NetworkConfigureMethod.handleDeviceNetworkConfigure(info.sup_netset));
                deviceBaseInfo.setMedia(info.is_media == 0);
                deviceBaseInfo.setMac(info.mac);
                deviceBaseInfo.setSn(info.sn);
                infos.add(deviceBaseInfo);

                // Runs after the entry is added, so a device id that is not in the cache leaves
                // the cache untouched while the entry is still listed.
                updateDevInfo(deviceBaseInfo);
            }
        }
    }

    private List<NetworkConfigureMethod> supportedNetworks(List<Integer> sup_netset) {
        List<NetworkConfigureMethod> list = new ArrayList<>();
        if (sup_netset != null) {
            for (int netSet : sup_netset) {
                list.add(NetworkConfigureMethod.getNetworkConfigureMethod(netSet));
            }
        }
        return list;
    }

    /**
     * Looks the device up by id in the DeviceCache singleton and overwrites only its photo URL and
     * MAC; the cached device's other fields keep their values.
     */
    private void updateDevInfo(DeviceBaseInfo info) {
        if (info == null) {
            return;
        }
        Device dev = DeviceCache.getInstance().getDevice(info.getDeviceId());
        if (dev != null) {
            dev.setPhotoUrl(info.getPhotoPath());
            dev.setMac(info.getMac());
        }
    }

}
