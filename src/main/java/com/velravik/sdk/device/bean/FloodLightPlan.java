package com.velravik.sdk.device.bean;

import app.device.cmd.util.NullCheckable;

/**
 * Device setting item passed through as is; it has no required fields.
 */
public class FloodLightPlan implements NullCheckable {

    @Override
    public boolean checkNull() {
        return false;
    }
}
