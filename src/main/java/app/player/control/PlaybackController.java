/*
 * Plain holder for a player's current and previous screen mode, its playback state and the Context
 * it was built with. Setting the current mode does not touch the previous one, because each field
 * is written only through its own setter.
 */
package app.player.control;

import android.content.Context;

import app.player.model.ControlFeature;
import app.player.model.PlaybackState;

public class PlaybackController {

	/**
	 * All three state fields stay null until their setters are called.
	 */
	private ControlFeature screenMode;
	private ControlFeature prevScreenMode;
	private PlaybackState playState;
	private Context context;

	public PlaybackController(Context ctx) {
		this.context = ctx;
	}

	public Context getContext() {
		return context;
	}

	public ControlFeature getScreenMode() {
		return screenMode;
	}

	public ControlFeature getPrevScreenMode() {
		return prevScreenMode;
	}

	public PlaybackState getPlayState() {
		return playState;
	}

	public void setScreenMode(ControlFeature controlFeature) {
		screenMode = controlFeature;
	}

	public void setPrevScreenMode(ControlFeature controlFeature) {
		prevScreenMode = controlFeature;
	}

	public void setPlayState(PlaybackState playback_state) {
		playState = playback_state;
	}
}
