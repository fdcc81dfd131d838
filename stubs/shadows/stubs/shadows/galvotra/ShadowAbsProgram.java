// Stand-in for AbsProgram's natives (libfisheye): building a program gives a GLES20 program handle
// without compiling shader text, and handles are looked up by name.
package stubs.shadows.galvotra;

import com.galvotra.fisheye.program.AbsProgram;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AbsProgram.class)
public class ShadowAbsProgram {

    @Implementation
    protected int nativeBuildProgram(String vsh, String fsh, boolean useAgl) {
        return FisheyeGl.buildProgram();
    }

    @Implementation
    protected int nativeBuildProgramEncrypt(byte[] vsh, byte[] fsh) {
        return FisheyeGl.buildProgram();
    }

    @Implementation
    protected int nativeFindHandle(int programHandle, String name, int handleKind) {
        return FisheyeGl.findHandle(programHandle, name, handleKind);
    }
}
