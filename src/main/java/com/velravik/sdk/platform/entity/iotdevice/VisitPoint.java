package com.velravik.sdk.platform.entity.iotdevice;

import java.io.Serializable;

/**
 * 设备的巡视点（按平台原样收发）
 */
public class VisitPoint implements Serializable {
}
