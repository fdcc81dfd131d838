/*
 * Holds four raw integer fields of a garage opener mode query, with plain accessors and a one-line
 * text form; nothing checks or converts the values.
 */
package com.velravik.sdk.iotdevice.func.garagedoor.result;

public class GetGarageOpenerModeResult extends BaseGarageDoorResult {
    public int mode;
    public int mode_lock;
    public int motor_status;
    public int rf_program;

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

    /**
     * Fields are joined by semicolons with no spaces; for example mode 1, mode_lock 0,
     * motor_status 2 and rf_program 0 give
     * "GetGarageOpenerModeResult:mode=1;mode_lock=0;motor_status=2;rf_program=0".
     */
    @Override
    public String toString() {
        return "GetGarageOpenerModeResult:" +
                "mode=" + getMode() +
                ";mode_lock=" + getMode_lock() +
                ";motor_status=" + getMotor_status() +
                ";rf_program=" + getRf_program();
    }
}
