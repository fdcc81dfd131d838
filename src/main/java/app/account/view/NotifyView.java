package app.account.view;

import app.mvp.view.BaseView;

public interface NotifyView extends BaseView {

    /**
     * msg carries the avatar URL from the register flow.
     */
    void onToggled(boolean success, String msg);

    void onNotified(boolean success, String msg);
}
