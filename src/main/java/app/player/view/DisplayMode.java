package app.player.view;

/**
 * Chooses how fisheye output is shown.
 */
public enum DisplayMode {

    NORMAL,//正常全景
    FOUR_SPLIT,//四分屏
}
