/*
 * Extends BaseCmdResponse with one int status that has a getter but no setter, so it is written
 * through the public field.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetLedStatusResponse extends BaseCmdResponse {

    public int status;

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "GetLedStatusResponse{" +
                "status=" + status +
                '}';
    }
}
