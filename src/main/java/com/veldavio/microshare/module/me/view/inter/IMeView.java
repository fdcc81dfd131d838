package com.veldavio.microshare.module.me.view.inter;

import com.veldavio.common.entity.AppVersionInfo;

import app.account.service.state.UpdateState;
import app.mvp.view.BaseView;

/**
 * The me tab as MePresenter reports to it.
 */
public interface IMeView extends BaseView {

    void afterCheckVersion(AppVersionInfo info);

    void afterSetPushStatus(boolean success, String errorCode);

    void afterQueryUserProfile(UpdateState profile);

    void afterLogout(boolean success, String errorCode);
}
