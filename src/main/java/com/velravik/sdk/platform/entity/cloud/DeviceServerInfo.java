package com.velravik.sdk.platform.entity.cloud;

/**
 * 设备录像所在的服务器
 */
public class DeviceServerInfo extends DeviceChannel {

    private String server;
    private int port;
    private String path;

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

    /**
     * server:port followed by the path
     */
    public String getServerPath() {
        return server + ":" + port + (path == null ? "" : path);
    }
}
