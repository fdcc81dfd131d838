/*
 * Captures one decoded frame from a device's live stream, saves it as that device's thumbnail and
 * broadcasts that the thumbnail changed. run() returns early when the thumbnail file is younger
 * than ten minutes, starts video along a path chosen by device type, then blocks on frameLatch.
 * Frames reach onFrameData through onRecieve; it builds decoders lazily, stores decoded bitmaps
 * per channel and calls buildAndSaveThumb, which needs one frame for single-stream types and one
 * quadrant per channel for four-channel types. Once video starts, success, command failure, the
 * frame limit or the six-second timeout call release() and count the latch down so run() can
 * return.
 */
package app.device.thumb;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import com.veldavio.microshare.MicroShareApplication;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.ClientType;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.LiveType;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetLayoutRequest;
import com.velravik.sdk.device.service.request.SetChanADVRequest;
import com.velravik.sdk.device.service.request.SetChanRequest;
import com.velravik.sdk.device.service.request.StartVideoRequest;
import com.velravik.sdk.device.service.request.StopVideoRequest;
import com.velravik.sdk.device.service.response.GetLayoutResponse;
import com.velravik.sdk.device.service.response.StartVideoResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import com.velravik.sdk.platform.entity.device.extend.NVRExtendData;
import com.velravik.video.jni.Decoder;
import com.velravik.video.util.FileUtil;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import thumb.cache.CacheTask;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 设备信息都是从DeviceCache里面取的
 */
public class DeviceThumbTask extends CacheTask<DeviceThumbTask> implements OnVideoDataCallback {

    public static final String TAG = DeviceThumbTask.class.getSimpleName();

    /**
     * Broadcast action sent by onThumbReady; receivers read the device id from EXTRA_DEVICE_ID.
     */
    public static final String ACTION_UPDATE_DEVICE_THUMB = "com.velravik.video.ACTION_UPDATE_DEVICE_THUMB";
    public static final String EXTRA_DEVICE_ID = "device_id";

    private String deviceId;
    private String userId;
    private int channelNo;
    /**
     * When true, needsRefresh skips the file-age check and a new thumbnail is always captured.
     */
    private boolean forceRefresh = false;
    private boolean active = true;
    /**
     * Decoder for single-stream device types; the four decoderChN fields below are used instead
     * for four-channel types.
     */
    private Decoder decoder;
    /**
     * Counts frame callbacks since decodeFrame last produced a frame; onFrameData ends the task
     * once it passes MAX_FRAME_ATTEMPTS.
     */
    private int frameCounter = 0;
    /**
     * Latest decoded bitmap per channel number; single-stream types always store under key 1,
     * four-channel types under the channel the frame came from.
     */
    private Map<Integer, Bitmap> frameBitmaps = new HashMap<Integer, Bitmap>();
    private boolean thumbBusy = false;
    private Device device;
    /**
     * Created in run() before any video is started, so start-failure callbacks, onFrameData and
     * the timeout handler all have a latch to count down; run() blocks on it.
     */
    private CountDownLatch frameLatch;

    private HandlerThread timeoutThread = new HandlerThread("timeOut");
    private static final int MSG_TIMEOUT = 1;
    /**
     * Delay after a successful start-video response before the timeout handler gives up on getting
     * a full thumbnail.
     */
    private static final int TIMEOUT_DELAY_MS = 6000;
    private Handler timeoutHandler = null;

    /**
     * Set once decoders are created on the first frame, so later frames reuse them; release()
     * nulls the decoders but leaves this set, so none are rebuilt afterwards.
     */
    private boolean decodersReady = false;
    private Decoder decoderCh1;
    private Decoder decoderCh2;
    private Decoder decoderCh3;
    private Decoder decoderCh4;

    /**
     * Set by onThumbReady; buildAndSaveThumb checks it so a thumbnail is written at most once per
     * task even when frames and the timeout both try.
     */
    public boolean thumbSaved = false;

    private int[] chanMatrix;

    /**
     * 600 * 1000 ms is ten minutes, the age at which an existing thumbnail file counts as stale.
     */
    private static final long THUMB_MAX_AGE_MS = 600 * 1000;

