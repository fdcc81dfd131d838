/*
 * Keeps one process-wide DeviceManager that wraps DeviceSDK calls for LocalDevice objects. The SDK
 * hands back a numeric handle when a device is created, and the manager stores it on the device
 * with setUserId. Later calls pass that handle back to the SDK and mostly skip the work when it is
 * not positive. Reconnect and battery-status requests are posted to ThreadPoolManager instead of
 * running on the caller's thread. Status codes kept on the device are turned into string resource
 * ids for display.
 */
package com.veldavio.microshare.util;

import android.util.Log;

import com.elneren.tools.CommonUtil;
import com.veldavio.microshare.R;
import com.veldavio.microshare.module.device.model.entity.LocalDevice;
import com.veldavio.microshare.sdk.DeviceSDK;
import app.taskpool.ThreadPoolManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备对象管理类
 */
public class DeviceManager {

    private static final String TAG = DeviceManager.class.getSimpleName();
    /**
     * Built on the first getInstance call and reused for every later call.
     */
    private static DeviceManager instance;
    /**
     * Holds the latest LocalDevice for each device id; updateDevice is the only method here that
     * touches it.
     */
    private Map<String, LocalDevice> deviceMap = new HashMap<>();

    private DeviceManager() {
    }

    public static DeviceManager getInstance() {
        if (instance == null) {
            instance = new DeviceManager();
        }
        return instance;
    }

    /**
     * 记录设备的最新状态
     */
    public synchronized void updateDevice(LocalDevice device) {
        // The key is getDeviceId(), so a second device with the same id replaces the first; writes
        // are serialized on this manager.
        deviceMap.put(device.getDeviceId(), device);
    }

    /**
     * 创建设备
     */
    public boolean createDevice(LocalDevice device) {
        Log.e(TAG, "Create device, user:" + device.getDeviceMgrUser() + ",deviceId:" + device.getDeviceId());
        // The SDK returns a handle; any positive value counts as success, and the trailing 1 is
        // passed through unchanged.
        long userId = DeviceSDK.getInstance().createDevice(device.getDeviceMgrUser(), device.getDeviceMgrUserPwd(), device.getDeviceIP(), device.getDevicePort(),
                device.getDeviceId(), 1);
        // On a zero or negative handle the device keeps its previous userId and the caller gets
        // false.
        if (userId > 0) {
            device.setUserId(userId);
            return true;
        }
        return false;
    }

    /**
     * 重新创建设备
     */
    public void recreateDevice(LocalDevice device) {
        // Order matters: the old handle is closed, a new one is created, and the old one is
        // destroyed only after the new one is valid. Example: userId 5 and the SDK returns 9 gives
        // close(5), destroy(5), userId 9; if the SDK returns 0, handle 5 is closed but stays on
        // the device.
        DeviceSDK.getInstance().closeDevice(device.getUserId());
        long userId = DeviceSDK.getInstance().createDevice(device.getDeviceMgrUser(), device.getDeviceMgrUserPwd(), device.getDeviceIP(), device.getDevicePort(),
                device.getDeviceId(), 1);
        if (userId > 0) {
            if (device.getUserId() > 0) {
                DeviceSDK.getInstance().destroyDevice(device.getUserId());
            }
            device.setUserId(userId);
        }
    }

    /**
     * 关闭并重新打开设备
     */
    public void reCreateAndConnectDevice(LocalDevice device) {
        // Despite the name, no new handle is created here; the existing handle is closed and then
        // reopened.
        CommonUtil.Log(1, "SHIXAP----reCreateAndConnectDevice id:" + device.getUserId());
        // Both the close and the reopen are skipped when the device has no positive handle.
        if (device.getUserId() > 0) {
            CommonUtil.Log(1, "SHIXAP----closeDevice start");
            DeviceSDK.getInstance().closeDevice(device.getUserId());
            CommonUtil.Log(1, "SHIXAP----closeDevice end");
        }
        if (device.getUserId() > 0) {
            DeviceSDK.getInstance().openDevice(device.getUserId());
        }
    }

