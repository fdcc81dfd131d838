package app.render.gl;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws one I420 frame (Y, U, V planes) as a textured quad with a YUV to RGB shader. Every method
 * runs on the GL thread.
 */
public class GlDrawer {

    /** Full-view quad as a triangle strip (x, y pairs). */
    public static final float[] DEFAULT_VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};

    private static final float[] TEX_COORDS = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};

    private static final String VERTEX_SHADER =
            "uniform float uScale;\n"
                    + "attribute vec4 aPosition;\n"
                    + "attribute vec2 aTexCoord;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "void main() {\n"
                    + "  gl_Position = vec4(aPosition.xy * uScale, aPosition.zw);\n"
                    + "  vTexCoord = aTexCoord;\n"
                    + "}\n";
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "uniform sampler2D tY;\n"
                    + "uniform sampler2D tU;\n"
                    + "uniform sampler2D tV;\n"
                    + "void main() {\n"
                    + "  float y = 1.164 * (texture2D(tY, vTexCoord).r - 0.0625);\n"
                    + "  float u = texture2D(tU, vTexCoord).r - 0.5;\n"
                    + "  float v = texture2D(tV, vTexCoord).r - 0.5;\n"
                    + "  gl_FragColor = vec4(y + 1.596 * v, y - 0.391 * u - 0.813 * v, y + 2.018 * u, 1.0);\n"
                    + "}\n";

    /** First texture unit used; Y, U and V take this one and the two after it. */
    private final int textureUnit;
    private final int[] textures = new int[3];
    private int program;
    private boolean initialized;
    private float scale = 1f;
    private int viewWidth, viewHeight;
    private FloatBuffer vertexBuffer = floatBuffer(DEFAULT_VERTICES);
    private final FloatBuffer texBuffer = floatBuffer(TEX_COORDS);

    public GlDrawer(int textureUnit) {
        this.textureUnit = textureUnit;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Builds the shader program and the three plane textures. */
    public void initialize() {
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        GLES20.glGenTextures(3, textures, 0);
        for (int texture : textures) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
        initialized = true;
    }

    /** Zoom of the quad around the view centre; 1 fills the vertices as set. */
    public void setScale(float scale) {
        this.scale = scale;
    }

    /** Quad corners as a triangle strip, e.g. wider than the view to keep the aspect ratio. */
    public void setVertices(float[] vertices) {
        vertexBuffer = floatBuffer(vertices);
    }

    public void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    /** Uploads the planes of a width x height I420 frame (U and V at half size). */
    public void updateYuv(ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height) {
        GLES20.glUseProgram(program);
        upload(0, "tY", y, width, height);
        upload(1, "tU", u, width / 2, height / 2);
        upload(2, "tV", v, width / 2, height / 2);
    }

    /** Draws the last uploaded frame. */
    public void draw() {
        GLES20.glUseProgram(program);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uScale"), scale);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, texBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
    }

    private void upload(int plane, String sampler, ByteBuffer data, int width, int height) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureUnit + plane);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[plane]);
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0,
                GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, data);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, sampler), textureUnit + plane);
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
