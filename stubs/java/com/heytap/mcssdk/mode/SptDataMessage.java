// Stand-in for the OPPO (heytap mcssdk) push message type com.heytap.mcssdk.mode.SptDataMessage.
package com.heytap.mcssdk.mode;

public class SptDataMessage extends BaseMode {
}
