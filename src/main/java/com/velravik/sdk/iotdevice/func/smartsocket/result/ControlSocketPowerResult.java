/*
 * Decodes the long arguments of a power-control reply into one main power status and a list of
 * per-item statuses, which the caller can trim to the known item count.
 */
package com.velravik.sdk.iotdevice.func.smartsocket.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;
import java.util.List;

public class ControlSocketPowerResult extends IotRunResult {
    private PowerStatus chiefStatus;
    private int itemNum;
    private List<PowerStatus> itemsStatus;

    public ControlSocketPowerResult(IotRunCmdResult iotRunCmdResult) {
        super(iotRunCmdResult);
    }

    @Override
    public void fillData(IotRunCmdResult iotRunCmdResult) {
        synchronized (this) {
            if (iotRunCmdResult == null || iotRunCmdResult.getLongArgs() == null || iotRunCmdResult.getLongArgs().isEmpty())
                return;

            List<Long> datas = iotRunCmdResult.getLongArgs();

            itemsStatus = new ArrayList<>();
            int itemNum = (int)(long) datas.get(0);

            // Every long, including the first, adds its low 32 bits, least significant bit first.
            // For example, [5] gives ON, OFF, ON, then 29 OFF.
            for (int i = 0; i < datas.size(); ++i) {
                long data = datas.get(i);
                for (int j = 0; j <= 31; ++j) {
                    itemsStatus.add((data & (1L << j)) != 0 ? PowerStatus.ON : PowerStatus.OFF);
                }
            }

            // Bit 0 of the first long becomes the main status, so a single long leaves 31 item
            // statuses.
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
        // A negative count, or one at or above the current size, leaves the list as it is.
        // Otherwise only the first count entries are kept.
        if (count >= 0 && itemsStatus != null && itemsStatus.size() > count)
            itemsStatus = itemsStatus.subList(0, count);
    }
}
