// Stand-in for Bugly crash reporting (com.tencent.bugly.crashreport.CrashReport, not served).
// Nothing is uploaded; crashes go to the app's own handler and the platform's default one.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean debug) {
    }
}
