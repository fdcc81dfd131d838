/*
 * Builds the body of an "AppUpdateCheck" call from the app's version, client, channel, language
 * and package details, passed through the V5 base request.
 */
package com.velravik.sdk.platform.request.app;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * <P>File：AppUpdateCheckRequest.java</P>
 * <P>检查更新请求体</P>
 */
public class AppUpdateCheckRequest extends V5BaseRequest {

    public Body body;

    /**
     * Each argument is copied into the body as given; none is checked.
     */
    public AppUpdateCheckRequest(int request_id,
                                 String version_name,
                                 int version_code,
                                 String client_id,
                                 int client_type,
                                 int channel_code,
                                 String app_lang,
                                 String package_name) {
        super("AppUpdateCheck", request_id);
        body = new Body();
        body.version_name = version_name;
        // Turns the int into its decimal string, so 42 becomes "42".
        body.version_code = version_code + "";
        body.client_id = client_id;
        body.client_type = client_type;
        body.channel_code = channel_code;
        body.app_lang = app_lang;
        body.package_name = package_name;
    }

    /**
     * An inner class with a private constructor, so only the enclosing request can create its
     * body.
     */
    public class Body {

        /**
         * 升级请求，客户端版本号
         */
        public String version_name;

        /**
         * 升级请求，客户端版本
         */
        public String version_code;

        /**
         * 客户端标识ID
         */
        public String client_id;

        /**
         * 客户端类型
         */
        public int client_type;

        /**
         * 渠道号
         */
        public int channel_code;

        /**
         * 客户端语言
         */
        public String app_lang;

        /**
         * 客户端包名
         */
        public String package_name;

        private Body() {}
    }

    @Override
    public boolean verifyParameters() {
        // Accepts every body, including null strings.
        return true;
    }
}
