/*
 * Lists the places where recordings can be stored, each with an integer site code and an object
 * storage host name. Codes 1 to 5 are the general sites; SDCARD, HUAWEI and GOOGLE carry an empty
 * host. The Alibaba entries 5, 50 and 60 share one host, 51 and 61 share another, and 52 and 62
 * share a third, so a host alone cannot identify a site. getRecordStoreSite converts a stored code
 * back to its constant.
 */
package com.velravik.sdk.platform.constant.cloud;

public enum RecordStoreSite {
	// 本地设备SD卡，固定为1
	SDCARD(1, ""),

	// 华为云，entry固定为2
	HUAWEI(2, ""),

	// 亚马逊云，entry固定为3
	S3(3, "s3.amazonaws.com"),

	// Google云，entry固定为4
	GOOGLE(4, ""),


	// 阿里云，默认，ID固定为5
	ALIYUN_QD_5(5, "oss-cn-qingdao.aliyuncs.com"),

	// 阿里云，华北，青岛
	ALIYUN_QD_50(50, "oss-cn-qingdao.aliyuncs.com"),

	// 阿里云，亚太，香港
	ALIYUN_HK_51(51, "oss-cn-hongkong.aliyuncs.com"),

	// 阿里云，北美，美国西部（硅谷）
	ALIYUN_US_WEST_52(52, "oss-us-west-1.aliyuncs.com"),

	// 阿里云，华北，青岛
	ALIYUN_QD_60(60, "oss-cn-qingdao.aliyuncs.com"),

	// 阿里云，香港
	ALIYUN_HK_61(61, "oss-cn-hongkong.aliyuncs.com"),

	// 阿里云，美国西部（硅谷）
	ALIYUN_US_WEST_62(62, "oss-us-west-1.aliyuncs.com");

	/**
	 * Both fields are final, so each constant's code and host are fixed when the constant is
	 * created.
	 */
	RecordStoreSite(int num, String host) {
		this.num = num;
		this.host = host;
	}
	private final int num;
	private final String host;

	public String getHost() {
		return host;
	}

	public int getNum() {
		return num;
	}

	/**
	 * Each of the eleven constants is checked by its code, and the check order has no effect
	 * because the codes are distinct; an unlisted code, such as 6, returns null.
	 */
	public static RecordStoreSite getRecordStoreSite(int num) {
		if(SDCARD.getNum() == num) {
			return SDCARD;
		} else if (HUAWEI.getNum() == num) {
			return HUAWEI;
		} else if (S3.getNum() == num) {
			return S3;
		} else if (GOOGLE.getNum() == num) {
			return GOOGLE;
		} else if (ALIYUN_QD_5.getNum() == num) {
			return ALIYUN_QD_5;
		} else if (ALIYUN_QD_50.getNum() == num) {
			return ALIYUN_QD_50;
		} else if (ALIYUN_HK_51.getNum() == num) {
			return ALIYUN_HK_51;
		} else if (ALIYUN_QD_60.getNum() == num) {
			return ALIYUN_QD_60;
		} else if (ALIYUN_HK_61.getNum() == num) {
			return ALIYUN_HK_61;
		} else if (ALIYUN_US_WEST_52.getNum() == num) {
			return ALIYUN_US_WEST_52;
		} else if (ALIYUN_US_WEST_62.getNum() == num) {
			return ALIYUN_US_WEST_62;
		}
		return null;

	}
}
