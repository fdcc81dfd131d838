/*
 * Java side of a native video decoder and recorder, backed by the "decoder" library. The
 * constructor reads an app key from the manifest metadata and passes it, with the type, to native
 * init. setFormat forwards the format to native code and marks the instance usable, and destroy
 * clears that flag before native teardown. Native methods feed frames in and read them back
 * through ByteBuffers. The startRecordv, stopRecordv, writeAudioDatav and writeVideoData methods
 * drive a Java Mp4Recorder, which is registered through native code as the frame callback.
 */
package com.velravik.video.jni;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.velravik.video.mp4.Mp4Recorder;

import android.support.annotation.RequiresApi;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class Decoder {
    public static final int DECODE_TYPE_H264 = 1;
    public static final int DECODE_TYPE_H265 = 4;
    public static final int DECODE_TYPE_MPEG4 = 3;

    public static final int COLOR_FORMAT_YUV420 = 0;
    public static final int COLOR_FORMAT_RGB565LE = 1;
    public static final int COLOR_FORMAT_BGR32 = 2;

    private static final String META_DATA_KEY = "app_key";
    private static byte[] buffer = new byte[8];
    private long cdata;
    private int colorFormat;
    private Bitmap bitmap;

    private AtomicBoolean screenShot = new AtomicBoolean(false);

    private int mFormat = -1;
    private int mWidth;
    private int mHeight;
    /**
     * Atomic so other threads can read it. It is false until setFormat runs and false again after
     * destroy.
     */
    private AtomicBoolean mCanUse = new AtomicBoolean(false);
    private int mType;

    private Mp4Recorder mp4Recorder;


    public Decoder(Context context, int type) {
        // Native init runs before mType is assigned. The key passed may be empty or null,
        // depending on the manifest.
        nativeInit(context, getAppKey(context), type);
        this.mType = type;
    }

    private String getAppKey(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo == null) {
                return "";
            }
            Bundle metaData = appInfo.metaData;
            // Bundle.get returns null for an absent key, so this method can return null. A stored
            // value that is not a String throws ClassCastException here.
            return metaData == null ? "" : (String) metaData.get(META_DATA_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static native boolean nativeCheckAuth(Context context, String appkey);

    public boolean canUse() {
        return mCanUse.get();
    }

    public void setCanUse(boolean canUse) {
        mCanUse.set(canUse);
    }

    public void setFormat(int format) {
        this.mFormat = format;
        nativeSetFormat(format);
        setCanUse(true);
    }

    public int getFormat() {
        return mFormat;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public int getType() {
        return mType;
    }

    private native void nativeInit(Context context, String appkey, int type);

    private native void nativeSetFormat(int format);

    /**
     * Synchronized on the instance, so decoding and callback registration or unregistration never
     * overlap on one Decoder.
     */
    public synchronized native long decodeFrameToDirectBuffer(ByteBuffer srcBuffer, int srcSize,
                                                             ByteBuffer dstBuffer, int outWidth);

    public native void changeResolution();

    public native boolean isFrameReady();

    public native long copyFrameDataToRGB(ByteBuffer dstBuffer);

    public native int getWidth();

    public native int getHeight();

    public native int getOutputByteSize();

    public native void consumeNalUnitsFromDirectBuffer(ByteBuffer srcBuffer, int srcSize,
                                                       long pts, boolean streamEnded);

    public native ByteBuffer allocDecodeBuffer(int capacity);

    private native void nativeDestroy();

    public synchronized native void registerOnRecordFrameCallback(OnRecordFrameCallback frameCallback);

    public synchronized native void unregisterOnRecordFrameCallback(OnRecordFrameCallback frameCallback);

    public native int startRecord(String folder, int width, int height, int fps, int bits);

    public native void stopRecord();

    public native int writeAudioData(byte[] data);

    public native int freeDecodeBuffer(ByteBuffer buffer);

    static {
        // Runs when the class is first initialized, before any native method here can be called.
        // An absent library fails with UnsatisfiedLinkError.
        System.loadLibrary("decoder");
    }

    @RequiresApi(api = 16)
    public int startRecordv(String folder, int fps, int sampleRate, int channel, int sampleBit, int width, int height) {
        mp4Recorder = new Mp4Recorder();
        mp4Recorder.setRecordFilePath(folder);
        mp4Recorder.setFps(fps);
        mp4Recorder.setSampleRate(sampleRate);
        mp4Recorder.setChannel(channel);
        mp4Recorder.setWidth(width);
        mp4Recorder.setHeight(height);
        mp4Recorder.setSampleBit(sampleBit);

        // The recorder is registered as the frame callback only when start returns 2. Any other
        // code goes back to the caller with nothing registered.
        int rec = mp4Recorder.start();
        if (rec == 2) {
            registerOnRecordFrameCallback(mp4Recorder);
        }
        return rec;
    }

    public void stopRecordv() {
        // Needs a prior startRecordv, or mp4Recorder.stop() throws NullPointerException. The
        // recorder is kept after stopping, so writeAudioDatav still forwards to it.
        unregisterOnRecordFrameCallback(mp4Recorder);
        mp4Recorder.stop();
    }

    public int writeAudioDatav(byte[] data) {
        // Returns -1 until startRecordv has created a recorder.
        if (mp4Recorder != null) {
            return mp4Recorder.onRecordAudioFrameCallback(data);
        } else {
            return -1;
        }
    }

    public int writeVideoData(byte[] data) {
        // Uses the sizes given to setWidth and setHeight, not the native getWidth and getHeight.
        // Throws NullPointerException before startRecordv.
        return mp4Recorder.writeVideo(mWidth, mHeight, data);
    }

    /**
     * Mp4Recorder is passed to registerOnRecordFrameCallback, so it implements this interface.
     */
    public interface OnRecordFrameCallback {
        void onRecordFrameCallback(long pts);

        void onRecordFrameCallback(int width, int height, byte[] data);

        int onRecordAudioFrameCallback(byte[] data);
    }

    public void destroy() {
        // The flag is cleared first, so canUse already reports false while native teardown runs.
        mCanUse.set(false);
        nativeDestroy();
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }
}
