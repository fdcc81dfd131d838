/*
 * Builds ProductConfig pairs of device id and raw configuration JSON from the response, then
 * writes what that JSON declares onto the matching Device objects in DeviceCache. The JSON is read
 * as an object whose values are objects. Their hw_feature and sw_feature arrays of numeric ids
 * become Feature values, and other keys carry a fisheye radius, two audio sample rates and a list
 * of voice abilities. createBy fills productConfigs first, then applies hardware features, then
 * software features, then the remaining settings; each later step reads the list built first.
 * Building this result therefore changes cached devices as a side effect, and devices missing from
 * the cache are skipped.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import android.text.TextUtils;

import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetProductConfigResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * 设备产品的配置信息，目前主要是硬软件特征
 */

public class GetProductConfigResult extends PlatformApiResult<GetProductConfigResponse> {
    /**
     * Filled by createBy. getHwFeatures and getSwFeatures read it, so it must be set before they
     * are called.
     */
    public List<ProductConfig> productConfigs;

    public GetProductConfigResult(GetProductConfigResponse response) {
        super(response);
        createBy(response);
    }

    public List<ProductConfig> getProductConfigs() {
        return productConfigs;
    }

    @Override
    public void createBy(GetProductConfigResponse response) {
        // Reset on every createBy call, so the feature maps reflect only the current response.
        productConfigs = new ArrayList<>();
        List<GetProductConfigResponse.Body> bodies = response.body;
        if (bodies != null) {
            for (GetProductConfigResponse.Body b : bodies) {
                ProductConfig config = new ProductConfig();
                config.device_id = b.device_id;
                config.product_config = b.product_config;
                productConfigs.add(config);
            }

            // Maps each device id to its hardware features. A device id repeated in the body keeps
            // only the features from its last entry. An entry with an empty or unparseable config
            // maps to an empty list, which sets nothing below.
            Map<String, List<Feature>> hw = getHwFeatures();
            for (String deviceId : hw.keySet()) {
                Device device = DeviceCache.getInstance().getDevice(deviceId);
                if (device != null) {
                    List<Feature> features = hw.get(deviceId);
                    if (features != null) {
                        // G711A takes priority over PCM when both are listed. With neither, the
                        // playback data code is left as it was.
                        if (features.contains(Feature.AUDIO_CODE_G711A)) {
                            device.getAudioTrackExtendData().setDataCode(DataCode.G711A);
                        } else if (features.contains(Feature.AUDIO_CODE_PCM)) {
                            device.getAudioTrackExtendData().setDataCode(DataCode.PCM);
                        }

                        if (features.contains(Feature.TALK_CODE_G711A)) {
                            device.getAudioRecordExtendData().setDataCode(DataCode.G711A);
                        } else if (features.contains(Feature.TALK_CODE_PCM)) {
                            // A talk PCM feature selects PCM_NOT_CONVERT_G711A for the record
                            // side, unlike the plain PCM chosen on the playback side.
                            device.getAudioRecordExtendData().setDataCode(DataCode.PCM_NOT_CONVERT_G711A);
                        }
                        // Support flags are only ever switched on here. A feature missing from a
                        // later response does not clear a flag that was set earlier.
                        if (features.contains(Feature.SUPPORT_LED_SWITCH_CONTROL)) {
                            device.setSupportLedSwitchControl(true);
                        }
                        if (features.contains(Feature.SUPPORT_PORTRAIT_NEW)) {
                            device.setPortrait(true);
                        }
                        if (features.contains(Feature.SUPPORT_MOTION_TRACK_CONTROL)) {
                            device.setSupportMotionTrackControl(true);
                        }
                        if (features.contains(Feature.SUPPORT_CHECK_SDCARD_RECORD_PERIOD)) {
                            device.setSupportCheckSdcardRecordPeriod(true);
                        }
                        if (features.contains(Feature.SUPPORT_MULIT_SDCARD_RECORD_PLAN)) {
                            device.setSupportMulitSdcardRecordPlan(true);
                        }
                        if (features.contains(Feature.ENLARGE)) {
                            device.setSupportElecEnlarge(true);
                        }
                        if (features.contains(Feature.PSP)) {
                            device.setSupportPsp(true);
                        }
                        if (features.contains(Feature.SUPPORT_SECURITY_PLAN_CONTROL)) {
                            device.setSupportSecurityPlanControl(true);
                        }
                        if (features.contains(Feature.SUPPORT_DEV_WARNING_TONE_CONTROL)) {
                            device.setSupportDevWaringToneControl(true);
                        }
                        if (features.contains(Feature.SUPPORT_ICR_CONTROL)) {
                            device.setSupportIcr(true);
                        }
                        // Any one of the four PTZ direction features is enough to mark the device
                        // as PTZ-capable.
                        if (features.contains(Feature.SUPPORT_PTZ_DD) || features.contains(Feature.SUPPORT_PTZ_L_R)
                                || features.contains(Feature.SUPPORT_PTZ_L_R_U_D) || features.contains(Feature.SUPPORT_PTZ_U_D)) {
                            device.setSupportPtz(true);
                        }
                        if (features.contains(Feature.SUPPORT_GARAGEDOOR_NEW_ONE)
                                || features.contains(Feature.SUPPORT_GARAGEDOOR_NEW_TWO)) {
                            device.setNewGarage(true);
                        }
                    }
                }
            }
            // Same walk over the software features; only the upgrade method is derived from them.
            Map<String, List<Feature>> sw = getSwFeatures();
            for (String deviceId : sw.keySet()) {
                Device device = DeviceCache.getInstance().getDevice(deviceId);
                if (device != null) {
                    List<Feature> features = sw.get(deviceId);
                    if (features != null) {
                        // The three upgrade features are checked in order, giving 0, 1 or 2. A
                        // device listing several gets the first match, and with none the method is
                        // left unchanged.
                        if (features.contains(Feature.UPGRADE_VIDEO_PHONE2DEV)) {
                            device.setUpgradeMethod(0);//VideoPhone2Dev
                        } else if (features.contains(Feature.UPGRADE_VIDEO_PT2DEV_CANSPLIT)) {
                            device.setUpgradeMethod(1);//VideoPt2DevIndexUpgrade
                        } else if (features.contains(Feature.UPGRADE_VIDEO_PT2DEV_ATOM)) {
                            device.setUpgradeMethod(2);//VideoPt2DevAtomUpgrade
                        }
                    }
                }
            }

            // Runs for every list entry, so for a duplicated device id the settings from its last
            // entry are what remain on the device.
            List<ProductConfig> configList = getProductConfigs();
            for (ProductConfig config : configList) {
                fillProductConfig(config.device_id, config.product_config);
            }
        }
    }

