package com.velravik.sdk.platform.share;

/**
 * 列出分享了本人设备的用户（同 request.v5.deviceinfo.ListDeviceSharerRequest）
 */
public class ListDeviceSharerRequest extends com.velravik.sdk.platform.request.v5.deviceinfo.ListDeviceSharerRequest {

    public ListDeviceSharerRequest(int seq) {
        super(seq);
    }
}
