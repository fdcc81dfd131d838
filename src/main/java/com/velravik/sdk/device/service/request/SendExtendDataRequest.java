/*
 * Request carrying a raw byte payload to send on one channel; checkNull rejects only a missing
 * array.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

import java.util.Arrays;

public class SendExtendDataRequest extends BaseCmdRequest {
    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int ch_no;
    public byte data[];

    /**
     * An empty array is not null, so a zero-length payload passes this check.
     */
    @Override
    public boolean checkNull() {
        return data == null;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the whole payload, so large payloads give long log lines.
        return "SendExtendDataRequest{" +
                "ch_no=" + ch_no +
                ", data=" + Arrays.toString(data) +
                '}';
    }
}
