/*
 * Receives decoded video frames through onFigureOutFrame and draws them with one of three render
 * paths chosen by ShowMode: NORMAL uses NormalRenderHelper objects on the TextureView, FISHEYE
 * uses a FisheyeRenderHelper on the GL view and the four-split fish view, and EAPIL_FISHEYE uses
 * an EapilRenderHelper. The expected call order is setShowMode, then addFisheyeView for the
 * fisheye modes, then preStart, then setChannels, and finally stop to tear down. setChannels
 * builds the NORMAL helpers and raises mIsRunning, which gates every incoming frame. The frame
 * callback, stop and getScreenShotBitmap synchronize on the player, so a render never overlaps
 * teardown. On each frame, view visibility is switched on the main thread to match the current
 * mode.
 */
package com.velravik.video.sdk.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.TextureView;
import android.view.View;

import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.callback.OnFigureOutFrameListener;
import com.velravik.video.sdk.callback.VelravikSuraceHolderCallback;
import com.velravik.video.sdk.callback.VelravikTextureViewListener;
import com.velravik.video.sdk.callback.OnFrameTimeOutListener;
import com.velravik.video.sdk.callback.OnPlayerStateChangeListener;
import com.velravik.video.sdk.constant.ChannelMode;
import com.velravik.video.sdk.constant.RenderOrientation;
import com.velravik.video.sdk.helper.EapilRenderHelper;
import com.velravik.video.sdk.helper.FisheyeRenderHelper;
import com.velravik.video.sdk.helper.NormalRenderHelper;
import com.velravik.video.sdk.helper.ScreenShotHelper;
import com.velravik.video.view.opengl.VelravikGlSurfaceView;
import com.velravik.video.view.opengl.VelravikRenderer;
import com.velravik.video.view.opengl.EapilRenderer;
import com.eapil.lib.EapilRender;
import com.galvotra.fisheye.view.FourSplitFishView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The frame source calls onFigureOutFrame on its own thread; all other public methods read and
 * write the same mode, helper and view fields.
 */
public class VelravikPlayer implements OnFigureOutFrameListener {
    private static final String TAG = VelravikPlayer.class.getSimpleName();
    /**
     * Kept so that binding again first removes the previous callback, and so that stop can remove
     * it in EAPIL_FISHEYE mode.
     */
    private VelravikSuraceHolderCallback mSurfaceHolderCallback;
    private TextureView mTextureView;
    private String mDeviceId;
    private OnPlayerStateChangeListener mListener;
    private OnFrameTimeOutListener mOnFrameTimeOutListener;
    private Context mContext;
    /**
     * In SINGLE mode the only helper is stored under key 0, and in FOUR_SPLIT mode each helper is
     * stored under its channel number. The map is null until setChannels runs in NORMAL mode, and
     * stop sets it back to null.
     */
    private ConcurrentHashMap<Integer, NormalRenderHelper> mRenderHelperMap = null;// 用于渲染图像
    /**
     * Derived only from the channel count in setChannels: one channel gives SINGLE, more than one
     * gives FOUR_SPLIT.
     */
    private ChannelMode mChannelMode = ChannelMode.SINGLE;
    /**
     * The array last passed to setChannels; adjustRenderHelper and the four-split screenshots read
     * it instead of a copy.
     */
    private int[] mChannels;
    private OnAudioDataCallback mAudioDataCallback = null;
    /**
     * Must be set before addFisheyeView and setChannels, because both build helpers only for the
     * mode that is current when they are called.
     */
    private ShowMode mShowMode = ShowMode.NORMAL;
    /**
     * Set to true at the end of setChannels and cleared by stop; while it is false,
     * onFigureOutFrame drops every frame.
     */
    private boolean mIsRunning = false;
    private VelravikRenderer mFisheyeRenderer;
    private FisheyeRenderHelper mFisheyeHelper;
    private EapilRenderHelper mEapiRendererHelper;
    private VelravikGlSurfaceView mFisheyeView;
    private FourSplitFishView mFourSplitFishView;
    /**
     * NORMAL shows the warped GL fisheye view; any other value shows the four-split fish view
     * instead.
     */
    private FishMode mFishMode = FishMode.NORMAL;
    /**
     * Set on every rendered frame, including frames that normalRender later drops, and cleared by
     * stop.
     */
    private boolean mIsPlaying = false;

