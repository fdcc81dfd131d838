/*
 * Holds one scheduled plan: a number, start and end time strings, an on/off flag and the days it
 * applies to. Days are stored as an int array with week_count beside it, while getWeek and setWeek
 * convert to and from Weekday lists. equals and hashCode use the same six fields, and copy builds
 * a new plan through the getters and setters.
 */
package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.constant.Weekday;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 用来描述定时录像计划的bean
 */
public class RecordPlan implements Serializable {
    public int record_no;
    public int week_count;
    public int[] week;
    public String start_time;
    public String end_time;
    public boolean status_open;

    /**
     * week goes through getWeek and setWeek, so the copy gets its own new array and a week_count
     * equal to its length; the time strings are shared references, and Java strings are immutable.
     */
    public RecordPlan copy() {
        RecordPlan recordPlan = new RecordPlan();
        recordPlan.setRecord_no(getRecord_no());
        recordPlan.setWeek(getWeek());
        recordPlan.setStatus_open(isStatus_open());
        recordPlan.setStart_time(getStart_time());
        recordPlan.setEnd_time(getEnd_time());
        return recordPlan;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RecordPlan that = (RecordPlan) o;
        if (record_no != that.record_no) return false;
        if (week_count != that.week_count) return false;
        if (status_open != that.status_open) return false;
        // Arrays.equals compares days element by element, so order matters: a plan with days [1,
        // 2] differs from one with [2, 1].
        if (!Arrays.equals(week, that.week)) return false;
        if (start_time != null ? !start_time.equals(that.start_time) : that.start_time != null)
            return false;
        return end_time != null ? end_time.equals(that.end_time) : that.end_time == null;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getRecord_no() {
        return record_no;
    }

    public String getStart_time() {
        return start_time;
    }

    /**
     * Builds a new list on each call with Weekday.getWeekday on each stored code; a null array
     * gives an empty list, never null.
     */
    public List<Weekday> getWeek() {
        List<Weekday> weekdays = new ArrayList<>();
        if (null != week) {
            for (int i = 0; i < week.length; i++) {
                weekdays.add(Weekday.getWeekday(week[i]));
            }
        }
        return weekdays;
    }

    public int getWeek_count() {
        return week_count;
    }

    @Override
    public int hashCode() {
        // Example: record_no 1, week_count 0, week null, both times null and status_open false
        // give 1, 31, 961, 29791, 923521 and finally 28629151.
        int result = record_no;
        result = 31 * result + week_count;
        result = 31 * result + Arrays.hashCode(week);
        result = 31 * result + (start_time != null ? start_time.hashCode() : 0);
        result = 31 * result + (end_time != null ? end_time.hashCode() : 0);
        result = 31 * result + (status_open ? 1 : 0);
        return result;
    }

    public boolean isStatus_open() {
        return status_open;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setRecord_no(int record_no) {
        this.record_no = record_no;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStatus_open(boolean status_open) {
        this.status_open = status_open;
    }

    /**
     * A null list leaves week and week_count unchanged; otherwise both are replaced, e.g. a
     * two-day list gives week_count 2 and a new two-element array.
     */
    public void setWeek(List<Weekday> weekDays) {
        if (null != weekDays) {
            week_count = weekDays.size();
            week = new int[week_count];
            for (int i = 0; i < week_count; i++) {
                week[i] = weekDays.get(i).getDayValue();
            }
        }
    }

    @Override
    public String toString() {
        return "RecordPlan{" +
                "record_no=" + record_no +
                ", week_count=" + week_count +
                ", week=" + Arrays.toString(week) +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", status_open=" + status_open +
                '}';
    }
}
