package com.veldavio.microshare.module.device.view.inter;

import com.veldavio.common.entity.AppVersionInfo;
import com.veldavio.microshare.base.view.IView;

public abstract interface ICommonView
        extends IView {
    public abstract void afterCheckAppVersion(AppVersionInfo appVersionInfo);

    public abstract void afterUploadPhoneInfo(boolean success, String message);
}
