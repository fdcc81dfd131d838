/*
 * Builds the list of users watching a device from the response body, one WatchInfo per item with
 * user id, display name and start time. createBy runs from the constructor and itself accepts a
 * null response as well as a null body, leaving watchInfos null in both cases.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.ListDeviceWatchInfoResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取正在观看的用户列表
 */
public class ListDeviceWatchInfoResult extends PlatformApiResult<ListDeviceWatchInfoResponse> {
    public List<WatchInfo> watchInfos;

    public ListDeviceWatchInfoResult(ListDeviceWatchInfoResponse response) {
        super(response);
        createBy(response);
    }

    public List<WatchInfo> getWatchInfos() {
        return watchInfos;
    }

    @Override
    public void createBy(ListDeviceWatchInfoResponse response) {
        if (response != null && response.body != null) {
            // The list is allocated only here, so an empty body gives an empty list while a
            // missing body leaves it null.
            watchInfos = new ArrayList<>();
            for (ListDeviceWatchInfoResponse.Body body : response.body) {
                WatchInfo watchInfo = new WatchInfo();
                watchInfo.setUser_id(body.user_id);
                watchInfo.setLike_name(body.like_name);
                watchInfo.setWh_start_time(body.wh_start_time);
                watchInfos.add(watchInfo);
            }
        }
    }

    /**
     * Static nested holder, so it can be created without an outer result; its fields are public
     * and also reachable through the getter and setter pairs.
     */
    public static class WatchInfo {
        public String like_name;
        public String user_id;
        /**
         * A primitive long, so an entry whose setter was never called reads 0.
         */
        public long wh_start_time;

        public String getLike_name() {
            return like_name;
        }

        public String getUser_id() {
            return user_id;
        }

        public long getWh_start_time() {
            return wh_start_time;
        }

        public void setLike_name(String like_name) {
            this.like_name = like_name;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setWh_start_time(long wh_start_time) {
            this.wh_start_time = wh_start_time;
        }

        /**
         * The text shows the user id and start time but not like_name.
         */
        @Override
        public String toString() {
            return "WatchInfo{" +
                    "user_name='" + user_id + '\'' +
                    ", wh_start_time=" + wh_start_time +
                    '}';
        }
    }
}
