/*
 * Builds the V5 "SetLocation" request, whose body carries the location type, the target's guid and
 * a single coordinate string.
 */
package com.velravik.sdk.location;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetLocationRequestV5 extends V5BaseRequest {

    /**
     * Intended values for the type argument, although the constructor stores whatever int it is
     * given.
     */
    public static final int TYPE_USER = 1;
    public static final int TYPE_HOME = 2;
    public static final int TYPE_DEVICE = 3;

    public SetLocationRequestV5(int clientId, int type, String guid, double latitude, double lontitude) {
        super("SetLocation", clientId);
        body.type = type;
        body.guid = guid;
        // Longitude comes first: latitude 31.2 with longitude 121.5 gives "121.5,31.2".
        body.location = lontitude + "," + latitude;
    }

    public class Body {
        public int type;
        public String guid;
        public String location;
    }

    /**
     * Field initializers run as soon as super returns, so body already exists when the constructor
     * assigns to it.
     */
    public Body body = new Body();

    @Override
    public boolean verifyParameters() {
        // Accepts any input, including a null guid.
        return true;
    }
}
