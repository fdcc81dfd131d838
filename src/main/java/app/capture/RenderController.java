/*
 * Drives a panorama renderer for a GL surface view. It registers the render SDK while it is not
 * yet marked initialized and starts the renderer's thread on the first image load or device setup.
 * It then maps the chosen RenderView.RenderMode onto a renderer call. The running flag gates most
 * operations, so mode changes, rotation, frame pushes and tips do nothing until loadImage or
 * setDeviceInfo has started rendering, and pauseRender clears it again. The static initialized
 * flag is shared by all instances and is set by the SDK's success callback or by markInitialized.
 */
package app.capture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import android.support.v4.content.LocalBroadcastManager;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DbDevice;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.DeviceDao;
import com.eapil.lib.EapilRenderSDK;
import com.eapil.lib.EapilSDKCallback;

import java.nio.ByteBuffer;

import split.ScreenshotConstants;
import app.sdk.core.PanoramaRenderer2;
import app.sdk.core.RenderListener;

public class RenderController {
    private static final String TAG = RenderView.class.getSimpleName();
    /**
     * Static, so one successful SDK authorisation covers every controller; until it is set, each
     * constructor registers with the SDK again.
     */
    private static boolean initialized = false;
    /**
     * True between startRendering and pauseRender; most public methods check it and do nothing
     * while it is false.
     */
    private boolean running = false;
    private PanoramaRenderer2 renderer;
    /**
     * Defaults to BALL; applyMode reads it after each image load, device setup or setMode call.
     */
    private RenderView.RenderMode mode = RenderView.RenderMode.BALL;

    public enum Orientation {
        upright(0),
        inverted(1),
        lateral090(2),
        lateral190(3);
        
        public int code;

        private Orientation(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }

        /**
         * Codes outside 0 to 3 fall back to upright, so 7 gives upright.
         */
        public static Orientation getOrientation(int code) {
            if (code == 0) {
                return upright;
            }
            if (code == 1) {
                return inverted;
            }
            if (code == 2) {
                return lateral090;
            }
            if (code == 3) {
                return lateral190;
            }
            return upright;
        }
    }

