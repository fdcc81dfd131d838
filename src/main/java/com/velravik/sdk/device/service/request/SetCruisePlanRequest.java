/*
 * Builds a cruise plan request from a channel number and a CruisePlan. setCruisePlan copies each
 * plan field into this object's public fields one by one. The class has no getters, so readers use
 * the public fields directly.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.CruisePlan;
import com.velravik.sdk.device.service.BaseCmdRequest;

import java.util.Arrays;

public class SetCruisePlanRequest extends BaseCmdRequest {

    public int ch_no;
    public int plan_no;
    public int week_count; //week数组的长度
    public int[] week;
    public String start_time;
    public String end_time;
    public boolean has_cruise_interval;
    public int cruise_interval;


    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    /**
     * Reads every getter of cruisePlan, so a null plan throws NullPointerException; ch_no is left
     * alone, so the two setters can be called in either order.
     */
    public void setCruisePlan(CruisePlan cruisePlan) {
        plan_no = cruisePlan.getPlan_no();
        week_count = cruisePlan.getWeek_count();
        // Takes whatever array getWeek returns; week_count is copied separately and not recomputed
        // from week.length.
        week = cruisePlan.getWeek();
        start_time = cruisePlan.getStart_time();
        end_time = cruisePlan.getEnd_time();
        // Copies the flag and the interval as a pair, so the plan's own pairing carries over
        // unchanged.
        has_cruise_interval = cruisePlan.isHas_cruise_interval();
        cruise_interval = cruisePlan.getCruise_interval();
    }

    /**
     * Times are printed in quotes and the week array through Arrays.toString, which gives "null"
     * when week is unset.
     */
    @Override
    public String toString() {
        return "SetCruisePlanRequest{" +
                "ch_no=" + ch_no +
                ", plan_no=" + plan_no +
                ", week_count=" + week_count +
                ", week=" + Arrays.toString(week) +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", has_cruise_interval=" + has_cruise_interval +
                ", cruise_interval=" + cruise_interval +
                '}';
    }
}
