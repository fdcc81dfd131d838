package app.camera;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * The per-device product settings the live screens keep in preferences.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void productTypeAndModelAreKeptPerDeviceAndMinusOneSkips() {
        CommonUtil.saveProductInfo(context, "dev-1", 10, 35);
        CommonUtil.saveProductInfo(context, "dev-1", -1, 40);

        assertEquals(10, CommonUtil.getProductType(context, "dev-1"));
        assertEquals(40, CommonUtil.getProductModel(context, "dev-1"));
        assertEquals(110, CommonUtil.getProductType(context, "dev-2"));
    }

    @Test
    public void durationKeepsMinutesPastAnHour() {
        assertEquals("62:05", CommonUtil.formatDuration(3725));
    }
}
