/*
 * Popup with three resolution labels; tapping one highlights it in yellow, stores its code,
 * notifies an optional listener and closes the popup. The codes are 0 for the HD label, 1 for SD
 * and 2 for Normal, and onClick and setDefualtSelect use the same mapping. setDefualtSelect only
 * recolours the labels; it does not change the stored code or call the listener. show places the
 * popup just above a given anchor view.
 */
package com.veldavio.microshare.module.device.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.update.DisplayUtils;
import com.veldavio.microshare.R;

public class ResolutionPopupView
        extends PopupWindow
        implements View.OnClickListener {
    private Activity activity;
    private ResolutionStatusListener listener;
    /**
     * Holds the last chosen code, starting at 1 (the SD label) until a label is tapped.
     */
    private int resolution = 1;
    private TextView tvResolutionHD;
    private TextView tvResolutionNormal;
    private TextView tvResolutionSD;

    public ResolutionPopupView(Activity activity) {
        this.activity = activity;
        View view = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.layout_choose_resolution, null);
        setContentView(view);
        // Measuring with unspecified specs (0) makes the content report its natural size, which
        // then becomes the popup's fixed width and height.
        view.measure(0, 0);
        setWidth(view.getMeasuredWidth());
        setHeight(view.getMeasuredHeight());
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // Colour 0 gives a transparent background; PopupWindow needs a non-null background on
        // older platform versions before touches outside it can dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        this.tvResolutionHD = ((TextView) view.findViewById(R.id.tvResolutionHD));
        this.tvResolutionSD = ((TextView) view.findViewById(R.id.tvResolutionSD));
        this.tvResolutionNormal = ((TextView) view.findViewById(R.id.tvResolutionNormal));
        this.tvResolutionHD.setOnClickListener(this);
        this.tvResolutionSD.setOnClickListener(this);
        this.tvResolutionNormal.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // All labels are reset to white first so that only the tapped one ends up yellow.
        this.tvResolutionHD.setTextColor(ContextCompat.getColor(this.activity, R.color.white));
        this.tvResolutionSD.setTextColor(ContextCompat.getColor(this.activity, R.color.white));
        this.tvResolutionNormal.setTextColor(ContextCompat.getColor(this.activity, R.color.white));
        switch (view.getId()) {
            // A click from any other view leaves the stored code unchanged, but the listener is
            // still called with that code and the popup still closes.
            default:
                break;
            case R.id.tvResolutionNormal:
                this.resolution = 2;
                this.tvResolutionNormal.setTextColor(ContextCompat.getColor(this.activity, R.color.yellow));
                break;
            case R.id.tvResolutionSD:
                this.resolution = 1;
                this.tvResolutionSD.setTextColor(ContextCompat.getColor(this.activity, R.color.yellow));
                break;
            case R.id.tvResolutionHD:
                this.resolution = 0;
                this.tvResolutionHD.setTextColor(ContextCompat.getColor(this.activity, R.color.yellow));
                break;
        }
        if (this.listener != null) {
            this.listener.onResolutionChanged(this.resolution);
        }
        dismiss();
    }

    /**
     * Values outside 0 to 2 leave all three labels white.
     */
    public void setDefualtSelect(int select) {
        this.tvResolutionHD.setTextColor(ContextCompat.getColor(this.activity, R.color.white));
        this.tvResolutionSD.setTextColor(ContextCompat.getColor(this.activity, R.color.white));
        this.tvResolutionNormal.setTextColor(ContextCompat.getColor(this.activity, R.color.white));
        switch (select) {
            default:
                return;
            case 0:
                this.tvResolutionHD.setTextColor(ContextCompat.getColor(this.activity, R.color.yellow));
                return;
            case 1:
                this.tvResolutionSD.setTextColor(ContextCompat.getColor(this.activity, R.color.yellow));
                return;
            case 2:
                this.tvResolutionNormal.setTextColor(ContextCompat.getColor(this.activity, R.color.yellow));
                return;
        }
    }

    public void setResolutionStatusListener(ResolutionStatusListener listener) {
        this.listener = listener;
    }

    public void show(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // With gravity 0 the offsets count from the screen's top-left. x is the anchor's left edge
        // plus half the popup width, and y is the anchor's top minus the popup height minus 5 dp.
        // For example, an anchor at (100, 800), a 200x300 popup and 5 dp = 15 px give (200, 485).
        showAtLocation(view, 0, location[0] + getWidth() / 2, location[1] - getHeight() - DisplayUtils.dip2px(this.activity, 5.0F));
    }

    public static abstract interface ResolutionStatusListener {
        public abstract void onResolutionChanged(int resolution);
    }
}
