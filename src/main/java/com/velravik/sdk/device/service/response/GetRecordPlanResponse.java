/*
 * Extends BaseCmdResponse with record plans stored as an array plus a count, while the accessors
 * work in Lists that are copied to and from the array.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.service.BaseCmdResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GetRecordPlanResponse extends BaseCmdResponse {
    public int rec_plans_count;
    public RecordPlan[] rec_plans;

    /**
     * Builds a fresh ArrayList on each call, empty when rec_plans is null. Changing that list does
     * not change rec_plans, though the RecordPlan objects are the same ones.
     */
    public List<RecordPlan> getRec_plans() {
        List<RecordPlan> recPlans = new ArrayList<>();
        if (rec_plans != null) {
            for (int i = 0; i < rec_plans.length; i++) {
                recPlans.add(rec_plans[i]);
            }
        }
        return recPlans;
    }

    public int getRec_plans_count() {
        return rec_plans_count;
    }

    /**
     * For example, a list of three plans sets rec_plans_count to 3 and creates a new three-slot
     * array. A null or empty list returns without touching either field, so earlier plans stay in
     * place.
     */
    public void setRec_plans(List<RecordPlan> recordPlans) {
        if (recordPlans != null && !recordPlans.isEmpty()) {
            rec_plans_count = recordPlans.size();
            rec_plans = new RecordPlan[rec_plans_count];
            for (int i = 0; i < rec_plans_count; i++) {
                rec_plans[i] = recordPlans.get(i);
            }
        }
    }

    @Override
    public String toString() {
        return "GetRecordPlanResponse{" +
                "rec_plans_count=" + rec_plans_count +
                ", rec_plans=" + Arrays.toString(rec_plans) +
                '}';
    }
}
