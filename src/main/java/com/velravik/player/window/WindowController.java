package com.velravik.player.window;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galvotra.fisheye.view.FourSplitFishView;
import com.velravik.player.SPlayer;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.video.view.opengl.VelravikGlSurfaceView;

import java.util.ArrayList;
import java.util.List;

import app.device.listener.DoubleClickListener;
import app.device.listener.PtzTouchListener;
import app.device.listener.SingleClickListener;
import app.device.listener.TimeoutRetryListener;
import app.device.model.MultiChannel;
import app.player.view.RenderMode;
import touch.ScreenType;
import touch.TouchHandler;

/**
 * The player's window: lays out one or several screens (ScreenBit), each with a TextureView, a GL
 * view and a cover, and handles selection, full screen (integrate), taps and PTZ drags.
 */
public class WindowController extends FrameLayout {

    public interface WindowUpdateListener {
        void onWindowUpdate();
    }

    /** Channel cells of a multi-channel (divider) picture; a tap selects the channel under it. */
    public static class DividerCover extends View {
        private List<MultiChannel> channels = new ArrayList<>();
        private int selectedChannel;

        public DividerCover(Context context) {
            super(context);
        }

        public void setChannels(List<MultiChannel> channels) {
            this.channels = channels == null ? new ArrayList<MultiChannel>() : channels;
            if (!this.channels.isEmpty()) {
                selectedChannel = this.channels.get(0).getChannel();
            }
        }

        public void selectAt(float x, float y) {
            for (MultiChannel c : channels) {
                if (c.getMinPoint() != null && c.getMaxPoint() != null
                        && x >= c.getMinPoint().x && x <= c.getMaxPoint().x
                        && y >= c.getMinPoint().y && y <= c.getMaxPoint().y) {
                    selectedChannel = c.getChannel();
                    return;
                }
            }
        }

        public int getSelectedChannel() {
            return selectedChannel;
        }
    }

    private final List<ScreenBit> screens = new ArrayList<>();
    private final List<View> textureViews = new ArrayList<>();
    private final List<View> glViews = new ArrayList<>();
    private final List<ImageView> covers = new ArrayList<>();
    private final FrameLayout windowView;
    private DividerCover dividerCover;

    private ScreenType mode = ScreenType.One;
    private float aspectRatio;
    private float scaleWidth;
    private float scaleHeight;
    private boolean integrate = true;
    private int integrateIndex;
    private int selectedIndex;
    private int borderColor = Color.YELLOW;
    private int borderWidth = 2;

    private SingleClickListener singleClickListener;
    private DoubleClickListener doubleClickListener;
    private PtzTouchListener touchListener;
    private WindowUpdateListener updateListener;
    private SPlayer.OnChangeSourceListener changeSourceListener;
    private TimeoutRetryListener connectListener;
    private final TouchHandler touchHandler = new TouchHandler();

