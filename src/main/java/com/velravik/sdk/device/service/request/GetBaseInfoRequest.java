/*
 * Carries only ch_no for the base info query; the getter, the setter and toString all work on that
 * one public field, which starts at 0.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * 获取设备的基本信息
 *
 */
public class GetBaseInfoRequest extends BaseCmdRequest {

    public int ch_no;


    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    @Override
    public String toString() {
        return "GetBaseInfoRequest{" +
                "ch_no=" + ch_no +
                '}';
    }
}
