package app.account.view;

import app.mvp.view.BaseView;

/**
 * Receives NotifyPresenter's registration and code-request results.
 */
public interface NotifyView extends BaseView {

    void onRegistered(boolean success, String msg);

    void onValidateCodeRequested(boolean success, String msg);
}
