/*
 * View callback that reports a success flag and a message.
 */
package app.update.callback;

import app.mvp.view.BaseView;

public interface ResultCallback2 extends BaseView {

    void onResult(boolean success, String message);
}
