/*
 * Maps the integer codes 0 and 1 to not-collected and collected, and getNum turns them back;
 * getCollectionType returns null for any other code.
 */
package com.velravik.sdk.platform.constant.device;

public enum CollectionType {

	NOT_COLLECT(0),
	COLLECT(1),
	
	;
	
	private int num;
	
	private CollectionType(int num) {
		this.num = num;
	}
	
	public static CollectionType getCollectionType(int num) {
		if (NOT_COLLECT.num == num) {
			return NOT_COLLECT;
		} else if (COLLECT.num == num) {
			return COLLECT;
		}
		return null;
	}

	public int getNum() {
		return num;
	}
	
}
