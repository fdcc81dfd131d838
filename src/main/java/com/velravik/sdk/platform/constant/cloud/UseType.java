/*
 * Maps the integer codes 0 and 1 to unused and used, and getNum turns them back; getType returns
 * null for any other code, such as -1.
 */
package com.velravik.sdk.platform.constant.cloud;

public enum UseType {

	/**未使用*/
	UNUSED(0),
	
	/**使用*/
	USED(1)
	
	;

	private int num;

	private UseType(int num) {
		this.num = num;
	}
	
	public static UseType getType(int num) {
		if (num == UNUSED.num) {
			return UNUSED;
		} else if (num == USED.num) {
			return USED;
		}
		return null;
	}

	public int getNum() {
		return num;
	}
	
}
