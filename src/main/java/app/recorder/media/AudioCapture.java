package app.recorder.media;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Captures 8 kHz mono 16-bit PCM from the microphone on a worker thread and passes each filled
 * buffer to the listener.
 */
public class AudioCapture {
    private AudioDataListener callback = null;
    private Thread thread = null;
    private volatile boolean recording = false;
    private int bufferSize = 0;
    private AudioRecord recorder = null;
    private byte[] buffer = null;


    public AudioCapture(AudioDataListener callback) {
        this.callback = callback;
        // The recorder is built in the constructor, so release followed by start would use a null
        // recorder.
        initRecorder();
    }


    public static AudioRecord getRecorder(AudioCapture capture) {
        return capture.recorder;
    }


    public static boolean isRecording(AudioCapture capture) {
        return capture.recording;
    }


    public static byte[] getBuffer(AudioCapture capture) {
        return capture.buffer;
    }


    public static int getBufferSize(AudioCapture capture) {
        return capture.bufferSize;
    }


    public static AudioDataListener getCallback(AudioCapture capture) {
        return capture.callback;
    }


    public void start() {
        synchronized (this) {
            if (true == recording) {
                return;
            }

            recording = true;

            thread = new Thread(new CaptureTask());
            thread.start();
        }
    }


    /**
     * Join happens under the lock; the capture loop ends after its current read returns.
     */
    public void stop() {
        synchronized (this) {
            if (false == recording) {
                return;
            }

            recording = false;

            try {
                thread.join();
            } catch (Exception e) {

            }
        }
    }

    public boolean initRecorder() {
        bufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_CONFIGURATION_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        // bufferSize may be a negative error code from getMinBufferSize; nothing here checks for
        // it.
        recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000,
                AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT,
                bufferSize);
        if (null == recorder) {
            return false;
        }

        // One buffer is reused for every read, so the listener must copy the data before returning
        // if it keeps it.
        buffer = new byte[bufferSize];
        return true;
    }


    public void release() {
        if (null != recorder) {
            recorder.release();
            recorder = null;
        }
    }


    public class CaptureTask implements Runnable {
        @Override
        public void run() {

            getRecorder(AudioCapture.this).startRecording();
            while (isRecording(AudioCapture.this)) {
                int read = getRecorder(AudioCapture.this).read(getBuffer(AudioCapture.this), 0,
                        getBufferSize(AudioCapture.this));
                // A zero-byte read ends the thread without calling stop on the recorder.
                if (0 == read) {
                    return;
                }

                if (null != getCallback(AudioCapture.this)) {
                    getCallback(AudioCapture.this).AudioRecordData(getBuffer(AudioCapture.this),
                            read);
                }
            }

            getRecorder(AudioCapture.this).stop();
        }
    }

    public interface AudioDataListener {
        public void AudioRecordData(byte[] buffer, int length);
    }
}
