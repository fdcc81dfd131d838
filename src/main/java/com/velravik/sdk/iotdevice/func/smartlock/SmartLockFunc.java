/*
 * Drives a smart lock through the IoT device service: controlLockSwitch sends a switch command and
 * obtainLockState reads reported state, each wrapping the reply in a result object, calling handle
 * on it and then writing a lock state into the device held in DeviceCache. getSmartLockConfig
 * parses the lock's product configuration JSON, fetching it from the service when the device holds
 * none, and records the lock type on the cached device. Each public method first checks
 * isInstalled and otherwise fails with NotInstalledDeviceException.
 */
package com.velravik.sdk.iotdevice.func.smartlock;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotInstalledDeviceException;
import com.velravik.sdk.iotdevice.func.smartlock.entity.SmartLockConfig;
import com.velravik.sdk.iotdevice.func.smartlock.result.ControlLockSwitchResult;
import com.velravik.sdk.iotdevice.func.smartlock.result.ObtainLockStateResult;
import com.velravik.sdk.iotdevice.func.smartsocket.entity.SmartLockType;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.LockAction;
import com.velravik.sdk.platform.constant.device.LockState;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import com.velravik.sdk.platform.entity.device.extend.LockExtendData;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceCmdInfo;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceCmdResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

/**
 * 创建描述：智能锁功能
 */
public class SmartLockFunc extends BaseFunc {

  public SmartLockFunc() {
    super(ProductType.SMART_LOCK);
  }

  /**
   * Cache writes go to the device found in DeviceCache under mDevice's id, not to mDevice itself;
   * callers treat a null answer as not cached and skip the update.
   */
  private Device getCachedDevice() {
    return DeviceCache.getInstance().getDevice(mDevice.getDeviceId());
  }

  /**
   * Returns the device's lock extend data, or a new empty LockExtendData when it is absent or of
   * another type; the new object is not attached, so callers must call setExtendData for changes
   * to stick.
   */
  private LockExtendData getDeviceExtendData(Device device) {
    DeviceExtendData data = device.getExtendData();
    if (data != null && data instanceof LockExtendData) {
      return (LockExtendData) data;
    } else {
      return new LockExtendData();
    }
  }

  /**
   * Asks the IoT device service for command info covering only this device id; getSmartLockConfig
   * reads the answer keyed by that id.
   */
  private Observable<GetDeviceCmdResult> getProductConfig() {
    List<String> deviceIds = new ArrayList<>();
    deviceIds.add(mDevice.getDeviceId());
    return Velravik.get().getIotDeviceService().getDeviceCmd(666, deviceIds);
  }

