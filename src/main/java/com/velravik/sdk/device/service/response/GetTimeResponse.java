/*
 * Holds the device's time reply: current time in seconds since 1970 UTC, a time-zone string, and
 * up to two optional NTP server names. Each server name pairs with a has flag. The fields are
 * public and the accessors read and write them directly.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 *
 * <p>
 * 结构体如下：GetTime_resp
{
	required long now_time;	         //当前系统时间(格林威治时间) 1970年1月1日0点0分0秒为基准的秒数
	required string time_zone;	     //时区，如 "8:00",或者 "-5:00";
	optional bool has_ntp_server1;
	optional string ntp_server1;
	optional bool has_ntp_server2;
	optional string ntp_server2;
}
 * </p>
 *
 *
 */
public class GetTimeResponse extends BaseCmdResponse {
	/**
	 * 格林威治时间，是一个uint32_t 类型，表示从格林威治1970年1月1日到现在的秒数。
	 */
	public long now_time;
	/**
	 * 表示设备所在时区。 时区的表现形式是：GMT±N。 其中中间的+， – 符号不能少，最前面的G，M，T为大写。
	 * 当时区为0，表现形式是GMT，当时区为东8区，表现形式是GMT+8，当时区为西8区，表现形式是GMT-8
	 */
	public String time_zone;
	/**
	 * Pairs with ntp_server1; when false the string may be null or stale, so check the flag first.
	 */
	public boolean has_ntp_server1;
	public String ntp_server1;
	public boolean has_ntp_server2;
	public String ntp_server2;

	/**
	 * Returned as long because the value is unsigned 32-bit: its maximum 4294967295 does not fit
	 * Java int, whose limit is 2147483647.
	 */
	public long getNow_time() {
		return now_time;
	}

	public String getNtp_server1() {
		return ntp_server1;
	}

	public String getNtp_server2() {
		return ntp_server2;
	}

	public String getTime_zone() {
		return time_zone;
	}

	public boolean isHas_ntp_server1() {
		return has_ntp_server1;
	}

	public boolean isHas_ntp_server2() {
		return has_ntp_server2;
	}

	public void setHas_ntp_server1(boolean has_ntp_server1) {
		this.has_ntp_server1 = has_ntp_server1;
	}

	public void setHas_ntp_server2(boolean has_ntp_server2) {
		this.has_ntp_server2 = has_ntp_server2;
	}

	public void setNow_time(long now_time) {
		this.now_time = now_time;
	}

	public void setNtp_server1(String ntp_server1) {
		this.ntp_server1 = ntp_server1;
	}

	public void setNtp_server2(String ntp_server2) {
		this.ntp_server2 = ntp_server2;
	}

	public void setTime_zone(String time_zone) {
		this.time_zone = time_zone;
	}

	@Override
	public String toString() {
		// Prints both NTP flags beside their names so a missing server shows as false with null.
		return "GetTimeResponse{" +
				"now_time=" + now_time +
				", time_zone='" + time_zone + '\'' +
				", has_ntp_server1=" + has_ntp_server1 +
				", ntp_server1='" + ntp_server1 + '\'' +
				", has_ntp_server2=" + has_ntp_server2 +
				", ntp_server2='" + ntp_server2 + '\'' +
				'}';
	}
}
