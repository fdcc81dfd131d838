/*
 * Process-wide holder of one AudioManager and one focus listener, used to request and give up
 * transient audio focus on the music stream. init must run before requestFocus, because
 * requestFocus uses audioManager whenever a listener is set.
 */
package com.solvodor.audio;

import android.content.Context;
import android.media.AudioManager;

public class AudioFocusManager {
	public static final String TAG = "PlayerManager";
	private AudioManager audioManager;
	private Context context;
	private AudioManager.OnAudioFocusChangeListener focusListener;

	private AudioFocusManager() {
	}

	public static class InstanceHolder {
		/**
		 * Created when InstanceHolder is first loaded, which happens on the first getInstance
		 * call.
		 */
		private static AudioFocusManager instance = new AudioFocusManager();

		private InstanceHolder() {
		}

		public static AudioFocusManager getInstance() {
			return instance;
		}
	}

	private void initAudioManager() {
		this.audioManager = ((AudioManager) this.context
				.getSystemService("audio"));
	}

	public void init(Context context,
			AudioManager.OnAudioFocusChangeListener listener) {
		this.context = context;
		this.focusListener = listener;
		initAudioManager();
	}

	public AudioManager getAudioManager() {
		return this.audioManager;
	}

	public static AudioFocusManager getInstance() {
		return InstanceHolder.getInstance();
	}

	public int requestFocus() {
		// Without a listener it returns 0, the value of AUDIOFOCUS_REQUEST_FAILED.
		if (this.focusListener == null)
			return 0;
		return this.audioManager.requestAudioFocus(this.focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
	}

	public void abandonFocus() {
		if ((this.audioManager != null) && (this.focusListener != null))
			this.audioManager.abandonAudioFocus(this.focusListener);
	}
}
