/*
 * Holds on-screen display settings for four text items: the channel name, the date and time, and
 * two custom strings. Each item has an int show field and x and y position fields; the date and
 * time item adds format, hour format, week and attribute codes. Every optional value sits beside a
 * has_ flag, and all fields are public with plain getters and setters, so a flag and its value
 * change together only if the caller sets both. toString dumps every field for logging.
 */
package com.velravik.sdk.device.bean;

import app.device.cmd.util.NullCheckable;

public class OsdInfo implements NullCheckable {
    /**
     * The four show fields have no has_ flag of their own and read 0 on a new object.
     */
    public int chan_name_show;
    /**
     * Positions accept any int, negative or large, since the setters store them without range
     * checks; each axis has its own flag, so x can be marked set while y is not.
     */
    public boolean has_show_name_x;
    public int show_name_x;
    public boolean has_show_name_y;
    public int show_name_y;
    public int datetime_show;
    /**
     * The date and time position follows the same pattern as the name position, one flag per axis.
     */
    public boolean has_show_datetime_x;
    public int show_datetime_x;
    public boolean has_show_datetime_y;
    public int show_datetime_y;
    /**
     * show_format, hour_format and show_week are int codes with no named constants here, each
     * stored next to its own flag.
     */
    public boolean has_show_format;
    public int show_format;
    public boolean has_hour_format;
    public int hour_format;
    public boolean has_show_week;
    public int show_week;
    /**
     * datetime_attr belongs to the date and time item only; the two custom items have no attribute
     * field.
     */
    public boolean has_datetime_attr;
    public int datetime_attr;
    public int custom1_show;
    /**
     * The custom text is the only String in the item; its flag and the reference are independent,
     * so a true flag with a null string is possible and must be checked for.
     */
    public boolean has_show_custom1_str;
    public String show_custom1_str;
    public boolean has_show_custom1_x;
    public int show_custom1_x;
    public boolean has_show_custom1_y;
    public int show_custom1_y;
    /**
     * The second custom item mirrors the first field for field: show code, text with flag, and x
     * and y with flags.
     */
    public int custom2_show;
    public boolean has_show_custom2_str;
    public String show_custom2_str;
    public boolean has_show_custom2_x;
    public int show_custom2_x;
    public boolean has_show_custom2_y;
    public int show_custom2_y;

    /**
     * Value getters return the stored field without looking at the matching has_ flag, so an
     * unflagged value reads as its default 0 or null.
     */
    public int getChan_name_show() {
        return chan_name_show;
    }

    public int getCustom1_show() {
        return custom1_show;
    }

    public int getCustom2_show() {
        return custom2_show;
    }

    public int getDatetime_attr() {
        return datetime_attr;
    }

    public int getDatetime_show() {
        return datetime_show;
    }

    public int getHour_format() {
        return hour_format;
    }

    public String getShow_custom1_str() {
        return show_custom1_str;
    }

    public int getShow_custom1_x() {
        return show_custom1_x;
    }

    public int getShow_custom1_y() {
        return show_custom1_y;
    }

    public String getShow_custom2_str() {
        return show_custom2_str;
    }

    public int getShow_custom2_x() {
        return show_custom2_x;
    }

    public int getShow_custom2_y() {
        return show_custom2_y;
    }

    public int getShow_datetime_x() {
        return show_datetime_x;
    }

    public int getShow_datetime_y() {
        return show_datetime_y;
    }

    public int getShow_format() {
        return show_format;
    }

    public int getShow_name_x() {
        return show_name_x;
    }

    public int getShow_name_y() {
        return show_name_y;
    }

    public int getShow_week() {
        return show_week;
    }

    /**
     * The isHas_ getters return each flag alone; test the flag before trusting the value from the
     * getter of the same name.
     */
    public boolean isHas_datetime_attr() {
        return has_datetime_attr;
    }

    public boolean isHas_hour_format() {
        return has_hour_format;
    }

    public boolean isHas_show_custom1_str() {
        return has_show_custom1_str;
    }

    public boolean isHas_show_custom1_x() {
        return has_show_custom1_x;
    }

    public boolean isHas_show_custom1_y() {
        return has_show_custom1_y;
    }

    public boolean isHas_show_custom2_str() {
        return has_show_custom2_str;
    }

    public boolean isHas_show_custom2_x() {
        return has_show_custom2_x;
    }

    public boolean isHas_show_custom2_y() {
        return has_show_custom2_y;
    }

    public boolean isHas_show_datetime_x() {
        return has_show_datetime_x;
    }

    public boolean isHas_show_datetime_y() {
        return has_show_datetime_y;
    }

    public boolean isHas_show_format() {
        return has_show_format;
    }

    public boolean isHas_show_name_x() {
        return has_show_name_x;
    }

    public boolean isHas_show_name_y() {
        return has_show_name_y;
    }

    public boolean isHas_show_week() {
        return has_show_week;
    }

    /**
     * Setters store each value as passed and never touch the paired flag, e.g. setShow_name_x(100)
     * leaves has_show_name_x false until setHas_show_name_x(true) is also called.
     */
    public void setChan_name_show(int chan_name_show) {
        this.chan_name_show = chan_name_show;
    }

    public void setCustom1_show(int custom1_show) {
        this.custom1_show = custom1_show;
    }

    public void setCustom2_show(int custom2_show) {
        this.custom2_show = custom2_show;
    }

    public void setDatetime_attr(int datetime_attr) {
        this.datetime_attr = datetime_attr;
    }

