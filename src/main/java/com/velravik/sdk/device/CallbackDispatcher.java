package com.velravik.sdk.device;

/**
 * Holds one dispatcher per kind of device callback. Each dispatcher registers its own native
 * callback when it is built, so there is exactly one of each.
 */
public class CallbackDispatcher {

    private final ExtendDispatcher extendDispatcher;
    private final VideoDispatcher videoDispatcher;
    private final AudioDispatcher audioDispatcher;
    private final ConnectionDispatcher connectionDispatcher;
    private final SearchDispatcher searchDispatcher;

    public CallbackDispatcher(DeviceManager deviceManager) {
        extendDispatcher = new ExtendDispatcher(deviceManager);
        videoDispatcher = new VideoDispatcher(deviceManager);
        audioDispatcher = new AudioDispatcher(deviceManager);
        connectionDispatcher = new ConnectionDispatcher(deviceManager);
        searchDispatcher = new SearchDispatcher(deviceManager);
    }

    public ExtendDispatcher extendDispatcher() {
        return extendDispatcher;
    }

    public VideoDispatcher videoDispatcher() {
        return videoDispatcher;
    }

    public AudioDispatcher audioDispatcher() {
        return audioDispatcher;
    }

    public ConnectionDispatcher connectionDispatcher() {
        return connectionDispatcher;
    }

    public SearchDispatcher searchDispatcher() {
        return searchDispatcher;
    }
}
