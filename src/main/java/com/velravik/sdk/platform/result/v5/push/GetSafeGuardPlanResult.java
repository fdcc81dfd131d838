/*
 * Builds an array of SafeGuardPlan entities from a safeguard-plan response, along with the main
 * switch. For each plan it copies the id, day count, switch and start time. It turns the weekday
 * flags into a seven-slot boolean array via convertToBoolArry, and it stores a duration that
 * getKeepTime computes from the start and end times. The setters let callers replace the switch
 * and the array after construction.
 */
package com.velravik.sdk.platform.result.v5.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v5.SafeGuardPlan;
import com.velravik.sdk.platform.response.v5.push.GetSafeGuardPlanResponse;

public class GetSafeGuardPlanResult extends PlatformApiResult<GetSafeGuardPlanResponse> {

    // 总开关状态
    private boolean mMainSwitchStatus = false;

    /**
     * Sized from plan_count, not from the plan list. It stays null until createBy sees a body.
     */
    private SafeGuardPlan[] mSafeGuardPlanArray;

    /**
     * Returns the span from start to end in the same format as the inputs. Both inputs must be
     * "HH:mm", or both "HH:mm:ss", or an IllegalArgumentException is thrown, and non-numeric parts
     * throw NumberFormatException. When end is not after start, the span wraps past midnight. For
     * example, "22:00" to "06:00" gives 1320 and 360; 360 + 1440 = 1800, minus 1320 is 480, so
     * "08:00". Equal times give "24:00".
     */
    private static String getKeepTime(String startTime, String endTime) {
        String[] startStrings = startTime.split(":");
        String[] endStrings = endTime.split(":");
        int startSecond, endSecond;
        int offset;
        if (startStrings.length == 2 && endStrings.length == 2) {
            // "00:00", "18:00"
            startSecond = Integer.parseInt(startStrings[0]) * 60 + Integer.parseInt(startStrings[1]);
            // In this branch startSecond and endSecond hold minutes since midnight.
            endSecond = Integer.parseInt(endStrings[0]) * 60 + Integer.parseInt(endStrings[1]);
            if (startSecond < endSecond) {
                offset = endSecond - startSecond;
                int hour = offset / 60;
                int minute = offset % 60;
                return String.format("%02d:%02d", hour, minute);
            } else {
                endSecond += 24 * 60;
                offset = endSecond - startSecond;
                int hour = offset / 60;
                int minute = offset % 60;
                return String.format("%02d:%02d", hour, minute);
            }
        } else {
            // Reached when either string does not split into exactly two parts; a mix of two and
            // three parts also lands here and throws.
            if (startStrings.length != 3 || endStrings.length != 3) {
                throw new IllegalArgumentException("startTime:" + startTime + ", endTime:" + endTime);
            }
            startSecond = Integer.parseInt(startStrings[0]) * 3600 + Integer.parseInt(startStrings[1]) * 60 + Integer.parseInt(startStrings[2]);
            endSecond = Integer.parseInt(endStrings[0]) * 3600 + Integer.parseInt(endStrings[1]) * 60 + Integer.parseInt(endStrings[2]);
            int hour;
            int minute;
            int second;
            if (startSecond < endSecond) {
                offset = endSecond - startSecond;
                hour = offset / 3600;
                minute = offset / 60 - hour * 60;
                second = offset - 3600 * hour - 60 * minute;
                return String.format("%02d:%02d:%02d", hour, minute, second);
            } else {
                // Wraps by one day of seconds. For example, "23:30:15" to "00:15:45" gives 84615
                // and 945; 945 + 86400 = 87345, so the offset is 2730, which is 0 hours, 45
                // minutes and 30 seconds, "00:45:30".
                endSecond += 24 * 3600;

                offset = endSecond - startSecond;
                hour = offset / 3600;
                minute = offset / 60 - hour * 60;
                second = offset - 3600 * hour - 60 * minute;
                return String.format("%02d:%02d:%02d", hour, minute, second);
            }
        }

    }

    public GetSafeGuardPlanResult(GetSafeGuardPlanResponse response) {
        super(response);
        createBy(response);

    }

    /**
     * Maps weekday flags to booleans, true only where the value is 1. The result always has seven
     * slots, so a shorter input leaves the rest false and a longer one throws
     * ArrayIndexOutOfBoundsException.
     */
    private boolean[] convertToBoolArry(int[] weekday) {
        boolean[] planExistOfDays = new boolean[7];

        for (int i = 0; i < weekday.length; i++) {
            planExistOfDays[i] = weekday[i] == 1 ? true : false;
        }
        return planExistOfDays;
    }

    public SafeGuardPlan[] getSafeGuardPlanArray() {
        return mSafeGuardPlanArray;
    }

    public boolean isMainSwitchOpen() {
        return mMainSwitchStatus;
    }

    public void setMainSwitchStatus(boolean mMainSwitchStatus) {
        this.mMainSwitchStatus = mMainSwitchStatus;
    }

    public void setSafeGuardPlanArray(SafeGuardPlan[] mSafeGuardPlanArray) {
        this.mSafeGuardPlanArray = mSafeGuardPlanArray;
    }

    @Override
    public void createBy(GetSafeGuardPlanResponse response) {
        // A null response or body leaves the switch false and the plan array null.
        if (response == null || response.body == null)
            return;


        GetSafeGuardPlanResponse.Body body = response.body;
        mMainSwitchStatus = body.all_switch;
        // plan_list must not hold more entries than plan_count, or the store below throws. If it
        // holds fewer, the trailing slots stay null.
        mSafeGuardPlanArray = new SafeGuardPlan[body.plan_count];

        GetSafeGuardPlanResponse.SafeGuardPlan safeGuardPlan;
        for (int i = 0; i < response.body.plan_list.size(); i++) {
            safeGuardPlan = response.body.plan_list.get(i);
            SafeGuardPlan plan = new SafeGuardPlan();
            plan.setPlanNo(safeGuardPlan.plan_id);
            plan.setDays(safeGuardPlan.weekday_count);
            plan.setPlanExistOfDays(convertToBoolArry(safeGuardPlan.weekday));
            plan.setOpenStatus(safeGuardPlan.item_switch);
            plan.setStartTime(safeGuardPlan.start_time);
            // The entity receives the span from getKeepTime rather than end_time itself.
            plan.setKeepTime(getKeepTime(safeGuardPlan.start_time, safeGuardPlan.end_time));
            mSafeGuardPlanArray[i] = plan;
        }
    }
}
