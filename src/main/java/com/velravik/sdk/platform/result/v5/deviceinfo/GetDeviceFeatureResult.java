/*
 * Gives one DeviceFeatureInfo per response body, turning each device's comma-separated numeric
 * feature codes into a list of Feature constants through getFeatures. createBy runs once, from the
 * constructor, and keeps body order.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceFeatureInfo;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceFeatureResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * @hide
 */

public class GetDeviceFeatureResult extends PlatformApiResult<GetDeviceFeatureResponse> {

    /**
     * Empty, not null, when the body is null.
     */
    private List<DeviceFeatureInfo> infos;

    public GetDeviceFeatureResult(GetDeviceFeatureResponse response) {
        super(response);
        createBy(response);
    }

    /**
     * Splits on commas and looks each piece up with Feature.getFeature; "1,3" gives lookups for 1
     * and 3, in that order. Null or empty input gives an empty list. A piece that is not a plain
     * integer, such as " 3" with a space, makes Integer.parseInt throw NumberFormatException,
     * which ends createBy.
     */
    private List<Feature> getFeatures(String featureStr) {
        List<Feature> features = new ArrayList<>();
        if (!TextUtils.isEmpty(featureStr)) {
            String[] fs = featureStr.split(",");
            for (String f : fs) {
                features.add(Feature.getFeature(Integer.parseInt(f)));
            }
        }
        return features;
    }

    public List<DeviceFeatureInfo> getInfos() {
        return infos;
    }

    @Override
    public void createBy(GetDeviceFeatureResponse response) {
        infos = new ArrayList<>();
        List<GetDeviceFeatureResponse.Body> bodies = response.body;
        if (bodies != null) {
            for (GetDeviceFeatureResponse.Body body : bodies) {
                DeviceFeatureInfo info = new DeviceFeatureInfo();
                info.setDeviceId(body.device_id);
                info.setFeatures(getFeatures(body.device_feature));
                infos.add(info);
            }
        }
    }
}
