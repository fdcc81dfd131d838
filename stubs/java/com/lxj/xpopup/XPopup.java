// Stand-in for the XPopup library's entry (com.lxj.xpopup.XPopup, 1.x API; jcenter only).
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {
    public static class Builder {
        private View atView;

        public Builder(Context context) {
        }

        /** The view the popup is shown under. */
        public Builder atView(View view) {
            this.atView = view;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.atView = atView;
            return popup;
        }
    }
}
