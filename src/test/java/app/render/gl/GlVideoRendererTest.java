package app.render.gl;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Packed YUV 4:2:0 frames handed to the renderer: width * height bytes of Y, then a quarter each
 * of U and V.
 */
@RunWith(RobolectricTestRunner.class)
public class GlVideoRendererTest {

    @Test
    public void theFirstFrameANewSizeAndAFrameAfterAStopAreAccepted() {
        GlVideoRenderer renderer =
                new GlVideoRenderer(view());

        renderer.pushFrame(ByteBuffer.allocate(4 * 4 * 3 / 2), 4, 4);
        renderer.pushFrame(ByteBuffer.allocate(8 * 8 * 3 / 2), 8, 8);
        renderer.stopRendering(true);
        renderer.pushFrame(ByteBuffer.allocate(8 * 8 * 3 / 2), 8, 8);

        renderer.stopRendering(true);
    }

    @Test
    public void framesThatSwitchBetweenTwoSizesDoNotStopTheRenderThread() throws Exception {
        List<Throwable> thrown = new ArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        GlVideoRenderer renderer =
                new GlVideoRenderer(view());
        try {
            for (int i = 0; i < 50; i++) {
                renderer.pushFrame(ByteBuffer.allocate(4 * 4 * 3 / 2), 4, 4);
                renderer.pushFrame(ByteBuffer.allocate(8 * 8 * 3 / 2), 8, 8);
            }
            Thread.sleep(200);
        } finally {
            renderer.stopRendering(true);
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        assertEquals(new ArrayList<Throwable>(), thrown);
    }

    @Test
    public void planesWithARowStrideWiderThanTheFrameKeepTheWidthOfEachRow() throws Exception {
        GlVideoRenderer renderer =
                new GlVideoRenderer(view());
        byte[] y = new byte[6 * 4];
        for (int i = 0; i < y.length; i++) {
            y[i] = (byte) i;
        }
        try {
            renderer.feedYuv(y, new byte[3 * 2], new byte[3 * 2], 6, 3, 4, 4);
            assertArrayEquals(new byte[] {0, 1, 2, 3, 6, 7, 8, 9, 12, 13, 14, 15, 18, 19, 20, 21},
                    ((ByteBuffer) field(renderer, "yBuffer")).array());
        } finally {
            renderer.stopRendering(true);
        }
    }

    @Test
    public void aWideVideoOnATallSurfaceKeepsItsAspectRatio() throws Exception {
        GlVideoRenderer renderer =
                new GlVideoRenderer(view());

        renderer.configureSize(640, 480); // the surface is 1024 x 1280 until it reports its size

        assertEquals(640f / 480f, drawnAspect(renderer, 1024, 1280), 0.01f);
    }

    @Test
    public void aSurfaceResizedWhileAStreamPlaysKeepsTheVideoAspectRatio() throws Exception {
        GlVideoRenderer renderer =
                new GlVideoRenderer(view());
        renderer.configureSize(640, 480);

        renderer.onSurfaceChanged(null, 1280, 720);

        assertEquals(640f / 480f, drawnAspect(renderer, 1280, 720), 0.01f);
    }

    private static float drawnAspect(GlVideoRenderer renderer, int surfaceWidth,
                                     int surfaceHeight) throws Exception {
        float[] xy = new float[8];
        ((FloatBuffer) field(field(renderer, "glDrawer"), "vertexBuffer")).duplicate().get(xy);
        return (xy[2] - xy[0]) * surfaceWidth / ((xy[5] - xy[1]) * surfaceHeight);
    }

    @Test
    @Config(shadows = RecordingGles.class)
    public void aSnapshotReadsBackTheFrameDrawnInTheSamePass() {
        GlVideoRenderer renderer =
                new GlVideoRenderer(view());
        renderer.configureSize(4, 4);
        RecordingGles.calls.clear();

        renderer.startSnapshot(null, false, false);
        renderer.onDrawFrame(null);

        assertEquals(Arrays.asList("draw", "read"), RecordingGles.calls);
    }

    /** Records the draw and the read-back of a pass. */
    @Implements(GLES20.class)
    public static class RecordingGles {
        static final List<String> calls = new ArrayList<>();

        @Implementation
        protected static void glDrawArrays(int mode, int first, int count) {
            calls.add("draw");
        }

        @Implementation
        protected static void glReadPixels(int x, int y, int width, int height, int format,
                                           int type, Buffer pixels) {
            calls.add("read");
        }
    }

    @Test
    public void aFrameTakenByTheRenderThreadAsksTheViewToDrawIt() throws Exception {
        CountDownLatch drawn = new CountDownLatch(1);
        GlVideoRenderer renderer =
                new GlVideoRenderer(new GLSurfaceView(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void requestRender() {
                        drawn.countDown();
                    }
                });
        try {
            renderer.pushFrame(ByteBuffer.allocate(4 * 4 * 3 / 2), 4, 4);
            assertTrue(drawn.await(2, TimeUnit.SECONDS));
        } finally {
            renderer.stopRendering(true);
        }
    }

    /** The view the renderer is set on, with no GL thread behind it. */
    private static GLSurfaceView view() {
        return new GLSurfaceView(RuntimeEnvironment.getApplication()) {
            @Override
            public void requestRender() {
            }
        };
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
