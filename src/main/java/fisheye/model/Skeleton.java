package fisheye.model;

/**
 * Mesh of a fisheye projection: vertices, texture coordinates and indices, plus the native handle
 * of the built model. Subclasses fill the fields in build().
 */
public abstract class Skeleton {
    protected float[] vertices;
    protected float[] texCoords;
    protected short[] indices;
    protected long handle;

    /**
     * Returns false when the parameters needed for the mesh are not set.
     */
    public abstract boolean build();

    public float[] getVertices() {
        return vertices;
    }

    public float[] getTexCoords() {
        return texCoords;
    }

    public short[] getIndices() {
        return indices;
    }

    public long getHandle() {
        return handle;
    }
}
