// Stand-in camera behind the P2P library's JNI class (hsl.p2pipcam.nativecaller.NativeCaller).
package stubs.shadows.device;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import com.velravik.video.mp4.Mp4Recorder;
import com.veldavio.microshare.sdk.DeviceSDK;
import org.jcodec.codecs.h264.H264Decoder;
import org.jcodec.common.VideoEncoder;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.Picture;
import org.json.JSONException;
import org.json.JSONObject;

import hsl.p2pipcam.nativecaller.NativeCaller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import stubs.shadows.video.ShadowDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Like the library it calls the app's objects by method name: the callback object given to
 * SetCallBack (CallBack_Event, CallBack_VideoData, callBackAudioData, CallBack_RecordFileByTime,
 * CallBack_PlayRecordFileEvent, ...) and the renders given to SetRender/SetRecordRender (writeSample
 * with YUV420 frames). A session start (Startv2) reports connecting, then online; Stop ends it; a
 * live start on a handle with no session sends nothing. Each
 * live or playback start sends FRAMES_PER_START frames at once, the camera's H.264 (DeviceStandIn's
 * stream, CallBack_VideoData) that the library decodes with jcodec for the render; a live stream then
 * goes on at FRAMES_PER_SECOND until StopStream, and while listening (StartAudio to StopAudio) as
 * many blocks of the camera's tone (8 kHz, 16 bit, mono PCM) go with them; the last pan/tilt command
 * is kept. A snapshot is the last picture streamed, as JPEG; a recording is an MP4 (written by the
 * MP4 writer behind Mp4Recorder) of the frames and sound streamed from StartRecord, which asks the
 * camera for a key frame, to StopRecord. For a session's handle the SD card holds three one-minute
 * recordings made today (UTC) at 08:00, 08:10, 08:20;
 * the alarm log (parameter 24627) is DeviceStandIn's, the alarms the camera has raised. Parameter reads
 * and sets are answered later, on the main looper, as the library answers from its own thread after
 * the call. Once the camera has joined a network (DeviceStandIn.onLan: a Wi-Fi given by set, smartlink,
 * pairing tones or over its hotspot) a search reports it through the search callback's
 * CallBack_SearchDevice. The Wi-Fi settings sent to it over its hotspot are kept as its Wi-Fi, and it
 * answers them with its id (updateDeviceId of the Wi-Fi config callback).
 */
@Implements(NativeCaller.class)
public class ShadowHslNativeCaller {

    public static final int FRAMES_PER_START = DeviceStandIn.FRAMES_PER_START;
    public static final int SD_RECORD_LENGTH = DeviceStandIn.SD_RECORD_LENGTH;
    public static final int FRAMES_PER_SECOND = DeviceStandIn.FRAMES_PER_SECOND;
    /** Session status codes of CallBack_Event. */
    public static final int STATUS_CONNECTING = 202;
    public static final int STATUS_ONLINE = 204;

    /** The camera on the LAN, as the library reports it to a search. */
    public static final String LAN_DEVICE_ID = "VLRK0A1B2C3D4E5F60718293";
    private static final String LAN_DEVICE_JSON = "{\"Mac\":\"00:11:22:33:44:55\",\"DeviceName\":\"IPCAM\",\"DeviceID\":\""
            + LAN_DEVICE_ID + "\",\"IP\":\"192.168.1.30\",\"Port\":81,\"DeviceType\":16}";

    /** Parameter 8212: the networks the camera sees, an open one and a WPA2 one. */
    public static final String SEEN_WIFI = "[{\"ssid\":\"Home Net\",\"security\":4,\"dbm0\":\"60\"},"
            + "{\"ssid\":\"Guest\",\"security\":0,\"dbm0\":\"20\"}]";

    /**
     * Parameter pairs (set, get) whose keys other pairs use too, and the prefix their settings are
     * kept under: the Wi-Fi to join (8210, 8211), FTP (0x2006, 0x2007) and mail (0x2008, 0x2009).
     */
    private static final Map<Integer, String> GROUPS = new HashMap<>();

    static {
        GROUPS.put(8210, "wifi_");
        GROUPS.put(8211, "wifi_");
        GROUPS.put(0x2006, "ftp_");
        GROUPS.put(0x2007, "ftp_");
        GROUPS.put(0x2008, "mail_");
        GROUPS.put(0x2009, "mail_");
    }

