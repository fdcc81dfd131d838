package com.velravik.libanalytics.http.net.gson.util;

/**
 * Utilities for the Gson version number strings. Specifically, this facilitates an accurate
 * capturing of the major version.
 *
 */
public class VersionUtils {

  /**
   * Computed once when the class loads, then cached.
   */
  private static final int majorJavaVersion = determineMajorJavaVersion();

  private static int determineMajorJavaVersion() {
    // Splitting on dot or underscore turns "1.8.0_181" into 1, 8, 0, 181 and "11.0.2" into 11, 0,
    // 2.
    String[] parts = System.getProperty("java.version").split("[._]");
    int firstVer = Integer.parseInt(parts[0]);
    // legacy "1.x" scheme: the major version is the second component
    if (firstVer == 1 && parts.length > 1) {
      return Integer.parseInt(parts[1]);
    }
    return firstVer;
  }

  /**
   * @return the major Java version, i.e. '7' for Java 7, '8' for Java 8, '9' for Java 9, etc.
   */
  public static int getMajorJavaVersion() {
    return majorJavaVersion;
  }

  public static boolean isJava9OrLater() {
    return majorJavaVersion >= 9;
  }
}
