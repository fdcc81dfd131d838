/*
 * Holds one page of sensor names as a String array, with a count and a last value set separately;
 * the class defines no toString.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 *
 * <p>
 * 结构体如下：ListSensor_resp
{
	required int sensor_ids_count;
	repeated string sensor_ids;       //传感器名称列表
	required int last;
}
 * </p>
 *
 *
 */
public class ListSensorResponse extends BaseCmdResponse {
	public int sensor_ids_count;
	public String[] sensor_ids;
	/**
	 * Kept as the raw int from the reply; no meaning is assigned here.
	 */
	public int last;

	public int getLast() {
		return last;
	}

	public String[] getSensor_ids() {
		return sensor_ids;
	}

	public int getSensor_ids_count() {
		return sensor_ids_count;
	}

	public void setLast(int last) {
		this.last = last;
	}

	public void setSensor_ids(String[] sensor_ids) {
		this.sensor_ids = sensor_ids;
	}

	public void setSensor_ids_count(int sensor_ids_count) {
		this.sensor_ids_count = sensor_ids_count;
	}

}
