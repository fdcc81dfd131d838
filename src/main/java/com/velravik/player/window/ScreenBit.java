package com.velravik.player.window;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * One screen cell of the player window: holds the video views of one window index.
 */
public class ScreenBit extends FrameLayout {

    private int screenBitIndex;

    public ScreenBit(Context context, int index) {
        super(context);
        this.screenBitIndex = index;
    }

    public int getScreenBitIndex() {
        return screenBitIndex;
    }
}
