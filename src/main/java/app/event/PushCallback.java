package app.event;

/**
 * Results of a push; any method may never be called if an error is only logged.
 */
public interface PushCallback {
    /**
     * The event push successfully
     *
     * @param url if success, return the events push url
     */
    void onPushSuccess(String... url);


    /** It is failed to push file to the web site
     */
    void onPushFailed();

    /**
     * The push failed with an error code
     *
     */
    void onPushEorr(int code);
}
