/*
 * Sends an in-process local broadcast that a new firmware version exists for a device, carrying
 * the id as the device_id extra.
 */
package app.upgrade.broadcast;

import android.content.Intent;

import com.velravik.sdk.Velravik;

import android.support.v4.content.LocalBroadcastManager;

public class UpgradeBroadcast {
    public static void sendHasNewVersion(String deviceId) {
        Intent intent = new Intent("com.velravik.firmupgrade.HAS_NEW_VERSION");
        intent.putExtra("device_id", deviceId);
        LocalBroadcastManager.getInstance(Velravik.get().getBuilder().getContext()).sendBroadcast(intent);
    }
}
