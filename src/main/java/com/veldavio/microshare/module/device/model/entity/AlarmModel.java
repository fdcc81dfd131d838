/*
 * Holds a device's alarm settings as integer flags and levels, converting them to and from the
 * device's snake_case JSON keys. jsonToModel reads 15 keys, and any missing key becomes 0.
 * motion_sensitivity is the exception: when it is 0 or absent, it becomes 5. toJson writes those
 * 15 keys plus 21 schedule keys fixed at -1. A model read with jsonToModel and written with toJson
 * therefore loses any schedule values the device sent.
 */
package com.veldavio.microshare.module.device.model.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class AlarmModel {
    private int motionArmedEnable;      //移动侦测
    /**
     * Defaults to 5 for a new object, and jsonToModel also falls back to 5 when the JSON gives 0.
     */
    private int motionSensitivity = 5;
    private int inputArmedEnable;       //IO 报警
    private int ioInLevel;              //IO 触发方式
    private int ioLinkageEnable;        //IO联动
    private int ioOutLevel;             //IO输出方式
    private int alarmPresetsit;         //报警预置位
    private int mailEnable;             //邮件通知
    private int uploadImgEnable;        //上传图片
    private int alarmVideoEnable;       //报警视频
    private int uploadImgNum;           //上传图片数量
    /**
     * Neither jsonToModel nor toJson touches this field, so it changes only through its setter.
     */
    private int audioArmedEnable;       //声音报警
    /**
     * Filled from and written to the "alarm_audio" key.
     */
    private int audioSensitivity;       //声音触发布防
    private int alarmTemp;
    private int scheduleEnable;         //布防时间
    /**
     * The 21 scheduleDayN fields (Sun to Sat, slots 0 to 2) are set only through setters.
     * jsonToModel does not read them and toJson does not write them.
     */
    private int scheduleSun0;
    private int scheduleSun1;
    private int scheduleSun2;
    private int scheduleMon0;
    private int scheduleMon1;
    private int scheduleMon2;
    private int scheduleTue0;
    private int scheduleTue1;
    private int scheduleTue2;
    private int scheduleWed0;
    private int scheduleWed1;
    private int scheduleWed2;
    private int scheduleThu0;
    private int scheduleThu1;
    private int scheduleThu2;
    private int scheduleFri0;
    private int scheduleFri1;
    private int scheduleFri2;
    private int scheduleSat0;
    private int scheduleSat1;
    private int scheduleSat2;

    private int pirEnable;

    /**
     * Each key maps to one setter. The JSON names differ from the field names: "snapshot" feeds
     * uploadImgEnable, "record" feeds alarmVideoEnable, "upload_interval" feeds uploadImgNum and
     * "iolinkage_level" feeds ioOutLevel. getIntValue yields 0 for an absent key, so partial JSON
     * never fails here; it just zeroes those settings.
     */
    public static AlarmModel jsonToModel(String jsonArmMode) {
        AlarmModel armModel = new AlarmModel();
        JSONObject jsonArm = JSON.parseObject(jsonArmMode);
        armModel.setMotionArmedEnable(jsonArm.getIntValue("motion_armed"));
        armModel.setInputArmedEnable(jsonArm.getIntValue("input_armed"));
        armModel.setIoInLevel(jsonArm.getIntValue("ioin_level"));
        armModel.setIoLinkageEnable(jsonArm.getIntValue("iolinkage"));
        armModel.setIoOutLevel(jsonArm.getIntValue("iolinkage_level"));
        armModel.setAlarmPresetsit(jsonArm.getIntValue("alarmpresetsit"));
        armModel.setMailEnable(jsonArm.getIntValue("mail"));
        armModel.setUploadImgEnable(jsonArm.getIntValue("snapshot"));
        armModel.setAlarmVideoEnable(jsonArm.getIntValue("record"));
        armModel.setUploadImgNum(jsonArm.getIntValue("upload_interval"));
        armModel.setAudioSensitivity(jsonArm.getIntValue("alarm_audio"));
        armModel.setAlarmTemp(jsonArm.getIntValue("alarm_temp"));
        armModel.setScheduleEnable(jsonArm.getIntValue("schedule_enable"));
        armModel.setPirEnable(jsonArm.getIntValue("pirenable"));
        //移动侦测
        if (jsonArm.getIntValue("motion_sensitivity") == 0) {
            armModel.setMotionSensitivity(5);
        } else {
            armModel.setMotionSensitivity(jsonArm.getIntValue("motion_sensitivity"));
        }
        return armModel;
    }

    /**
     * A null model gives an empty string instead of a JSON object, so callers sending the result
     * must handle "".
     */
    public static String toJson(AlarmModel armModel) {
        if (armModel == null) {
            return "";
        }
        // The map holds boxed Integers. Every value comes from an int getter or a literal, so none
        // is null and every key appears in the output.
        Map<String, Integer> parames = new HashMap<String, Integer>();
        parames.put("motion_armed", armModel.getMotionArmedEnable());
        // The sensitivity is written as stored. A 0 set through setMotionSensitivity goes out as
        // 0, unlike the parse path, which turns 0 into 5.
        parames.put("motion_sensitivity", armModel.getMotionSensitivity());
        parames.put("pirenable", armModel.getPirEnable());
        parames.put("input_armed", armModel.getInputArmedEnable());
        parames.put("ioin_level", armModel.getIoInLevel());
        parames.put("iolinkage", armModel.getIoLinkageEnable());
        parames.put("iolinkage_level", armModel.getIoOutLevel());
        parames.put("alarmpresetsit", armModel.getAlarmPresetsit());
        parames.put("mail", armModel.getMailEnable());
        parames.put("snapshot", armModel.getUploadImgEnable());
        parames.put("record", armModel.getAlarmVideoEnable());
        parames.put("upload_interval", armModel.getUploadImgNum());
        parames.put("alarm_audio", armModel.getAudioSensitivity());
        parames.put("alarm_temp", armModel.getAlarmTemp());
        // schedule_enable is written from the model, but the per-slot schedule values below are
        // not.
        parames.put("schedule_enable", armModel.getScheduleEnable());
        // All 21 schedule slots are sent as -1, whatever the scheduleDayN fields hold. Those
        // fields have no effect on the JSON.
        parames.put("schedule_sun_0", -1);
        parames.put("schedule_sun_1", -1);
        parames.put("schedule_sun_2", -1);
        parames.put("schedule_mon_0", -1);
        parames.put("schedule_mon_1", -1);
        parames.put("schedule_mon_2", -1);
        parames.put("schedule_tue_0", -1);
        parames.put("schedule_tue_1", -1);
        parames.put("schedule_tue_2", -1);
        parames.put("schedule_wed_0", -1);
        parames.put("schedule_wed_1", -1);
        parames.put("schedule_wed_2", -1);
        parames.put("schedule_thu_0", -1);
        parames.put("schedule_thu_1", -1);
        parames.put("schedule_thu_2", -1);
        parames.put("schedule_fri_0", -1);
        parames.put("schedule_fri_1", -1);
        parames.put("schedule_fri_2", -1);
        parames.put("schedule_sat_0", -1);
        parames.put("schedule_sat_1", -1);
        parames.put("schedule_sat_2", -1);

        return JSON.toJSONString(parames);
    }

    public int getAlarmPresetsit() {
        return alarmPresetsit;
    }

    public int getAlarmTemp() {
        return alarmTemp;
    }

    public int getAlarmVideoEnable() {
        return alarmVideoEnable;
    }

    /**
     * Returns 0 unless setAudioArmedEnable was called, since neither conversion method fills this
     * field.
     */
    public int getAudioArmedEnable() {
        return audioArmedEnable;
    }

    public int getAudioSensitivity() {
        return audioSensitivity;
    }

    public int getInputArmedEnable() {
        return inputArmedEnable;
    }

    public int getIoInLevel() {
        return ioInLevel;
    }

    public int getIoLinkageEnable() {
        return ioLinkageEnable;
    }

    public int getIoOutLevel() {
        return ioOutLevel;
    }

    public int getMailEnable() {
        return mailEnable;
    }

    public int getMotionArmedEnable() {
        return motionArmedEnable;
    }

    /**
     * Returns 5 for a new model and after jsonToModel saw 0. Any other value comes from the JSON
     * or a setter.
     */
    public int getMotionSensitivity() {
        return motionSensitivity;
    }

    public int getPirEnable() {
        return pirEnable;
    }

    /**
     * Reflects "schedule_enable" from the parsed JSON. It is the only schedule value that
     * round-trips through toJson.
     */
    public int getScheduleEnable() {
        return scheduleEnable;
    }

    /**
     * Like every scheduleDayN getter below, this returns 0 unless the matching setter was called.
     */
    public int getScheduleFri0() {
        return scheduleFri0;
    }

    public int getScheduleFri1() {
        return scheduleFri1;
    }

    public int getScheduleFri2() {
        return scheduleFri2;
    }

    public int getScheduleMon0() {
        return scheduleMon0;
    }

    public int getScheduleMon1() {
        return scheduleMon1;
    }

    public int getScheduleMon2() {
        return scheduleMon2;
    }

    public int getScheduleSat0() {
        return scheduleSat0;
    }

    public int getScheduleSat1() {
        return scheduleSat1;
    }

    public int getScheduleSat2() {
        return scheduleSat2;
    }

    public int getScheduleSun0() {
        return scheduleSun0;
    }

    public int getScheduleSun1() {
        return scheduleSun1;
    }

    public int getScheduleSun2() {
        return scheduleSun2;
    }

    public int getScheduleThu0() {
        return scheduleThu0;
    }

    public int getScheduleThu1() {
        return scheduleThu1;
    }

    public int getScheduleThu2() {
        return scheduleThu2;
    }

    public int getScheduleTue0() {
        return scheduleTue0;
    }

    public int getScheduleTue1() {
        return scheduleTue1;
    }

    public int getScheduleTue2() {
        return scheduleTue2;
    }

    public int getScheduleWed0() {
        return scheduleWed0;
    }

    public int getScheduleWed1() {
        return scheduleWed1;
    }

    public int getScheduleWed2() {
        return scheduleWed2;
    }

    public int getUploadImgEnable() {
        return uploadImgEnable;
    }

    /**
     * Holds the "upload_interval" value despite the field's name.
     */
    public int getUploadImgNum() {
        return uploadImgNum;
    }

    public void setAlarmPresetsit(int alarmPresetsit) {
        this.alarmPresetsit = alarmPresetsit;
    }

    public void setAlarmTemp(int alarmTemp) {
        this.alarmTemp = alarmTemp;
    }

    public void setAlarmVideoEnable(int alarmVideoEnable) {
        this.alarmVideoEnable = alarmVideoEnable;
    }

    public void setAudioArmedEnable(int audioArmedEnable) {
        this.audioArmedEnable = audioArmedEnable;
    }

    public void setAudioSensitivity(int audioSensitivity) {
        this.audioSensitivity = audioSensitivity;
    }

    public void setInputArmedEnable(int inputArmedEnable) {
        this.inputArmedEnable = inputArmedEnable;
    }

    public void setIoInLevel(int ioInLevel) {
        this.ioInLevel = ioInLevel;
    }

    public void setIoLinkageEnable(int ioLinkageEnable) {
        this.ioLinkageEnable = ioLinkageEnable;
    }

    public void setIoOutLevel(int ioOutLevel) {
        this.ioOutLevel = ioOutLevel;
    }

    public void setMailEnable(int mailEnable) {
        this.mailEnable = mailEnable;
    }

    public void setMotionArmedEnable(int motionArmedEnable) {
        this.motionArmedEnable = motionArmedEnable;
    }

    /**
     * No range check here, so any value, including 0, is kept and later sent by toJson.
     */
    public void setMotionSensitivity(int motionSensitivity) {
        this.motionSensitivity = motionSensitivity;
    }

    public void setPirEnable(int pirEnable) {
        this.pirEnable = pirEnable;
    }

    /**
     * Only schedule_enable is carried into toJson; setting the per-day slots below changes nothing
     * in the JSON.
     */
    public void setScheduleEnable(int scheduleEnable) {
        this.scheduleEnable = scheduleEnable;
    }

    public void setScheduleFri0(int scheduleFri0) {
        this.scheduleFri0 = scheduleFri0;
    }

    public void setScheduleFri1(int scheduleFri1) {
        this.scheduleFri1 = scheduleFri1;
    }

    public void setScheduleFri2(int scheduleFri2) {
        this.scheduleFri2 = scheduleFri2;
    }

    public void setScheduleMon0(int scheduleMon0) {
        this.scheduleMon0 = scheduleMon0;
    }

    public void setScheduleMon1(int scheduleMon1) {
        this.scheduleMon1 = scheduleMon1;
    }

    public void setScheduleMon2(int scheduleMon2) {
        this.scheduleMon2 = scheduleMon2;
    }

    public void setScheduleSat0(int scheduleSat0) {
        this.scheduleSat0 = scheduleSat0;
    }

    public void setScheduleSat1(int scheduleSat1) {
        this.scheduleSat1 = scheduleSat1;
    }

    public void setScheduleSat2(int scheduleSat2) {
        this.scheduleSat2 = scheduleSat2;
    }

    public void setScheduleSun0(int scheduleSun0) {
        this.scheduleSun0 = scheduleSun0;
    }

    public void setScheduleSun1(int scheduleSun1) {
        this.scheduleSun1 = scheduleSun1;
    }

    public void setScheduleSun2(int scheduleSun2) {
        this.scheduleSun2 = scheduleSun2;
    }

    public void setScheduleThu0(int scheduleThu0) {
        this.scheduleThu0 = scheduleThu0;
    }

    public void setScheduleThu1(int scheduleThu1) {
        this.scheduleThu1 = scheduleThu1;
    }

    public void setScheduleThu2(int scheduleThu2) {
        this.scheduleThu2 = scheduleThu2;
    }

    public void setScheduleTue0(int scheduleTue0) {
        this.scheduleTue0 = scheduleTue0;
    }

    public void setScheduleTue1(int scheduleTue1) {
        this.scheduleTue1 = scheduleTue1;
    }

    public void setScheduleTue2(int scheduleTue2) {
        this.scheduleTue2 = scheduleTue2;
    }

    public void setScheduleWed0(int scheduleWed0) {
        this.scheduleWed0 = scheduleWed0;
    }

    public void setScheduleWed1(int scheduleWed1) {
        this.scheduleWed1 = scheduleWed1;
    }

    public void setScheduleWed2(int scheduleWed2) {
        this.scheduleWed2 = scheduleWed2;
    }

    public void setUploadImgEnable(int uploadImgEnable) {
        this.uploadImgEnable = uploadImgEnable;
    }

    /**
     * Stores the value that toJson writes under "upload_interval".
     */
    public void setUploadImgNum(int uploadImgNum) {
        this.uploadImgNum = uploadImgNum;
    }

}
