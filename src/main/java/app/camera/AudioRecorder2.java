/*
 * Captures audio on a background thread and passes each filled buffer to a DataListener callback.
 * The constructor sets up an AudioRecord and allocates one reusable byte buffer of the platform
 * minimum size. startRecording starts a RecordLoop thread, which begins capture and reads until
 * the recording flag is cleared; stopRecording clears that flag and waits for the thread. The
 * static accessors give the inner loop its view of the outer instance's private fields.
 * releaseRecorder belongs after stopRecording, because the loop uses the recorder until it exits.
 */
package app.camera;

import android.media.AudioRecord;

public class AudioRecorder2
{
  private DataListener listener = null;
  private Thread recordThread = null;
  private boolean recording = false;
  private int bufferSize = 0;
  private AudioRecord audioRecord = null;
  private byte[] buffer = null;

  public AudioRecorder2(DataListener dataListener)
  {
    CommonUtil.logNoop(3, "ACMEAUDIO----new CustomAudioRecorder");
    this.listener = dataListener;
    initRecorder();
  }

  public static AudioRecord getAudioRecord(AudioRecorder2 recorder)
  {
    return recorder.audioRecord;
  }

  public static boolean isRecording(AudioRecorder2 recorder)
  {
    return recorder.recording;
  }

  public static byte[] getBuffer(AudioRecorder2 recorder)
  {
    return recorder.buffer;
  }

  public static int getBufferSize(AudioRecorder2 recorder)
  {
    return recorder.bufferSize;
  }

  public static DataListener getListener(AudioRecorder2 recorder)
  {
    return recorder.listener;
  }

  public void startRecording()
  {
    synchronized (this)
    {
      if (this.recording)
        return;
      CommonUtil.logNoop(3, "ACMEAUDIO----StartRecord");
      this.recording = true;
      this.recordThread = new Thread(new RecordLoop());
      this.recordThread.start();
    }
  }

  public void stopRecording()
  {
    synchronized (this)
    {
      if (!this.recording)
        return;
      this.recording = false;
      try
      {
        // Blocks until the loop sees the cleared flag after its current read finishes, so the
        // caller can wait up to one buffer's worth of capture.
        this.recordThread.join();
      }
      catch (Exception e)
      {
      }
    }
  }

  public boolean initRecorder()
  {
    // Uses a sample rate of 8000 Hz with the platform's source, channel and encoding codes; the
    // constructor below repeats the same rate and codes so the minimum buffer size matches it.
    this.bufferSize = AudioRecord.getMinBufferSize(8000, 2, 2);
    this.audioRecord = new AudioRecord(1, 8000, 2, 2, this.bufferSize);
    if (this.audioRecord == null)
      return false;
    this.buffer = new byte[this.bufferSize];
    CommonUtil.logNoop(3, "ACMEAUDIO----initRecorder:" + this.bufferSize);
    return true;
  }

  public void releaseRecorder()
  {
    if (this.audioRecord != null)
    {
      this.audioRecord.release();
      this.audioRecord = null;
    }
  }

  public static abstract interface DataListener
  {
    public abstract void AudioRecordData(byte[] data, int length);
  }

  public class RecordLoop
    implements Runnable
  {
    public RecordLoop()
    {
    }

    @Override
    public void run()
    {
      AudioRecorder2.getAudioRecord(AudioRecorder2.this).startRecording();
      while (AudioRecorder2.isRecording(AudioRecorder2.this))
      {
        int read = AudioRecorder2.getAudioRecord(AudioRecorder2.this).read(AudioRecorder2.getBuffer(AudioRecorder2.this), 0, AudioRecorder2.getBufferSize(AudioRecorder2.this));
        CommonUtil.logNoop(3, "ACMEAUDIO----runing:" + read);
        // Only a count of exactly zero ends the loop here, and this path returns without calling
        // stop().
        if (read == 0)
          return;
        // The next read overwrites the shared buffer, so a listener must copy any bytes it keeps
        // before returning.
        if (AudioRecorder2.getListener(AudioRecorder2.this) != null)
          AudioRecorder2.getListener(AudioRecorder2.this).AudioRecordData(AudioRecorder2.getBuffer(AudioRecorder2.this), read);
      }
      AudioRecorder2.getAudioRecord(AudioRecorder2.this).stop();
    }
  }
}
