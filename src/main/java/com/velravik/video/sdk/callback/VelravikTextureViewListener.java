/*
 * Forwards TextureView surface availability and size changes to registered window-size listeners,
 * running each notification while holding a lock object supplied by the creator, so listener work
 * is serialized with other code that locks the same object. With a null lock, nothing is
 * forwarded.
 */
package com.velravik.video.sdk.callback;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import java.util.concurrent.CopyOnWriteArrayList;

public class VelravikTextureViewListener implements TextureView.SurfaceTextureListener {

    private CopyOnWriteArrayList<OnWindowSizeChangeListener> listenerList = null;
    private Object mSharedLock;

    public VelravikTextureViewListener(Object sharedLock) {
        mSharedLock = sharedLock;
    }

    public void addOnWindowSizeChangeListener(OnWindowSizeChangeListener listener) {
        if (listenerList == null) {
            listenerList = new CopyOnWriteArrayList<>();
        }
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

    /**
     * Iterates over a snapshot of the copy-on-write list, so a listener can remove itself during
     * its callback without breaking the loop.
     */
    public void notifySizeChange(int width, int height) {
        if (listenerList != null) {
            for (OnWindowSizeChangeListener listener : listenerList) {
                listener.onWindowSizeChange(width, height);
            }
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        if (mSharedLock != null) {
            synchronized (mSharedLock) {
                notifySizeChange(width, height);
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        if (mSharedLock != null) {
            synchronized (mSharedLock) {
                notifySizeChange(width, height);
            }
        }
    }

    /**
     * Returning true tells TextureView to release the SurfaceTexture after this call; taking the
     * lock first makes the call wait for any code that currently holds it.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mSharedLock != null) {
            synchronized (mSharedLock) {
                return true;
            }
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }
}
