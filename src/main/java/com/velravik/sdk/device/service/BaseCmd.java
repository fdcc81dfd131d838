package com.velravik.sdk.device.service;

import com.velravik.sdk.device.bean.CmdDeviceInfo;

/**
 * One device command. Subclasses declare call with their exact request and response types (the
 * native library binds to those), and RxHelper finds it by reflection.
 */
public abstract class BaseCmd<Q, R> {

    /**
     * Sends the request to the device and fills the response.
     *
     * @return 0 on success, otherwise the native error code
     */
    public abstract int call(CmdDeviceInfo deviceInfo, Q request, R response);
}
