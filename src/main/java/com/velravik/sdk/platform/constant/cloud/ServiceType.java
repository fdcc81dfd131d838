/*
 * Maps integer service codes to service constants, and getNum turns them back into codes; the
 * codes run from 0 to 5, plus 100 for ALL.
 */
package com.velravik.sdk.platform.constant.cloud;

public enum ServiceType {

	PERSONAL_CLOUD_STORAGE(0),
	IPCAM(1),
	DOORBELL(2),
	PUSH(3),
	GARAGE_DOOR(4),
	DVR_NVR(5),
	ALL(100);

	private int num;

	ServiceType(int i) {
		this.num = i;
	}
	
	/**
	 * Returns the constant with the given code. Unknown codes return null.
	 */
	public static ServiceType getType(int num) {
		// Each branch compares against one constant's code, so 100 yields ALL, while a value such
		// as 6 or 99 matches no branch.
		if (num == PERSONAL_CLOUD_STORAGE.num) {
			return PERSONAL_CLOUD_STORAGE;
		} else if (num == IPCAM.num) {
			return IPCAM;
		} else if (num == DOORBELL.num) {
			return DOORBELL;
		} else if (num == PUSH.num) {
			return PUSH;
		} else if (num == ALL.num) {
			return ALL;
		} else if (num == GARAGE_DOOR.num) {
			return GARAGE_DOOR;
		} else if (num ==DVR_NVR.num) {
		    return DVR_NVR;
        }
		return null;
	}

	public int getNum() {
		return num;
	}
}
