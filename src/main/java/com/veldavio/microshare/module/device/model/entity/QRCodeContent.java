package com.veldavio.microshare.module.device.model.entity;

/**
 * A device QR code's JSON: the operation ("addDevice"), the device name and its key.
 */
public class QRCodeContent {
    private String operation;
    private String name;
    private String key;

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
