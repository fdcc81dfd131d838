package com.veldavio.microshare.module.index.view.inter;

import com.veldavio.microshare.base.view.IView;

public interface IForgetPwdView extends IView {

    void afterResetPwd(boolean success, String errorCode);

    void afterGetValidateCode(boolean success, String errorCode);
}
