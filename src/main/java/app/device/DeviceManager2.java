/*
 * Wraps the DeviceSDK handle lifecycle for LocalDevice objects. createDevice obtains a handle and
 * stores it as the device's userId, and the open, connect, close, reconnect and destroy calls pass
 * that handle back to the SDK. A handle counts as valid only when it is greater than zero, and
 * most calls check this before use. Status queries and reconnects run on the shared thread pool,
 * and getStatusStringRes turns the numeric device status into a string resource. The lazily
 * created singleton also keeps an in-memory map of devices keyed by device id.
 */
package app.device;

import com.mycam.cam.R;
import com.veldavio.microshare.module.device.model.entity.LocalDevice;
import com.veldavio.microshare.sdk.DeviceSDK;

import java.util.HashMap;
import java.util.Map;

import app.camera.CommonUtil;
import app.taskpool.ThreadPoolManager;

public class DeviceManager2 {

    private static DeviceManager2 instance;
    private static final String logTag = "DeviceManager";
    /**
     * Only updateDevice writes this map; a later update with the same device id replaces the
     * earlier object.
     */
    private Map<String, LocalDevice> devices = new HashMap<>();

    private DeviceManager2(){
    }

    /**
     * Created on the first call, without locking.
     */
    public static DeviceManager2 getInstance(){
        if(instance == null){
            instance = new DeviceManager2();
        }
        return instance;
    }

    /** Keeps the device's latest state (e.g. ringing) under its device id. */
    public synchronized void updateDevice(LocalDevice device){
        devices.put(device.getDeviceId(), device);
    }

    public void recreateDevice(LocalDevice device){
        String logStr = "SHIXAPTEST "+"recreate device, deviceId:" + device.getDeviceId() + ", user:" + device.getDeviceMgrUser();
        CommonUtil.logIfDebug(1,logStr);
        CommonUtil.logIfDebug(1,"SHIXAPTEST "+"recreate device, deviceId:" + device.getDeviceId() + ", user:" + device.getDeviceMgrUser());
        // Creates a handle at a fixed address and port with last argument 0, instead of the stored
        // IP, port and the 1 that createDevice passes. If creation fails, the device keeps its
        // previous userId.
        long userId = DeviceSDK.getInstance().createDevice(
                device.getDeviceMgrUser(), device.getDeviceMgrUserPwd(),"192.168.88.1", 81, device.getDeviceId(), 0);
        if(userId > 0){
            device.setUserId(userId);
        }
    }

    public void closeDeviceById(long devId) {
        // Nothing is sent for a zero or negative handle.
        if(devId > 0){
            DeviceSDK.getInstance().closeDevice(devId);
        }
    }

    public int connectDevice(LocalDevice device){
        // Returns the SDK's result unchanged; the device needs a handle from createDevice first.
        return DeviceSDK.getInstance().connectDevice(device.getUserId(), device.getDeviceType());
    }

    public boolean createDevice(LocalDevice device){
        String logStr = "Create device, user:" + device.getDeviceMgrUser() + ", pwd:" + device.getDeviceMgrUserPwd()+",deviceId:"+device.getDeviceId();
        long userId = DeviceSDK.getInstance().createDevice(
                device.getDeviceMgrUser(), device.getDeviceMgrUserPwd(),device.getDeviceIP(), device.getDevicePort(), device.getDeviceId(), 1);
        // The handle is stored and true returned only when the SDK returns a positive id; on
        // failure the device is left as it was.
        if(userId > 0){
            device.setUserId(userId);
            return true;
        }
        return false;
    }

    public void destroyDevice(LocalDevice device){
        // Status 8, which getStatusStringRes maps to the disconnect string, is set before the
        // handle is closed and then destroyed; without a valid handle nothing happens.
        if(device.getUserId() > 0){
            device.setDeviceStatus(8);
            DeviceSDK.getInstance().closeDevice(device.getUserId());
            DeviceSDK.getInstance().destroyDevice(device.getUserId());
        }
    }

