/*
 * Downloads a firmware file over HTTP into the app cache directory for one device and records the
 * outcome in FirmwareCache as a per-device status with a timestamp. run acts only when the device
 * status is STATE_PENDING, marks it STATE_RUNNING, skips the transfer when a cached record's file
 * already matches the md5, and otherwise clears the target path, ensures the directory and streams
 * the response into it. After a full read the file's md5 is checked: success keeps the status at
 * STATE_RUNNING, which UpgradeTask requires before it starts, while failure paths store status
 * code 4, several of them after deleting the partial file.
 */
package app.firmware;

import android.content.Context;
import android.text.TextUtils;

import com.velravik.sdk.utils.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import app.firmware.constants.StateFlags;
import app.firmware.store.FirmwareCache;
import app.archive.FileUtils2;
import app.upgrade.db.FirmwaveInfo;

/**
 * 下载固件到缓存文件夹下。
 */

public class DownloadTask implements Runnable {
    private String url;
    private String cacheDir;
    /**
     * Full target path built from the cache helper and fileName; run passes it to prepareDir and
     * download, and onDownloadFailed deletes it.
     */
    private String filePath;
    private String fileName;
    private String md5;
    private Context context;
    private String deviceId;

    public DownloadTask(Context context, String deviceId, String url, String md5, String fileName) {
        this.url = url;
        this.md5 = md5;
        this.context = context;
        this.deviceId = deviceId;
        this.fileName = fileName;
        this.cacheDir = FileUtils2.getCacheDir(context);
        this.filePath = FileUtils2.getFilePath(context, this.fileName);
        LogUtil.d("dwj", "DownloadRunnable: mUrl = " + this.url + "; md5 = " + md5 + "; filePath = " + this.filePath);
    }

    @Override
    public void run() {
        // Only a device whose stored status is exactly STATE_PENDING is processed; any other
        // status, including one already running, makes the task a no-op.
        int deviceStatus = FirmwareCache.getDeviceStatus(context, deviceId);
        if (deviceStatus != StateFlags.STATE_PENDING) {
            return;
        }

        // When the status already reads STATE_RUNNING the earlier last-update time is kept so the
        // running timestamp is not reset; otherwise the current time is stamped.
        if (FirmwareCache.getDeviceStatus(context, deviceId) != StateFlags.STATE_RUNNING) {
            FirmwareCache.saveDeviceStatus(context, deviceId, StateFlags.STATE_RUNNING, System.currentTimeMillis());
        } else {
            long lastUpdateTime = FirmwareCache.getLastUpdateTime(context, deviceId);
            FirmwareCache.saveDeviceStatus(context, deviceId, StateFlags.STATE_RUNNING, lastUpdateTime);
        }

        // Without both a URL and an md5 there is nothing to fetch or verify, so code 4 is stored
        // before anything touches the disk.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(md5)) {
            FirmwareCache.saveDeviceStatus(context, deviceId, 4, System.currentTimeMillis());
            return;
        }

        // 如果已经下载到缓存目录结束，不必再下载
        if (isFileValid(url, md5)) {
            // The status stays STATE_RUNNING here, the same as after a successful download.
            return;
        }

        // Must come before download: it removes any earlier file at filePath and creates the cache
        // directory so FileOutputStream can open the path.
        prepareDir(filePath, cacheDir);
        download(filePath, url, md5);
    }

    private boolean isFileValid(String url, String md5) {
        // True only when a cache record exists for this url and md5, it has a file path, and that
        // file verifies against md5; a null record or path short-circuits to false.
        FirmwaveInfo record = FirmwareCache.getFirmwareRecord(context, url, md5);
        return record != null && record.filePath != null && FileUtils2.verifyMd5(record.filePath, md5);
    }

    private void deleteFile(String cacheFile) {
        File file = new File(cacheFile);
        if (file.exists()) {
            file.delete();
        }
    }

    private void download(String cacheFile, String mUrl, String md5) {

        InputStream inputStream = null;
        OutputStream outputStream = null;
        HttpURLConnection connection = null;

        try {
            // The output file is opened, creating or truncating it, before the connection is made.
            outputStream = new FileOutputStream(cacheFile);
            URL url = new URL(mUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();

            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                LogUtil.d("dwj", "startDownloading");
                // getContentLength yields -1 when the server sends no length.
                int fileLength = connection.getContentLength();
                inputStream = connection.getInputStream();
                // 下面对下载的文件进行操作
                byte[] data = new byte[1024];
                int total = 0;
                int count;
                // Copies the body in 1024-byte chunks; total counts the bytes written for the
                // length check below.
                while ((count = inputStream.read(data)) != -1) {
                    outputStream.write(data, 0, count);
                    total += count;
                }
                LogUtil.d("dwj", "downloading success");
                // Example: Content-Length 2048 with 2048 bytes read goes on to the md5 check, 1500
                // bytes read goes to onDownloadFailed, and an unknown length of -1 skips the
                // comparison and relies on the md5 alone.
                if (fileLength < 0 || total == fileLength) {
                    // 校验文件是否存在及MD5
                    if (FileUtils2.isFileExists(cacheFile) && FileUtils2.checkMd5Match(cacheFile, md5)) {
                        // Runs only after the file exists and matches md5, passing this task's
                        // url, md5, fileName and filePath to the cache, then reasserts
                        // STATE_RUNNING with the same timestamp rule as run.
                        FirmwareCache.getRecordTimestamp(context, this.url, this.md5, this.fileName, this.filePath);
                        if (FirmwareCache.getDeviceStatus(context, deviceId) != StateFlags.STATE_RUNNING) {
                            FirmwareCache.saveDeviceStatus(context, deviceId, StateFlags.STATE_RUNNING, System.currentTimeMillis());
                        } else {
                            long lastUpdateTime = FirmwareCache.getLastUpdateTime(context, deviceId);
                            FirmwareCache.saveDeviceStatus(context, deviceId, StateFlags.STATE_RUNNING, lastUpdateTime);
                        }
                    } else {
                        // A missing or mismatching file is removed before code 4 is stored.
                        deleteFile(cacheFile);
                        FirmwareCache.saveDeviceStatus(context, deviceId, 4, System.currentTimeMillis());
                    }
                } else {
                    onDownloadFailed();
                }
            } else {
                FirmwareCache.saveDeviceStatus(context, deviceId, 4, System.currentTimeMillis());
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            onDownloadFailed();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            onDownloadFailed();
        } catch (IOException e) {
            e.printStackTrace();
            onDownloadFailed();
        } finally {
            // Runs on every path; close errors are only printed, so one failing close cannot stop
            // the other stream from closing.
            if (connection != null) {
                connection.disconnect();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Deletes the filePath field rather than a parameter; run passes that same value to download,
     * so this removes the partial file.
     */
    private void onDownloadFailed() {
        deleteFile(filePath);
        FirmwareCache.saveDeviceStatus(context, deviceId, 4, System.currentTimeMillis());
    }

    private void prepareDir(String cacheFile, String cacheDir) {
        // 删除旧的缓存文件
        File oldFile = new File(cacheFile);
        if (oldFile.exists()) {
            oldFile.delete();
        }
        File file = new File(cacheFile);
        // After the delete the path is normally absent, so mkdirs creates the cache directory and
        // any missing parents; it does nothing when the directory already exists.
        if (!file.exists()) {
            File desFir = new File(cacheDir);
            desFir.mkdirs();
        }
    }
}
