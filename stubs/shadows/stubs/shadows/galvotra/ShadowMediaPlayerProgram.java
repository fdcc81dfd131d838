// Stand-in for MediaPlayerProgram.nativeBindTexture (libfisheye): an external texture for the
// player's SurfaceTexture.
package stubs.shadows.galvotra;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.galvotra.fisheye.program.MediaPlayerProgram;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaPlayerProgram.class)
public class ShadowMediaPlayerProgram extends ShadowAbsProgram {

    @Implementation
    protected int nativeBindTexture() {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, ids[0]);
        return ids[0];
    }
}
