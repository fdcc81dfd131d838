/*
 * Builds an "IotRunCmd" request running a command on a device or sub-device with integer, double,
 * string and byte-array arguments, the last turned into Base64 strings.
 */
package com.velravik.sdk.platform.request.iotdevice;

import android.util.Base64;

import com.velravik.sdk.platform.base.V4BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class IotRunCmdRequest extends V4BaseRequest {

	private Body body;

	public IotRunCmdRequest(int seq, String device_id, String cmd_id,
							String sub_dev_id, List<Long> arg_int32, List<Double> arg_double,
							List<String> arg_string, List<byte[]> arg_byte) {
		super("IotRunCmd", seq);
		body = new Body();
		body.device_id = device_id;
		body.cmd_id = cmd_id;
		body.sub_dev_id = sub_dev_id;
		body.arg_int32 = arg_int32;
		body.arg_double = arg_double;
		body.arg_string = arg_string;
		// A null or empty arg_byte leaves this list empty, so body.arg_byte is never null, unlike
		// the lists stored as given.
		List<String> bytes = new ArrayList<>();
		if (arg_byte != null && !arg_byte.isEmpty()) {
			for (byte[] item : arg_byte) {
				// Base64.DEFAULT wraps long output and ends each string with a newline, so bytes
				// {1, 2, 3} become "AQID\n".
				String vistPointStr = Base64.encodeToString(item, Base64.DEFAULT);
				bytes.add(vistPointStr);
			}
		}
		body.arg_byte = bytes;
	}

	public class Body {
		public String device_id;
		public String cmd_id;
		public String sub_dev_id;
		public List<Long> arg_int32;
		public List<Double> arg_double;
		public List<String> arg_string;
		public List<String> arg_byte;
	}

	@Override
	public boolean verifyParameters() {
		return true;
	}
}
