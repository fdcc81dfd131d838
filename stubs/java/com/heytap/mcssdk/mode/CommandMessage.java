// Stand-in for the OPPO (heytap mcssdk) push message type com.heytap.mcssdk.mode.CommandMessage.
package com.heytap.mcssdk.mode;

public class CommandMessage extends BaseMode {
}
