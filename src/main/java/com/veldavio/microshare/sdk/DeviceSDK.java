/*
 * Bridges the app to the NativeCaller library for camera devices. init loads the library and
 * registers one DeviceSDK instance with the native side, which then calls that instance's
 * CallBack_ methods. These methods forward to listeners the app has set, each held through a
 * SoftReference, so a listener can be collected while still registered. Most other public methods
 * pass their arguments straight to a native call and return its int result unchanged. Device
 * status listeners live in a list guarded by the instance lock, while each other listener kind has
 * a single slot that its setter overwrites.
 */
package com.veldavio.microshare.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.veldavio.microshare.sdk.entity.RecordFile;

import hsl.p2pipcam.nativecaller.NativeCaller;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.camera.CommonUtil;
import app.core.common.util.StringUtils;

public class DeviceSDK {
    private static final String TAG = "DeviceSDK";

    private static DeviceSDK deviceSDK;
    /**
     * Set only when InitLib returns 1; while it stays false, every getInstance call runs init
     * again and so creates a new instance.
     */
    private static boolean isInit = false;

    private SoftReference<PlayCallback> playCallback;
    private SoftReference<PictureCallback> pictureCallback;
    private SoftReference<RecordFileCallback> recordFileCallback;
    private SoftReference<PlayRecordCallback> playRecordCallback;
    private SoftReference<AlarmCallback> alarmCallback;
    /**
     * May hold the same listener more than once and entries whose referent has been collected;
     * only CallBack_P2PMode and removeDeviceStatusCallback prune such entries.
     */
    private List<SoftReference<DeviceStatusCallback>> devStatusCallbackRefs = new ArrayList<>();

    private SoftReference<SearchDeviceCallback> searchDeviceCallback;

    private SoftReference<DeviceParamsCallback> deviceParamsCallback;

    private DeviceSDK() {
    }

    /**
     * Returns the instance that init registered with the native side, so native callbacks reach
     * the listeners set on it. Because init replaces deviceSDK, listeners set on an instance
     * obtained earlier stop receiving callbacks after a later init.
     */
    public static DeviceSDK getInstance() {
        if (!isInit) {
            init("");
        }
        if (deviceSDK == null) {
            deviceSDK = new DeviceSDK();
        }
        return deviceSDK;
    }

    /**
     * Creates and registers a fresh instance on every call, whatever InitLib returns; the int
     * returned is InitLib's result, where 1 marks success.
     */
    public static int init(String bufRecvData) {
        CommonUtil.logIfDebug(1, "ZhaoGo init-1");
        int initState = NativeCaller.InitLib(bufRecvData);
        CommonUtil.logIfDebug(1, "ZhaoGo init-2");
        if (initState == 1) {
            isInit = true;
        }
        deviceSDK = new DeviceSDK();
        CommonUtil.logIfDebug(1, "ZhaoGo init-3");
        NativeCaller.SetCallBack(deviceSDK);
        CommonUtil.logIfDebug(1, "ZhaoGo init-4");
        return initState;
    }

    public static boolean isInit() {
        return isInit;
    }

    /**
     * Registers this instance as the search target after the native search init, so
     * CallBack_SearchDevice reaches it; call this before searchDevice.
     */
    public int initSearchDevice() {
        int initState = NativeCaller.SearchDeviceInit();// 初始化局域网
        // 搜索
        NativeCaller.SetSearchCallBack(this);
        return initState;
    }

    public int unInitSearchDevice() {
        return NativeCaller.SearchDeviceUninit();
    }

    public int searchDevice() {
        // Results come back through CallBack_SearchDevice, not through this return value.
        return NativeCaller.SearchDevice();// 搜索局域网设备
    }

    public int unInitialize() {
        return NativeCaller.UnInitLib();
    }

    public void networkDetect() {
        NativeCaller.NetworkDetect();

    }

    public long createDevice(String id, String user, String pwd, int netType, String extraInfo, int channel) {
        return NativeCaller.CreateInstance(id, user, pwd, netType, extraInfo, channel);
    }

    public int destroyDevice(long accessId) {
        return NativeCaller.DestroyInstance(accessId);
    }

    public int connectDevice(long accessId, int direct) {
        return NativeCaller.Startv2(accessId, direct);
    }

    public int reconnectDevice(long accessId, int direct) {
        // Stops the session first, so Startv2 begins a new connection instead of acting on the
        // running one.
        NativeCaller.Stop(accessId);
        return NativeCaller.Startv2(accessId, direct);
    }

    public int setRecordRender(long accessId, Object render) {
        return NativeCaller.SetRecordRender(accessId, render);
    }

    public int getDeviceParam(long accessId, int paramType) {
        return NativeCaller.GetParam(accessId, paramType);
    }

