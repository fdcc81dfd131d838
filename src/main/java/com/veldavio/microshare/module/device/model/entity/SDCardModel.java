/*
 * Parses SD-card recording settings and card status from device JSON into one model. Two parsers
 * fill the same fields from two key spellings. jsonToModel reads names such as sdcard_status and
 * sdcard_remainsize, and jsonToModelDN reads names such as record_sd_status and sdfree. Both give
 * record_sd_status_v1 the same fallback 110 that the constructor sets, so the field holds 110
 * whenever the device omits that key.
 */
package com.veldavio.microshare.module.device.model.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.camera.CommonUtil;

public class SDCardModel {

    private int recordAudio;

    private int recordCover;

    private int recordStream;
    private int sdcardFreeSize;

    private int sdcardStatus;

    private int sdcardTotalSize;

    private int timeScheduleEnable;

    private int record_sd_status_v1;

    /**
     * recordStream would already be 0 by Java default. The value 110 matches the parsers' fallback
     * for record_sd_status_v1, so an unparsed model agrees with a parsed one whose JSON lacks that
     * key.
     */
    public SDCardModel() {
        this.recordStream = 0;
        this.record_sd_status_v1 = 110;
    }

    public static SDCardModel jsonToModel(String strJson) {
        SDCardModel model = new SDCardModel();
        JSONObject obj = JSON.parseObject(strJson);
        // getIntValue yields 0 for a missing key, and these calls sit outside any try. A
        // non-numeric value here therefore throws out of the parser, and no model is returned.
        model.setRecordCover(obj.getIntValue("record_cover"));
        model.setRecordAudio(obj.getIntValue("record_audio"));
        model.setTimeScheduleEnable(obj.getIntValue("time_schedule_enable"));
        model.setSdcardStatus(obj.getIntValue("sdcard_status"));
        model.setSdcardTotalSize(obj.getIntValue("sdcard_totalsize"));
        model.setRecordStream(obj.getIntValue("record_stream"));
        // Only the free size has a conversion fallback. An unconvertible value sets it to -1
        // instead of aborting, which keeps it apart from a missing key, which gives 0.
        try {
            int freesize = obj.getIntValue("sdcard_remainsize");
            model.setSdcardFreeSize(freesize);
        } catch (Exception e) {
            model.setSdcardFreeSize(-1);
        }
        int sdV1 = 110;
        try {
            // A missing key, an explicit -100 or a conversion failure is replaced with 110.
            Integer rawV1 = obj.getInteger("record_sd_status_v1");
            // Unlike getIntValue, getInteger returns null for a missing key, so the null check
            // must come before the value is unboxed into sdV1.
            sdV1 = rawV1 != null ? rawV1 : 110;
            // This log records the value before the -100 substitution below. A logged -100 is
            // still stored as 110.
            CommonUtil.logInternal(1, "SHIXSD Record_sd_status_v1 1:" + sdV1);
            if (sdV1 == -100) {
                sdV1 = 110;
            }
        } catch (Exception e2) {
            sdV1 = 110;
            CommonUtil.logInternal(1, "SHIXSD Record_sd_status_v1 2:" + sdV1);
        }
        model.setRecord_sd_status_v1(sdV1);
        return model;
    }

    public static SDCardModel jsonToModelDN(String strJson) {
        SDCardModel model = new SDCardModel();
        JSONObject obj = JSON.parseObject(strJson);
        model.setRecordCover(obj.getIntValue("record_cover_enable"));
        model.setRecordAudio(obj.getIntValue("record_audio"));
        model.setTimeScheduleEnable(obj.getIntValue("record_time_enable"));
        model.setSdcardStatus(obj.getIntValue("record_sd_status"));
        model.setSdcardTotalSize(obj.getIntValue("sdtotal"));
        model.setRecordStream(obj.getIntValue("recordstream"));
        // sdfree is read without a try, so unlike jsonToModel an unconvertible value throws here
        // instead of giving -1.
        model.setSdcardFreeSize(obj.getIntValue("sdfree"));
        // As in jsonToModel, a missing key or a conversion error yields 110.
        int sdV1 = 110;
        try {
            Integer rawV1 = obj.getInteger("record_sd_status_v1");
            // This parser has no -100 substitution, so a -100 from the device is stored as it is.
            sdV1 = rawV1 != null ? rawV1 : 110;
        } catch (Exception e) {
            sdV1 = 110;
        }
        model.setRecord_sd_status_v1(sdV1);
        return model;
    }

    public int getRecordAudio() {
        return this.recordAudio;
    }

    public int getRecordCover() {
        return this.recordCover;
    }

    public int getRecordStream() {
        return this.recordStream;
    }

    public int getRecord_sd_status_v1() {
        return this.record_sd_status_v1;
    }

    public int getSdcardFreeSize() {
        return this.sdcardFreeSize;
    }

    public int getSdcardStatus() {
        return this.sdcardStatus;
    }

    public int getSdcardTotalSize() {
        return this.sdcardTotalSize;
    }

    public int getTimeScheduleEnable() {
        return this.timeScheduleEnable;
    }

    public void setRecordAudio(int recordAudio) {
        this.recordAudio = recordAudio;
    }

    public void setRecordCover(int recordCover) {
        this.recordCover = recordCover;
    }

    public void setRecordStream(int recordStream) {
        this.recordStream = recordStream;
    }

    public void setRecord_sd_status_v1(int record_sd_status_v1) {
        this.record_sd_status_v1 = record_sd_status_v1;
    }

    public void setSdcardFreeSize(int sdcardFreeSize) {
        this.sdcardFreeSize = sdcardFreeSize;
    }

    public void setSdcardStatus(int sdcardStatus) {
        this.sdcardStatus = sdcardStatus;
    }

    public void setSdcardTotalSize(int sdcardTotalSize) {
        this.sdcardTotalSize = sdcardTotalSize;
    }

    public void setTimeScheduleEnable(int timeScheduleEnable) {
        this.timeScheduleEnable = timeScheduleEnable;
    }
}
