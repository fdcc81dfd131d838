package com.velravik.sdk.iotdevice.func.smartswitch.entity;

/**
 * A switch model's product config: how many switches it has.
 */
public class SwitchProductConfig {
    public int switch_number;
}
