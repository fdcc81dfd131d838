/*
 * Turns one timed request result into a broadcast Intent carrying a category, a result type
 * string, a tag and an elapsed time, sent through the context held by the Velravik SDK builder.
 */
package app.timing;

import android.content.Intent;

import com.velravik.sdk.Velravik;

public class TimeAnalytics {

    public static final String ACTION = "com.velravik.video.sdk.intent.Interface_Time_Analytics";
    public static final String RESULT_PLATFORM_NORMAL = "platform_normal";
    public static final String RESULT_PLATFORM_ERROR = "platform_error";
    public static final String RESULT_HTTP_ERROR = "http_error";
    // 成功/失败
    public static final String RESULT_SUCCESS = "success";
    public static final String RESULT_FAILURE = "failure";
    private static final String KEY_CATEGORY = "category";
    private static final String KEY_TYPE = "type";
    private static final String KEY_TAG = "tag";
    private static final String KEY_TIME = "time";

    public static void sendAnalytics(String category, int code, String tag, long time){
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_CATEGORY,category);
        // Mapping of code to type: -1002 gives success, -1001 failure, 0 platform_normal, 500
        // http_error, and anything else, such as -1, platform_error.
        if(code == CODE_SUCCESS){
            intent.putExtra(KEY_TYPE,RESULT_SUCCESS);
        }else if(code == CODE_FAILURE){
            intent.putExtra(KEY_TYPE, RESULT_FAILURE);
        }else if(code == 0){
            intent.putExtra(KEY_TYPE,RESULT_PLATFORM_NORMAL);
        }else if(code == 500){
            intent.putExtra(KEY_TYPE,RESULT_HTTP_ERROR);
        }else{
            intent.putExtra(KEY_TYPE, RESULT_PLATFORM_ERROR);
        }
        intent.putExtra(KEY_TAG,tag);
        // Time goes in as a long extra, so receivers must read it as a long.
        intent.putExtra(KEY_TIME,time);
        Velravik.get().getBuilder().getContext().sendBroadcast(intent);
    }
    private static final int HTTP_SERVER_ERROR = 500;
    private static final int CODE_FAILURE = -1001;
    private static final int CODE_SUCCESS = -1002;

}
