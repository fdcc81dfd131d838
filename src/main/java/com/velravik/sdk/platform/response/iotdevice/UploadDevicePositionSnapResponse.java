package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * UploadDevicePositionSnap 的响应
 */
public class UploadDevicePositionSnapResponse extends BaseResponse {

    public Body body;

    public class Body {
        public String image_url;
    }
}
