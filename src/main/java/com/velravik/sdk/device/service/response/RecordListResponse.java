/*
 * Holds a list of recording entries as an array plus a count, each set by its own setter.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.bean.RecordInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;

import java.util.Arrays;

public class RecordListResponse extends BaseCmdResponse {

    public RecordInfo[] rec_lists;
    /**
     * Independent of rec_lists.length; toString prints both so a mismatch is visible.
     */
    public int rec_lists_count;

    public RecordInfo[] getRec_lists() {
        return rec_lists;
    }

    public int getRec_lists_count() {
        return rec_lists_count;
    }

    public void setRec_lists(RecordInfo[] rec_lists) {
        this.rec_lists = rec_lists;
    }

    public void setRec_lists_count(int rec_lists_count) {
        this.rec_lists_count = rec_lists_count;
    }

    @Override
    public String toString() {
        return "RecordListResponse{" +
                "rec_lists_count=" + rec_lists_count +
                ", rec_lists=" + Arrays.toString(rec_lists) +
                '}';
    }
}
