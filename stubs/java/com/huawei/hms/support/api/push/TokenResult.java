// Stand-in for the Huawei HMS SDK's token request result (com.huawei.hms.support.api.push.TokenResult).
// The token itself reaches the app through PushReceiver.onToken, as with the SDK.
package com.huawei.hms.support.api.push;

public class TokenResult {
}
