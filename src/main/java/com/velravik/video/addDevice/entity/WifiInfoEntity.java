package com.velravik.video.addDevice.entity;

import device.info.WifiConfig;

/**
 * A Wi-Fi network name and password, as given to smart-config and kept in WifiCache.
 */
public class WifiInfoEntity extends WifiConfig {
}
