/*
 * Routes one device's video and audio frames to per-channel FrameDispatchers, each paired with a
 * VideoDecoder, and passes decoded frames to registered listeners. The platform feeds frames in
 * through the two anonymous dispatchers returned by getVideoDataCallback and getAudioDataCallback;
 * while an override callback is set, frames go there instead and skip all routing. syncChannels
 * must run first to build a dispatcher and decoder for each id in channelIds, and setEncodeParams
 * must precede it because decoders read the audio parameters only when created. For LIVE_VIDEO
 * with an external audio callback, audio first passes through an AvDataBuffer that hands frames
 * back asynchronously. Decoded frames return through onDecodedData and go to every figure-out
 * listener.
 */
package app.stream;

import android.content.Context;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.video.callback.OnDecodedDataCallback;
import com.velravik.video.callback.OnFigureOutFrameListener;
import com.velravik.video.callback.OnRecordCmdCallback;
import com.velravik.video.callback.OnRecordInitResultCallback;
import com.velravik.video.constant.Category;
import com.velravik.video.controller.TrafficMonitorHelper;
import media.decoder.VideoDecoder;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceStream implements OnDecodedDataCallback{
    private static final int LOW_FRAME_RATE_THRESHOLD = 20;
    private static final int LOW_FRAME_RATE_WINDOW = 3;
    private static final int HIGH_FRAME_RATE_THRESHOLD = 30;
    private static final int HIGH_FRAME_RATE_WINDOW = 3;

    private Category category;
    private String deviceId;
    private int[] channelIds;
    private boolean useTcp = false;
    private boolean fixedChannel = false;

    private boolean enabled;
    private TrafficMonitorHelper trafficMonitor;
    private LowFrameRateDetector lowFrameRateMonitor;

    private ConcurrentHashMap<Integer, FrameDispatcher> channels = new ConcurrentHashMap<>();

    private Context context;

    private OnVideoDataCallback videoCallback;
    private OnAudioDataCallback audioCallback;
    private OnAudioDataCallback externalAudioCallback;
    private int encodeArg1, encodeArg2, encodeArg3;
    private CopyOnWriteArrayList<OnFigureOutFrameListener> figureOutListeners;
    private AvDataBuffer recorder;

    private OnVideoDataCallback videoDispatcher = new OnVideoDataCallback() {
        @Override
        public void onRecieve(String did, MsgType msg, AvData avData) {
            // An override callback takes every video frame, with this stream's deviceId in place
            // of the incoming did, and bypasses traffic stats, frame counting and channel routing.
            if (videoCallback != null) {
                videoCallback.onRecieve(deviceId, msg, avData);
            } else {
                // Frames from other devices are dropped silently.
                if(did.equals(deviceId)) {
                    if(trafficMonitor != null) {
                        trafficMonitor.addTrafficStat(System.currentTimeMillis(),avData!=null?avData.getSize():0L);
                    }
                    if(lowFrameRateMonitor !=null ){
                        lowFrameRateMonitor.countFrame(did);
                    }
                    if(channels != null) {
                        FrameDispatcher dispatcher = null;
                        // With one configured channel and fixedChannel false, every frame goes to
                        // that channel regardless of its own number: channelIds {3} and a frame
                        // with ch_no 0 reach dispatcher 3. With fixedChannel true, or with several
                        // channels, the frame's ch_no must match a key or the frame is dropped.
                        if(isSingleChannel()) {
                            if(!fixedChannel) {
                                //single channel: route by the configured id, not by the frame's channel number
                                dispatcher = channels.get(channelIds[0]);
                            } else {
                                dispatcher = channels.get(avData.getCh_no());
                            }
                        } else {
                            dispatcher = channels.get(avData.getCh_no());
                        }
                        // Dispatchers are put into the map before start() in syncChannels, so a
                        // frame arriving in between is skipped here rather than queued.
                        if(dispatcher != null && dispatcher.isRunning()) {
                            dispatcher.offerFrame(avData);
                        }
                    }
                }
            }
        }
    };
    private OnAudioDataCallback audioDispatcher = new OnAudioDataCallback() {
        @Override
        public void onRecieve(String did, MsgType msg, AvData avData) {
            // As with video, an override callback receives all audio and bypasses the buffer and
            // routing.
            if (audioCallback != null) {
                audioCallback.onRecieve(did, msg, avData);
            } else {
                if(did.equals(deviceId)) {
                    if(category == Category.LIVE_VIDEO) {
                        //live audio goes through the buffer, which hands frames back via its callback
                        if(recorder !=null) {
                            // The buffer callback is installed lazily on the first live frame; it
                            // captures that frame's did and msg and reuses them for every frame it
                            // later hands back.
                            if(recorder.getCallback() == null) {
                                recorder.setCallback(new AvDataBuffer.AvDataCallback() {
                                    @Override
                                    public void onAvData(AvData frame) {
                                        if(frame == null) {
                                            return;
                                        }
                                        if (externalAudioCallback != null) {
                                            externalAudioCallback.onRecieve(did, msg, frame);
                                        }
                                        if (channels != null) {
                                            FrameDispatcher dispatcher = null;
                                            if (isSingleChannel()) {
                                                // Audio from a single-channel stream always goes to
                                                // channelIds[0]; fixedChannel has no effect on audio
                                                // routing.
                                                dispatcher = channels.get(channelIds[0]);
                                            } else {
                                                dispatcher = channels.get(frame.getCh_no());
                                            }
                                            if (dispatcher != null && dispatcher.isRunning()) {
                                                // The record callback is the channel's VideoDecoder,
                                                // which receives audio so it can be muxed into an
                                                // active recording.
                                                OnRecordCmdCallback recordCallback = dispatcher.getRecordCmdCallback();
                                                if(recordCallback != null){
                                                    recordCallback.onAudioDataReceive(did, msg, frame);
                                                }
                                            }
                                        }
                                    }
                                });
                            }
                            // Without a buffer, set up by configureAudio only for LIVE_VIDEO with
                            // a non-null callback, live audio is neither forwarded nor recorded.
                            recorder.push(avData);
                        }
                    } else {
                        if (externalAudioCallback != null) {
                            externalAudioCallback.onRecieve(did, msg, avData);
                        }
                        if (channels != null) {
                            FrameDispatcher dispatcher = null;
                            if (isSingleChannel()) {
                                dispatcher = channels.get(channelIds[0]);
                            } else {
                                dispatcher = channels.get(avData.getCh_no());
                            }
                            if (dispatcher != null && dispatcher.isRunning()) {
                                OnRecordCmdCallback recordCallback = dispatcher.getRecordCmdCallback();
                                if(recordCallback != null){
                                    recordCallback.onAudioDataReceive(did, msg, avData);
                                }
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Builds the traffic monitor and frame-rate detector immediately; no channels exist until
     * syncChannels is called.
     */
    public DeviceStream(Context context, String deviceId, Category category, int[] channelIds, boolean useTcp, boolean fixedChannel) {
        this.deviceId = deviceId;
        this.fixedChannel = fixedChannel;
        this.context = context;
        this.category = category;
        this.channelIds = channelIds;
        this.useTcp = useTcp;
        trafficMonitor = new TrafficMonitorHelper(context,deviceId);
        lowFrameRateMonitor = new LowFrameRateDetector(deviceId);
        // Low threshold 20 and high threshold 30, each with a window of 3; the two thresholds
        // differ, so values between them fall in neither band.
        lowFrameRateMonitor.setLowThreshold(LOW_FRAME_RATE_THRESHOLD);
        lowFrameRateMonitor.setLowWindow(LOW_FRAME_RATE_WINDOW);
        lowFrameRateMonitor.setHighThreshold(HIGH_FRAME_RATE_THRESHOLD);
        lowFrameRateMonitor.setHighWindow(HIGH_FRAME_RATE_WINDOW);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public synchronized OnVideoDataCallback getVideoDataCallback() {
        return videoDispatcher;
    }

    public OnAudioDataCallback getAudioDataCallback() {
        return audioDispatcher;
    }

    public String getTrafficStat() {
        if(trafficMonitor != null) {
            // Reported per second; the "0B/S" fallback applies only if the monitor is null.
            return trafficMonitor.getPrettyTrafficStat(TrafficCounter.CounterUnit.SECOND);
        }
        return "0B/S";
    }

    /**
     * Brings the dispatcher map in line with channelIds: for example, existing keys {1,2} and
     * channelIds {2,3} stop and remove 1, keep 2 untouched, and create 3.
     */
    public void syncChannels() {
        if(channels != null) {
            //在删除通道之前先找出哪些原来的数据流项目匹配不到 应该删除的 通道
            Set<Integer> toBeRemoveFiles = channels.keySet();
            // The keys are copied to an array first, so removals inside the loop do not affect the
            // set being walked.
            Object[] objs = toBeRemoveFiles.toArray();
            for(Object it : objs) {
                int currentChanId = (Integer)it;
                boolean shouldRemove = true;
                for(int j = 0; j< channelIds.length; j++) {
                    int id = channelIds[j];
                    if(currentChanId == id) {
                        //here we met
                        shouldRemove = false;
                    }
                }
                if(shouldRemove) {
                    FrameDispatcher dispatcher = channels.remove(currentChanId);
                    dispatcher.stop();
                }
            }
            //在channels中找出原来没有而现在要求新创建的项目
            for(int i = 0; i< channelIds.length;i++) {
                if(channels.containsKey(channelIds[i])) {
                     //skip
                } else {
                    //have no corresponding stream entity ,just create a new one
                    FrameDispatcher dispatcher = new FrameDispatcher(deviceId, channelIds[i]);
                    // MP4_TRANS streams skip the dispatcher's queue.
                    if(category == Category.MP4_TRANS) {
                        dispatcher.setBypassQueue(true);
                    }
                    VideoDecoder decoder = new VideoDecoder(context, channelIds[i]);
                    decoder.setDecodedDataCallback(this);
                    // Format 0 is chosen for TCP streams and 2 otherwise.
                    decoder.setFormat(useTcp?0:2);
                    decoder.setAudioParams(encodeArg1,encodeArg2,encodeArg3);
                    // The same decoder serves as both frame sink and record handler, which
                    // startRecord, stopRecord and audio routing rely on.
                    dispatcher.setDistributeCallback(decoder);
                    dispatcher.setRecordCmdCallback(decoder);
                    // Only LIVE_VIDEO streams are unpaced.
                    dispatcher.setPaced(category != Category.LIVE_VIDEO);
                    channels.put(channelIds[i], dispatcher);
                    dispatcher.start();
                    decoder.start();
                }
            }
        }
    }

    /**
     * Stops every dispatcher and empties the map; a later syncChannels rebuilds all of them from
     * channelIds.
     */
    public void releaseChannels() {
        if(channels != null) {
            for(int chanId : channels.keySet()) {
                FrameDispatcher dispatcher = channels.remove(chanId);
                dispatcher.stop();
            }
            channels.clear();
        }
    }

    public Category getCategory() {
        return category;
    }

    public int[] getChannelIds() {
        return channelIds;
    }

    public boolean isSingleChannel() {
        // False for a null array and for zero or several ids.
        if(channelIds != null && channelIds.length == 1) {
            return true;
        }
        return false;
    }

    /**
     * Compares the same four fields as equals; fixedChannel is not part of the match.
     */
    public boolean matchesConfig(String deviceId, Category category, int[] channelIds, boolean useTcp) {
        return deviceId != null && deviceId.equals(this.deviceId) && category == this.category && Arrays.equals(channelIds, this.channelIds) && useTcp == this.useTcp;
    }

    /**
     * This calls pause on the dispatcher, and resumeChannel calls resume; both act only on
     * channelIds[0].
     */
    public void stopChannel() {
        if(channels != null ) {
            FrameDispatcher dispatcher = channels.get(channelIds[0]);
            if(dispatcher != null) {
                dispatcher.pause();
            }
        }
    }
    public void resumeChannel() {
        if(channels != null ) {
            FrameDispatcher dispatcher = channels.get(channelIds[0]);
            if(dispatcher != null) {
                dispatcher.resume();
            }
        }
    }
    /**
     * The listener is registered under this stream's deviceId, and stopTraffic removes it by the
     * same key.
     */
    public void registTrafficMonitor(TrafficMonitorHelper.TrafficStatListener listener) {
        if(trafficMonitor != null) {
            trafficMonitor.startMonitor(deviceId,listener);
        }
    }
    public void stopTraffic() {
        if(trafficMonitor != null) {
            trafficMonitor.stopMonitor(deviceId);
        }
    }

    /**
     * Setting a non-null callback diverts all audio away from the buffer, the external callback
     * and the recorders until clearAudioCallback.
     */
    public synchronized void setAudioCallback(OnAudioDataCallback callback) {
        audioCallback = callback;
    }
    /**
     * While set, video bypasses traffic accounting, low-frame-rate counting and decoding.
     */
    public synchronized void setVideoCallback(OnVideoDataCallback callback) {
        videoCallback = callback;
    }

    public synchronized void clearAudioCallback() {
        audioCallback = null;
    }

    public synchronized void clearVideoCallback() {
        videoCallback = null;
    }
    /**
     * Values are passed to decoders only when syncChannels creates them; existing channels keep
     * their old parameters.
     */
    public void setEncodeParams(int audio_type, int smple_rate, int bit_width) {
        encodeArg1  = audio_type;
        encodeArg2 = smple_rate;
        encodeArg3 = bit_width;
    }

    /**
     * A null callback stops and drops the buffer. A new callback different from the current one
     * stops the old buffer and, for LIVE_VIDEO, starts a fresh paced buffer at sampleRate. Passing
     * the same callback again keeps the existing buffer, and the new sampleRate is not applied.
     * The category argument only decides whether a buffer is built; audio routing checks the
     * stream's own category field.
     */
    public void configureAudio(Category category, int sampleRate, OnAudioDataCallback callback) {
        if(callback == null) {
            if(recorder != null) {
                recorder.stop();
            }
            recorder = null;
        } else {
            if(callback != externalAudioCallback) {
                if(recorder != null) {
                    recorder.stop();
                }
                if(category == Category.LIVE_VIDEO) {
                    recorder = new AvDataBuffer();
                    recorder.setPaced(true);
                    recorder.setSampleRate(sampleRate);
                    recorder.start();
                }
            }
        }
        externalAudioCallback = callback;
    }

    /**
     * The list is created on first registration; adding a listener already present does nothing.
     * Copy-on-write lets onDecodedData iterate while listeners are added or removed.
     */
    public void registOnFigureOutFrameListener(OnFigureOutFrameListener listener) {
        if(figureOutListeners == null) {
            figureOutListeners = new CopyOnWriteArrayList<>();
        }
        if(!figureOutListeners.contains(listener)) {
            figureOutListeners.add(listener);
        }
        String tag = "registOnFigureOutFrameListener ";
        String msg = tag + ", device ID = " + deviceId  + "; mOnFigureOutFrameListenerList size = " + figureOutListeners.size();
    }

    /**
     * The detector keeps one listener, so each call replaces the previous one.
     */
    public void registOnLowFrameRateListener(LowFrameRateDetector.FrameStateListener listener) {
        if (lowFrameRateMonitor != null) {
            lowFrameRateMonitor.setOnLowFrameRateListener(listener);
        }
    }

    public void clearLowFrameRateListener() {
        if(lowFrameRateMonitor != null) {
            lowFrameRateMonitor.setOnLowFrameRateListener(null);
        }
    }
    public void clearFigureOutListeners() {
        if(figureOutListeners != null) {
            figureOutListeners.clear();
        }
    }

    public void unregistOnFigureOutFrameListener(OnFigureOutFrameListener listener) {
        if(figureOutListeners != null) {
            figureOutListeners.remove(listener);

            String tag = "unregistOnFigureOutFrameListener ";
            String msg = tag + ", device ID = " + deviceId  + "; mOnFigureOutFrameListenerList size = " + figureOutListeners.size();
        }
    }

    /**
     * Recording always targets channelIds[0]'s decoder, using that dispatcher's frame rate;
     * nothing happens before syncChannels has created the channel.
     */
    public void startRecord(String path,OnRecordInitResultCallback initResultCallback) {
        if(channels != null) {
            FrameDispatcher dispatcher = channels.get(channelIds[0]);
            if(dispatcher != null) {
                OnRecordCmdCallback mRecordCmdCallback = dispatcher.getRecordCmdCallback();
                if(mRecordCmdCallback != null) {
                    mRecordCmdCallback.onStartRecord(path,dispatcher.getFrameRate(),initResultCallback);
                }
            }
        }
    }

    /**
     * Also acts only on channelIds[0].
     */
    public void stopRecord() {
        if(channels != null) {
            FrameDispatcher dispatcher = channels.get(channelIds[0]);
            if(dispatcher != null) {
                OnRecordCmdCallback mRecordCmdCallback = dispatcher.getRecordCmdCallback();
                if(mRecordCmdCallback != null) {
                    mRecordCmdCallback.onStopRecord();
                }
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == null) {
            return false;
        }
        if(this == obj) {
            return true;
        }
        if(obj instanceof DeviceStream) {
            DeviceStream dvrDeviceStream = (DeviceStream) obj;
            //the same device same category same channels and same tcp
            return Arrays.equals(dvrDeviceStream.channelIds,this.channelIds) && dvrDeviceStream.category == this.category && dvrDeviceStream.deviceId != null && dvrDeviceStream.deviceId.equals(deviceId) && dvrDeviceStream.useTcp == this.useTcp;
        }
        return false;
    }

    @Override
    public synchronized void onDecodedData(int channel, long time, int width, int height, ByteBuffer buffer,int type,int format) {
        if (figureOutListeners != null) {
            for (OnFigureOutFrameListener figureOutFrameListener : figureOutListeners) {
                figureOutFrameListener.onFigureOutFrame(deviceId,channel, width, height, buffer,time,type,format);
            }
        }
    }

}
