/*
 * Base for shader programs whose sources and linking are handled in native code. build() gets the
 * vertex and fragment shader bytes from the subclass and links them natively under the object's
 * lock. Subclasses call it first, then look up their uniform and attribute handles by name against
 * the stored handle.
 */
package com.galvotra.fisheye.program;

import fisheye.error.FisheyeException;

public abstract class AbsProgram {
    /**
     * Stays 0 after a failed link, because build() assigns the result before throwing. It is
     * volatile so other threads see the value build() writes.
     */
    public volatile int programHandle;

    public synchronized native int nativeBuildProgram(String vsh, String fsh, boolean useAgl);
    // 混淆shader
    public synchronized native int nativeBuildProgramEncrypt(byte[] vsh, byte[]fsh);

    public synchronized native int nativeFindHandle(int programHandle, String name, int handleKind);

    public enum HandleKind {
        Uniform(0),
        Attribute(1),
        ;
        private final  int intVal;

        HandleKind(int intVal) {
            this.intVal = intVal;
        }

        public int getIntVal() {
            return intVal;
        }
    }

    public int getProgramHandle() {
        return programHandle;
    }

    public void build() {
        synchronized (this) {
            programHandle = nativeBuildProgramEncrypt(getVertexShader(), getFragmentShader());
            if (programHandle == 0) {
                throw new FisheyeException("nativeBuildProgram failed ");
            }
        }
    }

    public abstract byte[] getFragmentShader();

    public void bindTextures(){

    }

    public abstract byte[] getVertexShader();
}
