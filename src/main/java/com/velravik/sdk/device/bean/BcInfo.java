/*
 * Pairs a broadcast command id with an optional filter. checkNull judges completeness by the
 * filter alone.
 */
package com.velravik.sdk.device.bean;

import app.device.cmd.util.NullCheckable;

/**
 * Bc(broadcast) information containing bc command and bc filter information
 */

public class BcInfo implements NullCheckable {
    // 广播命令
    public int bcId;
    // true：有filter
    public boolean hasBcFilter;
    // 广播过滤器
    public BcFilter filter;

    @Override
    public String toString() {
        return "BcInfo{" +
                "bcId=" + bcId +
                ", hasBcFilter=" + hasBcFilter +
                ", filter=" + filter +
                '}';
    }

    public int getBcId() {
        return bcId;
    }

    public void setBcId(int bcId) {
        this.bcId = bcId;
    }

    /**
     * hasBcFilter is stored independently of filter, and nothing here keeps the two consistent.
     */
    public boolean isHasBcFilter() {
        return hasBcFilter;
    }

    public void setHasBcFilter(boolean hasBcFilter) {
        this.hasBcFilter = hasBcFilter;
    }

    public BcFilter getFilter() {
        return filter;
    }

    public void setFilter(BcFilter filter) {
        this.filter = filter;
    }

    /**
     * Returns true when filter is null or filter.checkNull() is true. bcId and hasBcFilter are not
     * consulted, so an instance without a filter always counts as null.
     */
    @Override
    public boolean checkNull() {
        return filter == null || filter.checkNull();
    }
}
