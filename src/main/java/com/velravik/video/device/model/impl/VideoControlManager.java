/*
 * Binds the SPlayer view to one of several video sources (live cameras, recorder channels, cloud,
 * SD-card and local recordings) and drives playback, audio, talk, recording and capture on it. The
 * constructor filters and sorts devices into the player model and registers this object as the
 * player's state, click and connect listener. A data setter (setId, setCloudRecordData,
 * setSDRecordData, setLocalRecordData or setMultiChanDevice) then supplies the source, prepare()
 * turns it into uniqueId and the player source, and later calls act on that uniqueId. Most actions
 * first run prepareData(), which re-resolves the current device from AppState and skips the action
 * when none is bound. Player callbacks write stream states back onto the current device's channel
 * and forward them to the registered media-state listener.
 */
package com.velravik.video.device.model.impl;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.velravik.player.SPlayer;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.video.device.bean.VideoDevice;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.model.ControlManager;
import com.velravik.video.util.FileUtils;
import com.veldavio.microshare.MicroShareApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.update.DisplayUtils;
import app.device.session.RawDataListener;
import app.device.session.UniqueId;
import app.device.model.CloudPlayback2;
import app.device.model.ChannelDevice;
import app.device.model.LocalRecord;
import app.device.model.MultiChannelDevice;
import app.device.model.SdRecordGroup;
import app.device.listener.StreamState;
import app.device.listener.TimeoutRetryListener;
import app.device.listener.DoubleClickListener;
import app.device.listener.MediaStateListener;
import app.device.listener.SingleClickListener;
import app.camera.CommonUtil;
import app.camera.AppState;
import app.device.AppStorage;
import app.render.view.FisheyeRenderer.CameraType;
import app.render.view.FisheyeRenderer.InstallOrientation;
import touch.ScreenType;

import rx.Observable;
import rx.functions.Func1;

public class VideoControlManager extends ControlManager implements MediaStateListener, SingleClickListener, DoubleClickListener, TimeoutRetryListener {

    private static final String TAG = "----" + VideoControlManager.class.getSimpleName();
    /**
     * Path of the current or last recording. startRecord sets it, and every terminal record-state
     * callback reports it.
     */
    private String recordFilePath;

    /**
     * Last path handed to capture(), including a recording's cover image. onCaptureStateChanged
     * reports it.
     */
    private String capturePath;

    /**
     * Door bell, garage and hub lists all run as ONLINE_IPC, while the player model is built with
     * the caller's original type. Only the hub list skips filterDevice, so offline hubs stay in
     * it. A recorder view starts on screen 0; every other type hands the sorted devices to the
     * player and adopts the player's selected index.
     */
    public VideoControlManager(VideoDataType videoDataType, SPlayer sPlayer, boolean isCardPlayer) {
        this.sPlayer = sPlayer;
        this.isCardPlayer = isCardPlayer;
        List<Device> devices = null;
        switch (videoDataType) {
            case ONLINE_IPC:
                devices = filterDevice(AppState.getDevicesByProduct(ProductType.IPC, false));
                devices.addAll(filterDevice(AppState.getDevicesByProduct(ProductType.DV, false)));
                this.videoDataType = VideoDataType.ONLINE_IPC;
                break;
            case DOORBELL:
                devices = filterDevice(AppState.getDevicesByProduct(ProductType.DOORBELL, false));
                this.videoDataType = VideoDataType.ONLINE_IPC;
                break;
            case GARAGE:
                devices = filterDevice(AppState.getDevicesByProduct(ProductType.VISUAL_GARAGE_DOOR, false));
                this.videoDataType = VideoDataType.ONLINE_IPC;
                break;
            case IPC_HUB:
                devices = AppState.getDevicesByType(DeviceType.IPC_HUB, false, true);
                this.videoDataType = VideoDataType.ONLINE_IPC;
                break;
            default:
                devices = filterDevice(AppState.getDevicesByProduct(ProductType.IPC, false));
                this.videoDataType = videoDataType;
                break;
        }
        videoPlayModel = new VideoPlayerModel(videoDataType);
        CommonUtil.logLevel5(1, "VideoControlManager size:" + devices.size());
        // With an empty list nothing is sorted or handed to the player, but setListener still runs
        // so the callbacks are wired.
        if (devices != null && devices.size() > 0) {
            DeviceHelper.sortVideoDevice(devices, new DeviceHelper.DeviceComparator());
            videoPlayModel.setDevices(devices);
            if (this.videoDataType == VideoDataType.ONLINE_NVR) {
                videoPlayModel.setCurSelectScreen(0);
            } else {
                sPlayer.setSource(devices);
                videoPlayModel.setCurSelectScreen(sPlayer.getCurrentSelectedIndex());
            }
        }
        setListener();
    }

    /**
     * Returns true only when the path exists. A missing file, or any exception while building or
     * probing it (such as a null path), yields false.
     */
    public boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {

            return false;
        }

