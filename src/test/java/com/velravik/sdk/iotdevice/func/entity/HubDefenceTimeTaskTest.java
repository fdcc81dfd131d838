package com.velravik.sdk.iotdevice.func.entity;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class HubDefenceTimeTaskTest {

    @Test
    public void onceOnACopyKeepsTheOriginalsRepeatDays() {
        // 08:00 to 20:00, enabled, Monday and Friday.
        byte[] data = {0x01, (byte) 0xE0, 0x04, (byte) 0xB0, 0x01 | 1 << 1 | 1 << 5};
        HubDefenceTimeTask task = new HubDefenceTimeTask();
        task.parseBytesToTask(data);

        task.copy().setExcuteOnce(true);

        assertArrayEquals(data, task.convertThisToBytes());
    }
}
