/*
 * Plain holder for a switch state and a power value, each with a presence flag.
 */
package com.velravik.sdk.device.bean;

public class SwitchSetStatus {
    public boolean has_switch_status;
    public int switch_status;
    public boolean has_power;
    public int power;
}
