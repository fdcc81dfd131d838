package com.velravik.sdk.platform.entity.cloud;

import java.util.List;

/**
 * 云录像访问凭证：URL 前后缀与各对象的签名（字段名即平台 JSON 名）
 */
public class CloudSecurityToken {

    private String url_prefix;
    private String url_suffix;
    private long cur_time;
    private long offset;
    private List<SignInfo> sign_info;

    public String getUrl_prefix() {
        return url_prefix;
    }

    public String getUrl_suffix() {
        return url_suffix;
    }

    public long getCur_time() {
        return cur_time;
    }

    public long getOffset() {
        return offset;
    }

    public List<SignInfo> getSign_info() {
        return sign_info;
    }
}
