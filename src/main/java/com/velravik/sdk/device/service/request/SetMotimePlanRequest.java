/*
 * Bundles a channel number with an array of SingleTimePlan entries and their count as a
 * BaseCmdRequest. checkNull reports a missing field when the array is unset or when any entry's
 * own checkNull returns true.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.SingleTimePlan;
import com.velravik.sdk.device.service.BaseCmdRequest;

import java.util.Arrays;

public class SetMotimePlanRequest extends BaseCmdRequest {

    public int channelNo;
    /**
     * This is stored apart from plans, and no setter here updates it when the array changes, so
     * callers must keep the count and the array length in step.
     */
    public int plans_count;
    public SingleTimePlan[] plans;

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public int getPlans_count() {
        return plans_count;
    }

    public void setPlans_count(int plans_count) {
        this.plans_count = plans_count;
    }

    public SingleTimePlan[] getPlans() {
        return plans;
    }

    public void setPlans(SingleTimePlan[] plans) {
        this.plans = plans;
    }

    @Override
    public boolean checkNull() {
        SingleTimePlan[] plans = this.plans;
        if (plans == null) {
            return true;
        } else {
            // Returns true at the first entry whose own checkNull is true; an empty array skips
            // the loop and gives false.
            for (SingleTimePlan plan : plans) {
                if (plan.checkNull()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "SetMotimePlanRequest{" +
                "channelNo=" + channelNo +
                ", plans_count=" + plans_count +
                ", plans=" + Arrays.toString(plans) +
                '}';
    }
}
