// Stand-in for the OPPO (heytap mcssdk) push message type com.heytap.mcssdk.mode.AppMessage.
package com.heytap.mcssdk.mode;

public class AppMessage extends BaseMode {
}
