/*
 * Wi-Fi snapshot holding BSSID, DHCP info, password, signal quality and link speed, created only
 * through its nested Builder. The builder collects values through chained setters and cleans the
 * SSID as it is set. build copies every value into a new object whose type is set to WIFI.
 */
package com.velravik.sdk.netstate.entity;

import android.net.DhcpInfo;
import android.text.TextUtils;

import com.velravik.sdk.netstate.constant.NetType;

public final class WifiNetInfo extends BaseNetInfo {

    private DhcpInfo dhcpInfo;
    private String bssid;
    private String password;
    /**
     * Zero if the builder's setQuality was never called; the same holds for linkSpeed.
     */
    private int quality;
    private int linkSpeed;

    /**
     * 获取当前网络链接的BSSID
     */
    public String getBssid() {
        return this.bssid;
    }

    /**
     * 获取当前网络链接的DhcpInfo信息
     */
    public DhcpInfo getDhcpInfo() {
        return this.dhcpInfo;
    }

    /**
     * 获取当前连接速率
     */
    public int getLinkSpeed() {
        return this.linkSpeed;
    }

    /**
     * 获取当前连接网络的类型，均为{@link NetType#WIFI}
     */
    public NetType getNetType() {
        // Set to WIFI by the constructor, though the inherited setType or the public field can
        // still change it later.
        return this.type;
    }

    /**
     * 获取当前的WIFI的密码
     */
    public String getPassword() {
        return this.password;
    }

    /**
     * 获取当前网络信号质量
     */
    public int getQuality() {
        return this.quality;
    }

    public static class Builder {
        private DhcpInfo dhcpInfo;
        private String bssid;
        private String password;
        private int quality;
        private int linkSpeed;
        private String ssid;

        public WifiNetInfo build() {
            return new WifiNetInfo(this);
        }

        public Builder setBssid(String bssid) {
            this.bssid = bssid;
            return this;
        }

        public Builder setDhcpInfo(DhcpInfo dhcpInfo) {
            this.dhcpInfo = dhcpInfo;
            return this;
        }

        public Builder setLinkSpeed(int linkSpeed) {
            this.linkSpeed = linkSpeed;
            return this;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        public Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder setSSid(String ssid) {
            // Removes every double-quote character, so an SSID given as HomeNet wrapped in quotes
            // becomes HomeNet; null and empty values are kept as they are.
            if (!TextUtils.isEmpty(ssid)) {
                ssid = ssid.replace("\"", "");
            }
            this.ssid = ssid;
            return this;
        }
    }

    private WifiNetInfo(Builder builder) {
        super();
        // The type is fixed here because the builder has no setter for it.
        this.type = NetType.WIFI;
        this.ssid = builder.ssid;
        this.password = builder.password;
        this.quality = builder.quality;
        this.dhcpInfo = builder.dhcpInfo;
        this.linkSpeed = builder.linkSpeed;
        this.bssid = builder.bssid;
    }

}
