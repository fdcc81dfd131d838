/*
 * Keeps one shared registry of DeviceStream objects, keyed by device id plus category name, and
 * routes control calls to them. startPlay and startStream reuse a registered stream when
 * matchesConfig accepts the new parameters; otherwise they release its channels and register a new
 * stream. Both then sync channels and, except for cloud video and MP4 transcoding categories,
 * register the stream's video callback with the SDK dispatcher. stopPlayer is the teardown path:
 * it removes the entry and unregisters that same callback. Per-device bulk methods scan every key
 * and act on each entry whose key contains the device id text.
 */
package app.stream;

import android.content.Context;

import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.video.callback.OnFigureOutFrameListener;
import com.velravik.video.callback.OnRecordInitResultCallback;
import com.velravik.video.constant.Category;
import com.velravik.video.controller.TrafficMonitorHelper;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 正在播放的设备列表，用于统一管理动作
 *
 */
public class DevicePlayHelper {

    public static final String TAG = DevicePlayHelper.class.getSimpleName();

    /**
     * Keys are the deviceId, a dash, then the category name. buildKey is the only way keys are
     * made, and a null category makes it throw NullPointerException.
     */
    private ConcurrentHashMap<String, DeviceStream> players = new ConcurrentHashMap<>();//deviceId-category : stream

    private String buildKey(String deviceId, Category category){
        return deviceId+"-"+category.name();
    }


    private static volatile DevicePlayHelper instance;
    /**
     * Double-checked locking; the volatile field makes other threads see a fully built object.
     */
    public static DevicePlayHelper getInstance() {
        if (instance == null) {
            synchronized (DevicePlayHelper.class) {
                if (instance == null) {
                    instance = new DevicePlayHelper();
                }
            }
        }
        return instance;
    }

    private DevicePlayHelper() {
    }


    /**
     * Returns null when no stream is registered for this device and category.
     */
    public OnAudioDataCallback getAudioCallback(Category category, String deviceId) {
        DeviceStream stream = players.get(buildKey(deviceId, category));
        return stream != null ? stream.getAudioDataCallback() : null;
    }

    public OnVideoDataCallback getVideoCallback(Category category, String deviceId) {
        DeviceStream stream = players.get(buildKey(deviceId, category));
        return stream != null ? stream.getVideoDataCallback() : null;
    }

    /**
     * No-op when no stream is registered; fps and the callback are passed to configureAudio as
     * given.
     */
    public void setAudioCallbackWithFps(Category category, String deviceId, int fps , OnAudioDataCallback callback) {
        DeviceStream stream = players.get(buildKey(deviceId, category));
        if (stream != null) {
            stream.configureAudio(category, fps, callback);
        }
    }

    public void stopAllByDevice(String deviceId) {
        if (deviceId == null)
            return;
        if (players != null) {
            Set<String> keys = players.keySet();
            // Iterating a ConcurrentHashMap key set tolerates concurrent puts and removes, so a
            // key may vanish before get, which the null check covers.
            for (String devId : keys) {
                // Matching is a substring test on the whole key, so deviceId "ab" also matches the
                // keys of a device "abc".
                if (devId.contains(deviceId)) {
                    DeviceStream stream = players.get(devId);
                    if (stream != null) {
                        stream.stopChannel();
                    }
                }
            }
        }
    }

    /**
     * Returns true only when a stream already registered under this key passes matchesConfig; a
     * new or rebuilt stream gives false. Encode parameters are set only on newly built streams, so
     * a reused stream keeps its earlier deviceType, fps and offset.
     */
    public boolean startPlay(Context context,
                             Category category,
                             String deviceId,
                             int[] channels,
                             int deviceType,
                             int defaultRollingFps,
                             int offset,
                             boolean useTcp,
                             boolean supportGopCache,
                             OnFigureOutFrameListener listener) {
        DeviceStream stream = players.get(buildKey(deviceId, category));
        boolean playing = false;
        if (stream == null) {
            stream = new DeviceStream(context, deviceId, category, channels, useTcp, supportGopCache);
            stream.setEncodeParams(deviceType, defaultRollingFps, offset);
            players.put(buildKey(deviceId, category), stream);
        } else {
            playing = stream.matchesConfig(deviceId, category, channels, useTcp);
            if (!playing) {
                // The old stream's channels are released before the replacement overwrites the map
                // entry, because the map no longer holds the old stream after that.
                stream.releaseChannels();   // 关闭所有当前佩置的通道
                stream = new DeviceStream(context, deviceId, category, channels, useTcp, supportGopCache);  // 重刷新构建此类
                stream.setEncodeParams(deviceType, defaultRollingFps, offset);
                players.put(buildKey(deviceId, category), stream);
            }
        }

        if (listener != null) {
            // The listener is added on every call, including calls that reuse a stream.
            stream.registOnFigureOutFrameListener(listener);
        }

        // Runs for both new and reused streams.
        stream.syncChannels();

        // Cloud video and MP4 transcoding get no dispatcher registration; stopPlayer later
        // unregisters this same callback object.
        if (category != null && category != Category.CLOUD_VIDEO && category != Category.MP4_TRANS) { // register video data callback
            SdkManager.get().cbDispatcher().videoDispatcher().register(deviceId, stream.getVideoDataCallback());
        }

        return playing;
    }

