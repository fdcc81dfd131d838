/*
 * Extends BaseCmdResponse with a single FlipType value, held in a public field with a plain getter
 * and setter and printed by toString.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetFlipResponse extends BaseCmdResponse {

    public FlipType flip_type;

    public FlipType getFlip_type() {
        return flip_type;
    }

    public void setFlip_type(FlipType flip_type) {
        this.flip_type = flip_type;
    }

    @Override
    public String toString() {
        return "GetFlipResponse{" +
                "flip_type=" + flip_type +
                '}';
    }
}
