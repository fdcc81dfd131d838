/*
 * A single callback for the login outcome; presenters pass result data into errorCode.
 */
package com.veldavio.microshare.module.index.view.inter;

import app.mvp.view.BaseView;

public interface ILoginView extends BaseView{

	void afterLogin(boolean success, String errorCode);
}
