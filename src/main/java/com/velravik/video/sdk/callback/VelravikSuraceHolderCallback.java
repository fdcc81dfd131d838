/*
 * Serves as a SurfaceHolder callback and keeps a list of window-size listeners, created on the
 * first add and holding each listener at most once.
 */
package com.velravik.video.sdk.callback;

import android.view.SurfaceHolder;

import java.util.concurrent.CopyOnWriteArrayList;

public class VelravikSuraceHolderCallback implements SurfaceHolder.Callback {

    /**
     * Stays null until the first add, so the remove methods check for null first.
     */
    private CopyOnWriteArrayList<OnWindowSizeChangeListener> listenerList;

    public void addOnWindowSizeChangeListener(OnWindowSizeChangeListener listener) {
        if (listenerList == null) {
            listenerList = new CopyOnWriteArrayList<>();
        }
        // The contains check keeps a listener from being registered twice, so one remove call is
        // enough to drop it.
        if (!listenerList.contains(listener)) {
            listenerList.add(listener);
        }
    }

    public void removeAll() {
        if (listenerList != null) {
            listenerList.clear();
        }
    }

    public void removeOnWindowSizeChangeListener(OnWindowSizeChangeListener listener) {
        if (listenerList != null && listenerList.contains(listener)) {
            listenerList.remove(listener);
        }
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

}