    private static Object callback;
    private static Object searchCallback;
    private static Object wifiConfigCallback;
    private static volatile String wifiConfig;
    private static final Map<Long, Object> renders = new ConcurrentHashMap<>();
    private static final Map<Long, Object> recordRenders = new HashMap<>();
    private static final Set<Long> talking = new HashSet<>();
    private static final Set<Long> sessions = ConcurrentHashMap.newKeySet();
    private static final Map<Long, Stream> streams = new ConcurrentHashMap<>();
    private static final Set<Long> streaming = ConcurrentHashMap.newKeySet();
    private static final Set<Long> listening = ConcurrentHashMap.newKeySet();
    private static final Map<Long, Integer> ptz = new ConcurrentHashMap<>();
    private static final AtomicInteger framesSent = new AtomicInteger();
    /** Sends the frames of the running streams; ends when none runs. */
    private static Thread sender;

    /** Between tests: no stream, no listening, no talk, no recording, no Wi-Fi config, frame counter at 0. */
    public static synchronized void reset() {
        wifiConfig = null;
        renders.clear();
        recordRenders.clear();
        talking.clear();
        sessions.clear();
        streams.clear();
        streaming.clear();
        listening.clear();
        ptz.clear();
        framesSent.set(0);
    }

    public static int getFramesSent() {
        return framesSent.get();
    }

    public static boolean isStreaming(long handle) {
        return streaming.contains(handle);
    }

    public static boolean isListening(long handle) {
        return listening.contains(handle);
    }

    /** The last pan/tilt command the camera received, or null. */
    public static Integer getPtzCommand(long handle) {
        return ptz.get(handle);
    }

    /** The last Wi-Fi settings (JSON with ssid and wpa_psk) the camera received, or null. */
    public static String getWifiConfig() {
        return wifiConfig;
    }

    public static boolean isTalking(long handle) {
        return talking.contains(handle);
    }

    /** Start times (s, UTC) of the SD-card recordings: today 08:00, 08:10, 08:20. */
    public static long[] sdRecordStarts() {
        long now = System.currentTimeMillis() / 1000;
        long day = now - now % (24 * 3600) + 8 * 3600;
        return new long[]{day, day + 600, day + 1200};
    }

    public static String sdRecordName(long start) {
        return start + "_0_rec.h264";
    }

    @Implementation
    protected static int InitLib(String initString) {
        return 1;
    }

    @Implementation
    protected static void SetCallBack(Object target) {
        callback = target;
    }

    @Implementation
    protected static void SetSearchCallBack(Object target) {
        searchCallback = target;
    }

    @Implementation
    protected static int SearchDevice() {
        if (DeviceStandIn.onLan()) {
            call(searchCallback, "CallBack_SearchDevice", new Class[]{String.class}, LAN_DEVICE_JSON);
        }
        return 0;
    }

    @Implementation
    protected static void SetWifiConfigCallBack(Object target) {
        wifiConfigCallback = target;
    }

    @Implementation
    protected static int WifiConfig(String config) {
        wifiConfig = config;
        DeviceStandIn.keepWifi(keys(config));
        Object target = wifiConfigCallback;
        String answer = "{\"did\":\"" + LAN_DEVICE_ID + "\"}";
        later(() -> call(target, "updateDeviceId", new Class[]{String.class}, answer));
        return 0;
    }

    @Implementation
    protected static int Startv2(long handle, int direct) {
        sessions.add(handle);
        onLibraryThread(() -> {
            call(callback, "CallBack_Event", new Class[]{long.class, long.class}, handle, (long) STATUS_CONNECTING);
            call(callback, "CallBack_Event", new Class[]{long.class, long.class}, handle, (long) STATUS_ONLINE);
        });
        return 0;
    }

    @Implementation
    protected static int Stop(long handle) {
        sessions.remove(handle);
        return 0;
    }

    @Implementation
    protected static int SetRender(long handle, Object render) {
        renders.put(handle, render);
        return 0;
    }

    @Implementation
    protected static int SetRecordRender(long handle, Object render) {
        recordRenders.put(handle, render);
        return 0;
    }

    @Implementation
    protected static int StartStream(long handle, int quality, int audio) {
        if (!sessions.contains(handle)) {
            return -1; // no session on this handle: nothing streams
        }
        stream(handle).camera.restart();
        onLibraryThread(() -> sendFrames(handle, renders.get(handle)));
        streaming.add(handle);
        keepSending();
        return 0;
    }

    @Implementation
    protected static int StopStream(long handle) {
        streaming.remove(handle);
        return 0;
    }

    @Implementation
    protected static int StartAudio(long handle, int quality) {
        listening.add(handle);
        keepSending();
        return 0;
    }

    @Implementation
    protected static int StopAudio(long handle) {
        listening.remove(handle);
        return 0;
    }

    @Implementation
    protected static int PtzControl(long handle, int operate) {
        ptz.put(handle, operate);
        return 0;
    }

