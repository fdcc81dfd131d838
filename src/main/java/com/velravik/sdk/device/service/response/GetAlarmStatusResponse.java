/*
 * Holds a single int status, which can be read through the getter but set only by assigning the
 * field.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetAlarmStatusResponse extends BaseCmdResponse
{
    public int status;
    public int getStatus()
    {
        return status;
    }

    @Override
    public String toString()
    {
        return "GetAlarmStatusResponse{" + "status=" + status + '}';
    }
}
