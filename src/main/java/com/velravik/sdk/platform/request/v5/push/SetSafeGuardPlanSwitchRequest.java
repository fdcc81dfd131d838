/*
 * Builds a "SetSafeGuardPlanSwitch" request on V5BaseRequest that turns one numbered plan of a
 * device on or off.
 */
package com.velravik.sdk.platform.request.v5.push;

import com.velravik.sdk.platform.base.V5BaseRequest;

import com.google.gson.annotations.SerializedName;

public class SetSafeGuardPlanSwitchRequest extends V5BaseRequest{
    private Body body;
    public SetSafeGuardPlanSwitchRequest(int method, String deviceId,int planId, boolean planSwitch) {
        super("SetSafeGuardPlanSwitch", method);
        body = new Body();
        body.device_id = deviceId;
        body.plan_id = planId;
        body.planSwitch = planSwitch;
    }
    public class Body{
        public String device_id;
        public int plan_id;
        /**
         * Gson writes and reads this field under the key "switch", a Java keyword that cannot be
         * used as a field name.
         */
        @SerializedName("switch")
        public boolean planSwitch;
    }
}
