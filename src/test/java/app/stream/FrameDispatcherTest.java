package app.stream;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.DataCode;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FrameDispatcherTest {

    private static AvData h264(int nalHeader) {
        AvData avData = new AvData();
        avData.setData_code(DataCode.H264);
        avData.setData(new byte[]{0, 0, 0, 1, (byte) nalHeader, 0});
        return avData;
    }

    @Test
    public void droppingWaitsPastSeiAndDelimiterForTheIdr() {
        FrameDispatcher dispatcher = new FrameDispatcher("ch0", 0);
        dispatcher.setDropping(true);

        dispatcher.offerFrame(h264(0x06)); // SEI
        dispatcher.offerFrame(h264(0x09)); // access unit delimiter
        assertTrue(dispatcher.isDropping());

        dispatcher.offerFrame(h264(0x65)); // IDR
        assertFalse(dispatcher.isDropping());
    }
}
