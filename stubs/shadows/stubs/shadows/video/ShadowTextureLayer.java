// Stand-in for the hardware texture layer behind TextureView, which the host does not have.
package stubs.shadows.video;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTextureView;

/**
 * Stand-in for the hardware texture layer behind TextureView, which the host does not have: once
 * the view is laid out it has a surface of its size (its listener is told, as on a device), a
 * canvas locked on it draws into the surface's picture, the view shows that picture when drawn,
 * and getBitmap copies it.
 */
@Implements(TextureView.class)
public class ShadowTextureLayer extends ShadowTextureView {

    @RealObject
    private TextureView view;

    private SurfaceTexture surface;
    private Bitmap picture;

    @Implementation
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w <= 0 || h <= 0) {
            return;
        }
        synchronized (this) {
            picture = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        TextureView.SurfaceTextureListener listener = view.getSurfaceTextureListener();
        if (surface == null) {
            surface = new SurfaceTexture(false);
            if (listener != null) {
                listener.onSurfaceTextureAvailable(surface, w, h);
            }
        } else if (listener != null) {
            listener.onSurfaceTextureSizeChanged(surface, w, h);
        }
    }

    @Implementation
    protected boolean isAvailable() {
        return surface != null;
    }

    @Implementation
    protected synchronized Canvas lockCanvas(Rect dirty) {
        if (picture == null) {
            return null;
        }
        Canvas canvas = new Canvas(picture);
        if (dirty != null) {
            canvas.clipRect(dirty);
        }
        return canvas;
    }

    @Implementation
    protected void unlockCanvasAndPost(Canvas canvas) {
    }

    @Implementation
    protected synchronized void draw(Canvas canvas) {
        if (picture != null) {
            canvas.drawBitmap(picture, 0, 0, null);
        }
    }

    @Implementation
    protected synchronized Bitmap getBitmap(Bitmap bitmap) {
        if (bitmap != null && picture != null) {
            new Canvas(bitmap).drawBitmap(picture, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
        }
        return bitmap;
    }
}