    /**
     * onFrameData gives up on the 201st callback without a decoded frame, since the check is
     * frameCounter > 200.
     */
    private static final int MAX_FRAME_ATTEMPTS = 200;

    public DeviceThumbTask(String userId, String deviceId, int channelNo, boolean forceRefresh) {
        this.userId = userId;
        this.deviceId = deviceId;
        this.channelNo = channelNo;
        // Registers the device id as the task key; getKey also returns deviceId, so the two stay
        // the same.
        setKey(deviceId);
        this.forceRefresh = forceRefresh;
        this.frameCounter = 0;
    }

    /**
     * Returns true when forced, when no thumbnail path can be built, when the file is missing or
     * not a regular file, or when it is at least ten minutes old. Example: a file last modified
     * 540000 ms ago gives 540000 < 600000, so no refresh is needed.
     */
    private boolean needsRefresh(String userId, String deviceId, boolean force) {
        if (force) {
            return true;
        } else {
            String thumbPath = FileUtil.getDeviceThumbAbsolutePath(userId, deviceId, channelNo);
            if (thumbPath == null) {
                return true;
            }
            File thumbFile = new File(thumbPath);
            if (thumbFile.exists() && thumbFile.isFile()) {
                long mtime = thumbFile.lastModified();
                long age = System.currentTimeMillis() - mtime;
                return age >= THUMB_MAX_AGE_MS;
            }
            return true;
        }
    }

