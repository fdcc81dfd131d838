/*
 * Extends BaseCmdResponse with a raw int status that getMotionTrackStatus turns into a
 * MotionTrackStatus on each call, while toString prints the raw number.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.constant.MotionTrackStatus;
import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetMotionTrackStatusResponse extends BaseCmdResponse {

    public int status;

    public MotionTrackStatus getMotionTrackStatus() {
        return MotionTrackStatus.getMotionTrackStatus(status);
    }

    @Override
    public String toString() {
        return "GetMotionTrackStatusResponse{" +
                "status=" + status +
                '}';
    }
}
