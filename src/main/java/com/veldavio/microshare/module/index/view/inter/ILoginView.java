package com.veldavio.microshare.module.index.view.inter;

import com.veldavio.microshare.base.view.IView;

public interface ILoginView extends IView{

	void afterLogin(boolean success, String errorCode);
}
