package com.galvotra.fisheye.install;

import com.galvotra.fisheye.program.YuvProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertNull;

/**
 * The ball scene: YUV frames fill its program's planes until the scene is released.
 */
@RunWith(RobolectricTestRunner.class)
public class BallYuvInstallerTest {

    @Test
    public void releaseDropsThePlanesOfTheLastFrame() throws Exception {
        BallYuvInstaller scene = new BallYuvInstaller();
        scene.updateYuvFrame(new byte[16 * 16], new byte[8 * 8], new byte[8 * 8], 16, 16);

        scene.release();

        Field program = BallYuvInstaller.class.getDeclaredField("yuvData");
        program.setAccessible(true);
        assertNull(((YuvProgram) program.get(scene)).getYBuffer());
    }
}
