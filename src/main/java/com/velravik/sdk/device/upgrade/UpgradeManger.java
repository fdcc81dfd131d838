/*
 * Declares a factory that yields an Upgrade for a device, asynchronously, from version strings and
 * an UpgradeType.
 */
package com.velravik.sdk.device.upgrade;

import com.velravik.sdk.device.constant.UpgradeType;

import rx.Observable;

public interface UpgradeManger {

    Observable<Upgrade> create(String deviceId, String strVersionNumber, UpgradeType upgradeType, String version);

}
