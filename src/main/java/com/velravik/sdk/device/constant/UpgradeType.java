package com.velravik.sdk.device.constant;

/**
 * Source of a firmware upgrade: a file on the phone (LOCAL).
 */
public enum UpgradeType {
    LOCAL
}
