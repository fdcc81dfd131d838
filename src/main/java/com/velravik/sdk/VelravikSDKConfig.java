package com.velravik.sdk;

/**
 * Build-wide SDK settings: the state decides how much HTTP traffic is logged.
 */
public class VelravikSDKConfig {

    public enum SdkState {
        DEBUG, RELEASE
    }

    public static SdkState SDK_STATE = SdkState.RELEASE;
}
