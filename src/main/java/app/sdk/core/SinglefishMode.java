/*
 * Lists single-fisheye display modes, each with a fixed integer code that getType returns for
 * passing to the native renderer.
 */
package app.sdk.core;

public enum SinglefishMode {
	
	/**
	 * Codes run 0 to 9 in declaration order; the renderer receives getType, not ordinal.
	 */
	SINGLEFISH_BALL_MODE         (0),
	SINGLEFISH_ONE_TO_ONE_MODE   (1),
	SINGLEFISH_FOUR_TO_ONE_MODE  (2),
	SINGLEFISH_FOURSCREEN_MODE   (3),
	SINGLEFISH_FOURSCREEN_H_MODE (4),
	SINGLEFISH_SMALLPLANET_MODE  (5),
	SINGLEFISH_MIX_MODE          (6),
	SINGLEFISH_BOWL_MODE		 (7),
	SINGLEFISH_MIX_SIXSCREEN_MODE(8),
	SINGLEFISH_MIX_THREESCREEN_MODE (9);
	
	private int type;
	
	private SinglefishMode(int type) {
		
		this.type = type;
	}
	
	public int getType() {
	
		return type;
	}
}
