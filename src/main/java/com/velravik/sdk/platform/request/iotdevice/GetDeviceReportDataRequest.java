/*
 * Builds a "GetDeviceReportData" request whose body is a list with one entry: the device id and a
 * one-element list of the given command id.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.V4BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class GetDeviceReportDataRequest extends V4BaseRequest {
	private List<Body> body;

	public GetDeviceReportDataRequest(int seq, String device_id, String cmd_ids) {
		super("GetDeviceReportData", seq);
		body = new ArrayList<>();
		Body body0 = new Body();
		body0.device_id = device_id;
		List<String> cmd_ids_list = new ArrayList<>();
		// The string is wrapped as is, so ("d1", "c1") yields cmd_ids ["c1"], and a null yields
		// [null].
		cmd_ids_list.add(cmd_ids);
		body0.cmd_ids = cmd_ids_list;

		body.add(body0);

	}

	public class Body {
		public String device_id;
		public List<String> cmd_ids;
	}

	@Override
	public boolean verifyParameters() {
		return true;
	}
}
