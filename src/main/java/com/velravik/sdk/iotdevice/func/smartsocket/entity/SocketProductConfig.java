package com.velravik.sdk.iotdevice.func.smartsocket.entity;

/**
 * A socket model's layout from its product config: number of jacks and USB ports and their name
 * prefixes.
 */
public class SocketProductConfig {
    public int jackNum;
    public int usbNum;
    public String jackNamePrefix;
    public String usbNamePrefix;
}