    //设置了audio扩展数据
    private void fillProductConfig(String deviceId, String productConfig) {

        // A null or empty config does nothing. Text that fails to parse, or is not a JSON object,
        // returns quietly and leaves the device untouched.
        if (!TextUtils.isEmpty(productConfig)) {

            JsonObject object;
            try {
                object = new JsonParser().parse(productConfig).getAsJsonObject();
            } catch (Exception e) {
                return;
            }
            Set<Map.Entry<String, JsonElement>> configEntries = object.entrySet();
            if (configEntries == null) {
                return;
            }

            // Each top-level entry is written to the device in turn, so with several entries the
            // last one wins.
            Iterator<Map.Entry<String, JsonElement>> it = configEntries.iterator();
            while (it.hasNext()) {
                Map.Entry<String, JsonElement> ent = it.next();
                JsonElement json = ent.getValue();
                //解析json格式
                JsonObject configObject = json.getAsJsonObject();
                // Defaults are reset for each entry, so a key absent from an entry writes 0 for
                // the radius or 8000 for a sample rate over any earlier value. For example, if
                // entry A sets monitor_sampling_frequency to 16000 and entry B lacks it, the
                // device ends at 8000.
                int fisheyeCutRadius = 0;
                int monitorSamplingSampleRate = 8000;
                int talkbackSamplingrate = 8000;

                JsonElement cut_radius = configObject.get("fisheye_radius");
                if(cut_radius != null){
                    fisheyeCutRadius = cut_radius.getAsInt();
                }

                JsonElement monitorSampleRate = configObject.get("monitor_sampling_frequency");
                if(monitorSampleRate != null){
                    monitorSamplingSampleRate = monitorSampleRate.getAsInt();
                }

                JsonElement talkBackSampleRate = configObject.get("talkback_sampling_frequency");
                if(talkBackSampleRate != null){
                    talkbackSamplingrate = talkBackSampleRate.getAsInt();
                }


                // Stays null when the key is absent, and that null is still stored on the device,
                // replacing any earlier list.
                JsonElement voiceAbility = configObject.get("voice_ability");
                List<String> voiceAbilityList = null;
                if (voiceAbility != null) {
                    voiceAbilityList = new ArrayList<>();
                    JsonArray array = voiceAbility.getAsJsonArray();
                    for (int i = 0; i < array.size(); i++) {
                        JsonElement voiceAbilityItem = array.get(i);
                        voiceAbilityList.add(voiceAbilityItem.getAsString());
                    }
                }
                // Looked up per entry; a device missing from the cache gets nothing written.
                Device device = DeviceCache.getInstance().getDevice(deviceId);
                if (device != null) {
                    device.setVoiceAbilityList(voiceAbilityList);
                    device.setFisheyeCutRadius(fisheyeCutRadius);
                    device.getAudioTrackExtendData().setSampleRate(monitorSamplingSampleRate);
                    device.getAudioRecordExtendData().setSampleRate(talkbackSamplingrate);
                }
            }
        }
    }

