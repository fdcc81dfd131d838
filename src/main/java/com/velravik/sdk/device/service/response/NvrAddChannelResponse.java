package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * Reply that carries only the result code.
 */
public class NvrAddChannelResponse extends BaseCmdResponse {
}
