/*
 * Holds one packet as a CustomBufferHead plus its payload bytes, in public fields.
 */
package com.elneren.tools;

/**
 * 数据包：包头与数据
 */
public class CustomBufferData {


    public CustomBufferHead head;

    public byte[] data;

}
