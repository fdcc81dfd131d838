/*
 * Decodes the long data of an on/off status report into one main power status and a list of item
 * statuses, which SmartSwitchFunc then trims to the configured switch count.
 */
package com.velravik.sdk.iotdevice.func.smartsocket.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

import java.util.ArrayList;
import java.util.List;

public class ObtainSocketOnOffStatusResult extends IotReportCmdResult {
    private PowerStatus chiefStatus;
    private int itemNum;
    private List<PowerStatus> itemsStatus;

    public ObtainSocketOnOffStatusResult(GetDeviceReportDataResult reportCmdResult) {
        super(reportCmdResult);
    }

    @Override
    public void fillData(GetDeviceReportDataResult reportCmdResult) {
        synchronized (this) {
            if (reportCmdResult == null || reportCmdResult.getLongDatas() == null || reportCmdResult.getLongDatas().isEmpty())
                return;

            List<Long> datas = reportCmdResult.getLongDatas();
            itemsStatus = new ArrayList<>();
            int itemsCount = (int) (long)datas.get(0);

            // Each long contributes exactly 32 statuses, from bits 0 to 31, and higher bits are
            // ignored. Two longs therefore give 64 entries before the main status is removed.
            for (int i = 0; i < datas.size(); ++i) {
                long data = datas.get(i);
                for (int j = 0; j <= 31; ++j) {
                    itemsStatus.add((data & (1L << j)) != 0 ? PowerStatus.ON : PowerStatus.OFF);
                }
            }

            // Removing entry 0 makes bit 0 of the first long the main status. For example, data
            // [3] gives main status ON and items starting ON, OFF.
            chiefStatus = itemsStatus.remove(0);
        }
    }

    public PowerStatus getMainPowerStatus() {
        return chiefStatus;
    }

    public List<PowerStatus> getSubItemsStatus() {
        return itemsStatus;
    }

    public void setSubItemsCount(int count) {
        // Keeps the first count entries as a subList view of the old list. A count of 0 empties
        // it, and counts at or above the size change nothing.
        if (count >= 0 && itemsStatus != null && itemsStatus.size() > count)
            itemsStatus = itemsStatus.subList(0, count);
    }
}
