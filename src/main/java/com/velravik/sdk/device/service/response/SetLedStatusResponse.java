package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 *
 * 
 * <p>结构体SetLedStatus_resp{
	required	int	status;			//指示灯状态 1-开 0-关

}	
 *</p>
 */
public class SetLedStatusResponse extends BaseCmdResponse {
	/**
	 * 1 means on and 0 means off; there is no setter, so the value is written directly to the
	 * field.
	 */
	public int status;

	public int getStatus() {
		return status;
	}

	@Override
	public String toString() {
		return "SetLedStatusResponse{" +
				"status=" + status +
				'}';
	}
}
