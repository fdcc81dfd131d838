/*
 * Carries a channel number and a video_quality integer as a BaseCmdRequest with plain accessors
 * and a toString. There is no checkNull override, and setVideo_quality stores any int unchecked.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetVideoRequest extends BaseCmdRequest {

    public int ch_no;
    public int video_quality;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public int getVideo_quality() {
        return video_quality;
    }

    public void setVideo_quality(int video_quality) {
        this.video_quality = video_quality;
    }

    @Override
    public String toString() {
        return "SetVideoRequest{" +
                "ch_no=" + ch_no +
                ", video_quality=" + video_quality +
                '}';
    }
}
