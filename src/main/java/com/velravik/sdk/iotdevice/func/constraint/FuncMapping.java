package com.velravik.sdk.iotdevice.func.constraint;

import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.garagedoor.GarageDoorFunc;
import com.velravik.sdk.iotdevice.func.hub.HubFunc;
import com.velravik.sdk.iotdevice.func.magnet.MagnetFunc;
import com.velravik.sdk.iotdevice.func.sensorbell.SensorBellFunc;
import com.velravik.sdk.iotdevice.func.smartcurtain.SmartCurtainFunc;
import com.velravik.sdk.iotdevice.func.smartlight.SmartLightFunc;
import com.velravik.sdk.iotdevice.func.smartlock.SmartLockFunc;
import com.velravik.sdk.iotdevice.func.smartsocket.SmartSocketFunc;
import com.velravik.sdk.iotdevice.func.smartswitch.SmartSwitchFunc;
import com.velravik.sdk.iotdevice.func.sylph.SylphFunc;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.TemperatureControllerFunc;
import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.HashMap;
import java.util.Map;

/**
 * Which function class serves a command's class code: the class code is the product type code of
 * the function's device (e.g. 60608 for smart lights).
 */
public class FuncMapping {

    public static final Map<Integer, Class<? extends BaseFunc>> mapping = new HashMap<>();

    static {
        put(ProductType.HUB, HubFunc.class);
        put(ProductType.VISUAL_GARAGE_DOOR, GarageDoorFunc.class);
        put(ProductType.DOOR_MAGNET, MagnetFunc.class);
        put(ProductType.SENSOR_BELL, SensorBellFunc.class);
        put(ProductType.SMART_CURTAIN, SmartCurtainFunc.class);
        put(ProductType.SMART_LIGHT, SmartLightFunc.class);
        put(ProductType.SMART_LOCK, SmartLockFunc.class);
        put(ProductType.SMART_SOCKET, SmartSocketFunc.class);
        put(ProductType.SMART_SWITCH, SmartSwitchFunc.class);
        put(ProductType.SYLPH, SylphFunc.class);
        put(ProductType.TEMPERATURE_CONTROL, TemperatureControllerFunc.class);
    }

    private static void put(ProductType type, Class<? extends BaseFunc> func) {
        mapping.put(Integer.valueOf(type.getType()), func);
    }
}
