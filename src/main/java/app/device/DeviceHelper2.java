/*
 * Drives one camera through the shared DeviceSDK: live stream, listening audio, two-way talk,
 * local recording, snapshots and playback of recorded files, all addressed by the device's userId.
 * The constructor sets this object as the SDK's play and play-record callback, replacing whatever
 * was set before. The most recently built helper therefore receives those events until
 * resetCallbacks reinstalls another. SDK callbacks are forwarded to soft-referenced listeners
 * supplied by the caller, mostly after a userId check. Boolean flags record each activity, and
 * release reads them to stop what is running, in a fixed order, before destroying the audio
 * player.
 */
package app.device;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;

import com.mycam.cam.R;
import com.veldavio.microshare.module.device.model.entity.LocalDevice;
import com.veldavio.microshare.sdk.DeviceSDK;
import com.veldavio.microshare.util.media.AudioBuffer;
import com.veldavio.microshare.util.media.AudioRecorder;
import com.veldavio.microshare.util.media.GLRender;
import com.veldavio.microshare.util.media.SolvodorAudioPlayer;

import java.io.File;
import java.lang.ref.SoftReference;

import app.camera.AppState;
import app.camera.CommonUtil;
import app.base.util.toast.ToastUtils;

public class DeviceHelper2 implements DeviceSDK.PlayCallback, DeviceSDK.PlayRecordCallback,
        DeviceSDK.DeviceStatusCallback, GLRender.RenderListener, AudioRecorder.AudioRecordListener,
        SolvodorAudioPlayer.SpeakListener {

    private static final String logTag = "----DeviceHelper";
    private Context context;
    private LocalDevice device;
    private DeviceSDK sdk;
    /**
     * Passed to startPlayStream and startPlayAudio; a change takes effect on the next start, or at
     * once through changeStreamType.
     */
    private int streamType = 2;
    private boolean audioPlaying = false;
    private boolean streamPlaying = false;
    private boolean recording = false;
    /**
     * Set by the first initComplete after a stream or playback start and cleared whenever a new
     * one begins, so each start reports initComplete once.
     */
    private boolean initialized = false;
    private boolean playingBack = false;
    /**
     * Distinct from playingBack: this follows the play status reported by the SDK and gates
     * onPlayTimeChanged.
     */
    private boolean playbackActive = false;
    private boolean talking = false;
    /**
     * Frame size from initComplete, used by startRecording; both stay zero until the first
     * initComplete.
     */
    private int videoWidth;
    private int videoHeight;
    private String recordFilePath;
    /**
     * Soft references can be cleared under memory pressure, so callers must keep their own strong
     * references for events to keep arriving.
     */
    private SoftReference<DeviceHelper2.HelperListener> listener;
    private String playbackFile;
    private SoftReference<DeviceSDK.PlayRecordCallback> playRecordCallback;
    private SoftReference<DeviceSDK.DeviceStatusCallback> statusCallback;
    /**
     * Remembered by startStream so changeStreamType can restart with the same renderer.
     */
    private GLRender renderer;
    private SolvodorAudioPlayer audioPlayer;
    private AudioRecorder audioRecorder;
    private AudioManager audioManager;

    public DeviceHelper2(Context context, LocalDevice device){
        if(device == null){
            throw new RuntimeException("Init device helper failed. Device is null.");
        }
        this.context = context;
        this.device = device;
        sdk = DeviceSDK.getInstance();
        sdk.setPlayCallback(this);
        sdk.setPlayRecordCallback(this);
        // The status callback is added, not set, and release() removes it. Events are
        // filtered by userId below.
        sdk.addDeviceStatusCallback(this);
        // Audio player mode 1 is chosen for one fixed device id or for any AP name longer than
        // five characters, mode 0 otherwise; a six-character AP name, for example, selects 1.
        if(device.getDeviceId().equalsIgnoreCase("HSL-536863-NPHTG")
                || (device.getDeviceAPName() != null && device.getDeviceAPName().length() > 5)){
            audioPlayer = new SolvodorAudioPlayer(context, this, 1);
        }else{
            audioPlayer = new SolvodorAudioPlayer(context, this, 0);
        }
        audioRecorder = new AudioRecorder(this);
        audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
    }

    private void savePictureAndScan(){
        String path = AppStorage.picturePath + System.currentTimeMillis() + ".jpg";
        sdk.capturePicture(device.getUserId(), path);
        // The media scan broadcast lets the gallery index the new picture; it is sent right after
        // capturePicture returns.
        Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        scanIntent.setData(Uri.fromFile(new File(path)));
        context.sendBroadcast(scanIntent);
    }

    private void capturePreview(){
        // The file name depends only on the AP name, so each capture replaces the previous preview
        // of that device.
        String path = AppStorage.previewPath + device.getDeviceAPName()+"-Preview.jpg";
        sdk.capturePicture(device.getUserId(), path);
    }

    public void startTalk(){
        // The talking flag turns repeated calls into no-ops until stopTalk; the player starts
        // before the SDK talk session does.
        if(!talking){
            if(audioPlayer != null) audioPlayer.play();
            talking = true;
            sdk.startTalk(device.getUserId());
            audioPlayer.startTalk();
        }
    }

    public void stopAudio(){
        if(audioPlayer == null)
            return;
        // Clearing the flag first means release and changeStreamType then see audio as off.
        audioPlaying = false;
        CommonUtil.logIfDebug(1,"SHIXEXIT2  1");
        sdk.stopPlayAudio(device.getUserId());
        CommonUtil.logIfDebug(1,"SHIXEXIT2  2");
        audioPlayer.reset();
        CommonUtil.logIfDebug(1,"SHIXEXIT2  3");
        audioPlayer.stop();
        CommonUtil.logIfDebug(1,"SHIXEXIT2  4");
    }

    public void stopPlayRecord(){
        // Acts only during playback; clearing both flags also stops onPlayTimeChanged from
        // forwarding.
        if(playingBack) {
            playingBack = false;
            playbackActive = false;
            sdk.stopPlayRecord(device.getUserId(), playbackFile);
        }
    }

    public void stopPlayStream(){
        if(streamPlaying){
            streamPlaying = false;
            sdk.stopPlayStream(device.getUserId());
        }
    }

    /**
     * Needs an earlier startRecording, which sets recordFilePath. The finished file is scanned so
     * it appears in the gallery, and then the path is cleared.
     */
    public void stopRecordVideo(){
        recording = false;
        sdk.stopRecordVideo(device.getUserId());
        ToastUtils.makeText(context, R.string.stop_record_video).show();
        Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        scanIntent.setData(Uri.fromFile(new File(recordFilePath)));
        context.sendBroadcast(scanIntent);
        recordFilePath = null;
    }

    public void stopTalk() {
        if(talking) {
            talking = false;
            sdk.stopTalk(device.getUserId());
            audioPlayer.stopTalk();
        }
    }

    public void takePicture(){
        // Capture and scan run on a new thread for each call, keeping that work off the caller's
        // thread.
        new Thread(()-> savePictureAndScan()).start();;
    }

    public void takePreviewPicture(){
        new Thread(()-> capturePreview()).start();;
    }

    /**
     * Requires an earlier startStream, because it restarts with the stored renderer.
     * stopPlayStream clears streamPlaying so startStream passes its guard, and audio is restarted
     * because startAudio also sends streamType.
     */
    public void changeStreamType(int type){
        streamType = type;
        initialized = false;
        stopPlayStream();
        startStream(renderer);
        if(audioPlaying){
            startAudio();
        }
    }

    public void resetControlType(){
        // Same request as setControlType(2).
        String param = String.format("{\"conntrol_type\":%d}", 2);
        sdk.setDeviceParam(device.getUserId(), 10055, param);
    }

    /**
     * Stops, in order, the recorder, an active recording, audio, the live stream and playback,
     * then destroys the audio player and unregisters the status callback. Each stop runs only when
     * its flag shows the activity is on. Stopping a recording here also shows the stop toast and
     * scans the file.
     */
    public void release(){
        if(audioRecorder != null) {
            audioRecorder.releaseRecord();
            CommonUtil.logLevel5(1,"SHIXEXIT1  1");
        }
        CommonUtil.logLevel5(1,"SHIXEXIT1  2");

        if(recording){
            stopRecordVideo();
        }
        CommonUtil.logLevel5(1,"SHIXEXIT1  3");
        if(audioPlaying){
            stopAudio();
        }
        CommonUtil.logLevel5(1,"SHIXEXIT1  4");
        if(streamPlaying){
            stopPlayStream();
        }
        CommonUtil.logLevel5(1,"SHIXEXIT1  5");
        if(playingBack){
            stopPlayRecord();
        }
        CommonUtil.logLevel5(1,"SHIXEXIT1  6");

        audioPlayer.destory();
        CommonUtil.logLevel5(1,"SHIXEXIT1  7");

        sdk.removeDeviceStatusCallback(this);
        statusCallback = null;
    }

    public int getStreamType(){
        return streamType;
    }

    public boolean isAudioPlaying() {
        return audioPlaying;
    }

    public boolean isPlayingBack() {
        return playingBack;
    }

    public boolean isStreamPlaying() {
        return streamPlaying;
    }

    public boolean videoReceived = false;
    public boolean isInitialized() {
        return initialized;
    }

    public boolean isRecording() {
        return recording;
    }

    public boolean isTalking() {
        return talking;
    }

    @Override
    public void initComplete(int type, int width, int height) {
        // Only the first call after a start is acted on: it stores the frame size and notifies the
        // listener once.
        if(!initialized){
            String logStr = "initComplete:" + (listener != null) + "," + (listener != null && listener.get() != null);
            initialized = true;
            videoWidth = width;
            videoHeight = height;
            if(listener != null && listener.get() != null) {
                listener.get().onInitComplete();
            }
        } 
    }

    /**
     * Skipped while a stream is already playing. The renderer gets this object as its listener so
     * initComplete arrives here, and any earlier SDK stream for this userId is stopped before the
     * new one starts.
     */
    public void startStream(GLRender render){
        if(!streamPlaying){
            initialized = false; //每次重新拉流时，都将该值置为false
            streamPlaying = true;
            render.setListener(this);
            renderer = render;
            sdk.setRender(device.getUserId(), render);
            sdk.stopPlayStream(device.getUserId());
            sdk.startPlayStream(device.getUserId(), 10, streamType);
        }
    }

    /**
     * Reclaims the SDK's play and play-record callbacks, for example after another helper's
     * constructor has taken them.
     */
    public void resetCallbacks(){
        sdk.setPlayCallback(this);
        sdk.setPlayRecordCallback(this);
    }

    @Override
    public void onDeviceP2PModeChanged(long userId, int p2pMode) {
        // Forwards only events for this device, and only while the status callback is still
        // referenced.
        if(userId == device.getUserId()  && statusCallback != null && statusCallback.get() != null){
            statusCallback.get().onDeviceP2PModeChanged(userId, p2pMode);
        }
    }

    @Override
    public void onDeviceStatusChanged(long userId, int status) {
        if(userId == device.getUserId() && statusCallback != null && statusCallback.get() != null){
            statusCallback.get().onDeviceStatusChanged(userId, status);
        }
    }

    @Override
    public void onPlayPositionChanged(long userId, int pos) {

        // Passed to the helper listener without a userId check.
        if(listener != null && listener.get() != null) {
            listener.get().onPlayPosition(pos);
        }
    }

    @Override
    public void onPlayStatusChanged(long userId, long playStatus, String recordFileName) {
        if(userId == device.getUserId() ){
            // Status 1 marks playback as active, 2 and 3 mark it inactive, and other values leave
            // it unchanged; the event is forwarded in every case for this userId.
            int status = new Long(playStatus).intValue();
            switch (status){
                case 1:
                    playbackActive = true;
                    break;
                case 2: {
                    playbackActive = false;
                    break;
                }
                case 3:
                    playbackActive = false;
                    break;
                default:
                    break;
            }

            if(playRecordCallback != null && playRecordCallback.get() != null){
                playRecordCallback.get().onPlayStatusChanged(userId, playStatus, recordFileName);
            }
        }
    }

    @Override
    public void onPlayTimeChanged(long userId, long time, String timeStr) {
        // Time updates pass through only while the last reported play status was 1.
        if(playbackActive){
            if(playRecordCallback != null && playRecordCallback.get() != null){
                playRecordCallback.get().onPlayTimeChanged(userId, time, timeStr);
            }
        }
    }

    @Override
    public void onReceiveAudioData(long userId, byte[] data, int len) {
        CommonUtil.logIfDebug(1, "SHIXAUDIO USERID:"+userId+"  SIZE:"+len);
        // Audio is queued only when it is non-empty, belongs to this device and the player is
        // playing; any other data is dropped.
        if (len > 0) {
            if (userId == device.getUserId()) {
                if (audioPlayer != null && audioPlayer.isPlaying()) {
                    audioPlayer.addData(new AudioBuffer(data, len));
                }
            }
        }
    }

    @Override
    public void onReceiveRGBVideoData(long userId, byte[] data, int width, int height, int len) {

    }

    @Override
    public void onReceiveSoundData(byte[] data) {
        // Sends the whole captured buffer to this device as talk audio.
        int result = sdk.sendTalkData(device.getUserId(), data, data.length);
        String logStr = "sendTalkData, len:" + data.length + "  ret："+result;
    }

    private int videoFrameCount = 0;
    private long lastLogTime = 0;
    @Override
    public void onReceiveVideoData(long userId, byte[] data, int len, int index) {
        // Counts frames and restarts the count once more than 1000 ms have passed since the last
        // restart; 25 frames within one second, for example, are counted up to 25 before the
        // reset.
        videoFrameCount++;
        if(System.currentTimeMillis()-lastLogTime > 1000){
            lastLogTime = System.currentTimeMillis();
            String logStr = "onReceiveVideoData: " + videoFrameCount +"   size:"+ index;
            videoFrameCount = 0;
        }

        // Every frame marks video as received and resets the shared AppState.volumeLevel to 0.
        videoReceived = true;
        AppState.volumeLevel = 0;
    }

    public void controlPtz(int direction){
        sdk.ptzControl(device.getUserId(), direction);
    }

    public void searchRecordFiles(long startTime, long endTime, DeviceSDK.RecordFileCallback cb){
        // The SDK's record-file callback is set before searching so the results reach cb; a later
        // call replaces it.
        sdk.setRecordFileCallback(cb);
        String logStr = "SearchRecordFileByTime: userId:"+device.getUserId()+", startTime:"+startTime+", endTime:"+endTime;
        sdk.searchRecordFileByTime(device.getUserId(), startTime, endTime);
    }

    public void setControlType(int type){
        String param = String.format("{\"conntrol_type\":%d}", type);
        sdk.setDeviceParam(device.getUserId(), 10055, param);
    }

    public void setStatusCallback(DeviceSDK.DeviceStatusCallback cb){
        statusCallback = new SoftReference<>(cb);
    }

    public void setAudioEnabled(boolean audioEnabled){
        String param = String.format("{\"cmd\":%d}", audioEnabled ? 1 : 0);
        sdk.setDeviceParam(device.getUserId(), 10006, param);
    }

    public void setPlayRecordCallback(DeviceSDK.PlayRecordCallback cb){
        playRecordCallback = new SoftReference<>(cb);
    }

    public void setListener(HelperListener listener){
        this.listener = new SoftReference<DeviceHelper2.HelperListener>(listener);
    }

    public void setStreamType(int type){
        streamType = type;
    }

    public void startAudio(){
        // Runs without a guard: the player is reset and started, then SDK audio is requested for
        // the current streamType, which is why changeStreamType calls this again after a type
        // change.
        audioPlaying = true;
        audioPlayer.reset();
        audioPlayer.play();
        sdk.startPlayAudio(device.getUserId(), streamType);
    }

    /**
     * Stops the live stream first so the record renderer takes over, and clears initialized so the
     * initComplete for playback gets reported.
     */
    public void startPlayback(GLRender render, String filePath, long mTime){
        playbackFile = filePath;
        stopPlayStream();

        playingBack = true;
        sdk.setRecordRender(device.getUserId(), render);
        initialized = false;

        // 产品类型为8且文件名中含 _0_ 时，从文件名开头取播放时间
        if ((8 == CommonUtil.getProductType(context,device.getDeviceAPName()))
                && filePath.indexOf("_0_")>0 ){
                // For a name like "12345_0_a", the text before the first underscore, "12345",
                // replaces mTime. The indexOf > 0 test excludes a name starting with "_0_", and a
                // non-numeric prefix makes parseLong throw NumberFormatException.
                String sTime = filePath.substring(0,filePath.indexOf("_"));
                CommonUtil.logInternal(1,"SHIXPLAYBACK  sTime:"+sTime);
                mTime = Long.parseLong(sTime);
        }

        String logStr = "SHIXPLAYBACK onPlay :play record file:" + filePath + ", start play time: "  + mTime;
        sdk.playRecordFileAtTime(device.getUserId(), filePath, mTime);
    }

    public void startRecording(){
        // The snapshot and the video share one timestamped base name with .jpg and .mp4 endings;
        // the frame size comes from the last initComplete.
        recording = true;
        String vPath = AppStorage.videoPath+System.currentTimeMillis();
        recordFilePath = vPath + ".mp4";
        String logStr = "startRecordVideo" + recordFilePath + " " + device.getUserId();
        sdk.capturePicture(device.getUserId(), vPath + ".jpg");
        sdk.startRecordVideo(device.getUserId(), recordFilePath, videoWidth,videoHeight, 10);
        ToastUtils.makeText(context, R.string.start_record_video).show();
    }

    @Override
    public void onReceiveAudioData(byte[] data, int len) {
        // Recorder output goes to the device as talk audio, as in onReceiveSoundData.
        sdk.sendTalkData(device.getUserId(), data, len);
    }

    /*
     * 回调接口
     */
    public interface HelperListener {
        /**
         * Called from onPlayPositionChanged with the position reported by the SDK.
         */
        void onPlayPosition(int position);
        /**
         * Called from initComplete once per stream or playback start.
         */
        void onInitComplete();
    }
}
