package app.render.view;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.view.MotionEvent;

import com.galvotra.fisheye.install.BallYuvInstaller;
import com.galvotra.fisheye.install.DomeYuvInstaller;
import com.galvotra.fisheye.util.Constant;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.EnumMap;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import fisheye.api.SceneController;
import fisheye.api.ScreenTypeListener;
import fisheye.api.YuvFrameSink;

/**
 * GL renderer of one fisheye view: YUV frames go to a dome or ball scene, which is drawn with a
 * view matrix built from the angles, zoom, rotation and mirror set here. Touch drags turn the
 * view, a pinch zooms it.
 */
public class FisheyeRenderer implements GLSurfaceView.Renderer, ScreenTypeListener {

    /** Lens type; it decides which frame side the fisheye circle fills. */
    public enum CameraType {
        TYPE_AUTO(0),
        TYPE_100W(1),
        TYPE_130W(2);

        private final int intVal;

        CameraType(int intVal) {
            this.intVal = intVal;
        }

        public int getIntVal() {
            return intVal;
        }

        public static CameraType valueOf(int intVal) {
            for (CameraType type : values()) {
                if (type.intVal == intVal) {
                    return type;
                }
            }
            return TYPE_AUTO;
        }
    }

    /** How the camera is mounted: on the ceiling (vertical) or on a wall (horizontal). */
    public enum InstallOrientation {
        DOME_VERTICAL,
        DOME_HORIZONTAL
    }

    /** The stream a configuration belongs to. */
    public enum DataSourceType {
        MAIN_STREAM,
        SUB_STREAM
    }

    public enum ProjectionType {
        DOME,
        BALL
    }

    /** FULL_VIEW shows the whole circle flat, PART_VIEW looks into part of it in perspective. */
    public enum ViewMode {
        FULL_VIEW,
        PART_VIEW
    }

    public interface BitmapCallback {
        void onBitmap(Bitmap bmp);
    }

    /**
     * Lens configuration of a stream, in the text form of {@link Constant#KEY_FORMAT}:
     * width_height_cameraType_cutRadius.
     */
    public static class Config {
        public int width;
        public int height;
        public CameraType cameraType = CameraType.TYPE_AUTO;
        public int cutRadius;

        /** Returns null when the text is not four integers joined by underscores. */
        public static Config parse(String text) {
            if (text == null) {
                return null;
            }
            String[] parts = text.split("_");
            if (parts.length != 4) {
                return null;
            }
            try {
                Config config = new Config();
                config.width = Integer.parseInt(parts[0].trim());
                config.height = Integer.parseInt(parts[1].trim());
                config.cameraType = CameraType.valueOf(Integer.parseInt(parts[2].trim()));
                config.cutRadius = Integer.parseInt(parts[3].trim());
                return config;
            } catch (NumberFormatException e) {
                return null;
            }
        }

        @Override
        public String toString() {
            return String.format(Constant.KEY_FORMAT, width, height, cameraType.getIntVal(), cutRadius);
        }
    }

    private static final float BASE_FOV = 90f;
    private static final float DRAG_DEGREES_PER_PX = 0.2f;

    private final GLSurfaceView view;
    private final Object lock = new Object();
    private final Map<DataSourceType, Config> configs = new EnumMap<>(DataSourceType.class);
    private final float[] projection = new float[16];
    private final float[] model = new float[16];
    private final float[] mvp = new float[16];

    private SceneController scene;
    private ProjectionType projectionType = ProjectionType.DOME;
    private ViewMode viewMode = ViewMode.FULL_VIEW;
    private CameraType cameraType = CameraType.TYPE_AUTO;
    private InstallOrientation installOrientation = InstallOrientation.DOME_VERTICAL;
    private volatile BitmapCallback bitmapCallback;
    private boolean mirror;
    private int rotation;
    private float angleX, angleY, angleZ;
    private float zoom = 1f;
    private int viewWidth, viewHeight;
    /** Set when the scene still needs its GL resources, built on the next draw (GL thread). */
    private boolean needsInit;
    /** The view's GL thread runs once the surface exists; before that no redraw can be asked. */
    private volatile boolean surfaceCreated;

