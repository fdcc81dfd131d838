/*
 * Holds the v5 client reply to AppUpdateCheckRequest, linked to that request class through
 * getRelateRequestClass. It shares its name with the app-package response but differs from it:
 * file_size and new_version_code are ints, and it adds channel, client, package and patch fields.
 */
package com.velravik.sdk.platform.response.v5.client;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.client.AppUpdateCheckRequest;

public class AppUpdateCheckResponse extends BaseResponse  {

    public Body body;

    @Override
    public Class<AppUpdateCheckRequest> getRelateRequestClass() {
        return AppUpdateCheckRequest.class;
    }

    public class Body {
        public String change_log;
        public int channel_code;
        public String client_id;
        public int client_type;
        public String diff_md5;
        public String diff_url;
        public int file_size;
        public String full_md5;
        public String full_url;
        public int has_new;
        public int is_force_update;
        public int new_version_code;
        public String new_version_name;
        public String old_md5;
        public String package_name;
        /**
         * patchs is a single string, not a list.
         */
        public String patchs;
        public String release_time;
        public int update_method;

        private Body() {}
    }

}
