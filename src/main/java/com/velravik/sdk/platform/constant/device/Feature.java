/*
 * Turns the comma-separated numeric capability codes reported for a device into a set of feature
 * constants. handlerDeviceFeatures splits the string, parses each piece and hands it to
 * getFeature, which maps a single code to a constant or null. Unknown and unparsable codes are
 * dropped, so the caller gets only recognized features. Codes for the NVR and DVR variants are
 * folded into three combined constants whose own numbers sit above 1000000. As a result, the set
 * never holds a separate NVR or DVR entry for those layout codes.
 */
package com.velravik.sdk.platform.constant.device;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public enum Feature {

    CENTRE_CONTROL(8195), /* 是否是中控 */
    SUPPORT_LANDSCAPE(4136), /* 是否支持横立竖放 */
    SUPPORT_PORTRAIT(4137), /* 是否支持全景 */
    SUPPORT_SUSPEND(8197), /* 是否支持悬停，对于中控，控制电池电量等耗电挡位 */
    FISH_EYE(4139), /* 是否是鱼眼 */
    FISH_EYE_EXTERNAL(4147), /* 是否是外置鱼眼 */
    ZOOM(4110), /* 是否放大 */
    ENLARGE(4111), /* 是否缩小 */
    PSP(4138), /* 是否支持画中画 */
    /**
     * The NVR and DVR variants of each layout code stay listed so getFeature can compare against
     * their numbers, but it returns the combined constant instead.
     */
    NVR_TYPE_NO_MULTI_CHAN(4140),
    DVR_TYPE_NO_MULTI_CHAN(4141),
    /**
     * getFeature has no branch for 1000001, 1000002 or 1000003 themselves; these constants come
     * only from their paired codes, e.g. 4140 or 4141 yields DVR_OR_NVR_NO_MULTI_CHAN.
     */
    DVR_OR_NVR_NO_MULTI_CHAN(1000001),
    NVR_TYPE_MULTI_CHAN(4142),
    DVR_TYPE_MULTI_CHAN(4143),
    DVR_OR_NVR_TYPE_MULTI_CHAN(1000002),
    NVR_TYPE_SPLIT(4144),
    DVR_TYPE_SPLIT(4145),
    DVR_OR_NVR_TYPE_SPLIT(1000003),
    SINGLE_CONN(4148), /* 单路音视频连接 */
    TRANSMISSION_ADV(8201),
    SUPPORT_ONE_WAY_TALK(4146), /* 是否支持单向对讲 */
    SUPPORT_TWO_WAY_TALK(4121), /* 是否支持双向对讲 */
    SUPPORT_SD(4112), /* 是否支持SD卡 */
    SUPPORT_MIC(4113), /* 是否有麦克风 */
    SUPPORT_SPEAKER(4114), /* 是否支持扬声器 */
    SUPPORT_BATTERY(4097), /* 是否有电池 */
    SUPPORT_PIR(4099), /* 是否有红外 */
    SUPPORT_PTZ_L_R(4105), /* 云台-左右 */
    SUPPORT_PTZ_U_D(4106), /* 云台-上下 */
    SUPPORT_PTZ_L_R_U_D(4107), /* 云台-左右+上下 */
    SUPPORT_PTZ_DD(4108), /* 云台-DD */
    SUPPORT_CLOUD_STORAGE(8193), /* 是否支持云存储 */
    SUPPORT_UPGRADE(8196), /* 是否支持升级 */
    SUPPORT_DETECTION_MOTION(4150), /* 是否支持动检 */
    SUPPORT_DETECTION_VOICE(4149), /* 是否支持声检 */
    EAPIL_720_FISH_EYE(4151), /* 是否是720的鱼眼 */
    AUDIO_CODE_G711A(4157), /* 音频编码方式支持G711A */
    AUDIO_CODE_PCM(4160), /* 音频编码方式支持PCM */
    TALK_CODE_G711A(4174), /* 对讲码率G711A */
    TALK_CODE_PCM(4177), /* 对讲码率PCM */
    SUPPORT_LED_SWITCH_CONTROL(4186), /* 是否支持灯开关控制 */
    UPGRADE_VIDEO_PT2DEV_CANSPLIT(8200), /* 是否支持PT升级，可分离设备 */
    UPGRADE_VIDEO_PT2DEV_ATOM(8202), /* 是否支持PT升级，原子设备 */
    UPGRADE_VIDEO_PHONE2DEV(8203), /* 是否支持手机升级设备 */
    SUPPORT_MOTION_TRACK_CONTROL(4187), /* 是否支持是否需要设备参与位置计算 */
    SUPPORT_CHECK_SDCARD_RECORD_PERIOD(4188), /* 是否支持设备端查询录像计划 */
    SUPPORT_MULIT_SDCARD_RECORD_PLAN(4189), /* 设备端是否只支持单条sd卡录像计划 */
    SUPPORT_SECURITY_PLAN_CONTROL(4190), /* 是否支持布防计划控制 */
    SUPPORT_DEV_WARNING_TONE_CONTROL(4191), /* 是否支持铃声 */
    SUPPORT_ICR_CONTROL(4192), /* 是否支持日夜模式 */
    SUPPORT_FLOOD_LIGHT(4194), /* 是否支持泛光灯 */
    SUPPORT_PORTRAIT_NEW(4195),/* 新协议的支持全景 */
    SUPPORT_GARAGEDOOR_NEW_ONE(4204) ,/*门磁一代,有电池电量属性*/
    SUPPORT_GARAGEDOOR_NEW_TWO(4205) ,/*门磁二代,有电池百分比属性*/
    ;

    /**
     * Numeric code as reported for the device and returned by getNum; for the three combined
     * constants it is one of the values above 1000000.
     */
    private int num;

    private Feature(int num) {
        this.num = num;
    }

    /**
     * Walks a chain of equality checks and returns the first match, or null when none matches. The
     * paired checks collapse the layout codes: 4141 or 4140 returns DVR_OR_NVR_NO_MULTI_CHAN, 4143
     * or 4142 returns DVR_OR_NVR_TYPE_MULTI_CHAN, and 4145 or 4144 returns DVR_OR_NVR_TYPE_SPLIT.
     * A newly added constant also needs a branch here, or its code will map to null.
     */
    public static Feature getFeature(int num) {
        if (num == CENTRE_CONTROL.num) {
            return CENTRE_CONTROL;
        } else if (num == SUPPORT_PORTRAIT.num) {
            return SUPPORT_PORTRAIT;
        } else if (num == SUPPORT_SUSPEND.num) {
            return SUPPORT_SUSPEND;
        } else if (num == FISH_EYE.num) {
            return FISH_EYE;
        } else if (num == FISH_EYE_EXTERNAL.num) {
            return FISH_EYE_EXTERNAL;
        } else if (num == ZOOM.num) {
            return ZOOM;
        } else if (num == ENLARGE.num) {
            return ENLARGE;
        } else if (num == PSP.num) {
            return PSP;
        } else if (num == DVR_TYPE_NO_MULTI_CHAN.num || num == NVR_TYPE_NO_MULTI_CHAN.num) {
            return DVR_OR_NVR_NO_MULTI_CHAN;   //DVR | NVR, 1-16路(含) 的设备，使用纵列显示
        } else if (num == DVR_TYPE_MULTI_CHAN.num || num == NVR_TYPE_MULTI_CHAN.num) {
            return DVR_OR_NVR_TYPE_MULTI_CHAN;  //DVR | NVR，1-16路以上的设备，使用网格显示
        } else if (num == DVR_TYPE_SPLIT.num || num == NVR_TYPE_SPLIT.num) {
            return DVR_OR_NVR_TYPE_SPLIT;   //DVR | NVR,1-16路以上的设备，使用分屏显示
        } else if (num == SINGLE_CONN.num) {
            return SINGLE_CONN;
        } else if (num == TRANSMISSION_ADV.num) {
            return TRANSMISSION_ADV;
        } else if (num == SUPPORT_ONE_WAY_TALK.num) {
            return SUPPORT_ONE_WAY_TALK;
        } else if (num == SUPPORT_TWO_WAY_TALK.num) {
            return SUPPORT_TWO_WAY_TALK;
        } else if (num == SUPPORT_MIC.num) {
            return SUPPORT_MIC;
        } else if (num == SUPPORT_SPEAKER.num) {
            return SUPPORT_SPEAKER;
        } else if (num == SUPPORT_BATTERY.num) {
            return SUPPORT_BATTERY;
        } else if (num == SUPPORT_SD.num) {
            return SUPPORT_SD;
        } else if (num == SUPPORT_PIR.num) {
            return SUPPORT_PIR;
        } else if (num == SUPPORT_PTZ_L_R.num) {
            return SUPPORT_PTZ_L_R;
        } else if (num == SUPPORT_PTZ_L_R_U_D.num) {
            return SUPPORT_PTZ_L_R_U_D;
        } else if (num == SUPPORT_PTZ_DD.num) {
            return SUPPORT_PTZ_DD;
        } else if (num == SUPPORT_PTZ_U_D.num) {
            return SUPPORT_PTZ_U_D;
        } else if (num == SUPPORT_UPGRADE.num) {
            return SUPPORT_UPGRADE;
        } else if (num == SUPPORT_CLOUD_STORAGE.num) {
            return SUPPORT_CLOUD_STORAGE;
        } else if (num == SUPPORT_DETECTION_MOTION.num) {
            return SUPPORT_DETECTION_MOTION;
        } else if (num == SUPPORT_DETECTION_VOICE.num) {
            return SUPPORT_DETECTION_VOICE;
        } else if (num == EAPIL_720_FISH_EYE.num) {
            return EAPIL_720_FISH_EYE;
        } else if (num == AUDIO_CODE_G711A.num) {
            return AUDIO_CODE_G711A;
        } else if (num == AUDIO_CODE_PCM.num) {
            return AUDIO_CODE_PCM;
        } else if (num == TALK_CODE_G711A.num) {
            return TALK_CODE_G711A;
        } else if (num == TALK_CODE_PCM.num) {
            return TALK_CODE_PCM;
        } else if (num == SUPPORT_LED_SWITCH_CONTROL.num) {
            return SUPPORT_LED_SWITCH_CONTROL;
        } else if (num == UPGRADE_VIDEO_PT2DEV_CANSPLIT.num) {
            return UPGRADE_VIDEO_PT2DEV_CANSPLIT;
        } else if (num == UPGRADE_VIDEO_PT2DEV_ATOM.num) {
            return UPGRADE_VIDEO_PT2DEV_ATOM;
        } else if (num == UPGRADE_VIDEO_PHONE2DEV.num) {
            return UPGRADE_VIDEO_PHONE2DEV;
        } else if (num == SUPPORT_MOTION_TRACK_CONTROL.num) {
            return SUPPORT_MOTION_TRACK_CONTROL;
        } else if (num == SUPPORT_CHECK_SDCARD_RECORD_PERIOD.num) {
            return SUPPORT_CHECK_SDCARD_RECORD_PERIOD;
        } else if (num == SUPPORT_MULIT_SDCARD_RECORD_PLAN.num) {
            return SUPPORT_MULIT_SDCARD_RECORD_PLAN;
        } else if (num == SUPPORT_SECURITY_PLAN_CONTROL.num) {
            return SUPPORT_SECURITY_PLAN_CONTROL;
        } else if (num == SUPPORT_DEV_WARNING_TONE_CONTROL.num) {
            return SUPPORT_DEV_WARNING_TONE_CONTROL;
        } else if (num == SUPPORT_ICR_CONTROL.num) {
            return SUPPORT_ICR_CONTROL;
        } else if (num == SUPPORT_PORTRAIT_NEW.num) {
            return SUPPORT_PORTRAIT_NEW;
        } else if (num == SUPPORT_FLOOD_LIGHT.num) {
            return SUPPORT_FLOOD_LIGHT;
        }  else if (num == SUPPORT_GARAGEDOOR_NEW_ONE.num) {
            return SUPPORT_GARAGEDOOR_NEW_ONE;
        }  else if (num == SUPPORT_GARAGEDOOR_NEW_TWO.num) {
            return SUPPORT_GARAGEDOOR_NEW_TWO;
        }
        return null;
    }


    /**
     * Parses a comma-separated code list such as "4112,4140,abc" into a set. Here 4112 gives
     * SUPPORT_SD and 4140 gives DVR_OR_NVR_NO_MULTI_CHAN, while abc throws NumberFormatException,
     * which is printed and skipped. A null or empty string returns an empty set, never null.
     */
    public static Set<Feature> handlerDeviceFeatures(String feature) {
        // A HashSet drops duplicates, so "4140,4141" yields a single DVR_OR_NVR_NO_MULTI_CHAN
        // entry; iteration order does not follow the input order.
        Set<Feature> deviceFeatures = new HashSet<>();
        if (!TextUtils.isEmpty(feature)) {
            // A string without a comma is parsed as one code in the else branch, which gives the
            // same result as a one-element split.
            if (feature.contains(",")) {
                // split drops trailing empty strings, but an empty middle piece from "4112,,4113"
                // still reaches parseInt and is printed and skipped; spaces are not trimmed, so "
                // 4113" fails the same way.
                String[] features = feature.split(",");
                if (features != null) {
                    for (String s : features) {
                        // Each code gets its own try, so one bad piece does not stop the rest of
                        // the list from being read.
                        try{
                            Feature f = Feature.getFeature(Integer.parseInt(s));
                            // Codes that parse but are unknown come back null and are left out
                            // rather than added.
                            if (f != null) {
                                deviceFeatures.add(f);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }
            } else {
                try{
                    Feature f = Feature.getFeature(Integer.parseInt(feature));
                    if (f != null) {
                        deviceFeatures.add(f);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        return deviceFeatures;
    }

    public int getNum() {
        return num;
    }
}