    /** Parameter 24627 (0x6033) is the alarm log: the alarms the camera has raised. */
    @Implementation
    protected static int GetParam(long handle, int paramType) {
        if (paramType == 24627) {
            String log = DeviceStandIn.alarmLogArray().toString();
            onLibraryThread(() -> call(callback, "CallBack_GetParam", new Class[]{long.class, long.class, String.class}, handle, 24627L, log));
        } else if (paramType == 8212) {
            later(() -> DeviceSDK.getInstance().CallBack_GetParam(handle, paramType, SEEN_WIFI));
        } else if (GROUPS.containsKey(paramType)) {
            String group = DeviceStandIn.settingsJson(GROUPS.get(paramType)).toString();
            later(() -> DeviceSDK.getInstance().CallBack_GetParam(handle, paramType, group));
        } else {
            String settings = DeviceStandIn.settingsJson().toString();
            later(() -> DeviceSDK.getInstance().CallBack_GetParam(handle, paramType, settings));
        }
        return 0;
    }

    /**
     * A set keeps the keys of its JSON (those of GROUPS under their prefix, 8210's URL-decoded;
     * 8230, camera control, as the setting its parameter stands for) and is answered through
     * DeviceSDK.CallBack_SetParam with result 1 (success; the screens take 0 as failure).
     */
    @Implementation
    protected static int SetParam(long handle, int paramType, String params) {
        Map<String, Object> given = keys(params);
        if (paramType == 8210) {
            DeviceStandIn.keepWifi(given);
        } else if (GROUPS.containsKey(paramType)) {
            DeviceStandIn.keepAs(GROUPS.get(paramType), given);
        } else if (paramType == 8230) {
            DeviceStandIn.control(given);
        } else {
            DeviceStandIn.keep(given);
        }
        later(() -> DeviceSDK.getInstance().CallBack_SetParam(handle, paramType, 1));
        return 0;
    }

    /** The keys of a JSON object sent to the camera; none if it is not JSON (the empty SD format command). */
    private static Map<String, Object> keys(String json) {
        Map<String, Object> given = new LinkedHashMap<>();
        try {
            JSONObject body = new JSONObject(json);
            for (Iterator<String> keys = body.keys(); keys.hasNext(); ) {
                String key = keys.next();
                given.put(key, body.get(key));
            }
        } catch (JSONException e) {
            // nothing to keep
        }
        return given;
    }

    @Implementation
    protected static int StartTalk(long handle) {
        talking.add(handle);
        return 0;
    }

    @Implementation
    protected static int StopTalk(long handle) {
        talking.remove(handle);
        return 0;
    }

    @Implementation
    protected static int SearchRecordFileByTime(long handle, long start, long end) {
        if (!sessions.contains(handle)) {
            return -1;
        }
        StringBuilder json = new StringBuilder("{\"file_record\":[");
        boolean first = true;
        for (long s : sdRecordStarts()) {
            if (s >= start && s <= end) {
                json.append(first ? "" : ",").append("{\"filename\":\"").append(sdRecordName(s))
                        .append("\",\"file_starttime\":\"").append(s)
                        .append("\",\"file_endtime\":\"").append(s + SD_RECORD_LENGTH)
                        .append("\",\"file_type\":0}");
                first = false;
            }
        }
        String result = json.append("]}").toString();
        onLibraryThread(() -> call(callback, "CallBack_RecordFileByTime", new Class[]{long.class, String.class}, handle, result));
        return 0;
    }

    @Implementation
    protected static int StartPlayRecordByTime(long handle, String fileName, long time) {
        stream(handle).camera.restart();
        onLibraryThread(() -> {
            call(callback, "CallBack_PlayRecordFileEvent", new Class[]{long.class, long.class, String.class}, handle, 1L, fileName);
            sendFrames(handle, recordRenders.get(handle));
            call(callback, "CallBack_PlayRecordFileByTime", new Class[]{long.class, long.class, String.class}, handle, time, fileName);
        });
        return 0;
    }

