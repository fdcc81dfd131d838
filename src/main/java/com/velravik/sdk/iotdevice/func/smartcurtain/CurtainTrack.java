/*
 * Holds one curtain track's number, state and numeric state parameter as a serializable bean.
 * TrackState maps the device's numbers 0 to 3 to DEPEND_ON_VALUE, OPEN, CLOSE and STOP. The
 * setters store trackState and trackStateValue separately and do not keep them in step.
 */
package com.velravik.sdk.iotdevice.func.smartcurtain;

import java.io.Serializable;

public class CurtainTrack implements Serializable {
    private int trackNo;
    /**
     * Parameter that the DEPEND_ON_VALUE state follows, according to that constant's comment.
     */
    private int trackStateValue;
    /**
     * Null until set. It can also be null when it was taken from getTrackState with an unknown
     * number.
     */
    private TrackState trackState;

    public enum TrackState {
        /**
         * 跟随状态参数值
         */
        DEPEND_ON_VALUE(0),
        /**
         * 开
         */
        OPEN(1),
        /**
         * 关
         */
        CLOSE(2),
        /**
         * 停
         */
        STOP(3);
        private int state;

        TrackState(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }

        /**
         * Unlike the magnet and bell enums, an unknown number such as 4 returns null, so callers
         * must check the result before using it.
         */
        public static TrackState getTrackState(int state) {
            if (TrackState.OPEN.getState() == state) {
                return TrackState.OPEN;
            } else if (TrackState.CLOSE.getState() == state) {
                return TrackState.CLOSE;
            } else if (TrackState.STOP.getState() == state) {
                return TrackState.STOP;
            } else if (TrackState.DEPEND_ON_VALUE.getState() == state) {
                return TrackState.DEPEND_ON_VALUE;
            } else {
                return null;
            }
        }
    }

    public CurtainTrack() {
    }

    public int getTrackNo() {
        return trackNo;
    }

    public TrackState getTrackState() {
        return trackState;
    }

    public int getTrackStateValue() {
        return trackStateValue;
    }

    public void setTrackNo(int trackNo) {
        this.trackNo = trackNo;
    }

    public void setTrackState(TrackState trackState) {
        this.trackState = trackState;
    }

    public void setTrackStateValue(int trackStateValue) {
        this.trackStateValue = trackStateValue;
    }

    @Override
    public String toString() {
        // Prints both the raw state value and the enum, for example CurtainTrack{trackNo=1,
        // trackStateValue=0, trackState=OPEN}.
        return "CurtainTrack{" +
                "trackNo=" + trackNo +
                ", trackStateValue=" + trackStateValue +
                ", trackState=" + trackState +
                '}';
    }
}
