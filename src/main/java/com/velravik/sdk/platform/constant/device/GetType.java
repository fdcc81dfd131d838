/*
 * Maps the integer codes 1 to 6, which say how a device is related to the user, to constants, and
 * getNum turns them back. getGetType returns null for any other code, including 0 and 7.
 */
package com.velravik.sdk.platform.constant.device;

public enum GetType {

	/**自己创建的设备*/
	MINE(1),

	/**分享给自己的*/
	SHARE_WITH_ME(2),

	/** 公开的设备 */
	PUBLIC(3),

	/** 关注的设备 */
	ATTENTION(4),

	/** 自用分享给别人的设备 */
	SHARE_WITH_OTHERS(5),

	/** 家人设备 */
	FAMILY(6),


	;

	private int num;

	GetType(int num) {
		this.num = num;
	}

	/**
	 * The code is compared against each constant in turn; since every code is distinct, the first
	 * match is the only one.
	 */
	public static GetType getGetType(int num) {
		if (num == MINE.num) {
			return MINE;
		} else if (num == SHARE_WITH_ME.num) {
			return SHARE_WITH_ME;
		} else if (num == PUBLIC.num) {
            return PUBLIC;
        } else if (num == ATTENTION.num) {
            return ATTENTION;
        } else if (num == SHARE_WITH_OTHERS.num) {
            return SHARE_WITH_OTHERS;
        } else if (num == FAMILY.num) {
            return FAMILY;
        }
		return null;
	}

	public int getNum() {
		return num;
	}

}