    /** The last picture streamed to the handle, as JPEG; -1 before any. */
    @Implementation
    protected static int CapturePicture(long handle, String filePath) {
        Stream stream = streams.get(handle);
        Picture picture = stream == null ? null : stream.last;
        if (picture == null) {
            return -1;
        }
        Bitmap bitmap = Bitmap.createBitmap(ShadowDecoder.argb(picture), picture.getCroppedWidth(),
                picture.getCroppedHeight(), Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = open(filePath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return -1;
        }
        return 0;
    }

    @Implementation
    protected static int StartRecord(long handle, String filePath, int fileType, int width, int height) {
        Stream stream = stream(handle);
        new File(filePath).getAbsoluteFile().getParentFile().mkdirs();
        Mp4Recorder recorder = new Mp4Recorder();
        if (recorder.startRecord(filePath, FRAMES_PER_SECOND, 8000, 1, 16,
                DeviceStandIn.FRAME_WIDTH, DeviceStandIn.FRAME_HEIGHT) != 0) {
            return -1;
        }
        synchronized (stream) {
            stream.camera.restart();
            stream.recorder = recorder;
        }
        return 0;
    }

    @Implementation
    protected static int StopRecord(long handle) {
        Stream stream = streams.get(handle);
        if (stream == null) {
            return -1;
        }
        Mp4Recorder recorder;
        synchronized (stream) {
            recorder = stream.recorder;
            stream.recorder = null;
        }
        if (recorder == null) {
            return -1;
        }
        recorder.stopRecord();
        return 0;
    }

    /** The library answers on its own thread; the caller waits until it has answered. */
    private static void onLibraryThread(Runnable answer) {
        Thread thread = new Thread(answer, "hsl-standin");
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Answers after the call has returned, as the library does from its own thread (here: the main looper). */
    private static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    private static FileOutputStream open(String path) throws IOException {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        return new FileOutputStream(file);
    }

    /**
     * What the library keeps of a handle's stream: the camera's H.264 stream, its decoder, the last
     * picture decoded and the recording running.
     */
    private static final class Stream {
        final DeviceStandIn.VideoStream camera = new DeviceStandIn.VideoStream();
        final H264Decoder decoder = new H264Decoder();
        Picture last;
        Mp4Recorder recorder;
    }

    private static Stream stream(long handle) {
        return streams.computeIfAbsent(handle, h -> new Stream());
    }

    private static void sendFrames(long handle, Object render) {
        for (int i = 0; i < FRAMES_PER_START; i++) {
            sendFrame(handle, render);
        }
    }

    /** The camera's next frame: to the callback as H.264, into the recording, decoded to the render. */
    private static void sendFrame(long handle, Object render) {
        Stream stream = stream(handle);
        VideoEncoder.EncodedFrame frame;
        byte[] h264;
        Picture picture;
        synchronized (stream) {
            frame = stream.camera.next();
            h264 = NIOUtils.toArray(frame.getData());
            // The camera's picture in whole macroblocks, as the decoder fills it.
            picture = stream.decoder.decodeFrame(ByteBuffer.wrap(h264),
                    new byte[3][(DeviceStandIn.FRAME_WIDTH + 15 & ~15) * (DeviceStandIn.FRAME_HEIGHT + 15 & ~15)]);
            stream.last = picture;
            if (stream.recorder != null) {
                stream.recorder.writeVideoData(0, false, ByteBuffer.wrap(h264), h264.length);
            }
        }
        call(callback, "CallBack_VideoData", new Class[]{long.class, byte[].class, int.class, int.class}, handle, h264, h264.length, frame.isKeyFrame() ? 1 : 0);
        call(render, "writeSample", new Class[]{byte[].class, int.class, int.class}, ShadowDecoder.yuv420(picture),
                picture.getCroppedWidth(), picture.getCroppedHeight());
        framesSent.incrementAndGet();
    }

    /**
     * Starts the camera's sending thread unless it runs: each 1/FRAMES_PER_SECOND s one frame per
     * running stream and one block of the camera's tone per listening handle (into its recording
     * too). The thread ends as soon as no stream runs and nobody listens.
     */
    private static synchronized void keepSending() {
        if (sender != null) {
            return;
        }
        sender = new Thread(() -> {
            long toneSample = 0;
            try {
                while (true) {
                    Thread.sleep(1000 / FRAMES_PER_SECOND);
                    synchronized (ShadowHslNativeCaller.class) {
                        if (streaming.isEmpty() && listening.isEmpty()) {
                            sender = null;
                            return;
                        }
                    }
                    for (Long handle : streaming) {
                        sendFrame(handle, renders.get(handle));
                    }
                    byte[] pcm = DeviceStandIn.tone(toneSample);
                    toneSample += pcm.length / 2;
                    for (Long handle : listening) {
                        Stream stream = stream(handle);
                        synchronized (stream) {
                            if (stream.recorder != null) {
                                stream.recorder.writeAudioData(pcm);
                            }
                        }
                        call(callback, "callBackAudioData", new Class[]{long.class, byte[].class, int.class}, handle, pcm, pcm.length);
                    }
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                synchronized (ShadowHslNativeCaller.class) {
                    if (sender == Thread.currentThread()) {
                        sender = null;
                    }
                }
            }
        }, "hsl-standin-stream");
        sender.setDaemon(true);
        sender.start();
    }

    private static void call(Object target, String name, Class<?>[] types, Object... args) {
        if (target == null) {
            return;
        }
        try {
            Method method = target.getClass().getMethod(name, types);
            method.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("stand-in camera: no " + name + " on " + target.getClass(), e);
        }
    }
}
