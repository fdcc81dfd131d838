package app.archive;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

/**
 * Listing the daily files of a folder.
 */
public class FileUtils2Test {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void listFilesTakesEveryDailyFile() throws Exception {
        folder.newFile("2020-01-02.log");
        folder.newFile("2021-06-30.log");
        assertEquals(2, FileUtils2.listFiles(folder.getRoot().getAbsolutePath()).size());
    }
}
