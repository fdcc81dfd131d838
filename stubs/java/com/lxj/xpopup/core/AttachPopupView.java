// Stand-in for the XPopup library's popup attached to a view (com.lxj.xpopup.core.AttachPopupView):
// its layout is placed just below the view given to the builder's atView.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;

public abstract class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placeContent() {
        if (atView == null || getChildCount() == 0) {
            return;
        }
        int[] anchor = new int[2];
        int[] self = new int[2];
        atView.getLocationInWindow(anchor);
        getLocationInWindow(self);
        View content = getChildAt(0);
        content.setTranslationX(anchor[0] - self[0]);
        content.setTranslationY(anchor[1] - self[1] + atView.getHeight());
    }
}
