/*
 * Builds a map from device id to DeviceCmdInfo from a device command response and also updates the
 * shared DeviceCache. Each listed device that is already cached gets its product config. Every
 * listed id gets a constraint built from its class code and command list. createBy creates the
 * map, so the getter returns null until it has run.
 */
package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.iotdevice.func.constraint.IotConstraintHandler;
import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceCmdInfo;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceCmdResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetDeviceCmdResult extends PlatformApiResult<GetDeviceCmdResponse> {

    /**
     * Keyed by device_id, so if an id appears twice in the body, put keeps the later entry.
     */
    private Map<String, DeviceCmdInfo> cmdInfoMap;

    public GetDeviceCmdResult(GetDeviceCmdResponse response) {
        super(response);
    }

    public Map<String, DeviceCmdInfo> getDeviceCmdInfos() {
        return cmdInfoMap;
    }

    @Override
    public void createBy(GetDeviceCmdResponse response) {
        // Recreated on every call, so a second call drops earlier entries; a null response or body
        // gives an empty map, not null.
        cmdInfoMap = new HashMap<>();
        if (response != null && response.body != null) {
            List<GetDeviceCmdResponse.Body> list = response.body;
            for (GetDeviceCmdResponse.Body info : list) {
                DeviceCmdInfo entity = new DeviceCmdInfo();
                entity.setDeviceId(info.device_id);
                entity.setDeviceConfig(info.device_config);
                entity.setProductConfig(info.product_config);
                entity.setProductTypes(ProductType.handleDeviceProductCodeArg(info.class_code));
                cmdInfoMap.put(info.device_id, entity);

                // Only devices already in the cache are updated here; ids that are not cached are
                // not added.
                Device device = DeviceCache.getInstance().getDevice(info.device_id);
                if (device != null) {
                    device.setProductConfig(info.product_config);
                }

                // The constraint is stored for every id in the body, whether or not the device was
                // found in the cache above.
                DeviceCache.getInstance().updateIotDeviceConstraint( info.device_id ,
                        IotConstraintHandler.getIotDeviceConstranit(info.device_id,
                                info.class_code, info.device_cmds));
            }
        }
    }
}
