/*
 * Request for record entries on a channel, described by a fetch type, a count and a reference time
 * held in last_time. get_type pairs with the GET_TYPE_NEXT (1) and GET_TYPE_PREV (2) constants
 * declared at the bottom, though the setter accepts any int.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class RecordListRequest extends BaseCmdRequest {

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public int getGet_type() {
        return get_type;
    }

    public void setGet_type(int get_type) {
        this.get_type = get_type;
    }

    public int getGet_num() {
        return get_num;
    }

    public void setGet_num(int get_num) {
        this.get_num = get_num;
    }

    public long getLast_time() {
        return last_time;
    }

    public void setLast_time(long last_time) {
        this.last_time = last_time;
    }

    public int ch_no;
    public int get_type;
    public int get_num;
    public long last_time;

    @Override
    public String toString() {
        return "RecordListRequest{" +
                "ch_no=" + ch_no +
                ", get_type=" + get_type +
                ", get_num=" + get_num +
                ", last_time=" + last_time +
                '}';
    }

    /**
     * Values for get_type; a request whose get_type was never set holds 0, which is neither of
     * them.
     */
    public static final int GET_TYPE_NEXT = 1;
    public static final int GET_TYPE_PREV = 2;
}
