/*
 * Shows a popup with three resolution choices, coded 0 for HD, 1 for SD and 2 for normal. The
 * current choice is shown in yellow and the others in white. A tap records the choice, reports it
 * to the listener and closes the popup. The popup takes its size from its measured layout, and
 * showAtAnchor places it just above an anchor view. highlightResolution only recolours the
 * buttons; it does not change the stored choice.
 */
package app.device.resolution;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mycam.cam.R;

import android.support.v4.content.ContextCompat;

import app.update.DisplayUtils;

public class ResolutionPopup extends PopupWindow implements View.OnClickListener {

    private TextView hdButton;
    private TextView sdButton;
    private TextView normalButton;
    private Activity activity;
    /**
     * Last chosen code, starting at 1 (SD).
     */
    private int resolution = 1;
    private ResolutionSelectListener listener;

    public ResolutionPopup(Activity activity) {
        super();
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_choose_resolution, null);
        setContentView(view);
        // Measuring with UNSPECIFIED lets the content take its natural size, which then sets the
        // popup's fixed width and height.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setWidth(view.getMeasuredWidth());
        setHeight(view.getMeasuredHeight());
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A background drawable, here fully transparent, is what lets a PopupWindow close on an
        // outside touch on older Android versions.
        setBackgroundDrawable(new ColorDrawable(0));

        hdButton = view.findViewById(R.id.tvResolutionHD);
        sdButton = view.findViewById(R.id.tvResolutionSD);
        normalButton = view.findViewById(R.id.tvResolutionNormal);
        hdButton.setOnClickListener(this);
        sdButton.setOnClickListener(this);
        normalButton.setOnClickListener(this);
    }

    public void highlightResolution(int resolution) {
        hdButton.setTextColor(ContextCompat.getColor(activity, R.color.white));
        sdButton.setTextColor(ContextCompat.getColor(activity, R.color.white));
        normalButton.setTextColor(ContextCompat.getColor(activity, R.color.white));

        // Any code other than 0, 1 or 2 leaves all three buttons white.
        switch (resolution) {
            case 0:
                hdButton.setTextColor(ContextCompat.getColor(activity, R.color.yellow));
                break;
            case 1:
                sdButton.setTextColor(ContextCompat.getColor(activity, R.color.yellow));
                break;
            case 2:
                normalButton.setTextColor(ContextCompat.getColor(activity, R.color.yellow));
                break;
        }
    }

    public void setOnResolutionSelectedListener(ResolutionSelectListener listener) {
        this.listener = listener;
    }

    public void showAtAnchor(View anchor) {
        int[] positions = new int[2];
        anchor.getLocationOnScreen(positions);
        // x is the anchor's left edge plus half the popup width. y puts the popup's bottom 5 dp
        // above the anchor's top. For example, with an anchor at (100, 800), a popup of 200 by 300
        // px and 5 dp = 15 px, the popup is shown at (200, 485).
        int x = positions[0] + getWidth() / 2;
        int y = positions[1] - getHeight() - DisplayUtils.dpToPx(activity, 5.0F);
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    @Override
    public void onClick(View v) {
        hdButton.setTextColor(ContextCompat.getColor(activity, R.color.white));
        sdButton.setTextColor(ContextCompat.getColor(activity, R.color.white));
        normalButton.setTextColor(ContextCompat.getColor(activity, R.color.white));
        // A click on any other view keeps the previous code, but that code is still reported and
        // the popup still closes.
        switch (v.getId()) {
            case R.id.tvResolutionHD:
                resolution = 0;
                hdButton.setTextColor(ContextCompat.getColor(activity, R.color.yellow));
                break;
            case R.id.tvResolutionSD:
                resolution = 1;
                sdButton.setTextColor(ContextCompat.getColor(activity, R.color.yellow));
                break;
            case R.id.tvResolutionNormal:
                resolution = 2;
                normalButton.setTextColor(ContextCompat.getColor(activity, R.color.yellow));
                break;
        }
        if (listener != null) {
            listener.onResolutionSelected(resolution);
        }
        // The popup closes only after the listener has been told, so the listener runs while the
        // popup is still showing.
        dismiss();
    }

    public interface ResolutionSelectListener {
        void onResolutionSelected(int resolution);
    }
}
