/*
 * Turns a V4 device feature response into DeviceFeatureInfo entries, one per body element. Each
 * element's comma-separated feature string is split and mapped code by code to Feature values.
 * getDeviceFeatureInfoList returns the list from the most recent createBy.
 */
package com.velravik.sdk.platform.result.deviceinfo.v4;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceFeatureInfo;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceFeatureResponseV4;

import java.util.ArrayList;
import java.util.List;

public class DeviceFeatureResultV4 extends PlatformApiResult<DeviceFeatureResponseV4> {

    private List<DeviceFeatureInfo> infos;

    public DeviceFeatureResultV4(DeviceFeatureResponseV4 result) {
        super(result);
    }

    public List<DeviceFeatureInfo> getDeviceFeatureInfoList() {
        return infos;
    }

    @Override
    public void createBy(DeviceFeatureResponseV4 result) {

        // Replaced on each call; an empty list when the body is null.
        infos = new ArrayList<>();

        List<DeviceFeatureResponseV4.Body> item = result.body;
        if (item != null){
            for (DeviceFeatureResponseV4.Body info : item) {
                DeviceFeatureInfo deviceFeatureInfo = new DeviceFeatureInfo();
                deviceFeatureInfo.setDeviceId(info.device_id);
                deviceFeatureInfo.setFeatures(getFeatures(info.device_feature));
                infos.add(deviceFeatureInfo);
            }
        }
    }

    /**
     * Null or empty input gives an empty list, and "3,7" yields two Features in that order. A
     * token that is not a plain integer, such as " 7" from "3, 7", makes Integer.parseInt throw
     * NumberFormatException, which propagates out of createBy.
     */
    private List<Feature> getFeatures(String device_feature) {
        List<Feature> list = new ArrayList<>();
        if (!TextUtils.isEmpty(device_feature)) {
            String[] sst = device_feature.split(",");
            for (String ss : sst) {
                list.add(Feature.getFeature(Integer.parseInt(ss)));
            }
        }
        return list;
    }

}
