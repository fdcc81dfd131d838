/*
 * Sets the flip mode of one channel. The mode is kept as a FlipType value, not converted to an int
 * code. checkNull reports true only while flip_type is null.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetFlipRequest extends BaseCmdRequest {

    public int ch_no;
    /**
     * A reference field, so it starts null; checkNull fails until a FlipType is set.
     */
    public FlipType flip_type;

    @Override
    public boolean checkNull() {
        if (null == flip_type) {
            return true;
        }
        return false;
    }

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public FlipType getFlip_type() {
        return flip_type;
    }

    /**
     * Accepts null, which is then caught by checkNull and not by this setter.
     */
    public void setFlip_type(FlipType flip_type) {
        this.flip_type = flip_type;
    }

    /**
     * Prints flip_type through the enum's own toString, or "null" when unset.
     */
    @Override
    public String toString() {
        return "SetFlipRequest{" +
                "ch_no=" + ch_no +
                ", flip_type=" + flip_type +
                '}';
    }
}
