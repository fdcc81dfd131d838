/*
 * Request wrapping one AvData item to send as media.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class SendMediaDataRequest extends BaseCmdRequest {
    public AvData data;

    public AvData getData() {
        return data;
    }

    public void setData(AvData data) {
        this.data = data;
    }

    /**
     * The order of the checks matters: data.checkNull runs only when data is present, so a null
     * field yields true rather than an exception.
     */
    @Override
    public boolean checkNull() {
        return data == null || data.checkNull();
    }

    @Override
    public String toString() {
        return "SendMediaDataRequest{" +
                "data=" + data +
                '}';
    }
}
