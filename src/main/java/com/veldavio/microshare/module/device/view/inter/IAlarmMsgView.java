package com.veldavio.microshare.module.device.view.inter;

import com.veldavio.microshare.base.view.IView;
import com.veldavio.microshare.module.device.model.entity.AlarmMsg;

import java.util.List;

public abstract interface IAlarmMsgView
        extends IView {
    public abstract void afterDeleteAlarmMsg(boolean success, String message);

    public abstract void loadAlarmMsgList(List<AlarmMsg> alarmMsgs, boolean isRefresh);
}
