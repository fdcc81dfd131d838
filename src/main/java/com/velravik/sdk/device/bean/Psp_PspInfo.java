/*
 * Holds an id, a name and two boolean markers, psp_default and is_set, for one psp entry, with
 * getters, setters and a check for a missing name.
 */
package com.velravik.sdk.device.bean;

import app.device.cmd.util.NullCheckable;

/**
 * 用来描述预置点的bean
 */
public class Psp_PspInfo implements NullCheckable{
    public int psp_id;
    public String psp_name;
    public boolean psp_default;
    public boolean is_set;

    public int getPsp_id() {
        return psp_id;
    }

    public String getPsp_name() {
        return psp_name;
    }

    public boolean isPsp_default() {
        return psp_default;
    }

    public boolean is_set() {
        return is_set;
    }

    public void setIs_set(boolean is_set) {
        this.is_set = is_set;
    }

    public void setPsp_default(boolean psp_default) {
        this.psp_default = psp_default;
    }

    public void setPsp_id(int psp_id) {
        this.psp_id = psp_id;
    }

    public void setPsp_name(String psp_name) {
        this.psp_name = psp_name;
    }

    @Override
    public String toString() {
        // The label reads PspInfo rather than the class name, so a log search for Psp_PspInfo will
        // not match these lines.
        return "PspInfo{" +
                "psp_id=" + psp_id +
                ", psp_name='" + psp_name + '\'' +
                ", psp_default=" + psp_default +
                ", is_set=" + is_set +
                '}';
    }

    @Override
    public boolean checkNull() {
        // Only the name is checked; the id and both flags are primitives and can never be null.
        return null == psp_name;
    }
}
