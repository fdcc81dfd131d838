/*
 * Holds the settings for one push platform: which platform it is, plus a key, an app id and a
 * token. Instances come only from PushInfoBuilder, whose chained setters fill the builder's fields
 * before build passes the builder to the private constructor. Any field left unset stays null.
 * PushManagerBuilder.addPushInfo reads the platform to decide which channel this info enables.
 */
package push;

import java.io.Serializable;

public class PushInfo implements Serializable {

    public PushPlatform type;
    public String key;
    public String appId;
    public String token;

    public String getAppId() {
        return appId;
    }

    public String getKey() {
        return key;
    }

    public PushPlatform getPushPlatform() {
        return type;
    }

    public String getToken() {
        return token;
    }

    private PushInfo(PushInfoBuilder builder){
        this.type = builder.platform;
        this.key = builder.key;
        this.appId = builder.appId;
        this.token = builder.token;
    }

    public static class PushInfoBuilder {

        public PushPlatform platform;
        public String key;
        public String appId;
        public String token;

        public PushInfoBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * Copies the builder's current values, so changing the builder afterwards does not alter
         * instances that were already built.
         */
        public PushInfo build(){
            return new PushInfo(this);
        }

        public PushInfoBuilder setKey(String key) {
            this.key = key;
            return this;
        }

        public PushInfoBuilder setPushPlatform(PushPlatform t) {
            this.platform = t;
            return this;
        }

        public PushInfoBuilder setToken(String token) {
            this.token = token;
            return this;
        }
    }

}
