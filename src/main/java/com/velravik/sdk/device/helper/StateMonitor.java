/*
 * Records which kinds of stream are active on each device channel in a process-wide concurrent
 * map. Each key joins the device id, the channel number and the type name with no separator, and
 * the type itself is the value. watch adds a key and unwatch removes it. Each isPlaying method
 * tests one key, getCurrentStateType returns the first active type in enum order, and clean
 * empties the map. Several types can be active on one channel at once.
 */
package com.velravik.sdk.device.helper;

import java.util.concurrent.ConcurrentHashMap;

public class StateMonitor {
    private static StateMonitor instance;
    private ConcurrentHashMap<String, Type> states;

    private StateMonitor() {
        states = new ConcurrentHashMap<String, Type>();
    }

    public static StateMonitor getInstance() {
        if (instance == null) {
            synchronized (StateMonitor.class) {
                if (instance == null) {
                    instance = new StateMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * Removes the state of every channel on every device at once.
     */
    public void clean() {
        if (states != null) {
            states.clear();
        }
    }

    /**
     * Checks the key of each type, in declaration order, and returns the first one recorded by
     * watch.
     */
    public Type getCurrentStateType(String deviceId, int chlNumber) {
        if (states != null) {
            Type type;

            // With no separator, device "cam1" channel 23 and device "cam12" channel 3 both give
            // the prefix "cam123".
            String key = deviceId + Integer.toString(chlNumber);
            for (Type t : Type.values()) {
                type = states.get(key + t.name());
                if (type != null) {
                    return type;
                }
            }

            return null;
        }

        return null;
    }

    public boolean isPlayingCloudVideo(String deviceId, int chlNumber) {
        if (states != null) {
            Type type;
            String key = deviceId + Integer.toString(chlNumber) + Type.CLOUD_RECORD.name();

            type = states.get(key);
            // watch stores each type under the key ending in its own name, so any non-null value
            // here is that type.
            if (type != null && type == Type.CLOUD_RECORD) {
                return true;
            }
        }

        return false;
    }

    public boolean isPlayingLiveAudio(String deviceId, int chlNumber) {
        if (states != null) {
            Type type;

            String key = deviceId + Integer.toString(chlNumber) + Type.LIVE_AUDIO.name();
            type = states.get(key);
            if (type != null && type == Type.LIVE_AUDIO) {
                return true;
            }
        }

        return false;
    }

    public boolean isPlayingLiveTalkback(String deviceId, int chlNumber) {
        if (states != null) {
            Type type;

            String key = deviceId + Integer.toString(chlNumber) + Type.LIVE_TALKBACK.name();
            type = states.get(key);
            if (type != null && type == Type.LIVE_TALKBACK) {
                return true;
            }
        }

        return false;
    }

    public boolean isPlayingLiveVideo(String deviceId, int chlNumber) {
        if (states != null) {
            Type type;

            String key = deviceId + Integer.toString(chlNumber) + Type.LIVE_VIDEO.name();
            type = states.get(key);
            if (type != null && type == Type.LIVE_VIDEO) {
                return true;
            }
        }

        return false;
    }

    public boolean isPlayingSDRecordVideo(String deviceId, int chlNumber) {
        if (states != null) {
            Type type;
            String key = deviceId + Integer.toString(chlNumber) + Type.SD_RECORD.name();

            type = states.get(key);
            if (type != null && type == Type.SD_RECORD) {
                return true;
            }
        }

        return false;
    }

    /**
     * Removing an absent key does nothing, so an unwatch without a prior watch leaves the map
     * unchanged.
     */
    public void unwatch(Type type, String deviceId, int chlNumber) {
        if (states != null) {
            String key = deviceId + Integer.toString(chlNumber) + type.name();

            states.remove(key);
        }
    }

    /**
     * Watching the same type twice overwrites one entry, so a single unwatch clears it; nothing is
     * counted.
     */
    public void watch(Type type, String deviceId, int chlNumber) {
        if (states != null) {
            String key = deviceId + Integer.toString(chlNumber) + type.name();

            states.put(key, type);
        }
    }

    /**
     * Declaration order sets the priority used by getCurrentStateType, so reordering changes its
     * answer when several types are active.
     */
    public enum Type {
        LIVE_VIDEO, LIVE_AUDIO, SD_RECORD, CLOUD_RECORD, LIVE_TALKBACK
    }
}
