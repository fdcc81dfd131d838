package app.player.view;

/**
 * Picks the frame path and the visible view.
 */
public enum RenderMode {
    NORMAL, // 常规的模式,TextureView
    FISHEYE, // 鱼眼矫正模式
    EAPIL_FISHEYE//鱼眼矫正模式
}
