/*
 * Stores alarm levels for nine kinds of detection as plain ints, while its getters and setters
 * work in AlarmLevel values. Each getter passes the stored int through AlarmLevel.getAlarmLevel,
 * and each setter stores level.getIntVal(). The conversion therefore happens on every access, and
 * the int form is what toString prints. Six detections have no flag, while pir, baby cry and
 * person each carry a has_ flag. A static factory builds an instance with every level at 0 and all
 * three flags true.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetAlarmResponse extends BaseCmdResponse
{
    /**
     * The six fields from motion_detection to other_detection have no has_ flag, unlike the three
     * further down.
     */
    public int motion_detection;
    public int opensound_detection;
    public int openi2o_detection;
    public int smoke_detection;
    public int shadow_detection;
    public int other_detection;
    /**
     * Each has_ flag sits just above the level it governs. A plain new instance has all three
     * flags false.
     */
    public boolean has_pir_detection;
    public int pir_detection;
    public boolean has_baby_cry_detection;
    public int baby_cry_detection;
    public boolean has_person_detection;
    public int person_detection;

    /**
     * Sets every level to 0 and each has_ flag to true, so all three optional detections count as
     * present. The int assignments match Java's defaults, but the flags do not, because a plain
     * new instance would have them false.
     */
    public static GetAlarmResponse createDefalutGetAlarmResponse()
    {
        GetAlarmResponse getAlarmResponse = new GetAlarmResponse();
        getAlarmResponse.motion_detection = 0;
        getAlarmResponse.opensound_detection = 0;
        getAlarmResponse.openi2o_detection = 0;
        getAlarmResponse.smoke_detection = 0;
        getAlarmResponse.shadow_detection = 0;
        getAlarmResponse.other_detection = 0;

        getAlarmResponse.has_pir_detection = true;
        getAlarmResponse.pir_detection = 0;
        getAlarmResponse.has_baby_cry_detection = true;
        getAlarmResponse.baby_cry_detection = 0;
        getAlarmResponse.has_person_detection = true;
        getAlarmResponse.person_detection = 0;

        return getAlarmResponse;
    }

    /**
     * Converts on each call, so a value assigned straight to the public int field is also seen
     * through this getter.
     */
    public AlarmLevel getBaby_cry_detection()
    {
        return AlarmLevel.getAlarmLevel(baby_cry_detection);
    }

    public AlarmLevel getMotion_detection()
    {
        return AlarmLevel.getAlarmLevel(motion_detection);

    }

    public AlarmLevel getOpeni2o_detection()
    {
        return AlarmLevel.getAlarmLevel(openi2o_detection);

    }

    public AlarmLevel getOpensound_detection()
    {
        return AlarmLevel.getAlarmLevel(opensound_detection);

    }

    public AlarmLevel getOther_detection()
    {
        return AlarmLevel.getAlarmLevel(other_detection);

    }

    public AlarmLevel getPerson_detection()
    {
        return AlarmLevel.getAlarmLevel(person_detection);
    }

    public AlarmLevel getPir_detection()
    {
        return AlarmLevel.getAlarmLevel(pir_detection);
    }

    public AlarmLevel getShadow_detection()
    {
        return AlarmLevel.getAlarmLevel(shadow_detection);
    }

    public AlarmLevel getSmoke_detection()
    {
        return AlarmLevel.getAlarmLevel(smoke_detection);

    }

    /**
     * Only has_pir_detection has a setter. This flag and has_person_detection change only through
     * direct field assignment or the factory.
     */
    public boolean isHas_baby_cry_detection()
    {
        return has_baby_cry_detection;
    }

    public boolean isHas_person_detection()
    {
        return has_person_detection;
    }

    public boolean isHas_pir_detection()
    {
        return has_pir_detection;
    }

    /**
     * Stores the level's int form. A null argument throws a NullPointerException when getIntVal is
     * called on it, and the field is left unchanged; the same holds for every setter below.
     */
    public void setBaby_cry_detection(AlarmLevel baby_cry_detection)
    {
        this.baby_cry_detection = baby_cry_detection.getIntVal();
    }

    public void setHas_pir_detection(boolean has_pir_detection)
    {
        this.has_pir_detection = has_pir_detection;
    }

    public void setMotion_detection(AlarmLevel motion_detection)
    {
        this.motion_detection = motion_detection.getIntVal();
    }

    public void setOpeni2o_detection(AlarmLevel openi2o_detection)
    {
        this.openi2o_detection = openi2o_detection.getIntVal();
    }

    public void setOpensound_detection(AlarmLevel opensound_detection)
    {
        this.opensound_detection = opensound_detection.getIntVal();
    }

    public void setOther_detection(AlarmLevel other_detection)
    {
        this.other_detection = other_detection.getIntVal();
    }

    public void setPerson_detection(AlarmLevel person_detection)
    {
        this.person_detection = person_detection.getIntVal();
    }

    public void setPir_detection(AlarmLevel pir_detection)
    {
        this.pir_detection = pir_detection.getIntVal();
    }

    public void setShadow_detection(AlarmLevel shadow_detection)
    {
        this.shadow_detection = shadow_detection.getIntVal();
    }

    public void setSmoke_detection(AlarmLevel smoke_detection)
    {
        this.smoke_detection = smoke_detection.getIntVal();
    }

    /**
     * Prints the stored ints rather than AlarmLevel values, in declaration order, with each flag
     * next to its level.
     */
    @Override
    public String toString()
    {
        return "GetAlarmResponse{" + "motion_detection=" + motion_detection + ", opensound_detection="
                + opensound_detection + ", openi2o_detection=" + openi2o_detection + ", smoke_detection="
                + smoke_detection + ", shadow_detection=" + shadow_detection + ", other_detection=" + other_detection
                + ", has_pir_detection=" + has_pir_detection + ", pir_detection=" + pir_detection
                + ", has_baby_cry_detection=" + has_baby_cry_detection + ", baby_cry_detection=" + baby_cry_detection
                + ", has_person_detection=" + has_person_detection + ", person_detection=" + person_detection + '}';
    }
}
