/*
 * Converts dp to pixels and measures a view's offset from the activity's content view by walking
 * up its parents.
 */
package app.view;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

public class ViewUtils {
    /**
     * applyDimension multiplies by the display density and the cast truncates; e.g. 10dp at
     * density 1.5 gives 15, and 3dp gives 4.5, cast to 4.
     */
    public static int dpToPx(float dp, Resources res) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
    }

    /**
     * Adds getLeft at each level up the parent chain, including the content view's own left; the
     * view must sit under android.R.id.content, or the walk reaches a parent that is not a View
     * and the cast fails.
     */
    public static int getLeftOffsetToContent(View v) {
        if (v.getId() == android.R.id.content) {
            return v.getLeft();
        } else {
            return v.getLeft() + getLeftOffsetToContent((View) v.getParent());
        }
    }

    /**
     * Same walk as the left offset, adding getTop at each level instead.
     */
    public static int getTopOffsetToContent(View v) {
        if (v.getId() == android.R.id.content) {
            return v.getTop();
        } else {
            return v.getTop() + getTopOffsetToContent((View) v.getParent());
        }
    }
}
