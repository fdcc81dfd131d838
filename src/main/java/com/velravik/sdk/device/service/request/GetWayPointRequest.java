/*
 * Request pairing a channel number with a query_id for a waypoint query; both public ints default
 * to zero and are reachable by field or accessor.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class GetWayPointRequest extends BaseCmdRequest {
    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public int getQuery_id() {
        return query_id;
    }

    public void setQuery_id(int query_id) {
        this.query_id = query_id;
    }

    public int ch_no;
    public int query_id;

    @Override
    public String toString() {
        // Prints both numbers so logs show which channel and query were sent.
        return "GetWayPointRequest{" +
                "ch_no=" + ch_no +
                ", query_id=" + query_id +
                '}';
    }
}
