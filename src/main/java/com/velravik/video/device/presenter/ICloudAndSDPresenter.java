/*
 * Declares the requests a cloud and SD-card recording screen makes of its presenter: cloud and SD
 * state checks, record lists for a day, a start time or a channel, player info for a chosen
 * recording or a push message, and date selection. setData names the device those requests
 * concern.
 */
package com.velravik.video.device.presenter;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.video.base.mvp.IBasePresenter;

import java.util.List;

public interface ICloudAndSDPresenter extends IBasePresenter {

    void getCloudState();

    void getCloudStateList(List<Device> devices);

    void getSDState();

    void getSDRecordList(int year, int month, int day);

    void getSDRecordList(int year, int month, int day, int channel);

    void getSDRecordList(long time, int channel);

    void getSDPlayerInfo(long time);

    void getSDPlayerInfo(long time, int channel);

    void getCloudRecordList(long time);

    void getCloudRecordList(long time, int channel);

    void getCloudPlayerInfo(long time);

    void getCloudPlayerInfo(long time, int channel);

    void getCloudPlayerInfoByPushMsg(PushMsg pushMsg);

    void handleSelectDate(int year, int month, int day);

    void setData(String device_id);
}
