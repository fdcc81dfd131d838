/*
 * Extends BaseCmdResponse with an array of Psp_PspInfo entries and two ints, total and psp_count,
 * all public fields with plain getters and setters.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;

import java.util.Arrays;

public class GetPSPResponse extends BaseCmdResponse {

    /**
     * total and psp_count are separate values; nothing here computes either from psp.length or
     * keeps them equal to it.
     */
    public int total;

    public int psp_count;

    public Psp_PspInfo[] psp;

    public Psp_PspInfo[] getPsp() {
        return psp;
    }

    public int getPsp_count() {
        return psp_count;
    }

    public int getTotal() {
        return total;
    }

    public void setPsp(Psp_PspInfo[] psp) {
        this.psp = psp;
    }

    public void setPsp_count(int psp_count) {
        this.psp_count = psp_count;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "GetPSPResponse{" +
                "total=" + total +
                ", psp_count=" + psp_count +
                ", psp=" + Arrays.toString(psp) +
                '}';
    }
}
