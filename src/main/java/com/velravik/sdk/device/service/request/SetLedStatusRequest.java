package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * Request without parameters of its own; the device and channel come with CmdDeviceInfo.
 */
public class SetLedStatusRequest extends BaseCmdRequest {
}
