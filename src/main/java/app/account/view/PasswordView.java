package app.account.view;

import app.mvp.view.BaseView;

/**
 * Receives both PasswordPresenter login results via onSubmitted.
 */
public interface PasswordView extends BaseView {

    void onSubmitted(boolean success, String msg);
}
