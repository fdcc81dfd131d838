/*
 * Holds the device's security-key reply: the key object, the list of encryption methods the device
 * supports, and the method in use. The count and the method array come from separate setters. The
 * wire type is unsigned long, held here in Java long.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.bean.SecKey;
import com.velravik.sdk.device.service.BaseCmdResponse;

import java.util.Arrays;

/**
 *
 * <p>
 * 结构体   GetSecKey_resp{
	required	SecKey_t 	sec_key;
	required	int		enc_methods_supported_count;	// 设备支持的加密方式数目
	repeated	unsigned long	enc_methods_supported;	// 支持的加密算法
	required	unsigned long	enc_method_used;
}
 * </p>
 *
 *
 */
public class GetSecKeyResponse extends BaseCmdResponse {

	/**
	 * 设备支持的加密算法
	 */
	public long[] enc_methods_supported;
	/**
	 * Stored apart from enc_methods_supported; the setters do not compare it with the array
	 * length.
	 */
	public int enc_methods_supported_count;
	/**
	 * Single method identifier, presumably one of those listed in enc_methods_supported, held as a
	 * long.
	 */
	public long enc_method_used;
	public SecKey sec_key;

	public SecKey getSec_key() {
		return sec_key;
	}

	public long getEnc_method_used() {
		return enc_method_used;
	}

	/**
	 * @return 设备支持的加密算法
	 */
	public long[] getEnc_methods_supported() {
		return enc_methods_supported;
	}

	/**
	 * @return 设备支持的加密方式数目
	 */
	public int getEnc_methods_supported_count() {
		return enc_methods_supported_count;
	}

	public void setEnc_method_used(long enc_method_used) {
		this.enc_method_used = enc_method_used;
	}

	/**
	 * @param enc_methods_supported
	 *            设备支持的加密算法
	 */
	public void setEnc_methods_supported(long[] enc_methods_supported) {
		// Keeps the reference passed in.
		this.enc_methods_supported = enc_methods_supported;
	}

	/**
	 * @param encMethodsSupportedCount
	 *            设备支持的加密方式数目
	 */
	public void setEnc_methods_supported_count(int encMethodsSupportedCount) {
		enc_methods_supported_count = encMethodsSupportedCount;
	}

	public void setSec_key(SecKey sec_key) {
		this.sec_key = sec_key;
	}

	@Override
	public String toString() {
		return "GetSecKeyResponse{" +
				"sec_key=" + sec_key +
				", enc_methods_supported_count=" + enc_methods_supported_count +
				", enc_methods_supported=" + Arrays.toString(enc_methods_supported) +
				", enc_method_used=" + enc_method_used +
				'}';
	}

}
