package stubs.shadows.galvotra;

import com.galvotra.fisheye.util.Constant;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the natives of Constant (libfisheye): shader sources as plain GLSL bytes and the
 * fisheye circle radius measured from the luminance plane.
 */
@Implements(Constant.class)
public class ShadowFisheyeConstant {

    static final String VSH = "attribute vec4 a_position;\n"
            + "attribute vec2 a_texCoord;\n"
            + "uniform mat4 u_mvpMatrix;\n"
            + "varying vec2 v_texCoord;\n"
            + "void main() {\n"
            + "  gl_Position = u_mvpMatrix * a_position;\n"
            + "  v_texCoord = a_texCoord;\n"
            + "}\n";

    static final String FSH_YUV = "precision mediump float;\n"
            + "varying vec2 v_texCoord;\n"
            + "uniform sampler2D u_text_y;\n"
            + "uniform sampler2D u_text_u;\n"
            + "uniform sampler2D u_text_v;\n"
            + "void main() {\n"
            + "  float y = texture2D(u_text_y, v_texCoord).r;\n"
            + "  float u = texture2D(u_text_u, v_texCoord).r - 0.5;\n"
            + "  float v = texture2D(u_text_v, v_texCoord).r - 0.5;\n"
            + "  gl_FragColor = vec4(y + 1.402 * v, y - 0.344 * u - 0.714 * v, y + 1.772 * u, 1.0);\n"
            + "}\n";

    static final String FSH_MP4 = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 v_texCoord;\n"
            + "uniform samplerExternalOES u_image;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(u_image, v_texCoord);\n"
            + "}\n";

    /** Luminance above this counts as inside the fisheye circle. */
    private static final int BLACK_LEVEL = 24;

    @Implementation
    protected static byte[] nativeVsh() {
        return VSH.getBytes(StandardCharsets.UTF_8);
    }

    @Implementation
    protected static byte[] nativeFshYuv() {
        return FSH_YUV.getBytes(StandardCharsets.UTF_8);
    }

    @Implementation
    protected static byte[] nativeFshMp4() {
        return FSH_MP4.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Half the lit span of the middle row of the Y plane; half the shorter side when the row is
     * all dark.
     */
    @Implementation
    protected static int measureRadius(byte[] y, byte[] u, byte[] v, int width, int height) {
        int row = (height / 2) * width;
        int first = -1;
        int last = -1;
        for (int x = 0; x < width && row + x < y.length; x++) {
            if ((y[row + x] & 0xff) > BLACK_LEVEL) {
                if (first < 0) {
                    first = x;
                }
                last = x;
            }
        }
        if (first < 0) {
            return Math.min(width, height) / 2;
        }
        return (last - first + 1) / 2;
    }

    @Implementation
    protected static void nativeFreeCache() {
    }
}
