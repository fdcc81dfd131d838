/*
 * Turns the long arguments of a colour control reply into a LightColor with red, green and blue
 * set, stored in the public color field that getColor also returns.
 */
package com.velravik.sdk.iotdevice.func.smartlight.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.platform.entity.device.extend.LightColor;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.List;

public class ControlLightColorResult extends IotRunResult {
    public LightColor color;

    public ControlLightColorResult(IotRunCmdResult iotRunCmdResult) {
        super(iotRunCmdResult);
    }

    @Override
    public void fillData(IotRunCmdResult iotRunCmdResult) {
        if ((iotRunCmdResult == null) || (iotRunCmdResult.getLongArgs() == null) || (iotRunCmdResult.getLongArgs().isEmpty())) {
            return;
        }
        List<Long> datas = iotRunCmdResult.getLongArgs();
        // Needs at least four values laid out as mode, red, green, blue; a reply of [m, 255, 0, 0]
        // gives red 255, green 0, blue 0, while a shorter list such as [m, 255] returns without
        // touching color, leaving it null.
        if (datas.size() >= 4) {
            Long mode = datas.get(0);
            Long r = datas.get(1);
            Long g = datas.get(2);
            Long b = datas.get(3);
            LightColor lightColor = new LightColor();
            lightColor.setRed(r);
            lightColor.setGreen(g);
            lightColor.setBlue(b);
            setColor(lightColor);
        }
    }

    public LightColor getColor() {
        return color;
    }

    public void setColor(LightColor color) {
        this.color = color;
    }
}