    /**
     * Assigned only when createFileIfNotExists actually creates a new file.
     */
    private File mFile = null;
    /**
     * Counts writes made by writeDataIntoFile; once it reaches 1, later writes are skipped because
     * nothing resets it.
     */
    private int writeTime = 0;
    /**
     * Forwards window size changes to the registered render helpers; stays null when the view
     * already carried a VelravikTextureViewListener.
     */
    private VelravikTextureViewListener mTextureViewListener;

    /**
     * Hidden so that every player is created with a Context and a TextureView.
     */
    private VelravikPlayer() {
    }

    public VelravikPlayer(Context context, TextureView textureView) {
        this.mContext = context;
        this.mTextureView = textureView;
        bindTextViewListener(textureView);
    }

    /**
     * The GL view passed here is only hidden, not stored; the fisheye views must be supplied later
     * through addFisheyeView.
     */
    public VelravikPlayer(Context context, TextureView textureView, VelravikGlSurfaceView surfaceView) {
        this.mContext = context;
        this.mTextureView = textureView;
        bindTextViewListener(textureView);
        if (surfaceView != null) {
            surfaceView.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing in NORMAL mode. In both fisheye modes the views start GONE and are made visible
     * by controlViewShowState once frames arrive.
     */
    public void addFisheyeView(VelravikGlSurfaceView fisheyeView, FourSplitFishView fourSplitFishView) {
        if (mShowMode == ShowMode.FISHEYE) {
            this.mFisheyeView = fisheyeView;
            this.mFourSplitFishView = fourSplitFishView;
            bindSurfaceHolderCallback(fisheyeView);
            mFisheyeRenderer = fisheyeView.getRenderer();
            mFisheyeView.setVisibility(View.GONE);
            mFourSplitFishView.setFishViewVisibility(View.GONE);
            // The helper receives mDeviceId as it is at this moment, so a device id set later
            // through preStart does not reach this constructor.
            mFisheyeHelper = new FisheyeRenderHelper(mFisheyeRenderer, mDeviceId);
            mFisheyeHelper.setFisheyeRender(mFisheyeRenderer);
            mFisheyeHelper.setFishShowMode(mFishMode);
            // Gives the helper the four-split render proxy as well, so one helper can feed
            // whichever fisheye view setFishShowMode selects.
            mFisheyeHelper.setFisheyeFourSplitRender(mFourSplitFishView.getRenderProxy());
        } else if (mShowMode == ShowMode.EAPIL_FISHEYE) {
            this.mFisheyeView = fisheyeView;
            this.mFourSplitFishView = fourSplitFishView;
            // The cast requires the view's renderer to be an EapilRenderer; any other renderer
            // throws ClassCastException at this point.
            mEapiRendererHelper = new EapilRenderHelper(mContext, fisheyeView,
                    ((EapilRenderer) fisheyeView.getRenderer()).getEapilRenderer());
            // Registers the Eapil helper's own surface callback rather than a
            // VelravikSuraceHolderCallback.
            mFisheyeView.getHolder().addCallback(mEapiRendererHelper.getSurfaceCallback());
            mFisheyeView.setVisibility(View.GONE);
            mFourSplitFishView.setFishViewVisibility(View.GONE);
            // The device id is usually still null before preStart, so preStart passes it to the
            // helper again.
            if (mDeviceId != null) {
                mEapiRendererHelper.setDeviceInfo(mDeviceId);
            }
        }
    }

    /**
     * Installs this player's size listener only when the view has none; a view that already has a
     * VelravikTextureViewListener keeps it and mTextureViewListener stays null.
     */
    private void bindTextViewListener(TextureView textureView) {
        if (textureView.getSurfaceTextureListener() == null) {
            mTextureViewListener = new VelravikTextureViewListener(this);
            textureView.setSurfaceTextureListener(mTextureViewListener);
        } else if (textureView.getSurfaceTextureListener() != null
                && !(textureView.getSurfaceTextureListener() instanceof VelravikTextureViewListener)) {
            // 之前绑定了别的监听
            if (textureView.getSurfaceTextureListener() instanceof VelravikTextureViewListener) {
                // A view whose listener is already a VelravikTextureViewListener never reaches
                // this branch, so in practice a foreign listener is always replaced by a new one
                // below.
                mTextureViewListener = (VelravikTextureViewListener) textureView.getSurfaceTextureListener();
            } else {
                mTextureViewListener = new VelravikTextureViewListener(this);
                textureView.setSurfaceTextureListener(mTextureViewListener);
            }
        }
    }

    /**
     * Clears both the view's listener and the field, so a later bindTextViewListener call creates
     * a fresh listener.
     */
    private void unbindTextViewListener(TextureView textureView) {
        if (textureView != null) {
            textureView.setSurfaceTextureListener(null);
            mTextureViewListener = null;
        }
    }

    private void bindSurfaceHolderCallback(VelravikGlSurfaceView glSurfaceView) {
        if (glSurfaceView != null && glSurfaceView.getHolder() != null) {
            // Removing the old callback first keeps at most one callback from this player attached
            // to the holder.
            if (mSurfaceHolderCallback != null)
                glSurfaceView.getHolder().removeCallback(mSurfaceHolderCallback);
            mSurfaceHolderCallback = new VelravikSuraceHolderCallback();
            glSurfaceView.getHolder().addCallback(mSurfaceHolderCallback);

            // Requests an 8-bit-per-channel RGBA surface for the GL fisheye view.
            glSurfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
        }
    }

    /**
     * 通道
     */
    public void setChannels(int... channels) {
        this.mChannels = channels;
        // For example, setChannels(3) selects SINGLE and setChannels(1, 2, 3, 4) selects
        // FOUR_SPLIT. setChannels(1, 2) also selects FOUR_SPLIT, but then adjustRenderHelper
        // throws, so mIsRunning is never set. An empty call selects SINGLE and then fails on
        // mChannels[0].
        if (channels.length > 1) {// 多余一个画面,就是四分屏
            this.mChannelMode = ChannelMode.FOUR_SPLIT;
        } else {
            this.mChannelMode = ChannelMode.SINGLE;
        }
        // In the fisheye modes only the state listener is handed on, because their helpers were
        // already built in addFisheyeView; if that method has not run yet, the listener is lost.
        if (mShowMode == ShowMode.NORMAL) {
            adjustRenderHelper(mChannels);
        } else if (mShowMode == ShowMode.FISHEYE) {
            if (mFisheyeHelper != null) {
                mFisheyeHelper.setOnPlayerStateChangeListener(mListener);
            }
        } else if (mShowMode == ShowMode.EAPIL_FISHEYE) {
            if (mEapiRendererHelper != null) {
                mEapiRendererHelper.setOnPlayerStateChangeListener(mListener);
            }
        }
        // Raised only after the helpers exist, so NORMAL frames have a target as soon as
        // onFigureOutFrame starts accepting them.
        setIsRunning(true);
    }

    /**
     * 停止数据的显示。
     */
    public void stop(boolean recycle) {
        // Delegates to the two-argument version with drawBlack set to true, so the surface is
        // blanked by default.
        stop(recycle, true);
    }

    /**
     * 停止视频的操作。
     *
     * @param drawBlack 是否绘制黑屏
     */
    public void stop(boolean recycle, boolean drawBlack) {
        // Shares the player's lock with onFigureOutFrame, so a frame that is being drawn finishes
        // before the helpers are stopped, and no frame starts drawing during teardown.
        synchronized (this) {
            setIsRunning(false);
            setIsPlaying(false);
            if (mShowMode == ShowMode.NORMAL) {
                if (null != mRenderHelperMap) {
                    for (NormalRenderHelper renderHelper : mRenderHelperMap.values()) {
                        renderHelper.stop();
                        // 绘制黑屏,放在stop()状态以后
                        if (drawBlack) {
                            renderHelper.drawAllBlack();
                        }
                    }
                    // Setting the map to null makes normalRender ignore late frames and makes the
                    // next setChannels build a new map.
                    mRenderHelperMap.clear();
                    mRenderHelperMap = null;
                }
            } else if (mShowMode == ShowMode.FISHEYE) {
                if (mFisheyeHelper != null) {
                    // The view references below are cleared only when the view was visible; a view
                    // that was already GONE keeps its reference.
                    mFisheyeHelper.release();
                    if (mFisheyeView != null && mFisheyeView.getVisibility() == View.VISIBLE) {
                        mFisheyeView.setVisibility(View.GONE);
                        mFisheyeView = null;
                    }
                    if (mFourSplitFishView != null && mFourSplitFishView.getVisibility() == View.VISIBLE) {
                        mFourSplitFishView.setFishViewVisibility(View.GONE);
                        mFourSplitFishView = null;
                    }
                }
            } else if (mShowMode == ShowMode.EAPIL_FISHEYE) {
                if (mFisheyeView != null && mFisheyeView.getHolder() != null) {
                    // Removes the callback bound by bindSurfaceHolderCallback, if one was bound.
                    mFisheyeView.getHolder().removeCallback(mSurfaceHolderCallback);
                }
                if (mEapiRendererHelper != null) {
                    mEapiRendererHelper.destroy();
                }
                if (mFisheyeView != null && mFisheyeView.getVisibility() == View.VISIBLE) {
                    mFisheyeView.setVisibility(View.GONE);
                    mFisheyeView = null;
                }
                if (mFourSplitFishView != null && mFourSplitFishView.getVisibility() == View.VISIBLE) {
                    mFourSplitFishView.setFishViewVisibility(View.GONE);
                    mFourSplitFishView = null;
                }
            }
        }
    }

    /**
     * 这个方法只有在设置通道以后才能调用
     */
    private void adjustRenderHelper(int[] channels) {
        // 根据不同的模式去确认画面的数量
        if (null != channels) {
            // Indices come from mChannels, not from the parameter, which is only null-checked. For
            // example, setChannels(5) creates one helper for channel 5 stored under key 0.
            if (mChannelMode == ChannelMode.SINGLE) {
                // 单画面
                if (null != mRenderHelperMap) {
                    // 清空,准备添加
                    mRenderHelperMap.clear();
                } else {
                    mRenderHelperMap = new ConcurrentHashMap<>();
                }
                NormalRenderHelper renderHelper = new NormalRenderHelper(mTextureView, false, mDeviceId);
                renderHelper.setRenderOrientation(RenderOrientation.FULL);
                renderHelper.setOnPlayerStateChangeListener(mListener);
                // The helper remembers its channel so that normalRender can drop frames from other
                // channels even though the helper is looked up by key 0.
                renderHelper.setChannel(mChannels[0]);
                if (mTextureViewListener != null) {
                    mTextureViewListener.removeAll();// 不要忘了之前添加过的画面不要
                    mTextureViewListener.addOnWindowSizeChangeListener(renderHelper);
                }

                mRenderHelperMap.put(0, renderHelper);
            } else if (mChannelMode == ChannelMode.FOUR_SPLIT) {
                // 4分屏
                if (null != mRenderHelperMap) {
                    mRenderHelperMap.clear();
                } else {
                    mRenderHelperMap = new ConcurrentHashMap<>();
                }
                // Exactly four channels are required. The map has already been cleared at this
                // point, so a failed call leaves no helpers behind.
                if (mChannels.length == 4) {
                    // 正常的四分屏
                    if (mTextureViewListener != null) {
                        mTextureViewListener.removeAll();// 不要忘了之前添加过的画面不要
                    }
                    // The position in the channel array sets the quadrant: 0 top-left, 1
                    // top-right, 2 bottom-left, 3 bottom-right. For example, setChannels(7, 8, 9,
                    // 10) places channel 9 bottom-left.
                    for (int index = 0; index < 4; index++) {
                        int channel = mChannels[index];
                        NormalRenderHelper renderHelper = new NormalRenderHelper(mTextureView, true, mDeviceId);
                        renderHelper.setOnPlayerStateChangeListener(mListener);
                        switch (index) {
                            case 0:
                                renderHelper.setRenderOrientation(RenderOrientation.TOP_LEFT);
                                break;
                            case 1:
                                renderHelper.setRenderOrientation(RenderOrientation.TOP_RIGHT);
                                break;
                            case 2:
                                renderHelper.setRenderOrientation(RenderOrientation.BOTTOM_LEFT);
                                break;
                            case 3:
                                renderHelper.setRenderOrientation(RenderOrientation.BOTTOM_RIGHT);
                                break;
                        }

                        renderHelper.setChannel(channel);
                        if (mTextureViewListener != null) {
                            mTextureViewListener.addOnWindowSizeChangeListener(renderHelper);
                        }
                        // Keyed by channel, so a duplicate channel overwrites the earlier helper,
                        // while both helpers stay registered with the size listener.
                        mRenderHelperMap.put(channel, renderHelper);
                    }
                } else {
                    throw new IllegalArgumentException("Only support four split");
                }
            }
        }
    }

    /**
     * Returns false for a missing file and also when File construction or the check throws, for
     * example on a null path.
     */
    public boolean fileIsExists(String path) {
        try {
            File f = new File(path);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 截图
     *
     * @param filePath         截图路径
     * @param withDateTime     true:带时间戳
     * @param withChannelIndex true:带通道
     */
    public void screenShot(String filePath, boolean withDateTime, boolean withChannelIndex, boolean isShowpop) {
        // In the fisheye modes isShowpop is not passed on, and the Eapil path also ignores
        // withChannelIndex.
        if (mShowMode == ShowMode.NORMAL) {
            if (null != mTextureView) {
                if (null != mRenderHelperMap && mRenderHelperMap.size() > 0) {
                    if (mChannelMode == ChannelMode.SINGLE) {
                        // A single picture is taken from the helper under key 0, written to
                        // filePath as given.
                        ScreenShotHelper.screenShot(mRenderHelperMap.get(0), filePath, withDateTime,
                                withChannelIndex, isShowpop);
                        Log.d(TAG, "mRenderHelperMap: " + mRenderHelperMap.get(0).getChannel());
                    } else {
                        // Each channel gets its own file named prefix + channel + ".png". For
                        // example, the prefix "shot_" and channel 2 give "shot_2.png".
                        for (int i : mChannels) {// 四分屏,依次截图
                            Log.d(TAG, "mChannels: " + i);
                            // An existing file for a channel is skipped, so repeating a four-split
                            // shot with the same prefix never overwrites earlier pictures.
                            if (!fileIsExists(filePath + i + ".png")) {
                                ScreenShotHelper.screenShot(mRenderHelperMap.get(i),
                                        filePath + i + "" + ".png", withDateTime, withChannelIndex, isShowpop);
                                Log.d("snap", "screenShot: filePath  :" + filePath + i + ".png");
                            }
                        }

                    }
                }
            }
        } else if (mShowMode == ShowMode.FISHEYE) {
            // The fish mode decides the source: the GL renderer for the warped view, or the
            // four-split view's proxy for any other mode.
            if (mFishMode == FishMode.NORMAL) {
                if (mFisheyeRenderer != null) {
                    ScreenShotHelper.screenShot(mFisheyeRenderer, filePath, withDateTime, withChannelIndex);
                }
            } else {
                if (mFourSplitFishView != null) {
                    ScreenShotHelper.screenShot(mFourSplitFishView.getRenderProxy(), filePath, withDateTime, withChannelIndex);
                }
            }
        } else if (mShowMode == ShowMode.EAPIL_FISHEYE) {
            if (mEapiRendererHelper != null) {
                mEapiRendererHelper.screenShot(filePath, withDateTime);
            }
        }
    }

    /**
     * Returns null when the player is not running or is in a fisheye mode. In NORMAL mode the
     * picture comes from the TextureView itself rather than from a per-channel helper.
     */
    public Bitmap getScreenShotBitmap() {
        if (!isRunning()) {
            return null;
        }
        synchronized (this) {
            if (mShowMode == ShowMode.NORMAL) {
                return ScreenShotHelper.getScreenShotBitmap(mTextureView);
            }
            return null;
        }
    }

    @Override
    public void onFigureOutFrame(String deviceId, int channel, int encType, int type, ByteBuffer buffer, long pts,
                                 int width, int height) {
        // Only the channel, size and buffer are passed on; the device id, encoding type, frame
        // type and pts are not read here.
        synchronized (this) {
            if (isRunning()) {
                // The visibility change is posted to the main thread, so it can happen after this
                // frame has already been rendered.
                controlViewShowState();
                render(channel, width, height, buffer);
            }
        }
    }

    private void render(int mChannel, int width, int height, ByteBuffer buffer) {
        setIsPlaying(true);
        if (mShowMode == ShowMode.NORMAL) {
            normalRender(mChannel, width, height, buffer);
        } else {
            fisheyeRender(mChannel, width, height, buffer);
        }
    }

    private void normalRender(int mChannel, int width, int height, ByteBuffer buffer) {
        if (null != mRenderHelperMap) {
            // 通道控制
            NormalRenderHelper renderHelper = null;
            // The map key differs by mode: 0 in SINGLE mode, the channel number in FOUR_SPLIT
            // mode.
            if (mChannelMode == ChannelMode.SINGLE) {
                // 单画面仅仅只有一个
                renderHelper = mRenderHelperMap.get(0);
            } else {
                renderHelper = mRenderHelperMap.get(mChannel);
            }
            if (null == renderHelper) {
                return;
            }
            // 不属于当前渲染器的通道数据不需要渲染
            if (renderHelper.getChannel() != mChannel) {
                return;
            }
            // 设置当前显示的帧的宽度和高度
            renderHelper.setVideoSize(width, height);
            renderHelper.render(buffer);
        }
    }

    private void fisheyeRender(int channel, int width, int height, ByteBuffer buffer) {
        if (mShowMode == ShowMode.FISHEYE) {
            if (mFisheyeHelper != null) {
                mFisheyeHelper.render(width, height, buffer);
            }
        } else if (mShowMode == ShowMode.EAPIL_FISHEYE) {
            // The whole backing array is passed regardless of the buffer's position or limit, and
            // a direct or read-only buffer makes array() throw.
            byte[] data = buffer.array();
            mEapiRendererHelper.update(data, width, height);
        }
    }

    public FisheyeRenderHelper getFisheyeHelper() {
        return mFisheyeHelper;
    }

    public EapilRenderHelper getEapilHelper() {
        return mEapiRendererHelper;
    }

    public boolean isRunning() {
        return mIsRunning;
    }

    private void setIsRunning(boolean isRunning) {
        this.mIsRunning = isRunning;
    }

    public boolean isPlaying() {
        return mIsPlaying;
    }

    public void setIsPlaying(boolean isPlaying) {
        this.mIsPlaying = isPlaying;
    }

    public void pause() {
        ;
    }

    public void resume() {
        ;
    }

    public void setOnPlayerStateChangeListener(OnPlayerStateChangeListener listener) {
        this.mListener = listener;
    }

    public void setOnFrameTimeOutListener(OnFrameTimeOutListener listener) {
        this.mOnFrameTimeOutListener = listener;
    }

    /**
     * Arms an 8000 ms (8 * 1000) frame timeout on every active helper of the current mode and
     * reports expiry to the registered timeout listener.
     */
    public void startOnFrameTimeOutAndTry() {// 超时时间8s
        if (mShowMode == ShowMode.NORMAL) {
            if (mChannelMode == ChannelMode.SINGLE) {
                if (null != mRenderHelperMap) {
                    // When the map exists in SINGLE mode, a helper under key 0 is assumed to be
                    // present.
                    NormalRenderHelper renderHelper = mRenderHelperMap.get(0);
                    renderHelper.setOnFrameTimeOutListener(mOnFrameTimeOutListener);
                    renderHelper.startPlayTimeoutTask(8 * 1000);
                }
            } else if (mChannelMode == ChannelMode.FOUR_SPLIT) {
                if (null != mRenderHelperMap) {
                    for (NormalRenderHelper renderHelper : mRenderHelperMap.values()) {
                        renderHelper.setOnFrameTimeOutListener(mOnFrameTimeOutListener);
                        renderHelper.startPlayTimeoutTask(8 * 1000);
                    }
                }
            }
        } else if (mShowMode == ShowMode.FISHEYE) {
            if (mFisheyeHelper != null) {
                mFisheyeHelper.setOnFrameTimeOutListener(mOnFrameTimeOutListener);
                mFisheyeHelper.startPlayTimeoutTask(8 * 1000);
            }
        } else if (mShowMode == ShowMode.EAPIL_FISHEYE) {
            if (mEapiRendererHelper != null) {
                mEapiRendererHelper.setOnFrameTimeOutListener(mOnFrameTimeOutListener);
                mEapiRendererHelper.startPlayTimeoutTask(8 * 1000);
            }

        }
    }

    /**
     * Checks the channel mode before the show mode. It arms a 25000 ms (25 * 1000) wait on the
     * NORMAL helpers with their timeout listener cleared, so expiry is not reported to
     * mOnFrameTimeOutListener through them.
     */
    public void startOnPlayerTimeOut() {
        if (mChannelMode == ChannelMode.SINGLE) {
            if (null != mRenderHelperMap) {
                NormalRenderHelper renderHelper = mRenderHelperMap.get(0);
                renderHelper.setOnFrameTimeOutListener(null);
                renderHelper.startPlayTimeoutTask(25 * 1000);
            }
        } else if (mChannelMode == ChannelMode.FOUR_SPLIT) {
            if (null != mRenderHelperMap) {
                for (NormalRenderHelper renderHelper : mRenderHelperMap.values()) {
                    renderHelper.setOnFrameTimeOutListener(null);
                    renderHelper.startPlayTimeoutTask(25 * 1000);
                }
            }
        } else if (mShowMode == ShowMode.FISHEYE) {
            if (mFisheyeHelper != null) {
                mFisheyeHelper.setOnFrameTimeOutListener(mOnFrameTimeOutListener);
                mFisheyeHelper.startPlayTimeoutTask(25 * 1000);
            }
        } else if (mShowMode == ShowMode.EAPIL_FISHEYE) {
            if (mEapiRendererHelper != null) {
                mEapiRendererHelper.setOnFrameTimeOutListener(mOnFrameTimeOutListener);
                mEapiRendererHelper.startPlayTimeoutTask(8 * 1000);
            }
        }
    }

    public void useBuffer(boolean isUseBuffer) {
        ;
    }

    /**
     * Only stores the mode; helpers and views are not rebuilt, so any change must come before
     * addFisheyeView and setChannels.
     */
    public void setShowMode(ShowMode mode) {
        mShowMode = mode;
    }

    /**
     * The helper switches immediately, but the visible view swaps only on the next frame, through
     * fisheyeViewShow.
     */
    public void setFishMode(FishMode mode) {
        mFishMode = mode;
        if (mFisheyeHelper != null) {
            mFisheyeHelper.setFishShowMode(mode);
        }
    }

    public FishMode getFishMode() {
        return mFishMode;
    }

    private void controlViewShowState() {

        // A new main-thread Handler is posted for every frame, and mShowMode is read when the
        // runnable runs, not when the frame arrived.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mShowMode == ShowMode.NORMAL) {
                    normalViewShow();
                } else if (mShowMode == ShowMode.FISHEYE || mShowMode == ShowMode.EAPIL_FISHEYE) {
                    fisheyeViewShow();
                }
            }
        });
    }

