/*
 * Maps a 32-bit or 64-bit client OS to the codes 1 and 2.
 */
package com.velravik.sdk.platform.constant.base;

public enum ClientOsByte {
	_32(1),
	_64(2);
	private int num;
	ClientOsByte(int num) {
		this.num = num;
	}
	public int getNum() {
		return num;
	}
	/**
	 * Any code other than 1 or 2 returns null.
	 */
	public static ClientOsByte getClientOsByte(int num) {
		if(_32.num == num) {
			return _32;
		} else if (_64.num == num) {
			return _64;
		} else {
			return null;
		}
	}

}
