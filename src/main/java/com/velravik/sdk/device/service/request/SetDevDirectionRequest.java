/*
 * Sets the direction of one channel as two int angles, x and y, with plain accessors and a
 * toString for logging.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetDevDirectionRequest extends BaseCmdRequest {
    public int ch_no;
    /**
     * Both angles are plain ints with no range check here; unset they stay 0.
     */
    public int angle_x;
    public int angle_y;

    public int getAngle_x() {
        return angle_x;
    }

    public void setAngle_x(int angle_x) {
        this.angle_x = angle_x;
    }

    public int getAngle_y() {
        return angle_y;
    }

    public void setAngle_y(int angle_y) {
        this.angle_y = angle_y;
    }

    public int getCh_no() {
        return ch_no;
    }

    /**
     * The channel number is set apart from the angles, so callers set all three fields themselves.
     */
    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    /**
     * Prints the channel first, then both angles.
     */
    @Override
    public String toString() {
        return "SetDevDirectionRequest{" +
                "ch_no=" + ch_no +
                ", angle_x=" + angle_x +
                ", angle_y=" + angle_y +
                '}';
    }
}
