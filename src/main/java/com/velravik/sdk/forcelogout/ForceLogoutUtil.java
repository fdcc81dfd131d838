/*
 * Broadcasts a forced logout through the app's local broadcast manager and decides from a server
 * response code whether such a logout applies. The broadcast needs the context held by the
 * Velravik builder.
 */
package com.velravik.sdk.forcelogout;

import android.content.Intent;

import com.velravik.sdk.Velravik;

import android.support.v4.content.LocalBroadcastManager;

public class ForceLogoutUtil {

    public static void sentForceLogoutBroadcast() {
        Intent intent = new Intent("com.velravik.video.force_logout");
        LocalBroadcastManager.getInstance(
                Velravik.get().getBuilder().getContext()).sendBroadcast(intent);
    }

    /**
     * Only exact matches on these five codes return true; any other value returns false.
     */
    public static boolean isForceLogout(int responseCode) {
        return responseCode == 1001
                || responseCode == 1005
                || responseCode == 1007
                || responseCode == 80009
                || responseCode == Integer.MAX_VALUE;
    }
}