    /**
     * Used for both fisheye modes; the TextureView is hidden first and then exactly one of the two
     * fisheye views is shown, depending on mFishMode.
     */
    private void fisheyeViewShow() {
        if (mTextureView != null && mTextureView.getVisibility() != View.GONE)
            mTextureView.setVisibility(View.GONE);

        if (mFishMode == FishMode.NORMAL) {
            // 变形鱼眼未显示
            if (mFisheyeView != null && mFisheyeView.getVisibility() != View.VISIBLE) {
                mFisheyeView.setVisibility(View.VISIBLE);
            }
            // 关闭四分屏鱼眼
            if (mFourSplitFishView != null && mFourSplitFishView.getVisibility() == View.VISIBLE) {
                mFourSplitFishView.setFishViewVisibility(View.GONE);
            }
        } else {
            // 四分屏鱼眼未显示
            if (mFourSplitFishView != null && mFourSplitFishView.getVisibility() != View.VISIBLE) {
                mFourSplitFishView.setFishViewVisibility(View.VISIBLE);
            }
            // 变形鱼眼关闭显示
            if (mFisheyeView != null && mFisheyeView.getVisibility() == View.VISIBLE) {
                mFisheyeView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reverses fisheyeViewShow: the TextureView is shown and both fisheye views are hidden.
     */
    private void normalViewShow() {
        // 普通模式未显示
        if (mTextureView != null && mTextureView.getVisibility() != View.VISIBLE) {
            mTextureView.setVisibility(View.VISIBLE);
        }
        // 关闭变形鱼眼
        if (mFisheyeView != null && mFisheyeView.getVisibility() != View.GONE) {
            mFisheyeView.setVisibility(View.GONE);
        }
        // 关闭四分屏鱼眼
        if (mFourSplitFishView != null && mFourSplitFishView.getVisibility() != View.GONE) {
            mFourSplitFishView.setFishViewVisibility(View.GONE);
        }
    }

    public void fishEyeHide() {

    }

    /**
     * Returns true on every path, and isRelay is not read. EAPIL_FISHEYE needs mEapiRendererHelper
     * to exist already, and FISHEYE needs mFisheyeHelper when the device is cached, so
     * addFisheyeView must run first.
     */
    public synchronized boolean preStart(boolean isRelay, String deviceId) {
        mDeviceId = deviceId;
        if (mShowMode == ShowMode.EAPIL_FISHEYE) {
            mEapiRendererHelper.start();
            if (mDeviceId != null) {
                mEapiRendererHelper.setDeviceInfo(mDeviceId);
            }
        } else if (mShowMode == ShowMode.FISHEYE) {
            Device device = DeviceCache.getInstance().getDevice(mDeviceId);
            if (device != null) {
                // The cut radius is read from the cached Device entry; an uncached device leaves
                // the helper's radius unchanged.
                mFisheyeHelper.setFisheyeCutRadius(device.getFisheyeCutRadius());
            }
        }
        return true;
    }

    /**
     * Replaces mEapiRendererHelper with a helper bound to the given view that draws the picture at
     * path, so later EAPIL frames and screenshots use this new helper.
     */
    public void renderEapilPictureByPath(Context context, GLSurfaceView glSurfaceView, String path) {
        EapilRender eapilRender = new EapilRender(context);
        this.mEapiRendererHelper = new EapilRenderHelper(context, glSurfaceView, eapilRender);
        mEapiRendererHelper.renderPicture(path);
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(String deviceId) {
        this.mDeviceId = deviceId;
    }

    /**
     * Has an effect only in NORMAL SINGLE mode, because the map exists only in NORMAL mode, and it
     * applies to the key-0 helper.
     */
    public synchronized void setDragAndScaleBound(boolean bind, PointF scaleCenterPoint,
                                                  PointF viewCenterPoint, float startScale) {
        if (null != mRenderHelperMap && mChannelMode == ChannelMode.SINGLE) {
            mRenderHelperMap.get(0).setDragAndScaleBound(bind, scaleCenterPoint, viewCenterPoint, startScale);
        }
    }

    public void createFileIfNotExists(int channel, int encType) {
        // Creates a file in the root of external storage named "video_" + channel + "_" + encType;
        // for example, channel 1 and encType 2 give "video_1_2".
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "video_" + channel + "_" + encType);
        if (!file.exists()) {
            try {
                // When the file already exists, mFile keeps its previous value.
                file.createNewFile();
                mFile = file;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes at most once per player: the first call writes and raises writeTime to 1, and every
     * later call returns early. The stream opens in overwrite mode, so earlier file content is
     * replaced.
     */
    public void writeDataIntoFile(File file, byte[] bytes) {
        if (file != null) {
            // 只写入一次
            if (writeTime == 1) {
                return;
            }
            writeTime++;
            try {
                FileOutputStream outputStream = new FileOutputStream(file);
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outputStream);
                bufferedOutputStream.write(bytes);
                bufferedOutputStream.flush();
                bufferedOutputStream.close();
                outputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
