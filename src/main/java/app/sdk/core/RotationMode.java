/*
 * Three rotation options, each holding the integer code that setAxisMode sends to the SDK.
 */
package app.sdk.core;

public enum RotationMode {
    RENDER_PPORTRAIT(0), // 正面朝上
    RENDER_CLOCKWISE(1), // 顺时针旋转
    RENDER_ANTI_CLOCKWISE(2); // 逆时针旋转

    private int type;

    RotationMode(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
