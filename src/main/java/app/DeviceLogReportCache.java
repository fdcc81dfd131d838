/*
 * Collects device and app log lines in memory, writes them to a log file on external storage, and
 * reports a video event to a server followed by an upload of that file. Callers add entries
 * through the synchronized put methods. The device-log path fills a bounded init list first, then
 * a bounded queue that drops its oldest line when full. getLogFilePath dumps every cache to a
 * file, and getPushUrl starts a chain of three EventSender calls: fetch a push URL and key, send a
 * TerminalReport, then push the file, whose local copy is deleted once that last call answers.
 */
package app;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import com.velravik.sdk.utils.LogUtil;
import app.event.EventSender;
import app.event.PushCallback;
import app.report.FilePushRequest;
import app.report.TerminalReport;
import app.report.type.EventCategory;
import app.report.type.EventLevel;
import app.report.type.GeneralEventType;
import app.report.type.LiveEventType;
import app.report.type.VideoEventType;

public class DeviceLogReportCache {

    /**
     * Cap on deviceInitLogCache. Entries past it are dropped by setDeviceInitLogCachePut and
     * diverted to deviceCoverCache by setDeviceLogCachePut.
     */
    private static final int INIT_LOG_MAX_SIZE = 100;
    /**
     * Capacity of deviceCoverCache. At this size the oldest entry is removed before each new one
     * is added.
     */
    private static final int COVER_LOG_MAX_SIZE = 3000;
    private static final String TAG = "DeviceLogReportCache";
    /**
     * volatile so the double-checked lock in getInstance never hands out a partly constructed
     * object.
     */
    private static volatile DeviceLogReportCache instance = null;
    /**
     * The DNS and app-start lists have no size bound and nothing here clears them, so every entry
     * added is written again by each saveFile call.
     */
    private ArrayList<String> dnsParseLogCache = new ArrayList<String>();
    private ArrayList<String> appStartLogCache = new ArrayList<String>();
    private ArrayList<String> deviceInitLogCache = new ArrayList<String>(INIT_LOG_MAX_SIZE);
    private BlockingQueue<String> deviceCoverCache = new LinkedBlockingQueue<>(COVER_LOG_MAX_SIZE);
    public static final String MainDir = "com.example.applogs";

    private DeviceLogReportCache() {
    }

