/*
 * Holds a mesh's vertex positions, texture coordinates, triangle indices and native handle as
 * public fields with plain getters.
 */
package com.galvotra.fisheye.object;

public class ModelData {
    public float[] vertices;
    public float[] texCoords;
    public short[] indices;
    public long handle;

    public long getHandle() {
        return handle;
    }

    public short[] getIndices() {
        return indices;
    }

    public float[] getTexCoords() {
        return texCoords;
    }

    public float[] getVertices() {
        return vertices;
    }
}
