/*
 * Starts a cloud recording playback whose frames are handed one by one to an
 * OnCloudRecordObtainFramesListener, and returns the playback object at once so the caller can
 * stop it. Depending on CloudRecordPlayback.isMsgLinkToRecord, it either plays straight from the
 * push message or first queries the device servers and then the record play info for the message's
 * creation time. Every failure on either path ends in listener.onObtainFailed with the caller's
 * uuid, and a listener returning true from a frame callback stops the playback.
 */
package cloud.zendezo;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.callback.OnCloudRecordObtainFramesListener;
import com.velravik.sdk.cloud.callback.OnCloudRecordPlaybackStateListener;
import com.velravik.sdk.cloud.player.CloudRecordPlayback;
import com.velravik.sdk.cloud.player.CloudRecordPlayback.RawLiveVideoReceiver;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.result.cloud.GetCloudRecordPlayInfoResult;
import com.velravik.sdk.platform.result.cloud.GetDeviceServersResult;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.jni.CloudPlayback;

import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;

public class CloudFrameFetcher {

    /**
     * Returns null without starting anything when type, devId, pushMsg or listener is null;
     * otherwise the returned playback may still be waiting on network calls, so frames or a
     * failure arrive later through the listener.
     */
    public CloudRecordPlayback obtainFrames(final String uuid, CloudRecordStorageType type, final String devId, final int channelNo, PushMsg pushMsg, final OnCloudRecordObtainFramesListener listener) {
        if (type == null || devId == null || listener == null || type == null || pushMsg == null) {
            return null;
        }
        final CloudRecordPlayback cloudPlay = new CloudRecordPlayback();
        final CloudRecordPlayback.RawLiveVideoReceiver liveVideoReceiver = new CloudRecordPlayback.RawLiveVideoReceiver() {
            @Override
            public void onReceive(int channel, int format, long timeStamp, boolean keyFrame, byte[] frameData) {
                LogUtil.d("cloudTest", "onReceive format  = " + format + "; data length = " + frameData.length);
                if (listener != null) {
                    CloudPlayback.RecordFrameData recordFrameData = new CloudPlayback.RecordFrameData();
                    recordFrameData.channel = channel;
                    recordFrameData.format = format;
                    recordFrameData.timeStamp = timeStamp;
                    recordFrameData.isKeyFrame = keyFrame;
                    recordFrameData.data = frameData;
                    // The return value is the stop signal: true stops the playback after this
                    // frame, false keeps frames coming.
                    boolean isStopGetLiveData = listener.onObtainFrameDatasCallback(uuid, recordFrameData);
                    if (isStopGetLiveData) {
                        if(cloudPlay != null) {
                            cloudPlay.stop();
                        }
                    }
                }
            }

            @Override
            public void onReceiveEnd(OnCloudRecordPlaybackStateListener onCloudRecordPlaybackStateListener) {

            }
        };

        if (pushMsg.getRecordPath().contains("https://")){
            pushMsg.setRecordPath(pushMsg.getRecordPath().substring(8,pushMsg.getRecordPath().length()));
        }
        if (!cloudPlay.isMsgLinkToRecord(pushMsg)) {
            fetchServersAndPlay(cloudPlay,uuid,devId,channelNo,pushMsg.getCreateTime(),listener,liveVideoReceiver);
        } else {
            playByPushMsg(cloudPlay,uuid,type,pushMsg,listener,liveVideoReceiver);
        }
        return cloudPlay;
    }

    /**
     * The servers result is not used: both the success and the error branch go on to
     * startPlayback, so this request only has to complete before playback starts.
     */
    private void fetchServersAndPlay(final CloudRecordPlayback cloudPlayback, final String uuid , final String devId, final int channelNo, final long createTime, final OnCloudRecordObtainFramesListener listener , final RawLiveVideoReceiver liveVideoReceiver){
        Velravik.get().getCloudService().getDeviceServers(0, Arrays.asList(devId))
                .subscribe(new Action1<GetDeviceServersResult>() {
                    @Override
                    public void call(GetDeviceServersResult getDeviceServersResult) {
                        startPlayback(CloudFrameFetcher.this,cloudPlayback,uuid,devId,channelNo,createTime,listener,liveVideoReceiver);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        startPlayback(CloudFrameFetcher.this,cloudPlayback,uuid,devId,channelNo,createTime,listener,liveVideoReceiver);
                    }
                });
    }

    /**
     * Static entry that forwards to the given fetcher's playFromPlayInfo.
     */
    public static void startPlayback(CloudFrameFetcher fetcher,CloudRecordPlayback cloudPlayback,String uuid,String devId,int channelNo,long createTime,OnCloudRecordObtainFramesListener listener,RawLiveVideoReceiver liveVideoReceiver){
        fetcher.playFromPlayInfo(cloudPlayback,uuid,devId,channelNo,createTime,listener,liveVideoReceiver);
    }

    /**
     * Requests play info for the device, channel and creation time and plays only the first entry,
     * always as FILE_STORAGE whatever type was passed to obtainFrames. A null or empty list, a
     * false return from the playback call, or a request error each report onObtainFailed.
     */
    private void playFromPlayInfo(final CloudRecordPlayback cloudPlayback, final String uuid, String devId, int channelNo , long createTime, final OnCloudRecordObtainFramesListener listener , final RawLiveVideoReceiver liveVideoReceiver) {
        Velravik.get().getCloudService().getCloudRecordPlayInfo(1, devId, channelNo, createTime)
                .subscribe(new Action1<GetCloudRecordPlayInfoResult>() {
                    @Override
                    public void call(GetCloudRecordPlayInfoResult getCloudRecordPlayInfoResult) {
                        List<CloudRecordPlayInfo> playInfoList = getCloudRecordPlayInfoResult.getCloudRecordPlayInfoList();
                        if (playInfoList != null && !playInfoList.isEmpty()) {
                            if (!cloudPlayback.playVideoToCatchPicByCloudRecordPlayInfo(CloudRecordStorageType.FILE_STORAGE, playInfoList.get(0), liveVideoReceiver,listener)) {
                                if(listener != null) {
                                    listener.onObtainFailed(uuid);
                                }
                            }
                        }else{
                            if(listener != null) {
                                listener.onObtainFailed(uuid);
                            }
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if(listener != null) {
                            listener.onObtainFailed(uuid);
                        }
                    }
                });
    }

    /**
     * Uses the caller's storage type; a false return means playback could not start and is
     * reported as a failure for this uuid.
     */
    private void playByPushMsg(final CloudRecordPlayback cloudPlayback, final String uuid, CloudRecordStorageType type, PushMsg pushMsg, final OnCloudRecordObtainFramesListener listener , final RawLiveVideoReceiver liveVideoReceiver){
        if (!cloudPlayback.playVideoToCatchPicByPushMsg(type,pushMsg,liveVideoReceiver,listener)) {
            if(listener != null) {
                listener.onObtainFailed(uuid);
            }
        }
    }



}
