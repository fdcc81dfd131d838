package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 列出分享了本人设备的用户（同 request.v5.deviceinfo.ListDeviceSharerRequest）
 */
public class ListDeviceSharerRequest extends V5BaseRequest {

    public Body body;

    public ListDeviceSharerRequest(int seq) {
        super("ListDeviceSharer", seq);
        body = new Body();
    }

    public class Body {
    }
}
