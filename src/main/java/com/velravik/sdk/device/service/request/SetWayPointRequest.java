/*
 * Bundles a channel number with an array of WayPointInfo entries and their count as a
 * BaseCmdRequest. checkNull reports true when the array is unset or when any entry is null or
 * reports a missing field itself.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.WayPointInfo;
import com.velravik.sdk.device.service.BaseCmdRequest;

import java.util.Arrays;

public class SetWayPointRequest extends BaseCmdRequest {

    public int ch_no;
    /**
     * This is set apart from points, and setPoints does not update it, so callers must keep it
     * equal to the array length.
     */
    public int points_count;
    public WayPointInfo[] points;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public int getPoints_count() {
        return points_count;
    }

    public void setPoints_count(int points_count) {
        this.points_count = points_count;
    }

    public WayPointInfo[] getPoints() {
        return points;
    }

    public void setPoints(WayPointInfo[] points) {
        this.points = points;
    }

    @Override
    public boolean checkNull() {
        WayPointInfo[] infoes = points;
        if (infoes == null) {
            return true;
        } else {
            for (WayPointInfo info : infoes) {
                // The null test runs before info.checkNull, so a null entry returns true instead
                // of throwing; an empty array passes.
                if (info == null || info.checkNull()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "SetWayPointRequest{" +
                "ch_no=" + ch_no +
                ", points_count=" + points_count +
                ", points=" + Arrays.toString(points) +
                '}';
    }
}
