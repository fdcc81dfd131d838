package app.archive;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

/**
 * Unpacking a .tar.gz.
 */
public class TarGzipArchiverTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test(expected = IOException.class)
    public void extractThrowsWhenTheArchiveIsCutShort() throws Exception {
        File src = folder.newFolder("src");
        byte[] data = new byte[64 * 1024];
        new Random(1).nextBytes(data);
        Files.write(new File(src, "a.bin").toPath(), data);
        File archive = TarGzipArchiver.compress(new File(src, "a.bin").getAbsolutePath(), src.getAbsolutePath(), "logs");
        byte[] whole = Files.readAllBytes(archive.toPath());
        File cut = folder.newFile("cut.tar.gz");
        try (FileOutputStream out = new FileOutputStream(cut)) {
            out.write(Arrays.copyOf(whole, whole.length / 2));
        }
        TarGzipArchiver.extract(cut, folder.newFolder("out").getAbsolutePath() + File.separator);
    }
}
