/*
 * Extends BaseCmdResponse with an array of CruisePlan entries and a separate count, both public
 * fields with plain getters and setters.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.bean.CruisePlan;
import com.velravik.sdk.device.service.BaseCmdResponse;

import java.util.Arrays;

public class GetCruisePlanResponse extends BaseCmdResponse {

    /**
     * Stored apart from cr_plans; setCr_plans leaves it unchanged, so the count can differ from
     * cr_plans.length.
     */
    public int cr_plans_count;
    public CruisePlan[] cr_plans;

    public CruisePlan[] getCr_plans() {
        return cr_plans;
    }

    public int getCr_plans_count() {
        return cr_plans_count;
    }

    public void setCr_plans(CruisePlan[] cr_plans) {
        this.cr_plans = cr_plans;
    }

    public void setCr_plans_count(int cr_plans_count) {
        this.cr_plans_count = cr_plans_count;
    }

    @Override
    public String toString() {
        return "GetCruisePlanResponse{" +
                "cr_plans_count=" + cr_plans_count +
                ", cr_plans=" + Arrays.toString(cr_plans) +
                '}';
    }
}
