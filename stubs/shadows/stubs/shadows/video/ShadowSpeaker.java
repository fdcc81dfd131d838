// Stand-in for the phone's speaker behind AudioTrack: Robolectric's AudioTrack plays byte writes only.
package stubs.shadows.video;

import android.media.AudioTrack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * Stand-in for the phone's speaker behind AudioTrack: Robolectric's AudioTrack plays (counts and
 * hands to its data listeners) the bytes written to it, and drops 16-bit samples. Samples written
 * go on as their bytes (little-endian, as the host's PCM is).
 */
@Implements(AudioTrack.class)
public class ShadowSpeaker extends ShadowAudioTrack {

    @Implementation
    protected int native_write_short(short[] audioData, int offsetInShorts, int sizeInShorts, int format, boolean isBlocking) {
        byte[] bytes = new byte[sizeInShorts * 2];
        for (int i = 0; i < sizeInShorts; i++) {
            bytes[2 * i] = (byte) audioData[offsetInShorts + i];
            bytes[2 * i + 1] = (byte) (audioData[offsetInShorts + i] >> 8);
        }
        int written = native_write_byte(bytes, 0, bytes.length, format, isBlocking);
        return written < 0 ? written : written / 2;
    }
}
