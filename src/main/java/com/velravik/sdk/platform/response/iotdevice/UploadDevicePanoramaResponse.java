package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.iotdevice.UploadDevicePanoramaRequest;

/**
 * UploadDevicePanorama 的响应: 上传后的全景图地址，md5 在其查询串中
 */
public class UploadDevicePanoramaResponse extends BaseResponse {

    public Body body;

    @Override
    public Class<UploadDevicePanoramaRequest> getRelateRequestClass() {
        return UploadDevicePanoramaRequest.class;
    }

    public class Body {
        public String image_url;
    }
}
