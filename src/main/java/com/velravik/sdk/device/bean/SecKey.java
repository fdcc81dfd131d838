/*
 * Wraps key bytes with a separate size field; checkNull reports a missing byte array.
 */
package com.velravik.sdk.device.bean;

import java.util.Arrays;

import app.device.cmd.util.NullCheckable;

/**
 * Description：封装了密钥的bytes及大小；
 */

public class SecKey implements NullCheckable {
    public byte[] bytes;
    /**
     * Set on its own by setSize and not derived from bytes.length, so the two can differ.
     */
    public int size;//字节数组的长度

    public byte[] getBytes() {
        return bytes;
    }

    public int getSize() {
        return size;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public String toString() {
        return "SecKey{" +
                "size=" + size +
                ", bytes=" + Arrays.toString(bytes) +
                '}';
    }

    @Override
    public boolean checkNull() {
        return null == bytes;
    }
}
