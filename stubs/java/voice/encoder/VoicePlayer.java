// Stand-in for the sound-wave pairing player (voice.encoder.VoicePlayer, native voiceRecog library,
// not served). No tones are played here: it keeps the frequency table, the last text handed to play()
// and whether it is playing.
package voice.encoder;

public class VoicePlayer {
    private int[] freqs;
    private volatile String lastText;
    private volatile boolean playing;

    public void setFreqs(int[] freqs) {
        this.freqs = freqs;
    }

    /** Plays text as tones, playCount times with muteInterval ms between them. */
    public void play(String text, int playCount, int muteInterval) {
        lastText = text;
        playing = true;
    }

    public void stop() {
        playing = false;
    }

}