    public void queryDeviceStatus(long userId){
        // Copied into a final local so the anonymous Runnable can capture it.
        final long userIdTemp = userId;
        ThreadPoolManager.getInstance().execute(new Runnable() {
             @Override
             public void run() {
                 DeviceSDK.getInstance().getBatDeviceStatus(userIdTemp);
             }
         });
    }

    public int getStatusStringRes(LocalDevice device){
        int statusRes = 0;
        // Values not listed, including 0, fall to the unknown string; for example, 204 gives
        // device_status_online and -1 gives ap_statues.
        switch(device.getDeviceStatus()){
            case 200:
                statusRes = R.string.device_status_offline;
                break;
            case 201:
                statusRes = R.string.device_status_sleep;
                break;
            case 202:
                statusRes = R.string.device_status_connecting;
                break;
            case 203:
                statusRes = R.string.device_status_connect_error;
                break;
            case 204:
                statusRes = R.string.device_status_online;
                break;
            case 1:
                statusRes = R.string.device_status_user_error;
                break;
            case 2:
                statusRes = R.string.device_status_max_user;
                break;
            case 3:
                statusRes = R.string.device_status_stream_error;
                break;
            case 4:
                statusRes = R.string.device_status_video_lost;
                break;
            case 5:
                statusRes = R.string.device_status_invalid_id;
                break;
            case 6:
                statusRes = R.string.device_status_not_online;
                break;
            case 7:
                statusRes = R.string.device_status_connect_timeout;
                break;
            case 8:
                statusRes = R.string.device_status_disconnect;
                break;
            case -1:
                statusRes = R.string.ap_statues;
                break;
            default:
                statusRes = R.string.device_status_unknown;
                break;
        }
        return statusRes;
    }

    public void openDevice(LocalDevice device){
        if(device.getUserId() > 0){
            DeviceSDK.getInstance().openDevice(device.getUserId());
        }
    }

    public void reconnectDevice(LocalDevice device){
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The status is read when the task runs, not when it is queued, so a device that
                // reached 204 in the meantime is skipped.
                if(device.getDeviceStatus() == 204){
                    return;
                }
                String logStr = "reconnect device: " + device.getDeviceId();
                DeviceSDK.getInstance().reconnectDevice(device.getUserId(), device.getDeviceType());
            }
        });
    }

    public void restartDevice(LocalDevice device){
        // Closes and reopens the same handle without creating a new one; both steps need a
        // positive userId.
        CommonUtil.logIfDebug(1,"SHIXAP----reCreateAndConnectDevice id:"+device.getUserId());
        if(device.getUserId() > 0) {
            CommonUtil.logIfDebug(1,"SHIXAP----closeDevice start");
            DeviceSDK.getInstance().closeDevice(device.getUserId());
            CommonUtil.logIfDebug(1,"SHIXAP----closeDevice end");
        }

        if(device.getUserId() > 0){
            DeviceSDK.getInstance().openDevice(device.getUserId());
        }
    }


    /**
     * The old handle is closed, and destroyed once a new handle is created. If creation fails, the
     * device keeps the closed handle.
     */
    public void refreshDeviceHandle(LocalDevice device){
        DeviceSDK.getInstance().closeDevice(device.getUserId());
        // The new handle uses the device's stored IP and port and the same last argument as
        // createDevice.
        long newDeviceHandle = DeviceSDK.getInstance().createDevice(
                device.getDeviceMgrUser(), device.getDeviceMgrUserPwd(), device.getDeviceIP(), device.getDevicePort(), device.getDeviceId(), 1);
        if(newDeviceHandle > 0) {
            if(device.getUserId() > 0)
                DeviceSDK.getInstance().destroyDevice(device.getUserId());
            device.setUserId(newDeviceHandle);
        }
    }
}
