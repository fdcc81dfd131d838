package com.velravik.sdk.iotdevice.func.garagedoor.result;

/**
 * Reply to GarageDoorControl; the result code says whether the door took the command.
 */
public class ControlGarageDoorResult extends BaseGarageDoorResult {
}
