/*
 * Maps device connection codes to states; codes 0, 1, 3 and 4 match directly, while 2 and any
 * unknown value such as 5 fall back to OTHER, so getOnlineType never returns null.
 */
package com.velravik.sdk.platform.constant.device;

public enum OnlineType {

	OFFLINE(0),
	ONLINE(1),
	/**测试类型设备*/
	OTHER(2),
	/**中控悬停在屏幕上*/
	SUSPEND(3),
	/** 设备睡眠中 */
	SLEEP(4)
	;
	
	private int num;
	
	OnlineType(int num) {
		this.num = num;
	}
	
	public static OnlineType getOnlineType(int num){
		if (ONLINE.num == num) {
			return ONLINE;
		} else if (OFFLINE.num == num) {
			return OFFLINE;
		} else if (SUSPEND.num == num) {
		    return SUSPEND;
		} else if (SLEEP.num == num) {
		    return SLEEP;
		}
		return OTHER;
	}

	public int getNum() {
		return num;
	}
	
}
