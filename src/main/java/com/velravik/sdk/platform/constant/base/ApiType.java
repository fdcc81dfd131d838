/*
 * Maps API categories to the integer codes 1 to 4.
 */
package com.velravik.sdk.platform.constant.base;

public enum  ApiType {
	VIDEO(1),
	SMART_HOME(2),
	SUPER_VELRAVIK(3),
	GARAGE_DOOR(4);

	private int num;
	ApiType(int num) {
		this.num = num;
	}
	public int getNum() {
		return num;
	}
	/**
	 * An unknown code falls back to VIDEO; for example, 7 returns VIDEO.
	 */
	public static ApiType getApiType(int num) {
		if(VIDEO.getNum() == num) {
			return VIDEO;
		} else if (SMART_HOME.getNum() == num) {
			return SMART_HOME;
		} else if(SUPER_VELRAVIK.getNum() == num) {
			return SUPER_VELRAVIK;
		} else if (GARAGE_DOOR.getNum() == num) {
			return GARAGE_DOOR;
		} else {
			return VIDEO;
		}
	}
}
