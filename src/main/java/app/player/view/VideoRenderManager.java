/*
 * Routes decoded video frames from the device SDK to one of three display paths and keeps the
 * matching view visible. Frames arrive through onFigureOutFrame. Under the object's lock it drops
 * them until setChannels has switched rendering on, then posts a visibility update to the main
 * thread. It then passes each frame to a per-channel TextureRenderer on the TextureView in NORMAL
 * mode, or to a FishEyePlayer or RenderView on the GL views in the two fisheye modes. renderMode
 * and displayMode must be set before bindViews and setChannels, since both branch on them, and the
 * player-state listener must be set before setChannels hands it out. startFrameTimeout,
 * extendFrameTimeout, saveScreenshot and releaseRender branch on the same modes to reach whichever
 * renderers exist.
 */
package app.player.view;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.RequiresApi;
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
import com.velravik.video.view.opengl.VelravikGlSurfaceView;
import com.galvotra.fisheye.view.FourSplitFishView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

import app.sdk.core.PanoramaRenderer2;
import app.capture.FishEyePlayer;
import app.capture.RenderView;
import app.capture.ScreenshotHelper;
import app.capture.TextureRenderer;
import split.ScreenRegion;
import split.SplitMode;
import app.sdk.core.PanoramaRenderer2.GlRenderer;
import app.render.gl.VideoRenderer;

/**
 * Receives frames from the video SDK. onFigureOutFrame, releaseRender, captureBitmap,
 * applyTouchGesture and reconfigureDevice all lock this same instance, so a release waits for a
 * frame that is still being dispatched.
 */
public class VideoRenderManager implements OnFigureOutFrameListener {
    private final static String TAG = "a";
    /**
     * Channel ids from the last setChannels call; in four-split mode saveScreenshot uses them both
     * to look up helpers and to name the saved files.
     */
    private int[] channels;
    /**
     * SINGLE for one channel and FOUR_SPLIT for more than one, chosen in setChannels; it decides
     * how renderHelpers is keyed and looked up.
     */
    private SplitMode channelMode = SplitMode.SINGLE;
    private OnAudioDataCallback audioCallback = null;
    private RenderMode renderMode = RenderMode.NORMAL;
    /**
     * Created only by bindViews in FISHEYE mode; it stays null in the other modes.
     */
    private FishEyePlayer fisheyeRenderer;
    /**
     * Created by bindViews in EAPIL_FISHEYE mode or by initEapilRenderer, the latter replacing any
     * earlier instance.
     */
    private RenderView eapilRenderer;
    private VelravikGlSurfaceView glSurfaceView;
    private FourSplitFishView fishView;
    /**
     * Set by setChannels and cleared by releaseRender; while false, onFigureOutFrame drops every
     * frame and captureBitmap returns null.
     */
    private boolean rendering = false;
    /**
     * In the fisheye render modes, NORMAL shows the single GL view and FOUR_SPLIT shows the split
     * fish view; NORMAL render mode ignores it.
     */
    private DisplayMode displayMode = DisplayMode.NORMAL;

    private VideoRenderManager() {
    }

    /**
     * 是否正在渲染
     */
    public boolean isRendering() {
        return rendering;
    }

    private void setRendering(boolean rendering) {
        this.rendering = rendering;
    }
    /**
     * 撤销纹理视图的监听
     * @param textureView 纹理视图
     */
    @RequiresApi(api = 14)
    private void unbindTextureListener(TextureView textureView) {
        // Clears both the view's listener and the field, so a later createRenderHelpers registers
        // its helpers with no size listener.
        if (textureView != null) {
            textureView.setSurfaceTextureListener(null);
            textureListener = null;
        }
    }

