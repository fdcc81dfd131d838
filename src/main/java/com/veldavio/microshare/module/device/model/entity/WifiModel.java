/*
 * Holds one Wi-Fi network's settings as plain fields. These cover SSID, MAC, channel, mode,
 * security, authentication and encryption codes, four keys with their bit counts, a WPA pre-shared
 * key and two signal strings, dbm0 and dbm1. toJson builds a flat JSON object from the model
 * passed to it. compareTo orders models by the numeric value of dbm0, so an ascending sort puts
 * the largest dbm0 first.
 */
package com.veldavio.microshare.module.device.model.entity;

import com.alibaba.fastjson.JSON;

import android.support.annotation.NonNull;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class WifiModel implements Comparable<WifiModel> {

    private int keyFormat;

    private int authType;


    private int channel;


    /**
     * Stored as text. compareTo parses it with Integer.parseInt, so it must hold a plain integer
     * such as "-55" to affect ordering.
     */
    private String dbm0;


    /**
     * Reached only through its accessors; neither compareTo nor toJson reads it.
     */
    private String dbm1;


    private int defKey;


    private int enable;


    private int encryp;


    private String key1;


    private int key1Bits;


    private String key2;


    private int key2Bits;


    private String key3;


    private int key3Bits;


    private String key4;


    private int key4Bits;


    private String mac;


    private int mode;


    private int security;


    private String ssid;


    private String wpaPsk;

    public int getAuthType() {
        return this.authType;
    }

    public int getChannel() {
        return this.channel;
    }

    public String getDbm0() {
        return this.dbm0;
    }

    public String getDbm1() {
        return this.dbm1;
    }

    public int getDefKey() {
        return this.defKey;
    }

    public int getEnable() {
        return this.enable;
    }

    public int getEncryp() {
        return this.encryp;
    }

    public String getKey1() {
        return this.key1;
    }

    public int getKey1Bits() {
        return this.key1Bits;
    }

    public String getKey2() {
        return this.key2;
    }

    public int getKey2Bits() {
        return this.key2Bits;
    }

    public String getKey3() {
        return this.key3;
    }

    public int getKey3Bits() {
        return this.key3Bits;
    }

    public String getKey4() {
        return this.key4;
    }

    public int getKey4Bits() {
        return this.key4Bits;
    }

    public int getKeyFormat() {
        return this.keyFormat;
    }

    public String getMac() {
        return this.mac;
    }

    public int getMode() {
        return this.mode;
    }

    public int getSecurity() {
        return this.security;
    }

    public String getSsid() {
        return this.ssid;
    }

    public String getWpaPsk() {
        return this.wpaPsk;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setDbm0(String dbm0) {
        this.dbm0 = dbm0;
    }

    public void setDbm1(String dbm1) {
        this.dbm1 = dbm1;
    }

    public void setDefKey(int defKey) {
        this.defKey = defKey;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setEncryp(int encryp) {
        this.encryp = encryp;
    }

    public void setKey1(String key1) {
        this.key1 = key1;
    }

    public void setKey1Bits(int key1Bits) {
        this.key1Bits = key1Bits;
    }

    public void setKey2(String key2) {
        this.key2 = key2;
    }

    public void setKey2Bits(int key2Bits) {
        this.key2Bits = key2Bits;
    }

    public void setKey3(String key3) {
        this.key3 = key3;
    }

    public void setKey3Bits(int key3Bits) {
        this.key3Bits = key3Bits;
    }

    public void setKey4(String key4) {
        this.key4 = key4;
    }

    public void setKey4Bits(int key4Bits) {
        this.key4Bits = key4Bits;
    }

    public void setKeyFormat(int keyFormat) {
        this.keyFormat = keyFormat;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSecurity(int security) {
        this.security = security;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setWpaPsk(String wpaPsk) {
        this.wpaPsk = wpaPsk;
    }

    /**
     * Reads every value from the argument, not from this instance, so model.toJson(other)
     * serialises other. Keys use the device's spelling: for example, encryp goes out as encrypt
     * and key1Bits as key1_bits. mac, security, dbm0 and dbm1 are not written.
     */
    public String toJson(WifiModel model) {
        String info = model.getSsid();
        try {
            // The SSID is URL-encoded as UTF-8 before it goes into the map. For example, "my wifi"
            // is sent as "my+wifi", and non-ASCII characters become %XX escapes. If encoding
            // threw, the raw SSID would be sent instead.
            info = URLEncoder.encode(info, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // By default fastjson leaves out map entries whose value is null, so an unset key or
        // wpa_psk is missing from the output rather than sent as null. The HashMap gives no key
        // order.
        Map<String, Object> map = new HashMap();
        map.put("enable", model.getEnable());
        map.put("ssid", info);
        map.put("channel", model.getChannel());
        map.put("mode", model.getMode());
        map.put("authtype", model.getAuthType());
        map.put("encrypt", model.getEncryp());
        map.put("keyformat", model.getKeyFormat());
        map.put("defkey", model.getDefKey());
        map.put("key1", model.getKey1());
        map.put("key2", model.getKey2());
        map.put("key3", model.getKey3());
        map.put("key4", model.getKey4());
        map.put("key1_bits", model.getKey1Bits());
        map.put("key2_bits", model.getKey2Bits());
        map.put("key3_bits", model.getKey3Bits());
        map.put("key4_bits", model.getKey4Bits());
        map.put("wpa_psk", model.getWpaPsk());
        return JSON.toJSONString(map);
    }

    @Override
    public int compareTo(@NonNull WifiModel another) {
        // Returns another's dbm0 minus this one's. For example, this "-40" against another "-70"
        // gives -70 - (-40) = -30, which places this first. If either string is null or not an
        // integer, parseInt throws, and the pair compares as 0, meaning equal.
        int difference = 0;
        try {
            int own = Integer.parseInt(this.dbm0);
            difference = Integer.parseInt(another.getDbm0()) - own;
        } catch (Exception e) {
        }
        return difference;
    }
}
