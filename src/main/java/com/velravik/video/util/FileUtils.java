package com.velravik.video.util;

import java.io.File;

/**
 * Paths of files derived from recordings.
 */
public class FileUtils {

    /**
     * Thumbnail of a user's recording: kept in the user's folder under the main directory, named
     * after the recording with its suffix replaced by ".jpg". Null when the main directory is not
     * available or the path is empty.
     */
    public static String getRecordFileThumbPath(String userName, String recordFilePath, String suffix) {
        String mainDir = FileUtil.getMainDir();
        if (mainDir == null || recordFilePath == null || recordFilePath.isEmpty()) {
            return null;
        }
        String name = new File(recordFilePath).getName();
        if (suffix != null && name.endsWith(suffix)) {
            name = name.substring(0, name.length() - suffix.length());
        }
        File dir = new File(mainDir + File.separator + (userName == null ? "" : userName));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name + ".jpg").getAbsolutePath();
    }
}
