// Stand-in for the Huawei HMS push entry (com.huawei.hms.support.api.push.HuaweiPush, not served).
// Registration gives no token unless a test has set one with setTestToken; then a token request on a
// connected client delivers it to the app's PushReceiver by broadcast, as HMS does.
package com.huawei.hms.support.api.push;

import android.content.Intent;

import com.huawei.hms.api.Api;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;

public class HuaweiPush {
    public static final Api<Void> PUSH_API = new Api<>("HuaweiPush.API");
    private static String testToken;

    public static final HuaweiPushApi HuaweiPushApi = new HuaweiPushApi() {
        @Override
        public PendingResult<TokenResult> getToken(HuaweiApiClient client) {
            if (!client.isConnected() || testToken == null) {
                return new PendingResult<>(new TokenResult());
            }
            client.getContext().sendBroadcast(new Intent(PushReceiver.ACTION_TOKEN)
                    .setPackage(client.getContext().getPackageName())
                    .putExtra(PushReceiver.EXTRA_TOKEN, testToken));
            return new PendingResult<>(new TokenResult());
        }
    };

    /** Test hook: the token HMS hands out (null: HMS missing). */
    public static void setTestToken(String token) {
        testToken = token;
    }

    public static String getTestToken() {
        return testToken;
    }
}
