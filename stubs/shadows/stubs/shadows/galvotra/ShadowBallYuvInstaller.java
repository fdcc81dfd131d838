// Stand-in for BallYuvInstaller.nativeRender (libfisheye): the YUV draw of the sphere mesh.
package stubs.shadows.galvotra;

import com.galvotra.fisheye.install.BallYuvInstaller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(BallYuvInstaller.class)
public class ShadowBallYuvInstaller {

    @Implementation
    protected void nativeRender(long skeletonHandle, int programHandle, int uMVPMatrixHandle, float[] mMVPMatrix,
                                int aPositionHandle, float[] aPositions, int aTextCoorHandle, float[] aTextCoors,
                                int yTexture, int yUniform, int uTexture, int uUniform, int vTexture, int vUniform,
                                short[] indices) {
        FisheyeGl.drawYuv(programHandle, uMVPMatrixHandle, mMVPMatrix, aPositionHandle, aPositions,
                aTextCoorHandle, aTextCoors, new int[]{yTexture, uTexture, vTexture},
                new int[]{yUniform, uUniform, vUniform}, indices);
    }
}
