/*
 * Request for one page of a sensor list, filtered by type; it carries no channel number, only the
 * type, the page index and the page size.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class ListSensorRequest extends BaseCmdRequest {
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCur_page() {
        return cur_page;
    }

    public void setCur_page(int cur_page) {
        this.cur_page = cur_page;
    }

    public int getNum_per_page() {
        return num_per_page;
    }

    public void setNum_per_page(int num_per_page) {
        this.num_per_page = num_per_page;
    }

    /**
     * All three are public ints that default to zero, and this class applies no bounds to any of
     * them.
     */
    public int type;
    public int cur_page;
    public int num_per_page;

    @Override
    public String toString() {
        return "ListSensorRequest{" +
                "type=" + type +
                ", cur_page=" + cur_page +
                ", num_per_page=" + num_per_page +
                '}';
    }
}
