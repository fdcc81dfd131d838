/*
 * Holds the image URL returned after uploading a device position snapshot.
 */
package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.iotdevice.UploadDevicePositionSnapResponse;

public class UploadDevicePositionSnapResult extends PlatformApiResult<UploadDevicePositionSnapResponse> {

    public String imageUrl;

    public UploadDevicePositionSnapResult(UploadDevicePositionSnapResponse response) {
        super(response);
        // createBy runs in the constructor, so imageUrl is set once the object is built; a null
        // body leaves it null, but the response itself must be non-null.
        createBy(response);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public void createBy(UploadDevicePositionSnapResponse response) {
        if (response.body != null) {
            imageUrl = response.body.image_url;
        }
    }
}
