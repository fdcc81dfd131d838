/*
 * Extends BaseCmdResponse with garage door opener state: mode, mode lock, motor status and an
 * rf_program value, the last two paired with has_ markers. All six values are plain ints, stored
 * through public fields or matching getters and setters with no checks.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetGarageDoorOpenerModeResponse extends BaseCmdResponse {

    public int mode;
    public int mode_lock;
    public int motor_status;
    public int rf_program;
    /**
     * These markers are ints rather than booleans, so any value can be stored. Nothing here ties
     * them to motor_status or rf_program.
     */
    public int has_motor_status;
    public int has_rf_program;

    public int getHas_motor_status() {
        return has_motor_status;
    }

    public int getHas_rf_program() {
        return has_rf_program;
    }

    public int getMode() {
        return mode;
    }

    public int getMode_lock() {
        return mode_lock;
    }

    public int getMotor_status() {
        return motor_status;
    }

    public int getRf_program() {
        return rf_program;
    }

    public void setHas_motor_status(int has_motor_status) {
        this.has_motor_status = has_motor_status;
    }

    public void setHas_rf_program(int has_rf_program) {
        this.has_rf_program = has_rf_program;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setMode_lock(int mode_lock) {
        this.mode_lock = mode_lock;
    }

    public void setMotor_status(int motor_status) {
        this.motor_status = motor_status;
    }

    public void setRf_program(int rf_program) {
        this.rf_program = rf_program;
    }

    @Override
    public String toString() {
        // Separates the fields with semicolons rather than the comma and space used by the other
        // toString methods.
        return "GetGarageDoorOpenerModeResponse{" +
                "mode=" + mode +
                ";mode_lock=" + mode_lock +
                ";motor_status=" + motor_status +
                ";rf_program=" + rf_program +
                ";has_motor_status=" + has_motor_status +
                ";has_rf_program=" + has_rf_program +
                '}';
    }
}
