/*
 * Holds device records in one shared concurrent map keyed by device id. put merges an incoming
 * record into an existing entry through copyFrom, or stores a new DeviceInfo built from it. The
 * caller's object itself is therefore never placed in the map. getAll hands out a snapshot list,
 * and sort orders such lists for display.
 */
package device.cache;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;

import device.info.DeviceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 设备信息缓存
 */
public class DeviceCache2 {

    private static DeviceCache2 instance;

    //保存设备列表
    private Map<String, DeviceInfo> devices = new ConcurrentHashMap<>();

    public static final DeviceCache2 getInstance() {
        if (instance == null) {
            synchronized (DeviceCache2.class) {
                if (instance == null) {
                    instance = new DeviceCache2();
                }
            }
        }
        return instance;
    }

    private DeviceCache2() {

    }


    public void clear() {
        if (devices.size() > 0) {
            devices.clear();
        }
    }

    public DeviceInfo getDevice(String deviceId) {
        return devices.get(deviceId);
    }

    /**
     * Returns a new list on each call, so sorting or editing it leaves the cache unchanged.
     */
    public List<DeviceInfo> getAll() {
        return new ArrayList<DeviceInfo>(devices.values());
    }

    /**
     * Sorts the given list in place; the parameter hides the field of the same name. Order is
     * lower AddedState number first, then higher OnlineType number, then device id compared
     * character by character in lower case. For "Cam2" and "cam10", index 3 gives '2' minus '1' =
     * 1, so cam10 sorts first.
     */
    public void sort(List<DeviceInfo> devices) {
        Collections.sort(devices, new Comparator<DeviceInfo>() {
            @Override
            public int compare(DeviceInfo one, DeviceInfo another) {
                AddedState state1 = one.getAddedState();
                AddedState state2 = another.getAddedState();

                if (state1.getNum() < state2.getNum()) {
                    return -1;
                } else if (state1.getNum() > state2.getNum()) {
                    return 1;
                }

                OnlineType type1 = one.getOnlineType();
                OnlineType type2 = another.getOnlineType();

                if (type1.getNum() > type2.getNum()) {
                    return -1;
                } else if (type1.getNum() < type2.getNum()) {
                    return 1;
                }

                String deviceId1 = one.getDeviceId().toLowerCase();
                String deviceId2 = another.getDeviceId().toLowerCase();
                int i;
                int length = Math.min(deviceId1.length(), deviceId2.length());
                for (i = 0; i < length; ++i) {
                    int diff = (deviceId1.charAt(i) - deviceId2.charAt(i));
                    if (diff != 0) {
                        return diff;
                    }
                }

                // With a shared prefix, the shorter id sorts first: "cam" comes before "cam1".
                return deviceId1.length() - deviceId2.length();

            }
        });
    }


    /**
     * An existing entry is updated in place, so references handed out earlier see the new values;
     * null input is ignored.
     */
    public void put(DeviceInfo deviceInfo) {
        if (deviceInfo == null)
            return;
        DeviceInfo temp = devices.get(deviceInfo.getDeviceId());
        if (temp != null) {
            temp.copyFrom(deviceInfo);
        } else {
            temp = new DeviceInfo(deviceInfo);
        }
        devices.put(deviceInfo.getDeviceId(), temp);
    }

    public void putAll(List<DeviceInfo> devices) {
        if (devices == null)
            return;
        for (DeviceInfo info : devices) {
            put(info);
        }
    }


}
