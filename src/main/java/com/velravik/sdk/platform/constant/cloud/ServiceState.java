/*
 * Maps the integer codes 0 and 1 to a closed or open state; getType returns null for any other
 * code.
 */
package com.velravik.sdk.platform.constant.cloud;

public enum ServiceState {
	
	/**关闭状态*/
	CLOSE(0),
	
	/**开启状态*/
	OPEN(1)
	
	;

	private int num;

	private ServiceState(int num) {
		this.num = num;
	}
	
	public static ServiceState getType(int num) {
		if (num == OPEN.num) {
			return OPEN;
		} else if (num == CLOSE.num) {
			return CLOSE;
		}
		return null;
	}
	
}
