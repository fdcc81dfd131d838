// Stand-in for the Eapil panorama render SDK (com.eapil.lib.EapilRenderSDK, native, not served).
// A plain renderer: hands out render handles, draws nothing, reports nothing ready.
// The app calls most members under the SDK's shortened names, which are kept here as called.
package com.eapil.lib;

import android.content.Context;
import android.opengl.Matrix;

import com.eapil.dao.EapilCenterRange;
import com.eapil.dao.EapilDynamicDetectio;
import com.eapil.dao.EapilPanoramaCoordinate;

public class EapilRenderSDK {
    private static final EapilRenderSDK INSTANCE = new EapilRenderSDK();
    private int lastHandle;

    public static EapilRenderSDK getInstace() {
        return INSTANCE;
    }

    /** Authorisation needs the vendor's server, which is not reachable here: it answers failed. */
    public void initEapilRenderSDK(Context context, String appKey, EapilSDKCallback callback) {
        callback.onAuthFailed();
    }

    private static float[] identity() {
        float[] m = new float[16];
        Matrix.setIdentityM(m, 0);
        return m;
    }

    public void A(int a0, int a1, int a2) { }
    public void A0(int a0, String a1) { }
    public void B(short a0, int a1) { }
    public void B0(int a0, float a1, float a2, float a3) { }
    public void C(int a0) { }
    public void C0(int a0, int a1) { }
    public boolean D(int a0, int a1) { return false; }
    public void D0(int a0, int a1, boolean a2) { }
    public void E(Context a0, int a1) { }
    public void E0(int a0, int a1, float a2, float a3, float a4, float a5) { }
    public void F(int a0) { }
    public void F0(int a0, int a1, int a2) { }
    public EapilPanoramaCoordinate G(int a0, double a1, double a2) { return new EapilPanoramaCoordinate(); }
    public void G0(int a0, boolean a1) { }
    public void H(int a0, boolean a1) { }
    public void H0(int a0, int a1) { }
    public String I(int a0, byte[] a1, int a2, int a3) { return ""; }
    public void I0(int a0, int a1) { }
    public void J(Context a0, int a1) { }
    public void J0(int a0, int a1, boolean a2) { }
    public EapilCenterRange[] K(int a0) { return new EapilCenterRange[0]; }
    public void K0(int a0, float a1, float a2, float a3, float a4, float a5, float a6, float a7) { }
    public float[] L(int a0, float a1, float a2, float a3, float a4) { return identity(); }
    public void L0(int a0, int a1, int a2) { }
    public PlayerMatrixState M(int a0, PlayerMatrixState a1, int a2, int a3) { return a1; }
    public void M0(int a0, float a1, float a2, float a3) { }
    public void N(Context a0, int a1, boolean a2) { }
    public void N0(int a0, byte[] a1, int a2, int a3) { }
    public int O(String a0) { return -1; }
    public void O0(int a0, boolean a1) { }
    public float[] P(int a0) { return identity(); }
    public void P0(int a0, boolean a1) { }
    public void Q(int a0, float a1, float a2, float a3) { }
    public void Q0(int a0, float a1, float a2) { }
    public void R(int a0) { }
    public void R0(int a0, int a1) { }
    public void S(int a0, boolean a1) { }
    public void S0(Context a0, int a1) { }
    public void T(int a0) { }
    public void T0(Context a0, int a1) { }
    public byte[] U(int a0, float[] a1, float a2, float a3) { return new byte[0]; }
    public void U0(Context a0, byte[] a1, int a2, int a3, int a4) { }
    public void V(Context a0, int a1) { }
    public void V0(int a0, int a1, int a2) { }
    public void W() { }
    public void W0(Context a0, byte[] a1, int a2, int a3, int a4) { }
    public void X(String a0) { }
    public void X0(Context a0, int a1) { }
    public boolean Y() { return false; }
    public void Y0(int a0) { }
    public void Z(float a0, float a1, float a2) { }
    public void Z0(int a0, EapilDynamicDetectio[] a1) { }
    public void a0(int a0) { }
    public void a1(Context a0, int a1) { }
    public void b0(int a0, int a1) { }
    public void b1(Context a0, int a1) { }
    public void c0(float a0, float a1, float a2) { }
    public void d0() { }
    public void d1(Context a0, int a1, String a2, String a3) { }
    public void e0(byte[] a0, int a1, int a2) { }
    public void e1(String a0, int a1) { }
    public void f0(byte[] a0, int a1, int a2) { }
    public void g0(int a0) { }
    public void h0(int a0) { }
    public void i0(float a0, float a1, float a2, int a3) { }
    public void j0(Context a0, String a1, int a2, boolean a3) { }
    public void k0(int a0, float a1) { }
    public void l0(int a0) { }
    public void n0(int a0, int a1, float a2, float a3) { }
    public int o(boolean a0) { return ++lastHandle; }
    public void o0(float a0, float a1, float a2, int a3) { }
    public void p(int a0) { }
    public void p0(int a0, int a1, float a2, float a3, float a4) { }
    public void q0(int a0, int a1, boolean a2) { }
    public void r0(int a0, float a1, float a2, float a3) { }
    public void s0(int a0, boolean a1) { }
    public void t0(int a0, float a1) { }
    public void u0(int a0, boolean a1) { }
    public void v(int a0, int a1) { }
    public void v0(int a0, float[] a1) { }
    public void w() { }
    public void w0(int a0, byte[] a1, int a2, int a3) { }
    public void x(byte[] a0, int a1, int a2) { }
    public void x0(int a0, int a1, int a2) { }
    public void y(Context a0, int a1) { }
    public void y0(int a0, PlayerMatrixState a1, int a2, int a3) { }
    public void z(int a0, int a1, int a2) { }
    public void z0(int a0, int a1, float a2) { }
}
