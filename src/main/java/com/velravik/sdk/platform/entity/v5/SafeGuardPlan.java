/*
 * Models one arming schedule: a plan number, an on/off switch, a seven-slot weekday mask and start
 * and keep times held as strings. The accessors convert between booleans and the stored 0/1
 * integers for the status and for each weekday slot. The full constructor sets the day count from
 * the mask length before storing the mask, and the mask setter accepts exactly seven entries.
 */
package com.velravik.sdk.platform.entity.v5;

import java.util.Arrays;

/**
 * 布防
 */
public class SafeGuardPlan {
    // 计划编号
    private int plan_no;
    // 开关状态，0关闭，1打开
    private int status;
    // 定时器个数
    private int weekday_count;
    // (0,0,0,0,1,1,1)
    private int[] weekday;
    // 开始时间 (h/m)
    private String start_time;
    // 保持时间(h/m)
    private String keep_time;
    // 时区
    private String time_zone = "";

    public SafeGuardPlan() {
    }

    /**
     * Throws IllegalArgumentException when existOfDays does not have seven entries, because
     * setPlanExistOfDays checks the length after setDays has already run.
     */
    public SafeGuardPlan(int planNo, boolean openStatus, boolean[] existOfDays, String startTime, String keepTime) {
        this.setPlanNo(planNo);
        this.setOpenStatus(openStatus);
        this.setDays(existOfDays.length);
        this.setPlanExistOfDays(existOfDays);
        this.setStartTime(startTime);
        this.setKeepTime(keepTime);
    }

    // Getter && Setter

    public int getDays() {
        return weekday_count;
    }

    public boolean getOpenStatus() {
        // Any nonzero status counts as open, not only 1.
        return status != 0;
    }

    public String getStartTime() {
        return start_time;
    }

    public String getKeepTime() {
        return keep_time;
    }

    public int getPlanNo() {
        return plan_no;
    }

    /**
     * Builds booleans from the first weekday_count slots, so {0,0,0,0,1,1,1} with a count of 7
     * gives four false then three true.
     */
    public boolean[] getPlanExistOfDays() {
        boolean[] exists = new boolean[weekday_count];
        for (int i = 0; i < weekday_count; i++) {
            exists[i] = weekday[i] != 0;
        }

        return exists;
    }

    public void setDays(int days) {
        this.weekday_count = days;
    }

    public void setOpenStatus(boolean status) {
        this.status = status ? 1 : 0;
    }

    public void setStartTime(String startTime) {
        this.start_time = startTime;
    }

    public void setKeepTime(String keepTime) {
        this.keep_time = keepTime;
    }

    public void setPlanNo(int planNo) {
        this.plan_no = planNo;
    }

    /**
     * 设置定时器表达式
     *
     * @param exists 用于判断一周中的哪几天执行
     */
    public void setPlanExistOfDays(boolean[] exists) {
        if (exists.length != 7) {
            throw new IllegalArgumentException("exists.length:" + exists.length);
        }

        // Stores a fresh int array instead of keeping the caller's boolean array, so later edits
        // to exists do not change this plan.
        int[] weekNumbers = new int[7];
        for (int i = 0; i < 7; i++)
            weekNumbers[i] = exists[i] ? 1 : 0;

        this.weekday = weekNumbers;
    }

    @Override
    public String toString() {
        return "SafeGuardPlan{" +
                "plan_no=" + plan_no +
                ", status=" + status +
                ", weekday_count=" + weekday_count +
                ", weekday=" + Arrays.toString(weekday) +
                ", start_time='" + start_time + '\'' +
                ", keep_time='" + keep_time + '\'' +
                '}';
    }
}
