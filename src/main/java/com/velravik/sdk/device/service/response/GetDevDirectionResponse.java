/*
 * Extends BaseCmdResponse with two integer angles, angle_x and angle_y, held as public fields with
 * plain getters and setters and printed together by toString.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetDevDirectionResponse extends BaseCmdResponse {

    /**
     * No range is checked; any int is stored as given.
     */
    public int angle_x;
    public int angle_y;

    public int getAngle_x() {
        return angle_x;
    }

    public int getAngle_y() {
        return angle_y;
    }

    public void setAngle_x(int angle_x) {
        this.angle_x = angle_x;
    }

    public void setAngle_y(int angle_y) {
        this.angle_y = angle_y;
    }

    @Override
    public String toString() {
        return "GetDevDirectionResponse{" +
                "angle_x=" + angle_x +
                ", angle_y=" + angle_y +
                '}';
    }
}
