package app.recorder;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

import app.device.AppStorage;

import app.recorder.media.AudioByteQueue;
import app.recorder.media.IntQueue;
import app.recorder.media.VideoByteQueue;

import object.p2pipcam.nativecaller.NativeCaller;

/**
 * Recording thread that opens a file, writes one queued video frame and up to two audio chunks per
 * frame interval, and rolls to a new file every two minutes while at least 50 MB stays free.
 */
public class VideoRecorder extends Thread {
    private static final String TAG = "----TakeVideo";

    private String fileName;

    private AudioByteQueue audioQueue = null;
    private int frameRate = 5;
    public int height = 0;
    private  int lastHeight = 0;
    private IntQueue frameTypeQueue = null;
    private volatile boolean running = false;//true:run false:stop
    private boolean started = false;
    private int frameIntervalMs = 0;
    private String streamId = "";
    private String deviceId = "";
    private int byteType = 0;
    private int frameType = 0;
    private VideoByteQueue videoQueue = null;
    private int frameCount = 0;
    public int width = 0;
    private int lastWidth = 0;
    private long lastTimestamp;
    private byte[] videoData;
    private long blockSize;
    private long availableBlocks;
    private byte[] audioData;

    /**
     * The value argument never changes the rate: frameRate ends at 15 either way, so
     * frameIntervalMs is 1000 / 15 = 66 ms.
     */
    public VideoRecorder(int byteType, String deviceId, int value, int width, int height) {
        String msg = "TakeVideo: " +
                "byteType:" + byteType +
                " deviceID:" + deviceId +
                " frame:" + value +
                " width:" + width +
                " height:" + height;
        this.deviceId = deviceId;
        this.byteType = byteType;
        frameRate = 15;
        if(value == 0) {
            frameRate = 15;
        }
        frameIntervalMs    = 1000 / frameRate;  //Interval between two frames
        this.width = width;
        this.height = height;
        videoQueue = new VideoByteQueue();
        audioQueue      = new AudioByteQueue();
        // Only non-zero byteType streams carry a frame type per frame, so frameTypeQueue stays
        // null when byteType is 0.
        if (byteType != 0){
            frameTypeQueue  = new IntQueue();
        }

        streamId = deviceId;
        running = true;
        started = true;
    }

     public boolean pushAudio(byte[] data) {
        return audioQueue.offer(data);
    }

    /**
     * Width and height are recorded even when the offer fails; run compares them with the open
     * file's size to decide when to restart.
     */
    public boolean pushVideo(byte[] data, int frameType, int width, int height) {
        this.width = width;
        this.height = height;
        if (this.byteType == 0) {
            return videoQueue.offer(data);
        }

        // The two queues must stay the same length so each polled frame pairs with its own type;
        // any mismatch or failed offer drops both queues.
        if (videoQueue.offer(data) && frameTypeQueue.offer(frameType)) {
            if (videoQueue.size() != frameTypeQueue.size()){
                videoQueue.clear();
                frameTypeQueue.clear();
                return false;
            }
            return true;
        } else {
            videoQueue.clear();
            frameTypeQueue.clear();
            return false;
        }
    }

    public void clearBuffers() {
        if (this.byteType != 0) {
            videoQueue.clear();
            frameTypeQueue.clear();
            audioQueue.clear();
        } else {
            videoQueue.clear();
            audioQueue.clear();
        }
    }

    public String getFileName() { return fileName; }

    public boolean isRunning() {
        return running;
    }

