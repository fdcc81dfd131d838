/*
 * Shows one fisheye source as four de-warped views in a two-by-two grid of GLSurfaceViews, each
 * driven by its own FisheyeRenderer. The constructor builds only the grid; setupRenderers must
 * then be called to create the four renderers and the RenderProxy. The renderers share every
 * setting except their second angle, which is 0, 90, 180 or 270. Callers drive all panes through
 * the proxy, which passes each setting, image load or YUV frame on to every renderer that exists,
 * reads zoom values back as text, and can merge the four panes into one JPEG. Until setupRenderers
 * runs, getRenderProxy returns null.
 */
package com.galvotra.fisheye.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import android.support.annotation.Nullable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;

import app.render.view.FisheyeRenderer;

//分成四个图像的鱼眼
public class FourSplitFishView extends LinearLayout {
    /**
     * Kept from the constructor so initViews can create the child layouts and surfaces with it.
     */
    private Context context;
    /**
     * Created in initViews and placed as 1 top-left, 2 top-right, 3 bottom-left, 4 bottom-right;
     * saveJpeg uses the same quadrant order.
     */
    private GLSurfaceView glSurfaceView1, glSurfaceView2, glSurfaceView3, glSurfaceView4;
    /**
     * Stay null until setupRenderers runs, which is why every proxy method except applyAngleConfig
     * checks each one before use.
     */
    private FisheyeRenderer fisheyeRenderer1, fisheyeRenderer2, fisheyeRenderer3, fisheyeRenderer4;

    public FourSplitFishView(Context context) {
        this(context, null);
    }

    public FourSplitFishView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so the grid exists however the view is inflated, but no renderer
     * is attached yet.
     */
    public FourSplitFishView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Builds the grid as two horizontal rows stacked in this vertical layout, each row holding two
     * GLSurfaceViews.
     */
    private void initViews() {
        // With weight 1 and WRAP_CONTENT height, the two rows split the spare height equally, so
        // each row takes half.
        LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
        // Weight 1 in a horizontal row splits the width, so each pane gets half the row.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1);
        this.setOrientation(VERTICAL);
        LinearLayout llLayout1 = new LinearLayout(context);
        llLayout1.setOrientation(HORIZONTAL);

        addView(llLayout1, rowParams);
        glSurfaceView1 = new GLSurfaceView(context);
        glSurfaceView2 = new GLSurfaceView(context);
        llLayout1.addView(glSurfaceView1, params);
        llLayout1.addView(glSurfaceView2, params);

        LinearLayout llLayout2 = new LinearLayout(context);
        llLayout1.setOrientation(HORIZONTAL);
        addView(llLayout2, rowParams);

        glSurfaceView3 = new GLSurfaceView(context);
        glSurfaceView4 = new GLSurfaceView(context);
        llLayout2.addView(glSurfaceView3, params);
        llLayout2.addView(glSurfaceView4, params);
    }

