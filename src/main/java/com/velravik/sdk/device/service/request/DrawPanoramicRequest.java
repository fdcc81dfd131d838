/*
 * Holds a panoramic drawing command for one channel: the command code, an optional draw id guarded
 * by has_draw_id, and a total count.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.DrawPanoControlType;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class DrawPanoramicRequest extends BaseCmdRequest {

    public int ch_no;
    public int draw_cmd;
    public boolean has_draw_id;
    public int draw_id;
    public int total;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    /**
     * Stores the enum's int code from getType rather than the enum itself, so passing null throws
     * NullPointerException. draw_cmd has no getter and is read through the public field.
     */
    public void setDraw_cmd(DrawPanoControlType drawPanoControlType) {
        this.draw_cmd = drawPanoControlType.getType();
    }

    public boolean isHas_draw_id() {
        return has_draw_id;
    }

    public void setHas_draw_id(boolean has_draw_id) {
        this.has_draw_id = has_draw_id;
    }

    public int getDraw_id() {
        return draw_id;
    }

    public void setDraw_id(int draw_id) {
        this.draw_id = draw_id;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
