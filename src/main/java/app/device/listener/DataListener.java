/*
 * Listener that is handed a DisplayMode value through its single method.
 */
package app.device.listener;

import app.player.view.DisplayMode;

public interface DataListener {

    void onData(DisplayMode displayMode);
}