    public int setDeviceParam(long accessId, int paramType, String params) {
        return NativeCaller.SetParam(accessId, paramType, params);
    }

    public int getBatDeviceStatus(long accessId) {
        return NativeCaller.GetBatDeviceStatus(accessId);
    }

    public int startTalk(long accessId) {
        return NativeCaller.StartTalk(accessId);
    }

    public int sendTalkData(long accessId, byte[] data, int len) {
        return NativeCaller.SendTalkData(accessId, data, len);
    }

    public int stopTalk(long accessId) {
        return NativeCaller.StopTalk(accessId);
    }

    public int Connect(long userId) {
        return NativeCaller.Connect(userId);
    }

    public int searchRecordFileByTime(long userId, long start, long end) {
        return NativeCaller.SearchRecordFileByTime(userId, start, end);
    }

    public int playRecordFileAtTime(long userId, String recordFileName, long time) {
        return NativeCaller.StartPlayRecordByTime(userId, recordFileName, time);
    }

    public void setPlayRecordPos(long userId, String fileName, int pos) {
        NativeCaller.PlayRecordPos(userId, fileName, pos);
    }

    public int stopPlayRecord(long userId, String fileName) {
        return NativeCaller.StopPlayRecord(userId, fileName);
    }

    public int StartBat(long nUserID, int status) {
        return NativeCaller.StartBat(nUserID, status);
    }

    public int startPlayAudio(long userId, int quality) {
        return NativeCaller.StartAudio(userId, quality);
    }

    public int stopPlayAudio(long userId) {
        return NativeCaller.StopAudio(userId);
    }

    public int startPlayStream(long userId, int quality, int audio) {
        return NativeCaller.StartStream(userId, quality, audio);
    }

    public int stopPlayStream(long userId) {
        return NativeCaller.StopStream(userId);
    }

    public void setRender(long userId, Object render) {
        NativeCaller.SetRender(userId, render);
    }

    // 真实的回调
    public void VideoData(long userId, byte[] h264Data, int len, int w, int h, int nType, int date) {
        // Prints only the frame length; no listener receives these frames.
        System.out.println("h264Data == " + len);
    }

    public void setPlayCallback(PlayCallback callback) {
        // Replaces any earlier listener; passing null leaves a reference to nothing, so the
        // forwarding callbacks below then do nothing.
        playCallback = new SoftReference<>(callback);
    }

    public void CallBack_VideoData(long userId, byte[] h264Data, int len, int nType) {
        if (playCallback != null && playCallback.get() != null)
            playCallback.get().onReceiveVideoData(userId, h264Data, len, nType);
    }

    public void callBackAudioData(long userId, byte[] pcmdata, int len) {
        if (playCallback != null && playCallback.get() != null)
            playCallback.get().onReceiveAudioData(userId, pcmdata, len);
    }

    public void CallBack_RGB(long userId, byte[] rgb, int width, int height, int date) {
        if (playCallback != null && playCallback.get() != null)
            playCallback.get().onReceiveRGBVideoData(userId, rgb, width, height, date);
    }

    @Deprecated
    public void CallBack_RecordPlayPos(long userId, int position) {
        if (playCallback != null && playCallback.get() != null)
            playCallback.get().onPlayPositionChanged(userId, position);
    }

    public void CallBack_SetParam(long userId, long paramType, int result) {
        if (deviceParamsCallback != null && deviceParamsCallback.get() != null)
            deviceParamsCallback.get().onSetParamsResult(userId, paramType, result);
    }

    public void CallBack_GetParam(long userId, long paramType, String params) {
        if (deviceParamsCallback != null && deviceParamsCallback.get() != null)
            deviceParamsCallback.get().onGetParamsResult(userId, paramType, params);
    }

    public void CallBack_SearchDevice(String deviceInfo) {
        if (searchDeviceCallback != null && searchDeviceCallback.get() != null)
            searchDeviceCallback.get().onSearchDeviceResult(deviceInfo);

    }

    public void CallBack_Event(long userId, long message) {
        // Keeps only the low 32 bits of the native code, so a message above Integer.MAX_VALUE
        // arrives as a different, possibly negative, status.
        int status = new Long(message).intValue();
        synchronized (this) {
            // Listeners run while the lock is held, so add or remove calls from another thread
            // wait until the loop ends; collected entries are skipped here but left in the list.
            for (SoftReference<DeviceStatusCallback> devStatusCallbackRef : devStatusCallbackRefs) {
                if (devStatusCallbackRef != null && devStatusCallbackRef.get() != null)
                    devStatusCallbackRef.get().onDeviceStatusChanged(userId, status);
            }
        }

    }

