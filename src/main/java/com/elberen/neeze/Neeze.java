/*
 * Wraps the native send of the neeze library. Each helper converts message, control method and key
 * to bytes in the platform default charset and calls nativeSend, with 0 for an omitted interval or
 * count and an empty key when none is given.
 */
package com.elberen.neeze;

public class Neeze {
    static {
        System.loadLibrary("neeze");
    }

    public static int send(String message, String controlMethod) {
        return sendWithIntervalAndKey(message, controlMethod, 0, "");
    }

    public static int sendWithInterval(String message, String controlMethod, int interval) {
        return sendWithIntervalAndKey(message, controlMethod, interval, "");
    }

    public static int sendWithIntervalAndCount(String message, String controlMethod, int interval, int count) {
        return sendWithIntervalCountAndKey(message, controlMethod, interval, count, "");
    }

    public static int sendWithIntervalAndKey(String message, String controlMethod, int interval, String key) {
        // Passes count 0, so this method and send differ from sendWithIntervalCountAndKey only in
        // that argument. A null string throws NullPointerException from getBytes before the native
        // call.
        return nativeSend(message.getBytes(), controlMethod.getBytes(), key.getBytes(), interval, 0);
    }

    public static int sendWithIntervalCountAndKey(String message, String controlMethod, int interval, int count, String key) {
        return nativeSend(message.getBytes(), controlMethod.getBytes(), key.getBytes(), interval, count);
    }

    public static native int nativeSend(byte[] message, byte[] controlMethod, byte[] key, int interval, int count);

    public static native int SetPacketInterval(int interval);
}
