/*
 * Holds the Wi-Fi connection reply: network name, BSSID, auth key, encoding type as a
 * WifiEncodeType enum, and two signal figures. The fields are public and the accessors read and
 * write them directly.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.constant.WifiEncodeType;
import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 *
 * File descrpition: 获取配网接口
 *
 * 结构体   GetWifi_resp{
	required	string auth_key;
	required	string bssid;
	required WifiEncodeType enc_type;
	required	string essid;
	required	int	rssi;
	required	int	quality;
}
 *
 */

public class GetWifiResponse extends BaseCmdResponse {

	public String auth_key;
	public String bssid;
	/**
	 * Typed as the WifiEncodeType enum rather than a raw code, so a null here means no type was
	 * set.
	 */
	public WifiEncodeType enc_type;
	public String essid;
	/**
	 * Quality and rssi are kept as separate ints with no conversion between them.
	 */
	public int quality;
	public int rssi;

	public String getAuth_key() {
		return auth_key;
	}

	/**
	 * @return 网卡mac的16进制表示
	 */
	public String getBssid() {
		return bssid;
	}

	public WifiEncodeType getEnc_type() {
		return enc_type;
	}

	public String getEssid() {
		return essid;
	}

	public int getQuality() {
		return quality;
	}

	public int getRssi() {
		return rssi;
	}

	public void setAuth_key(String auth_key) {
		this.auth_key = auth_key;
	}

	/**
	 * @param bssid
	 *            网卡mac的16进制表示
	 */
	public void setBssid(String bssid) {
		this.bssid = bssid;
	}

	public void setEnc_type(WifiEncodeType enc_type) {
		this.enc_type = enc_type;
	}

	public void setEssid(String essid) {
		this.essid = essid;
	}

	public void setQuality(int quality) {
		this.quality = quality;
	}

	public void setRssi(int rssi) {
		this.rssi = rssi;
	}

	@Override
	public String toString() {
		// Prints essid first and includes auth_key as stored.
		return "GetWifiResponse{" +
				"essid='" + essid + '\'' +
				", auth_key='" + auth_key + '\'' +
				", enc_type=" + enc_type +
				", quality=" + quality +
				", bssid='" + bssid + '\'' +
				", rssi=" + rssi +
				'}';
	}

}
