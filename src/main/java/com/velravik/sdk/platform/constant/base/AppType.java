package com.velravik.sdk.platform.constant.base;

/**
 * 客户端类型
 */
public enum AppType {
	ANDROID(1);

	private int num;
	AppType(int num) {
		this.num = num;
	}
	public int getNum() {
		return num;
	}
}
