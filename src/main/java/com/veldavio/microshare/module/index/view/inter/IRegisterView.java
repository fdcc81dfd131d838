package com.veldavio.microshare.module.index.view.inter;

import com.veldavio.microshare.base.view.IView;

public interface IRegisterView extends IView {

    void afterRegister(boolean success, String errorCode);

    void afterGetValidateCode(boolean success, String errorCode);
}
