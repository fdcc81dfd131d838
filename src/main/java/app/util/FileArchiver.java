package app.util;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;

import app.archive.FileUtils2;
import app.archive.TarGzipArchiver;

/**
 * Packs log files for upload into a .tar.gz in a work folder beside the log folder.
 */
public class FileArchiver {
    static final String WORK_DIR = "log";
    static final String ARCHIVE_NAME = "logs";

    private static File workDir(String rootDir) {
        File dir = new File(new File(rootDir).getParent(), WORK_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Archives one file (absolute, or relative to rootDir); returns the archive path, "" on failure. */
    public static String zipFile(String rootDir, String fileName) throws IOException {
        File source = new File(fileName).isAbsolute() ? new File(fileName) : new File(rootDir, fileName);
        if (!source.exists()) {
            return "";
        }
        File archive = TarGzipArchiver.compress(source.getAbsolutePath(), workDir(rootDir).getAbsolutePath(), ARCHIVE_NAME);
        return archive == null || !archive.exists() ? "" : archive.getAbsolutePath();
    }

    /**
     * Moves the daily files of rootDir dated from start to end (epoch seconds, inclusive) into the
     * work folder and archives it; "" when no file falls in the range.
     */
    public static String zipRange(String rootDir, long start, long end) throws IOException {
        if (start > end) {
            throw new IllegalArgumentException("start should not be after end");
        }
        LinkedList<File> files = FileUtils2.listFilesByDate(rootDir, start, end);
        if (files.isEmpty()) {
            return "";
        }
        File work = workDir(rootDir);
        for (File file : files) {
            file.renameTo(new File(work, file.getName()));
        }
        File archive = TarGzipArchiver.compress(work.getAbsolutePath(), work.getAbsolutePath(), ARCHIVE_NAME);
        return archive == null || !archive.exists() ? "" : archive.getAbsolutePath();
    }

    /** Deletes the work folder beside rootDir once its archive was uploaded. */
    public static void clear(String rootDir) {
        delete(new File(new File(rootDir).getParent(), WORK_DIR));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
