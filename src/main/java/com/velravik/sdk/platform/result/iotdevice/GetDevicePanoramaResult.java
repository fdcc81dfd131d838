/*
 * Stores the panorama image URL from the response and takes an MD5 string from the text that
 * follows "md5=" in it.
 */
package com.velravik.sdk.platform.result.iotdevice;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.iotdevice.GetDevicePanoramaResponse;

public class GetDevicePanoramaResult extends PlatformApiResult<GetDevicePanoramaResponse> {

	public String md5;
	public String image_url;

	public GetDevicePanoramaResult(GetDevicePanoramaResponse response) {
		super(response);
	}

	public String getImageMd5() {
		return md5;
	}

	public String getImageUrl() {
		return image_url;
	}

	@Override
	public void createBy(GetDevicePanoramaResponse response) {
		// image_url is assigned inside the test, so it takes the body url even when that is empty;
		// md5 is set only for a non-empty URL.
		if (response != null && !TextUtils.isEmpty(image_url = response.body.url)) {
			int index = image_url.indexOf("md5=");
			// Takes exactly 32 characters after the marker; e.g. "md5=" at index 40 gives
			// substring(44, 76).
			md5 = image_url.substring(index + 4, index + 4 + 32);
		}
	}
}
