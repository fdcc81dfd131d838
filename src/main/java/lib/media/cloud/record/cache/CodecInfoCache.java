package lib.media.cloud.record.cache;

import java.util.concurrent.ConcurrentHashMap;

import app.video.playback.cloud.entity.RecordKey;

/**
 * Per-device cache of the parsed audio/video codec info of cloud records, kept for the process.
 */
public class CodecInfoCache {

    private static final CodecInfoCache INSTANCE = new CodecInfoCache();

    private final ConcurrentHashMap<String, RecordKey> cache = new ConcurrentHashMap<>();

    public static CodecInfoCache instance() {
        return INSTANCE;
    }

    /** The cached info of the device, or null. */
    public RecordKey get(String deviceId) {
        return cache.get(deviceId);
    }

    public void put(String deviceId, RecordKey recordKey) {
        cache.put(deviceId, recordKey);
    }
}
