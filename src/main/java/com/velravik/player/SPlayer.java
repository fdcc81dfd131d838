/*
 * Hosts a WindowController of video screens and drives playback for whatever item list it is
 * given, such as devices, channels, cloud or SD-card records, or a local file. The source object
 * passed to setSource is turned into an ItemList, and its item type fixes the SourceType that most
 * methods branch on. Each call maps a UniqueId to a window index through
 * PlaybackController.getIndex, then to a VideoRenderManager or the MediaPlayer, and passes the
 * work to the controller. Private listener objects take clicks, touches, layout changes, retries
 * and media states from the window and the controller, act on them, and pass them on to optional
 * outer listeners. initWindow must run before setSource, and setSource before almost any other
 * call, because most methods dereference window, dataSource and playController.
 */
package com.velravik.player;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import app.DeviceLogReportCache;
import app.device.play.VideoStateNotifier;

import app.display.ScreenUtil;
import app.device.listener.DataListener;
import app.device.listener.DoubleClickListener;
import app.device.listener.MediaStateListener;
import app.device.listener.PtzTouchListener;
import app.device.listener.SingleClickListener;
import app.device.listener.StateMarker;
import app.device.listener.StreamState;
import app.device.listener.TimeoutRetryListener;
import app.device.listener.UniqueIdDeviceListener;
import app.device.model.Channel;
import app.device.model.ChannelDevice;
import app.device.model.CloudPlayback2;
import app.device.model.LocalRecord;
import app.device.model.MultiChannel;
import app.device.model.MultiChannelDevice;
import app.device.model.SdRecord;
import app.device.model.SdRecordGroup;
import app.device.session.DeviceSdkHelper;
import app.device.session.ItemList;
import app.device.session.PlaybackController;
import app.device.session.RawDataListener;
import app.device.session.SourceType;
import app.device.session.UniqueId;
import app.device.session.VideoController;
import touch.ScreenType;
import touch.TouchHandler;
import app.render.gl.SurfaceListener;
import app.capture.FishEyePlayer;
import app.capture.RenderView;
import com.velravik.video.sdk.callback.OnPlayerStateChangeListener;
import app.player.view.DisplayMode;
import app.player.view.RenderMode;
import app.player.view.VideoRenderManager;
import app.render.view.FisheyeRenderer;