    /**
     * Waits for run to end its current pass, so CloseAvi closes the last file after the last
     * write and no new file is opened after it.
     */
    public void stopRecording() {
        running = false;
        try {
            join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        frameCount = 0;
        NativeCaller.CloseAvi(deviceId);
    }

    @Override
    public void run() {
        while(running){
            //Use only one thread for writing both video and audio bytes
            String msg = "run: "+ running ;

            frameCount ++;
            try {
                Thread.sleep(frameIntervalMs);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The directory is checked every pass, so a folder removed mid-recording is created
            // again.
            File fullFile = new File(AppStorage.videoDir);
            if (fullFile.exists() == false){
                boolean mkdirs = fullFile.mkdirs();
            }

            // frameCount 1 opens a new file; it returns to 1 after every reset to 0, which is how
            // size changes and the two-minute limit start the next file.
            if (frameCount == 1){
                fileName = RecordFiles.newFileName(1);
                String fullPath = fullFile.getAbsolutePath()+"/"+fileName;
                if (byteType > 0){
                    // Height is passed before width here, and audio is opened at 8000 Hz.
                    NativeCaller.OpenAviFileName(deviceId,fullPath,"h264", height,
                            width, frameRate, 8000);
                    lastWidth = width;
                    lastHeight = height;
                }else {
                    NativeCaller.OpenAviFileName(streamId,fullPath,"mjpg", height, width, frameRate, 8000);
                    lastWidth = width;
                    lastHeight = height;
                }
            }

            /*Write frames into the current file until two minutes' worth of frame intervals have passed.*/
            if (frameCount > 1 && frameCount < (((1000/*milliseconds*/)*(60*2)/*duration in sec*/)/(frameIntervalMs))) {
                // A size change closes the file and drops queued video, since the open file was
                // sized for the old frames.
                if (lastWidth != width || lastHeight != height) {
                    String mss = "run: video writedata width:"+ width + " widthRun:" + lastWidth;
                    NativeCaller.CloseAvi(deviceId);

                    videoQueue.clear();

                    //Delete a file that holds only a few frames
                    if (frameCount < 20){
                        String fullPath = fullFile.getAbsolutePath()+"/"+fileName;
                        File file = new File(fullPath);
                        String ms = "run: delete:"+ file.delete();
                    }

                    frameCount = 0;

                    continue;
                }
                audioData = audioQueue.poll();
                videoData = videoQueue.poll();
                //Write video/audio data to the recorded file

                if (this.byteType != 0){
                    //calls the native function to write H.264 video data with its frame type
                    frameType = frameTypeQueue.poll();
                    // An empty array is still written when no frame is queued, so one write
                    // happens every interval.
                    if(videoData == null){
                        videoData =new  byte[0];
                    }
                    NativeCaller.WriteData(deviceId, videoData, videoData.length,  frameType);

                    msg = "run: kkkkkWriteVideoData width:" + width;
                } else{
                    //calls the native function to write Mjpeg video data to file
                    msg = "run: kkkkkWriteVideoData width:"+ width + " videoByte:" + videoData;
                    if(videoData == null){
                        videoData =new  byte[0];
                    }
                    NativeCaller.WriteData(deviceId,videoData, videoData.length, 1);
                }

                //calls the native function to write audio data having audio bytes
                if(audioData != null) {
                    NativeCaller.WriteAudioData(deviceId,audioData, audioData.length);
                }
                //Write one more queued audio chunk
                audioData = audioQueue.poll();
                if(audioData!=null){
                    NativeCaller.WriteAudioData(deviceId, audioData, audioData.length);
                }
            }
            // Frame limit is 120000 / 66 = 1818 passes, about two minutes; reaching it ends the
            // current file.
            if (frameCount == (((1000/*milliseconds*/)*(60*2)/*duration in sec*/)/(frameIntervalMs))) {
                // Check free space of getExternalStorageDirectory before starting the next file.
                StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
                availableBlocks = stat.getAvailableBlocks();//空闲空间的块数
                blockSize = stat.getBlockSize();//block 的大小
                // Free space in MB: blocks times block size, divided by 1024 * 1024.
                long availableSize = (availableBlocks*blockSize)/(1024*1024);
                // Below 50 MB free, recording stops for good instead of starting another file.
                if(availableSize >= 50) {
                    //frameCount will keep on increasing so reset it
                    NativeCaller.CloseAvi(deviceId);

                    frameCount = 0;
                } else {
                    NativeCaller.CloseAvi(deviceId);
                    clearBuffers();
                    running = false;
                    frameCount = 0;
                    break;
                }
            }
        }
        super.run();
    } //end -> run method
}
