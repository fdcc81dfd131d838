/*
 * Contract for a single yes-or-no test applied to each LogData record.
 */
package com.velravik.libanalytics.interceptor;

import com.velravik.libanalytics.LogData;

public interface Interceptor {
    boolean intercept(LogData logData);
}
