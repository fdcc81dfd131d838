/*
 * Connects a cloud and SD-card recording screen to a CloudSDControlManager. Requests from the view
 * pass straight to the manager, with year, month and day first turned into a start time. The
 * manager reports back through the OnCallbackListener methods, which this class forwards to
 * whichever view interfaces the screen implements. Some callbacks are posted to the main thread
 * before they touch the view, and others call it on the thread that delivered them.
 */
package com.velravik.video.device.presenter.impl;

import android.os.Handler;
import android.os.Looper;

import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.video.base.mvp.IBaseView;
import com.velravik.video.cloud.model.DeviceCloudInfo;
import com.velravik.video.device.bean.CloudRecordInfo;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.listener.OnCallbackListener;
import com.velravik.video.device.model.ControlManager;
import com.velravik.video.device.model.impl.CloudSDControlManager;
import com.velravik.video.device.presenter.ICloudAndSDPresenter;
import com.velravik.video.device.view.ICloudAndSdView;
import com.velravik.video.device.view.ICloudSdPlayView;
import com.velravik.video.device.view.ICloudView;
import com.velravik.video.util.DateTimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.device.model.CloudPlayback2;
import app.device.model.SdRecordGroup;

public class CloudAndSdPresenter implements ICloudAndSDPresenter, OnCallbackListener {

    /**
     * Each of the three view fields is set only when the screen implements that interface, and
     * stays null otherwise.
     */
    public ICloudAndSdView iCloudAndSdView;
    public ICloudSdPlayView iCloudSdPlayView;
    public ICloudView iCloudView;
    public ControlManager controlManager;

    /**
     * The three checks are independent, so one screen that implements several view interfaces
     * fills several fields.
     */
    public CloudAndSdPresenter(IBaseView mView, VideoDataType dataType) {
        if (mView instanceof ICloudAndSdView) {
            this.iCloudAndSdView = (ICloudAndSdView) mView;
        }
        if (mView instanceof ICloudView) {
            this.iCloudView = (ICloudView) mView;
        }
        if (mView instanceof ICloudSdPlayView) {
            this.iCloudSdPlayView = (ICloudSdPlayView) mView;
        }
        controlManager = new CloudSDControlManager(dataType);
        // Registering this presenter routes every manager result back through the callback methods
        // below.
        controlManager.setOnCallbackListener(this);
    }

    @Override
    public void getCloudState() {
        controlManager.getCloudState();
    }

    @Override
    public void getCloudStateList(List<Device> devices) {
        controlManager.getCloudStateByList(devices);
    }

    @Override
    public void getSDState() {
        controlManager.getSdState();
    }

    @Override
    public void getSDRecordList(int year, int month, int day) {
        // DateTimeUtil.formatDate turns the date into the long start time the manager takes; the
        // overload that takes a long skips this step.
        controlManager.getSDRecordList(DateTimeUtil.formatDate(year, month, day));
    }

    @Override
    public void getSDRecordList(int year, int month, int day, int chan) {
        controlManager.getSDRecordList(DateTimeUtil.formatDate(year, month, day), chan);
    }

    @Override
    public void getSDRecordList(long start, int chan) {
        controlManager.getSDRecordList(start, chan);
    }

    @Override
    public void getSDPlayerInfo(long start) {
        controlManager.getSDRecordPlayInfo(start);
    }

    @Override
    public void getSDPlayerInfo(long start, int chan) {
        controlManager.getSDRecordPlayInfo(start, chan);
    }



    @Override
    public void getCloudRecordList(long start) {
        controlManager.getCloudRecordList(start);
    }

    @Override
    public void getCloudRecordList(long start, int chan) {
        controlManager.getCloudRecordList(start, chan);
    }

    @Override
    public void getCloudPlayerInfo(long start) {
        controlManager.getCloudRecordPlayInfo(start);
    }

    @Override
    public void getCloudPlayerInfo(long start, int chan) {
        controlManager.getCloudRecordPlayInfo(start, chan);
    }

    @Override
    public void getCloudPlayerInfoByPushMsg(PushMsg pushMsg) {
        controlManager.getCloudRecordPlayInfoByPushMsg(pushMsg);
    }

    @Override
    public void handleSelectDate(int year, int month, int day) {
        // Uses the same date conversion as the record lists, but only tells the view; no manager
        // request is made here.
        long startTime = DateTimeUtil.formatDate(year, month, day);
        if (iCloudAndSdView!= null) {
            iCloudAndSdView.selectDateTime(startTime);
        }
    }

    @Override
    public void onSDStateCallback(final GetBaseInfoResponse response) {
        // Posting to the main looper lets the view update on the UI thread, and the null check
        // runs when the task runs, not when it is posted.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (iCloudAndSdView!= null) {
                    iCloudAndSdView.showSDState(response);
                }
            }
        });
    }

    @Override
    public void onCloudStateCallback(DeviceCloudInfo deviceCloudInfo) {
        // Not posted, so the view is called on whichever thread delivers this callback.
        if (iCloudAndSdView!= null) {
            iCloudAndSdView.showCloudInfo(deviceCloudInfo);
        }
    }

    @Override
    public void onCloudStateListCallback(List<DeviceCloudInfo> deviceCloudInfoList) {
        // There is no null check here, so this callback needs a screen that implements ICloudView.
        iCloudView.showCloudInfoList(deviceCloudInfoList);
    }

    @Override
    public void onRecordListCallback(final ArrayList<CloudRecordInfo> recordInfoList) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Sorts by start time, earliest first, on the main thread. Equal times compare
                // as 0.
                Collections.sort(recordInfoList, new Comparator<CloudRecordInfo>() {
                    @Override
                    public int compare(CloudRecordInfo o1, CloudRecordInfo o2) {
                        // Compares the difference of the start times, so times 100 and 250 give
                        // -150, which is negative and returns -1, putting 100 first.
                        return o1.getStartTime() - o2.getStartTime() < 0 ? -1
                                : (o1.getStartTime() - o2.getStartTime() == 0 ? 0 : 1);
                    }
                });
                // The view receives the same list object the manager passed in, now sorted in
                // place.
                if (iCloudAndSdView!= null) {
                    iCloudAndSdView.showRecordList(recordInfoList);
                }
            }
        });
    }

    @Override
    public void onCloudRecordStartCallback(boolean updateTotal, int userCount, CloudPlayback2 cloudPlayback) {
        if (iCloudSdPlayView!= null) {
            // Passes the playback and user count on the delivering thread, unlike the SD start
            // callback, which posts to the main thread.
            iCloudSdPlayView.handleCloudStartVideo(cloudPlayback, userCount);
        }
    }

    @Override
    public void onSDRecordStartCallback(final SdRecordGroup device) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (iCloudSdPlayView!= null) {
                    iCloudSdPlayView.handleSDStartVideo(device);
                }
            }
        });
    }

    @Override
    public void setData(String device_id) {
        // Only the manager keeps the id; the presenter holds no copy of it.
        controlManager.setId(device_id);
    }

}
