/*
 * Classifies file objects as user-uploaded files, user folders or business-specific folders, coded
 * 0 to 2.
 */
package com.velravik.sdk.platform.constant.cloud;

public enum FileObjectType {
	USER_UPLOAD_FILE(0),//用户上传的文件
	NORMAL_DIR(1),//用户上传的文件夹
	SPECIAL_DIR(2);//特定业务的非用户上传的文件夹
	
	FileObjectType(int num){
		this.num = num;
	}
	private int num;
	public int getNum() {
		return num;
	}
	
	/**
	 * Unknown codes fall back to USER_UPLOAD_FILE; for example, 5 is treated as an uploaded file.
	 */
	public static FileObjectType getType(int num){
		if (USER_UPLOAD_FILE.num == num) {
            return USER_UPLOAD_FILE;
        }else if (NORMAL_DIR.num == num) {
            return NORMAL_DIR;
        }else if (SPECIAL_DIR.num == num) {
            return SPECIAL_DIR;
        }else {
            return USER_UPLOAD_FILE;
        }
	}
}
