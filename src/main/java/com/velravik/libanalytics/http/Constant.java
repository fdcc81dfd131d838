package com.velravik.libanalytics.http;

/**
 * Global switches of the event SDK: EventManager.init turns reporting on and sets the develop mode,
 * the builder sets the collect URL.
 */
public class Constant {
    public static volatile boolean SWITCH_OFF;
    public static volatile boolean DEVELOP_MODE;
    public static volatile String COLLECT_URL;
}
