/*
 * Holds one push-channel registration: the app package name, an intent URI, a platform id, the
 * PushPipe channel and its push token. All five fields are private, start as null and change only
 * through their setters. Nothing here validates or links them, so a caller must fill each one it
 * needs.
 */
package com.velravik.sdk.platform.entity.v5;

import com.velravik.sdk.platform.constant.push.PushPipe;

public class PushPlatformInfo {

    private String appPackageName;
    private String intentUri;
    private String platformId;
    private PushPipe pushPipe;
    private String pushToken;

    public String getAppPackageName() {
        return appPackageName;
    }

    public String getIntentUri() {
        return intentUri;
    }

    public String getPlatformId() {
        return platformId;
    }

    public PushPipe getPushPipe() {
        return pushPipe;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public void setIntentUri(String intentUri) {
        this.intentUri = intentUri;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public void setPushPipe(PushPipe pushPipe) {
        this.pushPipe = pushPipe;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }
}
