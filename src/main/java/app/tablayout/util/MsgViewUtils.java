/*
 * Sizes and fills a MsgView badge through its RelativeLayout parameters, so any view passed in
 * must sit in a RelativeLayout or the cast throws; null views are ignored.
 */
package app.tablayout.util;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.flyco.tablayout.widget.MsgView;

public class MsgViewUtils {
    public static void setSize(MsgView rtv, int size) {
        if (rtv == null) return;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rtv.getLayoutParams();
        lp.width = size;
        lp.height = size;
        rtv.setLayoutParams(lp);
    }

    public static void setBadgeValue(MsgView rtv, int value) {
        if (rtv == null) return;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rtv.getLayoutParams();
        DisplayMetrics dm = rtv.getResources().getDisplayMetrics();
        rtv.setVisibility(View.VISIBLE);
        // Zero or negative values show a bare dot 5 dp across with no text or stroke; at density 2
        // that is 10 by 10 pixels.
        if (value <= 0) {
            rtv.setStrokeWidth(0);
            rtv.setText("");
            lp.width = (int) (5 * dm.density);
            lp.height = (int) (5 * dm.density);
            rtv.setLayoutParams(lp);
            return;
        }
        lp.height = (int) (18 * dm.density);
        // Positive values get a badge 18 dp tall. A single digit keeps it square, 10 to 99 let the
        // width wrap the text with 6 dp of side padding, and 100 or more show 99+.
        if (value > 0 && value < 10) {//single
            lp.width = (int) (18 * dm.density);
            rtv.setText(value + "");
        } else if (value > 9 && value < 100) {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            rtv.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
            rtv.setText(value + "");
        } else {//over max
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            rtv.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
            rtv.setText("99+");
        }
        rtv.setLayoutParams(lp);
    }

}
