/*
 * View callbacks for checking a verification code and for the state of resending it.
 */
package com.velravik.video.account.view;

import com.velravik.video.base.mvp.IBaseView;

public interface IInputVerifycodeView extends IBaseView {
    void notifyCheckVerifyCodeResult(String checkVerifyCodeResult);

    void notifyResendVerifyCodeState(int state);

    void hideIllegalLayout();
}
