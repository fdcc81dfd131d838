/*
 * Extends BaseCmdResponse with an array of SingleTimePlan entries, held in a public field with a
 * plain getter and setter and no separate count.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.bean.SingleTimePlan;
import com.velravik.sdk.device.service.BaseCmdResponse;

import java.util.Arrays;

public class GetMotimePlanResponse  extends BaseCmdResponse {
    public SingleTimePlan[] plans;

    public SingleTimePlan[] getPlans() {
        return plans;
    }

    public void setPlans(SingleTimePlan[] plans) {
        this.plans = plans;
    }

    @Override
    public String toString() {
        // Prints plans=null when the array is unset.
        return "GetMotimePlanResponse{" +
                "plans=" + Arrays.toString(plans) +
                '}';
    }
}
