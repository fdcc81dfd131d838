// Stand-in for the sound-wave pairing player (voice.encoder.VoicePlayer, native voiceRecog library,
// not served). No tones are played here.
package voice.encoder;

public class VoicePlayer {
    public void setFreqs(int[] freqs) {
    }

    /** Would play text as tones, playCount times with muteInterval ms between them. */
    public void play(String text, int playCount, int muteInterval) {
    }

    public void stop() {
    }
}
