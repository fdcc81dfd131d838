/*
 * Wraps a single NvrChannelInfo object; toString delegates to that object's toString.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.bean.NvrChannelInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;

public class NvrGetChannelInfoResponse extends BaseCmdResponse {
	public NvrChannelInfo channelInfo;

	public NvrChannelInfo getChannelInfo() {
		return channelInfo;
	}

	public void setChannelInfo(NvrChannelInfo channelInfo) {
		this.channelInfo = channelInfo;
	}

	@Override
	public String toString() {
		return "NvrGetChannelInfoResponse{" +
				"channelInfo=" + channelInfo +
				'}';
	}
}