  /**
   * Expects a JSON object whose key is the smart lock product type, holding an array hw_feature of
   * integers; returns null only for a null or empty string.
   */
  private static SmartLockConfig parseProductConfig(String deviceCmdInfos) {
    if (TextUtils.isEmpty(deviceCmdInfos)) {
      return null;
    }
    // Malformed JSON still returns this non-null config, with hw_feature holding whatever was
    // filled before the exception.
    SmartLockConfig result = new SmartLockConfig();
    try {
      JSONObject root = new JSONObject(deviceCmdInfos);
      // If the key is absent, getJSONObject throws a JSONException, which the catch handles.
      JSONObject object = root.getJSONObject(ProductType.SMART_LOCK.getType());
      // The list is created before the array is read, so a missing hw_feature key leaves an empty
      // list.
      result.hw_feature = new ArrayList<>();
      JSONArray hwFeatrue = object.getJSONArray("hw_feature");
      for (int i = 0; i < hwFeatrue.length(); i++) {
        Integer feature = (Integer) hwFeatrue.get(i);
        result.hw_feature.add(feature);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return result;
  }

  /**
   * Overload taking a state read from the device; it stores that state as is, replacing non-lock
   * extend data with a fresh LockExtendData.
   */
  private void setCacheLockStatus(LockState lockState) {
    Device cachedDevice = getCachedDevice();
    if (cachedDevice != null) {
      LockExtendData lockExtendData = getDeviceExtendData(cachedDevice);
      lockExtendData.setLockState(lockState);
      cachedDevice.setExtendData(lockExtendData);
    }
  }

  /**
   * Like setCacheLockStatus, this is skipped (returning null) when the device is not cached.
   */
  private Device setDeviceCacheConfig(SmartLockConfig smartLockConfig) {
    Device cachedDevice = getCachedDevice();
    if (cachedDevice == null) {
      return null;
    }
    // Missing extend data is replaced by a new LockExtendData, while extend data of another type
    // is kept and set back unchanged.
    DeviceExtendData extendData = cachedDevice.getExtendData();
    if (extendData == null) {
      extendData = new LockExtendData();
    }
    if (extendData instanceof LockExtendData) {
      List<Integer> hwFeature = smartLockConfig.hw_feature;
      if (hwFeature != null && !hwFeature.isEmpty()) {
        // The first feature flag decides the lock type: 1 means a password lock, anything else a
        // no-password lock. An empty list is skipped.
        if (hwFeature.get(0) == 1) {
          ((LockExtendData) extendData).setSmartLockType(SmartLockType.PWD_LOCK);
        } else {
          ((LockExtendData) extendData).setSmartLockType(SmartLockType.NOPWD_LOCK);
        }
      }
    }

    cachedDevice.setExtendData(extendData);

    return cachedDevice;
  }

  /**
   * 控制门锁开关
   *
   * @param action 门锁的开关操作
   * @param pwd 密码
   */
  public Observable<ControlLockSwitchResult> controlLockSwitch(int seq,
                                                      final LockAction action,
                                                      String pwd) {
    if (!isInstalled()) {
      return Observable.error(new NotInstalledDeviceException());
    }

    // The command carries one long holding the action code and one string holding the password,
    // with an empty double list and null as the last argument, sent to the hub device id naming
    // the sub-device id.
    ArrayList<Long> longArgs = new ArrayList<>();
    longArgs.add((long) action.getAction());
    ArrayList<String> strArgs = new ArrayList<>();
    strArgs.add(pwd);
    ArrayList<Double> doubleArgs = new ArrayList<>();

    return Velravik.get().getIotDeviceService().iotRunCmd(seq,
        mDevice.getHubDeviceId(),
        SupportControlCmd.CONTROL_LOCK_SWITCH.getCmd(),
        mDevice.getSubDeviceId(),
        longArgs, doubleArgs, strArgs, null).map(new Func1<IotRunCmdResult, ControlLockSwitchResult>() {
      // After handle, the cache is set through the LockAction overload, so the stored state comes
      // from the requested action, not from the reply.
      @Override public ControlLockSwitchResult call(IotRunCmdResult iotRunCmdResult) {
        ControlLockSwitchResult controlLockSwitchResult = new ControlLockSwitchResult(iotRunCmdResult);
        controlLockSwitchResult.handle();
        setCacheLockStatus(action);
        return controlLockSwitchResult;
      }
    });
  }

  /**
   * 获取锁的配置信息
   * 获取设备属性接口
   */
  public Observable<SmartLockConfig> getSmartLockConfig() {
    if (!isInstalled()) {
      return Observable.error(new NotInstalledDeviceException());
    }
    // The config stored on mDevice is tried first; only an empty one triggers a service request,
    // so a malformed but non-empty stored config is returned without fetching.
    SmartLockConfig smartLockConfig = parseProductConfig(mDevice.getProductConfig());
    if (smartLockConfig == null) {
      return getProductConfig().flatMap(new Func1<GetDeviceCmdResult, Observable<SmartLockConfig>>() {
        // Takes this device's entry from the returned map, parses it and, when that yields a
        // config, stores the derived lock type on the cached device; the emitted value is null
        // when the fetched string is empty too.
        @Override public Observable<SmartLockConfig> call(GetDeviceCmdResult getDeviceCmdResult) {
          Map<String, DeviceCmdInfo> infos = getDeviceCmdResult.getDeviceCmdInfos();
          String deviceId = mDevice.getDeviceId();
          DeviceCmdInfo deviceCmdInfo = infos.get(deviceId);
          SmartLockConfig smartLockConfig = parseProductConfig(deviceCmdInfo.getProductConfig());
          if (smartLockConfig != null) {
            setDeviceCacheConfig(smartLockConfig);
          }

          return Observable.just(smartLockConfig);
        }
      });
    }

    return Observable.just(smartLockConfig);
  }

  /**
   * 获取锁状态
   */
  public Observable<ObtainLockStateResult> obtainLockState(int seq) {
    if (!isInstalled()) {
      return Observable.error(new NotInstalledDeviceException());
    }

    // Addresses the device by its own id, unlike controlLockSwitch, which uses the hub and
    // sub-device ids.
    return Velravik.get().getIotDeviceService().getDeviceReportData(
        seq, mDevice.getDeviceId(), SupportControlCmd.OBTAIN_LOCK_STATE.getCmd()).map(
        new Func1<GetDeviceReportDataResult, ObtainLockStateResult>() {
          // After handle, the state read from the report goes into the cache through the LockState
          // overload.
          @Override public ObtainLockStateResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
            ObtainLockStateResult obtainLockStateResult = new ObtainLockStateResult(getDeviceReportDataResult);
            obtainLockStateResult.handle();
            setCacheLockStatus(obtainLockStateResult.getLockState());
            return obtainLockStateResult;
          }
        });
  }

  /**
   * Overload used after a switch command: LOCK maps to CLOSE and every other action to OPEN, and
   * the extend data is attached back to the cached device.
   */
  private void setCacheLockStatus(LockAction action) {
    Device cachedDevice = getCachedDevice();
    if (cachedDevice != null) {
      LockExtendData lockExtendData = getDeviceExtendData(cachedDevice);
      if (action == LockAction.LOCK) {
        lockExtendData.setLockState(LockState.CLOSE);
      } else {
        lockExtendData.setLockState(LockState.OPEN);
      }
      cachedDevice.setExtendData(lockExtendData);
    }
  }

}
