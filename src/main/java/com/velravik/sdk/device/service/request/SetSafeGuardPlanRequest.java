/*
 * Holds a channel number, an on/off switch, one SafeGuardItem and an array of SafeGuardPlan
 * entries as a BaseCmdRequest, reusing the nested types of GetSafeGuardPlanResponse. The switch is
 * kept as the int 1 or 0 and exposed as a boolean. No checkNull override is present.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;
import com.velravik.sdk.device.service.response.GetSafeGuardPlanResponse;

import java.util.Arrays;

public class SetSafeGuardPlanRequest extends BaseCmdRequest {
    /**
     * 通道号
     */
    private int ch_no;

    /**
     * 开关
     */
    private int status;

    /**
     * 侦测项
     */
    private GetSafeGuardPlanResponse.SafeGuardItem item;

    /**
     * 策略数组
     */
    private GetSafeGuardPlanResponse.SafeGuardPlan[] plans;


    /**
     * There is no no-argument constructor, so every instance starts from these four values; item
     * and plans are stored as passed, including null.
     */
    public SetSafeGuardPlanRequest(boolean status, int ch_no,
                                   GetSafeGuardPlanResponse.SafeGuardItem item,
                                   GetSafeGuardPlanResponse.SafeGuardPlan[] plans) {
        this.status = status ? 1 : 0;
        this.ch_no = ch_no;
        this.item = item;
        this.plans = plans;
    }


    public void setChanNO(int no) {
        ch_no = no;
    }

    public int getChanNo() {
        return ch_no;
    }


    public GetSafeGuardPlanResponse.SafeGuardItem getItem() {
        return item;
    }

    public void setItem(GetSafeGuardPlanResponse.SafeGuardItem item) {
        this.item = item;
    }

    public GetSafeGuardPlanResponse.SafeGuardPlan[] getPlans() {
        return plans;
    }

    public void setPlans(GetSafeGuardPlanResponse.SafeGuardPlan[] plans) {
        this.plans = plans;
    }


    /**
     * Any nonzero status reads as true; because both writers store only 1 or 0, this equals the
     * last boolean given.
     */
    public boolean getOpenStatus() {
        return status == 0 ? false : true;
    }

    public void setOpenStatus(boolean openStatus) {
        this.status = openStatus ? 1 : 0;
    }

    @Override
    public String toString() {
        return "SetSafeGuardPlanRequest{" +
                "ch_no=" + ch_no +
                ", status=" + status +
                ", item=" + item +
                ", plans=" + Arrays.toString(plans) +
                '}';
    }


}
