/*
 * Builds an "UploadDevicePanorama" request with a device id, an image MD5 and the image data; both
 * image values are stored as given, and nothing is computed here.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UploadDevicePanoramaRequest extends V5BaseRequest {
    public Body body;

    public UploadDevicePanoramaRequest(int seq, String device_id, String image_md5, String image_data) {
        super("UploadDevicePanorama", seq);
        body = new Body();
        body.device_id = device_id;
        body.image_md5 = image_md5;
        body.image_data = image_data;
    }

    public class Body {
        public String device_id;
        public String image_md5;
        public String image_data;
    }

}
