/*
 * Codes 0 to 2 for the panoramic track commands; no reverse lookup exists, so callers only read
 * the code through getType or type.
 */
package com.velravik.sdk.device.constant;

/**
 * DrawPanoControlType：全景画轨迹控制
 * DANADRAWPANORAMIC_CMD_START   开始
 * DANADRAWPANORAMIC_CMD_STOP  暂停
 * DANADRAWPANORAMIC_CMD_RESTART 重置
 */
public enum DrawPanoControlType {
    DANADRAWPANORAMIC_CMD_START(0),
    DANADRAWPANORAMIC_CMD_STOP(1),
    DANADRAWPANORAMIC_CMD_RESTART(2);
    public int type;

    DrawPanoControlType(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }
}
