/*
 * Binds this control manager to one device taken from the app-wide holder list and sends
 * garage-door control requests to that device through the SDK's garage-door function. setId
 * resolves the device, and controlGarageDoor uses it, so setId has to run first.
 */
package com.velravik.video.device.model.impl;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.garagedoor.GarageDoorFunc;
import com.velravik.sdk.iotdevice.func.garagedoor.result.BaseGarageDoorResult;
import com.velravik.sdk.iotdevice.func.garagedoor.result.ControlGarageDoorResult;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.device.model.ControlManager;

import app.camera.AppState;

public class ActionControlManager extends ControlManager {
    @Override
    public void controlGarageDoor(int action) {
        super.controlGarageDoor(action);
        // The request goes to whatever device setId last stored in the inherited device field.
        Velravik.get().getIotDeviceService().getGarageDoorFunc(device).
                controlGarageDoor(1, new GarageDoorFunc.GarageDoorHandler() {
                    @Override
                    public void onSuccess(BaseGarageDoorResult baseGarageDoorResult) {
                        ControlGarageDoorResult controlGarageDoorResult = (ControlGarageDoorResult) baseGarageDoorResult;
                    }

                    @Override
                    public void onFailed(int i) {

                    }
                });
    }

    @Override
    public void setId(String id) {
        super.setId(id);
        // Linear scan over AppState.deviceHolders: holders with no device are skipped, the first
        // device whose id equals id is stored, and when nothing matches the device field keeps its
        // previous value.
        for (int j = 0; j < AppState.deviceHolders.size(); j++) {
            Device dnDevice = AppState.deviceHolders.get(j).getDnDevice();
            if (dnDevice != null) {
                if (dnDevice.getDeviceId().equals(id)) {
                    device = dnDevice;
                    break;
                }
            }
        }
    }
}
