/*
 * Callbacks a system-message screen receives: the converted list after a load, and a share
 * answer's success or error text.
 */
package com.velravik.video.message.view;

import com.velravik.video.message.model.SystemMessage;

import android.support.annotation.NonNull;

import java.util.List;

public interface SystemMessageViewInterface {
    void onLoadSystemMessage(@NonNull List<SystemMessage> messageList);
    void onHandleSuccess();
    void onHandleFailed(String error);
}