    private float lastX, lastY, lastSpan;

    private FisheyeRenderer(GLSurfaceView view) {
        this.view = view;
    }

    /**
     * The caller still sets the renderer on the view; GLES 2 is asked for here.
     */
    public static FisheyeRenderer create(GLSurfaceView view) {
        if (view != null) {
            view.setEGLContextClientVersion(2);
        }
        return new FisheyeRenderer(view);
    }

    /** The view's own surface, for a player that draws into it directly (as SPlayer's setDisplay). */
    public android.view.Surface getSurface() {
        return view == null ? null : view.getHolder().getSurface();
    }

    public void setProjectionType(ProjectionType type) {
        synchronized (lock) {
            if (type == null || type == projectionType) {
                return;
            }
            projectionType = type;
            if (scene != null) {
                scene.release();
                scene = null;
            }
        }
        markDirty();
    }

    public void setViewMode(ViewMode mode) {
        if (mode != null) {
            viewMode = mode;
            markDirty();
        }
    }

    public void setInstallOrientation(InstallOrientation orientation) {
        if (orientation != null) {
            installOrientation = orientation;
            markDirty();
        }
    }

    public InstallOrientation getInstallOrientation() {
        return installOrientation;
    }

    public void setCameraType(CameraType type) {
        if (type == null) {
            return;
        }
        synchronized (lock) {
            cameraType = type;
            if (scene != null) {
                scene.setCameraType(type);
            }
        }
        markDirty();
    }

    /**
     * The dome scene reports the type it resolved from an auto camera type.
     */
    @Override
    public void setScreenType(CameraType type) {
        if (type != null) {
            cameraType = type;
        }
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
        markDirty();
    }

    public void setRotation(int degree) {
        this.rotation = degree;
        markDirty();
    }

    public void setAngles(float x, float y, float z) {
        angleX = x;
        angleY = y;
        angleZ = z;
        markDirty();
    }

    public void setZoom(float zoom) {
        this.zoom = Math.max(Constant.SCALE_MIN, Math.min(Constant.SCALE_MAX, zoom));
        markDirty();
    }

    public float getZoom() {
        return zoom;
    }

    /**
     * Keeps the stream's configuration and applies its camera type and cut radius.
     */
    public void setDataSourceConfig(DataSourceType type, Config config) {
        if (type == null || config == null) {
            return;
        }
        synchronized (lock) {
            configs.put(type, config);
            cameraType = config.cameraType;
            if (scene != null) {
                scene.setCutRadius(config.cutRadius);
                scene.setCameraType(config.cameraType);
            }
        }
        markDirty();
    }

    /**
     * Same as setDataSourceConfig with the configuration in text form (see {@link Config});
     * text that does not parse is ignored.
     */
    public void startFromConfig(DataSourceType type, String configText) {
        setDataSourceConfig(type, Config.parse(configText));
    }

    /**
     * The current configuration key of the scene (width_height_cameraType_0), empty before the
     * scene exists.
     */
    public String getSceneName() {
        synchronized (lock) {
            return scene != null ? scene.getSceneName() : "";
        }
    }

    public void setBitmapCallback(BitmapCallback callback) {
        this.bitmapCallback = callback;
    }

    /**
     * Asks for a redraw; a pending bitmap callback gets the frame that this draws.
     */
    public void markDirty() {
        if (view != null && surfaceCreated) {
            view.requestRender();
        }
    }

