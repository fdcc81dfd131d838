package com.velravik.video.message.presenter;

/**
 * Loads system messages page by page, older than the given time.
 */
public interface SystemMessagePresenterInterface {

    void loadSystemMessage(long msgId, int pageSize);
}
