/*
 * Extends BaseCmdResponse with a set of public connection fields plus per-user data in user_ids
 * and user_avstatus. Only user_avstatus, user_ids and user_ids_count have getters, so the other
 * values are read straight from the fields, and the class has no setters.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetConnecitonInfoResponse extends BaseCmdResponse {

    public int wifi_quality;

    public int conn_type;

    public int conn_avgflowsize;

    public int conn_ttl;

    public int[] conn_threesecond_ttl;

    public long conn_totalsize;

    public byte[] user_avstatus;

    public int client_conn_count;

    public String[] user_ids;

    /**
     * Kept apart from user_ids; nothing here ties it to user_ids.length.
     */
    public int user_ids_count;

    public boolean conn_stat;

    public int conn_starttime;

    public byte[] getUser_avstatus() {
        return user_avstatus;
    }

    public String[] getUser_ids(){
        return user_ids;
    }

    public int getUser_ids_count() {
        return user_ids_count;
    }
}