    public static void markInitialized(boolean ready) {
        initialized = ready;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public PanoramaRenderer2 getRenderer() {
        return this.renderer;
    }

    public RenderController() {
    }

    /**
     * Builds its own renderer from the app context and installs it in the view as an OpenGL ES 2.0
     * renderer with the renderer's EGL context factory; GLSurfaceView needs the client version and
     * factory set before setRenderer, and accepts setRenderer only once per view.
     */
    public RenderController(GLSurfaceView view) {
        initRenderSdk();
        this.renderer = new PanoramaRenderer2(Velravik.get().getBuilder().getContext());
        view.setEGLContextClientVersion(2);
        view.setEGLContextFactory(this.renderer.new EglContextFactory());
        view.setRenderer(this.renderer.new GlRenderer());
    }

    /**
     * Uses the caller's renderer and leaves the view untouched, so attaching that renderer to the
     * view is up to the caller.
     */
    public RenderController(GLSurfaceView view, PanoramaRenderer2 renderer) {
        initRenderSdk();
        this.renderer = renderer;
    }

    // Registers the render SDK once; the SDK's ready callback marks it initialized.
    public static void initRenderSdk() {
        // Only this flag guards registration, so calls made before authorisation succeeds register
        // again.
        if (!initialized) {
            EapilRenderSDK.getInstace().initEapilRenderSDK(Velravik.get().getBuilder().getContext(), "DbdFwU1e4SGCNQLTa9Qgxd3ceRCg7VH8i1aZ8Iy8GdVA6Tm4pmhHRXanrJR7p1ddizQqe4njjoNTwqnVwLnk7A==", new EapilSDKCallback() {

                @Override
                public void onAuthFailed() {
                }

                @Override
                public void onAppKeyExpired() {
                }

                @Override
                public void onSaveFileSuccess() {
                }

                @Override
                public void onAuthSuccess() {
                    // The ready signal comes through onAuthSuccess; that is the only callback that sets
                    // the flag.
                    initialized = true;
                }

                @Override
                public void onMarkerPicCallback(Bitmap p1) {
                }

                @Override
                public void onRenderFirstFrameSuccess() {
                }

                @Override
                public void onAutoCallFailed() {
                }

                @Override
                public void onLoadTemplateFailed() {
                }

                @Override
                public void onAutoCalSuccess(String p1) {
                }

                @Override
                public void onLoadTemplateSuccess() {
                }

                @Override
                public void onSaveFileSuccessWithBitmap(Bitmap p1) {
                }
            });
        }
    }

    /**
     * Asks the renderer to tear down and clears running, so later mode, rotation, tip and frame
     * calls are ignored until rendering starts again.
     */
    public void pauseRender() {
        if (this.running) {
            this.renderer.requestDestroy();
            this.running = false;
        }
    }

    /**
     * A second call while running does not start another render thread.
     */
    private void startRendering() {
        if (!this.running) {
            this.renderer.startRenderThread();
            this.running = true;
        }
    }

    /**
     * The render thread is started before loading so applyMode's running checks pass. A file that
     * fails to decode gives a null bitmap, and nothing is started or loaded.
     */
    public void loadImage(String url) {
        Bitmap bitmap = BitmapFactory.decodeFile(url);
        if (bitmap == null) {
            return;
        }
        startRendering();
        // Raw pixel bytes in the bitmap's own config, row by row as copyPixelsToBuffer writes
        // them, with width and height passed alongside.
        byte[] bytes = bitmapToBytes(bitmap);
        this.renderer.loadImageData(bytes, bitmap.getWidth(), bitmap.getHeight());
        applyMode();
    }

    /**
     * Allocates exactly getByteCount bytes, so the array holds only pixels; a 100 x 50 ARGB_8888
     * bitmap gives 100 * 50 * 4 = 20000 bytes.
     */
    public byte[] bitmapToBytes(Bitmap bitmap) {
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        return buffer.array();
    }

    /**
     * The mode is stored even when rendering has not started, so it still takes effect on the next
     * loadImage or setDeviceInfo.
     */
    public void setMode(RenderView.RenderMode mode) {
        this.mode = mode;
        applyMode();
    }

    /**
     * NORMAL and any other unmatched mode leave the renderer as it is.
     */
    private void applyMode() {
        switch (this.mode) {
            case BALL:
                applyBallMode();
                return;
            case WIDESCREEN:
                applyWidescreenMode();
                return;
            case VR:
                applyVrMode();
                return;
            case PLANET:
                applyPlanetMode();
                return;
            case FOUR:
                applyFour();
                return;
            default:
                return;
        }
    }

    /**
     * Like the other apply methods, this acts only while running and with a renderer present.
     */
    public void applyBallMode() {
        if (this.running && this.renderer != null) {
            this.renderer.disposeRender();
            this.renderer.setTranslation(0.48f, 2.3f, 2.0f);
        }
    }

    private void applyFour() {
        if (this.running && this.renderer != null) {
            this.renderer.finishRender();
        }
    }

    public void applyWidescreenMode() {
        if (this.running && this.renderer != null) {
            this.renderer.refreshViewport();
        }
    }

    public void applyVrMode() {
        if (this.running && this.renderer != null) {
            this.renderer.reloadTextures();
        }
    }

    public void applyPlanetMode() {
        if (this.running && this.renderer != null) {
            this.renderer.resetViewport();
        }
    }

    /**
     * A true duration selects the long form: the renderer flag gets false and the broadcast waits
     * 8000 ms instead of 700 ms. Nothing happens while rendering is not running.
     */
    public void showTip(final String filePath, boolean duration) {
        boolean shortTip = true;
        if (this.running) {
            if (duration) {
                shortTip = false;
            }
            this.renderer.setStringFlag(filePath, shortTip);
            long times = 700;
            if (duration) {
                times = 8000;
            }
            // Posting to the main looper sends the broadcast on the UI thread after the delay,
            // whatever thread called showTip.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                public void run() {
                    RenderController.broadcastScreenshot(filePath);
                }
            }, times);
        }
    }

    /**
     * Starts rendering first so that applyMode at the end can act. The stored device's euid and
     * template reach the renderer only when the device is in the cache, and both stay empty when
     * no stored record exists.
     */
    public void setDeviceInfo(String parameter) {
        startRendering();
        if (DeviceCache.getInstance().getDevice(parameter) != null) {
            DeviceDao deviceDao = DeviceDao.getInstance();
            DbDevice config = deviceDao.getDeviceById(parameter);
            String keyConfig = "";
            String modeParam = "";
            if (TextUtils.isEmpty(keyConfig) && config != null) {
                modeParam = config.getTemplate();
                keyConfig = config.getEuid();
            }
            this.renderer.setConfigPair(keyConfig, modeParam);
        }
        applyMode();
    }

    public void rotateView(float rotationX, float rotationY, float rotationZ) {
        if (this.running && this.renderer != null) {
            this.renderer.setOrientation(rotationX, rotationY, rotationZ);
        }
    }

    /**
     * Each orientation maps to one rotation: inverted turns 180 degrees about Y, lateral090 turns
     * 90 degrees about Z, lateral190 turns -90 degrees about Z, and upright leaves all three at 0.
     */
    public void setOrientation(Orientation orientation) {
        float rZ = 0.0f;
        float rY = 0.0f;
        float rX = 0.0f;
        if (this.running) {
            if (orientation == Orientation.inverted) {
                rY = 180.0f;
            } else if (orientation == Orientation.lateral090) {
                rZ = 90.0f;
            } else if (orientation == Orientation.lateral190) {
                rZ = -90.0f;
            }
            this.renderer.setRotation3(rX, rY, rZ);
        }
    }

    /**
     * Frames pushed before rendering starts, or after pauseRender, are dropped.
     */
    public void pushFrame(byte[] frame, int width, int height) {
        if (this.running) {
            this.renderer.loadImageOverlay(frame, width, height);
        }
    }

    /**
     * Receivers registered with LocalBroadcastManager for ACTION_SCREENSHOT get the path under
     * EXTRA_FILE_PATH.
     */
    private static void broadcastScreenshot(String filePath) {
        Intent intent = new Intent();
        intent.setAction(ScreenshotConstants.ACTION_SCREENSHOT);
        intent.putExtra(ScreenshotConstants.EXTRA_FILE_PATH, filePath);
        LocalBroadcastManager.getInstance(Velravik.get().getBuilder().getContext()).sendBroadcast(intent);
    }
}
