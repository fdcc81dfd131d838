package com.velravik.sdk.platform.entity.device;

import java.io.Serializable;

/**
 * 设备类型相关的扩展数据的基类（灯、插座、开关、Hub 等各有子类）
 */
public class DeviceExtendData implements Serializable {
}
