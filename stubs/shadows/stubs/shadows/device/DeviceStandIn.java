// Stand-in for the native device library "velravik_sdk_device".
package stubs.shadows.device;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.bean.LocalDevice;
import com.velravik.sdk.device.callback.OnConnectionStatusCallback;
import com.velravik.sdk.device.callback.OnLocalSearchCallback;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.DataType;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.upgrade.OnProgressListener;
import com.velravik.sdk.device.upgrade.OnUpgradeFailedListener;

import org.jcodec.codecs.h264.H264Encoder;
import org.jcodec.common.VideoEncoder;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import voice.encoder.VoicePlayer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One camera on the LAN (DEVICE_ID) that the shadows of DeviceManager, the command classes and
 * Airlink talk to. It keeps
 * the callbacks the SDK registers and answers through them like the library does: connection
 * status on connect, video/audio frames while streaming, a reply to each extend-data request, the
 * search result, upgrade progress. Its alarm log holds the alarms it has raised (raiseAlarm). It is
 * on the LAN (found by a LAN search) once it has been given a Wi-Fi to join. Its video is H.264 (its
 * only codec), encoded by jcodec from a picture that changes from frame to frame: each start sends
 * FRAMES_PER_START frames at once, then FRAMES_PER_SECOND until stopped; while audio is on it sends
 * a tone as 8 kHz 16-bit mono PCM, one block per frame time.
 */
public final class DeviceStandIn {

    /** An account camera's id: longer than 20 characters, as the app tells account cameras from local ones. */
    public static final String DEVICE_ID = "VLRK5A6B7C8D9E0F10213243";
    public static final String DEVICE_IP = "192.168.1.20";
    /** Connection status codes passed to OnConnectionStatusCallback. */
    public static final int CONN_CONNECTED = 0;
    public static final int CONN_CLOSED = 1;
    /** Frames sent for each start of live video or SD playback. */
    public static final int FRAMES_PER_START = 3;
    /** Records on the stand-in's SD card: start times in seconds, 60 s each. */
    public static final long[] SD_RECORD_STARTS = {1600000000L, 1600000600L, 1600001200L};
    public static final int SD_RECORD_LENGTH = 60;
    /** Its product type and model, as its status reports them: a Wi-Fi pan/tilt camera (HSL model 42). */
    public static final int PRODUCT_TYPE = 10;
    public static final int PRODUCT_MODEL = 42;
    /** Its picture size and frame rate (also the rate at which its audio blocks go out). */
    public static final int FRAME_WIDTH = 64;
    public static final int FRAME_HEIGHT = 36;
    public static final int FRAMES_PER_SECOND = 20;

    static OnVideoDataCallback video;
    static OnAudioDataCallback audio;
    static OnExtendDataCallback extend;
    static OnConnectionStatusCallback connection;
    static OnLocalSearchCallback search;
    static OnProgressListener upgradeProgress;
    static OnUpgradeFailedListener upgradeFailed;

    static boolean opened;
    static boolean connected;
    static volatile boolean videoOn;
    static volatile boolean audioOn;
    /** A LAN search runs (started, not stopped): the camera answers it once it is on the LAN. */
    static boolean searching;
    static boolean airlinkStarted;
    static byte[] airlinkWifiInfo;
    static final List<String> ptzLog = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Settings the camera keeps: each key a set command (CGI or param) gave it, answered to every
     * read; a group whose names other groups use too is kept under a prefix (keepAs).
     */
    static final Map<String, Object> settings = Collections.synchronizedMap(new LinkedHashMap<String, Object>());
    /** The camera's alarm log: the alarms it has raised, oldest first, each {type, time in s}. */
    static final List<long[]> alarmLog = Collections.synchronizedList(new ArrayList<long[]>());
    /** Names of the CGI commands received, in order ("reboot_first", "get_params", ...). */
    static final List<String> cgiLog = Collections.synchronizedList(new ArrayList<String>());
    /** Pairing tones played (VoicePlayer) before the last reset: this camera did not hear them. */
    static int tonesBefore;
    /** The result the camera puts in its replies to CGI requests: 0, or the error code it answers with. */
    public static volatile int cgiResult;
    /** The cmd code the camera puts in its reply to a read CGI ("get_..."), where the app checks one. */
    static final Map<String, Integer> READ_CMDS = new HashMap<>();
    /** The stream being sent, its channel and the time stamp of its next frame; the tone's next sample. */
    private static VideoStream stream;
    private static int streamChNo;
    private static int nextTimeStamp;
    private static int audioChNo;
    private static long toneSample;
    /** Sends the running video and audio; ends when both are off. */
    private static Thread sender;