    /**
     * Like CallBack_Event this loop holds this instance's lock, and it prunes collected
     * references while walking the list.
     */
    public void CallBack_P2PMode(long userId, int mode) {
        // 通知仍存活的回调，并移除已被回收的引用
        synchronized (this) {
            Iterator<SoftReference<DeviceStatusCallback>> iterator = devStatusCallbackRefs.iterator();
            while (iterator.hasNext()) {
                DeviceStatusCallback devStatusCallback = iterator.next().get();
                if (devStatusCallback != null) {
                    devStatusCallback.onDeviceP2PModeChanged(userId, mode);
                    continue;
                }
                iterator.remove();
            }
        }
    }

    public void CallBack_PlayRecordFileEvent(long userId, long message, String pFileName) {
        if (playRecordCallback != null && playRecordCallback.get() != null)
            playRecordCallback.get().onPlayStatusChanged(userId, message, pFileName);
    }

    public void CallBack_PlayRecordFileByTime(long userId, long time, String fileName) {
        if (playRecordCallback != null && playRecordCallback.get() != null)
            playRecordCallback.get().onPlayTimeChanged(userId, time, fileName);
    }

    public void CallBack_AlarmMessage(long userId, int alarmType) {
        if (alarmCallback != null && alarmCallback.get() != null)
            alarmCallback.get().onReceiveAlarm(userId, alarmType);
    }

    public void CallBack_SnapShot(long userId, byte[] bufferdata, int datalen) {
        // Data that BitmapFactory cannot decode yields null and is dropped before the listener is
        // checked, so nothing is reported for it.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bufferdata, 0, datalen);
        if (bitmap == null) {
            return;
        }
        if (pictureCallback != null && pictureCallback.get() != null)
            pictureCallback.get().onSnapShot(userId, bitmap);
    }

    /**
     * SD卡图片接口
     *
     * @param userId     用户Id
     * @param bufferdata 图片数据
     * @param datalen    数据长度
     */
    public void CallBack_TfPicture(long userId, byte[] bufferdata, int datalen) {
        // Uses the same decoding rule as CallBack_SnapShot, but delivers the result to
        // onGetTfPicture.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bufferdata, 0, datalen);
        if (null == bitmap) {
            return;
        }
        if (pictureCallback != null && pictureCallback.get() != null) {
            pictureCallback.get().onGetTfPicture(userId, bitmap);
        }
    }

    public void CallBack_RecordPicture(long userId, byte[] bufferdata, int datalen) {

    }

    public void CallBack_RecordFileList(long userId, int filetype, String name, String time, int size) {
        // 不需要处理这个回调
    }

    public void CallBack_RecordFileListV2(long userId, String recordFiles) {
        // 不需要处理这个回调
    }

    public void CallBack_RecordFileByTime(long userId, String ResultJson) {
        // Parses only while a listener is present; an empty ResultJson gives the listener an empty
        // list.
        if (recordFileCallback != null && recordFileCallback.get() != null) {
            List<RecordFile> recordFiles = new ArrayList<RecordFile>();
            if (!StringUtils.isEmpty(ResultJson)) {
                // Expects an object whose "file_record" array holds entries with string start and
                // end times, which Long.valueOf turns into numbers.
                JSONArray jsArray = JSON.parseObject(ResultJson).getJSONArray(
                        "file_record");
                JSONObject json;
                RecordFile recordfile;
                for (int i = 0; i < jsArray.size(); i++) {
                    json = jsArray.getJSONObject(i);
                    recordfile = new RecordFile();
                    recordfile.setFileName(json.getString("filename"));
                    recordfile.setStartTime(Long.valueOf(json
                            .getString("file_starttime")));
                    recordfile.setEndTime(Long.valueOf(json
                            .getString("file_endtime")));
                    // Leaves out entries whose end time is 0; for two entries with end times 120
                    // and 0, the listener gets one file, and only that file's type is read.
                    if (recordfile.getEndTime() != 0) {
                        recordfile.setFileType(json.getIntValue("file_type"));
                        recordFiles.add(recordfile);
                    }
                }
            }
            recordFileCallback.get().onSearchRecordFileResult(userId, recordFiles);
        }


    }

    public int startRecordVideo(long userId, String filePath, int fileType, int width, int height) {
        return NativeCaller.StartRecord(userId, filePath, fileType, width, height);
    }

    public int stopRecordVideo(long userId) {
        return NativeCaller.StopRecord(userId);
    }

    public int capturePicture(long userId, String filePath) {
        return NativeCaller.CapturePicture(userId, filePath);
    }

    public int ptzControl(long userId, int operate) {
        return NativeCaller.PtzControl(userId, operate);
    }

