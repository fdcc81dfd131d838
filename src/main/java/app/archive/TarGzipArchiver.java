/*
 * Packs a file or directory tree into a gzip-compressed tar and unpacks such archives. compress
 * writes an uncompressed .tar by walking the source recursively through addToTar, gzips it into
 * targetFolder, then deletes it. extract reads gzip then tar entries in sequence, skips names
 * isContainedEntry rejects, and writes the rest under targetFolder. compress only prints failures,
 * while extract prints and rethrows.
 */
package app.archive;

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

public class TarGzipArchiver {

    private static final String SEPARATOR = "/";

    private static final String EMPTY = "";

    /**
     * 1 MiB, used for stream buffers and copy chunks in both directions.
     */
    private static final int BUFFER_SIZE = 1024 * 1024;

    /**
     * Paths inside the archive are base plus the file's own name, so the source's name becomes the
     * top folder: compressing logs holding a.txt yields the entry logs/a.txt.
     */
    private static void addToTar(File file, TarArchiveOutputStream tos, String base) throws Exception {
        if (file.isDirectory()) {
            addDirectoryToTar(file, tos, base);
        } else {
            addFileToTar(file, tos, base);
        }
    }

    private static void addDirectoryToTar(File dir, TarArchiveOutputStream tos, String base) throws Exception {
        File[] file = dir.listFiles();
        // An empty directory would otherwise leave no trace in the archive, so it gets its own
        // entry ending in a slash.
        if (file.length < 1) {
            TarArchiveEntry tae = new TarArchiveEntry(base + dir.getName() + SEPARATOR);
            tos.putArchiveEntry(tae);
            tos.closeArchiveEntry();
        }
        for (File f : file) {
            addToTar(f, tos, base + dir.getName() + SEPARATOR);
        }
    }

    private static void addFileToTar(File srcFile, TarArchiveOutputStream tos, String base) throws Exception {
        TarArchiveEntry tae = new TarArchiveEntry(base + srcFile.getName());
        // The tar header stores the entry size ahead of the data, so it is set before
        // putArchiveEntry and the bytes copied after must add up to it.
        tae.setSize(srcFile.length());
        tos.putArchiveEntry(tae);
        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(srcFile));
        byte[] data = new byte[BUFFER_SIZE];
        int count;
        while ((count = bis.read(data, 0, BUFFER_SIZE)) != -1) {
            tos.write(data, 0, count);
        }
        bis.close();
        tos.closeArchiveEntry();
    }

    public static File compress(String srcPath, String targetFolder, String fileName) {
        File sourceFile = null;
        FileInputStream fis = null;
        BufferedInputStream bis = null;
        FileOutputStream fos = null;
        GZIPOutputStream gos = null;
        File targetFile = null;
        try {
            // Two passes: the whole tree goes into a temporary tar first, then that file is
            // gzipped.
            sourceFile = createTarArchive(srcPath);
            fis = new FileInputStream(sourceFile);
            bis = new BufferedInputStream(fis, BUFFER_SIZE);
            // The suffix is added here: fileName backup gives targetFolder/backup.tar.gz.
            targetFile = new File(targetFolder + "/" + fileName + ".tar.gz");
            fos = new FileOutputStream(targetFile);
            gos = new GZIPOutputStream(fos);
            byte[] bigBytes = new byte[BUFFER_SIZE];
            int count;
            while ((count = bis.read(bigBytes, 0, BUFFER_SIZE)) != -1) {
                gos.write(bigBytes, 0, count);
            }
        } catch (Exception e) {
            // Failures are only printed; the caller still receives targetFile, which is null if
            // the failure came before it was created.
            e.printStackTrace();
        } finally {
            try {
                if (null != gos) {
                    // finish writes the gzip trailer; without it the output would not be a
                    // complete gzip stream.
                    gos.finish();
                    gos.flush();
                    gos.close();
                }
                if (null != fos) {
                    fos.close();
                }
                if (null != bis) {
                    bis.close();
                }
                if (null != fis) {
                    fis.close();
                }

                // remove the intermediate .tar file
                if (sourceFile.exists()) {
                    sourceFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return targetFile;
    }

    public static void extract(File sourceFile, String targetFolder) throws IOException {
        FileInputStream fis = null;
        BufferedInputStream bis = null;
        GZIPInputStream gis = null;
        TarArchiveInputStream tis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(sourceFile);
            bis = new BufferedInputStream(fis);
            gis = new GZIPInputStream(bis);
            tis = new TarArchiveInputStream(gis);
            TarArchiveEntry tarEntry = null;

            while ((tarEntry = tis.getNextTarEntry()) != null) {
                if (!isContainedEntry(targetFolder, tarEntry.getName())) {
                    continue;
                }
                // The entry name is appended to targetFolder as is, with no separator added
                // between them.
                File outputFile = new File(targetFolder + tarEntry.getName());
                // Directory entries are created as directories; each file entry gets its parent
                // directory created before it is opened.
                if (tarEntry.isDirectory()) {
                    outputFile.mkdirs();
                    continue;
                }
                if (outputFile.getParentFile() != null) {
                    outputFile.getParentFile().mkdirs();
                }

                // Each entry opens a new stream, closed once the entry has been written.
                fos = new FileOutputStream(outputFile);
                int count;
                byte data[] = new byte[BUFFER_SIZE];

                // tis.read returns -1 at the end of the current entry, not of the archive, so this
                // loop copies exactly one entry.
                while ((count = tis.read(data)) != -1) {
                    fos.write(data, 0, count);
                }
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // After printing, the error goes on to the caller; the finally block still closes the
            // streams.
            throw e;
        } finally {
            try {
                if (null != tis) {
                    tis.close();
                }
                if (null != gis) {
                    gis.close();
                }
                if (null != bis) {
                    bis.close();
                }
                if (null != fis) {
                    fis.close();
                }
                if (null != fos) {
                    fos.flush();
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Accepts an entry only if no path segment, split on either slash, is ..; absolute names are
     * refused only when targetFolder is null or empty. Example: a/../b is rejected, logs/a.txt
     * passes.
     */
    private static boolean isContainedEntry(String targetFolder, String entryName) {
        if ((targetFolder == null || targetFolder.isEmpty()) && new File(entryName).isAbsolute()) {
            return false;
        }
        for (String part : entryName.split("[/\\\\]")) {
            if ("..".equals(part)) {
                return false;
            }
        }
        return true;
    }

    private static File createTarArchive(String srcPath) throws Exception {
        File srcFile = new File(srcPath);
        String srcFolderName = srcFile.getName();
        String parentFolder = srcFile.getParent();
        File tmpTarFile = new File(parentFolder + srcFolderName + ".tar");
        TarArchiveOutputStream tarOutputStream = new TarArchiveOutputStream(new FileOutputStream(tmpTarFile));
        // GNU long-name mode lets entry paths longer than the 100-character tar name field be
        // stored.
        tarOutputStream.setLongFileMode(TarArchiveOutputStream.LONGFILE_GNU);
        addToTar(srcFile, tarOutputStream, EMPTY);
        tarOutputStream.flush();
        tarOutputStream.close();
        return tmpTarFile;
    }
}
