/*
 * View callbacks for alarm messages: one reports whether a delete succeeded, with a message, and
 * the other delivers a list with a refresh flag.
 */
package com.veldavio.microshare.module.device.view.inter;

import app.mvp.view.BaseView;
import com.veldavio.microshare.module.device.model.entity.AlarmMsg;

import java.util.List;

public abstract interface IAlarmMsgView
        extends BaseView {
    public abstract void afterDeleteAlarmMsg(boolean success, String message);

    public abstract void loadAlarmMsgList(List<AlarmMsg> alarmMsgs, boolean isRefresh);
}