    public int openDevice(long userId) {
        // Fixes direct to 1, so the call is the same as connectDevice(userId, 1).
        return this.connectDevice(userId, 1);
    }

    public int closeDevice(long userId) {
        // Makes the same native Stop call that reconnectDevice makes before it restarts.
        return NativeCaller.Stop(userId);
    }

    public void addDeviceStatusCallback(DeviceStatusCallback devStatusCallback) {
        // Ignores null; a listener added twice is notified twice per event and needs only one
        // remove call, which drops both entries.
        if (devStatusCallback == null) {
            return;
        }
        SoftReference<DeviceStatusCallback> softRef = new SoftReference<>(devStatusCallback);
        // Added under the lock CallBack_Event uses, so adding cannot interleave with the
        // notification loop.
        synchronized (this) {
            devStatusCallbackRefs.add(softRef);
        }
    }

    public void removeDeviceStatusCallback(DeviceStatusCallback devStatusCallback) {
        synchronized (this) {
            Iterator<SoftReference<DeviceStatusCallback>> iterator = devStatusCallbackRefs.iterator();
            while (iterator.hasNext()) {
                // Compares by identity and removes every match; passing null removes only the
                // entries whose listener has been collected.
                if (iterator.next().get() == devStatusCallback) iterator.remove();
            }
        }
    }

    /***************************** 设置回调 *****************************/

    public void setRecordFileCallback(RecordFileCallback callback) {
        // Like the other setters, overwrites the single slot, so only the last listener registered
        // receives results.
        recordFileCallback = new SoftReference<RecordFileCallback>(callback);
    }


    public void setPictureCallback(PictureCallback callback) {
        pictureCallback = new SoftReference<PictureCallback>(callback);
    }

    public void setPlayRecordCallback(PlayRecordCallback callback) {
        playRecordCallback = new SoftReference<PlayRecordCallback>(callback);
    }

    public void setAlarmCallback(AlarmCallback callback) {
        alarmCallback = new SoftReference<AlarmCallback>(callback);
    }

    public void setSearchDeviceCallback(SearchDeviceCallback callback) {
        searchDeviceCallback = new SoftReference<SearchDeviceCallback>(callback);
    }

    public void setDeviceParamsCallback(DeviceParamsCallback callback) {
        deviceParamsCallback = new SoftReference<DeviceParamsCallback>(callback);
    }

    /**
     * Fed only by bitmaps that decoded successfully in CallBack_SnapShot and CallBack_TfPicture.
     */
    public interface PictureCallback {
        /**
         * 截图
         *
         * @param userId
         * @param bitmap
         */
        void onSnapShot(long userId, Bitmap bitmap);

        /**
         * SD卡图片接口
         *
         * @param userId 用户Id
         * @param bitmap 图片信息
         */
        void onGetTfPicture(long userId, Bitmap bitmap);
    }

    /**
     * Fed by CallBack_VideoData, callBackAudioData, CallBack_RGB and the deprecated
     * CallBack_RecordPlayPos; the RGB callback's last argument is the native date value.
     */
    public interface PlayCallback {
        void onReceiveVideoData(long userId, byte[] h264, int len, int nType);

        void onReceiveAudioData(long userId, byte[] pcmdata, int len);

        void onReceiveRGBVideoData(long userId, byte[] image, int width, int height, int param);

        void onPlayPositionChanged(long userId, int pos);
    }

    /**
     * Receives the list built in CallBack_RecordFileByTime, which excludes end-time-0 entries and
     * may be empty.
     */
    public interface RecordFileCallback {
        public void onSearchRecordFileResult(long userId, List<RecordFile> recordFiles);
    }

    /**
     * Both methods carry the raw native values, with no conversion in this class.
     */
    public interface PlayRecordCallback {
        void onPlayStatusChanged(long userId, long status, String recordFileName);

        void onPlayTimeChanged(long userId, long time, String fileName);
    }

    public interface AlarmCallback {
        void onReceiveAlarm(long userId, int alarmType);
    }

    /**
     * Called from inside the synchronized loops of CallBack_Event and CallBack_P2PMode, while this
     * instance's lock is held; the status value has already been narrowed to int.
     */
    public interface DeviceStatusCallback {
        void onDeviceStatusChanged(long userId, int status);

        void onDeviceP2PModeChanged(long userId, int p2pMode);
    }

    public interface SearchDeviceCallback {
        void onSearchDeviceResult(String deviceInfo);
    }

    /**
     * The set result and the fetched params are passed through exactly as the native side reports
     * them.
     */
    public interface DeviceParamsCallback {
        void onSetParamsResult(long userId, long paramType, int result);

        void onGetParamsResult(long userId, long paramType, String params);
    }
}
