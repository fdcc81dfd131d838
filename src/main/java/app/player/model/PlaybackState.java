package app.player.model;

/**
 * To represent the state of the player
 * 
 */
public enum PlaybackState {
	IDLE,
	PREPARED,
	BUFFERING, PLAYING, PAUSED_BY_USER, PAUSED, STOPPED, COMPLETE, ERROR;
}
