/*
 * Maps product kinds to their codes; there is no getter for the code.
 */
package com.velravik.sdk.platform.constant.cloud;

/**
 * 产品类型: 0 表示相机, 1 表示门铃
 */
public enum  CloudProductType {
	CAMERA(0),//相机
	DOORBELL(1);//门铃
	CloudProductType(int num) {
		this.num = num;
	}
	private int num;
	
	/**
	 * This lookup is an instance method that returns null for any code other than 0 or 1.
	 */
	public CloudProductType getType(int num) {
		if(CAMERA.num == num) {
			return CAMERA;
		} else if (DOORBELL.num == num) {
			return DOORBELL;
		} else {
			return null;
		}
	}
}
