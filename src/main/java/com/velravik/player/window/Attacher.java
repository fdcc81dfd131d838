package com.velravik.player.window;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.device.listener.TimeoutRetryListener;

/**
 * Base view of the player: holds the loading, retry, cover and message overlays on top of the window.
 */
public class Attacher extends FrameLayout {

    protected View loadingView;
    protected ImageButton retryButton;
    protected ImageView coverView;
    protected TextView messageView;

    public Attacher(Context context) {
        super(context);
    }

    public Attacher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Attacher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
    }

    /** Shows a retry button; a tap hides it and asks the listener to retry the window. */
    public void showRetry(final int winIndex, final TimeoutRetryListener listener) {
        if (retryButton == null) {
            retryButton = new ImageButton(getContext());
            addView(retryButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        retryButton.setVisibility(VISIBLE);
        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                retryButton.setVisibility(GONE);
                if (listener != null) {
                    listener.onRetry(winIndex);
                }
            }
        });
    }

    private ImageView cover() {
        if (coverView == null) {
            coverView = new ImageView(getContext());
            coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return coverView;
    }

    public void showCoverBitmap(Bitmap bitmap, boolean show) {
        ImageView view = cover();
        view.setImageBitmap(bitmap);
        view.setVisibility(show ? VISIBLE : GONE);
    }

    public void showCoverDrawable(Drawable drawable, boolean show) {
        ImageView view = cover();
        view.setImageDrawable(drawable);
        view.setVisibility(show ? VISIBLE : GONE);
    }

    public void showMessage(String text) {
        if (messageView == null) {
            messageView = new TextView(getContext());
            addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        messageView.setText(text);
        messageView.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }
}