    /** Camera control parameters ({"param":n,"value":v}) and the setting each one changes. */
    static final Map<Integer, String> CONTROL_PARAMS = new HashMap<>();

    static {
        CONTROL_PARAMS.put(5, "videomode");
        CONTROL_PARAMS.put(37, "messagerecord");
        READ_CMDS.put("get_status", 0x6001);
        READ_CMDS.put("get_params", 0x6002);
        READ_CMDS.put("get_record", 24582);
        READ_CMDS.put("get_wifi_scan_result", 24584);
        READ_CMDS.put("get_alarm_v1", 24632);
        READ_CMDS.put("get_bat_doorbell_param", 24833);
        READ_CMDS.put("get_solar_led", 24867);
        READ_CMDS.put("get_alarmlog", 0x6033);
    }

    private DeviceStandIn() {
    }

    /**
     * Back to a closed library and an idle camera between tests. The registered callbacks stay:
     * they belong to the SDK's dispatchers, which live as long as the SdkManager singleton.
     */
    public static synchronized void reset() {
        opened = false;
        connected = false;
        videoOn = false;
        audioOn = false;
        searching = false;
        airlinkStarted = false;
        airlinkWifiInfo = null;
        ptzLog.clear();
        settings.clear();
        alarmLog.clear();
        cgiLog.clear();
        cgiResult = 0;
        tonesBefore = VoicePlayer.played().size();
    }

    /** Gives the camera a setting, as if set earlier. */
    public static void putSetting(String key, Object value) {
        settings.put(key, value);
    }

    public static Object getSetting(String key) {
        return settings.get(key);
    }

    /**
     * The camera raises an alarm of a type (41 ring, 42 PIR, 43 low battery, ...) at a time (s):
     * it goes into the alarm log. Returns its place in the log, the id the app gives it.
     */
    public static int raiseAlarm(int type, long time) {
        synchronized (alarmLog) {
            alarmLog.add(new long[]{type, time});
            return alarmLog.size() - 1;
        }
    }

    /** The alarm log as get_alarmlog answers it: logalarmcount, logalarmtype[i], logalarmtime[i]. */
    static JSONObject alarmLogJson() throws JSONException {
        JSONObject log = new JSONObject();
        synchronized (alarmLog) {
            log.put("logalarmcount", alarmLog.size());
            for (int i = 0; i < alarmLog.size(); i++) {
                log.put("logalarmtype[" + i + "]", alarmLog.get(i)[0]);
                log.put("logalarmtime[" + i + "]", alarmLog.get(i)[1]);
            }
        }
        return log;
    }

    /**
     * The alarm log as the P2P library's parameter 24627 answers it: one {logalarmcount: its id,
     * logalarmtype, logalarmtime} per alarm.
     */
    static JSONArray alarmLogArray() {
        JSONArray log = new JSONArray();
        synchronized (alarmLog) {
            for (int i = 0; i < alarmLog.size(); i++) {
                try {
                    log.put(new JSONObject().put("logalarmcount", i).put("logalarmtype", alarmLog.get(i)[0])
                            .put("logalarmtime", alarmLog.get(i)[1]));
                } catch (JSONException ex) {
                    throw new IllegalStateException(ex);
                }
            }
        }
        return log;
    }

    /**
     * The camera has joined a network, so a LAN search finds it: it was given a Wi-Fi (set_wifi,
     * parameter 8210, the smartlink packets, the config sent over its hotspot) or heard one in the
     * pairing tones.
     */
    static boolean onLan() {
        return settings.containsKey("wifi_ssid") || VoicePlayer.played().size() > tonesBefore;
    }

