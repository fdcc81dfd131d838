package app.common.kit.preview.bean;

import java.io.Serializable;

/**
 * One picture of the viewers: its big-picture url (or file path when local) and the window
 * rectangle of the thumbnail it was opened from, which the zoom animations start and end at.
 */
public class PicBean implements Serializable {
    private String imageBigUrl;
    private boolean localImg;
    private int x;
    private int y;
    private int width;
    private int height;

    public String getImageBigUrl() {
        return imageBigUrl;
    }

    public void setImageBigUrl(String imageBigUrl) {
        this.imageBigUrl = imageBigUrl;
    }

    public boolean isLocalImg() {
        return localImg;
    }

    public void setLocalImg(boolean localImg) {
        this.localImg = localImg;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
