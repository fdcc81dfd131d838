/*
 * Lists video event kinds, each tied to a lowercase string, and maps such a string back to its
 * constant by a linear scan.
 */
package app.report.type;

public enum VideoEventType {

    EVENT_TYPE_RECORD_VIDEO_P95("record_video_p95"),                // 录像播放95

    EVENT_TYPE_LIVE_VIDEO_P95("live_video_p95"),                    // 直播播放95

    EVENT_TYPE_LIVE_VIDEO("live_video"),                            // 直播播放大事件

    EVENT_TYPE_CLOUD_RECORD_VIDEO("cloud_record_video"),            // 云录像播放小事件

    EVENT_TYPE_SDCARD_RECORD_VIDEO("sdcard_record_video"),          // SD录像播放小事件

    EVENT_TYPE_ALARM_RECORD_VIDEO("alarm_record_video"),            // 报警录像播放小事件

    EVENT_TYPE_LOCAL_RECORD_VIDEO("local_record_video"),            // 本地录像播放小事件

    /**
     * Its typeValue is empty, and a failed lookup returns Java null rather than this constant.
     */
    NULL("");

    private String typeValue;

    VideoEventType(String typeValue) {
        this.typeValue = typeValue;
    }


    /**
     * Returns the constant whose typeValue equals the given value, or null when none does.
     */
    public static VideoEventType fromTypeValue(String typeValue) {
        // values() returns a fresh array on each call, so every lookup allocates one.
        VideoEventType[] values = values();
        for (VideoEventType c : values) {
            // The match is exact and case-sensitive; a null argument yields null because
            // equals(null) is false.
            if (c.getTypeValue().equals(typeValue)) return c;
        }
        return null;
    }

    public String getTypeValue() {
        return typeValue;
    }
}
