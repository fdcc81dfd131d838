/*
 * View callbacks that receive the result of an app version check and the success and message of a
 * phone-info upload.
 */
package com.veldavio.microshare.module.device.view.inter;

import com.veldavio.common.entity.AppVersionInfo;
import app.mvp.view.BaseView;

public abstract interface ICommonView
        extends BaseView {
    public abstract void afterCheckAppVersion(AppVersionInfo appVersionInfo);

    public abstract void afterUploadPhoneInfo(boolean success, String message);
}