    /**
     * 根据通道创建渲染助手
     */
    private void createRenderHelpers(int[] channels) {
        // A null array leaves the existing helpers in place. Either branch empties or creates the
        // map first, so helpers from an earlier setChannels are only removed from the map here;
        // their release happens in releaseRender.
        if (channels != null) {
            if (channelMode == SplitMode.SINGLE) {
                if (renderHelpers != null) {
                    renderHelpers.clear();
                } else {
                    renderHelpers = new ConcurrentHashMap<Integer, TextureRenderer>();
                }
                // One full-screen helper keyed 0 whatever its channel id; only channels[0] is
                // read, so an empty array fails here with an index error.
                TextureRenderer helper = new TextureRenderer(textureView, false, deviceId);
                helper.setDisplayMode(ScreenRegion.FULL);
                helper.setOnPlayerStateChangeListener(playerStateListener);
                helper.setChannelId(channels[0]);
                // removeAll leaves this helper as the only window-size listener, so helpers from
                // an earlier call stop getting resize events.
                if (textureListener != null) {
                    textureListener.removeAll();
                    textureListener.addOnWindowSizeChangeListener(helper);
                }
                renderHelpers.put(0, helper);
            } else if (channelMode == SplitMode.FOUR_SPLIT) {
                if (renderHelpers != null) {
                    renderHelpers.clear();
                } else {
                    renderHelpers = new ConcurrentHashMap<Integer, TextureRenderer>();
                }
                // Checked after the map is cleared, so an array of 2 or 3 channels leaves
                // renderHelpers empty and throws; setChannels sends any length above 1 here.
                if (channels.length != 4) {
                    throw new IllegalArgumentException("Only support four split");
                }
                if (textureListener != null) {
                    textureListener.removeAll();
                }
                // Index i picks the quadrant (0 top left, 1 top right, 2 bottom left, 3 bottom
                // right), and all four helpers draw into the one shared TextureView with split set
                // to true.
                for (int i = 0; i < 4; i++) {
                    int channel = channels[i];
                    TextureRenderer helper = new TextureRenderer(textureView, true, deviceId);
                    helper.setOnPlayerStateChangeListener(playerStateListener);
                    switch (i) {
                        case 0:
                            helper.setDisplayMode(ScreenRegion.TOP_LEFT);
                            break;
                        case 1:
                            helper.setDisplayMode(ScreenRegion.TOP_RIGHT);
                            break;
                        case 2:
                            helper.setDisplayMode(ScreenRegion.BOTTOM_LEFT);
                            break;
                        case 3:
                            helper.setDisplayMode(ScreenRegion.BOTTOM_RIGHT);
                            break;
                    }
                    helper.setChannelId(channel);
                    if (textureListener != null) {
                        textureListener.addOnWindowSizeChangeListener(helper);
                    }
                    // Keyed by channel id rather than by index, so renderNormalFrame can find the
                    // helper from the incoming channel; a duplicate id replaces the earlier
                    // helper, though both stay registered as size listeners.
                    renderHelpers.put(channel, helper);
                }
            }

        }
    }

