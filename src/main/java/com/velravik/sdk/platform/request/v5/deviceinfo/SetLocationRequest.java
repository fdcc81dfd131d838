/*
 * Builds a "SetLocation" request from an integer type, a guid and a location string, copying each
 * into the body without validating them or filling in defaults.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetLocationRequest extends V5BaseRequest{
    public SetLocationRequest(int seq, int type, String guid, String location) {
        super("SetLocation", seq);
        this.body = new Body();
        body.type = type;
        body.guid = guid;
        body.location = location;
    }

    public Body body;

    public class Body{
        public int type;
        public String guid;
        public String location;
    }
}
