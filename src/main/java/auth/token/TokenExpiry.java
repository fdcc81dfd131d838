/*
 * Sends an in-process broadcast when a token expires and recognizes the two error codes that
 * signal expiry.
 */
package auth.token;

import android.content.Intent;

import com.velravik.sdk.Velravik;

import android.support.v4.content.LocalBroadcastManager;

public class TokenExpiry {
    public static final String ACTION_TOKEN_EXPIRED = "com.velravik.video.token.expired";

    public static void broadcastTokenExpired() {
        Intent intent = new Intent(ACTION_TOKEN_EXPIRED);
        // The context comes from the SDK singleton's builder. Only receivers registered with
        // LocalBroadcastManager for ACTION_TOKEN_EXPIRED get this intent.
        LocalBroadcastManager.getInstance(Velravik.get().getBuilder().getContext()).sendBroadcast(intent);
    }

    public static boolean isTokenExpiredCode(int errorCode) {
        // Exactly these two codes count as expiry; every other code returns false.
        return errorCode == 80020 || errorCode == 80021;
    }
}
