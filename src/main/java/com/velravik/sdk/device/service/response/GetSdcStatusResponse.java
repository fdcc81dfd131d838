/*
 * Holds the storage-card status reply: a raw status code plus three optional values: format or
 * check progress, total size and free size. Each optional value pairs with a has* flag. The int
 * fields default to 0, so the flag is what tells a reported zero from a value that was never set.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 *
 * <pre>
 * File descrpition: 获取存储卡状态 response
 * 
 * 结构体如下GetSdcStatus_resp{ 
	required int status;         //ˆSˆfˆvˆtˆdˆiˆsˆk˜s˜t˜a˜t˜u˜s˜,˜0˜-˜正˜常˜;˜1˜-˜正˜在˜格˜式˜化˜;˜2˜-˜正˜在˜检˜查˜;˜3˜-˜未˜插˜入˜;˜4˜-˜坏˜;˜5˜-˜正˜在˜升˜级˜;˜6-可以格式化或检查
	optional int  format_progress; //ˆFˆoˆrˆmˆaˆtˆ/ˆfˆsˆcˆkˆ进˜度
	optional int  sd_size; //ˆSˆDˆcˆaˆrˆdˆ卡˜空˜间˜总˜大˜小˜，˜单˜位˜K
	optional int  sd_free;  //ˆSˆDˆcˆaˆrˆdˆ卡˜空˜闲˜大˜小˜，˜单˜位˜K
}
 * </pre>
 *
 *
 */

public class GetSdcStatusResponse extends BaseCmdResponse {

	public int status;
	/**
	 * Pairs with formatProgress; check it before trusting a progress of 0.
	 */
	public boolean hasFormatProgress;
	public int formatProgress;
	public boolean hasSdSize;
	/**
	 * Unit is kilobytes, so an int tops out at 2147483647 KB, roughly 2 TiB.
	 */
	public int sdSize;
	public boolean hasSdFree;
	public int sdFree;

	public int getFormatProgress() {
		return formatProgress;
	}

	/**
	 * @return 剩余空间，单位：KB
	 */
	public int getSdFree() {
		return sdFree;
	}

	/**
	 * @return 总空间，单位：KB
	 */
	public int getSdSize() {
		return sdSize;
	}

	/**
	 * Raw status code as reported; nothing here maps it to meanings.
	 */
	public int getStatus() {
		return status;
	}

	public boolean isHasFormatProgress() {
		return hasFormatProgress;
	}

	public boolean isHasSdFree() {
		return hasSdFree;
	}

	public boolean isHasSdSize() {
		return hasSdSize;
	}

	/**
	 * @param formatProgress
	 *            格式化/fsck进度
	 */
	public void setFormatProgress(int formatProgress) {
		this.formatProgress = formatProgress;
	}

	public void setHasFormatProgress(boolean hasFormatProgress) {
		this.hasFormatProgress = hasFormatProgress;
	}

	public void setHasSdFree(boolean hasSdFree) {
		this.hasSdFree = hasSdFree;
	}

	public void setHasSdSize(boolean hasSdSize) {
		this.hasSdSize = hasSdSize;
	}

	/**
	 * @param sdFree
	 *            SDcard空闲大小，单位K
	 */
	public void setSdFree(int sdFree) {
		this.sdFree = sdFree;
	}

	/**
	 * @param sdSize
	 *            SDcard空间总大小，单位K
	 */
	public void setSdSize(int sdSize) {
		this.sdSize = sdSize;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Override
	public String toString() {
		// Prints every value together with its flag, so unset values show up as 0 next to a false
		// flag.
		return "GetSdcStatusResponse{" +
				"formatProgress=" + formatProgress +
				", status=" + status +
				", hasFormatProgress=" + hasFormatProgress +
				", hasSdSize=" + hasSdSize +
				", sdSize=" + sdSize +
				", hasSdFree=" + hasSdFree +
				", sdFree=" + sdFree +
				'}';
	}

}
