/*
 * Parses a fetched curtain state report into curtain tracks. fillData takes the report's long
 * data, and separateTrackFromLongList groups it three values at a time into CurtainTrack objects.
 * These are stored in mCurtainTrackList and read through getCurrentCurtainTrackList. The parsing
 * matches ControlCurtainStateResult; the only difference is that it reads getLongDatas of a
 * GetDeviceReportDataResult instead of a command result's long arguments.
 */
package com.velravik.sdk.iotdevice.func.smartcurtain.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.smartcurtain.CurtainTrack;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

import java.util.ArrayList;
import java.util.List;

public class ObtainCurtainStateResult extends IotReportCmdResult {

    private List<CurtainTrack> mCurtainTrackList;

    public ObtainCurtainStateResult(GetDeviceReportDataResult result) {
        super(result);
    }

    // Each track takes three values: track number, track state, track state value.
    private List<CurtainTrack> separateTrackFromLongList(List<Long> list) {
        if (list == null) {
            return null;
        }
        List<CurtainTrack> curtainTrackList = new ArrayList<>();
        // For example, ten values give three tracks and the tenth value is dropped. An empty list
        // yields an empty track list, while a null list yields null.
        int trackAmount = list.size() / 3;
        for (int i = 0; i < trackAmount; i++) {
            CurtainTrack track = new CurtainTrack();
            track.setTrackNo(list.get(i * 3).intValue());
            track.setTrackState(CurtainTrack.TrackState.getTrackState(list.get(i * 3 + 1).intValue()));
            track.setTrackStateValue(list.get(i * 3 + 2).intValue());
            curtainTrackList.add(track);
        }
        return curtainTrackList;
    }

    private void setCurtainTrackList(List<CurtainTrack> curtainTrackList) {
        mCurtainTrackList = curtainTrackList;
    }

    @Override
    public void fillData(GetDeviceReportDataResult result) {
        if (result == null) {
            return;
        }
        if (result.getLongDatas() != null) {
            setCurtainTrackList(separateTrackFromLongList(result.getLongDatas()));
        }
    }

    public List<CurtainTrack> getCurrentCurtainTrackList() {
        return mCurtainTrackList;
    }
}