    /**
     * Same flow as startPlay but without setEncodeParams, so streams built here never receive
     * deviceType, rolling fps or offset.
     */
    public boolean startStream(Context context,
                               Category category,
                               String deviceId,
                               int[] channels,
                               boolean useTcp,
                               boolean supportGopCache,
                               OnFigureOutFrameListener listener) {
        DeviceStream stream = players.get(buildKey(deviceId, category));
        boolean playing = false;
        if (stream == null) {
            stream = new DeviceStream(context, deviceId, category, channels, useTcp, supportGopCache);
            players.put(buildKey(deviceId, category), stream);
        } else {
            playing = stream.matchesConfig(deviceId, category, channels, useTcp);
            if (!playing) {
                stream.releaseChannels();   // 关闭所有当前佩置的通道
                stream = new DeviceStream(context, deviceId, category, channels, useTcp, supportGopCache);  // 重刷新构建此类
                players.put(buildKey(deviceId, category), stream);
            }
        }

        if (listener != null) {
            stream.registOnFigureOutFrameListener(listener);
        }

        stream.syncChannels();

        if (category != null && category != Category.CLOUD_VIDEO && category != Category.MP4_TRANS) { // register video data callback
            SdkManager.get().cbDispatcher().videoDispatcher().register(deviceId, stream.getVideoDataCallback());
        }

        return playing;
    }

    /**
     * Registers the listener on every stream whose key contains deviceId, using the same substring
     * match.
     */
    public void setLowFrameRateListener(String deviceId, LowFrameRateDetector.FrameStateListener listener) {
        if (deviceId == null)
            return;
        if (players != null) {
            Set<String> keys = players.keySet();
            for (String devId : keys) {
                if (devId.contains(deviceId)) {
                    DeviceStream stream = players.get(devId);
                    if (stream != null) {
                        stream.registOnLowFrameRateListener(listener);
                    }
                }
            }
        }
    }


    /**
     * Registers the traffic listener on every stream whose key contains deviceId.
     */
    public void setTrafficMonitor(String deviceId, TrafficMonitorHelper.TrafficStatListener listener) {
        if (deviceId == null)
            return;
        if (players != null) {
            Set<String> keys = players.keySet();
            for (String devId : keys) {
                if (devId.contains(deviceId)) {
                    DeviceStream stream = players.get(devId);
                    if (stream != null) {
                        stream.registTrafficMonitor(listener);
                    }
                }
            }
        }
    }

    /**
     * Drops the map entry only; unlike stopPlayer, it leaves channels, listeners and the
     * dispatcher registration as they were.
     */
    public void removePlayer(Category categorys, String deviceId) {
        if (categorys == null || deviceId == null)
            return;
        players.remove(buildKey(deviceId, categorys));
    }

    /**
     * Calls clearAudioCallback on the matching stream; does nothing if none is registered.
     */
    public void pausePlayer(Category categorys, String deviceId) {
        DeviceStream stream = players.get(buildKey(deviceId, categorys));
        if (stream != null) {
            stream.clearAudioCallback();
        }
    }

    /**
     * Calls clearVideoCallback on the matching stream; does nothing if none is registered.
     */
    public void resumePlayer(Category categorys, String deviceId) {
        DeviceStream stream = players.get(buildKey(deviceId, categorys));
        if (stream != null) {
            stream.clearVideoCallback();
        }
    }

    /**
     * Behaves exactly like removePlayer.
     */
    public void removePlayerByKey(Category categorys, String deviceId) {
        if (categorys == null || deviceId == null)
            return;
        players.remove(buildKey(deviceId, categorys));
    }

    /**
     * Calls resumeChannel on each stream whose key contains deviceId.
     */
    public void closeAudioAll(String deviceId) {
        if (deviceId == null)
            return;
        if (players != null) {
            Set<String> keys = players.keySet();
            for (String devId : keys) {
                if (devId.contains(deviceId)) {
                    DeviceStream stream = players.get(devId);
                    if (stream != null) {
                        stream.resumeChannel();
                    }
                }
            }
        }
    }


