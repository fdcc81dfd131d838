/*
 * Downloads a cloud record object through CloudRecordDownloadHelper and decodes only the first
 * data chunk it delivers into a CloudIndexEntity, which goes to the DownloadCallback. Set the
 * callback before data arrives; later chunks are ignored because the data listener removes itself
 * after the first one.
 */
package cloud.zendezo;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;

import java.util.Arrays;
import java.util.UUID;

import cloud.garmetra.CloudRecordDownloadHelper;
import app.video.playback.cloud.entity.CloudIndexEntity;

/**
 * @description:读取云录像数据（一般用于读取云录像索引信息）
 */
public class CloudDownloader {
    /**
     * A random id made once per instance and passed to each helper this instance creates.
     */
    private volatile String sessionId = UUID.randomUUID().toString();
    private CloudRecordStorageType storageType = CloudRecordStorageType.FILE_STORAGE;
    private CloudRecordDownloadHelper downloader;
    private DownloadCallback callback;


    public void startDownload(String resourceId, String bucketName, String key) {
        String userId = "";
        downloader = new CloudRecordDownloadHelper(Velravik.get()
                .getBuilder()
                .getContext(), userId, 0, sessionId, true, storageType, 0, key, false);
        downloader.setOnDownloadDatasListener(new CloudRecordDownloadHelper.DownloadDatasListener() {
            @Override
            public void onDownloadDatasCallback(String id, String objectName, int videoCodec, int audioCodec, byte[] bytes, int size, boolean first, boolean over) {
                // Fixed offsets: version at byte 0, codec identifiers at bytes 1 and 2, level at
                // byte 4, duration at bytes 12 to 15. Bytes are signed, so a value of 0x80 or more
                // reaches the int setters as negative. Fewer than 12 bytes throws; 12 to 15 bytes
                // leave the missing duration bytes as zero.
                CloudIndexEntity entity = new CloudIndexEntity();
                entity.setFile_version(bytes[0]);
                entity.setAudio_codec(DataCode.getDataCode(bytes[1]));
                entity.setVideo_codec(DataCode.getDataCode(bytes[2]));
                entity.setFile_level(bytes[4]);
                entity.setDuration(decodeInt(Arrays.copyOfRange(bytes, 12, 16)));

                downloader.setOnDownloadDatasListener(null);
                if (callback != null) {
                    callback.onSuccess(entity);
                }
            }

        });
        downloader.setDownloadErrorListener(new CloudRecordDownloadHelper.DownloadErrorListener() {
            @Override
            public void onDownloadError(Exception error) {
                if (callback != null) {
                    callback.onError();
                }
            }

            // A missing file reaches neither onSuccess nor onError, so a caller waiting on the
            // callback gets no answer.
            @Override
            public void onDownFileNull() {
            }
        });
        downloader.startDownload();
    }

    public static int decodeInt(byte[] buf) {
        return decodeLittleEndianInt(buf);
    }

    /**
     * Masking each byte with 0xFF stops sign extension; {0x10, 0x0E, 0x00, 0x00} yields 0x0E10,
     * which is 3600. Needs at least four bytes.
     */
    private static int decodeLittleEndianInt(byte[] buf) {
        return (buf[0]&0xFF) | (buf[1]&0xFF)<<8 |
                (buf[2]&0xFF)<<16 | (buf[3]&0xFF)<<24;
    }

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    public interface DownloadCallback {
        void onError();

        void onSuccess(CloudIndexEntity indexEntity);
    }
}
