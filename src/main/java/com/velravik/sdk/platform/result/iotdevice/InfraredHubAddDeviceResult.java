/*
 * Holds the id of the sub-device returned by the infrared hub add call, which createBy reads from
 * the response body.
 */
package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.iotdevice.InfraredHubAddDeviceResponse;

public class InfraredHubAddDeviceResult extends PlatformApiResult<InfraredHubAddDeviceResponse> {

	public String subDeviceId;

	public InfraredHubAddDeviceResult(InfraredHubAddDeviceResponse response) {
		super(response);
	}

	public String getSubDeviceId() {
		return subDeviceId;
	}

	@Override
	public void createBy(InfraredHubAddDeviceResponse response) {
		// A null response leaves subDeviceId null.
		if (response != null) {
			subDeviceId = response.body.sub_device_id;
		}
	}
}
