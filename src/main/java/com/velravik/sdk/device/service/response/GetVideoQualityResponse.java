package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 *
 * <pre>
 * File descrpition: 获取视频质量
 *
 * 结构体如下：GetVideoQuality_resp {
	required	int	video_quality;
}
 * </pre>
 *
 *
 */
public class GetVideoQualityResponse extends BaseCmdResponse {
	/**
	 * The value will be int, and range from 0-4 , each value represents a
	 * state, which match with QualityState.java
	 */
	public int video_quality;

	/**
	 * Expected range 0 to 4; nothing here validates the value.
	 */
	public int getVideo_quality() {
		return video_quality;
	}

	public void setVideo_quality(int video_quality) {
		this.video_quality = video_quality;
	}

	@Override
	public String toString() {
		return "GetVideoQualityResponse{" +
				"video_quality=" + video_quality +
				'}';
	}

}
