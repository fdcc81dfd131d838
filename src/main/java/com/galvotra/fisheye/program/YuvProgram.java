/*
 * Takes YUV frames as three planes, with U and V a quarter the size of Y, on any thread and copies
 * them into reusable buffers. bindTextures later uploads those buffers as three textures on the GL
 * thread. The two paths share the buffers, the size and the released flag under the object's lock,
 * and the volatile dirty flag marks a copied frame that has not been uploaded yet. clear() sets
 * released permanently, drops the buffers and stops both paths.
 */
package com.galvotra.fisheye.program;

import com.galvotra.fisheye.util.Constant;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import fisheye.api.YuvFrameSink;

/**
 * 用于YUV帧的着色器程序。可以调用{@link #clear()}用于清除缓存。
 * 满足{@link #isDirty()}的时候，可调用{@link #bindTextures()}来上传纹理。
 */
public class YuvProgram extends AbsProgram implements YuvFrameSink {

    public int mvpMatrixHandle;
    public int positionHandle;
    public int texCoordHandle;


    public int textYHandle;
    public int textUHandle;
    public int textVHandle;

    public ByteBuffer yBuffer;
    public ByteBuffer uBuffer;
    public ByteBuffer vBuffer;
    private volatile boolean dirty;
    private int width;
    private int height;
    public int yTexture = -1;
    public int uTexture = -1;
    public int vTexture = -1;
    /**
     * 调用{@link #clear()}后为true，之后不再接收新帧，也不再绑定纹理
     */
    private boolean released = false;

    /**
     * Y is sized at width*height and U and V at a quarter of that each; for example, 640x480 gives
     * 307200 and 76800 bytes. Buffers are replaced only when too small, so a smaller frame reuses
     * larger ones. The only caller holds the lock. An input array longer than its buffer makes put
     * throw BufferOverflowException.
     */
    private void fillBuffers(byte[] y, byte[] u, byte[] v, int width, int height) {
        // 首次分配
        if (yBuffer == null || uBuffer == null || vBuffer == null) {
            yBuffer = ByteBuffer.allocate(width * height).order(ByteOrder.nativeOrder());
            uBuffer = ByteBuffer.allocate(width * height / 4).order(ByteOrder.nativeOrder());
            vBuffer = ByteBuffer.allocate(width * height / 4).order(ByteOrder.nativeOrder());
        }
        // 复用或重新分配
        if (yBuffer.capacity() < width * height || uBuffer.capacity() < width * height / 4 || vBuffer.capacity() < width * height / 4) {
            yBuffer.clear();
            uBuffer.clear();
            vBuffer.clear();
            yBuffer = ByteBuffer.allocate(width * height).order(ByteOrder.nativeOrder());
            uBuffer = ByteBuffer.allocate(width * height / 4).order(ByteOrder.nativeOrder());
            vBuffer = ByteBuffer.allocate(width * height / 4).order(ByteOrder.nativeOrder());
        }
        yBuffer.clear();
        uBuffer.clear();
        vBuffer.clear();
        // Rewinding to 0 leaves each buffer readable from the start. The upload reads array(),
        // which these heap buffers back.
        yBuffer.put(y).position(0);
        uBuffer.put(u).position(0);
        vBuffer.put(v).position(0);
    }

    @Override
    public void build() {
        super.build();
        mvpMatrixHandle = nativeFindHandle(getProgramHandle(), "u_mvpMatrix", HandleKind.Uniform.getIntVal());
        textYHandle = nativeFindHandle(getProgramHandle(), "u_text_y", HandleKind.Uniform.getIntVal());
        textUHandle = nativeFindHandle(getProgramHandle(), "u_text_u", HandleKind.Uniform.getIntVal());
        textVHandle = nativeFindHandle(getProgramHandle(), "u_text_v", HandleKind.Uniform.getIntVal());
        positionHandle = nativeFindHandle(getProgramHandle(), "a_position", HandleKind.Attribute.getIntVal());
        texCoordHandle = nativeFindHandle(getProgramHandle(), "a_texCoord", HandleKind.Attribute.getIntVal());
    }

    @Override
    public byte[] getFragmentShader() {
        return Constant.nativeFshYuv();
    }

    @Override
    public void clear() {
        synchronized (this) {
            // Set before the buffers are dropped, so a later updateYuvFrame or bindTextures checks
            // it under the same lock and skips instead of touching null buffers.
            released = true;
            if (uBuffer != null) {
                uBuffer.clear();
                uBuffer=null;
            }
            if (vBuffer != null) {
                vBuffer.clear();
                vBuffer=null;
            }
            if (yBuffer != null) {
                yBuffer.clear();
                yBuffer=null;
            }
            System.gc();
        }
    }

    /**
     * 只能在opengl线程中调用此方法
     */
    @Override
    public void bindTextures() {
        // Read outside the lock because dirty is volatile. The lock then guards the size and the
        // buffers against a concurrent updateYuvFrame.
        if (dirty) {
            synchronized (this) {
                if (!released) {
                    // Each call passes the previous texture id, starting at -1, and the returned
                    // id is kept for the next upload. U and V go at half width and height, for
                    // example 320x240 for a 640x480 frame.
                    yTexture = bindTexture(yTexture, width, height, yBuffer.array());
                    uTexture = bindTexture(uTexture, width / 2, height / 2, uBuffer.array());
                    vTexture = bindTexture(vTexture, width / 2, height / 2, vBuffer.array());
                }
            }
            // Also cleared when released, so a frame copied before clear() is never uploaded.
            dirty = false;
        }
    }

    @Override
    public byte[] getVertexShader() {
        return Constant.nativeVsh();
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public int getPositionHandle() {
        return positionHandle;
    }

    @Override
    public void updateYuvFrame(byte[] y, byte[] u, byte[] v, int width, int height) {
        // A frame with a non-positive size is ignored without taking the lock.
        if (width <= 0 || height <= 0) {
            return;
        }
        synchronized (this) {
            if (!released) {
                this.width = width;
                this.height = height;
                fillBuffers(y, u, v, width, height);
                // Set only after the copy finishes, so bindTextures sees dirty only once a whole
                // frame is in the buffers.
                dirty = true;
            }
        }
    }

    public int getTexCoordHandle() {
        return texCoordHandle;
    }

    public int getMvpMatrixHandle() {
        return mvpMatrixHandle;
    }

    public int getTextUHandle() {
        return textUHandle;
    }

    public int getTextVHandle() {
        return textVHandle;
    }

    public int getTextYHandle() {
        return textYHandle;
    }

    public ByteBuffer getUBuffer() {
        return uBuffer;
    }

    public ByteBuffer getVBuffer() {
        return vBuffer;
    }

    public ByteBuffer getYBuffer() {
        return yBuffer;
    }

    public int getUTexture() {
        return uTexture;
    }

    public int getVTexture() {
        return vTexture;
    }

    public int getYTexture() {
        return yTexture;
    }

    public boolean isDirty() {
        return dirty;
    }

    /**
     * Native upload that receives the current texture id and returns the id to store.
     */
    public native int bindTexture(int textid, int width, int height, byte[] buffer);
}
