/*
 * Sends one FloodLightPlan for a channel, storing the plan object by reference. The class does not
 * override checkNull, so a null plan is not flagged here.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.FloodLightPlan;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetFloodLightPlanRequest extends BaseCmdRequest {

    public int ch_no;
    /**
     * Reference field that starts null until setPlan is called.
     */
    public FloodLightPlan plan;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public FloodLightPlan getPlan() {
        return plan;
    }

    /**
     * Keeps the caller's object, so later changes to that plan show up in this request.
     */
    public void setPlan(FloodLightPlan plan) {
        this.plan = plan;
    }

    /**
     * Uses the plan's own toString, or "null" when unset.
     */
    @Override
    public String toString() {
        return "SetFloodLightPlanRequest{" +
                "ch_no=" + ch_no +
                ", plan=" + plan +
                '}';
    }
}
