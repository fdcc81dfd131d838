package com.velravik.libanalytics.http.net.upload.utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;

/**
 * Packing log files into a .tar.gz.
 */
public class GzipUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test(expected = IOException.class)
    public void compresserThrowsWhenTheSourceIsMissing() throws Exception {
        File dir = folder.newFolder("log");
        GzipUtils.compresser(new File(dir, "missing.log").getAbsolutePath(), dir.getAbsolutePath(), "logs");
    }
}