    /**
     * Takes one I420 frame (the planes are copied by the scene) and asks for a redraw.
     */
    public void renderFrame(byte[] y, byte[] u, byte[] v, int width, int height) {
        synchronized (lock) {
            SceneController current = ensureScene();
            if (current instanceof YuvFrameSink) {
                ((YuvFrameSink) current).updateYuvFrame(y, u, v, width, height);
            }
        }
        markDirty();
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpan = span(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float span = span(event);
                    if (lastSpan > 0 && span > 0) {
                        setZoom(zoom * span / lastSpan);
                    }
                    lastSpan = span;
                } else {
                    float dx = event.getX() - lastX;
                    float dy = event.getY() - lastY;
                    lastX = event.getX();
                    lastY = event.getY();
                    setAngles(angleX + dy * DRAG_DEGREES_PER_PX, angleY + dx * DRAG_DEGREES_PER_PX, angleZ);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                lastSpan = 0;
                break;
            default:
                break;
        }
        return true;
    }

    public void release() {
        synchronized (lock) {
            if (scene != null) {
                scene.release();
                scene = null;
            }
        }
        bitmapCallback = null;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        synchronized (lock) {
            // A new GL context: the scene's programs and textures are built again.
            ensureScene();
            needsInit = true;
        }
        surfaceCreated = true;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        synchronized (lock) {
            viewWidth = width;
            viewHeight = height;
            if (scene != null && !needsInit) {
                scene.resize(width, height);
            }
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        synchronized (lock) {
            SceneController current = ensureScene();
            if (needsInit) {
                current.initialize();
                if (viewWidth > 0 && viewHeight > 0) {
                    current.resize(viewWidth, viewHeight);
                }
                needsInit = false;
            }
            current.drawFrame(buildMatrix());
        }
        BitmapCallback callback = bitmapCallback;
        if (callback != null && viewWidth > 0 && viewHeight > 0) {
            bitmapCallback = null;
            callback.onBitmap(readPixels(viewWidth, viewHeight));
        }
    }

    /** Scene for the projection type, created on first need; its GL setup waits for the next draw. */
    private SceneController ensureScene() {
        if (scene == null) {
            if (projectionType == ProjectionType.BALL) {
                scene = new BallYuvInstaller();
            } else {
                scene = new DomeYuvInstaller(this);
            }
            scene.setCameraType(cameraType);
            needsInit = true;
        }
        return scene;
    }

    private float[] buildMatrix() {
        float aspect = viewHeight > 0 ? (float) viewWidth / viewHeight : 1f;
        Matrix.setIdentityM(model, 0);
        if (mirror) {
            Matrix.scaleM(model, 0, -1f, 1f, 1f);
        }
        Matrix.rotateM(model, 0, rotation, 0f, 0f, 1f);
        if (viewMode == ViewMode.PART_VIEW) {
            // A wall mount looks ahead, a ceiling mount looks down into the dome.
            float pitch = installOrientation == InstallOrientation.DOME_HORIZONTAL ? 0f : 90f;
            Matrix.rotateM(model, 0, pitch + angleX, 1f, 0f, 0f);
            Matrix.rotateM(model, 0, angleY, 0f, 1f, 0f);
            Matrix.rotateM(model, 0, angleZ, 0f, 0f, 1f);
            float fov = zoom > 0 ? BASE_FOV / zoom : BASE_FOV;
            Matrix.perspectiveM(projection, 0, Math.min(fov, 170f), aspect, 0.1f, 100f);
        } else {
            float scale = zoom > 0 ? 1f / zoom : 1f;
            Matrix.orthoM(projection, 0, -aspect * scale, aspect * scale, -scale, scale, -10f, 10f);
        }
        Matrix.multiplyMM(mvp, 0, projection, 0, model, 0);
        return mvp;
    }

    private static Bitmap readPixels(int width, int height) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        buffer.rewind();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(buffer);
        // GL rows start at the bottom.
        android.graphics.Matrix flip = new android.graphics.Matrix();
        flip.preScale(1f, -1f);
        Bitmap flipped = Bitmap.createBitmap(bitmap, 0, 0, width, height, flip, false);
        if (flipped != bitmap) {
            bitmap.recycle();
        }
        return flipped;
    }

    private static float span(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return 0;
        }
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
