package com.velravik.video.message.view;

import com.velravik.video.base.mvp.IBaseView;
import com.velravik.video.message.model.WarningMessage;

import android.support.annotation.NonNull;

import java.util.List;

public interface DeviceMsgView extends IBaseView {

    /**
     * The list is annotated with @NonNull and is passed whole on each load.
     */
    void onLoadWarningMessage(@NonNull List<WarningMessage> messageList);

    /**
     * Gets the error text when handling a warning message fails.
     */
    void onHandleFailed(String error);
}
