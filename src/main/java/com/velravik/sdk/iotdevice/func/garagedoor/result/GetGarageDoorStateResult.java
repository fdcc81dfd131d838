/*
 * Result of a garage door state query; the nested body holds the raw int state, which getState
 * converts to the enum.
 */
package com.velravik.sdk.iotdevice.func.garagedoor.result;

import com.velravik.sdk.iotdevice.func.garagedoor.constant.GarageDoorState;

public class GetGarageDoorStateResult extends BaseGarageDoorResult {
    public Body body;

    public class Body {
        public int state;

    }

    /**
     * Throws NullPointerException if body was never set; a state other than 0 or 1 gives Unknown.
     */
    public GarageDoorState getState() {
        return GarageDoorState.getGarageDoorState(body.state);
    }
}
