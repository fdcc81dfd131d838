package com.velravik.sdk.config;

/**
 * Client configuration file (JSON): service host names, client id and enterprise code.
 */
public class DanaConfigEntity {

    private String app_api;
    private String app_blob;
    private String app_policy;
    private String client_id;
    private String cmp_code;
    private String app_face_api;
    private String app_http_dns;
    private String app_http_dns_ip;
    private String app_http_dns_ip_zh_Hans_CN;

    public String getApp_api() {
        return app_api;
    }

    public String getApp_blob() {
        return app_blob;
    }

    public String getApp_policy() {
        return app_policy;
    }

    public String getClient_id() {
        return client_id;
    }

    public String getCmp_code() {
        return cmp_code;
    }

    public String getApp_face_api() {
        return app_face_api;
    }

    public String getApp_http_dns() {
        return app_http_dns;
    }

    public String getApp_http_dns_ip() {
        return app_http_dns_ip;
    }

    public String getApp_http_dns_ip_zh_Hans_CN() {
        return app_http_dns_ip_zh_Hans_CN;
    }
}
