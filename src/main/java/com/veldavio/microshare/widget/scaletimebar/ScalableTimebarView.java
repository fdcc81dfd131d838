package com.veldavio.microshare.widget.scaletimebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Horizontal playback time bar: a ruler of device-local time (ms) with the current time under
 * the centre line and the recorded spans drawn along it. Dragging moves the time inside the range
 * given by initTimeRange, pinching changes the visible span; the listeners hear both while they
 * run and when they end.
 */
public class ScalableTimebarView extends View {

    public interface OnBarMoveListener {
        void onBarMove(long screenLeftTime, long screenRightTime, long currentTime);

        /** reachLimit: the current time was pushed to the right end of the range. */
        void onBarMoveFinish(long screenLeftTime, long screenRightTime, long currentTime, boolean reachLimit);
    }

    public interface OnBarScaledListener {
        void onBarScaled(long screenLeftTime, long screenRightTime, long currentTime);

        void onBarScaleFinish(long screenLeftTime, long screenRightTime, long currentTime);
    }

    private static final long MIN_SPAN_MS = 10 * 60 * 1000L;
    private static final long MAX_SPAN_MS = 24 * 60 * 60 * 1000L;

    private final Paint rulerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint clipPaint = new Paint();
    private final Paint alarmClipPaint = new Paint();
    private final Paint centerPaint = new Paint();
    private final SimpleDateFormat labelFormat = new SimpleDateFormat("HH:mm");
    private final ScaleGestureDetector scaleDetector;

    private long rangeStart;
    private long rangeEnd;
    private long currentTime;
    private long visibleSpan = 2 * 60 * 60 * 1000L;
    private long utcOffsetMs;
    private List<TimeClip> clips = new ArrayList<>();
    private OnBarMoveListener moveListener;
    private OnBarScaledListener scaledListener;
    private float lastX;
    private boolean moving;
    private boolean scaling;

    public ScalableTimebarView(Context context) {
        this(context, null);
    }

    public ScalableTimebarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rulerPaint.setColor(Color.GRAY);
        rulerPaint.setTextSize(24);
        clipPaint.setColor(Color.rgb(0x4c, 0xaf, 0x50));
        alarmClipPaint.setColor(Color.rgb(0xf4, 0x43, 0x36));
        centerPaint.setColor(Color.rgb(0xff, 0xc1, 0x07));
        centerPaint.setStrokeWidth(3);
        labelFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                long span = (long) (visibleSpan / detector.getScaleFactor());
                visibleSpan = Math.max(MIN_SPAN_MS, Math.min(MAX_SPAN_MS, span));
                scaling = true;
                if (scaledListener != null) {
                    scaledListener.onBarScaled(getScreenLeftTime(), getScreenRightTime(), currentTime);
                }
                invalidate();
                return true;
            }
        });
    }

    /** Device offset from UTC in seconds; clips are shifted by it to device-local time. */
    public void setUtcOffset(long utcOffsetSeconds) {
        this.utcOffsetMs = utcOffsetSeconds * 1000;
        invalidate();
    }

    /** The range the current time may move in, and the current time (all device-local ms). */
    public void initTimeRange(long start, long end, long current) {
        this.rangeStart = start;
        this.rangeEnd = end;
        this.currentTime = clamp(current);
        invalidate();
    }

    /** Moves the bar to a time, unless the user is dragging or pinching it. */
    public void setCurrentTimeInMillisecond(long time) {
        if (moving || scaling) {
            return;
        }
        this.currentTime = clamp(time);
        invalidate();
    }

    public void setRecordDataExistTimeClipsList(List<TimeClip> clips) {
        this.clips = new ArrayList<>(clips);
        invalidate();
    }

    public void setOnBarMoveListener(OnBarMoveListener listener) {
        this.moveListener = listener;
    }

    public void setOnBarScaledListener(OnBarScaledListener listener) {
        this.scaledListener = listener;
    }

    private long getScreenLeftTime() {
        return currentTime - visibleSpan / 2;
    }

    private long getScreenRightTime() {
        return currentTime + visibleSpan / 2;
    }

    private long clamp(long time) {
        if (rangeEnd > rangeStart) {
            return Math.max(rangeStart, Math.min(rangeEnd, time));
        }
        return time;
    }

    private float msPerPixel() {
        return getWidth() > 0 ? (float) visibleSpan / getWidth() : 1f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                moving = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaling && event.getPointerCount() == 1) {
                    currentTime = clamp(currentTime - (long) ((event.getX() - lastX) * msPerPixel()));
                    lastX = event.getX();
                    if (moveListener != null) {
                        moveListener.onBarMove(getScreenLeftTime(), getScreenRightTime(), currentTime);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scaling) {
                    scaling = false;
                    if (scaledListener != null) {
                        scaledListener.onBarScaleFinish(getScreenLeftTime(), getScreenRightTime(), currentTime);
                    }
                } else if (moveListener != null) {
                    moveListener.onBarMoveFinish(getScreenLeftTime(), getScreenRightTime(), currentTime,
                            rangeEnd > rangeStart && currentTime >= rangeEnd);
                }
                moving = false;
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0) {
            return;
        }
        long left = getScreenLeftTime();
        float scale = msPerPixel();
        for (TimeClip clip : clips) {
            float x1 = (clip.getStartTime() + utcOffsetMs - left) / scale;
            float x2 = (clip.getEndTime() + utcOffsetMs - left) / scale;
            if (x2 >= 0 && x1 <= width) {
                canvas.drawRect(x1, height / 3f, x2, height, clip.getType() == 0 ? clipPaint : alarmClipPaint);
            }
        }
        long step = visibleSpan > 6 * 60 * 60 * 1000L ? 60 * 60 * 1000L : 10 * 60 * 1000L;
        for (long t = left - left % step; t <= left + visibleSpan; t += step) {
            float x = (t - left) / scale;
            canvas.drawLine(x, 0, x, height / 4f, rulerPaint);
            if (t % (step * 3) == 0) {
                canvas.drawText(labelFormat.format(new Date(t)), x + 4, height / 3f, rulerPaint);
            }
        }
        canvas.drawLine(width / 2f, 0, width / 2f, height, centerPaint);
    }
}
