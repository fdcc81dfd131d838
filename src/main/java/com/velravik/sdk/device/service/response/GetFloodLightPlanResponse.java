/*
 * Extends BaseCmdResponse with an array of FloodLightPlan entries, held in a public field with a
 * plain getter and setter and no separate count.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.bean.FloodLightPlan;
import com.velravik.sdk.device.service.BaseCmdResponse;

import java.util.Arrays;

public class GetFloodLightPlanResponse extends BaseCmdResponse {

    public FloodLightPlan[] plans;

    public FloodLightPlan[] getPlans() {
        return plans;
    }

    public void setPlans(FloodLightPlan[] plans) {
        this.plans = plans;
    }

    @Override
    public String toString() {
        // Arrays.toString prints plans=null when the array is unset.
        return "GetFloodLightPlanResponse{" +
                "plans=" + Arrays.toString(plans) +
                '}';
    }
}
