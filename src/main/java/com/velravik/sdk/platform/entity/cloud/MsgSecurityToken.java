package com.velravik.sdk.platform.entity.cloud;

import java.util.List;

/**
 * 告警消息录像的访问凭证（字段名即平台 JSON 名）
 */
public class MsgSecurityToken {

    private String name;
    private String url_prefix;
    private String url_suffix;
    private long end_time;
    private long offset;
    private List<SignInfo> sign_info;

    public String getName() {
        return name;
    }

    public String getUrl_prefix() {
        return url_prefix;
    }

    public String getUrl_suffix() {
        return url_suffix;
    }

    public long getEndTime() {
        return end_time;
    }

    public long getOffset() {
        return offset;
    }

    public List<SignInfo> getSign_info() {
        return sign_info;
    }
}
