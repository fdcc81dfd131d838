/*
 * Flattens a RecordPlan into public fields for one channel and rebuilds one from them.
 * setRecordPlan copies each property in through private setters, turning the Weekday list into a
 * week array of day values plus week_count. getRecordPlan builds a fresh RecordPlan through
 * private getters and maps the array back to Weekday values. checkNull reports true when
 * start_time, end_time or week is unset.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.constant.Weekday;
import com.velravik.sdk.device.service.BaseCmdRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 设置录像计划请求对象
 */
public class SetRecordPlanRequest extends BaseCmdRequest {

    public int ch_no;
    public int record_no;
    public int week_count;
    public int[] week;
    public String start_time;
    public String end_time;
    public boolean status_open;

    public SetRecordPlanRequest() {

    }

    private int getRecord_no() {
        return record_no;
    }

    private void setRecord_no(int record_no) {
        this.record_no = record_no;
    }

    /**
     * Each stored day value is mapped through Weekday.getWeekday, and a value equal to one already
     * collected is added only once, in first-seen order. For example, week {1, 3, 1} gives two
     * entries. A null array gives an empty list, not null.
     */
    private List<Weekday> getWeek() {
        List<Weekday> weekdays = new ArrayList<>();
        if (week != null) {
            for (int i = 0; i < week.length; i++) {
                Weekday weekday = Weekday.getWeekday(week[i]);
                if (!weekdays.contains(weekday)) {
                    weekdays.add(weekday);
                }
            }
        }
        return weekdays;
    }

    /**
     * A null list leaves week and week_count as they were; otherwise both are replaced, with
     * week_count equal to the list size. An empty list gives week_count 0 and an empty array,
     * which checkNull accepts.
     */
    private void setWeek(List<Weekday> weekdays) {
        if (weekdays != null) {
            week_count = weekdays.size();
            week = new int[week_count];
            for (int i = 0; i < week_count; i++) {
                week[i] = weekdays.get(i).getDayValue();
            }
        }
    }

    private String getStart_time() {
        return start_time;
    }

    private void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    private String getEnd_time() {
        return end_time;
    }

    private void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    private boolean isStatus_open() {
        return status_open;
    }

    private void setStatus_open(boolean status_open) {
        this.status_open = status_open;
    }

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    /**
     * Each call builds a new RecordPlan, and its weekday list is a fresh list made by getWeek.
     */
    public RecordPlan getRecordPlan() {
        RecordPlan record = new RecordPlan();
        record.setRecord_no(this.getRecord_no());
        record.setWeek(this.getWeek());
        record.setStart_time(this.getStart_time());
        record.setEnd_time(this.getEnd_time());
        record.setStatus_open(this.isStatus_open());
        return record;
    }

    /**
     * record must not be null. The week is copied last, and because setWeek skips a null list, an
     * earlier week array survives when the plan has no weekday list.
     */
    public void setRecordPlan(RecordPlan record) {
        this.setRecord_no(record.getRecord_no());
        this.setStatus_open(record.isStatus_open());
        this.setStart_time(record.getStart_time());
        this.setEnd_time(record.getEnd_time());
        this.setWeek(record.getWeek());
    }

    @Override
    public boolean checkNull() {
        return start_time == null || end_time == null || week == null;
    }

    @Override
    public String toString() {
        return "SetRecordPlanRequest{" +
                "ch_no=" + ch_no +
                ", record_no=" + record_no +
                ", week_count=" + week_count +
                ", week=" + Arrays.toString(week) +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", status_open=" + status_open +
                '}';
    }
}
