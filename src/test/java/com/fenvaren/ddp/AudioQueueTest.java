package com.fenvaren.ddp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/**
 * The live-audio buffer pool shared by the stream readers (producers) and the playback thread
 * (consumer).
 */
@RunWith(RobolectricTestRunner.class)
public class AudioQueueTest {

    @After
    public void tearDown() {
        AudioControlManager.get().stopAudioTrack();
    }

    @Test
    public void aFilledBufferReachesTheConsumerAndReturnsToThePool() {
        SyncQueue<short[]> queue = AudioControlManager.get().getQueue();
        short[] buffer = queue.producerGet(10);
        assertNotNull(buffer);
        assertEquals(80, buffer.length);
        buffer[0] = 7;
        queue.producerPut(buffer);

        short[] received = queue.consumerGet(10);
        assertSame(buffer, received);
        assertNull(queue.consumerGet(10));
        queue.consumerPut(received);
    }

    @Test
    public void thePoolRunsDryAfterThirtyBuffersAndStopRefillsIt() {
        SyncQueue<short[]> queue = AudioControlManager.get().getQueue();
        for (int i = 0; i < 30; i++) {
            queue.producerPut(queue.producerGet(10));
        }
        // All buffers wait for playback: a producer gets none until the consumer returns one.
        assertNull(queue.producerGet(10));

        // Stopping playback drops the pending audio and gives every buffer back.
        AudioControlManager.get().stopAudioTrack();
        assertNull(queue.consumerGet(10));
        short[][] all = new short[30][];
        for (int i = 0; i < 30; i++) {
            all[i] = queue.producerGet(10);
            assertNotNull(all[i]);
        }
        for (short[] b : all) {
            queue.consumerPut(b);
        }
    }
}
