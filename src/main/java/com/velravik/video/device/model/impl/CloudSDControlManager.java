/*
 * Serves cloud and SD-card recordings for one device, chosen by setId. setId reads the device from
 * DeviceCache, makes it the current video device and allocates the lists that the VideoDataType
 * given to the constructor needs, so it must run before any list or playback request. Every
 * request runs on the io scheduler, and results come back on the Android main thread through
 * onCallbackListener. Cloud list and play-info requests first call getDeviceServers and go on
 * whether that call succeeds or fails. SD list requests page through the device's record list and
 * clip each record to a one-day window kept in startDayTime and endDayTime.
 */
package com.velravik.video.device.model.impl;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.player.CloudRecordPlayback;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.bean.RecordInfo;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.LiveType;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.request.GetSdcStatusRequest;
import com.velravik.sdk.device.service.request.RecordListRequest;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.device.service.response.RecordListResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.cloud.CloudRecordType;
import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.velravik.sdk.platform.entity.cloud.CloudRecord;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.cloud.CloudSecurityToken;
import com.velravik.sdk.platform.entity.cloud.SignInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.request.cloud.GetCloudSecurityTokensRequest;
import com.velravik.sdk.platform.result.cloud.GetCloudRecordListResult;
import com.velravik.sdk.platform.result.cloud.GetCloudSecurityTokensResult;
import com.velravik.sdk.platform.result.cloud.GetDeviceServersResult;
import com.velravik.sdk.platform.service.CloudService;
import com.velravik.video.cloud.model.DeviceCloudInfo;
import com.velravik.video.device.bean.CloudRecordInfo;
import com.velravik.video.device.constant.AchieveType;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.model.ControlManager;
import com.velravik.video.device.util.CloudHelper;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.device.model.CloudPlayback2;
import app.device.model.SdRecord;
import app.device.model.SdRecordGroup;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CloudSDControlManager extends ControlManager {
    /**
     * Playback object built from a push message in getCloudRecordPlayInfoByPushMsg; the
     * token-request error path hands this same object to onCloudRecordStartCallback.
     */
    private CloudPlayback2 cloudRecordDevice;

    /**
     * Raw records of the current SD page; cleared at the start of every page request and allocated
     * by setId only for DISK.
     */
    private ArrayList<RecordInfo> recordInfoList;
    /**
     * Start of the SD day window in seconds, set by getSDRecordList(long, int); endDayTime is
     * 86400 seconds later.
     */
    private long startDayTime;
    private long endDayTime;

    /**
     * Its unit depends on which path wrote it last: getDeviceService stores milliseconds, while SD
     * paging stores seconds and uses them as the next page's last_time.
     */
    private long timestamp;

    /**
     * Cloud play entries, allocated by setId only for CLOUD and CLOUD_SINGLE.
     */
    private List<CloudRecordPlayInfo> cloudRecordPlayInfoList;
    /**
     * Collects every SdRecord built by getSDRecordPlayInfo; only setId replaces it with a new
     * list.
     */
    private List<SdRecord> sdRecordList;
    /**
     * Set to true as soon as getDeviceServers is requested, so later play-info requests skip that
     * step; setId does not reset it.
     */
    private boolean isHasGetDeviceServers;
    /**
     * Result list shared by the cloud and SD list queries and passed to onRecordListCallback; the
     * public list methods clear it, and each page or record appends to it.
     */
    private ArrayList<CloudRecordInfo> cloudRecordInfoList;


    /**
     * The data type is kept because setId uses it to decide which lists to allocate.
     */
    public CloudSDControlManager(VideoDataType videoDataType) {
        this.videoDataType = videoDataType;
        videoPlayModel = new VideoPlayerModel(videoDataType);
    }

    /**
     * Requests one security token for the channel at timestamp, turns it into a cloud play entry
     * and reports it through onCloudRecordStartCallback with status 0; any error in the chain
     * reports status 1 instead.
     */
    private void getCloudRecordPlayInfoAfter(long timestamp, final int chan_num) {
        cloudRecordPlayInfoList.clear();
        GetCloudSecurityTokensRequest.Request request = new GetCloudSecurityTokensRequest.Request();
        request.setNum(1);
        request.setCur_time(timestamp);
        request.setChan_no(chan_num);
        request.setDevice_id(id);
        CloudService.getService().getCloudSecurityTokens(1001, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<GetCloudSecurityTokensResult, rx.Observable<CloudSecurityToken>>() {
                    @Override
                    public rx.Observable<CloudSecurityToken> call(GetCloudSecurityTokensResult getCloudSecurityTokensResult) {
                        // Only the first token's first sign_info is checked: a null or empty list,
                        // or a non-zero ret_code, becomes an error that the subscriber's error
                        // branch reports.
                        List<SignInfo> sign_info = getCloudSecurityTokensResult.getCloudSecurityTokens().get(0).getSign_info();
                        if (sign_info == null || sign_info.size() == 0 || sign_info.get(0).getRet_code() != 0) {
                            return rx.Observable.error(new Throwable("获取消息视频列表为空"));
                        }
                        return rx.Observable.from(getCloudSecurityTokensResult.getCloudSecurityTokens());
                    }
                }).map(new Func1<CloudSecurityToken, CloudRecordPlayInfo>() {
            @Override
            public CloudRecordPlayInfo call(CloudSecurityToken getCloudSecurityTokensResult) {
                CloudRecordPlayInfo cloudRecordPlayInfo = new CloudRecordPlayInfo();
                SignInfo signInfo = getCloudSecurityTokensResult.getSign_info().get(0);

                // The playable path joins four parts in order: url_prefix, signed name, url_suffix
                // and signature, so parts P, N, S and G give PNSG.
                cloudRecordPlayInfo.setPath(getCloudSecurityTokensResult.getUrl_prefix() + signInfo.getName() + getCloudSecurityTokensResult.getUrl_suffix() + signInfo.getSign());
                cloudRecordPlayInfo.setOffset(getCloudSecurityTokensResult.getOffset());
                cloudRecordPlayInfo.setStartTime(getCloudSecurityTokensResult.getCur_time());
                cloudRecordPlayInfo.setSize(signInfo.getSize());
                // Type 1 marks the entry as a cloud recording; entries built from push messages
                // use type 0.
                cloudRecordPlayInfo.setType(1);//设置云录像
                cloudRecordPlayInfo.setChannel(chan_num);
                cloudRecordPlayInfo.setSignInfo(signInfo);
                return cloudRecordPlayInfo;
            }
        }).subscribe(new Action1<CloudRecordPlayInfo>() {
            @Override
            public void call(CloudRecordPlayInfo cloudRecordPlayInfo) {
                // The id is the device id, an underscore and the start time, so device abc
                // starting at 1000 gets abc_1000.
                cloudRecordPlayInfo.setId(id + "_" + cloudRecordPlayInfo.getStartTime());
                cloudRecordPlayInfoList.add(cloudRecordPlayInfo);
                CloudPlayback2 cloudPlayback2 = new CloudPlayback2(DeviceCache.getInstance().getDevice(id), Arrays.asList(cloudRecordPlayInfo));
                // Here timestamp is the method parameter, the requested start, which is also used
                // as the playback end time.
                cloudPlayback2.setEndTime(timestamp);
                if (onCallbackListener != null) {
                    onCallbackListener.onCloudRecordStartCallback(true, 0, cloudPlayback2);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (onCallbackListener != null) {
                    onCallbackListener.onCloudRecordStartCallback(true, 1, cloudRecordDevice);
                }
                throwable.printStackTrace();
            }
        });
    }

    @NonNull
    private CmdDeviceInfo getCmdDeviceInfo() {
        CmdDeviceInfo cmdDeviceInfo = new CmdDeviceInfo();
        cmdDeviceInfo.setDevice_id(id);
        cmdDeviceInfo.setDevice_type(DeviceType.IPC);
        cmdDeviceInfo.setLive_type(LiveType.NORMAL);
        cmdDeviceInfo.setDevice_name("admin");
        cmdDeviceInfo.setDevice_pass("admin");
        return cmdDeviceInfo;
    }

    /**
     * Records the start timestamp in milliseconds, asks for the device's servers and, once that
     * call completes or fails, goes on to either the cloud record list for one day or the play
     * info; the servers result itself is not read in onNext.
     */
    private void getDeviceService(final long timestamp, final boolean isGetCloudRecord, final int channelNo) {
        isHasGetDeviceServers = true;
        this.timestamp = timestamp;
        // Cloud times are in milliseconds, so a day is 86400000; for example, timestamp 0 gives an
        // end of 86400000.
        final long endDayTime = timestamp + 86400000;
        Velravik.get().getCloudService().getDeviceServers(2,
                Arrays.asList(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetDeviceServersResult>() {
                    // onCompleted and onError take the same branch, so a failed server lookup does
                    // not stop the follow-up request.
                    @Override
                    public void onCompleted() {
                        if (isGetCloudRecord) {
                            getCloudRecordList(timestamp, timestamp, endDayTime, channelNo);
                        } else {
                            getCloudRecordPlayInfoAfter(timestamp, channelNo);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (isGetCloudRecord) {
                            getCloudRecordList(timestamp, timestamp, endDayTime, channelNo);
                        } else {
                            getCloudRecordPlayInfoAfter(timestamp, channelNo);
                        }
                    }

                    @Override
                    public void onNext(GetDeviceServersResult getDeviceServersResult) {

                    }
                });
    }

    /**
     * Takes milliseconds and converts them to seconds for last_time, then asks the device for up
     * to 30 records of type 1 on the channel.
     */
    private void getSdRecordList(long timestamp, final int chan_num) {
        recordInfoList.clear();
        this.timestamp = timestamp / 1000;
        RecordListRequest recordListRequest = new RecordListRequest();
        recordListRequest.setCh_no(chan_num);
        recordListRequest.setGet_num(30);
        recordListRequest.setGet_type(1);
        recordListRequest.setLast_time(this.timestamp);
        Velravik.get().getDeviceSdk().command().recordList(getCmdDeviceInfo(), recordListRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<RecordListResponse, rx.Observable<RecordInfo>>() {
                    @Override
                    public rx.Observable<RecordInfo> call(RecordListResponse recordListResponse) {
                        // Observable.from over a list emits on subscribe, so recordInfoList is
                        // filled before the checks below run.
                        rx.Observable.from(recordListResponse.getRec_lists()).subscribe(new Action1<RecordInfo>() {
                            @Override
                            public void call(RecordInfo recordInfo) {
                                recordInfoList.add(recordInfo);
                            }
                        });
                        if (recordInfoList == null || recordInfoList.size() == 0) {
                            return null;
                        }
                        // A full page of 30 whose last record starts and ends inside the day means
                        // more records may follow, so every record in it is kept and the next page
                        // is requested.
                        if (recordInfoList.get(recordInfoList.size() - 1).getStart_time() < endDayTime &&
                                recordInfoList.get(recordInfoList.size() - 1).getStart_time() +
                                        recordInfoList.get(recordInfoList.size() - 1).getLength() <= endDayTime && recordInfoList.size() >= 30) {
                            for (RecordInfo recordInfo : recordInfoList) {
                                if (recordInfo.getLength() > 0) {
                                    if (recordInfo.getStart_time() < startDayTime) {//判断是否在当天页面
                                        // Records that began before the day are trimmed to start
                                        // at startDayTime; for example, startDayTime 1000 and a
                                        // record at 900 of length 300 give start 1000 and length
                                        // 200.
                                        recordInfo.setLength((int) (recordInfo.getLength() - (startDayTime - recordInfo.getStart_time())));
                                        recordInfo.setStart_time(startDayTime);
                                        cloudRecordInfoList.add(new CloudRecordInfo(id, 1, recordInfo.getStart_time() * 1000, recordInfo.getLength() * 1000, RecordType.getType(recordInfo.getRecord_type())));
                                    } else {
                                        cloudRecordInfoList.add(new CloudRecordInfo(id, 1, recordInfo.getStart_time() * 1000, recordInfo.getLength() * 1000, RecordType.getType(recordInfo.getRecord_type())));
                                    }
                                }
                            }
                            // The next page starts one second after the last record ends: a record
                            // at 5000 with length 60 gives 5061.
                            CloudSDControlManager.this.timestamp = recordInfoList.get(recordInfoList.size() - 1).getStart_time() + recordInfoList.get(recordInfoList.size() - 1).getLength() + 1;
                            if (CloudSDControlManager.this.timestamp < endDayTime) {
                                // a full page was returned, so fetch the next page of the same day
                                getSdRecordList(CloudSDControlManager.this.timestamp * 1000, chan_num);
                                // This chain ends with an error, and its onError is empty, so it
                                // does not call onRecordListCallback; the follow-up page's request
                                // does.
                                return rx.Observable.error(new Throwable());
                            }
                        } else {
                            // On a partial page, only records that start before endDayTime and
                            // have a positive length are kept, clipped to the day window.
                            for (int i = 0; i < recordInfoList.size(); i++) {
                                if (recordInfoList.get(i).getStart_time() < endDayTime && recordInfoList.get(i).getLength() > 0) {
                                    RecordInfo recordInfo = recordInfoList.get(i);
                                    if (recordInfo.getStart_time() < startDayTime) {
                                        // A record that ends before the day starts lies wholly
                                        // outside the window and is skipped.
                                        if (recordInfo.getStart_time() + recordInfo.getLength() < startDayTime) {
                                            continue;
                                        }
                                        if (recordInfo.getStart_time() + recordInfo.getLength() < endDayTime) {
                                            recordInfo.setLength((int) (recordInfo.getLength() - (startDayTime - recordInfo.getStart_time())));
                                            recordInfo.setStart_time(startDayTime);
                                        } else {
                                            // A record that starts before the day and runs past
                                            // its end becomes exactly the day: start startDayTime
                                            // and length 86400 seconds.
                                            recordInfo.setLength(86400);
                                            recordInfo.setStart_time(startDayTime);
                                        }
                                    } else {
                                        if (recordInfo.getStart_time() + recordInfo.getLength() > endDayTime) {
                                            // A record that starts inside the day and runs past
                                            // its end is cut at endDayTime; with endDayTime 86400,
                                            // a record at 86000 of length 1000 becomes length 400.
                                            recordInfo.setLength((int) (endDayTime - recordInfo.getStart_time()));
                                        }
                                    }
                                    // Start and length are stored in milliseconds by multiplying
                                    // the seconds by 1000, and the record type is mapped by
                                    // RecordType.getType.
                                    cloudRecordInfoList.add(new CloudRecordInfo(id, 1, recordInfo.getStart_time() * 1000, recordInfo.getLength() * 1000, RecordType.getType(recordInfo.getRecord_type())));
                                }
                            }
                        }
                        return null;
                    }
                })
                .subscribe(new Subscriber<RecordInfo>() {
                    @Override
                    public void onCompleted() {
                        // Reports the whole accumulated list, including entries added by earlier
                        // pages.
                        if (onCallbackListener != null) {
                            onCallbackListener.onRecordListCallback(cloudRecordInfoList);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onNext(RecordInfo recordInfo) {

                    }
                });
    }

    @NonNull
    private CloudRecordPlayInfo pushMsg2CloudRecordPlayInfo(PushMsg pushMsg) {
        String recordPath = pushMsg.getRecordPath();
        // The path with ":8080" removed is used only to test for "clips".
        if (recordPath.contains(":8080")) {
            recordPath = recordPath.replace(":8080", "");
        }
        CloudRecordPlayInfo cloudRecordPlayInfo = new CloudRecordPlayInfo();
        if (recordPath.contains("clips")) {
            // For clip paths the offset is the message's record length, or 16 when that length is
            // 0; for other paths it is always the record length.
            if (pushMsg.getRecordTimeLen() == 0) {
                cloudRecordPlayInfo.setOffset(16L);
            } else {
                cloudRecordPlayInfo.setOffset(pushMsg.getRecordTimeLen());
            }
            cloudRecordPlayInfo.setStartTime(System.currentTimeMillis());
            cloudRecordPlayInfo.setTimeLen(8000);
        } else {
            cloudRecordPlayInfo.setOffset(pushMsg.getRecordTimeLen());
        }
        cloudRecordPlayInfo.setStartTime(pushMsg.getCreateTime());
        cloudRecordPlayInfo.setType(0);
        cloudRecordPlayInfo.setId(pushMsg.getDeviceId() + "_" + pushMsg.getCreateTime());
        cloudRecordPlayInfo.setChannel(pushMsg.getChannel());
        return cloudRecordPlayInfo;
    }

    /**
     * Asks the device for base info on channel 1 and passes the response to onSDStateCallback;
     * errors produce no callback.
     */
    public void getBaseInfo() {
        GetBaseInfoRequest baseInfoRequest = new GetBaseInfoRequest();
        baseInfoRequest.setCh_no(1);
        Velravik.get().getDeviceSdk().command().getBaseInfo(getCmdDeviceInfo(), baseInfoRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetBaseInfoResponse>() {
                    @Override
                    public void call(GetBaseInfoResponse getBaseInfoResponse) {
                        if (onCallbackListener != null) {
                            onCallbackListener.onSDStateCallback(getBaseInfoResponse);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Clears the shared list and always goes through getDeviceServers before listing, even when
     * the servers were already requested.
     */
    @Override
    public void getCloudRecordList(long timestamp, int chan) {
        super.getCloudRecordList(timestamp, chan);
        cloudRecordInfoList.clear();
        getDeviceService(timestamp, true, chan);
    }

    @Override
    public void getCloudRecordPlayInfo(long timestamp, int channelNo) {
        super.getCloudRecordPlayInfo(timestamp, channelNo);
        // The server lookup runs only on the first play-info request of this instance.
        if (isHasGetDeviceServers) {
            getCloudRecordPlayInfoAfter(timestamp, channelNo);
        } else {
            getDeviceService(timestamp, false, channelNo);
        }
    }

    @Override
    public void getCloudRecordPlayInfoByPushMsg(PushMsg pushMsg) {
        super.getCloudRecordPlayInfoByPushMsg(pushMsg);
        if (pushMsg.getRecordPath().contains("https://")) {
            pushMsg.setRecordPath(pushMsg.getRecordPath().substring(8, pushMsg.getRecordPath().length()));
        }
        // Messages linked to a record play straight from the message; any other message falls back
        // to a token lookup at its create time and channel.
        if (CloudRecordPlayback.isMsgLinkToRecord(pushMsg)) {
            cloudRecordPlayInfoList.clear();
            cloudRecordPlayInfoList.add(pushMsg2CloudRecordPlayInfo(pushMsg));
            // The playback object wraps cloudRecordPlayInfoList itself, so later clears and adds
            // on that list also change what it holds.
            cloudRecordDevice = new CloudPlayback2(DeviceCache.getInstance().getDevice(id), cloudRecordPlayInfoList);
            if (onCallbackListener != null) {
                onCallbackListener.onCloudRecordStartCallback(true, 0, cloudRecordDevice);
            }
        } else {
            getCloudRecordPlayInfo(pushMsg.getCreateTime(), pushMsg.getChannel());
        }
    }

    @Override
    public void getCloudState() {
        CloudHelper.getCloudInfoByDevice(device, AchieveType.SERVER_ONLY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DeviceCloudInfo>() {
                    @Override
                    public void call(DeviceCloudInfo deviceCloudInfo) {
                        if (deviceCloudInfo != null) {
                            if (onCallbackListener != null) {
                                onCallbackListener.onCloudStateCallback(deviceCloudInfo);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    @Override
    public void getCloudStateByList(List<Device> devices) {
        super.getCloudStateByList(devices);
        CloudHelper.getCloudInoByDevList(devices, AchieveType.DEFAULT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DeviceCloudInfo>>() {
                    @Override
                    public void call(List<DeviceCloudInfo> deviceCloudInfoList) {
                        if (deviceCloudInfoList != null) {
                            if (onCallbackListener != null) {
                                onCallbackListener.onCloudStateListCallback(deviceCloudInfoList);

                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    @Override
    public void getSDRecordList(long timestamp, int channel) {
        super.getSDRecordList(timestamp, channel);
        cloudRecordInfoList.clear();
        this.timestamp = timestamp / 1000;
        startDayTime = this.timestamp;
        endDayTime = startDayTime + 86400;
        // The untouched millisecond value is passed on; getSdRecordList divides it by 1000 again.
        getSdRecordList(timestamp, channel);
    }

    @Override
    public void getSDRecordPlayInfo(long timestamp, int channel) {
        super.getSDRecordPlayInfo(timestamp, channel);
        if (onCallbackListener != null) {
            SdRecord sdRecord = new SdRecord();
            sdRecord.setChannelNum(channel);
            sdRecord.setId(id + timestamp / 1000);
            sdRecord.setStartTime(timestamp / 1000);
            sdRecordList.add(sdRecord);
            List<SdRecord> sdRecords = new ArrayList<>();
            sdRecords.add(sdRecord);
            // The group holds only the new record, while sdRecordList keeps every record built so
            // far.
            SdRecordGroup sdRecordGroup = new SdRecordGroup(device, sdRecords);
            onCallbackListener.onSDRecordStartCallback(sdRecordGroup);
            String message = "getSdRecordInfo: startTime = " + sdRecord.getStartTime();
        }
    }

    @Override
    public void getSdState() {
        super.getSdState();
        GetSdcStatusRequest getSdcStatusRequest = new GetSdcStatusRequest();
        getSdcStatusRequest.setChannelNo(1);
        getBaseInfo();
    }

    @Override
    public void setId(String id) {
        super.setId(id);
        this.device = DeviceCache.getInstance().getDevice(id);
        List<Device> deviceList = new ArrayList<>();
        deviceList.add(device);
        videoPlayModel.setDevices(deviceList);

        setCurrentVideoDevice(videoPlayModel.getDevices().get(0));

        // DISK allocates only the SD lists and the two cloud types only the play-info list; any
        // other type allocates neither.
        switch (videoDataType) {
            case CLOUD_SINGLE:
            case CLOUD:
                cloudRecordPlayInfoList = new ArrayList<>();
                break;
            case DISK:
                sdRecordList = new ArrayList<>();
                recordInfoList = new ArrayList<>();
                break;
        }
        // Every call starts a fresh result list whatever the type.
        cloudRecordInfoList = new ArrayList<>();
    }

    @Override
    public void getCloudRecordList(long timestamp) {
        getCloudRecordList(timestamp, currentVideoDevice.getChan_num());
    }

    /**
     * Lists cloud records for the channel from timestamp, clips each record to the millisecond day
     * window, appends it to cloudRecordInfoList and reports that list on completion and on error
     * alike.
     */
    private void getCloudRecordList(final long timestamp, final long startdayTimestamp,
                                    final long endDayTimestamp, final int channelNo) {
        Velravik.get().getCloudService().getCloudRecordList(1, id, channelNo,
                timestamp, 1, 0xFFFF)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<GetCloudRecordListResult, rx.Observable<CloudRecord>>() {
                    @Override
                    public rx.Observable<CloudRecord> call(GetCloudRecordListResult getCloudRecordListResult) {
                        List<CloudRecord> cloudRecordList = getCloudRecordListResult.getCloudRecordList();
                        // This error is built but not returned, so a null list still reaches Observable.from.
                        if (cloudRecordList == null) {
                            rx.Observable.error(new Throwable());
                        }
                        return rx.Observable.from(cloudRecordList);
                    }
                })
                .subscribe(new Subscriber<CloudRecord>() {
                    @Override
                    public void onCompleted() {
                        if (onCallbackListener != null) {
                            onCallbackListener.onRecordListCallback(cloudRecordInfoList);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (onCallbackListener != null) {
                            onCallbackListener.onRecordListCallback(cloudRecordInfoList);
                        }
                    }

                    @Override
                    public void onNext(CloudRecord cloudRecord) {
                        CloudRecordInfo cloudRecordInfo = new CloudRecordInfo();
                        // A record that starts before the day but reaches into it becomes the
                        // whole day (86400000 ms) if it also passes the day's end, and otherwise
                        // is trimmed to start at the day start; for example, a day start of 1000
                        // and a record at 500 of length 1000 give start 1000 and length 500.
                        if (cloudRecord.getStartTime() < startdayTimestamp) {//判断是否在当天页面
                            if (cloudRecord.getStartTime() + cloudRecord.getLength() >= startdayTimestamp) {//判断是否在当天页面
                                if (cloudRecord.getStartTime() + cloudRecord.getLength() > endDayTimestamp) {
                                    cloudRecord.setStartTime(startdayTimestamp);
                                    cloudRecord.setLength(86400000);
                                } else {
                                    cloudRecord.setLength(cloudRecord.getLength() - (startdayTimestamp - cloudRecord.getStartTime()));
                                    cloudRecord.setStartTime(startdayTimestamp);
                                }
                            }
                        } else {
                            // A record that starts inside the day and runs past its end is cut at
                            // endDayTimestamp.
                            if (cloudRecord.getStartTime() <= endDayTimestamp) {//判断是否在这一页
                                if (cloudRecord.getStartTime() + cloudRecord.getLength() > endDayTimestamp) {//判断是否在当天页面
                                    cloudRecord.setLength(endDayTimestamp - cloudRecord.getStartTime());
                                }
                            }
                        }
                        cloudRecordInfo.setStartTime(cloudRecord.getStartTime());
                        cloudRecordInfo.setTimeLen(cloudRecord.getLength());
                        // PLAN maps to PLAN_RECORD; every other cloud record type maps to
                        // ALERT_RECORD.
                        cloudRecordInfo.setRecordType(cloudRecord.getType() == CloudRecordType.PLAN ? RecordType.PLAN_RECORD : RecordType.ALERT_RECORD);
                        cloudRecordInfoList.add(cloudRecordInfo);
                    }
                });
    }

    @Override
    public void getCloudRecordPlayInfo(long timestamp) {
        // Cloud requests without a channel use the current video device's channel.
        getCloudRecordPlayInfo(timestamp, currentVideoDevice.getChan_num());
    }

    @Override
    public void getSDRecordList(long timestamp) {
        super.getSDRecordList(timestamp);
        // SD requests without a channel always use channel 1.
        getSDRecordList(timestamp, 1);
    }

    @Override
    public void getSDRecordPlayInfo(long timestamp) {
        super.getSDRecordPlayInfo(timestamp);
        // As with the SD list, a missing channel defaults to 1.
        getSDRecordPlayInfo(timestamp, 1);
    }
}
