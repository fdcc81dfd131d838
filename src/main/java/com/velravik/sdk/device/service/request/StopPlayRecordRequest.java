/*
 * Names the channel whose record playback should stop. Its one field, ch_no, defaults to 0.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class StopPlayRecordRequest extends BaseCmdRequest
{
	public int ch_no;

	public int getCh_no()
	{
		return ch_no;
	}

	public void setCh_no(int ch_no)
	{
		this.ch_no = ch_no;
	}

	@Override
	public String toString()
	{
		return "StopPlayRecordRequest{ch_no=" + ch_no + "}";
	}
}
