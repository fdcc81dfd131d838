package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.bean.WayPointInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;

import java.util.Arrays;

/**
 *
 * File descrpition: 获取配网接口
 *
 * 结构体   GetWayPoint_resp{
	required	int	points_count;
	repeated	WayPointInfo	points;				//!!4 server to device
	required	int	max_id;
}
结构体	均为字符串格式
GetWayPointItem{
	id          integer
	latitude    string[15]
	longitude   string[15]
	name        string[15]
	directions  string[15]
}

 *
 */
public class GetWayPointResponse extends BaseCmdResponse {

	/**
	 * points_count is stored separately and may differ from this array's length.
	 */
	public WayPointInfo[] points;
	/**
	 * 一次请求返回的条目数，必须小于等于服务器端最大支持的数量50条
	 */
	public int points_count;
	/**
	 * Taken from the response struct; nothing here uses it to page through results.
	 */
	public int max_id;

	public int getMax_id() {
		return max_id;
	}

	public WayPointInfo[] getPoints() {
		return points;
	}

	/**
	 * 一次请求返回的条目数，必须小于等于服务器端最大支持的数量50条
	 */
	public int getPoints_count() {
		return points_count;
	}

	public void setMax_id(int max_id) {
		this.max_id = max_id;
	}

	public void setPoints(WayPointInfo[] points) {
		this.points = points;
	}

	/**
	 * @param points_count
	 *            一次请求返回的条目数，必须小于等于服务器端最大支持的数量50条
	 */
	public void setPoints_count(int points_count) {
		this.points_count = points_count;
	}

	@Override
	public String toString() {
		return "GetWayPointResponse{" +
				"points_count=" + points_count +
				", points=" + Arrays.toString(points) +
				", max_id=" + max_id +
				'}';
	}

}
