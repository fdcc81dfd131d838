package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 *
 * 结构体如下：StartTalkBack_resp{ 
	optional	string	audio_codec;	
}
 *
 *
 */
public class StartTalkBackResponse extends BaseCmdResponse {

	/**
	 * Here we use DataCode to replace String audio_codec.
	 */
	public DataCode audio_codec;

	/**
	 * @return 表示codc类型，如"adpcm","amr","pcm_raw". 必须小写.
	 */
	public DataCode getAudio_codec() {
		// Held as a DataCode rather than the struct's string form.
		return audio_codec;
	}

	/**
	 * @param audioCodec
	 *            表示codc类型，如"adpcm","amr","pcm_raw". 必须小写.
	 */
	public void setAudio_codec(DataCode audioCodec) {
		audio_codec = audioCodec;
	}

	@Override
	public String toString() {
		return "StartTalkBackResponse{" +
				"audio_codec=" + audio_codec +
				'}';
	}

}
