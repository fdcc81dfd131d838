/*
 * Accepts a LogData record only when it is non-null and its logLevel is at least the threshold,
 * which is 2 unless setLevel changes it.
 */
package com.velravik.libanalytics.interceptor;

import com.velravik.libanalytics.LogData;

public class LevelInterceptor implements Interceptor {
    private int level = 2;

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public boolean intercept(LogData logData) {
        return logData != null && logData.logLevel >= level;
    }
}
