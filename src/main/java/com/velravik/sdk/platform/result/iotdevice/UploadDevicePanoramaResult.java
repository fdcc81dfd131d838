/*
 * Keeps the uploaded panorama's image URL and takes the MD5 text from everything after the last
 * "md5=" in it.
 */
package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.iotdevice.UploadDevicePanoramaResponse;

public class UploadDevicePanoramaResult extends PlatformApiResult<UploadDevicePanoramaResponse> {

	public String md5;
	public String image_url;

	public UploadDevicePanoramaResult(UploadDevicePanoramaResponse response) {
		super(response);
	}

	public String getImageMd5() {
		return md5;
	}

	public String getImageUrl() {
		return image_url;
	}

	@Override
	public void createBy(UploadDevicePanoramaResponse response) {
		if (response != null) {
			image_url = response.body.image_url;
			// split drops trailing empty strings, so "a?md5=abc" gives "abc", while "a?md5=" or a
			// URL without the marker leaves md5 null.
			String[] values = image_url.split("md5=");
			if (values.length >= 2) {
				md5 = values[values.length - 1];
			}
		}
	}
}
