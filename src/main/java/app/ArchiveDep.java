package app;

/**
 * Hook run before log files are collected for an upload.
 */
public class ArchiveDep {

    /** The log files are written unbuffered, so there is nothing to flush before they are read. */
    public static void useFile() {
    }
}
