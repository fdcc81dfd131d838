package com.velravik.sdk.iotdevice.func.smartlock.entity;

import java.util.List;

/**
 * A lock model's product config: its hardware feature codes.
 */
public class SmartLockConfig {
    public List<Integer> hw_feature;
}