        return true;
    }

    /**
     * 获取录像缩略图路径
     */
    private String getRecordThumbPath() {
        // The path is derived from recordFilePath, so it only refers to a real recording after
        // startRecord has set that field.
        String userName = UserCache.getCache().getUser().getAccountName();
        return FileUtils.getRecordFileThumbPath(userName, recordFilePath, ".mp4");
    }

    private void saveDevThumbnail(UniqueId uniqueId) {
    }

    /**
     * Re-resolves device and currentVideoDevice before each action and reports whether both are
     * bound. For ONLINE_IPC it swaps device for the AppState holder's instance with the same id
     * and picks the matching model entry, so device must already be non-null; when no holder
     * matches, both keep their old values. Other types fall back to a new Device and the first
     * model entry. With an empty model nothing changes, and the result depends on earlier state.
     */
    private boolean prepareData() {
        LinkedList mods = videoPlayModel.getDevices();
        if (mods != null && mods.size() > 0) {
            CommonUtil.logLevel5(1, "VideoControlManager prepareData videoDataType:" + videoDataType);
            switch (videoDataType) {
                case ONLINE_IPC:
                    for (int i = 0; i < AppState.deviceHolders.size(); ++i) {
                        Device dev = AppState.deviceHolders.get(i).getDnDevice();
                        if (null != dev && dev.getDeviceId().equals(device.getDeviceId())) {
                            device = dev;
                            setCurrentVideoDevice(videoPlayModel.getDeviceMap().get(device.getDeviceId()));
                            CommonUtil.logIfDebug(1, "SHIXVIDEO prepareData:" + id + "  this.device:" + device.getDeviceId());

                            CommonUtil.logLevel5(1, "VideoControlManager prepareData id:" + device.getDeviceId());
                            break;
                        }
                    }
                    break;
                default:
                    if (device == null) {
                        device = new Device();
                        CommonUtil.logLevel5(1, "device = new Device()");
                    }
                    CommonUtil.logLevel5(1, "SHIXTALK id:" + ((VideoDevice) mods.get(0)).getDevice_id());
                    setCurrentVideoDevice((VideoDevice) mods.get(0));
                    break;
            }
        }

        return currentVideoDevice != null && device != null;
    }

    /**
     * Encodes the bitmap as JPEG at quality 100 over any file already at the path. Failures are
     * printed and not reported, so callers cannot tell whether the file was written.
     */
    private void saveBmpToSDcard(Bitmap mBitmap, String fileName) {
        try {
            File mCaptureFile = new File(fileName);
            FileOutputStream fos = new FileOutputStream(mCaptureFile);
            boolean bret = mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            if (bret) {
                fos.flush();
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A ratio of -1 means full screen: no scaling, the screen's aspect ratio and the screen's
     * height. Otherwise the height is width / ratio and the scale is relative to the screen. For
     * example, width 1080 and ratio 16/9 on a 1080x2340 screen gives height 607 (607.5 truncated)
     * and a scale of 1.0 by about 0.26.
     */
    private void setSize(int width, float ratio) {
        if (ratio == -1.0f) {// fullscreen
            sPlayer.setScale(1, 1);
            sPlayer.setAspectRatio((float) DisplayUtils.getScreenWidth(MicroShareApplication.get()) / DisplayUtils.getScreenHeight(MicroShareApplication.get()));
            ViewGroup.LayoutParams params = sPlayer.getLayoutParams();
            params.width = width;
            params.height = DisplayUtils.getScreenHeight(MicroShareApplication.get());
            sPlayer.setLayoutParams(params);
        } else {
            sPlayer.setScale((float) width / DisplayUtils.getScreenWidth(MicroShareApplication.get()),
                    width / ratio / DisplayUtils.getScreenHeight(MicroShareApplication.get()));
            sPlayer.setAspectRatio(ratio);
            ViewGroup.LayoutParams params = sPlayer.getLayoutParams();
            params.width = width;
            params.height = (int) (width / ratio);
            sPlayer.setLayoutParams(params);
        }
    }

    /**
     * The recording and its cover image share one millisecond-based base name, so each .mp4 in
     * recordDir pairs with a .jpg of the same name. The cover is taken through capture(), which
     * also makes it the capturePath reported later.
     */
    private void startRecord() {
        String strTime = System.currentTimeMillis() + "";
        String recordFile = AppStorage.recordDir + strTime;
        recordFilePath = recordFile + ".mp4";
        String logText = "startRecord:recordFilePath " + recordFilePath;
        sPlayer.saveVideoRecord(uniqueId, recordFilePath);
        String pngPath = recordFile + ".jpg";
        capture(pngPath, false, false);
    }

    /**
     * The record button: a running recording is stopped, otherwise a new one starts and the
     * timer counts its seconds (started first, so a recording that fails to start stops it).
     */
    @Override
    public void clickRecord() {
        // getRecordState reports IDLE when prepareData fails, so a click then still starts the
        // timer and a recording. STARTING, and any state not listed, falls to default and the
        // click is ignored.
        switch (getRecordState()) {
            case RUNNING:
            case STARTED:
                stopRecord();
                break;
            case STOPPED:
            case IDLE:
                startTimer();
                startRecord();
                break;
            default:
                break;
        }
    }

    @Override
    public void capture() {
        // The file is named after the current millisecond count, so two captures in the same
        // millisecond share one file.
        String path = AppStorage.captureDir + System.currentTimeMillis() + ".jpg";
        capture(path, false, true);
        CommonUtil.logIfDebug(1, "capture() path:" + path);
    }

    @Override
    public void resize(int width, float ratio) {
        super.resize(width, ratio);
        setSize(width, ratio);
        sPlayer.hideOverlay();
    }

    @Override
    public void startVideo() {
        startVideo(true);
    }

    @Override
    public void initPlay(int width, float ratio, ScreenType type) {
        // The view is sized before the player creates its windows for the given screen layout.
        super.initPlay(width, ratio, type);
        setSize(width, ratio);
        sPlayer.initWindow(type);
    }

    @Override
    public void prepare() {
        // Turns the bound data into uniqueId and the player source. It must follow the matching
        // data setter and precede startVideo and the audio, talk and record calls, which all
        // address uniqueId. Nothing is bound when prepareData fails.
        CommonUtil.logLevel5(1, "SHIXVIDEO prepare:" + id + "  videoDataType:" + videoDataType);
        if (prepareData()) {
            // Every type except RECORD is switched to card play here; the live cases set it again
            // below.
            if (videoDataType != VideoDataType.RECORD) {
                sPlayer.setCardPlay(true);
            }

            switch (videoDataType) {
                case ONLINE_IPC:
                case GARAGE:
                case DOORBELL:
                    sPlayer.setCardPlay(true);
                    // Live cameras are addressed by a session id built from the id given to setId
                    // or updateData. The player is pointed at its existing source for that id
                    // instead of receiving a new source.
                    uniqueId = new UniqueId.SessionId(id);
                    sPlayer.selectSource(uniqueId);
                    CommonUtil.logLevel5(1, "VideoControlManager prepare:" + id + "  videoDataType:" + videoDataType + "  uniqueId:" + uniqueId + "   getOnlineType:" + currentVideoDevice.getOnlineType());
                    if (currentVideoDevice.getOnlineType() != OnlineType.ONLINE) {
                        CommonUtil.logLevel5(1, "currentVideoDevice.getOnlineType() != OnlineType.ONLINE");
                    }

                    break;
                case ONLINE_NVR:
                    DeviceType deviceType = device.getDeviceType();
                    // Split recorders use the full channel grid from setMultiChanDevice. Other
                    // recorders use the channel array and the ChannelDevice built in setId.
                    switch (deviceType) {
                        case NVR_SPLIT:
                        case DVR_SPLIT:
                            uniqueId = new UniqueId.GridId(multiChannelDevice.getMatrix());
                            sPlayer.setSource(multiChannelDevice);
                            break;
                        default:
                            uniqueId = new UniqueId.IntArrayId(channels);
                            sPlayer.setSource(channelDevice);
                            break;
                    }
                    break;
                case CLOUD:
                case CLOUD_SINGLE:
                    // cloud_id, sd_id and local_id come from setCloudRecordData, setSDRecordData
                    // and setLocalRecordData respectively, so the matching setter must run first.
                    uniqueId = new UniqueId.UserId(cloud_id);
                    sPlayer.setSource(cloudRecordDevice);
                    sPlayer.setCloudRecordStorageType(CloudRecordStorageType.FILE_STORAGE);
                    break;
                case DISK:
                    uniqueId = new UniqueId.DeviceId(sd_id);
                    sPlayer.setSource(sdRecordDevice);
                    break;
                case RECORD:
                    uniqueId = new UniqueId.CloudId(local_id);
                    sPlayer.setSource(localRecord);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void setCloudRecordData(CloudPlayback2 data) {
        // Only the first play info's id becomes the stream id, so an empty list throws. The model
        // is replaced by this single device, which becomes the current one.
        cloudRecordDevice = data;
        List<CloudRecordPlayInfo> infos = data.getPlayInfos();
        cloud_id = infos.get(0).getId();

        Device device = data.getDevice();
        List<Device> devList = new ArrayList<>();
        devList.add(device);
        videoPlayModel.setDevices(devList);
        currentVideoDevice = videoPlayModel.getDevices().get(0);
    }

    @Override
    public void setChannel(int chan) {
        // Only rebinds uniqueId to one channel and does not tell the player. The local array
        // shadows the channels field, which keeps its old value. Split recorders get a 1x1 grid
        // holding the channel; for example, chan 3 gives {{3}}.
        DeviceType deviceType = device.getDeviceType();
        int[] channels;
        switch (deviceType) {
            case NVR_SPLIT:
            case DVR_SPLIT:
                int[][] matrix = new int[1][1];
                matrix[0][0] = chan;
                uniqueId = new UniqueId.GridId(matrix);
                break;
            default:
                channels = new int[]{chan};
                uniqueId = new UniqueId.IntArrayId(channels);
                break;
        }
    }

    @Override
    public void changeChannel(int[] channels) {
        super.changeChannel(channels);
        // Split recorders take only channels[0] as a 1x1 grid, so an empty array throws there;
        // other recorders pass the whole array. The player switches to the new id afterwards.
        DeviceType deviceType = device.getDeviceType();
        switch (deviceType) {
            case NVR_SPLIT:
            case DVR_SPLIT:
                int[][] matrix = new int[1][1];
                matrix[0][0] = channels[0];
                uniqueId = new UniqueId.GridId(matrix);
                break;
            default:
                uniqueId = new UniqueId.IntArrayId(channels);
                break;
        }
        sPlayer.changeChannel(uniqueId);
    }

    @Override
    public int getDuration() {
        return sPlayer.getDuration(uniqueId);
    }

    @Override
    public int getCurrentPosition() {
        return sPlayer.getPosition(uniqueId);
    }

    @Override
    public void seekTo(int progress) {
        super.seekTo(progress);
        sPlayer.setRate(uniqueId, progress);
    }

    @Override
    public void setCameraType(CameraType type) {
        super.setCameraType(type);
        // Applied to the current stream id, so it only reaches a stream after prepare() or a
        // channel change has bound one; the same holds for the mount type below.
        sPlayer.setDewarpMode(uniqueId, type);
    }

    @Override
    public void setInstallOrientation(InstallOrientation orientation) {
        super.setInstallOrientation(orientation);
        sPlayer.setMountType(uniqueId, orientation);
    }

    @Override
    public void setIsSilence(boolean isSilence) {
        sPlayer.setSilence(isSilence);
    }

    @Override
    public void setRecordCallback(RawDataListener callback) {
        super.setRecordCallback(callback);
        sPlayer.setAudioDataCallback(callback);
    }

    public void setListener() {
        // This instance becomes the player's media-state, single-click, double-click and connect
        // listener, so the player drives the on* callbacks below.
        sPlayer.setOnMediaStateChangedListener(this);
        sPlayer.setOnSingleClickListener(this);
        sPlayer.setOnDoubleClickListener(this);
        sPlayer.setOnConnectListener(this);

    }

    @Override
    public void stopVideoData() {
        // Stopping video data also ends any recording on the current stream id.
        super.stopVideoData();
        if (null != sPlayer && null != sPlayer) {
            sPlayer.stopRecord(uniqueId);
        }
    }

    @Override
    public void pause() {
        super.pause();
        // Pausing ends recording on the current stream through the player's safe variant; resume
        // hands the same id to resumeSafe.
        sPlayer.stopRecordSafe(uniqueId);
    }

    @Override
    public void resume() {
        super.resume();
        sPlayer.resumeSafe(uniqueId);
    }

    @Override
    public void startVideo(boolean once) {
        super.startVideo(once);
        // Recorder playback starts only while the device is online, and then caches the id of its
        // channel set, rebuilt from the grid or channel array as in prepare(). Local recordings
        // always start.
        if (prepareData()) {
            switch (videoDataType) {
                case ONLINE_NVR:
                    if (currentVideoDevice.getOnlineType() == OnlineType.ONLINE) {
                        sPlayer.startPlaybackWithCover(uniqueId, once);
                        DeviceType deviceType = device.getDeviceType();
                        UniqueId uid;
                        switch (deviceType) {
                            case NVR_SPLIT:
                            case DVR_SPLIT:
                                uid = new UniqueId.GridId(multiChannelDevice.getMatrix());
                                break;
                            default:
                                uid = new UniqueId.IntArrayId(channels);
                                break;
                        }
                        sPlayer.cacheChannel(uid);
                    }
                    break;
                case RECORD:
                    sPlayer.startPlaybackWithCover(uniqueId, once);
                    break;
                default:
                    StreamState videoState = currentVideoDevice.getVideoState(currentVideoDevice.getChan_num());
                    CommonUtil.logLevel5(1, "VideoControlManager MediaState:" + videoState + "  getChan_num:" + currentVideoDevice.getChan_num() + "  uniqueId:" + uniqueId);
                    CommonUtil.logLevel5(1, "id:" + id + "   currentVideoDevice.getDevice_id():" + currentVideoDevice.getDevice_id());

                    // A stream starts when the bound id belongs to another device, or when the
                    // channel's state is STOPPING, STOPPED, IDLE, TIME_OUT or START_FAIL. A
                    // same-device stream in another state, such as RUNNING, is left alone, so
                    // repeated calls don't restart it. id must be non-null here.
                    if (!id.equals(currentVideoDevice.getDevice_id()) || (videoState == StreamState.STOPPING || videoState == StreamState.STOPPED || videoState == StreamState.IDLE || videoState == StreamState.TIME_OUT || videoState == StreamState.START_FAIL)) {
                        CommonUtil.logLevel5(1, "sPlayer.startVideo");
                        sPlayer.startPlaybackWithCover(uniqueId, once);
                    }
                    break;
            }
        }
    }

    @Override
    public void stopVideo() {
        stopVideo(true);
    }

    @Override
    public void stopVideo(boolean stop) {
        super.stopVideo(stop);
        if (currentVideoDevice == null) {
            return;
        }
        // The stream is not stopped but muted or unmuted: stop is passed on as the mute flag.
        // uniqueId must be bound by now, since it is read for the log.
        LogUtil.d("VideoPlayer", "stop  id :" + uniqueId.getUniqueId());
        // Recorders are muted per stream, and only while the device is online.
        if (videoDataType == VideoDataType.ONLINE_NVR) {
            if (currentVideoDevice.getOnlineType() == OnlineType.ONLINE) {
                sPlayer.setLocalMute(uniqueId, stop);
            }
        } else {
            StreamState videoState = currentVideoDevice.getVideoState(currentVideoDevice.getChan_num());
            CommonUtil.logLevel5(1, "VideoControlManager stopVideo videoState:" + videoState + "  getChan_num:" + currentVideoDevice.getChan_num() + "  uniqueId:" + uniqueId);
            if (id.equals(currentVideoDevice.getDevice_id()) && videoState != StreamState.RUNNING && videoState != StreamState.STARTED) {
                StreamState pendingState = StreamState.STARTING;
            }

            // In the four-screen layout the player-wide silence is used; otherwise the per-stream
            // local mute is used.
            if (sPlayer.getScreenType() == ScreenType.Four) {
                sPlayer.setSilence(stop);
            } else {
                sPlayer.setLocalMute(uniqueId, stop);
            }
        }
    }

    @Override
    public void setMultiChanDevice(MultiChannelDevice data) {
        super.setMultiChanDevice(data);
        multiChannelDevice = data;
    }

    @Override
    public void release() {
        // When uniqueId is null nothing was bound, so there is nothing to release. For a suspended
        // device all three streams stop with stop=true. Otherwise the no-argument forms run; these
        // differ only for audio and talk, which pass false, since stopVideo() already passes true.
        // Any recording ends last.
        if (uniqueId == null) return;
        CommonUtil.logLevel5(1, "VideoControlManager release");
        if (DeviceFeatureHelper.isSuspend(device)) {
            CommonUtil.logLevel5(1, "VideoControlManager stopVideo true");
            stopVideo(true);
            stopAudio(true);
            stopTalk(true);
        } else {
            stopVideo();
            stopAudio();
            stopTalk();
        }
        stopRecord();
    }

    @Override
    public void startAudio() {
        if (prepareData()) {
            sPlayer.startAudio(uniqueId);
        }
    }

    /**
     * Like startAudio, the call is skipped when prepareData finds no bound device. stopAudio()
     * forwards stop=false.
     */
    public void stopAudio(boolean stop) {
        if (prepareData()) {
            sPlayer.stopAudio(uniqueId, stop, false);
        }
    }

    @Override
    public void stopAudio() {
        stopAudio(false);
    }

    @Override
    public void snapHead() {
        // Saves a snapshot of the current stream as the device's head image, named by device id in
        // headDir, at JPEG quality 50. An existing file is deleted first, and a null snapshot
        // returns before that, leaving the old image in place.
        if (prepareData()) {
            Bitmap headBmp = sPlayer.getSnapshot(uniqueId);
            if (headBmp == null) {
                return;
            }
            String fileName = AppStorage.headDir + currentVideoDevice.getDevice_id() + ".jpg";
            CommonUtil.logInternal(1, "SHIXNDEV  save head pic path:" + fileName);
            try {
                File mCaptureFile = new File(fileName);
                if (mCaptureFile.exists()) {
                    mCaptureFile.delete();
                }
                FileOutputStream fos = new FileOutputStream(mCaptureFile);
                boolean bret = headBmp.compress(Bitmap.CompressFormat.JPEG, 50, fos);
                if (bret) {
                    fos.flush();
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void startTalk() {
        if (prepareData()) {
            sPlayer.startTalk(uniqueId);
        }
    }

    @Override
    public void stopTalk() {
        if (prepareData()) {
            sPlayer.stopTalk(uniqueId, false, false);
        }
    }

    /**
     * Same as stopTalk(), but with the caller's stop flag; release passes true for suspended
     * devices.
     */
    public void stopTalk(boolean stop) {
        if (prepareData()) {
            sPlayer.stopTalk(uniqueId, stop, false);
        }
    }

    @Override
    public void setId(String id) {
        super.setId(id);
        CommonUtil.logIfDebug(1, "接收到的ID：" + id);
        // Picks the AppState device whose id equals the given id. When none matches, device keeps
        // its previous value.
        for (int i = 0; i < AppState.deviceHolders.size(); ++i) {
            Device dev = AppState.deviceHolders.get(i).getDnDevice();
            if (null != dev && dev.getDeviceId().equals(id)) {
                device = dev;
                CommonUtil.logIfDebug(1, "根据ID指定device");
                break;
            }
        }
        // Recorders get a fresh model holding just this device and a ChannelDevice over channels
        // {1, 2, 3, 4}. prepare() and startVideo use these for non-split recorders.
        if (videoDataType == VideoDataType.ONLINE_NVR) {
            List<Device> devs = new ArrayList<>();
            devs.add(device);
            videoPlayModel = new VideoPlayerModel(videoDataType);
            videoPlayModel.setDevices(devs);
            channels = new int[4];
            for (int i = 0; i < channels.length; ++i) {
                channels[i] = i + 1;
                if (i >= 4) {
                    break;
                }
            }
            channelDevice = new ChannelDevice(device, channels);
        }
    }

    @Override
    public void startTimer() {
        super.startTimer();

    }

    @Override
    public void stopRecord() {
        // The timer stops before the player is told, so it stops even when no recording was
        // running.
        stopTimer();
        sPlayer.stopVideoRecord(uniqueId);
    }

    @Override
    public void setLocalRecordData(String path) {
        super.setLocalRecordData(path);
        // The first IPC device, or a new Device tagged as IPC when there is none, fills the model
        // so prepareData has an entry to pick.
        List<Device> list = AppState.getDevicesByProduct(ProductType.IPC, false);
        if (list != null && list.size() != 0) {
            device = list.get(0);
        } else {
            device = new Device();
            List<ProductType> types = new ArrayList<>();
            types.add(ProductType.IPC);
            device.setProductTypes(types);
            list = new ArrayList<>();
            list.add(device);
        }
        videoPlayModel.setDevices(list);
        // The id is the path followed by the current millisecond count, so opening the same file
        // twice yields distinct ids. id is set too, so click callbacks report it.
        local_id = path + System.currentTimeMillis();
        id = local_id;
        localRecord = new LocalRecord();
        localRecord.setContext(MicroShareApplication.get());
        localRecord.setFilePath(path);
        localRecord.setId(local_id);
    }

    @Override
    public void setSDRecordData(SdRecordGroup data) {
        super.setSDRecordData(data);
        // The first record's id becomes the stream id, so an empty record list throws. The group's
        // device replaces the model and becomes current.
        sdRecordDevice = data;
        Device device = data.getDevice();
        List<Device> devList = new ArrayList<>();
        devList.add(device);
        videoPlayModel.setDevices(devList);
        sd_id = data.getRecords().get(0).getId();
        currentVideoDevice = videoPlayModel.getDevices().get(0);
    }

    /**
     * 筛选出可在视频播放中显示的在线设备
     *
     * @param devices 设备列表
     */
    public List<Device> filterDevice(List<Device> devices) {
        // The list is filled inside the mapping function as subscribe() walks the devices, so
        // input order is kept. Devices reported OFFLINE are dropped. IPC, fish-eye, DV, camera
        // garage openers and RING devices are kept, IPC_HUB is kept only for card players, and
        // every other type is dropped.
        final List<Device> deList = new ArrayList<>();
        Observable.from(devices).flatMap(new Func1<Device, Observable<?>>() {
            @Override
            public Observable<?> call(Device d) {
                DeviceType dt = d.getDeviceType();
                if (d.getOnlineType() != OnlineType.OFFLINE)//过滤掉离线设备
                    switch (dt) {
                        case IPC:
                        case FISH_EYE_IPC:
                        case DV:
                        case GARAGE_DOOR_OPENER_WITH_CAMERA:
                        case RING:
                            deList.add(d);
                            break;
                        case IPC_HUB:
                            if (isCardPlayer) deList.add(d);
                            break;
                        default:
                            return null;
                    }
                return null;
            }
        }).subscribe();
        return deList;
    }

    public StreamState getRecordState() {
        // Returns IDLE when prepareData finds no bound device; otherwise it returns the record
        // state of the current channel.
        if (prepareData()) {
            return currentVideoDevice.getRecordState(currentVideoDevice.getChan_num());
        }

        return StreamState.IDLE;
    }

    @Override
    public void onVideoStateChanged(final UniqueId uniqueId, final StreamState mediaState) {
        // The state is stored on the current device's channel, whichever id reported it. A RUNNING
        // state on a non-card player calls saveDevThumbnail. The listener receives the id as text
        // only when both the id and its value are non-null.
        if (currentVideoDevice != null) {
            currentVideoDevice.setVideoState(currentVideoDevice.getChan_num(), mediaState);
        }
        if (mediaState == StreamState.RUNNING && !isCardPlayer) {
            saveDevThumbnail(uniqueId);
        }
        if (onMediaStateListener != null) {
            if (uniqueId != null && uniqueId.getUniqueId() != null) {
                onMediaStateListener.onVideoStateChange(String.valueOf(uniqueId.getUniqueId()), mediaState);
            }

        }
    }

    @Override
    public void onAudioStateChanged(UniqueId uniqueId, StreamState mediaState) {
        CommonUtil.logLevel5(1, "AT onAudioStateChanged mediaState:" + mediaState + "  num:" + currentVideoDevice.getChan_num());
        // The audio state goes onto the current channel and is forwarded without the id.
        if (currentVideoDevice != null) {
            currentVideoDevice.setAudioState(currentVideoDevice.getChan_num(), mediaState);
        }

        if (onMediaStateListener != null) {
            onMediaStateListener.onAudioStateChange(mediaState);
        }
    }

    @Override
    public void onVideoRecordStateChanged(UniqueId uniqueId, StreamState mediaState) {
        if (currentVideoDevice != null) {
            currentVideoDevice.setRecordState(currentVideoDevice.getChan_num(), mediaState);
        }

        // Only START_FAIL, STOPPED and IDLE end a recording: the listener gets the state with 0
        // and the last recording path, and the timer started by clickRecord stops. Starting and
        // running states, and any state not listed, do nothing.
        switch (mediaState) {
            case START_FAIL:
            case STOPPED:
            case IDLE:
                if (onMediaStateListener != null) {
                    onMediaStateListener.onRecordStateChange(mediaState, 0, recordFilePath);
                }
                stopTimer();
                break;
            case STARTING:
            case STARTED:
            case RUNNING:
                break;
        }
    }

    @Override
    public void onTalkStateChanged(UniqueId uniqueId, StreamState mediaState) {
        CommonUtil.logLevel5(1, "AT onTalkStateChanged mediaState:" + mediaState + "  num:" + currentVideoDevice.getChan_num());
        if (currentVideoDevice != null) {
            currentVideoDevice.setTalkState(currentVideoDevice.getChan_num(), mediaState);
        }

        if (onMediaStateListener != null) {
            onMediaStateListener.onTalkStateChange(mediaState);
        }
    }

    @Override
    public void onRetry(int times) {
        // For live cameras the count is used as the player item index, and playback restarts
        // directly on that item's session id. Other types retry through startVideo(), which
        // re-checks prepareData.
        switch (videoDataType) {
            case ONLINE_IPC:
                final Device selectedDevice = (Device) sPlayer.getItemSource(times);
                sPlayer.startPlayback(new UniqueId.SessionId(selectedDevice.getDeviceId()));
                break;
            default:
                startVideo();
                break;
        }
    }

    @Override
    public void onCaptureStateChanged(UniqueId uniqueId, StreamState mediaState) {
        if (onMediaStateListener != null) {
            onMediaStateListener.onCaptureStateChange(mediaState, capturePath);
        }

    }

    @Override
    public void switchScreenState() {
        // Leaving the single full window ends talk, audio and recording first, then shows four
        // windows with the group containing the current stream selected. Otherwise the first free
        // window is selected.
        if (sPlayer.isWindowFull()) {
            stopTalk();
            stopAudio();
            stopRecord();
            sPlayer.enterFourSplit();
            sPlayer.setSelectedIndex(sPlayer.getGroupOf(uniqueId));
        } else {
            sPlayer.selectFirstFreeWindow();
        }
    }

    @Override
    public void updateData(String id) {
        super.updateData(id);
        // Rebinds device, the session id and the current model entry to id. An id missing from the
        // model map gives a null lookup result.
        for (int i = 0; i < AppState.deviceHolders.size(); ++i) {
            Device dev = AppState.deviceHolders.get(i).getDnDevice();
            if (null != dev && dev.getDeviceId().equals(id)) {
                device = dev;
                break;
            }
        }

        uniqueId = new UniqueId.SessionId(id);
        setCurrentVideoDevice(videoPlayModel.getDeviceMap().get(id));
    }

    @Override
    public void selectSubScreen(String id) {
        // The source shown in the selected window is remembered as from (null when that window has
        // none) before id, device and uniqueId move to the new id.
        Device selectedDevice = (Device) sPlayer.getItemSource(sPlayer.getCurrentSelectedIndex());
        UniqueId.SessionId from = (selectedDevice != null) ? new UniqueId.SessionId(selectedDevice.getDeviceId()) : null;

        this.id = id;

        for (int i = 0; i < AppState.deviceHolders.size(); ++i) {
            Device dev = AppState.deviceHolders.get(i).getDnDevice();
            if (null != dev && dev.getDeviceId().equals(id)) {
                device = dev;
                break;
            }
        }
        uniqueId = new UniqueId.SessionId(this.id);

        UniqueId.SessionId to = (UniqueId.SessionId) uniqueId;
        // When the target is already visible, it is stopped first, and then the selected window's
        // source is replaced by it.
        if (sPlayer.checkSourceVisible(to, true)) {
            sPlayer.stopAll(uniqueId, false);
        }

        sPlayer.replaceSource(from, to);
    }

    public void capture(String picPath, boolean oldInterface, boolean needHandleCapture) {
        // capturePath is set before any check, so a capture that returns early still changes the
        // path onCaptureStateChanged reports. Nothing is written when no device is bound, the path
        // is empty or the snapshot is null.
        capturePath = picPath;
        if (!prepareData()) return;
        if (TextUtils.isEmpty(picPath)) {
            return;
        }
        Bitmap bitmap = sPlayer.getSnapshot(uniqueId);
        if (bitmap != null) {
            CommonUtil.logIfDebug(1, "bitmap.size:" + bitmap.getByteCount());
            saveBmpToSDcard(bitmap, capturePath);
        } else {
            CommonUtil.logIfDebug(1, "bitmap == null");
        }
    }

    @Override
    public void onTimeout(int currentCount) {
    }

    @Override
    public void onSingleClick(View view) {
        CommonUtil.logNoop(1, "onSingleClick1");
        // The bound id is forwarded, not the clicked view.
        if (onPlayerClickListener != null) {
            onPlayerClickListener.onSingleClick(id);
        }

    }

    @Override
    public void onDoubleClick(View view) {

        if (onPlayerClickListener != null) {
            onPlayerClickListener.onDoubleClick();
        }

        // The type is read before the branches, so in the full-window case the switch uses the
        // previously bound device's type even though device is replaced from the selected window.
        final DeviceType deviceType = device.getDeviceType();
        // Outside full window, split recorders bind the whole grid. Cameras end recording, talk
        // and audio and select the group of the current stream. Other types bind the channel
        // array.
        if (!sPlayer.isWindowFull()) {
            switch (deviceType) {
                case NVR_SPLIT:
                case DVR_SPLIT:
                    uniqueId = new UniqueId.GridId(multiChannelDevice.getMatrix());
                    break;
                case GARAGE_DOOR_OPENER_WITH_CAMERA:
                case RING:
                case NVR:
                case FISH_EYE_IPC:
                case IPC_HUB:
                case IPC:
                    stopRecord();
                    stopTalk();
                    stopAudio();
                    sPlayer.setSelectedIndex(sPlayer.getGroupOf(uniqueId));
                    break;
                default:
                    uniqueId = new UniqueId.IntArrayId(channels);
                    break;
            }
        } else {
            // In full window, the selected window's device is bound through updateData.
            device = (Device) sPlayer.getItemSource(sPlayer.getCurrentSelectedIndex());
            updateData(device.getDeviceId());
            switch (deviceType) {
                case NVR_SPLIT:
                case DVR_SPLIT: {
                    // Split recorders bind a 1x1 grid with the selected window's channel and make
                    // it the current channel; for example, channel 2 gives {{2}}.
                    int[][] matrix = new int[1][1];
                    matrix[0][0] = sPlayer.getSelectedScreenChannel();
                    uniqueId = new UniqueId.GridId(matrix);
                    currentVideoDevice.setChan_num(sPlayer.getSelectedScreenChannel());
                    break;
                }
                case GARAGE_DOOR_OPENER_WITH_CAMERA:
                case RING:
                case NVR:
                case FISH_EYE_IPC:
                case IPC_HUB:
                case IPC: {
                    // stop every other source of the selected group
                    List<Object> sources = sPlayer.getGroupItems(sPlayer.groupOf(sPlayer.getCurrentSelectedIndex()));
                    // Every other source in the group, compared by device id, is muted with
                    // setLocalMute rather than stopped.
                    Device selectedDevice = (Device) sPlayer.getItemSource(sPlayer.getCurrentSelectedIndex());
                    Iterator<Object> iterator = sources.iterator();
                    while (iterator.hasNext()) {
                        Device other = (Device) iterator.next();
                        if (!other.getDeviceId().equals(selectedDevice.getDeviceId())) {
                            sPlayer.setLocalMute(new UniqueId.SessionId(other.getDeviceId()), true);
                        }
                    }
                    break;
                }
                default: {
                    // Other types bind only the selected window's channel and make it current.
                    int[] selected = {sPlayer.getSelectedScreenChannel()};
                    uniqueId = new UniqueId.IntArrayId(selected);
                    currentVideoDevice.setChan_num(sPlayer.getSelectedScreenChannel());
                    break;
                }
            }
        }
    }
}
