/*
 * Holds the reply to setting an event link. It carries an optional assigned id, gated by
 * has_eventlink_id, a loop value and a list of loop link ids with its count. The class defines no
 * toString.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 *
 * <p>
 * 结构体如下：SetEventLink_resp
{
	optional bool has_eventlink_id;
	optional int eventlink_id;
	optional int loop;
	optional int loop_eventlink_ids_count;
	repeated int loop_eventlink_ids;
}
 * </p>
 *
 *
 */
public class SetEventLinkResponse extends BaseCmdResponse{
	/**
	 * Guards eventlink_id: an unset id reads as 0, so check this flag before using it.
	 */
	public boolean has_eventlink_id;
	public int eventlink_id;
	public int loop;
	/**
	 * Set apart from loop_eventlink_ids_count; neither setter checks the other.
	 */
	public int[] loop_eventlink_ids;
	public int loop_eventlink_ids_count;
	
	public int getEventlink_id() {
		return eventlink_id;
	}
	public int getLoop() {
		return loop;
	}
	public int[] getLoop_eventlink_ids() {
		return loop_eventlink_ids;
	}
	public int getLoop_eventlink_ids_count() {
		return loop_eventlink_ids_count;
	}
	public boolean isHas_eventlink_id() {
		return has_eventlink_id;
	}
	public void setEventlink_id(int eventlink_id) {
		this.eventlink_id = eventlink_id;
	}
	public void setHas_eventlink_id(boolean has_eventlink_id) {
		this.has_eventlink_id = has_eventlink_id;
	}
	public void setLoop(int loop) {
		this.loop = loop;
	}
	public void setLoop_eventlink_ids(int[] loop_eventlink_ids) {
		this.loop_eventlink_ids = loop_eventlink_ids;
	}
	public void setLoop_eventlink_ids_count(int loop_eventlink_ids_count) {
		this.loop_eventlink_ids_count = loop_eventlink_ids_count;
	}

	
}
