/*
 * Callbacks for registration and validation-code results, each a success flag plus a string.
 */
package com.veldavio.microshare.module.index.view.inter;

import app.mvp.view.BaseView;

public interface IRegisterView extends BaseView {

    void afterRegister(boolean success, String errorCode);

    void afterGetValidateCode(boolean success, String errorCode);
}
