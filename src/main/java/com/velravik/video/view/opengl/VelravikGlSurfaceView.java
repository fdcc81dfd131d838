/*
 * Provides a GLSurfaceView on an OpenGL ES 2.0 context that holds one VideoRenderer, chosen by
 * render mode, and forwards pan, zoom, viewport and orientation calls to it. setShowMode or
 * useNormalRenderer must run before any forwarding method, because renderer starts out null.
 * Fisheye orientation is passed through only in FISHEYE mode. The surface listener is only stored
 * and returned here.
 */
package com.velravik.video.view.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.velravik.sdk.device.constant.DeviceType;

import app.render.view.FisheyeRenderer;
import app.player.view.RenderMode;
import app.video.ui.render.gl.EapilFisheyeGlRenderer;
import app.video.ui.render.gl.FisheyeGlRenderer;
import app.render.gl.GlVideoRenderer;
import app.render.gl.SurfaceListener;
import app.render.gl.VideoRenderer;

public class VelravikGlSurfaceView extends GLSurfaceView {

    private VideoRenderer renderer;
    private SurfaceListener surfaceCallBack;
    private DeviceType deviceType;
    private RenderMode showMode;

    public VelravikGlSurfaceView(Context context) {
        super(context);
        // The client version must be set before setRenderer, which runs later in useNormalRenderer
        // or setShowMode.
        setEGLContextClientVersion(2);
    }

    public VelravikGlSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
    }

    public void pan(float x, float y) {
        // Adds to the renderer's current pan instead of replacing it.
        renderer.addPan(x, y);
    }

    public void zoom(float zoomX, float zoomY) {
        // Passes its values to setPan, which sets an absolute pan and does not zoom.
        renderer.setPan(zoomX, zoomY);
    }

    public void setBounds(float readX, float readY, float baseX, float baseY) {
        // Hands all four values to the renderer's setZoom.
        renderer.setZoom(readX, readY, baseX, baseY);
    }

    public void resetView() {
        // Only requests a redraw and clears no pan or zoom state.
        renderer.requestRender();
    }

    public void useNormalRenderer() {
        renderer = new GlVideoRenderer(this);
        // GLSurfaceView accepts setRenderer only once per view, so only one renderer-setting call
        // can be made on a view.
        setRenderer(renderer);
        // Frames are drawn only after requestRender, and setRenderMode must follow setRenderer.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }


    public void setShowMode(RenderMode showMode) {
        this.showMode = showMode;
        if (showMode == RenderMode.NORMAL) {
            renderer = new GlVideoRenderer(this);
            setRenderer(renderer);
            setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        } else if (showMode == RenderMode.EAPIL_FISHEYE) {
            // This mode attaches the renderer through attachTo instead of setRenderer and sets no
            // render mode here.
            renderer = new EapilFisheyeGlRenderer(this);
            EapilFisheyeGlRenderer eapilFisheyeGlRenderer = (EapilFisheyeGlRenderer) renderer;
            eapilFisheyeGlRenderer.attachTo(this);
        } else if (showMode == RenderMode.FISHEYE) {
            // This mode keeps GLSurfaceView's default continuous rendering. Any other mode leaves
            // the previous renderer in place.
            renderer = new FisheyeGlRenderer(this);
            setRenderer(renderer);
        }

    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
        // Requires a renderer to be chosen already.
        renderer.setDeviceType(deviceType);
    }

    public float getBoundX() {
        return renderer.getPanX();
    }

    public float getBoundY() {
        return renderer.getPanY();
    }

    public void setFishEyeOrientation(FisheyeRenderer.InstallOrientation orientation) {
        if (showMode == RenderMode.FISHEYE) {
            renderer.setStreamInfo(orientation);
        }
    }

    public FisheyeRenderer.InstallOrientation getFishEyeOrientation() {
        if (showMode == RenderMode.FISHEYE) {
            return renderer.getStreamInfo();
        }
        // Modes other than FISHEYE report DOME_HORIZONTAL.
        return FisheyeRenderer.InstallOrientation.DOME_HORIZONTAL;
    }

    public void setSurfaceCallBack(SurfaceListener surfaceCallBack) {
        this.surfaceCallBack = surfaceCallBack;
    }

    public int getTransX() {
        return renderer.getViewportX();
    }

    public int getTransY() {
        return renderer.getViewportY();
    }

    public SurfaceListener getSurfaceCallBack() {
        return surfaceCallBack;
    }

    public VideoRenderer getRenderer() {
        return renderer;
    }

    public RenderMode getShowMode() {
        return showMode;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }
}
