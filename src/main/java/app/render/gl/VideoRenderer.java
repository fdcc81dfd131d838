/*
 * Declares a video renderer that is also a GLSurfaceView.Renderer, so the GL thread calls its
 * surface and draw callbacks while other threads feed frames and adjust the view. It groups frame
 * input, sizing, pan and zoom, snapshots, pausing and stopping, and stream settings.
 */
package app.render.gl;

import android.opengl.GLSurfaceView;
import android.view.Surface;

import app.render.view.FisheyeRenderer.CameraType;
import app.render.view.FisheyeRenderer.Config;
import app.render.view.FisheyeRenderer.DataSourceType;
import app.render.view.FisheyeRenderer.InstallOrientation;
import app.capture.ScreenshotHelper;
import app.player.view.RenderMode;

import com.velravik.sdk.device.constant.DeviceType;

import java.nio.ByteBuffer;

public interface VideoRenderer extends GLSurfaceView.Renderer {
    void setRotation(int rotation);

    void setStreamInfo(InstallOrientation info);

    void setCameraHandle(DataSourceType index, String handle);

    void bindStream(DataSourceType index, Config config);

    /**
     * Takes one buffer holding a whole frame, while feedYuv takes each plane separately with its
     * row stride.
     */
    void pushFrame(ByteBuffer byteBuffer, int width, int height);

    String getDeviceUid();

    InstallOrientation getStreamInfo();

    void release();

    void setPan(float x, float y);

    float getPanY();

    int getRotation();

    void startSnapshot(String path, boolean isPicture, boolean forCloudAlbum);

    float getPanX();

    int getViewportY();

    int getViewportX();

    void addPan(float x, float y);

    void requestRender();

    Surface getSurface();

    void configureSize(int width, int height);

    void setZoom(float pivotX, float pivotY, float scaleX, float scaleY);

    void setCameraType(CameraType type);

    void setSnapshotListener(ScreenshotHelper.PathCallback listener);

    void setDeviceType(DeviceType type);

    /**
     * rst is the release flag; GlVideoRenderer acts only when it is true.
     */
    void stopRendering(boolean rst);

    void resetState(boolean paused);

    void setPaused(boolean paused);

    void feedYuv(byte[] y, byte[] u, byte[] v, int yStride, int uStride, int width, int height);

    void setDrawParams(RenderMode mode);
}
