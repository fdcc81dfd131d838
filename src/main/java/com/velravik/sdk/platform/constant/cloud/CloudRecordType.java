/*
 * Numbers the cloud recording kinds from 0 to 4, where PLAN is 0 and the alarm kinds are 1 to 4.
 */
package com.velravik.sdk.platform.constant.cloud;

public enum CloudRecordType {
	PLAN(0),
	ALARM_COVER(1),
	ALARM_MOTION(2),
	ALARM_UD_1(3),
	ALARM_UD_2(4);

	CloudRecordType(int num) {
		this.num = num;
	}

	private int num;

	public int getNum() {
		return num;
	}

	/**
	 * The checks run in code order from 0 to 4; a code outside that range, such as 5 or -1,
	 * returns null.
	 */
	public static CloudRecordType getCloudRecordType(int type) {
		if (PLAN.getNum() == type) {
			return PLAN;
		} else if (ALARM_COVER.getNum() == type) {
			return ALARM_COVER;
		} else if (ALARM_MOTION.getNum() == type) {
			return ALARM_MOTION;
		} else if (ALARM_UD_1.getNum() == type) {
			return ALARM_UD_1;
		} else if (ALARM_UD_2.getNum() == type) {
			return ALARM_UD_2;
		}
		return null;
	}
	
}
