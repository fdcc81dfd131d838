/*
 * Mutable holder for a probe target's scheme, host, port and path, all as strings. buildTarget
 * never sets the path, so it stays null there.
 */
package net.evnetra.probe;

/**
 * 探测对象的封装类
 */
public class ProbeTarget {
    private String path;
    private String host;
    private String port;
    private String scheme;

    public String getHost() {
        return host;
    }

    public String getPort() {
        return port;
    }

    public String getScheme() {
        return scheme;
    }

    public String getPath() {
        return path;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return scheme + ProbeConstants.SCHEME_SEPARATOR
                + host + ProbeConstants.PORT_SEPARATOR
                + port + ProbeConstants.PATH_SEPARATOR
                + path;
    }
}
