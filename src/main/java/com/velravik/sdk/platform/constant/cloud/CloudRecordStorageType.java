/*
 * Maps the two cloud recording storage modes, file and network stream, to the codes 0 and 1.
 */
package com.velravik.sdk.platform.constant.cloud;

public enum CloudRecordStorageType {
	FILE_STORAGE(0),// 文件存储方式
	STREAM_STORAGE(1);// 网络流存储方式
	private int type;

	CloudRecordStorageType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	/**
	 * Converts a code back to its storage mode; any code other than 0 or 1 returns null.
	 */
	public static CloudRecordStorageType getCloudRecordType(int type) {
		if (FILE_STORAGE.type == type) {
			return FILE_STORAGE;
		} else if (STREAM_STORAGE.type == type) {
			return STREAM_STORAGE;
		} else {
			return null;
		}
	}
}
