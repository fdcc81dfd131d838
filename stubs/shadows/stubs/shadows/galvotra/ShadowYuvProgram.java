// Stand-in for YuvProgram.bindTexture (libfisheye): uploads one plane as a luminance texture.
package stubs.shadows.galvotra;

import com.galvotra.fisheye.program.YuvProgram;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(YuvProgram.class)
public class ShadowYuvProgram extends ShadowAbsProgram {

    @Implementation
    protected int bindTexture(int textid, int width, int height, byte[] buffer) {
        return FisheyeGl.bindPlane(textid, width, height, buffer);
    }
}
