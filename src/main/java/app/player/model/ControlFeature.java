/*
 * Four control options: motion, touch, single screen and dual screen.
 */
package app.player.model;

public enum ControlFeature{
	MOTION, TOUCH, SINGLE_SCREEN, DUAL_SCREEN
}
