/*
 * Collects push registration data into an AppDidUpdate request. It sets a fixed app type, takes
 * the system language from the SDK context, and adds one PushPlatform entry per registered push
 * channel.
 */
package com.velravik.sdk.platform.request.push;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.entity.v5.PushPlatformInfo;
import com.velravik.sdk.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

public class ReportPushMetaDataRequest extends V5BaseRequest {

    public Body body;

    /**
     * A null list sends an empty push_args instead of failing. app_lang is read through the global
     * Velravik builder context, so Velravik must be initialised first.
     */
    public ReportPushMetaDataRequest(int seqNumber, List<PushPlatformInfo> pushPlatformInfoList) {
        super("AppDidUpdate", seqNumber);
        body = new Body();
        body.app_type = 2;
        body.app_lang = LanguageUtil.getCurrentSystemLanguage(Velravik.get().getBuilder().getContext());
        List<PushPlatform> platformList = new ArrayList<>();
        if (pushPlatformInfoList != null) {
            // Entries keep their input order, so two infos give two PushPlatform objects. A null
            // element, or one whose getPushPipe() returns null, throws a NullPointerException.
            for (PushPlatformInfo pushPlatformInfo : pushPlatformInfoList) {
                PushPlatform platform = new PushPlatform();
                // The push token maps to app_did, the platform id to push_id, the intent URI to
                // intent, and the pipe's value to push_type.
                platform.app_did = pushPlatformInfo.getPushToken();
                platform.push_id = pushPlatformInfo.getPlatformId();
                platform.intent = pushPlatformInfo.getIntentUri();
                platform.package_name = pushPlatformInfo.getAppPackageName();
                platform.push_type = pushPlatformInfo.getPushPipe().getValue();
                platformList.add(platform);
            }
        }
        // Assigned even when the input was null, so push_args is never null.
        body.push_args = platformList;
    }

    public class PushPlatform {
        public String app_did;
        public String push_id;
        public int push_type;
        public String intent;
        public String package_name;
    }

    public class Body {
        public int app_type;
        public String app_lang;
        public List<PushPlatform> push_args;
    }
}
