/*
 * Declares no members; PlaybackController implements it as a type only.
 */
package app.device.session;

public interface PlaybackHost {
}
