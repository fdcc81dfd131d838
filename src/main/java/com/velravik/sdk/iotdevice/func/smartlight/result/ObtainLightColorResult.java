/*
 * Builds a LightColor from reported colour data, keeping it in the public color field that
 * getColor returns and setColor replaces.
 */
package com.velravik.sdk.iotdevice.func.smartlight.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.platform.entity.device.extend.LightColor;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

import java.util.List;

public class ObtainLightColorResult extends IotReportCmdResult {
    public LightColor color;

    public ObtainLightColorResult(GetDeviceReportDataResult getDeviceReportDataResult) {
        super(getDeviceReportDataResult);
    }

    @Override
    public void fillData(GetDeviceReportDataResult getDeviceReportDataResult) {
        if ((getDeviceReportDataResult == null) || (getDeviceReportDataResult.getLongDatas() == null) || (getDeviceReportDataResult.getLongDatas().isEmpty())) {
            return;
        }

        List<Long> datas = getDeviceReportDataResult.getLongDatas();
        // The report must hold at least four long values as mode, red, green, blue; for [m, 0,
        // 128, 255] the colour becomes red 0, green 128, blue 255, and any shorter list leaves
        // color unset.
        if (datas.size() >= 4) {
            Long mode = datas.get(0);
            Long r = datas.get(1);
            Long g = datas.get(2);
            Long b = datas.get(3);

            // A fresh LightColor is built on each fill, so a later fill replaces the earlier
            // object instead of changing it.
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
