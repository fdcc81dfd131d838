package com.velravik.sdk.platform.entity.cloud;

/**
 * 支付网页服务器
 */
public class PayWebServer {

    private String protocol;
    private String server;
    private int port;
    private String path;
    private int version;

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * protocol://server:port followed by the given path; https when no protocol is given
     */
    public String getUrlStringWithPath(String path) {
        String scheme = protocol == null || protocol.isEmpty() ? "https" : protocol;
        return scheme + "://" + server + ":" + port + (path == null ? "" : path);
    }
}