    public WindowController(Context context, float aspectRatio, float scaleWidth, float scaleHeight) {
        super(context);
        this.aspectRatio = aspectRatio;
        this.scaleWidth = scaleWidth;
        this.scaleHeight = scaleHeight;
        this.windowView = new FrameLayout(context);
        addView(windowView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Builds the screens of the mode: a 2x2 grid for Four, one screen otherwise. */
    public void setMode(ScreenType mode) {
        this.mode = mode;
        windowView.removeAllViews();
        screens.clear();
        textureViews.clear();
        glViews.clear();
        covers.clear();
        int count = mode == ScreenType.Four ? 4 : 1;
        for (int i = 0; i < count; i++) {
            final ScreenBit bit = new ScreenBit(getContext(), i);
            TextureView texture = new TextureView(getContext());
            VelravikGlSurfaceView gl = new VelravikGlSurfaceView(getContext());
            ImageView cover = new ImageView(getContext());
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            bit.addView(texture, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            bit.addView(gl, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            bit.addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            bindTouch(bit);
            screens.add(bit);
            textureViews.add(texture);
            glViews.add(gl);
            covers.add(cover);
            windowView.addView(bit);
        }
        if (mode == ScreenType.Channel || mode == ScreenType.MultiChannel) {
            dividerCover = new DividerCover(getContext());
            windowView.addView(dividerCover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            dividerCover = null;
        }
        integrate = count == 1;
        integrateIndex = 0;
        selectedIndex = 0;
        layoutScreens();
    }

    private void bindTouch(final ScreenBit bit) {
        final GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (dividerCover != null) {
                    dividerCover.selectAt(e.getX(), e.getY());
                }
                if (singleClickListener != null) {
                    singleClickListener.onSingleClick(bit);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (dividerCover != null) {
                    dividerCover.selectAt(e.getX(), e.getY());
                }
                if (doubleClickListener != null) {
                    doubleClickListener.onDoubleClick(bit);
                }
                return true;
            }
        });
        bit.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                if (touchListener != null) {
                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            touchHandler.startPtz(event);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            PTZ ptz = touchHandler.detectPtzMove(event);
                            if (ptz != null) {
                                touchListener.onPtzCommand(ptz);
                            }
                            touchListener.onTouch(event, touchHandler);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            touchHandler.resetTouch();
                            break;
                        default:
                            break;
                    }
                }
                return true;
            }
        });
    }

    /** Places the screens: all in a grid, or only the integrated one filling the window. */
    private void layoutScreens() {
        int w = windowView.getWidth();
        int h = windowView.getHeight();
        int count = screens.size();
        for (int i = 0; i < count; i++) {
            ScreenBit bit = screens.get(i);
            LayoutParams lp;
            if (integrate || count == 1) {
                lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                bit.setVisibility(i == integrateIndex || count == 1 ? VISIBLE : GONE);
            } else {
                lp = new LayoutParams(w / 2, h / 2);
                lp.leftMargin = (i % 2) * w / 2;
                lp.topMargin = (i / 2) * h / 2;
                bit.setVisibility(VISIBLE);
            }
            bit.setLayoutParams(lp);
            bit.setBackground(!integrate && count > 1 && i == selectedIndex ? border() : null);
        }
    }

    private GradientDrawable border() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.TRANSPARENT);
        drawable.setStroke(borderWidth, borderColor);
        return drawable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The player's size already carries the scale (VideoControlManager.setSize).
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = aspectRatio > 0 ? (int) (width / aspectRatio) : MeasureSpec.getSize(heightMeasureSpec);
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && maxHeight > 0 && height > maxHeight) {
            height = maxHeight;
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(new Runnable() {
            @Override
            public void run() {
                layoutScreens();
                if (updateListener != null) {
                    updateListener.onWindowUpdate();
                }
            }
        });
    }

    public void addOnWindowLayoutListener(ViewTreeObserver.OnGlobalLayoutListener listener) {
        windowView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    public View getWindowView() {
        return windowView;
    }

    public int getWindowWidth() {
        return windowView.getWidth();
    }

    public int getWindowHeight() {
        return windowView.getHeight();
    }

    public List<ScreenBit> getScreensContainer() {
        return screens;
    }

    public List<View> getSurfaceViewContainer() {
        return textureViews;
    }

    public List<View> getGlSurfaceViewsContainer() {
        return glViews;
    }

    public DividerCover getMultiDividerCover() {
        return dividerCover;
    }

    public void setupDividerCover(List<MultiChannel> channels) {
        if (dividerCover != null) {
            dividerCover.setChannels(channels);
        }
    }

    public boolean isIntegrate() {
        return integrate;
    }

    public int getIntegrateIndex() {
        return integrateIndex;
    }

    /** Screen that shows a window (item) index. */
    public int getScreenIndex(int winIndex) {
        int count = screens.size();
        return count <= 1 ? 0 : Math.max(winIndex, 0) % count;
    }

    /** Shows one screen alone over the whole window. */
    public void fullScreen(int screenIndex) {
        boolean changed = !integrate;
        integrate = true;
        integrateIndex = screenIndex;
        selectedIndex = screenIndex;
        layoutScreens();
        if (changed && changeSourceListener != null) {
            changeSourceListener.onIntegrateChanged(true);
        }
    }

    /** Back to all screens of the mode. */
    public void resetScreens() {
        if (screens.size() > 1) {
            boolean changed = integrate;
            integrate = false;
            layoutScreens();
            if (changed && changeSourceListener != null) {
                changeSourceListener.onIntegrateChanged(false);
            }
        }
    }

    public void selectView(ScreenBit view, boolean ensureFull) {
        selectedIndex = screens.indexOf(view);
        if (selectedIndex < 0) {
            selectedIndex = 0;
        }
        if (ensureFull) {
            fullScreen(selectedIndex);
        } else {
            layoutScreens();
        }
    }

    /** Shows the thumb (when given) on the cover of the window's screen. */
    public void loadSource(int winIndex, String thumb, boolean showContent) {
        if (covers.isEmpty()) {
            return;
        }
        ImageView cover = covers.get(getScreenIndex(winIndex));
        if (!TextUtils.isEmpty(thumb)) {
            Glide.with(getContext()).load(thumb).into(cover);
        }
        cover.setVisibility(showContent ? VISIBLE : GONE);
    }

    public void clearScreen(int index) {
        if (index >= 0 && index < covers.size()) {
            covers.get(index).setImageDrawable(null);
            covers.get(index).setVisibility(VISIBLE);
        }
    }

    /** The player reports the state from the decoder's thread: the cover changes on the view's thread. */
    public void onScreenPlaying(final int winIndex) {
        post(() -> {
            if (winIndex >= 0 && !covers.isEmpty()) {
                covers.get(getScreenIndex(winIndex)).setVisibility(GONE);
            }
        });
    }

    public void onScreenStopped(final int winIndex) {
        post(() -> {
            if (winIndex >= 0 && !covers.isEmpty()) {
                covers.get(getScreenIndex(winIndex)).setVisibility(VISIBLE);
            }
        });
    }

    /** A timed-out screen shows its cover; the connect listener is told. */
    public void onScreenTimeout(int winIndex) {
        onScreenStopped(winIndex);
        if (connectListener != null && winIndex >= 0) {
            connectListener.onTimeout(winIndex);
        }
    }

    public VelravikGlSurfaceView obtainGlView(int winIndex, RenderMode mode) {
        int index = getScreenIndex(winIndex);
        View view = glViews.get(index);
        view.setVisibility(VISIBLE);
        return (VelravikGlSurfaceView) view;
    }

    /** The four-split fisheye view of a screen, created on first use. */
    public FourSplitFishView obtainFishView(int winIndex, RenderMode mode) {
        ScreenBit bit = screens.get(getScreenIndex(winIndex));
        for (int i = 0; i < bit.getChildCount(); i++) {
            if (bit.getChildAt(i) instanceof FourSplitFishView) {
                return (FourSplitFishView) bit.getChildAt(i);
            }
        }
        FourSplitFishView fishView = new FourSplitFishView(getContext());
        bit.addView(fishView, 2, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return fishView;
    }

    public void removeGlViews(int winIndex) {
        ScreenBit bit = screens.get(getScreenIndex(winIndex));
        glViews.get(getScreenIndex(winIndex)).setVisibility(GONE);
        for (int i = bit.getChildCount() - 1; i >= 0; i--) {
            if (bit.getChildAt(i) instanceof FourSplitFishView) {
                bit.removeViewAt(i);
            }
        }
    }

    /** Puts a GL view (e.g. a fisheye view) on top of the screen's video. */
    public void addGlView(int screenIndex, View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        screens.get(screenIndex).addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void refresh() {
        layoutScreens();
        invalidate();
    }

    public void reset() {
        for (int i = 0; i < covers.size(); i++) {
            clearScreen(i);
        }
    }

    public void setScale(float width, float height) {
        this.scaleWidth = width;
        this.scaleHeight = height;
        requestLayout();
    }

    public void setAspectRatio(float ratio) {
        this.aspectRatio = ratio;
        requestLayout();
    }

    public void setSelectedBorderColor(int color) {
        this.borderColor = color;
        layoutScreens();
    }

    public void setSelectedBorderWidth(int width) {
        this.borderWidth = width;
        layoutScreens();
    }

    public void setOnSingleClickListener(SingleClickListener listener) {
        this.singleClickListener = listener;
    }

    public void setOnDoubleClickListener(DoubleClickListener listener) {
        this.doubleClickListener = listener;
    }

    public void setOnScreenTouchListener(PtzTouchListener listener) {
        this.touchListener = listener;
        touchHandler.setOnScreenTouchListener(listener);
    }

    public void setOnWindowUpdateListener(WindowUpdateListener listener) {
        this.updateListener = listener;
    }

    public void setOnChangeSourceListener(SPlayer.OnChangeSourceListener listener) {
        this.changeSourceListener = listener;
    }

    public void setOnConnectListener(TimeoutRetryListener listener) {
        this.connectListener = listener;
    }
}
