package com.veldavio.microshare.module.device.model.entity;

import java.io.Serializable;

/**
 * One firmware package in the lists DeviceFirmwareView.showFirmwareList receives, grouped by
 * device type. The screens only pass the lists on; they read no field of it.
 */
public class Firmware implements Serializable {
}
