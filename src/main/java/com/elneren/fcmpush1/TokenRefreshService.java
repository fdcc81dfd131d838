/*
 * Firebase instance-ID service whose overridden g() reads a string from FirebaseInstanceId.e().f()
 * and passes it to sendTokenToServer.
 */
package com.elneren.fcmpush1;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class TokenRefreshService extends FirebaseInstanceIdService {
    private static final String TAG = "TokenRefreshService";

    /**
     * A public no-argument constructor lets the platform instantiate the service.
     */
    public TokenRefreshService() {
    }

    @Override
    public void g() {
        String refreshedToken = FirebaseInstanceId.e().f();
        String message = "Refreshed token: " + refreshedToken;
        this.sendTokenToServer(refreshedToken);
    }

    private void sendTokenToServer(String token) {
    }
}