    /**
     * Feeds one chunk of encoded data to the decoder and returns a bitmap only when the decoder
     * reports a complete frame with valid size, width, height and timestamp; otherwise returns
     * null, including when decoder is null. A successful frame is also stored in frameBitmaps
     * under ch and resets frameCounter.
     */
    private Bitmap decodeFrame(Decoder decoder, int ch, byte[] buffer, long timestamp, boolean iframe) {
        // The native decoder reads from a direct buffer, so the Java byte array is copied into one
        // of the same length.
        ByteBuffer bb = ByteBuffer.allocateDirect(buffer.length);
        bb.put(buffer);
        if (null != decoder) {
            decoder.consumeNalUnitsFromDirectBuffer(bb, buffer.length, timestamp, iframe);
            if (decoder.isFrameReady()) {
                frameCounter = 0;
                int size = decoder.getOutputByteSize();
                int w = decoder.getWidth();
                int h = decoder.getHeight();
                // The decoder reports -1 for size, width or height when it has nothing usable, so
                // no buffers or bitmap are allocated in that case.
                if (size != -1 && h != -1 && w != -1) {
                    ByteBuffer data = ByteBuffer.allocateDirect(size);
                    // The second buffer is sized w*h*3/2, for example 460800 bytes for a 640x480
                    // frame; a pts of -1 means no frame was written.
                    long pts = decoder.decodeFrameToDirectBuffer(data, 0, ByteBuffer.allocateDirect(w * h * 3 / 2), 0);
                    if (pts != -1) {
                        data.position(0);
                        Bitmap frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                        frame.copyPixelsFromBuffer(data);
                        bb.clear();
                        data.clear();
                        frameBitmaps.put(ch, frame);
                        return frame;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Decoders are created on the first frame rather than in the constructor because dataCode,
     * which each Decoder is built with, only arrives with the stream data. Four-channel types get
     * one decoder per channel, the listed single-stream types get one shared decoder, and any
     * other type gets none, which makes onFrameData return false for it.
     */
    private void initDecoders(int dataCode) {
        if (!decodersReady) {
            DeviceType deviceType = device.getDeviceType();
            if (DeviceType.NVR_NO_MIX_MULTI_CHANNEL.equals(deviceType)
                    || DeviceType.DVR_NO_MIX_MULTI_CHANNEL.equals(deviceType)) {
                decoderCh1 = new Decoder(MicroShareApplication.get(), dataCode);
                decoderCh1.setFormat(2);
                decoderCh2 = new Decoder(MicroShareApplication.get(), dataCode);
                decoderCh2.setFormat(2);
                decoderCh3 = new Decoder(MicroShareApplication.get(), dataCode);
                decoderCh3.setFormat(2);
                decoderCh4 = new Decoder(MicroShareApplication.get(), dataCode);
                decoderCh4.setFormat(2);
            } else {
                if (DeviceType.IPC.equals(deviceType)
                        || DeviceType.DVR.equals(deviceType)
                        || DeviceType.NVR.equals(deviceType)
                        || DeviceType.FISH_EYE_IPC == deviceType
                        || DeviceType.DVR_NO_MIX_NO_MULTI_CHANNEL.equals(deviceType)
                        || DeviceType.NVR_NO_MIX_NO_MULTI_CHANNEL.equals(deviceType)
                        || DeviceType.IPC_HUB == deviceType
                        || DeviceType.DVR_SPLIT.equals(deviceType)
                        || DeviceType.NVR_SPLIT.equals(deviceType)
                        || DeviceType.RING == deviceType
                        || DeviceType.GARAGE_DOOR_OPENER_WITH_CAMERA == deviceType) {
                    decoder = new Decoder(MicroShareApplication.get(), dataCode);
                    decoder.setFormat(2);
                }
            }
            decodersReady = true;
        }
    }

    /**
     * Synchronized on the task, the same lock the timeout handler takes, so the frame callback and
     * the timeout cannot write the thumbnail at the same time. Returns true when the thumbnail is
     * done (already saved or just built), false when there is not yet enough to build it or the
     * type is not listed.
     */
    private boolean buildAndSaveThumb() {
        synchronized (this) {
            if (thumbSaved) {
                return true;
            }
            DeviceType type = device.getDeviceType();
            if (DeviceType.IPC.equals(type)
                    || DeviceType.DVR.equals(type)
                    || DeviceType.NVR.equals(type)
                    || DeviceType.RING == type
                    || DeviceType.FISH_EYE_IPC == type
                    || DeviceType.GARAGE_DOOR_OPENER_WITH_CAMERA == type
                    || DeviceType.IPC_HUB == type
                    || DeviceType.DVR_NO_MIX_NO_MULTI_CHANNEL.equals(type)
                    || DeviceType.DVR_SPLIT.equals(type)
                    || DeviceType.NVR_SPLIT.equals(type)) {
                // Single-stream types decode into slot 1 regardless of the device channel, so only
                // that slot is read.
                Bitmap frame = frameBitmaps.get(1);
                if (frame != null) {
                    if (userId != null && deviceId != null) {
                        FileUtil.saveDeviceThumb(userId, deviceId, channelNo, frame);
                        onThumbReady(deviceId);
                        // The method still returns true when userId or deviceId is null, so
                        // callers end the task even though nothing was saved.
                        thumbBusy = false;
                    }
                    return true;
                }
            } else if (DeviceType.DVR_NO_MIX_MULTI_CHANNEL.equals(type)
                    || DeviceType.NVR_NO_MIX_MULTI_CHANNEL.equals(type)) {
                Bitmap ch1 = frameBitmaps.get(1);
                Bitmap ch2 = frameBitmaps.get(2);
                Bitmap ch3 = frameBitmaps.get(3);
                Bitmap ch4 = frameBitmaps.get(4);
                // The canvas is twice the size of the first present channel in order 1 to 4.
                // Example: channel 1 at 640x360 gives a 1280x720 canvas with channel 2 drawn into
                // (640,0)-(1280,360).
                int w = 0;
                int h = 0;
                if (ch1 != null) {
                    w = Math.max(ch1.getWidth() * 2, 0);
                    h = Math.max(ch1.getHeight() * 2, 0);
                } else if (ch2 != null) {
                    w = Math.max(0, ch2.getWidth() * 2);
                    h = Math.max(0, ch2.getHeight() * 2);
                } else if (ch3 != null) {
                    w = Math.max(0, ch3.getWidth() * 2);
                    h = Math.max(0, ch3.getHeight() * 2);
                } else if (ch4 != null) {
                    w = Math.max(0, ch4.getWidth() * 2);
                    h = Math.max(0, ch4.getHeight() * 2);
                }
                // No channel has a frame yet, so there is nothing to draw and the caller keeps
                // waiting.
                if (w == 0 || h == 0) {
                    return false;
                }
                Bitmap combined = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(combined);
                Rect src, dst;
                // Each present channel is scaled into its quadrant; quadrants of missing channels
                // stay unpainted, which is how the timeout and frame-limit paths save a partial
                // grid.
                if (null != ch1) {
                    src = new Rect(0, 0, ch1.getWidth(), ch1.getHeight());
                    dst = new Rect(0, 0, w / 2, h / 2);
                    canvas.drawBitmap(ch1, src, dst, null);
                }
                if (null != ch2) {
                    src = new Rect(0, 0, ch2.getWidth(), ch2.getHeight());
                    dst = new Rect(w / 2, 0, w, h / 2);
                    canvas.drawBitmap(ch2, src, dst, null);
                }
                if (null != ch3) {
                    src = new Rect(0, 0, ch3.getWidth(), ch3.getHeight());
                    dst = new Rect(0, h / 2, w / 2, h);
                    canvas.drawBitmap(ch3, src, dst, null);
                }
                if (null != ch4) {
                    src = new Rect(0, 0, ch4.getWidth(), ch4.getHeight());
                    dst = new Rect(w / 2, h / 2, w, h);
                    canvas.drawBitmap(ch4, src, dst, null);
                }
                if (combined != null && userId != null && deviceId != null) {
                    FileUtil.saveDeviceThumb(userId, deviceId, channelNo, combined);
                    onThumbReady(deviceId);
                    thumbBusy = false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Used for split DVR/NVR types. It registers this task for video data before any command is
     * sent, chooses a layout matrix, applies it with setChanAdv on channel 0, then starts the
     * stream. Returns false only when the device is not in the cache; command failures are
     * reported later by releasing and counting down the latch.
     */
    private boolean startLayoutVideo() {
        final Device device = DeviceCache.getInstance().getDevice(deviceId);
        Velravik.get().getDeviceSdk().cbDispatcher().videoDispatcher().register(deviceId, this);
        if (null != device) {
            GetLayoutRequest layoutRequest = new GetLayoutRequest();
            layoutRequest.setCh_no(0);
            // concat puts the layout already cached on the device ahead of the one fetched from
            // the device; first() below takes the cached matrix when present and only otherwise
            // uses the fetched one.
            Observable.concat(
                    Observable.just(device).map(new Func1<Device, int[][]>() {
                        @Override
                        public int[][] call(Device device) {
                            DeviceExtendData extendData = device.getExtendData();
                            if (extendData != null && extendData instanceof NVRExtendData) {
                                return ((NVRExtendData) extendData).getMatrix();
                            }
                            return null;
                        }
                    }),
                    Velravik.get().getDeviceSdk().command().getLayout(device.getCmdDeviceInfo(), layoutRequest).map(new Func1<GetLayoutResponse, int[][]>() {
                        @Override
                        public int[][] call(GetLayoutResponse resp) {
                            if (resp.getCode() == 0) {
                                int[] chans = resp.getChans();
                                int chans_x = resp.getMatrix_x();
                                int chans_y = resp.getMatrix_y();
                                // 布局以二维数组存储
                                int[][] matrix = new int[chans_x][chans_y];
                                for (int i = 0; i < chans_x; i++) {
                                    for (int j = 0; j < chans_y; j++) {
                                        matrix[i][j] = chans[chans_y * i + j];
                                    }
                                }
                                // The fetched matrix is stored on the cached device, so later
                                // tasks for this device take it from the first source in the
                                // concat.
                                NVRExtendData extendData = new NVRExtendData();
                                extendData.setMatrix(matrix);
                                device.setExtendData(extendData);
                                return matrix;
                            } else {
                                Observable.error(new Throwable());
                            }
                            return new int[0][];
                        }
                    })
            )
                    .first(new Func1<int[][], Boolean>() { // 取第一个非空的布局
                        @Override
                        public Boolean call(int[][] matrix) {
                            return matrix != null;
                        }
                    })
                    .flatMap(new Func1<int[][], Observable<BaseCmdResponse>>() {
                        @Override
                        public Observable<BaseCmdResponse> call(int[][] matrix) {
                            // Flattens the matrix back to row order for the request: with 2 rows
                            // of 3, i = 4 maps to row 4/3 = 1, column 4%3 = 1.
                            int x = matrix.length;
                            int y = matrix[0].length;
                            int[] chans = new int[x * y];
                            for (int i = 0; i < x * y; i++) {
                                int xx = i / y;
                                int yy = i % y;
                                chans[i] = matrix[xx][yy];
                            }
                            SetChanADVRequest request = new SetChanADVRequest();
                            request.setCh_no(0);
                            request.setChans_count(x * y);
                            request.setMatrix_x(x);
                            request.setMatrix_y(y);
                            request.setChans(chans);
                            return Velravik.get().getDeviceSdk().command().setChanAdv(device.getCmdDeviceInfo(), request);
                        }
                    })
                    .flatMap(new Func1<BaseCmdResponse, Observable<StartVideoResponse>>() { // 连接码流
                        @Override
                        public Observable<StartVideoResponse> call(BaseCmdResponse resp) {
                            if (resp.getCode() == 0) {
                                StartVideoRequest request = new StartVideoRequest();
                                request.setClient_type(ClientType.PHONE_ANDROID);
                                request.setVideo_quality(30);
                                request.setVstrm(0);
                                return Velravik.get().getDeviceSdk().command().startVideo(device.getCmdDeviceInfo(), request);
                            } else {
                                return Observable.error(new Throwable());
                            }
                        }
                    })
                    .subscribe(
                            new Action1<StartVideoResponse>() {
                                @Override
                                public void call(StartVideoResponse resp) {
                                    if (resp.getCode() == 0) {
                                        // The timeout is armed only after the device confirms the
                                        // stream, so the six seconds count from stream start.
                                        getTimeoutHandler(DeviceThumbTask.this).sendEmptyMessageDelayed(MSG_TIMEOUT, TIMEOUT_DELAY_MS);
                                    } else {
                                        Observable.error(new Throwable());
                                        release();
                                        getFrameLatch(DeviceThumbTask.this).countDown();
                                    }
                                }
                            },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // Failure ends the task: release() stops video and frees
                                    // decoders, and the countdown lets the blocked run() return.
                                    release();
                                    getFrameLatch(DeviceThumbTask.this).countDown();
                                }
                            }
                    );
            return true;
        }
        return false;
    }

    /**
     * Used for four-channel types: assigns channels 1 to 4 to the stream on channel 0, then starts
     * video once that command returns code 0. Returns false only when the device is not cached;
     * later failures release the task and count down the latch.
     */
    private boolean startMultiChannelVideo() {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        Velravik.get().getDeviceSdk().cbDispatcher().videoDispatcher().register(deviceId, this);
        if (null != device) {
            SetChanRequest request = new SetChanRequest();
            request.setCh_no(0);
            request.setChans_count(4);
            request.setChans(new int[]{1, 2, 3, 4});
            Velravik.get().getDeviceSdk().command().setChan(device.getCmdDeviceInfo(), request)
                    .flatMap(new Func1<BaseCmdResponse, Observable<StartVideoResponse>>() {
                        @Override
                        public Observable<StartVideoResponse> call(BaseCmdResponse resp) {
                            if (resp.getCode() == 0) {
                                StartVideoRequest request = new StartVideoRequest();
                                request.setClient_type(ClientType.PHONE_ANDROID);
                                request.setVideo_quality(30);
                                request.setVstrm(0);
                                return Velravik.get().getDeviceSdk().command().startVideo(device.getCmdDeviceInfo(), request);
                            } else {
                                return Observable.error(new Throwable());
                            }
                        }
                    }).subscribe(
                    new Action1<StartVideoResponse>() {
                        @Override
                        public void call(StartVideoResponse resp) {
                            if (resp.getCode() == 0) {
                                getTimeoutHandler(DeviceThumbTask.this).sendEmptyMessageDelayed(MSG_TIMEOUT, TIMEOUT_DELAY_MS);
                            } else {
                                Observable.error(new Throwable());
                                release();
                                getFrameLatch(DeviceThumbTask.this).countDown();
                            }
                        }
                    },
                    new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            release();
                            getFrameLatch(DeviceThumbTask.this).countDown();
                        }
                    }
            );
            return true;
        }
        return false;
    }

    /**
     * Starts video on the given channel for single-stream types, building the command descriptor
     * here from the device id and the cached device type with a normal live type. Always returns
     * true; a non-zero response code or an error releases the task and counts down the latch.
     */
    private boolean startSingleVideo(int channelNo) {
        CmdDeviceInfo deviceInfo = new CmdDeviceInfo();
        deviceInfo.setDevice_id(deviceId);
        deviceInfo.setDevice_name("admin");
        deviceInfo.setDevice_pass("admin");
        deviceInfo.setDevice_type(device.getDeviceType());
        deviceInfo.setLive_type(LiveType.NORMAL);
        StartVideoRequest videoRequest = new StartVideoRequest();
        videoRequest.setCh_no(channelNo);
        videoRequest.setClient_type(ClientType.PHONE_ANDROID);
        videoRequest.setVideo_quality(60);
        videoRequest.setVstrm(0);
        Velravik.get().getDeviceSdk().cbDispatcher().videoDispatcher().register(deviceId, this);
        Velravik.get().getDeviceSdk().command().startVideo(deviceInfo, videoRequest).subscribe(
                new Action1<StartVideoResponse>() {
                    @Override
                    public void call(StartVideoResponse resp) {
                        if (resp.getCode() == 0) {
                            getTimeoutHandler(DeviceThumbTask.this).sendEmptyMessageDelayed(MSG_TIMEOUT, TIMEOUT_DELAY_MS);
                        } else {
                            release();
                            getFrameLatch(DeviceThumbTask.this).countDown();
                        }
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        release();
                        getFrameLatch(DeviceThumbTask.this).countDown();
                    }
                }
        );
        return true;
    }

    /**
     * Other callbacks may share this device's video stream, so when more than one is registered
     * the task only unregisters itself and leaves the stream running; the last one also sends
     * stopVideo. The stop response and any error are ignored.
     */
    private boolean stopVideo(int channelNo) {
        if (Velravik.get().getDeviceSdk().cbDispatcher().videoDispatcher().getCallbacksCount(deviceId) > 1) {
            Velravik.get().getDeviceSdk().cbDispatcher().videoDispatcher().unregister(deviceId, this);
        } else {
            Velravik.get().getDeviceSdk().cbDispatcher().videoDispatcher().unregister(deviceId, this);
            CmdDeviceInfo deviceInfo = new CmdDeviceInfo();
            deviceInfo.setDevice_id(deviceId);
            deviceInfo.setDevice_name("admin");
            deviceInfo.setDevice_pass("admin");
            deviceInfo.setDevice_type(device.getDeviceType());
            deviceInfo.setLive_type(LiveType.NORMAL);
            StopVideoRequest videoRequest = new StopVideoRequest();
            videoRequest.setCh_no(channelNo);
            Velravik.get()
                    .getDeviceSdk()
                    .command()
                    .stopVideo(deviceInfo, videoRequest)
                    .subscribe(
                            new Action1<BaseCmdResponse>() {
                                @Override
                                public void call(BaseCmdResponse baseCmdResponse) {

                                }
                            },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {

                                }
                            }
                    );
        }
        return true;
    }

    @Override
    public void run() {
        // Runs at background priority because it decodes video and blocks until the capture ends.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        thumbBusy = true;

        MicroShareApplication application = MicroShareApplication.get();
        // Each early exit below removes the task from its manager without starting video, so no
        // release() is needed.
        if (application == null) {
            getManager().removeTask(this);
            thumbBusy = false;
            return;
        }

        device = DeviceCache.getInstance().getDevice(deviceId);
        if (device == null) {
            getManager().removeTask(this);
            thumbBusy = false;
            return;
        }

        if (!needsRefresh(userId, deviceId, forceRefresh)) {
            getManager().removeTask(this);
            thumbBusy = false;
            return;
        }

        boolean startVideoSuccess = false;
        DeviceType type = device.getDeviceType();
        // The latch exists before any start method runs, because their callbacks can count it down
        // before this method continues.
        frameLatch = new CountDownLatch(1);

        if (DeviceType.IPC.equals(type)
                || type == DeviceType.RING
                || type == DeviceType.GARAGE_DOOR_OPENER_WITH_CAMERA
                || type == DeviceType.FISH_EYE_IPC
                || type == DeviceType.IPC_HUB) {
            startVideoSuccess = startSingleVideo(1);
        } else if (DeviceType.DVR_SPLIT.equals(type)
                || DeviceType.NVR_SPLIT.equals(type)) {
            startVideoSuccess = startLayoutVideo();
        } else if (DeviceType.NVR_NO_MIX_MULTI_CHANNEL.equals(type)
                || DeviceType.DVR_NO_MIX_MULTI_CHANNEL.equals(type)) {
            startVideoSuccess = startMultiChannelVideo();
        }

        // A type that no branch handles leaves startVideoSuccess false and ends the task here;
        // execution returns without starting the timeout thread.
        if (!startVideoSuccess) {
            frameLatch.countDown();
            release();
            getManager().removeTask(this);
            return;
        }
        // A start callback may already have failed and counted the latch down; returning here
        // avoids starting the timeout thread for a task that is over.
        if (frameLatch.getCount() == 0) {
            return;
        }
        timeoutThread.start();
        // Handles the delayed MSG_TIMEOUT on its own thread, taking the task lock so it does not
        // race with onFrameData.
        timeoutHandler = new Handler(timeoutThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_TIMEOUT) {
                    synchronized (DeviceThumbTask.this) {
                        // Four-channel types save whatever quadrants arrived before giving up;
                        // single-stream types just stop.
                        if (deviceOf(DeviceThumbTask.this).getDeviceType() == DeviceType.DVR_NO_MIX_MULTI_CHANNEL
                                || deviceOf(DeviceThumbTask.this).getDeviceType() == DeviceType.NVR_NO_MIX_MULTI_CHANNEL) {
                            tryCompleteThumb(DeviceThumbTask.this);
                        }
                        release();
                        if (getFrameLatch(DeviceThumbTask.this) != null) {
                            getFrameLatch(DeviceThumbTask.this).countDown();
                        }
                    }
                }
            }
        };

        try {
            // Blocks the worker until a thumbnail is saved, a start fails, the frame limit is hit
            // or the timeout fires; an interrupt ends the wait without release().
            frameLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static accessors that hand the task's device, latch, timeout handler and thumbnail builder
     * to the anonymous callback and handler classes above.
     */
    public static Device deviceOf(DeviceThumbTask task) {
        return task.device;
    }

    public static boolean tryCompleteThumb(DeviceThumbTask task) {
        return task.buildAndSaveThumb();
    }

    public static CountDownLatch getFrameLatch(DeviceThumbTask task) {
        return task.frameLatch;
    }

    public static Handler getTimeoutHandler(DeviceThumbTask task) {
        return task.timeoutHandler;
    }

    @Override
    public String getKey() {
        return deviceId;
    }

    @Override
    public synchronized boolean onFrameData(int ch, int dataCode, long ts, boolean isKeyFrame, byte[] buffer) {
        initDecoders(dataCode);
        DeviceType deviceType = device.getDeviceType();
        if (DeviceType.IPC.equals(deviceType)
                || DeviceType.RING == deviceType
                || DeviceType.FISH_EYE_IPC == deviceType
                || DeviceType.GARAGE_DOOR_OPENER_WITH_CAMERA == deviceType
                || DeviceType.IPC_HUB == deviceType
                || DeviceType.DVR.equals(deviceType)
                || DeviceType.NVR.equals(deviceType)
                || DeviceType.DVR_NO_MIX_NO_MULTI_CHANNEL.equals(deviceType)
                || DeviceType.NVR_NO_MIX_NO_MULTI_CHANNEL.equals(deviceType)
                || DeviceType.DVR_SPLIT.equals(deviceType)
                || DeviceType.NVR_SPLIT.equals(deviceType)
                ) {
            // No decoder was created for this type, or release() already destroyed it, so the
            // frame is refused.
            if (decoder == null) {
                return false;
            }
            decodeFrame(decoder, 1, buffer, ts, isKeyFrame);
            if (buildAndSaveThumb()) {
                release();
                frameLatch.countDown();
                return true;
            }
        } else if (DeviceType.DVR_NO_MIX_MULTI_CHANNEL.equals(deviceType)
                || DeviceType.NVR_NO_MIX_MULTI_CHANNEL.equals(deviceType)) {
            // A channel that already has a frame is skipped and not counted towards the frame
            // limit.
            if (frameBitmaps.get(ch) != null) {
                return true;
            }
            // Channel numbers other than 1, 2 and 3 all use decoderCh4.
            Decoder decoder = ch == 1 ? decoderCh1 : ch == 2 ? decoderCh2 : ch == 3 ? decoderCh3 : decoderCh4;
            decodeFrame(decoder, ch, buffer, ts, isKeyFrame);
            if (frameBitmaps.get(1) != null && frameBitmaps.get(2) != null && frameBitmaps.get(3) != null && frameBitmaps.get(4) != null) {
                if (buildAndSaveThumb()) {
                    release();
                    frameLatch.countDown();
                    return true;
                }
            }
        }

        // Reached when no thumbnail was completed; decodeFrame resets the counter whenever it
        // produces a frame, so this counts callbacks since the last decoded frame.
        frameCounter++;
        if (frameCounter > MAX_FRAME_ATTEMPTS) {
            // On hitting the limit, four-channel types save a partial grid from the quadrants
            // received so far before the task ends.
            if (device.getDeviceType() == DeviceType.DVR_NO_MIX_MULTI_CHANNEL
                    || device.getDeviceType() == DeviceType.NVR_NO_MIX_MULTI_CHANNEL) {
                buildAndSaveThumb();
            }
            release();
            frameLatch.countDown();
        }
        return true;
    }

    @Override
    public boolean isBusy() {
        // Reports the active flag; thumbBusy is tracked separately and does not affect this
        // result.
        if (active) {
            return true;
        }
        return false;
    }

    @Override
    public void onThumbReady(String deviceId) {
        thumbSaved = true;
        MicroShareApplication application = MicroShareApplication.get();
        if (application == null) {
            return;
        }
        // Broadcasts the device id so receivers can reload that device's thumbnail.
        Intent intent = new Intent(ACTION_UPDATE_DEVICE_THUMB);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        application.sendBroadcast(intent);
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public void release() {
        // Clearing the bitmaps here means frames decoded before the stop do not count towards a
        // later save.
        this.frameBitmaps.clear();
        this.frameCounter = 0;
        if (device != null) {
            DeviceType deviceType = device.getDeviceType();
            // Types started on channel 1 are stopped on channel 1; every other type is stopped on
            // channel 0.
            if (DeviceType.IPC.equals(deviceType)
                    || DeviceType.RING == deviceType
                    || DeviceType.GARAGE_DOOR_OPENER_WITH_CAMERA == deviceType
                    || DeviceType.FISH_EYE_IPC == deviceType
                    || DeviceType.IPC_HUB == deviceType) {
                stopVideo(1);
            } else {
                stopVideo(0);
            }
        }
        if (timeoutHandler != null) {
            // Removing the message stops a timeout from running release() again after a successful
            // save.
            timeoutHandler.removeMessages(MSG_TIMEOUT);
        }
        if (timeoutThread != null) {
            timeoutThread.quit();
        }
        if (null != decoder) {
            decoder.destroy();
            decoder = null;
        }
        if (null != decoderCh1) {
            decoderCh1.destroy();
            decoderCh1 = null;
        }
        if (null != decoderCh2) {
            decoderCh2.destroy();
            decoderCh2 = null;
        }
        if (null != decoderCh3) {
            decoderCh3.destroy();
            decoderCh3 = null;
        }
        if (null != decoderCh4) {
            decoderCh4.destroy();
            decoderCh4 = null;
        }
        getManager().removeTask(this);
        thumbBusy = false;
    }

    @Override
    public void setKey(String key) {
        super.setKey(key);
    }

    @Override
    public void onRecieve(String devId, MsgType msgType, AvData avData) {
        onFrameData(avData.getCh_no(), avData.getData_code().intVal(), avData.getTime_stamp(), avData.getKey_frame() == 1, avData.getData());
    }
}