    /** Answers the running LAN search if the camera is on the LAN. */
    static void answerSearch() {
        if (searching && search != null && onLan()) {
            search.onDeviceSearched(0, localDevice());
        }
    }

    public static List<String> getCgiLog() {
        return new ArrayList<>(cgiLog);
    }

    /** Keeps the keys of a set request: "k=v" pairs and JSON objects, never the credentials. */
    static void keep(Map<String, Object> given) {
        for (Map.Entry<String, Object> e : given.entrySet()) {
            if (!"user".equals(e.getKey()) && !"pwd".equals(e.getKey())) {
                settings.put(e.getKey(), e.getValue());
            }
        }
    }

    /** A camera control command changes the setting its parameter number stands for. */
    static void control(Map<String, Object> given) {
        Object param = given.get("param");
        String name = param instanceof Number ? CONTROL_PARAMS.get(((Number) param).intValue()) : null;
        if (name != null) {
            settings.put(name, given.get("value"));
        }
    }

    /**
     * The camera's Wi-Fi is kept as wifi_&lt;key&gt; (as get_params reports it), apart from its own
     * hotspot's "ssid"; the app sends the keys without prefix and its strings URL-encoded.
     */
    static void keepWifi(Map<String, Object> given) {
        Map<String, Object> decoded = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : given.entrySet()) {
            Object value = e.getValue();
            if (value instanceof String) {
                try {
                    value = java.net.URLDecoder.decode((String) value, "UTF-8");
                } catch (java.io.UnsupportedEncodingException ignored) {
                    // UTF-8 is always there
                }
            }
            decoded.put(e.getKey(), value);
        }
        keepAs("wifi_", decoded);
    }

    /** Keeps a group's settings whose names other groups use too ("server", "user", ...) under a prefix. */
    static void keepAs(String prefix, Map<String, Object> given) {
        for (Map.Entry<String, Object> e : given.entrySet()) {
            settings.put(prefix + e.getKey(), e.getValue());
        }
    }

    /** The settings kept under a prefix, named without it: the reply to a read of that group. */
    static JSONObject settingsJson(String prefix) {
        JSONObject group = new JSONObject();
        synchronized (settings) {
            for (Map.Entry<String, Object> e : settings.entrySet()) {
                if (e.getKey().startsWith(prefix)) {
                    try {
                        group.put(e.getKey().substring(prefix.length()), e.getValue());
                    } catch (JSONException ex) {
                        throw new IllegalStateException(ex);
                    }
                }
            }
        }
        return group;
    }

    /** The kept settings as one JSON object, the reply to a read. */
    static JSONObject settingsJson() {
        synchronized (settings) {
            return new JSONObject(new LinkedHashMap<>(settings));
        }
    }

    public static boolean isConnected() {
        return connected;
    }

    public static boolean isVideoOn() {
        return videoOn;
    }

    public static boolean isAudioOn() {
        return audioOn;
    }

    public static boolean isAirlinkStarted() {
        return airlinkStarted;
    }

    public static byte[] getAirlinkWifiInfo() {
        return airlinkWifiInfo;
    }

    public static List<String> getPtzLog() {
        return new ArrayList<>(ptzLog);
    }

    /** A command reached the device: connect first if needed (reported to the SDK). */
    static int connect(String deviceId) {
        if (!opened) {
            return -1;
        }
        if (!DEVICE_ID.equals(deviceId)) {
            return 8009; // no such device on the network: the SDK retries, then gives up
        }
        if (!connected) {
            connected = true;
            if (connection != null) {
                connection.onChanged(deviceId, CONN_CONNECTED);
            }
        }
        return 0;
    }

    static void disconnect(String deviceId) {
        if (connected) {
            connected = false;
            videoOn = false;
            audioOn = false;
            if (connection != null) {
                connection.onChanged(deviceId, CONN_CLOSED);
            }
        }
    }

    static AvData frame(DataType type, int chNo, int timeStamp, boolean key, byte[] payload) {
        AvData av = new AvData();
        av.data_type = type;
        av.data_code = type == DataType.VIDEO_DATA ? DataCode.H264 : DataCode.PCM;
        av.ch_no = chNo;
        av.key_frame = key ? 1 : 0;
        av.time_stamp = timeStamp;
        av.seq = 0;
        av.total_seq = 1;
        av.data = payload;
        av.size = payload.length;
        return av;
    }

    /**
     * The camera's picture as one H.264 stream (Annex B): its first frame, and every 25th, a key
     * frame with SPS and PPS. The picture is a ramp of stripes that moves on at each frame, over
     * colours that change from top to bottom.
     */
    static final class VideoStream {
        private H264Encoder encoder = H264Encoder.createH264Encoder();
        private final Picture picture = Picture.create(FRAME_WIDTH, FRAME_HEIGHT, ColorSpace.YUV420J);
        private int count;

        /** The next frame comes as a key frame; the picture goes on moving. */
        synchronized void restart() {
            encoder = H264Encoder.createH264Encoder();
        }

        /** The picture moved on by one step, encoded. */
        synchronized VideoEncoder.EncodedFrame next() {
            byte[] luma = picture.getPlaneData(0);
            for (int i = 0; i < luma.length; i++) {
                luma[i] = (byte) (((i % FRAME_WIDTH + 2 * count) * 4 & 0xff) - 128);
            }
            for (int i = 0; i < picture.getPlaneData(1).length; i++) {
                int row = i / (FRAME_WIDTH / 2);
                picture.getPlaneData(1)[i] = (byte) (row * 4 - 40);
                picture.getPlaneData(2)[i] = (byte) (40 - row * 4);
            }
            count++;
            return encoder.encodeFrame(picture, ByteBuffer.allocate(encoder.estimateBufferSize(picture)));
        }
    }

    /** One block of the camera's tone (400 Hz, 8 kHz 16-bit mono PCM, little-endian) from the given sample on. */
    static byte[] tone(long fromSample) {
        byte[] block = new byte[8000 * 2 / FRAMES_PER_SECOND];
        for (int i = 0; i < block.length / 2; i++) {
            short sample = (short) (6000 * Math.sin(2 * Math.PI * 400 * (fromSample + i) / 8000));
            block[2 * i] = (byte) sample;
            block[2 * i + 1] = (byte) (sample >> 8);
        }
        return block;
    }

    /** Starts a stream from the given time stamp: FRAMES_PER_START frames now (the first a key frame), then the sender's. */
    static void sendVideo(int chNo, int fromTimeStamp) {
        synchronized (VideoStream.class) {
            stream = new VideoStream();
            streamChNo = chNo;
            nextTimeStamp = fromTimeStamp;
        }
        for (int i = 0; i < FRAMES_PER_START; i++) {
            sendFrame();
        }
        keepSending();
    }

    /** The next frame, handed on in the order encoded and one at a time, as the library's one callback thread does. */
    private static void sendFrame() {
        synchronized (VideoStream.class) {
            VideoEncoder.EncodedFrame encoded = stream.next();
            AvData av = frame(DataType.VIDEO_DATA, streamChNo, nextTimeStamp++, encoded.isKeyFrame(), NIOUtils.toArray(encoded.getData()));
            if (video != null) {
                video.onRecieve(DEVICE_ID, MsgType.video_stream, av);
            }
        }
    }

    /** Audio on: the sender sends the tone on the given channel until it is turned off. */
    static void sendAudio(int chNo) {
        audioChNo = chNo;
        keepSending();
    }

    /**
     * Starts the camera's sending thread unless it runs: each 1/FRAMES_PER_SECOND s one video frame
     * while video is on and one block of the tone while audio is on. It ends when both are off.
     */
    private static synchronized void keepSending() {
        if (sender != null) {
            return;
        }
        sender = new Thread(() -> {
            try {
                while (true) {
                    Thread.sleep(1000 / FRAMES_PER_SECOND);
                    synchronized (DeviceStandIn.class) {
                        if (!videoOn && !audioOn) {
                            sender = null;
                            return;
                        }
                    }
                    if (videoOn) {
                        sendFrame();
                    }
                    if (audioOn && audio != null) {
                        audio.onRecieve(DEVICE_ID, MsgType.audio_stream,
                                frame(DataType.AUDIO_DATA, audioChNo, (int) toneSample, false, tone(toneSample)));
                        toneSample += 8000 / FRAMES_PER_SECOND;
                    }
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                synchronized (DeviceStandIn.class) {
                    if (sender == Thread.currentThread()) {
                        sender = null;
                    }
                }
            }
        }, "device-standin-stream");
        sender.setDaemon(true);
        sender.start();
    }

    /**
     * Answers an extend-data request. A JSON request gets a JSON reply with its cmd and request_id,
     * code and result 0 and its body echoed; a CGI request ("name.cgi?k=v&...") gets
     * {"cgi":name,"result":cgiResult,k:v,...}.
     */
    static void replyExtend(String deviceId, byte[] data) {
        if (extend == null || data == null) {
            return;
        }
        String text = new String(data);
        JSONObject reply = new JSONObject();
        try {
            if (text.trim().startsWith("{")) {
                JSONObject request = new JSONObject(text);
                reply.put("cmd", request.opt("cmd"));
                reply.put("request_id", request.optInt("request_id"));
                reply.put("code", 0);
                reply.put("result", 0);
                reply.put("body", request.has("body") ? request.get("body") : new JSONObject());
            } else {
                int q = text.indexOf('?');
                String name = q < 0 ? text : text.substring(0, q);
                String cgi = name.endsWith(".cgi") ? name.substring(0, name.length() - 4) : name;
                cgiLog.add(cgi);
                Map<String, Object> given = new LinkedHashMap<>();
                if (q >= 0) {
                    for (String pair : text.substring(q + 1).split("&")) {
                        int eq = pair.indexOf('=');
                        if (pair.trim().startsWith("{")) {
                            JSONObject body = new JSONObject(pair.trim());
                            for (Iterator<String> keys = body.keys(); keys.hasNext(); ) {
                                String key = keys.next();
                                given.put(key, body.get(key));
                            }
                        } else if (eq > 0) {
                            given.put(pair.substring(0, eq), pair.substring(eq + 1));
                        }
                    }
                }
                if ("set_wifi".equals(cgi)) {
                    keepWifi(given);
                } else if ("camera_control".equals(cgi)) {
                    control(given);
                } else if ("set_alarmlogclr".equals(cgi)) {
                    alarmLog.clear();
                } else if (cgi.startsWith("set_")) {
                    keep(given);
                } else if ("restore_factory".equals(cgi)) {
                    settings.clear();
                }
                if (cgi.startsWith("get_")) {
                    reply = "get_alarmlog".equals(cgi) ? alarmLogJson() : settingsJson();
                    if (READ_CMDS.containsKey(cgi)) {
                        reply.put("cmd", READ_CMDS.get(cgi));
                    }
                    if ("get_status".equals(cgi)) {
                        reply.put("product_type", PRODUCT_TYPE).put("product_model", PRODUCT_MODEL);
                    }
                }
                reply.put("cgi", cgi);
                reply.put("result", cgiResult);
                for (Map.Entry<String, Object> e : given.entrySet()) {
                    if (!"pwd".equals(e.getKey())) {
                        reply.put(e.getKey(), e.getValue());
                    }
                }
            }
        } catch (JSONException e) {
            return; // not a request the device understands: no reply, like the device
        }
        extend.onRecieve(deviceId, MsgType.extend_data, reply.toString().getBytes());
    }

    static LocalDevice localDevice() {
        LocalDevice d = new LocalDevice();
        d.device_id = DEVICE_ID;
        d.device_type = DeviceType.IPC;
        d.ip = DEVICE_IP;
        d.netmask = "255.255.255.0";
        d.ch_num = 1;
        d.has_ch_num = true;
        d.sn = DEVICE_ID;
        d.version_api = "1.0";
        return d;
    }
}
