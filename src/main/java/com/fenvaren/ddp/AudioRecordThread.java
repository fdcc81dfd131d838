/*
 * Capture thread that reads 16-bit PCM in chunks of 80 samples and turns each chunk into 160
 * little-endian bytes. It gathers four chunks into a 640-byte frame and sends that frame to
 * mDevice through SdkManager as channel-1 audio data, scaled when a gain level has been set. Every
 * 160-byte chunk also goes to the optional RawDataListener. setDevice must be called before
 * startWork, because run reads mDataCode once and uses mDevice for every send.
 */
package com.fenvaren.ddp;

import android.media.AudioRecord;
import android.os.Process;

import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.DataType;
import com.velravik.sdk.device.service.request.SendMediaDataRequest;
import com.velravik.sdk.platform.entity.device.Device;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.device.session.RawDataListener;

public class AudioRecordThread extends Thread {

    /**
     * These two fields are static, so the gain applies to all instances. Nothing shown resets
     * isAudioGain, so once a gain is set it stays on.
     */
    public static double audioGainLevel = 1;
    private static boolean isAudioGain = false;
    private volatile boolean mRunning;
    private AudioRecord mAudioRecord;
    private RawDataListener mRecordCallback;
    private Device mDevice;
    //default pcm
    private DataCode mDataCode = DataCode.PCM;

    public AudioRecordThread(AudioRecord audioRecord) {
        mAudioRecord = audioRecord;
    }


    /**
     * Scales signed 16-bit samples by k and clamps to plus or minus 32767, so -32768 is never produced.
     * Applied sample by sample to 16-bit little-endian PCM.
     */
    private byte[] audioGain(double k, byte[] a) {

        int L = a.length;
        // Builds a new array, so audioFrame itself is not changed. For an odd length, the last
        // byte stays 0.
        byte b[] = new byte[a.length];
        for (int i = 0; i + 1 < L; i += 2) {
            // The low byte is masked, and the sign-extended high byte carries the sign. The bytes
            // 0x10, 0x27 give 10000.
            short s = (short) ((a[i] & 0xff) | (a[i + 1] << 8));
            // The cast truncates toward zero. With k = 4, 10000 becomes 40000, which clamps to
            // 32767 and is stored as 0xFF, 0x7F.
            int g = (int) (k * (double) s);
            if (g <= -32767) {
                g = -32767;
            } else if (g >= 32767) {
                g = 32767;
            }
            b[i] = (byte) g;
            b[i + 1] = (byte) (g >> 8);
        }
        return b;
    }

    public static void setGainLevel(double gain) {
        isAudioGain = true;
        AudioRecordThread.audioGainLevel = gain;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);

        //80 16-bit samples per read
        short[] rawData = new short[80];
        byte[] tmp16 = new byte[160];
        // Writes through bb's short view land directly in tmp16.
        ByteBuffer bb = ByteBuffer.wrap(tmp16);

        AvData avData;
        // One AvData and one request object are reused for every frame.
        avData = new AvData();
        avData.setData_type(DataType.AUDIO_DATA);
        avData.setData_code(mDataCode);
        avData.setCh_no(1);

        // Holds four 160-byte chunks, which is 320 samples.
        byte[] audioFrame = new byte[640];
        int index = 0;
        SendMediaDataRequest sendMediaDataRequest = new SendMediaDataRequest();
        while (mRunning) {
            // Any count other than 80, including a negative error code, stops the loop, and
            // stopWork then returns without joining.
            int frames = mAudioRecord.read(rawData, 0, rawData.length);

            //error
            if (frames != rawData.length) {
                mRunning = false;
                break;
            }

            // ByteBuffer defaults to big-endian, so the order is set here. asShortBuffer starts at
            // position 0 each time, so every read overwrites tmp16 from its start.
            bb.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(rawData);
            System.arraycopy(tmp16, 0, audioFrame, 160 * index, 160);

            // For index values 0 to 2 the counter only advances. At index 3 the fourth chunk has
            // just been copied, so the full frame is sent.
            if (index < 3) {
                index++;
            } else {
                // Without gain, audioFrame itself is passed, and the following reads overwrite it.
                byte[] data = isAudioGain ? audioGain(audioGainLevel, audioFrame) : audioFrame;

                avData.setData(data);
                avData.setSize(640);
                sendMediaDataRequest.setData(avData);
                // Throws NullPointerException if setDevice was never called with a device.
                SdkManager.get().command().sendMediaDataDirect(mDevice.getCmdDeviceInfo(true), sendMediaDataRequest);
                index = 0;
            }

            if (mRecordCallback != null) {
                // The listener gets the chunk before any gain is applied, and tmp16 is reused by
                // the next read.
                mRecordCallback.onData(tmp16, 160);
            }
        }

        // The recorder is released when the loop exits, so it cannot be reused.
        mAudioRecord.release();
    }


    public void setDevice(Device device) {
        mDevice = device;
        if (device != null) {
            // The data code stays PCM unless the device asks for PCM_NOT_CONVERT_G711A.
            if (mDevice.getAudioRecordExtendData().getDataCode() == DataCode.PCM_NOT_CONVERT_G711A) {
                mDataCode = DataCode.PCM_NOT_CONVERT_G711A;
            }
        }
    }

    public void setRecordCallback(RawDataListener callback) {
        mRecordCallback = callback;
    }

    public void startWork() {
        // A Thread can be started only once, so a new instance is needed after stopWork, which is
        // what the manager does.
        if (mRunning) {
            return;
        }

        mRunning = true;
        start();
    }

    public void stopWork() {
        if (!mRunning) {
            return;
        }

        mRunning = false;
        try {
            // Waits for run to release the recorder. An interrupt ends the wait without
            // rethrowing.
            join();
        } catch (InterruptedException e) {
        }
    }
}
