/*
 * Numbers the kinds of file listing requests from 0 to 5, from all resources down to the
 * subfolders of one folder.
 */
package com.velravik.sdk.platform.constant.cloud;

public enum  FileObjectReqType {
	ALL(0),//所有文件和目录(资源可能很多)
	PICTURE(1),//所有图片文件
	VIDEO(2),//所有视频文件
	RECENTLY(3),//最近传输且未被删除的文件
	FILE(4),//指定目录下的文件（不包括目录）
	FOLDER(5);//指定目录下的下一层子目录

	FileObjectReqType(int num) {
		this.num = num;
	}
	private int num;

	public int getNum() {
		return num;
	}
	
	/**
	 * Unknown codes fall back to ALL rather than null; for example, 9 returns ALL, which is the
	 * widest and possibly largest listing.
	 */
	public static FileObjectReqType getType(int num){
		if (ALL.num == num) {
            return ALL;
        }else if (PICTURE.num == num) {
            return PICTURE;
        }else if (VIDEO.num == num) {
            return VIDEO;
        }else if (RECENTLY.num == num) {
            return RECENTLY;
        }else if (FILE.num == num) {
            return FILE;
        }else if (FOLDER.num == num) {
            return FOLDER;
        }else {
            return ALL;
        }
	}
}
