/*
 * Callbacks for a screen being reset or changing its integer mode.
 */
package touch;

public interface ScreenListener {

    void onReset();
    void onModeChange(int mode);
}
