/*
 * Builds a request named "UploadDeviceVisitPointSnap" that attaches an image, given as data plus
 * its MD5, to one visit point of a device; the constructor only copies the four values.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;

public class UploadDevicePositionSnapRequest extends BaseRequest {
    public Body body;

    public UploadDevicePositionSnapRequest(int seq, String device_id, String point_id, String image_md5,
                                           String image_data) {
        super("UploadDeviceVisitPointSnap", seq);
        body = new Body();
        body.device_id = device_id;
        body.point_id = point_id;
        body.image_md5 = image_md5;
        body.image_data = image_data;
    }

    public class Body {
        public String device_id;
        public String point_id;
        public String image_md5;
        public String image_data;
    }

    /**
     * Always true: no parameter is checked, so empty ids pass.
     */
    @Override
    public boolean verifyParameters() {
        return true;
    }
}
