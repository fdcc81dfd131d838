package stubs.shadows.galvotra;

import com.galvotra.fisheye.program.AbsProgram;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for AbsProgram's natives (libfisheye): builds the program from the shader bytes with
 * GLES20 and looks handles up by name.
 */
@Implements(AbsProgram.class)
public class ShadowAbsProgram {

    @Implementation
    protected int nativeBuildProgram(String vsh, String fsh, boolean useAgl) {
        return FisheyeGl.buildProgram(vsh, fsh);
    }

    @Implementation
    protected int nativeBuildProgramEncrypt(byte[] vsh, byte[] fsh) {
        return FisheyeGl.buildProgram(new String(vsh, StandardCharsets.UTF_8),
                new String(fsh, StandardCharsets.UTF_8));
    }

    @Implementation
    protected int nativeFindHandle(int programHandle, String name, int handleKind) {
        return FisheyeGl.findHandle(programHandle, name, handleKind);
    }
}
