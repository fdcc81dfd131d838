/*
 * Builds, for each device, the list of features it supports from the V3 feature response. Each
 * body item's device_feature is a comma-separated string of integer codes, which getFeatures
 * splits and maps through Feature.getFeature.
 */
package com.velravik.sdk.platform.result.deviceinfo.v3;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceFeatureInfo;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceFeatureResponseV3;

import java.util.ArrayList;
import java.util.List;

public class DeviceFeatureResultV3 extends PlatformApiResult<DeviceFeatureResponseV3> {

    private List<DeviceFeatureInfo> infos;

    public DeviceFeatureResultV3(DeviceFeatureResponseV3 response) {
        super(response);
    }

    /**
     * For example, "1,4" gives two features, for codes 1 and 4, while null or empty gives an empty
     * list. Any part that is not a plain integer, such as " 4" with a space, makes parseInt throw
     * NumberFormatException.
     */
    private List<Feature> getFeatures(String featureString) {
        List<Feature> features = new ArrayList<>();
        if (!TextUtils.isEmpty(featureString)) {
            String[] array = featureString.split(",");
            for (String f : array) {
                features.add(Feature.getFeature(Integer.parseInt(f)));
            }
        }
        return features;
    }

    /**
     * 表示某设备支持哪些功能
     */
    public List<DeviceFeatureInfo> getDeviceFeatureInfoList() {
        return infos;
    }

    @Override
    public void createBy(DeviceFeatureResponseV3 response) {
        // Reset on each call; a null body leaves an empty list, and before createBy runs the
        // getter returns null.
        infos = new ArrayList<>();
        List<DeviceFeatureResponseV3.Body> list = response.body;
        if (list != null) {
            for (DeviceFeatureResponseV3.Body body : list) {
                DeviceFeatureInfo info = new DeviceFeatureInfo();
                info.setDeviceId(body.device_id);
                info.setFeatures(getFeatures(body.device_feature));
                infos.add(info);
            }
        }
    }
}
