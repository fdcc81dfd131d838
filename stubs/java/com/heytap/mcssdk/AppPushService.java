// Stand-in for the OPPO (heytap mcssdk) app push service (com.heytap.mcssdk.AppPushService).
package com.heytap.mcssdk;

public class AppPushService extends PushService {
}
