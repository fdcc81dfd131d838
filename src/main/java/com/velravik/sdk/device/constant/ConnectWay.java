package com.velravik.sdk.device.constant;

/**
 * Channel a command goes over; the magic name is the value the native layer knows it by.
 */
public enum ConnectWay {
    VIDEO("video"),
    AUDIO("audio"),
    CMD("cmd");

    private final String magicName;

    ConnectWay(String magicName) {
        this.magicName = magicName;
    }

    public String getMagicName() {
        return magicName;
    }
}
