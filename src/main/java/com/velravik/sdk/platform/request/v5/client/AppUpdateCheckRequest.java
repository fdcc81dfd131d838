/*
 * Builds the "AppUpdateCheck" request. The constructor copies each argument, unchanged, into a
 * Body that holds the app version, client, patch, package checksum and terminal details. Nothing
 * is computed or defaulted, so the body carries exactly what the caller passed.
 */
package com.velravik.sdk.platform.request.v5.client;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class AppUpdateCheckRequest extends V5BaseRequest {

    /**
     * A non-static inner class with a private constructor, so only the enclosing request can
     * create one and each body belongs to a single request.
     */
    public class Body {
        public String version_name;
        public int version_code;

        public String client_id;
        public int client_type;

        /**
         * Holds the caller's array reference itself, so later changes the caller makes to that
         * array show up in the body.
         */
        public int[] patch_versions;
        public int channel_code;

        public String current_apk_md5;
        public long update_time;

        public String terminal_did;
        public String terminal_vender;
        public String terminal_model;
        public String terminal_os_byte;
        public String terminal_os_ver;

        private Body() {}
    }

    public Body body;

    public AppUpdateCheckRequest(int seq, String version_name, int version_code, String client_id,
                                 int client_type, int[] patch_versions, int channel_code,
                                 String current_apk_md5, long update_time,
                                 String terminal_did, String terminal_vender, String terminal_model,
                                 String terminal_os_byte, String terminal_os_ver) {
        super("AppUpdateCheck", seq);
        body = new Body();
        body.version_name = version_name;

        body.version_code = version_code;
        body.client_id = client_id;
        body.client_type = client_type;
        body.patch_versions = patch_versions;
        body.channel_code = channel_code;
        body.current_apk_md5 = current_apk_md5;

        body.update_time = update_time;
        body.terminal_did = terminal_did;
        body.terminal_vender = terminal_vender;
        body.terminal_model = terminal_model;
        body.terminal_os_byte = terminal_os_byte;
        body.terminal_os_ver = terminal_os_ver;
    }

    /**
     * Always returns true, so null strings or a null array are accepted because no field is
     * checked.
     */
    @Override
    public boolean verifyParameters() {
        return true;
    }
}
