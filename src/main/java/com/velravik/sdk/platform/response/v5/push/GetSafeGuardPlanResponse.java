package com.velravik.sdk.platform.response.v5.push;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetSafeGuardPlan 的响应
 */
public class GetSafeGuardPlanResponse extends BaseResponse {

    public Body body;

    public class Body {
        public boolean all_switch;
        public int plan_count;
        public List<SafeGuardPlan> plan_list;
    }

    public class SafeGuardPlan {
        public String end_time;
        public boolean item_switch;
        public int plan_id;
        public String start_time;
        public int[] weekday;
        public int weekday_count;
    }
}
