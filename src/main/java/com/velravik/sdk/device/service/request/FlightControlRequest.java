/*
 * Holds one set of flight control inputs for a channel: throttle, rudder, elevator, aileron and
 * three servo outputs. Each of these seven inputs is an int paired with a boolean has_ flag. The
 * class keeps the two independent, so a caller that sets a value must also set its flag. Fields
 * are public and default to 0 and false, and no value is range-checked.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class FlightControlRequest extends BaseCmdRequest {


    /**
     * Channel number; it is the only field here without a presence flag.
     */
    public int ch_no;
    /**
     * Flag and value are separate fields: calling setThrottle(500) alone leaves has_throttle
     * false, so the throttle is still marked absent.
     */
    public boolean has_throttle;
    public int throttle;
    public boolean has_rudder;
    public int rudder;
    public boolean has_elevator;
    public int elevator;
    public boolean has_aileron;
    public int aileron;
    /**
     * The three servo channels follow the same flag-then-value layout as the four control surfaces
     * above.
     */
    public boolean has_servo_1;
    public int servo_1;
    public boolean has_servo_2;
    public int servo_2;
    public boolean has_servo_3;
    public int servo_3;

    public int getCh_no() {
        return ch_no;
    }

    public boolean isHas_throttle() {
        return has_throttle;
    }

    public int getThrottle() {
        return throttle;
    }

    public boolean isHas_rudder() {
        return has_rudder;
    }

    public int getRudder() {
        return rudder;
    }

    public boolean isHas_elevator() {
        return has_elevator;
    }

    public int getElevator() {
        return elevator;
    }

    public boolean isHas_aileron() {
        return has_aileron;
    }

    public int getAileron() {
        return aileron;
    }

    public boolean isHas_servo_1() {
        return has_servo_1;
    }

    public int getServo_1() {
        return servo_1;
    }

    public boolean isHas_servo_2() {
        return has_servo_2;
    }

    public int getServo_2() {
        return servo_2;
    }

    public boolean isHas_servo_3() {
        return has_servo_3;
    }

    public int getServo_3() {
        return servo_3;
    }

    /**
     * Channel setter; it does not reset any of the control flags.
     */
    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }


    /**
     * Only stores the flag; setThrottle must be called separately to set the value.
     */
    public void setHas_throttle(boolean has_throttle) {
        this.has_throttle = has_throttle;
    }


    public void setThrottle(int throttle) {
        this.throttle = throttle;
    }


    public void setHas_rudder(boolean has_rudder) {
        this.has_rudder = has_rudder;
    }


    public void setRudder(int rudder) {
        this.rudder = rudder;
    }


    public void setHas_elevator(boolean has_elevator) {
        this.has_elevator = has_elevator;
    }


    public void setElevator(int elevator) {
        this.elevator = elevator;
    }


    public void setHas_aileron(boolean has_aileron) {
        this.has_aileron = has_aileron;
    }


    public void setAileron(int aileron) {
        this.aileron = aileron;
    }


    public void setHas_servo_1(boolean has_servo_1) {
        this.has_servo_1 = has_servo_1;
    }


    public void setServo_1(int servo_1) {
        this.servo_1 = servo_1;
    }


    public void setHas_servo_2(boolean has_servo_2) {
        this.has_servo_2 = has_servo_2;
    }


    public void setServo_2(int servo_2) {
        this.servo_2 = servo_2;
    }


    public void setHas_servo_3(boolean has_servo_3) {
        this.has_servo_3 = has_servo_3;
    }


    public void setServo_3(int servo_3) {
        this.servo_3 = servo_3;
    }

    @Override
    public String toString() {
        // Lists every flag and value in declaration order, including values whose flag is false,
        // so the string shows the full state rather than only the inputs marked present.
        return "FlightControlRequest{" +
                "ch_no=" + ch_no +
                ", has_throttle=" + has_throttle +
                ", throttle=" + throttle +
                ", has_rudder=" + has_rudder +
                ", rudder=" + rudder +
                ", has_elevator=" + has_elevator +
                ", elevator=" + elevator +
                ", has_aileron=" + has_aileron +
                ", aileron=" + aileron +
                ", has_servo_1=" + has_servo_1 +
                ", servo_1=" + servo_1 +
                ", has_servo_2=" + has_servo_2 +
                ", servo_2=" + servo_2 +
                ", has_servo_3=" + has_servo_3 +
                ", servo_3=" + servo_3 +
                '}';
    }
}
