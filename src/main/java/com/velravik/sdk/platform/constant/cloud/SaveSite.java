/*
 * Maps the save location kinds, which are SD card and four cloud storage providers, to the codes 1
 * to 5, the same numbers the first five RecordStoreSite entries use.
 */
package com.velravik.sdk.platform.constant.cloud;

public enum  SaveSite {
	SD(1),//SD卡
	HUAWER_STORAGE(2),//华为云
	S3_STORAGE(3),//亚马逊
	GOOGLE_STORAGE(4),//谷歌
	ALI_STORAGE(5);//阿里

	SaveSite(int num) {
		this.num = num;
	}

	private int num;
	public int getValue() {
		return num;
	}

	/**
	 * Codes outside 1 to 5 return null; for example, 50 has no entry here even though
	 * RecordStoreSite defines it.
	 */
	public static  SaveSite getType(int num) {
		if (SD.num == num) {
            return SD;
        }else if (HUAWER_STORAGE.num == num) {
            return HUAWER_STORAGE;
        }else if (S3_STORAGE.num == num) {
            return S3_STORAGE;
        }else if (GOOGLE_STORAGE.num == num) {
            return GOOGLE_STORAGE;
        }else if (ALI_STORAGE.num == num) {
            return ALI_STORAGE;
        }else {
            return null;
        }
	}
}
