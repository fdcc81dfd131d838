// Stand-in for the natives of Constant (libfisheye): the fisheye circle radius measured from the
// luminance plane; the shader sources are not given (those natives return null), as the program
// build here compiles no shader text.
package stubs.shadows.galvotra;

import com.galvotra.fisheye.util.Constant;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Constant.class)
public class ShadowFisheyeConstant {

    /** Luminance above this counts as inside the fisheye circle. */
    private static final int BLACK_LEVEL = 24;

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
