/*
 * Builds the "GetAppManualUrl" request. Its body is filled from the installed package and its
 * metadata through the SDK's shared context, not from caller arguments.
 */
package com.velravik.sdk.platform.request.v5.client;

import android.content.Context;
import android.content.pm.PackageManager;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.utils.MetaDataUtil;

public class GetAppManualUrlRequest extends V5BaseRequest {

    public class Body {
        public String app_lang;
        public String app_version;
        public String core_code;
        public String app_core;
        public int app_type;
    }

    /**
     * Created by the field initializer, which runs after the super call, so the constructor can
     * fill the body directly.
     */
    public Body body = new Body();

    public GetAppManualUrlRequest(int seq){
        super("GetAppManualUrl",seq);
        Context context = Velravik.get().getBuilder().getContext();
        // The three reads share one try block. If the package lookup throws, the two metadata
        // reads after it are skipped too, leaving app_version and core_code null and app_type 0.
        try {
            body.app_version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            body.core_code = MetaDataUtil.getCoreCode(context);
            body.app_type = MetaDataUtil.getApiType(context);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
