package stubs.shadows.video;

import com.elberen.neeze.Neeze;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the native "neeze" sound-wave pairing library on the JVM: the message is taken
 * (and kept for tests) but no sound is played.
 */
@Implements(Neeze.class)
public class ShadowNeeze {

    private static String lastMessage;

    @Implementation
    protected static int nativeSend(byte[] message, byte[] controlMethod, byte[] key, int interval, int count) {
        lastMessage = new String(message);
        return 0;
    }

    @Implementation
    protected static int SetPacketInterval(int interval) {
        return 0;
    }

    public static String getLastMessage() {
        return lastMessage;
    }

    @Resetter
    public static void reset() {
        lastMessage = null;
    }
}
