/*
 * Packet header with a start code and a length, both public ints.
 */
package com.elneren.tools;

/**
 * 数据包头
 */
public class CustomBufferHead {

    public int startcode;
    public int length;

}
