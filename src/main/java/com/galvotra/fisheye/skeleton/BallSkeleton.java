/*
 * Builds a mesh natively from the frame size and copies its vertices, texture coordinates, indices
 * and handle into inherited fields. setFrameSize must supply positive sizes before the
 * synchronized build().
 */
package com.galvotra.fisheye.skeleton;

import com.galvotra.fisheye.object.ModelData;

import fisheye.log.Log;
import fisheye.model.Skeleton;

/**
 * 继承{@link Skeleton}的类，用于生产骨骼。{@link #build()}是同步方法。
 */
public class BallSkeleton extends Skeleton {
    private int frameWidth;
    private int frameHeight;

    @Override
    public synchronized boolean build() {
        // Unset sizes are still 0, so calling build() before setFrameSize logs a message and
        // returns false. Any earlier mesh fields stay untouched.
        if (frameWidth <= 0 || frameHeight <= 0) {
            Log.log(this.getClass().getName() + " buildSkeleton with frameWidth <= 0 || frameHeight <= 0");
            return false;
        }
        ModelData modelData = nativeBuildSkeleton(frameWidth, frameHeight);
        vertices = modelData.getVertices();
        texCoords = modelData.getTexCoords();
        indices = modelData.getIndices();
        handle = modelData.getHandle();
        return true;
    }

    public void setFrameSize(int frameWidth, int frameHeight) {
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }

    private native ModelData nativeBuildSkeleton(int frameWidth, int frameHeight);
}
