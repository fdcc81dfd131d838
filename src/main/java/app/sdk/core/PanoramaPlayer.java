/*
 * Plays panoramic video by wiring a VideoPlayer, a PlaybackController and a PanoramaRenderer to
 * one GLSurfaceView. Each constructor sets up the view and renderer and picks a data source by
 * whether it starts with "http". It then resets the controller to DUAL_SCREEN, MOTION and IDLE and
 * calls prepare; playUri and playPath repeat that reset to switch sources later. Decoded frames
 * reach the view through FrameListener, which asks it to render. Most public methods forward one
 * call to the renderer and do nothing, or return null or false, while it is null. The Uri
 * constructor also starts a timer that re-prepares a completed URI source, and release stops it.
 */
package app.sdk.core;

import android.content.Context;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;

import app.sdk.media.control.PlaybackController;
import app.sdk.media.model.ControlFeature;
import app.sdk.media.model.PlaybackState;

import com.eapil.dao.EapilCenterRange;
import com.eapil.dao.EapilDynamicDetectio;
import com.eapil.dao.EapilPanoramaCoordinate;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.ReentrantLock;

public class PanoramaPlayer {
    /**
     * Created during setup and handed to the view as both its EGL context factory and its
     * renderer; nearly every public method forwards to it.
     */
    private PanoramaRenderer renderer;
    /**
     * Held by reloadSource, playUri and playPath so a timer-driven reload and a caller's source
     * switch never change the player and controller at the same time.
     */
    private ReentrantLock lock = new ReentrantLock();
    public static final String TAG = "k.e.a.n";
    private GLSurfaceView glView;
    private PlaybackController controller;
    private VideoPlayer player;
    /**
     * Last Uri given to the Uri constructor or playUri; this is the source reloadSource prepares
     * again.
     */
    private Uri uri;
    /**
     * Boxed flag for whether the current source came from a Uri; reloadSource acts only when it is
     * true, and playPath clears it so a completed path source is not replaced by the old uri.
     */
    private Boolean uriMode;
    /**
     * One background timer per player; only setupUriSource schedules a task on it, and release
     * cancels it.
     */
    private Timer timer = new Timer();

    /**
     * Pauses the view's GL thread first, then pauses the player only when the controller reports
     * PLAYING; a released (null) player is skipped.
     */
    public void pauseView() {
        glView.onPause();
        if (player != null && controller.getState() == PlaybackState.PLAYING) {
            player.pause();
        }
    }

    /**
     * Counterpart of pauseView: resumes the GL thread, then calls resumeIfPrepared only when the
     * controller reports PAUSED.
     */
    public void resumeView() {
        glView.onResume();
        if (player != null && controller.getState() == PlaybackState.PAUSED) {
            player.resumeIfPrepared();
        }
    }

    /**
     * Passes the bytes from startIndex for length bytes to renderer.writeBuffer; ignored while
     * renderer is null.
     */
    public void feedFrame(byte data[], int startIndex, int length) {
        if (this.renderer != null) {
            this.renderer.writeBuffer(data, startIndex, length);
        }
    }

    /**
     * Sends the type's numeric code rather than the enum, so RENDERBALLTWOSCREEN sends 5; a null
     * type is ignored.
     */
    public void setTypeEnabled(RenderType type, boolean enabled) {
        if (this.renderer != null && type != null) {
            this.renderer.setFeatureEnabled(type.getType(), enabled);
        }
    }

    /**
     * mp4Path becomes the player's data source and jsonPath goes to setSourceName, which forwards
     * it to renderer.setTexturePath.
     */
    public PanoramaPlayer(Context context, String mp4Path, String jsonPath, GLSurfaceView surfaceView) {
        glView = surfaceView;
        initFromString(context, mp4Path, jsonPath);
        uriMode = false;
    }

    /**
     * Plays uri with sourceName as its label; unlike the path constructor, this route also
     * schedules the 3-second reload timer.
     */
    public PanoramaPlayer(Context context, String sourceName, Uri uri, GLSurfaceView surfaceView) {
        glView = surfaceView;
        initFromUri(context, uri, sourceName);
        uriMode = true;
        this.uri = uri;
    }

    private void initFromUri(Context context, Uri uri, String sourceName) {
        setupUriSource(context, uri, sourceName);
    }

    private void initFromString(Context context, String configPath, String dataPath) {
        setupStringSource(context, configPath, dataPath);
    }

