// Stand-in for DomeYuvInstaller's natives (libfisheye): the YUV draw of the dome mesh; the library
// keeps no per-mesh state here, so destroy and rebuild have nothing to free.
package stubs.shadows.galvotra;

import com.galvotra.fisheye.install.DomeYuvInstaller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(DomeYuvInstaller.class)
public class ShadowDomeYuvInstaller {

    @Implementation
    protected void nativeRender(long skeletonHandle, int programHandle, int uMVPMatrixHandle, float[] mMVPMatrix,
                                int aPositionHandle, float[] aPositions, int aTextCoorHandle, float[] aTextCoors,
                                int yTexture, int yUniform, int uTexture, int uUniform, int vTexture, int vUniform,
                                short[] indices) {
        FisheyeGl.drawYuv(programHandle, uMVPMatrixHandle, mMVPMatrix, aPositionHandle, aPositions,
                aTextCoorHandle, aTextCoors, new int[]{yTexture, uTexture, vTexture},
                new int[]{yUniform, uUniform, vUniform}, indices);
    }

    @Implementation
    protected void nativeDestroy() {
    }

    @Implementation
    protected void rebuild(long skeletonHandle) {
    }
}
