package app.device.model;

import android.app.Application;

import com.velravik.player.window.WindowController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * A channel region set by its top-left (min) and bottom-right (max) corners.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultiChannelTest {

    @Test
    public void tapInsideRegionSelectsItsChannel() {
        MultiChannel first = new MultiChannel(1);
        first.setMinPoint(100, 100);
        first.setMaxPoint(200, 200);
        MultiChannel second = new MultiChannel(2);
        second.setMinPoint(0, 0);
        second.setMaxPoint(100, 100);
        WindowController.DividerCover cover =
                new WindowController.DividerCover(RuntimeEnvironment.getApplication());
        cover.setChannels(Arrays.asList(first, second));

        cover.selectAt(50, 50);

        assertEquals(2, cover.getSelectedChannel());
    }
}
