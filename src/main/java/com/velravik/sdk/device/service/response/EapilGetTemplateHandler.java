package com.velravik.sdk.device.service.response;

/**
 * Result of Command.getEapilTemplate, called on the main thread.
 */
public interface EapilGetTemplateHandler {

    void onGetTemplateSucceed(String euid, String eptemplate);

    void onGetTemplateFailed(int code);
}
