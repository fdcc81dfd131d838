/*
 * Turns the reply to a curtain control command into a list of curtain tracks. fillData reads the
 * command's long arguments, and separateTrackFromLongList cuts them into groups of three, building
 * one CurtainTrack per group. The list is kept in mCurtainTrackList and read through
 * getCurrentCurtainTrackList. A null result or null long arguments leave the stored list as it
 * was, which is null until a fill succeeds.
 */
package com.velravik.sdk.iotdevice.func.smartcurtain.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.smartcurtain.CurtainTrack;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;
import java.util.List;

public class ControlCurtainStateResult extends IotRunResult {

    private List<CurtainTrack> mCurtainTrackList;

    public ControlCurtainStateResult(IotRunCmdResult result) {
        super(result);
    }

    // Each track takes three values: track number, track state, track state value.
    private List<CurtainTrack> separateTrackFromLongList(List<Long> list) {
        if (list == null) {
            return null;
        }
        List<CurtainTrack> curtainTrackList = new ArrayList<>();
        // Integer division drops a trailing partial group: seven values give two tracks from
        // indexes 0 to 5, and value 6 is ignored. Fewer than three values give an empty list, not
        // null.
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
    public void fillData(IotRunCmdResult result) {
        if (result == null) {
            return;
        }
        if (result.getLongArgs() != null) {
            setCurtainTrackList(separateTrackFromLongList(result.getLongArgs()));
        }
    }

    public List<CurtainTrack> getCurrentCurtainTrackList() {
        return mCurtainTrackList;
    }
}
