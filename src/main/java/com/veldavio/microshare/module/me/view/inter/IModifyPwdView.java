package com.veldavio.microshare.module.me.view.inter;

import app.mvp.view.BaseView;

/**
 * The change-password screen as ModifyPwdPresenter reports to it.
 */
public interface IModifyPwdView extends BaseView {

    void afterModifyPwd(boolean success, String errorCode);
}
