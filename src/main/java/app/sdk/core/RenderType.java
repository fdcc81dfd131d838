/*
 * Lists render layouts, each with a fixed numeric code that getType returns.
 */
package app.sdk.core;

public enum RenderType {
    RENDERBALL(0),
    RENDERSMALLPLANET(1),
    RENDERWIDESCREEN(2),
    RENDERVR(3),
    RENDERBALLTWOSCREEN(5),
    RENDERBALLFOURSCREEN(6),
    RENDERBALLTHREESCREEN(7),
    RENDERBALLCYLINDER(8),
    RENDERBALLMIXTHREESCREEN(9);

    /**
     * No constant uses 4, so RENDERBALLCYLINDER has ordinal 7 but code 8.
     */
    private int type;

    RenderType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
