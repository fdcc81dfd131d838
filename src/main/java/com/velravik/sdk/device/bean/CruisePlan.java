/*
 * Holds one cruise schedule: a plan number, the week days it covers, start and end times as
 * strings, and an optional interval. The accessors only read and write the public fields. toString
 * prints every field and formats the week array through Arrays.toString.
 */
package com.velravik.sdk.device.bean;

import java.util.Arrays;

public class CruisePlan {

    public int plan_no;
    /**
     * week_count is kept apart from week.length and not checked against it; for example, a
     * week_count of 2 with a three-element array is stored as is.
     */
    public int week_count;
    public int[] week;
    /**
     * Start and end times are plain strings with no format or order check here.
     */
    public String start_time;
    public String end_time;
    /**
     * has_cruise_interval marks whether cruise_interval was supplied. Setting one leaves the other
     * unchanged.
     */
    public boolean has_cruise_interval;
    public int cruise_interval;

    public int getCruise_interval() {
        return cruise_interval;
    }

    public void setCruise_interval(int cruise_interval) {
        this.cruise_interval = cruise_interval;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getPlan_no() {
        return plan_no;
    }

    public void setPlan_no(int plan_no) {
        this.plan_no = plan_no;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    /**
     * Returns and stores the array reference itself, so changes made through either reference show
     * up in this plan.
     */
    public int[] getWeek() {
        return week;
    }

    public void setWeek(int[] week) {
        this.week = week;
    }

    public int getWeek_count() {
        return week_count;
    }

    public void setWeek_count(int week_count) {
        this.week_count = week_count;
    }

    public boolean isHas_cruise_interval() {
        return has_cruise_interval;
    }

    public void setHas_cruise_interval(boolean has_cruise_interval) {
        this.has_cruise_interval = has_cruise_interval;
    }

    @Override
    public String toString() {
        return "CruisePlan{" +
                "plan_no=" + plan_no +
                ", week_count=" + week_count +
                ", week=" + Arrays.toString(week) +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", has_cruise_interval=" + has_cruise_interval +
                ", cruise_interval=" + cruise_interval +
                '}';
    }
}
