/*
 * Maps the reply to the app-package AppUpdateCheckRequest, and getRelateRequestClass ties the two
 * classes together. Sizes and the new version code arrive as strings here, while has_new,
 * is_force_update and update_method are ints.
 */
package com.velravik.sdk.platform.response.app;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.app.AppUpdateCheckRequest;

public class AppUpdateCheckResponse extends BaseResponse {
    public Body body;

    @Override
    public Class<AppUpdateCheckRequest> getRelateRequestClass() {
        return AppUpdateCheckRequest.class;
    }

    public class Body {
        public String change_log;
        public String diff_md5;
        public String diff_size;
        public String diff_url;
        public String full_md5;
        public String full_size;
        public String full_url;
        public int has_new;
        public int is_force_update;
        public String new_version_code;
        public String new_version_name;
        public String old_md5;
        public String release_time;
        public int update_method;

        private Body() {}
    }

}
