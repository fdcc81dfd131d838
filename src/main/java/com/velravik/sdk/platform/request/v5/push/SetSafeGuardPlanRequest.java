/*
 * Builds a "SetSafeGuardPlan" request carrying a device id and a caller-filled SafeGuardPlan. It
 * also offers getEndTime, which works out a plan's end clock time from a start time and a length.
 * The plan object is stored by reference, so changes made to it after construction still show in
 * the request's body.
 */
package com.velravik.sdk.platform.request.v5.push;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetSafeGuardPlanRequest extends V5BaseRequest {

    private Body body;

    public SetSafeGuardPlanRequest(int method, String deviceId, SafeGuardPlan plan) {
        super("SetSafeGuardPlan", method);

        body = new Body();
        body.device_id = deviceId;
        body.plan = plan;

    }

    public class Body {
        public String device_id;
        public SafeGuardPlan plan;
    }

    /**
     * Plain holder whose fields the caller sets directly; start_time and end_time are clock
     * strings, and end_time can be derived with getEndTime.
     */
    public static class SafeGuardPlan {

        public int plan_id;
        public boolean item_switch;
        public String start_time;
        public String end_time;
        public int weekday_count;
        public int[] weekday;
        public String time_zone;
    }

    /**
     * @param startTime 必须时并且keepTime的格式相同
     */
    public static String getEndTime(String startTime, String keepTime) {
        // Both strings must use the same form, either H:M or H:M:S. Mixed or other forms throw
        // IllegalArgumentException, and non-numeric parts throw NumberFormatException.
        String[] startTimeArray = startTime.split(":");
        String[] keepTimeArray = keepTime.split(":");
        if (startTimeArray.length == 2 && keepTimeArray.length == 2) {
            // Works in minutes from midnight. For example, "23:30" plus "01:00" gives 1410 + 60 =
            // 1470, which is over 1440, so it wraps to 30 and returns "00:30".
            int stMinute = Integer.parseInt(startTimeArray[0]) * 60 + Integer.parseInt(startTimeArray[1]);
            int ktMinute = Integer.parseInt(keepTimeArray[0]) * 60 + Integer.parseInt(keepTimeArray[1]) + stMinute;
            if (ktMinute > 1440) {
                ktMinute = ktMinute - 1440;
                return String.format("%02d:%02d", ktMinute / 60, ktMinute % 60);
            } else {
                return String.format("%02d:%02d", ktMinute / 60, ktMinute % 60);
            }
        } else if (startTimeArray.length == 3 && keepTimeArray.length == 3) {
            // The same in seconds. "22:00:00" plus "03:00:30" gives 79200 + 10830 = 90030, minus
            // 86400 leaves 3630, which splits into 1 hour, 0 minutes and 30 seconds, "01:00:30".
            int stSecond = Integer.parseInt(startTimeArray[0]) * 3600 + Integer.parseInt(startTimeArray[1]) * 60 + Integer.parseInt(startTimeArray[2]);
            int ktSecond = Integer.parseInt(keepTimeArray[0]) * 3600 + Integer.parseInt(keepTimeArray[1]) * 60 + Integer.parseInt(keepTimeArray[2]) + stSecond;
            if (ktSecond > 86400) {
                ktSecond = ktSecond - 86400;
                int hour = ktSecond / 3600;
                int minute = (ktSecond / 60) - (hour * 60);
                int second = ktSecond - (hour * 3600) - (minute * 60);
                return String.format("%02d:%02d:%02d", hour, minute, second);
            } else {
                int hour = ktSecond / 3600;
                int minute = (ktSecond / 60) - (hour * 60);
                int second = ktSecond - (hour * 3600) - (minute * 60);
                return String.format("%02d:%02d:%02d", hour, minute, second);
            }
        } else {
            throw new IllegalArgumentException("startTime:" + startTime + ", keepTime:" + keepTime);
        }
    }

}
