/*
 * Turns a watch-URL response into a list of LiveInfo entries, one per body item, each pairing a
 * stream type mapped through LiveDataType.getLiveType with its pull URL, and getRtmpUrl then scans
 * that list. The constructor builds the list at once, and it stays null when the body is null or
 * empty.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.deviceinfo.LiveDataType;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetWatchUrlResponse;

import java.util.LinkedList;
import java.util.List;

public class GetWatchUrlResult extends PlatformApiResult<GetWatchUrlResponse> {

    public List<LiveInfo> liveInfos;

    public GetWatchUrlResult(GetWatchUrlResponse response) {
        super(response);
        createBy(response);
    }

    public List<LiveInfo> getLiveInfoList() {
        return liveInfos;
    }

    /**
     * Returns the URL of the first RTMP entry in list order, or null when the list is null or
     * holds no RTMP entry.
     */
    public String getRtmpUrl() {
        if (liveInfos != null) {
            for (LiveInfo info : liveInfos) {
                if (info.liveDataType == LiveDataType.RTMP) {
                    return info.url;
                }
            }
        }
        return null;
    }

    @Override
    public void createBy(GetWatchUrlResponse response) {
        if (response.body != null && response.body.size() > 0) {
            // A LinkedList keeps the body's order, so with two RTMP items getRtmpUrl returns the
            // first one's URL.
            liveInfos = new LinkedList<>();
            for (GetWatchUrlResponse.Body body : response.body) {
                LiveInfo liveInfo = new LiveInfo();
                liveInfo.liveDataType = LiveDataType.getLiveType(body.watch_type);
                liveInfo.url = body.pull_url;
                liveInfos.add(liveInfo);
            }
        }
    }

    public class LiveInfo {
        public LiveDataType liveDataType;
        public String url;
    }
}