    /**
     * 重新连接AP设备
     */
    public void reConnectAPDevice(LocalDevice device) {
        // Reopens the existing handle without closing it first; it does nothing when there is no
        // handle.
        if (device.getUserId() > 0) {
            DeviceSDK.getInstance().openDevice(device.getUserId());
        }
    }

    /**
     * 创建AP设备
     */
    public void CreateAPDevice(LocalDevice device) {
        CommonUtil.Log(1, "SHIXAPTEST recreate device, deviceId:" + device.getDeviceId() + ", user:" + device.getDeviceMgrUser());
        CommonUtil.Log(1, "SHIXAPTEST recreate device, deviceId:" + device.getDeviceId() + ", user:" + device.getDeviceMgrUser());
        // Uses a fixed host and port rather than the device's stored address, and passes 0 where
        // the other create calls pass 1. Callers learn whether it worked only from
        // device.getUserId(), because nothing is returned.
        long userId = DeviceSDK.getInstance().createDevice(device.getDeviceMgrUser(), device.getDeviceMgrUserPwd(),
                "192.168.88.1", 81, device.getDeviceId(), 0);
        if (userId > 0) {
            device.setUserId(userId);
        }
    }

    /**
     * 关闭设备
     */
    public void closeDevice(long userId) {
        // A zero or negative handle is ignored, so callers may pass a device that was never
        // created.
        if (userId > 0) {
            DeviceSDK.getInstance().closeDevice(userId);
        }
    }

    /**
     * 连接设备
     */
    public int connectDevice(LocalDevice device) {
        // Passes the current handle and type straight to the SDK and returns its code unchanged.
        return DeviceSDK.getInstance().connectDevice(device.getUserId(), device.getDeviceType());
    }

    /**
     * 重连设备
     */
    public void reConnectDevice(final LocalDevice device) {
        // Returns at once; the status check runs later on a pool thread, so it sees the status at
        // that moment and not at call time.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // 204: 在线
                if (device.getDeviceStatus() != 204) {
                    Log.e(TAG, "reconnect device: " + device.getDeviceId());
                    DeviceSDK.getInstance().reconnectDevice(device.getUserId(), device.getDeviceType());
                }
            }
        });
    }

    /**
     * 获取设备状态
     */
    public void getBatDeviceStatus(final long userId) {
        // Nothing is returned; the SDK request runs on a pool thread after this method has already
        // returned.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                DeviceSDK.getInstance().getBatDeviceStatus(userId);
            }
        });
    }

    /**
     * 删除设备
     */
    public void destoryDevice(LocalDevice device) {
        if (device.getUserId() > 0) {
            // 8: 已断开
            device.setDeviceStatus(8);
            DeviceSDK.getInstance().closeDevice(device.getUserId());
            // Close comes before destroy, and the old handle is left in userId afterwards.
            DeviceSDK.getInstance().destroyDevice(device.getUserId());
        }
    }

    /**
     * 获取设备当前状态ResId
     */
    public int getDeviceStatusResId(LocalDevice device) {
        // Any code not listed below keeps the unknown string. For example, 204 gives online, 202
        // gives connecting, and 99 gives unknown.
        int resId = R.string.device_status_unknown;
        switch (device.getDeviceStatus()) {
            case 200:
                resId = R.string.device_status_offline;
                break;
            case 3:
                resId = R.string.device_status_stream_error;
                break;
            case 204:
                resId = R.string.device_status_online;
                break;
            case 201:
                resId = R.string.device_status_sleep;
                break;
            case 203:
                resId = R.string.device_status_connect_error;
                break;
            case 7:
                resId = R.string.device_status_connect_timeout;
                break;
            case 202:
                resId = R.string.device_status_connecting;
                break;
            case 1:
                resId = R.string.device_status_user_error;
                break;
            case 2:
                resId = R.string.device_status_max_user;
                break;
            case 5:
                resId = R.string.device_status_invalid_id;
                break;
            case 8:
                resId = R.string.device_status_disconnect;
                break;
            case 4:
                resId = R.string.device_status_video_lost;
                break;
            case 6:
                resId = R.string.device_status_not_online;
                break;
            case -1:
                resId = R.string.ap_statues;
                break;
            default:
                break;
        }
        return resId;
    }
}
