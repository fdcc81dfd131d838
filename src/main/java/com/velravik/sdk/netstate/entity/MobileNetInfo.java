/*
 * Mobile-network snapshot that adds a carrier name. Because the constructor is private, it can
 * only be created through the nested Builder.
 */
package com.velravik.sdk.netstate.entity;

import com.velravik.sdk.netstate.constant.NetType;

public final class MobileNetInfo extends BaseNetInfo {

    private String carrier;

    /**
     * 获取当前的运营商
     */
    public String getCarrier() {
        return this.carrier;
    }

    /**
     * 获取当前的网络类型
     */
    public NetType getNetType() {
        // Returns the same field as getType: whatever the builder set, or null if setNetType was
        // never called. It is not forced to MOBILE.
        return this.type;
    }

    public static class Builder {
        private NetType netDetailType;
        private String ssid;
        private String carrier;

        /**
         * Each call makes a new object from the builder's current values, so later setter calls do
         * not affect objects already built.
         */
        public MobileNetInfo builder() {
            return new MobileNetInfo(this);
        }

        public Builder setCarrier(String carrier) {
            this.carrier = carrier;
            return this;
        }

        public Builder setNetType(NetType netDetailType) {
            this.netDetailType = netDetailType;
            return this;
        }

        public Builder setSSid(String ssid) {
            this.ssid = ssid;
            return this;
        }

    }

    private MobileNetInfo(Builder builder) {
        this.type = builder.netDetailType;
        this.carrier = builder.carrier;
        this.ssid = builder.ssid;
    }

}
