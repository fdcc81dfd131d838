// Stand-in for the sound-wave pairing player (voice.encoder.VoicePlayer, native voiceRecog library,
// not served). No tones are played here: it keeps the texts it is given to play, as a camera in
// earshot hears them.
package voice.encoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VoicePlayer {
    private static final List<String> played = Collections.synchronizedList(new ArrayList<String>());

    public void setFreqs(int[] freqs) {
    }

    /** Would play text as tones, playCount times with muteInterval ms between them. */
    public void play(String text, int playCount, int muteInterval) {
        for (int i = 0; i < playCount; i++) {
            played.add(text);
        }
    }

    public void stop() {
    }

    /** The texts played so far, oldest first: what a camera in earshot heard. */
    public static List<String> played() {
        return new ArrayList<>(played);
    }
}
