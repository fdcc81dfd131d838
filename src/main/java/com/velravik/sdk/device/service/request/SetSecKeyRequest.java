/*
 * Pairs a channel number and an enc_method integer with a SecKey as a BaseCmdRequest, with plain
 * accessors and a toString.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.SecKey;
import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * Function: 用于设置码流加密的密钥
 */
public class SetSecKeyRequest extends BaseCmdRequest {

    public int ch_no;
    public SecKey sec_key;
    public int enc_method;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public SecKey getSec_key() {
        return sec_key;
    }

    public void setSec_key(SecKey sec_key) {
        this.sec_key = sec_key;
    }

    public int getEnc_method() {
        return enc_method;
    }

    public void setEnc_method(int enc_method) {
        this.enc_method = enc_method;
    }

    @Override
    public boolean checkNull() {
        // An unset sec_key returns true without calling its checkNull; otherwise the key's own
        // checkNull decides.
        return sec_key == null || sec_key.checkNull();
    }

    @Override
    public String toString() {
        return "SetSecKeyRequest{" +
                "ch_no=" + ch_no +
                ", sec_key=" + sec_key +
                ", enc_method=" + enc_method +
                '}';
    }
}