    /**
     * Formats as year-month-day-hour-minute-second joined by hyphens in the default time zone;
     * building a new formatter per call means no SimpleDateFormat instance is shared between
     * threads.
     */
    public static String getCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        String currentTime = sdf.format(new Date(System.currentTimeMillis()));
        return currentTime;
    }

    public static DeviceLogReportCache getInstance() {
        // The outer check skips the lock once the instance exists; the inner check under the lock
        // stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (DeviceLogReportCache.class) {
                if (instance == null) {
                    instance = new DeviceLogReportCache();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the live list, not a copy; changes made through it bypass the lock held by the put
     * methods and saveFile.
     */
    public ArrayList<String> getAppStartLogCache() {
        return appStartLogCache;
    }

    public BlockingQueue<String> getDeviceCoverCache() {
        return deviceCoverCache;
    }

    public ArrayList<String> getDeviceInitLogCache() {
        return deviceInitLogCache;
    }

    public ArrayList<String> getDnsParseLogCache() {
        return dnsParseLogCache;
    }

    // 将缓存的日志写入文件并返回文件路径
    public String getLogFilePath(String filePath) {
        // The file name is the P95 video type value, a hyphen and the current epoch milliseconds,
        // so each call writes a new file. The saveFile result replaces the argument, which means a
        // write error returns null.
        if(getAppStartLogCache() != null || getDeviceCoverCache() != null || getDeviceInitLogCache() != null || getDnsParseLogCache() != null) {
            filePath = saveFile(VideoEventType.EVENT_TYPE_LIVE_VIDEO_P95.getTypeValue() + "-" + System.currentTimeMillis() + ".log");
        }
        return filePath;
    }

    /**
     * Asks EventSender for a push URL covering actionTime to endTime. Only onPushSuccess continues
     * the chain, reading args[0] as the push URL and args[1] as the upload key. The error and
     * failure callbacks end the chain with no report sent and filePath left on disk.
     */
    public void getPushUrl(final long actionTime, final long endTime, final String deviceId, final String userId, final int errCode, final String filePath, final String errorType) {
        FilePushRequest filePushRequest = new FilePushRequest();
        filePushRequest.setCmd("PeckerGetPushUrl");
        filePushRequest.setRequest_id(12345);
        filePushRequest.setPecker_type(GeneralEventType.EVENT_TYPE_NINTY_FIFTH.getTypeName());
        filePushRequest.setPecker_end(endTime);
        filePushRequest.setPecker_start(actionTime);

        EventSender.requestPushUrl(filePushRequest, new PushCallback() {
            @Override
            public void onPushSuccess(String... args) {
                // Reports a big-level video watch event with action result 2 and command
                // startVideo. The text built from errorType becomes the report detail only when
                // the push URL is null or empty.
                onPushEvent(actionTime, deviceId, userId, endTime, EventLevel.EVENT_TYPE_BIG, EventCategory.EVENT_TYPE_VIDEO,
                        LiveEventType.EVENT_TYPE_WATCH, VideoEventType.EVENT_TYPE_LIVE_VIDEO_P95, 2, "startVideo", args[0], errCode, "开启视频命令" + errorType + "的95%事件", filePath, args[1]);
            }

            @Override
            public void onPushEorr(int errCode) {

            }

            @Override
            public void onPushFailed() {

            }
        });
    }

    public void onPushEvent(long actionTime, String deviceId, String userId, long endTime,
                            EventLevel eventLevel, EventCategory eventCategory, LiveEventType liveEventType,
                            VideoEventType videoEventType, int actionResult, String cmd, String pushUrl, int errorCode, String detailError, String filePath, String key) {
        String detail = null;
        // Detail is the URL with its query removed: "a/b?x=1" splits on the escaped '?' into "a/b"
        // and "x=1", and "a/b" is kept.
        if (pushUrl != null && !TextUtils.isEmpty(pushUrl)) {
            String[] strings = pushUrl.split("\\?");
            detail = strings[0];
        }
        TerminalReport terminalReport = new TerminalReport();
        terminalReport.setPecker_type(eventLevel.getTypeValue());
        terminalReport.setPecker_category(eventCategory.getTypeValue());
        terminalReport.setPecker_action(liveEventType.getTypeValue());
        terminalReport.setAction_type(videoEventType.getTypeValue());

        terminalReport.setUser_id(userId);
        terminalReport.setDevice_id(deviceId);
        terminalReport.setConnect_type(0);
        // The span is narrowed to int: actionTime 1000 and endTime 2500 give 1500, and a span
        // beyond the int range wraps.
        terminalReport.setCost_time((int) (endTime - actionTime));
        terminalReport.setAction_result(actionResult);
        terminalReport.setCmd(cmd);
        terminalReport.setEvent_timestamp(actionTime);
        terminalReport.setErr_code(errorCode);
        terminalReport.setErr_type("app");
        if (detail != null) {
            terminalReport.setDetail(detail);
        } else {
            terminalReport.setDetail(detailError);
        }
        // The listener carries filePath, pushUrl and key, so the file upload starts only after
        // this report succeeds.
        EventSender.requestVideo(terminalReport, new FilePushResponseListener(filePath, pushUrl, key));
    }

    /**
     * A non-static inner class, so it can call the enclosing instance's onPushLogFileReport. It
     * starts the upload only when all three values are non-null, and on error or failure it does
     * nothing, leaving the file on disk.
     */
    public class FilePushResponseListener implements PushCallback {
        private String filePath;
        private String pushUrl;
        private String key;

        public FilePushResponseListener(String filePath, String pushUrl, String key) {
            this.filePath = filePath;
            this.pushUrl = pushUrl;
            this.key = key;
        }

        @Override
        public void onPushEorr(int errCode) {
        }

        @Override
        public void onPushSuccess(String... args) {
            if (filePath != null && pushUrl != null && key != null) {
                onPushLogFileReport(filePath, pushUrl, key);
            }
        }

        @Override
        public void onPushFailed() {

        }
    }

    /**
     * Sends the file path, push URL and key through EventSender.requestPushEvent with the same
     * command and event type as getPushUrl. Success, error and failure all delete the local file,
     * so a failed upload cannot be retried from it.
     */
    public void onPushLogFileReport(final String filePath, final String pushUrl, final String key) {
        final String finalfilePath = filePath;
        FilePushRequest filePushRequest = new FilePushRequest();
        filePushRequest.setCmd("PeckerGetPushUrl");
        filePushRequest.setRequest_id(12345);
        filePushRequest.setPecker_type(GeneralEventType.EVENT_TYPE_NINTY_FIFTH.getTypeName());
        filePushRequest.setSecretKey(key);
        filePushRequest.setFilePath(finalfilePath);
        filePushRequest.setPushUrl(pushUrl);
        // 上报结束后删除本地日志文件
        EventSender.requestPushEvent(filePushRequest, new PushCallback() {
            @Override
            public void onPushSuccess(String... args) {
                LogUtil.i(TAG, "onPushSuccess");
                File file1 = new File(finalfilePath);
                if (file1.exists()) {
                    file1.delete();
                }
            }

            @Override
            public void onPushEorr(int errCode) {
                LogUtil.i(TAG, "onPushEorr");
                File file = new File(finalfilePath);
                if (file.exists()) {
                    file.delete();
                }
            }

            @Override
            public void onPushFailed() {
                LogUtil.i(TAG, "onPushFailed");
                File file2 = new File(finalfilePath);
                if (file2.exists()) {
                    file2.delete();
                }
            }
        });
    }

    /**
     * Writes every cache to one file under external storage and returns its absolute path, or null
     * on a write error. Caches are read under the same lock held by the put methods.
     */
    public synchronized String saveFile(String logFileName) {
        String filePath = null;
        filePath = MainDir + File.separator + logFileName;
        // A name N resolves to the external storage root, then com.example.applogs, then N.
        String logPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + filePath;
        //最后写入文件的路径
        File pathFile = new File(logPath);
        // The parent directory is created if missing; a failed create only prints a stack trace.
        if (!pathFile.exists()) {
            pathFile.getParentFile().mkdirs();
            try {
                pathFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        FileWriter fw = null;
        try {
            // Opened in append mode, so a second call with the same name adds a new timestamped
            // block after the old content instead of replacing it.
            fw = new FileWriter(logPath, true);
            fw.write(getCurrentTime() + "上报日志打印");
            fw.append("\n");
            for (String data : dnsParseLogCache) {
                if (data != null) {
                    fw.append(data);
                    fw.append("\n");
                }
            }
            for (String data : appStartLogCache) {
                if (data != null) {
                    fw.append(data);
                    fw.append("\n");
                }
            }

            int i = 0;
            // Init and cover entries are appended with no separator, so consecutive entries run
            // together unless the stored strings end in a line break.
            for (String data : deviceInitLogCache) {
                i++;
                if (data != null) {
                    fw.append(data);
                }
            }
            // Iterating a LinkedBlockingQueue does not remove entries, so the queue keeps its
            // contents after the write. While saveFile holds the instance lock, the put methods
            // wait.
            for (String data : deviceCoverCache) {
                if (data != null) {
                    fw.append(data);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Null signals a write error; the finally block still flushes and closes the writer
            // first.
            return null;
        } finally {
            if (fw != null) {
                try {
                    fw.flush();
                    fw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return logPath;
    }

    // DNS解析日志
    public synchronized void setDnsParseLogCachePut(String dnsParseLog) {
        // Each entry gets a fixed label and the time of the add, not the time of the write.
        dnsParseLogCache.add("Dns日志          :" + getCurrentTime() + ":" + dnsParseLog);
    }

    //app启动流程
    public synchronized void setAppStartLogCachePut(String appStartLog) {
        appStartLogCache.add("app启动流程日志  :" + getCurrentTime() + ":" + appStartLog);
    }

    //设备初始化日志
    public synchronized void setDeviceInitLogCachePut(String deviceLogInit) {
        // Past 100 entries this method discards the line.
        if (deviceInitLogCache.size() < INIT_LOG_MAX_SIZE) {
            deviceInitLogCache.add("设备初始化日志   :" + deviceLogInit);
        }
    }

    //设备普通日志
    public synchronized void setDeviceLogCachePut(String deviceLog) {
        // The first 100 calls fill deviceInitLogCache under the init label; the 101st call onward
        // goes to deviceCoverCache.
        if (deviceInitLogCache.size() < INIT_LOG_MAX_SIZE) {
            deviceInitLogCache.add("设备初始化日志   :" + deviceLog);
        } else {   // 初始化日志满了,装载了覆盖日志队列
            setDeviceCoverCachePut(deviceLog);
        }
    }

    public synchronized void setDeviceCoverCachePut(String deviceCoverCog) {
        // Every put method holds the instance lock, so through them the queue cannot fill between
        // this check and put, and put does not wait here.
        if (deviceCoverCache.remainingCapacity() > 0) { // 队列是否还有剩余容量
            try {
                deviceCoverCache.put("设备日志         :" + deviceCoverCog); // 队列满了则阻塞线程
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {    // 队列已满，取出最旧日志，让新日志覆盖老日志
            try {
                // Removing the head first keeps the size at 3000: with 3000 entries queued, the
                // next call drops entry 1 and appends the new one at the tail. If interrupted, the
                // stack trace is printed and the new line is lost.
                deviceCoverCache.take();
                deviceCoverCache.put("设备日志         :" + deviceCoverCog);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

}
