/*
 * Captures frames from a TextureView or a renderer, encodes them as PNG or JPEG files, and can
 * announce each written file with an in-process broadcast. saveViewBitmap and saveSourceBitmap
 * read the bitmap on the calling thread. They then encode it into memory, check its size, write it
 * and recycle bitmaps on an RxJava io thread. attachPathListener and saveJpeg hand the path to a
 * renderer and rebroadcast from its completion callback. notifySaved is the single entry point for
 * that broadcast.
 */
package app.capture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.support.v4.content.LocalBroadcastManager;
import android.view.TextureView;

import com.velravik.sdk.Velravik;
import com.galvotra.fisheye.view.FourSplitFishView;

import app.render.gl.VideoRenderer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ScreenshotHelper {

    /**
     * Public wrapper so renderer callbacks and outside callers can send the same broadcast as the
     * internal save paths.
     */
    public static void notifySaved(final String filePath) {
        sendShotBroadcast(filePath);
    }

    /**
     * Stretches the whole source into 160x90 without keeping the aspect ratio. A 1280x720 source
     * shrinks by 0.125 on both axes, while a 640x480 source scales by 0.25 across and 0.1875 down,
     * so it is distorted.
     */
    public static Bitmap scaleToThumbnail(Bitmap src) {
        Bitmap dst = Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(dst);
        c.drawBitmap(src, null, new Rect(0, 0, 160, 90), null);
        return dst;
    }

    /**
     * 将源图片缩放到 1920x1080
     */
    public static Bitmap scaleToFullHd(final Bitmap src) {
        // Each axis gets its own factor. For example, 1280x720 gives 1920/1280 = 1.5 and 1080/720
        // = 1.5, so the result is 1920x1080, with filtering enabled for smoother scaling.
        int w = src.getWidth();
        int h = src.getHeight();
        Matrix m = new Matrix();
        m.postScale(1920f / w, 1080f / h);
        return Bitmap.createBitmap(src, 0, 0, w, h, m, true);
    }

    /**
     * 捕获 TextureView 当前帧
     */
    public static Bitmap captureView(final TextureView view) {
        // Returns null when there is no view or its surface is not yet available, so callers must
        // handle a null frame.
        if (view == null || !view.isAvailable()) return null;
        return BitmapConverter.convert(view.getBitmap());
    }

    /**
     * 发送截屏完成广播
     */
    private static void sendShotBroadcast(final String filePath) {
        // Receivers must register for this exact action string and read the path from this exact
        // extra key; changing either breaks them.
        Intent intent = new Intent();
        intent.setAction("Action_Screent_Shot");
        intent.putExtra("Extra_File_Path", filePath);
        // Delivery is local to this process, through the context held by the Velravik builder.
        LocalBroadcastManager.getInstance(Velravik.get().getBuilder().getContext()).sendBroadcast(intent);
    }

    /**
     * View 截屏并保存（TextureView 全图）
     */
    public static void saveViewBitmap(final TextureView view, final String path,
                                      final boolean isPng, final boolean notify) {
        // Returns silently with no broadcast when the view cannot supply a frame.
        if (view == null || !view.isAvailable()) return;
        // getBitmap and the conversion run here on the caller's thread, because just() takes an
        // already computed value; only the map step below moves to the io scheduler.
        Observable.just(BitmapConverter.convert(view.getBitmap()))
                .map(new Func1<Bitmap, Boolean>() {
                    @Override
                    public Boolean call(Bitmap b) {
                        // Every view capture is saved at 1920x1080, whatever the view's size.
                        Bitmap scaled = scaleToFullHd(b);
                        FileOutputStream fos = null;
                        ByteArrayOutputStream baos = null;
                        try {
                            // With a null path nothing is written and no broadcast is sent, but
                            // the bitmaps are still recycled below.
                            if (path != null) {
                                File f = new File(path);
                                if (!f.exists()) {
                                    try {
                                        f.createNewFile();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Opening the stream truncates an existing file, so if the size
                                // check below skips the write, the file is left empty.
                                fos = new FileOutputStream(path);
                                // Encoding goes to memory first so the size can be checked before
                                // anything reaches the file.
                                baos = new ByteArrayOutputStream();
                                if (scaled != null) {
                                    if (isPng) {
                                        scaled.compress(Bitmap.CompressFormat.PNG, 100, baos);
                                    } else {
                                        scaled.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                                    }
                                    byte[] bytes = baos.toByteArray();
                                    // The floor is 10 * 1024 = 10240 bytes. An encoding of that
                                    // size or smaller is dropped and no broadcast is sent.
                                    if (bytes.length > 10 * 1024) {
                                        baos.writeTo(fos);
                                        if (notify) notifySaved(path);
                                    }
                                }
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (baos != null) {
                                try {
                                    baos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Both bitmaps are recycled after encoding, so neither may be used once
                        // this step has run.
                        if (b != null) {
                            b.recycle();
                            scaled.recycle();
                        }
                        // The result is always false, and the subscriber below ignores it; the
                        // operation runs only for its side effects.
                        return false;
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                    }
                });
    }

    /**
     * Saves the renderer's own bitmap at its native size rather than scaling it to 1920x1080,
     * unless a thumbnail is requested.
     */
    public static void saveSourceBitmap(final TextureRenderer renderer, final String path,
                                        final boolean isPng, final boolean notify,
                                        final boolean isThumbnail) {
        if (renderer == null) return;
        Observable.just(BitmapConverter.convert(renderer.getBitmap()))
                .map(new Func1<Bitmap, Boolean>() {
                    @Override
                    public Boolean call(Bitmap b) {
                        // A null frame ends the step early, so nothing is written, recycled or
                        // broadcast.
                        if (b == null) return false;
                        FileOutputStream fos = null;
                        ByteArrayOutputStream baos = null;
                        try {
                            if (path != null) {
                                File f = new File(path);
                                if (!f.exists()) {
                                    try {
                                        f.createNewFile();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                fos = new FileOutputStream(path);
                                baos = new ByteArrayOutputStream();
                                if (b != null) {
                                    // isThumbnail takes precedence over isPng, and thumbnails are
                                    // always encoded as PNG at 160x90.
                                    if (isThumbnail) {
                                        scaleToThumbnail(b).compress(Bitmap.CompressFormat.PNG, 100, baos);
                                    } else if (isPng) {
                                        b.compress(Bitmap.CompressFormat.PNG, 100, baos);
                                    } else {
                                        b.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                                    }
                                    byte[] bytes = baos.toByteArray();
                                    // Same 10 KiB floor as the TextureView path. A 160x90
                                    // thumbnail is exempt from the floor and always written.
                                    if (isThumbnail || bytes.length > 10 * 1024) {
                                        baos.writeTo(fos);
                                        if (notify) notifySaved(path);
                                    }
                                }
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (baos != null) {
                                try {
                                    baos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Only the source bitmap is recycled here.
                        if (b != null) {
                            b.recycle();
                        }
                        return false;
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                    }
                });
    }

    public static void attachPathListener(final VideoRenderer renderer, final String path,
                                          final boolean isThumbnail, final boolean notify) {
        if (renderer == null) return;
        // The snapshot is started before the listener is installed, and the path and flags are
        // handed to the renderer unchanged.
        renderer.startSnapshot(path, isThumbnail, notify);
        renderer.setSnapshotListener(new PathCallback() {
            @Override
            public void onSaved(String path) {
                // Uses the path the renderer reports; this parameter shadows the path argument
                // passed to the method.
                if (notify) ScreenshotHelper.notifySaved(path);
            }
        });
    }

    public static void saveJpeg(final FourSplitFishView.RenderProxy render,
                                final String path, final boolean isThumbnail, final boolean notify) {
        if (render == null) return;
        // The notify flag goes both to the proxy and to the callback below, which broadcasts only
        // when it is true.
        render.saveJpeg(path, isThumbnail, notify, new FourSplitFishView.SaveCallback() {
            @Override
            public void onSaved(String savedPath) {
                // notifies with the requested path, not the reported one
                if (notify) ScreenshotHelper.notifySaved(path);
            }
        });
    }

    /**
     * Implemented inline in attachPathListener to receive the saved file's path.
     */
    public interface PathCallback {
        void onSaved(String path);
    }
}
