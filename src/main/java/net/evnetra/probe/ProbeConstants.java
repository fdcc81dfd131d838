/*
 * Shared constants for port probing: the separators ProbeTarget.toString uses, scheme names,
 * timeouts in milliseconds, the INVALID_PORT marker, and a fallback port list for each scheme.
 */
package net.evnetra.probe;

/**
 * 常量相关
 */
public class ProbeConstants {
    public static final String SCHEME_SEPARATOR = "://";
    public static final String PORT_SEPARATOR = ":";
    public static final String PATH_SEPARATOR = "/";
    public static final String HTTP = "http";
    public static final String HTTPS = "https";

    public static final long MIN_DETECT_TIMEOUT = 2000;
    public static final long DEFAULT_TIMEOUT = 30*1000;
    /**
     * -1 is outside the valid port range, so it cannot be mistaken for a real result.
     */
    public static final int INVALID_PORT = -1;

    /**
     * ProbeHelper copies these arrays into a new list on each call, so changing a candidate list
     * leaves these arrays unchanged.
     */
    public static final Integer[] HTTP_PORTS =
            new Integer[] { 9080, 80, 9051, 109, 110, 25, 993}; //备选端口方式

    public static final Integer[] HTTPS_PORTS =
            new Integer[] { 443, 8080, 8090, 8051, 53, 995, 465, 143};

    private ProbeConstants() {}
}