    /**
     * No-op when no stream is registered for the pair.
     */
    public void setAudioCallback(Category category, String deviceId, OnAudioDataCallback cb) {
        DeviceStream stream = players.get(buildKey(deviceId, category));
        if (stream != null) {
            stream.setAudioCallback(cb);
        }
    }

    public void setVideoCallback(Category category, String deviceId, OnVideoDataCallback cb) {
        DeviceStream stream = players.get(buildKey(deviceId, category));
        if (stream != null) {
            stream.setVideoCallback(cb);
        }
    }


    /**
     * Each matching stream gets the same filePath and listener, so a device registered under
     * several categories gets several startRecord calls with one path.
     */
    public void startRecordByDevice(String deviceId, String filePath, OnRecordInitResultCallback listener) {
        if (deviceId == null)
            return;
        if (players != null) {
            Set<String> keys = players.keySet();
            for (String devId : keys) {
                if (devId.contains(deviceId)) {
                    DeviceStream stream = players.get(devId);
                    if (stream != null) {
                        stream.startRecord(filePath, listener);
                    }
                }
            }
        }
    }

    /**
     * Matches keys that contain the full deviceId-category key, and passes no result listener.
     */
    public void startRecordByKey(String deviceId, String filePath, Category category) {
        if (deviceId == null)
            return;
        if (players != null) {
            Set<String> keys = players.keySet();
            for (String key : keys) {
                if (key.contains(buildKey(deviceId, category))) {
                    DeviceStream stream = players.get(key);
                    if (stream != null) {
                        stream.startRecord(filePath, null);
                    }
                }
            }
        }
    }


    /**
     * Removing first means later lookups no longer find the stream during teardown; if there is no
     * entry, the call ends without touching the SDK dispatcher.
     */
    public void stopPlayer(Category category, String deviceId) {
        DeviceStream stream = players.remove(buildKey(deviceId, category));
        if (stream == null)
            return;
        SdkManager.get().cbDispatcher().videoDispatcher().unregister(deviceId, stream.getVideoDataCallback());
        stream.clearFigureOutListeners();
        stream.releaseChannels();
        stream.stopTraffic();
        stream.clearLowFrameRateListener();
    }

    /**
     * Also calls stopTraffic on the stream, not just removing the listener.
     */
    public void removeFrameListener(Category category, String deviceId, OnFigureOutFrameListener listener) {
        DeviceStream stream = players.get(buildKey(deviceId, category));
        if (stream != null) {
            stream.unregistOnFigureOutFrameListener(listener);
            stream.stopTraffic();
        }
    }

    /**
     * Calls stopRecord on every stream whose key contains deviceId.
     */
    public void pauseAll(String deviceId) {
        if (deviceId == null)
            return;
        if (players != null) {
            Set<String> keys = players.keySet();
            for (String id : keys) {
                if (id.contains(deviceId)) {
                    DeviceStream stream = players.get(id);
                    if (stream != null) {
                        stream.stopRecord();
                    }
                }
            }
        }
    }

    /**
     * Like pauseAll, but limited to keys that contain the full deviceId-category key.
     */
    public void pauseByCategory(String deviceId, Category category) {
        if (deviceId == null)
            return;
        if (players != null) {
            Set<String> keys = players.keySet();
            for (String categoryL : keys) {
                if (categoryL.contains(buildKey(deviceId, category))) {
                    DeviceStream categoryParser = players.get(categoryL);
                    if (categoryParser != null) {
                        categoryParser.stopRecord();
                    }
                }
            }
        }
    }

    /**
     * Calls clearLowFrameRateListener on each matching stream.
     */
    public void closeVideoAll(String deviceId) {
        if (deviceId == null)
            return;
        if (players != null) {
            Set<String> keys = players.keySet();
            for (String devId : keys) {
                if (devId.contains(deviceId)) {
                    DeviceStream stream = players.get(devId);
                    if (stream != null) {
                        stream.clearLowFrameRateListener();
                    }
                }
            }
        }
    }

    /**
     * Calls stopTraffic on each matching stream.
     */
    public void stopVideoAll(String deviceId) {
        if (deviceId == null)
            return;
        if (players != null) {
            Set<String> keys = players.keySet();
            for (String devId : keys) {
                if (devId.contains(deviceId)) {
                    DeviceStream stream = players.get(devId);
                    if (stream != null) {
                        stream.stopTraffic();
                    }
                }
            }
        }
    }

}