    public void setDatetime_show(int datetime_show) {
        this.datetime_show = datetime_show;
    }

    public void setHas_datetime_attr(boolean has_datetime_attr) {
        this.has_datetime_attr = has_datetime_attr;
    }

    public void setHas_hour_format(boolean has_hour_format) {
        this.has_hour_format = has_hour_format;
    }

    public void setHas_show_custom1_str(boolean has_show_custom1_str) {
        this.has_show_custom1_str = has_show_custom1_str;
    }

    public void setHas_show_custom1_x(boolean has_show_custom1_x) {
        this.has_show_custom1_x = has_show_custom1_x;
    }

    public void setHas_show_custom1_y(boolean has_show_custom1_y) {
        this.has_show_custom1_y = has_show_custom1_y;
    }

    public void setHas_show_custom2_str(boolean has_show_custom2_str) {
        this.has_show_custom2_str = has_show_custom2_str;
    }

    public void setHas_show_custom2_x(boolean has_show_custom2_x) {
        this.has_show_custom2_x = has_show_custom2_x;
    }

    public void setHas_show_custom2_y(boolean has_show_custom2_y) {
        this.has_show_custom2_y = has_show_custom2_y;
    }

    public void setHas_show_datetime_x(boolean has_show_datetime_x) {
        this.has_show_datetime_x = has_show_datetime_x;
    }

    public void setHas_show_datetime_y(boolean has_show_datetime_y) {
        this.has_show_datetime_y = has_show_datetime_y;
    }

    public void setHas_show_format(boolean has_show_format) {
        this.has_show_format = has_show_format;
    }

    public void setHas_show_name_x(boolean has_show_name_x) {
        this.has_show_name_x = has_show_name_x;
    }

    public void setHas_show_name_y(boolean has_show_name_y) {
        this.has_show_name_y = has_show_name_y;
    }

    public void setHas_show_week(boolean has_show_week) {
        this.has_show_week = has_show_week;
    }

    public void setHour_format(int hour_format) {
        this.hour_format = hour_format;
    }

    /**
     * Null is stored as given; no trimming or length limit is applied to the custom text.
     */
    public void setShow_custom1_str(String show_custom1_str) {
        this.show_custom1_str = show_custom1_str;
    }

    public void setShow_custom1_x(int show_custom1_x) {
        this.show_custom1_x = show_custom1_x;
    }

    public void setShow_custom1_y(int show_custom1_y) {
        this.show_custom1_y = show_custom1_y;
    }

    public void setShow_custom2_str(String show_custom2_str) {
        this.show_custom2_str = show_custom2_str;
    }

    public void setShow_custom2_x(int show_custom2_x) {
        this.show_custom2_x = show_custom2_x;
    }

    public void setShow_custom2_y(int show_custom2_y) {
        this.show_custom2_y = show_custom2_y;
    }

    public void setShow_datetime_x(int show_datetime_x) {
        this.show_datetime_x = show_datetime_x;
    }

    public void setShow_datetime_y(int show_datetime_y) {
        this.show_datetime_y = show_datetime_y;
    }

    public void setShow_format(int show_format) {
        this.show_format = show_format;
    }

    public void setShow_name_x(int show_name_x) {
        this.show_name_x = show_name_x;
    }

    public void setShow_name_y(int show_name_y) {
        this.show_name_y = show_name_y;
    }

    public void setShow_week(int show_week) {
        this.show_week = show_week;
    }

    @Override
    public String toString() {
        // Fields print in declaration order; a null custom string prints as
        // show_custom1_str='null', the same text as a string holding the four letters null.
        return "OsdInfo{" +
                "chan_name_show=" + chan_name_show +
                ", has_show_name_x=" + has_show_name_x +
                ", show_name_x=" + show_name_x +
                ", has_show_name_y=" + has_show_name_y +
                ", show_name_y=" + show_name_y +
                ", datetime_show=" + datetime_show +
                ", has_show_datetime_x=" + has_show_datetime_x +
                ", show_datetime_x=" + show_datetime_x +
                ", has_show_datetime_y=" + has_show_datetime_y +
                ", show_datetime_y=" + show_datetime_y +
                ", has_show_format=" + has_show_format +
                ", show_format=" + show_format +
                ", has_hour_format=" + has_hour_format +
                ", hour_format=" + hour_format +
                ", has_show_week=" + has_show_week +
                ", show_week=" + show_week +
                ", has_datetime_attr=" + has_datetime_attr +
                ", datetime_attr=" + datetime_attr +
                ", custom1_show=" + custom1_show +
                ", has_show_custom1_str=" + has_show_custom1_str +
                ", show_custom1_str='" + show_custom1_str + '\'' +
                ", has_show_custom1_x=" + has_show_custom1_x +
                ", show_custom1_x=" + show_custom1_x +
                ", has_show_custom1_y=" + has_show_custom1_y +
                ", show_custom1_y=" + show_custom1_y +
                ", custom2_show=" + custom2_show +
                ", has_show_custom2_str=" + has_show_custom2_str +
                ", show_custom2_str='" + show_custom2_str + '\'' +
                ", has_show_custom2_x=" + has_show_custom2_x +
                ", show_custom2_x=" + show_custom2_x +
                ", has_show_custom2_y=" + has_show_custom2_y +
                ", show_custom2_y=" + show_custom2_y +
                '}';
    }

    @Override
    public boolean checkNull() {
        return false;
    }
}
