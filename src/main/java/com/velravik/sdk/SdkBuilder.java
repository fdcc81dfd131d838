package com.velravik.sdk;

import android.content.Context;

import com.velravik.sdk.platform.constant.base.ApiType;

/**
 * Settings handed to Velravik.install(): the application context and the client's identity.
 */
public class SdkBuilder {

    private final Context context;
    private String enterpriseCode;
    private String clientId;
    private ApiType apiType;
    private boolean reportLog;

    private SdkBuilder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static SdkBuilder build(Context context) {
        return new SdkBuilder(context);
    }

    public SdkBuilder enterpriseCode(String enterpriseCode) {
        this.enterpriseCode = enterpriseCode;
        return this;
    }

    public SdkBuilder clientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public SdkBuilder apiType(ApiType apiType) {
        this.apiType = apiType;
        return this;
    }

    /** Whether device logs are reported; kept with the other settings. */
    public SdkBuilder reportLog(boolean reportLog) {
        this.reportLog = reportLog;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public String getEnterpriseCode() {
        return enterpriseCode;
    }

    public String getClientId() {
        return clientId;
    }

    public ApiType getApiType() {
        return apiType;
    }
}
