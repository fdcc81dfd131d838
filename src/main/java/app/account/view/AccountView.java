package app.account.view;

import app.mvp.view.BaseView;

/**
 * Receives AccountPresenter's verification and password-reset results.
 */
public interface AccountView extends BaseView {

    void onVerified(boolean success, String msg);

    void onUpdated(boolean success, String msg);
}
