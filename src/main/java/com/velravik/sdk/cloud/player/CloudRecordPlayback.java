package com.velravik.sdk.cloud.player;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.callback.OnCloudRecordObtainFramesListener;
import com.velravik.sdk.cloud.callback.OnCloudRecordPlaybackStateListener;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.video.jni.CloudPlayback;

import cloud.garmetra.CloudRecordDownloadHelper;

/**
 * Plays a cloud record: the record file is downloaded (CloudRecordDownloadHelper) and written into
 * the native cloud player (CloudPlayback), which hands back raw video frames and audio.
 */
public class CloudRecordPlayback {

    /** Raw frames of the record, as the native player splits them. */
    public interface RawLiveVideoReceiver {
        void onReceive(int channel, int format, long timeStamp, boolean keyFrame, byte[] frameData);

        /** The download of the record is over; the listener is the one given to play. */
        void onReceiveEnd(OnCloudRecordPlaybackStateListener listener);
    }

    public interface LiveAudioReceiver {
        void onReceiveAudio(byte[] data);
    }

    private final CloudPlayback cloudPlayback = new CloudPlayback();
    private CloudRecordDownloadHelper downloader;
    private volatile LiveAudioReceiver audioReceiver;
    private volatile boolean stopped;

    /** The push message carries the path of the record it belongs to. */
    public static boolean isMsgLinkToRecord(PushMsg pushMsg) {
        return pushMsg != null && !TextUtils.isEmpty(pushMsg.getRecordPath());
    }

    public void setAudioReceiver(LiveAudioReceiver receiver) {
        audioReceiver = receiver;
    }

    public boolean playVideoRawByCloudRecordPlayInfo(CloudRecordStorageType storageType, CloudRecordPlayInfo playInfo,
                                                     RawLiveVideoReceiver videoReceiver, LiveAudioReceiver audioReceiver,
                                                     OnCloudRecordPlaybackStateListener stateListener) {
        if (playInfo == null || videoReceiver == null) {
            return false;
        }
        this.audioReceiver = audioReceiver;
        cloudPlayback.setOnCloudRecordPlaybackStateListener(stateListener);
        return start(storageType, playInfo.getDevice_id(), playInfo.getId(), playInfo.getChannel(), playInfo.getSize(),
                (int) playInfo.getOffset(), playInfo.getStartTime(), playInfo.getPath(), playInfo, videoReceiver, stateListener, null);
    }

    /** Plays a record only to take frames from it (thumbnails); the listener hears of failures. */
    public boolean playVideoToCatchPicByCloudRecordPlayInfo(CloudRecordStorageType storageType, CloudRecordPlayInfo playInfo,
                                                            RawLiveVideoReceiver videoReceiver,
                                                            OnCloudRecordObtainFramesListener listener) {
        if (playInfo == null || videoReceiver == null) {
            return false;
        }
        return start(storageType, playInfo.getDevice_id(), playInfo.getId(), playInfo.getChannel(), playInfo.getSize(),
                (int) playInfo.getOffset(), playInfo.getStartTime(), playInfo.getPath(), playInfo, videoReceiver, null, listener);
    }

    /** Like playVideoToCatchPicByCloudRecordPlayInfo, for the record a push message links to. */
    public boolean playVideoToCatchPicByPushMsg(CloudRecordStorageType storageType, PushMsg pushMsg,
                                                RawLiveVideoReceiver videoReceiver,
                                                OnCloudRecordObtainFramesListener listener) {
        if (!isMsgLinkToRecord(pushMsg) || videoReceiver == null) {
            return false;
        }
        return start(storageType, pushMsg.getDeviceId(), pushMsg.getPushId(), pushMsg.getChannel(), 0, 0,
                pushMsg.getCreateTime(), pushMsg.getRecordPath(), null, videoReceiver, null, listener);
    }

    private boolean start(CloudRecordStorageType storageType, final String deviceId, final String recordId, final int channel,
                          long size, int offset, long startTime, String objectUrl, CloudRecordPlayInfo playInfo,
                          final RawLiveVideoReceiver videoReceiver, final OnCloudRecordPlaybackStateListener stateListener,
                          final OnCloudRecordObtainFramesListener framesListener) {
        stop();
        stopped = false;
        if (!cloudPlayback.init(0)) {
            return false;
        }
        int ret = cloudPlayback.playByVideoRaw(false, new CloudPlayback.VideoRawReceiver() {
            @Override
            public void onReceive(int iDataType, int len, long timestamp, boolean containsKeyFrame, byte[] bytes) {
                videoReceiver.onReceive(channel, iDataType, timestamp, containsKeyFrame, bytes);
            }
        }, new CloudPlayback.AudioReceiver() {
            @Override
            public void onReceiveAudio(byte[] bytes) {
                LiveAudioReceiver receiver = audioReceiver;
                if (receiver != null) {
                    receiver.onReceiveAudio(bytes);
                }
            }
        });
        if (ret != 0) {
            cloudPlayback.uninit();
            return false;
        }
        downloader = new CloudRecordDownloadHelper(Velravik.get().getBuilder().getContext(), deviceId, size, recordId,
                true, storageType, offset, startTime, false, channel, 1,
                playInfo == null ? null : playInfo.getSignInfo(), objectUrl);
        downloader.setOnDownloadDatasListener(new CloudRecordDownloadHelper.DownloadDatasListener() {
            @Override
            public void onDownloadDatasCallback(String id, String objectName, int videoCodec, int audioCodec, byte[] data,
                                                int dataSize, boolean first, boolean over) {
                if (stopped) {
                    return;
                }
                cloudPlayback.writeDataBytes(deviceId, videoCodec, channel, data, dataSize, audioCodec != 0, videoCodec != 0);
                if (over) {
                    videoReceiver.onReceiveEnd(stateListener);
                }
            }
        });
        downloader.setDownloadErrorListener(new CloudRecordDownloadHelper.DownloadErrorListener() {
            @Override
            public void onDownloadError(Exception e) {
                fail(recordId, stateListener, framesListener);
            }

            @Override
            public void onDownFileNull() {
                fail(recordId, stateListener, framesListener);
            }
        });
        downloader.startDownload();
        return true;
    }

    private void fail(String recordId, OnCloudRecordPlaybackStateListener stateListener,
                      OnCloudRecordObtainFramesListener framesListener) {
        if (stopped) {
            return;
        }
        stop();
        if (stateListener != null) {
            stateListener.onPlaybackError();
        }
        if (framesListener != null) {
            framesListener.onObtainFailed(recordId);
        }
    }

    public void pause() {
        if (downloader != null) {
            downloader.pause();
        }
        cloudPlayback.pause();
    }

    public void resume() {
        if (downloader != null) {
            downloader.resumeDownload();
        }
        cloudPlayback.resume();
    }

    public void stop() {
        stopped = true;
        if (downloader != null) {
            downloader.stopDownload();
            downloader = null;
        }
        cloudPlayback.stop();
        cloudPlayback.uninit();
    }
}
