// Stand-in for the GL work of the native fisheye library (libfisheye), used by the shadows in this
// package: program handle, texture upload, mesh building and the indexed draw.
package stubs.shadows.galvotra;

import android.opengl.GLES20;

import com.galvotra.fisheye.object.ModelData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

final class FisheyeGl {

    static final int RINGS = 24;
    static final int SEGMENTS = 48;

    private static long nextHandle = 1;

    private FisheyeGl() {
    }

    /** A program handle; no shader text is compiled into it. */
    static int buildProgram() {
        return GLES20.glCreateProgram();
    }

    /** handleKind 0 = uniform, 1 = attribute (AbsProgram.HandleKind). */
    static int findHandle(int program, String name, int handleKind) {
        return handleKind == 0 ? GLES20.glGetUniformLocation(program, name)
                : GLES20.glGetAttribLocation(program, name);
    }

    /** Uploads one luminance plane; a negative id makes a new texture. */
    static int bindPlane(int textureId, int width, int height, byte[] data) {
        if (textureId < 0) {
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            textureId = ids[0];
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0,
                GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(data));
        return textureId;
    }

    /**
     * Sphere cap of the given opening (degrees from the pole), textured from the fisheye circle
     * of radius r centred in a width x height frame.
     */
    static ModelData buildCap(float capDegrees, float radius, int width, int height) {
        ModelData data = new ModelData();
        int n = (RINGS + 1) * (SEGMENTS + 1);
        data.vertices = new float[n * 3];
        data.texCoords = new float[n * 2];
        int v = 0;
        int t = 0;
        for (int ring = 0; ring <= RINGS; ring++) {
            double theta = Math.toRadians(capDegrees) * ring / RINGS;
            for (int seg = 0; seg <= SEGMENTS; seg++) {
                double phi = 2 * Math.PI * seg / SEGMENTS;
                data.vertices[v++] = (float) (Math.sin(theta) * Math.cos(phi));
                data.vertices[v++] = (float) Math.cos(theta);
                data.vertices[v++] = (float) (Math.sin(theta) * Math.sin(phi));
                // Equidistant fisheye: the distance from the centre grows with the angle.
                double d = radius * ring / RINGS;
                data.texCoords[t++] = (float) ((width / 2.0 + d * Math.cos(phi)) / width);
                data.texCoords[t++] = (float) ((height / 2.0 + d * Math.sin(phi)) / height);
            }
        }
        data.indices = new short[RINGS * SEGMENTS * 6];
        int i = 0;
        for (int ring = 0; ring < RINGS; ring++) {
            for (int seg = 0; seg < SEGMENTS; seg++) {
                short a = (short) (ring * (SEGMENTS + 1) + seg);
                short b = (short) (a + SEGMENTS + 1);
                data.indices[i++] = a;
                data.indices[i++] = b;
                data.indices[i++] = (short) (a + 1);
                data.indices[i++] = b;
                data.indices[i++] = (short) (b + 1);
                data.indices[i++] = (short) (a + 1);
            }
        }
        synchronized (FisheyeGl.class) {
            data.handle = nextHandle++;
        }
        return data;
    }

    /** Indexed draw of a YUV-textured mesh. */
    static void drawYuv(int program, int mvpHandle, float[] mvp, int positionHandle, float[] positions,
                        int texCoordHandle, float[] texCoords, int[] textures, int[] samplers,
                        short[] indices) {
        GLES20.glUseProgram(program);
        GLES20.glUniformMatrix4fv(mvpHandle, 1, false, mvp, 0);
        for (int i = 0; i < textures.length; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            GLES20.glUniform1i(samplers[i], i);
        }
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 0, floats(positions));
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, floats(texCoords));
        ShortBuffer ib = ByteBuffer.allocateDirect(indices.length * 2).order(ByteOrder.nativeOrder())
                .asShortBuffer().put(indices);
        ib.position(0);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, indices.length, GLES20.GL_UNSIGNED_SHORT, ib);
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);
    }

    private static FloatBuffer floats(float[] values) {
        FloatBuffer fb = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder())
                .asFloatBuffer().put(values);
        fb.position(0);
        return fb;
    }
}
