/*
 * Holds the audio-start reply: four optional parameters (codec, sample rate, sample bit depth and
 * track), each paired with a has_* flag. The int fields default to 0, so the flag is the only way
 * to tell an absent value from a real zero.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 *
 * <p>
 * 结构体如下：StartAudio_resp
{
	optional has_audio_codec audio_codec;//表示codc类型，0-adpcm,1-amr,3-pcm_raw,18-g711
	optional has_sample_rate sample_rate; // 音频采样率
	optional has_sample_bit sample_bit；// 采用精度
	optional has_track track；//单双声道
}
 * </p>
 *
 *
 */
public class StartAudioResponse extends BaseCmdResponse{
	/**
	 * Must be checked before audio_codec, because the header lists 0 as adpcm: a codec of 0 with
	 * this flag false means the field was not sent.
	 */
	public boolean has_audio_codec;
	public int audio_codec;
	/**
	 * Same pairing for sample_rate; a rate of 0 with the flag false means it was not sent.
	 */
	public boolean has_sample_rate;
	public int sample_rate;
	public boolean has_sample_bit;
	public int sample_bit;
	public boolean has_track;
	public int track;
	
	public int getAudio_codec() {
		return audio_codec;
	}
	public int getSample_bit() {
		return sample_bit;
	}
	public int getSample_rate() {
		return sample_rate;
	}
	public int getTrack() {
		return track;
	}
	public boolean isHas_audio_codec() {
		return has_audio_codec;
	}
	public boolean isHas_sample_bit() {
		return has_sample_bit;
	}
	public boolean isHas_sample_rate() {
		return has_sample_rate;
	}
	public boolean isHas_track() {
		return has_track;
	}
	public void setAudio_codec(int audio_codec) {
		this.audio_codec = audio_codec;
	}
	public void setHas_audio_codec(boolean has_audio_codec) {
		this.has_audio_codec = has_audio_codec;
	}
	public void setHas_sample_bit(boolean has_sample_bit) {
		this.has_sample_bit = has_sample_bit;
	}
	public void setHas_sample_rate(boolean has_sample_rate) {
		this.has_sample_rate = has_sample_rate;
	}
	public void setHas_track(boolean has_track) {
		this.has_track = has_track;
	}
	public void setSample_bit(int sample_bit) {
		this.sample_bit = sample_bit;
	}

	public void setSample_rate(int sample_rate) {
		this.sample_rate = sample_rate;
	}

	public void setTrack(int track) {
		this.track = track;
	}

	@Override
	public String toString() {
		// Prints each flag just before its value so absent fields read as false followed by 0.
		return "StartAudioResponse{" +
				"has_audio_codec=" + has_audio_codec +
				", audio_codec=" + audio_codec +
				", has_sample_rate=" + has_sample_rate +
				", sample_rate=" + sample_rate +
				", has_sample_bit=" + has_sample_bit +
				", sample_bit=" + sample_bit +
				", has_track=" + has_track +
				", track=" + track +
				'}';
	}
}
