/*
 * Supplies the constraints of one function class on one device as an RxJava Observable. It prefers
 * DeviceCache and falls back to a device-command request. getIotDeviceConstranintByFunc
 * concatenates the cached value with the server path and keeps the first non-null map. The server
 * path ignores the response and reads DeviceCache again afterwards.
 */
package com.velravik.sdk.iotdevice.func.constraint;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceCmdResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class IotDeviceConstraintUtil {

    /**
     * The cache is read when this method runs, not on subscription, so resubscribing reuses that
     * first snapshot. If both the first read and the later read give null, takeFirst completes
     * without emitting anything.
     */
    public static Observable<HashMap<SupportControlCmd, IotDeviceConstraint>> getIotDeviceConstranintByFunc(final String deviceId, final Class<? extends BaseFunc> funcClazz){
        // 先取缓存，缓存为空时再从服务器取
        return Observable.concat(Observable.just(DeviceCache.getInstance().getIotDeviceConstraint(deviceId, funcClazz)),
                getIotDeviceConstranintFromServer(deviceId, funcClazz)).takeFirst(new Func1<HashMap<SupportControlCmd, IotDeviceConstraint>, Boolean>() {
            @Override
            public Boolean call(HashMap<SupportControlCmd, IotDeviceConstraint> supportControlCmdIotDeviceConstraintHashMap) {
                if(supportControlCmdIotDeviceConstraintHashMap != null){
                    return true;
                }else{
                    return false;
                }
            }
        });
    }


    private static Observable<HashMap<SupportControlCmd, IotDeviceConstraint>> getIotDeviceConstranintFromServer(final String deviceId, final Class<? extends BaseFunc> funcClazz) {
        List<String> deviceIds = new ArrayList<String>();
        deviceIds.add(deviceId);
        return Velravik.get().getIotDeviceService().getDeviceCmd(1, deviceIds).map(new Func1<GetDeviceCmdResult, HashMap<SupportControlCmd, IotDeviceConstraint>>() {
            @Override
            public HashMap<SupportControlCmd, IotDeviceConstraint> call(GetDeviceCmdResult getDeviceCmdResult) {
                // The GetDeviceCmdResult itself is never read; the map comes from DeviceCache once
                // getDeviceCmd emits.
                return DeviceCache.getInstance().getIotDeviceConstraint(deviceId, funcClazz);
            }
        });
    }
}