import com.velravik.player.window.Attacher;
import com.velravik.player.window.ScreenBit;
import com.velravik.player.window.WindowController;
import com.velravik.sdk.cloud.player.CloudRecordPlayback;
import com.velravik.sdk.device.Command;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.constant.LiveType;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetFlipRequest;
import com.velravik.sdk.device.service.request.PtzCtrlRequest;
import com.velravik.sdk.device.service.response.GetFlipResponse;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.ContextUtil;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.view.opengl.VelravikGlSurfaceView;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SPlayer extends Attacher implements PlaybackController.StateListener {

    /**
     * Static, so one value is shared by every SPlayer; when false, changeChannel only re-lays out
     * the window and does not ask the controller to switch streams.
     */
    public static boolean autoSwitch = true;

    private DataListener fishModeListener;
    private CloudRecordPlayback cloudPlayback;
    public UniqueIdDeviceListener fishHandler;
    private ScreenType screenType;
    private MediaPlayer mediaPlayer;
    private Surface playerSurface;
    private VelravikGlSurfaceView fishView;
    /**
     * Holds the int[] (Channel source) or int[][] (MultiChannel source) of the last channel
     * selection, so that leaving full-screen mode can restore the group; it is read back with a
     * cast that must match the current source type.
     */
    private Object cachedChannels;

    /**
     * pendingOld and pendingNew are set together by replaceSource and cleared together by
     * clearPendingSource, after pendingNew has been started.
     */
    private UniqueId pendingOld;
    private UniqueId pendingNew;

    public PtzTouchListener screenTouchListener;
    private WindowController window;
    private PlaybackController playController;
    /**
     * One renderer per surface slot, built by createScreens; it stays null in LocalRecord mode,
     * where the MediaPlayer is the only target.
     */
    private List<VideoRenderManager> screens;

    /**
     * Besides the items, the list keeps the selected item in pageIndex and the current group
     * number in pageSize (see setSelectedIndex and getCurrentGroupIndex).
     */
    private ItemList dataSource;

    private TimeoutRetryListener connectListener;
    private MediaStateListener mediaStateListener;
    private StateMarker screenSelectListener;
    private SingleClickListener singleClickListener;
    private DoubleClickListener doubleClickListener;

    private DeviceLogReportCache logCache = DeviceLogReportCache.getInstance();
    private String tag = "SPlayer";
    /**
     * Orientation used to turn PTZ directions before they are sent; it is updated from the
     * selected device on each PTZ command and from flip-type replies.
     */
    private FlipType flipType = FlipType.UPRIGHT;

    /**
     * Given to the window and to showRetry; a retry rebuilds the UniqueId kind that matches the
     * source type and restarts playback for that window, then tells the outer listener.
     */
    private TimeoutRetryListener connectHandler =
            new TimeoutRetryListener() {
                @Override
                public void onRetry(int winIndex) {
                    // Device items are keyed by SessionId, cloud records by UserId and SD records
                    // by DeviceId; other source types restart nothing here, but the retry is still
                    // passed on.
                    if (dataSource.getSourceType() == SourceType.Device) {
                        Device device = (Device) dataSource.getItem(winIndex);
                        UniqueId id = new UniqueId.SessionId(device.getDeviceId());
                        startPlayback(id);
                    } else if (dataSource.getSourceType() == SourceType.Cloud) {
                        CloudRecordPlayInfo info = (CloudRecordPlayInfo) dataSource.getItem(winIndex);
                        if (info != null) {
                            UniqueId id = new UniqueId.UserId(info.getId());
                            startPlayback(id);
                        }
                    } else if (dataSource.getSourceType() == SourceType.Sd) {
                        SdRecord sdRecord = (SdRecord) dataSource.getItem(winIndex);
                        if (sdRecord != null) {
                            UniqueId id = new UniqueId.DeviceId(sdRecord.getId());
                            startPlayback(id);
                        }
                    }
                    if (connectListener != null) {
                        connectListener.onRetry(winIndex);
                    }
                }

                @Override
                public void onTimeout(int winIndex) {
                    if (connectListener != null) {
                        connectListener.onTimeout(winIndex);
                    }
                }
            };

    /**
     * Receives stream events from the PlaybackController (bound in bindMediaListener) and turns
     * them into window updates before or after passing them to the outer listener.
     */
    private MediaStateListener mediaStateHandler =
            new MediaStateListener() {
                public void onPlayStart(UniqueId id) {
                    refreshWindow(id);
                    notifyPlaying();
                }

                public void onPlayTimeout(UniqueId id) {
                    LogUtil.d("Timeout", "timeout:" + id);
                    // Only the Four and One layouts tear down a failed stream; channel layouts
                    // leave the window as it is.
                    if (screenType != ScreenType.Four && screenType != ScreenType.One) {
                        return;
                    }
                    // Stops video and audio without keeping the last frame, synchronously and
                    // forced, then clears the window and offers a retry button for the same id.
                    stopAndNotify(id, false, false, true);
                    clearWindow(id);
                    showControlButton(id);
                }

                // RUNNING counts as a start; TIME_OUT, START_FAIL and DIS_CONNECTED count as a
                // failure; every other state changes nothing here.
                public void onStreamState(UniqueId id, StreamState state) {
                    if (state == StreamState.RUNNING) {
                        onPlayStart(id);
                    } else if (state == StreamState.TIME_OUT
                            || state == StreamState.START_FAIL
                            || state == StreamState.DIS_CONNECTED) {
                        onPlayTimeout(id);
                    }
                }

                @Override
                public void onAudioStateChanged(UniqueId id, StreamState state) {
                    LogUtil.d(tag, "mediaState: " + state);
                    if (mediaStateListener != null) {
                        mediaStateListener.onAudioStateChanged(id, state);
                    }
                }

                @Override
                public void onCaptureStateChanged(UniqueId id, StreamState state) {
                    LogUtil.d(tag, "mediaState: " + state);
                    if (mediaStateListener != null) {
                        mediaStateListener.onCaptureStateChanged(id, state);
                    }
                }

                @Override
                public void onTalkStateChanged(UniqueId id, StreamState state) {
                    LogUtil.d(tag, "mediaState: " + state);
                    if (mediaStateListener != null) {
                        mediaStateListener.onTalkStateChanged(id, state);
                    }
                }

                @Override
                public void onVideoRecordStateChanged(UniqueId id, StreamState state) {
                    LogUtil.d(tag, "mediaState: " + state);
                    if (mediaStateListener != null) {
                        mediaStateListener.onVideoRecordStateChanged(id, state);
                    }
                }

                // Order matters: the broadcast and the outer listener see the state before
                // onStreamState refreshes or clears the window.
                @Override
                public void onVideoStateChanged(UniqueId id, StreamState state) {
                    LogUtil.e(tag, id + "\tmediaState: " + state);
                    LogUtil.d("showVideoState", "onVideoStateChanged mediaState = " + state);
                    VideoStateNotifier.notifyVideoStateChanged(getContext(), id, state);
                    LogUtil.d("showVideoState",
                            "notifyVideoStateChanged currentTime = " + System.currentTimeMillis());
                    dispatchVideoState(id, state);
                    LogUtil.d("showVideoState",
                            "handleVideoStateChanged currentTime = " + System.currentTimeMillis());
                    onStreamState(id, state);
                }
            };

    /**
     * In Four mode a tap selects the tapped screen and passes true as the second argument only
     * while the window is not integrated; the outer listener is called even when the selection
     * fails.
     */
    private SingleClickListener singleClickHandler =
            new SingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    if (screenType == ScreenType.Four) {
                        selectScreenBit((ScreenBit) view, !window.isIntegrate());
                    } else if (screenType == ScreenType.MultiChannel) {
                    }

                    if (singleClickListener != null) {
                        singleClickListener.onSingleClick(view);
                    }
                }
            };

    /**
     * Called by the window when it enters or leaves integrated (single full) mode; it swaps
     * between one channel and the cached channel group.
     */
    private OnChangeSourceListener changeSourceHandler =
            new OnChangeSourceListener() {
                @Override
                public void onIntegrateChanged(boolean isFull) {
                    if (screenType == ScreenType.Channel) {
                        LogUtil.d("changeChannel", "isIntegrate: " + isFull);
                        // Entering full mode plays only the channel picked in the divider cover;
                        // nothing happens if there is no cover.
                        if (isFull) {
                            if (window.getMultiDividerCover() != null) {
                                int index = window.getMultiDividerCover().getSelectedChannel();
                                int[] channels = new int[] {index};
                                changeChannel(new UniqueId.IntArrayId(channels));
                            }
                        } else {
                            // Leaving full mode restores the group that cacheChannel or
                            // changeChannel stored earlier.
                            int[] channels = (int[]) cachedChannels;
                            changeChannel(new UniqueId.IntArrayId(channels));
                        }
                    } else if (screenType == ScreenType.MultiChannel) {
                        // This branch reads window.isIntegrate() rather than the isFull argument,
                        // and wraps the picked channel in a 1x1 grid.
                        if (window.isIntegrate()) {
                            if (window.getMultiDividerCover() != null) {
                                int index = window.getMultiDividerCover().getSelectedChannel();
                                int[][] grid = new int[][] {new int[] {index}};
                                changeChannel(new UniqueId.GridId(grid));
                            }
                        } else {
                            int[][] grid = (int[][]) cachedChannels;
                            changeChannel(new UniqueId.GridId(grid));
                        }
                    }
                }
            };

    /**
     * Double tap toggles between the split view and one full screen, only for Four, Channel and
     * MultiChannel layouts.
     */
    private DoubleClickListener doubleClickHandler =
            new DoubleClickListener() {
                @Override
                public void onDoubleClick(View view) {
                    if (screenType == ScreenType.Four
                            || screenType == ScreenType.Channel
                            || screenType == ScreenType.MultiChannel) {
                        // In Four mode a double tap on a screen with no device behind it does
                        // nothing at all.
                        if (screenType == ScreenType.Four && !selectScreenBit((ScreenBit) view, true)) {
                            return;
                        }

                        if (window.isIntegrate()) {
                            enterFourSplit();
                            // The outer listener is called only when the selected index points at
                            // an existing item.
                            if (doubleClickListener != null && dataSource != null && dataSource.size() > dataSource.getPageIndex()) {
                                doubleClickListener.onDoubleClick(view);
                            }
                        } else {
                            selectFirstFreeWindow();
                            if (doubleClickListener != null && dataSource != null && dataSource.size() > dataSource.getPageIndex()) {
                                doubleClickListener.onDoubleClick(view);
                            }
                        }
                    }
                }
            };

    private CloudRecordStorageType storageType = CloudRecordStorageType.FILE_STORAGE;
    /**
     * Width-to-height ratio handed to the WindowController when initWindow creates it;
     * setAspectRatio changes it later.
     */
    private float aspectRatio = 1.5F;
    /**
     * When false, pinch and drag gestures are ignored even in full-screen mode.
     */
    private boolean canScale = true;

    /**
     * Touch input reaches the player only while one screen is shown full (integrated); in split
     * view both PTZ and scaling are ignored.
     */
    private PtzTouchListener ptzTouchHandler =
            new PtzTouchListener() {
        @Override
        public void onPtzCommand(PTZ ptz) {
            LogUtil.e("OnTouch", "onPTZCtrl");
            if (window.isIntegrate()) {
                // For a device list the flip type is re-read from the selected device, so
                // directions follow that camera's stored orientation.
                if (dataSource != null && dataSource.getSourceType() == SourceType.Device
                        && dataSource.getPageIndex() > -1) {
                    Device device = (Device) dataSource.getItem(dataSource.getPageIndex());
                    if (device != null) {
                        flipType = device.getFlipType();
                    }
                }

                // The flipped command goes to the device, but the outer listener gets the
                // direction as the user gave it.
                sendPtz(TouchHandler.flipPtz(ptz, flipType));
                PtzTouchListener listener = screenTouchListener;
                if (listener != null) {
                    listener.onPtzCommand(ptz);
                }
            }
        }

        @Override
        public PointF convertTouchPoint(MotionEvent event, TouchHandler handler) {
            return handler.calculateMidPoint(event);
        }

        @Override
        public void onTouch(MotionEvent event, TouchHandler handler) {
            if (window.isIntegrate() && canScale) {
                LogUtil.e("OnTouch", "onScale");
                PointF scalePoint = handler.getMidPoint();
                PointF vector = handler.getDragPoint();
                // One pointer is passed as isPending true, so the screen treats the gesture as a
                // drag; more pointers mean a pinch around the midpoint.
                boolean isPending = event.getPointerCount() == 1;
                SPlayer.this.onScale(isPending, vector, scalePoint, handler.getScale());
            }
        }
    };

    /**
     * When the window asks for an update, channel layouts are rebuilt without forcing a full
     * layout; other source types are left alone.
     */
    private WindowController.WindowUpdateListener windowUpdateHandler =
            new WindowController.WindowUpdateListener() {
                @Override
                public void onWindowUpdate() {
                    if (dataSource.getSourceType() == SourceType.Channel) {
                        applyChannelGroup(dataSource.getItems(), false);
                    } else if (dataSource.getSourceType() == SourceType.MultiChannel) {
                        applyGridChannels((int[][]) cachedChannels, false);
                    }
                }
            };

    /**
     * Scale factors kept so that a window created later by initWindow starts with them; setScale
     * also applies them at once.
     */
    private float baseWidth = 1.0F;
    private float baseHeight = 1.0F;

    public SPlayer(Context context) {
        super(context);
    }

    public SPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A list of zero or one channels changes nothing; only the first four channels are placed, row
     * by row.
     */
    private void applyChannelGroup(List<Channel> list, boolean fullLayout) {
        if (list.size() > 1) {
            // 2x2 grid; empty cells get placeholder ids from 100 up
            int[][] matrix = new int[2][2];
            // Example: channels with indices 1, 2 and 5 give [[1, 2], [5, 103]], so an empty cell
            // never reuses a real channel index.
            for (int i = 0; i < 4; i++) {
                if (i >= list.size()) {
                    matrix[i / 2][i % 2] = i + 100;
                } else {
                    matrix[i / 2][i % 2] = list.get(i).getIndex();
                }
            }
            applyGridChannels(matrix, fullLayout);
        }
    }

    /**
     * Prepares and configures the screen first, selects the group that holds the window, shows the
     * thumbnail, and only then asks the controller to start, so the stream lands on a ready
     * screen.
     */
    private void startVideo(UniqueId id, int winIndex, String thumb, boolean showContent) {
        logCache.setAppStartLogCachePut("SPlayer  startVideo  startVideo");
        LogUtil.d(tag, "startVideo");
        cacheChannel(id);
        Object screen = this.prepareScreen(id, winIndex, true);
        this.setSelectedIndex(this.groupOf(winIndex));
        this.startVideoView(id, thumb, showContent, winIndex, screen);
        VideoController.VideoQualityOption option = new VideoController.VideoQualityOption();
        // Only SessionId sources get a quality: 25 while several screens share the Four layout,
        // otherwise the per-device value saved under the uid in the VIDEO_CONFIG preferences, with
        // 45 when none is saved.
        if (id instanceof UniqueId.SessionId) {
            String uid = (String) id.getUniqueId();
            if (this.screenType == ScreenType.Four && !this.isWindowFull()) {
                option.setVideoQuality(25);
            } else {
                option.setVideoQuality(ContextUtil.get().getContext()
                        .getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE).getInt(uid, 45));
            }
        }
        this.playController.startPlayback(id, winIndex, screen, option);
    }

    /**
     * Builds the channel cells from the matrix using the window's current pixel size, so it needs
     * a laid-out window; the item list is replaced only for MultiChannel sources.
     */
    private void getGroupSourcesLayout(int[][] matrix, boolean fullLayout) {
        List<MultiChannel> results = ScreenUtil.buildMultiChannels(matrix, this.window.getWindowView().getWidth(), this.window.getWindowView().getHeight());
        if (this.dataSource.getSourceType() == SourceType.MultiChannel) {
            this.dataSource.setItems(results);
        }
        this.window.setupDividerCover(results);
        this.window.loadSource(0, null, fullLayout);
    }

    /**
     * Waits for the next global layout so the window has a real width and height before the cells
     * are built; the listener removes itself so it runs once per call.
     */
    private void applyGridChannels(final int[][] matrix, final boolean fullLayout) {
        this.window.addOnWindowLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                SPlayer.this.window.getWindowView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                SPlayer.this.getGroupSourcesLayout(matrix, fullLayout);
            }
        });
        // Requesting a layout makes sure the deferred listener above actually fires.
        this.window.requestLayout();
    }

    /**
     * Turns a tapped screen into the selected item index; returns false and leaves the selection
     * unchanged when the screen maps to no item.
     */
    private boolean selectScreenBit(View view, boolean ensureFull) {
        int index = 0;
        if (view instanceof ScreenBit) {
            int screenIndex = ((ScreenBit) view).getScreenBitIndex();
            index = this.toGroupIndex(screenIndex);
            if (index == -1) {
                return false;
            }
            Device data = (Device) this.dataSource.getItem(index);
            if (data == null) {
                return false;
            }
            this.window.selectView((ScreenBit) view, ensureFull);
            index = ((ScreenBit) view).getScreenBitIndex();
        }
        // A view that is not a ScreenBit is treated as screen 0 of the current group.
        index = this.toGroupIndex(index);
        if (index == -1) {
            return false;
        }
        this.dataSource.setPageIndex(index);
        return true;
    }

    /**
     * Each supported source shape becomes an ItemList; shapes that carry a device also hand that
     * device to the controller, which needs the list to exist first.
     */
    private void applySource(Object object) {
        if (object instanceof List) {
            setupListSource((List) object);
        } else if (object instanceof Device) {
            // Only IPC and fisheye IPC devices become a one-item list; any other device type
            // leaves dataSource as it was.
            setupDeviceSource(object);
        } else if (object instanceof CloudPlayback2) {
            CloudPlayback2 cloudRecord = (CloudPlayback2) object;
            setupListSource(cloudRecord.getPlayInfos());
            setPlayDevice(cloudRecord.getDevice());
        } else if (object instanceof SdRecordGroup) {
            SdRecordGroup sdRecord = (SdRecordGroup) object;
            setupListSource(sdRecord.getRecords());
            setPlayDevice(sdRecord.getDevice());
        } else if (object instanceof MultiChannelDevice) {
            MultiChannelDevice mutilChannelDevice = (MultiChannelDevice) object;
            // Cells are first built with zero size so the list exists, then rebuilt with real
            // sizes once applyGridChannels sees the laid-out window.
            setupListSource(ScreenUtil.buildMultiChannels(mutilChannelDevice.getMatrix(), 0.0f, 0.0f));
            setPlayDevice(mutilChannelDevice.getDevice());
            applyGridChannels(mutilChannelDevice.getMatrix(), true);
        } else if (object instanceof ChannelDevice) {
            ChannelDevice channelDevice = (ChannelDevice) object;
            List<Channel> channels = channelDevice.getChannels();
            setupListSource(channels);
            setPlayDevice(channelDevice.getDevice());
            applyChannelGroup(channels, true);
        } else if (object instanceof LocalRecord) {
            setupListSource(Arrays.asList(object));
        }
        // Runs for every shape, including unrecognised ones, so the controller is always
        // initialised with whatever dataSource now holds.
        this.playController.initialize(this.dataSource, this.getContext().getApplicationContext());
    }

    /**
     * The first matching item class wins; if none matches, the list keeps its previous source
     * type.
     */
    private void detectDataType() {
        Class type = ScreenUtil.getItemType(this.dataSource.getItems());
        LogUtil.e(this.tag, "discDataType : " + type.getSimpleName());
        if (Device.class.isAssignableFrom(type)) {
            this.dataSource.setSourceType(SourceType.Device);
        } else if (Channel.class.isAssignableFrom(type)) {
            this.dataSource.setSourceType(SourceType.Channel);
        } else if (CloudRecordPlayInfo.class.isAssignableFrom(type)) {
            this.dataSource.setSourceType(SourceType.Cloud);
        } else if (SdRecord.class.isAssignableFrom(type)) {
            this.dataSource.setSourceType(SourceType.Sd);
        } else if (MultiChannel.class.isAssignableFrom(type)) {
            this.dataSource.setSourceType(SourceType.MultiChannel);
        } else if (LocalRecord.class.isAssignableFrom(type)) {
            this.dataSource.setSourceType(SourceType.Local);
        }
        LogUtil.e(this.tag, dataSource.getSourceType());
    }

    /**
     * Must run after the items were swapped, because startPlayback looks up the window index of
     * pendingNew anew.
     */
    private void clearPendingSource() {
        this.startPlayback(this.pendingNew);
        this.pendingOld = null;
        this.pendingNew = null;
    }

    private VideoRenderManager getScreenOf(UniqueId id) {
        return getScreenByIndex(this.getWindowIndex(id));
    }

    private void bindWindowListeners() {
        this.window.setOnSingleClickListener(this.singleClickHandler);
        this.window.setOnDoubleClickListener(this.doubleClickHandler);
        this.window.setOnScreenTouchListener(this.ptzTouchHandler);
        this.window.setOnWindowUpdateListener(this.windowUpdateHandler);
        this.window.setOnChangeSourceListener(this.changeSourceHandler);
        this.window.setOnConnectListener(this.connectHandler);
    }

    /**
     * Four mode wraps the item index onto its screens, e.g. item 6 with 4 screens uses screen 2;
     * One, Channel and MultiChannel always use screen 0.
     */
    private VideoRenderManager getScreenByIndex(int index) {
        return this.screens.get(this.screenType != ScreenType.One && this.screenType != ScreenType.Channel && this.screenType != ScreenType.MultiChannel ? index % this.screenType.getScreenNum() : 0);
    }

    private void bindMediaListener() {
        this.playController.setOnMediaStateChangedListener(this.mediaStateHandler);
    }

    /**
     * Created once and reused by later setSource calls, so state such as the cloud playback helper
     * carries over; the player itself gets onStateChanged callbacks.
     */
    private void ensurePlayController() {
        if (this.playController == null) {
            this.playController = new PlaybackController();
            this.playController.setStateCallback(this);
        }
    }

    /**
     * Pairs the TextureView and the GL view at the same slot into one renderer; listeners are
     * bound inside the loop, so with no surfaces none are bound.
     */
    private void createScreens() {
        int screenCount = this.window.getScreensContainer().size();
        this.screens = new ArrayList<>(screenCount);
        for (int i = 0; i < screenCount; i++) {
            VideoRenderManager renderer = new VideoRenderManager(getContext(),
                    (TextureView) window.getSurfaceViewContainer().get(i),
                    (VelravikGlSurfaceView) window.getGlSurfaceViewsContainer().get(i));
            screens.add(renderer);
            bindWindowListeners();
        }
    }

    /**
     * Only the channel number goes into the request; the device is not used here.
     */
    private GetFlipRequest buildFlipRequest(Device device, int channel) {
        GetFlipRequest getFlipRequest = new GetFlipRequest();
        getFlipRequest.setCh_no(channel);
        return getFlipRequest;
    }

    /**
     * LocalRecord mode: one MediaPlayer plays into slot 0, either through its TextureView or
     * through a supplied fisheye GL view, and the GL view of slot 0 is hidden.
     */
    private void initLocalPlayer() {
        this.mediaPlayer = new MediaPlayer();
        if (this.fishView == null) {
            ((SurfaceView) this.window.getGlSurfaceViewsContainer().get(0)).setVisibility(GONE);
            ((TextureView) this.window.getSurfaceViewContainer().get(0))
                    .setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                        @Override
                        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                            // The player only gets a surface once the texture exists; until then
                            // it has nowhere to draw.
                            playerSurface = new Surface(surface);
                            mediaPlayer.setSurface(playerSurface);
                        }

                        @Override
                        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                            // Detaches the player before releasing the surface, so it never holds
                            // a released surface.
                            if (playerSurface != null) {
                                if (mediaPlayer != null) {
                                    mediaPlayer.setSurface(null);
                                }
                                playerSurface.release();
                                playerSurface = null;
                            }
                            // Returning false tells TextureView not to release the SurfaceTexture
                            // itself.
                            return false;
                        }

                        @Override
                        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                        }

                        @Override
                        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                        }
                    });
        } else {
            ((SurfaceView) this.window.getGlSurfaceViewsContainer().get(0)).setVisibility(GONE);
            // With a fisheye view set by setFishView, it takes slot 0 and the player draws into
            // its holder once the GL surface is created.
            this.window.addGlView(0, this.fishView);
            this.fishView.setSurfaceCallBack(new SurfaceListener() {
                @Override
                public void onSurfaceCreated() {
                    mediaPlayer.setDisplay(fishView.getHolder());
                }

                @Override
                public void onSurfaceDestroyed() {
                }

                @Override
                public void onSurfaceChanged(int width, int height) {
                }
            });
        }
    }

    private void setupAsListSource(Object object) {
        this.dataSource = new ItemList<>(Arrays.asList(object));
    }

    private void setupDeviceSource(Object object) {
        Device device = (Device) object;
        if (device.getDeviceType() == DeviceType.IPC || device.getDeviceType() == DeviceType.FISH_EYE_IPC) {
            this.setupAsListSource(object);
        }
    }

    private void setupListSource(List list) {
        this.dataSource = new ItemList<>(list);
    }

    /**
     * Applies the stored scale so a window created after setScale still matches it.
     */
    private void layoutWindow() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The window is centred and fills the parent in both directions.
        layoutParams.gravity = Gravity.CENTER;
        this.window.setLayoutParams(layoutParams);
        this.window.setScale(this.baseWidth, this.baseHeight);
    }

    public boolean isWindowFull() {
        return this.window.isIntegrate();
    }

    /**
     * Starts every item of the given group in Four or One mode; the last group is shifted back to
     * stay full, e.g. 10 items, 4 screens, group 2 gives items 6 to 9 instead of 8 and 9.
     */
    public void startGroup(int groupIndex) {
        if (this.screenType == ScreenType.Four || this.screenType == ScreenType.One) {
            setSelectedIndex(groupIndex);
            int end = this.dataSource.size();
            int screenNum = this.screenType.getScreenNum();
            int start = this.dataSource.getPageSize() * screenNum;
            // If the group would run past the end, start moves back by the missing count and end
            // stays at the list size; start is clamped at 0 for lists shorter than one group.
            if ((this.dataSource.getPageSize() + 1) * screenNum > end) {
                start -= screenNum - end % screenNum;
                if (start <= 0) {
                    start = 0;
                }
            } else {
                end = (this.dataSource.getPageSize() + 1) * screenNum;
            }
            // Only device lists are started here; the selected device starts without showing the
            // cover content, the others with it.
            if (this.dataSource.getSourceType() == SourceType.Device) {
                int currentSelectedIndex = getCurrentSelectedIndex();
                for (; start < end; start++) {
                    if (start == currentSelectedIndex) {
                        startPlaybackWithCover(new UniqueId.SessionId(((Device) this.dataSource.getItem(start)).getDeviceId()), false);
                    } else {
                        startPlayback(new UniqueId.SessionId(((Device) this.dataSource.getItem(start)).getDeviceId()));
                    }
                }
            } else if (this.dataSource.getSourceType() == SourceType.Channel) {
            } else if (this.dataSource.getSourceType() == SourceType.MultiChannel) {
            }
        }
    }

    public void startPlayback(UniqueId id) {
        startPlaybackWithCover(id, true);
    }

    public Object getSelectedItemSource() {
        return getItemSource(this.dataSource.getPageIndex());
    }

    public Object getItemSource(int index) {
        return this.dataSource.getItem(index);
    }

    /**
     * The window index comes from the controller, and the thumbnail is looked up by that same
     * index in the item list.
     */
    public void startPlaybackWithCover(UniqueId id, boolean showContent) {
        logCache.setAppStartLogCachePut("SPlayer  startVideo ");
        int winIndex = getWindowIndex(id);
        String thumb = getThumbUrl(winIndex);
        LogUtil.d("thumbPath", thumb);
        startVideo(id, winIndex, thumb, showContent);
    }

    public List<Object> getCurrentGroupItems() {
        return getGroupItems(this.dataSource.getPageSize());
    }

    /**
     * Audio is stopped without forcing, unlike stopAll, which forces it.
     */
    public void stopVideoAndAudio(UniqueId id, boolean keepFrame) {
        stopVideoStream(id, keepFrame, false);
        stopAudio(id, false, false);
    }

    /**
     * Page length equals the number of surfaces in the window.
     */
    public List<Object> getGroupItems(int groupIndex) {
        return this.dataSource.getPage(groupIndex, this.window.getSurfaceViewContainer().size());
    }

    public void stopAndNotify(UniqueId id, boolean keepFrame, boolean async, boolean force) {
        stopVideoStream(id, keepFrame, async);
        stopAudio(id, async, force);
    }

    /**
     * An id with no window (index below 0) is not sent to the controller; the outer listener gets
     * STOP_FAIL instead.
     */
    public void stopAudio(UniqueId id, boolean async, boolean force) {
        int winIndex = getWindowIndex(id);
        if (winIndex >= 0) {
            this.playController.stopAudio(id, winIndex, getScreenTarget(winIndex), async, force);
        } else {
            MediaStateListener listener = this.mediaStateListener;
            if (listener != null) {
                listener.onAudioStateChanged(id, StreamState.STOP_FAIL);
            }
        }
    }

    /**
     * Uses the same shifted group range as startGroup and stops only device lists.
     */
    public void stopGroup(boolean keepFrame) {
        if (this.screenType == ScreenType.Four || this.screenType == ScreenType.One) {
            int end = this.dataSource.size();
            int screenNum = this.screenType.getScreenNum();
            int start = this.dataSource.getPageSize() * screenNum;
            if ((this.dataSource.getPageSize() + 1) * screenNum > end) {
                start -= screenNum - end % screenNum;
                if (start <= 0) {
                    start = 0;
                }
            } else {
                end = (this.dataSource.getPageSize() + 1) * screenNum;
            }
            if (this.dataSource.getSourceType() == SourceType.Device) {
                for (; start < end; start++) {
                    stopVideo(new UniqueId.SessionId(((Device) this.dataSource.getItem(start)).getDeviceId()), keepFrame);
                }
            }
        }
    }

    public void refreshWindow(UniqueId id) {
        this.window.onScreenPlaying(getWindowIndex(id));
    }

    /**
     * Same rule as stopAudio: an unknown id is reported as a talk STOP_FAIL.
     */
    public void stopTalk(UniqueId id, boolean async, boolean force) {
        int winIndex = getWindowIndex(id);
        if (winIndex >= 0) {
            this.playController.stopTalkBack(id, winIndex, async, force);
        } else {
            MediaStateListener listener = this.mediaStateListener;
            if (listener != null) {
                listener.onTalkStateChanged(id, StreamState.STOP_FAIL);
            }
        }
    }

    public void clearWindow(UniqueId id) {
        this.window.onScreenTimeout(getWindowIndex(id));
    }

    public void stopVideo(UniqueId id, boolean keepFrame) {
        stopVideoStream(id, keepFrame, false);
    }

    /**
     * Configures the screen first; only a VideoRenderManager target can record, so a MediaPlayer
     * target is skipped.
     */
    public void startRecord(UniqueId id) {
        int index = this.getWindowIndex(id);
        Object screen = this.prepareScreen(id, index, true);
        if (screen instanceof VideoRenderManager) {
            this.playController.startDeviceVideo(id, index, (VideoRenderManager) screen);
        }
    }

    public void clearScreen(int index) {
        this.window.clearScreen(index);
    }

    /**
     * Always forced; use stopVideoWithOptions for an unforced stop.
     */
    public void stopVideoStream(UniqueId id, boolean keepFrame, boolean async) {
        stopVideoWithOptions(id, keepFrame, async, true);
    }

    /**
     * Must come before setSource: it builds the window with the stored ratio and scale and adds it
     * as a child; LocalRecord creates the MediaPlayer path, other types one renderer per surface.
     */
    public void initWindow(ScreenType screenType) {
        this.window = new WindowController(this.getContext(), aspectRatio, baseWidth, baseHeight);
        this.layoutWindow();
        this.addView(this.window);
        this.screenType = screenType;
        this.window.setMode(screenType);
        if (this.screenType == ScreenType.LocalRecord) {
            this.initLocalPlayer();
        } else {
            this.createScreens();
        }
    }

    public void stopVideoWithOptions(UniqueId id, boolean keepFrame, boolean async, boolean force) {
        int winIndex = getWindowIndex(id);
        // For non-local sources an unknown id passes a null screen; local sources always pass the
        // MediaPlayer.
        Object screen = winIndex < 0 && this.dataSource.getSourceType() != SourceType.Local ? null : getScreenTarget(winIndex);
        this.playController.stopPlayback(id, winIndex, screen, keepFrame, async, force);
        this.window.onScreenStopped(winIndex);
    }

    /**
     * The loading view is hidden only if it is visible, so repeated play events are cheap.
     */
    public void notifyPlaying() {
        LogUtil.d("showVideoState", "notifySplayerOnPlaying = " + System.currentTimeMillis());
        View loading = this.loadingView;
        if (loading != null && loading.getVisibility() == View.VISIBLE) {
            this.hideLoading();
        }
    }

    /**
     * Unlike startTalk there is no check for an unknown id; the index goes straight to the
     * controller.
     */
    public void startAudio(UniqueId id) {
        int winIndex = getWindowIndex(id);
        this.playController.startAudio(id, winIndex, getScreenTarget(winIndex));
    }

    /**
     * Called on every startVideo, so for channel sources the cache always holds the id most
     * recently started.
     */
    public void cacheChannel(UniqueId id) {
        if (this.dataSource.getSourceType() == SourceType.Channel || this.dataSource.getSourceType() == SourceType.MultiChannel) {
            this.cachedChannels = id.getUniqueId();
        }
    }

    /**
     * A retry is offered only when the retry button is already visible; the retry goes through
     * connectHandler, which restarts the window.
     */
    public void showControlButton(UniqueId id) {
        ImageButton button = this.retryButton;
        if (button != null && button.getVisibility() == View.VISIBLE) {
            showRetry(getWindowIndex(id), this.connectHandler);
        }
    }

    public void stopVideoRecord(UniqueId id) {
        this.playController.closeStream(id, getScreenOf(id));
    }

    /**
     * Example with 4 screens: window 6 is in group 1; every other layout has a single group 0.
     */
    public int groupOf(int winIndex) {
        if (this.screenType != ScreenType.Four && this.screenType != ScreenType.One) {
            return 0;
        }
        return winIndex / this.screenType.getScreenNum();
    }

    /**
     * A RUNNING state also fetches the camera flip type, so PTZ directions match the live picture.
     */
    public void dispatchVideoState(UniqueId id, StreamState state) {
        MediaStateListener listener = this.mediaStateListener;
        if (listener != null) {
            listener.onVideoStateChanged(id, state);
        }
        if (state == StreamState.RUNNING) {
            refreshFlipType(id);
        }
    }

    /**
     * Flip is fetched only for a single picture: a device item uses channel 1, a channel source
     * needs exactly one channel, a grid source a 1x1 grid.
     */
    public void refreshFlipType(UniqueId id) {
        if (this.dataSource.getSourceType() == SourceType.Device) {
            requestFlipType((Device) this.dataSource.getItem(getWindowIndex(id)), 1);
        } else if (this.dataSource.getSourceType() == SourceType.Channel) {
            int[] uniqueId = (int[]) id.getUniqueId();
            if (uniqueId.length == 1) {
                requestFlipType(this.playController.getCurrentDevice(), uniqueId[0]);
            }
        } else if (this.dataSource.getSourceType() == SourceType.MultiChannel) {
            int[][] uniqueId = (int[][]) id.getUniqueId();
            int rows = uniqueId.length;
            int columns = uniqueId[0].length;
            if (rows == 1 && columns == 1) {
                requestFlipType(this.playController.getCurrentDevice(), uniqueId[0][0]);
            }
        }
    }

    public int getGroupOf(UniqueId id) {
        return groupOf(getWindowIndex(id));
    }

    public void startVideoRecord(UniqueId id, String path, boolean async, boolean force, boolean withAudio) {
        this.playController.startRecord(id, async, force, path, getScreenOf(id), withAudio);
    }

    /**
     * The command runs on an IO thread and the reply is handled on the main thread, where it
     * updates both this player's flip type and the device.
     */
    public void requestFlipType(final Device device, int channel) {
        SdkManager.get().command().getFlip(DeviceSdkHelper.buildDefaultInfo(device), buildFlipRequest(device, channel)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DeviceSdkHelper.ResponseSubscriber<GetFlipResponse>() {
                    @Override
                    public void onNext(GetFlipResponse response) {
                        FlipType type = response.getFlip_type();
                        setCameraOrientation(type);
                        device.setFlipType(type);
                    }
                });
    }

    public void capture(UniqueId id, String path, boolean async, boolean force) {
        this.playController.capture(id, async, force, path, getScreenOf(id));
    }

    public void showThumb(UniqueId id) {
        int winIndex = getWindowIndex(id);
        showScreenContent(getThumbUrl(winIndex), true, winIndex, getScreenByIndex(winIndex));
    }

    /**
     * An unknown id reports START_FAIL for talk instead of calling the controller.
     */
    public void startTalk(UniqueId id) {
        int winIndex = getWindowIndex(id);
        if (winIndex >= 0) {
            this.playController.startTalk(id, winIndex, getScreenTarget(winIndex));
        } else {
            MediaStateListener listener = this.mediaStateListener;
            if (listener != null) {
                listener.onTalkStateChanged(id, StreamState.START_FAIL);
            }
        }
    }

    /**
     * Switches the shown channels and rebuilds the layout, with autoSwitch deciding both whether
     * the controller switches streams and whether a full layout is loaded.
     */
    public void changeChannel(UniqueId id) {
        LogUtil.d("changeChannel", id.getUniqueId());
        if (autoSwitch) {
            this.playController.changeChannel(id, getScreenByIndex(getWindowIndex(id)));
        }
        if (this.dataSource.getSourceType() == SourceType.MultiChannel) {
            // Only multi-channel selections are cached, so choosing one channel keeps the group
            // that full-screen exit restores.
            if (((int[][]) id.getUniqueId()).length > 1) {
                this.cachedChannels = id.getUniqueId();
            }
            // Unlike applyGridChannels this lays out at once, using the window's current size.
            getGroupSourcesLayout((int[][]) id.getUniqueId(), autoSwitch);
        } else if (this.dataSource.getSourceType() == SourceType.Channel) {
            if (((int[]) id.getUniqueId()).length > 1) {
                this.cachedChannels = id.getUniqueId();
            }
            // The item list is cleared and handed to ChannelDevice.buildChannels with the new
            // indices; the channels it returns are laid out as a group.
            this.dataSource.getItems().clear();
            applyChannelGroup(ChannelDevice.buildChannels(this.dataSource.getItems(), (int[]) id.getUniqueId()), autoSwitch);
        }
    }

    public void startVideoView(UniqueId id, String thumb, boolean showContent, int winIndex, Object screen) {
        showScreenContent(thumb, showContent, winIndex, screen);
    }

    public void stopRecord(UniqueId id) {
        int winIndex = getWindowIndex(id);
        Object screen = prepareScreen(id, winIndex, false);
        if (screen instanceof VideoRenderManager) {
            this.playController.stopDeviceVideo(id, winIndex, (VideoRenderManager) screen);
        }
    }

    /**
     * The group number is stored in the list's pageSize field; getCurrentGroupIndex reads it back.
     */
    public void setSelectedIndex(int groupIndex) {
        this.dataSource.setPageSize(groupIndex);
    }

    /**
     * Pauses the id's playback; an unknown id or a missing controller makes this a no-op.
     */
    public void stopRecordSafe(UniqueId id) {
        int index = getWindowIndex(id);
        if (index == -1) {
            return;
        }
        PlaybackController controller = this.playController;
        if (controller != null) {
            controller.pause(id, this.getScreenTarget(index));
        }
    }

    public void hideOverlay() {
        this.window.refresh();
    }

    /**
     * Only FOUR_SPLIT switches back to NORMAL; any other mode, NORMAL included, switches to
     * FOUR_SPLIT, and the listener hears the new mode.
     */
    public void toggleFourSplit() {
        VideoRenderManager renderer = getScreenByIndex(getCurrentSelectedIndex());
        DisplayMode mode = renderer.getDisplayMode();
        DisplayMode fourSplit = DisplayMode.FOUR_SPLIT;
        if (mode == fourSplit) {
            DisplayMode normal = DisplayMode.NORMAL;
            renderer.setDisplayMode(normal);
            DataListener listener = this.fishModeListener;
            if (listener != null) {
                listener.onData(normal);
            }
        } else {
            renderer.setDisplayMode(fourSplit);
            DataListener listener = this.fishModeListener;
            if (listener != null) {
                listener.onData(fourSplit);
            }
        }
    }

    /**
     * Picks the device and channel from the source type: a device item uses channel 1, a channel
     * item its index, a grid cell its channel; other types and a selection past the end send
     * nothing.
     */
    public void sendPtz(PTZ ptz) {
        ItemList source = this.dataSource;
        if (source == null) {
            return;
        }
        Device device;
        PtzCtrlRequest request;
        if (source.getSourceType() == SourceType.Device) {
            if (this.dataSource.getPageIndex() >= this.dataSource.size()) {
                return;
            }
            device = (Device) this.dataSource.getItem(this.dataSource.getPageIndex());
            request = buildPtzRequest(1, ptz);
        } else if (this.dataSource.getSourceType() == SourceType.Channel) {
            if (this.dataSource.getPageIndex() >= this.dataSource.size()) {
                return;
            }
            device = this.playController.getCurrentDevice();
            request = buildPtzRequest(((Channel) this.dataSource.getItem(this.dataSource.getPageIndex())).getIndex(), ptz);
        } else {
            if (this.dataSource.getSourceType() != SourceType.MultiChannel) {
                return;
            }
            if (this.dataSource.getPageIndex() >= this.dataSource.size()) {
                return;
            }
            device = this.playController.getCurrentDevice();
            request = buildPtzRequest(((MultiChannel) this.dataSource.getItem(this.dataSource.getPageIndex())).getChannel(), ptz);
        }
        LogUtil.e("OnTouch", "ptzCtrlRequest: " + request + "device:" + device);
        // Sent only for the user's own device or one shared with live-control permission; the
        // reply is only logged.
        if (DeviceHelper.isMyDevice(device)
                || !DeviceHelper.isMyDevice(device) && DeviceSharePermissionHelper.isGivenLiveControlPermission(device)) {
            getCommand().ptzCtrl(buildCmdDeviceInfo(device), request).subscribeOn(rx.schedulers.Schedulers.io()).subscribe(new rx.Subscriber<BaseCmdResponse>() {
                @Override
                public void onError(Throwable e) {
                    LogUtil.e("OnTouch", e);
                }

                @Override
                public void onNext(BaseCmdResponse response) {
                    LogUtil.e("OnTouch", "ptzCtrl onSuccess");
                }

                @Override
                public void onCompleted() {
                }
            });
        }
    }

    public void saveVideoRecord(UniqueId id, String path) {
        this.playController.saveVideoRecord(id, path, getScreenOf(id));
    }

    /**
     * Applies to the screen of the selected item and reports the mode to the fish-mode listener.
     */
    public void setFishMode(DisplayMode mode) {
        getScreenByIndex(getCurrentSelectedIndex()).setDisplayMode(mode);
        DataListener listener = this.fishModeListener;
        if (listener != null) {
            listener.onData(mode);
        }
    }

    /**
     * Stops audio, talk, recording and video in that order, then resets the window and releases
     * audio once.
     */
    public void stopAll(UniqueId id, boolean keepFrame) {
        stopAudio(id, false, true);
        stopTalk(id, false, true);
        stopVideoRecord(id);
        stopVideo(id, keepFrame);
        this.window.reset();
        this.playController.releaseAudio();
    }

    public void setEapilAngles(UniqueId id, float first, float second, float third) {
        RenderView helper = getEapilRenderHelper(id);
        if (helper != null) {
            helper.rotate(first, second, third);
        }
    }

    /**
     * Same steps as stopAll for each id, but the window reset and audio release happen once after
     * the loop.
     */
    public void stopAllOf(List<UniqueId> ids) {
        for (UniqueId id : ids) {
            stopAudio(id, false, true);
            stopTalk(id, false, true);
            stopVideoRecord(id);
            stopVideo(id, false);
        }
        this.window.reset();
        this.playController.releaseAudio();
    }

    public void resumeSafe(UniqueId id) {
        int index = getWindowIndex(id);
        if (index == -1) {
            return;
        }
        PlaybackController controller = this.playController;
        if (controller != null) {
            controller.resume(id, getScreenTarget(index));
        }
    }

    /**
     * Gestures go to the screen shown full, found by the window's integrate index.
     */
    public void onScale(boolean isPending, PointF vector, PointF scalePoint, float scale) {
        getScreenByIndex(this.window.getIntegrateIndex()).applyTouchGesture(isPending, vector, scalePoint, scale);
    }

    /**
     * The value is passed to the controller's seekTo for the id's target.
     */
    public void setRate(UniqueId id, int rate) {
        int winIndex = getWindowIndex(id);
        this.playController.seekTo(id, rate, getScreenTarget(winIndex));
    }

    public void setEapilViewType(UniqueId id, RenderView.RenderMode viewType) {
        RenderView helper = getEapilRenderHelper(id);
        if (helper != null) {
            helper.setRenderMode(viewType);
        }
    }

    /**
     * Moves newId into a window: with no oldId it swaps with the selected item, otherwise the old
     * window is stopped fully and its item swapped with the new one; both indices are read before
     * the swap.
     */
    public void replaceSource(UniqueId oldId, UniqueId newId) {
        this.pendingOld = oldId;
        this.pendingNew = newId;
        int newIndex = getWindowIndex(newId);
        if (oldId == null) {
            int currentSelectedIndex = getCurrentSelectedIndex();
            this.dataSource.swapItems(currentSelectedIndex, newIndex);
            clearPendingSource();
        } else {
            int oldIndex = getWindowIndex(this.pendingOld);
            // An empty thumbnail is loaded into the old window before it is stopped.
            showScreenContent("", true, oldIndex, getScreenTarget(oldIndex));
            stopAll(oldId, false);
            this.dataSource.swapItems(oldIndex, newIndex);
            clearPendingSource();
        }
    }

    /**
     * Controller callback with the same effect as a RUNNING stream: refresh the window and hide
     * the loading view.
     */
    @Override
    public void onStateChanged(UniqueId id) {
        refreshWindow(id);
        notifyPlaying();
    }

    /**
     * Each fisheye setter does nothing when the screen has no fisheye renderer.
     */
    public void setFisheyeCallback(UniqueId id, OnPlayerStateChangeListener callback) {
        FishEyePlayer controller = getScreenByIndex(getWindowIndex(id)).getFisheyeRenderer();
        if (controller != null) {
            controller.setOnPlayerStateChangeListener(callback);
        }
    }

    /**
     * Returns -1 until setSource has created the controller; after that the controller owns the
     * id-to-window mapping.
     */
    public int getWindowIndex(UniqueId id) {
        PlaybackController controller = this.playController;
        if (controller == null) {
            return -1;
        }
        return controller.getIndex(id);
    }

    public void setFisheyeDisplay(UniqueId id, FisheyeRenderer.DataSourceType displayType, FisheyeRenderer.Config options) {
        FishEyePlayer controller = getScreenByIndex(getWindowIndex(id)).getFisheyeRenderer();
        if (controller != null) {
            controller.setDisplayParams(displayType, options);
        }
    }

    /**
     * With configure true, device lists use the item at winIndex, cloud and SD records the
     * controller's current device; other source types are returned unconfigured.
     */
    public Object prepareScreen(UniqueId id, int winIndex, boolean configure) {
        Object screen = getScreenTarget(winIndex);
        if (configure) {
            if (this.dataSource.getSourceType() == SourceType.Device) {
                Device device = (Device) this.dataSource.getItem(winIndex);
                configureScreen(id, winIndex, (VideoRenderManager) screen, device);
            } else if (this.dataSource.getSourceType() == SourceType.Cloud || this.dataSource.getSourceType() == SourceType.Sd) {
                Device device = this.playController.getCurrentDevice();
                configureScreen(id, winIndex, (VideoRenderManager) screen, device);
            }
        }
        return screen;
    }

    public void setFisheyeDisplayParam(UniqueId id, FisheyeRenderer.DataSourceType displayType, String param) {
        FishEyePlayer controller = getScreenByIndex(getWindowIndex(id)).getFisheyeRenderer();
        if (controller != null) {
            controller.setOverlayText(displayType, param);
        }
    }

    public Object getItem(int index) {
        return this.dataSource.getItem(index);
    }

    public void setMountType(UniqueId id, FisheyeRenderer.InstallOrientation mountType) {
        FishEyePlayer controller = getScreenByIndex(getWindowIndex(id)).getFisheyeRenderer();
        if (controller != null) {
            controller.setProjectionMode(mountType);
        }
    }

    public void setDewarpMode(UniqueId id, FisheyeRenderer.CameraType type) {
        FishEyePlayer controller = getScreenByIndex(getWindowIndex(id)).getFisheyeRenderer();
        if (controller != null) {
            controller.setCameraType(type);
        }
    }

    /**
     * Returns null when the screen has no fisheye renderer.
     */
    public String getFisheyeInfo(UniqueId id) {
        FishEyePlayer controller = getScreenByIndex(getWindowIndex(id)).getFisheyeRenderer();
        if (controller != null) {
            return controller.getSourceId();
        }
        return null;
    }

    public void setEapilMode(UniqueId id, RenderView.RenderMode mode) {
        RenderView helper = getEapilRenderHelper(id);
        String details = "Splay mode = " + mode + "; eapilRenderHelper != null : " + (helper != null);
        if (helper != null) {
            String message = "Splay mode = " + mode;
            helper.setRenderMode(mode);
        }
    }

    public int getDuration(UniqueId id) {
        int winIndex = getWindowIndex(id);
        return this.playController.getDuration(id, getScreenTarget(winIndex));
    }

    public void setFisheyeParam(UniqueId id, String param) {
        FishEyePlayer controller = getScreenByIndex(getWindowIndex(id)).getFisheyeRenderer();
        if (controller != null) {
            controller.setSplitLabel(param);
        }
    }

    /**
     * Maps a screen of the current group to an item index, matching the shifted last group; e.g.
     * 10 items, 4 screens, group 2: screens 0 and 1 give 8 and 9, screens 2 and 3 give 6 and 7.
     */
    public int toGroupIndex(int screenIndex) {
        if (this.dataSource == null) {
            return -1;
        }
        int screenNum = this.screenType.getScreenNum();
        int group = this.dataSource.getPageSize();
        int count = this.dataSource.size();
        // the last group is shifted back so that it still fills every screen
        if ((group + 1) * screenNum > count && count > screenNum && count % screenNum - 1 < screenIndex) {
            group--;
            return group * screenNum + screenIndex;
        }
        return screenIndex + group * screenNum;
    }

    public Object getCachedChannels() {
        return this.cachedChannels;
    }

    public Command getCommand() {
        return SdkManager.get().command();
    }

    /**
     * Reads the group number kept in pageSize.
     */
    public int getCurrentGroupIndex() {
        return this.dataSource.getPageSize();
    }

    public int getCurrentSelectedIndex() {
        return this.dataSource.getPageIndex();
    }

    public DisplayMode getFishMode() {
        return getScreenByIndex(getCurrentSelectedIndex()).getDisplayMode();
    }

    public TimeoutRetryListener getOnConnectListener() {
        return this.connectListener;
    }

    public DoubleClickListener getOnDoubleClickListener() {
        return this.doubleClickListener;
    }

    public MediaStateListener getOnMediaStateChangedListener() {
        return this.mediaStateListener;
    }

    public StateMarker getOnScreenSelectListener() {
        return this.screenSelectListener;
    }

    public SingleClickListener getOnSingleClickListener() {
        return this.singleClickListener;
    }

    public ScreenType getScreenType() {
        return this.screenType;
    }

    /**
     * Returns 0 when the window has no divider cover.
     */
    public int getSelectedScreenChannel() {
        if (this.window.getMultiDividerCover() == null) {
            return 0;
        }
        return this.window.getMultiDividerCover().getSelectedChannel();
    }

    /**
     * Returns null before any source has been set.
     */
    public List<?> getSource() {
        ItemList source = this.dataSource;
        if (source == null) {
            return null;
        }
        return source.getItems();
    }

    public float getWindowHeight() {
        return this.window.getWindowHeight();
    }

    public float getWindowWidth() {
        return this.window.getWindowWidth();
    }

    public int getPosition(UniqueId id) {
        int winIndex = getWindowIndex(id);
        return this.playController.getPosition(id, getScreenTarget(winIndex));
    }

    public void loadSource(UniqueId id, String thumb, boolean showContent) {
        int winIndex = getWindowIndex(id);
        this.window.loadSource(winIndex, thumb, showContent);
    }

    public RenderView getEapilRenderHelper(UniqueId id) {
        return getScreenByIndex(getWindowIndex(id)).getEapilRenderer();
    }

    /**
     * Stored even before initWindow, which reads it when the window is created.
     */
    public void setScale(float width, float height) {
        this.baseWidth = width;
        this.baseHeight = height;
        WindowController controller = this.window;
        if (controller != null) {
            controller.setScale(width, height);
        }
    }

    /**
     * Falls back to DOME_VERTICAL when the screen has no fisheye renderer.
     */
    public FisheyeRenderer.InstallOrientation getMountType(UniqueId id) {
        FishEyePlayer controller = getScreenByIndex(getWindowIndex(id)).getFisheyeRenderer();
        if (controller != null) {
            return controller.getProjectionMode();
        }
        return FisheyeRenderer.InstallOrientation.DOME_VERTICAL;
    }

    /**
     * Only local sources with a non-null id are affected; unmuting sets both channels to half
     * volume, not full.
     */
    public void setLocalMute(UniqueId id, boolean mute) {
        if (id != null && this.dataSource.getSourceType() == SourceType.Local) {
            MediaPlayer player = this.mediaPlayer;
            if (player != null) {
                if (mute) {
                    player.setVolume(0.0F, 0.0F);
                } else {
                    player.setVolume(0.5F, 0.5F);
                }
            }
        }
    }

    public RenderView.RenderMode getEapilMode(UniqueId id) {
        RenderView helper = getEapilRenderHelper(id);
        if (helper != null) {
            return helper.getRenderMode();
        }
        return null;
    }

    public void setCoverBitmap(Bitmap bitmap, boolean show) {
        showCoverBitmap(bitmap, show);
    }

    /**
     * Returns an empty string when the screen has no fisheye renderer.
     */
    public String getFisheyeParam(UniqueId id) {
        FishEyePlayer controller = getScreenByIndex(getWindowIndex(id)).getFisheyeRenderer();
        if (controller != null) {
            return controller.getSplitInfo();
        }
        return "";
    }

    public void setCoverDrawable(Drawable drawable, boolean show) {
        showCoverDrawable(drawable, show);
    }

    public List<Object> getItemsFrom(int index) {
        return this.dataSource.getNextPage(index, this.window.getSurfaceViewContainer().size());
    }

    /**
     * Every command carries the same device type, live type and fixed name and password values,
     * whatever the device's own type; only the id comes from the device.
     */
    @NonNull
    public CmdDeviceInfo buildCmdDeviceInfo(Device device) {
        CmdDeviceInfo info = new CmdDeviceInfo();
        info.setDevice_id(device.getDeviceId());
        info.setDevice_type(DeviceType.NVR_NO_MIX_MULTI_CHANNEL);
        info.setLive_type(LiveType.NORMAL);
        info.setDevice_name("admin");
        info.setDevice_pass("admin");
        return info;
    }

    /**
     * Local sources always use the MediaPlayer; all others use the renderer for the window index.
     */
    public Object getScreenTarget(int winIndex) {
        return this.dataSource.getSourceType() == SourceType.Local ? this.mediaPlayer : getScreenByIndex(winIndex);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    /**
     * Recreates the player for LocalRecord after a detach has released it.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.screenType == ScreenType.LocalRecord && this.mediaPlayer == null) {
            this.mediaPlayer = new MediaPlayer();
        }
    }

    /**
     * Releases the player and clears the field so later calls see null rather than a released
     * player.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

    public Bitmap getSnapshot(UniqueId id) {
        return this.playController.captureFrame(getScreenOf(id));
    }

    /**
     * Only device lists have thumbnails: the first URL, or null when the list is missing or empty.
     */
    public String getThumbUrl(int winIndex) {
        if (this.dataSource.getSourceType() == SourceType.Device) {
            Device device = (Device) this.dataSource.getItem(winIndex);
            return device.getThumbUrls() != null && device.getThumbUrls().size() != 0
                    ? device.getThumbUrls().get(0) : null;
        } else if (this.dataSource.getSourceType() == SourceType.Channel) {
        }
        return null;
    }

    /**
     * Fisheye devices get an Eapil or plain fisheye render mode, with GL and fisheye views taken
     * from the window for that slot, and the fish handler is told; other devices use normal mode
     * and lose the slot's GL views.
     */
    public void configureScreen(UniqueId id, int winIndex, VideoRenderManager renderer, Device device) {
        if (DeviceHelper.isFishDevice(device)) {
            RenderMode mode = DeviceHelper.isEapilDevice(device) ? RenderMode.EAPIL_FISHEYE : RenderMode.FISHEYE;
            renderer.setRenderMode(mode);
            renderer.bindViews(this.window.obtainGlView(winIndex, mode), this.window.obtainFishView(winIndex, mode));
            UniqueIdDeviceListener handler = this.fishHandler;
            if (handler != null) {
                handler.onResult(id, device);
            }
        } else {
            renderer.setRenderMode(RenderMode.NORMAL);
            this.window.removeGlViews(winIndex);
        }
    }

    public void resetScreen(UniqueId id) {
        int index = this.getWindowIndex(id);
        VideoRenderManager manager = this.getScreenByIndex(index);
        if (manager != null) {
            this.showScreenContent(null, false, index, manager);
        }
    }

    public PtzCtrlRequest buildPtzRequest(int channel, PTZ ptz) {
        PtzCtrlRequest request = new PtzCtrlRequest();
        request.setCh_no(channel);
        request.setCode(ptz);
        return request;
    }

    public void setAspectRatio(float ratio) {
        this.aspectRatio = ratio;
        WindowController controller = this.window;
        if (controller != null) {
            controller.setAspectRatio(ratio);
        }
    }

    public void setAudioDataCallback(RawDataListener callback) {
        this.playController.setAudioSink(callback);
    }

    public void setCameraOrientation(FlipType flipType) {
        this.flipType = flipType;
    }

    public void setCanScale(boolean canScale) {
        this.canScale = canScale;
    }

    /**
     * Needs the controller, so it must come after setSource.
     */
    public void setCloudRecordStorageType(CloudRecordStorageType type) {
        this.storageType = type;
        this.playController.setStorageType(type);
    }

    public void setFishEyeRender(FisheyeRenderer renderer) {
        this.playController.setConfig(renderer);
    }

    public void setFishView(VelravikGlSurfaceView view) {
        this.fishView = view;
    }

    public void setOnConnectListener(TimeoutRetryListener listener) {
        this.connectListener = listener;
    }

    public void setOnDoubleClickListener(DoubleClickListener listener) {
        this.doubleClickListener = listener;
    }

    public void setOnFishHandle(UniqueIdDeviceListener handler) {
        this.fishHandler = handler;
    }

    public void setOnFishModeChangedListener(DataListener listener) {
        this.fishModeListener = listener;
    }

    public void setOnMediaStateChangedListener(MediaStateListener listener) {
        this.mediaStateListener = listener;
    }

    public void setOnScreenSelectListener(StateMarker listener) {
        this.screenSelectListener = listener;
    }

    public void setOnScreenTouchListener(PtzTouchListener listener) {
        this.screenTouchListener = listener;
    }

    public void setOnSingleClickListener(SingleClickListener listener) {
        this.singleClickListener = listener;
    }

    /**
     * Needs dataSource already set; a cloud playback helper is created only the first time the
     * items are cloud records, and kept afterwards.
     */
    public void setPlayDevice(Device device) {
        this.playController.setDevice(device);
        if (ScreenUtil.getItemType(this.dataSource.getItems()).isAssignableFrom(CloudRecordPlayInfo.class) && this.cloudPlayback == null) {
            CloudRecordPlayback playback = this.cloudPlayback = new CloudRecordPlayback();
            this.playController.setCloudPlayback(playback);
        }
    }

    public void setSelectedBorderColor(int color) {
        WindowController controller = this.window;
        if (controller != null) {
            controller.setSelectedBorderColor(color);
        }
    }

    public void setSelectedBorderWidth(int width) {
        WindowController controller = this.window;
        if (controller != null) {
            controller.setSelectedBorderWidth(width);
        }
    }

    public void setSilence(boolean silence) {
        this.playController.setMute(silence);
    }

    /**
     * Order matters: the controller must exist before applySource uses it, the type is detected
     * only once items exist, and the media listener is bound last.
     */
    public void setSource(Object source) {
        LogUtil.d(tag, "setSource");
        ensurePlayController();
        applySource(source);
        LogUtil.d(tag, "discDataType");
        detectDataType();
        LogUtil.d(tag, "setInnerMediaListener");
        bindMediaListener();
    }

    /**
     * Selects the id's window and moves to the group that contains it.
     */
    public void selectSource(UniqueId id) {
        int winIndex = getWindowIndex(id);
        this.dataSource.setPageIndex(winIndex);
        this.dataSource.setPageSize(groupOf(winIndex));
    }

    public void showScreen(UniqueId id) {
        int winIndex = getWindowIndex(id);
        showScreenContent(null, true, winIndex, getScreenByIndex(winIndex));
    }

    public void showScreenWithThumb(String thumb, UniqueId id) {
        int winIndex = getWindowIndex(id);
        showScreenContent(thumb, true, winIndex, getScreenByIndex(winIndex));
    }

    /**
     * Shows the selected item's screen full when that item exists.
     */
    public void selectFirstFreeWindow() {
        ItemList source = this.dataSource;
        if (source != null && source.size() > this.dataSource.getPageIndex()) {
            int screenIndex = this.window.getScreenIndex(this.dataSource.getPageIndex());
            int size = this.screens.size();
            for (int i = 0; i < size; i++) {
            }
            this.window.fullScreen(screenIndex);
        }
    }

    /**
     * Loads the thumbnail only when showContent is true and the target is a renderer; MediaPlayer
     * targets and false calls do nothing.
     */
    public void showScreenContent(String thumb, boolean showContent, int winIndex, Object target) {
        if (showContent && target instanceof VideoRenderManager) {
            this.window.loadSource(winIndex, thumb, true);
        }
    }

    public void integrateScreen(UniqueId id) {
        int winIndex = getWindowIndex(id);
        if (this.dataSource.size() > winIndex) {
            int screenIndex = this.window.getScreenIndex(winIndex);
            int size = this.screens.size();
            for (int i = 0; i < size; i++) {
            }
            this.window.fullScreen(screenIndex);
        }
    }

    public void showText(String text) {
        this.showMessage(text);
    }

    /**
     * In full mode, unless ignoreIntegrate is set, only the selected index counts as visible;
     * otherwise the index must fall in the current group's shifted range, as in startGroup.
     */
    public boolean isIndexVisible(int index, boolean ignoreIntegrate) {
        this.window.getSurfaceViewContainer().size();
        boolean integrate = this.window.isIntegrate();
        if (integrate && !ignoreIntegrate) {
            return this.dataSource.getPageIndex() == index;
        }
        int end = this.dataSource.size();
        int screenNum = this.screenType.getScreenNum();
        int start = this.dataSource.getPageSize() * screenNum;
        if ((this.dataSource.getPageSize() + 1) * screenNum > end) {
            start -= screenNum - end % screenNum;
            if (start <= 0) {
                start = 0;
            }
        } else {
            end = (this.dataSource.getPageSize() + 1) * screenNum;
        }
        return index >= start && index < end;
    }

    /**
     * After resetting the screens, Four mode clears the screens beyond the last item, e.g. 2 items
     * clear screens 2 and 3.
     */
    public void enterFourSplit() {
        this.window.resetScreens();
        if (this.screenType == ScreenType.Four) {
            int count = this.dataSource.size();
            if (count < this.screenType.getScreenNum()) {
                for (; count < this.screenType.getScreenNum(); count++) {
                    clearScreen(count);
                }
            }
        }
    }

    public boolean isSourceVisible(UniqueId id) {
        return isIndexVisible(getWindowIndex(id), false);
    }

    /**
     * Runs the full start path, then the controller's start for the same window.
     */
    public void startPlaybackAndStream(UniqueId id) {
        startPlayback(id);
        openStream(id);
    }

    public boolean checkSourceVisible(UniqueId id, boolean ignoreIntegrate) {
        return isIndexVisible(getWindowIndex(id), ignoreIntegrate);
    }

    public void openStream(UniqueId id) {
        int winIndex = getWindowIndex(id);
        this.playController.start(id, winIndex, getScreenTarget(winIndex));
    }

    public void onDataReady(UniqueId id, boolean hasData) {
    }

    public void setCardPlay(boolean enable) {
    }

    /**
     * Implemented by changeSourceHandler and given to the window, which reports whether one screen
     * is now shown full.
     */
    public interface OnChangeSourceListener {
        void onIntegrateChanged(boolean integrate);
    }
}
