/*
 * Creates and extracts .tar.gz archives with Commons Compress and java.util.zip. compresser calls
 * pack, which walks the source through archive, archiveDir and archiveFile into a temporary .tar.
 * It then gzips that tar into the output directory and deletes it. decompress reverses this in one
 * pass, streaming gzip into tar and writing each entry under the output directory.
 */
package com.velravik.libanalytics.http.net.upload.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;

public class GzipUtils {
    private static final String BASE_DIR = "";
    private static final String PATH = "/";
    /**
     * Chunk size of 1 MiB for copying file data.
     */
    private static final int BUFFER = 1024*1024;

    /**
     * 解压缩
     * @param tar
     *            要解压缩的文件
     * @param outputDir
     *            指定解压缩文件的目标目录
     */
    public static void decompress(File tar, String outputDir) throws IOException {
        GZIPInputStream zipInputStream = null;
        FileInputStream targetFileInputStream = null;
        BufferedInputStream inputBuffer=null;
        TarArchiveInputStream tarInputStream =null;
        FileOutputStream outputStream = null;
        try {
            targetFileInputStream = new FileInputStream(tar);
            inputBuffer = new BufferedInputStream(targetFileInputStream);

            zipInputStream = new GZIPInputStream(inputBuffer);
            tarInputStream = new TarArchiveInputStream(zipInputStream);
            TarArchiveEntry entry = null;
            File file;
            boolean makedir = false;
            // A canonical base with a trailing separator means the prefix test below rejects a
            // sibling such as /a/logx when the base is /a/log/.
            String basePath = new File(outputDir).getCanonicalPath();
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            while ((entry = tarInputStream.getNextTarEntry()) != null) {
                // The entry name is appended directly, so outputDir must end with a separator, as
                // the log directory from CompressUtils does.
                file = new File(outputDir + entry.getName());
                // Entries that resolve outside the output directory, such as ../x, are skipped
                // rather than written.
                if (!file.getCanonicalPath().startsWith(basePath)) {
                    continue;
                }
                // The parent directory is created for every entry that is kept.
                if (entry.isDirectory()) {
                    // Directory entries, such as the trailing-slash entries archiveDir writes for
                    // empty directories, are recreated and carry no data.
                    file.mkdirs();
                    continue;
                }
                File dir = new File(file.getParent());
                dir.mkdirs();
                makedir = true;
                outputStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024 * 1024];
                int count;
                // read returns only the current entry's bytes and gives -1 at its end, so this
                // loop copies a single entry.
                while ((count = tarInputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, count);
                }
                outputStream.close();
                // Cleared so that the finally block does not close a stream that is already
                // closed.
                outputStream = null;
            }
        } finally {
            try {
                if (tarInputStream != null) {
                    tarInputStream.close();
                }
                if (zipInputStream != null) {
                    zipInputStream.close();
                }
                if (inputBuffer != null) {
                    inputBuffer.close();
                }
                if (targetFileInputStream != null) {
                    targetFileInputStream.close();
                }
                if (outputStream != null) {
                    outputStream.flush();
                    outputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Packs inputPath into a temporary .tar, gzips it to outputDir/baseName.tar.gz and deletes the
     * .tar. Errors are printed and thrown as an IOException.
     */
    public static File compresser(String inputPath, String outputDir, String baseName) throws IOException {
        FileInputStream fileInputStream = null;
        GZIPOutputStream zipOutputStream = null;
        BufferedInputStream inputBuffer = null;
        FileOutputStream gzipFileOutputStream = null;
        File tar = null;
        File tarGzFile = null;
        try {
            tar = pack(inputPath);
            fileInputStream = new FileInputStream(tar);
            inputBuffer = new BufferedInputStream(fileInputStream, BUFFER);
            // A directory ending in a separator yields a doubled one, as in
            // /data/app/log//logs.tar.gz, which File normalizes.
            tarGzFile = new File(outputDir + PATH + baseName + ".tar.gz");
            gzipFileOutputStream = new FileOutputStream(tarGzFile);
            zipOutputStream = new GZIPOutputStream(gzipFileOutputStream);
            int read;
            byte[] data = new byte[BUFFER];
            while (( read = inputBuffer.read(data, 0, BUFFER)) != -1) {
                zipOutputStream.write(data, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, checked or not, reaches the caller as an IOException after its stack
            // trace is printed.
            throw new IOException(e);
        } finally {
            try {
                if (zipOutputStream != null) {
                    // finish writes the remaining compressed data and the gzip trailer before the
                    // stream is closed.
                    zipOutputStream.finish();
                    zipOutputStream.flush();
                    zipOutputStream.close();
                }
                if (gzipFileOutputStream != null) {
                    gzipFileOutputStream.close();
                }
                if (inputBuffer != null) {
                    inputBuffer.close();
                }
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if(tar.exists()){
                    // The intermediate tar is removed on success and on failure alike.
                    tar.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return tarGzFile;
    }


    private static File pack(String sourcePath) throws Exception  {
        TarArchiveOutputStream taos = null;
        File sourceFile=new File(sourcePath);
        String baseName=sourceFile.getName();
        String parent=sourceFile.getParent();
        // Parent and name are joined with no separator, so packing /data/app/log writes
        // /data/applog.tar.
        File tarFile = new File(parent + baseName + ".tar");
        taos = new TarArchiveOutputStream(new FileOutputStream(tarFile));
        // GNU long-name mode allows entry names longer than the 100 characters a plain tar header
        // holds.
        taos.setLongFileMode(TarArchiveOutputStream.LONGFILE_GNU);
        // An empty base makes the source's own name the first path level, as in log/a.txt for a
        // file a.txt inside log.
        archive(sourceFile, taos, BASE_DIR);
        taos.flush();
        taos.close();
        return tarFile;
    }

    private static void archive(File f, TarArchiveOutputStream taos, String basePath) throws Exception {
        if (f.isDirectory()) {
            archiveDir(f, taos, basePath);
        } else {
            archiveFile(f, taos, basePath);
        }
    }
    private static void archiveFile(File f, TarArchiveOutputStream taos, String dir) throws Exception {
        TarArchiveEntry entry = new TarArchiveEntry(dir + f.getName());
        // The size goes into the header before the data, and Commons Compress rejects the entry on
        // close if a different number of bytes is written.
        entry.setSize(f.length());
        taos.putArchiveEntry(entry);
        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(f));
        int count;
        byte data[] = new byte[BUFFER];
        while ((count = bis.read(data, 0, BUFFER)) != -1) {
            taos.write(data, 0, count);
        }
        bis.close();
        taos.closeArchiveEntry();
    }
    private static void archiveDir(File dir, TarArchiveOutputStream taos, String basePath) throws Exception {
        File[] files = dir.listFiles();
        if (files.length < 1) {
            // Only empty directories get their own entry, marked as a directory by the trailing
            // slash. Other directories are implied by their files' paths.
            TarArchiveEntry entry = new TarArchiveEntry(basePath + dir.getName() + PATH);
            taos.putArchiveEntry(entry);
            taos.closeArchiveEntry();
        }
        for (File file : files) {
            // Each level adds the directory name and a slash, so nested files get names like
            // log/sub/a.txt.
            archive(file, taos, basePath + dir.getName() + PATH);
        }
    }




}