    /**
     * 绑定SurfaceHolder的回调
     */
    private void bindSurfaceCallback(VelravikGlSurfaceView glSurfaceView) {
        // Removes the callback from an earlier bind before adding a new one, so repeated binds
        // keep a single VelravikSuraceHolderCallback on the holder; the surface is asked for
        // 32-bit RGBA pixels.
        if (glSurfaceView != null && glSurfaceView.getHolder() != null) {
            if (surfaceCallback != null) {
                glSurfaceView.getHolder().removeCallback(surfaceCallback);
            }
            surfaceCallback = new VelravikSuraceHolderCallback();
            glSurfaceView.getHolder().addCallback(surfaceCallback);
            glSurfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
        }
    }
    /**
     * Surface listener on the TextureView; createRenderHelpers registers each helper with it as a
     * window-size listener.
     */
    private VelravikTextureViewListener textureListener;
    /**
     * 绑定纹理视图监听器到渲染器中
     * @param textureView 纹理视图
     */
    @RequiresApi(api = 14)
    private void bindTextureListener(TextureView textureView) {
        // A view with no listener, or with a VelravikTextureViewListener, gets a fresh
        // VelravikTextureViewListener. Any other listener is replaced.
        if (textureView.getSurfaceTextureListener() == null
                || textureView.getSurfaceTextureListener() instanceof VelravikTextureViewListener) {
            textureListener = new VelravikTextureViewListener(this);
            textureView.setSurfaceTextureListener(textureListener);
        } else if (textureView.getSurfaceTextureListener() != null
                && !(textureView.getSurfaceTextureListener() instanceof VelravikTextureViewListener)) {
            // Inside this branch the listener is known not to be a VelravikTextureViewListener, so
            // only the else path can run.
            if (textureView.getSurfaceTextureListener() instanceof VelravikTextureViewListener) {
                textureListener = (VelravikTextureViewListener) textureView.getSurfaceTextureListener();
            } else {
                textureListener = new VelravikTextureViewListener(this);
                textureView.setSurfaceTextureListener(textureListener);
            }
        }
    }
    /**
     * 所有的Handler都需要绑定到一个Looper对象
     * VISIBLE = 0; 可见
     * INVISIBLE = 4;//不可见
     * GONE = 8; //不可见并且不占用空间
     */
    private void updateViewOnMainThread() {
        // Posts to the main looper because view visibility may only be changed on the UI thread,
        // and onFigureOutFrame calls this for every frame; the show methods compare the current
        // visibility first, so repeated posts change nothing once the views are set.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // renderMode is read when the runnable runs, not when it was posted.
                if (renderMode == RenderMode.NORMAL) {
                    showTextureView();
                } else if (renderMode == RenderMode.FISHEYE || renderMode == RenderMode.EAPIL_FISHEYE) {
                    showGlSurfaceView();
                }
            }
        });
    }
    /**
     * 渲染鱼眼画面
     */
    private void renderFisheyeFrame(int channel, int width, int height, ByteBuffer frameData) {
        // FISHEYE hands the ByteBuffer to FishEyePlayer. EAPIL_FISHEYE needs a byte array, so the
        // buffer must be array-backed for array() to succeed, and the whole backing array is
        // passed regardless of the buffer's position or limit.
        if (renderMode == RenderMode.FISHEYE) {
            if (fisheyeRenderer != null) {
                fisheyeRenderer.renderFrame(width, height, frameData);
            }
        } else if (renderMode == RenderMode.EAPIL_FISHEYE) {
            byte[] buffer = frameData.array();
            eapilRenderer.onFrame(buffer, width, height);
        }
    }
    /**
     * 显示SurfaceView视图，隐藏TextureView视图
     */
    private void showGlSurfaceView() {
        // The TextureView is always hidden here; displayMode then picks exactly one of the two GL
        // views to show.
        if (textureView != null && textureView.getVisibility() != View.GONE) {
            textureView.setVisibility(View.GONE);
        }
        if (displayMode == DisplayMode.NORMAL) {
            if (glSurfaceView != null && glSurfaceView.getVisibility() != View.VISIBLE) {
                glSurfaceView.setVisibility(View.VISIBLE);
            }
            if (fishView != null && fishView.getVisibility() == View.VISIBLE) {
                fishView.setFishViewVisibility(View.GONE);
            }
        } else {
            if (fishView != null && fishView.getVisibility() != View.VISIBLE) {
                fishView.setFishViewVisibility(View.VISIBLE);
            }
            if (glSurfaceView != null && glSurfaceView.getVisibility() == View.VISIBLE) {
                glSurfaceView.setVisibility(View.GONE);
            }
        }
    }
    /**
     * 更新帧数据到渲染器中
     * @param channel     通道
     * @param width       分辨率宽度
     * @param height      分辨率高度
     * @param buffer      图像缓冲
     */
    private void renderNormalFrame(int channel, int width, int height, ByteBuffer buffer) {
        // Single mode always uses the helper at key 0, and the channel check then drops frames
        // from any other channel; in four-split mode an unknown channel finds no helper and is
        // dropped. Example: with channels {3}, a frame on channel 3 renders and one on channel 5
        // is ignored.
        if (renderHelpers != null) {
            TextureRenderer helper;
            if (channelMode == SplitMode.SINGLE) {
                helper = renderHelpers.get(0);
            } else {
                helper = renderHelpers.get(channel);
            }
            if (null == helper) {
                return;
            }
            if (helper.getChannelId() != channel) {
                return;
            }
            // The size is passed with each frame before drawing, so a resolution change takes
            // effect on the very next frame.
            helper.setVideoSize(width, height);
            helper.renderFrame(buffer);
        }
    }
    /**
     * 显示纹理视图，隐藏SurfaceView视图
     */
    private void showTextureView() {
        // Hides both GL views whatever displayMode is.
        if (textureView != null && textureView.getVisibility() != View.VISIBLE) {
            textureView.setVisibility(View.VISIBLE);
        }
        if (glSurfaceView != null && glSurfaceView.getVisibility() != View.GONE) {
            glSurfaceView.setVisibility(View.GONE);
        }
        if (fishView != null && fishView.getVisibility() != View.GONE) {
            fishView.setFishViewVisibility(View.GONE);
        }
    }
    /**
     * 分发帧数据到渲染器中去
     *
     * @param channel   通道号
     * @param width     分辨率宽度
     * @param height    分辨率高度
     * @param frameData 图像缓冲
     */
    private void dispatchFrame(int channel, int width, int height, ByteBuffer frameData) {
        // Marked before routing, so isFrameReceived turns true on the first frame even if no
        // renderer draws it.
        setFrameReceived(true);
        if (renderMode == RenderMode.NORMAL) {
            renderNormalFrame(channel, width, height, frameData);
        } else {
            renderFisheyeFrame(channel, width, height, frameData);
        }
    }
    /**
     * NORMAL single mode saves the helper at key 0 to filePath as given. Four-split appends the
     * channel and .png, so filePath /sd/shot with channel 2 gives /sd/shot2.png, and it skips any
     * channel whose file already exists. The fisheye modes pass the path to the renderer for the
     * current displayMode instead.
     */
    public void saveScreenshot(String filePath, boolean center, boolean rect, boolean round) {
        if (renderMode == RenderMode.NORMAL) {
            // Returns with nothing saved when no helpers exist, as before setChannels or after
            // releaseRender.
            if (textureView == null || renderHelpers == null || renderHelpers.size() <= 0) {
                return;
            }
            if (channelMode == SplitMode.SINGLE) {
                ScreenshotHelper.saveSourceBitmap(renderHelpers.get(0), filePath, center, rect, round);
                String content = "mRenderHelperMap: " + renderHelpers.get(0).getChannelId();
            } else {
                // Iterates the stored channel ids, which are also the map keys set by
                // createRenderHelpers.
                for (int channel : channels) {
                    String content = "mChannels: " + channel;
                    if (!fileExists(filePath + channel + ".png")) {
                        ScreenshotHelper.saveSourceBitmap(renderHelpers.get(channel), filePath + channel + ".png", center, rect, round);
                        content = "screenShot: filePath  :" + filePath + channel + ".png";
                    }
                }
            }
        } else if (renderMode == RenderMode.FISHEYE) {
            if (displayMode == DisplayMode.NORMAL) {
                if (surfaceRenderer != null) {
                    ScreenshotHelper.attachPathListener(surfaceRenderer, filePath, center, rect);
                }
            } else {
                if (fishView != null) {
                    ScreenshotHelper.saveJpeg(fishView.getRenderProxy(), filePath, center, rect);
                }
            }
        } else if (renderMode == RenderMode.EAPIL_FISHEYE) {
            if (eapilRenderer != null) {
                eapilRenderer.showTip(filePath, center);
            }
        }
    }
    /**
     * 设置通道，如果多于1个通道，就是四分屏模式。
     * 设置分屏模式,设置为四分屏就按照四分屏的布局进行播放
     * @param channels 设备通道数组
     */
    public void setChannels(int... channels) {
        // The array is stored as given; one channel selects SINGLE and any larger count selects
        // FOUR_SPLIT, which createRenderHelpers accepts only with exactly 4 channels.
        this.channels = channels;
        if (this.channels.length > 1) {
            channelMode = SplitMode.FOUR_SPLIT;
        } else {
            channelMode = SplitMode.SINGLE;
        }
        // Only NORMAL builds per-channel helpers; the fisheye modes just pass the current
        // player-state listener to their renderer, which bindViews must already have created.
        if (renderMode == RenderMode.NORMAL) {
            createRenderHelpers(channels);
        } else if (renderMode == RenderMode.FISHEYE) {
            if (fisheyeRenderer != null) {
                fisheyeRenderer.setOnPlayerStateChangeListener(playerStateListener);
            }
        } else if (renderMode == RenderMode.EAPIL_FISHEYE) {
            if (eapilRenderer != null) {
                eapilRenderer.setOnPlayerStateChangeListener(playerStateListener);
            }
        }

        // Rendering turns on last, so frames are only dispatched once helpers or renderers are in
        // place.
        setRendering(true);
    }
    /**
     * Given to helpers when they are created and to fisheye renderers in setChannels, so it must
     * be set before setChannels to take effect.
     */
    private OnPlayerStateChangeListener playerStateListener;
    /**
     * Single mode keys its one helper by 0, and four-split keys each helper by its channel id. The
     * map is null before setChannels and after releaseRender.
     */
    private ConcurrentHashMap<Integer, TextureRenderer> renderHelpers = null;

    /**
     * Read when helpers and fisheye renderers are created, so set it before bindViews and
     * setChannels.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    /**
     * 处理手势操作
     */
    public synchronized void applyTouchGesture(boolean effectiveInAnimationArea, PointF downPoint, PointF txy,
                                               float scale) {
        // Only single-channel NORMAL rendering reacts to gestures; four-split ignores them. The
        // method shares the instance lock with releaseRender, so the helper cannot be released
        // mid-gesture.
        if (renderHelpers != null) {
            if (channelMode == SplitMode.SINGLE) {
                renderHelpers.get(0).handleFocusTouch(effectiveInAnimationArea, downPoint, txy, scale);
            }
        }
    }

    /**
     * Only the fisheye renderer is told directly; the view swap follows on the next frame through
     * updateViewOnMainThread.
     */
    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        if (fisheyeRenderer != null) {
            fisheyeRenderer.setRenderMode(displayMode);
        }
    }
    /**
     * 处理视频流,写入文件
     */
    private File videoFile = null;
    /**
     * Counts writeFrameFile attempts; once it reaches 1, every later call returns at once.
     */
    private int saveCount = 0;

    /**
     * Writes the whole buffer, replacing the file's contents. The count rises before the try, so a
     * failed write also uses up the single attempt, while a null file neither writes nor counts.
     */
    public void writeFrameFile(File file, byte[] buffer) {
        if (file != null) {
            if (saveCount == 1) {
                return;
            }
            saveCount++;
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                bufferedOutputStream.write(buffer);
                bufferedOutputStream.flush();
                bufferedOutputStream.close();
                fileOutputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * 是否已接收到图像数据
     */
    private boolean frameReceived = false;

    public void setFrameReceived(boolean frameReceived) {
        this.frameReceived = frameReceived;
    }

    /**
     * Only stores the mode, which bindViews, setChannels and every later branch read, so call this
     * first; changing it after bindViews leaves the old mode's renderers in place.
     */
    public void setRenderMode(RenderMode renderMode) {
        this.renderMode = renderMode;
    }
    /**
     * Given to renderers by startFrameTimeout; extendFrameTimeout passes it only in the fisheye
     * modes.
     */
    private OnFrameTimeOutListener frameTimeOutListener;

    /**
     * 绑定全景显示控件（鱼眼与分屏模式同时显示）
     * @param panoramaView 全景显示控件
     * @param splitView 分屏显示控件
     */
    public void bindViews(final VelravikGlSurfaceView panoramaView, final FourSplitFishView splitView) {
        // NORMAL render mode binds nothing here. Both views start hidden, and the visibility
        // update posted with the first frame shows the right one.
        if (renderMode == RenderMode.FISHEYE) {
            glSurfaceView = panoramaView;
            fishView = splitView;
            bindSurfaceCallback(glSurfaceView);
            // The GL view's renderer serves as both the source renderer and the single-view target
            // of FishEyePlayer, and the split view's render proxy is its four-split target.
            surfaceRenderer = glSurfaceView.getRenderer();
            glSurfaceView.setVisibility(View.GONE);
            fishView.setFishViewVisibility(View.GONE);
            fisheyeRenderer = new FishEyePlayer(surfaceRenderer, deviceId);
            fisheyeRenderer.setSingleRenderer(surfaceRenderer);
            fisheyeRenderer.setRenderMode(displayMode);
            fisheyeRenderer.setSplitRenderer(fishView.getRenderProxy());
        } else if (renderMode == RenderMode.EAPIL_FISHEYE) {
            glSurfaceView = panoramaView;
            fishView = splitView;
            // The GL view's renderer must be a GlRenderer or the cast throws; the RenderView draws
            // through its panorama renderer and then adds its own holder callback.
            eapilRenderer = new RenderView(context, panoramaView, ((GlRenderer) panoramaView.getRenderer()).getPanoramaRenderer());
            glSurfaceView.getHolder().addCallback(eapilRenderer.getSurfaceCallback());
            glSurfaceView.setVisibility(View.GONE);
            fishView.setFishViewVisibility(View.GONE);
            if (deviceId != null) {
                eapilRenderer.setCurrentModeName(deviceId);
            }
        }
    }

    /**
     * 创建视频文件
     */
    public void createVideoFile(int width, int height) {
        // Builds external storage plus video_W_H, so 640 by 480 gives video_640_480. videoFile is
        // set only when the file did not exist beforehand and no IOException occurred; an existing
        // file leaves videoFile unchanged.
        File sdcard = Environment.getExternalStorageDirectory();
        File file = new File(sdcard + File.separator + "video_" + width + "_" + height);
        if (!file.exists()) {
            try {
                file.createNewFile();
                videoFile = file;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Starts an 8000 ms watch on each active renderer with the current frameTimeOutListener; in
     * four-split mode each helper runs its own timer.
     */
    public void startFrameTimeout() {
        if (renderMode == RenderMode.NORMAL) {
            if (channelMode == SplitMode.SINGLE) {
                if (renderHelpers != null) {
                    TextureRenderer helper = renderHelpers.get(0);
                    helper.setOnFrameTimeOutListener(frameTimeOutListener);
                    helper.startPlayTimeoutTask(8 * 1000);
                }
            } else if (channelMode == SplitMode.FOUR_SPLIT) {
                if (renderHelpers != null) {
                    Collection<TextureRenderer> collection = renderHelpers.values();
                    for (TextureRenderer helper : collection) {
                        helper.setOnFrameTimeOutListener(frameTimeOutListener);
                        helper.startPlayTimeoutTask(8 * 1000);
                    }
                }
            }
        } else if (renderMode == RenderMode.FISHEYE) {
            if (fisheyeRenderer != null) {
                fisheyeRenderer.setOnFrameTimeOutListener(frameTimeOutListener);
                fisheyeRenderer.scheduleTimeout(8 * 1000);
            }
        } else if (renderMode == RenderMode.EAPIL_FISHEYE) {
            if (eapilRenderer != null) {
                eapilRenderer.setOnFrameTimeOutListener(frameTimeOutListener);
                eapilRenderer.startPlayTimeout(8 * 1000);
            }
        }
    }
    private VelravikSuraceHolderCallback surfaceCallback;

    public void extendFrameTimeout() {
        // The split mode branches apply only in NORMAL render mode. The helpers clear their
        // listener here, so a 25 s expiry reports nothing.
        if (renderMode == RenderMode.NORMAL && channelMode == SplitMode.SINGLE) {
            if (renderHelpers != null) {
                TextureRenderer helper = renderHelpers.get(0);
                helper.setOnFrameTimeOutListener(null);
                helper.startPlayTimeoutTask(25 * 1000);
            }
        } else if (renderMode == RenderMode.NORMAL && channelMode == SplitMode.FOUR_SPLIT) {
            if (renderHelpers != null) {
                Collection<TextureRenderer> collection = renderHelpers.values();
                for (TextureRenderer helper : collection) {
                    helper.setOnFrameTimeOutListener(null);
                    helper.startPlayTimeoutTask(25 * 1000);
                }
            }
        } else if (renderMode == RenderMode.FISHEYE) {
            // FISHEYE restarts a 25000 ms watch and keeps reporting to frameTimeOutListener, while
            // EAPIL_FISHEYE restarts with 8000 ms.
            if (fisheyeRenderer != null) {
                fisheyeRenderer.setOnFrameTimeOutListener(frameTimeOutListener);
                fisheyeRenderer.scheduleTimeout(25 * 1000);
            }
        } else if (renderMode == RenderMode.EAPIL_FISHEYE) {
            if (eapilRenderer != null) {
                eapilRenderer.setOnFrameTimeOutListener(frameTimeOutListener);
                eapilRenderer.startPlayTimeout(8 * 1000);
            }
        }

    }

    /**
     * Always clears the canvas, since releaseCam is passed as true.
     */
    public void stopRendering(boolean clean) {
        releaseRender(clean, true);
    }
    private android.content.Context context;

    /**
     * 停止渲染，触发回调来释放资源
     */
    public void releaseRender(boolean cleanScreen, boolean releaseCam) {
        // Shares the lock with onFigureOutFrame, so it waits for any frame being dispatched, and
        // once rendering is false no later frame reaches a renderer.
        synchronized (VideoRenderManager.this) {
            setRendering(false);
            setFrameReceived(false);
            if (renderMode == RenderMode.NORMAL) {
                if (renderHelpers != null) {
                    Collection<TextureRenderer> collection = renderHelpers.values();
                    // clearCanvas runs after release and only when releaseCam is true.
                    for (TextureRenderer helper : collection) {
                        helper.release();
                        if (releaseCam) helper.clearCanvas();
                    }
                    renderHelpers.clear();
                    // Nulling the map means setChannels must run again before NORMAL rendering can
                    // resume.
                    renderHelpers = null;
                }
            } else if (renderMode == RenderMode.FISHEYE) {
                if (fisheyeRenderer != null) {
                    // The player object stays set. Each view reference is dropped only if that
                    // view was visible; a hidden view is kept.
                    fisheyeRenderer.release();
                    if (glSurfaceView != null && glSurfaceView.getVisibility() == View.VISIBLE) {
                        glSurfaceView.setVisibility(View.GONE);
                        glSurfaceView = null;
                    }
                    if (fishView != null && fishView.getVisibility() == View.VISIBLE) {
                        fishView.setFishViewVisibility(View.GONE);
                        fishView = null;
                    }
                }
            } else if (renderMode == RenderMode.EAPIL_FISHEYE) {
                // Removes the callback held in surfaceCallback from the holder and stops the
                // RenderView, then hides and drops the visible views the same way as FISHEYE.
                if (glSurfaceView != null && glSurfaceView.getHolder() != null) {
                    glSurfaceView.getHolder().removeCallback(surfaceCallback);
                }
                if (eapilRenderer != null) {
                    eapilRenderer.stop();
                }
                if (glSurfaceView != null && glSurfaceView.getVisibility() == View.VISIBLE) {
                    glSurfaceView.setVisibility(View.GONE);
                    glSurfaceView = null;
                }
                if (fishView != null && fishView.getVisibility() == View.VISIBLE) {
                    fishView.setFishViewVisibility(View.GONE);
                    fishView = null;
                }
            }
        }
    }

    /**
     * 判断文件是否存在
     */
    public boolean fileExists(String filepath) {
        // Any exception from building or checking the path counts as absent.
        try {
            File file = new File(filepath);
            if (!file.exists()) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public RenderView getEapilRenderer() {
        return this.eapilRenderer;
    }

    @Override
    @RequiresApi(api = 14)
    public void onFigureOutFrame(String deviceId, int channel, int type, int format, ByteBuffer buffer,
                                 long tick, int width, int height) {

        // Frames before setChannels or after releaseRender are dropped under the lock; deviceId,
        // type, format and tick play no part in routing.
        synchronized (VideoRenderManager.this) {
            if (!isRendering()) {
                return;
            }
            updateViewOnMainThread();
            dispatchFrame(channel, width, height, buffer);
        }
    }

    public DisplayMode getDisplayMode() {
        return displayMode;
    }

    public FishEyePlayer getFisheyeRenderer() {
        return fisheyeRenderer;
    }

    /**
     * Only NORMAL mode captures, from the TextureView; the fisheye modes and an idle manager
     * return null. The rendering flag is read before the lock is taken.
     */
    public Bitmap captureBitmap() {
        if (!isRendering()) {
            return null;
        }
        synchronized (VideoRenderManager.this) {
            if (renderMode == RenderMode.NORMAL) {
                return ScreenshotHelper.captureView(textureView);
            }
        }
        return null;
    }

    /**
     * 是否已接收到视频数据
     */
    public boolean isFrameReceived() {
        return frameReceived;
    }
    private TextureView textureView;

    /**
     * Binds the surface listener at once, so the helpers created later by setChannels can register
     * with it.
     */
    @RequiresApi(api = 14)
    public VideoRenderManager(android.content.Context context, TextureView v) {
        VideoRenderManager.this.context = context;
        textureView = v;
        bindTextureListener(textureView);
    }

    public void onResume() {
    }

    public void setOnFrameTimeOutListener(OnFrameTimeOutListener l) {
        this.frameTimeOutListener = l;
    }
    private VideoRenderer surfaceRenderer;

    public void setOnPlayerStateChangeListener(OnPlayerStateChangeListener l) {
        this.playerStateListener = l;
    }

    /**
     * Switches to another device id without rebuilding renderers, so bindViews must already have
     * created the renderer for the current mode. EAPIL_FISHEYE resets the RenderView to its normal
     * mode and names it by the id. FISHEYE reads the device from DeviceCache and applies its
     * fisheye cut radius as zoom, skipping ids not in the cache. The method returns true in every
     * case.
     */
    public synchronized boolean reconfigureDevice(boolean main, String deviceId) {
        VideoRenderManager.this.deviceId = deviceId;
        if (this.renderMode == RenderMode.EAPIL_FISHEYE) {
            eapilRenderer.selectNormalMode();
            if (VideoRenderManager.this.deviceId != null) {
                eapilRenderer.setCurrentModeName(VideoRenderManager.this.deviceId);
            }
        } else if (this.renderMode == RenderMode.FISHEYE) {
            Device device = DeviceCache.getInstance().getDevice(VideoRenderManager.this.deviceId);
            if (device != null) {
                fisheyeRenderer.setZoom(device.getFisheyeCutRadius());
            }
        }
        return true;
    }

    public void onVisibilityChanged(boolean visible) {
    }

    /**
     * 初始化全景渲染器
     */
    public void initEapilRenderer(android.content.Context context, GLSurfaceView glSurfaceView, String filepath) {
        // Builds a new RenderView with its own PanoramaRenderer2 over the given view and loads an
        // image from filepath, replacing any RenderView from bindViews.
        PanoramaRenderer2 renderer = new PanoramaRenderer2(context);
        eapilRenderer = new RenderView(context, glSurfaceView, renderer);
        eapilRenderer.loadImage(filepath);
    }

    public void onPause() {
    }

    /**
     * Stores only the TextureView; the GL view is hidden here but is not kept until bindViews
     * binds it.
     */
    @RequiresApi(api = 14)
    public VideoRenderManager(android.content.Context context, TextureView normalView, VelravikGlSurfaceView fisheyeView) {
        VideoRenderManager.this.context = context;
        textureView = normalView;
        bindTextureListener(textureView);
        if (fisheyeView != null)fisheyeView.setVisibility(View.GONE);
    }

    public void onDestroy() {
    }
}
