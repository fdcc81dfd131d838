/*
 * Wraps one EapilRender to show panoramic video frames or still pictures in a chosen projection
 * mode. SDK authorization is shared by all instances through a static flag that only the
 * auth-success callback sets, while each instance keeps its own render and setup flag. Render
 * setup happens lazily on the first setDevId or renderPictureByPath call. Until then, and after
 * destroy, the mode, rotation, frame and screenshot methods do nothing. The chosen mode is
 * remembered and reapplied after each device change or new picture, and screenshot completion is
 * announced by a local broadcast after a fixed delay.
 */
package com.velravik.video.sdk.helper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DbDevice;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.DeviceDao;
import com.eapil.lib.EapilRender;
import com.eapil.lib.EapilRenderSDK;
import com.eapil.lib.EapilSDKCallback;

import java.nio.ByteBuffer;

public class EapilInstance {
    private static final String TAG = EapilRenderHelper.class.getSimpleName();
    /**
     * Static, so it spans all instances; only onAuthSuccess sets it true, so initIfNotInitEapilSDK
     * calls the SDK again while an earlier attempt has failed or has not yet reported success.
     */
    private static boolean hasInitSDK = false;
    private EapilRender mRender;
    /**
     * Per-instance setup flag that guards the render calls; destroy clears it so a later setDevId
     * or picture load sets the render up again.
     */
    private boolean hasInit = false;
    /**
     * The mode that renderCurrentMode reapplies; it starts as the ball projection.
     */
    private EapilRenderHelper.EapilMode mCurrentMode = EapilRenderHelper.EapilMode.BALL;

    public EapilInstance() {
    }

    /**
     * Configures the view with a GLES 2 context and the render's context factory before
     * setRenderer, since GLSurfaceView requires those settings before a renderer is attached.
     */
    public EapilInstance(GLSurfaceView surfaceView) {
        initIfNotInitEapilSDK();
        mRender = new EapilRender(Velravik.get().getBuilder().getContext());
        surfaceView.setEGLContextClientVersion(2);
        surfaceView.setEGLContextFactory(mRender.new EapilGLContextFactory());
        surfaceView.setRenderer(mRender.new EapilGLSurfaceRender());
    }

    /**
     * Reuses a render configured elsewhere; the surface view is not touched here.
     */
    public EapilInstance(GLSurfaceView surfaceView, EapilRender render) {
        initIfNotInitEapilSDK();
        mRender = render;
    }

    public static boolean isHasInitSDK() {
        return hasInitSDK;
    }

    public static void setHasInitSDK(boolean hasInitSDK) {
        EapilInstance.hasInitSDK = hasInitSDK;
    }

    /**
     * The flag changes only inside onAuthSuccess; failure, key expiry and every other callback
     * leave it false.
     */
    public static void initIfNotInitEapilSDK() {
        if (!hasInitSDK) {
            EapilRenderSDK.getInstace().initEapilRenderSDK(Velravik.get().getBuilder().getContext(), "DbdFwU1e4SGCNQLTa9Qgxd3ceRCg7VH8i1aZ8Iy8GdVA6Tm4pmhHRXanrJR7p1ddizQqe4njjoNTwqnVwLnk7A==", new EapilSDKCallback() {
                @Override
                public void onAuthSuccess() {
                    EapilInstance.setHasInitSDK(true);
                }

                @Override
                public void onAuthFailed() {
                }

                @Override
                public void onAppKeyExpired() {
                }

                @Override
                public void onMarkerPicCallback(Bitmap bitmap) {

                }

                @Override
                public void onSaveFileSuccess() {

                }

                @Override
                public void onSaveFileSuccessWithBitmap(Bitmap bitmap) {

                }

                @Override
                public void onRenderFirstFrameSuccess() {

                }

                @Override
                public void onAutoCalSuccess(String content) {

                }

                @Override
                public void onAutoCallFailed() {

                }

                @Override
                public void onLoadTemplateSuccess() {
                }

                @Override
                public void onLoadTemplateFailed() {
                }
            });
        }
    }

    private void initIfNotInitEapilRender() {
        if (!hasInit) {
            mRender.initRender();

            hasInit = true;
        }
    }

    public EapilRender getRender() {
        return mRender;
    }

    /**
     * Sets the render up if needed, then, only for a device present in the device cache, passes
     * the stored record's euid and template as the video type; with no stored record, both go as
     * empty strings. The current mode is reapplied in every case.
     */
    public void setDevId(String devId) {
        initIfNotInitEapilRender();

        if (DeviceCache.getInstance().getDevice(devId) != null) {
            DbDevice dbDevice = DeviceDao.getInstance().getDeviceById(devId);
            String euid = "";
            String type = "";

            if (TextUtils.isEmpty(euid) && dbDevice != null) {
                euid = dbDevice.getEuid();
                type = dbDevice.getTemplate();
            }
            mRender.setVideoType(euid, type);
        }
        renderCurrentMode();
    }

