package com.galvotra.fisheye.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import app.render.view.FisheyeRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The four-quadrant fisheye view: frames reach every quadrant's dome scene, which measures the
 * lens circle and names its configuration after the frame and the resolved camera type.
 */
@RunWith(RobolectricTestRunner.class)
public class FourSplitFishViewTest {

    @Test
    public void quadrantZoomsRoundTripThroughTheAngleConfig() {
        Context context = RuntimeEnvironment.getApplication();
        FourSplitFishView view = new FourSplitFishView(context);
        view.setupRenderers();
        FourSplitFishView.RenderProxy proxy = view.getRenderProxy();

        proxy.applyAngleConfig("1:1.5=3:2.0=bad=9:3.0");
        assertEquals("1:1.5=2:1.0=3:2.0=4:1.0", proxy.getAngleConfig());
    }

    @Test
    public void autoCameraTypeFollowsTheMeasuredLensCircleAndADrawDeliversTheBitmap() {
        GLSurfaceView surfaceView = new GLSurfaceView(RuntimeEnvironment.getApplication());
        FisheyeRenderer renderer = FisheyeRenderer.create(surfaceView);
        surfaceView.setRenderer(renderer);
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 64, 48);

        // A 1280x960 frame whose lit circle is 1200 px wide: closer to the width, so 100W.
        int w = 1280, h = 960;
        byte[] y = new byte[w * h];
        for (int x = (w - 1200) / 2; x < (w + 1200) / 2; x++) {
            y[(h / 2) * w + x] = (byte) 200;
        }
        renderer.renderFrame(y, new byte[w * h / 4], new byte[w * h / 4], w, h);

        final Bitmap[] shot = new Bitmap[1];
        renderer.setBitmapCallback(bmp -> shot[0] = bmp);
        renderer.onDrawFrame(null);

        assertEquals("1280_960_1_0", renderer.getSceneName());
        assertNotNull(shot[0]);
        assertEquals(64, shot[0].getWidth());
    }
}
