package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.bean.ApWifiInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;

import java.util.Arrays;

/**
 *
 * File descrpition: 获取设备与楼器通信的配网接口
 *
 * 结构体  GetWifiAp_resp{ 
	required int	   wifi_device;		//0：未联网 
	required	int	wifi_list_count;	//返回的楼器数量，上限10 个
	repeated ApWifiInfo	wifi_list;		//发现的WiFi 楼器列表wifi_info 结构体为字符串格式
}
wifi_info{
	required string	bssid;
	required string	essid;
	required int	 rssi;				//信号强度
	required int	 encrypt;			//0-不需要密码;1-WPA;2-WPA2;3-WEP(Web 楼密);4-其他
	required int	 signal;			//信号质量百分比
	required int	 channel;			//频率
}
 *
 */
public class GetWifiApResponse extends BaseCmdResponse {

	/**
	 * 0——未联网 1——二级WiFi，设备可以主动搜索楼器列表； 2——二级网络，设备不能搜索楼器列表
	 */
	public int wifi_device;
	/**
	 * 返回的楼器数量，上限10个
	 */
	public int wifi_list_count;
	/**
	 * wifi_list_count is stored separately and may differ from this array's length.
	 */
	public ApWifiInfo[] wifi_list;

	/**
	 * 0 means not networked; see the field comment for 1 and 2.
	 */
	public int getWifi_device() {
		return wifi_device;
	}

	public ApWifiInfo[] getWifi_list() {
		return wifi_list;
	}

	public int getWifi_list_count() {
		return wifi_list_count;
	}

	public void setWifi_device(int wifi_device) {
		this.wifi_device = wifi_device;
	}

	public void setWifi_list(ApWifiInfo[] wifi_list) {
		this.wifi_list = wifi_list;
	}

	/**
	 * @param wifi_list_count
	 *            返回的楼器数量，上限10个
	 */
	public void setWifi_list_count(int wifi_list_count) {
		this.wifi_list_count = wifi_list_count;
	}

	@Override
	public String toString() {
		return "GetWifiApResponse{" +
				"wifi_device=" + wifi_device +
				", wifi_list_count=" + wifi_list_count +
				", wifi_list=" + Arrays.toString(wifi_list) +
				'}';
	}

}
