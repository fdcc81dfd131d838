/*
 * Builds a mesh natively from a radius and the frame size, then copies its indices, vertices,
 * texture coordinates and handle into inherited fields. setParameters must supply positive values
 * first; otherwise build() logs a message and returns false.
 */
package com.galvotra.fisheye.skeleton;

import com.galvotra.fisheye.object.ModelData;

import fisheye.log.Log;
import fisheye.model.Skeleton;

public class DomeSkeleton extends Skeleton {
    private int radius;
    private int frameWidth;
    private int frameHeight;

    @Override
    public boolean build() {
        // Any of the three values still 0 from construction fails here, before the lock is taken.
        if (radius <= 0 || frameWidth <= 0 || frameHeight <= 0) {
            Log.log(getClass().getSimpleName() + " build skeleton failed because parameters not set!");
            return false;
        }
        synchronized (this) {
            // The field-of-view argument is fixed at 90 whatever parameters were set.
            ModelData modelData = nativeBuildSkeleton(90.0F, radius, frameWidth, frameHeight);
            indices = modelData.getIndices();
            vertices = modelData.getVertices();
            texCoords = modelData.getTexCoords();
            handle = modelData.getHandle();
        }
        return true;
    }

    /**
     * 目前先用此方法设置参数
     * @param frameWidth 帧的宽度
     * @param frameHeight 帧的高度
     * @param radius 半径
     */
    public void setParameters(int frameWidth, int frameHeight, int radius) {
        this.radius = radius;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }

    /**
     *
     * @param fov 视野
     * @param radius 半径
     * @param frameWidth 帧宽度
     * @param frameHeight 帧高度
     */
    private native ModelData nativeBuildSkeleton(float fov, int radius, int frameWidth, int frameHeight);

    public void reset() {

    }

}
