/*
 * Base command request whose null check returns false unless a subclass overrides it.
 */
package com.velravik.sdk.device.service;

import app.device.cmd.util.NullCheckable;

public class BaseCmdRequest implements NullCheckable{

    @Override
    public boolean checkNull(){
        return false;
    }
}
