/*
 * Names the full screen and its four quadrants.
 */
package split;

public enum ScreenRegion {
    FULL,
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT
}
