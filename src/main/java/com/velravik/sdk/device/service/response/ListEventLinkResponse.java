/*
 * Holds the event-link listing reply: an id array and a count kept side by side; it has no
 * toString, so Object's default is used.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 *
 * <p>
 * 结构体如下：ListEventLink_resp
{
	required int eventlink_ids_count;
	repeated int eventlink_ids;
}
 * </p>
 *
 *
 */
public class ListEventLinkResponse extends BaseCmdResponse {
	public int[] eventlink_ids;
	/**
	 * Set apart from eventlink_ids; nothing here keeps it equal to the array length.
	 */
	public int eventlink_ids_count;

	public int[] getEventlink_ids() {
		return eventlink_ids;
	}

	public int getEventlink_ids_count() {
		return eventlink_ids_count;
	}

	public void setEventlink_ids(int[] eventlink_ids) {
		this.eventlink_ids = eventlink_ids;
	}

	public void setEventlink_ids_count(int eventlink_ids_count) {
		this.eventlink_ids_count = eventlink_ids_count;
	}
}
