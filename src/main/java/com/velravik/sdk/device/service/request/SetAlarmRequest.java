/*
 * Holds per-channel detection levels as raw int codes while exposing them as AlarmLevel. Each
 * setter stores the enum's getIntVal(), and each getter converts back through
 * AlarmLevel.getAlarmLevel. Six detections have no presence flag; pir, baby cry and person each
 * pair their value with a has_ boolean that is set on its own. Public fields let callers write
 * codes directly and skip the enum conversion.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetAlarmRequest extends BaseCmdRequest{

    /**
     * Channel number; plain int with no enum mapping, unlike the detection fields below.
     */
    public int ch_no;
    /**
     * Raw code from AlarmLevel.getIntVal(); left unset it stays 0, and its getter passes 0 to
     * AlarmLevel.getAlarmLevel.
     */
    public int motion_detection;
    public int opensound_detection;
    public int openi2o_detection;
    public int smoke_detection;
    public int shadow_detection;
    public int other_detection;
    /**
     * Presence flag for pir_detection; setPir_detection does not set it, so both calls are needed.
     */
    public boolean has_pir_detection;
    public int pir_detection;
    public boolean has_baby_cry_detection;
    public int baby_cry_detection;
    public boolean has_person_detection;
    public int person_detection;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    /**
     * Maps the stored code back to an enum on every call; no AlarmLevel object is kept.
     */
    public AlarmLevel getMotion_detection() {
        return AlarmLevel.getAlarmLevel(motion_detection);
    }

    /**
     * Calls getIntVal() on the argument, so passing null throws NullPointerException before
     * anything is stored.
     */
    public void setMotion_detection(AlarmLevel motion_detection) {
        this.motion_detection = motion_detection.getIntVal();
    }

    public AlarmLevel getOpensound_detection() {
        return AlarmLevel.getAlarmLevel(opensound_detection);
    }

    public void setOpensound_detection(AlarmLevel opensound_detection) {
        this.opensound_detection = opensound_detection.getIntVal();
    }

    public AlarmLevel getOpeni2o_detection() {
        return AlarmLevel.getAlarmLevel(openi2o_detection);
    }

    public void setOpeni2o_detection(AlarmLevel openi2o_detection) {
        this.openi2o_detection = openi2o_detection.getIntVal();
    }

    public AlarmLevel getSmoke_detection() {
        return AlarmLevel.getAlarmLevel(smoke_detection);
    }

    public void setSmoke_detection(AlarmLevel smoke_detection) {
        this.smoke_detection = smoke_detection.getIntVal();
    }

    public AlarmLevel getShadow_detection() {
        return AlarmLevel.getAlarmLevel(shadow_detection);
    }

    public void setShadow_detection(AlarmLevel shadow_detection) {
        this.shadow_detection = shadow_detection.getIntVal();
    }

    public AlarmLevel getOther_detection() {
        return AlarmLevel.getAlarmLevel(other_detection);
    }

    public void setOther_detection(AlarmLevel other_detection) {
        this.other_detection = other_detection.getIntVal();
    }

    /**
     * The three has_ flags start false, so pir, baby cry and person levels are unmarked until a
     * caller sets their flags.
     */
    public boolean isHas_pir_detection() {
        return has_pir_detection;
    }

    public void setHas_pir_detection(boolean has_pir_detection) {
        this.has_pir_detection = has_pir_detection;
    }

    public AlarmLevel getPir_detection() {
        return AlarmLevel.getAlarmLevel(pir_detection);
    }

    public void setPir_detection(AlarmLevel pir_detection) {
        this.pir_detection = pir_detection.getIntVal();
    }

    public boolean isHas_baby_cry_detection() {
        return has_baby_cry_detection;
    }

    public void setHas_baby_cry_detection(boolean has_baby_cry_detection) {
        this.has_baby_cry_detection = has_baby_cry_detection;
    }

    public AlarmLevel getBaby_cry_detection() {
        return AlarmLevel.getAlarmLevel(baby_cry_detection);
    }

    public void setBaby_cry_detection(AlarmLevel baby_cry_detection) {
        this.baby_cry_detection = baby_cry_detection.getIntVal();
    }

    public boolean isHas_person_detection() {
        return has_person_detection;
    }

    public void setHas_person_detection(boolean has_person_detection) {
        this.has_person_detection = has_person_detection;
    }

    public AlarmLevel getPerson_detection() {
        return AlarmLevel.getAlarmLevel(person_detection);
    }

    public void setPerson_detection(AlarmLevel person_detection) {
        this.person_detection = person_detection.getIntVal();
    }

    /**
     * Prints the raw int codes, not the AlarmLevel names the getters return.
     */
    @Override
    public String toString() {
        return "SetAlarmRequest{" +
                "ch_no=" + ch_no +
                ", motion_detection=" + motion_detection +
                ", opensound_detection=" + opensound_detection +
                ", openi2o_detection=" + openi2o_detection +
                ", smoke_detection=" + smoke_detection +
                ", shadow_detection=" + shadow_detection +
                ", other_detection=" + other_detection +
                ", has_pir_detection=" + has_pir_detection +
                ", pir_detection=" + pir_detection +
                ", has_baby_cry_detection=" + has_baby_cry_detection +
                ", baby_cry_detection=" + baby_cry_detection +
                ", has_person_detection=" + has_person_detection +
                ", person_detection=" + person_detection +
                '}';
    }
}
