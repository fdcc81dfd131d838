/*
 * Two-state outcome of an IoT command, mapped from its integer result: 0 gives SUCCESS and 1 gives
 * FAIL.
 */
package com.velravik.sdk.iotdevice.func.base;

public enum IotCmdState {

    SUCCESS(0),
    FAIL(1);

    private int value;

    IotCmdState(int value) {
        this.value = value;
    }

    /**
     * Any other value returns null rather than throwing, so callers must expect null.
     */
    public static IotCmdState getIotCmdState(int cmdResult) {
        IotCmdState iotCmdState = null;
        if (cmdResult == SUCCESS.value) {
            iotCmdState = SUCCESS;
        } else if (cmdResult == FAIL.value) {
            iotCmdState = FAIL;
        }
        return iotCmdState;
    }

    public int getValue() {
        return value;
    }
}
