/*
 * Base network-info holder with a public ssid and NetType. Its typed getters do not return this
 * object's own fields. They ask NetStateDetailUtil for the current mobile or Wi-Fi info, and only
 * when the stored type matches; otherwise they return null.
 */
package com.velravik.sdk.netstate.entity;

import com.velravik.sdk.netstate.constant.NetType;
import com.velravik.sdk.netstate.util.NetStateDetailUtil;

public class BaseNetInfo {
	public String ssid;
	public NetType type;

	/**
	 * MOBILE and WIFI choose the matching lookup; NONE, OTHER or a null type give null.
	 */
	private BaseNetInfo getNetInfo() {
		if (type == NetType.MOBILE) {
			return NetStateDetailUtil.getCurrentMobileInfo();
		} else if (type == NetType.WIFI) {
			return NetStateDetailUtil.getCurrentWifiInfo();
		} else {
			return null;
		}
	}

	public MobileNetInfo getMobileNetInfo() {
		if (type == NetType.MOBILE) {
			return NetStateDetailUtil.getCurrentMobileInfo();
		} else {
			return null;
		}
	}

	public String getSsid() {
		return ssid;
	}

	public NetType getType() {
		return type;
	}

	public WifiNetInfo getWifiNetInfo() {
		if (type == NetType.WIFI) {
			return NetStateDetailUtil.getCurrentWifiInfo();
		} else {
			return null;
		}
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

	public void setType(NetType type) {
		this.type = type;
	}
}