    public void renderPictureByPath(String pictureName) {
        initIfNotInitEapilRender();

        // decodeFile returns null for an unreadable path; nothing is rendered then.
        Bitmap bitmap = BitmapFactory.decodeFile(pictureName);
        if (bitmap == null) {
            return;
        }
        byte[] data = getPixelsBGRA(bitmap);
        mRender.renderTranslateRGBAData(data, bitmap.getWidth(), bitmap.getHeight());
        renderCurrentMode();
    }

    /**
     * Copies the bitmap's pixels into a byte array in the bitmap's own in-memory layout; the
     * buffer is sized by getByteCount, so a 100x50 ARGB_8888 bitmap yields exactly 20000 bytes.
     */
    public byte[] getPixelsBGRA(Bitmap bitmap) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(byteBuffer);
        return byteBuffer.array();
    }

    public void renderRotateVR(float x, float y, float z) {
        if (hasInit) {
            if (null != mRender) {
                mRender.renderRotateVR(x, y, z);
            }
        }
    }

    public void renderBall() {
        if (hasInit) {
            if (null != mRender) {
                mRender.renderBallType();
                mRender.renderSetBallPosRange(0.48f, 2.3f, 2.0f);
            }
        }
    }

    public void renderVR() {
        if (hasInit) {
            if (null != mRender) {
                mRender.renderVR();
            }
        }
    }

    public void renderWideScreen() {
        if (hasInit) {
            if (null != mRender) {
                mRender.renderWideScreen();
            }
        }
    }

    public void renderPlanet() {
        if (hasInit) {
            if (null != mRender) {
                mRender.renderSmallPlant();
            }
        }
    }

    private void renderFour() {
        if (hasInit) {
            if (null != mRender) {
                mRender.renderFourScreenType();
            }
        }
    }

    /**
     * The mode is stored before rendering, so a mode chosen before setup still takes effect once
     * setDevId or renderPictureByPath runs.
     */
    public void renderMode(EapilRenderHelper.EapilMode mode) {

        Log.d("renderMode", "mode = " + mode);
        mCurrentMode = mode;
        renderCurrentMode();
    }

    /**
     * Each branch calls a method that does nothing until the render has been set up.
     */
    private void renderCurrentMode() {
        switch (mCurrentMode) {
            case BALL:
                renderBall();
                break;
            case WIDESCREEN:
                renderWideScreen();
                break;
            case VR:
                renderVR();
                break;
            case PLANET:
                renderPlanet();
                break;
            case FOUR:
                renderFour();
                break;
        }
    }

    /**
     * Releases the render only while it is set up, so repeated calls do nothing until setup runs
     * again.
     */
    public void destroy() {
        if (hasInit) {
            mRender.unInitRender();
            hasInit = false;
        }
    }

    /**
     * Passes !isLong to the render's screenshot call, then waits 700 ms, or 8000 ms for a long
     * capture, on the main looper before broadcasting the path; the broadcast is timed rather than
     * tied to a render callback.
     */
    public void screenShot(final String filePath, boolean isLong) {
        if (hasInit) {
            mRender.renderSaveScreenShot(filePath, !isLong);
            long time = 700;
            if (isLong) {
                time = 8000;
            }
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyScreenShotOver(filePath);
                }
            }, time);
        }
    }

    /**
     * Sent through LocalBroadcastManager with action Action_Screent_Shot and the path under
     * Extra_File_Path, so only receivers registered in this process get it.
     */
    private static void notifyScreenShotOver(String filePath) {
        Intent intent = new Intent();
        intent.setAction("Action_Screent_Shot");
        intent.putExtra("Extra_File_Path", filePath);
        LocalBroadcastManager.getInstance(Velravik.get().getBuilder().getContext()).sendBroadcast(intent);
    }

    /**
     * Passes frames as YUV bytes with their width and height; frames that arrive before setup are
     * dropped.
     */
    public void render(byte[] data, int width, int height) {
        if (hasInit) {
            mRender.renderTranslateYUVData(data, width, height);
        }
    }

    /**
     * Builds the three flip values from the orientation: inverted sets y to 180, lateral090 sets z
     * to 90, lateral190 sets z to -90, and upright leaves all three at 0.
     */
    public void renderOrientation(CameraOrientation cameraOrientation) {
        if (hasInit) {
            float filpx = 0;
            float filpy = 0;
            float filpz = 0;
            switch (cameraOrientation) {
                case inverted:
                    filpy = 180;
                    break;
                case lateral090:
                    filpz = 90;
                    break;
                case lateral190:
                    filpz = -90;
                    break;
            }
            mRender.renderInitCameraAttribute(filpx, filpy, filpz);
        }

    }

    public enum CameraOrientation {
        upright(0),
        inverted(1),
        lateral090(2),
        lateral190(3)
        ;

        int code;

        CameraOrientation(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
        /**
         * Maps a stored code back to its value; any code outside 0 to 3 falls back to upright, so
         * 7 gives upright.
         */
        public static CameraOrientation getOrientation(int code){
            switch(code){
                case 0:
                    return upright;
                case 1:
                    return inverted;
                case 2:
                    return lateral090;
                case 3:
                    return lateral190;
            }
            return upright;
        }

    }

}