    /**
     * Reparses every entry of productConfigs on each call and never returns null.
     */
    public Map<String, List<Feature>> getHwFeatures() {
        Map<String, List<Feature>> map = new HashMap<>();
        if (productConfigs != null) {
            for (ProductConfig config : productConfigs) {
                List<Feature> features = parseHwProductFeature(config.product_config);
                map.put(config.device_id, features);
            }
        }
        return map;
    }

    /**
     * Same as getHwFeatures, but reads the sw_feature arrays.
     */
    public Map<String, List<Feature>> getSwFeatures() {
        Map<String, List<Feature>> map = new HashMap<>();
        if (productConfigs != null) {
            for (ProductConfig config : productConfigs) {
                List<Feature> features = parseSwProductFeature(config.product_config);
                map.put(config.device_id, features);
            }
        }
        return map;
    }

    /**
     * Collects the ids from the hw_feature array of every top-level entry into one list, so
     * duplicates across entries are kept. Returns an empty list for empty or unparseable text.
     */
    private List<Feature> parseHwProductFeature(String productConfig) {
        List<Feature> feats = new ArrayList<>();
        if (!TextUtils.isEmpty(productConfig)) {

            JsonObject object;
            try {
                object = new JsonParser().parse(productConfig).getAsJsonObject();
            } catch (Exception e) {
                return feats;
            }
            Set<Map.Entry<String, JsonElement>> configEntries = object.entrySet();
            if (configEntries == null) {
                return feats;
            }

            Iterator<Map.Entry<String, JsonElement>> it = configEntries.iterator();
            while (it.hasNext()) {
                Map.Entry<String, JsonElement> ent = it.next();
                JsonElement json = ent.getValue();
                //解析json格式
                JsonObject configObject = json.getAsJsonObject();

                JsonElement features = configObject.get("hw_feature");
                if (features != null) {
                    JsonArray array = features.getAsJsonArray();
                    if (array != null) {
                        for (int i = 0; i < array.size(); i++) {
                            JsonElement featureID = array.get(i);
                            // Each element is read as an int and mapped through
                            // Feature.getFeature. Ids it maps to null are dropped, so unknown ids
                            // are ignored.
                            Feature feature = Feature.getFeature(featureID.getAsInt());
                            if (feature != null) {
                                feats.add(feature);
                            }
                        }
                    }
                }
            }
        }
        return feats;
    }

    /**
     * Mirrors parseHwProductFeature; the two differ only in reading sw_feature instead of
     * hw_feature.
     */
    private List<Feature> parseSwProductFeature(String productConfig) {
        List<Feature> feats = new ArrayList<>();
        if (!TextUtils.isEmpty(productConfig)) {

            JsonObject object;
            try {
                object = new JsonParser().parse(productConfig).getAsJsonObject();
            } catch (Exception e) {
                return feats;
            }
            Set<Map.Entry<String, JsonElement>> configEntries = object.entrySet();
            if (configEntries == null) {
                return feats;
            }

            Iterator<Map.Entry<String, JsonElement>> it = configEntries.iterator();
            while (it.hasNext()) {
                Map.Entry<String, JsonElement> ent = it.next();
                JsonElement json = ent.getValue();
                //解析json格式
                JsonObject configObject = json.getAsJsonObject();

                JsonElement features = configObject.get("sw_feature");
                if (features != null) {
                    JsonArray array = features.getAsJsonArray();
                    if (array != null) {
                        for (int i = 0; i < array.size(); i++) {
                            JsonElement featureID = array.get(i);
                            Feature feature = Feature.getFeature(featureID.getAsInt());
                            if (feature != null) {
                                feats.add(feature);
                            }
                        }
                    }
                }
            }
        }
        return feats;
    }

    /**
     * Both fields come from the response unchanged. product_config is the raw JSON text that the
     * parsers above read.
     */
    public static class ProductConfig {
        public String device_id;
        public String product_config;

        /**
         * Prints both fields; a null field prints as "null".
         */
        @Override
        public String toString() {
            return "[ProductConfig: " +
                    "deviceId = " + device_id + "; " +
                    "productConfig = " + product_config + "]";
        }
    }

}