    private void setupUriSource(Context context, Uri source, String label) {
        // GLSurfaceView needs the client version and context factory before setRenderer, and
        // setRenderMode only works once a renderer is set, so this order must hold.
        glView.setEGLContextClientVersion(2);
        controller = new PlaybackController(context);
        player = new VideoPlayer();
        player.setStateHolder(controller);
        if (source.toString().startsWith("http")){
            player.setDataSourcePath(source.toString());
        } else {
            player.setDataSourceUri(source);
        }
        // Each frame the player reports triggers a render request on the view.
        player.setRenderer(new FrameListener() {
            @Override
            public void onFrameAvailable() {
                glView.requestRender();
            }
        });
        // The renderer is built and started with start5 before setSourceName, since setSourceName
        // does nothing while renderer is null.
        renderer = new PanoramaRenderer(context, player);
        renderer.start5();
        setSourceName(label);
        glView.setEGLContextFactory(renderer);
        glView.setRenderer(renderer);
        glView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        // setPreserveEGLContextOnPause exists from API 11; it asks the view to keep its EGL
        // context across onPause.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            glView.setPreserveEGLContextOnPause(true);
        }
        // Controller is set to dual screen, motion control and IDLE before prepare; playUri,
        // playPath and reloadSource repeat this exact sequence.
        controller.setDisplayMode(ControlFeature.DUAL_SCREEN);
        controller.setInteractiveMode(ControlFeature.MOTION);
        controller.setState(PlaybackState.IDLE);
        player.prepare();
        // Every 3 seconds, restart a URI source whose playback has completed.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                reloadSource();
            }
        };
        // First run comes 3000 ms after scheduling, then every 3000 ms, on the timer's own thread
        // rather than the UI thread.
        timer.schedule(timerTask, 3000, 3000);
    }

    private void setupStringSource(Context context, String configPath, String dataPath) {
        glView.setEGLContextClientVersion(2);
        controller = new PlaybackController(context);
        player = new VideoPlayer();
        player.setStateHolder(controller);
        if (configPath.startsWith("http")){
            player.setDataSourcePath(configPath);
        } else {
            // Non-http paths are set through setLoopingDataSource here, where the Uri route uses
            // setDataSourceUri.
            player.setLoopingDataSource(configPath);
        }
        player.setRenderer(new FrameListener() {
            @Override
            public void onFrameAvailable() {
                glView.requestRender();
            }
        });
        renderer = new PanoramaRenderer(context, player);
        renderer.start5();
        setSourceName(dataPath);
        glView.setEGLContextFactory(renderer);
        glView.setRenderer(renderer);
        glView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            glView.setPreserveEGLContextOnPause(true);
        }
        controller.setDisplayMode(ControlFeature.DUAL_SCREEN);
        controller.setInteractiveMode(ControlFeature.MOTION);
        controller.setState(PlaybackState.IDLE);
        // No timer is scheduled on this route, so reloadSource never runs for a player built from
        // paths.
        player.prepare();
    }

    /**
     * Runs on the timer thread. Under the lock, it prepares the saved uri again only when Uri mode
     * is on and the controller reports COMPLETE; PLAYING, PAUSED or IDLE leave playback untouched
     * until the next tick.
     */
    private void reloadSource() {
        lock.lock();
        if (uriMode) {
            Uri sourceUri = uri;
            if (controller.getState() == PlaybackState.COMPLETE) {
                if (sourceUri.toString().startsWith("http")){
                    player.setDataSourcePath(sourceUri.toString());
                } else {
                    player.setDataSourceUri(sourceUri);
                }
                controller.setDisplayMode(ControlFeature.DUAL_SCREEN);
                controller.setInteractiveMode(ControlFeature.MOTION);
                controller.setState(PlaybackState.IDLE);
                player.prepare();
            }
        }
        lock.unlock();
    }

    public void setMarker(RenderType type, float pointX, float pointY, float pointZ) {
        if (this.renderer != null) {
            this.renderer.setPlaneParams(type, pointX, pointY, pointZ);
        }
    }

    public void onSourceChanged(String uri) {

    }

    public void setFps(int fps) {
        if (this.renderer != null) {
            this.renderer.setMode(fps);
        }
    }

    public void feedOverlayData(byte[] data, int offset, int length) {
        if (this.renderer != null) {
            this.renderer.pushFrameData(data, offset, length);
        }
    }

    public void setComposeType(RenderType type, float f) {
        if (this.renderer != null) {
            this.renderer.setSpeedFor(type, f);
        }
    }

    public void setSize(int x, int y) {
        if (this.renderer != null) {
            this.renderer.setViewSize(x, y);
        }
    }

    public void setPlaneMode(RenderType type, RotationMode mode) {
        if (this.renderer != null) {
            this.renderer.setAxisMode(type, mode);
        }
    }

    public void stopRendering() {
        if (this.renderer != null) {
            this.renderer.attachSurface();
        }
    }

    /**
     * Returns null after release.
     */
    public VideoPlayer getMediaPlayer() {
        return player;
    }

    public void loadTexture(String fileName) {
        if (this.renderer != null) {
            this.renderer.loadConfig(fileName);
        }
    }

    public void refreshRender() {
        if (this.renderer != null) {
            this.renderer.destroy();
        }
    }

    /**
     * Returns what renderer.isReady returns, or false when no renderer exists.
     */
    public boolean isInteractive() {
        if (this.renderer != null) {
            return this.renderer.isReady();
        }
        return false;
    }

    public void setRotation(float x, float y, float z) {
        if (this.renderer != null) {
            this.renderer.setAxisRange(x, y, z);
        }
    }

    public void setPosition(float x, float y, float z) {
        if (this.renderer != null) {
            this.renderer.setRotation(x, y, z);
        }
    }

    public void setZoomLevel(int level) {
        if (this.renderer != null) {
            this.renderer.setFrameRate(level);
        }
    }

    public void setVisible(boolean visible) {
        if (this.renderer != null) {
            this.renderer.setAutoPlay(visible);
        }
    }

    public void setViewport(int x, int y) {
        if (this.renderer != null) {
            this.renderer.setSize(x, y);
        }
    }

    public void setOffset(float a, float b, float c) {
        if (this.renderer != null) {
            this.renderer.setOffset(a, b, c);
        }
    }

    public void setTranslation(float x, float y, float z) {
        if (this.renderer != null) {
            this.renderer.setRotationSpeed(x, y, z);
        }
    }

    public void setSourceName(String path) {
        if (this.renderer != null) {
            this.renderer.setTexturePath(path);
        }
    }

    public void setAngles(float x, float y, float z) {
        if (this.renderer != null) {
            this.renderer.setCenterOffset(x, y, z);
        }
    }

    public void setFov(float x, float y, float z) {
        if (this.renderer != null) {
            this.renderer.setVelocity(x, y, z);
        }
    }

    public void setViewAngles(float x, float y, float z) {
        if (this.renderer != null) {
            this.renderer.setFov(x, y, z);
        }
    }

    public void setCrop(RenderType type, float a, float b, float c, float d) {
        if (this.renderer != null) {
            this.renderer.setRange(type, a, b, c, d);
        }
    }

    public void setTouchEnabled(boolean touch) {
        if (this.renderer != null) {
            this.renderer.setSmoothing(touch);
        }
    }

    public void setTileSize(int a, int b) {
        if (this.renderer != null) {
            this.renderer.setTouchPosition(a, b);
        }
    }

    public void setCenter(float a, float b, float c) {
        if (this.renderer != null) {
            this.renderer.setAngles(a, b, c);
        }
    }

    public void setGyroEnabled(boolean lock) {
        if (this.renderer != null) {
            this.renderer.setLocked(lock);
        }
    }

    public void applySetting(String name, boolean enabled) {
        if (this.renderer != null) {
            this.renderer.applySetting(name, enabled);
        }
    }

    public void hideControls() {
        if (this.renderer != null) {
            this.renderer.updateFrame();
        }
    }

    public void setScale(float scale) {
        if (this.renderer != null) {
            this.renderer.setZoom(scale);
        }
    }

    public void setRenderColor(RenderType type, int color) {
        if (this.renderer != null) {
            this.renderer.setModeFor(type, color);
        }
    }

    public void redraw() {
        if (this.renderer != null) {
            this.renderer.redraw();
        }
    }

    public void toggleGrid() {
        if (this.renderer != null) {
            this.renderer.resetCamera();
        }
    }

    public void resetView() {
        if (this.renderer != null) {
            this.renderer.clearSurface();
        }
    }

    public void setDebugMode(boolean inverted) {
        if (this.renderer != null) {
            this.renderer.setInverted(inverted);
        }
    }

    public void resetRotation() {
        if (this.renderer != null) {
            this.renderer.resetView();
        }
    }

    public void startDetection() {
        if (this.renderer != null) {
            this.renderer.recenter();
        }
    }

    public void stopDetection() {
        if (this.renderer != null) {
            this.renderer.resetTransform();
        }
    }

    public void clearOverlay() {
        if (this.renderer != null) {
            this.renderer.initRenderer();
        }
    }

    public void setQuality(int quality) {
        // Hands the value to renderer.hasFlag and discards whatever that returns.
        if (this.renderer != null) {
            this.renderer.hasFlag(quality);
        }
    }

    public void centerView() {
        if (this.renderer != null) {
            this.renderer.detachSurface();
        }
    }

    public void refresh() {
        if (this.renderer != null) {
            this.renderer.refresh();
        }
    }

    /**
     * Switches to uri and sets Uri mode under the lock, so a later COMPLETE state makes the timer
     * reload it; this only happens when the Uri constructor scheduled the timer.
     */
    public void playUri(Uri uri) {
        lock.lock();
        this.uri = uri;
        uriMode = true;
        if (uri.toString().startsWith("http")){
            player.setDataSourcePath(uri.toString());
        } else {
            player.setDataSourceUri(uri);
        }
        controller.setDisplayMode(ControlFeature.DUAL_SCREEN);
        controller.setInteractiveMode(ControlFeature.MOTION);
        controller.setState(PlaybackState.IDLE);
        player.prepare();
        lock.unlock();
    }

    /**
     * False while controller is null; otherwise true only in PLAYING, so PAUSED, IDLE and COMPLETE
     * all report false.
     */
    public boolean isPlaying() {
        if (controller == null) {
            return false;
        } else {
            return controller.getState() == PlaybackState.PLAYING;
        }
    }

    /**
     * Switches to a path source; clearing uriMode stops reloadSource from preparing the previous
     * uri again.
     */
    public void playPath(String path) {
        lock.lock();
        uriMode = false;
        if (path.startsWith("http")){
            player.setDataSourcePath(path);
        } else {
            player.setLoopingDataSource(path);
        }
        controller.setDisplayMode(ControlFeature.DUAL_SCREEN);
        controller.setInteractiveMode(ControlFeature.MOTION);
        controller.setState(PlaybackState.IDLE);
        player.prepare();
        lock.unlock();
    }

    public void pausePlayback() {
        if (this.renderer != null) {
            this.renderer.saveState();
        }
    }

    /**
     * Ignored after release, when player is null.
     */
    public void setPlayerListener(PlayerCallback callback) {
        if (player != null) {
            player.setPlaybackCallback(callback);
        }
    }

    public void advanceFrame() {
        if (this.renderer != null) {
            this.renderer.stopRendering();
        }
    }

    public void setDetections(EapilDynamicDetectio[] detections) {
        if (this.renderer != null) {
            this.renderer.setDetections(detections);
        }
    }

    /**
     * Returns null when no renderer exists, as do getCenterRanges and getTransform, so callers
     * must check the result.
     */
    public EapilPanoramaCoordinate getPanoramaCoordinate(double x, double y) {
        if (this.renderer != null) {
            return this.renderer.convertCoordinate(x, y);
        }
        return null;
    }

    public void setStreamId(short id) {
        if (this.renderer != null) {
            this.renderer.setQuality(id);
        }
    }

    public EapilCenterRange[] getCenterRanges() {
        if (this.renderer != null) {
            return this.renderer.getCenterRanges();
        }
        return null;
    }

    public float[] getTransform(float x, float y, float width, float height) {
        if (this.renderer != null) {
            return this.renderer.computeMatrix(x, y, width, height);
        }
        return null;
    }

    /**
     * Releases the player and drops it so pauseView, resumeView and setPlayerListener skip it,
     * then cancels the timer so reloadSource stops; a cancelled Timer cannot be scheduled again.
     */
    public void release() {
        player.release();
        player = null;
        timer.cancel();
    }

    public void setAutoRotate(boolean auto) {
        if (this.renderer != null) {
            this.renderer.setInvertY(auto);
        }
    }

    public void setHotspot(int x, float y, float wordDirection) {
        if (this.renderer != null) {
            this.renderer.setZoomAt(x, y, wordDirection);
        }
    }

    public void setProjection(float a, float b, float c, float d, float e, float f, float g) {
        if (this.renderer != null) {
            this.renderer.setCameraParams(a, b, c, d, e, f, g);
        }
    }

    /**
     * Like setTypeEnabled, it sends type.getType() and ignores a null type.
     */
    public void setRenderEnabled(RenderType type, boolean small) {
        if (this.renderer != null && type != null) {
            this.renderer.setFilter(type.getType(), small);
        }
    }

    public void setMirror(boolean mirror) {
        if (this.renderer != null) {
            this.renderer.setAutoRotation(mirror);
        }
    }

    public void setConfig(SinglefishMode mode) {
        if (this.renderer != null) {
            this.renderer.setDisplayType(mode);
        }
    }

    public void setRenderVisible(RenderType type, boolean visible) {
        if (this.renderer != null) {
            this.renderer.setEnabledFor(type, visible);
        }
    }

    public void setMuted(boolean mute) {
        if (this.renderer != null) {
            this.renderer.setMirror(mute);
        }
    }

    /**
     * Given to player.setRenderer; both setup methods implement it by calling
     * glView.requestRender.
     */
    public interface FrameListener {
        void onFrameAvailable();
    }

}
