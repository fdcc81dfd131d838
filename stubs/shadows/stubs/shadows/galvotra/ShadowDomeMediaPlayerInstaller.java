// Stand-in for DomeMediaPlayerInstaller's natives (libfisheye): the dome draw sampling the
// player's external texture.
package stubs.shadows.galvotra;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.galvotra.fisheye.install.DomeMediaPlayerInstaller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(DomeMediaPlayerInstaller.class)
public class ShadowDomeMediaPlayerInstaller {

    @Implementation
    protected void nativeRender(long skeletonHandle, int programHandle, int surfaceTextureHandle, int uMVPMatrixHandle,
                                float[] mMVPMatrix, int aPositionHandle, float[] aPositions, int aTextCoorHandle,
                                float[] aTextCoors, short[] indices) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, surfaceTextureHandle);
        FisheyeGl.drawYuv(programHandle, uMVPMatrixHandle, mMVPMatrix, aPositionHandle, aPositions,
                aTextCoorHandle, aTextCoors, new int[0], new int[0], indices);
    }

    @Implementation
    protected void nativeDestroy() {
    }
}
