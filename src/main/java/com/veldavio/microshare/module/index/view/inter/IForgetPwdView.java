/*
 * Callbacks the password-reset screen receives, each with a success flag and an error code.
 */
package com.veldavio.microshare.module.index.view.inter;

import app.mvp.view.BaseView;

public interface IForgetPwdView extends BaseView {

    void afterResetPwd(boolean success, String errorCode);

    void afterGetValidateCode(boolean success, String errorCode);
}
