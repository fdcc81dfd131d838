/*
 * Shader program for mp4 playback. It links the shared vertex shader with the mp4 fragment shader,
 * then resolves the matrix, position, texture-coordinate and image handles and gets a texture from
 * native code. The renderer reads all of these through the getters.
 */
package com.galvotra.fisheye.program;

import com.galvotra.fisheye.util.Constant;

/**
 * 用于mp4的着色器程序。
 */
public class MediaPlayerProgram extends AbsProgram {
    private int mvpMatrixHandle;
    private int positionHandle;
    private int texCoordHandle;
    private int imageHandle;
    private int textureHandle;

    @Override
    public void build() {
        // Must run first, because each lookup below queries the program handle this call sets. It
        // throws if linking returns zero, so no lookup runs against a failed program.
        super.build();
        mvpMatrixHandle = nativeFindHandle(getProgramHandle(), "u_mvpMatrix", HandleKind.Uniform.getIntVal());
        positionHandle = nativeFindHandle(getProgramHandle(), "a_position", HandleKind.Attribute.getIntVal());
        texCoordHandle = nativeFindHandle(getProgramHandle(), "a_texCoord", HandleKind.Attribute.getIntVal());
        imageHandle = nativeFindHandle(getProgramHandle(), "u_image", HandleKind.Uniform.getIntVal());
        textureHandle = nativeBindTexture();
    }

    private native int nativeBindTexture();

    @Override
    public byte[] getFragmentShader() {
        return Constant.nativeFshMp4();
    }

    @Override
    public byte[] getVertexShader() {
        return Constant.nativeVsh();
    }

    public int getPositionHandle() {
        return positionHandle;
    }

    public int getTexCoordHandle() {
        return texCoordHandle;
    }

    public int getMvpMatrixHandle() {
        return mvpMatrixHandle;
    }

    public int getImageHandle() {
        return imageHandle;
    }

    public int getTextureHandle() {
        return textureHandle;
    }
}