    /**
     * Creates a renderer bound to one surface, applies the shared mirror, projection, view mode,
     * mount and camera settings, and wires the pane's touches to it.
     */
    private FisheyeRenderer createRenderer(GLSurfaceView surfaceView, int y) {
        FisheyeRenderer fisheyeRenderer;
        fisheyeRenderer = FisheyeRenderer.create(surfaceView);
        fisheyeRenderer.setMirror(true);
        fisheyeRenderer.setProjectionType(FisheyeRenderer.ProjectionType.DOME);
        fisheyeRenderer.setViewMode(FisheyeRenderer.ViewMode.PART_VIEW);
        fisheyeRenderer.setInstallOrientation(FisheyeRenderer.InstallOrientation.DOME_VERTICAL);
        // Only the second angle differs between panes; setupRenderers passes 0, 90, 180 and 270 so
        // the four panes look in four directions around the dome.
        fisheyeRenderer.setAngles(0, y, 0);
        fisheyeRenderer.setCameraType(FisheyeRenderer.CameraType.TYPE_130W);
        // GLSurfaceView accepts setRenderer only once per view, so setupRenderers must not run
        // twice on the same instance.
        surfaceView.setRenderer(fisheyeRenderer);
        // Each pane sends its touches only to its own renderer, so dragging one pane leaves the
        // other three unchanged; the renderer's return value decides whether the event is
        // consumed.
        surfaceView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return fisheyeRenderer.onTouchEvent(event);
            }
        });
        return fisheyeRenderer;
    }

    /**
     * Returns null until setupRenderers has been called.
     */
    public RenderProxy getRenderProxy() {
        return renderProxy;
    }



    /**
     * Built by createRenderProxy; its methods read the renderer fields at call time.
     */
    private RenderProxy renderProxy;

    /**
     * Builds the proxy as an anonymous class so it can reach the four renderer fields and keep its
     * own frame buffers and capture bitmaps.
     */
    private void createRenderProxy() {
        renderProxy = new RenderProxy() {

            // Plane buffers reused by feedYuvFrame across frames and reallocated only when the
            // frame size changes; all four renderers receive the same arrays.
            private byte[] yPlane = null;
            private byte[] uPlane = null;
            private byte[] vPlane = null;

            // Filled by the bitmap callbacks during saveJpeg and recycled and cleared in its
            // finally block.
            private Bitmap bitmap1 = null, bitmap2 = null, bitmap3 = null, bitmap4 = null;
            // Applies the same rotation to every renderer that exists; panes whose renderer is
            // null are skipped.
            @Override
            public void setRotation(int degree) {
                if (fisheyeRenderer1 != null) { fisheyeRenderer1.setRotation(degree); }
                if (fisheyeRenderer2 != null) { fisheyeRenderer2.setRotation(degree); }
                if (fisheyeRenderer3 != null) { fisheyeRenderer3.setRotation(degree); }
                if (fisheyeRenderer4 != null) { fisheyeRenderer4.setRotation(degree); }
            }

            // Sets one install orientation on all panes so they keep de-warping the same way.
            @Override
            public void setMountMode(FisheyeRenderer.InstallOrientation mode) {
                if (fisheyeRenderer1 != null) {
                    fisheyeRenderer1.setInstallOrientation(mode);
                }
                if (fisheyeRenderer2 != null) {
                    fisheyeRenderer2.setInstallOrientation(mode);
                }
                if (fisheyeRenderer3 != null) {
                    fisheyeRenderer3.setInstallOrientation(mode);
                }
                if (fisheyeRenderer4 != null) {
                    fisheyeRenderer4.setInstallOrientation(mode);
                }
            }

            // Starts every renderer from the same source type and path, so all four panes show one
            // scene.
            @Override
            public void loadImage(FisheyeRenderer.DataSourceType type, String path) {
                if (fisheyeRenderer1 != null) {
                    fisheyeRenderer1.startFromConfig(type, path);
                }
                if (fisheyeRenderer2 != null) {
                    fisheyeRenderer2.startFromConfig(type, path);
                }
                if (fisheyeRenderer3 != null) {
                    fisheyeRenderer3.startFromConfig(type, path);
                }
                if (fisheyeRenderer4 != null) {
                    fisheyeRenderer4.startFromConfig(type, path);
                }
            }

            // Gives every renderer the same data source configuration.
            @Override
            public void setSourceFormat(FisheyeRenderer.DataSourceType sourceType, FisheyeRenderer.Config config) {
                if (fisheyeRenderer1 != null) {
                    fisheyeRenderer1.setDataSourceConfig(sourceType, config);
                }
                if (fisheyeRenderer2 != null) {
                    fisheyeRenderer2.setDataSourceConfig(sourceType, config);
                }
                if (fisheyeRenderer3 != null) {
                    fisheyeRenderer3.setDataSourceConfig(sourceType, config);
                }
                if (fisheyeRenderer4 != null) {
                    fisheyeRenderer4.setDataSourceConfig(sourceType, config);
                }
            }

            // Splits a packed I420-style frame (full Y plane, then quarter-size U, then
            // quarter-size V) into three arrays and renders it on all panes.
            @Override
            public void feedYuvFrame(ByteBuffer data, int w, int h) {
                // For 640×480, size is 307200, U and V get 76800 bytes each, and 460800 bytes are
                // read from the buffer; with odd dimensions the integer division rounds the chroma
                // size down.
                int size = w * h;
                if(yPlane == null || yPlane.length != size) {
                    yPlane = new byte[size];
                }
                if(uPlane == null || uPlane.length != size / 4) {
                    uPlane = new byte[size / 4];
                }
                if(vPlane == null || vPlane.length != size / 4) {
                    vPlane = new byte[size / 4];
                }
                // Relative gets advance the buffer position, so the order Y, U, V matters; a
                // buffer with fewer remaining bytes throws BufferUnderflowException.
                data.get(yPlane, 0, yPlane.length);
                data.get(uPlane, 0, uPlane.length);
                data.get(vPlane, 0, vPlane.length);
                if (fisheyeRenderer1 != null) {
                    fisheyeRenderer1.renderFrame( yPlane, uPlane, vPlane, w, h);
                }
                if (fisheyeRenderer2 != null) {
                    fisheyeRenderer2.renderFrame( yPlane, uPlane, vPlane, w, h);
                }
                if (fisheyeRenderer3 != null) {
                    fisheyeRenderer3.renderFrame( yPlane, uPlane, vPlane, w, h);
                }
                if (fisheyeRenderer4 != null) {
                    fisheyeRenderer4.renderFrame( yPlane, uPlane, vPlane, w, h);
                }
            }

            // Passes caller-owned planes straight through without copying; the same arrays go to
            // all four renderers.
            @Override
            public void feedYuvPlanes(byte[] y, byte[] u, byte[] v, int w, int h) {
                if (fisheyeRenderer1 != null) {
                    fisheyeRenderer1.renderFrame( y, u, v, w, h);
                }
                if (fisheyeRenderer2 != null) {
                    fisheyeRenderer2.renderFrame( y, u, v, w, h);
                }
                if (fisheyeRenderer3 != null) {
                    fisheyeRenderer3.renderFrame( y, u, v, w, h);
                }
                if (fisheyeRenderer4 != null) {
                    fisheyeRenderer4.renderFrame( y, u, v, w, h);
                }
            }

            // Reports only renderer 1's scene name, since loadImage gives all panes the same
            // source; null before setup.
            @Override
            public String getSourcePath() {
                if (fisheyeRenderer1 != null) {
                    return fisheyeRenderer1.getSceneName();
                }
                return null;
            }

            // Before setup this falls back to DOME_VERTICAL, the orientation createRenderer sets
            // by default.
            @Override
            public FisheyeRenderer.InstallOrientation getMountType() {
                if (fisheyeRenderer1 != null) {
                    return fisheyeRenderer1.getInstallOrientation();
                }
                return FisheyeRenderer.InstallOrientation.DOME_VERTICAL;
            }

            // Parses text such as "1:1.5=3:2.0" and calls setZoom on the renderer with each index;
            // this is the format getAngleConfig produces.
            @Override
            public void applyAngleConfig(String config) {
                if(TextUtils.isEmpty(config)) {
                    return;
                }
                // Each "="-separated entry is one "index:value" pair; entries without exactly one
                // colon are ignored.
                String[] configs = config.split("=");
                String key = "fisheye";
                String log = key + " = " + config;
                if (configs != null) {
                    for (String s : configs) {
                        String[] split = s.split(":");
                        if (split.length == 2) {
                            String indexText = split[0];
                            String angleText = split[1];
                            // A non-numeric index or value throws NumberFormatException out of
                            // this method, and any pairs after it are not applied.
                            int fisheyeIndex = Integer.parseInt(indexText);
                            float angle = Float.parseFloat(angleText);
                            // Only indices 1 to 4 are applied, and they touch the renderer fields
                            // without a null check, so setupRenderers must have run first.
                            switch (fisheyeIndex) {
                                case 1:
                                    fisheyeRenderer1.setZoom(angle);
                                    log = key + "1" + " = " + angle;
                                    break;
                                case 2:
                                    fisheyeRenderer2.setZoom(angle);
                                    log = key + "2" + " = " + angle;
                                    break;
                                case 3:
                                    fisheyeRenderer3.setZoom(angle);
                                    log = key + "3" + " = " + angle;
                                    break;
                                case 4:
                                    fisheyeRenderer4.setZoom(angle);
                                    log = key + "4" + " = " + angle;
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            }

            // Reads each renderer's zoom, using 0 for a renderer that does not exist yet.
            @Override
            public String getAngleConfig() {
                float zoom1 = 0;
                if (fisheyeRenderer1 != null) {
                    zoom1 = fisheyeRenderer1.getZoom();
                }
                float zoom2 = 0;
                if (fisheyeRenderer2 != null) {
                    zoom2 = fisheyeRenderer2.getZoom();
                }
                float zoom3 = 0;
                if (fisheyeRenderer3 != null) {
                    zoom3 = fisheyeRenderer3.getZoom();
                }
                float zoom4 = 0;
                if (fisheyeRenderer4 != null) {
                    zoom4 = fisheyeRenderer4.getZoom();
                }
                // Zooms 1.0, 1.5, 0.0 and 2.0 give "1:1.0=2:1.5=3:0.0=4:2.0", which
                // applyAngleConfig reads back.
                String configInfo = "1:" + zoom1 + "=" + "2:" + zoom2 + "=" + "3:" + zoom3 + "=" + "4:" + zoom4;
                return configInfo;
            }

            // Applies one camera type to all renderers, replacing the TYPE_130W set at creation.
            @Override
            public void setCameraType(FisheyeRenderer.CameraType type) {
                if (fisheyeRenderer1 != null) {
                    fisheyeRenderer1.setCameraType(type);
                }
                if (fisheyeRenderer2 != null) {
                    fisheyeRenderer2.setCameraType(type);
                }
                if (fisheyeRenderer3 != null) {
                    fisheyeRenderer3.setCameraType(type);
                }
                if (fisheyeRenderer4 != null) {
                    fisheyeRenderer4.setCameraType(type);
                }
            }

            /**
             * Captures all four views and saves them combined into one JPEG (four small images in one).
             * The two flags are not evaluated.
             */
            @Override
            public void saveJpeg(String file, boolean saveFishEyeImage
                    , boolean save4FishEyeImageInOne, SaveCallback callback) {
                // Does nothing, and never calls the callback, unless all four renderers exist.
                if (fisheyeRenderer1 == null || fisheyeRenderer2 == null || fisheyeRenderer3 == null || fisheyeRenderer4 == null) {
                    return;
                }
                        // Counts down once per delivered bitmap, so the wait below ends only after
                        // all four panes have produced one.
                        final CountDownLatch countDownLatch = new CountDownLatch(4);
                        // Each callback is set before markDirty so the frame drawn for that
                        // request is delivered here.
                        fisheyeRenderer1.setBitmapCallback(new FisheyeRenderer.BitmapCallback() {
                            @Override
                            public void onBitmap(Bitmap bmp) {
                                bitmap1 = bmp;
                                countDownLatch.countDown();
                            }
                        });
                        // Requests a redraw, which yields the bitmap through the callback above.
                        fisheyeRenderer1.markDirty();

                        fisheyeRenderer2.setBitmapCallback(new FisheyeRenderer.BitmapCallback() {
                            @Override
                            public void onBitmap(Bitmap bmp) {
                                bitmap2 = bmp;
                                countDownLatch.countDown();
                            }
                        });
                        fisheyeRenderer2.markDirty();

                        fisheyeRenderer3.setBitmapCallback(new FisheyeRenderer.BitmapCallback() {
                            @Override
                            public void onBitmap(Bitmap bmp) {
                                bitmap3 = bmp;
                                countDownLatch.countDown();
                            }
                        });
                        fisheyeRenderer3.markDirty();

                        fisheyeRenderer4.setBitmapCallback(new FisheyeRenderer.BitmapCallback() {
                            @Override
                            public void onBitmap(Bitmap bmp) {
                                bitmap4 = bmp;
                                countDownLatch.countDown();
                            }
                        });
                        fisheyeRenderer4.markDirty();

                        FileOutputStream out = null;
                        Bitmap bitmap = null;
                        try {
                            // Blocks the calling thread until all four callbacks have run; if
                            // interrupted, nothing is written and the callback is not called.
                            countDownLatch.await();

                             // The output is twice bitmap 1's size in each direction, so a 640×480
                             // pane gives a 1280×960 image.
                             int width = bitmap1.getWidth() * 2;
                             int height = bitmap1.getHeight() * 2;

                            // The four bitmaps are drawn through a Canvas onto this combined
                            // ARGB_8888 bitmap.
                            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            if (bitmap1 != null) {
                                Rect bitmap1Rect = new Rect(0, 0, bitmap1.getWidth(), bitmap1.getHeight());
                                // Each source is scaled into its quadrant; for 1280×960 the
                                // top-left one is (0,0)-(640,480).
                                Rect canvas1Rect = new Rect(0, 0, width / 2, height / 2);
                                canvas.drawBitmap(bitmap1, bitmap1Rect, canvas1Rect, null);
                            }
                            if (bitmap2 != null) {
                                Rect bitmapRect = new Rect(0, 0, bitmap2.getWidth(), bitmap2.getHeight());
                                // Top-right quadrant, for example (640,0)-(1280,480); bottom-left
                                // and bottom-right follow the grid order from initViews.
                                Rect canvasRect = new Rect(width / 2, 0, width, height / 2);
                                canvas.drawBitmap(bitmap2, bitmapRect, canvasRect, null);
                            }
                            if (bitmap3 != null) {
                                Rect bitmapRect = new Rect(0, 0, bitmap3.getWidth(), bitmap3.getHeight());
                                Rect canvasRect = new Rect(0, height / 2, width / 2, height);
                                canvas.drawBitmap(bitmap3, bitmapRect, canvasRect, null);
                            }
                            if (bitmap4 != null) {
                                Rect bitmapRect = new Rect(0, 0, bitmap4.getWidth(), bitmap4.getHeight());
                                Rect canvasRect = new Rect(width / 2, height / 2, width, height);
                                canvas.drawBitmap(bitmap4, bitmapRect, canvasRect, null);
                            }
                            // A failed createNewFile is only logged; the FileOutputStream below
                            // then creates the file or throws FileNotFoundException.
                            File f = new File(file);
                            if (!f.exists()) {
                                try {
                                    f.createNewFile();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Quality 100 gives the least JPEG compression; the stream is flushed
                            // before the callback so the file is complete when the path is
                            // reported.
                            out = new FileOutputStream(f);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            out.flush();
                            // The callback runs only on success and gets the absolute path, not
                            // the string passed in.
                            if (callback != null) callback.onSaved(f.getAbsolutePath());
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            // The combined bitmap and all four pane bitmaps are recycled and
                            // cleared on every path, so the next capture starts with empty slots.
                            if (bitmap != null){
                                bitmap.recycle();
                            }
                             if (bitmap1 != null){
                                 bitmap1.recycle();
                                 bitmap1 = null;
                             }
                             if (bitmap2 != null){
                                 bitmap2.recycle();
                                 bitmap2 = null;
                             }
                             if (bitmap3 != null){
                                 bitmap3.recycle();
                                 bitmap3 = null;
                             }
                             if (bitmap4 != null){
                                 bitmap4.recycle();
                                 bitmap4 = null;
                             }
                            try {
                                if (out != null) out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
            }

            // Releases every renderer that exists.
            @Override
            public void release() {
                destroyRenderers();
            }
        };
    }


    /**
     * Each renderer is released separately, and null ones are skipped so this is safe before
     * setup.
     */
    private void destroyRenderers() {
        if (fisheyeRenderer1 != null) {
            fisheyeRenderer1.release();
        }
        if (fisheyeRenderer2 != null) {
            fisheyeRenderer2.release();
        }
        if (fisheyeRenderer3 != null) {
            fisheyeRenderer3.release();
        }
        if (fisheyeRenderer4 != null) {
            fisheyeRenderer4.release();
        }

    }


    /**
     * Must run once after construction; it creates the renderers in grid order and then builds the
     * proxy.
     */
    public void setupRenderers() {
        // Second angles step by 90 degrees so the four panes together cover a full turn.
        fisheyeRenderer1 = createRenderer(glSurfaceView1, 0);
        fisheyeRenderer2 = createRenderer(glSurfaceView2, 90);
        fisheyeRenderer3 = createRenderer(glSurfaceView3, 180);
        fisheyeRenderer4 = createRenderer(glSurfaceView4, 270);
        createRenderProxy();
    }


    /**
     * Sets the visibility on each surface and then on the container itself.
     */
    public void setFishViewVisibility(int visibility) {
        if (glSurfaceView1 != null) {
            glSurfaceView1.setVisibility(visibility);
        }

        if (glSurfaceView2 != null) {
            glSurfaceView2.setVisibility(visibility);
        }
        if (glSurfaceView3 != null) {
            glSurfaceView3.setVisibility(visibility);
        }
        if (glSurfaceView4 != null) {
            glSurfaceView4.setVisibility(visibility);
        }
        setVisibility(visibility);//NOSONAR
    }


    /**
     * The single entry point for callers: every method acts on all four panes or reads from them.
     */
    public interface RenderProxy {

        void setRotation(int degree);
        void setMountMode(FisheyeRenderer.InstallOrientation mode);

        void loadImage(FisheyeRenderer.DataSourceType type, String path);

        void setSourceFormat(FisheyeRenderer.DataSourceType sourceType, FisheyeRenderer.Config config);

        /**
         * Expects I420 data in the buffer starting at its current position, of at least width ×
         * height × 1.5 bytes.
         */
        void feedYuvFrame(ByteBuffer data, int width, int height);

        void feedYuvPlanes(byte[] y, byte[] u, byte[] v, int width, int height);

        /**
         * In this view both flags are accepted but the output is always the four-pane JPEG.
         */
        void saveJpeg(String file, boolean saveFishEyeImage, boolean save4FishEyeImageInOne, SaveCallback callback);

        String getSourcePath();
        FisheyeRenderer.InstallOrientation getMountType();

        /**
         * Text in the "index:zoom=index:zoom" format that getAngleConfig returns.
         */
        void applyAngleConfig(String config);
        String getAngleConfig();

        void setCameraType(FisheyeRenderer.CameraType type);

        void release();
    }

    /**
     * Called with the absolute path once the JPEG has been written and flushed.
     */
    public interface SaveCallback {
        void onSaved(String filePath);
    }
}
