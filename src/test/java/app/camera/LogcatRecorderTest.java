package app.camera;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Starting and stopping the process-wide logcat recorder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogcatRecorderTest {

    @Test
    public void secondStartWithoutStopKeepsTheRunningReader() {
        LogcatRecorder recorder = LogcatRecorder.getInstance(RuntimeEnvironment.getApplication());
        try {
            recorder.start();
            recorder.start();
        } finally {
            recorder.stop();
        }
    }
}
