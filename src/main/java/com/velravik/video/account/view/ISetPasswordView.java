/*
 * View callbacks for the password step's result and for hiding the illegal-input layout.
 */
package com.velravik.video.account.view;

import com.velravik.video.base.mvp.IBaseView;

public interface ISetPasswordView extends IBaseView {
    void notifyCreateAccountResult(String createAccountResult);

    void hideIllegalLayout();
}
